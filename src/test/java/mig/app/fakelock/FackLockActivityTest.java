package mig.app.fakelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The cover pages: "none", and the "has stopped" prompt once it has been tried (tap, then hold). */
@RunWith(RobolectricTestRunner.class)
public class FackLockActivityTest {

    private static View page(FackLockActivity screen, int index) {
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content_image + ":" + index);
        return page.getView();
    }

    @Test
    public void thePromptIsChosenAfterTryingItAndNoneTakesItBack() {
        Application app = RuntimeEnvironment.getApplication();
        new DataHandler(app).setIsLogined(app, true);
        FackLockActivity cover = Robolectric.buildActivity(FackLockActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        page(cover, 1).findViewById(R.id.frame).performClick();
        Intent trial = shadowOf(cover).getNextStartedActivity();
        assertEquals(FakeLockPromptFull.class.getName(), trial.getComponent().getClassName());
        ActivityController<FakeLockPromptFull> full = Robolectric.buildActivity(FakeLockPromptFull.class, trial).setup();
        View ok = full.get().findViewById(R.id.ok1);
        // a hold without a tap first does nothing
        assertFalse(ok.performLongClick());
        assertFalse(full.get().isFinishing());
        ok.performClick();
        assertTrue(ok.performLongClick());
        assertTrue(full.get().isFinishing());
        shadowOf(cover).receiveResult(trial, shadowOf(full.get()).getResultCode(), shadowOf(full.get()).getResultIntent());
        assertEquals("prompt", DataHandler.getFakeLockType(app));
        assertTrue(((CompoundButton) page(cover, 1).findViewById(R.id.toggle)).isChecked());

        CompoundButton none = page(cover, 0).findViewById(R.id.toggle);
        none.setChecked(false);
        none.performClick();
        assertEquals("none", DataHandler.getFakeLockType(app));
    }
}
