package mig.app.forgetpassword.bean;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class Send_OTP_REQUEST {
	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	@Expose
	@SerializedName("action")
	public String action = "SendOTP";
	@Expose
	@SerializedName("email")
	public String email;
	
	public 	Send_OTP_REQUEST(Context c) {

		AuthorisedPreference authPref = new AuthorisedPreference(c);
		mewardid = 	authPref.getMewardId();
		tokenkey = authPref.getTokenKey();
	}
}
