package mig.app.gallery;

import static mig.app.gallery.AppStartTest.key;
import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mig.Utility.Utility;
import mig.app.forgetpassword.Forgot_password;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.V2UserLoginForm1_New;
import mig.breakin.LocationManagerService;
import mig.breakin.ViewImageGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import testsupport.Stub;
import testsupport.WithStub;
import testsupport.SignedIn;

/**
 * The unlock page's account jobs: the break-in photo, forgot password, the recovery mail,
 * the password asked again on return and registering from the menu. The phone's
 * front camera, its surface and its geocoder are the shadows below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UnlockPageJobsTest.PhoneCamera.class, UnlockPageJobsTest.PhoneSurfaceView.class,
        UnlockPageJobsTest.PhoneGeocoder.class})
public class UnlockPageJobsTest extends WithStub {

    /** A camera whose picture is the bytes the test made. */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        static byte[] picture;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture, null);
        }
    }

    /** A surface view whose holder has a surface, as on a phone once the view is shown. */
    @Implements(SurfaceView.class)
    public static class PhoneSurfaceView extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface(new SurfaceTexture(false));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** A geocoder that knows the city the phone is in. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setLocality("Pune");
            return Collections.singletonList(address);
        }
    }

    private Application app;
    private DataHandler data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = SignedIn.user(app);
        Utility.createFolders();
    }

    private V2_Password_Page_New unlockPage() {
        return Robolectric.buildActivity(V2_Password_Page_New.class, new Intent().putExtra("data", "1")).setup().get();
    }

    @Test
    public void theThirdWrongPinTakesAFrontCameraPictureNamedByDateAndCity() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Robolectric.buildService(LocationManagerService.class).create().startCommand(0, 1);
        Stub.await(() -> "Pune".equals(DataHandler.getLocationCity(app)));

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        PhoneCamera.picture = new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        data.setBreakInAlert(app, true);

        // at the default count the third wrong PIN opens the camera and the fourth takes the picture
        V2_Password_Page_New unlock = unlockPage();
        key(unlock, "1111");
        key(unlock, "1111");
        key(unlock, "1111");
        SurfaceView preview = unlock.findViewById(R.id.preview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        ((ShadowSurfaceView.FakeSurfaceHolder) preview.getHolder()).emitSurfaceChanged(0, 640, 480);
        key(unlock, "1111");

        Stub.await(() -> data.get_image_path(app) != null && new File(data.get_image_path(app).split("#")[0]).length() == PhoneCamera.picture.length);
        File photo = new File(data.get_image_path(app).split("#")[0]);
        assertEquals(new File(ViewImageGallery.imagepath2), photo.getParentFile());
        Matcher name = Pattern.compile("Picture_(\\d{14})___Pune\\.jpg").matcher(photo.getName());
        assertTrue(photo.getName(), name.matches());
        assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), name.group(1).substring(0, 8));
        assertArrayEquals(PhoneCamera.picture, Files.readAllBytes(photo.toPath()));
        assertEquals(1, data.get_break_count(app));
        assertTrue(data.get_is_Break_in(app));
    }

    /** The user taps the drawer's alert, agrees, and gives the security answer and e-mail. */
    private void registerFromTheMenu(String email) {
        Stub.Answer answer = new Stub.Answer();
        Stub.authorize(app, answer);
        Stub.await(() -> answer.calls > 0);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        opened(menu);
        menu.findViewById(R.id.menu_btn_alert).performClick();
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        V2UserLoginForm1_New form = next(menu, V2UserLoginForm1_New.class);
        ((Spinner) form.findViewById(R.id.question_spinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        ((EditText) form.findViewById(R.id.answer)).setText("Rex");
        ((EditText) form.findViewById(R.id.email_user)).setText(email);
        form.findViewById(R.id.save_button).performClick();
        next(form, MainMenu.class);
    }

    private Forgot_password forgotPasswordFromTheUnlockPage() {
        V2_Password_Page_New unlock = unlockPage();
        unlock.findViewById(R.id.gg_menu_option1).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.gallery_refresh_ll).performClick();
        return next(unlock, Forgot_password.class);
    }

    @Test
    public void registeringFromTheMenuKeepsTheAccountOnTheServer() {
        registerFromTheMenu("ann@applock.example");
        assertTrue(DataHandler.getSuccessLogin(app));
        assertEquals("ann@applock.example", data.getEmailLogined(app));
        assertEquals("2580", data.getPrimaryPIN(app));

        // the server knows the answer that was registered, and no other
        Forgot_password forgot = forgotPasswordFromTheUnlockPage();
        ((EditText) forgot.findViewById(R.id.forgot_password_answer)).setText("Tom");
        forgot.findViewById(R.id.forgot_password_check_answer).performClick();
        Stub.await(() -> forgot.findViewById(R.id.forgot_password_progress).getVisibility() != View.VISIBLE);
        assertEquals(app.getString(R.string.forgot_password_not_verified), ShadowToast.getTextOfLatestToast());
        ((EditText) forgot.findViewById(R.id.forgot_password_answer)).setText("rex");
        forgot.findViewById(R.id.forgot_password_check_answer).performClick();
        Stub.await(() -> forgot.findViewById(R.id.forgot_password_reset).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aForgottenPinIsResetWithTheMailedCodeAndTheNewOneUnlocks() throws Exception {
        registerFromTheMenu("bob@applock.example");
        Forgot_password forgot = forgotPasswordFromTheUnlockPage();
        forgot.findViewById(R.id.forgot_password_send_otp).performClick();
        Stub.await(() -> stub.kept("mail").contains("bob@applock.example"));
        JsonArray mail = JsonParser.parseString(stub.kept("mail")).getAsJsonArray();
        String text = mail.get(mail.size() - 1).getAsJsonObject().get("text").getAsString();
        String code = text.replaceAll("\\D", "");

        ((EditText) forgot.findViewById(R.id.forgot_password_otp)).setText("000000");
        forgot.findViewById(R.id.forgot_password_verify_otp).performClick();
        Stub.await(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forgot.findViewById(R.id.forgot_password_otp)).setText(code);
        forgot.findViewById(R.id.forgot_password_verify_otp).performClick();
        Stub.await(() -> forgot.findViewById(R.id.forgot_password_reset).getVisibility() == View.VISIBLE);

        ((EditText) forgot.findViewById(R.id.forgot_password_new_pin)).setText("1397");
        ((EditText) forgot.findViewById(R.id.forgot_password_confirm_pin)).setText("1397");
        forgot.findViewById(R.id.forgot_password_save).performClick();
        V2_Password_Page_New unlock = next(forgot, V2_Password_Page_New.class);
        while (opened(unlock) != null) {
            // the main menu's own ask again, if its resume came 2 s after its start
        }
        key(unlock, "2580");
        ShadowLooper.idleMainLooper();
        assertNull(opened(unlock));
        key(unlock, "1397");
        next(unlock, MainMenu.class);
    }

    private DialogViewPager recoveryMail(String email) {
        return recoveryMail(new Intent(), email);
    }

    private DialogViewPager recoveryMail(Intent opened, String email) {
        DialogViewPager pager = Robolectric.buildActivity(DialogViewPager.class, opened).setup().get();
        pager.findViewById(R.id.fragment1_next).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) pager.findViewById(R.id.fragment_emailID)).setText(email);
        pager.findViewById(R.id.done).performClick();
        return pager;
    }

    @Test
    public void theMainMenuOpensTheRecoveryMailUntilOneIsSentToAValidAddress() throws Exception {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        Intent shown = opened(Robolectric.buildActivity(MainMenu.class).setup().get());
        assertEquals(DialogViewPager.class.getName(), shown.getComponent().getClassName());
        DialogViewPager pager = recoveryMail(shown, "ann@");
        assertEquals("Invalid Email ID", ShadowToast.getTextOfLatestToast());
        assertFalse(pager.isFinishing());

        pager = recoveryMail(shown, "ann@applock.example");
        Stub.await(pager::isFinishing);
        assertTrue(DataHandler.get_RecoveryDialogShown(app));
        assertTrue(stub.kept("mail").contains("\"to\":\"ann@applock.example\""));
        assertNull(opened(Robolectric.buildActivity(MainMenu.class).setup().get()));
    }

    @Test
    public void withTheServerDownTheRecoveryMailIsNotMarkedSent() {
        String host = System.getProperty("applock.host");
        System.setProperty("applock.host", "http://127.0.0.1:9/");
        try {
            DialogViewPager pager = recoveryMail("ann@applock.example");
            Stub.await(pager::isFinishing);
            assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
            assertFalse(DataHandler.get_RecoveryDialogShown(app));
        } finally {
            System.setProperty("applock.host", host);
        }
    }

    @Test
    public void theUnlockPagesSleepTimerBarIsKeptOnOkAndPutBackOnCancel() {
        data.setAutoLockTime(app, 9);
        V2_Password_Page_New unlock = unlockPage();
        SeekBar bar = unlock.findViewById(R.id.v2_seek_bar);
        assertEquals(7, bar.getProgress());
        bar.setProgress(10);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_cancel).performClick();
        assertEquals(7, bar.getProgress());
        bar.setProgress(10);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_hidden).performClick();
        key(unlock, "2580");
        assertEquals(15, data.getAutoLockTime(app));
    }

    @Test
    public void theMainMenuAsksThePasswordAgainWhenTheAppComesBack() throws Exception {
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        opened(menu.get());
        menu.pause().stop();
        Thread.sleep(2100); // a resume within 2 s of the start asks nothing
        menu.restart().start().resume();
        Intent asked = opened(menu.get());
        assertEquals(V2_Password_Page_New.class.getName(), asked.getComponent().getClassName());

        // back from a screen of the app itself: no password
        menu.get().findViewById(R.id.list_applock_layout_ripple).performClick();
        opened(menu.get());
        menu.pause().stop();
        menu.restart().start().resume();
        assertNull(opened(menu.get()));
    }
}
