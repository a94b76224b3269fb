package com.fenririx.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import mig.passwordwindow.PassWordPage_call;
import testsupport.Stub;

/** The rate-us prompt and the feedback form, the splash and the update dialog opened from the lock window. */
@RunWith(RobolectricTestRunner.class)
public class EngineScreensTest {

    private Intent rate(float stars) {
        RateUsPromptActivity prompt = Robolectric.buildActivity(RateUsPromptActivity.class).setup().get();
        ((RatingBar) prompt.findViewById(R.id.ratingBar1)).setRating(stars);
        assertTrue(prompt.isFinishing());
        return shadowOf(prompt).getNextStartedActivity();
    }

    @Test
    public void aLowRatingOpensTheFeedbackFormAndAHighOneTheStore() {
        assertEquals(FeedBackForm.class.getName(), rate(2).getComponent().getClassName());
        Intent store = rate(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConstants.REVIEW_URL, store.getDataString());
    }

    @Test
    public void theFeedbackFormsCodesAndChecks() {
        FeedBackForm form = Robolectric.buildActivity(FeedBackForm.class).setup().get();
        ((EditText) form.findViewById(R.id.EditText_feedback_text)).setText("aa89##");
        form.findViewById(R.id.postBtn).performClick();
        assertTrue(new Engine_SharedPreference(form).getAdsTesting());
        assertTrue(form.isFinishing());

        form = Robolectric.buildActivity(FeedBackForm.class).setup().get();
        ((EditText) form.findViewById(R.id.EditText_feedback_text)).setText("The lock is great");
        ((EditText) form.findViewById(R.id.EditText_feedback_email)).setText("user@example");
        form.findViewById(R.id.postBtn).performClick();
        assertEquals(form.getString(R.string.Please_enter_valid_email_id), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void feedbackIsPostedToTheServerAndTheTestingPasswordRefused() throws Exception {
        try (Stub stub = Stub.start()) {
            FeedBackForm form = Robolectric.buildActivity(FeedBackForm.class).setup().get();
            ((EditText) form.findViewById(R.id.EditText_feedback_text)).setText("The lock is great");
            ((EditText) form.findViewById(R.id.EditText_feedback_email)).setText("user@example.com");
            form.findViewById(R.id.postBtn).performClick();
            Stub.await(() -> "Thanks for your valuable feedback".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
            assertTrue(stub.kept("feedbacks").contains("\"feedback\":\"The lock is great\""));
            assertTrue(stub.kept("feedbacks").contains("\"email\":\"user@example.com\""));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(form.isFinishing());

            form = Robolectric.buildActivity(FeedBackForm.class).setup().get();
            ((EditText) form.findViewById(R.id.EditText_feedback_text)).setText("321");
            form.findViewById(R.id.postBtn).performClick();
            Dialog password = ShadowDialog.getLatestDialog();
            ((EditText) password.findViewById(R.id.EditText_pass)).setText("letmein");
            password.findViewById(R.id.Button_login).performClick();
            Stub.await(() -> "Wrong Password".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        }
    }

    @Test
    public void theSplashClosesWhenTheStartIsDoneAndTheUpdateDialogKeepsTheAnswer() {
        ActivityController<SpleshScreen> splash = Robolectric.buildActivity(SpleshScreen.class).setup();
        SpleshScreen.FinishSplash();
        assertTrue(splash.get().isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        new PassWordPage_call(app).openFirstmenu(new View(app));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_update).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateDialog.class.getName(), opened.getComponent().getClassName());
        ActivityController<UpdateDialog> update = Robolectric.buildActivity(UpdateDialog.class, opened).setup();
        assertTrue(UpdateDialog.showingUpdateDialog);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(UpdateDialog.installUpdate);
        assertEquals(AppConstants.REVIEW_URL, shadowOf(update.get()).getNextStartedActivity().getDataString());
        update.destroy();
        assertFalse(UpdateDialog.showingUpdateDialog);
        UpdateDialog.installUpdate = false;
    }
}
