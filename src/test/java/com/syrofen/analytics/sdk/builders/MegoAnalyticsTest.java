package com.syrofen.analytics.sdk.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.analytics.sdk.db.DBHandler;
import com.syrofen.analytics.sdk.net.MigPayload;
import com.syrofen.analytics.sdk.net.NetHandler;
import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.watermark.WatermarkPref;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Statics;
import testsupport.Stub;
import testsupport.WithStub;

/** The analytics SDK started as a host app does, its events kept in megoanalytics.db and uploaded on exit. */
@RunWith(RobolectricTestRunner.class)
public class MegoAnalyticsTest extends WithStub {

    private Application app;

    @Before
    public void authorize() {
        Statics.clear(MegoAnalytics.class, "megoAnalytics", "analyticsListener");
        Statics.clear(NetHandler.class, "netHandler");
        Statics.clear(DBHandler.class, "dbHandler");
        Statics.clear(WatermarkPref.class, "pref", "preferences");
        Statics.clear(AuthMewardUpdater.class, "updater");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Stub.Answer answer = new Stub.Answer();
        Stub.authorize(app, answer);
        Stub.await(() -> answer.calls > 0);
    }

    /** The analytics settings a host app hands to the SDK, then its start. */
    private MegoAnalytics started(boolean enable, int destination) throws Exception {
        MegoAnalytics analytics = MegoAnalytics.getInstance(app);
        analytics.parseResponse(new JSONObject().put("enable", enable).put("destinaltion", destination)
                .put("pagesenable", true).put("sessionrecoeding", true));
        analytics.initAnalytics("launcher");
        return analytics;
    }

    /** The app's exit: the upload service it starts, run. */
    private void exit(MegoAnalytics analytics) {
        analytics.onAppExit();
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(MigPayload.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildIntentService(MigPayload.class, upload).create().handleIntent();
    }

    private String received() throws Exception {
        return stub.kept("analytics");
    }

    @Test
    public void trackedEventsAreKeptAndUploadedOnExit() throws Exception {
        MegoAnalytics analytics = started(true, 2);
        new MeUserBuilder().setRegStatus("registered").setFirstName("Ann").build();
        new ProductSearchBuilder().setQuery("pin lock").build();
        new CartViewBuilder().setProductList("theme-7").setProductList("theme-9").setPrice("60").build();
        DBHandler db = DBHandler.getInstance(app);
        assertEquals("Ann", db.fetchUserAppRow().F_Name);
        assertEquals("[pin lock]", db.fetchProductSearchRows().toString());

        exit(analytics);
        String held = received();
        assertTrue(held, held.contains("{\"query\":\"pin lock\"}"));
        assertTrue(held, held.contains("\"price\":\"60\",\"products\":[{\"productCubeId\":\"theme-7\"},{\"productCubeId\":\"theme-9\"}]"));
        assertTrue(db.fetchProductSearchRows().isEmpty());
        assertTrue(db.fetchViewCartRows().isEmpty());
    }

    @Test
    public void eachRemovalGoesOutUnderItsOwnEventAndOnlyOnce() throws Exception {
        MegoAnalytics analytics = started(true, 0);
        MegoAnalytics.getEventListener().removeFromCart("1", "Themes", "Blue", null, null, null, null, null, null, null);
        MegoAnalytics.getEventListener().removeFromWishList("2", "Themes", "Red", null, null, null, null, null, null, null);
        MegoAnalytics.getEventListener().wishList("3", "Green", null, null, null, null, null);
        exit(analytics);
        String first = received();
        assertTrue(first, first.contains("\"event\":\"Product Removed from Wishlist\",\"event_id\":8,\"properties\":[{\"categoryId\":\"2\""));
        assertTrue(first, first.contains("\"event\":\"Product Removed from the cart\",\"event_id\":5,\"properties\":[{\"categoryId\":\"1\""));

        exit(analytics);
        String both = received();
        assertEquals(first.split("\"Blue\"", -1).length, both.split("\"Blue\"", -1).length);
        assertEquals(first.split("\"Red\"", -1).length, both.split("\"Red\"", -1).length);
        assertEquals(first.split("\"Green\"", -1).length, both.split("\"Green\"", -1).length);
    }

    @Test
    public void turnedOffNothingIsKeptOrSent() throws Exception {
        MegoAnalytics analytics = started(true, 0);
        analytics.parseResponse(new JSONObject().put("enable", false).put("destinaltion", 0)
                .put("pagesenable", true).put("sessionrecoeding", true));
        new ProductSearchBuilder().setQuery("calculator").build();
        assertTrue(DBHandler.getInstance(app).fetchProductSearchRows().isEmpty());
        String before = received();
        exit(analytics);
        assertEquals(before, received());
    }
}
