/*
 * An Activity that sets a new unlock credential, either a PIN typed on an on-screen keypad or a
 * drawn pattern, each entered twice and saved only when both entries match. The toggle picks the
 * mode, and handler messages 0 and 1 show the pattern or PIN panel. Keypad taps append digits to
 * pin_data and a dot view to ll_pswd_enter. onClickKeyNext runs the two-step enter-then-confirm
 * state held in pin_prev or lock_pattern_prev, then writes through DataHandler and LockerShared
 * and finishes. A separate question panel steps through questionQ by counterq and opens MainMenu
 * after the last one.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenririx.Engine.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

import mig.Utility.RippleView;
import mig.Utility.Utility;
import mig.app.gallery.Lockservice;
import mig.app.screenLock.LockerShared;
import mig.applock.smart.StoreList;
import mig.guestzone.GuestDisableDialog;
import mig.passwordwindow.WindowAdController;

public class V2UserLoginForm1_New_Reset extends Activity implements OnClickListener, PatternView.OnPatternListener {

    private ToggleButton password_type;
    private LinearLayout pass_ll;
    private View pin_view;
    private LinearLayout security_layout;
    private EditText pin_data, answer, email_user;
    private String pin_prev;
    private ImageView step2_blue, step3_blue;
    private Button save_button_;
    private RippleView save_button;
    private Drawable drawable_white;
    private TextView question;
    private LinearLayout ll_pswd_enter;
    private ImageView btn_next;
    private TextView v2_pwd_pat_text;
    String[] questionQ;
    private int counterq = 0;
    private PatternView mPatternView;
    private View pattern_view;
    private TextView toogle_pattern;
    private TextView toogle_pin;

    /**
     * Runs when the user flips the toggle. It does the same panel setup as initCallPasswordType
     * but without calling setChecked, because the toggle already holds the new state.
     */
    OnCheckedChangeListener changeListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            System.out.println("V2UserLoginForm1_New.onCheckedChanged check value " + isChecked);

            if (isChecked) {
                // Checked means pattern mode. Message 0 shows the pattern grid and hides the PIN
                // keypad, dots and next button.
                handler.sendEmptyMessage(0);
                toogle_pattern.setTextColor(getResources().getColor(R.color.white));
                toogle_pattern.setText("PATTERN");

                try {
                    ll_pswd_enter.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            } else {
                handler.sendEmptyMessage(1);
                toogle_pattern.setTextColor(getResources().getColor(R.color.white));
                toogle_pattern.setText("PIN");
                ll_pswd_enter.setVisibility(View.GONE);
            }

            // The label is set to "Draw Pattern" in both modes. The PIN panel hides this label, so
            // the text only shows in pattern mode.
            v2_pwd_pat_text.setText("Draw Pattern");
            pin_data.setHint("");
            step2_blue.setImageResource(mig.app.gallery.R.drawable.step2_blue);

            // onClickKeyCancel never reads its argument, so null is enough here. This call wipes
            // any half-entered PIN or pattern from the previous mode.
            onClickKeyCancel(null);
        }
    };

    /**
     * Created as a field, so it is bound to the thread that builds the Activity. That makes it the
     * UI thread, so handleMessage and the delayed runnable in onPatternDetected may touch views
     * directly.
     */
    android.os.Handler handler = new android.os.Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pattern_view.setVisibility(View.VISIBLE);
                    pass_ll.setVisibility(View.GONE);
                    pin_view.setVisibility(View.GONE);
                    btn_next.setVisibility(View.GONE);
                    // In pattern mode the grid is reset to empty. The else branch only runs if
                    // init() did not bind mPatternView.
                    if (mPatternView != null)
                        mPatternView.clearPattern();
                    else
                        btn_next.setSelected(false);
                    break;
                case 1:
                    pattern_view.setVisibility(View.GONE);
                    pass_ll.setVisibility(View.VISIBLE);
                    pin_view.setVisibility(View.VISIBLE);
                    btn_next.setVisibility(View.VISIBLE);
                    // The next button is marked selected (active) once at least 4 digits are
                    // entered. For example, "123" leaves it unselected and "1234" selects it.
                    if (pin_data.length() > 3)
                        btn_next.setSelected(true);
                    else
                        btn_next.setSelected(false);
                    break;

            }
        }

    };

    private LinearLayout main_parent;
    GuestDisableDialog dialog, dialog1;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen is decided by a static flag on MainMenu. That flag is read once, before the
        // layout is inflated.
        if (MainMenu.SHOW_fULL_SCREEN_aPP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(mig.app.gallery.R.layout.v2_userlogin1_new_reset);
        Utility.setstatusBarColor(getResources().getColor(mig.app.gallery.R.color.theme_color),V2UserLoginForm1_New_Reset.this);
        System.out.println("V2UserLoginForm1_New_Reset.onCreate ddddddddddddddddaqwqwdqwdqw");
        main_parent = (LinearLayout) findViewById(mig.app.gallery.R.id.main_parent);
        // Holds the security questions shown one by one. The question panel shows questionQ[0]
        // first, and counterq indexes into this array.
        questionQ = getResources().getStringArray(mig.app.gallery.R.array.sequrity_question);
        dataHandler = new DataHandler(getApplicationContext());

        // Folders are created before any credential is saved. This only happens when Utility
        // reports more than 5 of available external memory.
        createFileAndFolder();
        // init() binds mPatternView and registers this Activity as its listener. It has to run
        // before initCallPasswordType, which clears the pattern through mPatternView.
        init();

        password_type = (ToggleButton) findViewById(mig.app.gallery.R.id.password_type);
        password_type.setOnCheckedChangeListener(changeListener);
        pass_ll = (LinearLayout) findViewById(mig.app.gallery.R.id.pass_ll);
        pin_view = findViewById(mig.app.gallery.R.id.pin_ll);
        pattern_view = findViewById(mig.app.gallery.R.id.pattern_ll);
        pin_data = (EditText) findViewById(mig.app.gallery.R.id.v2_pwd_pin_data);
        step2_blue = (ImageView) findViewById(mig.app.gallery.R.id.step2_blue);
        step3_blue = (ImageView) findViewById(mig.app.gallery.R.id.step3_blue);
        security_layout = (LinearLayout) findViewById(mig.app.gallery.R.id.security_layout);

        save_button = (RippleView) findViewById(mig.app.gallery.R.id.save_button);
        save_button_ = (Button) findViewById(mig.app.gallery.R.id.save_button_);

        drawable_white = getResources().getDrawable(mig.app.gallery.R.drawable.pin_circle_blue_new);

        ll_pswd_enter = (LinearLayout) findViewById(mig.app.gallery.R.id.ll_pswd_enter);
        // Empties any placeholder children the layout gives the dot row. The dot count must equal
        // the digit count, because onClickKeyButton inserts at index length-1 and backspace
        // removes at the new length.
        try {
            ll_pswd_enter.removeAllViews();
        } catch (Exception e) {
        }

        toogle_pattern = (TextView) findViewById(mig.app.gallery.R.id.toogle_pattern);

        btn_next = (ImageView) findViewById(mig.app.gallery.R.id.btn_next);
        btn_next.setOnClickListener(this);
        v2_pwd_pat_text = (TextView) findViewById(mig.app.gallery.R.id.v2_pwd_pat_text);

        answer = (EditText) findViewById(mig.app.gallery.R.id.answer);
        email_user = (EditText) findViewById(mig.app.gallery.R.id.email_user);
        question = (TextView) findViewById(mig.app.gallery.R.id.question);
        question.setText(questionQ[0]);

        answer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("V2UserLoginForm1_New.onClick ddddddddddddd");
            }
        });

        email_user.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("V2UserLoginForm1_New.onClick ddddddddddddd");
            }
        });

        // Each completed ripple advances to the next question until the last one, then opens
        // MainMenu in a fresh task. For example, with three questions the first tap moves counterq
        // 0→1, the second 1→2 and relabels the button as save, and the third sees 2 >= 2 and
        // leaves.
        save_button.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                System.out.println("V2UserLoginForm1_New.onComplete check value count main " + counterq + "\t\t" + questionQ.length);

                if (counterq >= questionQ.length - 1) {
                    Intent intent = new Intent(V2UserLoginForm1_New_Reset.this, MainMenu.class);
                    // NEW_TASK together with CLEAR_TASK clears the current task, so Back from
                    // MainMenu cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    counterq++;
                    question.setText(questionQ[counterq]);
                    if (counterq == 2) {
                        save_button_.setText(getResources().getString(mig.app.gallery.R.string.save_button));
                    }
                }

            }
        });

        findViewById(mig.app.gallery.R.id.Button1).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.Button2).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.Button3).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.Button4).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.Button5).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.Button6).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.Button7).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.Button8).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.Button9).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.Button0).setOnClickListener(this);

        findViewById(mig.app.gallery.R.id.btn_cancel).setOnClickListener(this);
        findViewById(mig.app.gallery.R.id.btn_next_main).setOnClickListener(this);

        // A missing "type_pass" extra defaults to false, so the screen opens in PIN mode. The mode
        // toggle is only made visible when "from" equals "screenlock", ignoring case.
        Boolean type_pass = getIntent().getBooleanExtra("type_pass", false);
        from_type = getIntent().getStringExtra("from");
        if (from_type != null && from_type.equalsIgnoreCase("screenlock")) {
            password_type.setVisibility(View.VISIBLE);
        }

        // Must be the last step of onCreate, since it touches password_type, toogle_pattern,
        // pin_data, step2_blue and ll_pswd_enter, which are all bound above.
        initCallPasswordType(type_pass);
    }

    private String from_type;

    /**
     * Sets the initial mode from the intent extra. changeListener is already attached, so if
     * setChecked changes the state the listener runs the same setup first. Both paths end in the
     * same view state.
     */
    public void initCallPasswordType(boolean isChecked) {
        if (isChecked) {
            password_type.setChecked(true);
            handler.sendEmptyMessage(0);
            toogle_pattern.setTextColor(getResources().getColor(R.color.white));
            toogle_pattern.setText("PATTERN");

            try {
                ll_pswd_enter.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        } else {
            password_type.setChecked(false);
            handler.sendEmptyMessage(1);
            toogle_pattern.setTextColor(getResources().getColor(R.color.white));
            toogle_pattern.setText("PIN");
            ll_pswd_enter.setVisibility(View.GONE);
        }

        v2_pwd_pat_text.setText("Draw Pattern");
        pin_data.setHint("");
        step2_blue.setImageResource(mig.app.gallery.R.drawable.step2_blue);

        onClickKeyCancel(null);
    }

    /**
     * Each onClickKeyButtonN looks up the child with id ButtonN_ inside the tapped key view. That
     * child must be a TextView, because onClickKeyButton reads its text as the digit to append.
     */
    public void onClickKeyButton1(View v) {
        System.out.println("V2UserLoginForm1_New.onClickKeyButton1 check item click main ");
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button1_));
    }

    public void onClickKeyButton2(View v) {
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button2_));
    }

    public void onClickKeyButton3(View v) {
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button3_));
    }

    public void onClickKeyButton4(View v) {
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button4_));
    }

    public void onClickKeyButton5(View v) {
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button5_));
    }

    public void onClickKeyButton6(View v) {
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button6_));
    }

    public void onClickKeyButton7(View v) {
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button7_));
    }

    public void onClickKeyButton8(View v) {
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button8_));
    }

    public void onClickKeyButton9(View v) {
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button9_));
    }

    public void onClickKeyButton0(View v) {
        onClickKeyButton(v.findViewById(mig.app.gallery.R.id.Button0_));
    }

    /**
     * Appends one digit to pin_data and one dot image to ll_pswd_enter.
     */
    public void onClickKeyButton(View v) {
        System.out.println("V2UserLoginForm1_New.onClickKeyButton1 check item click main " + v);

        System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text ");

        // Input is capped at 6 digits. Taps past the cap change nothing except re-checking the
        // next button's state below.
        if (pin_data.length() < 6) {
            System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text ");
            StringBuffer str = new StringBuffer();
            str.append(pin_data.getText().toString());
            str.append(((TextView) v).getText().toString());
            pin_data.setText(str);
            pin_data.setVisibility(View.VISIBLE);
            System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text " + str);
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundDrawable(drawable_white);
            // Inserts the dot at the index of the newly added digit. For example, going from "12"
            // to "123" inserts at index 2, so dot i always matches digit i.
            ll_pswd_enter.addView(imageView, str.length() - 1);
            System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text " + str + "\t\t"
                    + ll_pswd_enter);
        }

        if (pin_data.length() > 3)
            btn_next.setSelected(true);
        else
            btn_next.setSelected(false);
    }

    /**
     * Resets the current entry. In pattern mode it only clears the grid and keeps
     * lock_pattern_prev, so a mismatched confirmation is retried against the first pattern. In PIN
     * mode it nulls pin_prev, so the user starts over from the first PIN entry.
     */
    public void onClickKeyCancel(View v) {

        if (password_type.isChecked()) {

            if (mPatternView != null) {
                mPatternView.clearPattern();
                v2_pwd_pat_text.setText("Draw Pattern");
            }
        } else {

            btn_next.setSelected(false);
            pin_prev = null;
            pin_data.setText("");
            pin_data.setHint("");
            toogle_pattern.setText("Pin");
            // Restores the text size, since pin_data's size is set in pixels from the
            // mm_app_text_1 dimension.
            pin_data.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(mig.app.gallery.R.dimen.mm_app_text_1));
            try {
                ll_pswd_enter.removeAllViews();
            } catch (Exception e) {
            }
            pin_data.setVisibility(View.VISIBLE);
        }

        // The blue step image marks the first entry stage. onClickKeyNext switches it to yellow
        // for the confirmation stage.
        step2_blue.setImageResource(mig.app.gallery.R.drawable.step2_blue);
    }

    DataHandler dataHandler;

    /**
     * A two-pass flow for each mode. The first valid entry is stored as the previous value and the
     * input is cleared for confirmation. The second entry must equal the stored one before the
     * credential is saved and the Activity finishes.
     */
    public void onClickKeyNext(View v) {
        System.out.println("V2UserLoginForm1_New_Reset.onClickKeyNext call sssssssssss");
        if (password_type.isChecked()) {

            // A pattern counts only when lock_data is non-empty. lock_data starts as "" and is
            // filled by onPatternDetected.
            if (mPatternView != null && lock_data != null && lock_data.length() > 0) {
                // An empty lock_pattern_prev means this is the first drawing. It is stored and the
                // user is asked to draw it again.
                if (lock_pattern_prev == null || lock_pattern_prev.equals("")) {
                    lock_pattern_prev = lock_data;
                    v2_pwd_pat_text.setText("Confirm Pattern");
                    step2_blue.setImageResource(mig.app.gallery.R.drawable.step2_yellow);
                    if (mPatternView != null)
                        mPatternView.clearPattern();
                    return;
                } else {
                    // On a mismatch the grid is cleared but lock_pattern_prev is kept. The step
                    // image stays yellow because the user is still confirming.
                    if (!lock_pattern_prev.equals(lock_data)) {
                        Toast.makeText(this, "Pattern not matched", Toast.LENGTH_SHORT).show();
                        onClickKeyCancel(v);
                        step2_blue.setImageResource(mig.app.gallery.R.drawable.step2_yellow);
                        return;
                    }
                }

                System.out.println("Hello V2UserLoginForm1.onClickKeyNext() ");
                // Saves the pattern as the primary credential and the default lock type.
                dataHandler.setPrimaryPattern(this, lock_data);
                dataHandler.setDefaultLock(this, "pattern");
                // enableDefaultPassword is called before setIsLogined(true), so its login check
                // reads the flag as it was before this save.
                enableDefaultPassword();

                dataHandler.setIsLogined(this, true);

                // The pattern is also written to LockerShared under "sl_saved_pattern", and the
                // active password kind there is set to "pattern".
                LockerShared.setString(this, lock_data, "sl_saved_pattern", "locksetting savedata2");
                LockerShared.setWhichPswd(this, "pattern");

            } else {
                Toast.makeText(this, getResources().getString(mig.app.gallery.R.string.create_unlock_pattern), Toast.LENGTH_SHORT).show();
                step2_blue.setImageResource(mig.app.gallery.R.drawable.step2_blue);
                return;
            }

        } else {

            // PIN length is checked before the two-pass logic. An empty PIN shows the enter
            // prompt, and 1 to 3 digits show the wrong-PIN prompt. For example, "12" is rejected
            // and "1234" passes.
            if (pin_data == null || pin_data.length() <= 0) {
                Toast.makeText(this, getResources().getString(mig.app.gallery.R.string.enter_pin_prompt), Toast.LENGTH_SHORT).show();
                return;
            } else if (pin_data != null && pin_data.length() <= 3) {
                Toast.makeText(this, getResources().getString(mig.app.gallery.R.string.enter_pin_promptwrong), Toast.LENGTH_SHORT).show();
                return;
            }


            System.out.println("V2UserLoginForm1_New_Reset.onClickKeyNextcheck pin ss ");
            System.out.println("V2UserLoginForm1_New_Reset.onClickKeyNextcheck pin ss oooo");

            // The first PIN is held in pin_prev. The field, dots and next button are then cleared,
            // and the hint switches to "Confirm pin".
            if (pin_prev == null || pin_prev.equals("")) {
                pin_prev = pin_data.getText().toString();
                pin_data.setText("");
                pin_data.setHint("Confirm pin");
                toogle_pattern.setText("");
                pin_data.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(mig.app.gallery.R.dimen.mm_app_text_1));
                btn_next.setSelected(false);
                step2_blue.setImageResource(mig.app.gallery.R.drawable.step2_yellow);
                try {
                    ll_pswd_enter.removeAllViews();
                } catch (Exception e) {
                }
                pin_data.setVisibility(View.VISIBLE);
                return;
            } else {
                // A mismatch calls onClickKeyCancel, which nulls pin_prev. Both entries must then
                // be typed again.
                if (!pin_prev.equals(pin_data.getText().toString())) {
                    Toast.makeText(this, "Pin not matched", Toast.LENGTH_SHORT).show();
                    onClickKeyCancel(v);
                    return;
                }
            }

            System.out.println("V2UserLoginForm1_New_Reset.onClickKeyNext ssssssssssssssssssssssssqqqqqq " + from_type);
            // The lock type and PIN are saved through DataHandler, then through LockerShared under
            // "sl_saved_pin" with the password kind "pin".
            dataHandler.setDefaultLock(this, "pin");
            dataHandler.setPrimaryPIN(this, pin_data.getText().toString());
            enableDefaultPassword();
            dataHandler.setIsLogined(this, true);
            LockerShared.setString(this, pin_data.getText().toString(), "sl_saved_pin", "locksetting savedata1");

            System.out.println("<<<< value 11:sl_pswd_pin");
            LockerShared.setWhichPswd(this, "pin");

            finish();
        }
        finish();
    }

    private String lock_data = "";

    /**
     * Both lists are empty anonymous ArrayList subclasses. enableDefaultPassword therefore
     * serializes an empty list.
     */
    private static final List<String> FIXED_SYSTEM_APP = new ArrayList<String>() {
    };
    private static final List<String> FIXED_DOWNLODED_APP = new ArrayList<String>() {
    };

    /**
     * Only on a first setup, meaning the login flag is not yet set, it stores the combined app
     * list through StoreList, refreshes Lockservice's list and starts the lock service with "2".
     * It uses its own DataHandler built on this Activity rather than the dataHandler field.
     */
    public void enableDefaultPassword() {

        DataHandler dataHandler = new DataHandler(this);
        final boolean isLogined = dataHandler.getIsLogined(getApplicationContext());

        if (!isLogined) {
            ArrayList<String> arrayList = new ArrayList<String>();
            arrayList.addAll(FIXED_SYSTEM_APP);
            arrayList.addAll(FIXED_DOWNLODED_APP);
            StoreList.SerailizedArrayList(arrayList, this);
            System.out.println("MainMenu.enableDefaultPassword check not login main first call");
            Lockservice.setArrayList();
            Lockservice.startLockService(this, "2");
            System.out.println("MainMenu.enableDefaultPassword check not login main first call after main ");
        }
    }

    /**
     * Null or "" means no first pattern has been captured yet.
     */
    private String lock_pattern_prev = null;

    /**
     * Backspace for the PIN. It drops the last digit and the dot at that digit's old index. For
     * example, "1234" becomes "123" and the view at index 3 is removed.
     */
    public void onClickKeyBack(View v) {
        if (pin_data.length() > 0) {
            StringBuffer str = new StringBuffer();
            str.append(pin_data.getText().toString());

            if (str.length() > 0) {
                str.deleteCharAt(str.length() - 1);
                pin_data.setText(str);
                try {
                    // Any exception from removeViewAt, such as no dot at that index, is ignored so
                    // the digit removal still stands.
                    ll_pswd_enter.removeViewAt(str.length());
                } catch (Exception e) {
                }
            }
        }

        if (pin_data.length() > 3)
            btn_next.setSelected(true);
        else
            btn_next.setSelected(false);

        // Once the field is empty, every remaining dot is removed so no stray dots are left over.
        if (pin_data.length() <= 0) {
            pin_data.setVisibility(View.VISIBLE);
            try {
                ll_pswd_enter.removeAllViews();
            } catch (Exception e) {
            }
        }
    }

    private void init() {
        vibrator = (Vibrator) this.getSystemService(Activity.VIBRATOR_SERVICE);
        mPatternView = (PatternView) findViewById(mig.app.gallery.R.id.pl_pattern);
        mPatternView.setOnPatternListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * mkdirs also creates any missing parent folders. Its boolean result is not checked.
     */
    private void createFolder(String path) {
        File folder = new File(path);
        if (!folder.exists())
            folder.mkdirs();
    }

    public void createFileAndFolder() {
        if (Utility.getAvailableExternalMemorySize() > 5) {
            createFolder(DataHandler.passfolderpath);
            createFolder(DataHandler.passfolder_primary);
            createFolder(DataHandler.passfolder_secondary);
            createFolder(DataHandler.passfolder_other);
        }

    }

    /**
     * Routes keypad digits, cancel, next and the backspace key by view id.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == mig.app.gallery.R.id.Button1) {

            onClickKeyButton1(v);

        } else if (id == mig.app.gallery.R.id.Button2) {

            onClickKeyButton2(v);

        } else if (id == mig.app.gallery.R.id.Button3) {

            onClickKeyButton3(v);

        } else if (id == mig.app.gallery.R.id.Button4) {

            onClickKeyButton4(v);

        } else if (id == mig.app.gallery.R.id.Button5) {

            onClickKeyButton5(v);

        } else if (id == mig.app.gallery.R.id.Button6) {

            onClickKeyButton6(v);

        } else if (id == mig.app.gallery.R.id.Button7) {

            onClickKeyButton7(v);

        } else if (id == mig.app.gallery.R.id.Button8) {

            onClickKeyButton8(v);

        } else if (id == mig.app.gallery.R.id.Button9) {

            onClickKeyButton9(v);

        } else if (id == mig.app.gallery.R.id.Button0) {

            onClickKeyButton0(v);

        } else if (id == mig.app.gallery.R.id.btn_cancel) {

            onClickKeyCancel(v);

        } else if (id == mig.app.gallery.R.id.btn_next) {

            onClickKeyNext(v);

        } else if (id == mig.app.gallery.R.id.btn_next_main) {

            // btn_next_main works as backspace, just like onClickKeyBack. It deselects the next
            // button when fewer than 4 digits remain.
            if (pin_data.length() > 0) {
                StringBuffer str = new StringBuffer();
                str.append(pin_data.getText().toString());
                if (str.length() > 0) {
                    str.deleteCharAt(str.length() - 1);
                    pin_data.setText(str);
                    try {
                        ll_pswd_enter.removeViewAt(str.length());
                    } catch (Exception e) {
                    }
                }
                if (str.length() < 4)
                    btn_next.setSelected(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        WindowAdController.getAdType(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        MainMenu.setFalse("applock : onbackpressed");

    }

    /**
     * Every finish, including the ones from onClickKeyNext, also calls MainMenu.setFalse.
     */
    @Override
    public void finish() {
        super.finish();
        MainMenu.setFalse("applock : onbackpressed");
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    /**
     * Converts the finished pattern into lock_data and rejects results shorter than 4 characters
     * with a toast. A long enough pattern moves on without a button press: after 500 ms the
     * runnable selects btn_next and calls onClickKeyNext as if it were tapped.
     */
    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {

        lock_data = "";

        lock_data = mPatternView.setLockDataFormet(pattern);
        System.out.println("Locked data length = " + lock_data.length());
        // The button stays deselected until the delayed runnable runs. A pattern that is too short
        // leaves it deselected.
        btn_next.setSelected(false);

        if (lock_data.length() < 4) {
            Toast.makeText(this, "Minimum 4 dots required to set pattern.", Toast.LENGTH_SHORT).show();
            return;
        } else {

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    btn_next.setSelected(true);
                    onClickKeyNext(btn_next);
                }
            }, 500);

        }
    }

    private Vibrator vibrator;

    private Display display;


}
