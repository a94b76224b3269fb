/*
 * Sends an authorization update request to the server through AuthController, after first making
 * sure a MAC address is stored in AuthorisedPreference. If none is stored and the device is not on
 * wifi, it turns wifi on and reads and saves the address. Half a second later it turns wifi back
 * off and sends the request. Responses and errors are only printed.
 */
package com.syrofen.update;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.outgoing.UpdateAuthorizationRequest;

public class Broadcast {


    /**
     * Sets the shared MegoAuthorizer.isUpdateAuth flag before the request is built.
     */
    public void updateAuthorizationRequest(final Context context) {
        MegoAuthorizer.isUpdateAuth = true;
        updateAuthorizationReq(context);
    }

    public void updateAuthorizationReq(final Context context) {

        final AuthorisedPreference authPref = new AuthorisedPreference(context);
        WifiManager wifiManager = null;
        boolean isEnabled = false;
        // Without a known MAC address, switch wifi on briefly so it can be read
        if( (authPref.getString("mac_id").equals("") || authPref.getString("mac_id").equals("02:00:00:00:00:00")) &&
                (!AuthUtility.getConnectionType(context).equals("wifi"))) {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(true);
            isEnabled = true;
            // The address is read right after wifi is switched on. The 500 ms delay comes only
            // before wifi is switched off and the request is sent.
            authPref.setString("mac_id", AuthUtility.getMacAddrMobileData(context));
        }

        final boolean finalIsEnabled = isEnabled;
        final WifiManager finalWifiManager = wifiManager;
        // A Handler built with no arguments uses the calling thread's Looper, so this method must
        // run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (finalIsEnabled)
                    finalWifiManager.setWifiEnabled(false);

                UpdateAuthorizationRequest req = new UpdateAuthorizationRequest(context);
                AuthController controller = new AuthController(context, new AuthResponse() {
                    @Override
                    public void onResponseObtained(Object response, int actionCode, boolean o1) {
                        System.out.println("Broadcast.onResponseObtained");
                    }

                    @Override
                    public void onErrorObtained(String error, int actionCode) {
                        System.out.println("Broadcast.onErrorObtained");
                    }
                }, 102);
                controller.makeAuthorizationUpdateRequest(req);
            }
        }, 500);
    }
}
