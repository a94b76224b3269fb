/*
 * Screen on/off receiver that drives the lock window. A screen-on event starts the two gallery
 * lock services. Any other action, which given the filter in LockServiceScreenLock means
 * screen-off, first requests the lock window through startLockWindowService. It then broadcasts to
 * HelpBroadCast, which stops those same two services. The receiver is a lazily created singleton,
 * so the registering service reuses a single instance.
 */
package mig.app.screenLock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.gc.materialdesign.utils.Utils;

import mig.app.gallery.CheckLockService;
import mig.app.gallery.Lockservice;
import mig.app.galleryv2.DataHandler;

public class LockScreenOnOff extends BroadcastReceiver {
    private static LockScreenOnOff lockScreenOnOff;
    private static boolean is_screenOn;

    /**
     * Private, so instances come only from getInstance.
     */
    private LockScreenOnOff() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static LockScreenOnOff getInstance() {
        if (lockScreenOnOff == null) {
            lockScreenOnOff = new LockScreenOnOff();
        }
        return lockScreenOnOff;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        System.out.println("LockScreenOnOff.onReceive check value   " + intent.getAction());

        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
            System.out.println("LockScreenOnOff.onReceive check value   inner ");
            // Start failures are printed and ignored so the receiver does not crash, for example
            // when the system refuses a background service start.
            try{
                context.startService(new Intent(context,Lockservice.class));
                context.startService(new Intent(context,CheckLockService.class));
            }
            catch (Exception e){
                e.printStackTrace();

            }


        } else {
            is_screenOn = true;
            System.out.println("LockScreenOnOff.onReceive check call t ype " + intent.getExtras());
            // The "a" argument is used only in a log line inside startLockWindowService.
            startLockWindowService(context, "a");
            try {
                System.out.println("LockScreenOnOff.onReceive check value   inner 1");
                // Explicit broadcast to HelpBroadCast, which stops Lockservice and
                // CheckLockService after the lock window has been requested.
                context.sendBroadcast(new Intent(context,HelpBroadCast.class));
                System.out.println("LockScreenOnOff.onReceive check value   inner 2");
            }
            catch (Exception e){
                e.printStackTrace();
            }
            System.out.println("LockScreenOnOff.onReceive check value   inner 3");
        }
    }

    /**
     * The guest flags are cleared on every call. The window is shown only when the screen-lock
     * preference is on and DataHandler.getFirstTimeLaunch returns true. The finish-screen flag is
     * set to true before the call-state check, so it stays true even when a ringing or active call
     * keeps the window from starting. Otherwise the flag is set to false.
     */
    public static void startLockWindowService(final Context context, String callTypw) {
        System.out.println("LockScreenOnOff.onReceive check call t ype  ddd" + callTypw);
        System.out.println("=====GP====LockScreenOnOff   onReceive()  == check" + context.getClass() + "\t\t" + Utils.getIsServiceRunning(context, LockWindowService.class));
        LockerShared.setUserGuest(context, false);
        LockerShared.setUserGuestTemp(context, false);
        System.out.println("LockWindowService.onStartCommand service is called main 1  hhhh " + LockerShared.getCheck(context, "sl_show_screen_lock", false) + "\t\t" + DataHandler.getFirstTimeLaunch(context));
        if (LockerShared.getCheck(context, "sl_show_screen_lock", false) && DataHandler.getFirstTimeLaunch(context)) {
            System.out.println("LockWindowService.onStartCommand service is called main 1  yyyy");
            System.out.println("LockWindowService.onStartCommand service is called main 1 oooooo");
            // The "1" tag goes to DataHandler with the flag, while LockWindowService uses "3" and
            // "4" for its own updates.
            DataHandler.setIsfinishscreen(context, true, "1");
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            System.out.println("LockScreenOnOff.startLockWindowService check value call mina aaaa " + manager.getCallState());
            // Only show the lock window when no call is ringing or active
            if (manager.getCallState() != TelephonyManager.CALL_STATE_RINGING && manager.getCallState() != TelephonyManager.CALL_STATE_OFFHOOK)
                LockWindowService.startService(context);
        } else
            DataHandler.setIsfinishscreen(context, false, "1");
    }
}
