package com.syrofen.megohelper.Handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.R;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkPref;

import java.lang.ref.WeakReference;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.Stub;
import testsupport.Statics;
import testsupport.WithStub;

/** Start and config sync, feedback, help, FAQ, tutorial, the rating prompt, through MegoHelperManager against the stub. */
@RunWith(RobolectricTestRunner.class)
public class MegoHelperManagerTest extends WithStub {

    private Application app;
    private Activity activity;
    private MeHelpSharedPref share;

    @Before
    public void authorize() {
        Statics.clear(MeHelpSharedPref.class, "meRegSharedPref");
        Statics.clear(Watermark.class, "controller");
        Statics.clear(WatermarkPref.class, "pref", "preferences");
        System.setProperty("mego.gethost", stub.base + "host_manager/HostName/GetHostName");
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = System.currentTimeMillis();
        Stub.authorized(app, "356938035643811");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        share = MeHelpSharedPref.getInstance(activity);
    }

    /** The SDK's statics as a new process of the app has them. */
    @After
    public void newProcess() {
        HelpConstant.theme_type = 0;
    }

    /** The SDK started against a server that hands out this theme. */
    private MegoHelperManager startedUnderTheme(Stub server) {
        Stub.Answer answer = new Stub.Answer();
        Stub.authorize(app, answer);
        Stub.await(() -> answer.calls > 0);
        MegoHelperManager manager = new MegoHelperManager(activity);
        manager.initializeSdk();
        Stub.await(() -> !share.getUserObject("Faq").equalsIgnoreCase("na"));
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).clearNextStartedActivities();
        return manager;
    }

    private <T extends Activity> T opened(Class<T> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing was opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    @Test
    public void initializeSdkKeepsTheModulesRepliesAndFlags() {
        MegoHelperManager manager = new MegoHelperManager(activity);
        manager.initializeSdk();
        Stub.await(() -> !share.getUserObject("Faq").equalsIgnoreCase("na"));
        assertTrue(share.getUserObject("module_setData_helper").contains("helper_rateus"));
        assertTrue(share.getUserObject("Tutorial").contains("Lock your apps"));
        assertTrue(share.getUserObject("review").contains("prompt_occurence"));
        assertTrue(share.getUserObject("UserSurvey").contains("appentry"));
        assertTrue(share.getUserObject("UserSurveyMenu").contains("The vault"));
        assertTrue(manager.showRatingStatus());
        assertTrue(manager.showFaqStatus());
        assertTrue(manager.showFeedBackStatus());
        assertEquals(0, HelpConstant.theme_type);
    }

    @Test
    public void showFaqListsTheStubsQuestions() throws Exception {
        new MegoHelperManager(activity).showFAQ("FAQ");
        Stub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        FAQActivity faq = opened(FAQActivity.class);
        ExpandableListView list = faq.findViewById(R.id.Expandable_list_faq);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void showFeedbackOpensTheDefaultThemeAndSendsTheFeedback() throws Exception {
        new MegoHelperManager(activity).showFeedback();
        Stub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        FeedbackActivity feedback = opened(FeedbackActivity.class);
        assertEquals("What do you think of the app?", ((android.widget.TextView) feedback.findViewById(R.id.textView11)).getText().toString());
        feedback.findViewById(R.id.EditTgreat).performClick();
        feedback.findViewById(R.id.postbtn).performClick();
        String thanks = feedback.getString(R.string.Thanks_valuable_feedback);
        Stub.await(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theRatingPromptShowsOnTheCountsTheServerNames() throws Exception {
        MegoHelperManager manager = new MegoHelperManager(activity);
        manager.initializeSdk();
        Stub.await(() -> !share.getUserObject("Faq").equalsIgnoreCase("na"));
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).clearNextStartedActivities();

        manager.showrating();
        manager.showrating();
        assertNull(shadowOf(app).peekNextStartedActivity());
        manager.showrating();
        RatingReviewPropmt prompt = opened(RatingReviewPropmt.class);

        ((RatingBar) prompt.findViewById(R.id.ratingBar1)).setRating(5);
        prompt.findViewById(R.id.rplhouzesubmit).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals("market://details?id=mig.app.gallery", store.getDataString());
        assertTrue(share.getRateCountFromgoogled());
    }

    @Test
    public void aSkippedPromptCountsAndStopsThePromptAtTheLimit() throws Exception {
        MegoHelperManager manager = new MegoHelperManager(activity);
        manager.initializeSdk();
        Stub.await(() -> !share.getUserObject("Faq").equalsIgnoreCase("na"));
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).clearNextStartedActivities();

        manager.showratingReview();
        RatingReviewPropmt prompt = opened(RatingReviewPropmt.class);
        prompt.findViewById(R.id.rplhouzetextlater).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(1, share.getSkip_count());
        assertTrue(prompt.isFinishing());

        share.setSkip_count(3);
        manager.showrating();
        manager.showrating();
        manager.showrating();
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aFailedRequestIsNotKeptSoTheNextCallFetchesAgain() throws Exception {
        AuthorisedPreference preference = new AuthorisedPreference(app);
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        preference.setString("megohelperkey", "http://127.0.0.1:" + closed + "/");
        MegoHelperManager manager = new MegoHelperManager(activity);
        manager.showFAQ("FAQ");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(share.getUserObject("Faq").equalsIgnoreCase("na"));

        preference.setString("megohelperkey", stub.base);
        manager.showFAQ("FAQ");
        Stub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(share.getUserObject("Faq").contains("How do I lock an app?"));
    }

    @Test
    public void showHelpOpensTheHelpPageFromTheStubAgainAfterItClosed() throws Exception {
        MegoHelperManager manager = new MegoHelperManager(activity);
        WeakReference<HelpActivity> first = helpShownAndClosed(manager);
        for (int i = 0; i < 50 && first.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull("the first help screen is still held", first.get());

        manager.showHelp();
        Stub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        HelpActivity again = opened(HelpActivity.class);
        assertEquals(1, ((android.view.ViewGroup) again.findViewById(R.id.idwatermark)).getChildCount());
    }

    private WeakReference<HelpActivity> helpShownAndClosed(MegoHelperManager manager) throws Exception {
        manager.showHelp();
        Stub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class, intent).setup();
        String page = shadowOf((WebView) help.get().findViewById(R.id.help_textview_hcontent)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Lock apps"));
        help.pause().stop().destroy();
        return new WeakReference<>(help.get());
    }

    @Test
    public void underTheme16TheTutorialAndTheRatingPromptOpen() throws Exception {
        try (Stub custom = Stub.changed("auth.json", "\"app_theme_id\": \"0\"", "\"app_theme_id\": \"16\"")) {
            MegoHelperManager manager = startedUnderTheme(custom);
            assertEquals(16, HelpConstant.theme_type);
            manager.showTutorial();
            // re-created, as on a rotation
            TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, opened(TutorialActivity.class).getIntent())
                    .setup().recreate().get();
            assertEquals(3, ((ViewPager) tutorial.findViewById(R.id.pager)).getAdapter().getCount());

            manager.showratingReview();
            RatingReviewPropmt prompt = opened(RatingReviewPropmt.class);
            ((RatingBar) prompt.findViewById(R.id.ratingBar1)).setRating(5);
            prompt.findViewById(R.id.rplhouzesubmit).performClick();
            assertEquals("market://details?id=mig.app.gallery", shadowOf(prompt).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void aReviewConfigWithoutADayWindowStillOpensTheRatingPrompt() throws Exception {
        try (Stub custom = Stub.changed("helpdesk.json", "\"dont_show_days\": 7", "\"dont_show_days\": 0")) {
            MegoHelperManager manager = startedUnderTheme(custom);
            // With no day window the prompt still shows on the day's third entry.
            manager.showrating();
            manager.showrating();
            manager.showrating();
            opened(RatingReviewPropmt.class);
        }
    }

    @Test
    public void underThemes3And12To14ARatingPromptWithoutSubmitHidesTheSubmitButton() throws Exception {
        try (Stub custom = Stub.changed("auth.json", "\"app_theme_id\": \"0\"", "\"app_theme_id\": \"3\"")) {
            MegoHelperManager manager = startedUnderTheme(custom);
            // The stored review config as a server without the submit button sends it.
            String review = share.getUserObject("review");
            assertTrue(review, review.contains("\"isSubmitbtn\":\"true\""));
            share.setUserObject("review", review.replace("\"isSubmitbtn\":\"true\"", "\"isSubmitbtn\":\"false\""));

            for (String theme : new String[] {"3", "12", "13", "14"}) {
                new AuthorisedPreference(app).setString(AuthorisedPreference.THEME_ID, theme);
                manager.showratingReview();
                RatingReviewPropmt prompt = opened(RatingReviewPropmt.class);
                assertEquals(theme, android.view.View.GONE, prompt.findViewById(R.id.rplpostbtnforText).getVisibility());
            }
        }
    }

    @Test
    public void withNoStoredReviewTheRatingPromptClosesAtOnce() throws Exception {
        new MegoHelperManager(activity).showratingReview();
        assertTrue(opened(RatingReviewPropmt.class).isFinishing());
    }

    @Test
    public void underTheme2TheSubmitWithoutStarsOpensTheReviewFeedback() throws Exception {
        try (Stub custom = Stub.changed("auth.json", "\"app_theme_id\": \"0\"", "\"app_theme_id\": \"2\"")) {
            MegoHelperManager manager = startedUnderTheme(custom);
            manager.showratingReview();
            RatingReviewPropmt prompt = opened(RatingReviewPropmt.class);
            // Submit with no stars opens the feedback screen without the review e-mail.
            prompt.findViewById(R.id.submitlinear).performClick();
            FeedbackActivity feedback = opened(FeedbackActivity.class);
            assertFalse("the feedback screen closed at once", feedback.isFinishing());
            assertEquals("Tell us what we can do better", ((android.widget.TextView) feedback.findViewById(R.id.textView11)).getText().toString());
        }
    }

    @Test
    public void showTutorialPagesThroughTheStubsTutorial() throws Exception {
        MegoHelperManager manager = new MegoHelperManager(activity);
        manager.initializeSdk();
        Stub.await(() -> !share.getUserObject("Faq").equalsIgnoreCase("na"));
        shadowOf(activity).clearNextStartedActivities();
        manager.showTutorial();
        TutorialActivity tutorial = opened(TutorialActivity.class);
        assertEquals(3, ((ViewPager) tutorial.findViewById(R.id.pager)).getAdapter().getCount());
        tutorial.findViewById(R.id.text_skip).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
