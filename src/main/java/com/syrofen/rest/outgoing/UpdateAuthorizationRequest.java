/*
 * Builds the authorization-update request from stored token key, meward id and push device id,
 * plus the app version name. The "mac_id" value is shared with GetHostRequest, so whichever
 * request runs first fixes it. With a null context every field stays null.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateAuthorizationRequest {
	public String tokenkey;
	public String os;
	public String device_id;
	public String mac_id;
	public String user_appversion;
	public String mewardid;
	public UpdateAuthorizationRequest(Context context) {
		if(context != null){
			AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
			this.tokenkey = authorisedPreference.getTokenKey();
			this.mewardid = authorisedPreference.getMewardId();

			this.os = "Android";
			this.device_id = authorisedPreference.getString("pushdeviceid");
			mac_id =authorisedPreference.getString("mac_id");
			// With no stored id, the mobile-data MAC address is used and persisted for later
			// requests.
			if (mac_id.equals("")) {
				mac_id = AuthUtility.getMacAddrMobileData(context);
				authorisedPreference.setString("mac_id", mac_id);

			}
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				user_appversion = String.valueOf(pInfo.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
