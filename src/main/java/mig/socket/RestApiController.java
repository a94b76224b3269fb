/*
 * Sends request beans to the app lock and user services through a RestClient, then relays the
 * client's callbacks to the caller's Response. Each request is tagged with the mode given at
 * construction. The controller registers itself as the client's Response. For each result, it
 * first closes any progress dialog it holds and then forwards the result unchanged.
 * CreatePasswordRequest and every makemebasedRequest overload post to URL. BasicSetupRequest posts
 * to URLUSER.
 */
package mig.socket;

import android.app.Dialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.lang.ref.WeakReference;

import mig.Utility.Utility;
import mig.app.forgetpassword.bean.Otp_Request;
import mig.app.forgetpassword.bean.Security_Request;
import mig.app.forgetpassword.bean.Send_OTP_REQUEST;
import mig.app.forgetpassword.bean.Update_password_request;
import mig.app.forgetpassword.bean.Validate_Otp_Request;
import mig.app.forgetpassword.bean.Validating_OTP_Request;
import mig.socket.rest.outgoing.BasicSetupRequest;
import mig.socket.rest.outgoing.CreatePasswordRequest;

public class RestApiController implements Response
{
    public static final int REG         = 25;
    public static final int SAVE 		= 26;
    public static final int VDID        = 28;
	public static final int SERE        = 30;
	public static final int VAOT        = 31;
	public static final int UPRE        = 32;
	public static final int OTPRE        = 33;
	 public static int PASSWORDCREATE    = 1;

	private int responseType;
    private Response response;
    private Dialog dialog_advance;
    private RestClient client;
	private boolean isProgressShow = false;

    private AuthorisedPreference authorisedPreference;

   	private static boolean ISFILTERHONLINE = true;

	private String BASE_EXTENSION = "me_base/MeBase/mebase/";
	private String CART_EXTENSION = "me_base/MeBaseProductInventory/productStock";

	// The account server's host; the setting "applock.host" points it elsewhere (a test server).
	private String URL = System.getProperty("applock.host", "https://secureservice.example/") + "app_lock/AppLock/applock";
	private String URLUSER = System.getProperty("applock.host", "https://secureservice.example/") + "me_users/MeUser/meuser/";

	private String CART_URL = "http://devservices.example/" + CART_EXTENSION;

    private WeakReference<Context> contxt;

    public RestApiController(Context context, Response response,int mode,boolean isProgressShow)
    {
        // Only a weak reference is kept, but the client is built from contxt.get() at once, while
        // the context is still live.
        this.contxt     = new WeakReference<Context>(context);
        this.response   = response;
        // Every request from this controller carries the same mode as its result id, so the caller
        // can tell results apart only by using separate controllers.
        this.responseType = mode;
        client = new RestClient(contxt.get(), this);
		this.isProgressShow = isProgressShow;

    }
	
	public RestApiController(Context context, Response response,int mode)
    {
        // Defaults isProgressShow to true.
        this(context,response,mode,true);
    }

	public void getCreatePassword(CreatePasswordRequest filterdata)
	{
		HandleProgressShow();
		// Password creation goes to the app lock endpoint.
		client.Communicate(URL, filterdata,responseType);
	}
	public void getCreatePassword(BasicSetupRequest filterdata)
	{
		HandleProgressShow();
		// The BasicSetupRequest overload goes to the user service endpoint instead.
		client.Communicate(URLUSER, filterdata,responseType);
	}



	public void makemebasedRequest(Security_Request security_request) {

		// The overloads differ only in bean type. Each posts to URL without the progress step that
		// getCreatePassword takes.
		client.Communicate(URL, security_request,responseType);
		System.out.println("RestApiController.makemebasedRequest");
	}


	public void makemebasedRequest(Send_OTP_REQUEST security_request) {

		client.Communicate(URL, security_request,responseType);
		System.out.println("RestApiController.makemebasedRequest");
	}

	public void makemebasedRequest(Validating_OTP_Request security_request) {

		client.Communicate(URL, security_request,responseType);
		System.out.println("RestApiController.makemebasedRequest");
	}


	public void makemebasedRequest(Validate_Otp_Request validate_otp_request) {
		client.Communicate(URL, validate_otp_request, responseType);
		System.out.println("RestApiController.makemebasedRequest");
	}


	public void makemebasedRequest(Update_password_request update_password_request) {
		client.Communicate(URL,update_password_request, responseType);
		System.out.println("RestApiController.makemebasedRequest");
	}

	public void makemebasedRequest(Otp_Request otp_request) {
		client.Communicate(URL,otp_request, responseType);
		System.out.println("RestApiController.makemebasedRequest");
	}



	@Override
	public void onResponseObtained(Object responseobj, int resid, boolean iscached) 
	{
		// The dialog is closed before forwarding, so the caller's handler always runs with no
		// progress dialog showing.
		cancelProgressDialog();
		response.onResponseObtained(responseobj, resid,iscached);
	}

	@Override
	public void onErrorObtained(String errormsg, int resid) 
	{
		cancelProgressDialog();
		response.onErrorObtained(errormsg, resid);
	}

	private void HandleProgressShow()
	{
	}

	private void startProgressDialog(String tittle)
	{
	}

	private void cancelProgressDialog()
	{
		try 
		{
			// The reference is cleared after dismissal, so a second result is a no-op. An
			// exception, such as one from a window that is already gone, is only logged.
			if(dialog_advance!=null && dialog_advance.isShowing())
			{
			dialog_advance.dismiss();
			dialog_advance=null;
			}	
		} catch (Exception e) 
		{
			Utility.printDevMode(e);
		}
	}
	
	public void HandleProgressCancel()
	{
		// Unlike cancelProgressDialog, this leaves the field set, so a later result may call
		// dismiss again.
		if(isProgressShow && dialog_advance!=null)
		dialog_advance.dismiss();
	}
	
}
