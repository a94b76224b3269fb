/*
 * Combines stored token key and meward id with a caller-supplied appversion rather than the
 * installed version.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class VersionUpdateRequest {
	public String tokenkey;
     public String  mewardid;
	 public String appversion;
	public VersionUpdateRequest(Context context,String appversion)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		this.tokenkey = authorisedPreference.getTokenKey();
		this.mewardid = authorisedPreference.getMewardId();
		this.appversion = appversion;
	}
}
