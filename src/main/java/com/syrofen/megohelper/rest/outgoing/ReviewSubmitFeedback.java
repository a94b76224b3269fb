/*
 * Gson body for a "submitReview" action. The constructor sets mewardid and tokenkey from
 * AuthorisedPreference and leaves devemail, message and rating_star null until they are assigned.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class ReviewSubmitFeedback {

	@SerializedName("action")
	public String action = "submitReview";

	@Expose
	@SerializedName("email")
	public String devemail;

	@Expose
	@SerializedName("message")
	public String message;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("rating_star")
	public String rating_star ;

	@SerializedName("image")
	public String image ="NA";

	public ReviewSubmitFeedback(Context context) {
		AuthorisedPreference mShared = new AuthorisedPreference(context);
		mewardid = mShared.getMewardId();
		tokenkey = mShared.getTokenKey();

	}

}
