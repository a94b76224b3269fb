package mig.enginesupport;

import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RatingBar;

import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.FeedbackActivity;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Stub;
import testsupport.Statics;
import testsupport.WithStub;

/** The old rate-us screen from the main menu: a low rating opens the help desk's feedback, a high one the store page. */
@RunWith(RobolectricTestRunner.class)
public class RateUsOldTest extends WithStub {

    private Application app;

    @Before
    public void setUp() {
        Statics.clear(MeHelpSharedPref.class, "meRegSharedPref");
        app = RuntimeEnvironment.getApplication();
        Stub.authorized(app, "356938035643813");
        new DataHandler(app).setIsLogined(app, true);
    }

    private RateUsOld rateUs() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        opened(menu);
        menu.onClickRateUs(null);
        return next(menu, RateUsOld.class);
    }

    @Test
    public void aLowRatingOpensTheFeedbackForm() {
        RateUsOld rate = rateUs();
        ((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(2);
        assertTrue(rate.isFinishing());
        next(rate, FeedbackActivity.class);
    }

    @Test
    public void aHighRatingOrTheFiveStarButtonOpensTheStorePage() {
        RateUsOld rate = rateUs();
        ((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(4);
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=mig.app.gallery", store.getDataString());
        assertTrue(rate.isFinishing());

        rate = rateUs();
        rate.findViewById(R.id.textView4).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=mig.app.gallery", shadowOf(rate).getNextStartedActivity().getDataString());
    }
}
