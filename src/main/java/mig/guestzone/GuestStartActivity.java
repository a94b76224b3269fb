/*
 * Gives the guest zone entry screen, with a toolbar and an add button. Every time it resumes, it
 * checks the shared MainMenu.ask_password2 flag and, if set, opens a password screen. It also
 * finishes itself when either UpdateDialog flag is set. Pressing add shows a media ad, then opens
 * GuestAppSelect with direct=true and closes this screen. Both back paths call MainMenu.setFalse.
 */
package mig.guestzone;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.UpdateDialog;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.privatemask.CalculatorActivity;

public class GuestStartActivity extends AppCompatActivity {

    private ActionBar actionBar;
    private Button add;
    private TextView actionBarTitle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_start_activity);
        MainMenu.setFalse("applock : oncreate");
        initHeader();
        initViews();
    }
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn ssss");
        checkPasswordPage();


        MainMenu.setTrue("applock : onresume");

        // This check runs after setTrue, so the flag has already been updated before the activity
        // finishes.
        if(UpdateDialog.exitApp || UpdateDialog.installUpdate){
            finish();
        }
        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn");
    }
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in "+MainMenu.ask_password2);
        // When the flag is set, the calculator screen opens if the private mask is enabled and its
        // stored pass is neither "NA" nor empty. Otherwise the password page opens. For example,
        // an enabled mask with pass "NA" goes to V2_Password_Page_New.
        if (MainMenu.ask_password2) {
            new DataHandler(this);
            Intent intent;
            if (DataHandler.getPrivateMAskEnable(this) && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("")) {

                System.out.println("MainActivity.performTaskForMain 1");
                intent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                intent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }
            startActivity(intent);

        }
    }
    private void initHeader(){
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);

        setSupportActionBar(myToolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) myToolbar.findViewById(R.id.toolbar_title);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);

        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
    }

    private void initViews(){
        add=(Button)findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation happens only in onDone, once the ad call reports back. finish() then
                // removes this screen, so Back does not return to it.
                EngineHandler.getInstance(GuestStartActivity.this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
                    @Override
                    public void onDone() {
                        Intent intent=new Intent(GuestStartActivity.this,GuestAppSelect.class);
                        intent.putExtra("direct",true);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // onBackPressed already calls setFalse, so on this path the flag is set false
                // twice.
                onBackPressed();
                MainMenu.setFalse("applock : onbackpressed");
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        System.out.println("Hello NewAppLockActivity.onBackPressed()");
        super.onBackPressed();
        MainMenu.setFalse("applock : onbackpressed");
    }
}
