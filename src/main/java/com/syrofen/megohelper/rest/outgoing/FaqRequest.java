/*
 * Gson request body with action "faqs". The constructor overwrites the "na" defaults of mewardid
 * and tokenkey with the values held by AuthorisedPreference, so those defaults are never sent.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class FaqRequest {
	
	@SerializedName("action")
	public String action = "faqs";
	
	@SerializedName("tokenkey")
	public String tokenkey = "na";
	
	@SerializedName("mewardid")
	public String mewardid = "na";
	
	public FaqRequest(Context context){
		AuthorisedPreference mShared = new AuthorisedPreference(context);
		mewardid = mShared.getMewardId();
		tokenkey = mShared.getTokenKey();
		
	}

}
