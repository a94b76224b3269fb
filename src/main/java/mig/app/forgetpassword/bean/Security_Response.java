package mig.app.forgetpassword.bean;

public class Security_Response {
	public String status;
}
