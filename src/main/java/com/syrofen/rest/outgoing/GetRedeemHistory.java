/*
 * Carries the stored token key and meward id for the redeem-history request.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetRedeemHistory {
	public String tokenkey;
    public String mewardid;
    public GetRedeemHistory(Context context)
    {
    	AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
    	this.tokenkey = authorisedPreference.getTokenKey();
    	this.mewardid = authorisedPreference.getMewardId();
    	
    }
}
