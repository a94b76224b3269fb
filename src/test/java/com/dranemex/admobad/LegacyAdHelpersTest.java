package com.dranemex.admobad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import adapter.NativeAdAdapter;
import rest.outgoing.AdMobClass;

/** The Firebase event helper, the legacy AdMob helper and the native ad adapter. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAdHelpersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void chocoAnalyticsLogsTheEventCut() {
        String key = "a_key_that_is_longer_than_thirty_five_chars";
        ChocoAnalytics.LogEvent(activity, "screen", key, "Main Menu");
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        assertTrue(logged, logged.contains("item_id=Main Menu"));
        assertTrue(logged, logged.contains("content_type=screen"));
        assertTrue(logged, logged.contains("property " + key.substring(0, 35) + "=Main Menu"));
    }

    @Test
    public void adMobClassGivesNoAdWithoutPlayServices() {
        assertNull(AdMobClass.getInstance1().displayAdMobAd(true, activity, "unit", false, false));
        AdMobClass.getInstance2().displayAdMobAd(false, activity, "unit", false, false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdAdapterPutsAnAdInEveryFourthRow() {
        NativeAdAdapter adapter = new NativeAdAdapter(activity, new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)), "photos");
        assertEquals(1, adapter.getItemViewType(3));
        assertEquals(1, adapter.getItemViewType(7));
        assertEquals(2, adapter.getItemViewType(4));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        assertNotNull(((NativeAdAdapter.ViewHolderText) holder).ad_frame);
        // the other rows get a holder too, or the list throws
        assertNotNull(adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(4)));
    }
}
