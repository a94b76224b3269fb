/*
 * Shows AppBrain interstitials and tells the caller when one is finished. The constructor
 * initialises the SDK and preloads an interstitial built with the LEVEL_COMPLETE ad id and the
 * listener below. callInterstitialAd stores the caller's callback, shows the ad and preloads the
 * next one. The listener calls onDone when an ad is dismissed or fails to load, and counts
 * presentations and failures in APPBRAIN_COUNT.
 */
package com.dranemex.admobad;

import android.content.Context;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;

public class AppBrainAds {

    private Context context;
    private EngineHandler.AdsCallBAck adsCallBAck;



    private InterstitialBuilder builder;
    private InterstitialBuilder exitInterstitialBuilder;

    public AppBrainAds(Context context){
        this.context=context;
        AppBrain.initApp(this.context);
        AppBrain.init(this.context);

        // listener is a field initialiser, so it is already set when the constructor body runs and
        // can be passed to the builder here.
        builder = InterstitialBuilder.create()
                .setListener(listener)
                .setAdId(AdId.LEVEL_COMPLETE)
                .preload(this.context);
    }


    /**
     * Replaces the stored callback, so only the latest caller hears of the dismissal; preloading
     * right after show readies the following ad.
     */
    public void callInterstitialAd(final EngineHandler.AdsCallBAck adsCallBAck){
        System.out.println("12345 AppBrainAds.callInterstitialAd");
        this.adsCallBAck=adsCallBAck;

        if (builder != null) {
           builder.show(context);
           builder.preload(context);
        }
        else {
            builder.preload(context);
        }




    }


    /**
     * Uses the same builder but leaves adsCallBAck as it was, so a dismissal here reports to
     * whoever last called callInterstitialAd.
     */
    public void onLevelCompleted() {
        if (!this.builder.maybeShow(this.context)) {

        }
    }


    final InterstitialListener listener = new InterstitialListener(){


        @Override
        public void onPresented() {
            EngineConstant.APPBRAIN_COUNT++;
            System.out.println("AppBrainAds.onPresented "+EngineConstant.APPBRAIN_COUNT);
        }

        @Override
        public void onDismissed(boolean wasClicked) {
            System.out.println("AppBrainAds.onDismissed");

            if (adsCallBAck!=null){
                adsCallBAck.onDone();
            }
        }

        @Override
        public void onAdLoaded() {
            System.out.println("AppBrainAds.onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(InterstitialError error) {
            System.out.println("AppBrainAds.onAdFailedToLoad "+error.toString());
            if (adsCallBAck!=null){
                adsCallBAck.onDone();
            }
            // Failures raise the same counter as presentations.
            EngineConstant.APPBRAIN_COUNT++;
        }

        @Override
        public void onClick() {
            System.out.println("AppBrainAds.onClick");
        }
    };

}
