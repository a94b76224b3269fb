/*
 * Gson request body with action "surveyHistory"; the constructor always overwrites the "na"
 * defaults of mewardid and tokenkey with the values from AuthorisedPreference.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SurveySubmitHistoryRequest {
	
	@SerializedName("action")
	public String action = "surveyHistory";
	
	@SerializedName("tokenkey")
	public String tokenkey = "na";
	
	@SerializedName("mewardid")
	public String mewardid = "na";
	
	public SurveySubmitHistoryRequest(Context context){
		AuthorisedPreference mShared = new AuthorisedPreference(context);
		mewardid = mShared.getMewardId();
		tokenkey = mShared.getTokenKey();
		
	}

}
