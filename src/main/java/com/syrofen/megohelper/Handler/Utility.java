/*
 * Static helpers used across the app: network checks, server address building, device details,
 * toasts from any thread, days since install and the app label. The only field that is not a
 * constant is BASE_URL. getLink does not read it, because its own parameter of the same name
 * shadows it.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.Locale;

public class Utility {

	/***HOST OF THE SERVER TO WHICH NEED TO BE CONNECTED*/
	public static String BASE_URL = "api.example";

	/**
	 * Server types for getLink; MEUSER has no branch of its own and takes the default path.
	 */
	public final static int MASTER = 1;
	public final static int MEUSER = 2;
	public final static int MEUSERLLOCAL = 3;
	public final static String MASTER_EXTENSION = "/MasterService/syrofen";
	public final static String MEUSER_EXTENSION = "/mego_helper/MegoHelper/megohelper/";

	/**
	 * True when there is an active network that is connected or connecting; no active network
	 * gives false.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/***BUILDS THE LINK OF THE SERVER TO CONNECT TO FOR THE GIVEN TYPE */
	public static String getLink(int type, String BASE_URL) {

		// The BASE_URL parameter shadows the static field, so callers pass the host. MASTER joins
		// the http scheme, that host and MASTER_EXTENSION. MEUSERLLOCAL ignores the host and uses
		// a fixed one. Any other type, MEUSER included, joins the host with MEUSER_EXTENSION.
		if (type == MASTER) {
			return "http://" + BASE_URL + MASTER_EXTENSION;
		} else if(type == MEUSERLLOCAL){
			// fixed development server
			return "http://dev-api.example"+MEUSER_EXTENSION;
		}
		else {
			return "http://" + BASE_URL + MEUSER_EXTENSION;
		}
	}

	public static String getMacAddr(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = wifiManager.getConnectionInfo();
		String macAddress = wInfo.getMacAddress();
		return macAddress;
	}

	public static String getConnectionType(Context mContext) {
		// Stays null when offline; Wi-Fi and other non-mobile types report their type name in
		// lower case.
		String type = null;
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				TelephonyManager tm = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);

				// Mobile subtypes map to labels: HSDPA and UMTS give "3g", HSPAP and LTE "4g",
				// GPRS "gprs", EDGE "edge 2g", and any other subtype "2g".
				if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA) {
					type = "3g";
				} else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP) {
					type = "4g";
				} else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS) {
					type = "gprs";
				} else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE) {
					type = "edge 2g";
				} else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
					type = "4g";
				} else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {
					type = "3g";
				} else {
					type = "2g";
				}
			} else {
				type = netInfo.getTypeName().toLowerCase(Locale.getDefault());
			}
		}
		return type;
	}

	/**
	 * The context must be an Activity, since the toast is posted to its UI thread; this lets
	 * worker threads call the method.
	 */
	public static void display(final Context context, final String msg) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@SuppressLint("NewApi")
	public static long getDaysDiff(Context mContext) {

		long currentDate = System.currentTimeMillis();
		long installationDate=0;
		try {
			installationDate = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0)
					.firstInstallTime;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		// Counts whole days by integer division, and the added 1 makes the install day count as
		// day 1, so 36 hours after install gives 2. If the package lookup fails, installationDate
		// stays 0 and the count runs from the epoch.
		final long DIFF_IN_DAYS = (currentDate - installationDate)
				/ (1000 * 60 * 60 * 24);
		return 1 + DIFF_IN_DAYS;

	}

	public static String getAppLable(Context context) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = null;

		try {
			applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName,
					0);
		} catch (final PackageManager.NameNotFoundException e) {
		}
		// Falls back to "Unknown" when the application info lookup fails.
		return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
	}
}
