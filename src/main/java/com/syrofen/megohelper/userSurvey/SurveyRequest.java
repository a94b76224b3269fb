/*
 * Request body for the survey itself. It carries the action survey and the id and token read from
 * AuthorisedPreference when it is built.
 */
package com.syrofen.megohelper.userSurvey;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SurveyRequest {
	@SerializedName("action")
	public String action ="survey";
	@SerializedName("mewardid")
	public String mewardid;
	@SerializedName("tokenkey")
	public String tokenkey;
	
	public SurveyRequest(Context context){
    	 AuthorisedPreference share = new AuthorisedPreference(context);
    	 mewardid = share.getMewardId();
    	 tokenkey = share.getTokenKey();
     }
}
