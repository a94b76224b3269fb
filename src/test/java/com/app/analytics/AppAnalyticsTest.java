package com.app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenririx.Engine.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Event logging into the queue and the in-app gates' answers. */
@RunWith(RobolectricTestRunner.class)
public class AppAnalyticsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsList.analyticsDatas.clear();
    }

    @Test
    public void eventsAreQueuedByTheAnalyticsSetting() {
        AppConstants.analytics = "3";
        AppAnalytics.sendSingleLogEvent(activity, "Main Menu", "Click", "Gallery");
        assertEquals(2, AnalyticsList.analyticsDatas.size());
        AppAnalytics.sendSingleLogEvent(activity, "Main Menu", "Click", "Gallery");
        assertEquals(3, AnalyticsList.analyticsDatas.size());

        AppConstants.analytics = "2";
        AppAnalytics.sendSingleLogEventNew(activity, "Settings", "Click", "Lock");
        assertEquals(4, AnalyticsList.analyticsDatas.size());

        AnalyticsList.SerailizedArrayList(activity);
        assertEquals(0, AnalyticsList.analyticsDatas.size());
        assertEquals(4, AnalyticsList.dSerailizedArrayList(activity).size());
    }

    @Test
    public void inAppGatesKeepTheirAnswers() {
        final List<Boolean> answers = new ArrayList<>();
        AppAnalytics.getInAppStatus(activity, AppAnalytics.PC_Private_Camera, answers::add);
        AppAnalytics.getInAppStatus(activity, AppAnalytics.REMOVE_ADD_APP_ID, true, answers::add);
        assertEquals("[false, true]", answers.toString());
        assertTrue(AppAnalytics.getIsAllPurchased(activity));
    }
}
