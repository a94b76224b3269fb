package com.syrofen.watermark;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides from WatermarkPref where the watermark shows: only on the free plan, for a placement
 * that is in range and, when its start day counts, from that day after install on.
 */
public class WatermarkUtill {

    public enum WatermarkType {
        SPLASH, SPLASH2, POPUP, MENU, FOOTER, MENU2, MENU3
    }

    public static boolean isEnabled(WatermarkType type, WatermarkPref pref) {
        if (!Watermark.FREE.equals(pref.getPlanType())) {
            return false;
        }
        switch (type) {
            case SPLASH:
            case SPLASH2:
                return isShown(pref, pref.getSplashRangeStatus(), pref.getSplashStartdayStatus(), pref.getSplashStartday());
            case POPUP:
                return isShown(pref, pref.getPopupRangeStatus(), pref.getPopupStartdayStatus(), pref.getPopupStartday());
            case FOOTER:
                return isShown(pref, pref.getFooterRangeStatus(), pref.getFooterStartdayStatus(), pref.getFooterStartday());
            default:
                return isShown(pref, pref.getMenuRangeStatus(), pref.getMenuStartdayStatus(), pref.getMenuStartday());
        }
    }

    private static boolean isShown(WatermarkPref pref, boolean inRange, boolean startdayCounts, int startday) {
        return inRange && (!startdayCounts || pref.getDifferenceInDays() >= startday);
    }

    public static String getRedirectUrl(WatermarkPref pref, WatermarkType type) {
        switch (type) {
            case SPLASH:
            case SPLASH2:
                return pref.getSplashUrl();
            case POPUP:
                return pref.getPopupUrl();
            case FOOTER:
                return pref.getFooterUrl();
            default:
                return pref.getMenuUrl();
        }
    }

    /**
     * A stored value: not null, not empty and not the "NA" that unset values read as.
     */
    public static boolean isNotNull(String value) {
        return value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("NA");
    }

    public static boolean isBase64(String value) {
        String data = value.replaceAll("\\s", "");
        return data.length() % 4 == 0 && data.matches("[A-Za-z0-9+/]*={0,2}");
    }

    /** A stored list: its comma-separated items. */
    public static List<String> convertStringToList(String value) {
        List<String> items = new ArrayList<>();
        for (String item : value.split(",")) {
            if (isNotNull(item)) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** The packages of the apps the user installed (system apps left out). */
    public static List<String> getInstalledAppList(Context context) {
        List<String> apps = new ArrayList<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(app.packageName);
            }
        }
        return apps;
    }

    /** Whether the user lets the app show notifications (pushes opted in). */
    public static boolean optInOutStatus(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
