/*
 * Hosts a two-tab pager: a DocumentCategoriesFragment with type "list", and a
 * DocumentLoderActivityFragment fed with files scanned from the external storage root. onCreate
 * sets up the toolbar and a banner ad. Each onResume rescans storage with
 * ExternalStorageDataFetcher and rebuilds the pager in the fetch callback. It then opens the
 * password or calculator screen when MainMenu.ask_password2 asks for it. The banner shows only
 * while the first tab is selected.
 */
package mig.app.galleryv2.Document;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.ApplockActivityPagerAdapter;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.gallerloder.MediaData;
import mig.privatemask.CalculatorActivity;

public class DocumentLoaderActivity extends AppCompatActivity {
    boolean mainIntent = false;
    public ImageView go_info_page2;

    FrameLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.applock_documentloadermain);

        iniHeader();

        // Same call as in onBackPressed; onResume sets the flag back with setTrue using the same
        // tag.
        MainMenu.setFalse("applock : onbackpressed");
        mainIntent = getIntent().getBooleanExtra("mainActivityIntent", false);
        go_info_page2 = (ImageView) findViewById(R.id.go_info_page2);
        banner = (FrameLayout) findViewById(R.id.banner);

        // Ad loading failures are caught and logged, so the activity still opens without a banner.
        try {
            EngineHandler.getInstance(this).callBannerAd(banner);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }
    private void iniHeader()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
    }
    /**
     * Called after each storage fetch, so it can run many times over the activity's life. It
     * creates fresh fragments each time and clears old tabs and listeners so they do not pile up.
     */
    private void initTabPager(final ArrayList<MediaData> models) {
        final ViewPager content_image = (ViewPager) findViewById(R.id.content_image);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Without this, every onResume would add two more tabs.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.file_)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.storage_)));

        final ArrayList<Fragment> fragments = new ArrayList<>();

        DocumentCategoriesFragment newLockSettings_new = new DocumentCategoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", 0);
        bundle.putString("type", "list");
        newLockSettings_new.setArguments(bundle);
        fragments.add(newLockSettings_new);

        DocumentLoderActivityFragment externalFragment = new DocumentLoderActivityFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "list_fileview");
        bundle1.putInt("pos", 1);
        // models may be null when this is called from the catch block in onResume.
        bundle1.putSerializable("data", models);
        externalFragment.setArguments(bundle1);
        fragments.add(externalFragment);

        ApplockActivityPagerAdapter mainMenuPagerAdapter = new ApplockActivityPagerAdapter(getSupportFragmentManager(), fragments);
        try {
            content_image.setAdapter(mainMenuPagerAdapter);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        // Drops the previous build's listener before adding a new one, so page swipes update the
        // tab strip only once.
        content_image.clearOnPageChangeListeners();
        content_image.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick onTabSelected" + tabLayout.getTabTextColors());
                content_image.setCurrentItem(tab.getPosition());
                // The banner is visible only on tab 0, the categories tab, and hidden on the
                // storage tab.
                if (tab.getPosition() == 0)
                    banner.setVisibility(View.VISIBLE);
                else
                    banner.setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick onTabUnselected" + tabLayout.newTab().getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick onTabReselected" + tabLayout.newTab().getText());
            }
        });

    }

    @Override
    public void onBackPressed() {
        System.out.println("Hello NewNewLockSetting_NewMain.onBackPressed()");
        MainMenu.setFalse("applock : onbackpressed");
        super.onBackPressed();
    }


    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {

            // The fetch is asynchronous, so the catch covers only exceptions thrown while building
            // or starting it; in that case the pager is built with null data. checkPasswordPage
            // and setTrue below run before the fetch callback.
            new ExternalStorageDataFetcher(this, rootPath, new ExternalStorageDataFetcher.OnExternalStorageFetched() {
                @Override
                public void onFetched(boolean isFetched, ArrayList<MediaData> models) {

                    System.out.println("DocumentLoaderActivity.onFetched check list call main "+models.size());
                    initTabPager(models);
                }
            }).execute();


        } catch (Exception e) {
            Utility.printDevMode(e);
            System.out.println("DocumentLoaderActivity.onFetched check list call main "+e);
            initTabPager(null);
        }
        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn ssss");
        checkPasswordPage();
        MainMenu.setTrue("applock : onresume");

        // Closes the activity when UpdateDialog has flagged an app exit or an update install.
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            finish();
        }
        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn");
    }

    /**
     * When ask_password2 is set, opens CalculatorActivity if the private mask is enabled and its
     * stored password is neither "NA" nor empty. Otherwise it opens V2_Password_Page_New.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock " + " in " + MainMenu.ask_password2);

        if (MainMenu.ask_password2) {
            Intent tent;
            new DataHandler(this);
            if (DataHandler.getPrivateMAskEnable(this) && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);

            }

            startActivity(tent);
        }
    }

    /**
     * Sends an intent that has only the action "register.incoming" and no extras.
     */
    public void sendBradcast() {
        Intent in = new Intent();
        in.setAction("register.incoming");
        sendBroadcast(in);
    }


    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar home arrow through onBackPressed, so the MainMenu flag is reset as it
        // is for the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
