package com.dranemex.admobad.RemoveAds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dranemex.admobad.EngineHandler;
import com.dranemex.admobad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The remove-ads screen: billing answers unpaid, so buying starts a purchase and nothing is owned. */
@RunWith(RobolectricTestRunner.class)
public class NoAdsTest {

    @Test
    public void opensAndReportsNotPurchased() {
        No_ADs screen = Robolectric.buildActivity(No_ADs.class).setup().get();
        assertNotNull(screen.getSupportActionBar());
        screen.findViewById(R.id.buy_now).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(EngineHandler.getInstance(screen).purchaseStatus(screen));
    }
}
