/*
 * Gson body for a "submitFeedback" action. The constructor fills mewardid and tokenkey from
 * AuthorisedPreference, while email, message, devemail, rating_star and image are left for the
 * caller to set.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class FeedbackSubmition {

	@SerializedName("action")
	public String action = "submitFeedback";

	@SerializedName("email")
	public String email = "";

	@SerializedName("message")
	public String message = "";


	@SerializedName("tokenkey")
	public String tokenkey = "";

	@SerializedName("mewardid")
	public String mewardid = "";

	/**
	 * rating_star has no initializer, so it stays null unless it is assigned; image defaults to
	 * "NA".
	 */
	@Expose
	@SerializedName("rating_star")
	public String rating_star ;

	@SerializedName("image")
	public String image ="NA";

	@SerializedName("devemail")
	public String devemail = "";

	public FeedbackSubmition(Context context) {
		AuthorisedPreference mShared = new AuthorisedPreference(context);
		mewardid = mShared.getMewardId();
		tokenkey = mShared.getTokenKey();

	}

}
