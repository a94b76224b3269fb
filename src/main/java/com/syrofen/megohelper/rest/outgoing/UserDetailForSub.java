/*
 * Gson body for a "submitQueries" action. The constructor sets only mewardid and tokenkey from
 * AuthorisedPreference, and every other field stays null until it is assigned.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UserDetailForSub {

	@Expose
	@SerializedName("action")
	public String action = "submitQueries";

	@SerializedName("email")
	public String email ;

	@Expose
	@SerializedName("mego_userid")
	public String mego_userid;

	@SerializedName("phone")
	public String phone;

	@SerializedName("firstname")
	public String firstname;

	@SerializedName("lastname")
	public String lastname;

	@SerializedName("location")
	public String location;

	@Expose
	@SerializedName("comments")
	public String usercomments;

	@Expose
	@SerializedName("customelable")
	public String customelable;

	@Expose
	@SerializedName("queryid")
	public String queryid;

	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	/**
	 * attaichimage is sent under the key "image", and usercomments under "comments".
	 */
	@Expose
	@SerializedName("image")
	public String attaichimage;

	@Expose
	@SerializedName("extension")
	public String extension;


	public UserDetailForSub(Context context){
		AuthorisedPreference mShared = new AuthorisedPreference(context);
		mewardid = mShared.getMewardId();
		tokenkey = mShared.getTokenKey();

	}

}
