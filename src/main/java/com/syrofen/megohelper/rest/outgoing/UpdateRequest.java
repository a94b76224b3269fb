/*
 * Gson request body with action "Update_Config"; constructing it copies the stored meward id and
 * token key from AuthorisedPreference into the request.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateRequest {
	
	@SerializedName("action")
	public String action = "Update_Config";
	
	@SerializedName("tokenkey")
	public String tokenkey = "";
	
	@SerializedName("mewardid")
	public String mewardid = "";
	
	public UpdateRequest(Context context){
		
		AuthorisedPreference mShared = new AuthorisedPreference(context);
		mewardid = mShared.getMewardId();
		tokenkey = mShared.getTokenKey();
	}
	
}
