/*
 * Carries the stored token key and meward id for the earned-history request.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public final class GetEarnHistory {
	public String tokenkey;
	public String mewardid;

	public GetEarnHistory(Context context) {
		AuthorisedPreference authorisedPrefrence = new AuthorisedPreference(
				context);
		this.tokenkey = authorisedPrefrence.getTokenKey();
		this.mewardid = authorisedPrefrence.getMewardId();

	}

}
