/*
 * Sends request objects to the auth service through one AuthClient per instance, checking
 * connectivity first and showing a short no-internet toast instead of sending when offline. Each
 * request method hands its object and the constructor's responseType to AuthClient.Communicate,
 * and the client calls back into this object, which forwards the result to the caller's listener
 * and cancels any progress dialog. AUTH_URL, both test-mode flags and the preference object are
 * static, so they are shared by every instance, and each construction may rewrite AUTH_URL.
 * makeLocalGetHostRequest skips the network and answers from a bundled JSON asset.
 */
package com.syrofen.rest;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.R;
import com.syrofen.rest.outgoing.AuthorizationRequest;
import com.syrofen.rest.outgoing.GetEarnHistory;
import com.syrofen.rest.outgoing.GetHostRequest;
import com.syrofen.rest.outgoing.GetRedeemHistory;
import com.syrofen.rest.outgoing.GetServerDateTime;
import com.syrofen.rest.outgoing.TotalCointRequest;
import com.syrofen.rest.outgoing.UpdateAuthorizationRequest;
import com.syrofen.rest.outgoing.UpdateReffrelRequest;
import com.syrofen.rest.outgoing.VersionUpdateRequest;

import java.io.IOException;
import java.io.InputStream;

/**
 * Acts as AuthClient's callback so it can filter results and cancel the dialog before the caller's
 * listener sees them.
 */
public class AuthController implements AuthResponse {

	private AuthResponse response;
	private AuthClient restClient;
	private Context context;
	private ProgressDialog dialog;
	/**
	 * When true, makeGetHostRequest uses the stored "dynamic_link" URL instead of GET_HOST_LIVE.
	 */
	public static boolean isHostTestMode = false;
	public static boolean isServiceTestMode = false;

	public static void setHostMode(boolean isTestMode){
		isHostTestMode =isTestMode;
	}

	public static void setServiceMode(boolean isTestMode){
		isServiceTestMode =isTestMode;
	}

	public static void isSellerApp(boolean isSellerAppmode){

	}


	/**
	 * Passed unchanged to AuthClient with every request this instance sends, so one controller
	 * serves one kind of request.
	 */
	private int responseType;
	public static final String AUTH_EXTENSION = "MasterService/syrofen";
	public static String AUTH_URL = "https://secureservice.example/MasterService/syrofen";

	public static String GET_HOST_LIVE = "https://gethost.example/host_manager/HostName/GetHostName";
	public static String GET_HOST_DEVSERVER = "http://gethost.dev.example/host_manager/HostName/GetHostName";
	public static String GET_HOST_TESTSERVER = "http://alphagethost.test.example/host_manager/HostName/GetHostName";
	public static String GET_HOST_SERVER2 = "http://testgethost.stage.example/host_manager/HostName/GetHostName";
	/**
	 * Static, so each new controller replaces the instance used by every other controller.
	 */
	private static AuthorisedPreference authorisedPreference;
	/**
	 * Request-kind codes that callers pass as responseType; GETHOSTREQ is also the code reported
	 * for local host answers.
	 */
	public final static int VERSION_UPDATE = 6;
	public final static int REDEEM_DETAIL = 4;
	public final static int EARNED_DETAIL = 3;
	public final static int SERVER_DATE_TIME = 7;
	public final static int AUTHORIZATION = 1;
	public final static int GETHOSTREQ = 2;
	public final static int GETCOINS = 5;
	public final static int WATERMARK = 8;
	public final static int GETTOTALCOIN = 9;
	private boolean isProgressShow;

	/**
	 * Same as the four-argument constructor with isProgress set to true.
	 */
	public AuthController(Context mContext, AuthResponse mResponse,
			int responseType) {
		this(mContext, mResponse, responseType, true);
	}
	
	public AuthController(Context context, AuthResponse response,
			int responseType, boolean isProgress) {
		this.context = context;
		this.response = response;
		this.responseType = responseType;
		this.isProgressShow = isProgress;
		restClient = new AuthClient(context, this);
		authorisedPreference = new AuthorisedPreference(context);

		if(authorisedPreference.getString("unifiedkey").length()>2) {
			AUTH_URL = authorisedPreference.getString("unifiedkey") + AuthController.AUTH_EXTENSION;
		}
	}

	public void makeVersionUpdateRequest(
			VersionUpdateRequest versionUpdateRequest) {
		if (isOnline(context))
			restClient.Communicate(AUTH_URL, versionUpdateRequest, responseType);
		else
			displayNoInternet();
	}

	public void makeReffrelStatusUpdateRequest(
			UpdateReffrelRequest reffrelUpdateRequest) {
		if (isOnline(context))
			restClient.Communicate(AUTH_URL, reffrelUpdateRequest, responseType);
		else
			displayNoInternet();
	}

	public void makeAuthorizationRequest(AuthorizationRequest authorization) {
		if (isOnline(context))
			restClient.Communicate(AUTH_URL, authorization, responseType);
		else
			displayNoInternet();
	}

	public void makeServerTimeRequest(
			GetServerDateTime getServerDateTime) {
		if (isOnline(context))
			restClient.Communicate(AUTH_URL, getServerDateTime, responseType);
		else
			displayNoInternet();
	}

	public void getEarnedData(GetEarnHistory historyData) {
		if (isOnline(context))
			restClient.Communicate(AUTH_URL, historyData, responseType);
		else
			displayNoInternet();
	}

	public void getRedeemData(GetRedeemHistory redeemHistory) {
		if (isOnline(context))
			restClient.Communicate(AUTH_URL, redeemHistory, responseType);
		else
			displayNoInternet();
	}

	public void makeAuthorizationUpdateRequest(
			UpdateAuthorizationRequest authorization) {
		if (isOnline(context))
			restClient.Communicate(AUTH_URL, authorization,
					responseType);
		else
			displayNoInternet();
	}

	/**
	 * URL order: the "mego.gethost" system property if set, otherwise the stored dynamic link in
	 * host test mode or GET_HOST_LIVE.
	 */
	public void makeGetHostRequest(GetHostRequest hostRequest) {
		if (isOnline(context)) {
			if(isHostTestMode)
				restClient.Communicate(System.getProperty("mego.gethost", authorisedPreference.getString("dynamic_link")), hostRequest,
						responseType);
				else
				restClient.Communicate(System.getProperty("mego.gethost", GET_HOST_LIVE), hostRequest,
						responseType);
		}else
			displayNoInternet();
	}

	/**
	 * Sends with no connectivity check, so no toast is shown when offline.
	 */
	public void gettotalcoin(TotalCointRequest totalCointRequest) {
			restClient.Communicate(AUTH_URL, totalCointRequest,
					responseType);
	}
	
	public void makeLocalGetHostRequest() {
		// A stored "off_wifi" flag turns Wi-Fi off once and is then cleared, so the next call
		// leaves Wi-Fi alone.
		if(authorisedPreference.getBoolean("off_wifi")){
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);	
			wifiManager.setWifiEnabled(false);	
			authorisedPreference.setBoolean("off_wifi",false);
		}
		
		if (isOnline(context)) {
			// A dynamic link containing "alpha" selects localalpha.json; any other link selects
			// local.json.
			if(authorisedPreference.getString("dynamic_link").contains("alpha")){
				// Calls the listener directly rather than through onResponseObtained, so a null
				// asset result still reaches it and the dialog is untouched.
				response.onResponseObtained(loadJSONFromAsset(context,"localalpha"), GETHOSTREQ, false);
			}else {
				response.onResponseObtained(loadJSONFromAsset(context,"local"), GETHOSTREQ, false);
			}
		}else
			displayNoInternet();

	}





	/**
	 * Reads the whole asset "<filename>.json" as UTF-8 text and returns null if it cannot be
	 * opened or read.
	 */
	private String loadJSONFromAsset(Context co, String filename) {
		String json = null;
		try {
			InputStream is = co.getAssets().open(filename+".json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	@Override
	public void onResponseObtained(Object response, int responseType, boolean mIsCachedData) {
		System.out.println("response obtained i shere " + response);
		// A null result is dropped without a callback, but the dialog is still cancelled.
		if (response != null) // This is to check if REST returned error or
			// some response object
			this.response.onResponseObtained(response, responseType, mIsCachedData);
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		System.out.println("response obtained i shere 2" + errormsg);
		// Errors are forwarded only when a listener was supplied.
		if (response != null)
			this.response.onErrorObtained(errormsg, responseType);
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

	/**
	 * True when the active network is connected or connecting; with no active network it returns
	 * false.
	 */
	public static boolean isOnline(Context ctx) {
		/** Getting the conncetion manager **/
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		boolean status = false;
		/** If connction is present setting the staus to true **/
		if (netInfo != null && netInfo.isConnectedOrConnecting())
			status = true;

		return status;
	}

	private void displayNoInternet() {
		Toast.makeText(context,
				context.getString(R.string.auth_no_internet),
				Toast.LENGTH_SHORT).show();
	}


}
