package mig.app.forgetpassword.bean;

public class Send_OTP_Response {
	public String status;
	public String msg;
	public String OTP;
}
