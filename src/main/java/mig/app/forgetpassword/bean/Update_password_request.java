package mig.app.forgetpassword.bean;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

import mig.socket.rest.outgoing.SubmitAnswer;

public class Update_password_request {
	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	@Expose
	@SerializedName("action")
	public String action = "UpdateCredentials";
	@Expose
	@SerializedName("email")
	public String email = "nokLn+MWjvaJit0gIAREAw==";
	@Expose
	@SerializedName("pin")
	public String pin = "12345";
	@Expose
	@SerializedName("pattern")
	public String pattern = "123443";
	@Expose
	@SerializedName("submit_answer")
	public ArrayList<SubmitAnswer> submit_answer ;
	public Update_password_request(Context context) {
		
		AuthorisedPreference authPref = new AuthorisedPreference(context);
		mewardid = 	authPref.getMewardId();
		tokenkey = authPref.getTokenKey();
	}

}
