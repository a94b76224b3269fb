package mig.app.forgetpassword.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Otp_Request {
    @Expose
	@SerializedName("action")
    public String action ="validateOtp";
    @Expose
	@SerializedName("emailid")
    public String emailid = "sample.user@mail.example";
    @Expose
	@SerializedName("otpcode")
    public String otpcode ="12356";

}
