/*
 * Wraps Google Mobile Ads for three formats: one interstitial held in static fields, a smart
 * banner, and a native express view, each placed into a caller's FrameLayout once it loads. The
 * two-argument getInstance creates the interstitial and starts its first load. showInterstitial
 * then attaches a listener and either shows the loaded ad or requests another load and reports
 * completion at once. The caller's callback is kept in adsCallBAck1 so listener methods can signal
 * onDone when the ad closes or fails. The banner and native views are loaded by their own methods
 * and follow the host lifecycle through onResume, onPause and onDestroy.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.syrofen.megoauth.AuthorisedPreference;

public class AdmobAds {
    /**
     * Checked by both getInstance overloads; while it is null they construct a new AdmobAds
     * instead of returning a shared one.
     */
    private static AdmobAds admobAds = null;
    /**
     * Static so every AdmobAds instance shares one interstitial and its load state; it is created
     * by the two-argument getInstance and reused from then on.
     */
    private static InterstitialAd mInterstitialAd;
    private AdView adView; //Banner
    private static boolean first;
    /**
     * Set when a banner request starts and cleared after the first load, so later onAdLoaded calls
     * for the same AdView do not add it to the container again.
     */
    private boolean is_first_time_banner=false;
    /**
     * Same once-only role as is_first_time_banner, for the native express view.
     */
    private boolean is_first_time=false;
    private VideoController mVideoController; //native express

    private NativeExpressAdView expressAdView;
    private Context context;
    private AuthorisedPreference preference;

    /**
     * Callback from the latest showInterstitial call; the listener reads this field, not the
     * parameter, so a newer call redirects where onDone goes.
     */
    private EngineHandler.AdsCallBAck adsCallBAck1;

    /**
     * Keeps the context for building banner and native views and creates the AuthorisedPreference
     * from it.
     */
    private AdmobAds(Context con, String inter_unit_id) {
        this.context = con;
        preference = new AuthorisedPreference(con);

    }

    /**
     * Creates the interstitial with inter_unit_id and starts its first load only while
     * mInterstitialAd is null; once it is set, a call with a different id leaves the existing ad
     * unit in place.
     */
    public static AdmobAds getInstance(Context con, String inter_unit_id) {


        if (admobAds == null) {

            if (mInterstitialAd == null) {
                mInterstitialAd = new InterstitialAd(con);
                System.out.println("AdmobAds.AdmobAds "+inter_unit_id);
                mInterstitialAd.setAdUnitId(inter_unit_id);
                callInterstitialAd();
            }

            return new AdmobAds(con, inter_unit_id);
        } else {
            return admobAds;
        }

    }


    /**
     * Never creates the interstitial, so unless the other overload ran first, showInterstitial
     * just calls onDone straight away.
     */
    public static AdmobAds getInstance(Context con) {

        if (admobAds == null) {

            return new AdmobAds(con, null);
        } else
            return admobAds;
    }


    /**
     * Replaces the interstitial's listener on each call, then shows the ad if it is loaded.
     * Otherwise it starts a load for a later call and calls onDone now, so the caller does not
     * wait on an ad that is not ready.
     */
    public void showInterstitial(final EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("AdmobAds.showInterstitial "+mInterstitialAd);

        adsCallBAck1=adsCallBAck;

        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    System.out.println("AdmobAds EngineHandler.onAdClosed Interstitial");


                    // Preloads the next interstitial as soon as one closes, skipping the request
                    // if a load is already running or finished.
                    if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);
                    }

                    // Nulling after onDone keeps one show from releasing the caller twice.
                    if (adsCallBAck1!=null) {
                        adsCallBAck1.onDone();
                        adsCallBAck1 = null;
                    }

                }

                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // The shared counter also rises in onAdOpened, so it counts failed loads as
                    // well as displayed ads.
                    EngineConstant.ADMOB_COUNT++;

                    System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial");
                    if (adsCallBAck1!=null) {
                        adsCallBAck1.onDone();
                    }

                    // Only logs the cause; any other error code produces no message.
                    switch (errorCode) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_INTERNAL_ERROR");
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_INVALID_REQUEST");
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_NETWORK_ERROR");
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_NO_FILL");
                            break;
                    }

                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    System.out.println("AdmobAds EngineHandler.onAdLeftApplication Interstitial");
                }


                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    EngineConstant.ADMOB_COUNT++;
                    System.out.println("AdmobAds EngineHandler.onAdOpened Interstitial " + EngineConstant.ADMOB_COUNT);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    System.out.println("AdmobAds EngineHandler.onAdLoaded Interstitial");
                }
            });
        } else {
            // With no interstitial at all, the caller is released at once.
            if (adsCallBAck1!=null) {
                adsCallBAck1.onDone();
                adsCallBAck1 = null;
            }
        }
        System.out.println("AdmobAds EngineHandler.showInterstitial Interstitial");
        // When not loaded, a load is started for next time and the callback fires now. If
        // mInterstitialAd was null, adsCallBAck1 was already cleared above, so onDone is not
        // repeated.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            callInterstitialAd();
            if (adsCallBAck1!=null) {
                adsCallBAck1.onDone();
                adsCallBAck1 = null;
            }
        }
    }

    /**
     * Static so getInstance can start a load before any AdmobAds exists; the isLoading and
     * isLoaded checks stop repeated calls from stacking requests.
     */
    private static void callInterstitialAd() {
        System.out.println("AdmobAds EngineHandler.callInterstitialAd load");
        if (mInterstitialAd != null && !mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    /**
     * Creates a new AdView on each call and stores it in adView, so the lifecycle methods reach
     * only the latest banner. The view is added to container only when its first ad arrives.
     */
    public void callBannerAd(final FrameLayout container, String unit_id) {
        System.out.println("EngineHandler.callBannerAd unit_id " + unit_id);

        adView = new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Armed before loading so the first onAdLoaded inserts the view.
        is_first_time_banner = true;
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(unit_id);
        adView.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                System.out.println("EngineHandler.onAdClosed Banner");
            }


            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println("EngineHandler.onAdFailedToLoad Banner");
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_INTERNAL_ERROR");
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_INVALID_REQUEST");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_NETWORK_ERROR");
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_NO_FILL");
                        break;
                }
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                System.out.println("EngineHandler.onAdLeftApplication Banner");

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                System.out.println("EngineHandler.onAdOpened Banner");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("EngineHandler.onAdLoaded Banner");
                try {

                    // Clears any earlier child, such as a previous banner, before adding this one,
                    // then drops the flag so later loads leave the container alone.
                    if (is_first_time_banner) {
                        System.out.println("EngineHandler.onAdLoaded 1 "+container);
                        if (container != null && container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                        System.out.println("EngineHandler.onAdLoaded 2 "+container);

                        if (container != null) {
                            container.addView(adView);
                        }
                        System.out.println("EngineHandler.onAdLoaded 3 "+container);
                        container.setVisibility(View.VISIBLE);
                        is_first_time_banner = false;
                        System.out.println("EngineHandler.onAdLoaded 4 "+container);

                    }
                } catch (Exception e) {
                }
            }
        });
        adView.loadAd(adRequest);
    }


    /**
     * These lifecycle calls go to the banner; the native express view is only destroyed here,
     * not paused or resumed.
     */
    public void onResume() {
        if (adView != null)
            adView.resume();
    }

    public void onPause() {
        if (adView != null)
            adView.pause();
    }

    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        if (expressAdView != null)
            expressAdView.destroy();
    }



    /**
     * Builds a native express view and loads it only when the size fits: width 280 to 1200 and
     * height 132 to 1200. For example, 320 by 150 loads, while 250 by 150 leaves the new view
     * unloaded and never added to container.
     */
    public void makeNativeAdExoress(final FrameLayout container, final int ad_width, final int ad_height, int padding,String nativeunit_id) {

        System.out.println("EngineHandler.makeNativeAd1 " + ad_width + "--" + ad_height + "--" + context.getResources().getString(R.string.admob_native_express) + "  " + container);

        expressAdView = new NativeExpressAdView(context);
        is_first_time = true;
        if ((ad_width <= 1200 && ad_width >= 280) && (ad_height >= 132 && ad_height <= 1200)) {


            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float screenWidthInDp = displayMetrics.widthPixels / displayMetrics.density;

            int grid_border = 10;
            int number_of_row = 6;

            int width = (int) screenWidthInDp - grid_border - number_of_row - 2;

            // AdSize takes dp values, so ad_width and ad_height are read as dp, not pixels.
            expressAdView.setAdSize(new AdSize(ad_width, ad_height));
            expressAdView.setAdUnitId(nativeunit_id);

            expressAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    System.out.println("EngineHandler.onAdLoaded native");

                    try {


                        // Same once-only insert as the banner: empty the container, add
                        // expressAdView, make it visible, then clear the flag.
                        if (is_first_time) {
                            if (container != null && container.getChildCount() > 0) {
                                container.removeAllViews();
                            }

                            if (container != null) {
                                container.addView(expressAdView);
                            }
                            container.setVisibility(View.VISIBLE);
                            is_first_time = false;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdClosed() {

                    super.onAdClosed();
                    System.out.println("EngineHandler.onAdClosed native");
                }

                @Override
                public void onAdFailedToLoad(int error_code) {
                    super.onAdFailedToLoad(error_code);
                    System.out.println("EngineHandler.onAdFailedToLoad native" + error_code);
                }
            });


            expressAdView.loadAd(new AdRequest.Builder().build());
        }

    }
}
