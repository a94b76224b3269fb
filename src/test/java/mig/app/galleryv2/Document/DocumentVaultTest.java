package mig.app.galleryv2.Document;

import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;
import mig.gallerloder.AppConstent;
import mig.myprogress.Row;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.WithStub;
import testsupport.SignedIn;

/**
 * The document vault as the main menu's file hider tile opens it: pick by category from a storage
 * scan, hide normal or encrypted, the vault's counts, list and unhide/decrypt,
 * and the storage browser's hide. The files are real ones on the emulated external storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DocumentVaultTest extends WithStub {

    private Application app;
    private File docs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        phoneStorage();
        docs = new File(AppConstent.STOARGEPATH, "Docs");
        docs.mkdirs();
    }

    /**
     * One phone storage for the whole run, empty at each test's start: the app keeps its folders
     * (and its database) under the storage it found at its start.
     */
    public static void phoneStorage() throws Exception {
        File root = new File(AppConstent.STOARGEPATH);
        if (root.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(root.toPath())) {
                all.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        Utility.createFolders();
    }

    /** Idles the main looper, its clock running, until done (20 s max). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not done in time");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static File file(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The document vault home, as the main menu's file hider tile opens it. */
    public static NewGalleryLoaderActivity_Doc vault() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        opened(menu);
        menu.findViewById(R.id.list_filedoc_hider_ripple).performClick();
        return next(menu, NewGalleryLoaderActivity_Doc.class);
    }

    /** The categories page of the vault's add button (tab 0), once its counts are shown. */
    public static DocumentLoaderActivity picker(NewGalleryLoaderActivity_Doc vault) {
        vault.media_button.performClick();
        DocumentLoaderActivity picker = next(vault, DocumentLoaderActivity.class);
        await(() -> page(picker, 0) != null && page(picker, 0).getView() != null);
        return picker;
    }

    static Fragment page(DocumentLoaderActivity host, int index) {
        ViewPager pager = host.findViewById(R.id.content_image);
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= index) {
            return null;
        }
        List<Fragment> shown = host.getSupportFragmentManager().getFragments();
        for (Fragment fragment : shown) {
            if (index == 0 ? fragment instanceof DocumentCategoriesFragment : fragment instanceof DocumentLoderActivityFragment) {
                return fragment;
            }
        }
        return null;
    }

    /** The count a categories page shows for a row, once its animation has ended on it. */
    static String count(View page, int countId) {
        return ((TextView) page.findViewById(countId)).getText().toString();
    }

    /** Taps the rows of a list whose names are given. */
    static void tap(RecyclerView list, String... names) {
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (String name : names) {
            boolean found = false;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (name.equals(((TextView) row.findViewById(R.id.fileName)).getText().toString())) {
                    row.performClick();
                    found = true;
                }
            }
            assertTrue(name, found);
        }
    }

    /** Taps OK on the dialog shown last. */
    public static void ok() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.button_continue) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_continue).performClick();
    }

    /** The names kept in the rows of a document table. */
    static List<String> names(List<Row> rows) {
        List<String> names = new ArrayList<>();
        for (Row row : rows) {
            names.add(Utility.getData(row.Data, "_display_name"));
        }
        return names;
    }

    /** The page the vault home shows now. */
    public static View shown(NewGalleryLoaderActivity_Doc vault) {
        ShadowLooper.idleMainLooper();
        await(() -> vault.getSupportFragmentManager().findFragmentById(R.id.backof_main_menu) != null
                && vault.getSupportFragmentManager().findFragmentById(R.id.backof_main_menu).getView() != null);
        return vault.getSupportFragmentManager().findFragmentById(R.id.backof_main_menu).getView();
    }

    /** Hides the named files of a category the way a user does: vault, add, the category, tap, hide. */
    public static void hide(DocumentLoaderActivity picker, int category, boolean encrypted, String... names) {
        View categories = page(picker, 0).getView();
        await(() -> categories.findViewById(category).hasOnClickListeners());
        categories.findViewById(category).performClick();
        DocumentLoderActivity loader = next(picker, DocumentLoderActivity.class);
        tap(loader.findViewById(R.id.gridView1), names);
        loader.findViewById(encrypted ? R.id.unhide_layout : R.id.hide_unhide_text).performClick();
        ok();
    }

    @Test
    public void theVaultCountsPerCategoryWhatItsListsShow() throws Exception {
        file(docs, "a.pdf", "first pdf");
        file(docs, "b.pdf", "second pdf");
        file(docs, "c.pdf", "third pdf");
        file(docs, "one.mp3", "first song");
        file(docs, "two.mp3", "second song");
        NewGalleryLoaderActivity_Doc vault = vault();
        DocumentLoaderActivity picker = picker(vault);
        hide(picker, R.id.eBookLl, false, "a.pdf", "b.pdf");
        hide(picker, R.id.eBookLl, true, "c.pdf");
        hide(picker, R.id.musicLl, false, "one.mp3", "two.mp3");
        picker.finish();
        vault = vault();
        View hidden = shown(vault);
        await(() -> "2".equals(count(hidden, R.id.eBookCount)) && "2".equals(count(hidden, R.id.musicCount)));
        assertEquals("0", count(hidden, R.id.documentCount));
        vault.encryption_hidden.performClick();
        View encrypted = shown(vault);
        await(() -> "1".equals(count(encrypted, R.id.eBookCount)));
        assertEquals("0", count(encrypted, R.id.musicCount));

        // each count opens a list of as many files
        vault.normal_hidden.performClick();
        View again = shown(vault);
        await(() -> again.findViewById(R.id.musicLl).hasOnClickListeners());
        again.findViewById(R.id.musicLl).performClick();
        NewGalleryLoaderActivity_Doc music = next(vault, NewGalleryLoaderActivity_Doc.class);
        RecyclerView list = shown(music).findViewById(R.id.gridView1);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        vault.encryption_hidden.performClick();
        View again2 = shown(vault);
        await(() -> again2.findViewById(R.id.eBookLl).hasOnClickListeners());
        again2.findViewById(R.id.eBookLl).performClick();
        NewGalleryLoaderActivity_Doc ebooks = next(vault, NewGalleryLoaderActivity_Doc.class);
        RecyclerView list2 = shown(ebooks).findViewById(R.id.gridView1);
        await(() -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 1);
    }

    /** The list of a category the vault home opens, in its hidden or encrypted tab. */
    public static NewGalleryLoaderActivity_Doc list(NewGalleryLoaderActivity_Doc vault, boolean encrypted, int category) {
        (encrypted ? vault.encryption_hidden : vault.normal_hidden).performClick();
        View page = shown(vault);
        await(() -> page.findViewById(category).hasOnClickListeners());
        page.findViewById(category).performClick();
        return next(vault, NewGalleryLoaderActivity_Doc.class);
    }

    @Test
    public void hiddenAndEncryptedDocumentsComeBackToTheirPlaceWithTheirBytes() throws Exception {
        File a = file(docs, "a.pdf", "first pdf");
        File b = file(docs, "b.pdf", "second pdf");
        File c = file(docs, "c.pdf", "third pdf");
        File d = file(docs, "d.pdf", "fourth pdf");
        NewGalleryLoaderActivity_Doc vault = vault();
        DocumentLoaderActivity picker = picker(vault);
        hide(picker, R.id.eBookLl, false, "a.pdf", "b.pdf");
        hide(picker, R.id.eBookLl, true, "c.pdf", "d.pdf");
        picker.finish();
        assertFalse(a.exists() || b.exists() || c.exists() || d.exists());

        NewGalleryLoaderActivity_Doc hidden = list(vault, false, R.id.eBookLl);
        tap(shown(hidden).findViewById(R.id.gridView1), "a.pdf", "b.pdf");
        hidden.hide_unhide_text.performClick();
        await(() -> a.exists() && b.exists() && new DBHandler2(app).fetchAllImageRowsAllPDF("normal").isEmpty());
        assertEquals("first pdf", text(a));
        assertEquals("second pdf", text(b));
        assertFalse(new File(AppConstent.NORMAL_EBOOK_FILE_PATH, "a.mig").exists());

        NewGalleryLoaderActivity_Doc encrypted = list(vault, true, R.id.eBookLl);
        tap(shown(encrypted).findViewById(R.id.gridView1), "c.pdf", "d.pdf");
        encrypted.hide_unhide_text.performClick();
        await(() -> c.exists() && d.exists() && new DBHandler2(app).fetchAllImageRowsAllPDF("encryption").isEmpty());
        assertEquals("third pdf", text(c));
        assertEquals("fourth pdf", text(d));
        assertFalse(new File(AppConstent.ENCRIPTED_EBOOK_FILE_PATH, "c.pdf").exists());
    }

    /** Touches a view as a finger does (down, then up). */
    private static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void theHiddenListsPictureVideoAndAudioTabsLoadAndCloseTheirLoadingDialog() throws Exception {
        file(docs, "a.pdf", "first pdf");
        NewGalleryLoaderActivity_Doc vault = vault();
        DocumentLoaderActivity picker = picker(vault);
        hide(picker, R.id.eBookLl, false, "a.pdf");
        picker.finish();
        View page = shown(list(vault, false, R.id.eBookLl));
        RecyclerView list = page.findViewById(R.id.gridView1);
        await(() -> row(list, "a.pdf") != null && !ShadowDialog.getLatestDialog().isShowing());

        // each tab holds no document rows; its reload still ends and closes the dialog
        for (int tab : new int[]{R.id.image_button, R.id.video_button, R.id.audio_button}) {
            touch(page.findViewById(tab));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        ShadowLooper.idleMainLooper();
    }

    /** The row of a list showing the given name, or null. */
    public static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.fileName)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void filesHiddenFromTheStorageBrowserAreFiledUnderTheirOwnCategory() throws Exception {
        File folder = new File(AppConstent.STOARGEPATH, "My.Files");
        folder.mkdirs();
        file(folder, "book.pdf", "a book");
        file(folder, "pack.zip", "an archive");
        file(folder, "tool.apk", "an app");
        file(folder, "song.mp3", "a song");
        file(folder, "old.pdf", "an old book");
        file(folder, "new.txt", "a note");
        file(folder, "sheet.odt", "a type with no category of its own");

        DocumentLoaderActivity picker = picker(vault());
        await(() -> page(picker, 1) != null && page(picker, 1).getView() != null);
        View browser = page(picker, 1).getView();
        RecyclerView list = browser.findViewById(R.id.gridView1);
        await(() -> row(list, "My.Files") != null);
        row(list, "My.Files").performClick();
        await(() -> row(list, "book.pdf") != null);
        tap(list, "book.pdf", "pack.zip", "tool.apk", "song.mp3", "sheet.odt");
        browser.findViewById(R.id.hide_unhide_text).performClick();
        ok();
        await(() -> new DBHandler2(app).fetchAllImageRowsAll_ZIP("normal").size() == 1 && new DBHandler2(app).fetchAllImageRowsAllDOC("normal").size() == 1);
        assertEquals("a book", text(new File(AppConstent.NORMAL_EBOOK_FILE_PATH, "book.mig")));
        assertEquals("an archive", text(new File(AppConstent.NORMAL_ZIP_FILE_PATH, "pack.mig")));
        assertEquals("an app", text(new File(AppConstent.NORMAL_APK_FILE_PATH, "tool.mig")));
        assertEquals("a song", text(new File(AppConstent.NORMAL_MUSIC_FILE_PATH, "song.mig")));
        assertEquals(java.util.Collections.singletonList("book.pdf"), names(new DBHandler2(app).fetchAllImageRowsAllPDF("normal")));
        assertEquals(java.util.Collections.singletonList("pack.zip"), names(new DBHandler2(app).fetchAllImageRowsAll_ZIP("normal")));
        assertEquals(java.util.Collections.singletonList("tool.apk"), names(new DBHandler2(app).fetchAllImageRowsAllAPK("normal")));
        assertEquals(java.util.Collections.singletonList("song.mp3"), names(new DBHandler2(app).fetchAllImageRowsAllMUSIC("normal")));
        // a type with no category of its own is filed under documents
        assertEquals("a type with no category of its own", text(new File(AppConstent.NORMAL_DOC_FILE_PATH, "sheet.mig")));
        assertEquals(java.util.Collections.singletonList("sheet.odt"), names(new DBHandler2(app).fetchAllImageRowsAllDOC("normal")));

        // encrypted, from a folder with a dot in its name
        await(() -> row(list, "My.Files") != null);
        row(list, "My.Files").performClick();
        await(() -> row(list, "old.pdf") != null && row(list, "book.pdf") == null);
        tap(list, "old.pdf", "new.txt");
        browser.findViewById(R.id.unhide_layout).performClick();
        ok();
        await(() -> new DBHandler2(app).fetchAllImageRowsAllPDF("encryption").size() == 1 && new DBHandler2(app).fetchAllImageRowsAllDOC("encryption").size() == 1);
        assertTrue(new File(AppConstent.ENCRIPTED_EBOOK_FILE_PATH, "old.pdf").exists());
        assertTrue(new File(AppConstent.ENCRIPTED_DOC_FILE_PATH, "new.txt").exists());

        // and the vault lists them under their categories
        NewGalleryLoaderActivity_Doc zips = list(vault(), false, R.id.zipLl);
        RecyclerView hidden = shown(zips).findViewById(R.id.gridView1);
        await(() -> row(hidden, "pack.zip") != null);
    }

    /** Types the browser files under the document category when encrypted are listed there and decrypt back. */
    @Test
    public void aWavAndAnEpubEncryptedFromTheStorageBrowserAreListedAndDecryptBack() throws Exception {
        File folder = new File(AppConstent.STOARGEPATH, "Sounds");
        folder.mkdirs();
        File wav = file(folder, "rain.wav", "a sound");
        File epub = file(folder, "novel.epub", "a novel");
        DocumentLoaderActivity picker = picker(vault());
        await(() -> page(picker, 1) != null && page(picker, 1).getView() != null);
        View browser = page(picker, 1).getView();
        RecyclerView list = browser.findViewById(R.id.gridView1);
        await(() -> row(list, "Sounds") != null);
        row(list, "Sounds").performClick();
        await(() -> row(list, "rain.wav") != null);
        tap(list, "rain.wav", "novel.epub");
        browser.findViewById(R.id.unhide_layout).performClick();
        ok();
        await(() -> !wav.exists() && !epub.exists() && new DBHandler2(app).fetchAllImageRowsAllDOC("encryption").size() == 2);
        picker.finish();

        NewGalleryLoaderActivity_Doc documents = list(vault(), true, R.id.documentLl);
        RecyclerView hidden = shown(documents).findViewById(R.id.gridView1);
        await(() -> row(hidden, "rain.wav") != null && row(hidden, "novel.epub") != null);
        tap(hidden, "rain.wav", "novel.epub");
        documents.hide_unhide_text.performClick();
        await(() -> wav.exists() && epub.exists() && new DBHandler2(app).fetchAllImageRowsAllDOC("encryption").isEmpty());
        assertEquals("a sound", text(wav));
        assertEquals("a novel", text(epub));
    }

    @Test
    public void documentsPickedByCategoryAreHiddenNormalOrEncryptedIntoTheirVaultFolder() throws Exception {
        File a = file(docs, "a.pdf", "first pdf");
        File b = file(docs, "b.pdf", "second pdf");
        File c = file(docs, "c.pdf", "third pdf");
        file(docs, "song.mp3", "music");
        file(docs, "notes.doc", "a type the scan refuses");

        DocumentLoaderActivity picker = picker(vault());
        View categories = page(picker, 0).getView();
        await(() -> "3".equals(count(categories, R.id.eBookCount)) && "1".equals(count(categories, R.id.musicCount)));
        assertEquals("0", count(categories, R.id.documentCount));
        categories.findViewById(R.id.eBookLl).performClick();
        DocumentLoderActivity ebooks = next(picker, DocumentLoderActivity.class);
        RecyclerView list = ebooks.findViewById(R.id.gridView1);
        tap(list, "a.pdf", "b.pdf");
        ebooks.findViewById(R.id.hide_unhide_text).performClick();
        await(() -> !a.exists() && !b.exists() && new DBHandler2(app).fetchAllImageRowsAllPDF("normal").size() == 2);
        assertEquals("first pdf", text(new File(AppConstent.NORMAL_EBOOK_FILE_PATH, "a.mig")));
        assertEquals("second pdf", text(new File(AppConstent.NORMAL_EBOOK_FILE_PATH, "b.mig")));

        ok();
        // the list is scanned again; the one left is hidden encrypted
        await(() -> list.getAdapter().getItemCount() == 1);
        tap(list, "c.pdf");
        ebooks.findViewById(R.id.unhide_layout).performClick();
        await(() -> !c.exists() && new DBHandler2(app).fetchAllImageRowsAllPDF("encryption").size() == 1);
        File encrypted = new File(AppConstent.ENCRIPTED_EBOOK_FILE_PATH, "c.pdf");
        assertTrue(encrypted.exists());
        assertFalse("third pdf".equals(text(encrypted)));
        assertEquals(java.util.Collections.singletonList("c.pdf"), names(new DBHandler2(app).fetchAllImageRowsAllPDF("encryption")));
    }

    @Test
    public void anEmptyCategoryOpensNothingAndASecondFileOfTheSameNameIsKeptBesideTheFirst() throws Exception {
        file(docs, "a.pdf", "first pdf");
        File other = new File(AppConstent.STOARGEPATH, "Other");
        other.mkdirs();
        file(other, "a.pdf", "other pdf");

        DocumentLoaderActivity picker = picker(vault());
        View categories = page(picker, 0).getView();
        await(() -> "2".equals(count(categories, R.id.eBookCount)) && categories.findViewById(R.id.zipLl).hasOnClickListeners());
        categories.findViewById(R.id.zipLl).performClick();
        assertEquals("no files are there", ShadowToast.getTextOfLatestToast());

        categories.findViewById(R.id.eBookLl).performClick();
        DocumentLoderActivity ebooks = next(picker, DocumentLoderActivity.class);
        RecyclerView list = ebooks.findViewById(R.id.gridView1);
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        ebooks.findViewById(R.id.hide_unhide_text).performClick();
        await(() -> new DBHandler2(app).fetchAllImageRowsAllPDF("normal").size() == 2);
        List<String> kept = java.util.Arrays.asList(text(new File(AppConstent.NORMAL_EBOOK_FILE_PATH, "a.mig")),
                text(new File(AppConstent.NORMAL_EBOOK_FILE_PATH, "a(0).mig")));
        assertTrue(kept.toString(), kept.contains("first pdf") && kept.contains("other pdf"));
        List<String> rows = names(new DBHandler2(app).fetchAllImageRowsAllPDF("normal"));
        assertTrue(rows.toString(), rows.contains("a.pdf") && rows.contains("a(0).pdf"));
    }
}
