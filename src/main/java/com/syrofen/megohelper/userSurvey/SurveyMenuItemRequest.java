/*
 * Request body for one survey group's detail, serialised by Gson with the action menuSurveyDetail,
 * the group id under boxid, and the stored id and token.
 */
package com.syrofen.megohelper.userSurvey;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SurveyMenuItemRequest {
	@SerializedName("action")
	public String action ="menuSurveyDetail";
	@SerializedName("mewardid")
	public String mewardid;
	@SerializedName("tokenkey")
	public String tokenkey;
	@SerializedName("boxid")
	public String master_box_id;
	
	/**
	 * Credentials are read from AuthorisedPreference at construction, so the request carries the
	 * values stored at that moment.
	 */
	public SurveyMenuItemRequest(Context context ,String master_box_id){
    	 AuthorisedPreference share = new AuthorisedPreference(context);
    	 mewardid = share.getMewardId();
    	 tokenkey = share.getTokenKey();
    	 this.master_box_id = master_box_id;

     }
}
