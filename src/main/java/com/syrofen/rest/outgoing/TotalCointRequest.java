/*
 * Builds the "Getcoins" request; the "unknown" defaults are replaced by stored token key and
 * meward id.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class TotalCointRequest {
	public String tokenKey = "unknown";
	public  String  mewardID = "unknown";
	public  String  action = "Getcoins";

	public TotalCointRequest(Context context) {

		AuthorisedPreference authPreference = new AuthorisedPreference(context);
		tokenKey = authPreference.getTokenKey();
		mewardID = authPreference.getMewardId();

	}
}
