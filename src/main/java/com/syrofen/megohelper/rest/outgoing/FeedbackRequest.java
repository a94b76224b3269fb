/*
 * Gson request body with action "feedback", carrying the meward id and token key that the
 * constructor reads from AuthorisedPreference; the empty-string initializers are always replaced.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class FeedbackRequest {
	
	@SerializedName("action")
	public String action = "feedback";
	
	@SerializedName("tokenkey")
	public String tokenkey ="";
	
	@SerializedName("mewardid")
	public String mewardid = "";
	
	public FeedbackRequest(Context context){
		AuthorisedPreference mShared = new AuthorisedPreference(context);
		mewardid = mShared.getMewardId();
		tokenkey = mShared.getTokenKey();
		
	}

}
