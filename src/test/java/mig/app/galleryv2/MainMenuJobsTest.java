package mig.app.galleryv2;

import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dranemex.admobad.RemoveAds.No_ADs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;

import mig.Utility.Utility;
import mig.app.gallery.Help;
import mig.app.gallery.HighTechHelp;
import mig.app.gallery.MainActivity;
import mig.app.gallery.R;
import mig.enginesupport.RateUsOld;
import mig.tutorial.AppAccessTutorial;
import mig.datahandler.DBHandler2;
import mig.enginesupport.AboutCompany;
import mig.gallerloder.AppConstent;
import mig.privatemask.HideApplockIcon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import testsupport.SignedIn;

/**
 * The main menu's own jobs: the permission prompts, the language, moving what the old
 * version hid, the drawer's extras, the hidden icon and the dial code and the
 * help pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        Utility.createFolders();
        allowUsageAccess(true);
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void allowUsageAccess(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    private MainMenu menu() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (opened(menu) != null) {
        }
        return menu;
    }

    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void thePermissionPromptsShowWhileTheHostLacksThemAndLeadToItsSettings() {
        allowUsageAccess(false);
        MainMenu menu = menu();
        shownDialog().findViewById(R.id.button_continue).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(AppAccessTutorial.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the accessibility service counts as well as usage access
        AccessibilityServiceInfo service = new AccessibilityServiceInfo();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(service, "setComponentName",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(ComponentName.class,
                        new ComponentName("mig.app.gallery", "mig.applock.smart.LollipopLockService")));
        shadowOf(app.getSystemService(android.view.accessibility.AccessibilityManager.class))
                .setEnabledAccessibilityServiceList(Collections.singletonList(service));
        ShadowSettings.setCanDrawOverlays(false);
        menu = menu();
        shownDialog().findViewById(R.id.button_continue).performClick();
        Intent overlay = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        ShadowDialog.reset();
        menu();
        assertNull(shownDialog());
    }

    @Test
    public void aLanguageChosenInTheDrawerIsKeptAndTheAppComesBackInIt() {
        MainMenu menu = menu();
        menu.findViewById(R.id.language).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shownDialog().findViewById(R.id.textView_ok).performClick();
        assertEquals(2, DataHandler.get_locale(app));
        assertTrue(menu.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MainMenu back = menu();
        assertEquals("es", back.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Ajustes de bloqueo", back.getString(R.string.galleryv2_lock_settings));
        assertEquals("Idioma", ((TextView) back.findViewById(R.id.language)).getText().toString());
        DataHandler.set_locale(app, 0);
        app.getResources().getConfiguration().setLocale(Locale.ENGLISH);
    }

    @Test
    public void photosHiddenByTheOldVersionAreOfferedAndMovedIntoTheVault() throws Exception {
        File folder = new File(AppConstent.INTERNALSDCARDPATH + "/.SystemDataPlus/");
        folder.mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(folder, "newsystemplus"), null);
        for (String table : new String[]{"IMAGETable", "VideoTable"}) {
            old.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, Data TEXT, thumb BLOB, date TEXT)");
        }
        old.execSQL("INSERT INTO IMAGETable (Data, date) VALUES (?, ?)",
                new Object[]{"_display_name=cat.jpg;_data=/sdcard/DCIM/cat.jpg;datetaken=1;mime_type=image/jpeg", "normal"});
        old.close();
        new File(AppConstent.IMAGE_PATH).mkdirs();
        try (FileOutputStream out = new FileOutputStream(AppConstent.IMAGE_PATH + "cat.jpg")) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        MainMenu menu = menu();
        menu.findViewById(R.id.list_gallery_hider_ripple).performClick();
        shownDialog().findViewById(R.id.textView_ok).performClick();
        next(menu, NewGalleryLoaderActivity.class);
        assertEquals(0, new mig.datahandler.DBHandler_old(app).getRowCount());
        assertTrue(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "cat" + AppConstent.EXTENSION).exists());
        DBHandler2 vault = new DBHandler2(app);
        assertEquals(1, vault.fetchAllImageRowsAll("normal").size());
        vault.close();
    }

    private Intent drawer(MainMenu menu, int item) {
        menu.findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
        return opened(menu);
    }

    @Test
    public void eachDrawerExtraOpensWhatItSays() {
        MainMenu menu = menu();
        assertEquals(RateUsOld.class.getName(), drawer(menu, R.id.favorites_4).getComponent().getClassName());
        assertEquals(AboutCompany.class.getName(), drawer(menu, R.id.about_us).getComponent().getClassName());
        assertEquals(No_ADs.class.getName(), drawer(menu, R.id.premium).getComponent().getClassName());
        assertEquals(Help.class.getName(), drawer(menu, R.id.help1).getComponent().getClassName());
        menu.findViewById(R.id.tercondition).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
        menu.findViewById(R.id.share).performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        menu.findViewById(R.id.widget).performClick();
        assertNotNull(shownDialog().findViewById(R.id.btn_ok_hidden));

        menu.findViewById(R.id.uninstall).performClick();
        shownDialog().findViewById(R.id.button_continue).performClick();
        Intent uninstall = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:mig.app.gallery", uninstall.getDataString());
    }

    @Test
    public void theHiddenAppOpensByDialingItsCode() {
        ComponentName launcher = new ComponentName(app, MainActivity.class);
        HideApplockIcon hide = Robolectric.buildActivity(HideApplockIcon.class).setup().get();
        ((android.widget.CompoundButton) hide.findViewById(R.id.switch1)).setChecked(true);
        shownDialog().findViewById(R.id.yes).performClick();
        assertTrue(DataHandler.getIsHideLock(app));
        mig.app.galleryv2.LockReciver.stealthActive(app); // as the lock service does when the launcher shows
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));

        assertEquals("*#008#", dial("*#008#"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        assertNull(dial("*#007#"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager().getComponentEnabledSetting(launcher));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The number the call goes on with once the app has seen it (null: the call is cancelled). */
    private String dial(String number) {
        String[] result = new String[1];
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number), null,
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, Intent intent) {
                        result[0] = getResultData();
                    }
                }, null, android.app.Activity.RESULT_OK, number, null);
        ShadowLooper.idleMainLooper();
        return result[0];
    }

    @Test
    public void theHelpPageOpensTheCameraTestAndTogglesTheLauncher() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        help.findViewById(R.id.idheader).performClick();
        assertEquals(FrontCam.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        ComponentName launcher = new ComponentName(app, MainActivity.class);
        help.findViewById(R.id.d_app).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        help.findViewById(R.id.e_app).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager().getComponentEnabledSetting(launcher));

        HighTechHelp gallery = Robolectric.buildActivity(HighTechHelp.class, new Intent().putExtra("helpMode", 5)).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.galleryHiderInfo).getVisibility());
    }
}
