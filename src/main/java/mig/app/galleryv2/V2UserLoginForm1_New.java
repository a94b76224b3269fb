/*
 * Runs first-time unlock setup: the user picks a PIN on an on-screen keypad, or a pattern on the
 * inner 3x3 grid view, enters it twice to confirm, and then fills in a security question, answer
 * and email. Submitting goes through RestApiController, and the integer type given to each
 * controller comes back to onResponseObtained or onErrorObtained, which chain the next call. Type
 * 25 (basic setup) leads to 26 (create credentials), and 26 "already exists" or certain 25 errors
 * lead to 28 (update credentials). Every other reply stores the PIN and lock choice in DataHandler
 * and LockerShared, starts MainMenu as a fresh task and finishes. The keypad, backspace and cancel
 * handlers share pin_data, the dot row ll_pswd_enter and pin_prev, and the pattern view shares its
 * lock_data and lock_pattern_prev with onClickKeyNext.
 */
package mig.app.galleryv2;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import mig.app.gallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mig.Utility.CustomSpinner;
import mig.Utility.NothingSelectedSpinnerAdapter;
import mig.Utility.PermissionUtils;
import mig.Utility.RippleView;
import mig.Utility.Utility;
import mig.app.forgetpassword.bean.Update_password_request;
import mig.app.gallery.Lockservice;
import mig.app.screenLock.LockerShared;
import mig.applock.smart.StoreList;
import mig.guestzone.GuestDisableDialog;
import mig.passwordwindow.WindowAdController;
import mig.socket.Response;
import mig.socket.RestApiController;
import mig.socket.rest.outgoing.BasicSetupRequest;
import mig.socket.rest.outgoing.CreatePasswordRequest;
import mig.socket.rest.outgoing.SubmitAnswer;

/**
 * Implements Response so that network replies come back here, told apart only by the type number
 * passed to each RestApiController; any new request type must be added to both callbacks.
 */
public class V2UserLoginForm1_New extends Activity implements View.OnClickListener,Response {
	/**
	 * pin_data holds the typed PIN digits; its length is kept equal to the number of dot views in
	 * ll_pswd_enter, and it is read again by the network callbacks as the PIN to save.
	 */
	private EditText pin_data,answer;
	private ToggleButton password_type;
	private LinearLayout ll_pswd_enter,security_layout,btn_next_main,icon_weight,pass_ll;
	private TextView toogle_pin,toogle_pattern,question;
	private View pin_view,pattern_view;
	private Button save_button_;
	private RippleView save_button;
	private FrameLayout pass_pwd_pattern_area;
	private ImageView btn_next,main_dropsideimage,step2_blue,step3_blue;
	MyPatternView myPatternView;
	private Drawable  drawable_white;
	private Vibrator vibrator;
	private TextView v2_pwd_pat_text;
	private EditText email_user;
	private CustomSpinner question_spinner;
	private int counterq=0;
	/**
	 * pin_prev holds the first PIN entry until it is confirmed; null or empty means the user is
	 * still on the first entry. from_ is the "from" intent extra, and "main_menu" skips the PIN
	 * steps and reuses the stored primary PIN.
	 */
	private String pin_prev,from_;
	private DataHandler dataHandler;
	GuestDisableDialog dialog;
	/**
	 * Question texts from resources, wrapped by the spinner adapter in onCreate; the selected
	 * position is also sent as the question id and saved locally.
	 */
	String[] questionQ;
	boolean is_select;
	private ProgressBar ivLoader;

	/**
	 * Both lists are filled by double-brace initialisers that add nothing, so as shown they are
	 * empty; enableDefaultPassword joins them and serialises the result through StoreList.
	 */
	private static final List<String> FIXED_SYSTEM_APP = new ArrayList<String>(){
		{
		}
	};
	private static final List<String> FIXED_DOWNLODED_APP = new ArrayList<String>() {{
	}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 234 delivers a chosen account; only the "authAccount" extra is used, to
		// prefill the email field.
		if (requestCode ==234) {
			if (resultCode == RESULT_OK) {
				System.out.println(data.getStringExtra("accountType"));
				System.out.println(data.getStringExtra("authAccount"));
				email_user.setText(data.getStringExtra("authAccount"));
			}
		}
	}
	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>1");
		// Code 111 matches the GET_ACCOUNTS request made in onCreate and in onRetry below. Each
		// denied entry opens a dialog: giving up finishes the activity, and retrying asks again
		// with the same code, so this method runs again until the permission is granted or the
		// user quits.
		if (requestCode ==111) {
			for(int i=0;i<permissions.length;i++){
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>2");
				} else {
					PermissionUtils.onCreateDialog(V2UserLoginForm1_New.this, "READ PHONE STATE", "This permission is required to register your device on our server.", new PermissionUtils.Permissioncallback() {
						@Override
						public void onFailure() {
							System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>3");
							finish();
						}

						@Override
						public void onRetry() {
							System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>4");
							ActivityCompat.requestPermissions(V2UserLoginForm1_New.this, new String[]{Manifest.permission.GET_ACCOUNTS},111);
						}
					});
				}
			}
		}
	}
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (MainMenu.SHOW_fULL_SCREEN_aPP) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.v2_userlogin1_new);
		Utility.setstatusBarColor(getResources().getColor(R.color.theme_color),this);
		// The permission is requested on every create, before the views are bound, so its result
		// can arrive while the rest of setup is running.
		ActivityCompat.requestPermissions(V2UserLoginForm1_New.this, new String[]{Manifest.permission.GET_ACCOUNTS},111);

		from_=getIntent().getStringExtra("from");
		 ivLoader = (ProgressBar) findViewById(R.id.ivLoader);
		questionQ=getResources().getStringArray(R.array.sequrity_question);
		dataHandler = new DataHandler(getApplicationContext());
		// Creates the storage folders, only when Utility reports enough external memory; init then
		// fetches the vibrator used by the pattern view.
		createFileAndFolder();
		init();
		DataHandler.setThemeColor(this, "#478ac9");
		System.out.println("PassWordPage_call.iniButtonStyle check color lock theme");
		DataHandler.setThemeColorFORBG(this, "#66FFFFFF");
		btn_next_main=(LinearLayout)findViewById(R.id.btn_next_main);
		password_type=(ToggleButton)findViewById(R.id.password_type);
		password_type.setOnCheckedChangeListener(changeListener);
		pass_ll=(LinearLayout)findViewById(R.id.pass_ll);
		pin_view=findViewById(R.id.pin_ll);
		pattern_view=findViewById(R.id.pattern_ll);
		pass_pwd_pattern_area = (FrameLayout) pattern_view.findViewById(R.id.pass_pwd_pattern_area);
		pin_data=(EditText)findViewById(R.id.v2_pwd_pin_data);
		step2_blue=(ImageView)findViewById(R.id.step2_blue);
		step3_blue=(ImageView)findViewById(R.id.step3_blue);

		security_layout=(LinearLayout)findViewById(R.id.security_layout);
		save_button=(RippleView)findViewById(R.id.save_button);
		save_button_=(Button)findViewById(R.id.save_button_);
		question_spinner = (CustomSpinner) findViewById(R.id.question_spinner);
		main_dropsideimage =(ImageView)findViewById(R.id.main_dropsideimage);
		icon_weight=(LinearLayout)findViewById(R.id.icon_weight);
		final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.applock_simple_spinner_dropdown_item, questionQ);
		dataAdapter.setDropDownViewResource(R.layout._simple_spinner_dropdown_item_15);
		// This inflated TextView is the prompt row shown by NothingSelectedSpinnerAdapter while no
		// question is chosen; the checks below treat only a position above 0 as a real selection.
		TextView textView=(TextView)LayoutInflater.from(this).inflate(R.layout.applock_simple_spinner_dropdown_item,null);
		textView.setText(getResources().getString(R.string.sequarity_q));

		question_spinner.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter, textView,this));
		question_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 3 switches the answer field to number input and every other position to
				// text. The answer stays disabled until a position above 0 is picked, and nothing
				// here disables it again.
				if(position==3){
					answer.setInputType(InputType.TYPE_CLASS_NUMBER);
				}else{
					answer.setInputType(InputType.TYPE_CLASS_TEXT);
				}
				if(position>0){
					answer.setEnabled(true);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				System.out.println("V2UserLoginForm1_New.onNothingSelected on nothing select ");
				main_dropsideimage.setRotation(180);
			}
		});

		// Turns the arrow beside the spinner: 0 degrees while the list is open and 180 once it
		// closes or nothing is selected.
		question_spinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
			@Override
			public void onSpinnerOpened() {
				System.out.println("V2UserLoginForm1_New.onClick check main ssssss outer open");
				main_dropsideimage.setRotation(0);
			}

			@Override
			public void onSpinnerClosed() {
				System.out.println("V2UserLoginForm1_New.onClick check main ssssss outer close");
				main_dropsideimage.setRotation(180);
			}
		});

		// Every dot added to ll_pswd_enter gets this same drawable as its background.
		drawable_white = getResources().getDrawable(R.drawable.pin_circle_blue_new);
		ll_pswd_enter = (LinearLayout)findViewById(R.id.ll_pswd_enter);
		try {
			// Empties the dot row so its child count starts at zero, matching the empty pin_data;
			// onClickKeyButton inserts each new dot at index length minus one and relies on this.
			ll_pswd_enter.removeAllViews();
		}catch (Exception e){
			Utility.printDevMode(e);
		}
		toogle_pattern=(TextView)findViewById(R.id.toogle_pattern);
		btn_next=(ImageView)findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);

		v2_pwd_pat_text=(TextView)findViewById(R.id.v2_pwd_pat_text);
		answer=(EditText)findViewById(R.id.answer);
		email_user=(EditText)findViewById(R.id.email_user);
		answer.setEnabled(false);
		answer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("V2UserLoginForm1_New.onClick ddddddddddddd");
			}
		});
		save_button.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {

				System.out.println("V2UserLoginForm1_New.onComplete check value count main " + question_spinner.getSelectedItemPosition());

				// Submission needs a real question, an answer and an email. When one is missing
				// the toasts are checked in this order: question, then email, then answer. The
				// loader shown here is hidden again only in the branches that finish the activity.
				if (question_spinner.getSelectedItemPosition() > 0 && Utility.isValid(answer.getText().toString()) && Utility.isValid(email_user.getText().toString())) {
					ivLoader.setVisibility(View.VISIBLE);
					// On the main_menu path the keypad step was skipped, so pin_data is filled
					// with the stored primary PIN. The finishing branches save pin_data back as
					// the primary PIN, so the stored PIN stays the same.
					if(Utility.isValid(from_) && from_.equalsIgnoreCase("main_menu")){
						pin_data.setText(dataHandler.getPrimaryPIN(V2UserLoginForm1_New.this));
					}
					// Type 25 starts the chain: its reply reaches onResponseObtained, which sends
					// the type 26 request, and some type 25 errors lead to type 28 instead.
					RestApiController restApiController=new RestApiController(V2UserLoginForm1_New.this,V2UserLoginForm1_New.this,25,false);
					BasicSetupRequest createPassword=new BasicSetupRequest(V2UserLoginForm1_New.this,email_user.getText().toString());
					restApiController.getCreatePassword(createPassword);
				}else if(question_spinner.getSelectedItemPosition() <= 0) {
					Toast.makeText(V2UserLoginForm1_New.this, "Please select question first", Toast.LENGTH_SHORT).show();
				}else if(!Utility.isValid(email_user.getText().toString())){
					Toast.makeText(V2UserLoginForm1_New.this, "Please enter email id", Toast.LENGTH_SHORT).show();
				}else if(!Utility.isValid(answer.getText().toString())){
					Toast.makeText(V2UserLoginForm1_New.this, "Please enter answer", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The ten digit keys and cancel share this activity's onClick dispatcher; btn_next was
		// wired to it above.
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

		// btn_next_main works as a backspace: it drops the last digit and the dot at that same
		// index, and the next button is deselected once fewer than four digits remain. Example:
		// "12345" becomes "1234" and dot index 4 is removed.
		btn_next_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pin_data.length() > 0) {
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(pin_data.getText().toString());
					if (stringBuffer.length() > 0) {
						stringBuffer.deleteCharAt(stringBuffer.length() - 1);
						pin_data.setText(stringBuffer);
						try {
							ll_pswd_enter.removeViewAt(stringBuffer.length());
						}catch (Exception e){}
					}
					if (stringBuffer.length() < 4) {
						btn_next.setSelected(false);
					}
				}
			}
		});

		// Must run after every view above is bound, because directSubmit changes their layout
		// weights and visibility.
		if(Utility.isValid(from_) && from_.equalsIgnoreCase("main_menu")){
			directSubmit();
		}
	}
	@Override
	public void onResponseObtained(Object response, int type, boolean isDataFromCache) {
		System.out.println("V2UserLoginForm1_New.onResponseObtained check value call main "+type);
		// The basic setup succeeded, so credentials are created next as type 26. The pattern is
		// lock_data, or "" when no pattern view exists, and the single SubmitAnswer carries the
		// raw spinner position as its question id.
		if(type==25){
			System.out.println("V2UserLoginForm1_New.onResponseObtained check value call main ff"+type);
			final RestApiController restApiController=new RestApiController(V2UserLoginForm1_New.this,V2UserLoginForm1_New.this,26);
			CreatePasswordRequest createPassword=new CreatePasswordRequest(V2UserLoginForm1_New.this);
			createPassword.email=email_user.getText().toString();
			createPassword.pattern=myPatternView!=null?myPatternView.lock_data:"";
			createPassword.pin=pin_data.getText().toString();
			createPassword.submit_answer=new ArrayList<SubmitAnswer>();
			SubmitAnswer submit_answer=new SubmitAnswer();
			submit_answer.security_answer=answer.getText().toString();
			submit_answer.security_question=question_spinner.getSelectedItem().toString();
			submit_answer.security_question_id=question_spinner.getSelectedItemPosition();
			createPassword.submit_answer.add(submit_answer);
			restApiController.getCreatePassword(createPassword);
		}else if(type==26 || type==28) {
			System.out.println("V2UserLoginForm1_New.onResponseObtained check value call main sssssssss " + response+"\t\t"+response.toString().contains("credential already exists"));

			// A type 26 reply whose text contains "credential already exists" turns into an update
			// request, type 28, with the same fields. Any other type 26 reply, and every type 28
			// reply, goes to the success branch below.
			if(type==26 && response.toString().contains("credential already exists")){
				Update_password_request createPassword=new Update_password_request(V2UserLoginForm1_New.this);
				createPassword.email=email_user.getText().toString();
				createPassword.pattern=myPatternView!=null?myPatternView.lock_data:"";
				createPassword.pin=pin_data.getText().toString();
				createPassword.submit_answer=new ArrayList<SubmitAnswer>();
				SubmitAnswer submit_answer=new SubmitAnswer();
				submit_answer.security_answer=answer.getText().toString();
				submit_answer.security_question=question_spinner.getSelectedItem().toString();
				submit_answer.security_question_id=question_spinner.getSelectedItemPosition();
				createPassword.submit_answer.add(submit_answer);
				RestApiController megoBaseRestApiController=new RestApiController(V2UserLoginForm1_New.this,V2UserLoginForm1_New.this,28,true);
				megoBaseRestApiController.makemebasedRequest(createPassword);
			}else {
				System.out.println("V2UserLoginForm1_New.onResponseObtained check value call main qq" + type);
				// Success is recorded and the PIN becomes the default lock. enableDefaultPassword
				// must run before setIsLogined(true), because it starts the lock service only
				// while the user is not yet marked as logged in.
				DataHandler.setSuccessLogin(this, true);
				dataHandler.setDefaultLock(V2UserLoginForm1_New.this, "pin");
				dataHandler.setPrimaryPIN(V2UserLoginForm1_New.this, pin_data.getText().toString());
				enableDefaultPassword();
				dataHandler.setIsLogined(this, true);
				dataHandler.setEmailLogined(this, email_user.getText().toString());
				dataHandler.setSavedQuestion(V2UserLoginForm1_New.this, question_spinner.getSelectedItemPosition());

				LockerShared.setWhichPswd(V2UserLoginForm1_New.this, "pin");
				LockerShared.setCheck(this, false, "sl_show_screen_lock", "LockSettingActivity");
				LockerShared.setString(V2UserLoginForm1_New.this, pin_data.getText().toString(), "sl_saved_pin", "locksetting savedata1");
				System.out.println("V2UserLoginForm1_New.onResponseObtained check response obtain 11 success "+email_user.getText().toString());


				Intent openResultActivity = new Intent(this, MainMenu.class);
				// NEW_TASK with CLEAR_TASK makes MainMenu the root of a fresh task, so Back cannot
				// return to this form.
				openResultActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(openResultActivity);
				DataHandler.setFirstTimeLaunch(V2UserLoginForm1_New.this, true);

				/* saving pin */
				LockerShared.setString(V2UserLoginForm1_New.this, dataHandler.getPrimaryPIN(this), "sl_saved_pin", "locksetting savedata1");
				System.out.println("<<<< value 11");
				LockerShared.setWhichPswd(V2UserLoginForm1_New.this, "pin");
				LockerShared.setCheck(this, false, "sl_show_screen_lock", "privacy_policy");
				ivLoader.setVisibility(View.GONE);
				finish();
			}
		}
	}
	@Override
	public void onErrorObtained(String error, int type) {
		if(error!=null) {
			System.out.println("V2UserLoginForm1_New.onResponseObtained check value call main yy " + type+"\t\t"+error+"\t\t"+error.contains("Email id is already used"));
		}else {
			System.out.println("V2UserLoginForm1_New.onResponseObtained check value call main yy " + type);
		}
		// A type 25 error saying the email is already used, or that it was updated, is retried as
		// a type 28 update with the same fields. This branch is the only error path that does not
		// finish the activity, so the loader stays visible.
		if(type==25 && error!=null&&(error.contains("Email id is already used") || error.contains("updated successfully"))){
			System.out.println("V2UserLoginForm1_New.onResponseObtained check value call main ee"+type);
			Update_password_request createPassword=new Update_password_request(V2UserLoginForm1_New.this);
			createPassword.email=email_user.getText().toString();
			createPassword.pattern=myPatternView!=null?myPatternView.lock_data:"";
			createPassword.pin=pin_data.getText().toString();
			createPassword.submit_answer=new ArrayList<SubmitAnswer>();
			SubmitAnswer submit_answer=new SubmitAnswer();
			submit_answer.security_answer=answer.getText().toString();
			submit_answer.security_question=question_spinner.getSelectedItem().toString();
			submit_answer.security_question_id=question_spinner.getSelectedItemPosition();
			createPassword.submit_answer.add(submit_answer);
			RestApiController megoBaseRestApiController=new RestApiController(V2UserLoginForm1_New.this,V2UserLoginForm1_New.this,28,true);
			megoBaseRestApiController.makemebasedRequest(createPassword);
		}else if(type==26 || type==28) {
			System.out.println("V2UserLoginForm1_New.onResponseObtained check value call main kk" + type);
			DataHandler.setSuccessLogin(this, false);
			dataHandler.setDefaultLock(V2UserLoginForm1_New.this, "pin");
			dataHandler.setPrimaryPIN(V2UserLoginForm1_New.this, pin_data.getText().toString());
			LockerShared.setWhichPswd(V2UserLoginForm1_New.this, "pin");
			LockerShared.setCheck(this, false, "sl_show_screen_lock", "LockSettingActivity");
			LockerShared.setString(V2UserLoginForm1_New.this, pin_data.getText().toString(), "sl_saved_pin", "locksetting savedata1");

			if(type==28){
				dataHandler.setEmailLogined(V2UserLoginForm1_New.this, email_user.getText().toString());
			}

			enableDefaultPassword();
			dataHandler.setIsLogined(this, true);
			System.out.println("V2UserLoginForm1_New.onResponseObtained check response obtain 11 error "+email_user.getText().toString());

			Intent openResultActivity = new Intent(this, MainMenu.class);
			openResultActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(openResultActivity);
			DataHandler.setFirstTimeLaunch(V2UserLoginForm1_New.this, true);

			/* saving pin */
			LockerShared.setString(V2UserLoginForm1_New.this, dataHandler.getPrimaryPIN(this), "sl_saved_pin", "locksetting savedata1");
			System.out.println("<<<< value 11");
			LockerShared.setWhichPswd(V2UserLoginForm1_New.this, "pin");
			LockerShared.setCheck(this, false, "sl_show_screen_lock", "privacy_policy");
			ivLoader.setVisibility(View.GONE);
			finish();
		}else{
			System.out.println("V2UserLoginForm1_New.onResponseObtained check value call main kk" + type);

			DataHandler.setSuccessLogin(this, false);
			dataHandler.setDefaultLock(V2UserLoginForm1_New.this, "pin");
			dataHandler.setPrimaryPIN(V2UserLoginForm1_New.this, pin_data.getText().toString());
			enableDefaultPassword();
			dataHandler.setIsLogined(this, true);
			LockerShared.setWhichPswd(V2UserLoginForm1_New.this, "pin");
			LockerShared.setCheck(this, false, "sl_show_screen_lock", "LockSettingActivity");
			LockerShared.setString(V2UserLoginForm1_New.this, pin_data.getText().toString(), "sl_saved_pin", "locksetting savedata1");

			Intent openResultActivity = new Intent(this, MainMenu.class);
			openResultActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(openResultActivity);
			DataHandler.setFirstTimeLaunch(V2UserLoginForm1_New.this, true);

			/* saving pin */
			LockerShared.setString(V2UserLoginForm1_New.this, dataHandler.getPrimaryPIN(this), "sl_saved_pin", "locksetting savedata1");
			System.out.println("<<<< value 11");
			LockerShared.setWhichPswd(V2UserLoginForm1_New.this, "pin");
			LockerShared.setCheck(this, false, "sl_show_screen_lock", "privacy_policy");
			ivLoader.setVisibility(View.GONE);
			finish();
			ivLoader.setVisibility(View.GONE);
		}
	}
	/**
	 * Non-empty text gets the dimension applied in SP units; empty text gets the same value
	 * applied in pixels.
	 */
	private void setPinDataSize() {
		try {
			if ((pin_data != null)) {
				if ((getApplicationContext() != null) && (pin_data.getText().toString().length() > 0)) {
					pin_data.setTextSize(TypedValue.COMPLEX_UNIT_SP, getApplicationContext().getResources().getDimension(R.dimen.mm_app_text_1));
				} else if (getApplicationContext() != null) {
					pin_data.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApplicationContext().getResources().getDimension(R.dimen.mm_app_text_1));
				}
			} else {
				return;
			}
		} catch (Exception e) {
			Utility.printDevMode(e);
		}
	}


	/**
	 * Each digit handler passes its own digit to onClickKeyButton; onClick below routes the button
	 * ids to these.
	 */
	public void onClickKeyButton1(View view) {
		System.out.println("V2UserLoginForm1_New.onClickKeyButton1 check item click main ");
		onClickKeyButton("1");
	}
	public void onClickKeyButton2(View view) {
		onClickKeyButton("2");
	}

	public void onClickKeyButton3(View view) {
		onClickKeyButton("3");
	}

	public void onClickKeyButton4(View view) {
		onClickKeyButton("4");
	}

	public void onClickKeyButton5(View view) {
		onClickKeyButton("5");
	}

	public void onClickKeyButton6(View view) {
		onClickKeyButton("6");
	}

	public void onClickKeyButton7(View view) {
		onClickKeyButton("7");
	}

	public void onClickKeyButton8(View view) {
		onClickKeyButton("8");
	}


	public void onClickKeyButton9(View view) {
		onClickKeyButton("9");
	}

	public void onClickKeyButton0(View view) {
		onClickKeyButton("0");
	}

	public void onClickKeyButton(String button_txt) {
		System.out.println("V2UserLoginForm1_New.onClickKeyButton1 check item click main ");
		System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text ");
		// Input is capped at six digits, and extra presses only recheck the next button. Each
		// accepted digit adds one dot at index length minus one, so dots stay in step with the
		// text.
		if (pin_data.length() < 6) {
			System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text ");
			StringBuffer buf = new StringBuffer();
			buf.append(pin_data.getText().toString());
			buf = buf.append(button_txt);
			pin_data.setText(buf);
			pin_data.setVisibility(View.VISIBLE);
			System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text ");
			ImageView countImageView = new ImageView(this);
			countImageView.setBackgroundDrawable(drawable_white);
			try {
				ll_pswd_enter.addView(countImageView, buf.length() - 1);
			}catch (Exception e){
				Utility.printDevMode(e);
			}
			System.out.println("V2UserLoginForm1_New.onClickKeyButton check value call main text \t\t"+ll_pswd_enter);
		}

		// The next button turns selected once four or more digits are present. Example: the fourth
		// digit makes the length 4, so it is selected.
		if (pin_data.length() > 3) {
			btn_next.setSelected(true);
		} else {
			btn_next.setSelected(false);

		}
	}

	/**
	 * The view is never read, so callers pass null. In pattern mode this clears the drawing and
	 * the first pattern; in PIN mode it clears pin_prev, the digits and the dots, so both modes go
	 * back to the first entry and step 2 shows as not started.
	 */
	public void onClickKeyCancel(View view) {

		if (password_type.isChecked()){
			if (myPatternView != null) {
				myPatternView.resetPattern();
				myPatternView.lock_pattern_prev = null;
				v2_pwd_pat_text.setText("Set pattern to unlock");
			}
		}else{
			btn_next.setSelected(false);
			pin_prev = null;
			pin_data.setText("");
			pin_data.setHint("Pin");
			pin_data.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mm_app_text_1));
			try {
				ll_pswd_enter.removeAllViews();
			}catch (Exception e){}
			pin_data.setVisibility(View.VISIBLE);
		}
		step2_blue.setImageResource(R.drawable.step2_blue);
	}

	/**
	 * Two passes per secret. The first valid entry is stored and the input cleared for
	 * confirmation; the second must match it, or cancel restarts from the first entry. Only a
	 * match moves on to the security form below.
	 */
	public void onClickKeyNext(View view) {

			if (password_type.isChecked()) {
				// A pattern needs non-empty lock_data. MyPatternView.reset calls this method on
				// its own after four or more dots, so the first and second drawings move through
				// these steps without a tap.
				if (myPatternView == null || myPatternView.lock_data == null || myPatternView.lock_data.length() <= 0) {
					Toast.makeText(this, getResources().getString(R.string.create_unlock_pattern), Toast.LENGTH_SHORT).show();
					step2_blue.setImageResource(R.drawable.step2_blue);
					return;
				}
				if (myPatternView.lock_pattern_prev == null || myPatternView.lock_pattern_prev.equals("")) {
					myPatternView.lock_pattern_prev = myPatternView.lock_data;
					v2_pwd_pat_text.setText("Confirm pattern to unlock");
					step2_blue.setImageResource(R.drawable.step2_yellow);
					if (myPatternView != null) myPatternView.resetPattern();
					return;
				}
				if (!myPatternView.lock_pattern_prev.equals(myPatternView.lock_data)) {
					Toast.makeText(this, "Pattern not matched", Toast.LENGTH_SHORT).show();
					onClickKeyCancel(view);
					return;
				}

				System.out.println("Hello V2UserLoginForm1.onClickKeyNext() ");
				// A confirmed pattern is saved and made the default lock here. A confirmed PIN is
				// not saved in this method; it stays in pin_data and the network callbacks store
				// it later.
				dataHandler.setPrimaryPattern(V2UserLoginForm1_New.this, myPatternView.lock_data);
				dataHandler.setDefaultLock(V2UserLoginForm1_New.this, "pattern");
				enableDefaultPassword();
				dataHandler.setIsLogined(this, true);
			} else {
				if (pin_data == null || pin_data.length() <= 0) {
					Toast.makeText(this, getResources().getString(R.string.enter_pin_prompt), Toast.LENGTH_SHORT).show();
					return;
				}
				// Rejects PINs of one to three digits, so an accepted PIN has four to six digits
				// given the cap in onClickKeyButton.
				if (pin_data != null && pin_data.length() <= 3) {
					Toast.makeText(this, getResources().getString(R.string.enter_pin_promptwrong), Toast.LENGTH_SHORT).show();
					return;
				}
				if (pin_prev == null || pin_prev.equals("")) {
					pin_prev = pin_data.getText().toString();
					pin_data.setText("");
					pin_data.setHint("Confirm pin");
					toogle_pattern.setText("");
					pin_data.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mm_app_text_1));
					btn_next.setSelected(false);
					step2_blue.setImageResource(R.drawable.step2_yellow);
					try {
						ll_pswd_enter.removeAllViews();
					}catch (Exception e){}
					pin_data.setVisibility(View.VISIBLE);
					return;
				}
				if (!pin_prev.equals(pin_data.getText().toString())) {
					Toast.makeText(this, "Pin not matched", Toast.LENGTH_SHORT).show();
					onClickKeyCancel(view);
					return;
				}

			}
			// Changes the layout weights in place (1.5 for the icon row, 5.8 for the form) and
			// hides both entry panels and the toggle, leaving only the security form. directSubmit
			// repeats these steps.
			LinearLayout.LayoutParams layoutParams_icon = (LinearLayout.LayoutParams) icon_weight.getLayoutParams();
			layoutParams_icon.weight = (float) 1.5;
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (security_layout.getLayoutParams());
			layoutParams.weight = (float) 5.8;
			security_layout.setVisibility(View.VISIBLE);
			pattern_view.setVisibility(View.GONE);
			pin_view.setVisibility(View.GONE);
			pass_ll.setVisibility(View.GONE);
			password_type.setVisibility(View.GONE);
			// Prefills the email from Utility.getGoogleEmailID; onActivityResult can overwrite it
			// later with a picked account.
			email_user.setText(Utility.getGoogleEmailID(this));
			step3_blue.setImageResource(R.drawable.step3_yellow);

	}

	/**
	 * Opens the security form at once for the main_menu path, marking steps 2 and 3 as done
	 * because no PIN is entered here.
	 */
	public void directSubmit(){
		email_user.setText(Utility.getGoogleEmailID(this));
		LinearLayout.LayoutParams layoutParams_icon = (LinearLayout.LayoutParams) icon_weight.getLayoutParams();
		layoutParams_icon.weight = (float) 1.5;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (security_layout.getLayoutParams());
		layoutParams.weight = (float) 5.8;
		security_layout.setVisibility(View.VISIBLE);
		pattern_view.setVisibility(View.GONE);
		pin_view.setVisibility(View.GONE);
		pass_ll.setVisibility(View.GONE);
		password_type.setVisibility(View.GONE);
		step3_blue.setImageResource(R.drawable.step3_yellow);
		step2_blue.setImageResource(R.drawable.step2_yellow);

	}

	/**
	 * Acts only before the first login. It serialises the joined app lists through StoreList and
	 * then starts Lockservice; callers set the logged-in flag only after calling this.
	 */
	public void enableDefaultPassword() {
		DataHandler dataHandler = new DataHandler(this);
		if (!dataHandler.getIsLogined(getApplicationContext())) {
			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.addAll(FIXED_SYSTEM_APP);
			arrayList.addAll(FIXED_DOWNLODED_APP);
			StoreList.SerailizedArrayList(arrayList, this);
			System.out.println("MainMenu.enableDefaultPassword check not login main first call");
			Lockservice.setArrayList();
			Lockservice.startLockService(this,"1");
			System.out.println("MainMenu.enableDefaultPassword check not login main first call after main ");
		}
	}






	/**
	 * Backspace for the PIN with the same index pairing as btn_next_main. It also re-checks the
	 * next button both ways and clears every dot once the text is empty, so no stray dots remain.
	 */
	public void onClickKeyBack(View view) {
		if (pin_data.length() > 0) {
			StringBuffer textpwdData = new StringBuffer();
			textpwdData.append(pin_data.getText().toString());
			if (textpwdData.length() > 0) {
				textpwdData.deleteCharAt(textpwdData.length() - 1);
				pin_data.setText(textpwdData);

				try {
					ll_pswd_enter.removeViewAt(textpwdData.length());
				}catch (Exception e){}
			}
		}
		if (pin_data.length() > 3) {
			btn_next.setSelected(true);
		} else {
			btn_next.setSelected(false);
		}

		if(pin_data.length() <=0){
			pin_data.setVisibility(View.VISIBLE);
			try {
				ll_pswd_enter.removeAllViews();
			}catch (Exception e){}
		}
	}
	/**
	 * Checking the toggle sets it back to unchecked at once, which calls this listener again with
	 * false, and then shows a dialog; in this code the toggle never stays checked. The unchecked
	 * branch sends message 1 to show the PIN panel.
	 */
	CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener()
	{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			System.out.println("V2UserLoginForm1_New.onCheckedChanged check value "+isChecked);
			if (isChecked) {
				buttonView.setChecked(false);
				dialog = new GuestDisableDialog(V2UserLoginForm1_New.this,"registration_toggle", new GuestDisableDialog.SetOnDialogListner() {
					@Override
					public void onYes() {
						dialog.dismiss();
					}

					@Override
					public void onNo() {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
			else {
				handler.sendEmptyMessage(1);
				toogle_pattern.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));
				pin_data.setHint("Pin");
				ll_pswd_enter.setVisibility(View.GONE);
			}
			// Runs on both branches after the revert, so password_type reads unchecked and
			// onClickKeyCancel takes its PIN branch, clearing any digits.
			v2_pwd_pat_text.setText("");
			pin_data.setHint("");
			step2_blue.setImageResource(R.drawable.step2_blue);
			onClickKeyCancel(null);
		}
	};
	/**
	 * Handler created with the activity, so its messages and the pattern view's delayed tasks run
	 * on the main thread. Message 0 shows the pattern panel, creating MyPatternView once at
	 * pass_ll's width and three quarters of its height; message 1 shows the PIN panel and
	 * re-checks the next button.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					pattern_view.setVisibility(View.VISIBLE);
					pin_view.setVisibility(View.GONE);
					if (myPatternView != null) {
						myPatternView.resetPattern();
					} else {
						btn_next.setSelected(false);
					}

					if (myPatternView == null) {
						myPatternView = new MyPatternView(V2UserLoginForm1_New.this, pass_ll.getWidth(), pass_ll.getHeight() - pass_ll.getHeight() / 4);
						pass_pwd_pattern_area.addView(myPatternView);
					}
					break;
				case 1:
					pattern_view.setVisibility(View.GONE);
					pin_view.setVisibility(View.VISIBLE);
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
	private void init() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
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
	 * mkdirs also creates any missing parent directories.
	 */
	private void createFolder(String path) {
		File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
	}
	public void createFileAndFolder() {
		// All four DataHandler folders are created only when Utility reports more than 5
		// available; otherwise none are created.
		if (Utility.getAvailableExternalMemorySize() > 5) {
			createFolder(DataHandler.passfolderpath);
			createFolder(DataHandler.passfolder_primary);
			createFolder(DataHandler.passfolder_secondary);
			createFolder(DataHandler.passfolder_other);
		}
	}

	/**
	 * A 3x3 pattern grid whose dots are indexed 0 to 8, row by row. arrayList keeps the touched
	 * dots in order, lock_data is that path as one-based digits, and lock_pattern_prev holds the
	 * first drawing until it is confirmed. A touch down starts a new path, moves redraw it, and
	 * lifting the finger ends it through reset.
	 */
	class MyPatternView extends View {
		/**
		 * Each pair holds a dot bitmap's top-left corner; vertexWidth and vertexHeight are half
		 * the bitmap size, so a dot's centre is its corner plus these halves.
		 */
		private float vertex_xaxis[];
		private float vertex_yaxis[];
		private boolean isEndPoint;
		private float vertexWidth, vertexHeight;
		/**
		 * -100 marks "no touch": it lies outside every dot's box, so no dot is hit.
		 */
		private float tx = -100, ty = -100, tempX, tempY, moveX, moveY;
		private Bitmap selected_circle, unselected_circle;
		private ArrayList<Integer> arrayList = new ArrayList<Integer>();
		private ArrayList<Integer> temparrayList = new ArrayList<Integer>();
		private int tempVertex;
		private String lock_data = "";
		private String lock_pattern_prev = null;
		/**
		 * setPattern and vertex_boolean mark the chosen dots by index; both are cleared together
		 * whenever the pattern is reset.
		 */
		private int[] setPattern;
		boolean isReset;
		private boolean[] vertex_boolean;
		private Paint paint;

		public MyPatternView(Context context,int width, int height) {
			super(context);
			selected_circle = BitmapFactory.decodeResource(getResources(),
					R.drawable.pattern_icon_lock);
			unselected_circle = BitmapFactory.decodeResource(getResources(),
					R.drawable.pattern_icon_lock);
			System.out.println("Hello >>>>>>mapattern>>>>width>>>>>>>"+height+"\t\t"+width);
			// Zero sizes mean pass_ll was not laid out yet, so screen sizes are used. The height
			// keeps about 45% of the screen using integer division: for 1920, 1920/100 is 19,
			// times 55 is 1045, leaving 875.
			if(width==0 && height == 0){
				width = Utility.getWidth(V2UserLoginForm1_New.this) - (int)getResources().getDimension(R.dimen.padding_pattern)*2;
				height = Utility.getHeight(V2UserLoginForm1_New.this);
				height = height - Utility.getHeight(V2UserLoginForm1_New.this)/100*55;
			}
			System.out.println("Hello >>>>>>mapattern>>>>width>>>>>>> after"+height+"\t\t"+width);
			vertexWidth = unselected_circle.getWidth() / 2;
			vertexHeight = unselected_circle.getHeight() / 2;
			float div = vertexWidth / 2;
			// Columns sit at a quarter, a half and three quarters of the width, with the outer
			// ones pushed out by div. Example: width 800 and a 100 px bitmap give vertexWidth 50
			// and div 25, so x is 125, 350 and 575. Rows follow the same rule on the height.
			vertex_xaxis = new float[] { width / 4 - vertexWidth - div, width / 2 - vertexWidth,	width * 3 / 4 - vertexWidth + div,
					 width / 4 - vertexWidth - div, width / 2 - vertexWidth, width * 3 / 4 - vertexWidth + div,
					 width / 4 - vertexWidth - div, width / 2 - vertexWidth, width * 3 / 4 - vertexWidth + div };
			vertex_yaxis = new float[] { height / 4 - vertexHeight - div, height / 4 - vertexHeight - div, height / 4 -vertexHeight - div,
					height / 2 - vertexHeight, height / 2- vertexHeight, height / 2 - vertexHeight,
					height * 3 / 4 - vertexHeight + div, height * 3 / 4 - vertexHeight + div, height * 3 / 4 - vertexHeight + div };
			setPattern = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			vertex_boolean = new boolean[vertex_xaxis.length];
			float strokeWidth = 20f;
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(context.getResources().getColor(R.color.draw_blue_p));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeWidth(strokeWidth);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			for (int i = 0; i < vertex_xaxis.length; i++) {
				canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
						vertex_yaxis[i], paint);
			}

			// Until a start dot exists, each frame hit-tests the finger against every dot's box;
			// the first hit becomes the anchor (tempVertex), and lines are drawn from its centre.
			if (!isEndPoint) {
				for (int i = 0; i < 9; i++) {
					if (tx >= vertex_xaxis[i]
							&& tx <= vertex_xaxis[i] + 2 * vertexWidth) {
						if (ty >= vertex_yaxis[i]
								&& ty <= vertex_yaxis[i] + 2 * vertexHeight) {
							tempVertex = i;
							vertex_boolean[i] = true;
							isEndPoint = true;
							tempX = vertex_xaxis[i] + vertexWidth;
							tempY = vertex_yaxis[i] + vertexHeight;
							if (!arrayList.contains(i)) {
								arrayList.add(i);
								vibrator.vibrate(100);
							}
						}
					}
					if (vertex_boolean[i]) {
						canvas.drawBitmap(selected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
					}
				}
			} else {
				boolean isDraw = true;
				for (int i = 0; i < 9; i++) {
					if (tx >= vertex_xaxis[i]
							&& tx <= vertex_xaxis[i] + 2 * vertexWidth
							&& ty >= vertex_yaxis[i]
							&& ty <= vertex_yaxis[i] + 2 * vertexHeight) {
						// For a newly hit dot, the midpoint between the anchor and this dot is
						// compared with every dot corner, so a dot passed over in a straight line
						// is added too. Example: width 800, columns 0 and 2 give (125 + 575) / 2 =
						// 350, the middle column.
						if (setPattern[i] == 0 && !vertex_boolean[i]) {
							// select the dot lying midway between the previous and this one
							float midX = (vertex_xaxis[tempVertex] + vertex_xaxis[i]) / 2;
							float midY = (vertex_yaxis[tempVertex] + vertex_yaxis[i]) / 2;
							loop: for (int j = 0; j < 9; j++) {
								if (midX == vertex_xaxis[j]
										&& midY == vertex_yaxis[j]) {

									if (!arrayList.contains(j)) {
										arrayList.add(j);
									}
									vertex_boolean[j] = true;
									setPattern[j] = 1;
									break loop;
								}
							}
							setPattern[i] = 1;
							vertex_boolean[i] = true;
							tempX = vertex_xaxis[i] + vertexWidth;
							tempY = vertex_yaxis[i] + vertexHeight;
							tempVertex = i;
						}

						// getMiddleSelection reads the last dot of the path, so it runs before i
						// is added. It returns either "nodata" or a numeric index, which is parsed
						// here.
						if (!arrayList.contains(i)) {
							if (getMiddleSelection(i).equalsIgnoreCase("nodata")) {
								arrayList.add(i);
								vibrator.vibrate(100);
							} else {
								vertex_boolean[(Integer.parseInt(getMiddleSelection(i)))] = true;
								arrayList.add(Integer.parseInt(getMiddleSelection(i)));
								arrayList.add(i);
								vibrator.vibrate(100);
							}
						}
					} else {
						// While the finger is away from this dot, a single line per frame is drawn
						// from the anchor's centre to the finger; isDraw stops it from being drawn
						// again for the other dots.
						moveX = tx;
						moveY = ty;
						if (isDraw) {
							canvas.drawLine(tempX, tempY, moveX, moveY, paint);
							isDraw = false;
						}
					}
					if (vertex_boolean[i]) {
						canvas.drawBitmap(selected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
					}
				}
			}
			// Connects each consecutive pair of path dots centre to centre, so a path of n dots
			// draws n minus 1 segments.
			int tempSize = arrayList.size();
			if (tempSize > 1) {
				for (int i = 0; i < tempSize - 1; i++) {
					float xStartAxis = vertex_xaxis[arrayList.get(i)]
							+ vertexWidth;
					float yStartAxis = vertex_yaxis[arrayList.get(i)]
							+ vertexHeight;
					float xEndAxis = vertex_xaxis[arrayList.get(i + 1)]
							+ vertexWidth;
					float yEndAxis = vertex_yaxis[arrayList.get(i + 1)]
							+ vertexHeight;
					canvas.drawLine(xStartAxis, yStartAxis, xEndAxis, yEndAxis,
							paint);
				}
			}
		}

		/**
		 * Builds lock_data from the path as one-based digits, so path 0, 4, 8, 5 becomes "1596".
		 */
		private void reset() {
			lock_data = "";
			for (int i = 0; i < arrayList.size(); i++) {
				temparrayList.add(arrayList.get(i) + 1);
				lock_data += arrayList.get(i) + 1;
			}
			System.out.println("Locked data length = " + lock_data.length());
			temparrayList.clear();
			tempX = -100;
			tempY = -100;
			moveX = -100;
			moveY = -100;
			invalidate();
			btn_next.setSelected(false);
			// Fewer than four dots shows a toast and clears the drawing after 300 ms. Otherwise,
			// after 500 ms, it selects the next button and calls onClickKeyNext, which stores the
			// first drawing or checks the confirmation.
			if (lock_data.length() < 4) {
				Toast.makeText(V2UserLoginForm1_New.this, "Minimum 4 dots required to set pattern.",
						Toast.LENGTH_SHORT).show();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						arrayList.clear();
						isEndPoint = false;
						Arrays.fill(setPattern, 0);
						Arrays.fill(vertex_boolean, false);
						invalidate();
					}
				}, 300);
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

		/**
		 * Clears the drawing and lock_data but not lock_pattern_prev, so a first pattern waiting
		 * for confirmation survives each new gesture.
		 */
		void resetPattern() {
			btn_next.setSelected(false);
			tempX = -100;
			tempY = -100;
			moveX = -100;
			moveY = -100;
			arrayList.clear();
			isEndPoint = false;
			lock_data = "";
			Arrays.fill(setPattern, 0);
			Arrays.fill(vertex_boolean, false);
			invalidate();
		}

		private void touchStart(float x, float y) {
			tx = x;
			ty = y;
			// Every touch down starts a fresh path; tx and ty are set first so the next onDraw can
			// hit-test from the touch point.
			resetPattern();
		}

		private void touchMove(float x, float y) {
			tx = x;
			ty = y;
		}

		private void touchUp() {
			System.out.println("On Touch Up " + isEndPoint);
			// A gesture that never hit a dot is ignored: nothing is finalised and no toast
			// appears.
			if (isEndPoint) {
				tx = -100;
				ty = -100;
				reset();
				invalidate();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			// Cancel is handled like lifting the finger, and returning true keeps the move and up
			// events coming to this view.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchStart(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					touchMove(x, y);
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					touchUp();
					invalidate();
					break;
				case MotionEvent.ACTION_CANCEL:
					System.out.println("In To action can");
					touchUp();
					invalidate();
					break;
			}
			return true;
		}

		/**
		 * Looks at the last dot of the path and the dot just reached. For the straight pairs
		 * listed (for example 2 then 0) it returns the middle index as text ("1") unless that dot
		 * is already in the path; otherwise it returns "nodata". Callers parse the result with
		 * Integer.parseInt, so any other return must be numeric. The path must hold at least one
		 * dot.
		 */
		public String getMiddleSelection(int current_data) {
			System.out.println("getting to check " + current_data);
			System.out.println("getting to check  size " + arrayList.size());
			// alldata is the same list object as arrayList, not a copy. The corner dots list three
			// partners (row, column and diagonal), the edge dots only the opposite edge, and the
			// centre, 4, has none.
			ArrayList<Integer> alldata = arrayList;
			if (current_data == 0) {
				if (alldata.get(alldata.size() - 1) == 2) {
					if (!alldata.contains(1)) {
						return "1";
					}
				} else if (alldata.get(alldata.size() - 1) == 6) {
					if (!alldata.contains(3)) {
						return "3";
					}
				} else if (alldata.get(alldata.size() - 1) == 8) {
					if (!alldata.contains(4)) {
						return "4";
					}
				}
			} else if (current_data == 3) {
				if (alldata.get(alldata.size() - 1) == 5) {
					if (!alldata.contains(4)) {
						return "4";
					}
				}
			} else if (current_data == 6) {
				System.out.println("Locked data 2 ");
				if (alldata.get(alldata.size() - 1) == 0) {
					if (!alldata.contains(3)) {
						return "3";
					}
				} else if (alldata.get(alldata.size() - 1) == 2) {
					if (!alldata.contains(4)) {
						return "4";
					}
				} else if (alldata.get(alldata.size() - 1) == 8) {
					if (!alldata.contains(7)) {
						return "7";
					}
				}
			} else if (current_data == 1) {
				if (alldata.get(alldata.size() - 1) == 7) {
					if (!alldata.contains(4)) {
						return "4";
					}
				}
			} else if (current_data == 7) {
				if (alldata.get(alldata.size() - 1) == 1) {
					if (!alldata.contains(4)) {
						return "4";
					}
				}
			} else if (current_data == 2) {
				if (alldata.get(alldata.size() - 1) == 0) {
					if (!alldata.contains(1)) {
						return "1";
					}
				} else if (alldata.get(alldata.size() - 1) == 6) {
					if (!alldata.contains(4)) {
						return "4";
					}
				} else if (alldata.get(alldata.size() - 1) == 8) {
					if (!alldata.contains(5)) {
						return "5";
					}
				}
			} else if (current_data == 5) {
				if (alldata.get(alldata.size() - 1) == 3) {
					if (!alldata.contains(4)) {
						return "4";
					}
				}
			} else if (current_data == 8) {
				if (alldata.get(alldata.size() - 1) == 0) {
					if (!alldata.contains(4)) {
						return "4";
					}
				} else if (alldata.get(alldata.size() - 1) == 2) {
					if (!alldata.contains(5)) {
						return "5";
					}
				} else if (alldata.get(alldata.size() - 1) == 6) {
					if (!alldata.contains(7)) {
						return "7";
					}
				}
			}
			return "nodata";
		}
	}


	/**
	 * Routes the keypad, cancel and next buttons by id; any other id is ignored.
	 */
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

	@Override
	protected void onDestroy() {
		// Calls WindowAdController.getAdType with the application context after the superclass has
		// torn the activity down.
		super.onDestroy();
		WindowAdController.getAdType(getApplicationContext());
	}


}
