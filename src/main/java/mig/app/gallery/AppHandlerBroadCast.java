package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mig.app.galleryv2.MainMenu;

public class AppHandlerBroadCast extends BroadcastReceiver {

    Lockservice lockservice = null;
    public static int STOP_NETWORK = 20;
    public static int set_pkg_whats_app = 21;
    public static int set_screen_lock_off = 22;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (lockservice == null) {
            lockservice = new Lockservice();
        }
        int value = intent.getIntExtra("index", 1);
        String fromWhere = intent.getStringExtra("fromWhere");
        if (value == 1) {

            lockservice.setAppIsRunning(true);
        } else if (value == 2) {
            lockservice.setAppIsRunning(false);
        } else if (value == 3) {
            MainMenu.setFalse("apphandler broadcast : 3");
        } else if (value == 6) {
            lockservice.setTimeZero(context);
        } else if (value == 9) {
            MainMenu.setTrue("apphandler broadcast : 9");
        } else if (value == 10) {
            Lockservice.LAST_PACKAGE = "TEST.DUMMY";
        } else if (value == 11) {
            Lockservice.password_enable = true;
        } else if (value == 12) {
            Lockservice.LOCATION_LOCK_ENABLE = true;
        } else if (value == 13) {
            Lockservice.LOCATION_LOCK_ENABLE = false;
        } else if (value == 15) {
            Lockservice.screen_is_on = true;
        } else if (value == 16) {
            Lockservice.screen_is_on = false;
        } else if (value == 17) {
            Lockservice.isScreen_Lock_Check = true;
        } else if (value == 18) {
            Lockservice.whats_app_from_widget = true;
        } else if (value == 19) {
            Lockservice.setArrayList();
        } else if (value == 20) {
            Lockservice.showExitAds = false;
        } else if (value == 21) {
            Lockservice.showExitAds = true;
        } else if (value == 8) {
            Lockservice.password_enable = false;
        } else if (value == 99) {
            System.out.println("settings_count change " + "AppHandlerBroadCast isWindowVisible =value=" + value + "\t\t" + fromWhere);
            Lockservice.isWindowVisible = true;
        } else if (value == 100) {
            System.out.println("settings_count change " + "AppHandlerBroadCast=value=" + value + "====" + fromWhere);
            Lockservice.isWindowVisible = false;
            if ((fromWhere != null && fromWhere.contains("Inmobi"))
                    || (fromWhere != null && fromWhere.contains("inneractive"))
                    || (fromWhere != null && fromWhere.contains("Airpush"))
                    || (fromWhere != null && fromWhere.contains("MMedia"))
                    || (fromWhere != null && fromWhere.equalsIgnoreCase("Mopub"))
                    || (fromWhere != null && fromWhere.contains("Smaato"))
                    || (fromWhere != null && fromWhere.contains("AdMob"))
                    || (fromWhere != null && fromWhere.contains("migital"))
                    || (fromWhere != null && fromWhere.contains("Cheetah")
            )) {
                Lockservice.isAdClicked = true;
            }
        } else if (value == 101) {
            Lockservice.isWindowAdActivity = true;
        } else if (value == 102) {
            Lockservice.isWindowAdActivity = false;

        } else if (value == 104) {
            System.out.println("12345 AppHandlerBroadCast.onReceive value " + value);
            Lockservice.IS_FROM_NOTIFICATION = true;
        } else if (value == 105) {
            System.out.println("12345 AppHandlerBroadCast.onReceive value " + value);
            Lockservice.IS_FROM_NOTIFICATION = false;
        } else if (value == set_screen_lock_off) {
            Lockservice.isScreen_Lock_Check = false;
        }
    }
}
