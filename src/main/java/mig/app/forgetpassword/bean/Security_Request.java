package mig.app.forgetpassword.bean;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class Security_Request {

    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("action")
    public String action = "ValidateSecurity";
    @Expose
   	@SerializedName("email")
    public String email;
    @Expose
   	@SerializedName("question_id")
    public String question_id;
    @Expose
   	@SerializedName("security_question")
    public String security_question;
    
    @Expose
   	@SerializedName("security_answer")
    public String security_answer;
    public 	Security_Request(Context c) {

		AuthorisedPreference authPref = new AuthorisedPreference(c);
		mewardid = 	authPref.getMewardId();
		tokenkey = authPref.getTokenKey();
	}
}
