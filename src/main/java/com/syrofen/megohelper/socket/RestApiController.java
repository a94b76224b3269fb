/*
 * Routes each help-module request either to the network through RestClient or, when that request's
 * online flag is off, straight to a bundled JSON asset handed to the caller's Response as cached
 * data. The constructor fixes the request type used for network calls. It builds the client with
 * this object as its listener and derives two base URLs into static fields shared by every
 * instance. Network results come back through onResponseObtained or onErrorObtained, which forward
 * to the caller's Response and then dismiss any progress dialog. When the device is offline, each
 * request method shows a connection message instead.
 */
package com.syrofen.megohelper.socket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.rest.outgoing.FaqRequest;
import com.syrofen.megohelper.rest.outgoing.FeedbackRequest;
import com.syrofen.megohelper.rest.outgoing.FeedbackSubmition;
import com.syrofen.megohelper.rest.outgoing.HelpRequest;
import com.syrofen.megohelper.rest.outgoing.ModuleHelperDataStatusRequest;
import com.syrofen.megohelper.rest.outgoing.RatingReviewRequest;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.rest.outgoing.SurveySubmitHistoryRequest;
import com.syrofen.megohelper.rest.outgoing.TutorialRequest;
import com.syrofen.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megohelper.userSurvey.SurveyMenuItemRequest;
import com.syrofen.megohelper.userSurvey.SurveyMenuRequest;
import com.syrofen.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Acts as the Response for its own RestClient so it can close the progress dialog after relaying
 * each result.
 */
public class RestApiController implements Response {

	/**
	 * Request-type codes: the one passed to the constructor is sent with every network call, and
	 * the fallback paths use them to pick an asset and to tag the result.
	 */
	public static final int REG_CONFIG = 2;
	public static final int AUTHORIZATION = 1;
	public static final int FEEDBACK = 3;
	public static final int RATINGREVIEW = 4;
	public static final int HELP = 5;
	public static final int FAQ = 6;
	public static final int UPDATE = 7;
	public static final int TUTORIAL = 8;
	public static final int BROADCAST = 9;
	public static final int CHANGE_IP = 11;
	public static final int SUBMIT = 12;
	public static final int REVIEWSUBMIT = 13;
	public static final int CHECK = 14;
	public static final int USER_FAQ = 15;
	public static final int GET_IDSCOMMENT = 16;
	public static final int GET_AllCOMMENT = 17;
	public static final int GET_USER_SURVEY = 18;
	public static final int SUBMIT_COMMENT = 19;
	public static final int GET_USER_MENUSURVEY = 20;
	public static final int SURVEY_SUBMIT_COMMENT = 21;
	public static final int MODULE_SETTING_DATA = 22;
	public static final int STATIC_SURVEY = 23;
	public static final int SURVEY_SUBMIT_HISTORY = 24;

	/**
	 * Per-request switches: true sends over the network, false answers from a bundled asset; all
	 * are set in setAllOnline.
	 */
	private boolean isAuthorizationOnline;
	private boolean isFeedbackOnline;
	private boolean isHelpOnline;
	private boolean isTuotorialOnline;
	private boolean isRatingReviewOnline;
	private boolean isFaqOnline;
	private boolean isSubMitOnline;
	private boolean isSubMitReviewOnline;
	private boolean isBroadcastOnline;
	private boolean isupdateOnline;
	private boolean isGetChannelOnline;
	private boolean ischeck;
	private boolean isUserFaq;
	private boolean isUserFaqAllComments;
	private boolean isUserSubmitComment;
	private boolean isUserSurvey;
	private boolean isUserMenuSurvey;
	private MeHelpSharedPref sharedPref;
	private boolean isSurveySubmitComment;
	private boolean isSurveySubmitHistory;

	private boolean isModuledatastatus;

	private RestClient client;
	private Response response;
	private int responseType;
	/**
	 * Held weakly so the controller does not keep an Activity alive; get() can return null once
	 * the context is collected.
	 */
	private WeakReference<Context> contxt;
	/**
	 * When false, HandleProgressShow and HandleProgressCancel do nothing.
	 */
	private boolean isProgressShow = false;
	private ProgressDialog dialog;
	/**
	 * Static and rewritten by every constructor, so the most recently built controller decides the
	 * base URL for all instances.
	 */
	public static String AUTH_UR_Helper;
	public static String Module_data_URL;

	/**
	 * Appended to the base host: AUTH_UR_Helper serves most requests, and Module_data_URL serves
	 * only the module-status request.
	 */
	public static String AUTH_EXTENSION_Helper = "mego_helper/MegoHelper/megohelper/";
	public static String MASTER_URL_HELPER =  "MasterService/syrofen/";
	public static String AUTH_URL_HELPER =  "https://secureservice.example/";

	/**
	 * Called from the constructor after the client exists. isSurveySubmitHistory and ischeck start
	 * false, so setSurveySubmitHistory answers from its asset unless the flag is changed.
	 */
	public void setAllOnline() {

		isAuthorizationOnline = true;
		isHelpOnline = true;
		isTuotorialOnline = true;
		isFaqOnline = true;
		isBroadcastOnline = true;
		isupdateOnline = true;
		isFeedbackOnline = true;
		isRatingReviewOnline = true;
		isGetChannelOnline = true;
		isSubMitOnline = true;
		isSubMitReviewOnline = true;
		ischeck = false;
		isUserFaq =true;
		isUserSubmitComment =true;
		isUserFaqAllComments =true;
		isUserSurvey =true;
		isUserMenuSurvey =true;
		isSurveySubmitComment =true;
		isModuledatastatus =true;
		isSurveySubmitHistory =false;
	}

	/**
	 * Shows a progress dialog by default.
	 */
	public RestApiController(Context context, Response resp, int request) {
		this(context, resp, request, true);

	}

	private static final String CHANGE_IP_LINK = "http://lookup.example/gethost.php";

	public RestApiController(Context context, Response resp, int request,
			boolean isProgress) {
		contxt = new WeakReference<Context>(context);
		this.response = resp;
		responseType = request;
		this.isProgressShow = isProgress;
		// Registers this controller, not the caller's Response, as the client's listener, so every
		// network reply passes through onResponseObtained or onErrorObtained here.
		client = new RestClient(contxt.get(), this);
		setAllOnline();
		sharedPref = MeHelpSharedPref.getInstance(context);
		
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		
		// A stored key longer than two characters overrides the default host; for example, key
		// "xyz/" yields AUTH_UR_Helper "xyz/mego_helper/MegoHelper/megohelper/" and
		// Module_data_URL "xyz/MasterService/syrofen/".
		if(authorisedPreference.getString("megohelperkey").length() >2){
			AUTH_UR_Helper = authorisedPreference.getString("megohelperkey")+AUTH_EXTENSION_Helper;	
			Module_data_URL = authorisedPreference.getString("megohelperkey")+MASTER_URL_HELPER;
			System.out.println("AUTH_UR_HelperAUTH_UR_Helper"+AUTH_UR_Helper);
		}else{
			
			// With a shorter key, both URLs are built on the built-in AUTH_URL_HELPER host.
			AUTH_UR_Helper = AUTH_URL_HELPER+AUTH_EXTENSION_Helper;
			Module_data_URL = AUTH_URL_HELPER+MASTER_URL_HELPER;
			
		}
	}

	/**
	 * The network call carries the constructor's request type rather than FEEDBACK; only the asset
	 * fallback tags its result FEEDBACK.
	 */
	public void makeFeedBackRequest(FeedbackRequest feedrequest) {
		if (Utility.isOnline(contxt.get())) {

			if (isFeedbackOnline) {
				client.Communicate(AUTH_UR_Helper, feedrequest, responseType);
			} else {
				// The dialog is closed before the synchronous callback, since no network reply
				// will arrive to close it.
				cancelProgressDialog();
				// The asset is chosen by the constructor's request type, and the final true tells
				// the listener the data is cached.
				response.onResponseObtained(loadjsonfromAsset(responseType, feedrequest), FEEDBACK, true);
			}
		} else
			displayError();
	}

	public void makeRatingReviewRequest(RatingReviewRequest ratingrequest) {
		if (Utility.isOnline(contxt.get())) {

			if (isRatingReviewOnline)
				client.Communicate(AUTH_UR_Helper, ratingrequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(responseType, ratingrequest), RATINGREVIEW, true);
			}

		} else
			displayError();
	}

	public void makeHelpRequest(HelpRequest helprequest) {
		if (Utility.isOnline(contxt.get())) {

			if (isHelpOnline)
				client.Communicate(AUTH_UR_Helper, helprequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(responseType, helprequest), HELP, true);
			}

		} else {
			displayError();
		}
	}

	public void makeFaqRequest(FaqRequest faqprequest) {

		if (Utility.isOnline(contxt.get())) {
			if (isFaqOnline)
				client.Communicate(AUTH_UR_Helper, faqprequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(responseType, faqprequest), FAQ, true);
			}

		}

		else {
			displayError();
		}
	}

	public void makeTutorialRequest(TutorialRequest tutorialprequest) {

		if (Utility.isOnline(contxt.get())) {
			if (isTuotorialOnline)
				client.Communicate(AUTH_UR_Helper, tutorialprequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(responseType, tutorialprequest), TUTORIAL, true);
			}
		} else {
			displayError();
		}
	}
	
	/**
	 * Unlike the other requests, this one posts to Module_data_URL.
	 */
	public void makeModuleDataStatusRequest(ModuleHelperDataStatusRequest moduledatarequest) {

		if (Utility.isOnline(contxt.get())) {
			if (isModuledatastatus)
				client.Communicate(Module_data_URL, moduledatarequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(responseType, moduledatarequest), MODULE_SETTING_DATA, true);
			}
		} else {
			displayError();
		}
	}

	public void makeSubmitResponce(FeedbackSubmition submit) {
		if (Utility.isOnline(contxt.get())) {

			if (isSubMitOnline)
				client.Communicate(AUTH_UR_Helper, submit, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(responseType, submit), SUBMIT, true);
			}
		} else {
			displayError();
		}
	}

	public void makeReviewSubmitResponce(ReviewSubmitFeedback submit) {
		if (Utility.isOnline(contxt.get())) {

			if (isSubMitReviewOnline)
				client.Communicate(AUTH_UR_Helper, submit, responseType);
			else {
				cancelProgressDialog();
				// The review fallback reports its result as SUBMIT, the same code
				// makeSubmitResponce uses.
				response.onResponseObtained(loadjsonfromAsset(responseType, submit), SUBMIT, true);
			}
		} else {
			displayError();
		}
	}

	public void makeNewRequest() {

		switch (responseType) {

		case BROADCAST:

			break;
		case UPDATE:

			break;

		}
	}

	/**
	 * Does nothing when progress display is off or no dialog exists, and leaves the field set,
	 * unlike cancelProgressDialog.
	 */
	public void HandleProgressCancel() {
		if (isProgressShow) {
			if (dialog != null)
				dialog.cancel();
		}
	}

	public void HandleProgressShow() {
		if (isProgressShow) {

			// The context must be an Activity when progress display is on, or this cast throws; a
			// collected context skips the dialog.
			Activity activity = (Activity) contxt.get();
			if (activity != null) {
				// The dialog is created on the UI thread, whichever thread calls this.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						startProgressDialog("Loading...");
					}
				});
			}

		}
	}

	/**
	 * Stores the new dialog in the field so the cancel methods can close it later.
	 */
	public void startProgressDialog(String Title) {
		dialog = android.app.ProgressDialog.show(contxt.get(), Title, "");
	}

	// Picks the bundled sample JSON asset that matches the response type
	public String loadjsonfromAsset(int responseTYpe, Object object) {
		System.out.println("RestApiController.loadjsonfromAsset"+responseTYpe);
		String argument = "";

			// Maps the type code to an asset base name; for example, FAQ (6) reads faqdetail.json,
			// and a code with no branch, such as SUBMIT_COMMENT (19), falls back to feedback.json,
			// as do REG_CONFIG and AUTHORIZATION.
			argument = responseTYpe == REG_CONFIG ? loadJSONFromAsset(contxt.get(), "feedback")
					: responseTYpe == AUTHORIZATION ? loadJSONFromAsset(contxt.get(), "feedback")
					: responseTYpe == FEEDBACK ? loadJSONFromAsset(contxt.get(), "feedback")
					: responseTYpe == RATINGREVIEW ? loadJSONFromAsset(contxt.get(), "ratingreview") 
					: responseTYpe == HELP ? loadJSONFromAsset(contxt.get(), "help")
					: responseTYpe == FAQ ? loadJSONFromAsset(contxt.get(), "faqdetail")
					: responseTYpe == UPDATE ? loadJSONFromAsset(contxt.get(), "update") 
					: responseTYpe == TUTORIAL ? loadJSONFromAsset(contxt.get(), "tutorial")
					: responseTYpe == BROADCAST ? loadJSONFromAsset(contxt.get(),"broadcast_Config")  
				    : responseTYpe == USER_FAQ ? loadJSONFromAsset(contxt.get(),"user_faq")
					: responseTYpe == GET_AllCOMMENT ? loadJSONFromAsset(contxt.get(),"get_comment")
					: responseTYpe == GET_USER_SURVEY ? loadJSONFromAsset(contxt.get(),"survey")
					: responseTYpe == STATIC_SURVEY ? loadJSONFromAsset(contxt.get(),"staticsurvey")
					: responseTYpe == SURVEY_SUBMIT_HISTORY ? loadJSONFromAsset(contxt.get(),"surveysubmithistorylist")
					: loadJSONFromAsset(contxt.get(), "feedback");
		
		return argument;
	}

	/**
	 * Reads the asset named FileName plus ".json" into one buffer and decodes it as UTF-8; returns
	 * null if it cannot be opened or read, so fallback callers may receive null.
	 */
	private String loadJSONFromAsset(Context context, String FileName) {

		String json = null;
		System.out.println("<<<checking MainActivity.loadJSONFromAsset() "
				+ FileName);
		try {

			InputStream is = context.getAssets().open(FileName + ".json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");
			System.out.println("<<<checking MainActivity.loadJSONFromAsset() "
					+ json.length() + " ========= " + json);

		} catch (IOException ex) {
			ex.printStackTrace();
			System.out.println("<<<checking MainActivity.loadJSONFromAsset() "
					+ ex);
			return null;

		}
		return json;

	}

	/**
	 * Relays to the caller first and then dismisses the dialog, so the dialog stays up while the
	 * caller handles the data.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCacheData) {
		this.response.onResponseObtained(response, responseType, isCacheData);
		cancelProgressDialog();
	}

	@Override
	public void onErrorObtained(String errormsg, int responsetype) {
		response.onErrorObtained(errormsg, responsetype);
		cancelProgressDialog();
	}

	/**
	 * Needs a live context and an open dialog; clearing the field afterwards makes repeat calls do
	 * nothing.
	 */
	public void cancelProgressDialog() {
		if (contxt.get() != null && dialog != null) {

			dialog.cancel();
			dialog = null;

		}

	}

	/**
	 * Shared offline response for all request methods.
	 */
	private void displayError() {
		Utility.display(contxt.get(),
				"Internet Connection Problem, Please Restart Application");
	}

	/**
	 * The fallback uses SUBMIT_COMMENT for both asset and tag; with no branch for that code, the
	 * asset resolves to feedback.json.
	 */
	public void requestSubmitComments(UserDetailForSub submitcommentJson) {
		if (Utility.isOnline(contxt.get())) {
			if (isUserSubmitComment)
				client.Communicate(AUTH_UR_Helper, submitcommentJson, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(SUBMIT_COMMENT,
						submitcommentJson), SUBMIT_COMMENT, true);
			}
		} else {
			displayError();
		}
	}

	public void requestFetchComments(
			FetchFAQCommentRequest fetchFAQCommentRequest) {
		if (Utility.isOnline(contxt.get())) {
			if (isUserFaqAllComments)
				client.Communicate(AUTH_UR_Helper, fetchFAQCommentRequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(GET_AllCOMMENT,
						fetchFAQCommentRequest), GET_AllCOMMENT, true);
			}
		} else {
			displayError();
		}
	}

	public void requestUserSurvey(SurveyRequest surveyRequest) {
		if (Utility.isOnline(contxt.get())) {
			if (isUserSurvey)
				client.Communicate(AUTH_UR_Helper, surveyRequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(
						GET_USER_SURVEY, surveyRequest), GET_USER_SURVEY,
						true);
			}
		} else {
			displayError();
		}
	}
	
	/**
	 * Shares the isUserSurvey flag with requestUserSurvey and falls back to the same survey asset
	 * and GET_USER_SURVEY tag.
	 */
	public void requestUserMenuItemSurvey(SurveyMenuItemRequest surveyRequest) {
		if (Utility.isOnline(contxt.get())) {
			if (isUserSurvey)
				client.Communicate(AUTH_UR_Helper, surveyRequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(
						GET_USER_SURVEY, surveyRequest), GET_USER_SURVEY,
						true);
			}
		} else {
			displayError();
		}
	}

	public void requestUserMenuSurvey(
			SurveyMenuRequest surveymenuRequest) {
		if (Utility.isOnline(contxt.get())) {
			if (isUserMenuSurvey)
				client.Communicate(AUTH_UR_Helper, surveymenuRequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(
						GET_USER_MENUSURVEY, surveymenuRequest),
						GET_USER_MENUSURVEY, true);
			}
		} else {
			displayError();
		}
	}

	public void requestUserFAQ(UserFAQRequest userFAQRequest) {

		if (Utility.isOnline(contxt.get())) {
			if (isUserFaq)
				client.Communicate(AUTH_UR_Helper, userFAQRequest, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(USER_FAQ,
						userFAQRequest), USER_FAQ, true);
			}
		} else {
			displayError();
		}
	}

	/**
	 * As in requestSubmitComments, the fallback answers with the feedback asset tagged
	 * SUBMIT_COMMENT.
	 */
	public void surveySubmitComments(PostSurveyRequest surveycommentJson) {
		if (Utility.isOnline(contxt.get())) {
			if (isSurveySubmitComment)
				client.Communicate(AUTH_UR_Helper, surveycommentJson, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(SUBMIT_COMMENT,
						surveycommentJson), SUBMIT_COMMENT, true);
			}
		} else {
			displayError();
		}
	}
	
	
	/**
	 * Never uses the network: when online it answers from the asset for the constructor's request
	 * type, tagged STATIC_SURVEY, without closing the progress dialog first; a controller built
	 * with STATIC_SURVEY reads staticsurvey.json.
	 */
	public void makeStaicSurveyRequest(ModuleHelperDataStatusRequest moduledatarequest) {

		if (Utility.isOnline(contxt.get())) {
			response.onResponseObtained(loadjsonfromAsset(responseType, moduledatarequest), STATIC_SURVEY, true);
		} else {
			displayError();
		}
	}
	
	/**
	 * With isSurveySubmitHistory false from setAllOnline, this answers from
	 * surveysubmithistorylist.json tagged SURVEY_SUBMIT_HISTORY.
	 */
	public void setSurveySubmitHistory(SurveySubmitHistoryRequest surveysubmithistory) {

		if (Utility.isOnline(contxt.get())) {
			if (isSurveySubmitHistory)
				client.Communicate(AUTH_UR_Helper, surveysubmithistory, responseType);
			else {
				cancelProgressDialog();
				response.onResponseObtained(loadjsonfromAsset(SURVEY_SUBMIT_HISTORY, surveysubmithistory), SURVEY_SUBMIT_HISTORY, true);
			}
		} else {
			displayError();
		}
	}
}
