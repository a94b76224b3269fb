package mig.app.galleryv2;

import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.patternlock.PatternView;
import mig.Utility.PrivacyPreference;
import mig.Utility.Utility;
import mig.app.gallery.AppHandlerBroadCast;
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.screenLock.LockServiceScreenLock;
import mig.app.screenLock.LockWindowService;
import mig.app.screenLock.ScreenLockWindow;
import mig.applock.smart.GetInstallAddApp;
import mig.applock.smart.GetInstallBroadcast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import testsupport.Statics;
import testsupport.Stub;
import testsupport.WithStub;
import testsupport.SignedIn;

/**
 * The lock settings as the main menu's tile opens them: their three tabs, the PIN and
 * pattern change, the notification help and the screen-lock settings, each
 * choice checked where the app later reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest extends WithStub {

    private Application app;
    private DataHandler data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new PrivacyPreference(app).setAccepted(true);
        data = SignedIn.user(app);
        Utility.createFolders();
    }

    /** The screen the given one opened next, started in turn (its controller, to leave it later). */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        Stub.await(() -> (next[0] = opened(from)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup();
    }

    /** The lock settings, from the main menu's tile. */
    private ActivityController<NewLockSetting_NewMain> settings() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        opened(menu);
        menu.findViewById(R.id.list_lock_settings_ripple).performClick();
        return open(menu, NewLockSetting_NewMain.class);
    }

    /** Shows the tab at pos and gives the view of its fragment. */
    private static View tab(NewLockSetting_NewMain settings, int pos) {
        ((ViewPager) settings.findViewById(R.id.content_image)).setCurrentItem(pos);
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("pos") == pos && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + pos);
    }

    private static void check(View tab, int id) {
        CompoundButton button = tab.findViewById(id);
        assertTrue(button.isEnabled());
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(button.isChecked());
    }

    private static V2_Password_Page_New unlockPage() {
        return Robolectric.buildActivity(V2_Password_Page_New.class, new Intent().putExtra("data", "1")).setup().get();
    }

    /** The keypad's keys by the digit they show (a shuffled keypad shows them out of order). */
    private static String keypad(Activity page) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            LinearLayout button = page.findViewById(page.getResources().getIdentifier("Button" + i, "id", page.getPackageName()));
            shown.append(((TextView) button.getChildAt(0)).getText());
        }
        return shown.toString();
    }

    /** Taps the keys showing these digits. */
    private static void type(Activity page, String digits) {
        String shown = keypad(page);
        for (char digit : digits.toCharArray()) {
            page.findViewById(page.getResources().getIdentifier("Button" + shown.indexOf(digit), "id", page.getPackageName())).performClick();
        }
    }

    /** Draws a pattern through the dots numbered 1-9, as a finger does. */
    private static void draw(PatternView view, String dots) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 600, 600);
        }
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            int dot = dots.charAt(i) - '1';
            float x = view.getWidth() * (2 * (dot % 3) + 1) / 6f, y = view.getHeight() * (2 * (dot / 3) + 1) / 6f;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length() - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void keypadChoicesOfTheControlTabAreObeyedByTheUnlockPage() {
        ActivityController<NewLockSetting_NewMain> settings = settings();
        View control = tab(settings.get(), 1);
        check(control, R.id.ls_random_key_state_switch);
        check(control, R.id.ls_hide_pin_state_switch);
        check(control, R.id.ls_vibration_state_switch);
        settings.pause().stop();
        assertTrue(data.get_random_keybord(app));
        assertTrue(data.get_pin_visible(app));
        assertTrue(data.getVibrator(app));

        V2_Password_Page_New unlock = unlockPage();
        assertEquals(2, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertNotEquals("the keypad is shuffled", "0123456789", keypad(unlock));
        EditText pin = unlock.findViewById(R.id.v2_pwd_pin_data);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, pin.getInputType() & InputType.TYPE_MASK_VARIATION);
        type(unlock, "2580");
        assertEquals(MainMenu.class.getName(), opened(unlock).getComponent().getClassName());
    }

    @Test
    public void theBreakInCountOfTheControlTabSetsTheWrongPinThatShowsTheCamera() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ActivityController<NewLockSetting_NewMain> settings = settings();
        View control = tab(settings.get(), 1);
        check(control, R.id.ls_break_state_switch);
        ((SeekBar) control.findViewById(R.id.SeekBar01)).setProgress(2);
        settings.pause().stop();
        assertTrue(data.getBreakInAlert(app));
        assertEquals(2, data.getBreakInAlertCount(app));

        V2_Password_Page_New unlock = unlockPage();
        View preview = unlock.findViewById(R.id.preview);
        // at count 2 the camera opens a wrong PIN before the fifth, which takes the picture
        for (int wrong = 1; wrong <= 3; wrong++) {
            type(unlock, "1111");
            assertNotEquals("wrong PIN " + wrong, View.VISIBLE, preview.getVisibility());
        }
        type(unlock, "1111");
        assertEquals(View.VISIBLE, preview.getVisibility());
    }

    @Test
    public void theLockTypeAndAutoLockOfTheManagerTabAreObeyed() {
        data.setPrimaryPattern(app, "1235");
        data.setAutoLockTime(app, 7);
        ActivityController<NewLockSetting_NewMain> settings = settings();
        View manager = tab(settings.get(), 0);
        check(manager, R.id.ls_pattern_state_switch);
        assertFalse(((CompoundButton) manager.findViewById(R.id.ls_pin_state_switch)).isChecked());
        assertEquals(6, ((SeekBar) manager.findViewById(R.id.v2_seek_bar)).getProgress());
        ((SeekBar) manager.findViewById(R.id.v2_seek_bar)).setProgress(10);
        check(manager, R.id.ls_ignore_sleep_chk);
        settings.pause().stop();
        assertTrue(DataHandler.getIsScreenOnLock(app));
        assertEquals("pattern", data.getDefaultLock(app));
        assertEquals("pattern", mig.app.screenLock.LockerShared.getWhichPswd(app));
        assertEquals(15, data.getAutoLockTime(app));

        V2_Password_Page_New unlock = unlockPage();
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.v2_pwd_pattern_layout).getVisibility());
        assertEquals(View.GONE, unlock.findViewById(R.id.v2_pwd_pin_layout).getVisibility());
        PatternView pattern = unlock.findViewById(R.id.pl_pattern);
        draw(pattern, "1236");
        assertNull(opened(unlock));
        draw(pattern, "1235");
        assertEquals(MainMenu.class.getName(), opened(unlock).getComponent().getClassName());

        // the lock service asks again only once the auto-lock minutes have passed
        Lockservice service = Robolectric.buildService(Lockservice.class).get();
        data.setAutoLockTimeInterval(app, System.currentTimeMillis() - 5 * 60 * 1000);
        assertFalse(service.show_password_dialog(app));
        // "lock on screen off": the screen going off asks again at once
        new BroadCast_Screen().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Lockservice.screen_is_on = true;
        assertTrue(service.show_password_dialog(app));
        data.setAutoLockTimeInterval(app, System.currentTimeMillis() - 16 * 60 * 1000);
        assertTrue(service.show_password_dialog(app));
    }

    @Test
    public void doubleDoorAsksThePatternAfterThePin() {
        data.setPrimaryPattern(app, "1235");
        ActivityController<NewLockSetting_NewMain> settings = settings();
        View manager = tab(settings.get(), 0);
        check(manager, R.id.ls_dd_protection_state_switch);
        settings.pause().stop();
        assertTrue(data.getIsDoubleDoor(app));

        V2_Password_Page_New unlock = unlockPage();
        type(unlock, "2580");
        assertNull("the PIN alone does not open", opened(unlock));
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.v2_pwd_pattern_layout).getVisibility());
        draw(unlock.findViewById(R.id.pl_pattern), "1235");
        assertEquals(MainMenu.class.getName(), opened(unlock).getComponent().getClassName());
    }

    @Test
    public void theAdvancedTabsChoicesOutliveTheOtherTabsAndAreObeyed() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        ActivityController<NewLockSetting_NewMain> settings = settings();
        View advanced = tab(settings.get(), 2);
        shadowOf(app).clearStartedServices();
        check(advanced, R.id.ck_new_install_app);
        check(advanced, R.id.v2_safe_navigation_lock);
        check(advanced, R.id.v2_travel_location_lock);
        assertEquals(Lockservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        advanced.findViewById(R.id.v2_travel_ock_timer_button).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        assertEquals(5, DataHandler.get_relax_travel_interval(app));
        tab(settings.get(), 0);
        settings.pause().stop();
        assertTrue(DataHandler.getIsGetInstallReceiver(app));
        assertTrue(DataHandler.getIsSafeNavigation(app));
        assertTrue(DataHandler.getIsTravelLock(app));

        // travelling (as the location service reports it), the lock service asks no password
        Lockservice service = Robolectric.buildService(Lockservice.class).get();
        assertTrue(service.show_password_dialog(app));
        new AppHandlerBroadCast().onReceive(app, new Intent("app_binder").putExtra("index", 12));
        try {
            assertFalse(service.show_password_dialog(app));
        } finally {
            Lockservice.LOCATION_LOCK_ENABLE = false;
        }

        new GetInstallBroadcast().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(GetInstallAddApp.class.getName(), prompt.getComponent().getClassName());
        assertEquals("com.example.game", prompt.getStringExtra("packagename"));
    }

    @Test
    public void aPinSetFromTheSettingsUnlocksAndTheOldOneNoLonger() {
        ActivityController<NewLockSetting_NewMain> settings = settings();
        tab(settings.get(), 0).findViewById(R.id.ls_pin_layout).performClick();
        V2UserLoginForm1_New_Reset reset = open(settings.get(), V2UserLoginForm1_New_Reset.class).get();
        type(reset, "1470");
        reset.findViewById(R.id.btn_next).performClick();
        type(reset, "1470");
        reset.findViewById(R.id.btn_next).performClick();
        assertTrue(reset.isFinishing());
        assertEquals("1470", data.getPrimaryPIN(app));
        assertEquals("1470", mig.app.screenLock.LockerShared.getString(app, "sl_saved_pin"));

        V2_Password_Page_New unlock = unlockPage();
        type(unlock, "2580");
        assertNull(opened(unlock));
        type(unlock, "1470");
        assertEquals(MainMenu.class.getName(), opened(unlock).getComponent().getClassName());
    }

    @Test
    public void aPatternSetFromTheSettingsUnlocksAndTheOldOneNoLonger() {
        data.setPrimaryPattern(app, "1235");
        ActivityController<NewLockSetting_NewMain> settings = settings();
        tab(settings.get(), 0).findViewById(R.id.ls_pattern_layout).performClick();
        V2UserLoginForm1_New_Reset reset = open(settings.get(), V2UserLoginForm1_New_Reset.class).get();
        PatternView pad = reset.findViewById(R.id.pl_pattern);
        draw(pad, "14789");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        draw(pad, "14789");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(reset.isFinishing());
        assertEquals("14789", data.getPrimaryPattern(app));
        assertEquals("pattern", data.getDefaultLock(app));

        V2_Password_Page_New unlock = unlockPage();
        PatternView pattern = unlock.findViewById(R.id.pl_pattern);
        draw(pattern, "1235");
        assertNull(opened(unlock));
        draw(pattern, "14789");
        assertEquals(MainMenu.class.getName(), opened(unlock).getComponent().getClassName());
    }

    @Test
    public void aTooShortPinAndAMismatchedSecondEntryAreRefused() {
        V2UserLoginForm1_New_Reset reset = Robolectric.buildActivity(V2UserLoginForm1_New_Reset.class,
                new Intent().putExtra("type_pass", false).putExtra("from", "applock")).setup().get();
        EditText pin = reset.findViewById(R.id.v2_pwd_pin_data);
        type(reset, "147");
        reset.findViewById(R.id.btn_next).performClick();
        assertEquals("147", pin.getText().toString());
        assertEquals("", pin.getHint().toString());

        type(reset, "0");
        reset.findViewById(R.id.btn_next).performClick();
        type(reset, "1471");
        reset.findViewById(R.id.btn_next).performClick();
        assertEquals("", pin.getText().toString());
        assertFalse(reset.isFinishing());
        assertEquals("2580", data.getPrimaryPIN(app));
        // the mismatch starts over: the next PIN is a first entry again
        type(reset, "1471");
        reset.findViewById(R.id.btn_next).performClick();
        assertEquals("2580", data.getPrimaryPIN(app));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void theNotificationHelpShowsTheLookChosen() {
        // the lock service's notification opens the settings through the unlock page
        V2_Password_Page_New unlock = Robolectric.buildActivity(V2_Password_Page_New.class, new Intent().putExtra("data", "500")).setup().get();
        type(unlock, "2580");
        ActivityController<NewLockSetting_NewMain> settings = open(unlock, NewLockSetting_NewMain.class);
        View advanced = tab(settings.get(), 2);
        advanced.findViewById(R.id.visible_apprearance).performClick();
        NotiInfo visible = open(settings.get(), NotiInfo.class).get();
        assertEquals(R.drawable.visi_notification_1, shadowOf(visible.findViewById(R.id.iv_firstIcon).getBackground()).getCreatedFromResId());
        advanced.findViewById(R.id.hidden_appearence).performClick();
        NotiInfo hidden = open(settings.get(), NotiInfo.class).get();
        assertEquals(R.drawable.blank_notification_1, shadowOf(hidden.findViewById(R.id.iv_firstIcon).getBackground()).getCreatedFromResId());
        hidden.findViewById(R.id.main_back).performClick();
        assertTrue(hidden.isFinishing());
    }

    @Test
    public void theScreenLockIsSwitchedOnFromTheSettingsAndItsPasswordSetFirst() {
        ActivityController<NewLockSetting_NewMain> settings = settings();
        tab(settings.get(), 2).findViewById(R.id.screenlockprotection_layout).performClick();
        ActivityController<NewLockSettings_Screen> screen = open(settings.get(), NewLockSettings_Screen.class);
        CompoundButton zone = screen.get().findViewById(R.id.ls_zone_state_switch);
        CompoundButton password = screen.get().findViewById(R.id.ls_dd_protection_state_switch);
        // no password for the lock screen yet: neither switch stays on, the password's asks one
        zone.performClick();
        assertFalse(zone.isChecked());
        password.performClick();
        assertFalse(password.isChecked());
        V2UserLoginForm1_New_Reset reset = open(screen.get(), V2UserLoginForm1_New_Reset.class).get();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.password_type).getVisibility());
        type(reset, "1470");
        reset.findViewById(R.id.btn_next).performClick();
        type(reset, "1470");
        reset.findViewById(R.id.btn_next).performClick();
        assertEquals("pin", mig.app.screenLock.LockerShared.getWhichPswd(app));
        assertEquals("1470", mig.app.screenLock.LockerShared.getString(app, "sl_saved_pin"));

        screen.pause().resume();
        zone.performClick();
        assertTrue(zone.isChecked());
        password.performClick();
        assertTrue(password.isChecked());
        screen.pause().stop();
        assertTrue(mig.app.screenLock.LockerShared.getCheck(app, "sl_show_screen_lock", false));
        assertTrue(data.get_pinpattern_visible(app));

        // the lock screen's service now shows the lock window
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(LockServiceScreenLock.class, new Intent().putExtra("from", "boot")).create().startCommand(0, 1);
        assertEquals(LockWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aWallpaperChosenInTheScreenLockSettingsShowsOnTheLockScreen() throws Exception {
        File picture = new File(app.getFilesDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(12, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NewLockSettings_Screen screen = Robolectric.buildActivity(NewLockSettings_Screen.class).setup().get();
        screen.findViewById(R.id.ls_pattern_state_switch).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getPath(), DataHandler.getWallpaper(app));
        assertTrue(DataHandler.getWallpaperEnable(app));

        Statics.clear(ScreenLockWindow.class, "screenLockWindow");
        Robolectric.buildService(LockWindowService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        ImageView wall = windows.get(windows.size() - 1).findViewById(R.id.rootLl);
        Bitmap shown = ((BitmapDrawable) wall.getDrawable()).getBitmap();
        assertEquals(12, shown.getWidth());
        assertEquals(20, shown.getHeight());
        ScreenLockWindow.getInstance(app).finishWindow();
        Statics.clear(ScreenLockWindow.class, "screenLockWindow");
    }

    @Test
    public void activatingTheScreenLockTakesTheCurrentPin() {
        ScreenLockActivateLauncher activate = Robolectric.buildActivity(ScreenLockActivateLauncher.class).setup().get();
        assertEquals("2580", mig.app.screenLock.LockerShared.getString(app, "sl_saved_pin"));
        assertEquals("pin", mig.app.screenLock.LockerShared.getWhichPswd(app));
        assertFalse(mig.app.screenLock.LockerShared.getCheck(app, "sl_show_screen_lock", true));
        assertTrue(DataHandler.getFirstTimeLaunch(app));
        activate.findViewById(R.id.yes).performClick();
        assertTrue(activate.isFinishing());
    }
}
