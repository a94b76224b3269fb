/*
 * Hub screen with three ripple buttons and a banner ad. A tap waits for the ripple to finish, then
 * asks EngineHandler to show a media ad with placement id "203". Only when that ad reports done
 * does it act: it starts the guest zone through GuestManager, opens BrowserActivity, or opens
 * PrivateMaskStatusFake. On each resume it checks for a lock screen, gated by both
 * MainMenu.ask_password2 and Lockservice.show_password_dialog.
 */
package mig.browser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dranemex.admobad.EngineHandler;

import mig.Utility.RippleView;
import mig.Utility.Utility;
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.guestzone.GuestManager;
import mig.privatemask.CalculatorActivity;

public class BrowserGuestMain extends AppCompatActivity implements RippleView.OnRippleCompleteListener {

    private RippleView mask_btn, social_btn, apps_btn;
    private Toolbar toolbar;
    private GuestManager guestManager;
    private FrameLayout banner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browserguest_main);
        // Built before init so that taps on mask_btn can already use it.
        guestManager = new GuestManager(this);
        iniHeader();
        MainMenu.setFalse("NewLocksetting : oncreate");
        init();
    }

    private void iniHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar and, later, the status bar both take theme_color.
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);
        // The title is blanked on both the toolbar and the action bar, so no text shows beside the
        // up arrow.
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
    }


    private void init() {
        mask_btn = (RippleView) findViewById(R.id.mask_btn);
        mask_btn.setOnRippleCompleteListener(this);
        social_btn = (RippleView) findViewById(R.id.social_btn);
        social_btn.setOnRippleCompleteListener(this);
        apps_btn = (RippleView) findViewById(R.id.apps_btn);
        apps_btn.setOnRippleCompleteListener(this);
        banner = (FrameLayout) findViewById(R.id.banner);
        // Loads a banner ad into the banner frame found just above.
        Utility.callBannerAd(this, banner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPasswordPage();
        MainMenu.setTrue("fakelock : onresume");
    }

    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {
            Lockservice dialog = new Lockservice();
            // Unlike the other browser screens, a lock screen opens only if
            // Lockservice.show_password_dialog also returns true.
            if (dialog.show_password_dialog(getApplicationContext())) {

                DataHandler handler = new DataHandler(BrowserGuestMain.this);
                Intent tent;
                // Opens CalculatorActivity when the private mask is enabled with a stored password
                // other than "NA" (in any case) or empty, and V2_Password_Page_New otherwise.
                if (DataHandler.getPrivateMAskEnable(BrowserGuestMain.this) && !DataHandler.getPrivateMAskPass(BrowserGuestMain.this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(BrowserGuestMain.this).equalsIgnoreCase("")) {
                    System.out.println("MainActivity.performTaskForMain 1");
                    tent = new Intent(getApplicationContext(), CalculatorActivity.class);
                } else {
                    System.out.println("MainActivity.performTaskForMain 2");
                    tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
                }
                startActivity(tent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainMenu.setFalse("NewLocksetting : oncreate clicck");
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onComplete(final RippleView v) {
        // v is final so the ad callback can read which button was tapped. Navigation is deferred
        // until onDone.
        EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
            @Override
            public void onDone() {
                // An id other than these three does nothing.
                switch (v.getId()) {
                    case R.id.mask_btn:
                        guestManager.startGuestZone();
                        break;
                    case R.id.social_btn:
                        startActivity(new Intent(BrowserGuestMain.this, BrowserActivity.class));
                        break;
                    case R.id.apps_btn:
                        startActivity(new Intent(BrowserGuestMain.this, PrivateMaskStatusFake.class));
                        break;
                }
            }
        });
    }
}
