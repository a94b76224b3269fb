package mig.applock.smart;

import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Stub;
import testsupport.WithStub;
import testsupport.SignedIn;

/** The apps to lock chosen on AppLockActivity's tabs, kept in StoreList and read back by the lock service. */
@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest extends WithStub {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        install("com.whatsapp", "WhatsApp", false);
        install("org.notes", "Notes", false);
        install("com.android.settings", "Settings", true);
    }

    /** An app the phone has, with its launcher entry. */
    public static void install(String pkg, String label, boolean system) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new android.graphics.drawable.BitmapDrawable(app.getResources(),
                android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888)));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private ActivityController<AppLockActivity> openFromMenu() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        opened(menu);
        menu.findViewById(R.id.list_applock_layout_ripple).performClick();
        Intent intent = opened(menu);
        assertEquals(AppLockActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AppLockActivity> screen = Robolectric.buildActivity(AppLockActivity.class, intent).setup();
        Stub.await(() -> page(screen.get(), 2) != null);
        return screen;
    }

    /** The list of the tab (0 advanced, 1 system, 2 downloaded). */
    static RecyclerView page(AppLockActivity screen, int tab) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content_image + ":" + tab);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.applock_expandable_list);
    }

    static List<String> names(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.applock_name)).getText().toString());
        }
        return names;
    }

    static void tap(RecyclerView list, String name) {
        int row = names(list).indexOf(name);
        assertTrue(name, row >= 0);
        list.getChildAt(row).findViewById(R.id.applock_item_layout).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theAppsTickedOnTheTabsAreLockedByTheLockService() {
        Robolectric.buildService(Lockservice.class).create();
        ActivityController<AppLockActivity> screen = openFromMenu();
        assertTrue(names(page(screen.get(), 2)).containsAll(java.util.Arrays.asList("WhatsApp", "Notes")));
        assertTrue(names(page(screen.get(), 1)).contains("Settings"));
        RecyclerView downloaded = page(screen.get(), 2);
        android.widget.ImageView icon = downloaded.getChildAt(names(downloaded).indexOf("WhatsApp")).findViewById(R.id.applock_icon);
        Stub.await(() -> icon.getDrawable() != null);

        tap(page(screen.get(), 2), "WhatsApp");
        tap(page(screen.get(), 2), "Notes");
        tap(page(screen.get(), 1), "Settings");
        screen.pause().stop();
        ShadowLooper.idleMainLooper();
        List<String> kept = StoreList.dSerailizedArrayList(app);
        assertTrue(kept.toString(), kept.containsAll(java.util.Arrays.asList("com.whatsapp", "org.notes", "com.android.settings")));
        assertTrue(Lockservice.locked_app_list.contains("com.whatsapp"));

        // unticked on a later visit of the same screen: no longer kept
        screen.restart().start().resume();
        tap(page(screen.get(), 2), "Notes");
        screen.pause().stop();
        ShadowLooper.idleMainLooper();
        kept = StoreList.dSerailizedArrayList(app);
        assertFalse(kept.toString(), kept.contains("org.notes"));
        assertTrue(kept.contains("com.whatsapp"));
        assertFalse(Lockservice.locked_app_list.contains("org.notes"));
    }

    @Test
    public void afterARotationTheTickedAppIsStillLocked() {
        ActivityController<AppLockActivity> screen = openFromMenu();
        screen.recreate();
        Stub.await(() -> page(screen.get(), 2) != null);
        tap(page(screen.get(), 2), "WhatsApp");
        screen.pause().stop();
        ShadowLooper.idleMainLooper();
        assertTrue(StoreList.dSerailizedArrayList(app).contains("com.whatsapp"));
    }

    @Test
    public void searchNarrowsTheTabAndLockAllLocksEveryApp() {
        ActivityController<AppLockActivity> screen = openFromMenu();
        AppLockActivity activity = screen.get();
        android.view.Menu menu = ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        activity.onOptionsItemSelected(menu.findItem(R.id.search));
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.content_image)).setCurrentItem(2);
        search.setQuery("wh", false);
        ShadowLooper.idleMainLooper();
        assertEquals("[WhatsApp]", names(page(activity, 2)).toString());
        search.setQuery("", false);
        ShadowLooper.idleMainLooper();

        CheckBox all = (CheckBox) menu.findItem(R.id.activity_main_alerts_menu_item)
                .getActionView().findViewById(R.id.all_lock_inner);
        all.performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(DataHandler.getAllLock(app));
        screen.pause().stop();
        List<String> kept = StoreList.dSerailizedArrayList(app);
        assertTrue(kept.toString(), kept.containsAll(java.util.Arrays.asList("com.whatsapp", "org.notes", "com.android.settings")));
    }

    @Test
    public void eachAdvancedRowSwitchesItsOwnLock() {
        DataHandler data = new DataHandler(app);
        ActivityController<AppLockActivity> screen = openFromMenu();
        RecyclerView advanced = page(screen.get(), 0);
        tap(advanced, screen.get().getString(R.string.v2_app_list2_Settings_Lock_txt));
        assertTrue(data.getIsSettingLock(app));
        assertFalse(data.get_task_manager_lock(app));
        tap(advanced, screen.get().getString(R.string.v2_app_list2_SDMMC_txt));
        assertTrue(data.get_sdcard_lock(app));
        assertFalse(data.get_task_manager_lock(app));
        tap(advanced, screen.get().getString(R.string.v2_app_list2_Task_manager_Lock_txt));
        assertTrue(data.get_task_manager_lock(app));
        tap(advanced, screen.get().getString(R.string.v2_app_list2_Force_Stop_Lock_txt));
        assertTrue(data.getIsSettingLock(app));
        screen.pause().stop();
        List<String> kept = StoreList.dSerailizedArrayList(app);
        assertTrue(kept.toString(), kept.containsAll(java.util.Arrays.asList("com.android.settings", "com.sec.android.app.myfiles")));
    }
}
