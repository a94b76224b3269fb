package com.syrofen.rest;

import android.content.Context;

import com.syrofen.megohelper.socket.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the auth SDK's requests through RestClient. They all go to the one AUTH_URL, so a request
 * that names no "action" is sent with its class name as the action.
 */
public class AuthClient extends RestClient {

	public AuthClient(Context context, AuthResponse response) {
		super(context, response);
	}

	@Override
	protected JSONObject getJsonObject(Object contobj) throws JSONException {
		JSONObject jsonObject = super.getJsonObject(contobj);
		if (!jsonObject.has("action")) {
			jsonObject.put("action", contobj.getClass().getSimpleName());
		}
		return jsonObject;
	}
}
