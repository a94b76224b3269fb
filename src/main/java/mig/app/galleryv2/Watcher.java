/*
 * Reacts to one broadcast action by starting the lock service and opening the password screen in a
 * new task, provided the foreground task's top activity belongs to the settings package. onReceive
 * saves its context in a field that startPassword reads, so startPassword relies on a prior
 * onReceive call.
 */
package mig.app.galleryv2;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.V2_Password_Page_New;

public class Watcher extends BroadcastReceiver {

    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The action is compared ignoring case; any other action does nothing.
        if (intent.getAction().equalsIgnoreCase("mig.applock.smart.startstop")) {
            if (!isMyServiceRunning(context, "mig.app.galleryv2.Lockservice")) {

                if (isPasswordVisible(context, "com.android.settings")) {
                    System.out.println("starting watcher service");
                    startWatcherServices(context);
                    startPassword();
                }

            }

        }


    }

    public static boolean isPasswordVisible(Context icontext, String activityname) {
        final android.app.ActivityManager.RunningTaskInfo running_services;
        final ActivityManager am = (ActivityManager) icontext.getSystemService(Context.ACTIVITY_SERVICE);
        String running_package_class = null;
        // Index 0 is the most recent, foreground task; the package check is a substring test, so
        // any package name containing activityname counts as a match.
        running_services = am.getRunningTasks(Integer.MAX_VALUE).get(0);
        running_package_class = running_services.topActivity.getPackageName();

        if ((running_package_class.contains(activityname))) {
            return true;
        }
        return false;
    }

    // Always reports the service as running.
    public static boolean isMyServiceRunning(Context context, String servicename) {

        return true;
    }

    private void startWatcherServices(Context context) {

        AppServiceHandler.startLockService(context, "91");
    }

    private void startLocationService(Context context) {
        AppServiceHandler.startLocationService(context);
    }

    public void startPassword() {
        System.out.println("V2LoginPattern.checkPasswordPage check password page call where 1");
        Intent passwordPage = new Intent(context, V2_Password_Page_New.class);
        // Needed because the context comes from a broadcast receiver rather than an Activity.
        passwordPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        passwordPage.putExtra("data", "10");
        context.startActivity(passwordPage);
    }
}
