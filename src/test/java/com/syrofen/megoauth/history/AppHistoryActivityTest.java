package com.syrofen.megoauth.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.R;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.outgoing.GetServerDateTime;
import com.syrofen.rest.outgoing.TotalCointRequest;
import com.syrofen.rest.outgoing.UpdateReffrelRequest;
import com.syrofen.rest.outgoing.VersionUpdateRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Stub;
import testsupport.WithStub;

/** The coins history screen, the other rewards calls, against the stub's coins for the device. */
@RunWith(RobolectricTestRunner.class)
public class AppHistoryActivityTest extends WithStub {

    private Application app;

    @Before
    public void authorize() {
        app = RuntimeEnvironment.getApplication();
        Stub.authorized(app, "356938035643810");
    }

    @Test
    public void listsTheEarnedAndRedeemedCoins() {
        AppHistoryActivity screen = Robolectric.buildActivity(AppHistoryActivity.class).setup().get();
        GridView earned = screen.findViewById(R.id.inapp_earnlist);
        GridView redeemed = screen.findViewById(R.id.inapp_redeemlist);
        Stub.await(() -> redeemed.getAdapter() != null);

        assertEquals(2, earned.getAdapter().getCount());
        assertEquals("Welcome bonus", ((AppListData) earned.getAdapter().getItem(0)).getTitle());
        assertEquals(1, redeemed.getAdapter().getCount());
        assertEquals("90", ((TextView) screen.findViewById(R.id.total_coins)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.inapp_no_data_earn).getVisibility());
        assertTrue(new AuthorisedPreference(app).getString("redeemdata").contains("Lock screen theme"));
    }

    @Test
    public void underTheme10ARedeemedRowShowsItsTitleAndCoins() {
        new AuthorisedPreference(app).setString(AuthorisedPreference.THEME_ID, "10");
        AppHistoryActivity screen = Robolectric.buildActivity(AppHistoryActivity.class).setup().get();
        GridView redeemed = screen.findViewById(R.id.inapp_redeemlist);
        Stub.await(() -> redeemed.getAdapter() != null);
        RedeemDataDetail entry = (RedeemDataDetail) redeemed.getAdapter().getItem(0);
        View row = redeemed.getAdapter().getView(0, null, redeemed);
        assertEquals(entry.title.trim(), ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(entry.coins.trim(), ((TextView) row.findViewById(R.id.earnedcredits)).getText().toString());
    }

    @Test
    public void rewardsCallsAnswerForTheDevice() throws Exception {
        assertEquals(90, call(c -> c.gettotalcoin(new TotalCointRequest(app))).getInt("total_coins"));
        assertEquals(140, call(c -> c.makeReffrelStatusUpdateRequest(referral("FRIEND1"))).getInt("total_coins"));
        assertEquals(140, call(c -> c.makeReffrelStatusUpdateRequest(referral("FRIEND2"))).getInt("total_coins"));
        assertEquals("1.1", call(c -> c.makeVersionUpdateRequest(new VersionUpdateRequest(app, "1.1"))).getString("appversion"));
        long time = call(c -> c.makeServerTimeRequest(new GetServerDateTime(app))).getLong("datetime");
        assertTrue(Math.abs(System.currentTimeMillis() - time) < 60000);
    }

    private UpdateReffrelRequest referral(String code) {
        new AuthorisedPreference(app).setReffrelStatus(code);
        return new UpdateReffrelRequest(app, "referral");
    }

    private interface Call {
        void send(AuthController controller);
    }

    private JSONObject call(Call call) throws Exception {
        final List<Object> replies = new ArrayList<>();
        call.send(new AuthController(app, new AuthResponse() {
            @Override
            public void onResponseObtained(Object response, int type, boolean cached) {
                replies.add(response);
            }

            @Override
            public void onErrorObtained(String error, int type) {
                replies.add("error " + error);
            }
        }, AuthController.GETTOTALCOIN));
        Stub.await(() -> !replies.isEmpty());
        return new JSONObject(replies.get(0).toString());
    }
}
