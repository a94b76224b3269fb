/*
 * Body for an "AddCredentials" request. The constructor copies mewardid and tokenkey from
 * AuthorisedPreference unencrypted. Email, pin and pattern keep their literal defaults unless a
 * caller overwrites the public fields.
 */
package mig.socket.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class CreatePasswordRequest {
	@Expose @SerializedName("action")
	public String action = "AddCredentials";

	@Expose @SerializedName("email")
	public String email = "nokLn+MWjvaJit0gIAREAw==";

	@Expose @SerializedName("pin")
	public String pin ="12345";
	@Expose @SerializedName("pattern")
	public String pattern = "123443";

	@Expose @SerializedName("mewardid")
	public String mewardid;

	@Expose @SerializedName("tokenkey")
	public String tokenkey;

	/**
	 * Null until a caller assigns a list. Gson by default omits null fields, so the key is then
	 * absent from the JSON.
	 */
	@Expose @SerializedName("submit_answer")
	public ArrayList<SubmitAnswer> submit_answer ;



	public CreatePasswordRequest(Context context) {
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
         mewardid = authorisedPreference.getMewardId();
	     tokenkey = authorisedPreference.getTokenKey();
	}

}
