/*
 * Lets a user set a guest-mode unlock as either a PIN or a pattern, chosen with a toggle, and then
 * confirm it by entering it a second time. Digit keys append to a hidden-length PIN field and a
 * row of dot images, while a drawn pattern is turned into a string that automatically triggers the
 * same next-step logic after a short delay. onClickKeyNext is the central state machine: it
 * rejects a value equal to one already saved, stores the first entry, compares the second, and
 * then either shows a save dialog or switches to the security-question layout. openwindowGuest
 * later saves the chosen lock and guest app list through LockerShared and BrowserGuestPrefrence,
 * starts WindowStarterGuest and ends the process. Lifecycle callbacks flip MainMenu flags and, on
 * resume, may launch a password screen over this one.
 */
package mig.guestzone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import mig.app.gallery.R;

import java.io.File;
import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

import mig.Utility.RippleView;
import mig.Utility.Utility;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.screenLock.LockerShared;
import mig.passwordwindow.WindowAdController;
import mig.privatemask.CalculatorActivity;

/**
 * Serves as its own click listener for the keypad buttons and as the pattern listener for the
 * PatternView found in init.
 */
public class GuestUserLoginForm1_New extends Activity implements View.OnClickListener, PatternView.OnPatternListener {

    private int counterq = 0;

    private RippleView save_button;
    private Button save_button_;

    /**
     * Holds the typed digits, capped at six by onClickKeyButton; its length decides whether the
     * next button is selected, which happens from four digits upward.
     */
    private EditText pin_data;
    private EditText answer;
    private EditText email_user;

    /**
     * Holds one dot image per typed digit, kept index-aligned with pin_data, so the dot for digit
     * n sits at child index n-1.
     */
    private LinearLayout ll_pswd_enter;

    private TextView toogle_pattern;
    private TextView v2_pwd_pat_text;
    private TextView toogle_pin;
    private TextView question;

    private LinearLayout pass_ll;
    private LinearLayout security_layout;
    private LinearLayout main_layout;
    private Vibrator vibrator;
    private FrameLayout pass_pwd_pattern_area;

    private View pattern_view;
    private View pin_view;

    private DataHandler dataHandler;

    /**
     * Checked means pattern mode and unchecked means PIN mode; every branch in cancel, next and
     * save reads the mode from this toggle.
     */
    private ToggleButton password_type;

    /**
     * Stays true until onCreate has applied the saved lock type, so that toggle change is handled
     * as setup; afterwards any toggle change opens a dialog and is reverted.
     */
    private boolean is_First = true;

    /**
     * Last drawn pattern as formatted by PatternView; it is compared against the stored pattern
     * and against lock_pattern_prev, and is what gets saved.
     */
    private String lock_data = "";
    /**
     * First pattern awaiting confirmation; null or empty means the next pattern is treated as the
     * first entry.
     */
    private String lock_pattern_prev = null;

    private PatternView mPatternView;

    private ImageView step2_blue, step3_blue;

    private Drawable drawable_white;
    /**
     * Kept as a field so the anonymous listener created in the same statement can dismiss this
     * dialog.
     */
    private GuestDisableDialog dialog;
    /**
     * Same pattern as dialog, used by the toggle-change confirmation in changeListener.
     */
    GuestDisableDialog dialog1;

    private ImageView btn_next;


    /**
     * First PIN awaiting confirmation; null or empty means the next submitted PIN is taken as the
     * first entry.
     */
    private String pin_prev;

    String[] questionQ;

    @SuppressWarnings("deprecation")
    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature and the fullscreen flag are applied before setContentView, since
        // window features must be requested before content is set.
        if (MainMenu.SHOW_fULL_SCREEN_aPP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.guest_userlogin1_new);
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color),GuestUserLoginForm1_New.this);

        questionQ = getResources().getStringArray(R.array.sequrity_question);
        dataHandler = new DataHandler(getApplicationContext());
        // Creates the storage folders before any view setup; it does nothing when free external
        // memory is not above the threshold.
        createFileAndFolder();
        // init looks up the pattern view, so it must run after setContentView; it also runs before
        // the toggle is set below, so mPatternView is already non-null when the listener clears
        // it.
        init();
        MainMenu.setFalse("applock : oncreate");

        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        toogle_pattern = (TextView) findViewById(R.id.toogle_pattern);

        password_type = (ToggleButton) findViewById(R.id.password_type);
        password_type.setOnCheckedChangeListener(changeListener);
        btn_next = (ImageView) findViewById(R.id.btn_next);

        v2_pwd_pat_text = (TextView) findViewById(R.id.v2_pwd_pat_text);
        answer = (EditText) findViewById(R.id.answer);
        email_user = (EditText) findViewById(R.id.email_user);
        question = (TextView) findViewById(R.id.question);
        pass_ll = (LinearLayout) findViewById(R.id.pass_ll);
        pin_view = findViewById(R.id.pin_ll);
        pattern_view = findViewById(R.id.pattern_ll);
        pass_pwd_pattern_area = (FrameLayout) pattern_view.findViewById(R.id.pass_pwd_pattern_area);

        pin_data = (EditText) findViewById(R.id.v2_pwd_pin_data);
        step2_blue = (ImageView) findViewById(R.id.step2_blue);
        step3_blue = (ImageView) findViewById(R.id.step3_blue);
        security_layout = (LinearLayout) findViewById(R.id.security_layout);

        save_button = (RippleView) findViewById(R.id.save_button);
        save_button_ = (Button) findViewById(R.id.save_button_);
        drawable_white = getResources().getDrawable(R.drawable.pin_circle_blue_new);
        ll_pswd_enter = (LinearLayout) findViewById(R.id.ll_pswd_enter);
        // Starts with no dots so that the dot count matches the empty pin_data.
        try {
            ll_pswd_enter.removeAllViews();
        } catch (Exception e) {

        }

        // The saved lock type decides the starting mode; a value other than pin or pattern,
        // matched case-insensitively, leaves the toggle as the layout defines it.
        String savedPasswordGues = LockerShared.getWhichPswd(GuestUserLoginForm1_New.this);
        System.out.println("GuestUserLoginForm1_New.onCreate check value main new  " + savedPasswordGues);
        if (is_First) {
        	
        	
            if (savedPasswordGues.equalsIgnoreCase("pin")) {
                // setChecked only fires changeListener when the state actually changes; because
                // is_First is still true, the listener takes its setup branch rather than showing
                // the change dialog.
                password_type.setChecked(false);
                pin_data.setHint("Pin");
                System.out.println("GuestUserLoginForm1_New.onCreate check value main new  2" + savedPasswordGues);
            } else if (savedPasswordGues.equalsIgnoreCase("pattern")) {
                password_type.setChecked(true);
                System.out.println("GuestUserLoginForm1_New.onCreate check value main new 3 " + savedPasswordGues);


            }
            // From here on, changeListener treats user toggles as a request to change the lock
            // type.
            is_First = false;
        }

        // All ten digit keys plus cancel and next go through onClick, which dispatches on the view
        // id.
        findViewById(R.id.Button1).setOnClickListener(this);
        findViewById(R.id.Button2).setOnClickListener(this);
        findViewById(R.id.Button3).setOnClickListener(this);
        findViewById(R.id.Button4).setOnClickListener(this);
        findViewById(R.id.Button5).setOnClickListener(this);
        findViewById(R.id.Button6).setOnClickListener(this);
        findViewById(R.id.Button7).setOnClickListener(this);
        findViewById(R.id.Button8).setOnClickListener(this);
        findViewById(R.id.Button9).setOnClickListener(this);
        findViewById(R.id.Button0).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        // Acts as a backspace: it drops the last digit and its dot, and clears the next selection
        // once fewer than four digits remain, but unlike onClickKeyBack it never selects it.
        findViewById(R.id.btn_next_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pin_data.length() > 0) {
                    StringBuffer str = new StringBuffer();
                    str.append(pin_data.getText().toString());
                    if (str.length() > 0) {
                        str.deleteCharAt(str.length() - 1);
                        pin_data.setText(str);
                        try {
                            // The index equals the new length, which is the position of the
                            // removed digit; for example, 1234 becomes 123 and the dot at index 3
                            // is removed.
                            ll_pswd_enter.removeViewAt(str.length());
                        } catch (Exception e) {

                        }
                    }
                    if (str.length() < 4) {
                        btn_next.setSelected(false);
                    }
                }
            }
        });

        MainMenu.setFalse("applock : onbackpressed");
    }

    public void onClickKeyButton1(View v) {
        System.out.println("V2UserLoginForm1_New.onClickKeyButton1 check item click main ");
        onClickKeyButton("1");
    }

    public void onClickKeyButton2(View v) {
        onClickKeyButton("2");
    }

    public void onClickKeyButton3(View v) {
        onClickKeyButton("3");
    }

    public void onClickKeyButton4(View v) {
        onClickKeyButton("4");
    }

    public void onClickKeyButton5(View v) {
        onClickKeyButton("5");
    }

    public void onClickKeyButton6(View v) {
        onClickKeyButton("6");
    }

    public void onClickKeyButton7(View v) {
        onClickKeyButton("7");
    }

    public void onClickKeyButton8(View v) {
        onClickKeyButton("8");
    }

    public void onClickKeyButton9(View v) {
        onClickKeyButton("9");
    }

    public void onClickKeyButton0(View v) {
        onClickKeyButton("0");
    }

    @SuppressWarnings("deprecation")
    public void onClickKeyButton(String text) {
        try {
            System.out.println("V2UserLoginForm1_New.onClickKeyButton1 check item click main " + text);
            System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text ");
            // Input stops at six digits, yet the selection check below still runs, so a seventh
            // press leaves the state unchanged.
            if (pin_data.length() < 6) {
                System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text ");
                StringBuffer str = new StringBuffer();
                str.append(pin_data.getText().toString());
                str = str.append(text);
                pin_data.setText(str);

                pin_data.setVisibility(View.VISIBLE);
                System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text " + str);

                // one dot per entered digit
                ImageView imageView = new ImageView(GuestUserLoginForm1_New.this);
                imageView.setBackgroundDrawable(drawable_white);

                // The dot is inserted at the position of the new digit; for example, after
                // pressing 7 with 12 already entered, str is 127 and the dot goes to index 2.
                ll_pswd_enter.addView(imageView, str.length() - 1);
                System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text " + str + "\t\t" + ll_pswd_enter);
            }
            // A PIN needs at least four digits before next is highlighted: three digits deselect
            // it and four select it.
            if (pin_data.length() > 3) {
                btn_next.setSelected(true);
            } else {
                btn_next.setSelected(false);
            }
        } catch (Exception e) {
            // Any failure while adding a digit or dot is only logged, so the field and dots may
            // briefly differ in count.
            Utility.printDevMode(e);
        }
    }

    public void onClickKeyCancel(View v) {
        // Cancel resets only the current mode: the pattern and its first entry in pattern mode, or
        // the PIN text, first PIN, hint and dots in PIN mode.
        if (password_type.isChecked()) {
            if (mPatternView != null) {
                mPatternView.clearPattern();
                lock_pattern_prev = null;
                // In pattern mode, returning to the first-entry prompt is only done when the
                // pattern view exists.
                v2_pwd_pat_text.setText("Set pattern to unlock");
            }
        } else {
            btn_next.setSelected(false);
            pin_prev = null;
            pin_data.setHint("Pin");
            pin_data.setText("");
            pin_data.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mm_app_text_1));
            try {
                ll_pswd_enter.removeAllViews();
            } catch (Exception e) {

            }

            pin_data.setVisibility(View.VISIBLE);
        }

        // The step indicator always returns to its blue image, although callers such as the
        // mismatch paths overwrite it right afterwards.
        step2_blue.setImageResource(R.drawable.step2_blue);
    }

    /**
     * Runs the two-entry confirmation for the current mode and returns early on every path except
     * a confirmed match when the guest is not yet logged in, which falls through to show the
     * security layout.
     */
    public void onClickKeyNext(View v) {

        if (password_type.isChecked()) {
            if (mPatternView != null && lock_data != null && lock_data.length() > 0) {
                // A drawn pattern identical to the one stored under sl_saved_pattern is refused
                // with a password_same dialog; Yes also resets the entry, while No only clears the
                // drawing.
                if (LockerShared.getString(GuestUserLoginForm1_New.this,
                        "sl_saved_pattern").equals(lock_data)) {
                    System.out.println("GuestUserLoginForm1_New.onClickKeyNext check password type main 1");
                    step2_blue.setImageResource(R.drawable.step2_blue);
                    dialog = new GuestDisableDialog(GuestUserLoginForm1_New.this, "password_same", new GuestDisableDialog.SetOnDialogListner() {

                        @Override
                        public void onYes() {
                            if (mPatternView != null) {
                                mPatternView.clearPattern();
                            }
                            onClickKeyCancel(null);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNo() {
                            if (mPatternView != null) {
                                mPatternView.clearPattern();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                } else {

                    // First valid pattern: remember it, prompt for confirmation, switch the step
                    // image and clear the drawing for the second attempt.
                    if (lock_pattern_prev == null || lock_pattern_prev.equals("")) {
                        lock_pattern_prev = lock_data;
                        v2_pwd_pat_text.setText("Confirm pattern to unlock");
                        step2_blue.setImageResource(R.drawable.step2_yellow);

                        if (mPatternView != null) {
                            mPatternView.clearPattern();
                        }
                        return;
                    } else {
                        // Second pattern: on a match when the guest is already logged in, a
                        // password_changed dialog offers to save it and both answers finish the
                        // activity; on a match without a login, control falls through to the
                        // security layout.
                        if (lock_pattern_prev.equals(lock_data)) {

                            System.out.println("Hello V2UserLoginForm1.onClickKeyNext() "
                                    + LockerShared.getIsLoginedGuest(GuestUserLoginForm1_New.this));
                            if (LockerShared.getIsLoginedGuest(GuestUserLoginForm1_New.this)) {
                                GuestDisableDialog dialog = new GuestDisableDialog(GuestUserLoginForm1_New.this, "password_changed", new GuestDisableDialog.SetOnDialogListner() {

                                    @Override
                                    public void onYes() {
                                        LockerShared.setPrimaryPatternGuest(GuestUserLoginForm1_New.this, lock_data);
                                        LockerShared.setDefaultLockGuest(GuestUserLoginForm1_New.this, "pattern");
                                        enableDefaultPassword();
                                        LockerShared.setIsLoginedGuest(GuestUserLoginForm1_New.this, true);
                                        GuestUserLoginForm1_New.this.finish();
                                    }

                                    @Override
                                    public void onNo() {
                                        GuestUserLoginForm1_New.this.finish();
                                    }
                                });
                                dialog.show();
                                return;
                            }

                        } else {
                            // On a mismatch, onClickKeyCancel also clears lock_pattern_prev, so
                            // the user starts again from the first entry.
                            Toast.makeText(this, "Pattern not matched", Toast.LENGTH_SHORT).show();
                            if (mPatternView != null) {
                                mPatternView.clearPattern();
                            }
                            onClickKeyCancel(null);
                            step2_blue.setImageResource(R.drawable.step2_yellow);
                            return;
                        }
                    }
                }
            } else {
                // Reached when no pattern has been drawn yet, or the pattern view is missing.
                Toast.makeText(this, getResources().getString(R.string.create_unlock_pattern), Toast.LENGTH_SHORT).show();
                step2_blue.setImageResource(R.drawable.step2_blue);
                return;
            }

        } else {
            // PIN mode: an empty field and a field of one to three digits each get their own toast
            // and return before any comparison.
            if (pin_data != null && pin_data.length() > 0) {

                if (pin_data != null && pin_data.length() > 3) {

                    System.out.println("GuestUserLoginForm1_New.onClickKeyNext check password type main 1 pin outer");
                    // The PIN is compared case-insensitively after trimming against the value
                    // stored under sl_saved_pin; if they are equal, the password_same dialog is
                    // shown, whose Yes resets the entry.
                    if (LockerShared.getString(GuestUserLoginForm1_New.this,
                            "sl_saved_pin").equalsIgnoreCase(pin_data.getText().toString().trim())) {
                        step2_blue.setImageResource(R.drawable.step2_blue);
                        System.out.println("GuestUserLoginForm1_New.onClickKeyNext check password type main 1 pin outer outer dd ee");
                        dialog = new GuestDisableDialog(GuestUserLoginForm1_New.this, "password_same", new GuestDisableDialog.SetOnDialogListner() {

                            @Override
                            public void onYes() {
                                onClickKeyCancel(null);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNo() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        return;
                    } else {
                        System.out.println("GuestUserLoginForm1_New.onClickKeyNext check password type main 1 pin outer outer dd");
                        // pin

                        if (pin_prev == null || pin_prev.equals("")) {
                            // First PIN: store it, empty the field and dots, and prompt for
                            // confirmation; next is deselected because the field is now empty.
                            pin_prev = pin_data.getText().toString();
                            pin_data.setText("");
                            pin_data.setHint("Confirm pin");
                            toogle_pattern.setText("");

                            pin_data.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mm_app_text_1));
                            btn_next.setSelected(false);

                            step2_blue.setImageResource(R.drawable.step2_yellow);

                            try {
                                ll_pswd_enter.removeAllViews();
                            } catch (Exception e) {

                            }
                            pin_data.setVisibility(View.VISIBLE);
                            return;
                        } else if (pin_prev != null && !pin_prev.equals(pin_data.getText().toString())) {
                            // A different second PIN resets both entries through onClickKeyCancel,
                            // and the step image is then set to yellow.
                            Toast.makeText(this, "Pin not matched", Toast.LENGTH_SHORT).show();
                            onClickKeyCancel(null);
                            step2_blue.setImageResource(R.drawable.step2_yellow);
                            return;
                        } else {
                            System.out.println("Hello V2UserLoginForm1.onClickKeyNext() fffff" + LockerShared.getIsLoginedGuest(GuestUserLoginForm1_New.this));

                            // Matching confirmation: a logged-in guest gets the password_changed
                            // dialog, which saves the PIN from pin_data; otherwise control falls
                            // through to the security layout.
                            if (LockerShared.getIsLoginedGuest(GuestUserLoginForm1_New.this)) {
                                GuestDisableDialog dialog = new GuestDisableDialog(GuestUserLoginForm1_New.this, "password_changed", new GuestDisableDialog.SetOnDialogListner() {

                                    @Override
                                    public void onYes() {
                                        LockerShared.setDefaultLockGuest(GuestUserLoginForm1_New.this, "pin");
                                        LockerShared.setPrimaryPINGuest(GuestUserLoginForm1_New.this, pin_data.getText().toString());
                                        enableDefaultPassword();
                                        LockerShared.setIsLoginedGuest(GuestUserLoginForm1_New.this, true);
                                        GuestUserLoginForm1_New.this.finish();
                                    }

                                    @Override
                                    public void onNo() {
                                        GuestUserLoginForm1_New.this.finish();
                                    }
                                });
                                dialog.show();
                                return;
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.enter_pin_promptwrong), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.enter_pin_prompt), Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // Only reached after a confirmed new value with no guest login; it hides the entry views
        // and toggle and marks the third step.
        main_layout.setBackgroundColor(getResources().getColor(R.color.theme_color1));

        security_layout.setVisibility(View.VISIBLE);
        pattern_view.setVisibility(View.GONE);
        pin_view.setVisibility(View.GONE);
        pass_ll.setVisibility(View.GONE);
        password_type.setVisibility(View.GONE);
        step3_blue.setImageResource(R.drawable.step3_yellow);
    }

    public void enableDefaultPassword() {
    }

    /**
     * Deletes the last digit and its dot, re-evaluates the next selection with the four-digit
     * rule, and clears all dots once the field is empty so stray dots cannot remain.
     */
    public void onClickKeyBack(View v) {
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
        }
        if (pin_data.length() > 3) {
            btn_next.setSelected(true);
        } else {
            btn_next.setSelected(false);
        }

        // Guards against dots left behind when an earlier removeViewAt failed silently.
        if (pin_data.length() <= 0) {
            pin_data.setVisibility(View.VISIBLE);
            try {
                ll_pswd_enter.removeAllViews();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Registers this activity as the pattern listener; onPatternDetected depends on this
     * registration.
     */
    private void init() {

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mPatternView = (PatternView) findViewById(R.id.pl_pattern);
        mPatternView.setOnPatternListener(this);

    }

    /**
     * When MainMenu.ask_password2 is set, it opens CalculatorActivity if the private mask is
     * enabled with a stored password other than NA or empty, and V2_Password_Page_New otherwise.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {
            Intent next;
            DataHandler handler = new DataHandler(this);
            if (handler.getPrivateMAskEnable(this) && !handler.getPrivateMAskPass(this).equalsIgnoreCase("NA") && !handler.getPrivateMAskPass(this).equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                next = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                next = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }

            startActivity(next);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so returning to this screen can push a password screen
        // on top of it.
        checkPasswordPage();
        MainMenu.setTrue("applock : onresume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The mkdirs result is not checked, so a folder that cannot be created goes unnoticed.
     */
    private void createFolder(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public void createFileAndFolder() {
        // The four folders are only created when Utility reports more than 5 of available external
        // memory.
        if (Utility.getAvailableExternalMemorySize() > 5) {
            createFolder(DataHandler.passfolderpath);
            createFolder(DataHandler.passfolder_primary);
            createFolder(DataHandler.passfolder_secondary);
            createFolder(DataHandler.passfolder_other);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Button1) {
            onClickKeyButton1(v);
        } else if (id == R.id.Button2) {
            onClickKeyButton2(v);
        } else if (id == R.id.Button3) {
            onClickKeyButton3(v);
        } else if (id == R.id.Button4) {
            onClickKeyButton4(v);
        } else if (id == R.id.Button5) {
            onClickKeyButton5(v);
        } else if (id == R.id.Button6) {
            onClickKeyButton6(v);
        } else if (id == R.id.Button7) {
            onClickKeyButton7(v);
        } else if (id == R.id.Button8) {
            onClickKeyButton8(v);
        } else if (id == R.id.Button9) {
            onClickKeyButton9(v);
        } else if (id == R.id.Button0) {
            onClickKeyButton0(v);
        } else if (id == R.id.btn_cancel) {
            onClickKeyCancel(v);
        } else if (id == R.id.btn_next) {
            onClickKeyNext(v);
        }
    }

    /**
     * Switches between PIN and pattern mode during setup, and afterwards turns a user toggle into
     * a confirmation dialog while keeping the toggle's previous state.
     */
    CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (is_First) {
                if (isChecked) {
                    // The view swap is posted to the handler, so it happens after this listener
                    // returns, while the label, the next button and the dot row change
                    // immediately.
                    handler.sendEmptyMessage(0);
                    toogle_pattern.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));
                    btn_next.setVisibility(View.GONE);
                    toogle_pattern.setText("PATTERN");
                    try {
                        ll_pswd_enter.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(1);
                    toogle_pattern.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));
                    pin_data.setHint("Pin");
                    ll_pswd_enter.setVisibility(View.VISIBLE);
                }
                // Trace of the hint: when unchecked it becomes Pin, then empty, then
                // onClickKeyCancel sets Pin again; when checked it ends empty.
                v2_pwd_pat_text.setText("");
                pin_data.setHint("");

                step2_blue.setImageResource(R.drawable.step2_blue);
                // By the time cancel runs, the toggle already reflects the new state, so it resets
                // the newly selected mode.
                onClickKeyCancel(null);
            } else {
                // After setup, a toggle change only asks for confirmation; Yes clears the
                // guest-login flag, and neither answer keeps the new toggle state.
                dialog1 = new GuestDisableDialog(GuestUserLoginForm1_New.this, "change_passwithscreeen", new GuestDisableDialog.SetOnDialogListner() {

                        @Override
                        public void onYes() {
                            LockerShared.setIsLoginedGuest(GuestUserLoginForm1_New.this, false);
                            dialog1.dismiss();
                        }

                        @Override
                        public void onNo() {

                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                    // revert the toggle without calling this listener again
                    password_type.setOnCheckedChangeListener(null);
                    // The listener is detached, the toggle set back to the opposite of isChecked,
                    // and then the listener reattached, so the revert does not open a second
                    // dialog.
                    password_type.setChecked(isChecked?false:true);
                    password_type.setOnCheckedChangeListener(this);
            }

        }
    };

    /**
     * Created as a field, so it posts to the main looper; message 0 shows the pattern view and
     * message 1 shows the PIN view.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pattern_view.setVisibility(View.VISIBLE);
                    pin_view.setVisibility(View.GONE);
                    if (mPatternView != null) {
                        mPatternView.clearPattern();
                    } else {
                        // Without a pattern view, next is deselected instead of clearing a
                        // drawing.
                        btn_next.setSelected(false);
                    }
                    break;
                case 1:
                    pattern_view.setVisibility(View.GONE);
                    pin_view.setVisibility(View.VISIBLE);
                    // On returning to PIN mode, the next selection is restored from any digits
                    // already typed, using the four-digit threshold.
                    if (pin_data.length() > 3) {
                        btn_next.setSelected(true);
                    } else {
                        btn_next.setSelected(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the final ok dialog after 150 ms; Yes saves the guest app list, then the pattern or
     * PIN according to the toggle, then the guest flags, and only then launches
     * WindowStarterGuest.
     */
    public void openwindowGuest(View view) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    final GuestDisableDialog dialog = new GuestDisableDialog(GuestUserLoginForm1_New.this, "ok", new GuestDisableDialog.SetOnDialogListner() {

                        @SuppressLint("NewApi")
                        @Override
                        public void onYes() {

                            BrowserGuestPrefrence singlton = BrowserGuestPrefrence.getInstance(GuestUserLoginForm1_New.this);
                            // Stores the apps currently held in GuestAppSelect.selected before the
                            // lock itself is saved.
                            singlton
                                    .insertGuestApps(GuestAppSelect.selected);

                            // The saved value is whatever lock_data or pin_data holds at that
                            // moment, so it relies on the confirmation flow having left the
                            // confirmed entry in place.
                            if (password_type.isChecked()) {
                                System.out.println("GuestUserLoginForm1_New.onYes pattern");
                                LockerShared.setPrimaryPatternGuest(GuestUserLoginForm1_New.this, lock_data);
                                LockerShared.setDefaultLockGuest(GuestUserLoginForm1_New.this, "pattern");
                                enableDefaultPassword();
                                LockerShared.setIsLoginedGuest(GuestUserLoginForm1_New.this, true);

                            } else {
                                System.out.println("GuestUserLoginForm1_New.onYes pin");
                                LockerShared.setDefaultLockGuest(GuestUserLoginForm1_New.this, "pin");
                                LockerShared.setPrimaryPINGuest(GuestUserLoginForm1_New.this, pin_data.getText().toString());
                                enableDefaultPassword();
                                LockerShared.setIsLoginedGuest(GuestUserLoginForm1_New.this, true);
                            }

                            // Both save branches mark the guest as logged in; this separate flag
                            // is set in either case.
                            LockerShared.setUserGuest(GuestUserLoginForm1_New.this, true);

                            Intent intent = new Intent(GuestUserLoginForm1_New.this, WindowStarterGuest.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                            startActivity(intent);

                            try {
                                // finishAffinity exists from API 16, so older devices skip it and
                                // go straight to process exit.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    GuestUserLoginForm1_New.this.finishAffinity();
                                }


                            } catch (Exception e) {
                                Utility.printDevMode(e);
                            }
                            // Ends the whole process right after starting the next activity, so no
                            // code after this point in the app runs.
                            System.exit(0);


                        }

                        @Override
                        public void onNo() {
                        }


                    });
                    dialog.show();


                } catch (Exception e) {
                    Utility.printDevMode(e);
                    System.out.println("GuestUserLoginForm1_New.ru n " + e);
                }
            }
        };
        // Both openwindow methods delay their work by 150 ms through a new handler on the calling
        // thread.
        new Handler().postDelayed(runnable, 150);
    }


    public void openwindowGuestPreview(View view) {
        System.out.println("GuestUserLoginForm1_New.openwindowGuestPreview check ");
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {

                    // Hands the selected guest apps to the GuestWindowManager singleton with true
                    // as the second argument; failures are only logged.
                    GuestWindowManager.getInstance(GuestUserLoginForm1_New.this).onCreate(GuestAppSelect.selected, true);

                } catch (Exception e) {
                    Utility.printDevMode(e);
                    System.out.println("GuestUserLoginForm1_New.ru n " + e);
                }
            }
        };
        new Handler().postDelayed(runnable, 150);
    }

    @Override
    public void finish() {
        // Closing the activity through finish, back or a dialog sets the MainMenu flag to false,
        // while onResume and onStop set it to true.
        super.finish();
        MainMenu.setFalse("applock : onbackpressed");
    }

    @Override
    protected void onStop() {
        super.onStop();
        MainMenu.setTrue("applock : onresume");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainMenu.setFalse("applock : onbackpressed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls WindowAdController.getAdType with the application context as this activity is
        // destroyed.
        WindowAdController.getAdType(getApplicationContext());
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

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {

        lock_data = "";
        // Replaces any earlier pattern; the empty assignment just above it has no lasting effect.
        lock_data = mPatternView.setLockDataFormet(pattern);
        System.out.println("Locked data length = " + lock_data.length());

        btn_next.setSelected(false);
        // Patterns whose formatted string is shorter than four characters are rejected with a
        // toast, and next stays deselected.
        if (lock_data.length() < 4) {
            Toast.makeText(this, "Minimum 4 dots required to set pattern.", Toast.LENGTH_SHORT).show();
        } else
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 500 ms, next is selected and onClickKeyNext is called directly, so
                    // pattern entry advances without a tap, since the next button is hidden in
                    // pattern mode.
                    btn_next.setSelected(true);
                    onClickKeyNext(btn_next);
                }
            }, 500);

    }
}
