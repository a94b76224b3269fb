/*
 * Plays non-rewarded Vungle video ads through the process-wide VunglePub instance, initialised
 * with the given id and this object's event listener. callInterstitialAd saves the caller's
 * AdsCallBAck and requests playback with sound off and auto-rotation. The listener calls onDone
 * when an ad ends or none is available, and adds to EngineConstant.VUNGLE_COUNT in both cases. The
 * lifecycle methods forward to VunglePub and detach the listener.
 */
package com.dranemex.admobad;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class VungleAds  {
    /**
     * Built first in the constructor so it exists before registration with VunglePub.
     */
    private final EventListener eventListener ;
    private Context context;
    private AuthorisedPreference preference;
    private EngineHandler.AdsCallBAck adsCallBAck;

    final  VunglePub vunglePub;

    public VungleAds(Context context, String unitid){
        eventListener = new EventListener() {
            @Override
            public void onAdStart() {
                System.out.println("VungleAds.onAdStart");

                // Called before playing an ad.
            }
            @Override
            public void onAdUnavailable(String reason) {

                System.out.println("VungleAds.onAdUnavailable");

                // An unavailable ad is counted too, and onDone lets the caller carry on without an
                // ad.
                EngineConstant.VUNGLE_COUNT++;
                if(adsCallBAck!=null){
                    adsCallBAck.onDone();
                }
                // Called when there is no ad available in this orientation.
            }

            @Override
            public void onAdEnd(
                    /* if true, user watched ad and is eligible for reward */boolean wasSuccessfulView,
                    /* if true, user clicked the CTA button during the ad */boolean wasCallToActionClicked) {
                // Counted whether or not the user watched to the end.
                EngineConstant.VUNGLE_COUNT++;
                // Called when the user leaves the ad and control is returned to your application.
                System.out.println("VungleAds.onAdEnd "+EngineConstant.VUNGLE_COUNT);
                if(adsCallBAck!=null){
                    adsCallBAck.onDone();
                }

            }

            @Override
            public void onAdPlayableChanged(boolean isAdPlayable) {
                System.out.println("VungleAds.onAdPlayableChanged");

            }
        };

        this.context=context;
        vunglePub= VunglePub.getInstance();
        preference=new AuthorisedPreference(context);
        System.out.println("VungleAds.VungleAds appid "+unitid);
        // Initialisation comes before registering the listener, and both happen before any playAd
        // request.
        vunglePub.init(context,unitid);
        vunglePub.setEventListeners(eventListener);
    }

    /**
     * Playback is requested without checking availability; when nothing can play, onAdUnavailable
     * releases the caller.
     */
    public void callInterstitialAd(EngineHandler.AdsCallBAck adsCallBAck){
        System.out.println("12345 VungleAds.callInterstitialAd 1");
        this.adsCallBAck=adsCallBAck;
        AdConfig overrideConfig = new AdConfig();
        overrideConfig.setIncentivized(false);
        overrideConfig.setSoundEnabled(false);
        overrideConfig.setOrientation(Orientation.autoRotate);
        System.out.println("12345 VungleAds.callInterstitialAd 2");
        vunglePub.playAd(overrideConfig);
        System.out.println("12345 VungleAds.callInterstitialAd 3");
    }

    public void playAd(){
    }



    /**
     * Meant to be called from the host's matching lifecycle callbacks.
     */
    public void onResume(){
        vunglePub.onResume();

    }

    public void onPause(){
        vunglePub.onPause();
    }

    /**
     * Only detaches the listener; the stored callback and the shared VunglePub stay as they are.
     */
    public void onDestroy(){
        vunglePub.removeEventListeners(eventListener);
    }

}
