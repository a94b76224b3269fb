package com.fenririx.Engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** E4 the rate-us prompt and the feedback form, E5 the splash and the update dialog. */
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
        ((EditText) form.findViewById(R.id.EditText_feedback_email)).setText("user@example.com");
        form.findViewById(R.id.postBtn).performClick();
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theSplashClosesWhenTheStartIsDoneAndTheUpdateDialogKeepsTheAnswer() {
        ActivityController<SpleshScreen> splash = Robolectric.buildActivity(SpleshScreen.class).setup();
        SpleshScreen.FinishSplash();
        assertTrue(splash.get().isFinishing());

        ActivityController<UpdateDialog> update = Robolectric.buildActivity(UpdateDialog.class).setup();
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
