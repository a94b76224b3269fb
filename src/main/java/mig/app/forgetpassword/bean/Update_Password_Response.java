package mig.app.forgetpassword.bean;

public class Update_Password_Response {
	public String status;
	public String msg;
}
