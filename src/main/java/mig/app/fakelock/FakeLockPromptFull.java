/*
 * Full-screen confirmation for the prompt cover, showing the after_kitkat block on Lollipop and
 * later (textView1 as target) or the pre_lollipop block otherwise (textView). Confirming takes a
 * tap followed by a long press within 1200 ms: the tap opens a window through isEnable, and a
 * delayed runnable closes it. A long press inside the window returns result code 2 with fc
 * "prompt", shows a toast and closes the screen. Each resume first runs the same password redirect
 * as FackLockActivity.
 */
package mig.app.fakelock;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.privatemask.CalculatorActivity;

public class FakeLockPromptFull extends Activity {

    private TextView textView;
    private TextView textView1;
    private LinearLayout after_kitkat, pre_lollipop;
    /**
     * Set true by a tap and back to false 1200 ms later; long presses confirm only while it is
     * true.
     */
    private boolean isEnable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fakelock_promptfull);
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
        textView = (TextView) findViewById(R.id.ok);
        textView1 = (TextView) findViewById(R.id.ok1);
        pre_lollipop = (LinearLayout) findViewById(R.id.pre_lollipop);
        after_kitkat = (LinearLayout) findViewById(R.id.after_kitkat);
        MainMenu.setFalse("NewLocksetting : oncreate");


        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            after_kitkat.setVisibility(View.VISIBLE);
            pre_lollipop.setVisibility(View.GONE);
            
            textView1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean b = false;
                    if (isEnable) {
                        sendResult();
                        b = true;
                    } else {
                        // Returning false leaves the long press unconsumed, so Android still
                        // delivers a click on release, and that click opens a new window.
                        b = false;
                    }
                    return b;
                }
            });

            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEnable = true;
                    // Handler() binds to the main thread's looper here, and earlier runnables are
                    // never cancelled. Example: taps at 0 ms and 1000 ms leave the first runnable
                    // to clear isEnable at 1200 ms, so the second tap's window lasts only 200 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isEnable = false;
                        }
                    }, 1200);

                }
            });


        } else {

            after_kitkat.setVisibility(View.GONE);
            pre_lollipop.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEnable = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isEnable = false;
                        }
                    }, 1200);

                }
            });
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean b = false;
                    if (isEnable) {
                        Intent intent = new Intent();
                        intent.putExtra("fc", "prompt");
                        // Result 2 with fc "prompt". The calling fragment stores a type only for
                        // "prompt".
                        setResult(2, intent);
                        Toast.makeText(FakeLockPromptFull.this.getApplicationContext(), "FC Applied", Toast.LENGTH_LONG).show();
                        // Closing through onBackPressed also runs MainMenu.setFalse from the
                        // override below; the sendResult path uses finish() and skips it.
                        onBackPressed();
                        b = true;
                    } else {
                        b = false;
                    }
                    return b;
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainMenu.setFalse("NewLocksetting : oncreate clicck");
    }

    /**
     * Used by the Lollipop-and-later long press; setResult must come before finish so the calling
     * fragment receives code 2 and the extra.
     */
    public void sendResult() {
        Intent intent = new Intent();
        intent.putExtra("fc", "prompt");
        setResult(2, intent);
        Toast.makeText(FakeLockPromptFull.this.getApplicationContext(), "FC Applied", Toast.LENGTH_LONG).show();
        finish();
    }

   @Override
    protected void onResume() {
        super.onResume();
       // Runs before MainMenu.setTrue on every resume, like FackLockActivity's copy, so this
       // screen can also be covered by the password or calculator screen.
       checkPasswordPage();
        MainMenu.setTrue("fakelock : onresume");
    }

    // used to check is password page available so show password page
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {
            DataHandler dataHandler = new DataHandler(this);
            boolean enable = DataHandler.getPrivateMAskEnable(this);
            String pass = DataHandler.getPrivateMAskPass(this);

            Intent tent = null;
            // Example: with enable true and pass "abc", CalculatorActivity is opened; with pass ""
            // or "na", V2_Password_Page_New is opened.
            if (enable && (!pass.equalsIgnoreCase("NA")) && (!pass.equalsIgnoreCase(""))) {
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
