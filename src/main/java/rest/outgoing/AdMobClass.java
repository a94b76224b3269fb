/*
 * Wraps Google Mobile Ads to show banner, interstitial and native express ads, each gated on a
 * Google Play services availability check. displayAdMobAd builds a request with targeting from
 * SDK_Constants. It then either returns a banner wrapped in a LinearLayout or loads and shows the
 * interstitial, which is held in a static field shared by every instance. getNativeAds runs the
 * same check for native ads, attaches the loaded view to a caller's container and reports through
 * a listener. The host is expected to forward its lifecycle calls so the held views follow it, and
 * interstitial callbacks dismiss the progress dialog and, unless isFirstTime, finish the calling
 * activity.
 */
package rest.outgoing;

import android.app.Activity;
import android.engine.sdk.SDK_Constants;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class AdMobClass {

    /**
     * Two independent, lazily created instances let two screens each hold their own banner and
     * native views; each getter creates its instance on the first call and returns the same one
     * afterwards.
     */
    public static AdMobClass admobObj1 = null;
    public static AdMobClass admobObj2 = null;
    /**
     * Static, so the interstitial and its loaded state are shared by both instances; whichever
     * call set the listener last decides which activity gets finished.
     */
    private static InterstitialAd interstitialAd;
    private AdView adView;
    private NativeExpressAdView nativeAdView;
    Activity mActivity;
    private ProgressDialog progressDialog;

    /**
     * Set true at the start of every native load and cleared by the first onAdLoaded after it, so
     * the view is added to the container once per load rather than on each later refresh.
     */
    private boolean is_first_time = false;

    private void finishActivity2() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public static AdMobClass getInstance1() {
        if (admobObj1 == null) {
            admobObj1 = new AdMobClass();
        }
        return admobObj1;
    }

    public static AdMobClass getInstance2() {
        if (admobObj2 == null) {
            admobObj2 = new AdMobClass();
        }
        return admobObj2;
    }

    /**
     * onResume and onPause affect only the most recent banner held by this instance, not the
     * native view, which has its own pair of methods.
     */
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }


    public void onPause() {

        if (adView != null) {

            adView.pause();
        }
    }


    /**
     * Exceptions from tearing down either view are swallowed so one failing teardown does not stop
     * the other; the static interstitial is left as it is.
     */
    public void onDestroy() {
        if (adView != null) {

            try {
                adView.removeAllViews();
                adView.destroy();

            } catch (Exception e) {

            }

        }

        try {
            if (nativeAdView != null) {
                nativeAdView.removeAllViews();
                nativeAdView.destroy();
                System.out.println("====GP==NativeAdManager pauseNativeAd====");
            }
        } catch (Exception e) {
        }
    }

    //startProgressDialog
    public void initProgressDialog(Context ctx) {


        // Not cancellable by touching outside; it stays up until an interstitial callback or the
        // caller calls dismissProgressDialog.
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();


    }

    //dismissProgress
    public void dismissProgressDialog() {

        // Does nothing if initProgressDialog was never called on this instance.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public LinearLayout displayAdMobAd(boolean IS_BANNER, Activity context, String pid, boolean shouldShowCachefull, boolean isFirstTime) {
        mActivity = context;


        System.out.println("ca-app-pub-0000000000000000/0000000000e" + IS_BANNER);


        if (context != null) {
            AdRequest adRequest;
            // Every result other than SUCCESS only logs and, for an interstitial request that is
            // not the first-time one, finishes the calling activity; banners never finish it. In
            // those cases the method returns null, because only the SUCCESS branch below builds a
            // request.
            int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());

            switch (result) {
                case ConnectionResult.SERVICE_MISSING:

                    System.out.println(">>>>AdMob connectionresult service missing>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    System.out.println(">>>>AdMob connectionresult service version update required>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;

                case ConnectionResult.SERVICE_DISABLED:
                    System.out.println(">>>>AdMob connectionresult service disabled>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;
                case ConnectionResult.SIGN_IN_REQUIRED:
                    System.out.println(">>>>AdMob connectionresult sign in required>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;
                case ConnectionResult.INVALID_ACCOUNT:
                    System.out.println(">>>>AdMob connectionresult invalid account>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;
                case ConnectionResult.RESOLUTION_REQUIRED:
                    System.out.println(">>>>AdMob connectionresult resolution required>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;
                case ConnectionResult.NETWORK_ERROR:
                    System.out.println(">>>>AdMob connectionresult network error>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;

                case ConnectionResult.INTERNAL_ERROR:
                    System.out.println(">>>>AdMob connectionresult internal error>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;


                case ConnectionResult.SERVICE_INVALID:
                    System.out.println(">>>>AdMob connectionresult service invalid>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;


                case ConnectionResult.DEVELOPER_ERROR:
                    System.out.println(">>>>AdMob connectionresult developer error>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;

                case ConnectionResult.LICENSE_CHECK_FAILED:


                    System.out.println(">>>>AdMob connectionresult licence check failed>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;

                case ConnectionResult.SUCCESS:


                    break;

                default:
                    System.out.println(">>>>AdMob connectionresult default case>>>>>>>>");
                    if (!IS_BANNER && !isFirstTime)
                        context.finish();
                    break;


            }


            if (result == ConnectionResult.SUCCESS) {
                String gender_string = SDK_Constants.ADS_GENDER;
                // Maps ADS_GENDER case-insensitively: "MALE" to 1, "FEMALE" to 2, anything else to
                // 0. The value is applied unless ADS_GENDER is "NA", so "other" sends 0 while "NA"
                // sends nothing; ADS_GENDER must not be null or equalsIgnoreCase throws.
                int gender = 0;
                if (gender_string.equalsIgnoreCase("MALE"))
                    gender = 1;
                else if (gender_string.equalsIgnoreCase("FEMALE"))
                    gender = 2;
                AdRequest.Builder builder = new AdRequest.Builder();
                if (!SDK_Constants.ADS_GENDER.equalsIgnoreCase("NA"))
                    builder.setGender(gender);
                // A birthday is added only when ADS_AGE is set; unlike the native path, no
                // location is added here.
                if (SDK_Constants.ADS_AGE != null)
                    builder.setBirthday(SDK_Constants.ADS_AGE);
                adRequest = builder.build();
                // Banners return their layout for the caller to place; the interstitial path falls
                // through to return null, as do a null context and an unavailable service.
                if (IS_BANNER) {
                    return displayBannerAd(context, adRequest, pid);
                } else {
                    System.out.println("Admob display id "+pid);

                    displayInterstitialAd(context.getApplicationContext(), adRequest, context, pid, shouldShowCachefull, isFirstTime);
                }

            }

        }
        return null;
    }

    /**
     * Creates a fresh AdView on each call, replacing the field that onResume, onPause and
     * onDestroy act on. It wraps the view in a horizontally centred vertical LinearLayout and
     * starts loading before returning, so the layout may be added before the ad arrives.
     */
    private LinearLayout displayBannerAd(final Activity context, AdRequest adRequest, String pid) {
        System.out.println("Admob pid=="+pid);
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(pid);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();

                Intent intent = new Intent();
                intent.putExtra("form", "AdMob");
                // Opening the banner sends a "finish_window" broadcast with "form" set to "AdMob"
                // for any registered receiver to act on.
                intent.setAction("finish_window");
                if (context != null)
                    context.sendBroadcast(intent);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println(">>>>>AdMob banner Ad Loaded>>>>>>>");
                System.out.println(">>>>>=======banner issue AdMob banner Ad Loaded>>>>>>>");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println(">>>>>AdMob banner Ad Failed To Load>>>>>>>>>");
                checkLog(errorCode, "Banner");
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                System.out.println(">>>>>AdMob banner Ad Closed>>>>>>>");
            }


            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                System.out.println(">>>>>AdMob banner Ad Left Application>>>>>>>");

            }
        });

        LinearLayout adLinearLayout = new LinearLayout(context);
        adLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        adLinearLayout.setOrientation(LinearLayout.VERTICAL);
        adLinearLayout.addView(adView);
        adView.loadAd(adRequest);
        return adLinearLayout;

    }

    private void displayInterstitialAd(Context context, final AdRequest adRequest, final Activity mactivity, String pid, final boolean shouldShowNonCache, final boolean isFirstTime) {
        System.out.println("Admob display  id server "+pid);
        // The ad unit id is set only when the shared interstitial is first created, so a different
        // pid on a later call is printed but not used.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(pid);

        }
        System.out.println("loadcache is loaded check " + interstitialAd.isLoaded());
        // A loaded ad is shown at once unless this is the first-time call, and if none is loaded a
        // new load starts whose result goes to the listener set below. Example: a cached ad with
        // isFirstTime false shows immediately, while isFirstTime true leaves it cached for a later
        // showInterstialAd.
        if (interstitialAd != null && interstitialAd.isLoaded() && !isFirstTime) {
            showInterstialAd();
        }
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adRequest);
        }

        // The listener is replaced on every call, so callbacks use the flags, request and activity
        // of the latest call.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                System.out.println(">>>>>AdMob interstial Ad Opened>>>>>>>");
                dismissProgressDialog();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println(">>>>>AdMob interstial Ad Loaded>>>>>>>" + shouldShowNonCache);
                // When shouldShowNonCache is true, a freshly loaded ad is shown as soon as it
                // arrives; otherwise it stays loaded for the next call or showInterstialAd.
                if (shouldShowNonCache) {
                    showInterstialAd();
                }
                dismissProgressDialog();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println(">>>>>AdMob interstial Ad Failed To Load>>>>>>>>>");
                checkLog(errorCode, "Interstital");
                dismissProgressDialog();
                // Failing to load, closing and leaving the app all finish the calling activity
                // unless isFirstTime was passed.
                if (!isFirstTime)
                    mactivity.finish();
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                System.out.println(">>>>>AdMob interstial Ad Closed>>>>>>>");
                if (interstitialAd != null) {

                    // Reloading on close keeps an ad ready for the next displayAdMobAd call, which
                    // can then show it at once.
                    interstitialAd.loadAd(adRequest);
                }
                dismissProgressDialog();
                if (!isFirstTime)
                    mactivity.finish();

            }


            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                System.out.println(">>>>>AdMob interstial Ad Left Application>>>>>>>");
                dismissProgressDialog();

                if (!isFirstTime)
                    mactivity.finish();
            }
        });


    }

    /**
     * Does nothing if no interstitial exists yet or it has not finished loading.
     */
    public void showInterstialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            System.out.println(">>>>>AdMob interstial Ad show loaded ad");

            interstitialAd.show();
        }

    }


    public void getNativeAds(Context context, final LinearLayout container, String pid, int ad_height, int width, final EngineCallBacks.ImageDownloadListenerEngine listener) {


        System.out.println(">>>>AdMob inside getNativeAds>>>>>>>>");
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Unlike displayAdMobAd, failures here never finish an activity. Most hide the container,
        // but NETWORK_ERROR, INTERNAL_ERROR, DEVELOPER_ERROR and unlisted results leave its
        // visibility unchanged.
        switch (result) {
            case ConnectionResult.SERVICE_MISSING:
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob connectionresult service missing>>>>>>>>");
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult service version update required>>>>>>>>");
                break;

            case ConnectionResult.SERVICE_DISABLED:
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult service disabled>>>>>>>>");
                break;
            case ConnectionResult.SIGN_IN_REQUIRED:
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult sign in required>>>>>>>>");
                break;
            case ConnectionResult.INVALID_ACCOUNT:
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult invalid account>>>>>>>>");
                break;
            case ConnectionResult.RESOLUTION_REQUIRED:
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult resolution required>>>>>>>>");
                break;
            case ConnectionResult.NETWORK_ERROR:

                System.out.println(">>>>AdMob Native connectionresult network error>>>>>>>>");
                break;

            case ConnectionResult.INTERNAL_ERROR:
                System.out.println(">>>>AdMob Native connectionresult internal error>>>>>>>>");
                break;


            case ConnectionResult.SERVICE_INVALID:
                if (container != null)
                    container.setVisibility(View.GONE);
                System.out.println(">>>>AdMob Native connectionresult service invalid>>>>>>>>");
                break;


            case ConnectionResult.DEVELOPER_ERROR:

                System.out.println(">>>>AdMob Native connectionresult developer error>>>>>>>>");
                break;

            case ConnectionResult.LICENSE_CHECK_FAILED:
                if (container != null)
                    container.setVisibility(View.GONE);

                System.out.println(">>>>AdMob Native connectionresult licence check failed>>>>>>>>");
                break;

            case ConnectionResult.SUCCESS:
                System.out.println(">>>>AdMob Native connectionresult Sucess>>>>>>>>");
                AdRequest adRequest;
                String gender_string = SDK_Constants.ADS_GENDER;
                int gender = 0;
                if (gender_string.equalsIgnoreCase("MALE"))
                    gender = 1;
                else if (gender_string.equalsIgnoreCase("FEMALE"))
                    gender = 2;
                AdRequest.Builder builder = new AdRequest.Builder();
                if (!SDK_Constants.ADS_GENDER.equalsIgnoreCase("NA"))
                    builder.setGender(gender);
                if (SDK_Constants.ADS_AGE != null)
                    builder.setBirthday(SDK_Constants.ADS_AGE);
                // The native request also carries ADS_LOCATION when it is set, which the banner
                // and interstitial requests do not.
                if (SDK_Constants.ADS_LOCATION != null)
                    builder.setLocation(SDK_Constants.ADS_LOCATION);
                adRequest = builder.build();
                loadNativeAd(context, container, pid, adRequest, ad_height, width, listener);

                break;

            default:
                System.out.println(">>>>AdMob Native connectionresult default case>>>>>>>>");
                break;

        }


    }

    private void loadNativeAd(final Context context, final LinearLayout container, String pid, AdRequest adRequest, int ad_height, int width, final EngineCallBacks.ImageDownloadListenerEngine listener) {

        // Any earlier native view is destroyed before it is replaced, so each instance holds only
        // one.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        nativeAdView = new NativeExpressAdView(context);

        is_first_time = true;
        System.out.println(">>>>AdMob inside loadNativeAd>>>>>2222>>>" + pid + "==" + width + "===" + ad_height + "==");

        // Sizes outside 280 to 1200 wide or 132 to 1200 high return without loading; the new view
        // is kept unsized and nothing is added to the container. Example: width 300 and height 100
        // pass the width check and stop at the height check.
        if (width > 1200 || width < 280) {
            return;
        }
        if (ad_height < 132 || ad_height > 1200) {
            return;
        }
        nativeAdView.setAdSize(new AdSize(width, ad_height));

        nativeAdView.setAdUnitId(pid);

        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println(">>>>AdMob Native onAdLoaded>>>>");

                try {
                    // The listener hears of every load, including later refreshes, and its
                    // exceptions are swallowed so they cannot stop the view from being attached.
                    if (listener != null)
                        listener.sucess();
                } catch (Exception e) {
                }
                try {
                    if (is_first_time) {


                        // Existing children are cleared so the container holds only this ad view.
                        if (container != null && container.getChildCount() > 0) {

                            container.removeAllViews();
                        }
                        if (container != null) {
                            container.addView(nativeAdView);
                        }
                        container.setVisibility(View.VISIBLE);
                        is_first_time = false;
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println(">>>>AdMob Native onAdFailedToLoad>>>>" + errorCode);
                checkLog(errorCode, "native");
            }

            @Override
            public void onAdOpened() {
                System.out.println(">>>>AdMob Native onAdOpened>>>>");
                // Opening a native ad sends the same "finish_window" broadcast as the banner does.
                Intent intent = new Intent();
                intent.putExtra("form", "AdMob");
                intent.setAction("finish_window");
                if (context != null)
                    context.sendBroadcast(intent);

            }

            @Override
            public void onAdLeftApplication() {
                System.out.println(">>>>AdMob Native onAdLeftApplication>>>>");
            }

            @Override
            public void onAdClosed() {
                System.out.println(">>>>AdMob Native onAdClosed>>>>");
            }
        });

        nativeAdView.loadAd(adRequest);
    }


    /**
     * Logs only the four listed request error codes, tagged with the ad kind; any other code
     * prints nothing.
     */
    private void checkLog(int errorCode, String com) {

        switch (errorCode) {


            case AdRequest.ERROR_CODE_INTERNAL_ERROR:

                System.out.println(">>>>>>>>>AdMob " + com + " Error Code Internal Error>>>>>>>>");
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:

                System.out.println(">>>>>>>>>AdMob " + com + " Error Code Invalid Request>>>>>>>>");
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                System.out.println(">>>>>>>>>AdMob " + com + " Error Code Network Error>>>>>>>>");
                break;

            case AdRequest.ERROR_CODE_NO_FILL:
                System.out.println(">>>>>>>>>AdMob " + com + " Error Code No Fill>>>>>>>>");
                break;
        }

    }


    /**
     * Pairs with pauseNativeAd for the host's lifecycle; both do nothing until a native load has
     * created the view.
     */
    public void resumeNativeAd() {
        if (nativeAdView != null) {
            nativeAdView.resume();
            System.out.println("====GP==NativeAdManager resumeNativeAd====");
        }
    }

    /**
     * Exceptions from pausing are swallowed here, unlike in resumeNativeAd.
     */
    public void pauseNativeAd() {
        try {
            if (nativeAdView != null) {
                nativeAdView.pause();
                System.out.println("====GP==NativeAdManager pauseNativeAd====");
            }
        } catch (Exception e) {
        }
    }
}
