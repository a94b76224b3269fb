package com.syrofen.analytics.sdk.net;

import android.app.IntentService;
import android.content.Intent;

import com.syrofen.analytics.sdk.db.DBHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.watermark.WatermarkPref;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Started when the app exits: while the Mig destination is on, sends the events stored in
 * megoanalytics.db as one batch to the analytics host (AuthorisedPreference "megoanalyticskey")
 * and, once it is taken, clears them.
 */
public class MigPayload extends IntentService {

	public MigPayload() {
		super("MigPayload");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		WatermarkPref pref = WatermarkPref.getInstance(this);
		if (!pref.isAnalyticsEnabled() || !pref.isMigAnalyticsEnabled()) {
			return;
		}
		DBHandler dbHandler = DBHandler.getInstance(this);
		JSONObject request = JsonParser.createRequest(dbHandler, pref);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(
					new AuthorisedPreference(this).getString(AuthorisedPreference.MegoAnalytics_KEY) + "MasterService/syrofen").openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				JsonParser.clearAllTables(dbHandler);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
