/*
 * Builds the "updatereward" referral request from stored ids and the caller's type.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateReffrelRequest {
	public String mewardId;
	public String tokenkey;
	public String referralCode;
	public String type;
	public String action = "updatereward";
	public String os = "android";

	public UpdateReffrelRequest(Context context, String type) {
		// Any exception is swallowed, leaving the fields not yet assigned null, including type.
		try {
			AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
			this.mewardId = authorisedPreference.getMewardId();
			this.tokenkey = authorisedPreference.getTokenKey();
			this.referralCode = authorisedPreference.getReffrelId(context);
			this.type = type;
		} catch (Exception e) {

		}
	}
}
