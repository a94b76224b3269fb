package mig.app.galleryv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.Lockservice;
import mig.app.screenLock.LockServiceScreenLock;
import mig.app.screenLock.LockerShared;

/**
 * Screen receiver that Lockservice registers (SCREEN_ON/OFF, USER_PRESENT, BOOT_COMPLETED): keeps
 * Lockservice.screen_is_on, so the service watches the foreground app only while the screen is on.
 * When the "lock on screen off" setting is on, turning the screen off also ends the sleep timer and
 * re-arms the lock, so the app in front asks for the password again. Declared in the manifest for
 * BOOT_COMPLETED: after a restart it starts the lock service again, and the screen lock when it is on.
 */
public class BroadCast_Screen extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Lockservice.screen_is_on = false;
            if (DataHandler.getIsScreenOnLock(context)) {
                new DataHandler(context).setAutoLockTimeInterval(context, 0);
                Lockservice.password_enable = true;
                Lockservice.LAST_PACKAGE = "TEST.DUMMY";
            }
        } else {
            Lockservice.screen_is_on = true;
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                AppServiceHandler.startLockService(context, "boot");
                if (LockerShared.getCheck(context, "sl_show_screen_lock", false))
                    context.startService(new Intent(context, LockServiceScreenLock.class).putExtra("from", "boot"));
            }
        }
    }
}
