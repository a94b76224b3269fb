package mig.breakin;

import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static mig.app.galleryv2.Document.DocumentVaultTest.await;
import static mig.app.galleryv2.Document.DocumentVaultTest.phoneStorage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.ListViewFragmentAdvance;
import mig.app.galleryv2.MainMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.WithStub;
import testsupport.SignedIn;

/** The break-in alerts viewer, with the photos the unlock page keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ViewImageGalleryTest extends WithStub {

    private Application app;
    private DataHandler data;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        data = SignedIn.user(app);
        phoneStorage();
        new File(ViewImageGallery.imagepath2).mkdirs();
    }

    /** A break-in photo as the unlock page keeps it: its file, and its path added to the stored ones. */
    File breakIn(String name, long taken) throws Exception {
        File photo = new File(ViewImageGallery.imagepath2, name);
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        photo.setLastModified(taken);
        data.set_image_path(app, photo.getPath());
        return photo;
    }

    /** The viewer, as the main menu's second page opens it. */
    ViewImageGallery viewer() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        opened(menu);
        ShadowLooper.idleMainLooper();
        for (Fragment page : menu.getSupportFragmentManager().getFragments()) {
            if (page instanceof ListViewFragmentAdvance) {
                page.getView().findViewById(R.id.list_filedoc_hider_ripple).performClick();
            }
        }
        return next(menu, ViewImageGallery.class);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBreakInPhotosWithPlaceAndTimeOpensAndDeletesThem() throws Exception {
        long first = new SimpleDateFormat("yyyyMMddHHmm").parse("202612150700").getTime();
        long second = new SimpleDateFormat("yyyyMMddHHmm").parse("202612161805").getTime();
        File pune = breakIn("Picture_20261215070000___Pune.jpg", first);
        File gone = breakIn("Picture_20261215080000___Goa.jpg", first);
        gone.delete();
        File nashik = breakIn("Picture_20261216180500___Nashik.jpg", second);
        // a photo of the folder the viewer took from the media store, its name cut short
        File thane = breakIn("Picture_20261216190000___Thane", second);
        data.set_is_Break_in(app, true);

        ViewImageGallery viewer = viewer();
        ListView list = viewer.findViewById(R.id.listView1);
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Thane", text(newest, R.id.time_location));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Nashik", text(row, R.id.time_location));
        assertEquals("Date : 16/12/2026", text(row, 1)); // the row keeps its date under the id of its position
        assertEquals("Time : 06:05 PM", text(row, R.id.time));
        assertEquals("Pune", text(list.getAdapter().getView(2, null, list), R.id.time_location));
        assertFalse(data.get_is_Break_in(app));

        // opened large, then deleted
        list.performItemClick(row, 1, 0);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.user_frame).getVisibility());
        assertEquals("16/12/2026", ((TextView) viewer.findViewById(R.id.frame_date)).getText().toString());
        viewer.findViewById(R.id.frame_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(nashik.exists());
        assertFalse(data.get_image_path(app).contains(nashik.getPath()));
        ViewImageGallery again = next(viewer, ViewImageGallery.class);
        ListView left = again.findViewById(R.id.listView1);
        await(() -> left.getAdapter() != null);
        assertEquals(2, left.getAdapter().getCount());
        assertTrue(pune.exists() && thane.exists());
    }
}
