package mig.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.WithStub;

/** The main menu's permission prompts send the user to the system's settings and show how to grant access there. */
@RunWith(RobolectricTestRunner.class)
public class AppAccessTutorialTest extends WithStub {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new DataHandler(app).setIsLogined(app, true);
        testsupport.Statics.clear(MainMenu.class, "lolipop_Dialog");
    }

    /** Continues on the main menu's permission prompt; returns the settings screen and the tutorial opened after it. */
    private Intent[] continueOnThePrompt() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (shadowOf(menu).getNextStartedActivity() != null) {
        }
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.button_continue).performClick();
        Intent settings = shadowOf(menu).getNextStartedActivity();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return new Intent[]{settings, shadowOf(menu).getNextStartedActivity()};
    }

    @Test
    public void theUsageAccessPromptOpensItsSettingsAndItsTutorial() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Intent[] opened = continueOnThePrompt();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, opened[0].getAction());
        assertEquals(AppAccessTutorial.class.getName(), opened[1].getComponent().getClassName());
        AppAccessTutorial tutorial = Robolectric.buildActivity(AppAccessTutorial.class, opened[1]).setup().get();
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.lollipoptext).getVisibility());
        ImageView frame = tutorial.findViewById(R.id.animImage);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.access_off, shadowOf(frame.getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.access_on, shadowOf(frame.getDrawable()).getCreatedFromResId());
        tutorial.findViewById(R.id.gotIt).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void onXiaomiTheWindowPermissionPromptOpensTheAppSettingsAndTheirTutorial() {
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Intent[] opened = continueOnThePrompt();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened[0].getAction());
        assertFalse(DataHandler.getWindowPermissionStatus(app));
        AppAccessTutorial tutorial = Robolectric.buildActivity(AppAccessTutorial.class, opened[1]).setup().get();
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.desc).getVisibility());
        assertEquals(R.drawable.off_mi, shadowOf(((ImageView) tutorial.findViewById(R.id.animImage)).getDrawable()).getCreatedFromResId());
    }
}
