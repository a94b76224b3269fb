package com.fenririx.Engine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's stored switches (file "engine_pref").
 */
public class Engine_SharedPreference {

	private final SharedPreferences preferences;

	public Engine_SharedPreference(Context context) {
		preferences = context.getSharedPreferences("engine_pref", Context.MODE_PRIVATE);
	}

	/** Where analytics events go, as AppConstants.analytics; "3" (both) until set. */
	public String getAnalytics() {
		return preferences.getString("analytics", "3");
	}

	public boolean getAdsTesting() {
		return preferences.getBoolean("ads_testing", false);
	}

	public void setAdsTesting(boolean testing) {
		preferences.edit().putBoolean("ads_testing", testing).commit();
	}

	public boolean getUserRegistered() {
		return preferences.getBoolean("user_registered", false);
	}

	public void setUserRegistered(boolean registered) {
		preferences.edit().putBoolean("user_registered", registered).commit();
	}
}
