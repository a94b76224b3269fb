/*
 * Builds the host-lookup request from app credentials, a device id cached under "mac_id" and the
 * app version name. Credentials come from string resources or preferences, as chosen by
 * MegoAuthorizer.pickFromString. With a null context every field except the weak reference stays
 * null.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;

public class GetHostRequest {
	public String appId;
	public String os;
	public String macId;
	public String devId;
	public String secretKey;
	private WeakReference<Context> contextWeakReference;
	public String user_appversion;

	public GetHostRequest(Context context) {
		super();

		// Set before the null check, but getUniqueImei is only reached when the context is
		// non-null.
		contextWeakReference = new WeakReference<Context>(context);

		if(context !=null) {
			AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);

			if(MegoAuthorizer.pickFromString ){
				appId = context.getResources().getString(R.string.appId);
				secretKey =context.getResources().getString(R.string.appSecret);
				devId = context.getResources().getString(R.string.devId);
			}else {
				appId = authorisedPreference.getString("appid");
				secretKey = authorisedPreference.getString("secretkey");
				devId = authorisedPreference.getString("devid");
			}
			macId =authorisedPreference.getString("mac_id");
			this.os = "Android";


			// The first run derives the id from getUniqueImei and persists it; later runs reuse
			// the stored value, which UpdateAuthorizationRequest also reads and writes.
			if (macId.equals("")) {
				macId = getUniqueImei();
				authorisedPreference.setString("mac_id", macId);

			}

			// ----------Getting APP Version-------------
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				System.out.println("GetHostRequest.GetHostRequest+pInfo.versionCode "+pInfo.versionCode+" versionname  "+pInfo.versionName);
				// This field holds only the version name, while the preference gets
				// "versionCode#versionName".
				user_appversion = String.valueOf(pInfo.versionName);
				authorisedPreference.setString("user_appversion",String.valueOf(pInfo.versionCode)+"#"+user_appversion);
			} catch (PackageManager.NameNotFoundException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the IMEI (getImei on API 26+, getDeviceId below), or the ANDROID_ID setting when
	 * that is denied, null or shorter than two characters.
	 */
	private String getUniqueImei() {
		TelephonyManager mTelephony = (TelephonyManager) contextWeakReference.get().getSystemService(Context.TELEPHONY_SERVICE);
		 String mImei;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				mImei = mTelephony.getImei(); // Requires READ_PRIVILEGED_PHONE_STATE
			} else {
				mImei =  mTelephony.getDeviceId(); // Below Android 8.0
			}
		} catch (SecurityException e) {
			mImei = null;
		}
		if (mImei == null || mImei.length() < 2) {
			mImei = Settings.System.getString(contextWeakReference.get().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return mImei;
	}

}
