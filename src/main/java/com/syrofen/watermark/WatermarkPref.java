/*
 * Persists watermark settings and analytics bookkeeping in one private SharedPreferences file, one
 * key per value. A single shared instance comes from getInstance; each setter writes through the
 * one Editor made in the constructor and commits at once, and each getter reads with a fixed
 * default so unset keys still yield a value. Settings come in groups for splash, popup, footer and
 * menu, each made of a range flag, a start-day flag, a start day and a URL, followed by analytics
 * switches, an interval and launch and session counters.
 */
package com.syrofen.watermark;

import android.content.Context;
import android.content.SharedPreferences;

public final class WatermarkPref {

    private static WatermarkPref 	pref;
    /**
     * Static, yet assigned only in the constructor, which runs once.
     */
    private static SharedPreferences preferences;
    /**
     * Name of the preferences file; changing it would read a different file and lose values stored
     * under the old one.
     */
    private String 					PREF_NAME = "mego_watermark_pref";
    private SharedPreferences.Editor editor;
    /**
     * The Editor is created once and reused by every setter; commit writes to disk synchronously
     * on the calling thread.
     */
    private WatermarkPref(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = getPreferences().edit();
    }

    /**
     * Only the first call's context is used; later contexts are ignored because the instance
     * already exists.
     */
    public static WatermarkPref getInstance(Context context) {
        if (pref == null) {
            pref = new WatermarkPref(context);
        }
        return pref;
    }

    private SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Reads 0 until a value has been stored.
     */
    private final String days_difference ="days_difference";
    public void setDifferenceInDays(long data) {
        editor.putLong(days_difference, data);
        editor.commit();
    }
    public long getDifferenceInDays() {
        return preferences.getLong(days_difference, 0);
    }

    /**
     * Falls back to Watermark.FREE when no plan has been stored.
     */
    private final String PLAN_TYPE ="plan_type";
    public void setPlanType(String data) {
        editor.putString(PLAN_TYPE, data);
        editor.commit();
    }
    public String getPlanType() {
        return preferences.getString(PLAN_TYPE, Watermark.FREE);
    }

    /**
     * Both splash status flags read true until false is stored, and the start day reads 0.
     */
    private final String SPLASH_RANGE_STATUS ="SPLASH_RANGE_STATUS";
    public void setSplashRangeStatus(boolean data) {
        editor.putBoolean(SPLASH_RANGE_STATUS, data);
        editor.commit();
    }
    public boolean getSplashRangeStatus() {
        return preferences.getBoolean(SPLASH_RANGE_STATUS, true);
    }
    private final String SPLASH_STARTDAY_STATUS ="SPLASH_STARTDAY_STATUS";
    public void setSplashStartdayStatus(boolean data) {
        editor.putBoolean(SPLASH_STARTDAY_STATUS, data);
        editor.commit();
    }
    public boolean getSplashStartdayStatus() {
        return preferences.getBoolean(SPLASH_STARTDAY_STATUS, true);
    }
    private final String SPLASH_STARTDAY ="SPLASH_STARTDAY";
    public void setSplashStartday(int data) {
        editor.putInt(SPLASH_STARTDAY, data);
        editor.commit();
    }
    public int getSplashStartday() {
        return preferences.getInt(SPLASH_STARTDAY, 0);
    }
    /**
     * Returns the string "NA" rather than null when no splash URL is stored; the popup, footer and
     * menu URLs below follow the same rule.
     */
    private final String splash_url = "splash_url";
    public void setSplashUrl(String data) {
        editor.putString(splash_url, data);
        editor.commit();
    }
    public String getSplashUrl() {
        return preferences.getString(splash_url, "NA");
    }

    /**
     * Same pattern as the splash group: two flags defaulting to true, a start day defaulting to 0,
     * and a URL.
     */
    private final String POPUP_RANGE_STATUS ="POPUP_RANGE_STATUS";
    public void setPopupRangeStatus(boolean data) {
        editor.putBoolean(POPUP_RANGE_STATUS, data);
        editor.commit();
    }
    public boolean getPopupRangeStatus() {
        return preferences.getBoolean(POPUP_RANGE_STATUS, true);
    }
    private final String POPUP_STARTDAY_STATUS ="POPUP_STARTDAY_STATUS";
    public void setPopupStartdayStatus(boolean data) {
        editor.putBoolean(POPUP_STARTDAY_STATUS, data);
        editor.commit();
    }
    public boolean getPopupStartdayStatus() {
        return preferences.getBoolean(POPUP_STARTDAY_STATUS, true);
    }
    private final String POPUP_STARTDAY ="POPUP_STARTDAY";
    public void setPopupStartday(int data) {
        editor.putInt(POPUP_STARTDAY, data);
        editor.commit();
    }
    public int getPopupStartday() {
        return preferences.getInt(POPUP_STARTDAY, 0);
    }
    private final String popup_url = "popup_url";
    public void setPopupUrl(String data) {
        editor.putString(popup_url, data);
        editor.commit();
    }
    public String getPopupUrl() {
        return preferences.getString(popup_url, "NA");
    }

    /**
     * Footer group, with the same keys pattern and defaults as the splash and popup groups.
     */
    private final String FOOTER_RANGE_STATUS ="FOOTER_RANGE_STATUS";
    public void setFooterRangeStatus(boolean data) {
        editor.putBoolean(FOOTER_RANGE_STATUS, data);
        editor.commit();
    }
    public boolean getFooterRangeStatus() {
        return preferences.getBoolean(FOOTER_RANGE_STATUS, true);
    }
    private final String FOOTER_STARTDAY_STATUS ="FOOTER_STARTDAY_STATUS";
    public void setFooterStartdayStatus(boolean data) {
        editor.putBoolean(FOOTER_STARTDAY_STATUS, data);
        editor.commit();
    }
    public boolean getFooterStartdayStatus() {
        return preferences.getBoolean(FOOTER_STARTDAY_STATUS, true);
    }
    private final String FOOTER_STARTDAY ="FOOTER_STARTDAY";
    public void setFooterStartday(int data) {
        editor.putInt(FOOTER_STARTDAY, data);
        editor.commit();
    }
    public int getFooterStartday() {
        return preferences.getInt(FOOTER_STARTDAY, 0);
    }
    private final String footer_url = "footer_url";
    public void setFooterUrl(String data) {
        editor.putString(footer_url, data);
        editor.commit();
    }
    public String getFooterUrl() {
        return preferences.getString(footer_url, "NA");
    }

    /**
     * Menu group, again with true flag defaults, a start day of 0 and a URL defaulting to "NA".
     */
    private final String MENU_RANGE_STATUS ="MENU_RANGE_STATUS";
    public void setMenuRangeStatus(boolean data) {
        editor.putBoolean(MENU_RANGE_STATUS, data);
        editor.commit();
    }
    public boolean getMenuRangeStatus() {
        return preferences.getBoolean(MENU_RANGE_STATUS, true);
    }
    private final String MENU_STARTDAY_STATUS ="MENU_STARTDAY_STATUS";
    public void setMenuStartdayStatus(boolean data) {
        editor.putBoolean(MENU_STARTDAY_STATUS, data);
        editor.commit();
    }
    public boolean getMenuStartdayStatus() {
        return preferences.getBoolean(MENU_STARTDAY_STATUS, true);
    }
    private final String MENU_STARTDAY ="MENU_STARTDAY";
    public void setMenuStartday(int data) {
        editor.putInt(MENU_STARTDAY, data);
        editor.commit();
    }
    public int getMenuStartday() {
        return preferences.getInt(MENU_STARTDAY, 0);
    }
    private final String menu_url = "menu_url";
    public void setMenuUrl(String data) {
        editor.putString(menu_url, data);
        editor.commit();
    }
    public String getMenuUrl() {
        return preferences.getString(menu_url, "NA");
    }

    /**
     * Unlike the placement flags, every analytics switch below reads false until it is set.
     */
    private final String analytics_status = "analytics_status";
    private final String analytics_dest = "analytics_dest";
    private final String page_status = "page_status";
    private final String session_status = "session_status";
    private final String mig_status = "mig_status";
    private final String segment_status = "segment_status";

    public void setAnalyticsStatus(boolean status) {
        editor.putBoolean(analytics_status, status);
        editor.commit();
    }
    public boolean isAnalyticsEnabled() {
        return preferences.getBoolean(analytics_status, false);
    }

    public void setAnalyticsDestination(int status) {
        editor.putInt(analytics_dest, status);
        editor.commit();
    }
    /**
     * Reads 99 when no destination has been stored.
     */
    public int getAnalyticsDestination() {
        return preferences.getInt(analytics_dest, 99);
    }

    public void setPageStatus(boolean status) {
        editor.putBoolean(page_status, status);
        editor.commit();
    }
    public boolean isPageEnabled() {
        return preferences.getBoolean(page_status, false);
    }
    public void setSessionStatus(boolean status) {
        editor.putBoolean(session_status, status);
        editor.commit();
    }
    public boolean isSessionEnabled() {
        return preferences.getBoolean(session_status, false);
    }
    public void setMigAnalyticsStatus(boolean status) {
        editor.putBoolean(mig_status, status);
        editor.commit();
    }
    public boolean isMigAnalyticsEnabled() {
        return preferences.getBoolean(mig_status, false);
    }
    public void setSegmentAnalyticsStatus(boolean status) {
        editor.putBoolean(segment_status, status);
        editor.commit();
    }
    public boolean isSegmentAnalyticsEnabled() {
        return preferences.getBoolean(segment_status, false);
    }

    /**
     * Reads false until registration is recorded.
     */
    private final String segment_user_status = "segment_user_status";
    public void setSegmentUserRegStatus(boolean status) {
        editor.putBoolean(segment_user_status, status);
        editor.commit();
    }
    public boolean isSegmentUserRegistered() {
        return preferences.getBoolean(segment_user_status, false);
    }

    private final String AnalyticsInterval ="AnalyticsInterval";
    public void setAnalyticsInterval(long data) {
        editor.putLong(AnalyticsInterval, data);
        editor.commit();
    }
    /**
     * Reads 5 when no interval has been stored; the unit is not fixed here.
     */
    public long getAnalyticsInterval() {
        return preferences.getLong(AnalyticsInterval, 5l);
    }
    private final String AnalyticsLastTime ="AnalyticsLastTime";
    public void setLastTimeAnalyticsSent(long data) {
        editor.putLong(AnalyticsLastTime, data);
        editor.commit();
    }
    public long getLastTimeAnalyticsSent() {
        // Reads 99999 when no send time has been stored.
        return preferences.getLong(AnalyticsLastTime, 99999l);
    }

    private final String first_launch_time = "first_launch_time";
    public void setFirstAppLaunchTime(long data) {
        editor.putLong(first_launch_time, data);
        editor.commit();
    }
    /**
     * The first and last launch times both read 0 until set.
     */
    public long getFirstAppLaunchTime() {
        return preferences.getLong(first_launch_time, 0l);
    }

    private final String last_launch_time = "last_launch_time";
    public void setLastAppLaunchTime(long data) {
        editor.putLong(last_launch_time, data);
        editor.commit();
    }
    public long getLastAppLaunchTime() {
        return preferences.getLong(last_launch_time, 0l);
    }

    private final String sessions = "sessions";
    public void setAppSession(long data) {
        editor.putLong(sessions, data);
        editor.commit();
    }
    /**
     * The session value is a long that reads 0 before the first write.
     */
    public long getAppSession() {
        return preferences.getLong(sessions, 0l);
    }
}
