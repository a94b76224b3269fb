/*
 * The request body for the getQueries action; Gson writes action, mewardid, tokenkey and queryid
 * under those keys. The constructor copies the id and token from AuthorisedPreference once, so the
 * object holds the values current at creation.
 */
package com.syrofen.megohelper.userFetchComment;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class FetchFAQCommentRequest {
	
		@SerializedName("action")
		public String action="getQueries";
		@SerializedName("mewardid")
		public String mewardid;
		@SerializedName("tokenkey")
		public String tokenkey;		
		@SerializedName("queryid")		
		public String queryid;
	public FetchFAQCommentRequest(Context context,String queryid){
		
		 AuthorisedPreference share =  new AuthorisedPreference(context);
		 mewardid = share.getMewardId();
		 tokenkey = share.getTokenKey();	
		 this.queryid=queryid;
	}

}
