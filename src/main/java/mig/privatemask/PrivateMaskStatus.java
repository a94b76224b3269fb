/*
 * Lets the user pick between no mask and a calculator mask, storing the choice in DataHandler
 * preferences and showing it as the selected state of two image views. onResume first runs the
 * password redirect. It then works out which image is selected from the stored enable flag and
 * password, so the views follow the preferences rather than the last click. Choosing the
 * calculator turns the flag on and opens CalculatorActivity. Choosing no mask asks for
 * confirmation, clears the flag and password, and passes the launcher components to
 * MainPresenterImpl.
 */
package mig.privatemask;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.guestzone.GuestDisableDialog;

public class PrivateMaskStatus extends AppCompatActivity implements View.OnClickListener, MainView {

    private ImageView nomask, calculatormask;
    private DataHandler preference;
    /**
     * These are the component names of the launcher activity and its alias in package
     * mig.app.gallery; they are built once in onCreate and handed to the presenter when the mask
     * is removed.
     */
    private ComponentName defaultComponent, aliasComponent;
    private MainPresenterImpl mMainPresenterImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatemask_status);

        defaultComponent = new ComponentName(this, "mig.app.gallery.MainActivity");
        aliasComponent = new ComponentName(this, "mig.app.gallery.MainAliasActivity");

        preference = new DataHandler(PrivateMaskStatus.this);
        MainMenu.setFalse("NewLocksetting : oncreate");
        // The presenter receives this activity both as its MainView and, through setContext, as
        // its context; both calls happen before any click can reach resetAppIcon.
        mMainPresenterImpl = new MainPresenterImpl(this);
        mMainPresenterImpl.setContext(this);
        iniHeader();
        init();

    }

    /**
     * Uses the same rule as the menu screen: when ask_password2 is set, an enabled mask with a
     * password other than "NA" or empty leads to CalculatorActivity, and anything else leads to
     * the password page.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);

        if (MainMenu.ask_password2) {
            Intent tent;
            DataHandler preference = new DataHandler(PrivateMaskStatus.this);
            if (preference.getPrivateMAskEnable(PrivateMaskStatus.this) && !preference.getPrivateMAskPass(PrivateMaskStatus.this).equalsIgnoreCase("NA") && !preference.getPrivateMAskPass(PrivateMaskStatus.this).equalsIgnoreCase("")) {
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
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);
        toolbar.setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), PrivateMaskStatus.this);
    }


    // initilization
    private void init() {

        nomask = (ImageView) findViewById(R.id.nomask);
        calculatormask = (ImageView) findViewById(R.id.calculatormask);

        nomask.setOnClickListener(this);
        calculatormask.setOnClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        checkPasswordPage();
        MainMenu.setTrue("fakelock : onresume");

        // The calculator image is selected only when the flag is on and a real password is stored;
        // in every other case No mask is selected. For example, after handleCalculator sets the
        // flag but before any password is saved, coming back here selects No mask again.
        if (preference.getPrivateMAskEnable(PrivateMaskStatus.this) && !preference.getPrivateMAskPass(PrivateMaskStatus.this).equalsIgnoreCase("NA") && !preference.getPrivateMAskPass(PrivateMaskStatus.this).equalsIgnoreCase("")) {
            nomask.setSelected(false);
            calculatormask.setSelected(true);
        } else {
            nomask.setSelected(true);
            calculatormask.setSelected(false);
        }
    }

    private void handleCalculator() {
        System.out.println("PrivateMaskStatus.handleCalculator " + calculatormask.isSelected());
        // The selection state acts as the guard: tapping the calculator while it is already
        // selected does nothing, so CalculatorActivity is not reopened.
        if (!calculatormask.isSelected()) {
            // Only the enable flag is written here; the stored password is left as it was.
            preference.setPrivateMaskEnable(PrivateMaskStatus.this, true);
            calculatormask.setSelected(true);
            nomask.setSelected(false);
            startActivity(new Intent(PrivateMaskStatus.this, CalculatorActivity.class));
        }
    }

    private void handleNoMask() {
        System.out.println("PrivateMaskStatus.handleNoMask " + nomask.isSelected());
        // No mask uses the same guard. When it runs, it writes the flag as false and the password
        // as "NA", which every password check here treats as no password, and then resets the
        // launcher icon.
        if (!nomask.isSelected()) {
            preference.setPrivateMaskEnable(PrivateMaskStatus.this, false);
            preference.setPrivateMaskPass(PrivateMaskStatus.this, "NA");
            calculatormask.setSelected(false);
            nomask.setSelected(true);
            resetAppIcon();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.nomask:

                // Removing the mask needs confirmation: handleNoMask runs only from onYes of the
                // "icon_mask" dialog, and onNo leaves everything unchanged.
                GuestDisableDialog dialog1 = new GuestDisableDialog(PrivateMaskStatus.this, "icon_mask", new GuestDisableDialog.SetOnDialogListner() {

                    @Override
                    public void onYes() {

                        handleNoMask();

                    }

                    @Override
                    public void onNo() {


                    }
                });
                dialog1.show();
                break;

            case R.id.calculatormask:
                // The calculator choice is applied at once, without a dialog.
                handleCalculator();
                break;

            default:
                break;

        }
    }


    public void resetAppIcon() {
        System.out.println("PrivateMaskStatus.resetAppIcon ");
        // Passes the default and alias components with false; what happens to them is decided
        // inside MainPresenterImpl.
        mMainPresenterImpl.changeAppIcon(defaultComponent, aliasComponent, false);
    }

    @Override
    public void setDefaultView() {

    }

    @Override
    public void setChangedView() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // As on the menu screen, MainMenu.setFalse follows the superclass back handling.
        MainMenu.setFalse("NewLocksetting : oncreate clicck");
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            // The home arrow goes through onBackPressed so the same setFalse step runs.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }


}
