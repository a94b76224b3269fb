/*
 * Keeps one shared analytics controller that turns a server settings response into stored
 * preferences and, from those preferences, creates and drives the static event listener used by
 * the event builders. parseResponse writes the enable flag, the destination code and the page and
 * session flags. initAnalytics then reads them back, marks which analytics paths are active, may
 * register the user for segments, and reports an app launch. The listener is created by whichever
 * of initAnalytics, reisterSegmentUser, setAlias or onAppExit needs it first, and getEventListener
 * returns null until then.
 */
package com.syrofen.analytics;

import android.content.Context;

import com.syrofen.analytics.sdk.net.NetHandler;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IUpdateChange;
import com.syrofen.watermark.WatermarkPref;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class MegoAnalytics {
    private static MegoAnalytics megoAnalytics;
    /**
     * Weakly held, so ctx.get() can return null once the caller's context is gone.
     */
    private WeakReference<Context> ctx;
    private WatermarkPref watermarkPref;
    private static EventListener analyticsListener;

    /**
     * The first caller's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static MegoAnalytics getInstance(final Context ctx){
        if (megoAnalytics == null){
            megoAnalytics = new MegoAnalytics(ctx);
        }
        return megoAnalytics;
    }

    private MegoAnalytics(Context context){

        this.ctx =  new WeakReference<Context>(context);
        if(watermarkPref == null){
            watermarkPref = WatermarkPref.getInstance(ctx.get());
        }
        authWork(ctx.get());

    }
    public static EventListener getEventListener(){
        return analyticsListener;
    }
    private void authWork(Context cx){
        // Registered once, when the singleton is built; after that, every user change registers
        // the new user id through reisterSegmentUser.
        AuthMewardUpdater.getInstance().register(new IUpdateChange() {
            @Override
            public void onUserChange(String mewardid, String userid) {
                System.out.println("<<<Checking MegoAnalytics.onUserChange");
                // call for segment user registration
                reisterSegmentUser(userid);
            }
        });
    }

    public void parseResponse(JSONObject response){
         try {
             if(watermarkPref == null){
                 watermarkPref = WatermarkPref.getInstance(ctx.get());
             }
             // Each getter throws if its key is missing. Fields before the missing key are already
             // overwritten, while the ones after it keep their old stored values.
             watermarkPref.setAnalyticsStatus(response.getBoolean("enable"));
             watermarkPref.setAnalyticsDestination(response.getInt("destinaltion"));
             watermarkPref.setPageStatus(response.getBoolean("pagesenable"));
             watermarkPref.setSessionStatus(response.getBoolean("sessionrecoeding"));
         } catch (JSONException e) {
             e.printStackTrace();
         }
    }

    public void initAnalytics(String source){
        System.out.println("======GP==initAnalytics="+source);
        if(watermarkPref.isAnalyticsEnabled()){
            if(analyticsListener == null){
                analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
            }

            // Destination 0 marks only the Mig path, 1 only the segment path, and 2 both. Any
            // other value marks neither, but the launch event is still sent.
            if(watermarkPref.getAnalyticsDestination() == 0){
                watermarkPref.setMigAnalyticsStatus(true);

            }else if(watermarkPref.getAnalyticsDestination() == 1){
                watermarkPref.setSegmentAnalyticsStatus(true);
                initSegmentAnalytics();
            }else if(watermarkPref.getAnalyticsDestination() == 2){
                watermarkPref.setMigAnalyticsStatus(true);
                watermarkPref.setSegmentAnalyticsStatus(true);
                initSegmentAnalytics();
            }
            sendAppLaucnData();
        }
    }

    private void sendAppLaucnData() {
        if(analyticsListener != null){
            analyticsListener.appLaunched();
        }
    }

    private void initSegmentAnalytics() {
        // The AuthorisedPreference token is used only for a user not yet registered; initSegments
        // runs in either case.
        if(!watermarkPref.isSegmentUserRegistered()){
            AuthorisedPreference authorisedPreference = new AuthorisedPreference(ctx.get());
            reisterSegmentUser(authorisedPreference.getTokenKey());
        }
        analyticsListener.initSegments(watermarkPref.isPageEnabled(), watermarkPref.isSessionEnabled());
    }

    private void reisterSegmentUser(String token) {
        if(watermarkPref.isAnalyticsEnabled()){
            if(analyticsListener == null){
                analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
            }
            analyticsListener.registerUser(token);
        }
    }

    public void setAlias(String tokenid){
        if(watermarkPref.isAnalyticsEnabled()){
            if(watermarkPref.isSegmentUserRegistered()){
                if(analyticsListener == null){
                    analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
                }
                analyticsListener.alias(tokenid);
            }
        }
    }
    /**
     * Unlike the other entry points, this one does not check whether analytics is enabled before
     * it creates the listener and reports the exit.
     */
    public void onAppExit(){
        if(analyticsListener == null){
            analyticsListener = NetHandler.getInstance(ctx.get(), watermarkPref);
        }
        analyticsListener.appExit();
    }

}
