package mig.app.forgetpassword.bean;

public class Validate_Otp_Response {
	public String status;
	public String msg;
}
