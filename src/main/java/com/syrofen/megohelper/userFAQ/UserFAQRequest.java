/*
 * Request body for the user-queries call; Gson serializes it with the keys action, tokenkey and
 * mewardid, using the fixed action value and the id and token read from AuthorisedPreference when
 * it is built.
 */
package com.syrofen.megohelper.userFAQ;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UserFAQRequest {

    @SerializedName("action")
    public String action = "userQuries";

    @SerializedName("tokenkey")
    public String tokenkey;

    @SerializedName("mewardid")
    public String mewardid;

    public UserFAQRequest(Context context) {
        AuthorisedPreference share = new AuthorisedPreference(context);
        this.mewardid = share.getMewardId();
        this.tokenkey = share.getTokenKey();
    }
}
