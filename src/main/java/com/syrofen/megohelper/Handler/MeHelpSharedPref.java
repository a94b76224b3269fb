/*
 * Stores the helper's settings and flags in a named preference file obtained from
 * SecurePreference, and exposes them through one shared instance. Each public setter passes to a
 * private typed setter that opens a fresh editor and commits synchronously. Each getter reads with
 * a fixed fallback value. Some string keys are built at call time from a prefix plus a
 * caller-supplied suffix, and setUserObject/getUserObject accept any key. clear and
 * clearNew_helpdata remove values and then dump what remains as text to a file on external
 * storage.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.syrofen.secure.SecurePreference;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Map;

@SuppressLint("NewApi")
public class MeHelpSharedPref extends SecurePreference {
	
	
	/**
	 * Name of the preference file handed to SecurePreference; every key below lives in this one
	 * file.
	 */
	private static final String MEREG_PREF = "MeHelp";

	/**
	 * Created lazily by getInstance and then kept for the life of the process.
	 */
	private static MeHelpSharedPref meRegSharedPref;

	/*
	 * shared variable
	 */
	private static final String KEY_TIMECHANGE = "timechange";
	/**
	 * These strings are what gets persisted, so changing a value strands any data already saved
	 * under the old string.
	 */
	private static final String KEY_DEV_ID = "dev_id";
	private static final String KEY_APP_SECRET = "app_secret";
	private static final String KEY_USER_STATUSCHANGE = "userstatuschange";
	private static final String KEY_CONTENT_ID = "content_feed";
	private static final String KEY_IMAGE_URL = "image_url";
	private static final String KEY_RAT_CYCLE_COUNT = "rete_cycle_count";
	private static final String KEY_RATE_FORGOOGLE = "rete_forgoogle";
	private static final String KEY_TUTORIAL_VIEW = "key_tutorial_view";
	private static final String KEY_ENTER_COUNT = "enter_count";
	private static final String KEY_HELP_VIEW = "key_help_view";
	private static final String KEY_FEEDBACK_VIEW = "key_feedback_view";
	private static final String KEY_FAQ_VIEW = "key_faq_view";
	private static final String KEY_RATING_VIEW = "key_rating_view";
	private static final String KEY_USERQUIERY_VIEW = "key_userquiery_view";
	private static final String KEY_SURVEY_VIEW = "key_survey_view";
	private static final String KEY_REDEEMHIST_VIEW = "key_redeemhistory_view";
	private static final String KEY_CUPON_VIEW = "key_cupon_view";
	private static final String KEY_BOOKING = "key_booking";
	private static final String KEY_SKIP_COUNT = "skip_count";
	private static final String KEY_MEUSER = "meuser";
	private static final String KEY_USERQUERY_ID = "query_id";
	private static final String KEY_TOTAL_REG_COUNT = "total_reg_count";
	private static final String KEY_MENU_SURVEY = "key_menu_survey"; 
	private static final String KEY_CART = "key_cart"; 
	private static final String KEY_NEARVIEW = "key_view"; 
	private static final String KEY_MENU_SURVEY_SUBMIT_STATUS = "menu_survey_submit_status"; 
	private static final String KEY_BLOG = "blog";
	private static final String KEY_SURVEY_SUBMIT_STATUS = "survey_submit_status";
	private static final String KEY_AGENT = "agent";
	private static final String KEY_EVENTSURVEY_STATUS = "eventopensurvey";
	private static final String KEY_EMAIL_ID = "email_id";
	private static final String KEY_Toturial = "toturial";
	private static final String KEY_MEBASE_CONFIG_VERSION = "helper_configuration_version_key";
	
	/**
	 * Preferences handle taken from SecurePreference; every read and write in this class goes
	 * through it.
	 */
	private SharedPreferences share;
	private SharedPreferences.Editor editor;

	/**
	 * Creates the instance on the first call only, so the Context from that first call is the one
	 * kept and later Context arguments are ignored.
	 */
	public  static MeHelpSharedPref getInstance(Context cnt){
		if(meRegSharedPref == null)
			meRegSharedPref = new MeHelpSharedPref(cnt);

		return meRegSharedPref;
	}
	private MeHelpSharedPref(Context cnt) {
		super(cnt,MEREG_PREF);
		share = super.getPrefrence();
		editor = super.getEditor();

	}
	/**
	 * Commits synchronously and returns commit's result, which is true when the value was written;
	 * setDevId and setAppSecret pass it on to their callers. A null value removes the key, as
	 * SharedPreferences.Editor.putString documents.
	 */
	private boolean setString(String key, String value) {
		SharedPreferences.Editor ed = share.edit();
		ed.putString(key, value);
		boolean status = ed.commit();
		return status;
	}
	/**
	 * Same synchronous commit as setString, but the commit result is dropped.
	 */
	private void setBoolean(String key, boolean value) {
		SharedPreferences.Editor ed = share.edit();
		ed.putBoolean(key, value);
		ed.commit();
	}
	private void setInt(String key, int value) {
		SharedPreferences.Editor ed = share.edit();
		ed.putInt(key, value);
		ed.commit();
	}

	/**
	 * Like setString, returns whether the commit succeeded.
	 */
	private boolean setLong(String key, long value) {
		SharedPreferences.Editor ed = share.edit();
		ed.putLong(key, value);
		boolean status=ed.commit();
		return status;
	}
	private long getLong(String key, long defValue) {
		return share.getLong(key, defValue);
	}
	/**
	 * The getters return defValue when the key is absent; a key stored with a different type makes
	 * the typed getter throw ClassCastException.
	 */
	private String getString(String key, String defValue) {
		return share.getString(key, defValue);
	}
	private boolean getBoolean(String key, boolean defValue) {
		return share.getBoolean(key, defValue);
	}
	private int getInt(String key, int defValue) {
		return share.getInt(key, defValue);
	}
	public String getQuiryId(){
		// Falls back to "NA" in capitals, while the email, content, image, tutorial and version
		// getters fall back to lowercase "na"; test for the default case-insensitively.
		return getString(KEY_USERQUERY_ID, "NA");
	}
	public void setQuiryId(String meward_id) {
		setString(KEY_USERQUERY_ID, meward_id);
	}
	public void setSkip_count(int count){
		setInt(KEY_SKIP_COUNT, count);
	}	
	public int getSkip_count(){
		return getInt(KEY_SKIP_COUNT, 0);
	}
	public int getTotalReg_Count(){
		return getInt(KEY_TOTAL_REG_COUNT, 0);
	}
	public void setTotalReg_count(int count){
		setInt(KEY_TOTAL_REG_COUNT, count);
	}
	/**
	 * Default "0#0" holds two parts joined by '#', so a caller splitting on '#' gets two "0" parts
	 * when nothing was stored.
	 */
	public String getEnter_count(){
		return getString(KEY_ENTER_COUNT, "0#0");
	}	
	public void setEnter_count(String count){
		setString(KEY_ENTER_COUNT, count);
	}
	public boolean setDevId(String info) {
		return setString(KEY_DEV_ID, info);
	}
	public String getDevId() {
		return getString(KEY_DEV_ID, "NA");
	}
	public boolean setAppSecret(String info) {
		return setString(KEY_APP_SECRET, info);
	}
	public String getAppSecret() {
		return getString(KEY_APP_SECRET, "NA");
	}

	/**
	 * Writes under any caller-chosen key, sharing the file with the fixed keys above;
	 * MeHelperCustomDialog reads the "Userquiery" entry stored this way.
	 */
	public void setUserObject(String key, String userObject) {
		setString(key,userObject);
	}
	/**
	 * Returns "NA" for an absent key, including one removed by storing null through setUserObject.
	 */
	public String getUserObject(String key) {
		return getString(key,"NA");
	} 
	/**
	 * Overwrites a file named MySharedMevo in the external storage root with one "key: value" line
	 * per stored entry, in the map's iteration order. Any exception, such as missing storage
	 * permission, is swallowed, so the dump can fail without notice.
	 */
	public static void writetoSD(SharedPreferences prefs) {
		File myPath = new File(Environment.getExternalStorageDirectory().toString());
		File myFile = new File(myPath, "MySharedMevo");
		try {
			FileWriter fw = new FileWriter(myFile);
			PrintWriter pw = new PrintWriter(fw);

			Map<String,?> prefsMap = prefs.getAll();
			for(Map.Entry<String,?> entry : prefsMap.entrySet()){
				pw.println(entry.getKey() + ": " +entry.getValue().toString());
			}

			pw.close();
			fw.close();
		} catch (Exception e) {}
	}

	/**
	 * apply updates the in-memory map at once and persists in the background, so the writetoSD
	 * call that follows already sees an empty map and writes an empty file.
	 */
	public void clear(){
		SharedPreferences.Editor ed = share.edit();
		ed.clear();
		ed.apply();
		writetoSD(share);
	}
	public void set_Email_id(String email_id_feed){
		setString(KEY_EMAIL_ID, email_id_feed);
	}
	public String get_Email_id(){
		return	getString(KEY_EMAIL_ID, "na");
	}
	public void set_content(String content_feed){
		setString(KEY_CONTENT_ID, content_feed);
	}
	public String get_content(){
		return	getString(KEY_CONTENT_ID, "na");
	}
	public void set_image_url(String image_url_feed){
		setString(KEY_IMAGE_URL, image_url_feed);
	}
	public String get_imageurl(){
		return	getString(KEY_IMAGE_URL, "na");
	}
	/**
	 * Stored with the same two-part '#' format as the enter count, defaulting to "0#0".
	 */
	public void setCycleCount(String count){
		setString(KEY_RAT_CYCLE_COUNT, count);
	}	
	public String getCycleCount(){
		return getString(KEY_RAT_CYCLE_COUNT, "0#0");
	}	

	public void setObject_helper_versionkey(String userObject1) {
		setString(KEY_MEBASE_CONFIG_VERSION,userObject1);
	} 

	public String getObject_helper_versionkey(){
		return	getString(KEY_MEBASE_CONFIG_VERSION, "na");
	}
	/**
	 * Passing null to setUserObject removes each of these keys, so later getUserObject calls for
	 * them return "NA"; the tutorial check is set to the literal "na" instead. The dump afterwards
	 * records what is left.
	 */
	public void clearNew_helpdata() {
		setUserObject("Help", null);
		setUserObject("FeedBack", null);
		setUserObject("Faq", null);
		setUserObject("review", null);
		setUserObject("Tutorial", null);
		setUserObject("Userquiery", null);
		setUserObject("UserSurvey", null);
		setUserObject("UserSurveyMenu", null);
		set_Tutorial_chech("na");
		writetoSD(share);
	}
	public void set_Tutorial_chech(String content_feed){
		setString(KEY_Toturial, content_feed);
	}
	public String get_Tutorial_chech(){
		return	getString(KEY_Toturial, "na");
	}

	public void setRateCountFromgoogled(boolean status){
		setBoolean(KEY_RATE_FORGOOGLE, status);
	}
	public boolean getRateCountFromgoogled(){
		return getBoolean(KEY_RATE_FORGOOGLE, false);
	}
	public void setTutorialView(boolean status){
		setBoolean(KEY_TUTORIAL_VIEW, status);
	}
	public boolean getTutorialView(){
		return getBoolean(KEY_TUTORIAL_VIEW, false);
	}
	public void setHelpView(boolean status){
		setBoolean(KEY_HELP_VIEW, status);
	}
	public boolean getHelpView(){
		return getBoolean(KEY_HELP_VIEW, false);
	}
	public void setFeedbackView(boolean status){
		setBoolean(KEY_FEEDBACK_VIEW, status);
	}
	public boolean getFeedbackView(){
		return getBoolean(KEY_FEEDBACK_VIEW, false);
	}
	public void setFaqView(boolean status){
		setBoolean(KEY_FAQ_VIEW, status);
	}
	public boolean getFaqView(){
		return getBoolean(KEY_FAQ_VIEW, false);
	}
	public void setRatingView(boolean status){
		setBoolean(KEY_RATING_VIEW, status);
	}
	public boolean getRatingView(){
		return getBoolean(KEY_RATING_VIEW, false);
	}
	public void setUserQuieryView(boolean status){
		setBoolean(KEY_USERQUIERY_VIEW, status);
	}
	public boolean getUserQuieryView(){
		return getBoolean(KEY_USERQUIERY_VIEW, false);
	}
	public void setSurveyView(boolean status){
		setBoolean(KEY_SURVEY_VIEW, status);
	}
	public boolean getSurveyView(){
		return getBoolean(KEY_SURVEY_VIEW, false);
	}
	public void setRedeemHistoryView(boolean status){
		setBoolean(KEY_REDEEMHIST_VIEW, status);
	}
	public boolean getRedeemHistoryView(){
		return getBoolean(KEY_REDEEMHIST_VIEW, false);
	}
	public void setCuponView(boolean status){
		setBoolean(KEY_CUPON_VIEW, status);
	}
	public boolean getCuponView(){
		return getBoolean(KEY_CUPON_VIEW, false);
	}
	public void setbookingView(boolean status){
		setBoolean(KEY_BOOKING, status);
	}
	public boolean getbookingView(){
		return getBoolean(KEY_BOOKING, false);
	}
	public void setMenuSurveyView(boolean status){
		setBoolean(KEY_MENU_SURVEY, status);
	}
	public boolean getMenuSurveyView(){
		return getBoolean(KEY_MENU_SURVEY, false);
	}
	public void setInventoryView(boolean status){
		setBoolean(KEY_CART, status);
	}
	public boolean getInventoryView(){
		return getBoolean(KEY_CART, false);
	}
	public void setNearView(boolean status){
		setBoolean(KEY_NEARVIEW, status);
	}
	public boolean getNearView(){
		return getBoolean(KEY_NEARVIEW, false);
	}
	/**
	 * Int status that reads as 0 until first set.
	 */
	public void setMenuSurveySubmitStatus(int status){
		setInt(KEY_MENU_SURVEY_SUBMIT_STATUS, status);
	}
	public int getMenuSurveySubmitStatus(){
		return getInt(KEY_MENU_SURVEY_SUBMIT_STATUS, 0);
	}
	public void setSurveySubmitStatus(int status){
		setInt(KEY_SURVEY_SUBMIT_STATUS, status);
	}
	public int getSurveySubmitStatus(){
		return getInt(KEY_SURVEY_SUBMIT_STATUS, 0);
	}
	public void setBlogStatus(boolean status){
		setBoolean(KEY_BLOG, status);
	}
	public boolean getBlogStatus(){
		return getBoolean(KEY_BLOG, false);
	}
	public void setMeUserStatus(boolean status){
		setBoolean(KEY_MEUSER, status);
	}
	public boolean getMeUserStatuss(){
		return getBoolean(KEY_MEUSER, false);
	}
	/**
	 * The key is the prefix plus position, e.g. position "3" gives "userstatuschange3", so each
	 * position has its own entry; reads must pass the same position string.
	 */
	public void setTimeChangeStatus(String status,String position){	
		setString(KEY_USER_STATUSCHANGE+position, status);
	}
	public String getTimeChangeStatus(String position){
		return	getString(KEY_USER_STATUSCHANGE+position, "NA");
	}
	/**
	 * Same per-position scheme with the prefix "timechange", e.g. "timechange3", kept apart from
	 * the userstatuschange entries.
	 */
	public void setChengeTimeStatus(String status,String position){	
		setString(KEY_TIMECHANGE+position, status);
	}
	public String getChengeTimeStatus(String position){
		return	getString(KEY_TIMECHANGE+position, "NA");
	}
	public void setAgentStatus(boolean status){
		setBoolean(KEY_AGENT, status);
	}
	public boolean getAgentStatuss(){
		return getBoolean(KEY_AGENT, false);
	}
	public void setEventSurveyOpenSatus(boolean status){
		setBoolean(KEY_EVENTSURVEY_STATUS, status);
	}
	public boolean getEventSurveyOpenSatus(){
		return getBoolean(KEY_EVENTSURVEY_STATUS, false);
	}
	/**
	 * Uses the literal key "Survysubmit", distinct from KEY_SURVEY_SUBMIT_STATUS, which holds an
	 * int; they must stay separate because a boolean read of an int entry throws.
	 */
	public void setSubmitSurveyStatus(boolean status){
		setBoolean("Survysubmit", status);
	}
	public boolean getSubmitSurveyStatus(){
		return getBoolean("Survysubmit", false);
	}
}
