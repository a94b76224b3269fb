package mig.app.forgetpassword.bean;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class Validating_OTP_Request {
	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	@Expose
	@SerializedName("action")
	public String action = "ValidateOTP";
	@Expose
	@SerializedName("email")
	public String email = "nokLn+MWjvaJit0gIAREAw==";
	@Expose
	@SerializedName("otpcode")
	public String otpcode = "421572";
	public Validating_OTP_Request(Context context) {

		AuthorisedPreference authPref = new AuthorisedPreference(context);
		mewardid = 	authPref.getMewardId();
		tokenkey = authPref.getTokenKey();
	}
}
