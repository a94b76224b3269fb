/*
 * Shows a menu screen with three ripple buttons and guards it with a password redirect each time
 * it resumes. onCreate sets up the toolbar, wires the buttons and loads a banner ad. onResume
 * decides whether to send the user to the calculator screen or to the password page. Each button
 * press first goes through an ad request, and only that request's callback does the navigation.
 * DataHandler preferences decide both the redirect target and whether a button opens its screen or
 * shows a warning dialog.
 */
package mig.privatemask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dranemex.admobad.EngineHandler;

import mig.Utility.RippleView;
import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.guestzone.GuestDisableDialog;

public class PrivateMaskAll extends AppCompatActivity implements RippleView.OnRippleCompleteListener {

    private Toolbar toolbar;

    /**
     * Each button registers this activity as its ripple-complete listener, so all three presses
     * end up in onComplete and are told apart there by view id.
     */
    private RippleView mask_btn, social_btn, apps_btn;
    private FrameLayout banner;
    private DataHandler dataHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatemask_main);
        // The DataHandler is created before init and before onResume runs, so checkPasswordPage
        // and the button callbacks can rely on it being non-null.
        dataHandler = new DataHandler(PrivateMaskAll.this);
        MainMenu.setFalse("NewLocksetting : oncreate");
        iniHeader();
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The password check runs first and MainMenu.setTrue second, so the check reads
        // MainMenu.ask_password2 as it stood before this resume's setTrue call.
        checkPasswordPage();
        MainMenu.setTrue("fakelock : onresume");
    }

    /**
     * Acts only when MainMenu.ask_password2 is true. It opens CalculatorActivity when the mask is
     * enabled and the stored password is neither "NA" nor empty, compared case-insensitively;
     * otherwise it opens V2_Password_Page_New. For example, an enabled mask with password "na"
     * still goes to the password page. This activity is not finished, so it stays beneath the
     * launched screen.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);

        if (MainMenu.ask_password2) {
            Intent tent;
            if (dataHandler.getPrivateMAskEnable(PrivateMaskAll.this) && !dataHandler.getPrivateMAskPass(PrivateMaskAll.this).equalsIgnoreCase("NA") && !dataHandler.getPrivateMAskPass(PrivateMaskAll.this).equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }

            startActivity(tent);
        }
    }


    private void iniHeader() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);
        // The title is cleared on both the toolbar and the support action bar, leaving a header
        // with only the up arrow in the theme colour, which the status bar also uses.
        toolbar.setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), PrivateMaskAll.this);
    }

    // initilization
    private void init() {

        mask_btn = (RippleView) findViewById(R.id.mask_btn);
        mask_btn.setOnRippleCompleteListener(this);

        social_btn = (RippleView) findViewById(R.id.social_btn);
        social_btn.setOnRippleCompleteListener(this);

        apps_btn = (RippleView) findViewById(R.id.apps_btn);
        apps_btn.setOnRippleCompleteListener(this);

        banner = (FrameLayout) findViewById(R.id.banner);
        // The banner ad is placed into the FrameLayout found just above.
        Utility.callBannerAd(this, banner);

    }

    @Override
    public void onComplete(final RippleView v) {

        // Every press first calls the ad engine with placement "203", and navigation happens only
        // inside onDone, so if that callback never fires the press does nothing. v is final so the
        // anonymous callback can read which button was pressed.
        EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
            @Override
            public void onDone() {
                switch (v.getId()) {
                    case R.id.mask_btn:
                        // When getIsHideLock is true the status screen is not opened. An
                        // "icon_wrong" dialog is shown instead, and its yes and no handlers are
                        // empty, so it only informs the user.
                        if (!dataHandler.getIsHideLock(PrivateMaskAll.this)) {
                            startActivity(new Intent(PrivateMaskAll.this, PrivateMaskStatus.class));
                        } else {
                            GuestDisableDialog dialog = new GuestDisableDialog(PrivateMaskAll.this, "icon_wrong", new GuestDisableDialog.SetOnDialogListner() {

                                @Override
                                public void onYes() {

                                }

                                @Override
                                public void onNo() {

                                }
                            });

                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                        break;

                    case R.id.social_btn:
                        // The social button has no action once the ad callback returns.
                        break;
                    case R.id.apps_btn:
                        // Only the enable flag is checked here, not the stored password. An
                        // enabled mask whose password is "NA" therefore still blocks the hide-icon
                        // screen and shows the "mask_warning" dialog.
                        if (!dataHandler.getPrivateMAskEnable(PrivateMaskAll.this)) {
                            startActivity(new Intent(PrivateMaskAll.this, HideApplockIcon.class));
                        } else {
                            GuestDisableDialog dialog = new GuestDisableDialog(PrivateMaskAll.this, "mask_warning", new GuestDisableDialog.SetOnDialogListner() {

                                @Override
                                public void onYes() {

                                }

                                @Override
                                public void onNo() {

                                }
                            });

                            // Touches outside the dialog do not dismiss it, so the user has to
                            // press one of its buttons.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                        break;


                    default:
                        break;
                }
            }
        });


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // MainMenu.setFalse runs after super.onBackPressed, which closes this activity.
        MainMenu.setFalse("NewLocksetting : oncreate clicck");
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            // The home arrow is routed through onBackPressed so that the MainMenu.setFalse step
            // also happens; the superclass result is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }
}
