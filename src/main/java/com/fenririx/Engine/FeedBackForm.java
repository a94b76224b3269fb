/*
 * Collects an email address and feedback text, checks them and posts them on a background thread,
 * showing the outcome in a dialog. Submit first compares the text with fixed codes: one opens a
 * password dialog checked against a testing URL, two switch an ads-testing flag and close the
 * screen, and a few are ignored. Both network paths show a progress dialog, call NetHandler on a
 * new thread and send a Message to handler, which dismisses that dialog and reacts by the bundle's
 * "Response" key. validate() fills the static EMail and Desc that submitFeedBack() sends, and
 * finishActivity makes showPrompt's OK button close the screen.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class FeedBackForm extends Activity {


    StringBuilder feedbackMode;
    EditText feedBackeditText,emaiEditText;
    Button submitButton;
    Button cancelButton;
    ProgressDialog progressDialog;
    private Dialog dialog;
    /**
     * Subject sent with every feedback post; it is set once in onCreate from the suggest_feature
     * string.
     */
    String Sub;
    RelativeLayout MainLayout,optionLayout,feedbackModeLayout;
    RadioGroup options_list;
    Button Suggestion,Enquiry,Report;
    Engine_SharedPreference engine_SharedPreference;
    /**
     * Used from the worker threads in submitFeedBack and checkPassword, so it must be created here
     * before either button can fire.
     */
    NetHandler netHandler ;
    private EngineConfigSharedData engineConfigSharedData;

    ImageButton CloseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.engine_newfeedback);
        engine_SharedPreference = new Engine_SharedPreference(getApplicationContext());
        Sub = getResources().getString(R.string.suggest_feature);
        CloseButton = (ImageButton) findViewById(R.id.CloseButton);

        // Logging goes to standard output only when AppConstants.IS_SHOW_LOG is set;
        // getVersionNumber reports the OS release, not the app version.
        if(AppConstants.IS_SHOW_LOG){
            System.out.println("Version no: "+getVersionNumber());
        }

        netHandler = new NetHandler(this);
        engineConfigSharedData = new EngineConfigSharedData(this);


        feedbackMode = new StringBuilder();
        optionLayout = (RelativeLayout) findViewById(R.id.OptionLayout);
        optionLayout.setVisibility(View.GONE);

        feedBackeditText = (EditText) findViewById(R.id.EditText_feedback_text);
        emaiEditText =(EditText)findViewById(R.id.EditText_feedback_email);
        submitButton = (Button) findViewById(R.id.postBtn);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The typed text is compared exactly, with no trimming, so a code followed by a
                // space falls through to normal validation and is posted as feedback if the email
                // passes.
                if (feedBackeditText.getText().toString().equals("321")) {

                    showPasswordDialog();

                } else if (feedBackeditText.getText().toString().equals("*#01#*") ||
                        feedBackeditText.getText().toString().equals("*#52#*") || feedBackeditText.getText().toString().equals("*#02#*")) {

                    // Reserved codes: no action
                    return;
                } else if (feedBackeditText.getText().toString().equals("aa89##")) {
                    // Stores the ads-testing flag persistently and mirrors it in the static
                    // AppConstants.shouldShowAdsId so the running process sees it at once; the
                    // screen then closes without posting anything.
                    engine_SharedPreference.setAdsTesting(true);
                    AppConstants.shouldShowAdsId = true;
                    Toast.makeText(FeedBackForm.this, FeedBackForm.this.getResources().getString(R.string.Feature_Activated), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (feedBackeditText.getText().toString().equals("dd89##")) {
                    // Reverses the code above by clearing both the stored flag and the static
                    // copy.
                    engine_SharedPreference.setAdsTesting(false);
                    AppConstants.shouldShowAdsId = false;
                    Toast.makeText(FeedBackForm.this, FeedBackForm.this.getResources().getString(R.string.Feature_Deactivated), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (validate()) {

                    // Reached only when validate() passed, so EMail and Desc hold the values it
                    // just read.
                    submitFeedBack();

                }
            }
        });

        // The close button, the Cancel button, onClickCancel and Back all just finish the
        // activity.
        CloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        cancelButton = (Button) findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();

            }
        });
    }



    /**
     * Has the public View-taking signature that a layout's android:onClick attribute calls; it
     * only finishes.
     */
    public void onClickCancel(View v) {

        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for VservManager.REQUEST_CODE are handled: the form closes when no intent
        // came back or when its "showAt" extra equals "end" in any letter case, and any other
        // value keeps it open.
        if (requestCode == VservManager.REQUEST_CODE)
        {
            if (intent != null)
            {
                if (intent.hasExtra("showAt"))
                {
                    if (intent.getStringExtra("showAt").equalsIgnoreCase("end"))
                    {
                        super.finish();
                    }
                }
            }
            else
            {
                super.finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Set first so a handler message arriving after this point is dropped instead of touching
        // a dismissed dialog or a finished activity.
        activityDestroyed = true;
        // A progress dialog still showing while its activity is destroyed would leak its window,
        // so it is closed here when a request is still running.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    // Method for checking Vaild Email ID
    private boolean validateEmailID(String email) {
        // Scans the characters once and rejects strings shorter than 6, any listed symbol or
        // space, no '@' or more than one, and a '.' right after an '@'. The last '.' must also
        // fall after the last '@' and before the final character.
        boolean validEmail = false;

        // atFlag counts '@' signs, while atLocation and dotlocation keep the index of the last '@'
        // and last '.', with -1 meaning none has been seen.
        int atFlag=0,atLocation=-1,dotlocation=-1,dotFlag = 0;
        // To check email address field is less than 6 character or not
        if (email.length() < 6) {
            return  false;
        } else {
            for (int i = 0; i < email.length(); i++) {
                // Any one of these characters, a space included, fails the whole address at once.
                if (email.charAt(i) == ' ' || email.charAt(i) == '#'
                        || email.charAt(i) == '%' || email.charAt(i) == '^'
                        || email.charAt(i) == '&' || email.charAt(i) == '*'
                        || email.charAt(i) == '(' || email.charAt(i) == ')'
                        || email.charAt(i) == '+' || email.charAt(i) == '='
                        || email.charAt(i) == ']' || email.charAt(i) == '['
                        || email.charAt(i) == '}' || email.charAt(i) == '{'
                        || email.charAt(i) == '>' || email.charAt(i) == '<'
                        || email.charAt(i) == '/' || email.charAt(i) == '|') {

                    return  false;

                }
                if (email.charAt(i) == '@') {
                    atFlag++;
                    atLocation = i;
                }

                if (email.charAt(i) == '.') {
                    dotFlag = 1;
                    dotlocation = i;
                }
                // Checked after every character, so an address such as "a@.com" fails as soon as
                // the dot at index 2 follows the '@' at index 1.
                if (dotlocation == atLocation + 1) {
                    return false;
                }
            }
            // To check Email.id Domain name is vaild or not.

            System.out.println("@ positon"+atLocation);
            System.out.println("Dot positon"+dotlocation);
            if(atFlag == 1&&dotlocation>=atLocation&& dotlocation<=email.length()-2){
                return dotFlag == 1;
            }
            else
                return false;
        }


    }


    /**
     * Copies both fields into the static EMail and Desc, which getEmail and getDesc read later
     * from the worker thread. The email is checked first, so with both fields wrong only the email
     * prompt appears.
     */
    public boolean validate() {
        EMail = emaiEditText.getText().toString();
        Desc = feedBackeditText.getText().toString();


        if (!validateEmailID(EMail)) {

            showPrompt(getResources().getString(R.string.Please_enter_valid_email_id));

            return false;

        }
        // Any text of one character or more counts as feedback here, including text made only of
        // spaces.
        if (Desc != null && Desc.length() > 0) {

            return true;

        }
        else {

            showPrompt(getResources().getString(R.string.write_feedback));


            return false;

        }

    }



    /**
     * Sent as the country field with every post; it starts empty.
     */
    public static String countryName = "";

    /**
     * Returns the package's versionName, or an empty string if the package lookup throws.
     */
    private String getAppVersion() {
        String versnName = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int appversionCode = info.versionCode;
            versnName = info.versionName;
        } catch (Exception er) {
            er.printStackTrace();
        }

        return versnName;
    }


    Handler handler2 = new Handler()
    {
        public void handleMessage(Message msg)
        {
            progressDialog.dismiss();
            showPrompt("Response =" + msg.getData().getString("FeedbackResponse"));
        }
    };

    /**
     * Created on the activity's thread, so results posted from the worker thread in checkPassword
     * are handled on the UI thread. Messages arriving after onDestroy are ignored; otherwise the
     * "Response" key picks the branch, and the dialog is dismissed first.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            if (activityDestroyed) {
                return;
            }
            progressDialog.dismiss();
            String responseStr = msg.getData().getString("Response");
            // Both senders in this class, submitFeedBack and checkPassword, always put a
            // "Response" key into the bundle.
            if(responseStr.equals("Password"))
            {
                boolean response = msg.getData().getBoolean("PasswordResponse");
                // A correct password has no visible effect beyond the progress dialog closing;
                // only a wrong one is reported.
                if(!response)
                {
                    EngineUtility.showPrompt(FeedBackForm.this, "Wrong Password");
                }
            }
            else if(responseStr.equals("Feedback"))
            {
                boolean response = msg.getData().getBoolean("FeedbackResponse");

                if(response)
                {
                    // Set before the prompt so its OK button closes the form after a successful
                    // post; a failure leaves the form open for another try.
                    finishActivity = true;
                    showPrompt("Thanks for your valuable feedback");
                }
                else
                {
                    EngineUtility.showPrompt(FeedBackForm.this, "Unfortunately, your feedback is not submitted. Please try later");
                }
            }
            else if(responseStr.equals("Dialog"))
            {
                EngineUtility.showPrompt(FeedBackForm.this, "Email id is not valid");
            }


        }
    };
    /**
     * Read and reset by the OK button of showPrompt.
     */
    boolean finishActivity = false;
    private boolean activityDestroyed = false;



    /** Posts the validated feedback on a worker thread; handler's "Feedback" branch shows the answer. */
    public void submitFeedBack()
    {
        // Assigned before the thread starts, so handler always finds this dialog when the reply
        // arrives.
        progressDialog = ProgressDialog.show(FeedBackForm.this, getResources().getString(R.string.Processing), getResources().getString(R.string.Please_wait));
        // Read on the UI thread and captured as final for use in the worker.
        final String appName = getResources().getString(R.string.app_name);
        new Thread()
        {
            public void run()
            {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("Response", "Feedback");
                String response = netHandler.postFeedBackData(AppConstants.FEEDBACK_URL, getDesc(), Sub, appName,
                        getVersionNumber(), Build.MODEL, countryName, getEmail());
                // Success means the body is exactly "1"; a null from a network error or a non-2xx
                // reply, or any other body, counts as failure.
                bundle.putBoolean("FeedbackResponse", response != null && response.equals("1"));
                msg.setData(bundle);
                // handler was created on the UI thread, so handleMessage runs there and not on
                // this worker.
                handler.sendMessage(msg);
            }
        }.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes the form on every resume once UpdateDialog's exitApp or installUpdate flag is
        // set.
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds a new dialog from the layout on each call and keeps the latest one in the dialog
     * field. Touches outside it don't close it, so only the login or cancel button does.
     */
    public void showPasswordDialog()
    {
        LayoutInflater li = LayoutInflater.from(this);
        View v = li.inflate(R.layout.engine_passwordialog, null);
        dialog = new Dialog(this);

        dialog.setTitle(getResources().getString(R.string.enter_pass));
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);

        final EditText current_password = (EditText) v.findViewById(R.id.EditText_pass);

        Button login = (Button) v.findViewById(R.id.Button_login);
        login.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                if(AppConstants.IS_SHOW_LOG){
                    System.out.println("current_password entered, length = "+current_password.getText().toString().length());
                }
                // The request starts before this dialog is dismissed; its result appears through
                // handler when the worker replies.
                checkPassword(current_password.getText().toString());
                dialog.dismiss();
            }
        });

        Button cancel_login = (Button) v.findViewById(R.id.Button_cancel_login);
        cancel_login.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Only the OK button checks finishActivity, so the screen closes only when the user confirms a
     * prompt shown after a successful post.
     */
    public void showPrompt(String msg) {
        AlertDialog prompt = new AlertDialog.Builder(this).create();
        prompt.setTitle(getResources().getString(R.string.Note));
        prompt.setMessage(msg);
        prompt.setButton(getResources().getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int arg1) {
                dia.dismiss();
                // Cleared before finishing so the flag does not carry over to a later prompt.
                if (finishActivity) {
                    finishActivity = false;
                    finish();
                }
            }
        });
        prompt.show();
    }



    /**
     * Appends the password to the testing-password URL and sends it as a GET on a worker thread. A
     * body of exactly "1" marks the password as correct, and handler's "Password" branch reports
     * the answer.
     */
    public void checkPassword(final String password)
    {
        progressDialog = ProgressDialog.show(FeedBackForm.this, getResources().getString(R.string.Processing), getResources().getString(R.string.Please_wait));

        new Thread()
        {
            public void run()
            {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("Response", "Password");

                String response = netHandler.getDataFrmUrl(AppConstants.primaryTestingPasswordUrl+password);

                if(response != null && response.equals("1"))
                {
                    bundle.putBoolean("PasswordResponse", true);
                }
                else
                {
                    bundle.putBoolean("PasswordResponse", false);
                }

                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Called from the worker thread and passes the EMail value stored by validate() through
     * EngineUtility.removeWhiteSpace.
     */
    public String getEmail()
    {
        String email = EngineUtility.removeWhiteSpace(EMail);
        return email;
    }

    public String getDesc()
    {
        return EngineUtility.removeWhiteSpace(Desc);
    }

    /**
     * Static, so they are shared across instances and keep the last validated values after the
     * form closes.
     */
    public static String EMail;
    public static String Desc;
    public StringBuilder description_to_send;

    /**
     * Turns both fields and both buttons back on; disableViews switches off the same four views.
     */
    protected void enableViews()
    {
        emaiEditText.setEnabled(true);
        feedBackeditText.setEnabled(true);
        submitButton.setEnabled(true);
        cancelButton.setEnabled(true);
    }

    protected void disableViews()
    {
        emaiEditText.setEnabled(false);
        feedBackeditText.setEnabled(false);
        submitButton.setEnabled(false);
        cancelButton.setEnabled(false);
    }

    /**
     * Reports the OS release, not the app; on a device running Android 10 it returns "Android 10",
     * which is sent as the "os" field.
     */
    protected String getVersionNumber()
    {
        String versionNo = Build.VERSION.RELEASE;
        return("Android "+versionNo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes here, and the event is still passed to super afterward.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }
}
