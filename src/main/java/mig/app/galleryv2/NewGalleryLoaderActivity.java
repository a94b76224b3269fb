/*
 * Hosts a two-page pager of HideGalleryDataNew fragments, one for hidden images and one for hidden
 * videos, under a themed toolbar, a banner ad and two alternative bottom button bars. onCreate
 * prepares the window, asks for storage permissions with request code 111, binds the views and
 * then calls initTabPager. initTabPager builds the fragments and points the shared bottom buttons
 * at the listeners of whichever fragment is showing, rebinding them on each tab change.
 * NORMAL_HIDE_DATA and the popup held in menuoption are shared between the tab listener, the menu
 * handlers and the public setters. onClick and onKeyDown read mainMenuPagerAdapter, so they rely
 * on initTabPager having run in onCreate.
 */
package mig.app.galleryv2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;

import mig.Utility.PermissionUtils;
import mig.Utility.Utility;
import mig.app.gallery.HighTechHelp;
import mig.app.gallery.R;
import mig.gallerloder.HideGalleryDataNew;
import mig.recovery.Recovery;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class NewGalleryLoaderActivity extends AppCompatActivity implements OnClickListener {
    private TabLayout tabLayout;
    private ViewPager content_image;
    private ApplockActivityPagerAdapter mainMenuPagerAdapter;
    /**
     * The listeners of these buttons are not set here but taken from the current fragment in
     * initTabPager and onTabSelected, so their actions always apply to the visible tab.
     */
    public Button normal_hidden;
    public Button delet_hide_data;
    public Button encryption_hidden;
    public View base_encrypted_tab, base_hidden_tab;
    /**
     * tab_layout_bottom and tab_layout_bottom_ are alternatives: setHideViewVisible shows exactly
     * one of them and hides the other.
     */
    public LinearLayout tab_layout_bottom;
    RelativeLayout tab_layout_bottom_;
    /**
     * Starts true, is changed through setNormalHidden and is copied into the fragment each time a
     * tab is selected.
     */
    public boolean NORMAL_HIDE_DATA = true;
    public Button do_mediaScanning;
    public LinearLayout do_refresh;
    public LinearLayout gg_menu_option;
    private TextView do_Datarecovery;
    FrameLayout banner;
    public Button hide_unhide_text;
    public ImageView go_info_page2;

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>1");

        // Code 111 matches the request made in onCreate and in onRetry below, so a retry comes
        // back through this same handler.
        if (requestCode == 111) {
            // Each denied entry opens the permission dialog; onFailure closes the activity, while
            // onRetry asks for both storage permissions again.
            for (int index = 0; index < permissions.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.onCreateDialog(NewGalleryLoaderActivity.this, "READ PHONE STATE", "This permission is required to register your device on our server.",
                            new PermissionUtils.Permissioncallback() {
                                @Override
                                public void onFailure() {
                                    System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>3");
                                    finish();
                                }

                                @Override
                                public void onRetry() {
                                    System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>4");
                                    ActivityCompat.requestPermissions(NewGalleryLoaderActivity.this,
                                            new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                                            111);
                                }
                            });

                } else {
                    System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>2");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Window features must be requested before setContentView, which is why this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen is applied only when the MainMenu flag asks for it.
        if (MainMenu.SHOW_fULL_SCREEN_aPP)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.gallery_mainactivity);
        // Runs after setContentView because it looks up the toolbar in the inflated layout.
        iniHeader();
        // Paired with MainMenu.setTrue in onResume; the string only labels the caller.
        MainMenu.setFalse("gallery : oncreate");
        // Asked on every creation; the outcome is handled in onRequestPermissionsResult with the
        // same code 111.
        ActivityCompat.requestPermissions(NewGalleryLoaderActivity.this,
                new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                111);
        tab_layout_bottom = (LinearLayout) findViewById(R.id.tab_layout_bottom);
        tab_layout_bottom_ = (RelativeLayout) findViewById(R.id.tab_layout_bottom_);
        normal_hidden = (Button) findViewById(R.id.normal_hidden);
        delet_hide_data = (Button) findViewById(R.id.delet_hide_data);
        encryption_hidden = (Button) findViewById(R.id.encryption_hidden);
        base_encrypted_tab = findViewById(R.id.base_encrypted_tab);
        base_hidden_tab = findViewById(R.id.base_hidden_tab);
        do_refresh = (LinearLayout) findViewById(R.id.do_refresh);
        gg_menu_option = (LinearLayout) findViewById(R.id.gg_menu_option);
        gg_menu_option.setOnClickListener(this);
        do_refresh.setOnClickListener(this);
        do_Datarecovery = (TextView) findViewById(R.id.do_Datarecovery);
        do_Datarecovery.setOnClickListener(this);
        hide_unhide_text = (Button) findViewById(R.id.hide_unhide_text);
        go_info_page2 = (ImageView) findViewById(R.id.go_info_page2);
        banner = (FrameLayout) findViewById(R.id.banner);
        // A failure while loading the banner is caught and logged, so the rest of the setup still
        // runs.
        try {
            Utility.callBannerAd(NewGalleryLoaderActivity.this, banner);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        // Must come after the button lookups above, since it attaches listeners to normal_hidden,
        // encryption_hidden, hide_unhide_text and delet_hide_data.
        initTabPager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("NewGalleryLoaderActivity.onActivityResult check activity response ");
    }

    /**
     * With b true the selection bar replaces the default bar, and normal picks its label: for
     * example (true, false) shows the decrypt text, while (true, true) shows the plain unhide
     * text. With b false the default bar returns and the label is left unchanged.
     */
    public void setHideViewVisible(boolean b, boolean normal) {
        System.out.println("NewGalleryLoaderActivity.setHideViewVisible check value sss" + b + "\t\t" + normal);

        if (b) {
            if (normal) {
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
    public void onClick(final View v) {
        int id = v.getId();
        // Resolves the fragment at the pager's current index; the casts below depend on every page
        // being a HideGalleryDataNew, which initTabPager sets up.
        final Fragment fr = mainMenuPagerAdapter.getItem(content_image.getCurrentItem());
        if (id == R.id.do_Datarecovery) {
            ((HideGalleryDataNew) fr).onClickDatarecoveryLayout(v);
        } else if (id == R.id.gg_menu_option) {
            System.out.println("NewGalleryLoaderActivity.onClick click sssssssss ");
            // Opens the popup menu anchored to the tapped view and also passes the click to the
            // current fragment.
            showMenu(getApplicationContext(), v);
            ((HideGalleryDataNew) fr).onClickMenu(v);
        }
    }

    /**
     * Opens the help screen with helpMode 5 and closes the popup when the call came from it.
     */
    public void onClickInfoPage(View v) {
        Intent newHighTecnologyhelp = new Intent(NewGalleryLoaderActivity.this, HighTechHelp.class);
        newHighTecnologyhelp.putExtra("helpMode", 5);
        MainMenu.setFalse(" hidegallerydata : onclickinfopage");
        startActivity(newHighTecnologyhelp);
        if (menuoption != null)
            menuoption.dismiss();
    }

    public void onClickDatarecoveryLayout(View v) {
        Intent intent = new Intent(NewGalleryLoaderActivity.this, Recovery.class);
        startActivity(intent);
        if (menuoption != null)
            menuoption.dismiss();
    }

    /**
     * Holds the most recent popup; it stays null until showMenu first runs, hence the null checks
     * before each dismiss.
     */
    PopupWindow menuoption;

    /**
     * Builds a fresh popup on each call from the gallery_menu layout, with three rows: help, data
     * recovery and refresh.
     */
    private void showMenu(Context mContext, View v) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout;
        layout = layoutInflater.inflate(R.layout.gallery_menu, null);
        menuoption = new PopupWindow(mContext);
        menuoption.setContentView(layout);
        LinearLayout main_helpclick = (LinearLayout) layout.findViewById(R.id.main_helpclick);
        LinearLayout gallery_view_ll = (LinearLayout) layout.findViewById(R.id.gallery_view_ll);
        LinearLayout gallery_refresh_ll = (LinearLayout) layout.findViewById(R.id.gallery_refresh_ll);
        main_helpclick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickInfoPage(v);
            }
        });
        gallery_view_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDatarecoveryLayout(v);
            }
        });
        gallery_refresh_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh closes the popup first, then asks the fragment on the current page to
                // run callButton.
                if (menuoption != null)
                    menuoption.dismiss();
                final Fragment fr = mainMenuPagerAdapter.getItem(content_image.getCurrentItem());
                ((HideGalleryDataNew) fr).callButton();
            }
        });


        menuoption.setWidth(LayoutParams.WRAP_CONTENT);
        menuoption.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches and the back key.
        menuoption.setFocusable(true);
        menuoption.setAnimationStyle(R.style.slidAnimation);
        // PopupWindow needs a non-null background to close on an outside touch on older platform
        // versions, so an empty drawable is supplied.
        Drawable no_pic_preview = new BitmapDrawable();
        menuoption.setBackgroundDrawable(no_pic_preview);
        // Shown just below the anchor view v.
        menuoption.showAsDropDown(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed; any other key goes to the current fragment, and its
        // result is returned directly in place of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        } else {
            final Fragment fr = mainMenuPagerAdapter.getItem(content_image.getCurrentItem());
            if (fr instanceof HideGalleryDataNew) {
                return ((HideGalleryDataNew) fr).onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the toolbar the action bar with the theme colour and empty titles, and enables the up
     * arrow handled in onOptionsItemSelected.
     */
    private void iniHeader() {
        Toolbar t = (Toolbar) findViewById(R.id.toolbar);
        t.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(t);
        t.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
    }


    /**
     * Tabs and fragments are created in the same order, so tab position and pager index refer to
     * the same page.
     */
    public void initTabPager() {
        content_image = (ViewPager) findViewById(R.id.content_image);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.image_text)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.video_text)));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page 0 gets media_type IMAGE and page 1 gets VIDEO; both are flagged hiddendata with
        // type "hidden", and pos carries the index.
        for (int j = 0; j < 2; j++) {
            HideGalleryDataNew newLockSettings_new = new HideGalleryDataNew();
            final Bundle bundle = new Bundle();
            bundle.putInt("pos", j);
            if (j == 0) {
                bundle.putBoolean("hiddendata", true);
                bundle.putString("media_type", "IMAGE");
            } else {
                bundle.putBoolean("hiddendata", true);
                bundle.putString("media_type", "VIDEO");
            }
            bundle.putString("type", "hidden");
            newLockSettings_new.setArguments(bundle);
            fragments.add(newLockSettings_new);
        }
        mainMenuPagerAdapter = new ApplockActivityPagerAdapter(getSupportFragmentManager(), fragments);
        content_image.setAdapter(mainMenuPagerAdapter);
        // Swipes move the tab indicator through this listener, while taps on a tab move the pager
        // in onTabSelected, which keeps the two in step.
        content_image.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("MainActivity.onClick onTabSelected" + tabLayout.getTabTextColors());
                // The pager is moved first so that getCurrentItem below returns the tapped tab's
                // page.
                content_image.setCurrentItem(tab.getPosition());
                final Fragment fr = mainMenuPagerAdapter.getItem(content_image.getCurrentItem());
                if (fr instanceof HideGalleryDataNew) {
                    ((HideGalleryDataNew) fr).NORMAL_HIDE_DATA = NORMAL_HIDE_DATA;
                    ((HideGalleryDataNew) fr).callButton();
                    normal_hidden.setOnTouchListener(((HideGalleryDataNew) fr).Mode_change_listner);
                    encryption_hidden.setOnTouchListener(((HideGalleryDataNew) fr).Mode_change_listner);
                    hide_unhide_text.setOnClickListener(((HideGalleryDataNew) fr).unhide_button_click);
                    delet_hide_data.setOnClickListener(((HideGalleryDataNew) fr).unhide_button_click);
                }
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

        // The first tab is already selected before the listener is attached, so onTabSelected does
        // not fire for it; page 0 is bound here by hand.
        final Fragment fr = mainMenuPagerAdapter.getItem(0);
        normal_hidden.setOnTouchListener(((HideGalleryDataNew) fr).Mode_change_listner);
        encryption_hidden.setOnTouchListener(((HideGalleryDataNew) fr).Mode_change_listner);
        hide_unhide_text.setOnClickListener(((HideGalleryDataNew) fr).unhide_button_click);
        delet_hide_data.setOnClickListener(((HideGalleryDataNew) fr).unhide_button_click);
    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; the MainMenu flag is then cleared.
        super.onBackPressed();
        System.out.println("Hello NewNewLockSetting_NewMain.onBackPressed()");
        MainMenu.setFalse("applock : onbackpressed");
    }


    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);

    }


    @Override
    protected void onDestroy() {
        // An exception thrown by the superclass teardown is caught and logged, not passed on.
        try {
            super.onDestroy();

        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MainMenu.setTrue here balances the setFalse calls made in onCreate, onBackPressed and
        // onClickInfoPage.
        checkPasswordPage();

        MainMenu.setTrue("applock : onresume");
        // Closes this screen whenever the update dialog has asked to exit or to install an update.
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            finish();
        }
    }

    /**
     * Only logs the MainMenu.ask_password2 value; it does not open any page.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in gallery  in " + MainMenu.ask_password2);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow is handled the same way as the back button.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The new value reaches a fragment only at the next tab selection, when onTabSelected copies
     * it over.
     */
    public void setNormalHidden(boolean b) {
        System.out.println("NewGalleryLoaderActivity.setNormalHidden check value normal hidden main sss" + b);
        NORMAL_HIDE_DATA = b;
    }
}
