package com.syrofen.megohelper.socket;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the SDKs' requests through the app's RestClient. Their fields carry no (or few) @Expose
 * marks, so every field is sent but a Context the request keeps.
 */
public class RestClient extends mig.socket.RestClient {

	public RestClient(Context context, mig.socket.Response response) {
		super(context, response);
	}

	@Override
	protected JSONObject getJsonObject(Object contobj) throws JSONException {
		return new JSONObject(new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes field) {
				return field.getDeclaredClass() == WeakReference.class;
			}

			@Override
			public boolean shouldSkipClass(Class<?> type) {
				return false;
			}
		}).create().toJson(contobj));
	}
}
