/*
 * Hosts the app-lock settings screen: a toolbar, a banner ad and a three-tab pager whose pages are
 * NewLockSettings_New fragments, each told its index through a "pos" argument. onCreate asks for
 * location, storage and camera permissions with request code 111. Each denied permission brings up
 * a dialog: retrying asks again, and giving up closes the activity. Every resume first checks
 * MainMenu.ask_password2, which may launch a password or calculator screen, and then calls
 * MainMenu.setTrue. Creation, back press and permission results call MainMenu.setFalse. onStop
 * finishes the activity, so the screen closes whenever it is fully hidden.
 */
package mig.app.galleryv2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.analytics.AppAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;

import mig.Utility.InAppListener;
import mig.Utility.PermissionUtils;
import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.privatemask.CalculatorActivity;

public class NewLockSetting_NewMain extends AppCompatActivity {


    FrameLayout banner;
    /**
     * Copied from the "mainActivityIntent" intent extra in onCreate; it is false when the extra is
     * absent.
     */
    boolean mainIntent = false;

    public ImageView go_info_page2;
    private TabLayout tabLayout;
    private ViewPager content_image;
    /**
     * Holds the three fragments built in initTabPager and is set once per onCreate.
     */
    private ApplockActivityPagerAdapter mainMenuPagerAdapter;

    /**
     * Handles the answer to request 111. Each index of grantResults lines up with the same index
     * of permissions, which follows the order of the requested array. For the five-permission
     * request made here, count 0 and 1 are the two location permissions, 2 and 3 the storage pair,
     * and 4 the camera. A granted entry (value 0, PackageManager.PERMISSION_GRANTED) only logs; a
     * denied one picks a title and body by its index and opens a dialog.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This runs before the request-code check, so every permission result reaches
        // MainMenu.setFalse, not only code 111.
        MainMenu.setFalse("3");
        if (requestCode == 111) {

            System.out.println("MainMenu.onRequestPermissionsResult check value >>>>>>>>>>>main>>>>1");

            for (int count = 0; count < permissions.length; count++) {
                if (grantResults[count] == 0) {
                    System.out.println("MainMenu.onRequestPermissionsResult check value >>>>>>>>>>>main>>>>true " + grantResults[count]);


                } else {
                    System.out.println("MainMenu.onRequestPermissionsResult check value >>>>>>>>>>>main>>>>false " + grantResults[count]);
                    // These stay empty strings if count matches none of the branches below.
                    String title = "";
                    String body = "";
                    if (count == 0) {
                        title = "Access Location";
                        body = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    } else if (count == 1) {
                        title = "Access Location";
                        body = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    } else if (count == 2 || count == 3) {
                        title = "Write external Storage";
                        body = "This permission is required to store your customized settings for the device in your phone.";
                    } else if (count == 4) {
                        title = "Camera";
                        body = "This permission is required to use the camera.";
                    } else if (count == 5) {
                        title = "Read Contacts";
                        body = "Please allow the permission to read your contacts so that the same can be displayed on the band when there is any new notification from them.";
                    } else if (count == 6) {
                        title = "READ PHONE STATE";
                        body = "This permission is required to register your device on our server.";
                    } else if (count == 7) {
                        title = "CALL PHONE";
                        body = "This permission is required to access phone call state.";
                    }

                    // One dialog opens per denied entry, so two refusals in the same answer show
                    // two dialogs. onFailure closes this activity. onRetry asks again for the same
                    // five permissions with code 111, which leads back into this method.
                    PermissionUtils.onCreateDialog(NewLockSetting_NewMain.this, title, body, new PermissionUtils.Permissioncallback() {
                        @Override
                        public void onFailure() {
                            NewLockSetting_NewMain.this.finish();

                        }

                        @Override
                        public void onRetry() {
                            ActivityCompat.requestPermissions(NewLockSetting_NewMain.this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,

                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.CAMERA}, 111);


                        }
                    });


                }


            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when this window takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Window features have to be requested before setContentView, which is why this step comes
        // ahead of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (MainMenu.SHOW_fULL_SCREEN_aPP)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.applock_settingmainactivity);
        // Asked on every creation; the outcome arrives in onRequestPermissionsResult with code
        // 111.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,

                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA}, 111);
        // iniHeader looks up the toolbar in the layout, so it must run after setContentView.
        iniHeader();
        mainIntent = getIntent().getBooleanExtra("mainActivityIntent", false);


        go_info_page2 = (ImageView) findViewById(R.id.go_info_page2);

        banner = (FrameLayout) findViewById(R.id.banner);
        // Any exception while loading the banner is printed and does not stop the rest of the
        // screen from being built.
        try {
            EngineHandler.getInstance(NewLockSetting_NewMain.this).callBannerAd(banner);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        initTabPager();


        MainMenu.setFalse("applock : oncreate");

        // The answer arrives through a callback. If the in-app status for key "systemapp1" comes
        // back true, the activity calls setFalse and closes itself, which can happen after the
        // tabs are already shown.
        AppAnalytics.getInAppStatus(this, "systemapp1", new InAppListener() {
            @Override
            public void finish(boolean status) {
                if (status) {
                    MainMenu.setFalse("applock : oncreate 1");
                    NewLockSetting_NewMain.this.finish();
                }
            }
        });


        System.out.println("NewLockSetting_NewMain.onCreate() " + Build.DISPLAY + " " + Build.BRAND + " " + Build.MANUFACTURER);

        AppAnalytics.sendScreenName(this, "App Lock");


    }


    /**
     * Makes the toolbar the action bar, with the theme colour, a blank title and an up arrow. The
     * up arrow arrives as android.R.id.home in onOptionsItemSelected.
     */
    private void iniHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                R.color.theme_color)));
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(
                R.color.theme_color), NewLockSetting_NewMain.this);


    }

    /**
     * Builds three tabs and three fragments and links them both ways. Swiping the pager moves the
     * selected tab through TabLayoutOnPageChangeListener, and selecting a tab sets the pager's
     * current item. Example: tapping the third tab gives position 2, so the pager shows the
     * fragment created with pos 2.
     */
    private void initTabPager() {

        content_image = (ViewPager) findViewById(R.id.content_image);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.lock_manager)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.lock_control)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.lock_advanced)));


        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // The bound 3 must match the number of tabs added above, so that tab i and page i refer to
        // the same position.
        for (int i = 0; i < 3; i++) {
            NewLockSettings_New fragment = new NewLockSettings_New();
            Bundle b = new Bundle();
            b.putInt("pos", i);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        mainMenuPagerAdapter = new ApplockActivityPagerAdapter(getSupportFragmentManager(), fragments);
        content_image.setAdapter(mainMenuPagerAdapter);

        content_image.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick onTabSelected" + tabLayout.getTabTextColors());


                content_image.setCurrentItem(tab.getPosition());


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick " + "onTabUnselected" + tabLayout.newTab().getText());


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


        // setFalse runs before super.onBackPressed, which finishes the activity.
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

    /**
     * The password check runs before MainMenu.setTrue, so it reads ask_password2 as it stood when
     * the screen came back. If UpdateDialog.exitApp or installUpdate is set, the activity then
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn ssss");


        checkPasswordPage();
        MainMenu.setTrue("applock : onresume");
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
            finish();
        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn");


    }


    /**
     * Does nothing while MainMenu.ask_password2 is false. Otherwise it opens CalculatorActivity
     * when the private mask is enabled and its stored password is neither "NA" nor empty, ignoring
     * case, and opens V2_Password_Page_New in every other case. Example: a stored password of "na"
     * counts as "NA", so V2_Password_Page_New is opened.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);

        if (MainMenu.ask_password2) {
            new DataHandler(this);
            Intent tent = null;
            if (DataHandler.getPrivateMAskEnable(this)
                    && !(DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA")) && !(DataHandler.
                    getPrivateMAskPass(this).equalsIgnoreCase(""))) {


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
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();

        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Sends an implicit broadcast with action "register.incoming" and no extras.
     */
    public void sendBradcast() {

        Intent intent = new Intent();
        intent.setAction("register.incoming");
        sendBroadcast(intent);

    }

    /**
     * The up arrow is handled as a back press, and the superclass result is still returned for
     * every item.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }


        return (super.onOptionsItemSelected(item));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {


        System.out.println("Hello NewLockSettings.onWindowFocusCGuehanged() " + hasFocus);

    }

    /**
     * Closes the activity every time it stops, after calling MainMenu.setTrue with the same label
     * that onResume uses. Coming back to this screen therefore means a fresh instance built
     * through onCreate.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MainMenu.setTrue("applock : onresume");
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("NewLockSetting_NewMain.onRestart check restartmain ");

    }
}
