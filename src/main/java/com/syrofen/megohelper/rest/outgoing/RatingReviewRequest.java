/*
 * Gson request body with action "review"; the constructor replaces the empty mewardid and tokenkey
 * with the stored values from AuthorisedPreference.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class RatingReviewRequest {

	@SerializedName("action")
	public String action = "review";

	@SerializedName("tokenkey")
	public String tokenkey = "";

	@SerializedName("mewardid")
	public String mewardid = "";

	public RatingReviewRequest(Context context) {
		AuthorisedPreference mShared = new AuthorisedPreference(context);
		mewardid = mShared.getMewardId();
		tokenkey = mShared.getTokenKey();

	}

}
