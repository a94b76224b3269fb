/*
 * Lets the user switch the fake lock between off and a prompt mode, using the fake-lock flag and
 * type kept by DataHandler. The two image views work like radio buttons: onResume rebuilds their
 * selected states from the stored flag and type, and each click goes through an ad call whose
 * onDone callback picks the handler. Turning the lock off needs a yes in a confirmation dialog,
 * while turning it on stores type "prompt" and opens FakeMaskPromptActivity. On each resume
 * checkPasswordPage may first start a calculator or password screen, and MainMenu's flag is
 * cleared on create and on back and set on resume.
 */
package mig.browser;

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
import android.widget.LinearLayout;

import com.dranemex.admobad.EngineHandler;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.guestzone.GuestDisableDialog;
import mig.privatemask.CalculatorActivity;
import mig.privatemask.MainPresenterImpl;

public class PrivateMaskStatusFake extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Their selected state is the only in-memory record of the current choice, and the click
     * handlers compare against it before writing anything.
     */
    private ImageView nomask, calculatormask;
    private DataHandler preference;

    private ComponentName defaultComponent, aliasComponent;
    private Toolbar toolbar;
    private MainPresenterImpl mMainPresenterImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatemask_status_fake);
        // This is created before the header and views are set up, so it exists before onResume
        // reads any settings.
        preference = new DataHandler(this);
        iniHeader();
        MainMenu.setFalse("NewLocksetting : oncreate");
        init();
    }

    private void iniHeader() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);

        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), PrivateMaskStatusFake.this);
    }

    /**
     * Listeners go on the two row layouts, not on the image views, so a tap anywhere on a row
     * counts; onClick tells them apart by view id.
     */
    private void init() {
        nomask = findViewById(R.id.nomask);
        calculatormask = findViewById(R.id.calculatormask);

        LinearLayout main_mask = findViewById(R.id.main_mask);
        LinearLayout main_nomask = findViewById(R.id.main_nomask);

        main_mask.setOnClickListener(this);
        main_nomask.setOnClickListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The password check runs before the flag is set and before the selection is rebuilt, so
        // it can start a lock screen ahead of anything else.
        checkPasswordPage();
        MainMenu.setTrue("fakelock : onresume");

            // The lock counts as on only if the flag is true and the type is neither "NA" nor
            // empty; for example a true flag with type "" still selects no mask.
            if (DataHandler.getIsFakeLock(PrivateMaskStatusFake.this) && (!DataHandler.getFakeLockType(PrivateMaskStatusFake.this).equalsIgnoreCase("NA") && !DataHandler.getFakeLockType(PrivateMaskStatusFake.this).equalsIgnoreCase(""))) {
                nomask.setSelected(false);
                calculatormask.setSelected(true);
            } else {
                nomask.setSelected(true);
                calculatormask.setSelected(false);
            }
    }

    /**
     * Selecting the calculator mask writes a true flag and type "prompt", which the check in
     * onResume later reads as on.
     */
    private void handleCalculator() {

        System.out.println("PrivateMaskStatus.handleCalculator " + calculatormask.isSelected());
        // A row that is already selected does nothing, so FakeMaskPromptActivity is not opened a
        // second time.
        if (!calculatormask.isSelected()) {
            DataHandler.setIsFakeLock(PrivateMaskStatusFake.this, true);
            DataHandler.setFakeLockType(PrivateMaskStatusFake.this, "prompt");
            calculatormask.setSelected(true);
            nomask.setSelected(false);
            startActivity(new Intent(PrivateMaskStatusFake.this, FakeMaskPromptActivity.class));
        }
    }

    /**
     * This runs only from the dialog's yes button; the empty type it stores makes onResume select
     * no mask again.
     */
    private void handleNoMask() {
        System.out.println("PrivateMaskStatus.handleNoMask " + nomask.isSelected());
        if (!nomask.isSelected()) {
            DataHandler.setIsFakeLock(PrivateMaskStatusFake.this, false);
            DataHandler.setFakeLockType(PrivateMaskStatusFake.this, "");

            calculatormask.setSelected(false);
            nomask.setSelected(true);
        }
    }

    @Override
    public void onClick(final View v)
    {
        // Nothing happens on a click until the ad call invokes onDone, and the row is chosen only
        // then, from the final view captured by the callback.
        EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
            @Override
            public void onDone() {

                switch (v.getId())
                {
                    case R.id.main_nomask:
                        // Turning the mask off asks for confirmation first; choosing no leaves
                        // both the stored settings and the selection unchanged.
                        GuestDisableDialog dialog = new GuestDisableDialog(PrivateMaskStatusFake.this, "fake_mask",
                                new GuestDisableDialog.SetOnDialogListner() {
                                    @Override
                                    public void onYes() {
                                        handleNoMask();
                                    }

                                    @Override
                                    public void onNo() {
                                    }
                                });
                        dialog.show();
                        break;

                    case R.id.main_mask:
                        handleCalculator();
                        break;


                }

            }
        });


    }

    /**
     * If MainMenu.ask_password2 is set, starts the calculator screen when private mask is on with
     * a stored password other than "NA" or empty, and the password page otherwise.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in "+MainMenu.ask_password2);
        if (MainMenu.ask_password2) {
            Intent ii;
            new DataHandler(this);
            if (DataHandler.getPrivateMAskEnable(PrivateMaskStatusFake.this) && !DataHandler.getPrivateMAskPass(PrivateMaskStatusFake.this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(PrivateMaskStatusFake.this).equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                ii = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                ii = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }
            startActivity(ii);
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared after the default back handling, which finishes the activity.
        super.onBackPressed();

        MainMenu.setFalse("NewLocksetting : oncreate clicck");
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's home arrow goes through onBackPressed, so it clears the flag in the same
        // way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
