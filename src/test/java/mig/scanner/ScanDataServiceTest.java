package mig.scanner;

import static mig.app.galleryv2.Document.DocumentVaultTest.await;
import static mig.app.galleryv2.Document.DocumentVaultTest.file;
import static mig.app.galleryv2.Document.DocumentVaultTest.hide;
import static mig.app.galleryv2.Document.DocumentVaultTest.list;
import static mig.app.galleryv2.Document.DocumentVaultTest.phoneStorage;
import static mig.app.galleryv2.Document.DocumentVaultTest.picker;
import static mig.app.galleryv2.Document.DocumentVaultTest.shown;
import static mig.app.galleryv2.Document.DocumentVaultTest.vault;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.util.List;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.Document.DocumentLoaderActivity;
import mig.app.galleryv2.Document.NewGalleryLoaderActivity_Doc;
import mig.gallerloder.AppConstent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.Statics;
import testsupport.WithStub;
import testsupport.SignedIn;

/**
 * The background scan the app's start runs: the hidden files it finds are stored, and a screen
 * that waits for it (the document list) hears that it is done and loads again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ScanDataServiceTest extends WithStub {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        phoneStorage();
        Statics.clear(ScanCompleteBroadcast.class, "dataScannerListener");
    }

    @Test
    public void theScanStoresTheHiddenFilesAndTheWaitingScreenLoadsAgain() throws Exception {
        File docs = new File(AppConstent.STOARGEPATH, "Docs");
        docs.mkdirs();
        file(docs, "a.pdf", "first pdf");
        file(docs, "b.pdf", "second pdf");
        File photo = file(new File(AppConstent.NORMAL_IMAGE_FILE_PATH), "p.mig", "a hidden photo");
        File encrypted = file(new File(AppConstent.IMAGE_PATH_NEW), "e.jpg", "an encrypted photo");
        file(docs, "plain.txt", "not hidden");

        NewGalleryLoaderActivity_Doc vault = vault();
        DocumentLoaderActivity picker = picker(vault);
        hide(picker, R.id.eBookLl, false, "a.pdf");
        NewGalleryLoaderActivity_Doc ebooks = list(vault, false, R.id.eBookLl);
        RecyclerView shown = shown(ebooks).findViewById(R.id.gridView1);
        await(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1);
        hide(picker, R.id.eBookLl, false, "b.pdf");

        // the app's start asks for the scan; the system runs the service
        ScanDataService.startScanDataService(app);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!ScanDataService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(ScanDataService.class, started).create().get().onHandleIntent(started);

        List<String> scanned = StoreListForHiderData.dSerailizedArrayListScannedFile(app);
        assertTrue(scanned.toString(), scanned.contains(photo.getPath()));
        assertTrue(scanned.toString(), scanned.contains(encrypted.getPath()));
        assertTrue(scanned.toString(), scanned.contains(new File(AppConstent.NORMAL_EBOOK_FILE_PATH, "b.mig").getPath()));
        assertFalse(scanned.toString(), scanned.contains(new File(docs, "plain.txt").getPath()));
        await(() -> shown.getAdapter().getItemCount() == 2);
        assertNull(new DataHandler(app).getScanValue(app));
    }
}
