/*
 * Service that owns the on-screen lock window. On creation it gets the shared ScreenLockWindow and
 * registers a receiver for the screenlock.window finish and update actions, and each start calls
 * the window's onCreate. A finish broadcast records in DataHandler whether it came from a call,
 * closes the window and stops the service. onDestroy unregisters the receiver and releases the
 * window.
 */
package mig.app.screenLock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import mig.Utility.Utility;
import mig.app.galleryv2.DataHandler;

public class LockWindowService extends Service {

    /**
     * Static so other code can reach the current window. It is cleared on destroy and obtained
     * again on the next start.
     */
    public static ScreenLockWindow lockWindow;

    public static void startService(Context context) {
        Intent i = new Intent(context, LockWindowService.class);
        context.startService(i);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("LockWindowService.onStartCommand service is called main 1 w2");
        // If getInstance fails here, the field stays null and onStartCommand tries again.
        try{
            lockWindow = ScreenLockWindow.getInstance(this);

        }
        catch (Exception e){

        }
        registerReciever();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("LockWindowService.onStartCommand service is called main 1");
        if (lockWindow == null) {
            lockWindow = ScreenLockWindow.getInstance(this);
            System.out.print("check lock call on pause>>>>>>>>>>>>>>>");
        }

        System.out.println("LockWindowService.onStartCommand check value get  sss"+ScreenLockWindow.isshoLock);
        lockWindow.onCreate();
        // Not sticky, so after the system kills the service the window reappears only on an
        // explicit start, such as from the screen on/off receiver.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            System.out.println("LockWindowService.onDestroy ");
            unregisterReceiver(broadcastReceiver);
        }
        catch (Exception e){

        }
        try {
            if (lockWindow != null) {
                lockWindow.finishWindow();
                lockWindow = null;
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {



        public void onReceive(final Context c, final Intent intent) {
            if (intent.getAction().equalsIgnoreCase("screenlock.window.finish")) {
                System.out.println("LockWindowService.onReceive check call mian ssssssssss   "+intent.getStringExtra("where"));
                // A "where" of "call" stores true with tag "3", and any other or missing value
                // stores false with tag "4".
                if(intent.getStringExtra("where")!=null&&intent.getStringExtra("where").equalsIgnoreCase("call")){
                    DataHandler.setIsfinishscreen(c,true,"3");
                }else{
                    DataHandler.setIsfinishscreen(c,false,"4");
                }
                if (lockWindow != null) {
                    lockWindow.finishWindow();
                }
                // Stopping the service leads to onDestroy, which unregisters this receiver and
                // calls finishWindow again if the window field is still set.
                stopSelf();


            }


        }
    };


    private void registerReciever() {

        // The receiver is registered from a worker thread, but with no Handler passed its
        // onReceive still runs on the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                IntentFilter intent = new IntentFilter();
                intent.addAction("screenlock.window.finish");
                intent.addAction("screenlock.window.update");
                // From Android 13 the not-exported flag limits delivery to broadcasts from this
                // app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(broadcastReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(broadcastReceiver, intent);
                }
                System.out.println("LockWindowService.run check dddddddddddddddd uu");
                try {
                    Thread.sleep(1000);
                } catch (Exception p) {
                }
            }
        }).start();

    }
}
