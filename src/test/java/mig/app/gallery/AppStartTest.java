package mig.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.syrofen.megoauth.AuthorisedPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import mig.Utility.PrivacyPolicyDialog;
import mig.Utility.PrivacyPreference;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.NewGalleryLoaderActivity;
import mig.app.galleryv2.NewLockSetting_NewMain;
import mig.app.galleryv2.Document.NewGalleryLoaderActivity_Doc;
import mig.applock.smart.AppLockActivity;
import mig.lockscreentheme.ThemeActivityLock;
import mig.app.galleryv2.V2UserLoginForm1_New;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Stub;
import testsupport.WithStub;
import testsupport.SignedIn;

/**
 * The start as a phone runs it, from the launcher, through the consent and the first-run
 * setup to the main menu, and the unlock of a later start. Each screen reached is
 * saved to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends WithStub {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("356938035643812");
    }

    /** Saves what the screen shows to target/screens/name.png. */
    public static void screen(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** The screen the given one opened next (waiting for it: the start runs on timers and replies), started in turn. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] opened = new Intent[1];
        Stub.await(() -> (opened[0] = opened(from)) != null);
        assertEquals(screen.getName(), opened[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened[0]).setup().get();
    }

    /** The next screen opened, passing over the system's permission dialog. */
    public static Intent opened(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null || (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** Answers the app's yes/no dialog up now. */
    public static void answer(boolean yes) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(yes ? R.id.yes : R.id.no).performClick();
        ShadowLooper.idleMainLooper();
    }

    private MainActivity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launcher = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, launcher.get(0).activityInfo.name);
        MainActivity start = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen(start, "01-start");
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        start.onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        return start;
    }

    public static void key(Activity form, String digits) {
        for (char digit : digits.toCharArray()) {
            form.findViewById(form.getResources().getIdentifier("Button" + digit, "id", form.getPackageName())).performClick();
        }
    }

    @Test
    public void firstRunGoesThroughConsentAndSetupToTheMainMenu() throws Exception {
        MainActivity start = launch();
        PrivacyPolicyDialog consent = next(start, PrivacyPolicyDialog.class);
        assertTrue(new AuthorisedPreference(app).isMewardExist());
        screen(consent, "02-consent");

        consent.findViewById(R.id.more).performClick();
        assertTrue(new PrivacyPreference(app).getAccepted());
        V2UserLoginForm1_New setup = next(consent, V2UserLoginForm1_New.class);
        screen(setup, "03-setup");
        key(setup, "2580");
        setup.findViewById(R.id.btn_next).performClick();
        key(setup, "2580");
        setup.findViewById(R.id.btn_next).performClick();
        ((Spinner) setup.findViewById(R.id.question_spinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        ((EditText) setup.findViewById(R.id.answer)).setText("Rex");
        ((EditText) setup.findViewById(R.id.email_user)).setText("user@applock.example");
        screen(setup, "04-setup-filled");
        setup.findViewById(R.id.save_button).performClick();

        MainMenu menu = next(setup, MainMenu.class);
        screen(menu, "05-main-menu");
        DataHandler data = new DataHandler(app);
        assertTrue(data.getIsLogined(app));
        assertEquals("2580", data.getPrimaryPIN(app));
        assertEquals("user@applock.example", data.getEmailLogined(app));
        assertTrue("the stub took the credentials", DataHandler.getSuccessLogin(app));
    }

    @Test
    public void aLaterStartAsksThePinAndOnlyTheRightOneOpensTheMainMenu() throws Exception {
        new PrivacyPreference(app).setAccepted(true);
        SignedIn.user(app);

        V2_Password_Page_New unlock = next(launch(), V2_Password_Page_New.class);
        screen(unlock, "06-unlock");
        key(unlock, "1111");
        ShadowLooper.idleMainLooper();
        assertNull(opened(unlock));
        key(unlock, "2580");
        screen(next(unlock, MainMenu.class), "07-main-menu-after-unlock");
    }

    @Test
    public void eachTileOfTheMainMenuOpensItsJob() throws Exception {
        new DataHandler(app).setIsLogined(app, true);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        int[] tiles = {R.id.list_applock_layout_ripple, R.id.list_gallery_hider_ripple, R.id.list_filedoc_hider_ripple,
                R.id.list_lock_settings_ripple, R.id.list_theme_call_ripple};
        Class<?>[] jobs = {AppLockActivity.class, NewGalleryLoaderActivity.class, NewGalleryLoaderActivity_Doc.class,
                NewLockSetting_NewMain.class, ThemeActivityLock.class};
        for (int i = 0; i < tiles.length; i++) {
            opened(menu);
            menu.findViewById(tiles[i]).performClick();
            Intent job = opened(menu);
            assertNotNull(jobs[i].getSimpleName(), job);
            assertEquals(jobs[i].getName(), job.getComponent().getClassName());
        }
    }

    @Test
    public void setupRefusesAShortPinAndOfflineStillKeepsThePin() throws Exception {
        new PrivacyPreference(app).setAccepted(true);
        V2UserLoginForm1_New setup = Robolectric.buildActivity(V2UserLoginForm1_New.class).setup().get();
        key(setup, "258");
        setup.findViewById(R.id.btn_next).performClick();
        EditText pin = setup.findViewById(R.id.v2_pwd_pin_data);
        assertEquals("258", pin.getText().toString());
        key(setup, "0");
        setup.findViewById(R.id.btn_next).performClick();
        assertEquals("", pin.getText().toString());
        key(setup, "2580");
        setup.findViewById(R.id.btn_next).performClick();

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((Spinner) setup.findViewById(R.id.question_spinner)).setSelection(2);
        ShadowLooper.idleMainLooper();
        ((EditText) setup.findViewById(R.id.answer)).setText("Paris");
        ((EditText) setup.findViewById(R.id.email_user)).setText("user@applock.example");
        setup.findViewById(R.id.save_button).performClick();
        next(setup, MainMenu.class);
        DataHandler data = new DataHandler(app);
        assertTrue(data.getIsLogined(app));
        assertEquals("2580", data.getPrimaryPIN(app));
        assertFalse(DataHandler.getSuccessLogin(app));
    }
}
