/*
 * Hosts the document screens in the backof_main_menu container and lets the user switch between a
 * hidden view and an encrypted view. onCreate prepares the window and toolbar, requests the two
 * storage permissions under request code 111, binds views, wires the two tab buttons and then
 * calls initTabPager. onResume calls initTabPager again. The tab listeners and initTabPager share
 * tab_type, so a resume rebuilds the fragment for the last chosen tab. Every fragment swap here
 * goes through replaceFragment, and setHideViewVisible picks which of the two bottom bars is
 * shown.
 */
package mig.app.galleryv2.Document;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mig.Utility.PermissionUtils;
import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.galleryv2.ApplockActivityPagerAdapter;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;

public class NewGalleryLoaderActivity_Doc extends AppCompatActivity {

    /**
     * Tab indicator views; after either tab click exactly one of them is visible.
     */
    public View base_encrypted_tab, base_hidden_tab;

    /**
     * tab_layout_bottom and tab_layout_bottom_ are alternatives, and setHideViewVisible always
     * shows one and hides the other.
     */
    public LinearLayout do_refresh, tab_layout_bottom;
    public Button do_mediaScanning, normal_hidden, encryption_hidden, hide_unhide_text;
    public LinearLayout tab_layout_bottom_;
    public ImageButton media_button;
    public ImageView go_info_page2;
    private ViewPager content_image;
    private TextView do_Datarecovery;
    private ApplockActivityPagerAdapter mainMenuPagerAdapter;
    /**
     * Starts as "hidden" and is set to "hidden" or "encripted" by the tab buttons; initTabPager
     * passes it on, so the last chosen tab survives a resume.
     */
    private String tab_type = "hidden";
    /**
     * Written only through setNormalHidden; nothing in this class reads it.
     */
    public boolean NORMAL_HIDE_DATA = true;
    public LinearLayout gg_menu_option;
    FrameLayout banner;
    private TabLayout tabLayout;

    /**
     * For request code 111, checks each permission in turn and shows one dialog per denied entry,
     * so grantResults {GRANTED, DENIED} yields one dialog. Retry re-requests both storage
     * permissions under the same code, which brings control back here; failure finishes the
     * activity.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>1");
        // Results for any other request code are ignored.
        if (requestCode == 111) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>2");
                } else {
                    PermissionUtils.onCreateDialog(NewGalleryLoaderActivity_Doc.this, "READ PHONE STATE", "This permission is required to register your device on our server.", new PermissionUtils.Permissioncallback() {
                        @Override
                        public void onFailure() {
                            System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>3");
                            finish();
                        }

                        @Override
                        public void onRetry() {
                            System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>4");
                            ActivityCompat.requestPermissions(NewGalleryLoaderActivity_Doc.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Window features must be requested before setContentView; Android throws if this runs
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (MainMenu.SHOW_fULL_SCREEN_aPP)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        System.out.println("MainMenu.onDone check call main wwwwwwwwwwwwwwwwwwwwwww 4");
        setContentView(R.layout.gallery_mainactivitydoc);
        MainMenu.setFalse("applock : oncreate");
        iniHeader();
        // Runs on every creation; the answer arrives in onRequestPermissionsResult with code 111.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);

        System.out.println("DBHandler2.DBHandler2 check call main 1 www 1");
        // The instance is not kept, so only the work its constructor does matters here.
        new DBHandler2(this, true);
        System.out.println("DBHandler2.DBHandler2 check call main 1 www 1");

        // Lookups must follow setContentView and come before initTabPager, which writes to
        // hide_unhide_text and both bottom bars.
        tab_layout_bottom = (LinearLayout) findViewById(R.id.tab_layout_bottom);
        tab_layout_bottom_ = (LinearLayout) findViewById(R.id.tab_layout_bottom_);

        normal_hidden = (Button) findViewById(R.id.normal_hidden);
        encryption_hidden = (Button) findViewById(R.id.encryption_hidden);
        base_encrypted_tab = findViewById(R.id.base_encrypted_tab);
        base_hidden_tab = findViewById(R.id.base_hidden_tab);
        media_button = (ImageButton) findViewById(R.id.media_button);
        do_refresh = (LinearLayout) findViewById(R.id.do_refresh);
        hide_unhide_text = (Button) findViewById(R.id.hide_unhide_text);
        go_info_page2 = (ImageView) findViewById(R.id.go_info_page2);
        banner = (FrameLayout) findViewById(R.id.banner);

        media_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(NewGalleryLoaderActivity_Doc.this, DocumentLoaderActivity.class);
                startActivity(intent);
            }
        });

        // A failing banner ad is only logged and does not stop the rest of setup.
        try {
            Utility.callBannerAd(this, banner);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }


        // Highlights this tab and opens the categories fragment with type "encripted" and
        // hiddendata false. The fragment is not put on the back stack, so Back leaves the
        // activity.
        encryption_hidden.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                normal_hidden.setTextColor(getResources().getColor(R.color.color_selecttab));
                encryption_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));
                base_hidden_tab.setVisibility(View.GONE);
                base_encrypted_tab.setVisibility(View.VISIBLE);
                Fragment selectedFragment;
                selectedFragment = new DocumentCategoriesFragment();
                Bundle b = new Bundle();
                b.putInt("pos", 0);
                b.putString("type", "encripted");
                b.putBoolean("hiddendata", false);

                tab_type = "encripted";
                selectedFragment.setArguments(b);
                replaceFragment(selectedFragment, false);
                // The normal bottom bar is shown; with isVisible false the second argument has no
                // effect.
                setHideViewVisible(false, false);
            }
        });

        // Mirror of the encrypted tab, with type "hidden" and hiddendata true.
        normal_hidden.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                encryption_hidden.setTextColor(getResources().getColor(R.color.color_selecttab));
                normal_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));
                base_hidden_tab.setVisibility(View.VISIBLE);
                base_encrypted_tab.setVisibility(View.GONE);

                Fragment selectedFragment;
                selectedFragment = new DocumentCategoriesFragment();
                Bundle b = new Bundle();
                b.putInt("pos", 0);
                b.putString("type", "hidden");
                b.putBoolean("hiddendata", true);

                tab_type = "hidden";
                selectedFragment.setArguments(b);
                replaceFragment(selectedFragment, false);
                setHideViewVisible(false, true);
            }
        });


        initTabPager();
        MainMenu.setFalse("applock : oncreate");
    }

    /**
     * With isVisible true, shows tab_layout_bottom_ and labels its button with the unhide text
     * when normal_hide is true and the decrypt text when it is false. With isVisible false, shows
     * tab_layout_bottom and ignores normal_hide.
     */
    public void setHideViewVisible(boolean isVisible, boolean normal_hide) {
        System.out.println("NewGalleryLoaderActivity.setHideViewVisible check value sss" + isVisible + "\t\t" + normal_hide);
        if (isVisible) {

            if (normal_hide) {
                hide_unhide_text.setText(getResources().getString(R.string.unhide_button_text));
            } else {
                hide_unhide_text.setText(getResources().getString(R.string.unhide_button_text_decrypt));
            }

            tab_layout_bottom_.setVisibility(View.VISIBLE);
            tab_layout_bottom.setVisibility(View.GONE);

        } else {
            tab_layout_bottom_.setVisibility(View.GONE);
            tab_layout_bottom.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Blanks both titles and shows the up arrow, whose android.R.id.home press
     * onOptionsItemSelected routes to onBackPressed.
     */
    private void iniHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);
        toolbar.setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
    }


    /**
     * Chooses the fragment from the launching Intent. Any type_call other than "innerlist"
     * (case-insensitive) opens the categories fragment for tab_type without a hiddendata key.
     * "innerlist" opens HideGalleryDataNewDocument with media_type and hiddendata, the latter
     * defaulting to true, and the type fixed to "hidden".
     */
    private void initTabPager() {

        String type_call = getIntent().getStringExtra("type_call");
        boolean hidden_type = getIntent().getBooleanExtra("hiddendata", true);

        // The Intent must carry type_call, because it is dereferenced directly.
        if (!type_call.equalsIgnoreCase("innerlist")) {
            Fragment selectedFragment;
            selectedFragment = new DocumentCategoriesFragment();
            Bundle b = new Bundle();
            b.putInt("pos", 0);
            b.putString("type", tab_type);

            selectedFragment.setArguments(b);
            replaceFragment(selectedFragment, false);
            setHideViewVisible(false, true);
        } else {

            String str = getIntent().getStringExtra("media_type");
            System.out.println("DocumentCategoriesFragment.openCategories check ddd" + str);
            HideGalleryDataNewDocument newLockSettings_new = new HideGalleryDataNewDocument();

            Bundle b = new Bundle();
            b.putInt("pos", 0);
            b.putBoolean("hiddendata", hidden_type);
            b.putString("media_type", str);
            b.putString("type", "hidden");

            newLockSettings_new.setArguments(b);
            // hidden_type true gives the unhide label and false gives the decrypt label.
            setHideViewVisible(true, hidden_type);
            // The listener is read from the new fragment instance before that fragment is
            // attached. Each call builds a new instance, so the button is re-pointed every time.
            hide_unhide_text.setOnClickListener(newLockSettings_new.unhide_button_click);

            replaceFragment(newLockSettings_new, false);
        }
    }

    @Override
    public void onBackPressed() {

        // Runs the default back handling first, then marks MainMenu false; any error from that is
        // only logged.
        super.onBackPressed();
        try {
            System.out.println("Hello NewNewLockSetting_NewMain.onBackPressed()");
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
    }

    /**
     * initTabPager runs here as well as in onCreate, so a first launch replaces the fragment twice
     * and every resume rebuilds it from tab_type. The setTrue here pairs with the setFalse calls
     * in onCreate and onBackPressed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPasswordPage();
        initTabPager();
        MainMenu.setTrue("applock : onresume");
    }

    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home press is sent to onBackPressed, and the item is still passed to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setNormalHidden(boolean is_normal_hidden) {
        System.out.println("NewGalleryLoaderActivity.setNormalHidden check value normal hidden main sss" + is_normal_hidden);
        NORMAL_HIDE_DATA = is_normal_hidden;
    }

    /**
     * Replaces whatever is in backof_main_menu and tags the fragment with its class name, so a
     * lookup by that name finds it. A back stack entry is added only when addToBackStack is true,
     * and every caller here passes false. A commit that throws, for example after state is saved,
     * is logged and the swap is dropped.
     */
    public void replaceFragment(Fragment selectedFragment, boolean addToBackStack) {
        try {
            System.out.println("EmptyLegFlightDataSend.onClick check na,me ddd replaceFragment" + selectedFragment.getClass().getName());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            System.out.println("MainActivity.replaceFragment " + selectedFragment.getClass().getName());
            transaction.replace(R.id.backof_main_menu, selectedFragment, selectedFragment.getClass().getName());
            if (addToBackStack)
                transaction.addToBackStack(selectedFragment.getClass().getName());
            try {
                transaction.commit();
            } catch (Exception e) {
                Utility.printDevMode(e);
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }
}
