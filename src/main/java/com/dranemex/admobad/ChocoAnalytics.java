/*
 * Logs one Firebase select_content event per call, with value as the item id and itemtype as the
 * content type. It also sets the user id from key and a user property named key to value. The
 * Firebase instance is fetched on the first call and kept in a static field. Exceptions inside the
 * try are caught and printed, so they do not reach the caller.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ChocoAnalytics {

    private static FirebaseAnalytics firebaseAnalytics;

    public static void LogEvent(Activity activity,String itemtype,String key,String value){
        System.out.println("ChocoAnalytics.LogEvent check value "+itemtype+"\t\t"+key+"\t\t"+value);
        try {


            System.out.println("ChocoAnalytics.LogEvent check value "+itemtype+"\t\t"+key+"\t\t"+value);

            // Cuts key to its first 35 characters and value to its first 95; a 40-character key
            // keeps characters 0 to 34, and null strings pass through unchanged.
            if (key!=null){
                if (key.length()>=35){
                    String key_str=key.substring(0,35);
                    key=key_str;

                }
            }
            if (value!=null){
                if (value.length()>=95){
                    String value_str=value.substring(0,95);
                    value=value_str;
                }
            }

            if (firebaseAnalytics==null){
                firebaseAnalytics=FirebaseAnalytics.getInstance(activity);
            }

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, value);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE,itemtype);

            if (firebaseAnalytics!=null){
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                // Collection and session settings are applied again on every call: a 20000 ms
                // minimum session and a 500 ms timeout.
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                firebaseAnalytics.setMinimumSessionDuration(20000);
                firebaseAnalytics.setSessionTimeoutDuration(500);
                // String.valueOf turns a null key into the text null for the user id.
                firebaseAnalytics.setUserId(String.valueOf(key));
                firebaseAnalytics.setUserProperty(key,value);
            }


        }catch (Exception e){
            System.out.println("ChocoAnalytics.LogEvent "+e.getMessage());
        }
    }


}
