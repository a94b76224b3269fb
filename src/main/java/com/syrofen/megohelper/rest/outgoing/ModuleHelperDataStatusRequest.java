/*
 * Gson request body with action "ModuleDataStatus", filled at construction with the meward id, the
 * token key and the "appid" string from AuthorisedPreference.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;

public class ModuleHelperDataStatusRequest {
	
	@SerializedName("action")
	public String action = "ModuleDataStatus";
	
	@SerializedName("tokenkey")
	public String tokenkey;
	
	@SerializedName("mewardid")
	public String mewardid;
	
	@SerializedName("appid")
	public String appid;
	
	
	public ModuleHelperDataStatusRequest(Context context){
		AuthorisedPreference share=new AuthorisedPreference(context);
		// The returned MeHelpSharedPref instance is discarded.
		MeHelpSharedPref.getInstance(context);
		this.mewardid = share.getMewardId();
		this.tokenkey = share.getTokenKey();
		// There are no defaults here: tokenkey, mewardid and appid hold exactly what the
		// preference returns.
		this.appid = share.getString("appid");

	}
}
