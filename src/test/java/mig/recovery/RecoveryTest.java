package mig.recovery;

import static mig.app.gallery.AppStartTest.next;
import static mig.app.galleryv2.Document.DocumentVaultTest.await;
import static mig.app.galleryv2.Document.DocumentVaultTest.ok;
import static mig.app.galleryv2.Document.DocumentVaultTest.phoneStorage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import mig.app.gallery.R;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;
import mig.gallerloder.AppConstent;
import mig.gallerloder.DesEncrypter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.WithStub;
import testsupport.SignedIn;

/** Data recovery: hidden photos and videos, normal and encrypted, back into the Recovery folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RecoveryTest extends WithStub {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        phoneStorage();
    }

    static byte[] bytes(int... head) {
        byte[] bytes = new byte[head.length + 4];
        for (int i = 0; i < head.length; i++) {
            bytes[i] = (byte) head[i];
        }
        bytes[head.length] = 7;
        return bytes;
    }

    static File write(String dir, String name, byte[] bytes) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** An encrypted copy of the bytes, as the vault keeps it. */
    static File encrypted(String dir, String name, byte[] bytes) throws Exception {
        File plain = write(AppConstent.STOARGEPATH, "plain-" + name, bytes);
        new File(dir).mkdirs();
        new DesEncrypter().encryptFile(plain.getPath(), dir + name);
        plain.delete();
        return new File(dir, name);
    }

    static void touch(View tab) {
        long now = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static String total(Recovery recovery) {
        return ((TextView) recovery.findViewById(R.id.total)).getText().toString();
    }

    @Test
    public void eachTabRecoversItsOwnHiddenFilesNormalAndEncrypted() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        byte[] jpeg = bytes(255, 216, 255);
        byte[] png = bytes(137, 80, 78, 71, 13, 10, 26, 10);
        byte[] mp4 = bytes(0, 0, 0, 24);
        byte[] gp3 = bytes(0, 0, 0, 28);
        File p1 = write(AppConstent.NORMAL_IMAGE_FILE_PATH, "p1.mig", jpeg);
        write(AppConstent.NORMAL_IMAGE_FILE_PATH, "p2.mig", png);
        File e1 = encrypted(AppConstent.ENCRYPT_IMAGE_PATH, "e1.jpg", jpeg);
        File v1 = write(AppConstent.NORMAL_VIDEO_FILE_PATH, "v1.mig", mp4);
        write(AppConstent.NORMAL_VIDEO_FILE_PATH, "v2.mig", gp3);
        write(AppConstent.NORMAL_VIDEO_FILE_PATH, "v3.mig", mp4);
        File ev = encrypted(AppConstent.ENCRYPT_VIDEO_PATH, "ev.mp4", mp4);

        menu.onClickDatarecoveryLayout(null);
        Recovery recovery = next(menu, Recovery.class);
        await(() -> "Items:3/3".equals(total(recovery)));

        // the video tab: its own three, and the encrypted one from the video folder
        touch(recovery.findViewById(R.id.button_video));
        await(() -> "Items:4/4".equals(total(recovery)));
        recovery.findViewById(R.id.button_recover).performClick();
        ok();
        await(() -> !v1.exists() && !ev.exists());
        assertArrayEquals(mp4, Files.readAllBytes(new File(AppConstent.RECOVERY_PATH, "v1.Mp4").toPath()));
        assertArrayEquals(gp3, Files.readAllBytes(new File(AppConstent.RECOVERY_PATH, "v2.3gp").toPath()));
        assertArrayEquals(mp4, Files.readAllBytes(new File(AppConstent.RECOVERY_PATH, "v3.Mp4").toPath()));
        assertArrayEquals(mp4, Files.readAllBytes(new File(AppConstent.RECOVERY_ENCRYPT_PATH, "ev.mp4").toPath()));
        assertTrue(e1.exists());
        await(() -> "Items:0/0".equals(total(recovery)));

        touch(recovery.findViewById(R.id.button_photo));
        await(() -> "Items:3/3".equals(total(recovery)));
        recovery.findViewById(R.id.button_recover).performClick();
        ok();
        await(() -> !p1.exists() && !e1.exists());
        assertArrayEquals(jpeg, Files.readAllBytes(new File(AppConstent.RECOVERY_PATH, "p1.jpg").toPath()));
        assertArrayEquals(png, Files.readAllBytes(new File(AppConstent.RECOVERY_PATH, "p2.png").toPath()));
        assertArrayEquals(jpeg, Files.readAllBytes(new File(AppConstent.RECOVERY_ENCRYPT_PATH, "e1.jpg").toPath()));
        assertFalse(new File(AppConstent.NORMAL_IMAGE_FILE_PATH, "p2.mig").exists());
    }

    @Test
    public void aVideoRecoveredAfterThePhotoTabKeepsTheRowsOfOtherVideos() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        DBHandler2 db = new DBHandler2(app);
        // a hidden photo with its row; a video's row whose file is elsewhere; two hidden videos without rows, one of the photo's name
        write(AppConstent.NORMAL_IMAGE_FILE_PATH, "same.mig", bytes(255, 216, 255));
        db.createImageRow("_display_name=same.jpg;_data=/sdcard/DCIM/same.jpg;mime_type=image/jpeg", "normal", new byte[]{1});
        db.createVideoRow("_display_name=kept.mp4;_data=/sdcard/DCIM/kept.mp4;mime_type=video/mp4", "normal", new byte[]{1});
        write(AppConstent.NORMAL_VIDEO_FILE_PATH, "same.mig", bytes(0, 0, 0, 24));
        write(AppConstent.NORMAL_VIDEO_FILE_PATH, "other.mig", bytes(0, 0, 0, 24));

        menu.onClickDatarecoveryLayout(null);
        Recovery recovery = next(menu, Recovery.class);
        await(() -> "Items:1/1".equals(total(recovery)));
        touch(recovery.findViewById(R.id.button_video));
        await(() -> "Items:2/2".equals(total(recovery)));
        recovery.findViewById(R.id.button_recover).performClick();
        ok();
        await(() -> new File(AppConstent.RECOVERY_PATH, "same.Mp4").exists());
        assertEquals(1, new DBHandler2(app).fetchAllVideoRows().size());
    }

    @Test
    public void aFileRecoveredBeforeOrOfAnUnknownTypeIsNotOffered() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        byte[] jpeg = bytes(255, 216, 255);
        write(AppConstent.NORMAL_IMAGE_FILE_PATH, "p1.mig", jpeg);
        write(AppConstent.RECOVERY_PATH, "p1.jpg", jpeg);
        write(AppConstent.NORMAL_IMAGE_FILE_PATH, "notes.mig", "plain text".getBytes());
        write(AppConstent.NORMAL_IMAGE_FILE_PATH, "p2.mig", jpeg);

        menu.onClickDatarecoveryLayout(null);
        Recovery recovery = next(menu, Recovery.class);
        await(() -> "Items:1/1".equals(total(recovery)));
        recovery.findViewById(R.id.button_recover).performClick();
        ok();
        await(() -> new File(AppConstent.RECOVERY_PATH, "p2.jpg").exists());
        assertTrue(new File(AppConstent.NORMAL_IMAGE_FILE_PATH, "p1.mig").exists());
        assertTrue(new File(AppConstent.NORMAL_IMAGE_FILE_PATH, "notes.mig").exists());
    }

    @Test
    public void anEncryptedPhotoTappedInTheListOpensDecryptedUnderItsName() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        byte[] jpeg = bytes(255, 216, 255);
        encrypted(AppConstent.ENCRYPT_IMAGE_PATH, "e2.jpg", jpeg);

        menu.onClickDatarecoveryLayout(null);
        Recovery recovery = next(menu, Recovery.class);
        await(() -> "Items:1/1".equals(total(recovery)));
        ListView list = recovery.findViewById(R.id.listView1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent[] viewer = new Intent[1];
        await(() -> (viewer[0] = shadowOf(recovery).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        File shown = new File(viewer[0].getData().getPath());
        assertEquals("tempe2.jpg", shown.getName());
        assertArrayEquals(jpeg, Files.readAllBytes(shown.toPath()));
    }
}
