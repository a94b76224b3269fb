package com.syrofen.rest;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;

import mig.socket.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the auth SDK's requests through RestClient. The requests carry no @Expose marks, so every
 * field is sent but the Context they keep; a request that names no "action" is sent with its
 * class name as the action, since all of them go to the one AUTH_URL.
 */
public class AuthClient extends RestClient {

	public AuthClient(Context context, AuthResponse response) {
		super(context, response);
	}

	@Override
	protected JSONObject getJsonObject(Object contobj) throws JSONException {
		String json = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes field) {
				return field.getDeclaredClass() == WeakReference.class;
			}

			@Override
			public boolean shouldSkipClass(Class<?> type) {
				return false;
			}
		}).create().toJson(contobj);
		JSONObject jsonObject = new JSONObject(json);
		if (!jsonObject.has("action")) {
			jsonObject.put("action", contobj.getClass().getSimpleName());
		}
		return jsonObject;
	}
}
