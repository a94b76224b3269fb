/*
 * Sticky service that keeps the LockScreenOnOff singleton registered for screen on/off broadcasts
 * while it runs. Every start registers the receiver if needed. A start whose "from" extra is
 * "boot" also starts LockWindowService, or sends it screenlock.window.update when it is already
 * running; this branch runs only when the preference is on. Stopping or destroying the service
 * unregisters the receiver.
 */
package mig.app.screenLock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import mig.Utility.Utility;

public class LockServiceScreenLock extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        registerScreenReciver();
        if (LockerShared.getCheck(getBaseContext(), "sl_show_screen_lock", false)) {
            String from = null;
            // Under START_STICKY the system may restart the service with a null intent, and the
            // catch turns that case into a null "from".
            try {
                from = intent.getStringExtra("from");
            } catch (Exception e) {
            }
            System.out.println("LockServiceScreenLock.onStartCommand check value call mina sssssss " + from+"\t\t"+Utility.getIsServiceRunning(getBaseContext(), LockWindowService.class));

            if (from != null && from.equals("boot")) {
                if (!Utility.getIsServiceRunning(getBaseContext(), LockWindowService.class))
                    LockWindowService.startService(getBaseContext());
                else{
                    Intent i1 = new Intent();
                    i1.setAction("screenlock.window.update");
                    getBaseContext().sendBroadcast(i1);
                }
            }

        }
        return Service.START_STICKY;
    }

    BroadcastReceiver mReceiver;
    public boolean stopService(Intent name) {
        callStop();
        return super.stopService(name);

    }

    /**
     * Unregister errors, such as the receiver never having been registered, are ignored. Clearing
     * the field lets registerScreenReciver register it again.
     */
    private synchronized void callStop() {
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
        mReceiver = null;

    }

    public void registerScreenReciver() {
        // A non-null field marks an active registration, so repeated starts do not register the
        // same receiver twice.
        if (mReceiver != null) {
            return;
        }
        System.out.println("LockServiceScreenLock.registerScreenReciver check value call onoff service");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.setPriority(1000);

        mReceiver = LockScreenOnOff.getInstance();
        registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        callStop();
        super.onDestroy();
    }


}
