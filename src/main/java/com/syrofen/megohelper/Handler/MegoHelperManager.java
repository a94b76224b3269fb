package com.syrofen.megohelper.Handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.widget.Toast;

/**
 * Facade over Helpdeskview: every show method forwards to it, and the status methods read flags
 * from MeHelpSharedPref so callers can enable or hide each trigger.
 */
public class MegoHelperManager{
	
	private Context context;
	private MeHelpSharedPref share;
	private Helpdeskview helpdeskview;

	
	/**
	 * Holds this context for the object's lifetime; it is also used for the survey toast.
	 */
	public MegoHelperManager(Context con){
		context = con;
		helpdeskview = new Helpdeskview(context);
		share = MeHelpSharedPref.getInstance(context);
	}
	
	/**
	 * Initializes the help SDK so the configured widgets can be shown.
	 */
	public void initializeSdk(){
		helpdeskview.initializeHelpSdk();
	}
	
	
	/**
	 * Shows the feedback form where the user can submit feedback.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showFeedback() throws MegoHelperException, ActivityNotFoundException {
		 helpdeskview.feedbackPromptView_get();
	}
	
	/**
	 * Shows the help view and its contents.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showHelp() throws MegoHelperException, ActivityNotFoundException {
		 helpdeskview.showHelpview_get();
	}
	
	/**
	 * Shows the FAQ view and its contents.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showFAQ(String faqId) throws MegoHelperException, ActivityNotFoundException {
		 helpdeskview.showFaqView_get(faqId);
	}
	
	/**
	 * Shows the tutorial view and its contents.
	 *  
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showTutorial() throws MegoHelperException, ActivityNotFoundException {
		helpdeskview.showTutorailAccessView_get();
	}
	
	/**
	 * Shows the rating view.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showrating() throws MegoHelperException, ActivityNotFoundException {
		 helpdeskview.showRatingView_get();
	}
	
	/**
	 * Shows the rating view where the user can also give a review.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showratingReview() throws MegoHelperException, ActivityNotFoundException {
		 helpdeskview.showRtView();
	}
	
	/**
	 * Shows the user query view where the user can submit a query.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showUserFaq(String queryTag) throws MegoHelperException, ActivityNotFoundException {
		helpdeskview.showUserQuiery_get(queryTag);
	}
	
	/**
	 * Shows the app entry survey, unless a survey was already submitted.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showUserSurveyAppEntry() throws MegoHelperException, ActivityNotFoundException {
		
		// One submitted-survey flag covers both entry and exit surveys, so submitting either one
		// blocks both. When set, a toast replaces the view and nothing is thrown.
		if (share.getSubmitSurveyStatus()) {
			Toast.makeText(context, "Survey already submited", Toast.LENGTH_LONG).show();
		} else {
			helpdeskview.showSurveyAppEntry();
		}
	}
	
	/**
	 * Shows the app exit survey, unless a survey was already submitted.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showUserSurveyAppExit() throws MegoHelperException, ActivityNotFoundException {
		// Same shared flag as the entry survey check; keep the two in step.
		if (share.getSubmitSurveyStatus()) {
			Toast.makeText(context, "Survey already submited", Toast.LENGTH_LONG).show();
		} else {
			helpdeskview.showSurveyAppExit();
		}
	}
	
	
	/**
	 * Shows all tickets through showAllTicketsForNewUI with the given title; declares the same
	 * exceptions as the other show methods.
	 */
	public void showNewUserQueryAllTickets(String title) throws MegoHelperException, ActivityNotFoundException {
		 helpdeskview.showAllTicketsForNewUI(title);
	}
	
	/**
	 * Shows the fix survey.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showFixSurvey() throws MegoHelperException, ActivityNotFoundException {
		 helpdeskview.showFixSurveyView();
	}
	
	/**
	 * Shows the survey for the advance menu.
	 * 
	 * Exception you need to handle for validation, see
	 * MegoHelperException.NO_DATA and MegoHelperException.NO_INTERNET.
	 *  
	 * @throws ActivityNotFoundException 
	 * @throws MegoHelperException
	 */
	public void showUserSurveyAdMenu() throws MegoHelperException, ActivityNotFoundException {
		 helpdeskview.showSurveyAdMenu();
	}
	
	
	/**
	 * Shows the survey submission history; unlike the entry and exit surveys it does not check the
	 * submitted flag.
	 */
	public void showSurveyAllHistory() throws MegoHelperException, ActivityNotFoundException {
		 System.out.println("MegoHelperManager.showSurveyAllHistory>>>>>1");
		 helpdeskview.showSurveySubmitHistory();
	}
	
	
	
	/**
	 * @return boolean Status Of Global Feautures or module where you can use the Widgets.
	 * 
	 *  For Example
	 *  
	 *  * if(manager.showHelpStatus()){
	 * 			global_trigger_help.setEnabled(true);
	 * 		}
			else{
				global_trigger_help.setEnabled(false);
		   	}
	 */
	
	public boolean showHelpStatus(){
		return  share.getHelpView();
	}
	
	/**
	 * Each status method below returns the stored flag for one widget, read on every call, so it
	 * reflects whatever was last stored.
	 */
	public boolean showFeedBackStatus(){
		return  share.getFeedbackView();
	}
	
	public boolean showTutorialStatus(){
		return  share.getTutorialView();
	}
	
	public boolean showFaqStatus(){
		return  share.getFaqView();
	}
	
	public boolean showRatingStatus(){
		return  share.getRatingView();
	}
	
	
	public boolean showUserQuieryStatus(){
		return  share.getUserQuieryView();
	}
	
	public boolean showSurveyStatus(){
		return  share.getSurveyView();
	}
	
	/**
	 * The redeem and coupon flags have no matching show method in this class.
	 */
	public boolean showRedeemStatus(){
		return  share.getRedeemHistoryView();
	}
	
	public boolean showCupontatus(){
		return  share.getCuponView();
	}
	
	/**
	 * Flag for the advance menu survey opened by showUserSurveyAdMenu.
	 */
	public boolean showMenuSurveyStatus(){
		return  share.getMenuSurveyView();
	}
	
	
}
