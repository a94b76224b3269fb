/*
 * Wraps one MoPub interstitial and one banner for an activity. callInterstitialAd saves the
 * caller's AdsCallBAck, then shows the interstitial if it is ready or starts a load;
 * onInterstitialLoaded shows it, so a load ends in display. The callback's onDone fires when the
 * interstitial fails or is dismissed, which lets the caller carry on. EngineConstant.MOPUB_COUNT
 * goes up on each failure and each shown ad. onDestroy releases both ad views.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.syrofen.megoauth.AuthorisedPreference;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class MopubAds implements MoPubInterstitial.InterstitialAdListener {
    private MoPubInterstitial mInterstitial;
    private AuthorisedPreference preference;
    private Context context;
    private EngineHandler.AdsCallBAck adsCallBAck;
    /**
     * At most one banner is held; callBannerAd destroys the old one before creating a new one.
     */
    private MoPubView moPubView;

    public MopubAds(Activity context, String unitid){
        this.context=context;
        preference=new AuthorisedPreference(context);
        System.out.println("MopubAds.MopubAds "+unitid);
        mInterstitial = new MoPubInterstitial(context, unitid);
        mInterstitial.setInterstitialAdListener(this);
    }

    /**
     * The callback is stored before show or load because the listener methods read it. A later
     * call replaces it, so only the latest caller gets onDone.
     */
    public void callInterstitialAd(EngineHandler.AdsCallBAck adsCallBAck){
        System.out.println("12345 MopubAds.callInterstitialAd ");
        this.adsCallBAck=adsCallBAck;
        if (mInterstitial != null) {
            if (mInterstitial.isReady()){
                mInterstitial.show();
            }
            else {
                loadAd();
            }
        }


    }

    /**
     * Also called directly; any successful load leads to an immediate show through
     * onInterstitialLoaded.
     */
    public void loadAd(){
        if (mInterstitial != null){
            mInterstitial.load();
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        System.out.println("MopubAds.onInterstitialLoaded");
        if(interstitial.isReady()) {
            mInterstitial.show();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        System.out.println("MopubAds.onInterstitialFailed "+errorCode.toString());
        // Failures add to the same counter as shown ads.
        EngineConstant.MOPUB_COUNT++;
        if(adsCallBAck!=null){
            adsCallBAck.onDone();
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // Showing does not call onDone; the caller is released only by dismissal or failure.
        EngineConstant.MOPUB_COUNT++;
        System.out.println("MopubAds.onInterstitialShown "+ EngineConstant.MOPUB_COUNT);

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        System.out.println("MopubAds.onInterstitialClicked");


    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        System.out.println("MopubAds.onInterstitialDismissed");
        if(adsCallBAck!=null){
            adsCallBAck.onDone();
        }
    }
    /**
     * Should be called from the owning activity's teardown; both ad objects are null-checked.
     */
    public void onDestroy(){
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        if(moPubView!=null){
            moPubView.destroy();
        }
    }

    /**
     * The listener is attached after loadAd is called. Before the first load the container keeps
     * whatever it held.
     */
    public void callBannerAd(final FrameLayout container, String unit_id){
        System.out.println("MopubAds.callBannerAd "+unit_id);
        if(moPubView!=null){
            moPubView.destroy();
        }
        moPubView=new MoPubView(context);
        moPubView.setAdUnitId(unit_id); // Ad Unit ID supplied by the caller
        moPubView.loadAd();

        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {

            @Override
            public void onBannerLoaded(MoPubView banner) {
                System.out.println("MopubAds.onBannerLoaded");
                // Replaces the container's contents with the banner and makes it visible. With a
                // null container the banner loads but is never attached. A failed load leaves the
                // container unchanged.
                if (container != null && container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                System.out.println("EngineHandler.onAdLoaded 2 " + String.valueOf(container));
                if (container != null) {
                    container.addView(moPubView);
                }
                System.out.println("EngineHandler.onAdLoaded 3 " + String.valueOf(container));
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                System.out.println("MopubAds.onBannerFailed "+errorCode.toString());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                System.out.println("MopubAds.onBannerClicked" );

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                System.out.println("MopubAds.onBannerExpanded" );

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                System.out.println("MopubAds.onBannerCollapsed" );

            }
        });

    }
}
