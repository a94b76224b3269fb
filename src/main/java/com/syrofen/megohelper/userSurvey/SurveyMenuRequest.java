/*
 * Request body asking for the survey menu. It carries the action menuSurvey and the id and token
 * read from AuthorisedPreference when it is built.
 */
package com.syrofen.megohelper.userSurvey;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SurveyMenuRequest {
	@SerializedName("action")
	public String action ="menuSurvey";
	@SerializedName("mewardid")
	public String mewardid;
	@SerializedName("tokenkey")
	public String tokenkey;
	
	public SurveyMenuRequest(Context context){
    	 AuthorisedPreference share = new AuthorisedPreference(context);
    	 mewardid = share.getMewardId();
    	 tokenkey = share.getTokenKey();
     }
}
