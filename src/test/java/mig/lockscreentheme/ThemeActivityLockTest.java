package mig.lockscreentheme;

import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.applock.smart.AppLockActivityTest;
import mig.passwordwindow.WindowStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import testsupport.WithStub;
import testsupport.SignedIn;

/** The colour chosen on the theme screen is kept and paints the unlock page and the lock window. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityLockTest extends WithStub {


    @Test
    public void theChosenColourIsKeptAndUsedByTheUnlockPageAndTheLockWindow() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        opened(menu);
        menu.onClickThemeZone(null);
        ThemeActivityLock themes = next(menu, ThemeActivityLock.class);

        // nothing chosen yet: apply only says so
        themes.findViewById(R.id.more).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(mig.Utility.Utility.isValid(DataHandler.getThemeColor(app)));

        Fragment page = themes.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content_image + ":0");
        RecyclerView swatches = page.getView().findViewById(R.id.recycler);
        swatches.measure(0, 0);
        swatches.layout(0, 0, 720, 2000);
        assertEquals("Red", ((TextView) swatches.getChildAt(0).findViewById(R.id.color_name)).getText().toString());
        swatches.getChildAt(0).findViewById(R.id.color_box).performClick();
        themes.findViewById(R.id.more).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("#E53935", DataHandler.getThemeColor(app));
        assertEquals("#66E53935", DataHandler.getThemeColorFORBG(app));
        assertTrue(themes.isFinishing());

        V2_Password_Page_New unlock = Robolectric.buildActivity(V2_Password_Page_New.class, new Intent().putExtra("data", "1")).setup().get();
        assertEquals(Color.parseColor("#E53935"), ((TextView) unlock.findViewById(R.id.Button1_)).getCurrentTextColor());

        AppLockActivityTest.install("com.whatsapp", "WhatsApp", false);
        Robolectric.buildActivity(WindowStarter.class, new Intent(app, WindowStarter.class)
                .putExtra("from", "other").putExtra("running_package", "com.whatsapp")).setup();
        ShadowLooper.idleMainLooper();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        TextView key = null;
        for (View window : windows.getViews()) {
            key = key != null ? key : window.findViewById(R.id.Button1_);
        }
        assertEquals(Color.parseColor("#E53935"), key.getCurrentTextColor());
    }

    @Test
    public void afterARotationTheColoursAreShownAgain() {
        SignedIn.user(RuntimeEnvironment.getApplication());
        ThemeActivityLock themes = Robolectric.buildActivity(ThemeActivityLock.class).setup().recreate().get();
        Fragment page = themes.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content_image + ":0");
        assertEquals(9, ((RecyclerView) page.getView().findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
