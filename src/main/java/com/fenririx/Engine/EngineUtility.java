package com.fenririx.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.syrofen.megoauth.AuthUtility;

/**
 * The engine's helpers; isOnline is the SDK's.
 */
public class EngineUtility extends AuthUtility {

	/** The phone's IMEI, or its Android id where that can't be read. */
	public static String getIMEINO(Context context) {
		String imei = null;
		try {
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return imei != null ? imei : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getNetworkType(Context context) {
		return getConnectionType(context);
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
	}

	public static String removeWhiteSpace(String text) {
		return text == null ? "" : text.trim();
	}

	public static void showPrompt(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
