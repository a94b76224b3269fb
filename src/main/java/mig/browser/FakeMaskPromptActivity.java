/*
 * Shows an attention prompt whose ok_id text opens a GuestDisableDialog. The user's answer is
 * stored through DataHandler as the fake-lock setting, and the screen closes. Yes saves the
 * setting enabled with type "prompt", and No saves it disabled with an empty type. Each resume
 * runs the shared lock-screen check.
 */
package mig.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.guestzone.GuestDisableDialog;
import mig.privatemask.CalculatorActivity;
import mig.privatemask.MainPresenterImpl;

public class FakeMaskPromptActivity extends Activity {

    private Toolbar toolbar;
    private DataHandler preference;
    private MainPresenterImpl mMainPresenterImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attention_prompt);
        toolbar = (Toolbar) findViewById(R.id.tool);
        TextView main_title = (TextView) findViewById(R.id.ok_id);
        main_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets this activity and the "icon_maskenablefake" key. Both answers
                // write the flag and the type together, so the two values always change as a pair,
                // and then finish.
                GuestDisableDialog dialog = new GuestDisableDialog(FakeMaskPromptActivity.this, "icon_maskenablefake", new GuestDisableDialog.SetOnDialogListner() {

                    @Override
                    public void onYes() {
                        DataHandler.setIsFakeLock(FakeMaskPromptActivity.this, true);
                        DataHandler.setFakeLockType(FakeMaskPromptActivity.this, "prompt");
                        finish();
                    }

                    @Override
                    public void onNo() {
                        DataHandler.setIsFakeLock(FakeMaskPromptActivity.this, false);
                        DataHandler.setFakeLockType(FakeMaskPromptActivity.this, "");
                        finish();
                    }

                });
                dialog.show();
                // MainMenu.setFalse runs right after the dialog is shown, before any answer
                // arrives.
                MainMenu.setFalse("NewLocksetting : oncreate clicck");
            }
        });
        preference = new DataHandler(this);
        iniHeader();
        MainMenu.setFalse("NewLocksetting : oncreate");
    }

    private void iniHeader() {
        // Only the status bar is coloured here; the toolbar found in onCreate is not styled.
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPasswordPage();
        MainMenu.setTrue("fakelock : onresume");
    }

    /**
     * With ask_password2 set, opens CalculatorActivity when the private mask is enabled with a
     * password other than "NA" or empty, and V2_Password_Page_New otherwise.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {

            DataHandler handler = new DataHandler(FakeMaskPromptActivity.this);
            Intent tent;
            if (DataHandler.getPrivateMAskEnable(FakeMaskPromptActivity.this) && !DataHandler.getPrivateMAskPass(FakeMaskPromptActivity.this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(FakeMaskPromptActivity.this).equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }
            startActivity(tent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainMenu.setFalse("NewLocksetting : oncreate clicck");
    }

}
