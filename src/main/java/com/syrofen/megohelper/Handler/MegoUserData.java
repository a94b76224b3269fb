/*
 * Keeps per-user prompt bookkeeping in a private SharedPreferences file: a skip count, a maximum
 * number of prompt days and a "cycle#count" string. Theme-color lookups are passed on to
 * AuthorisedPreference. getInstance creates one shared instance, and each setter writes
 * synchronously through commit.
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

import java.lang.ref.WeakReference;

public final class MegoUserData {

	private static MegoUserData meRegSharedPref;
	private static AuthorisedPreference authorisedPreference;
	private final SharedPreferences share;
	private WeakReference<Context> context;
	public static String themeid="theme1";

	MegoUserData(Context cnt) {
		context = new WeakReference<Context>(cnt);
		share = cnt.getSharedPreferences(MEREG_PREF, Context.MODE_PRIVATE);
		authorisedPreference=new AuthorisedPreference(cnt);
	}

	/**
	 * Creates the single instance on first use with that call's context. Later calls reuse it and
	 * only swap the weakly held context, so the preferences file stays bound to the first context.
	 */
	public static MegoUserData getInstance(Context cnt) {
		if (meRegSharedPref == null)
			meRegSharedPref = new MegoUserData(cnt);

		meRegSharedPref.updateContext(cnt);
		return meRegSharedPref;
	}

	private void updateContext(Context cnt) {
		context = new WeakReference<Context>(cnt);
	}

	private boolean setString(String key, String value) {
		final SharedPreferences.Editor ed = share.edit();

		// A null value is stored as "NA", so a later getCycleCount returns "NA" rather than the
		// "0#0" default.
		ed.putString(key, value == null ? "NA" : value);
		boolean status = ed.commit();
		return status;

	}

	private String getStringSecure(String key, String defValue) {

		return getString(key, defValue);

	}

	private boolean setInt(String key, int value) {
		final SharedPreferences.Editor ed = share.edit();
		ed.putInt(key, value);
		boolean status = ed.commit();
		return status;

	}

	private String getString(String key, String defValue) {

		return share.getString(key, defValue);
	}

	private int getInt(String key, int defValue) {

		return share.getInt(key, defValue);
	}

	private static final String KEY_SKIP_COUNT = "skip_count";
	private static final String KEY_REG_CYCLE_COUNT = "reg_cycle_count";

	private static final String MEREG_PREF = "MegoUserReg";

	/** Key for preference maximum prompt days between two consecutive prompts **/
	private static final String KEY_MAX_PROMPT_DAYS = "max_prompt_days";

	/* Skip Status */

	/** call this method to set skip count **/
	public void setSkip_count(int count) {
		setInt(KEY_SKIP_COUNT, count);

	}

	/** call this method to get skip count **/
	public int getSkip_count() {

		return getInt(KEY_SKIP_COUNT, 0);

	}

	public void setCycleCount(String count) {
		setString(KEY_REG_CYCLE_COUNT, count);
	}

	public String getCycleCount() {
		// Two numbers joined by '#': the cycle index, then how many times the prompt was counted
		// in that cycle; the value is "0#0" until first written.
		return getStringSecure(KEY_REG_CYCLE_COUNT, "0#0");
	}

	public void setMaxPromptDays(int count) {
		setInt(KEY_MAX_PROMPT_DAYS, count);
	}

	public int getMaxPromptDays() {
		return getInt(KEY_MAX_PROMPT_DAYS, 0);
	}
	
	public String getThemeColor() {
		return authorisedPreference.getThemeColor();
	}

}
