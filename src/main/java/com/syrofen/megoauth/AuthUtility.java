package com.syrofen.megoauth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers of the auth SDK; the network ones (isOnline, getConnectionType, getMacAddr) are the
 * SDK's shared Utility.
 */
public class AuthUtility extends Utility {

    /**
     * The zone's offset from GMT now, as "+05:30".
     */
    public static String getCurrentTimezoneOffset() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    public static String getMacAddrMobileData(Context context) {
        return getMacAddr(context.getApplicationContext());
    }

    /**
     * A history entry's time (milliseconds) as a date, e.g. "17 Dec 2026".
     */
    public static String getDate(long time) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(time));
    }

    public static String getThemeColor(Context context) {
        return new AuthorisedPreference(context).getThemeColor();
    }

    /**
     * The selected tab: filled with the colour, white text.
     */
    public static void getDrawableTheme(TextView view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        view.setBackgroundDrawable(drawable);
        view.setTextColor(Color.WHITE);
    }

    /**
     * The other tab: outlined in the colour, text in textColor.
     */
    public static void getDrawableTheme(TextView view, int color, int textColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(2, color);
        view.setBackgroundDrawable(drawable);
        view.setTextColor(textColor);
    }

    /**
     * A value the server really sent: not null, not blank and not "NA".
     */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("NA");
    }

    public static void setThemeColorInStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.parseColor(getThemeColor(activity)));
        }
    }
}
