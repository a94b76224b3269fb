package mig.applock.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import mig.Utility.CustomView;
import mig.app.gallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The MIUI prompt sends the user to the phone's security center with MiActivity's hint over it, which "OK" closes. */
@RunWith(RobolectricTestRunner.class)
public class MiActivityTest {

    @Test
    public void theMiuiPromptOpensTheSecurityCenterAndItsHint() {
        AppLockActivityTest.install("com.miui.securitycenter", "Security", true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CustomView prompt = new CustomView(screen, R.style.ThemeWithCorners, CustomView.MI_UI_APPLOCK, "Note", "Allow the lock", true);
        prompt.show();
        prompt.findViewById(R.id.button_continue).performClick();
        // the hint opens over the security center
        Intent hint = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.miui.securitycenter", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(MiActivity.class.getName(), hint.getComponent().getClassName());
        assertFalse(screen.getSharedPreferences("miactivity", 0).getBoolean("miactivity_pin", true));
        assertFalse(prompt.isShowing());

        MiActivity mi = Robolectric.buildActivity(MiActivity.class, hint).setup().get();
        ViewGroup content = mi.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        assertTrue(mi.isFinishing());
    }
}
