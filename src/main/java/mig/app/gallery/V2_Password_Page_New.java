package mig.app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AnalyticsList;
import com.app.analytics.AppAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineUtility;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.NetHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import me.zhanghai.android.patternlock.PatternView;

import mig.Utility.CustomView;
import mig.Utility.Utility;
import mig.app.forgetpassword.Forgot_password;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.NewLockSetting_NewMain;
import mig.app.galleryv2.V2UserLoginForm1_New;
import mig.applock.smart.AppLockActivity;
import mig.appslock.widget.AppsLockWiget;
import mig.breakin.LocationManagerService;
import mig.breakin.ViewImageGallery;
import mig.passwordwindow.WindowAdController;
import mig.sleeptimer.SleepTimerPrompt;

/**
 * The activity is its own listener: init registers it with the PatternView, the sleep timer prompt
 * calls cancelsleepTimer on it, and animationWork attaches it to the fade and slideLeft
 * animations.
 */
public class V2_Password_Page_New extends AppCompatActivity implements Animation.AnimationListener,
		SleepTimerPrompt.SleepTimerListener, View.OnTouchListener, PatternView.OnPatternListener {
	Context ct;
	private LinearLayout appContainer;
	private View root;
	private TextView app_name;
	/**
	 * Source arrays for initializeArray: countContainer[j] says how many slots of waitArray
	 * receive the wait value timerContainer[j].
	 */
	private int[] timerContainer;
	private int[] countContainer;
	ArrayList<Bitmap> blastBitmaps;

	private int firstCount;
	private int secondCount;
	private int thirdCount;
	/**
	 * total is computed once at construction, when the three counts are still 0, so it holds 0;
	 * later changes to the counts do not update it.
	 */
	private int total = firstCount + secondCount + thirdCount;
 	/**
 	 * Shared loop index: addIconsDynamically resets it, while initializeArray continues filling
 	 * waitArray from whatever value it holds.
 	 */
 	private int i = 0;
	private int[] waitArray = null;
	private Timer timer1;
	private String waitTimerVal = "3:5,5:8,8:10";

	/**
	 * intent_data value that makes startMainMenu open NewLockSetting_NewMain in a separate task.
	 */
	public static final String NOTIFICATION_CODE = "500";
	private static String trial;
	/**
	 * Static copy of the numeric page mode, parsed from intent_data in init_top, readable by other
	 * classes.
	 */
	public static int passwrod_stage = 0;
	/**
	 * True from doOnCreateWork until onDestroy, so other classes can tell that this page is up.
	 */
	public static boolean isFromPasswordPage = false;

	private Animation slideLeft, fade, top, bottom, left, right, bottomRight,
			bottomLeft, topRight, topLeft;

	public CustomView option_view;
	private CustomView progressDialog;
	private static final int REQUEST_CODE = 1;
	/**
	 * Set by startMainMenu; onStop sends the 10 and 11 service broadcasts only while it is still
	 * false, that is when the page is left without a correct entry.
	 */
	public boolean IS_CORRECT_PASSWORD = false;
	/**
	 * Set true by the start-up thread in onCreate and back to false in onPause; onResume calls
	 * promptAdsOnResume only while it is false.
	 */
	private boolean ADS_STATUS = false;
	int VIBRATION_TIME = 100;

	private boolean call_delay_prompt = false;
	/**
	 * Guards the front camera set-up so showPrompt and PinModeBreakIn open the camera at most once
	 * per activity instance.
	 */
	private boolean CAMERA_IS_ON = false;
	private boolean page_loaded = false;

	private boolean ads_init_called = false;

	/**
	 * Flags shared by the input handlers: is_back_pressed keeps the back key and the finish key
	 * from sending the user home twice, and double_door_2_shown marks that the first of the two
	 * double door locks has been passed.
	 */
	private boolean is_breakin_enable = false, isPinEnable = false,
			isRandomEnable = false,
			enable_draw_pattern = true,
			is_back_pressed = false,
			vibration_state = false,
			is_double_door = false,
			double_door_2_shown = false;
	boolean isdialog;
	private boolean isStealthDialog = false;
	private boolean isPromtOver = true;
	/**
	 * Codes passed to sendToHome, which only logs them.
	 */
	private int HOME_BACKKEY = 0;
	private int HOME_PATTERN = 1;
	private int HOME_PIN_MODE = 2;

	/**
	 * temp_seek keeps the auto-lock value loaded in DoBgWork so startMainMenu saves seek_value
	 * only when it changed; wrong_click cycles through 1..6 to silence every sixth wrong entry;
	 * take_picture_count starts at 3 and is replaced in DoBgWork.
	 */
	private int temp_seek = 0,
			total_wrong_attempt = 0,
			wrong_click = 1,
			check_dd_count = 0,
			seek_value = 0,
			take_picture_count = 3;

	/**
	 * Recomputed in init_top as 2% of the display height.
	 */
	private float draw_width = 5;
	private float tx = -100;
	private float ty = -100;

	/**
	 * The "no data" defaults act as a not-set marker in setButtonStatus; pin_check_data and
	 * pattern_check_data hold the value the current stage must match and are replaced by
	 * setPinLayout and setPatternLayout.
	 */
	private String from = "abc",
			primary_pin = "no data",
			primary_pattern = "no data",
			primary_gv = "no data",
			lock_data = "",
			pin_check_data = "12345",
			pattern_check_data = "12345",
			secondary_pin,
			secondary_pattern,
			double_door_secondary_lock,
			intent_data = "2",
			locked_pacakge = MainMenu.APP_PACKAGE_NAME,
			double_door_data,
			dd_text_1,
			dd_text_2;
	/**
	 * Default lock kind, read in getScreenBitmap to pick the screenshot drawable.
	 */
	private String default_lock = "";

	private Vibrator vibrator;

	private Paint paint, paint2, paint3;
	private Bitmap selected_circle, unselected_circle ;
	private float height, width, vertexWidth, vertexHeight, moveX, moveY, tempX, tempY;
	private int tempVertex;

	/**
	 * Cells selected so far, read by getMiddleSelection; set to null by setNull.
	 */
	private ArrayList<Integer> arrayList = new ArrayList<Integer>();
	private ArrayList<Integer> temparrayList = new ArrayList<Integer>();
	private Display display;
	private boolean shouldShowLargeAdd = false;

	/**
	 * Measured height of the pattern area or, in double door mode, of the PIN layout; filled by
	 * the delayed task in init.
	 */
	int getpatternh = 0;

	private boolean isUpdateAvailable = true;
	private boolean isRemoveAddPurchased = false;

	// for pattern design
	private PatternView mPatternView;

	private float[] vertex_xaxis;
	private float[] vertex_yaxis;
	private boolean[] vertex_boolean;
	private int[] setPattern;
	private View bottomBanner;

	private DataHandler dataHandler;
	private Engine_SharedPreference sharedData;
	private LinearLayout for_applock_only_container;

	private Bitmap bitmap2;
	ImageView locked_app_icon;
	TextView locked_app_name;
	private TextView dd_text;
	private TextView seek_bar_position;
	private TableLayout animContainer;
	private ImageView[] imageView;
	private ImageButton img_gift_box;
	private View popupview;
	private boolean isEndPoint;
	private LinearLayout pin_layout, pattern_layout, native_ad_container;
	FrameLayout native_ad;
	/**
	 * Held weakly and cleared in ondest, so these fields do not keep the views alive.
	 */
	private WeakReference<LinearLayout> login_pad, auto_lock_area2;
	private EditText pin_data, pin_data_;
	private FrameLayout pattern_component_layout;
	/**
	 * Static, set from the "running_package" extra only when data is "0"; otherwise it keeps
	 * whatever an earlier instance stored, "NA" at first.
	 */
	private static String running_package = "NA";

	private View menuLayout;
	PopupWindow menuoption;
	Button lock_option_btn_un;
	/**
	 * Checks the PIN on every text change of pin_data, which updatePinText and the keypad back key
	 * update along with the mirror field pin_data_.
	 */
	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			System.out.println("V2_Password_Page_New.onClick check it call main ssssss " + "onTextChanged " + pin_data.getText().toString().equalsIgnoreCase(s.toString()));

			// A change that leaves the text empty, such as clearing the field, is skipped.
			if (!s.toString().equalsIgnoreCase("") && s.toString().length() > 0) {
				String pindata = pin_data.getText().toString();
 				// Input shorter than the stored PIN just waits: with a stored PIN "1234", typing
 				// "12" neither matches nor reaches length 4, so nothing happens until the fourth
 				// digit.
 				if (pindata.equals(pin_check_data)) {
					checkForCorrectPassword();
				} else if (pindata.length() == pin_check_data
						.length()) {
					// A wrong PIN of full length clears both fields; wrong_click then rises from 1
					// to 6 with a prompt each time, and the next wrong entry resets it to 1
					// without a prompt, so one wrong entry in six is neither shown nor counted by
					// showPrompt.
					pin_data.setText("");
					pin_data_.setText("");
					if (wrong_click > 5) {
						wrong_click = 1;
					} else {
						wrong_click++;
						pin_data.setText("");
						pin_data_.setText("");
						showPrompt(
								getResources()
										.getString(
												R.string.pin_incorrect_msg),
								false);
					}
				}
			}
			// Re-applies the fixed text size after each change.
			setPinDataSize();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			System.out.println("V2_Password_Page_New.afterTextChanged after text change");

		}
	};
	/**
	 * Camera state for the break-in photo: inPreview is true while the preview runs, which
	 * TakePicture requires, and cameraConfigured is set once initPreview has applied the sizes.
	 */
	private int cameraId = 0;
	private SurfaceView preview = null;
	private SurfaceHolder previewHolder = null;
	private Camera camera = null;
	private boolean inPreview = false;
	private boolean cameraConfigured = false;
	/**
	 * Address sent by RecoveryLoad, URL-encoded before use.
	 */
	String recpwd="";
	private LinearLayout ImVFinish,ImVBack;
	/**
	 * The ten digit buttons; getKeyPadButton fills the array and binds a click listener to each
	 * non-null entry.
	 */
	private LinearLayout[] btnKeyPad = new LinearLayout[10];
	private boolean isGFEnable=false;
	/**
	 * Registered only when the page was opened with from "incomming"; the "register.password"
	 * broadcast then closes the page.
	 */
	private final BroadcastReceiver password_bradcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("Password recive");
			finish();
		}
	};
	/**
	 * Analytics values collected during the session and logged in onStop.
	 */
	private Map<String, String> logMap = new HashMap<String, String>();
	@Override
	protected void onCreate( Bundle bundle) {
		super.onCreate(bundle);
		// Application context kept for intents, broadcasts and DataHandler reads throughout the
		// class.
		ct=getApplicationContext();
		// Locale is applied before the layout is inflated, and again in onResume.
		MainMenu.changeLanguage(DataHandler.get_locale(this), this, false);
		{
			// The status bar takes the stored theme color when it is valid, otherwise the default
			// theme color resource.
			if(Utility.isValid(DataHandler.getThemeColor(this)))
				Utility.setstatusBarColor(Color.parseColor( DataHandler.getThemeColor(this)), this);
			else
				Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
		}
		final LayoutInflater systemService = ((LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE));
		try {
			// Inflated without a parent and not yet shown; setContentView(root) happens below for
			// data "0" or in doOnCreateWork for the other modes.
			root = systemService.inflate(R.layout.v2_password_page_new_new, null);
			app_name = (TextView)root. findViewById(R.id.app_name);
			System.out.println("ScreenLockWindow.onFling check call  first 3");
			System.out.println("V2_Password_Page_New.onCreate check color get main ssssss eeeeeee" + DataHandler.getThemeColor(this));
			LinearLayout root_main=(LinearLayout)root. findViewById(R.id.main_layputtheme);
			// With a custom theme color the main background is plain white, otherwise the lock
			// theme color.
			if(Utility.isValid(DataHandler.getThemeColor(this)))
				root_main.setBackgroundColor(Color.parseColor( "#ffffff"));
			else
				root_main.setBackgroundColor(getResources().getColor(R.color.theme_color_lock));
		}catch ( Exception e) {
			System.out.println("Exp aaya " + e.getMessage());
		}catch (Error e) {
		}

		LinearLayout gg_menu_option=(LinearLayout)root.findViewById(R.id.gg_menu_option1);
		// The menu button opens a popup whose only entry leads to Forgot_password.
		gg_menu_option.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu(getApplicationContext(),v);
			}
		});
		try {
			// intent_data keeps its default "2" when the activity was started without extras.
			if(getIntent()!=null && getIntent().getExtras()!=null){
				intent_data = getIntent().getExtras().getString("data");
			}
			// This reads the extras without a null check; when they are missing the exception goes
			// to the catch below, which restores the defaults.
			System.out.println("V2_Password_Page_New.onCreate check intent data " + getIntent().getExtras().getString("data"));
			// Data "0": the page is shown here and the running package is remembered; Load is
			// started later from onResume.
			if(intent_data.equals("0")){
				setContentView(root);
				running_package = getIntent().getExtras().getString("running_package");
			}else if (intent_data.equals("999")) {
				System.out.println("V2_Password_Page.onCreate check onlie "+ isOnline1(getApplicationContext()));
				if (isOnline1(getApplicationContext())) {
					EngineHandler.getInstance(this).callMediaAd("101", new EngineHandler.AdsCallBAck() {
						@Override
						public void onDone() {
							final Intent intent = new Intent(ct, MainMenu.class);
							startActivity(intent);

							final Intent intentpass = new Intent();
							intentpass.putExtra("form", "lock_service");
							intentpass.setAction("finish_window");
							if (getApplicationContext() != null)
								getApplicationContext().sendBroadcast( intentpass);

							finish();
						}
					});

				} else {
					final Intent intent = new Intent(ct, MainMenu.class);
					startActivity(intent);

					finish();
				}
			}
			// Bundle.getString returns null rather than throwing for an absent key, so a missing
			// "appdeatils" does not reach the catch.
			locked_pacakge = getIntent().getExtras().getString("appdeatils");
		}catch ( Exception e) {

			// Any failure above falls back to mode "2", the app's own package and a neutral from
			// value.
			intent_data = "2";
			locked_pacakge = MainMenu.APP_PACKAGE_NAME;
			from = "abc";
		}

		sharedData = new  Engine_SharedPreference( getApplicationContext());

		// The thread only flags ADS_STATUS and posts adsOncreate to adsHandler, which belongs to
		// the main thread, so the window and animation work in adsOncreate runs on the UI thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				ADS_STATUS=true;
				promptAdsOncreate();
			}
		}).start();
		// Runs within onCreate; the runnable posted by the thread can only run after onCreate
		// returns, since both need the main thread.
		doOnCreateWork();
		if (shouldShowLargeAdd) {
			setLayoutFullAds();
		}
		DataHandler dataHandler;

			dataHandler = new  DataHandler(this);
		// A user who is not logged in gets the login form started on top; this page is not
		// finished here.
		if (!dataHandler.getIsLogined(this)) {
			final Intent i2 = new Intent(this, V2UserLoginForm1_New.class);
			i2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i2);
		} else {
			System.out.println("V2_Password_Page_New.onCreate sssssssssssssssss1  1");
		}
	}

	/**
	 * Builds a fresh popup each time and stores it in menuoption, so the option handlers that
	 * dismiss menuoption act on the latest one.
	 */
	private void showMenu(Context context, View v){
		try {

			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
			View layout =layoutInflater.inflate(R.layout.gallery_menu_forgetpass, null);
			menuoption=new PopupWindow(context);
			menuoption.setContentView(layout);

			LinearLayout gallery_refresh_ll=(LinearLayout)layout.findViewById(R.id.gallery_refresh_ll);
			gallery_refresh_ll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Choosing forgot password clears the MainMenu flag, opens Forgot_password,
					// closes the popup and finishes this page.
					Intent intent=new Intent(V2_Password_Page_New.this, Forgot_password.class);
					MainMenu.setFalse("fakelock : onresume");
					startActivity(intent);

					if(menuoption!=null){

						menuoption.dismiss();

					}
					finish();

				}
			});


			menuoption.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			menuoption.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// Focus plus a non-null background lets the popup close on outside touches and on
			// back.
			menuoption.setFocusable(true);
			menuoption.setAnimationStyle(R.style.slidAnimation);
			menuoption.setBackgroundDrawable(new BitmapDrawable());

			try {
				// Display errors are only logged.
				menuoption.showAsDropDown(v);
			} catch (Exception e) {
				Utility.printDevMode(e);
			}
		} catch (Exception e) {
			Utility.printDevMode(e);
		}
	}
	public void forgetpassword(View v){

	}
	@Override
	public void finish() {
		super.finish();

		System.out.println("V2_Password_Page_New.finish check finish main finish()");
	}
	/**
	 * True only for a connected Wi-Fi or mobile active network; any other network type, or no
	 * network, gives false. isOnline1 below works the same way.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = false;
		boolean isWiFi = false;
		boolean isMobile = false;
		if (activeNetwork != null) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				if (activeNetwork.isConnected()) {
					isWiFi = true;
				}
			} else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				if (activeNetwork.isConnected()) {
					isMobile = true;
				}
			}
		}
		if (isWiFi == true || isMobile == true) {
			isConnected = true;
		} else {
			isConnected = false;
		}
		return isConnected;
	}

	public void openFirstmenu(View v){

	}

	// True once more than 3 minutes have passed since the saved time stamp.
	private boolean checkFetchStatus() {

		long checkTime = getSavedTimeStamp();

		long diffMinute = getMinutesDiff(System.currentTimeMillis(), checkTime);

		if (diffMinute > 3) {
			return true;
		}

		return false;
	}

	/**
	 * Returns a fixed literal, so checkFetchStatus compares the current time with that constant.
	 */
	private long getSavedTimeStamp() {

		long timeStamp = 1234543554355L;

		return timeStamp;
	}

	private static long getMinutesDiff(long timeInMilli2, long timeInMilli1) {
		// Integer division truncates toward zero: 179,999 ms gives 2 minutes, and a current time
		// earlier than the stamp gives a negative value.
		long diffMilli = timeInMilli2 - timeInMilli1;
		long diffMins = diffMilli / (60 * 1000);
		return diffMins;
	}
	
	private void setLayoutFullAds() {
	}

	/**
	 * Inflates total icon views and gives the first one the selected drawable; the loop runs on
	 * the shared field i and leaves it equal to total.
	 */
	private void addIconsDynamically(int total) {
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (i = 0; i < total; i++) {
			ImageView imgview = (ImageView) inflater.inflate(
					R.layout.rectads_imageview_icons, null);
			if (i == 0) {
				imgview.setImageResource(R.drawable.rect_circle_s);

			}

		}
	}

	private void refreshImageSelecticon(int pos) {

	}

	/**
	 * Loads the ten tile animations used by startBlastAnimation; only fade and slideLeft report
	 * back to onAnimationEnd, which acts on fade alone.
	 */
	private void animationWork() {
		slideLeft = AnimationUtils.loadAnimation(this, R.anim.slide_left);
		fade = AnimationUtils.loadAnimation(this, R.anim.fade);
		top = AnimationUtils.loadAnimation(this, R.anim.top);
		bottom = AnimationUtils.loadAnimation(this, R.anim.bottom);
		left = AnimationUtils.loadAnimation(this, R.anim.left);
		right = AnimationUtils.loadAnimation(this, R.anim.right);
		bottomRight = AnimationUtils.loadAnimation(this, R.anim.bottomright);
		bottomLeft = AnimationUtils.loadAnimation(this, R.anim.bottomleft);
		topRight = AnimationUtils.loadAnimation(this, R.anim.topright);
		topLeft = AnimationUtils.loadAnimation(this, R.anim.topleft);
		fade.setAnimationListener(this);
		slideLeft.setAnimationListener(this);

	}

	// Splits the bitmap into a 3x3 grid of tiles, column by column.
	public ArrayList<Bitmap> getBitmaps(Bitmap src) {
		ArrayList<Bitmap> list = null;
		try {
			int width, height, count = 3, pixelByCol, pixelByRow;
			list = new ArrayList<Bitmap>();
			width = src.getWidth();
			height = src.getHeight();
			// Integer division drops the remainder: a 100 by 91 bitmap gives 33 by 30 tiles, and
			// its last column and row of pixels are not used.
			pixelByCol = width / count;
			pixelByRow = height / count;

			Bitmap image = src;
			// Tile index equals column * 3 + row, so index 4 is the centre and indices 0, 1, 2 run
			// down the left side, the order startBlastAnimation relies on.
			for (int i = 0; i < count; i++) {
				for (int j = 0; j < count; j++) {
					Bitmap bitmap = Bitmap.createBitmap(image, pixelByCol * i,
							pixelByRow * j, pixelByCol, pixelByRow);
					list.add(bitmap);
				}
			}

		} catch (Exception e) {
			// Any failure, including a bitmap under 3 pixels wide or high, yields null instead of
			// a partial list.
			list = null;
		}

		return list;
	}

	private void stealthActive(Context context){

	}

	private void stealthDeactive(final Context context){

	}

	/**
	 * Counts every wrong entry it is called for, prepares and fires the break-in camera at the
	 * right counts, then shows the wrong-password dialog.
	 */
	public void showPrompt(String msg, final boolean fc) {
		total_wrong_attempt++;

		// The camera is opened one attempt before a photo is due so its preview can start: with
		// take_picture_count 3 it opens on attempt 2 and shoots on attempt 3. The equality holds
		// only once, so later photos reuse the same camera.
		if (is_breakin_enable
				&& (take_picture_count - total_wrong_attempt == 1)) {
			System.out.println("Take Picture Called 13==" + is_breakin_enable
					+ "=" + take_picture_count + "=" + total_wrong_attempt
					+ "=" + CAMERA_IS_ON);
			
			System.out.println("V2_Password_Page_New.showPrompt check ssssssssssssssssaaaaaaa yy");
			if (!CAMERA_IS_ON) {
				System.out.println("Take Picture Called 14=="
						+ is_breakin_enable + "=" + take_picture_count + "="
						+ total_wrong_attempt + "=" + CAMERA_IS_ON);
				
				System.out.println("V2_Password_Page_New.showPrompt check ssssssssssssssssaaaaaaa yy 2");
				FrontCameraInit();
				System.out.println("V2_Password_Page_New.showPrompt check ssssssssssssssssaaaaaaa yy 3");
				startFrontCamera();
				System.out.println("V2_Password_Page_New.showPrompt check ssssssssssssssssaaaaaaa yy 4");
				// Making the surface visible lets surfaceChanged fire, which configures the camera
				// and starts the preview.
				preview.setVisibility(View.VISIBLE);
				CAMERA_IS_ON = true;
			}
		}

		// Photos are due on every multiple: with a count of 3, on attempts 3, 6, 9 and so on;
		// TakePicture still needs a running preview to shoot.
		if (total_wrong_attempt % take_picture_count == 0) {
			TakePicture();
		}
		final CustomView customMenu;

		try {
			customMenu=new CustomView(this, R.style.ThemeWithCorners, CustomView.WRONG_PASSWORD,
					msg, false,
					getResources()
							.getString(
									R.string.note),
					null, null, true, false, true);
			customMenu.show();
			customMenu.setCancelable(true);
			customMenu
					.setDialogResult(new CustomView.OnMyDialogResult() {

						@Override
						public void finish(String result) {
							if (result.contains("ok")) {
								customMenu.dismiss();
								// fc is true only from the voice check in onActivityResult; then,
								// in double door mode, pressing ok also offers the network-error
								// prompt that can switch to a PIN or pattern.
								if (is_double_door && fc) {
									showPromptGV(getResources()
											.getString(
													R.string.network_error_msg));
								}
							}

						}
					});
		}
		catch ( Exception e) {
		}
	}

	private void startVoiceRecognitionActivity() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for REQUEST_CODE is checked, and the first recognised phrase
		// must equal primary_gv exactly.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			final ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (matches.get(0).equals(primary_gv)) {
				// In double door mode the first success switches to the second lock and shows its
				// label; the second success unlocks.
				if (is_double_door) {
					if (!double_door_2_shown) {
						if (double_door_secondary_lock == "pin") {
							setPinLayout(true, "a");
							dd_text.setText(dd_text_2);
							double_door_2_shown = true;
						} else {
							dd_text.setText(dd_text_2);
							setPatternLayout(true, "b");
							double_door_2_shown = true;
						}

					} else {
						MainMenu.setFalse("v2 pass : onActivityResult ");
						sendBroadcastToService(6,ct);								
						startMainMenu();
					}
				} else {
					MainMenu.setFalse("v2 pass : onActivityResult else ");
					sendBroadcastToService(6,ct);
					startMainMenu();
				}
			} else {
				// Wrong phrases follow the same six-step wrong_click cycle as the PIN watcher,
				// with fc set to true.
				if (wrong_click > 5) {
					wrong_click = 1;
				} else {
					wrong_click++;
					showPrompt(
							getResources()
									.getString(
											R.string.pwd_incorrect_msg),
							true);
				}
			}
		} else {
			// Cancelled or failed recognitions count up in check_dd_count; with double door the
			// third one resets the count and offers the fallback prompt: 0 becomes 1, 1 becomes 2,
			// then 2 triggers it.
			if (is_double_door && check_dd_count > 1) {
				check_dd_count = 0;
				showPromptGV(getResources()
						.getString(R.string.network_error_msg));
			} else {
				check_dd_count++;
			}
		}
	}

	/**
	 * Holding the PIN field shows its text as plain text and lifting the finger masks it again;
	 * returning true consumes every touch.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		System.out.println("V2_Password_Page_New.onTouch call sss >>>>>");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("V2_Password_Page_New.onTouch call sss >>>>> qw");
			pin_data.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case MotionEvent.ACTION_UP:
			System.out.println("V2_Password_Page_New.onTouch call sss >>>>> cc");
			pin_data.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		}

		return true;
	}

	/**
	 * Pattern listener
	 */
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

		// setLockDataFormet turns the drawn cells into the string form the stored pattern uses.
		lock_data = "";
		lock_data = mPatternView.setLockDataFormet(pattern);
		System.out.println("PassWordPage_call.onPatternDetected check value call "
						+ pattern.size());

		if (lock_data.equals(pattern_check_data)) {
			
			// Same two-stage logic as checkForCorrectPassword.
			if (is_double_door) {
				if (!double_door_2_shown) {
					if (double_door_secondary_lock == "pin") {
						setPinLayout(true, "");
						double_door_2_shown = true;
					} else {
						setPatternLayout(true, "");
						double_door_2_shown = true;
					}

				} else {
					sendBroadcastToService(6,ct);								
					// intent_data is forced to "1" before unlocking, so a pattern unlock always
					// takes the ad-then-MainMenu route of startMainMenu, whatever data the page
					// was opened with.
					intent_data = "1";
					startMainMenu();
				}
			} else {
				sendBroadcastToService(6,ct);								
				intent_data = "1";
				startMainMenu();
			}

		} else {
			// Same wrong_click cycle as the PIN watcher: one wrong pattern in six gets no prompt
			// and is not counted by showPrompt.
			if (wrong_click > 5) {
				wrong_click = 1;
			} else {
				System.out
						.println("PassWordPage_call.onPatternDetected check value 1 inner 1");
				wrong_click++;
                try {
                    showPrompt("Pattern is incorrect, please draw again.",false);
                    mPatternView.clearPattern();

                } catch (Resources.NotFoundException e) {
                    Utility.printDevMode(e);
                }
            }
		}
		// The grid is cleared after every detection, right or wrong.
		mPatternView.clearPattern();
	}

	// Returns the cell lying between the last selected cell and current_data, or "nodata".
	public String getMiddleSelection(int current_data) {
		// Cells are numbered 0..8 row by row, so a straight move across the grid passes the middle
		// cell: last cell 2 with current 0 gives "1", last 8 with current 0 gives "4". arrayList
		// must be non-null and hold at least one entry, since its last element is read.
		String returnData = "nodata";
		ArrayList<Integer> alldata = arrayList;
		if (current_data == 0) {
			if (alldata.get(alldata.size() - 1) == 2) {
				if (!alldata.contains("1")) {
					return "1";
				}
			} else if (alldata.get(alldata.size() - 1) == 6) {
				if (!alldata.contains("3")) {
					return "3";
				}
			} else if (alldata.get(alldata.size() - 1) == 8) {
				if (!alldata.contains("4")) {
					return "4";
				}
			}
		} else if (current_data == 3) {
			if (alldata.get(alldata.size() - 1) == 5) {
				if (!alldata.contains("4")) {
					return "4";
				}
			}
		} else if (current_data == 6) {
			if (alldata.get(alldata.size() - 1) == 0) {
				if (!alldata.contains("3")) {
					return "3";
				}
			} else if (alldata.get(alldata.size() - 1) == 2) {
				if (!alldata.contains("4")) {
					return "4";
				}
			} else if (alldata.get(alldata.size() - 1) == 8) {
				if (!alldata.contains("7")) {
					return "7";
				}
			}
		} else if (current_data == 1) {
			if (alldata.get(alldata.size() - 1) == 7) {
				if (!alldata.contains("4")) {
					return "4";
				}
			}
		} else if (current_data == 7) {
			if (alldata.get(alldata.size() - 1) == 1) {
				if (!alldata.contains("4")) {
					return "4";
				}
			}
		} else if (current_data == 2) {
			if (alldata.get(alldata.size() - 1) == 0) {
				if (!alldata.contains("1")) {
					return "1";
				}
			} else if (alldata.get(alldata.size() - 1) == 6) {
				if (!alldata.contains("4")) {
					return "4";
				}
			} else if (alldata.get(alldata.size() - 1) == 8) {
				if (!alldata.contains("5")) {
					return "5";
				}
			}
		} else if (current_data == 5) {
			if (alldata.get(alldata.size() - 1) == 3) {
				if (!alldata.contains("4")) {
					return "4";
				}
			}
		} else if (current_data == 8) {
			if (alldata.get(alldata.size() - 1) == 0) {
				if (!alldata.contains("4")) {
					return "4";
				}
			} else if (alldata.get(alldata.size() - 1) == 2) {
				if (!alldata.contains("5")) {
					return "5";
				}
			} else if (alldata.get(alldata.size() - 1) == 6) {
				if (!alldata.contains("7")) {
					return "7";
				}
			}
		}
		return returnData;
	}

	/**
	 * Hides the bottom banner; a missing view is ignored.
	 */
	private void initNativeAd(){
		try {
			findViewById(R.id.bottomBanner).setVisibility( View.GONE);
		} catch ( Exception e) {
		}


	}

	public void hideKeyBoard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void setpatternEnabele( boolean b) {
		// Stores "on" or "off" in its own preferences file; commit writes synchronously.
		SharedPreferences pat = getSharedPreferences("pattern_enable", 2);
		SharedPreferences.Editor editor2 = pat.edit();

		if (b)
			editor2.putString("pattern_enable", "on");
		else
			editor2.putString("pattern_enable", "off");
		editor2.commit();
	}

	/**
	 * Pages opened from "incomming" handle no key here and return false without calling super.
	 * Otherwise back sends the user home once and finishes, and every other key goes to super.
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event) {
		System.out.println("V2_Password_Page.onKeyDown check value call main  2   "
						+ keyCode);
		boolean c = false;
		if ((from != null) && (from.equals("incomming"))) {

		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				System.out
						.println("V2_Password_Page.onKeyDown check value call main  1");
				if (!is_back_pressed) {
					is_back_pressed = true;
					sendToHome(HOME_BACKKEY);
					finish();
				}
			} else {
				c = super.onKeyDown(keyCode, event);

			}
		}
		return c;
	}

	/**
	 * Picks the first lock shown. In double door mode each stored code fixes the first layout and
	 * the second lock kind, for example "24" opens the pattern layout and makes the second stage a
	 * PIN, while the 34x and 35x codes start with the voice layout; an unlisted code leaves the
	 * pads as they are.
	 */
	public void setButtonStatus() {
		System.out.println("is dd " + is_double_door);
		if (is_double_door) {
			double_door_data = dataHandler.getDoubleDoor(this);
			secondary_pattern = dataHandler.getPrimaryPattern(this);
			secondary_pin = dataHandler.getPrimaryPIN(this);
		}
		if (is_double_door) {
			logMap.put("Login Type", "Double Door");
			dd_text.setVisibility( View.VISIBLE);
			dd_text.setText(dd_text_1);
			if (double_door_data.equals("14")) {
				double_door_secondary_lock = "pin";
				setPinLayout(false, "a2");
			}
			if (double_door_data.equals("15")) {
				double_door_secondary_lock = "pattern";
				setPinLayout(false, "a3");
			}

			if (double_door_data.equals("24")) {
				double_door_secondary_lock = "pin";
				setPatternLayout(false, "b3");
			}
			if (double_door_data.equals("25")) {
				double_door_secondary_lock = "pattern";
				setPatternLayout(false, "b4");
			}
			if (double_door_data.equals("341")) {
				double_door_secondary_lock = "pin";
				setGVLayout(false);
			}
			if (double_door_data.equals("342")) {
				double_door_secondary_lock = "pin";
				setGVLayout(false);
			}
			if (double_door_data.equals("351")) {
				double_door_secondary_lock = "pattern";
				setGVLayout(false);
			}
			if (double_door_data.equals("352")) {
				double_door_secondary_lock = "pattern";
				setGVLayout(false);
			}
		} else {
			// Single door: the stored default lock is used when its value exists; otherwise a
			// stored PIN wins, and the pattern layout is the last resort.
			if (!primary_pin.equals("no data")&&dataHandler.getDefaultLock(ct).equalsIgnoreCase("pin")) {
				setPinLayout(false, "a4");
			} else if (!primary_pattern.equals("no data")&&dataHandler.getDefaultLock(ct).equalsIgnoreCase("pattern")) {
				setPatternLayout(false, "b5");
			} else if (!primary_gv.equals("no data")&&dataHandler.getDefaultLock(ct).equalsIgnoreCase("gv")) {
				setGVLayout(false);
			} else if (!primary_pin.equals("no data")) {
				setPinLayout(false, "a5");
			} else {
				setPatternLayout(false, "b6");
			}

		}
	}
	/**
	 * check true means the second double door stage, which swaps in secondary_pattern; where is
	 * only logged.
	 */
	public void setPatternLayout(boolean check, String where) {

		System.out.println("V2_Password_Page_New.setPatternLayout check it call by pattern " + check + "\t\t" + where);
		
		if (!is_double_door) {
			logMap.put("Login Type", "Pattern");
		}
		if (is_double_door && check) {
			pattern_check_data = secondary_pattern;
		} else {
			pattern_check_data = primary_pattern;
		}
		pin_layout.setVisibility( View.GONE);
		pattern_layout.setVisibility( View.VISIBLE);

		if (is_double_door && check) {

		}

	}

	/**
	 * Loads the value to match, clears the input and rebuilds the keypad before showing it; check
	 * and where work as in setPatternLayout.
	 */
	public void setPinLayout(boolean check, String where) {

		System.out.println("V2_Password_Page_New.setPinLayout check where pin call main " + where);
		
		if (!is_double_door) {
			logMap.put("Login Type", "Pin");
		}
		if (is_double_door && check) {
			pin_check_data = secondary_pin;
		} else {
			pin_check_data = primary_pin;
		}
		System.out.println("calling pin");
		pin_data.setText("");
		pin_data_.setText("");
		setPinDataSize();
		 if (is_double_door && check) {
		 }
		// Once true these options stay on; they are re-read from DataHandler only while false.
		isPinEnable = isPinEnable ? true : dataHandler.get_pin_visible(getApplicationContext());
		isRandomEnable = isRandomEnable ? true : dataHandler.get_random_keybord(ct);
		// Rebinds the keypad on each call, so with random placement the digits are shuffled again
		// every time this layout is shown.
		getKeyPadButton();

		pin_layout.setVisibility( View.VISIBLE);
		pattern_layout.setVisibility( View.GONE);
	}

	/**
	 * Hides both pads for the voice lock; lock_option_btn_un is hidden again when this is the
	 * second double door stage.
	 */
	public void setGVLayout(boolean check) {
		pin_layout.setVisibility( View.GONE);
		pattern_layout.setVisibility( View.GONE);
		lock_option_btn_un.setVisibility(View.VISIBLE);
		if (is_double_door && check) {
			lock_option_btn_un.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so the next onResume calls promptAdsOnResume.
		ADS_STATUS = false;
	}
	public void startMainMenu() {
		System.out.println("V2_Password_Page_New.checkForCorrectPassword check call 5main "+intent_data);

		// Success is marked before any branch runs, so onStop skips the lock-service broadcasts.
		IS_CORRECT_PASSWORD = true;
		// The auto-lock time is written only if the bar moved away from the value loaded in
		// DoBgWork.
		if (temp_seek != seek_value) {
			dataHandler.setAutoLockTime(ct,
					seek_value);
		}

		// The mode checks below are mostly separate ifs and finish does not return, so after the
		// matching branch the code still reaches the screen-lock-off broadcast at the end.
		if (intent_data.equals("2")) {
			System.out.println("V2_Password_Page_New.startMainMenu check finish call main ssswwww" );
			// Mode "2": MainMenu replaces the whole task, the lock window is told to close through
			// "finish_window", and the page finishes.
			final Intent intent = new Intent(ct, MainMenu.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			final Intent intentpass = new Intent();
			intentpass.putExtra("form", "lock_service");
			intentpass.setAction("finish_window");
			if (getApplicationContext() != null)
				getApplicationContext().sendBroadcast(intentpass);

			finish();

			System.out.println("V2_Password_Page_New.startMainMenu check finish call main ssswwww after" );
		}
		System.out.println("V2_Password_Page_New.checkForCorrectPassword check call 4main " );

		// Mode "1": the same hand-over, but MainMenu opens after a media ad when online.
		if (intent_data.equals("1")) {
			System.out.println("V2_Password_Page.onCreate check onlie 2"+ isOnline1(getApplicationContext()));
			if (isOnline1(getApplicationContext())) {
				EngineHandler.getInstance(V2_Password_Page_New.this).callMediaAd("201", new EngineHandler.AdsCallBAck() {
					@Override
					public void onDone() {
						final Intent intent = new Intent(ct, MainMenu.class);
						startActivity(intent);

						final Intent intentpass = new Intent();
						intentpass.putExtra("form", "lock_service");
						intentpass.setAction("finish_window");
						if (getApplicationContext() != null)
							getApplicationContext().sendBroadcast( intentpass);

						finish();
					}
				});

			} else {
				final Intent intent = new Intent(ct, MainMenu.class);
				startActivity(intent);

				finish();
			}
			
		}
		if (intent_data.equals("0")) {

		}
		if (intent_data.equals("10")) {

		}
		// Mode "4": the app running state is set, service index 1 is sent, the widget background
		// changes and a toast confirms.
		if (intent_data.equals("4")) {
			dataHandler.set_App_Running_State(ct, true);
			sendBroadcastToService(1,getApplicationContext());								

			AppsLockWiget.changeWidgetBG(this, false);
			Toast.makeText(
					this,
					getResources()
							.getString(R.string.app_lock_deactivated), Toast.LENGTH_LONG)
					.show();

			finish();

		}
		// Mode "51": with trial "trial_expired" or "Pro_Feature", MainMenu opens with that trial
		// extra; any other trial value, including null, turns stealth mode off instead.
		if (intent_data.equals("51")) {
			if (((trial != null) && (!trial.equalsIgnoreCase("NA")) && (trial
					.equalsIgnoreCase("trial_expired")))||((trial != null) && (!trial.equalsIgnoreCase("NA")) && (trial
					.equalsIgnoreCase("Pro_Feature")))) {
				System.out.println("V2_Password_Page.onCreate check onlie 3"+ isOnline1(getApplicationContext()));
				if (isOnline1(getApplicationContext())) {
					EngineHandler.getInstance(V2_Password_Page_New.this).callMediaAd("201", new EngineHandler.AdsCallBAck() {
						@Override
						public void onDone() {
							startActivity(new Intent(V2_Password_Page_New.this,
									MainMenu.class).putExtra("trial", trial));

							final Intent intentpass = new Intent();
							intentpass.putExtra("form", "lock_service");
							intentpass.setAction("finish_window");
							if (getApplicationContext() != null)
								getApplicationContext().sendBroadcast( intentpass);

							finish();
						}
					});

				} else {
					startActivity(new Intent(this,
							MainMenu.class).putExtra("trial", trial));
	
					finish();
				}
			} else {
				dataHandler
				.setIsStealthMode(ct, false);
		stealthDeactive( ct);
		Toast.makeText(
		ct,
				getResources()
						.getString(R.string.widget_icon_visible), Toast.LENGTH_SHORT).show();

		finish();
			}
		} else if (intent_data.equals("54")) {
			// Mode "54" hides the app lock and also sends index 1 and updates the widget; mode
			// "53" below only hides it.
			sendBroadcastToService(1,getApplicationContext());								
			DataHandler.setIsHideAppLock(this, true);
			AppsLockWiget.changeWidgetBG1(this, true);
			Toast.makeText(
					this,
					getResources()
							.getString(R.string.app_lock_hide), Toast.LENGTH_LONG)
					.show();

			finish();

		} else if (intent_data.equals("53")) {

			DataHandler.setIsHideAppLock(this, true);
			Toast.makeText(
					this,
					getResources()
							.getString(R.string.app_lock_hide), Toast.LENGTH_LONG)
					.show();

			finish();

		}
		// Mode "7" opens AppLockActivity with option "1"; mode "77" below just closes the page.
		if (intent_data.equals("7")) {
			final Intent intent = new Intent(ct, AppLockActivity.class);
			intent.putExtra("option", "1");
			startActivity(intent);
			finish();
		}

		if (intent_data.equals("77")) {
			finish();
		}

		// Mode "500" opens lock settings in a new, separate task kept out of recents.
		if (intent_data.equals(NOTIFICATION_CODE)) {
			final Intent intent = new Intent(ct, NewLockSetting_NewMain.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
					| Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			intent.putExtra("500", "500");
			intent.putExtra("from", "pmanager");
			startActivity(intent);

			finish();

		}
		

		// Sent for every mode, after the mode's own work.
		sendBroadcastToService(AppHandlerBroadCast.set_screen_lock_off,getApplicationContext());							

		// Drops the static reference set in doOnCreateWork.
		Password_Bcd.activity = null;

	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("Last Week OnRes");
		MainMenu.changeLanguage(DataHandler.get_locale(this), this, false);
		// For data "0" the Load task is started here once, guarded by page_loaded, since
		// doOnCreateWork does not start it in that mode.
		if ((!page_loaded) && (intent_data.equals("0"))) {

			if(!isStealthDialog){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// From Honeycomb on, execute() runs tasks one after another, so the thread pool
				// executor lets Load run without waiting for other tasks.
				new Load().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);		
				}
				else {
				new Load().execute();
				}
				page_loaded = true;
			}

		}
		System.out.println("Last Week OnRes"+isStealthDialog+"==="+ADS_STATUS);
		if(!isStealthDialog){
			System.out.println("ADS_STATUS "+ADS_STATUS);
		if (!ADS_STATUS)
			promptAdsOnResume();
		}
		else {
			for_applock_only_container.setVisibility( View.GONE);
		}

		// Posted so performStealhTask runs after onResume returns.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				performStealhTask();
			}
		});

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void setPinDataSize() {
		System.out.println("V2_Password_Page_New.onClick check it call main ssssss ffff");
		if (pin_data != null) {
			// Fixed pixel size taken from a dimension resource.
			pin_data.setTextSize( TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mm_app_text_1));
		}
	}
	/**
	 * Fallback for double door codes that start with the voice lock: "341" and "351" open the PIN
	 * layout, "342" and "352" the pattern layout; other codes do nothing.
	 */
	public void setForceDoubleDoor() {
		if (double_door_data.equals("341")) {
			double_door_secondary_lock = "pin";
			setPinLayout(false, "a5");
		}
		if (double_door_data.equals("342")) {
			double_door_secondary_lock = "pin";
			setPatternLayout(false, "b7");
		}
		if (double_door_data.equals("351")) {
			double_door_secondary_lock = "pattern";
			setPinLayout(false, "a6");
		}
		if (double_door_data.equals("352")) {
			double_door_secondary_lock = "pattern";
			setPatternLayout(false, "b8");
		}
	}

	public void showPromptGV(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		// Ok switches to the fallback layout; Try Again only closes the dialog.
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
				setForceDoubleDoor();
			}
		});
		prompt.setButton2("Try Again", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
			}
		});
		prompt.show();
	}

    public static boolean isOnline1(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        boolean isWiFi = false;
        boolean isMobile = false;
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                if (activeNetwork.isConnected()) {
                    isWiFi = true;
                }
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (activeNetwork.isConnected()) {
                    isMobile = true;
                }
            }
        }
        if (isWiFi == true || isMobile == true) {
            isConnected = true;
        } else {
            isConnected = false;
        }
        return isConnected;
    }

    /**
     * Unlike isOnline1, any network type counts and a connecting network is enough.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/*** For Destroying Dialogs ***/
		if (progressDialog != null)
			progressDialog.dismiss();
		// This dialog and progressDialog above are dismissed so no window outlives the activity.
		if (option_view != null)
			option_view.dismiss();

		if (intent_data.equals("0")) {
			doMasterDetailsWork();
			System.out.println("Devesh Picking  Yppppp New Cache AddManager.CHACHE_CHECK_COUNT ");
		}
		isFromPasswordPage = false;
		if(!isStealthDialog){
			// Mode "4" with the app already running keeps the camera; otherwise the camera is
			// released, the timer cancelled and callonPause runs, finding the camera already null.
			if((intent_data.equals("4"))&&dataHandler.get_App_Running_State( this)){

			}else {
				try {
					if (camera != null) {
						camera.release();
						camera = null;
					}
					if (timer1 != null)
						timer1.cancel();
					callonPause();
				}catch (Exception e){}
			}
		}
		sendAnalyticsData();


		ondest();
		if(!intent_data.equals("1")){
			finish();
		}
		WindowAdController.getAdType(getApplicationContext());
	}
	// Flushes analytics when more than 5 hours have passed since the last update.
	private void sendAnalyticsData() {
		long save_time = AnalyticsList.getAnalyticsUpdateTime(this);
		if (save_time != -1) {
			long curr_time = System.currentTimeMillis();
			// Both times are cut to whole hours since the epoch before comparing, so the flush
			// needs the hour numbers to differ by 6 or more: saved in hour 100 and now in hour 106
			// flushes, hour 105 does not. Math.abs makes a clock set back count too.
			if ((Math.abs((curr_time / (60 * 60 * 1000) - (save_time / (60 * 60 * 1000)))) > 5)) {
				AppAnalytics.onDestroyApp(V2_Password_Page_New.this);
				AnalyticsList.setAnalyticsUpdateTime(V2_Password_Page_New.this, System.currentTimeMillis());
			}
		} else {
			AnalyticsList.setAnalyticsUpdateTime(V2_Password_Page_New.this, System.currentTimeMillis());
		}
	}

	private void callLockedApp() {
		try {
			locked_pacakge.contains("gallery");
		} catch (Exception e) {

		}

	}

	protected void splitData() {


	}

	/**
	 * Expands run lengths: with countContainer {2,3}, timerContainer {5,8} and i at 0, waitArray
	 * becomes {5,5,8,8,8}. waitArray must have room for the sum of the first len counts, and i
	 * must hold the start index because the loop continues from the shared field.
	 */
	protected void initializeArray(int len) {
		for (int j = 0; j < len; j++) {
			int val = 0;
			// val is the running total of counts up to j, which is the end index of run j.
			for (int m = 0; m <= j; m++) {
				val += countContainer[m];
			}
			while (i < val) {
				waitArray[i] = timerContainer[j];
				i++;
			}
		}
	}

	public void open_camera2() {

		try {
			System.out.println("OPENING CAMERA NOW ");
			// findFrontFacingCamera returns -1 when there is no front camera; Camera.open then
			// fails and the catch leaves camera as it was.
			cameraId = findFrontFacingCamera();


			camera = Camera.open(cameraId);

		} catch (Exception e) {

		}

	}

	private int findFrontFacingCamera() {
		// First camera that faces the front, or -1 when none does.
		int cameraId = -1;
		// Search for the front facing camera
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);

			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				cameraId = i;
				break;
			}
		}
		return cameraId;
	}

	public void TakePicture() {


		System.out.println("V2_Password_Page.TakePicture check value call main eee"+is_breakin_enable+"\t\t"+inPreview);
		System.out.println("Take Picture Called 21==" + is_breakin_enable + "="
				+ take_picture_count + "=" + total_wrong_attempt + "="
				+ CAMERA_IS_ON);

		if (is_breakin_enable) {

			try {
				// The break count rises on each call with break-in on, even when no preview is
				// running and no photo is taken.
				int count2 = dataHandler.get_break_count(ct);
				count2++;
				dataHandler.set_break_count(ct, count2);

				System.out.println("In Preview ");
				if (inPreview) {

					// Mute the system stream so the shutter sound is not heard
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);

					camera.takePicture(null, null, photoCallback);

					// The preview stops after a capture; photoCallback restarts it and sets
					// inPreview again.
					inPreview = false;
					mgr.setStreamMute(AudioManager.STREAM_SYSTEM, false);

				}
				// Flag set whether or not a photo was taken.
				dataHandler.set_is_Break_in(ct,
						true);
			} catch (Exception e) {

			}

		}
	}

	Camera.PictureCallback photoCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			try {
				System.out.println("V2_Password_Page.onPictureTaken check value call mian 1 dddd");
				new SavePhotoTask().execute(data);
				camera.startPreview();
				inPreview = true;
			} catch (Exception e) {
			}

		}
	};

	public class SavePhotoTask extends AsyncTask<byte[], String, String> {
		@Override
		protected String doInBackground(byte[]... jpeg) {

			// The location service runs only while the file is written; the city name it stored is
			// put into the file name.
			startService(new Intent(V2_Password_Page_New.this, LocationManagerService.class));

			System.out.println("V2_Password_Page.onPictureTaken check value call mian 1 dddd 2");
			File photo = null;
			File pictureFileDir = getDir2();
			SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
			String date = s.format(new Date());

			String city_name = DataHandler.getLocationCity(ct);

			// Name is Picture_<yyyyMMddHHmmss>___<city>.jpg inside the folder from getDir2.
			String photoFile = "Picture_" + date + "___" + city_name + ".jpg";

			String filename = pictureFileDir.getPath() + File.separator
					+ photoFile;
			System.out.println("SavePhotoTask.doInBackground check value is call main 1 "+filename);

			// The path is stored before the write, so it is recorded even when writing fails.
			dataHandler.set_image_path(ct, filename);

			photo = new File(filename);


			System.out.println("SavePhotoTask.doInBackground check value is call main 2 "+photo);
			try {
				FileOutputStream fos = new FileOutputStream(photo.getPath());

				System.out.println("SavePhotoTask.doInBackground check value is call main 4"+fos);
				// Only the first array of the varargs holds the picture.
				fos.write(jpeg[0]);
				fos.close();
			} catch (IOException e) {
				System.out.println("SavePhotoTask.doInBackground check value is call main 3 "+e);
				Log.e("PictureDemo", "Exception in photoCallback", e);
			}

			stopService(new Intent(V2_Password_Page_New.this, LocationManagerService.class));
			return (null);
		}
	}

	/**
	 * Runs on the background thread of Load and reads the remaining settings into fields used by
	 * later input handling.
	 */
	public void DoBgWork() {

		AppConstants.analytics = sharedData.getAnalytics();


		take_picture_count = dataHandler.getBreakInAlertCount(ct);

		// A stored count of 0 means a photo every 3rd wrong attempt; a stored 2 means every 5th.
		take_picture_count = take_picture_count + 3;

		seek_value = dataHandler.getAutoLockTime(this);
		// Snapshot compared in startMainMenu to decide whether to save the time.
		temp_seek = seek_value;

		isPinEnable = dataHandler.get_pin_visible(getApplicationContext());


		enable_draw_pattern = dataHandler.get_pattern_visible(ct);
		isRandomEnable = dataHandler.get_random_keybord(ct);
		if (sharedData.getAdsTesting()) {
			AppConstants.shouldShowAdsId = true;
		}

	}

	public void setUI() {

		if (dataHandler == null) {
			dataHandler = new  DataHandler(this);
		}
		try {
			// Each page open in double door mode bumps the stored use count.
			if (is_double_door) {
				int new_count = dataHandler.get_dd_use_count(this);
				new_count++;
				dataHandler.set_dd_use_count(
						this, new_count);
			}
		} catch ( Exception e) {
		}

		if ((call_delay_prompt) && (intent_data.equals("0"))) {

		}
		// The bar is restored from the stored minutes: 18 minutes becomes step 11, and the change
		// callback maps step 11 back to 18.
		seek_bar_position = (TextView) findViewById(R.id.seekbar_position);
		((SeekBar) findViewById(R.id.v2_seek_bar)).setOnSeekBarChangeListener(barChangeListener);
		((SeekBar) findViewById(R.id.v2_seek_bar)).setProgress(getAutLockResotore(seek_value));


	}

	// Maps an auto lock seek bar step (6..30) to minutes; values below 6 are returned unchanged.
	public static int getAutLockTime(int ORIGNAL_TIME) {

		// Steps 6-10 rise by 2 (7..15), 11-15 by 3 (18..30) and 16-19 by 5 (35..50); 20-22 give
		// 60, 23-28 give 180 and 29-30 give 360; anything above 30 gives 0. For example step 12
		// gives 21 and step 24 gives 180.
		if (ORIGNAL_TIME >= 6) {
			if (ORIGNAL_TIME > 5 && ORIGNAL_TIME < 11) {
				if (ORIGNAL_TIME == 6) {
					ORIGNAL_TIME = 7;
				} else if (ORIGNAL_TIME == 7) {
					ORIGNAL_TIME = 9;
				} else if (ORIGNAL_TIME == 8) {
					ORIGNAL_TIME = 11;
				} else if (ORIGNAL_TIME == 9) {
					ORIGNAL_TIME = 13;
				} else if (ORIGNAL_TIME == 10) {
					ORIGNAL_TIME = 15;
				} else {
					ORIGNAL_TIME = 0;
				}
			} else if (ORIGNAL_TIME > 10 && ORIGNAL_TIME < 16) {
				if (ORIGNAL_TIME == 11) {
					ORIGNAL_TIME = 18;
				} else if (ORIGNAL_TIME == 12) {
					ORIGNAL_TIME = 21;
				} else if (ORIGNAL_TIME == 13) {
					ORIGNAL_TIME = 24;
				} else if (ORIGNAL_TIME == 14) {
					ORIGNAL_TIME = 27;
				} else if (ORIGNAL_TIME == 15) {
					ORIGNAL_TIME = 30;
				} else {
					ORIGNAL_TIME = 0;
				}
			} else if (ORIGNAL_TIME > 15 && ORIGNAL_TIME < 21) {

				if (ORIGNAL_TIME == 16) {
					ORIGNAL_TIME = 35;
				} else if (ORIGNAL_TIME == 17) {
					ORIGNAL_TIME = 40;
				} else if (ORIGNAL_TIME == 18) {
					ORIGNAL_TIME = 45;
				} else if (ORIGNAL_TIME == 19) {
					ORIGNAL_TIME = 50;
				} else if (ORIGNAL_TIME == 20) {
					ORIGNAL_TIME = 60;
				} else {
					ORIGNAL_TIME = 0;
				}
			} else if (ORIGNAL_TIME > 20 && ORIGNAL_TIME < 26) {

				if (ORIGNAL_TIME == 21) {
					ORIGNAL_TIME = 60;
				} else if (ORIGNAL_TIME == 22) {
					ORIGNAL_TIME = 60;
				} else if (ORIGNAL_TIME == 23) {
					ORIGNAL_TIME = 180;
				} else if (ORIGNAL_TIME == 24) {
					ORIGNAL_TIME = 180;
				} else if (ORIGNAL_TIME == 25) {
					ORIGNAL_TIME = 180;
				} else {
					ORIGNAL_TIME = 0;
				}
			} else if (ORIGNAL_TIME > 25 && ORIGNAL_TIME < 31) {

				if (ORIGNAL_TIME == 26) {
					ORIGNAL_TIME = 180;
				} else if (ORIGNAL_TIME == 27) {
					ORIGNAL_TIME = 180;
				} else if (ORIGNAL_TIME == 28) {
					ORIGNAL_TIME = 180;
				} else if (ORIGNAL_TIME == 29) {
					ORIGNAL_TIME = 360;
				} else if (ORIGNAL_TIME == 30) {
					ORIGNAL_TIME = 360;
				} else {
					ORIGNAL_TIME = 0;
				}
			} else {
				ORIGNAL_TIME = 0;
			}
		}
		return ORIGNAL_TIME;
	}

	// Inverse of getAutLockTime: maps minutes back to the seek bar step.
	public int getAutLockResotore(int ORIGNAL_TIME) {

		// Only values the forward mapping produces come back exactly; 60, 180 and 360 map to steps
		// 20, 25 and 30 because several steps share them, and any other value from 6 up gives 0.
		if (ORIGNAL_TIME >= 6) {
			if (ORIGNAL_TIME > 5 && ORIGNAL_TIME < 16) {
				if (ORIGNAL_TIME == 7) {
					ORIGNAL_TIME = 6;
				} else if (ORIGNAL_TIME == 9) {
					ORIGNAL_TIME = 7;
				} else if (ORIGNAL_TIME == 11) {
					ORIGNAL_TIME = 8;
				} else if (ORIGNAL_TIME == 13) {
					ORIGNAL_TIME = 9;
				} else if (ORIGNAL_TIME == 15) {
					ORIGNAL_TIME = 10;
				} else {
					ORIGNAL_TIME = 0;
				}
			} else if (ORIGNAL_TIME > 16 && ORIGNAL_TIME < 31) {
				if (ORIGNAL_TIME == 18) {
					ORIGNAL_TIME = 11;
				} else if (ORIGNAL_TIME == 21) {
					ORIGNAL_TIME = 12;
				} else if (ORIGNAL_TIME == 24) {
					ORIGNAL_TIME = 13;
				} else if (ORIGNAL_TIME == 27) {
					ORIGNAL_TIME = 14;
				} else if (ORIGNAL_TIME == 30) {
					ORIGNAL_TIME = 15;
				} else {
					ORIGNAL_TIME = 0;
				}
			} else if (ORIGNAL_TIME > 30 && ORIGNAL_TIME < 61) {
				if (ORIGNAL_TIME == 35) {
					ORIGNAL_TIME = 16;
				} else if (ORIGNAL_TIME == 40) {
					ORIGNAL_TIME = 17;
				} else if (ORIGNAL_TIME == 45) {
					ORIGNAL_TIME = 18;
				} else if (ORIGNAL_TIME == 50) {
					ORIGNAL_TIME = 19;
				} else if (ORIGNAL_TIME == 60) {
					ORIGNAL_TIME = 20;
				} else {
					ORIGNAL_TIME = 0;
				}
			} else if (ORIGNAL_TIME > 60) {
				if (ORIGNAL_TIME == 60) {
					ORIGNAL_TIME = 20;
				} else if (ORIGNAL_TIME == 180) {
					ORIGNAL_TIME = 25;
				} else if (ORIGNAL_TIME == 360) {
					ORIGNAL_TIME = 30;
				} else {
					ORIGNAL_TIME = 0;
				}
			} else {
				ORIGNAL_TIME = 0;
			}
		}
		return ORIGNAL_TIME;
	}

	private String gettimerIntervals(int time) {
		String data = "0 Mins";

		// Buckets are half-open: 5 gives "5-10 Mins", 29 gives "15+ Mins", and a negative value
		// keeps "0 Mins".
		if (time >= 0 && time < 5) {
			data = "0-5 Mins";
		} else if (time >= 5 && time < 10) {
			data = "5-10 Mins";
		} else if (time >= 10 && time < 15) {
			data = "10-15 Mins";
		} else if (time >= 15 && time < 30) {
			data = "15+ Mins";
		} else if (time >= 30) {
			data = "30+ Mins";
		}

		return data;
	}

	/**
	 * Looks up views and binds the pattern and PIN listeners; called from Load.onPreExecute right
	 * after init_top.
	 */
	public void init( ) {
		option_view = new CustomView(this, R.style.Transparent, CustomView.CUSTOM_MENU,
				"", false);
		pin_layout = (LinearLayout) findViewById(R.id.v2_pwd_pin_layout);
		System.out.println("V2_Password_Page_New.init check height width main "+pin_layout.getWidth());
		pattern_layout = (LinearLayout) findViewById(R.id.v2_pwd_pattern_layout);
		mPatternView = (PatternView) findViewById(R.id.pl_pattern);
		mPatternView.setOnPatternListener(this);

		login_pad = new WeakReference<LinearLayout>((LinearLayout) findViewById(R.id.v2_login_pad));
		auto_lock_area2 = new WeakReference<LinearLayout>(
				(LinearLayout) findViewById(R.id.v2_login_auto_lock_2));
		pin_data = (EditText) findViewById(R.id.v2_pwd_pin_data);
		pin_data_ = (EditText) findViewById(R.id.v2_pwd_pin_data_);
		pin_data.setHintTextColor(getResources().getColor(R.color.light_grey));
		pin_data.addTextChangedListener(watcher);
		setPinDataSize();
		pattern_component_layout = (FrameLayout) findViewById(R.id.v2_pwd_pattern_area);

		int valuedelay=150;


		System.out.println("V2_Password_Page_New.init check outer "+pin_layout.getMeasuredHeight());

		// Heights read 0 until layout has run, so the measurement waits 150 ms; if it is still 0
		// the stored height from DataHandler is used, and only a positive value is written back.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (is_double_door) {
					getpatternh = pin_layout
							.getHeight();
				} else {
					getpatternh = pattern_component_layout
							.getHeight();
				}
				System.out.println("getpatternh bug getpatternh "
						+ getpatternh);

				if (getpatternh <= 0) {
					getpatternh = DataHandler.get_PatternH(V2_Password_Page_New.this);
					if (getpatternh > 0){
						DataHandler.set_PatternH(V2_Password_Page_New.this, getpatternh);
					}
				}
			}
		}, valuedelay);
	}

	public void FrontCameraInit() {
		// The surface starts invisible; once showPrompt makes it visible, surfaceChanged
		// configures the camera and starts the preview.
		preview = (SurfaceView) findViewById(R.id.preview);
		preview.setVisibility(SurfaceView.INVISIBLE);

		previewHolder = preview.getHolder();
		System.out.println("V2_Password_Page_New.startFrontCamera in surfaceChanged "+is_breakin_enable);
		previewHolder.addCallback(surfaceCallback);
		// Needed by old Android versions for a camera preview surface and ignored on newer ones.
		previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

	}

	public void callonPause() {

		try {
			// The preview is stopped before release; inPreview is reset only when a camera was
			// held.
			if (inPreview && camera != null) {
				camera.stopPreview();
			}
			if (camera != null) {
				camera.release();
				camera = null;
				inPreview = false;
			}
		} catch ( Exception e) {
		}

	}

	public void startFrontCamera() {
		try {

			System.out.println("V2_Password_Page_New.startFrontCamera in startFrontCamera "+is_breakin_enable);
			// Without break-in alert nothing is opened. startPreview here does nothing until
			// initPreview has configured the camera, so the preview really starts from
			// surfaceChanged.
			if (is_breakin_enable){

				System.out.println("V2_Password_Page_New.startFrontCamera in startFrontCamera "+is_breakin_enable);
				open_camera2();
				System.out.println("V2_Password_Page_New.startFrontCamera in startFrontCamera "+is_breakin_enable);
				startPreview();
			}

		} catch ( Exception e) {
		}
	}

	SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// no-op -- wait until surfaceChanged()
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			System.out.println("V2_Password_Page_New.startFrontCamera in surfaceChanged "+is_breakin_enable);
			initPreview(width, height);
			startPreview();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// no-op
		}
	};

	private Camera.Size getBestPreviewSize(int width, int height, Camera.Parameters parameters) {
		// Largest supported preview size that fits the surface: for 640 by 480 with 320x240,
		// 640x480 and 1280x720 supported, 640x480 wins; null when none fits.
		Camera.Size result = null;
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (size.width <= width && size.height <= height) {
				if (result == null) {
					result = size;
				} else {
					int resultArea = result.width * result.height;
					int newArea = size.width * size.height;
					if (newArea > resultArea)
						result = size;
				}
			}
		}
		return (result);
	}

	private Camera.Size getSmallestPictureSize(Camera.Parameters parameters) {
		// Keeps the supported picture size with the largest area; on ties the first listed size
		// stays.
		Camera.Size result = null;
		for (Camera.Size size : parameters.getSupportedPictureSizes()) {
			if (result == null) {
				result = size;
			} else {
				int resultArea = result.width * result.height;
				int newArea = size.width * size.height;
				if (newArea > resultArea) {

					System.out.println("PassWordPage.getSmallestPictureSize check value main ddd"+	"\t\t" + newArea + "\t\t"
							+ resultArea);
					result = size;
				}
			}
		}


		System.out.println("PassWordPage.getSmallestPictureSize check value main ddd"+	"\t\t" + result);


		return (result);
	}

	private void initPreview(int width, int height) {
		// Needs both a camera and a surface; setPreviewDisplay errors only show a toast.
		if (camera != null && previewHolder.getSurface() != null) {
			try {
				camera.setPreviewDisplay(previewHolder);
			} catch (Throwable t) {
				Toast.makeText(this, t.getMessage(), Toast.LENGTH_LONG).show();
			}

			// Sizes are applied once per activity; if either size is null the camera stays
			// unconfigured and startPreview does nothing.
			if (!cameraConfigured) {
				Camera.Parameters parameters = camera.getParameters();
				Camera.Size size = getBestPreviewSize(width, height, parameters);
				Camera.Size pictureSize = getSmallestPictureSize(parameters);

				System.out.println("Take Picture Called 19 yyy1 =="
						+ size + "=" + pictureSize);

				if (size != null && pictureSize != null) {
					parameters.setPreviewSize(size.width, size.height);
					parameters.setPictureSize(pictureSize.width,
							pictureSize.height);
					parameters.setPictureFormat(ImageFormat.JPEG);

				
					camera.setParameters(parameters);
					System.out.println("Take Picture Called 19 yyy1444 =="
							+ size + "=" + pictureSize);

					cameraConfigured = true;
				}
			}
		}
	}

	private void startPreview() {
		System.out.println("Take Picture Called 19 yyy=="
				+ cameraConfigured + "=" + camera);
		if (cameraConfigured && camera != null) {
			System.out.println("Take Picture Called 20=="
					+ is_breakin_enable + "=" + take_picture_count + "="
					+ total_wrong_attempt + "=" + CAMERA_IS_ON);

			camera.startPreview();
			inPreview = true;
		}
	}

	@SuppressWarnings("unused")
	private File getDir2() {
		// Folder from ViewImageGallery.imagepath2, created together with any missing parents.
		File sdDir = new File(ViewImageGallery.imagepath2);
		sdDir.mkdirs();

		return (sdDir);
	}

	/**
	 * Drops references so they can be collected; afterwards code that reads dataHandler,
	 * arrayList, the layouts or the stored credentials meets null.
	 */
	public void setNull() {
		try {

			display = null;
			paint = null;

			vertex_xaxis = null;
			vertex_yaxis = null;
			setPattern = null;

			vertex_boolean = null;
			selected_circle = null;
			unselected_circle = null;

			arrayList = null;
			temparrayList = null;
			dataHandler = null;
			sharedData = null;

			timer1 = null;

			pin_layout = null;
			pattern_layout = null;
			auto_lock_area2 = null;

			primary_pin = null;
			primary_pattern = null;
			primary_gv = null;
			secondary_pin = null;
			secondary_pattern = null;
			double_door_secondary_lock = null;

		} catch ( Exception e) {
		}
	}

	public void init_top( ) {
		// Reads the break-in alert and vibration settings and sizes the stroke width; runs from
		// Load.onPreExecute before init.
		is_breakin_enable = dataHandler
				.getBreakInAlert(ct);
		sharedData = new  Engine_SharedPreference(this);
		dd_text = (TextView) root.findViewById(R.id.v2_pwd_dd_text);
		dd_text.setVisibility( View.INVISIBLE);

		// intent_data must be numeric here; a non-numeric value throws NumberFormatException out
		// of onPreExecute.
		passwrod_stage = Integer.parseInt(intent_data);

		System.out.println("V2_Password_Page_New.init_top check vibrate call aaaa ");

		Display display2 = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		vibration_state = dataHandler.getVibrator(this);

		System.out.println("V2_Password_Page_New.init_top check vibrate call aaaa " + vibration_state);

		if (vibration_state) {
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// A 2 ms pulse when the page opens, only with vibration on.
			vibrator.vibrate(2);
		}


		// Integer arithmetic runs before the float store: a display 1920 pixels high gives 3840 /
		// 100 = 38.
		draw_width = (display2.getHeight() * 2) / 100;
	}

	/**
	 * Called by the PIN watcher on a match. Unlike onPatternDetected it keeps intent_data, so a
	 * PIN unlock follows the mode the page was opened with.
	 */
	public void checkForCorrectPassword() {
		System.out.println("V2_Password_Page_New.onClick check it call main ssssss onTextChanged clear");

		if (is_double_door) {
			if (!double_door_2_shown) {
				if (double_door_secondary_lock == "pin") {
					dd_text.setText(dd_text_2);
					setPinLayout(true, "a7");
					double_door_2_shown = true;
				} else {
					dd_text.setText( dd_text_2);
					setPatternLayout(true, "b9");

					double_door_2_shown = true;
				}

			} else {
				MainMenu.setFalse("v2 pass : checkForCorrectPassword ");

				sendBroadcastToService(6,ct);
				startMainMenu();
			}

		} else {
			MainMenu.setFalse("v2 pass : checkForCorrectPassword else");
			System.out.println("V2_Password_Page_New.checkForCorrectPassword check call 1main "+ct);
			sendBroadcastToService(6,ct);

			System.out.println("V2_Password_Page_New.checkForCorrectPassword check call 2main ");
			startMainMenu();
			System.out.println("V2_Password_Page_New.checkForCorrectPassword check call 3main ");
		}
	}

	public void iniButtonStyle() {


		if(root!=null)
		{
			if(Utility.isValid(DataHandler.getThemeColorFORBG(this)))
			{
				// The first "66" in the stored color string is removed before parsing, so
				// "#66123456" becomes "#123456"; a result of "#FFFFFF" is replaced by #454545.
				String color_=DataHandler.getThemeColorFORBG(ct).replaceFirst("66", "");
				int color;
				if(!color_.equalsIgnoreCase("#FFFFFF"))
					color=Color.parseColor( color_);
				else
					color=Color.parseColor( "#454545");

				System.out.println("PassWordPage_call.iniButtonStyle check color lock "+color+"\t\t"+color_);
				TextView Button0_ = (TextView) findViewById(R.id.Button0_);
				TextView Button1_ = (TextView) findViewById(R.id.Button1_);
				TextView Button2_ = (TextView) findViewById(R.id.Button2_);
				TextView Button3_ = (TextView) findViewById(R.id.Button3_);
				TextView Button4_ = (TextView) findViewById(R.id.Button4_);
				TextView Button5_ = (TextView) findViewById(R.id.Button5_);
				TextView Button6_ = (TextView) findViewById(R.id.Button6_);
				TextView Button7_ = (TextView) findViewById(R.id.Button7_);
				TextView Button8_ = (TextView) findViewById(R.id.Button8_);
				TextView Button9_ = (TextView) findViewById(R.id.Button9_);

				Button0_.setTextColor(color); Button1_.setTextColor(color); Button2_.setTextColor(color);
				Button3_.setTextColor(color); Button4_.setTextColor(color); Button5_.setTextColor(color);
				Button6_.setTextColor(color); Button7_.setTextColor(color); Button8_.setTextColor(color);
				Button9_.setTextColor(color);
				pin_data.setTextColor(color);
				app_name.setTextColor(color);


				// The back and delete icons get the black variants whenever a theme color is set.
				Button Button10_  = (Button) findViewById(R.id.back_button);
				Button Button11_  = (Button) findViewById(R.id.cross_icon);

				{

					System.out.println("V2_Password_Page_New.iniButtonStyle check dddddd "+DataHandler.getThemeColorFORBG(ct));
					Button10_.setBackgroundResource( R.drawable.registration_back_icon_black);
					Button11_.setBackgroundResource( R.drawable.registration_delete_icon_black);
				}
			}
		}

	}
	/**
	 * Finds the keypad views, styles them, binds the digit, finish and back listeners, then
	 * shuffles the labels when random placement is on and picks masked or plain input.
	 */
	private void getKeyPadButton(){
		btnKeyPad[0] = (LinearLayout) findViewById(R.id.Button0);
		btnKeyPad[1] = (LinearLayout) findViewById(R.id.Button1);
		btnKeyPad[2] = (LinearLayout) findViewById(R.id.Button2);
		btnKeyPad[3] = (LinearLayout) findViewById(R.id.Button3);
		btnKeyPad[4] = (LinearLayout) findViewById(R.id.Button4);
		btnKeyPad[5] = (LinearLayout) findViewById(R.id.Button5);
		btnKeyPad[6] = (LinearLayout) findViewById(R.id.Button6);
		btnKeyPad[7] = (LinearLayout) findViewById(R.id.Button7);
		btnKeyPad[8] = (LinearLayout) findViewById(R.id.Button8);
		btnKeyPad[9] = (LinearLayout) findViewById(R.id.Button9);
		ImVFinish = (LinearLayout) findViewById(R.id.btnFinsihkey);
		ImVBack = (LinearLayout) findViewById(R.id.btnBack);
		iniButtonStyle();
		int len = btnKeyPad.length;
		for (int i = 0; i < len; i++) {
			final int k = i;
			if(btnKeyPad[i] != null){
				btnKeyPad[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						System.out.println("V2_Password_Page_New.onClick check it call main ssssss");

						// The digit typed is the button's current label, not its index, so
						// shuffled labels still type what the user sees.
						TextView b = (TextView) btnKeyPad[k].getChildAt(0);
						updatePinText(b.getText().toString());
					}
				});
			}
		}
		if(isRandomEnable){
			randomkeyPlacement();
		}
		System.out.println("V2_Password_Page_New.getKeyPadButton check isPinEnable " + isPinEnable);
		if(isPinEnable){
			pin_data.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pin_data.setVisibility(View.VISIBLE);
			pin_data_.setVisibility( View.GONE);
			System.out.println("V2_Password_Page_New.getKeyPadButton check isPinEnable");
		}else{
			pin_data.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_NORMAL);
		}
		ImVFinish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!is_back_pressed) {
					is_back_pressed = true;
					// The finish key sends the user to the home screen once and closes the page.
					sendToHome(HOME_PIN_MODE);
					finish();
				}
			}
		});
		ImVBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back removes the last character from both fields; setText fires the watcher
				// again.
				if(pin_data.length()>0){
					StringBuffer str = new StringBuffer();
					str.append(pin_data.getText().toString());

					StringBuffer str1 = new StringBuffer();
					str1.append(pin_data_.getText().toString());
					if(str.length()>0){
						str.deleteCharAt(str.length()-1);
						str1.deleteCharAt(str1.length()-1);
						pin_data.setText(str);
						pin_data_.setText(str1);
					}
				}
				setPinDataSize();
			}
		});

	}
	private void updatePinText(String text){

		System.out.println("V2_Password_Page_New.onClick check it call main ssssss ffff ll");

		try{
			// Input stops at 6 characters. Each tap appends the label to both fields, and setText
			// on pin_data fires the watcher, so the check runs on every digit: with stored "1234"
			// the fourth tap unlocks.
			if(pin_data.length()<6){
				StringBuffer str = new StringBuffer();
				StringBuffer str1 = new StringBuffer();
				str.append(pin_data.getText().toString());
				str = str.append(text);

				str1.append(pin_data_.getText().toString());
				str1 = str1.append(text);
				if(str.length()>0){

					System.out.println("V2_Password_Page_New.updatePinText str1");
					pin_data.setText(str);
					pin_data_.setText(str1);

				}
			}
			setPinDataSize();
		}catch(Exception e){

		}

	}

	// Shuffles the digit labels over the keypad buttons.
	private void randomkeyPlacement(){
		// Draws without replacement: each button takes a random remaining digit, so the ten
		// buttons end up with 0..9, each used once.
		ArrayList<Integer> list = new ArrayList<Integer>();
		int len = btnKeyPad.length;
		for(int i=0;i<len;i++){
			list.add(i);
		}
		Random r = new Random();
		for(byte i=0;i<len;i++){
			int val = list.size();
			val = r.nextInt(val);
			TextView b = (TextView) btnKeyPad[i].getChildAt(0);

			System.out.println("V2_Password_Page_New.randomkeyPlacement get text main " + b.getText());
			b.setText(list.get(val).toString());
			list.remove(val);
		}
	}
	/**
	 * Created while the activity is constructed on the main thread, so its runnables run on the UI
	 * thread.
	 */
	Handler handler = new Handler();

	public void PinModeBreakIn() {
		// Counts a wrong PIN; the camera is set up only when the count hits a multiple of
		// take_picture_count, while TakePicture is tried on every call but shoots only with a
		// running preview.
		total_wrong_attempt++;
		if (total_wrong_attempt % take_picture_count == 0) {
			if ((!CAMERA_IS_ON) && (is_breakin_enable)) {
				FrontCameraInit();

				startFrontCamera();
				preview.setVisibility(SurfaceView.VISIBLE);
				CAMERA_IS_ON = true;
			}
		}
		TakePicture();

	}

	

	public void sendBradcast( boolean enable){

		// true starts the stealth service, false stops it.
		if(enable) {
			AppServiceHandler.startStealthService(this);
		}else {
			AppServiceHandler.stopStealthService(this);
		}

	}


	/** The bar sets the sleep timer in minutes; once the finger lifts, the prompt asks to keep it. */
	private SeekBar.OnSeekBarChangeListener barChangeListener = new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Bar steps are turned into minutes and shown next to the bar.
			seek_value = getAutLockTime(progress);
			seek_bar_position.setText(seek_value + " " + getString(R.string.min_s));
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			// Releasing the bar asks whether to keep the time; cancelling calls cancelsleepTimer.
			new SleepTimerPrompt(V2_Password_Page_New.this, seek_value).showDialog();
		}
	};

	/** Cancel in the prompt: the bar goes back to the saved time, as the lock window's does. */
	@Override
	public void cancelsleepTimer() {
		// Stored minutes that map to no step give 0; both values are then zeroed so startMainMenu
		// writes nothing. setProgress triggers onProgressChanged when the position changes, which
		// recomputes seek_value from the restored step.
		int restored = getAutLockResotore(dataHandler.getAutoLockTime(this));
		if (restored == 0) {
			temp_seek = seek_value = 0;
		}
		((SeekBar) findViewById(R.id.v2_seek_bar)).setProgress(restored);
	}
	
	/**
	 * Detaches background drawables from every view in the tree, depth first, and empties each
	 * group after its children are done; view must not be null.
	 */
	private void unbindDrawables(View view)
	{
	    if (view.getBackground() != null)
	    {

	        view.getBackground().setCallback( null);
	    }
	    if (view instanceof ViewGroup)
	    {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
	        {

	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }
	}
	public void setNull2()
	{
	    // Release the drawables of the keypad and the other views
		unbindDrawables(findViewById(R.id.Button0));
		unbindDrawables(findViewById(R.id.btnBack));
		unbindDrawables(findViewById(R.id.btnFinsihkey));

		unbindDrawables(findViewById(R.id.Button0));
		unbindDrawables(findViewById(R.id.Button1));
		unbindDrawables(findViewById(R.id.Button2));
		unbindDrawables(findViewById(R.id.Button3));
		unbindDrawables(findViewById(R.id.Button4));
		unbindDrawables(findViewById(R.id.Button5));
		unbindDrawables(findViewById(R.id.Button6));
		unbindDrawables(findViewById(R.id.Button7));
		unbindDrawables(findViewById(R.id.Button9));
		unbindDrawables(findViewById(R.id.Button9));
		unbindDrawables(findViewById(R.id.v2_pwd_dd_text));
		unbindDrawables(findViewById(R.id.preview));
		unbindDrawables(findViewById(R.id.v2_pwd_pat_text));
		unbindDrawables(findViewById(R.id.v2_pwd_pattern_area));
		unbindDrawables(findViewById(R.id.v2_pwd_pin_data));
		unbindDrawables(findViewById(R.id.seekbar_position));
		unbindDrawables(findViewById(R.id.v2_seek_bar));
		unbindDrawables(findViewById(R.id.v2_login_auto_lock_2));
		unbindDrawables(findViewById(R.id.v2_login_pad));

	}
	private void registerReciver() {

		System.out.println("Password register reciver");
		// Only the "register.password" action closes the page through password_bradcast.
		IntentFilter intent = new IntentFilter();

		intent.addAction("register.password");

		registerReceiver(password_bradcast, intent);
	}
	public void check_Incoming_Registration() {

		try {
			// from comes from the "from" extra, or "abc" when there are no extras; "incomming"
			// also registers the close receiver, and both paths may make the window fullscreen.
			from = getIntent().getExtras().getString("from");
		} catch ( Exception e) {
			from = "abc";
		}
		
		System.out.println("from value " + from);
		if ((from != null) && (from.equalsIgnoreCase("incomming"))) {
			registerReciver();
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			if (MainMenu.SHOW_fULL_SCREEN_aPP) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			
		}

	}
	

	@Override
	protected void onStart() {
		super.onStart();

		System.out.println("V2_Password_Page_New.onCreate sssssssssssssssss1  2");
		AppAnalytics.startSession(this);
		// Click flags start as "FALSE" each session and are logged in onStop.
		logMap.put("Sleep Timer Click", "FALSE");
		logMap.put("Mewards Click", "FALSE");

		System.out.println("V2_Password_Page_New.onCreate sssssssssssssssss1  1");

	}

	@Override
	protected void onStop() {
		super.onStop();
		// The page finishes whenever it stops, so it is not kept in the back stack.
		finish();
		AppAnalytics.logEvent(this, "Password Info", logMap);
		AppAnalytics.stopSession(this);
		// Leaving without a correct entry sends service indexes 10 and 11.
		if (!IS_CORRECT_PASSWORD) {

			if(!intent_data.equals("1")){
				finish();
			}
			sendBroadcastToService(10,this);								
			sendBroadcastToService(11,this);
			System.out.println("in to ap onstop.");
		}
	}

	private void ondest() {
		try {
			// Any failure here, such as fields already null, is ignored.
			login_pad.clear();
			auto_lock_area2.clear();
		} catch ( Exception e) {
		}
	}

	public void sendBradcastNotification(Context ctx) {
		// Only mode "1" sends "register.notif".
		if (intent_data.equals("1")) {
			final Intent intent = new Intent();

			intent.setAction("register.notif");
			ctx.sendBroadcast(intent);
		}

	}

	private void sendBroadcastToService(int index,Context ctx) {
		// Service messages share the "app_binder" action and differ only by the integer "index"
		// extra; a null context sends nothing.
		Intent intent=new Intent();
		intent.putExtra("index", index);
		intent.setAction("app_binder");
		if(ctx!=null)
		ctx.sendBroadcast(intent);
	}
	public void onClickUpdateApp(View v) {

		// Reports that no update was found, closes the option popup and logs the tap.
		Toast.makeText(this, "No Update Found",Toast.LENGTH_LONG).show();

		if(menuoption!=null){

			menuoption.dismiss();
		}

		AppAnalytics.sendSingleLogEvent(this,"Password Info","Option Tray","Update");

	}
	public void onClickRemoveAd(View v) {

		if (menuoption != null) {
			menuoption.dismiss();
		}
		AppAnalytics.sendSingleLogEvent(this,"Password Info","Option Tray","Shop");

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only fade, which runs on the centre tile, ends the page, with no exit animation.
		if (animation.equals(fade)) {
			try {
				animContainer.setVisibility( View.GONE);
				callLockedApp();
				finish();
				overridePendingTransition(0, 0);
			} catch ( Exception e) {
				System.out
						.println("kavya>>>>>>exception>>>>>>" + e.getStackTrace());
			}
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	private class MyImagePageAdapter extends FragmentPagerAdapter {
		private List<String> urls;
		private ImageFragmentRect[] imageFragmentRects2;

		public MyImagePageAdapter(FragmentManager fm, List<String> urls) {
			super(fm);
			this.urls = urls;
			// Fragments are cached per position in an array sized from urls at construction, so
			// urls must not grow afterwards.
			this.imageFragmentRects2 = new ImageFragmentRect[urls.size()];
		}

		@Override
		public Fragment getItem(int position) {
			String image = urls.get(position).toString();

			if (null == imageFragmentRects2[position]) {
				imageFragmentRects2[position] = new ImageFragmentRect(image);
			}
			return imageFragmentRects2[position];
		}

		@Override
		public int getCount() {
			return urls.size();
		}
	}

	class RecoveryLoad extends AsyncTask<String, Integer, Integer> {
		String data;
		@Override
		protected Integer doInBackground(String... params) {
			try {
				// Builds the recovery request from the stored id and the URL-encoded recpwd and
				// keeps the raw reply in data.
				AuthorisedPreference prefAuth = new AuthorisedPreference(V2_Password_Page_New.this.getApplicationContext());
				String url="http://www.acmesoft.example/scripts/mail/password_recovery.php?mewardid="+prefAuth.getMewardId()+"&email="+URLEncoder.encode(recpwd, "UTF-8")+"&pid=YOUR_PID&duc=YOUR_DUC";
				System.out.println("Final url is "+url);
				data = new NetHandler(V2_Password_Page_New.this).getDataFrmUrl(url);

				System.out.println("Final url is data rec "+data);
			} catch (Exception e) {
				if (progressDialog != null)
					progressDialog.cancel();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			try {
				if (progressDialog != null)
					progressDialog.cancel();
				// Reply "1" means the mail was sent and any other reply asks to try again; a null
				// reply after a failed request throws into the catch, which only closes the
				// progress dialog.
				if(data.equals( "1")){
					Toast.makeText(V2_Password_Page_New.this, "Password recovery mail sent!", Toast.LENGTH_LONG).show();
				}
				else
				{
					Toast.makeText(V2_Password_Page_New.this, "Please Try Again", Toast.LENGTH_LONG).show();
				}

			} catch ( Exception e) {
				if (progressDialog != null)
					progressDialog.cancel();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			try {
				// A non-cancelable progress dialog stays up until onPostExecute closes it.
				progressDialog = new CustomView(V2_Password_Page_New.this,
						R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
			} catch ( Exception e) {

			}
			super.onPreExecute();
		}
	}
	/**
	 * Order matters: onPreExecute runs on the UI thread, builds the views and picks the layout;
	 * doInBackground reads settings and, for data "0", the screen tiles; onPostExecute closes the
	 * progress dialog and wires the seek bar.
	 */
	class Load extends AsyncTask<String, Integer, Integer> {
		@Override
		protected Integer doInBackground(String... params) {
			try {

				DoBgWork();
				// Tiles are built only for data "0".
				if ((intent_data.equals("0"))) {
				blastBitmaps = getScreenBitmap();
				}

			} catch ( Exception e) {
				if (progressDialog != null)
					progressDialog.cancel();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {

			try {
				if (progressDialog != null)
					progressDialog.cancel();
				if (ads_init_called){
					
					
				}

				if ((intent_data.equals("0"))) {

				}

			} catch ( Exception e) {
				if (progressDialog != null)
					progressDialog.cancel();
			}

			// setUI runs even when the try above failed.
			setUI();
			handleGiftBox2();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The double door flag must be known before init_top, init and setButtonStatus use it.
			is_double_door = dataHandler.getIsDoubleDoor( V2_Password_Page_New.this);
			init_top( );
			init( );
			dd_text_1 = (getResources().getString(R.string.pp_Primary_Door_Lock));
			dd_text_2 = (getResources().getString(R.string.pp_Secondary_Door_Lock));
			primary_pin = dataHandler.getPrimaryPIN(V2_Password_Page_New.this);
			primary_pattern = dataHandler.getPrimaryPattern(V2_Password_Page_New.this);
			primary_gv = dataHandler.getPrimaryGV(V2_Password_Page_New.this);
			setButtonStatus();
		}
	}

	private boolean isGiftBoxEnable() {
		// Defaults to true when the stored status cannot be read.
		boolean isGiftOpen = true;
		try {
			isGiftOpen = DataHandler.getGiftStatus(getApplicationContext());
		} catch ( Exception e) {
			System.out.println(" Gift stage exp " + e);
		}

		return isGiftOpen;
	}

	private void handleGiftBox2() {
		try {

			img_gift_box = (ImageButton) findViewById(R.id.img_gift_box);
			img_gift_box.setVisibility( View.GONE);
		} catch ( Exception e) {

		}
	}

	private void performStealhTask() {

	}

	private boolean isCounterExists(int counter) {
		return false;
	}

	public boolean isShowBox(String startDay) {

		boolean is_show_days_box = false;
		// startDay must be a whole number of days; "NA", empty or null give false, and other
		// non-numeric text throws NumberFormatException.
		if ((startDay != null) && (startDay.length() > 0)
				&& (!startDay.equals("")) && (!startDay.equals("NA"))) {
			long startDayLong = Long.parseLong(startDay);
			if (getDiffInDays() >= startDayLong) {
				System.out.println("acmesoft>>>>>>show gift box>>>>>>");
				is_show_days_box = true;
			}
		}
		return is_show_days_box;
	}

	// Days since installation, never negative.
	public long getDiffInDays() {
		// Truncates to whole days: 36 hours after installation gives 1.
		long currentDay = System.currentTimeMillis();
		long installationDay = dataHandler
				.getAPPinstallationTime(getApplicationContext());
		long diff = (currentDay - installationDay) / (1000 * 60 * 60 * 24);

		if (diff < 0) {
			diff = 0;
		}

		return diff;
	}

	private void sendToHome(int from) {
		System.out.println("Aaj ka Bug Hello running pkg Password page dest sending to home  "
						+ from);
		// Starts the home screen as a new task; from is only logged.
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory("android.intent.category.HOME");
		ct.startActivity(intent);
	}

	private ArrayList<Bitmap> getScreenBitmap() {
		try {
			Bitmap icon;
			// The screenshot follows the default lock kind, falling back to the pattern image;
			// running out of memory yields null, and getBitmaps may also return null.
			default_lock = dataHandler.getDefaultLock(getApplicationContext());
			if (default_lock.equalsIgnoreCase("pin")) {
				icon = BitmapFactory.decodeResource(
						getResources(),
						R.drawable.screen_pin);
			} else if (default_lock.equalsIgnoreCase("pattern")) {
				icon = BitmapFactory.decodeResource(
						getResources(),
						R.drawable.screen_pattern);
			} else if (default_lock.equalsIgnoreCase("gv")) {
				icon = BitmapFactory.decodeResource(
						getResources(),
						R.drawable.screen_gv);
			} else {
				icon = BitmapFactory.decodeResource(
						getResources(),
						R.drawable.screen_pattern);
			}

			if (icon != null) {
				return getBitmaps(icon);
			}
		} catch (OutOfMemoryError e) {

		}
		return null;

	}

	private void startBlastAnimation() {
		// Each of the nine tiles moves toward its own side (index = column * 3 + row), and
		// onAnimationEnd closes the page when fade ends; with no tiles the page closes at once.
		if (imageView != null && imageView.length > 0) {
			appContainer.setVisibility( View.GONE);
			animContainer.setVisibility( View.VISIBLE);
			imageView[0].startAnimation(topLeft);
			imageView[1].startAnimation(left);
			imageView[2].startAnimation(bottomLeft);
			imageView[3].startAnimation(top);
			imageView[4].startAnimation(fade);
			imageView[5].startAnimation(bottom);
			imageView[6].startAnimation(topRight);
			imageView[7].startAnimation(right);
			imageView[8].startAnimation(bottomRight);
		} else {
			callLockedApp();
			finish();
		}

	}

	private void promptAdsOncreate() {
		// Posted to adsHandler so the window and animation work runs on the UI thread even though
		// the caller is the start-up thread in onCreate.
		adsHandler.post(adsOncreate);

	}

	/**
	 * Created during construction on the main thread.
	 */
	Handler adsHandler = new Handler();

	Runnable adsOncreate = new Runnable() {

		@Override
		public void run() {

			promptAdsOnResume();
			check_Incoming_Registration();
			animationWork();
		}
	};

	private void promptAdsOnResume() {
	}

	public void doAdsOnResumeWork(){

		System.out.println("====inside doAdsOnResumeWork");

		// A native ad type hides the banner when online; any other type shows the bottom banner.
		if (DataHandler.getAdType(getApplicationContext()).contains(
				"native")) {
			if (EngineUtility.isOnline(getApplicationContext())) {
				try {
					initNativeAd();

				} catch ( Exception e) {
				}
			}
		} else {
			if (bottomBanner == null) {
				bottomBanner = findViewById(R.id.bottomBanner);
			}
			bottomBanner.setVisibility( View.VISIBLE);
		}
		ADS_STATUS = true;
	}

	@SuppressLint("NewApi")
	private void doOnCreateWork() {
		// Static reference cleared again in startMainMenu.
		Password_Bcd.activity = this;
		isFromPasswordPage = true;
		overridePendingTransition(0, 0);
		dataHandler = new DataHandler(ct);
		isStealthDialog = false;
		// Data "0" only shows a progress dialog here; the content is set in onCreate and Load
		// starts in onResume.
		if (intent_data.equals("0")) {
			locked_app_name = (TextView) findViewById(R.id.locked_appname);
			locked_app_icon = (ImageView) findViewById(R.id.locked_icon);
			try {
				progressDialog = new CustomView(this, R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
			} catch (Exception e) {
			}
		} else if (!intent_data.equals("4") || !dataHandler.get_App_Running_State(ct) || intent_data.equals("51")
				|| intent_data.equals("52") || intent_data.equals("53")) {
			// Reached for every mode except data "4" with the app running state already true: the
			// page is shown and Load starts.
			setContentView(root);
			locked_app_name = (TextView) findViewById(R.id.locked_appname);
			locked_app_icon = (ImageView) findViewById(R.id.locked_icon);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new Load().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new Load().execute();
			}
		}
	}

	private void showSortPopup(Activity context, View v) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// menuoption is shared with showMenu; when it already exists, its current content is shown
		// again instead of this menu being built.
		if (menuoption == null) {
			menuLayout = layoutInflater.inflate(R.layout.logs_selection, null);
			LinearLayout button_pin1 = (LinearLayout) menuLayout.findViewById(R.id.v2_pwd_bt_pin1_linear);
			Button lock_option_btn_s = (Button) menuLayout.findViewById(R.id.v2_lock_option_btn_s);
			lock_option_btn_s.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					menuoption.dismiss();
				}
			});
			button_pin1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setPinLayout(false, "a8");
					menuoption.dismiss();
				}
			});
			menuoption = new PopupWindow(context);
			menuoption.setContentView(menuLayout);
		}
		menuoption.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuoption.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuoption.setFocusable(true);
		menuoption.setAnimationStyle(R.style.slidAnimation);
		menuoption.setBackgroundDrawable(new BitmapDrawable());
		menuoption.showAsDropDown(v);
	}

	private void doCacheFullAdsWork() {
	}

	private void doMasterDetailsWork() {
	}

	private void fireBcst(Context context) {
		// Broadcasts "mig.engine.broadcast" with data "0".
		Intent intent = new Intent();
		intent.setAction("mig.engine.broadcast");
		intent.putExtra("data", "0");
		context.sendBroadcast(intent);
		System.out.println("Push fired stage 1 ");
	}
}
