package mig.guestzone;

import static mig.app.gallery.AppStartTest.answer;
import static mig.app.gallery.AppStartTest.key;
import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.screenLock.LockerShared;
import mig.applock.smart.AppLockActivityTest;
import mig.browser.BrowserGuestMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import testsupport.Stub;
import testsupport.WithStub;
import testsupport.SignedIn;

/** Guest mode from the main menu's private zone: the guest apps, the guest PIN, the guest window, and its end. */
@RunWith(RobolectricTestRunner.class)
public class GuestModeTest extends WithStub {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        // the owner's screen lock, which guest mode sits on
        LockerShared.setCheck(app, true, "sl_show_screen_lock", "test");
        LockerShared.setString(app, "1357", "sl_saved_pin", "test");
        AppLockActivityTest.install("com.whatsapp", "WhatsApp", false);
        AppLockActivityTest.install("org.notes", "Notes", false);
        testsupport.Statics.clear(GuestWindowManager.class, "guestWindowManager");
        testsupport.Statics.clear(BrowserGuestPrefrence.class, "browserPreference", "browserSharedPreferences");
    }

    /** Runs what ends in System.exit, which must not end the test's JVM: stops there. */
    static void upToExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkPermission(java.security.Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            action.run();
            fail("System.exit was not reached");
        } catch (SecurityException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("System.exit"));
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static List<String> rows(RecyclerView list, int name) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(name);
            if (text.isShown() && text.getText().length() > 0) {
                names.add(text.getText().toString());
            }
        }
        return names;
    }

    private GuestAppSelect appChoice() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        opened(menu);
        menu.onClickPrivateZone(null);
        BrowserGuestMain zone = next(menu, BrowserGuestMain.class);
        zone.findViewById(R.id.mask_btn).performClick();
        GuestStartActivity start = next(zone, GuestStartActivity.class);
        start.findViewById(R.id.add).performClick();
        GuestAppSelect choice = next(start, GuestAppSelect.class);
        Stub.await(() -> ((RecyclerView) choice.findViewById(R.id.appRecyclerView)).getAdapter() != null);
        return choice;
    }

    @Test
    public void theGuestGetsOnlyTheChosenAppsBehindTheirOwnPinUntilTheyLeave() {
        GuestAppSelect choice = appChoice();
        RecyclerView apps = choice.findViewById(R.id.appRecyclerView);
        assertTrue(rows(apps, R.id.appName).containsAll(java.util.Arrays.asList("WhatsApp", "Notes")));
        ToggleButton toggle = choice.findViewById(R.id.toggle);

        // with no app chosen the toggle falls back
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertEquals("nothing selected", ShadowToast.getTextOfLatestToast());
        assertNull(opened(choice));

        apps.getChildAt(rows(apps, R.id.appName).indexOf("WhatsApp")).findViewById(R.id.rootRl).performClick();
        toggle.performClick();
        GuestUserLoginForm1_New form = next(choice, GuestUserLoginForm1_New.class);

        // the owner's PIN is refused
        key(form, "1357");
        form.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answer(true);
        key(form, "2468");
        form.findViewById(R.id.btn_next).performClick();
        key(form, "2468");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.security_layout).getVisibility());

        form.findViewById(R.id.save_button_).performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        upToExit(() -> answer(true));
        assertEquals("2468", LockerShared.getPrimaryPINGuest(app));
        assertEquals("pin", LockerShared.getDefaultLockGuest(app));
        assertTrue(LockerShared.getIsLoginedGuest(app));
        assertTrue(LockerShared.getUserGuest(app));
        List<AppBean> kept = BrowserGuestPrefrence.getInstance(app).getGuestApps(app);
        assertEquals(1, kept.size());
        assertEquals("com.whatsapp", kept.get(0).packageName);

        // the guest window over the home screen
        Intent starter = opened(form);
        assertEquals(WindowStarterGuest.class.getName(), starter.getComponent().getClassName());
        Robolectric.buildActivity(WindowStarterGuest.class, starter).setup();
        ShadowLooper.idleMainLooper();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        View window = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("[WhatsApp]", rows(window.findViewById(R.id.windowRecyclerView), R.id.appNameOne).toString());

        // three taps leave guest mode and ask the owner's password next
        View background = window.findViewById(R.id.rootLl);
        background.performClick();
        background.performClick();
        upToExit(background::performClick);
        assertFalse(LockerShared.getUserGuest(app));
        assertTrue(DataHandler.getShowPass(app));
    }

    @Test
    public void aLoggedInGuestWhoConfirmsANewPinIsOnlyAskedToReplaceItAndDeleteDropsADot() {
        LockerShared.setIsLoginedGuest(app, true);
        GuestUserLoginForm1_New form = Robolectric.buildActivity(GuestUserLoginForm1_New.class).setup().get();
        android.widget.LinearLayout dots = form.findViewById(R.id.ll_pswd_enter);
        key(form, "24");
        form.findViewById(R.id.btn_next_main).performClick();
        assertEquals(1, dots.getChildCount());
        key(form, "468");
        form.findViewById(R.id.btn_next).performClick();
        key(form, "2468");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.security_layout).getVisibility());
        answer(true);
        assertEquals("2468", LockerShared.getPrimaryPINGuest(app));
        assertTrue(form.isFinishing());
    }

    @Test
    public void switchingGuestModeOffForgetsItsApps() {
        LockerShared.setIsLoginedGuest(app, true);
        AppBean notes = new AppBean();
        notes.packageName = "org.notes";
        notes.appName = "Notes";
        ArrayList<AppBean> chosen = new ArrayList<>();
        chosen.add(notes);
        BrowserGuestPrefrence.getInstance(app).insertGuestApps(chosen);

        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        opened(menu);
        menu.onClickPrivateZone(null);
        BrowserGuestMain zone = next(menu, BrowserGuestMain.class);
        zone.findViewById(R.id.mask_btn).performClick();
        GuestAppSelect choice = next(zone, GuestAppSelect.class);
        Stub.await(() -> ((RecyclerView) choice.findViewById(R.id.appRecyclerView)).getAdapter() != null);
        ToggleButton toggle = choice.findViewById(R.id.toggle);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        answer(true);
        assertFalse(LockerShared.getIsLoginedGuest(app));
        assertNull(BrowserGuestPrefrence.getInstance(app).getGuestApps(app));
    }
}
