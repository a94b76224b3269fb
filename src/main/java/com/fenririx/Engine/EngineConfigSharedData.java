package com.fenririx.Engine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's stored configuration (file "engine_config"): the user's e-mail, the feature type
 * sent with the engine's links, the browser's user agent and the app's name.
 */
public class EngineConfigSharedData {

	private final SharedPreferences preferences;

	public EngineConfigSharedData(Context context) {
		preferences = context.getSharedPreferences("engine_config", Context.MODE_PRIVATE);
	}

	public String getEmail() {
		return preferences.getString("email", "");
	}

	public String getFTYPE() {
		return preferences.getString("ftype", "NA");
	}

	public void setUserAgent(String userAgent) {
		preferences.edit().putString("user_agent", userAgent).commit();
	}

	public void setAppName(String appName) {
		preferences.edit().putString("app_name", appName).commit();
	}
}
