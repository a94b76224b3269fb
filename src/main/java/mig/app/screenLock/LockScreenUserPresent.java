/*
 * On device unlock (USER_PRESENT), starts LockServiceScreenLock if the screen-lock preference is
 * on and the service is not already running. That service then registers the screen on/off
 * receiver.
 */
package mig.app.screenLock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mig.Utility.Utility;

public class LockScreenUserPresent extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        String action = intent.getAction();
        // The null and empty checks guard the equals call, and only the exact USER_PRESENT action
        // gets through.
        if (action != null && !action.equalsIgnoreCase("") && action.equals("android.intent.action.USER_PRESENT")) {
            if (LockerShared.getCheck(context, "sl_show_screen_lock", false)) {
                if (!Utility.getIsServiceRunning(context, LockServiceScreenLock.class))
                    try {
                        Intent i = new Intent(context, LockServiceScreenLock.class);
                        context.startService(i);
                    } catch (Exception e) {
                        Utility.printDevMode(e);

                    }
            }
        }

    }

}
