package com.dranemex.admobad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.syrofen.megoauth.AuthorisedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Statics;

/** The ads gate: every interstitial request ends in one onDone, whatever the ads config says. */
@RunWith(RobolectricTestRunner.class)
public class EngineHandlerTest {

    private Activity activity;
    private int done;
    private final EngineHandler.AdsCallBAck callback = () -> done++;

    @Before
    public void setUp() {
        Statics.clear(EngineUtillity.class, "engineUtillity");
        Statics.clear(EnginePref.class, "meRegSharedPref");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void config(String network, boolean on) {
        new AuthorisedPreference(activity).setString("ads_config", "{\"configuration\":[{\"addtype\":\"" + network
                + "\",\"status\":" + on + "}],\"showads\":[{\"type\":\"203\",\"addtype\":\"" + network + "\",\"status\":false}]}");
    }

    @Test
    public void noAdIsDueWithoutConfigOrWhenTheNetworkIsOff() {
        EngineHandler.getInstance(activity).callMediaAd("203", callback);
        assertEquals(1, done);
        config("admob", false);
        Statics.clear(EngineUtillity.class, "engineUtillity");
        EngineHandler.getInstance(activity).callMediaAd("203", callback);
        assertEquals(2, done);
    }

    @Test
    public void anAdMobPlaceEndsInOneOnDone() {
        config("admob", true);
        EngineHandler.getInstance(activity).callMediaAd("203", callback);
        ShadowLooper.idleMainLooper();
        assertEquals(1, done);
    }

    @Test
    public void otherNetworksEndInOneOnDone() {
        config("vungle", true);
        EngineHandler.getInstance(activity).callMediaAd("203", callback);
        assertEquals(1, done);
        config("appbrain", true);
        EngineHandler.getInstance(activity).callMediaAd("203", callback);
        ShadowLooper.idleMainLooper();
        assertEquals(2, done);
        config("mopub", true);
        EngineHandler.getInstance(activity).callMediaAd("203", callback);
        ShadowLooper.idleMainLooper();
        assertEquals(3, done);
    }

    @Test
    public void thePurchaseTurnsAdsOff() {
        config("admob", true);
        EnginePref.getInstance(activity).setPurchaseStatus(true);
        FrameLayout banner = new FrameLayout(activity);
        EngineHandler.getInstance(activity).callBannerAd(banner);
        EngineHandler.getInstance(activity).callMediaAd("203", callback);
        assertEquals(1, done);
        assertEquals(0, EngineConstant.ADMOB_COUNT);
    }
}
