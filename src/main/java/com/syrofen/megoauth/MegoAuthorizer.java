package com.syrofen.megoauth;

import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.outgoing.AuthorizationRequest;
import com.syrofen.rest.outgoing.GetHostRequest;
import com.syrofen.update.UpdateActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Authorizes the device: the get-host call gives the host of the SDK's services, the
 * authorization call there gives the device's keys, and every key of both replies is kept in
 * AuthorisedPreference. Each registered IAuthorized is then told once, success or failure, and a
 * later registration is told the outcome at once. A reply that asks for an update ("status" "1"
 * with an "androidlink") opens UpdateActivity instead, and the app goes no further.
 */
public class MegoAuthorizer implements AuthResponse {

    public static boolean pickFromString = false;
    public static boolean isUpdateAuth = false;
    public static boolean ISSERVERCLOSED = false;

    private static final int IDLE = 0, RUNNING = 1, AUTHORIZED = 2, FAILED = 3;
    private static int state = IDLE;
    private static String failure;
    private static final List<IAuthorized> listeners = new ArrayList<>();
    private static RequestQueue requestQueue;

    private final Context context;
    private final AuthorisedPreference preference;

    public MegoAuthorizer(Context context) {
        this.context = context;
        preference = new AuthorisedPreference(context);
    }

    public static RequestQueue getVolleyRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public void initializeSdk() {
        if (state == RUNNING) {
            return;
        }
        state = RUNNING;
        if (!AuthController.isOnline(context)) {
            finish(false, "noconnection");
            return;
        }
        new AuthController(context, this, AuthController.GETHOSTREQ).makeGetHostRequest(new GetHostRequest(context));
    }

    public void register(IAuthorized authorized) {
        if (state == AUTHORIZED) {
            authorized.onSucessAuthorization(preference.getMewardId(), preference.getTokenKey(), preference.getInstalledDate());
        } else if (state == FAILED) {
            authorized.onFailureAuthorization(failure);
        } else {
            listeners.add(authorized);
            if (state == IDLE) {
                initializeSdk();
            }
        }
    }

    public void unRegister(IAuthorized authorized) {
        listeners.remove(authorized);
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCached) {
        JSONObject reply;
        try {
            reply = new JSONObject(response.toString());
        } catch (Exception e) {
            finish(false, "unreadable reply");
            return;
        }
        store(reply);
        if (responseType == AuthController.GETHOSTREQ) {
            if (preference.isValidLink(AuthorisedPreference.UNIFIED_KEY)) {
                new AuthController(context, this, AuthController.AUTHORIZATION).makeAuthorizationRequest(new AuthorizationRequest(context));
            } else {
                finish(false, reply.optString(AuthorisedPreference.F_MESSAGE, "no host"));
            }
        } else if (reply.optString(AuthorisedPreference.MEWARD_KEY).length() <= 5) {
            finish(false, reply.optString(AuthorisedPreference.F_MESSAGE, "not authorized"));
        } else if (reply.optString(AuthorisedPreference.F_STATUS).equals("1") && preference.isValidLink(AuthorisedPreference.F_ANDROIDLINK)) {
            state = IDLE;
            context.startActivity(new Intent(context, UpdateActivity.class)
                    .putExtra("link", preference.getString(AuthorisedPreference.F_ANDROIDLINK))
                    .putExtra("message", preference.getString(AuthorisedPreference.F_MESSAGE))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            finish(true, null);
        }
    }

    @Override
    public void onErrorObtained(String errormsg, int responseType) {
        finish(false, errormsg != null ? errormsg : "no reply");
    }

    /**
     * Keeps every key of a reply; objects and arrays (such as "ads_config") as their JSON text.
     * The token goes last, through setTokenKey, so that a new user is passed on with its id.
     */
    private void store(JSONObject reply) {
        Iterator<String> keys = reply.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = reply.opt(key);
            if (value instanceof Boolean) {
                preference.setBoolean(key, (Boolean) value);
            } else if (!key.equals(AuthorisedPreference.TOKEN_KEY)) {
                preference.setString(key, String.valueOf(value));
            }
        }
        if (reply.has(AuthorisedPreference.TOKEN_KEY)) {
            preference.setTokenKey(reply.optString(AuthorisedPreference.TOKEN_KEY));
        }
    }

    private void finish(boolean authorized, String error) {
        state = authorized ? AUTHORIZED : FAILED;
        failure = error;
        List<IAuthorized> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (IAuthorized listener : waiting) {
            register(listener);
        }
    }
}
