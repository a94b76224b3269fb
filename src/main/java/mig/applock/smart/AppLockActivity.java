/*
 * Lists the installed apps and a set of device-level lock options on three tabbed pages, where the
 * user picks what to lock. onCreate shows a progress dialog and calls prepareListData, which
 * starts a worker thread. That thread reads the package list, splits it into system and downloaded
 * apps with loadInstalledApps, builds the advanced entries, and fills listDataHeader and
 * listDataChild. It then sends message 0, so that handler builds the pager on the main thread and
 * closes the dialog. The toolbar's all-lock check box, reached through lockallmethod or
 * initLockMethod, flips a stored flag and pushes the new state into all three pages; when
 * is_callList is set, onStop serializes the packages gathered in list_lock and sends a broadcast.
 */
package mig.applock.smart;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.UpdateDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mig.Utility.CustomView;
import mig.Utility.InAppListener;
import mig.Utility.Utility;
import mig.app.gallery.CustomBradcastHandler;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.ApplockActivityPagerAdapter;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.privatemask.CalculatorActivity;

public class AppLockActivity extends AppCompatActivity {
    private static final int ACTIVATION_REQUEST = 47; // identifies our request id
    /**
     * Static, so the last all-lock choice is shared by every instance of this activity. Both
     * toggle paths set it, but the stored DataHandler all-lock flag, not this field, decides which
     * way the next toggle goes.
     */
    static Boolean checked = false;
    FrameLayout banner;
    private DataHandler dataHandler;
    private String device_admin_text;
    /**
     * Category keys in insertion order "advanced", "system", "downloaded". The worker thread in
     * prepareListData assigns this list, and it is handed to each page's constructor in
     * initTabPager.
     */
    private List<String> listDataHeader;
    /**
     * Maps each header string to that category's entries. It is built off the main thread and
     * passed to the pages only after message 0 reaches handler, so the pages receive a complete
     * map.
     */
    private HashMap<String, List<NewAppData>> listDataChild;
    private ViewPager content_image;
    private ApplockActivityPagerAdapter mainMenuPagerAdapter;
    private TabLayout tabLayout;

    private CheckBox redCircle;
    private CustomView customMenu;
    private Menu menu;

    public MenuItem go_info_page2;
    private SearchView.SearchAutoComplete searchAutoComplete;
    public SearchView searchView;
    public MenuItem searchView1;

    private int position;

    /**
     * Progress dialog shown while the worker thread loads. The handler dismisses it once the pager
     * has been built.
     */
    private CustomView dialog;

    /**
     * Matched in getToADDApp against package names and, for system apps, against lowercased
     * labels. Entries meant to match labels must therefore be lowercase.
     */
    private static final List<String> FIXED_REMOVE_APP = new ArrayList<String>() {
    };
    /**
     * Lowercased labels of system apps that loadInstalledApps keeps apart, lists first and checks
     * on a category's first load.
     */
    private static final List<String> FIXED_SYSTEM_APP = new ArrayList<String>() {
    };
    /**
     * The same role as FIXED_SYSTEM_APP, for apps without the system flag.
     */
    private static final List<String> FIXED_DOWNLODED_APP = new ArrayList<String>() {
    };

    private String device_admin_package = "com.android.settings.DeviceAdminAdd";
    /**
     * Packages the pages collect while the screen is shown. It is emptied in onPause and written
     * out in onStop when is_callList is set.
     */
    ArrayList<String> list_lock = new ArrayList<String>();
    public boolean is_callList = false;

    /**
     * Package sets behind the advanced entries. addAdvancedPackage seeds fixed names, and
     * loadInstalledApps adds system packages whose labels hold certain keywords.
     */
    Set<String> list_switch = new HashSet<String>();
    Set<String> list_uninstall = new HashSet<String>();
    Set<String> list_taskmanager = new HashSet<String>();
    Set<String> list_settings = new HashSet<String>();
    Set<String> list_sdmmc = new HashSet<String>();
    Set<String> list_incoming = new HashSet<String>();
    Set<String> list_all_contact = new HashSet<String>();

    /**
     * Records whether every entry of a category is checked, keyed "system", "downloaded" and
     * "advanced". The worker thread writes it.
     */
    HashMap<String, Boolean> isAllLockMap = new HashMap<String, Boolean>();
    /**
     * Created with the activity on the main thread, so its messages run there and it may touch
     * views. Message 0, the only case handled, is sent once by the worker after the data map is
     * complete.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // If building the pager throws, dismiss is skipped and the dialog stays
                        // up; the exception is only logged.
                        initTabPager();
                        if (dialog != null) {
                            dialog.dismiss();
                            System.out.println("AppLockActivity.initTabPager check initialization complete 2");
                        }

                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }
                    break;
            }
        }
    };
    /**
     * Compared with 3 in onTabSelected to choose the refresh mode passed to a page. all_lock
     * resets it to 0.
     */
    int count_ = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Its pages take their data in their constructors and are built again below, so the saved
        // ones are not restored: the system could not re-create them.
        super.onCreate(null);
        System.out.println("check cycle app AppLockActivity.oncreate");
        // Keeps the soft keyboard closed when the screen opens, even though the toolbar holds a
        // search field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Window features have to be requested before setContentView, so this call cannot move
        // below it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (MainMenu.SHOW_fULL_SCREEN_aPP)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.applock_lockmainactivity);
        // Installs the toolbar as the action bar, which onCreateOptionsMenu later fills with the
        // all-lock box and the search item.
        iniHeader();
        banner = (FrameLayout) findViewById(R.id.banner);
        // dataHandler must exist before prepareListData runs, because the worker thread started
        // there reads lock states through it.
        dataHandler = new DataHandler(AppLockActivity.this);
        load = true;
        // Returns at once. The category lists arrive later through handler message 0, and until
        // then mainMenuPagerAdapter is null.
        prepareListData();


        try {
            // A failure while requesting the banner ad is only logged and does not stop the screen
            // from opening.
            EngineHandler.getInstance(this).callBannerAd(banner);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        MainMenu.setFalse("applock : oncreate");


    // Analytics Code
        AppAnalytics.getInAppStatus(this, "systemapp1", new InAppListener() {

            @Override
            public void finish(boolean aBol) {

                if (aBol) {
                    MainMenu.setFalse("applock : oncreate 1");
                    AppLockActivity.this.finish();
                }

            }
        });
        System.out.println("AppLockActivity.onCreate() " + Build.DISPLAY + " " + Build.BRAND + " " + Build.MANUFACTURER);
        AppAnalytics.sendScreenName(this,"App Lock");
    }

    /**
     * Does nothing until initTabPager has built the pager; getItem and the casts assume three
     * AppLockActivityFragment pages.
     */
    public void lockallmethod(final CheckBox view) {
        if (mainMenuPagerAdapter == null) {
            return;
        }
        AppLockActivityFragment fr1 = (AppLockActivityFragment) mainMenuPagerAdapter
                .getItem(0);
        AppLockActivityFragment fr2 = (AppLockActivityFragment) mainMenuPagerAdapter
                .getItem(1);
        AppLockActivityFragment fr3 = (AppLockActivityFragment) mainMenuPagerAdapter
                .getItem(2);

        System.out.println("AppLockActivityFragment.callFragmentAllLoc check cal   " + checked + "\t\t" + fr1 + "\t\t" + fr2 + "\t\t" + fr3);
        // The stored all-lock value decides, as it does for the check box in onCreateOptionsMenu.
        if (!DataHandler.getAllLock(AppLockActivity.this)) {
            System.out.println("<<<< checked is false");
            // Each page gets the new state together with its own index, 0 to 2, matching the order
            // in which initTabPager added the pages.
            fr1.callFragmentAllLock(true, 0);
            fr2.callFragmentAllLock(true, 1);
            fr3.callFragmentAllLock(true, 2);
            DataHandler.setAllLock(AppLockActivity.this, true);
            Animation animation = AnimationUtils.loadAnimation(AppLockActivity.this,
                    R.anim.lock_buttonanima);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    System.out.println("AppLockActivity.onAnimationStart  dd");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    System.out.println("AppLockActivity.onAnimationStart  dd d");
                    // The selection change is deferred to the end of the animation, but the
                    // stored all-lock value flips right away, so a second tap during the
                    // animation toggles back.
                    view.setSelected(true);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The lock path updates the pages and the stored flag before the animation starts.
            // Only the button's selected look waits for the animation to end.
            view.startAnimation(animation);
            checked = true;
        } else {
            Animation animation = AnimationUtils.loadAnimation(AppLockActivity.this,
                    R.anim.lock_buttonanima);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    System.out.println("AppLockActivity.onAnimationStart  dd");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    System.out.println("AppLockActivity.onAnimationStart  dd d");
                    view.setSelected(false);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The unlock path starts the animation first, then clears the stored flag and the
            // pages at once. The selection is cleared only when the animation ends.
            view.startAnimation(animation);
            DataHandler.setAllLock(AppLockActivity.this, false);
            fr1.callFragmentAllLock(false, 0);
            fr2.callFragmentAllLock(false, 1);
            fr3.callFragmentAllLock(false, 2);
            checked = false;
        }

    }

    /**
     * The suppression covers setBackgroundDrawable and getColor(int) below.
     */
    @SuppressWarnings("deprecation")
    private void iniHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);
        // Both the toolbar title and the action bar title are blanked, so no text appears beside
        // the up arrow.
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
    }

    public void onClickSearch(View v) {

    }

    /**
     * The handler runs this once. A second call would add three more tabs to the same TabLayout
     * and replace the adapter.
     */
    private void initTabPager() {
        content_image = (ViewPager) findViewById(R.id.content_image);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(
                getResources().getString(R.string.tab_system)));
        tabLayout.addTab(tabLayout.newTab().setText(
                getResources().getString(R.string.tab_phone)));

        tabLayout.addTab(tabLayout.newTab().setText(
                getResources().getString(R.string.tab_download)));

        // Every page receives the same header list and map plus its index. Index order has to line
        // up with the tab order above, because tab positions select pages.
        final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new AppLockActivityFragment(0, listDataChild,
                listDataHeader));
        fragments.add(new AppLockActivityFragment(1, listDataChild,
                listDataHeader));
        fragments.add(new AppLockActivityFragment(2, listDataChild,
                listDataHeader));
        mainMenuPagerAdapter = new ApplockActivityPagerAdapter(
                getSupportFragmentManager(), fragments);
        content_image.setAdapter(mainMenuPagerAdapter);
        // The page listener moves the tab indicator on swipes, and the tab listener below moves
        // the pager on taps, which keeps the two in step.
        content_image.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick onTabSelected"
                        + tabLayout.getTabTextColors());
                content_image.setCurrentItem(tab.getPosition());

                System.out.println("AppLockActivity.onTabSelected check counter value " + count_);

                // The fragment is looked up after setCurrentItem, so it is the page that was just
                // selected.
                Fragment fr = mainMenuPagerAdapter.getItem(content_image.getCurrentItem());
                // Example: after all_lock sets count_ to 0, selecting a tab refreshes that page
                // with true. The refresh passes false only once count_ is 3 or more.
                if (count_ < 3) {
                    System.out.println("AppLockActivity.onTabSelected check counter value inner" + count_);
                    if (fr instanceof AppLockActivityFragment) {
                        ((AppLockActivityFragment) fr).refershAdapterMain(true);
                    }
                } else {
                    if (fr instanceof AppLockActivityFragment) {
                        ((AppLockActivityFragment) fr).refershAdapterMain(false);
                    }

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick onTabUnselected"
                        + tabLayout.newTab().getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick onTabReselected"
                        + tabLayout.newTab().getText());
            }
        });
        // The pager has three pages, so a limit of 3 keeps every page alive instead of destroying
        // the ones that are off screen.
        content_image.setOffscreenPageLimit(3);

        System.out.println("AppLockActivity.initTabPager check initialization complete 1");
    }

    /**
     * Collects the package of every activity that answers the home intent, meaning the installed
     * launchers, so that loadInstalledApps can leave them out.
     */
    private List<String> getLaunchar() {
        List<String> launcharPkg = new ArrayList<String>();
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> lst = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : lst) {
            launcharPkg.add(resolveInfo.activityInfo.packageName);
            System.out.println("Hello AppLockActivity.setLaunchar() "
                    + resolveInfo.activityInfo.packageName);
        }
        return launcharPkg;
    }

    /**
     * Returns null when the package manager throws. prepareListData then skips all loading, sends
     * no message and leaves the pager unbuilt.
     */
    private List<PackageInfo> getInstalledLaunchar(PackageManager pm) {
        List<PackageInfo> list = null;
        try {
            list = pm.getInstalledPackages(0);
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Builds one category's entries from the full package list: system apps when isSystem is true,
     * the others when it is false. The result puts fixed apps first and the rest after, each group
     * sorted, and is then reordered by arrangeList or arrangeList_D. It also records in
     * isAllLockMap under file_name whether every entry is checked. It returns null only when packs
     * is null.
     */
    private List<NewAppData> loadInstalledApps(
            PackageManager pm, List<PackageInfo> packs, List<String> launcharPkg, boolean isSystem, String file_name, List<String> saved_list) {
        List<NewAppData> list = null;
        if (packs == null) {
            return list;
        }
        Set<NewAppData> fixedApps = new HashSet<NewAppData>();
        Set<NewAppData> apps = new HashSet<NewAppData>();

        int size = packs.size();
        String id;
        if (isSystem) {
            id = "system";
        } else {
            id = "downloaded";
        }
        // Reads this category's first-load flag and clears it at once. Example: on first run
        // nothing is stored, so flag is true and every fixed app starts checked; on later loads it
        // is false and only saved_list marks entries.
        boolean flag = getIsAppLockIst(AppLockActivity.this, id);
        setIsAppLockIst(AppLockActivity.this, false, id);

        for (int i = 0; i < size; i++) {
            PackageInfo packInfo = packs.get(i);
            if (packInfo != null) {
                ApplicationInfo appInfo = packInfo.applicationInfo;
                Intent intent = pm.getLaunchIntentForPackage(appInfo.packageName);
                // Only launchable, enabled apps that are not home launchers
                if (intent != null && !launcharPkg.contains(appInfo.packageName)
                        && appInfo.enabled) {
                    // Lowercased before matching, because the fixed lists and the keyword checks
                    // below compare lowercase text.
                    String label = appInfo.loadLabel(pm).toString();
                    if (getToADDApp(isSystem, label.toLowerCase(), appInfo.packageName)) {

                        NewAppData app = new NewAppData();

                        // FLAG_SYSTEM is bit 0 with value 1, so masking and comparing with 1 tests
                        // that bit. System-flagged apps are taken only in the system pass and the
                        // rest only in the downloaded pass, so each package lands in one category.
                        if (isSystem && ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)) {
                            if (FIXED_SYSTEM_APP.contains(label.toLowerCase())) {
                                app.setName(label);
                                app.setPkg_name(appInfo.packageName);
                                app.setType("device");
                                // Fixed apps are kept apart from the others so they can be listed
                                // first and checked on a category's first load.
                                fixedApps.add(app);

                            } else {
                                app.setName(label);
                                app.setType("device");
                                app.setPkg_name(appInfo.packageName);
                                apps.add(app);
                            }

                        } else if (!isSystem && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            if (FIXED_DOWNLODED_APP.contains(label.toLowerCase())) {
                                app.setName(label);
                                app.setType("device");
                                app.setPkg_name(appInfo.packageName);
                                fixedApps.add(app);

                            } else {
                                app.setName(label);
                                app.setType("device");
                                app.setPkg_name(appInfo.packageName);
                                apps.add(app);
                            }

                        }
                    } else {
                        // For system packages that getToADDApp rejects, keywords in the label
                        // route the package into the advanced sets. A label holding "phone" goes
                        // into both list_all_contact and list_incoming.
                        if (isSystem) {
                            String str = label.toLowerCase();
                            System.out.println("Hello AppLockActivity.loadInstalledApps() "
                                    + str);
                            if (str.contains("dialer") || str.contains("contacts") || str
                                    .contains("phone")) {
                                list_all_contact.add(appInfo.packageName);
                            }
                            if (str.contains("setting")) {
                                list_settings.add(appInfo.packageName);
                            }
                            if (str.contains("my file")) {
                                list_sdmmc.add(appInfo.packageName);
                            }
                            if (str.contains("task manager")) {
                                list_taskmanager.add(appInfo.packageName);
                            }
                            if (str.contains("phone")) {
                                list_incoming.add(appInfo.packageName);
                            }
                        }
                    }

                }
            }
        }

        // HashSets have no order, so both lists are sorted with IgnoreCaseComparator before they
        // are merged.
        List<NewAppData> fixedList = getListFromSet(fixedApps);
        List<NewAppData> appList = getListFromSet(apps);
        IgnoreCaseComparator icc = new IgnoreCaseComparator();
        Collections.sort(appList, icc);
        Collections.sort(fixedList, icc);
        List<NewAppData> appCurrent = new ArrayList<NewAppData>();

        // Stays true only if every fixed and every other entry ends up checked. Example: fixed [A
        // checked] and others [B checked, C unchecked] gives false; two empty lists leave it true.
        boolean isAlllocked = true;
        for (NewAppData app : fixedList) {
            if (flag || (saved_list != null && saved_list.contains(app.getPkg_name()))) {
                app.setChecked(true);
            }
            if (isAlllocked && !app.isChecked()) {
                isAlllocked = false;
            }
            appCurrent.add(app);

        }

        for (NewAppData app : appList) {

            // Non-fixed apps are checked only when they are in saved_list; the first-load flag
            // does not apply to them.
            if (saved_list != null && saved_list.contains(app.getPkg_name())) {
                app.setChecked(true);
            }
            if (isAlllocked && !app.isChecked()) {
                isAlllocked = false;
            }
            appCurrent.add(app);

        }

        isAllLockMap.put(file_name, isAlllocked);
        // The comparison ignores case. "system" selects the system preset order, and any other
        // file_name selects the downloaded preset order.
        if (file_name.equalsIgnoreCase("system")) {
            appCurrent = arrangeList(appCurrent);
        } else {
            appCurrent = arrangeList_D(appCurrent);
        }
        return appCurrent;
    }

    private List<NewAppData> getListFromSet(Set<NewAppData> setList) {
        List<NewAppData> list = new ArrayList<NewAppData>();
        list.addAll(setList);
        return list;
    }

    /**
     * Stores one boolean per category id in the "fixed_app_isttime_file" preferences. commit
     * writes before it returns; its caller runs on the worker thread, not the main thread.
     */
    private void setIsAppLockIst(Context context, boolean data, String id) {
        SharedPreferences prefs = context.getSharedPreferences("fixed_app_isttime_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(id, data);
        editor.commit();
    }

    /**
     * Defaults to true, so a category with no stored value counts as a first load.
     */
    private boolean getIsAppLockIst(Context context, String id) {
        SharedPreferences prefs = context.getSharedPreferences("fixed_app_isttime_file", Context.MODE_PRIVATE);
        return prefs.getBoolean(id, true);
    }

    /**
     * Returns false when pkg is listed in FIXED_REMOVE_APP or, for system apps, when the lowercase
     * name contains any entry of that list; otherwise it returns true. Example: with an entry "x",
     * a system app labelled "box" is rejected while a downloaded one with the same label is kept.
     */
    private boolean getToADDApp(boolean isSystem, String name, String pkg) {
        boolean result = false;
        if (!FIXED_REMOVE_APP.contains(pkg)) {
            if (isSystem) {
                for (String str : FIXED_REMOVE_APP) {
                    if (name.contains(str)) {
                        return result;
                    }
                }
            }
            result = true;
        }
        return result;
    }

    private boolean load = false;

    /**
     * Shows the progress dialog on the main thread, then does all package scanning on a new thread
     * so the screen stays responsive. Results reach the UI only through handler message 0.
     */
    private void prepareListData() {
        System.out.println("AppLockActivityFragment.onCreateView check call min dd 1");
        System.out.println("Hello AppLockActivity.prepareListData() before "
                + System.currentTimeMillis());
        // The back key can cancel the dialog, but touches outside it cannot. Cancelling does not
        // stop the worker, whose message still builds the pager later.
        dialog = new CustomView(this,R.style.ThemeWithProgress,CustomView.CUSTOM_PROGRESS,"",true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                // The fields get new objects here on the worker thread. The main thread reads them
                // only after message 0, once they are filled.
                listDataHeader = new ArrayList<String>();
                listDataChild = new HashMap<String, List<NewAppData>>();

                listDataHeader.add("advanced");
                listDataHeader.add("system");
                listDataHeader.add("downloaded");

                // Packages locked on earlier visits, used to pre-check entries in both scans.
                List<String> saved_list = StoreList.dSerailizedArrayList(AppLockActivity.this);

                PackageManager pm = getPackageManager();
                List<NewAppData> system, downloaded, advanced;
                List<android.content.pm.PackageInfo> packs = getInstalledLaunchar(pm);

                // When packs is null nothing is filled and no message is sent, so the dialog stays
                // until the user cancels it.
                if (packs != null) {
                    List<String> launcharPkg = getLaunchar();

                    // Both scans walk the same package list; the isSystem argument decides which
                    // half each one keeps.
                    system = loadInstalledApps(pm, packs, launcharPkg, true,
                            "system", saved_list);

                    downloaded = loadInstalledApps(pm, packs, launcharPkg,
                            false, "downloaded", saved_list);

                    advanced = new ArrayList<NewAppData>();
                    new ArrayList<NewAppData>();
                    // Runs after the system scan, so the fixed package names join any packages
                    // that the label keywords already put into the sets.
                    addAdvancedPackage();
                    NewAppData appData_forced = new NewAppData();
                    NewAppData appData_uninstall = new NewAppData();
                    NewAppData appData_taskmanager = new NewAppData();
                    NewAppData appData_settings = new NewAppData();
                    NewAppData appData_sdmnc = new NewAppData();
                    NewAppData appData_incoming = new NewAppData();
                    NewAppData appData_contact = new NewAppData();

                    Resources resources = getResources();
                    appData_forced.setName(resources.getString(R.string.v2_app_list2_Force_Stop_Lock_txt));
                    appData_uninstall.setName(resources.getString(R.string.v2_app_list2_Uninstall_Lock_txt));
                    appData_taskmanager.setName(resources.getString(R.string.v2_app_list2_Task_manager_Lock_txt));
                    appData_settings.setName(resources.getString(R.string.v2_app_list2_Settings_Lock_txt));
                    appData_sdmnc.setName(resources.getString(R.string.v2_app_list2_SDMMC_txt));
                    appData_incoming.setName(resources.getString(R.string.v2_app_list2_Incoming_lock_txt));

                    // Sets a section label string on each entry: "Recommended Apps" for some
                    // options, "Advanced Security" for others.
                    appData_taskmanager.setPkg_nameDesc("Recommended Apps");
                    appData_sdmnc.setPkg_nameDesc("Recommended Apps");
                    appData_forced.setPkg_nameDesc("Recommended Apps");
                    appData_settings.setPkg_nameDesc("Recommended Apps");
                    appData_incoming.setPkg_nameDesc("Advanced Security");

                    appData_forced.setApp_desc(resources.getString(R.string.v2_app_list2_Force_Stop_Lock_detail_txt));
                    appData_uninstall.setApp_desc(resources.getString(R.string.v2_app_list2_Uninstall_Lock_detail_txt));
                    appData_taskmanager.setApp_desc(resources.getString(R.string.v2_app_list2_Task_manager_Lock_detail_txt));
                    appData_settings.setApp_desc(resources.getString(R.string.v2_app_list2_Settings_Lock_detail_txt));
                    appData_sdmnc.setApp_desc(resources.getString(R.string.v2_app_list2_SDMMC_detail_txt));
                    appData_incoming.setApp_desc(resources.getString(R.string.v2_app_list2_Incoming_lock_detail_txt));

                    appData_forced.setDrawable(R.drawable.lock_forcest);
                    appData_uninstall.setDrawable(R.drawable.unistall_lock_new);
                    appData_taskmanager.setDrawable(R.drawable.task_managericon);
                    appData_settings.setDrawable(R.drawable.lock_setting);
                    appData_sdmnc.setDrawable(R.drawable.lock_sdcard);
                    appData_incoming.setDrawable(R.drawable.incoming_icon);


                    appData_forced.setType("advanced_forced");
                    appData_uninstall.setType("advanced_unistall");
                    appData_taskmanager.setType("advanced");
                    appData_settings.setType("advanced");

                    appData_sdmnc.setType("advanced");
                    appData_incoming.setType("advanced");

                    appData_contact.setType("advanced_contact");

                    appData_uninstall.setPkg_list(list_uninstall);
                    appData_taskmanager.setPkg_list(list_taskmanager);
                    appData_settings.setPkg_list(list_settings);
                    appData_sdmnc.setPkg_list(list_sdmmc);
                    appData_incoming.setPkg_list(list_incoming);

                    appData_contact.setPkg_list(list_all_contact);

                    boolean unistall_status = dataHandler
                            .get_uninstall_lock(AppLockActivity.this);
                    boolean task_manager_status = dataHandler
                            .get_task_manager_lock(AppLockActivity.this);

                    System.out.println("AppLockActivityFragment.run check setting lock main check sssss" + dataHandler
                            .getIsSettingLock(AppLockActivity.this));

                    boolean setting_status = dataHandler
                            .getIsSettingLock(AppLockActivity.this);

                    boolean sdcard_status = dataHandler
                            .get_sdcard_lock(AppLockActivity.this);


                    boolean incoming_status = false;
                    try {
                        incoming_status = DataHandler
                                .getIsIncomingLock(AppLockActivity.this);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }

                    boolean allcall_status = DataHandler.getIsAllCallLock(AppLockActivity.this);

                    // The force-stop entry always starts checked, whatever is stored. The other
                    // entries take their state from DataHandler.
                    appData_forced.setChecked(true);
                    appData_uninstall.setChecked(unistall_status);
                    appData_taskmanager.setChecked(task_manager_status);
                    appData_settings.setChecked(setting_status);
                    appData_sdmnc.setChecked(sdcard_status);
                    appData_incoming.setChecked(incoming_status);

                    appData_contact.setChecked(allcall_status);

                    // All six flags have to be true for the advanced category to count as fully
                    // locked. Example: if only the incoming lock is off, the entry is false.
                    if (unistall_status && task_manager_status && setting_status && sdcard_status && incoming_status && allcall_status) {
                        isAllLockMap.put("advanced", true);
                    } else
                        isAllLockMap.put("advanced", false);

                    // Each advanced option gets a distinct id, from 0 to 6 here and 8 to 10 for
                    // the switch options below.
                    appData_settings.setId(0);
                    appData_taskmanager.setId(1);
                    appData_sdmnc.setId(2);
                    appData_forced.setId(3);
                    appData_uninstall.setId(4);
                    appData_incoming.setId(5);
                    appData_contact.setId(6);


                    NewAppData appData_bluetooth = new NewAppData();
                    NewAppData appData_autoSync = new NewAppData();
                    NewAppData appData_wifi = new NewAppData();

                    appData_autoSync.setName(resources.getString(R.string.v2_app_list2_autosync_Lock_txt));
                    appData_bluetooth.setName(resources.getString(R.string.v2_app_list2_bluetooth_Lock_txt));
                    appData_wifi.setName(resources.getString(R.string.v2_app_list2_wifi_Lock_txt));

                    appData_wifi.setPkg_nameDesc("Advanced Security");
                    appData_bluetooth.setPkg_nameDesc("Advanced Security");
                    appData_autoSync.setPkg_nameDesc("Advanced Security");



                    appData_bluetooth.setApp_desc(resources.getString(R.string.v2_app_list2_switch_Lock_detail_txt));
                    appData_autoSync.setApp_desc(resources.getString(R.string.v2_app_list2_switch_Lock_detail_txt));
                    appData_wifi.setApp_desc(resources.getString(R.string.v2_app_list2_switch_Lock_detail_txt));

                    appData_bluetooth.setDrawable(R.drawable.bluetooth_small);
                    appData_autoSync.setDrawable(R.drawable.lock_forcest);
                    appData_wifi.setDrawable(R.drawable.wifi_icon);

                    appData_bluetooth.setType("advanced");
                    appData_autoSync.setType("advanced");
                    appData_wifi.setType("advanced");

                    // The Bluetooth, auto-sync and Wi-Fi entries all share the list_switch set.
                    appData_bluetooth.setPkg_list(list_switch);
                    appData_autoSync.setPkg_list(list_switch);
                    appData_wifi.setPkg_list(list_switch);

                    boolean bluetooth_status = dataHandler
                            .get_Bluetooth_lock(AppLockActivity.this);
                    boolean sync_status = dataHandler
                            .get_sync_lock(AppLockActivity.this);
                    boolean wifi_status = dataHandler
                            .get_wifi_lock(AppLockActivity.this);

                    appData_bluetooth.setChecked(bluetooth_status);
                    appData_autoSync.setChecked(sync_status);
                    appData_wifi.setChecked(wifi_status);

                    appData_bluetooth.setId(8);
                    appData_autoSync.setId(9);
                    appData_wifi.setId(10);

                    // This writes the same "advanced" key again, so the final entry combines the
                    // earlier flags with bluetooth, sync and wifi.
                    if (isAllLockMap.get("advanced") && bluetooth_status && sync_status && wifi_status) {
                        isAllLockMap.put("advanced", true);
                    } else
                        isAllLockMap.put("advanced", false);

                    // The order of these adds is the order of the entries inside the advanced
                    // category.
                    advanced.add(appData_settings);
                    advanced.add(appData_taskmanager);
                    advanced.add(appData_sdmnc);
                    advanced.add(appData_forced);
                    advanced.add(appData_bluetooth);
                    advanced.add(appData_autoSync);
                    advanced.add(appData_wifi);
                    System.out
                            .println("AppLockActivity.run temp use call ");
                    advanced.add(appData_contact);

                    // copy list in category
                    listDataChild.put(listDataHeader.get(0), advanced);
                    listDataChild.put(listDataHeader.get(1), system);
                    listDataChild.put(listDataHeader.get(2), downloaded);

                    System.out.println("Hello AppLockActivity.prepareListData() after "
                            + System.currentTimeMillis());
                    // Sent only after the map holds all three categories, which keeps handler from
                    // building pages over partial data.
                    handler.sendEmptyMessage(0);
                }


            }


        });
        // The thread gets maximum priority so the list loads quickly while the dialog is shown.
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * Pulls entries whose package matches a preset list to the front, in preset order, and marks
     * them "Recommended Apps". The argument list is changed in place and returned. Example:
     * [Alpha, Beta (com.android.settings), Gamma] becomes [Beta, Alpha, Gamma], with Beta's label
     * set. Matching ignores case.
     */
    public List<NewAppData> arrangeList(List<NewAppData> system) {
        ArrayList<String> system_list = new ArrayList<String>();
        system_list.add("com.oneplus.gallery");
        system_list.add("com.miui.gallery");
        system_list.add("com.google.android.gm");
        system_list.add("com.google.android.youtube");
        system_list.add("com.google.android.apps.messaging");
        system_list.add("com.android.settings");
        system_list.add("com.google.android.apps.docs");

        system_list.add("com.rhmsoft.fm");
        system_list.add("com.lenovo.FileBrowser2");
        system_list.add("com.android.documentsui");

        ArrayList<NewAppData> Item_add = new ArrayList<NewAppData>();
        List<NewAppData> Item_main = system;
        for (String pkg : system_list) {
            for (int i = 0; i < system.size(); i++) {
                if (system.get(i).getPkg_name().equalsIgnoreCase(pkg)) {
                    NewAppData newAppData = system.get(i);
                    newAppData.setPkg_nameDesc("Recommended Apps");
                    Item_add.add(newAppData);
                    Item_main.remove(system.get(i));
                }
            }
        }
        Item_main.addAll(0, Item_add);
        return Item_main;
    }

    /**
     * Applies the same front-moving and "Recommended Apps" marking as arrangeList, with a separate
     * preset list for downloaded apps. The argument list is modified in place.
     */
    public List<NewAppData> arrangeList_D(List<NewAppData> system) {
        ArrayList<String> system_list = new ArrayList<String>();
        system_list.add("com.whatsapp");
        system_list.add("com.facebook.katana");
        system_list.add("com.instagram.android");
        system_list.add("com.linkedin.android");
        system_list.add("com.twitter.android");
        system_list.add("com.lenovo.anyshare.gps");
        system_list.add("com.snapchat.android");


        ArrayList<NewAppData> Item_add = new ArrayList<NewAppData>();
        List<NewAppData> Item_main = system;
        for (String pkg : system_list) {
            for (int i = 0; i < system.size(); i++) {
                if (system.get(i).getPkg_name().equalsIgnoreCase(pkg)) {
                    NewAppData newAppData = system.get(i);
                    newAppData.setPkg_nameDesc("Recommended Apps");
                    Item_add.add(newAppData);
                    Item_main.remove(system.get(i));
                }
            }
        }
        Item_main.addAll(0, Item_add);
        return Item_main;
    }

    /**
     * Seeds fixed package names into the advanced sets, whether or not those packages are
     * installed. Being sets, they ignore names the label scan has already added.
     */
    private void addAdvancedPackage() {

        list_taskmanager.add("com.sec.android.app.controlpanel");
        list_taskmanager.add("com.android.packageinstaller.UninstallerActivity");
        list_settings.add("com.android.settings");
        list_settings.add("com.lge.settings.easy");
        list_sdmmc.add("com.sec.android.app.myfiles");
        list_sdmmc.add("com.infraware.polarisoffice");
        list_incoming.add("com.android.phone");


        list_all_contact.add("com.android.htcdialer.Dialer");
        list_all_contact.add("com.android.htccontacts");
        list_all_contact.add("com.sonyericsson.android.socialph");
        list_all_contact.add("com.sec.android.app.contacts");
        list_all_contact.add("com.android.contacts");

    }


    @Override
    public void onBackPressed() {
        System.out.println("Hello NewAppLockActivity.onBackPressed()");
        // super.onBackPressed finishes the activity first; a failure in the MainMenu call after it
        // is only logged.
        super.onBackPressed();
        try {
            MainMenu.setFalse("applock : onbackpressed");
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("check cycle app AppLockActivity.Destroy ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("check cycle app AppLockActivity.onstart");
    }

    @Override
    protected void onStop() {
        System.out.println("check cycle app AppLockActivity.onstop");
        // Only when is_callList is set does onStop serialize the packages collected since onPause
        // and send broadcast code 19 through CustomBradcastHandler, all before super.onStop.
        if (is_callList) {
            System.out.println("AppLockActivityFragment.updateServiceList activity on pause" + list_lock.size());
            StoreList.SerailizedArrayList(list_lock, AppLockActivity.this);
            CustomBradcastHandler.sendBroadcastToService(19, AppLockActivity.this);

        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("check cycle app AppLockActivity.onResume");
        // It may start a password screen on top of this one. After that, if the update dialog
        // asked to exit or to install, the screen closes.
        checkPasswordPage();
        MainMenu.setTrue("applock : onresume");
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            finish();
        }

        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn");
    }

    /**
     * Does nothing unless MainMenu.ask_password2 is true. It then opens the calculator screen when
     * the private mask is enabled and its stored password is neither "NA" nor empty, ignoring
     * case; otherwise it opens the standard password page.
     */
    public void checkPasswordPage() {
        System.out
                .println("ViewImageGallery.checkPasswordPage check password page in applock  in "
                        + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {// checking for password page
            new DataHandler(AppLockActivity.this);

            Intent tent;
            if (DataHandler.getPrivateMAskEnable(AppLockActivity.this)
                    && !DataHandler.getPrivateMAskPass(AppLockActivity.this)
                    .equalsIgnoreCase("NA")
                    && !DataHandler.getPrivateMAskPass(AppLockActivity.this)
                    .equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(),
                        CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(),
                        V2_Password_Page_New.class);
            }
            startActivity(tent);
        }
    }

    public void hideKeyBoard() {
        // getCurrentFocus returns null when no view has focus, so a focused view has to exist when
        // this is called.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public void sendBradcast() {
        Intent intent = new Intent();
        // Sends a broadcast with the "register.incoming" action and no extras.
        intent.setAction("register.incoming");
        sendBroadcast(intent);
    }

    /**
     * Sets the listener each time the search item is selected, replacing the previous one. Text
     * changes filter only the page shown at that moment, and exceptions, such as the adapter still
     * being null before the pager exists, are logged.
     */
    private void loadToolBarSearch() {
        searchView
                .setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        InputMethodManager in = (InputMethodManager) getApplicationContext()
                                .getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(
                                searchView.getWindowToken(), 0);
                        // Returning false leaves the default submit handling to SearchView after
                        // the keyboard has been hidden.
                        return false;

                    }

                    @Override
                    public boolean onQueryTextChange(final String newText) {
                        try {
                            System.out.println("AppLockActivity.onQueryTextChange check text newText = " + newText);
                            Fragment fr = mainMenuPagerAdapter
                                    .getItem(content_image.getCurrentItem());
                            if (fr instanceof AppLockActivityFragment) {
                                System.out.println("AppLockActivity.onQueryTextChange check text newText = " + newText);
                                ((AppLockActivityFragment) fr).setSearchList(newText);
                            }
                        } catch (Exception e) {
                            Utility.printDevMode(e);
                        }
                        return false;
                    }
                }

                );
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home calls onBackPressed and then also falls through to super. Search returns true to
        // mark the item as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.search) {
            try {
                loadToolBarSearch();
            } catch (Exception e) {
                Utility.printDevMode(e);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike lockallmethod, this path waits until the animation ends before changing the stored
     * flag or the pages. It does nothing if the pager is not built yet. It needs redCircle, so it
     * runs only from onCreateOptionsMenu after the check box is found.
     */
    public void initLockMethod() {
        redCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View redCircle) {
                Animation animation = AnimationUtils.loadAnimation(AppLockActivity.this,
                        R.anim.lock_buttonanima);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        System.out.println("AppLockActivity.onAnimationStart  dd");
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        System.out.println("AppLockActivity.onAnimationStart  dd d");
                        if (mainMenuPagerAdapter == null) {
                            return;
                        }
                        AppLockActivityFragment fr1 = (AppLockActivityFragment) mainMenuPagerAdapter
                                .getItem(0);
                        AppLockActivityFragment fr2 = (AppLockActivityFragment) mainMenuPagerAdapter
                                .getItem(1);
                        AppLockActivityFragment fr3 = (AppLockActivityFragment) mainMenuPagerAdapter
                                .getItem(2);

                        System.out.println("AppLockActivityFragment.callFragmentAllLoc check cal   " + checked + "\t\t" + fr1 + "\t\t" + fr2 + "\t\t" + fr3);
                        if (!DataHandler.getAllLock(AppLockActivity.this)) {
                            System.out.println("<<<< checked is false");
                            fr1.callFragmentAllLock(true, 0);
                            fr2.callFragmentAllLock(true, 1);
                            fr3.callFragmentAllLock(true, 2);
                            DataHandler.setAllLock(AppLockActivity.this, true);
                            redCircle.setSelected(true);
                            checked = true;
                        } else {
                            redCircle.setSelected(false);
                            DataHandler.setAllLock(AppLockActivity.this, false);
                            fr1.callFragmentAllLock(false, 0);
                            fr2.callFragmentAllLock(false, 1);
                            fr3.callFragmentAllLock(false, 2);
                            checked = false;
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                redCircle.startAnimation(animation);
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is
        // present.
        try {

            // Keeps the menu for later use before inflating the items into it.
            this.menu = menu;
            getMenuInflater().inflate(R.menu.applock_menu_page, menu);


            final MenuItem alertMenuItem = menu
                    .findItem(R.id.activity_main_alerts_menu_item);
            FrameLayout rootView = (FrameLayout) alertMenuItem
                    .getActionView();

            // The all-lock check box lives inside the action view of the alerts menu item.
            redCircle = (CheckBox) rootView
                    .findViewById(R.id.all_lock_inner);

            System.out.println("AppLockActivity.onCreateOptionsMenu check value dd " + DataHandler.getAllLock(AppLockActivity.this));

            System.out
                    .println("AppLockActivity.onCreateOptionsMenu check it call main sss"
                            + go_info_page2);

            // Get the SearchView and set the searchable configuration
            searchView1 = menu.findItem(R.id.search);

            searchView = (SearchView) menu.findItem(R.id.search).getActionView();

            // Reaches SearchView's text field through fixed child indices of its internal layout.
            // If the layout differs, a cast or null error lands in the catch below, which also
            // skips the check-box state and initLockMethod.
            searchAutoComplete = (SearchView.SearchAutoComplete) ((LinearLayout) ((LinearLayout) ((LinearLayout) searchView.getChildAt(0))
                    .getChildAt(2)).getChildAt(1)).getChildAt(0);

            // Change search view cursor drawable and text color
            final Field mCursorDrawableRes = TextView.class
                    .getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchAutoComplete, R.drawable.applock_cursor);
            searchAutoComplete.setTextColor(Color.WHITE);

            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Ties the search view to this activity's searchable configuration.
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));

            // The check box starts out matching the stored all-lock flag, the same value that
            // decides the next toggle.
            if (DataHandler.getAllLock(AppLockActivity.this)) {
                redCircle.setChecked(true);
            } else {
                redCircle.setChecked(false);
            }
            initLockMethod();
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        // Returns true even when setup failed, so the menu is still shown.
        return true;
    }

    /**
     * Casts its argument, so it must be given a CheckBox. After the toggle it resets count_, so
     * the next tab selections refresh their pages with true.
     */
    public void all_lock(View view) {
        lockallmethod((CheckBox) view);
        count_ = 0;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("check cycle app AppLockActivity.onRestart ");
    }

    @Override
    protected void onPause() {
        // The fragments add this visit's locked apps as they pause.
        list_lock.clear();
        // The clear has to come before super.onPause, which dispatches the fragments' pause;
        // clearing afterwards would erase what they just added.
        super.onPause();
        System.out.println("check cycle app AppLockActivity.onPause ");
    }
}
