/*
 * Shows the privacy prompt. Two text views open the policy and terms pages with ACTION_VIEW.
 * Completing the ripple on the R.id.more view stores acceptance in PrivacyPreference, then routes
 * by login state from DataHandler. A logged-in user gets a "register.password" broadcast and then
 * V2_Password_Page_New with data "1". Otherwise the screen-lock service and lock window start
 * before V2UserLoginForm1_New opens. Either way the next screen starts before this activity
 * finishes.
 */
package mig.Utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.V2UserLoginForm1_New;
import mig.app.screenLock.LockScreenOnOff;
import mig.app.screenLock.LockServiceScreenLock;
import mig.app.screenLock.LockerShared;

public class PrivacyPolicyDialog extends Activity {
    private PrivacyPreference preference;
    private Button button1_accept;
    private RippleView rippleView1,rippleView2;
    private Button button2_decline;
    TextView msg,terms_condition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.i_understand_prompt);
        preference = new PrivacyPreference(PrivacyPolicyDialog.this);
        msg = (TextView) findViewById(R.id.policy);

        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "http://www.vendor.example/privacy-policy/AppsLock.html";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });
        terms_condition = (TextView) findViewById(R.id.terms_condition);
        terms_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "http://www.vendor.example/Terms-and-Conditions/AppsLock.html";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });
        rippleView1=(RippleView) findViewById(R.id.more);
        button1_accept = (Button) findViewById(R.id.accept);
        // Acceptance and navigation hang off this ripple-complete callback, not off a click
        // listener.
        rippleView1.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // PrivacyPreference commits synchronously, so the flag is stored before the next
                // screen starts.
                preference.setAccepted(true);
                Intent i = null;
                if(new DataHandler(PrivacyPolicyDialog.this).getIsLogined(getApplicationContext())){
                    System.out.println("V2LoginPattern.checkPasswordPage check password page call where 12");
                     i= new Intent(PrivacyPolicyDialog.this, V2_Password_Page_New.class);
                    i.putExtra("data","1");
                    System.out.println("starting pwd 1");
                    // Sent before startActivity below, so receivers get it before the password
                    // page opens.
                    sendBradcast();
                }else {
                   i= new Intent(PrivacyPolicyDialog.this, V2UserLoginForm1_New.class);
                    new DataHandler(PrivacyPolicyDialog.this);


                    //Start the lock service here!!!
                    System.out.println("PrivacyPolicyDialog.onComplete check call main ssss "+LockerShared.getCheck(PrivacyPolicyDialog.this, "sl_show_screen_lock", false));
                    // Starts the lock service and window before the login form opens.
                    performTaskForMainScreenLock();



                }
                PrivacyPolicyDialog.this.startActivity(i);

                // Finishing removes this prompt from the back stack, so Back on the next screen
                // does not return here.
                PrivacyPolicyDialog.this.finish();
            }




        });
    }


    private void performTaskForMainScreenLock() {
        loadService();
    }

    /**
     * Sends an implicit "register.password" broadcast with no extras.
     */
    public void sendBradcast() {
        Intent i = new Intent();
        i.setAction("register.password");
        sendBroadcast(i);
    }

    /**
     * Starts LockServiceScreenLock with a true boolean extra, then calls
     * LockScreenOnOff.startLockWindowService with "a3". An exception from either step goes to
     * Utility.printDevMode and is swallowed, and if the first step throws, the second is skipped.
     */
    private void loadService() {
        try {
            Intent serviceIntent = new Intent(getApplicationContext(), LockServiceScreenLock.class);
            serviceIntent.putExtra("mig_app_screenlock_start_lock_window_service", true);
            startService(serviceIntent);

            LockScreenOnOff.startLockWindowService(getApplicationContext(), "a3");

        } catch (Exception  e) {
            Utility.printDevMode(e);
        }

    }

}
