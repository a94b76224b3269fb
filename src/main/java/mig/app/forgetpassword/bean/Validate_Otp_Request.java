package mig.app.forgetpassword.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Validate_Otp_Request {
	@Expose
	@SerializedName("action")
	public String action = "sendotp";
	@Expose
	@SerializedName("macid")
	public String macid = "10:25:11:7";
	@Expose
	@SerializedName("emailid")
	public String emailid = "sample.user@mail.example";
}
