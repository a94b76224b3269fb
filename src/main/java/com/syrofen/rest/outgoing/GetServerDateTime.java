/*
 * Sends the stored token key and meward id with the fixed zone "auth" and the device's default
 * timezone ID, such as "Asia/Kolkata".
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.util.TimeZone;

public class GetServerDateTime {

	public String tokenkey;
	public String mewardid;
	public String zone = "auth";
	public String timezone;

	public GetServerDateTime(Context context) {
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(
				context);
		this.tokenkey = authorisedPreference.getTokenKey();
		this.mewardid = authorisedPreference.getMewardId();
		timezone = TimeZone.getDefault().getID();

	}

}
