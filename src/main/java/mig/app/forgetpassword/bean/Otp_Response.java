package mig.app.forgetpassword.bean;

public class Otp_Response {
    public String msg;
    public String status;
}
