package com.dranemex.admobad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.Locale;

import rest.AdCategoryBean;

/**
 * The ads gate of the app. No ad shows once the remove-ads purchase is made (EnginePref), and
 * each ad must be turned on by the ads config (EngineUtillity): an interstitial by its place code
 * ("101", "201", "203", ...) and the network that serves it, a banner or a native ad (AdMob)
 * by AdMob's entry. callMediaAd ends in exactly one onDone of its callback: at once when no ad is due,
 * otherwise when the network's ad fails, is unavailable or is closed.
 */
public class EngineHandler {

    public interface AdsCallBAck {
        void onDone();
    }

    private static EngineHandler engineHandler;
    private Context context;

    public static EngineHandler getInstance(Context context) {
        if (engineHandler == null) {
            engineHandler = new EngineHandler();
        }
        engineHandler.context = context;
        return engineHandler;
    }

    public boolean purchaseStatus(Context context) {
        return EnginePref.getInstance(context).getPurchaseStatus();
    }

    public void callMediaAd(String code, final AdsCallBAck adsCallBAck) {
        AdsCallBAck once = new AdsCallBAck() {
            private boolean done;

            @Override
            public void onDone() {
                if (!done) {
                    done = true;
                    adsCallBAck.onDone();
                }
            }
        };
        try {
            AdCategoryBean place = purchaseStatus(context) ? null : EngineUtillity.getInstance(context).showAd(code);
            String network = place == null ? "" : place.addtype.toLowerCase(Locale.US);
            if (network.equals("admob")) {
                AdmobAds.getInstance(context, context.getString(R.string.admob_interstitial)).showInterstitial(once);
            } else if (network.equals("mopub") && context instanceof Activity) {
                new MopubAds((Activity) context, context.getString(R.string.mopub_interstitial)).callInterstitialAd(once);
            } else if (network.equals("vungle")) {
                new VungleAds(context, context.getString(R.string.vungle_app_id)).callInterstitialAd(once);
            } else if (network.equals("appbrain")) {
                new AppBrainAds(context).callInterstitialAd(once);
            } else {
                once.onDone();
            }
        } catch (Exception e) {
            e.printStackTrace();
            once.onDone();
        }
    }

    public void callBannerAd(FrameLayout banner) {
        try {
            if (!purchaseStatus(context) && EngineUtillity.getInstance(context).fetchConfig("admob")) {
                AdmobAds.getInstance(context).callBannerAd(banner, context.getString(R.string.admob_banner));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void makeNativeAdExoress(FrameLayout container, int width, int height, int padding) {
        try {
            if (!purchaseStatus(context) && EngineUtillity.getInstance(context).fetchConfig("admob")) {
                AdmobAds.getInstance(context).makeNativeAdExoress(container, width, height, padding, context.getString(R.string.admob_native_express));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
