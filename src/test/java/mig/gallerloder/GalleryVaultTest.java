package mig.gallerloder;

import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import mig.Utility.PrivacyPreference;
import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.datahandler.DBHandler2;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.NewGalleryLoaderActivity;
import mig.myprogress.Row;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Stub;
import testsupport.WithStub;
import testsupport.SignedIn;

/**
 * The photo and video vault as the user reaches it from the main menu's gallery hider tile.
 * The phone's media store is PhoneMediaStore, over picture and video files the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryVaultTest extends WithStub {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        new PrivacyPreference(app).setAccepted(true);
        Utility.deleteFiles(new File(AppConstent.INTERNALSDCARDPATH));
        Utility.createFolders();
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        // A hide refused by a limit leaves the in-app flag up, and the sandbox keeps statics.
        Utility.isHidingFromApp = false;
        Utility.isHidingFromServices = false;
        HideGalleryDataNew.FILE_NAME_LIST2.clear();
        HideGalleryData.FILE_NAME_LIST2.clear();
    }

    /** The screens' list reloads run on their own threads; the last one ends (its dialog closed) within its test. */
    @org.junit.After
    public void settle() {
        Stub.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The vault's workers post to the main looper: they end in the test that started them (its loaders just wait). */
    @After
    public void letTheVaultsWorkersEnd() {
        workersEnded();
    }

    private static void workersEnded() {
        Stub.await(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey() != Thread.currentThread()
                && thread.getKey().getState() != Thread.State.WAITING && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("mig.gallerloder."))));
        ShadowLooper.idleMainLooper();
    }

    /** A picture of one colour, as the camera left it in folder, with its media store row. */
    private File picture(String folder, String name, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File file = new File(AppConstent.INTERNALSDCARDPATH, folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg.toByteArray());
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /** A short video the camera left in folder, with its media store row. */
    private File video(String folder, String name, String content) throws Exception {
        File file = new File(AppConstent.INTERNALSDCARDPATH, folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    private int mediaRows(Uri table) {
        try (Cursor rows = app.getContentResolver().query(table, null, null, null, null)) {
            return rows.getCount();
        }
    }

    /** The vault as the main menu's gallery hider tile opens it. */
    private NewGalleryLoaderActivity vault() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        opened(menu);
        menu.findViewById(R.id.list_gallery_hider_ripple).performClick();
        return next(menu, NewGalleryLoaderActivity.class);
    }

    private static void longPress(GridView grid, int position) {
        View tile = grid.getAdapter().getView(position, null, grid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, tile, position, position);
    }

    private static void tap(GridView grid, int position) {
        View tile = grid.getAdapter().getView(position, null, grid);
        grid.getOnItemClickListener().onItemClick(grid, tile, position, position);
    }

    /** Waits for the prompt that has the button and taps it. */
    private static void prompt(String button) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(button, "id", "mig.app.gallery");
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The vault's page for a tab (0 photos, 1 videos), shown. */
    private static HideGalleryDataNew page(NewGalleryLoaderActivity vault, int tab) {
        ((android.support.design.widget.TabLayout) vault.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        return (HideGalleryDataNew) vault.getSupportFragmentManager().getFragments().get(tab);
    }

    private static GridView grid(HideGalleryDataNew page) {
        return page.getView().findViewById(R.id.gridView1);
    }

    /**
     * Hides the items at the given places of the folder's file view, as the user does from a vault
     * page's add button: the picker's folder view, the folder, the files, and Hide; back in the vault.
     */
    private GalleryLoderActivity hideFromGallery(NewGalleryLoaderActivity vault, HideGalleryDataNew page, String folder,
                                                 boolean encrypted, int... places) {
        View add = page.getView().findViewById(R.id.button_add);
        (add.isShown() ? add : page.getView().findViewById(R.id.media_button)).performClick();
        Intent pick = opened(vault);
        GalleryLoderActivity gallery = Robolectric.buildActivity(GalleryLoderActivity.class, pick).setup().get();
        GridView grid = gallery.findViewById(R.id.gridView1);
        Stub.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MediaData) grid.getAdapter().getItem(i)).getBucketName().equals(folder)) {
                tap(grid, i);
                break;
            }
        }
        longPress(grid, places[0]);
        for (int i = 1; i < places.length; i++) {
            tap(grid, places[i]);
        }
        gallery.findViewById(encrypted ? R.id.unhide_layout : R.id.hide_unhide_text).performClick();
        prompt("button_continue");
        Stub.await(() -> !Utility.isHidingFromApp);
        ShadowLooper.idleMainLooper();
        shadowOf(vault).receiveResult(pick, android.app.Activity.RESULT_OK, null);
        return gallery;
    }

    @Test
    public void picturesChosenInTheGalleryPickerAreHiddenInTheVault() throws Exception {
        File first = picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(first.toPath());
        File second = picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        picture("DCIM/Other", "IMG_3.jpg", Color.BLUE);

        NewGalleryLoaderActivity vault = vault();
        hideFromGallery(vault, page(vault, 0), "Holiday", false, 0, 1);

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertArrayEquals(bytes, Files.readAllBytes(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "IMG_1.mig").toPath()));
        assertTrue(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "IMG_2.mig").exists());
        List<Row> rows = new DBHandler2(app).fetchAllImageRowsAll("normal");
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).Data + rows.get(1).Data, (rows.get(0).Data + rows.get(1).Data).contains("_data=" + first.getPath() + ";"));
        assertEquals(1, mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    /** The picture a vault tile shows, once its loader has put it there. */
    private static Bitmap thumbnail(GridView grid, int position) {
        View tile = grid.getAdapter().getView(position, null, grid);
        android.widget.ImageView image = tile.findViewById(com.fenririx.Engine.R.id.imageView1);
        Stub.await(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap() != null);
        return ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void theVaultListsHiddenPhotosAndVideosWithThumbnails() throws Exception {
        picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        video("DCIM/Camera", "VID_1.mp4", "first video");
        video("DCIM/Camera", "VID_2.mp4", "second video");
        NewGalleryLoaderActivity vault = vault();
        HideGalleryDataNew photos = page(vault, 0);
        hideFromGallery(vault, photos, "Holiday", false, 0, 1);
        HideGalleryDataNew videos = page(vault, 1);
        hideFromGallery(vault, videos, "Camera", false, 0, 1);

        Stub.await(() -> grid(videos).getAdapter() != null && grid(videos).getAdapter().getCount() == 2);
        assertEquals(2, new DBHandler2(app).fetchAllVideoRowsAll("normal").size());
        assertTrue(new File(AppConstent.NORMAL_VIDEO_FILE_PATH + "VID_1.mig").exists());
        page(vault, 0);
        GridView grid = grid(photos);
        Stub.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            colours.add(thumbnail(grid, i).getPixel(2, 2) & 0xFFF0F0F0);
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(0xFFF00000, 0xFF00F000)), colours);
    }

    /** The vault's photo page holding the pictures of DCIM/Holiday, hidden there from the gallery. */
    private HideGalleryDataNew hiddenPhotos(NewGalleryLoaderActivity vault, int count) {
        HideGalleryDataNew photos = page(vault, 0);
        int[] places = new int[count];
        for (int i = 0; i < count; i++) {
            places[i] = i;
        }
        hideFromGallery(vault, photos, "Holiday", false, places);
        Stub.await(() -> grid(photos).getAdapter() != null && grid(photos).getAdapter().getCount() == count);
        return photos;
    }

    /** Selects the vault page's tiles at the places (a long press, then taps). */
    private static void select(HideGalleryDataNew page, int... places) {
        workersEnded(); // the page's last reload done, as a user waits for it
        GridView grid = grid(page);
        longPress(grid, places[0]);
        for (int i = 1; i < places.length; i++) {
            tap(grid, places[i]);
        }
    }

    private static String name(HideGalleryDataNew page, int place) {
        return ((MediaData) grid(page).getAdapter().getItem(place)).getName();
    }

    @Test
    public void aHiddenPictureOpensInTheViewerFromATemporaryCopy() throws Exception {
        File first = picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(first.toPath());
        picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        NewGalleryLoaderActivity vault = vault();
        HideGalleryDataNew photos = hiddenPhotos(vault, 2);
        int place = name(photos, 0).equals("IMG_1.jpg") ? 0 : 1;
        tap(grid(photos), place);
        Intent[] viewer = new Intent[1];
        Stub.await(() -> (viewer[0] = shadowOf(vault).getNextStartedActivity()) != null && viewer[0].getData() != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        assertEquals("image/jpeg", viewer[0].getType());
        assertArrayEquals(bytes, Files.readAllBytes(new File(viewer[0].getData().getPath()).toPath()));
    }

    @Test
    public void unhiddenPicturesGoBackToTheirFolderAndTheGallery() throws Exception {
        File first = picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(first.toPath());
        File second = picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        picture("DCIM/Holiday", "IMG_3.jpg", Color.BLUE);
        NewGalleryLoaderActivity vault = vault();
        HideGalleryDataNew photos = hiddenPhotos(vault, 3);
        int keep = name(photos, 0).equals("IMG_3.jpg") ? 0 : name(photos, 1).equals("IMG_3.jpg") ? 1 : 2;
        select(photos, keep == 0 ? 1 : 0, keep == 2 ? 1 : 2);
        vault.hide_unhide_text.performClick();
        prompt("button_continue");
        prompt("button_continue");

        assertArrayEquals(bytes, Files.readAllBytes(first.toPath()));
        assertTrue(second.exists());
        assertFalse(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "IMG_1.mig").exists());
        assertTrue(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "IMG_3.mig").exists());
        List<Row> rows = new DBHandler2(app).fetchAllImageRowsAll("normal");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).Data.contains("IMG_3.jpg"));
        java.util.Set<String> scanned = org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths();
        assertTrue(scanned.toString(), scanned.contains(first.getPath()) && scanned.contains(second.getPath()));
    }

    @Test
    public void deletedPicturesLeaveTheVaultForGood() throws Exception {
        File first = picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        picture("DCIM/Holiday", "IMG_3.jpg", Color.BLUE);
        NewGalleryLoaderActivity vault = vault();
        HideGalleryDataNew photos = hiddenPhotos(vault, 3);
        int keep = name(photos, 0).equals("IMG_3.jpg") ? 0 : name(photos, 1).equals("IMG_3.jpg") ? 1 : 2;
        select(photos, keep == 0 ? 1 : 0, keep == 2 ? 1 : 2);
        vault.findViewById(R.id.delet_hide_data).performClick();
        prompt("yes");
        prompt("button_continue");

        assertFalse(first.exists());
        assertEquals(java.util.Arrays.asList("IMG_3.mig"), java.util.Arrays.asList(new File(AppConstent.NORMAL_IMAGE_FILE_PATH).list()));
        List<Row> rows = new DBHandler2(app).fetchAllImageRowsAll("normal");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).Data.contains("IMG_3.jpg"));
        assertEquals(0, mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }
    /** The bytes of an encrypted vault file, decrypted. */
    private static byte[] decrypted(File file) throws Exception {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        assertTrue(file.getPath(), new DesEncrypter().unHide(file.getPath(), plain));
        return plain.toByteArray();
    }

    @Test
    public void picturesHiddenWithEncryptionAreStoredEncryptedUnderAFreeName() throws Exception {
        File first = picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(first.toPath());
        File second = picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        NewGalleryLoaderActivity vault = vault();
        File earlier = new File(AppConstent.ENCRYPT_IMAGE_PATH + "IMG_2.jpg");
        Files.write(earlier.toPath(), "an earlier file".getBytes("UTF-8"));
        hideFromGallery(vault, page(vault, 0), "Holiday", true, 0, 1);

        assertFalse(first.exists());
        assertFalse(second.exists());
        File encrypted = new File(AppConstent.ENCRYPT_IMAGE_PATH + "IMG_1.jpg");
        assertFalse(java.util.Arrays.equals(bytes, Files.readAllBytes(encrypted.toPath())));
        assertArrayEquals(bytes, decrypted(encrypted));
        assertTrue(new File(AppConstent.ENCRYPT_IMAGE_PATH + "IMG_2(0).jpg").exists());
        assertEquals("an earlier file", new String(Files.readAllBytes(earlier.toPath()), "UTF-8"));
        assertEquals(2, new DBHandler2(app).fetchAllImageRowsAll("encryption").size());
        assertEquals(0, new DBHandler2(app).fetchAllImageRowsAll("normal").size());
        assertEquals(0, mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void encryptionTakesAtMostFivePicturesAtATime() throws Exception {
        File[] files = new File[6];
        for (int i = 0; i < 6; i++) {
            files[i] = picture("DCIM/Holiday", "IMG_" + i + ".jpg", Color.RED);
        }
        NewGalleryLoaderActivity vault = vault();
        View add = page(vault, 0).getView().findViewById(R.id.button_add);
        add.performClick();
        GalleryLoderActivity gallery = Robolectric.buildActivity(GalleryLoderActivity.class, opened(vault)).setup().get();
        GridView grid = gallery.findViewById(R.id.gridView1);
        Stub.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        tap(grid, 0);
        longPress(grid, 0);
        for (int i = 1; i < 6; i++) {
            tap(grid, i);
        }
        gallery.findViewById(R.id.unhide_layout).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.encryption_image), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (File file : files) {
            assertTrue(file.exists());
        }
        assertEquals(0, new DBHandler2(app).fetchAllImageRowsAll("encryption").size());
        assertEquals(6, mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }
    /** Touches the vault's Hidden or Encrypted switch, as a finger does (down, then up). */
    private static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void decryptedPicturesGoBackToTheirFolderAndTheMediaStore() throws Exception {
        File first = picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(first.toPath());
        File second = picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        byte[] bytes2 = Files.readAllBytes(second.toPath());
        NewGalleryLoaderActivity vault = vault();
        HideGalleryDataNew photos = page(vault, 0);
        hideFromGallery(vault, photos, "Holiday", true, 0, 1);
        Stub.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        touch(vault.encryption_hidden);
        Stub.await(() -> grid(photos).getAdapter() != null && grid(photos).getAdapter().getCount() == 2);
        select(photos, 0, 1);
        vault.hide_unhide_text.performClick();
        prompt("button_continue");
        prompt("button_continue");

        assertArrayEquals(bytes, Files.readAllBytes(first.toPath()));
        assertArrayEquals(bytes2, Files.readAllBytes(second.toPath()));
        assertEquals(0, new File(AppConstent.ENCRYPT_IMAGE_PATH).list().length);
        assertEquals(0, new DBHandler2(app).fetchAllImageRowsAll("encryption").size());
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "mime_type"}, null, null, "_data")) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals(first.getPath(), rows.getString(0));
            assertEquals("image/jpeg", rows.getString(1));
        }
    }
    @Test
    public void hiddenPicturesMovedToEncryptedAreEncryptedInTheVault() throws Exception {
        File first = picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(first.toPath());
        picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        picture("DCIM/Holiday", "IMG_3.jpg", Color.BLUE);
        NewGalleryLoaderActivity vault = vault();
        HideGalleryDataNew photos = hiddenPhotos(vault, 3);
        Stub.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        int keep = name(photos, 0).equals("IMG_3.jpg") ? 0 : name(photos, 1).equals("IMG_3.jpg") ? 1 : 2;
        select(photos, keep == 0 ? 1 : 0, keep == 2 ? 1 : 2);
        photos.getView().findViewById(R.id.hide_ecrypt_layout).performClick();
        prompt("button_continue");

        assertArrayEquals(bytes, decrypted(new File(AppConstent.ENCRYPT_IMAGE_PATH + "IMG_1.jpg")));
        assertTrue(new File(AppConstent.ENCRYPT_IMAGE_PATH + "IMG_2.jpg").exists());
        assertEquals(java.util.Arrays.asList("IMG_3.mig"), java.util.Arrays.asList(new File(AppConstent.NORMAL_IMAGE_FILE_PATH).list()));
        assertEquals(2, new DBHandler2(app).fetchAllImageRowsAll("encryption").size());
        List<Row> rows = new DBHandler2(app).fetchAllImageRowsAll("normal");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).Data.contains("IMG_3.jpg"));
    }
    @Test
    public void theOlderVaultScreenFromThePickerListsAndUnhidesHiddenPictures() throws Exception {
        File first = picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(first.toPath());
        picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        NewGalleryLoaderActivity vault = vault();
        GalleryLoderActivity gallery = hideFromGallery(vault, page(vault, 0), "Holiday", false, 0, 1);
        gallery.findViewById(R.id.normal_hidden).performClick();
        HideGalleryData older = next(gallery, HideGalleryData.class);
        GridView grid = older.findViewById(R.id.gridView1);
        Stub.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        int place = ((MediaData) grid.getAdapter().getItem(0)).getName().equals("IMG_1.jpg") ? 0 : 1;
        assertEquals(Color.RED & 0xFFF0F0F0, thumbnail(grid, place).getPixel(2, 2) & 0xFFF0F0F0);
        longPress(grid, place);
        older.findViewById(R.id.hide_unhide_text).performClick();
        prompt("button_continue");
        prompt("button_continue");

        assertArrayEquals(bytes, Files.readAllBytes(first.toPath()));
        assertEquals(java.util.Arrays.asList("IMG_2.mig"), java.util.Arrays.asList(new File(AppConstent.NORMAL_IMAGE_FILE_PATH).list()));
        List<Row> rows = new DBHandler2(app).fetchAllImageRowsAll("normal");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).Data.contains("IMG_2.jpg"));
    }

    /** Touches a tab of the older vault screen and waits for its reload to end, its dialog closed. */
    private static void tab(HideGalleryData screen, int id) {
        touch(screen.findViewById(id));
        Stub.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        workersEnded();
    }

    @Test
    public void theOlderVaultScreensTabsSwitchToVideosAndAudioAndBackToTheHiddenPictures() throws Exception {
        picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        NewGalleryLoaderActivity vault = vault();
        GalleryLoderActivity gallery = hideFromGallery(vault, page(vault, 0), "Holiday", false, 0, 1);
        gallery.findViewById(R.id.normal_hidden).performClick();
        HideGalleryData older = next(gallery, HideGalleryData.class);
        GridView grid = older.findViewById(R.id.gridView1);
        Stub.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        workersEnded();

        // no video is hidden, so the videos tab lists none; back on photos, both are listed again
        tab(older, R.id.video_button);
        assertEquals(View.VISIBLE, older.findViewById(R.id.no_data_layout).getVisibility());
        tab(older, R.id.image_button);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("0/2", ((android.widget.TextView) older.findViewById(R.id.count_image)).getText().toString());

        // the audio tab loads (its dialog closes), and photos list both again
        tab(older, R.id.audio_button);
        tab(older, R.id.image_button);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("0/2", ((android.widget.TextView) older.findViewById(R.id.count_image)).getText().toString());
    }

    /** The media store's address of the file's row. */
    private Uri row(Uri table, File file) {
        try (Cursor rows = app.getContentResolver().query(table, new String[]{"_id"}, "_data=?", new String[]{file.getPath()}, null)) {
            rows.moveToFirst();
            return android.content.ContentUris.withAppendedId(table, rows.getLong(0));
        }
    }

    /**
     * Takes a shot with the private camera, as the main menu's tile opens it: the chooser's entry,
     * then the camera app's result naming the media row of the shot (the camera app's part, played
     * here), then the camera app closed.
     */
    private void shoot(MainMenu menu, int entry, Uri shot, java.util.function.BooleanSupplier saved) {
        menu.findViewById(R.id.list_private_camera_ripple).performClick();
        PrivateCameraOption option = next(menu, mig.app.galleryv2.AppLockCameractivity.class);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        PrivateCamera camera = next(option, PrivateCamera.class);
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).receiveResult(capture.intent, android.app.Activity.RESULT_OK, new Intent().setData(shot));
        Stub.await(saved);
        capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(entry == R.id.lay_camera ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        shadowOf(camera).receiveResult(capture.intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aPhotoAndAVideoTakenWithThePrivateCameraGoStraightIntoTheVault() throws Exception {
        File photo = picture("DCIM/Camera", "IMG_9.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(photo.toPath());
        File clip = video("DCIM/Camera", "VID_9.mp4", "a clip");
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        opened(menu);
        DBHandler2 db = new DBHandler2(app);
        shoot(menu, R.id.lay_camera, row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo),
                () -> db.fetchAllImageRowsAll("normal").size() == 1);
        shoot(menu, R.id.lay_vedio, row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip),
                () -> db.fetchAllVideoRowsAll("normal").size() == 1);

        assertFalse(photo.exists());
        assertFalse(clip.exists());
        assertArrayEquals(bytes, Files.readAllBytes(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "IMG_9.mig").toPath()));
        assertEquals("a clip", new String(Files.readAllBytes(new File(AppConstent.NORMAL_VIDEO_FILE_PATH + "VID_9.mig").toPath()), "UTF-8"));
        assertTrue(db.fetchAllImageRowsAll("normal").get(0).Data.contains("_data=" + photo.getPath() + ";"));
        assertTrue(db.fetchAllVideoRowsAll("normal").get(0).Data.contains("_data=" + clip.getPath() + ";"));
        assertEquals(0, mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        assertEquals(0, mediaRows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }
    /** Shares the intent to the app as Android's share sheet does, and lets the hiding service run. */
    private void share(Intent send) {
        List<android.content.pm.ResolveInfo> targets = app.getPackageManager().queryIntentActivities(send, 0);
        assertEquals(1, targets.size());
        send.setClassName(app, targets.get(0).activityInfo.name);
        Robolectric.buildActivity(ShareHiderActivity.class, send).setup();
        Intent hide = shadowOf(app).getNextStartedService();
        assertEquals(ShareHiderService.class.getName(), hide.getComponent().getClassName());
        org.robolectric.android.controller.ServiceController<ShareHiderService> service =
                Robolectric.buildService(ShareHiderService.class, hide).create().startCommand(0, 1);
        Stub.await(() -> !Utility.isHidingFromServices);
        service.destroy();
    }

    @Test
    public void picturesAndVideosSharedToTheAppAreHiddenOneOrSeveralAtATime() throws Exception {
        File first = picture("Pictures", "IMG_1.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(first.toPath());
        File second = picture("Pictures", "IMG_2.jpg", Color.GREEN);
        File clip = video("Movies", "VID_1.mp4", "a clip");
        share(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, first)));
        assertFalse(first.exists());
        assertArrayEquals(bytes, Files.readAllBytes(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "IMG_1.mig").toPath()));
        assertEquals(1, new DBHandler2(app).fetchAllImageRowsAll("normal").size());

        java.util.ArrayList<Uri> several = new java.util.ArrayList<>(java.util.Arrays.asList(
                row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, second), row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip)));
        share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, several));
        assertFalse(second.exists());
        assertFalse(clip.exists());
        assertTrue(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "IMG_2.mig").exists());
        assertEquals("a clip", new String(Files.readAllBytes(new File(AppConstent.NORMAL_VIDEO_FILE_PATH + "VID_1.mig").toPath()), "UTF-8"));
        assertEquals(2, new DBHandler2(app).fetchAllImageRowsAll("normal").size());
        List<Row> videos = new DBHandler2(app).fetchAllVideoRowsAll("normal");
        assertEquals(1, videos.size());
        assertTrue(videos.get(0).Data.contains("_data=" + clip.getPath() + ";"));
        assertEquals(0, mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        assertEquals(0, mediaRows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));

        // an item gone before the service reads it leaves no "Processing..." notification behind
        Uri gone = row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture("Pictures", "IMG_3.jpg", Color.BLUE));
        app.getContentResolver().delete(gone, null, null);
        share(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, gone));
        assertEquals(null, shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(1000));
    }
    @Test
    public void aRescanAddsVaultFilesTheDatabaseLacksToTheOpenVault() throws Exception {
        File kept = picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        byte[] bytes = Files.readAllBytes(kept.toPath());
        picture("DCIM/Holiday", "IMG_2.jpg", Color.GREEN);
        NewGalleryLoaderActivity vault = vault();
        HideGalleryDataNew photos = hiddenPhotos(vault, 2);
        Stub.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Files.write(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "OLD_1.mig").toPath(), bytes);
        Files.write(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "OLD_2.mig").toPath(), bytes);
        mig.scanner.ScanDataService.startScanDataService(app);
        Intent scan = shadowOf(app).getNextStartedService();
        Robolectric.buildService(mig.scanner.ScanDataService.class, scan).create().startCommand(0, 1);

        Stub.await(() -> grid(photos).getAdapter().getCount() == 4);
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 4; i++) {
            names.add(name(photos, i));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("IMG_1.jpg", "IMG_2.jpg", "OLD_1.mig", "OLD_2.mig")), names);
        assertEquals(2, new DBHandler2(app).fetchAllImageRowsAll("normal").size());
    }
    @Test
    public void thePickersRefreshAsksOnceThenShowsNewMedia() throws Exception {
        picture("DCIM/Holiday", "IMG_1.jpg", Color.RED);
        NewGalleryLoaderActivity vault = vault();
        page(vault, 0).getView().findViewById(R.id.button_add).performClick();
        GalleryLoderActivity gallery = Robolectric.buildActivity(GalleryLoderActivity.class, opened(vault)).setup().get();
        GridView grid = gallery.findViewById(R.id.gridView1);
        Stub.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        picture("DCIM/Trip", "IMG_2.jpg", Color.GREEN);
        gallery.findViewById(R.id.do_refresh).performClick();
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) asked.findViewById(R.id.checkBox1)).setChecked(true);
        prompt("btn_ok");

        Stub.await(() -> grid.getAdapter().getCount() == 2 && gallery.findViewById(R.id.ghomneWaliImage).getAnimation() == null);
        assertTrue(new DataHandler(app).get_hider_ms(app));
        gallery.findViewById(R.id.do_refresh).performClick();
        assertTrue(asked == ShadowDialog.getLatestDialog() && !asked.isShowing());
    }
}
