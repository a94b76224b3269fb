package mig.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.Metadata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import mig.app.gallery.R;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;
import mig.gallerloder.AppConstent;
import mig.myprogress.Row;
import mig.scanner.Utills;
import mig.Utility.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.Stub;
import testsupport.WithStub;
import testsupport.SignedIn;

/** Dropbox sign-in, backup and restore, from the main menu's cloud tile, against the stub's Dropbox. */
@RunWith(RobolectricTestRunner.class)
public class DropboxTest extends WithStub {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        Utility.createFolders();
        AuthActivity.result = null;
        ApplockCloudActivity.GET_LIST_STATUS = true;
        ApplockCloudActivity.MEDIA_TATA_LIST1.clear();
        // The vault's folders are named once per test class (statics), so the photos of a test stay on this "disk".
        File[] left = new File(AppConstent.NORMAL_IMAGE_FILE_PATH).listFiles();
        for (File file : left == null ? new File[0] : left) {
            file.delete();
        }
    }

    /** The cloud screen as the main menu's cloud tile opens it. */
    private ActivityController<ApplockCloudActivity> cloudFromMenu() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ((ViewPager) menu.findViewById(R.id.content_image)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        menu.findViewById(R.id.list_dropBox_layout_ripple).performClick();
        Intent[] opened = new Intent[1];
        Stub.await(() -> (opened[0] = started(menu)) != null);
        assertEquals(ApplockCloudActivity.class.getName(), opened[0].getComponent().getClassName());
        ActivityController<ApplockCloudActivity> cloud = Robolectric.buildActivity(ApplockCloudActivity.class, opened[0]).setup();
        settled();
        return cloud;
    }

    private Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** Plays the browser's part of the sign-in: Dropbox answers the SDK's AuthActivity with a token. */
    private void signIn(ApplockCloudActivity cloud, String token) {
        Intent auth = started(cloud);
        assertNotNull("the sign-in did not start", auth);
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        ActivityController<AuthActivity> authActivity = Robolectric.buildActivity(AuthActivity.class, auth).setup();
        ShadowLooper.idleMainLooper();
        Intent browser = shadowOf(authActivity.get()).getNextStartedActivity();
        String state = browser.getData().getQueryParameter("state");
        authActivity.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("db-" + app.getString(R.string.app_key_dropbox)
                + "://1/connect?oauth_token=oauth2:&oauth_token_secret=" + token + "&uid=7&state=" + state)));
        assertTrue(authActivity.get().isFinishing());
    }

    /** A photo's bytes (a small JPEG, its colour from its name). */
    private static byte[] jpeg(String name) throws Exception {
        java.awt.image.BufferedImage photo = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        photo.setRGB(0, 0, name.hashCode() & 0xffffff);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(photo, "jpg", bytes);
        return bytes.toByteArray();
    }

    /** A photo hidden in the vault (normal mode) as the photo vault leaves it: its .mig file and its row. */
    private byte[] hidden(String name) throws Exception {
        byte[] bytes = jpeg(name);
        File file = new File(AppConstent.NORMAL_IMAGE_FILE_PATH, Utility.stripExtension(name, ".") + ".mig");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        new DBHandler2(app).createImageRow("_display_name=" + name + ";_data=/sdcard/DCIM/" + name + ";datetaken="
                + System.currentTimeMillis() + ";mime_type=image/jpeg", "normal", new byte[]{1});
        return bytes;
    }

    /** The cloud screen signed in with this token (the sign-in saved it) and its list shown. */
    private ApplockCloudActivity signedIn(String token) {
        app.getSharedPreferences("prefs", 0).edit().putString("ACCESS_token", token).commit();
        ApplockCloudActivity cloud = cloudFromMenu().get();
        Stub.await(() -> ((GridView) cloud.findViewById(R.id.gridView1)).getAdapter() != null);
        return cloud;
    }

    /** The cloud screen with this token saved, on its download tab with the list shown. */
    private ApplockCloudActivity offeredForRestore(String token) {
        app.getSharedPreferences("prefs", 0).edit().putString("ACCESS_token", token).commit();
        ApplockCloudActivity cloud = cloudFromMenu().get();
        cloud.findViewById(R.id.download_data).performClick();
        GridView grid = cloud.findViewById(R.id.gridView1);
        Stub.await(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null);
        settled();
        return cloud;
    }

    private static void pickAllAndPress(ApplockCloudActivity cloud) {
        GridView grid = cloud.findViewById(R.id.gridView1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        cloud.findViewById(R.id.cloud_bottom_btn_ripple).performClick();
    }

    /** The revisions of what the stub's Dropbox holds in the app's photo folder for this token, by name. */
    private static Map<String, String> revisions(String token) throws Exception {
        Map<String, String> files = new HashMap<>();
        for (Metadata entry : Utills.getClient(token).files().listFolder(ApplockCloudActivity.PHOTO_DIR + "/IMAGE").getEntries()) {
            files.put(entry.getName(), ((FileMetadata) entry).getRev());
        }
        return files;
    }

    private static byte[] inDropbox(String token, String name) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Utills.getClient(token).files().download(ApplockCloudActivity.PHOTO_DIR + "/IMAGE/" + name).download(bytes);
        return bytes.toByteArray();
    }

    @Test
    public void backupSendsTheHiddenPhotosNotYetInDropbox() throws Exception {
        byte[] first = hidden("IMG_1.jpg");
        byte[] second = hidden("IMG_2.jpg");
        Utills.getClient("token-b").files().uploadBuilder(ApplockCloudActivity.PHOTO_DIR + "/IMAGE/IMG_1.mig")
                .uploadAndFinish(new ByteArrayInputStream(first));
        String before = revisions("token-b").get("IMG_1.mig");
        ApplockCloudActivity cloud = signedIn("token-b");
        GridView grid = cloud.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        pickAllAndPress(cloud);
        Stub.await(() -> ApplockCloudActivity.UPLOAD_STATUS.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before, revisions("token-b").get("IMG_1.mig"));
        assertArrayEquals(second, inDropbox("token-b", "IMG_2.mig"));
        Stub.await(() -> grid.getVisibility() == View.GONE);
    }

    @Test
    public void restoreBringsBackTheDropboxPhotosTheVaultLacks() throws Exception {
        hidden("IMG_5.jpg");
        Map<String, byte[]> sent = new HashMap<>();
        for (String name : new String[]{"IMG_5", "IMG_6", "IMG_7"}) {
            sent.put(name, jpeg(name + ".jpg"));
            Utills.getClient("token-e").files().uploadBuilder(ApplockCloudActivity.PHOTO_DIR + "/IMAGE/" + name + ".mig")
                    .uploadAndFinish(new ByteArrayInputStream(sent.get(name)));
        }
        ApplockCloudActivity cloud = offeredForRestore("token-e");
        GridView grid = cloud.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        pickAllAndPress(cloud);
        Stub.await(() -> ApplockCloudActivity.DOWNLOAD_STATUS.equals(ShadowToast.getTextOfLatestToast()));

        StringBuilder rows = new StringBuilder();
        for (Row row : new DBHandler2(app).fetchAllImageRowsAll("normal")) {
            rows.append(row.Data).append('\n');
        }
        for (String name : new String[]{"IMG_6", "IMG_7"}) {
            assertArrayEquals(sent.get(name), Files.readAllBytes(new File(AppConstent.NORMAL_IMAGE_FILE_PATH, name + ".mig").toPath()));
            assertTrue(rows.toString(), rows.toString().contains("_display_name=" + name + ".jpg;_data=" + AppConstent.DROPBOXIMAGE1 + "/" + name + ".jpg;"));
        }
        assertEquals(rows.toString(), 3, rows.toString().split("\n").length);
        Stub.await(() -> grid.getVisibility() == View.GONE);
    }

    @Test
    public void aPhotoGoneFromDropboxSinceTheListingIsNotReportedRestored() throws Exception {
        for (String name : new String[]{"IMG_11", "IMG_12"}) {
            Utills.getClient("token-f").files().uploadBuilder(ApplockCloudActivity.PHOTO_DIR + "/IMAGE/" + name + ".mig")
                    .uploadAndFinish(new ByteArrayInputStream(jpeg(name + ".jpg")));
        }
        ApplockCloudActivity cloud = offeredForRestore("token-f");
        Utills.getClient("token-f").files().move(ApplockCloudActivity.PHOTO_DIR + "/IMAGE/IMG_12.mig", "/elsewhere/IMG_12.mig");
        pickAllAndPress(cloud);
        settled();

        assertFalse(new File(AppConstent.NORMAL_IMAGE_FILE_PATH, "IMG_12.mig").exists());
        assertNotEquals(ApplockCloudActivity.DOWNLOAD_STATUS, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReloadAfterAScanLeavesTheGridItsListUntilTheMainThreadBindsTheNewOne() throws Exception {
        hidden("IMG_8.jpg");
        ApplockCloudActivity cloud = signedIn("token-g");
        GridView grid = cloud.findViewById(R.id.gridView1);
        assertEquals(1, grid.getAdapter().getCount());
        // the photo leaves the vault, and the media scan that follows reloads the list
        new File(AppConstent.NORMAL_IMAGE_FILE_PATH, "IMG_8.mig").delete();
        cloud.ScanStatus();
        // the reload's worker runs meanwhile; the main thread does not
        Thread.sleep(1500);
        assertEquals(1, grid.getAdapter().getCount());
        Stub.await(() -> grid.getVisibility() == View.GONE);
    }

    /** Waits for the screen's progress dialog (list loading, upload) to close. */
    private static void settled() {
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyVaultOffersNothingToBackUp() throws Exception {
        app.getSharedPreferences("prefs", 0).edit().putString("ACCESS_token", "token-c").commit();
        ApplockCloudActivity cloud = cloudFromMenu().get();
        assertEquals(View.GONE, cloud.findViewById(R.id.gridView1).getVisibility());
        cloud.findViewById(R.id.cloud_bottom_btn_ripple).performClick();
        assertEquals("Please Select Some Data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBackupWithDropboxDownKeepsThePhotosListed() throws Exception {
        hidden("IMG_3.jpg");
        ApplockCloudActivity cloud = signedIn("token-d");
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("dropbox.host", "http://127.0.0.1:" + closed + "/dropbox/");
        try {
            pickAllAndPress(cloud);
            settled();
        } finally {
            System.setProperty("dropbox.host", stub.base + "dropbox/");
        }
        assertEquals(1, ((GridView) cloud.findViewById(R.id.gridView1)).getAdapter().getCount());
        try {
            revisions("token-d");
            throw new AssertionError("Dropbox got a photo");
        } catch (ListFolderErrorException nothingThere) {
        }
    }

    @Test
    public void signInKeepsTheTokenForTheNextVisits() throws Exception {
        ActivityController<ApplockCloudActivity> cloud = cloudFromMenu();
        signIn(cloud.get(), "token-a");
        cloud.pause().resume();
        assertEquals("token-a", app.getSharedPreferences("prefs", 0).getString("ACCESS_token", null));

        AuthActivity.result = null;
        shadowOf(app).clearNextStartedActivities();
        ActivityController<ApplockCloudActivity> again = cloudFromMenu();
        for (Intent intent; (intent = started(again.get())) != null; ) {
            assertTrue("signs in again", intent.getComponent() == null || !intent.getComponent().getClassName().equals(AuthActivity.class.getName()));
        }
        assertNotNull(again.get().getClient(null));
    }
}
