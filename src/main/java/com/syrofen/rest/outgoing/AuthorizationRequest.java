/*
 * Collects what the authorization call needs into public fields: app credentials, device
 * identifiers, display size, country, locale, timezone, connection type and app version.
 * Credentials come from string resources when MegoAuthorizer.pickFromString is set and from stored
 * preferences otherwise. With a null context only the field initializers apply, leaving os, store,
 * deviceid "NA", osversion, timezonegmt and language set and the rest null.
 */
package com.syrofen.rest.outgoing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TimeZone;

public class AuthorizationRequest {
	public String appversion;
	public String os = "Android";
	public String appid;
	public String store = "1";
	public String deviceModel;
	public String secretkey;
	public String height;
	public String macid;
	public String width;
	public String countrycode;
	public String devid;
	public String deviceid = "NA";
	public String osversion = String.valueOf(Build.VERSION.RELEASE);
	public String timezone;
	public String timezonegmt = AuthUtility.getCurrentTimezoneOffset();
	public String apppackage;
	public String connectiontype;
	public String language = Locale.getDefault().getLanguage();
	/**
	 * Holds the constructor's context for getUniqueImei without keeping it strongly reachable.
	 */
	public WeakReference<Context> reference;

	public AuthorizationRequest(Context context) {
		if(context != null){
			AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
			// Must be set before getUniqueImei runs, because that method reads the context from
			// this reference.
			reference = new WeakReference<Context>(context);
			timezone=TimeZone.getDefault().getID();

			if(MegoAuthorizer.pickFromString ){
				appid = context.getResources().getString(R.string.appId);
				secretkey =context.getResources().getString(R.string.appSecret);
				devid = context.getResources().getString(R.string.devId);
			}else {
				appid = authorisedPreference.getString("appid");
				secretkey = authorisedPreference.getString("secretkey");
				devid = authorisedPreference.getString("devid");
			}

			// A stored push id replaces "NA" only when it is longer than five characters.
			if(authorisedPreference.getString("pushdeviceid").length()>5){
				deviceid=authorisedPreference.getString("pushdeviceid");
			}

			store = "1";
			connectiontype = AuthUtility.getConnectionType(context);

			AuthorisedPreference authorisedPreference2 = new AuthorisedPreference(context);
			macid = getUniqueImei();
			countrycode = getCountryCode(context);
			// An empty or missing SIM country falls back to "IN"; otherwise it is upper-cased,
			// e.g. "us" becomes "US".
			if(countrycode==null || countrycode.equalsIgnoreCase(""))
				countrycode = "IN";
			else
				countrycode = countrycode.toUpperCase();
			DisplayMetrics displaymetrics = new DisplayMetrics();
			// Only an Activity can report real screen metrics; any other context gets a fixed
			// 480x800.
			if(context instanceof Activity) {
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				width = String.valueOf(displaymetrics.widthPixels);
				height = String.valueOf(displaymetrics.heightPixels);
			}else{
				width = "480";
				height = "800";
			}
			deviceModel = Build.MODEL;

			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				appversion = pInfo.versionName;
				int code_version = pInfo.versionCode;
				// Stores "versionCode#versionName", e.g. "12#1.4"; GetHostRequest writes the same
				// key in the same format.
				authorisedPreference.setString("user_appversion",String.valueOf(code_version)+"#"+appversion);
			} catch (PackageManager.NameNotFoundException e) {

				e.printStackTrace();
			}
			if(context != null){
				apppackage = context.getPackageName();
			}
		}
	}

	private String getCountryCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimCountryIso();
	}

	/**
	 * Tries the device IMEI, using getImei on API 26+ and getDeviceId below, and treats a
	 * SecurityException as no value.
	 */
	private String getUniqueImei() {
		TelephonyManager mTelephony = (TelephonyManager) this.reference.get()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				imei = mTelephony.getImei(); // Requires READ_PRIVILEGED_PHONE_STATE
			} else {
				imei = mTelephony.getDeviceId(); // Below Android 8.0
			}
		} catch (SecurityException e) {
			imei = null;
		}

		// A null or one-character IMEI falls back to the ANDROID_ID setting.
		if (imei == null || imei.length() < 2) {
			imei = Settings.System.getString(
					this.reference.get().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return imei;
	}
}
