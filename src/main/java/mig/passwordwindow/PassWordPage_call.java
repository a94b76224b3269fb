/*
 * Shows a PIN or pattern lock as system overlay windows on top of a locked app or setting, checks
 * what the user enters against stored values, and tears the windows down when the entry is right
 * or the user leaves. onCreate inflates the layout, adds the overlay windows through
 * getPassdordWindow, and posts initialize to a LockerHandler_call. initialize registers receivers
 * and calls onResume, whose Load task reads settings and picks the PIN or pattern layout. Wrong
 * entries go to showPrompt, which counts attempts and, when break-in alerts are on, opens the
 * front camera and saves JPEG photos. A match reaches startMainMenu and finishWindow, which remove
 * the windows, broadcast "app_binder" indices, unregister receivers and clear most fields,
 * including the static singleton, so the next GetInstance builds a fresh object.
 */
package mig.passwordwindow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AnalyticsList;
import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineUtility;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.zhanghai.android.patternlock.PatternView;

import mig.Utility.InAppListener;
import mig.Utility.Utility;
import mig.app.gallery.AppHandlerBroadCast;
import mig.app.gallery.Password_Bcd;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.screenLock.LockerShared;
import mig.breakin.LocationManagerService;
import mig.breakin.ViewImageGallery;

public class PassWordPage_call implements PatternView.OnPatternListener {

	/**
	 * Created on each release of the seek bar in onStopTrackingTouch and dropped in finishWindow.
	 */
	SleepTimerPromptForWindow_call sleepTimerPrompt;
	/**
	 * Auto-lock time in minutes, read from DataHandler in DoBgWork or converted from the seek bar
	 * position. It is static, so every instance shares it; startMainMenu saves it only when it
	 * differs from temp_seek.
	 */
	private static int seek_value = 0;
	/**
	 * Handler used to post startup work after onCreate returns. It is rebuilt in onCreate and
	 * twice more in getPassdordWindow; each later assignment replaces the earlier one.
	 */
	private LockerHandler_call lockerHandler;

	private WindowManager.LayoutParams appIconParams;
	private float width;
	private float height;

	private int tempVertex;

	private float[] vertex_xaxis;
	private float[] vertex_yaxis;

	private float tempX,tempY;
	private float vertexWidth,vertexHeight;
	private float moveX,moveY;
	private Bitmap unselected_circle,selected_circle;

	private boolean[] vertex_boolean;
	private int[] setPattern;

	private boolean isEndPoint;
	private Paint paint,paint2,paint3;
	private  float draw_width=7, tx=-100, ty=-100;
    
	/**
	 * Static context shared by the whole class. The constructor and onCreate set it, and
	 * finishWindow2 nulls it except on the forget-password dismissal.
	 */
	public static Context ct;
	private WindowManager.LayoutParams params;
	private WindowManager.LayoutParams adParams;
	/**
	 * Transparent container added as the first overlay window by setWindowParams2; its attach
	 * state is tracked through isAttachedToWindow1.
	 */
	private ContainerView myLayout; // view to which we are going to add our
									// layput
	private LinearLayout container_for_stuff;
	private LinearLayout linearLayout;
	/**
	 * Inflated once per object and mostly used as a non-null check, while the view lookups below
	 * go through app_iconView.
	 */
	public View root;
	/**
	 * Second inflation of the same layout, added as a full-height overlay by addViews. Almost
	 * every widget in this class is looked up from it, and finishWindow nulls it after removing it
	 * from the window manager.
	 */
	private View app_iconView;
	private WindowManager windowManager;
	/**
	 * Set true once the entry matches. onStop sends indices 10 and 11 only while it is false, and
	 * finishWindow2 resets it for the next window.
	 */
	public boolean IS_CORRECT_PASSWORD = false;
	int VIBRATION_TIME = 100;
	private static TextView seek_bar_position;
	/**
	 * Tag for what opened the lock; "bluetooth", "wifi_" and "sync_lock" change the icon shown and
	 * the flags written on unlock.
	 */
	private String from = "abc";
	/**
	 * "no data" is the value before initPin or initPattern load the stored secrets; setPassword
	 * treats a PIN still holding it as no PIN set.
	 */
	private String primary_pin = "no data", primary_pattern = "no data";
	private String lock_data = "";
	/**
	 * Static, so it holds the pattern of the last layout shown until finishWindow2 restores this
	 * literal.
	 */
	private static String pattern_check_data = "12345";
	
	private LinearLayout appContainer;
	/**
	 * Both the value and its length matter: the watcher compares the typed text with it and judges
	 * a wrong PIN only when the typed length equals this length.
	 */
	private String pin_check_data = "12345";
	private LayoutInflater layoutInflater;
	private ImageView locked_app_icon;
	private TextView locked_app_name;
	private Vibrator vibrator;
	/**
	 * Keeps the camera from being opened more than once per window; finishWindow2 clears it.
	 */
	private boolean CAMERA_IS_ON = false;
	/**
	 * Loaded on the background thread by Load; while false, showPrompt skips the camera and
	 * TakePicture does nothing.
	 */
	private boolean is_breakin_enable = false;
	private boolean isPinEnable = false;
	private boolean isRandomEnable = false;

	private ArrayList<Integer> arrayList = new ArrayList<Integer>();
	private ArrayList<Integer> temparrayList = new ArrayList<Integer>();
	private boolean isPatternEnable = false;

	private EditText pin_data;
	private LinearLayout pin_layout, pattern_layout;
	/**
	 * Lets the finish key send the user home only once per object.
	 */
	private boolean is_back_pressed = false;
	private boolean vibration_state = false;
	private SeekBar seekBar;
	private boolean is_double_door = false;
	private TextView dd_text;
	/**
	 * Tracks which stage of the double-door lock is showing; initialize resets it to false.
	 */
	private boolean double_door_2_shown = false;
	private int HOME_PIN_MODE = 2;
	private PatternView mPatternView;
	/**
	 * setPassword stores "pattern" here, so the second double-door stage opens the pattern layout.
	 */
	private String double_door_secondary_lock;
	/**
	 * Gate checked by both window-adding methods. getPassdordWindow sets it true and finishWindow
	 * sets it false first, so a delayed add that runs after dismissal adds nothing.
	 */
	private static boolean AD_VIEWS = true;
	/**
	 * Display height from DataHandler, used to size the container window; hideAdView reads the
	 * display itself when this is zero.
	 */
	private int windowHeight = 0;
	/**
	 * Auto-lock time as loaded, compared with seek_value at unlock to decide whether the user
	 * changed it.
	 */
	private int temp_seek = 0;
	/**
	 * Static attach flags kept by onAttachStateChangeListener; getPassdordWindow skips adding the
	 * container while the first is true.
	 */
	public static boolean isAttachedToWindow1 = false;
	public static boolean isAttachedToWindow3 = false;
	/**
	 * Counts every wrong entry; each multiple of take_picture_count triggers TakePicture.
	 */
	private int total_wrong_attempt = 0;
	/**
	 * Counts wrong entries since the last photo. TakePicture resets it, and showPrompt uses it to
	 * start the camera one attempt early.
	 */
	private int total_wrong_attempt2 = 0;

	/**
	 * Cycles between 1 and 6. Wrong attempts while it is 1 to 5 increment it and show the prompt;
	 * the next one resets it to 1 and shows nothing, so that attempt is not counted toward photos.
	 */
	private int wrong_click = 1;
	/**
	 * Starts at 3; DoBgWork replaces it with the stored break-in alert count plus 3.
	 */
	private int take_picture_count = 3;
	private String locked_pacakge = MainMenu.APP_PACKAGE_NAME;

	/**
	 * Static registration flags, so they outlive a single object and stop a receiver from being
	 * registered twice.
	 */
	private static boolean FINHISH_WINDOW_RECIEVER_REGISTERED = false;
	private static boolean is_password_bradcast_registered = false;
	/**
	 * Set true by isEnableClick(true), which disables the keys, and false when they are enabled
	 * again.
	 */
	private static boolean IS_BUTTONS_ENABLE = false;
	static View sleepTimerView;
	/**
	 * Tap counter and start time for the fake force-close prompt; taps less than 3000 ms after
	 * startMillis add to the count.
	 */
	int count = 0;
	long startMillis = 0;

	public static final String NOTIFICATION_CODE = "500";
	private Display display;
	/**
	 * Digit key containers; index i holds the view with id Button i, and each one's first child is
	 * the TextView whose text is entered.
	 */
	private LinearLayout[] btnKeyPad = new LinearLayout[10];
	/**
	 * Left true, so the options menu always shows its update row.
	 */
	private boolean isUpdateAvailable = true;
	private boolean IS_WRONG_PASSWORD_VISIBLE = false;

	/**
	 * Static and shared, created in initialize or Load when null, and nulled by finishWindow2.
	 */
	private static DataHandler dataHandler;
	private static HomeWatcher homeWatcher;
	private boolean isRemoveAddPurchased = false;
    private LinearLayout farzi_view,farzi_view2;
	TextView Button0_,Button1_,Button2_,Button3_,Button4_,Button5_,Button6_,Button7_,Button8_,Button9_;
	LinearLayout Button10_,Button11_;
	private View ad_view;

	/**
	 * Singleton returned by GetInstance; finishWindow2 nulls it so the next window gets a fresh
	 * object.
	 */
	private static PassWordPage_call passWordPage;
	/**
	 * Judges the PIN as the text changes. With a stored PIN of "1234", typing "12" does nothing,
	 * "1234" calls checkForCorrectPassword, and "1235" has equal length, so the field is cleared
	 * and counted as wrong.
	 */
	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty text, including the text set by the clears below, ends here, so clearing the
			// field never counts as an attempt.
			if (s.toString().equalsIgnoreCase("")) {

			} else if (s.toString().length() > 0) {
				String pindata = pin_data.getText().toString();
				if (pindata.equals(pin_check_data)) {
					try {
						checkForCorrectPassword();
					} catch (Exception e) {
						Utility.printDevMode(e);
					}
				} else if (pindata.length()==pin_check_data.length()) {
					// Clearing fires this watcher again with empty text, which takes the first
					// branch and does nothing.
					pin_data.setText("");
					if (wrong_click > 5) {
						wrong_click = 1;
					} else {
						wrong_click++;
						pin_data.setText("");
						try {

							showPrompt(ct.getResources().getString(R.string.pin_incorrect_msg),false);
						} catch (Exception e) {
							Utility.printDevMode(e);
						}
						
					}
				}
			}
			setPinDataSize();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextView v2_pint_txt;
	private static View incorret_pass_view;
	/**
	 * Stores the context in the static field, replacing any context kept by an earlier object.
	 */
	public PassWordPage_call(Context context) {
		ct = context;
	}

	/**
	 * Creates the object on the first call only; later calls ignore the passed context until
	 * finishWindow2 clears the singleton.
	 */
	public static PassWordPage_call GetInstance(Context context) {
		if (passWordPage == null) {
			passWordPage = new PassWordPage_call(context);
		}
		return passWordPage;
	}

	/**
	 * Returns the current object without creating one, so the result is null before GetInstance or
	 * after finishWindow2.
	 */
	public static PassWordPage_call GetInstance2(Context context) {
		return passWordPage;
	}

	/**
	 * Devices whose Build.MANUFACTURER contains a certain vendor name are judged by window focus,
	 * the rest by window visibility. Any exception, such as a null container, leaves the result
	 * false.
	 */
	public boolean checkWindowVisivility() {
		boolean visibility = false;
		try {
			if (Build.MANUFACTURER.contains("Xiaomi")) {
				visibility = myLayout.hasWindowFocus();
			} else {
				if (myLayout.getWindowVisibility() == View.VISIBLE) {
					visibility = true;
					System.out.println("=====GP getWindowVisibility 111");
				} else {
					System.out.println("=====GP getWindowVisibility 2222");
				}
			}
		} catch (Exception e) {
		}
		return visibility;
	}

	/**
	 * Returns the application label for the package, or an empty string when the lookup fails; the
	 * icon is loaded but not returned.
	 */
	public String getAppName(String pkg, Context ctx) {
		Drawable icon = null;
		String icon_name = "";


		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(pkg, 0);
			final PackageManager pm = ctx.getPackageManager();
			icon = pm.getApplicationIcon(ai);
			icon_name = ""
					+ pm.getApplicationLabel(ai);

		} catch (final Exception e) {
			Utility.printDevMode(e);
		}

		return icon_name;
	}
	/**
	 * Fills the fake force-close prompt with the locked app's label and wires its button. A single
	 * tap goes home after a 2000 ms delay, while three taps within 3000 ms hide the prompt and
	 * cancel that. Taps at 0, 1000 and 1500 ms give counts 1, 2 and 3, so the view hides at 1500
	 * ms and every delayed check sees 3 and does nothing.
	 */
	public void initForceClosePrompt(final View view, String pkg , final Context ctx)
	{
		TextView textView = view.findViewById(R.id.ok);
		TextView textView1 = view.findViewById(R.id.ok1);

		LinearLayout pre_lollipop = view.findViewById(R.id.pre_lollipop);
		LinearLayout after_kitkat = view.findViewById(R.id.after_kitkat);

		TextView text_appname = view.findViewById(R.id.text_appname);
		TextView text_appname1 = view.findViewById(R.id.text_appname1);
		// Both labels use the same app label; the shorter one is paired with the pre-Lollipop
		// layout.
		text_appname.setText("Unfortunately, "+getAppName(pkg, ctx)+" has ");
		text_appname1.setText("Unfortunately, "+getAppName(pkg, ctx)+" has stopped.");

		// Above KITKAT_WATCH means Lollipop and later, which get the after_kitkat layout and the
		// tap handler below.
		if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.KITKAT_WATCH) {
			after_kitkat.setVisibility(View.VISIBLE);
			pre_lollipop.setVisibility(View.GONE);
			textView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("GuestWindowManager.onClick rootll");

					long currentTimeMillis = System.currentTimeMillis();
					System.out.println("WindowStarterBefore.onClick check value " + (currentTimeMillis - startMillis > 3000) + "\t\t" + startMillis);
					// A first tap, or one more than 3000 ms after the window started, begins a new
					// count at 1.
					if (startMillis == 0 || currentTimeMillis - startMillis > 3000) {
						System.out.println("WindowStarterBefore.onClick check value check 1");
						startMillis = currentTimeMillis;
						count = 1;
					} else {
						System.out.println("WindowStarterBefore.onClick check value check 2");
						count++;
					}

					// Each tap schedules its own check 2000 ms later; only a count that has
					// reached exactly 3 by then cancels the exit.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							if (count == 3) {

							} else {

								// The "finish_window_call" broadcast reaches windowFinishReciever,
								// which passes "lock_service" as fromWhere to finishWindow before
								// the home screen is started.
								Intent intent2 = new Intent();
								System.out.println("IncommingCallReciver.onReceive check value call main caller 4");
								intent2.putExtra("form", "lock_service");
								intent2.setAction("finish_window_call");
								if (ctx != null) {
									ctx.sendBroadcast(intent2);
								}

								Intent intent1 = new Intent(Intent.ACTION_MAIN);
								intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent1.addCategory(Intent.CATEGORY_HOME);
								intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								ctx.startActivity(intent1);
							}

						}
					}, 2000);
					// Hides the prompt right away on the third quick tap, revealing the real lock
					// underneath.
					if (count == 3) {
						view.setVisibility(View.GONE);
					}
				}
			});
		}
		else
		{
			after_kitkat.setVisibility(View.GONE);
			pre_lollipop.setVisibility(View.VISIBLE);

			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("GuestWindowManager.onClick rootll");

					long currentTimeMillis = System.currentTimeMillis();
					System.out.println("WindowStarterBefore.onClick check value " + (currentTimeMillis - startMillis > 3000) + "\t\t" + startMillis);
					// On older versions the first tap of a series goes home at once, and the
					// delayed check below goes home again unless three taps arrived.
					if (startMillis == 0 || currentTimeMillis - startMillis > 3000) {
						System.out.println("WindowStarterBefore.onClick check value check 1 dd");
						startMillis = currentTimeMillis;
						count = 1;

						Intent intent1 = new Intent(Intent.ACTION_MAIN);
						intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent1.addCategory(Intent.CATEGORY_HOME);
						intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						ctx.startActivity(intent1);

					} else {
						count++;
					}

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							if (count == 3) {

							} else {

								Intent intent1 = new Intent(Intent.ACTION_MAIN);
								intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent1.addCategory(Intent.CATEGORY_HOME);
								intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								ctx.startActivity(intent1);
							}

						}
					}, 2000);
					if (count == 3) {
						view.setVisibility(View.GONE);
					}
				}
			});
		}

	}
	/**
	 * Takes the new source and package, prepares the layout and windows, then queues the rest of
	 * the setup on the handler.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void onCreate(final Context context, String from1,String locked_pacakge1) {
		System.out.println("settings_count change for 66=="+System.currentTimeMillis());
		System.out.println("settings_count change for 66 call password page ddddddddddddddeeeeeeeee=="+System.currentTimeMillis());

		ct = context;
		from = from1;
		locked_pacakge = locked_pacakge1;

		if (layoutInflater == null) {
			layoutInflater = (LayoutInflater) ct
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}
		// Inflated only once per object, so a second onCreate reuses the same view tree.
		if (root == null) {
			root = layoutInflater.inflate(R.layout.v2_password_page_for_window_call, null);
		}

		final LinearLayout main_firceprompt = root.findViewById(R.id.main_firceprompt);
        System.out.println("PassWordPage_call.onCreate check value caal mian ssss "+DataHandler.getFakeLockType(context).equalsIgnoreCase("prompt"));
		// The fake force-close prompt is shown only when the fake lock type is "prompt" and the
		// guest-user flag is off.
		if(DataHandler.getFakeLockType(context).equalsIgnoreCase("prompt")&&!LockerShared.getUserGuest(context))
		{
			System.out.println("PassWordPage_call.onCreate check value caal mian ssss dd");
			main_firceprompt.setVisibility(View.VISIBLE);
			initForceClosePrompt(main_firceprompt,locked_pacakge1,context);
		}

		// passWordPage is whatever GetInstance stored, which is null for an object built with the
		// constructor directly.
		lockerHandler = new LockerHandler_call(ct, passWordPage,
				from, locked_pacakge);
		final LinearLayout root_main = (LinearLayout) root.findViewById(R.id.main_layputtheme);
		// A valid stored theme colour gives a white background; otherwise the theme resource
		// colour is used.
		if (Utility.isValid(DataHandler.getThemeColor(ct))){

			root_main.setBackgroundColor(Color.parseColor("#ffffff"));
		}else {
			root_main.setBackgroundColor(ct.getResources().getColor(R.color.theme_color_lock_new));

		}


		if (passWordPage == null) {

		}
		// The container is reused across calls on the same object, and its children are cleared so
		// old views do not stack.
		if (myLayout == null) {
			myLayout = new ContainerView(context);
		}
		if (myLayout.getChildCount() > 0) {
			myLayout.removeAllViews();
		}

		IS_BUTTONS_ENABLE = false;
		adType = DataHandler.getAdType(ct);
		try {
			// The listener must be attached before getPassdordWindow adds the container, so the
			// attach event sets isAttachedToWindow1.
			myLayout.addOnAttachStateChangeListener(onAttachStateChangeListener);
			getPassdordWindow(ct, adType);

		} catch (Exception e) {
		}
		
		try {
			MainMenu.changeLanguage(
					DataHandler.get_locale(ct), ct, false);
		} catch (Exception e) {
		}
		
		try {
			// The HomeWatcher is created in a posted task, so it exists only once the handler has
			// run this.
			lockerHandler.post(new Runnable() {

				@Override
				public void run() {
					homeWatcher = new HomeWatcher(context);
				}
			});
		} catch (Exception e) {
		}
		
		
		System.out
				.println("PassWordPage_call.initialize check init right call 8");
		
		// Both tasks go to the same handler in this order, so index 99 is broadcast before
		// initialize runs.
		if (lockerHandler != null) {
			lockerHandler.post(new Runnable() {

				@Override
				public void run() {
					sendBroadcastToService(99, context, "onCreate");

				}
			});
		}
		
		if (lockerHandler != null) {
			lockerHandler.post(new Runnable() {

				@Override
				public void run() {
					System.out
							.println("PassWordPage_call.initialize check init right call 7");
					initialize();

				}
			});
		}
		
		System.out.println("settings_count change for  myLayout==" + adType);

		// Written at the end of setup, after the windows have been requested.
		DataHandler.setFirstTimePass(context, true);

	}

	/**
	 * Runs on the handler after onCreate and finishes the setup that needs the windows and views
	 * in place.
	 */
	public void initialize() {
		System.out
				.println("PassWordPage_call.initialize check init right call 6");
		double_door_2_shown = false;
		// promptAdsOncreate registers the "register.password" receiver only when logging is on, so
		// this may leave it unregistered.
		if(!is_password_bradcast_registered)
		{
			promptAdsOncreate(ct);
		}

		sendBroadcastToService(20, ct, "onCreate2");
		try {
			// Native ad layouts hide the password managing view.
			if (adType.contains("native")) {
				app_iconView.findViewById(R.id.password_managing_view)
						.setVisibility(View.GONE);

			}
		} catch (Exception e) {

		}

		System.out
				.println("PassWordPage_call.initialize check init right call 5");
		try {
			// If the lookup throws, the source and package fall back to the app's own package and
			// "abc", the same values the fields start with.
			if (container_for_stuff == null) {
				container_for_stuff = (LinearLayout) app_iconView
						.findViewById(R.id.container_for_stuff);
			}

		} catch (Exception e) {
			locked_pacakge = MainMenu.APP_PACKAGE_NAME;
			if (AppConstants.IS_SHOW_LOG) {
				System.out.println("Intent data initial exp " + e);
			}
			from = "abc";
		}

		System.out
				.println("PassWordPage_call.initialize check init right call 4");
		
		System.out
				.println("PassWordPage_call.initialize check init right call 3");
		if (dataHandler == null) {
			dataHandler = new DataHandler(ct);
		}

		// Resets the sleep-timer entry of the analytics map that onStop logs.
		logMap.put("Sleep Timer Click", "FALSE");
		System.out
				.println("PassWordPage_call.initialize check init right call 2");
		// Starts the settings load and layout choice.
		onResume();
		// The static flag is cleared first so recieversRegistration registers the finish receiver
		// again for this window; finishWindow unregisters it.
		FINHISH_WINDOW_RECIEVER_REGISTERED = false;
		System.out
				.println("PassWordPage_call.initialize check init right call 1");
		recieversRegistration();

	}


	/**
	 * Adds the container window and the full-height lock window, and schedules the app icon.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void getPassdordWindow(final Context context,
			String adType) {
		// Re-opens the gate that finishWindow closed, so this window's views can be added.
		AD_VIEWS = true;
		// Clears the home-package flag that both window-adding methods check before calling
		// addView.
		DataHandler.setHomePackage(context, false,"getPassdordWindow");
		if (windowManager == null) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}

		windowHeight = DataHandler.getHeight(context);

		if (app_iconView == null) {
			app_iconView = layoutInflater.inflate(
					R.layout.v2_password_page_for_window_call, null);
		}
		
		// The same fake-prompt check as in onCreate, applied here to app_iconView, the copy that
		// is actually added as a window.
		final LinearLayout main_firceprompt = app_iconView.findViewById(R.id.main_firceprompt);
		
        System.out.println("PassWordPage_call.onCreate check value caal mian ssss "+DataHandler.getFakeLockType(context).equalsIgnoreCase("prompt"));
		if(DataHandler.getFakeLockType(context).equalsIgnoreCase("prompt")&&!LockerShared.getUserGuest(context))
		{
			System.out.println("PassWordPage_call.onCreate check value caal mian ssss dd");
			main_firceprompt.setVisibility(View.VISIBLE);
			initForceClosePrompt(main_firceprompt,locked_pacakge,context);
		}
		
		lockerHandler = new LockerHandler_call(ct, passWordPage,
				from, locked_pacakge);

        final LinearLayout root_main = (LinearLayout) app_iconView.findViewById(R.id.main_layputtheme);
		if (Utility.isValid(DataHandler.getThemeColor(ct))){

			root_main.setBackgroundColor(Color.parseColor("#ffffff"));
		}else {
			root_main.setBackgroundColor(ct.getResources().getColor(R.color.theme_color_lock_new));

		}

		try {
			if (app_iconView != null) {
				locked_app_name = (TextView) app_iconView
						.findViewById(R.id.app_name);
				locked_app_icon = (ImageView) app_iconView
						.findViewById(R.id.app_icon);
			}

		} catch (Exception e) {
		}
		
		lockerHandler = new LockerHandler_call(ct, passWordPage, from, locked_pacakge);
		if (lockerHandler != null) {
			// The icon is set 100 ms later, after this method has returned.
			lockerHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					System.out.println("PassWordPage_call.setAppIcon check call main package sss ww");
					if (locked_pacakge != null) {
						setAppIcon(locked_pacakge);
					}
					System.out.println("PassWordPage_call.setAppIcon check call main package sss ffffff");
				}
			}, 100);
		}
		// With a native ad the container height is the window height minus 160 dp and 55 dp, at
		// the bottom; otherwise it is the height minus twice 55 dp, centred. If 55 dp converts to
		// 165 px, a 1920 px height leaves 1590 px in the second case.
		if (adType != null && adType.contains("native")) {
			// Skips the add while the container is already attached, since adding an attached view
			// again would throw.
			if (!isAttachedToWindow1) {
				setWindowParams2(windowHeight
						- ((int) EngineUtility.convertDpToPixel(160, ct) + (int) EngineUtility.convertDpToPixel(
								55, ct)), PixelFormat.TRANSLUCENT,
						Gravity.BOTTOM, windowManager, params, myLayout, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			addViews(true);
		} else {
			if (!isAttachedToWindow1) {
				setWindowParams2(windowHeight
						- ((int) EngineUtility.convertDpToPixel(55, ct) * 2), PixelFormat.TRANSLUCENT,
						Gravity.CENTER, windowManager, params,
						myLayout, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			addViews(false);
		}

	}

	/**
	 * Both branches add app_iconView the same way; setWindowParams sizes the window from the
	 * display height rather than from the height passed here.
	 */
	private void addViews(boolean isNativeVisible) {
		if (isNativeVisible) {
			setWindowParams((int) EngineUtility.convertDpToPixel(55, ct),
					PixelFormat.TRANSLUCENT, Gravity.TOP, windowManager,
					appIconParams, app_iconView, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, false);
		} else {
			setWindowParams((int) EngineUtility.convertDpToPixel(55, ct),
					PixelFormat.TRANSLUCENT, Gravity.TOP, windowManager,
					appIconParams, app_iconView, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, false);
		}

	}

	/**
	 * Builds match-parent overlay params with the given height and adds the view. The window type
	 * is TYPE_APPLICATION_OVERLAY from Android O and TYPE_PHONE before it. FLAG_NOT_FOCUSABLE is
	 * absent, so this window can take key input.
	 */
	private void setWindowParams2(int height, int format, int gravity,
			WindowManager wm, WindowManager.LayoutParams layoutParams, View view, int windowType) {
		try {
			int LAYOUT_FLAG;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else {
				LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
			}
			WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					height,
					LAYOUT_FLAG,
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, format);

			layoutParams1.gravity = gravity; // set gravity
			layoutParams1.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			// The view is added only when the home-package flag is off, the gate is open and the
			// locked package is not "boot"; otherwise nothing is added and nothing is reported.
			if (!DataHandler.getIsHomePackage(ct)) {
				if (AD_VIEWS) {
					if (!locked_pacakge.equalsIgnoreCase("boot")) {
						wm.addView(view, layoutParams1); // add view to window
					}
				}
			}

		} catch (Exception e) {
			System.out
					.println("Exp aaya setWindowParams me :" + e.getMessage());
		} catch (Error e) {
		}
	}

    /**
     * Adds a full-height overlay whose height comes from the default display. FLAG_NOT_FOCUSABLE
     * keeps key focus away from it, and FLAG_WATCH_OUTSIDE_TOUCH reports touches outside it.
     */
    private void setWindowParams(int height, int format, int gravity,
			WindowManager wm, WindowManager.LayoutParams layoutParams, View view, int windowType,
			boolean FROM_HIDE_TOP_BOTTOM_WINDOW) {
		try {
			WindowManager wm1 = (WindowManager) ct
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm1.getDefaultDisplay();
			int height2 = display.getHeight();
			System.out.println("PassWordPage_call.setWindowParams check height main"+height2);
			int LAYOUT_FLAG;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			}else {
				LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
			}
			WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, height2,	LAYOUT_FLAG,
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
									WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
									WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
									WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, format);
			layoutParams1.gravity = gravity; // set gravity
			layoutParams1.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			if (!DataHandler.getIsHomePackage(ct)) {
				if (AD_VIEWS) {
					if (!locked_pacakge.equalsIgnoreCase("boot")) {
						wm.addView(view, layoutParams1);
						// Marks the top and bottom window as shown, unless the add came from the
						// hide path.
						if(view==ad_view){
							if(!FROM_HIDE_TOP_BOTTOM_WINDOW)
							isTopBottomWindowVisible = true;
						}
					}
				}
			}
		} catch (Exception e) {
			System.out
					.println("Exp aaya setWindowParams me :" + e.getMessage());
		} catch (Error e) {
		}
	}

	/**
	 * Sends message 4 to the handler, but only while the container window is attached.
	 */
	private void startDummyActivity() {
	
		try {
			if (lockerHandler != null && isAttachedToWindow1) {
				lockerHandler.sendEmptyMessage(4);

			}
		} catch (Exception e) {
		}
	
	}

	PopupWindow menuoption;

	/**
	 * Ad type from DataHandler; containing "native" changes the window sizes and hides the
	 * managing view.
	 */
	private String adType;
	private static boolean isTopBottomWindowVisible =false;
	/**
	 * Shows the options popup below the tapped view; rows for purchased or enabled features are
	 * hidden before it opens.
	 */
	public void openFirstmenu(View v) {

		LayoutInflater layoutInflater = (LayoutInflater) ct
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater
				.inflate(R.layout.first_layout_for_window, null);

		menuoption = new PopupWindow(ct);

		menuoption.setContentView(layout);
		
		if(isRemoveAddPurchased){
			
			layout.findViewById(R.id.ll_remove_add).setVisibility(View.GONE);
			layout.findViewById(R.id.ll_remove_add).setOnClickListener(onClickListener);
		}
		
		if(isGFEnable){
			
			layout.findViewById(R.id.ll_gift_box).setVisibility(View.GONE);
			layout.findViewById(R.id.ll_gift_box).setOnClickListener(onClickListener);
		}
		

		if (isUpdateAvailable) {
			layout.findViewById(R.id.ll_update).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.ll_update).setOnClickListener(onClickListener);
		}

		layout.findViewById(R.id.onClickForgetPassword).setOnClickListener(onClickListener);
		layout.findViewById(R.id.onClickRemoveAd).setOnClickListener(onClickListener);

		menuoption.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		menuoption.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// A focusable popup with a background drawable is dismissed by touches outside it.
		menuoption.setFocusable(true);
		menuoption.setAnimationStyle( R.style.slidAnimation);
		menuoption.setBackgroundDrawable(new BitmapDrawable());
		menuoption.showAsDropDown(v);


	}
	
	/**
	 * Shared click handler for the ad layout and the popup rows; the forget-password row has no
	 * action here.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == linearLayout) {
				openFirstmenu(v);
			}else if (v.getId() == R.id.onClickForgetPassword) {
				
			} else if (v.getId() == R.id.onClickRemoveAd) {
				onClickRemoveAd();
			}else if (v.getId() == R.id.ll_update) {
				onClickUpdateApp();

			}
		}
	};
    /**
     * Shows the wrong-entry prompt and runs the break-in counters. With take_picture_count 3, the
     * second miss opens the camera, since 3 minus 2 is 1, and the third miss takes a photo because
     * 3 % 3 is 0. TakePicture then resets the second counter, so the fifth miss would start the
     * camera if it were off and the sixth takes the next photo.
     */
    public void showPrompt(String msg,boolean fc) {
        try {
            total_wrong_attempt++;
            total_wrong_attempt2++;
            
            IS_WRONG_PASSWORD_VISIBLE=true;
            if (is_breakin_enable) {
                // The camera is started one attempt before the photo so the preview surface is
                // ready by then.
                if (take_picture_count - total_wrong_attempt2 == 1) {
                    if (!CAMERA_IS_ON) {
                        FrontCameraInit();
                        startFrontCamera();
                        preview.setVisibility(View.VISIBLE);
                        CAMERA_IS_ON = true;
                    }

                }
            }
            if (total_wrong_attempt % take_picture_count == 0) {
                TakePicture();
            }
            if (layoutInflater == null) {
                layoutInflater = (LayoutInflater) ct
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }
            // A new prompt view is inflated for each wrong entry and kept in the static field so
            // the OK handler can animate it out.
            incorret_pass_view = layoutInflater.inflate(
                    R.layout.custom_popup, null);
            final Button Ok = (Button) incorret_pass_view
                    .findViewById(R.id.textView_ok);
            final TextView msgView = (TextView) incorret_pass_view
                    .findViewById(R.id.textView_msg);
            msgView.setText(msg);

            if (container_for_stuff != null
                    && container_for_stuff.getChildCount() > 0) {
                container_for_stuff.removeAllViews();
            }
            container_for_stuff.addView(incorret_pass_view);
            container_for_stuff.setVisibility(View.VISIBLE);

            // Disables the keypad, seek bar and menu while the prompt is shown.
            isEnableClick(true);
            if (ct != null) {
                Animation rotateAnim = AnimationUtils
                        .loadAnimation(
                                ct,
                                com.fenririx.Engine.R.anim.shake);
                incorret_pass_view.startAnimation(rotateAnim);
            }

            System.out
                    .println("PassWordPage_call.onPatternDetected check value 1 inner 5");
            // OK restores the ad state, animates the prompt out, empties the host and enables the
            // keys again.
            Ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        showAdView(true,"NA");
                        

                        if (ct != null) {
                            Animation rotateAnim = AnimationUtils
                                    .loadAnimation(
                                            ct,
                                            com.fenririx.Engine.R.anim.topleft);
                            incorret_pass_view.startAnimation(rotateAnim);

                        }

                        container_for_stuff.removeAllViews();
                        container_for_stuff.setVisibility(View.GONE);

                        isEnableClick(false);
                        IS_WRONG_PASSWORD_VISIBLE = false;
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }
                }
            });
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

	/**
	 * Of the pattern callbacks, only onPatternDetected acts; start, clear and cell-added are left
	 * empty.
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

	/**
	 * Formats the finished pattern with the view's own encoder and compares it with the stored
	 * pattern string. In double-door mode the first match shows the second stage and only a match
	 * while that stage shows unlocks.
	 */
	@Override
	public void onPatternDetected(List<PatternView.Cell> pattern) {

		lock_data = "";
		lock_data = mPatternView.setLockDataFormet(pattern);
		System.out.println("PassWordPage_call.onPatternDetected check value call "
				+ pattern.size() + "\t\t" + pattern_check_data + "\t\t" + lock_data);
		if (lock_data.equals(pattern_check_data)) {
			if (is_double_door) {
				if (!double_door_2_shown) {
					if (double_door_secondary_lock == "pin") {
						setPinLayout(true);
						double_door_2_shown = true;
					} else {

						setPatternLayout(true);
						double_door_2_shown = true;
					}
				} else {
					// Index 6 is broadcast before the unlock sequence starts.
					sendBroadcastToService(6, ct, "reset");
					startMainMenu();
				}
			} else {
				sendBroadcastToService(6, ct, "reset");
				startMainMenu();
            }
        } else {
            // Uses the same 1-to-6 cycle as the PIN watcher, so every sixth wrong pattern is
            // skipped without a prompt.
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

        // The pattern is cleared after every attempt, right or wrong.
        mPatternView.clearPattern();
    }

	/**
	 * Chooses the first lock to show. Double door always starts with the PIN. Otherwise the stored
	 * default "pin" or "pattern" wins. Without a default, a loaded PIN picks the PIN layout and
	 * "no data" picks the pattern.
	 */
	public void setPassword() {

		System.out.println("is dd " + is_double_door);
		if (is_double_door) {
			if (root != null) {
				dd_text = (TextView) app_iconView
						.findViewById(R.id.v2_pwd_dd_text);
				dd_text.setVisibility(View.GONE);
			}
			// The login type logged in onStop is set by whichever layout method runs; double door
			// keeps "Double Door" because those methods skip the entry in that mode.
			logMap.put("Login Type", "Double Door");
			dd_text.setVisibility(View.VISIBLE);
			double_door_secondary_lock = "pattern";
			setPinLayout(false);
		} else {
			System.out.println("=============primar pin ==="
					+ primary_pin + dataHandler.getDefaultLock(ct));
			if (dataHandler.getDefaultLock(ct).equalsIgnoreCase("pin")) {
				setPinLayout(false);
			} else if (dataHandler.getDefaultLock(ct).equalsIgnoreCase(
					"pattern")) {
				setPatternLayout(false);
			} else {
				if (!primary_pin.equals("no data")) {
					setPinLayout(false);
				} else {
					setPatternLayout(false);
				}
			}
		}

	}

	/**
	 * Loads the stored PIN and the views, clears the field, wires the keypad and shows only the
	 * PIN layout.
	 */
	public void setPinLayout(boolean check) {
		try {
			initPin();
			if (is_double_door) {
			} else {
				logMap.put("Login Type", "Pin");
			}

			pin_check_data = primary_pin;
			pin_data.setText("");
			setPinDataSize();
			// Once true, the masked-input and random-keypad flags stay true; otherwise they are
			// read again from DataHandler.
			isPinEnable = (isPinEnable) ? true : dataHandler
					.get_pin_visible(ct);

			isRandomEnable = (isRandomEnable) ? true : dataHandler
					.get_random_keybord(ct);
			getKeyPadButton();
			try {
				// Enables the keys in case a prompt had disabled them.
				isEnableClick(false);
			} catch (Exception e) {
			}
			pin_layout.setVisibility(View.VISIBLE);
			if (container_for_stuff != null) {
				container_for_stuff.setVisibility(View.GONE);
			}
			if (pattern_layout != null) {
				pattern_layout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Utility.printDevMode(e);
		}
	}

	/**
	 * Loads the stored pattern, hides the PIN layout and shows the pattern layout; it fails if
	 * initPattern left pattern_layout null.
	 */
	public void setPatternLayout(boolean check) {

		initPattern();
		if (is_double_door) {

		} else {
			logMap.put("Login Type", "Pattern");
		}

		pattern_check_data = primary_pattern;
		if (pin_layout != null) {
			pin_layout.setVisibility(View.GONE);
		}

		pattern_layout.setVisibility(View.VISIBLE);
		if (container_for_stuff != null) {
			container_for_stuff.setVisibility(View.GONE);
		}
	}



	/**
	 * The state broadcasts run on a new thread, while the animation and window teardown run on the
	 * calling thread. The thread keeps the context and settings it was started with, since the
	 * teardown clears both. The onStop check does not depend on that thread, because finishWindow
	 * sets IS_CORRECT_PASSWORD itself for the blast-animation dismissal.
	 */
	public void startMainMenu() {
        // finishDummyActivity broadcasts first, then the state broadcasts are handed to a new
        // thread and the blast animation runs.
        try {
            finishDummyActivity("startBlastAnimation");
            // Local copies let the thread use the context and DataHandler after finishWindow2 has
            // nulled the fields.
            final Context ct = this.ct;
            final DataHandler dataHandler = this.dataHandler;
            Thread t = new Thread(new Runnable() {

                @Override
                public void run() {

                    try {

                        
                        IS_CORRECT_PASSWORD = true;
                        
                        // Saves the auto-lock time only when the user moved the bar, since
                        // temp_seek holds the value as loaded.
                        if (temp_seek != seek_value) {
                            dataHandler.setAutoLockTime(ct, seek_value);

                        }

                        sendBroadcastToService(8, ct, "startMainMenu");
                        sendBroadcastToService(21, ct, "startMainMenu");
                        sendBroadcastToService(AppHandlerBroadCast.set_screen_lock_off, ct,"startMainMenu");
                        Password_Bcd.activity = null;
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }
                }
            });
            t.start();
            System.out
                    .println("PassWordPage_call.onPatternDetected check value 1 inner 4");
            startBlastAnimation();
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

	
	String recpwd = "";
	private boolean isGFEnable = false;

	/**
	 * Schedules a purchase and language check 50 ms later and starts the Load task.
	 */
	protected void onResume() {
		
		if (lockerHandler != null) {
			lockerHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(AppAnalytics.getIsAllPurchased(ct)){
						isRemoveAddPurchased = true;
					}else {
						// A false result from the in-app status call sets the purchased flag,
						// which hides the remove-ad row in the menu.
						AppAnalytics.getInAppStatus(ct, "Remove1032",new InAppListener(){

							@Override
							public void finish(boolean finish) {
								if(!finish){
									isRemoveAddPurchased = true;
								}
								
							}
							
						});
						
					}
					try {
						if (ct != null) {
							MainMenu.changeLanguage(
									DataHandler.get_locale(ct), ct, false);
						}
					} catch (Exception e) {
						Utility.printDevMode(e);
					}
				}
			}, 50);
		}

		System.out.println("PassWordPage_call.setAppIcon check call main package ssstttttt");

		// On Honeycomb and later the thread-pool executor is used, so Load runs in parallel
		// instead of waiting behind other tasks on the default serial executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new Load().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else
			new Load().execute();

	}

	/**
	 * Resets the text size from the dimension resource after each change to the PIN field.
	 */
	private void setPinDataSize() {
		if (pin_data != null) {
			try {

				if (ct != null) {
					pin_data.setTextSize(TypedValue.COMPLEX_UNIT_PX, ct
							.getResources().getDimension(R.dimen.mm_app_text_1));
				}
			} catch (Exception e) {
				Utility.printDevMode(e);
			}
		}
	}

	protected void onDestroy(String fromWhere) {

		try {

			sendAnalyticsData();
		} catch (Exception e) {
			Utility.printDevMode(e);
		}

	}

	/**
	 * Sends analytics when more than 5 whole hours separate now from the saved time. Each time is
	 * divided into hour buckets first, so 10:59 and 16:00 give buckets 10 and 16, a gap of 6 that
	 * sends. A saved value of -1 means no time yet, and only now is stored.
	 */
	private void sendAnalyticsData() {
		try {
			boolean flag;

			long save_time = AnalyticsList.getAnalyticsUpdateTime(ct);

			if (save_time != -1) {
				long curr_time = System.currentTimeMillis();

				long div = (1000 * 60 * 60);

				if (Math.abs(curr_time / div - save_time / div) > 5)

					flag = true;

				else
					flag = false;
				
				if(flag) {
					AppAnalytics.onDestroyApp((Activity) ct);
					
					AnalyticsList.setAnalyticsUpdateTime(ct,
							System.currentTimeMillis());
				}
			} else
				AnalyticsList.setAnalyticsUpdateTime(ct,
						System.currentTimeMillis());

			
		} catch (Exception e1) {
			Utility.printDevMode(e1);
		}
	}

	private void callLockedApp() {
		try {
			boolean gal = locked_pacakge.contains("gallery") ;
		} catch (Exception e) {
		}
	}

//open front camera
	@SuppressWarnings("deprecation")
	public void open_camera2() {
		// Opens the front camera; if none exists the index is -1, Camera.open throws and the
		// exception leaves camera null.
		try {
			if (AppConstants.IS_SHOW_LOG) {
				System.out.println("OPENING CAMERA NOW ");
			}
			cameraId = findFrontFacingCamera();
			camera = Camera.open(cameraId);

		} catch (Exception e) {

		}

	}

	//find frontfacing camera
	private int findFrontFacingCamera() {
		// Returns the index of the first front-facing camera, or -1 when there is none.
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

	// take picture function
	@SuppressWarnings("deprecation")
	public void TakePicture() {

		// Resets the count since the last photo, then bumps the stored break-in count even if no
		// picture can be taken.
		total_wrong_attempt2 = 0;
		if (is_breakin_enable) {
			try {
				int count = dataHandler.get_break_count(ct);
				count = count + 1;
				dataHandler.set_break_count(ct, count);

				if (AppConstants.IS_SHOW_LOG) {
					System.out
							.println("In Preview ");
				}
				// The system stream is muted around takePicture to silence the shutter.
				// takePicture stops the preview, so inPreview goes false until photoCallback
				// restarts it.
				if (inPreview) {

					AudioManager mgr = null;
					mgr = (AudioManager) ct
							.getSystemService(Context.AUDIO_SERVICE);
					mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
					camera.takePicture(null, null, photoCallback);

					inPreview = false;
					mgr.setStreamMute(AudioManager.STREAM_SYSTEM, false);

				}
				dataHandler.set_is_Break_in(ct, true);

			} catch (Exception e) {
			}

		}
	}

	/**
	 * Runs on Load's background thread and reads the settings that showPrompt and the keypad use.
	 */
	public void DoBgWork() {

		take_picture_count = dataHandler.getBreakInAlertCount(ct);
		take_picture_count = take_picture_count + 3;

		seek_value = dataHandler.getAutoLockTime(ct);

		temp_seek = seek_value;

		isPinEnable = dataHandler.get_pin_visible(ct
				.getApplicationContext());
		isPatternEnable = dataHandler.get_pattern_visible(ct
				.getApplicationContext());
		isRandomEnable = dataHandler.get_random_keybord(ct);

	}


	/**
	 * Maps a stored minute value to a seek bar position. Values below 6 stay as they are. 7, 9,
	 * 11, 13 and 15 give 6 to 10; 18 to 30 in steps of 3 give 11 to 15; 35, 40, 45, 50 and 60 give
	 * 16 to 20; 180 gives 25 and 360 gives 30. Any other value gives 0.
	 */
	public int getAutLockResotore(int ORIGNAL_TIME) {

		if (ORIGNAL_TIME >= 6) {
			if (ORIGNAL_TIME > 5 && ORIGNAL_TIME < 16) {

				if (ORIGNAL_TIME == 7) {ORIGNAL_TIME = 6;} else
				if (ORIGNAL_TIME == 9) {ORIGNAL_TIME = 7;} else
				if (ORIGNAL_TIME == 11) {ORIGNAL_TIME = 8;} else
				if (ORIGNAL_TIME == 13) {ORIGNAL_TIME = 9;} else
				if (ORIGNAL_TIME == 15) {ORIGNAL_TIME = 10;}
				else
				{
					ORIGNAL_TIME = 0;  	// default scenario
				}

			} else if (ORIGNAL_TIME > 16 && ORIGNAL_TIME < 31) {

				if (ORIGNAL_TIME == 18) {ORIGNAL_TIME = 11;} else
				if (ORIGNAL_TIME == 21) {ORIGNAL_TIME = 12;} else
				if (ORIGNAL_TIME == 24) {ORIGNAL_TIME = 13;} else
				if (ORIGNAL_TIME == 27) {ORIGNAL_TIME = 14;} else
				if (ORIGNAL_TIME == 30) {ORIGNAL_TIME = 15;}
				else
				{
					ORIGNAL_TIME = 0;  	// default scenario
				}
			} else if (ORIGNAL_TIME > 30 && ORIGNAL_TIME < 61) {
				if (ORIGNAL_TIME == 35) {ORIGNAL_TIME = 16;} else
				if (ORIGNAL_TIME == 40) {ORIGNAL_TIME = 17;} else
				if (ORIGNAL_TIME == 45) {ORIGNAL_TIME = 18;} else
				if (ORIGNAL_TIME == 50) {ORIGNAL_TIME = 19;} else
				if (ORIGNAL_TIME == 60) {ORIGNAL_TIME = 20;}
				else
				{
					ORIGNAL_TIME = 0;  	// default scenario
				}
			} else if (ORIGNAL_TIME > 60) {

				if (ORIGNAL_TIME == 60) {ORIGNAL_TIME = 20;} else
				if (ORIGNAL_TIME == 180) {ORIGNAL_TIME = 25;} else
				if (ORIGNAL_TIME == 360) {ORIGNAL_TIME = 30;}
				else
				{
					ORIGNAL_TIME = 0;  	// default scenario
				}
			}
			else
			{
				ORIGNAL_TIME = 0;  	// default scenario
			}
		}

		return ORIGNAL_TIME;
	}

	/**
	 * Splits the settings load across threads: onPreExecute picks the layout on the UI thread,
	 * doInBackground reads the break-in settings, and onPostExecute wires the menu and seek bar.
	 */
	class Load extends AsyncTask<String, Integer, Integer> {

		/**
		 * Exceptions are swallowed, so a failed read leaves the earlier values in place.
		 */
		@Override
		protected Integer doInBackground(String... arg0) {

			try {

				is_breakin_enable = dataHandler.getBreakInAlert(ct);
				DoBgWork();

			} catch (Exception e) {
			}

			return null;
		}

		/**
		 * The seek bar listener is set before setProgress so the position label updates from the
		 * restored value.
		 */
		@Override
		protected void onPostExecute(Integer result) {

			try {
				if (linearLayout == null) {
					linearLayout = (LinearLayout) app_iconView
							.findViewById(R.id.ve_ad_layout1);
					linearLayout.setOnClickListener(onClickListener);
				}
			} catch (Exception e) {
			}
			try {
				seekBar = (SeekBar) app_iconView.findViewById(R.id.v2_seek_bar);
				seek_bar_position = (TextView) app_iconView.findViewById(R.id.seekbar_position);
				seekBar.setOnSeekBarChangeListener(barChangeListener);
				seekBar.setProgress(getAutLockResotore(seek_value));
			} catch (Exception e) {
			}
			try {
				if (dataHandler == null) {
					dataHandler = new DataHandler(ct);
				}
				try {
					// Counts each time a double-door window loads.
					if (is_double_door) {
						int new_count = dataHandler.get_dd_use_count(ct);
						new_count = new_count + 1;
						dataHandler.set_dd_use_count(ct, new_count);
					}
				} catch (Exception e) {
				}

				super.onPostExecute(result);
			} catch (Exception e) {
			}
		}

		/**
		 * Runs on the UI thread before the background work, so setPassword reads its flags
		 * directly from DataHandler rather than from DoBgWork.
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			try {

				if (root == null)
					return;

				appContainer = (LinearLayout) app_iconView
						.findViewById(R.id.appcontainer);

			} catch (Exception e1) {
			}
			try {

				if (dataHandler != null && ct != null)
					is_double_door = dataHandler.getIsDoubleDoor(ct);
			} catch (Exception e) {
				Utility.printDevMode(e);
			}

			setPassword();

		}

	}

	/**
	 * Shows the locked app's icon and records its name for analytics. Bluetooth and Wi-Fi sources
	 * first get their own icon and name, but the package lookup that follows replaces the icon
	 * when the package resolves. The name is set and then hidden.
	 */
	public void setAppIcon(String package_name) {
		System.out.println("PassWordPage_call.setAppIcon check call main package sss"+package_name);
		System.out.println("PassWordPage_call.setAppIcon check value dddddddddd"+locked_app_name);
		try {

			System.out
					.println("PassWordPage_call.setAppIcon check from main " + from);
			if (from.equalsIgnoreCase("bluetooth")) {
				System.out
						.println("PassWordPage_call.setAppIcon check from main inner" + from);
				locked_app_icon.setImageResource(R.drawable.bluetooth_appicon);
				locked_app_name.setText("Bluetooth");
				locked_app_icon.setVisibility(View.VISIBLE);
			}else if(from.equalsIgnoreCase("wifi_")){
				locked_app_icon.setImageResource(R.drawable.wifi_appicon);
				locked_app_icon.setVisibility(View.VISIBLE);
				locked_app_name.setText("Wifi");
			}
			ApplicationInfo ai = null;
			ai = ct.getPackageManager().getApplicationInfo(package_name, 0);
			final PackageManager pm = ct.getPackageManager();

			Drawable icon = pm.getApplicationIcon(ai);
			if(locked_app_icon!=null){
			locked_app_icon.setImageDrawable(icon);
			locked_app_icon.setVisibility(View.VISIBLE);
			}
			String appname = "" + pm.getApplicationLabel(ai);
			if(locked_app_name!=null){
			locked_app_name.setText(appname);
			locked_app_name.setVisibility(View.GONE);
			}
			appname = AppAnalytics.getAppName(appname);
			logMap.put("App Detail", appname);
			System.out.println("PassWordPage_call.setAppIcon check value dddddddddd"+locked_app_name);

		} catch (Exception e) {
			Utility.printDevMode(e);
			System.out.println("PassWordPage_call.setAppIcon check value dddddddddd"+e);
		}

	}
	
	/**
	 * Picks the largest preview size that fits inside the surface, or null when none fits. For a
	 * 1280 by 1280 surface offering 640x480, 1280x720 and 1920x1080, the result is 1280x720.
	 */
	private Camera.Size getBestPreviewSize(int width, int height,
			Camera.Parameters parameters) {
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

	/**
	 * Picks the supported picture size with the smallest area, which keeps the saved JPEG small.
	 */
	private Camera.Size getSmallestPictureSize(Camera.Parameters parameters) {
		Camera.Size result = null;

		for (Camera.Size size : parameters.getSupportedPictureSizes()) {
			if (result == null) {
				result = size;
			} else {
				int resultArea = result.width * result.height;
				int newArea = size.width * size.height;

				if (newArea < resultArea)
					result = size;
			}
		}

		return (result);
	}

	/**
	 * Binds the preview surface and sets the sizes once; cameraConfigured stays false if either
	 * size is missing, so the next surface change tries again.
	 */
	private void initPreview(int width, int height) {
		if (camera != null && previewHolder.getSurface() != null) {
			try {
				camera.setPreviewDisplay(previewHolder);
			} catch (Throwable t) {
				Toast.makeText(ct, t.getMessage(), Toast.LENGTH_LONG)
						.show();
			}

			if (!cameraConfigured) {
				Camera.Parameters parameters = camera.getParameters();
				Camera.Size size = getBestPreviewSize(width, height,
						parameters);
				Camera.Size pictureSize = getSmallestPictureSize(parameters);

				if (size != null && pictureSize != null) {
					parameters.setPreviewSize(size.width, size.height);
					parameters.setPictureSize(pictureSize.width,
							pictureSize.height);
					parameters.setPictureFormat(ImageFormat.JPEG);
					camera.setParameters(parameters);
					cameraConfigured = true;
				}
			}
		}
	}

	/**
	 * Starts the preview only after configuration, so calling it before surfaceChanged has no
	 * effect.
	 */
	private void startPreview() {
		if (cameraConfigured && camera != null) {

			camera.startPreview();
			inPreview = true;
		}
	}

	private int cameraId = 0;
	private SurfaceView preview = null;
	private SurfaceHolder previewHolder = null;
	private Camera camera = null;
	private boolean inPreview = false;
	private boolean cameraConfigured = false;
	/**
	 * The preview is configured in surfaceChanged because the surface size is known only there.
	 */
	SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		public void surfaceCreated(SurfaceHolder holder) {
			// no-op -- wait until surfaceChanged()
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			initPreview(width, height);
			startPreview();
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			// no-op
		}
	};

	/**
	 * Saves the JPEG on a background task and restarts the preview so a later photo can be taken.
	 */
	Camera.PictureCallback photoCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			try {
				new SavePhotoTask().execute(data);
				camera.startPreview();
				inPreview = true;

			} catch (Exception e) {
			}
		}
	};

	/**
	 * Writes the JPEG into the break-in folder under a name built from "Picture_", a
	 * yyyyMMddHHmmss timestamp, "___", the stored location city and ".jpg". The path is stored
	 * before the write, and the location service is started before and stopped after.
	 */
	public class SavePhotoTask extends AsyncTask<byte[], String, String> {
		@Override
		protected String doInBackground(byte[]... jpeg) {

			try {

				ct.startService(new Intent(
						ct,
						LocationManagerService.class));
				String filename = getDir2().getPath()
						+ File.separator
						+ "Picture"
						+ "_"
						+ new SimpleDateFormat("yyyyMMddHHmmss")
								.format(new Date()) +

						"___" + DataHandler.getLocationCity(ct)

						+ ".jpg";

				dataHandler.set_image_path(ct, filename);

				File photo = new File(filename);
				try {
					FileOutputStream fos;
					fos = new FileOutputStream(photo.getPath());
					fos.write(jpeg[0]);
					fos.close();

				} catch (IOException e) {
					Log.e("PictureDemo", "Exception in photoCallback", e);
				}

				ct.stopService(new Intent(
						ct,
						LocationManagerService.class));
			} catch (Exception e) {
				Utility.printDevMode(e);
			}

			return (null);
		}
	}

	/**
	 * Creates the break-in picture folder if needed; mkdirs returns false without an error when it
	 * already exists.
	 */
	private File getDir2() {
		File dir = new File(ViewImageGallery.imagepath2);
		dir.mkdirs();
		return dir;

	}
	
	/**
	 * A matching PIN in double-door mode resets the stage flag just before testing it, so it
	 * always shows the second stage; the unlock then comes from onPatternDetected. Without double
	 * door it unlocks right away.
	 */
	public void checkForCorrectPassword() {
        if (dataHandler.getIsDoubleDoor(ct)) {
            double_door_2_shown = false;
            if (!double_door_2_shown) {
                if (double_door_secondary_lock == "pin") {
                    setPinLayout(true);
                    double_door_2_shown = true;
                } else {
                    setPatternLayout(true);
                    double_door_2_shown = true;
                }
            } else {
                sendBroadcastToService(6, ct, "checkForCorrectPassword 1");

                startMainMenu();
            }
        } else {
            sendBroadcastToService(6, ct, "checkForCorrectPassword");
            startMainMenu();
        }
    }

	/**
	 * Tints the keypad digits, the PIN field and the app name with the stored background theme
	 * colour after its first "66" is removed. White is swapped for a dark grey so the digits stay
	 * readable.
	 */
	public void iniButtonStyle(){
	
		if (root != null) {
			
			if (Utility.isValid(DataHandler.getThemeColorFORBG(ct))) {

				String color_ = DataHandler.getThemeColorFORBG(ct).replaceFirst("66", "");
		
		int color ;
		
		if(!color_.equalsIgnoreCase("#FFFFFF")){
			color = Color.parseColor(color_);
		}else {
			color = Color.parseColor("#454545");
		}
			
			System.out.println("PassWordPage_call.iniButtonStyle check color lock "+color+"\t\t"+color_);
                Button0_ = (TextView) app_iconView.findViewById(R.id.Button0_);
                Button1_ = (TextView) app_iconView.findViewById(R.id.Button1_);
                Button2_ = (TextView) app_iconView.findViewById(R.id.Button2_);
                Button3_ = (TextView) app_iconView.findViewById(R.id.Button3_);
                Button4_ = (TextView) app_iconView.findViewById(R.id.Button4_);
                Button5_ = (TextView) app_iconView.findViewById(R.id.Button5_);
                Button6_ = (TextView) app_iconView.findViewById(R.id.Button6_);
                Button7_ = (TextView) app_iconView.findViewById(R.id.Button7_);
                Button8_ = (TextView) app_iconView.findViewById(R.id.Button8_);
                Button9_ = (TextView) app_iconView.findViewById(R.id.Button9_);
				Button10_ = (LinearLayout) app_iconView.findViewById(R.id.Button10_);
				Button11_ = (LinearLayout) app_iconView.findViewById(R.id.Button11_);

		Button0_.setTextColor(color);
		Button1_.setTextColor(color);
		Button2_.setTextColor(color);
		Button3_.setTextColor(color);
		Button4_.setTextColor(color);
		Button5_.setTextColor(color);
		Button6_.setTextColor(color);
		Button7_.setTextColor(color);
		Button8_.setTextColor(color);
		Button9_.setTextColor(color);
		

		pin_data.setTextColor(color);
		locked_app_name.setTextColor(color);
		
		// These locals shadow the fields of the same names, so the fields keep the LinearLayout
		// lookups above.
		Button Button10_ = (Button)app_iconView
				.findViewById(R.id.back_icon);
		Button Button11_ = (Button)app_iconView
				.findViewById(R.id.cross_icon);
			Button10_.setBackgroundResource(R.drawable.registration_back_icon_black);
			Button11_.setBackgroundResource(R.drawable.registration_delete_icon_black);
			}
		}
	}
	
	 /**
	  * Looks up the digit keys once, attaches the digit listener, optionally shuffles the digits
	  * and sets masking. It then wires the finish and backspace keys.
	  */
	 private void getKeyPadButton() {
	if (root != null) {
	 iniButtonStyle();
		if (btnKeyPad[0] == null) {
			btnKeyPad[0] = (LinearLayout) app_iconView.findViewById(R.id.Button0);
		}
		if (btnKeyPad[1] == null) {
			btnKeyPad[1] = (LinearLayout) app_iconView.findViewById(R.id.Button1);
		}
		if (btnKeyPad[2] == null) {
			btnKeyPad[2] = (LinearLayout) app_iconView.findViewById(R.id.Button2);
		}
		if (btnKeyPad[3] == null) {
			btnKeyPad[3] = (LinearLayout) app_iconView.findViewById(R.id.Button3);
		}
		if (btnKeyPad[4] == null) {
			btnKeyPad[4] = (LinearLayout) app_iconView.findViewById(R.id.Button4);
		}
		if (btnKeyPad[5] == null) {
			btnKeyPad[5] = (LinearLayout) app_iconView.findViewById(R.id.Button5);
		}
		if (btnKeyPad[6] == null) {
			btnKeyPad[6] = (LinearLayout) app_iconView.findViewById(R.id.Button6);
		}
		if (btnKeyPad[7] == null) {
			btnKeyPad[7] = (LinearLayout) app_iconView.findViewById(R.id.Button7);
		}
		if (btnKeyPad[8] == null) {
			btnKeyPad[8] = (LinearLayout) app_iconView.findViewById(R.id.Button8);
		}
		if (btnKeyPad[9] == null) {
			btnKeyPad[9] = (LinearLayout) app_iconView.findViewById(R.id.Button9);
		}
		
		if (ImVFinish == null) {
			ImVFinish = (LinearLayout) app_iconView.findViewById(R.id.btnFinsihkey);
		}
		if (ImVBack == null) {
			ImVBack = (LinearLayout) app_iconView.findViewById(R.id.btnBack);
		}
		
		int len = btnKeyPad.length;
		
		for (int i = 0; i < len; i++) {
			if (btnKeyPad[i] != null && pin_btn_clickListener != null) {
				System.out.println("===========btnKeyPad");
				if (btnKeyPad[i] != null) {
					btnKeyPad[i].setOnClickListener(pin_btn_clickListener);
				}
			}
		}
		
		if (isRandomEnable) {
			randomkeyPlacement();
		}
		if (isPinEnable) {
			pin_data.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		} else {
			pin_data.setInputType(InputType.TYPE_CLASS_TEXT);

		}
		
		
		// The first press of the finish key sends the user home; is_back_pressed blocks repeats on
		// the same object.
		ImVFinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!is_back_pressed) {

					is_back_pressed = true;

					sendToHome(HOME_PIN_MODE);
				}
			}
		});
		
		
		// Backspace removes the last character; the watcher then sees a shorter entry and does
		// nothing.
		ImVBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pin_data.length() > 0) {

					StringBuffer str = new StringBuffer();
					str.append(pin_data.getText().toString());

					if (str.length() > 0) {
						str.deleteCharAt(str.length() - 1);
						pin_data.setText(str);
					}
				}
				setPinDataSize();
			}
		});
		
		
	 }else {
		System.out.println("===========btnKeyPad  else");
	}
	}

	 /**
	  * Reads the digit from the key's text rather than its id, so after a shuffle each key enters
	  * the digit it shows.
	  */
	 View.OnClickListener pin_btn_clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			TextView b = (TextView) ((LinearLayout) v).getChildAt(0);
			System.out.println("<<<< delay stage btnKeyPad   aa==="+v);
			 updatePinText(b);
		}
	};
	
	private LinearLayout ImVBack, ImVFinish;

	/**
	 * Appends a digit while the field holds fewer than 6 characters; each setText runs the
	 * watcher, which may unlock or reject.
	 */
	private void updatePinText(View v) {
		try {

			if (pin_data.length() < 6) {
				StringBuffer str = new StringBuffer();
				str.append(pin_data.getText().toString());
				str.append(((TextView) v).getText().toString());
				if (str.length() > 0) {
					pin_data.setText(str);
				}
			}
			setPinDataSize();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Gives each of the ten keys a different digit by drawing from a shrinking list. The first key
	 * picks from 10 entries, for example index 7, and shows "7"; 7 is removed, so the next key
	 * picks from the 9 left.
	 */
	private void randomkeyPlacement() {
		ArrayList<Integer> list = new ArrayList<Integer>();
		int len = btnKeyPad.length;
		
		for (int i = 0; i < len; i++) {
			list.add(i);
		}
		
		Random r = new Random();
		for (byte i = 0; i < len; i++) {
			int val = list.size();
			val = r.nextInt(val);
		
			TextView b = (TextView) btnKeyPad[i].getChildAt(0);
			System.out.println("V2_Password_Page_New.randomkeyPlacement get text main "+b.getText());
			b.setText(list.get(val).toString());

			list.remove(val);
			
		}
	}
		
	/**
	 * Reads the stored PIN each time and looks up the PIN layout and field once; the watcher is
	 * attached only when the field is first found.
	 */
	private void initPin() {

		try {

			if (is_double_door) {
				try {
					if (dd_text != null && ct!=null) {
						dd_text.setText(ct.getResources().getString(R.string.pp_Primary_Door_Lock));
					}
				} catch (Exception e) {
				}

			}

			primary_pin = dataHandler
					.getPrimaryPIN(ct.getApplicationContext());
			
			if(pin_layout == null) {
				if (root == null) {
					return;
				}

				pin_layout = (LinearLayout) app_iconView.findViewById(R.id.v2_pwd_pin_layout);
			}

			if (pin_data == null && root != null ) {
				
				pin_data = (EditText) app_iconView.findViewById(R.id.v2_pwd_pin_data);
				pin_data.setHintTextColor(ct.getResources().getColor(R.color.light_grey));
				pin_data.addTextChangedListener(watcher);
				setPinDataSize();
			}

		} catch (Exception e) {
			Utility.printDevMode(e);
		}

	}

	/**
	 * Connects the pattern view to this listener and loads the stored pattern and vibration
	 * setting.
	 */
	private void initPattern() {
		mPatternView = (PatternView) app_iconView.findViewById(R.id.pl_pattern);
		mPatternView.setOnPatternListener(this);
		
		
		try {
			
			if (v2_pint_txt == null && !is_double_door) {
				v2_pint_txt = (TextView) app_iconView.findViewById(R.id.v2_pattern_txt);
			}
			v2_pint_txt.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		
		if (is_double_door) {
			try {
				if (is_double_door && dd_text != null) {
					dd_text.setText(ct.getResources().getString(R.string.pp_Secondary_Door_Lock));
				}
			} catch (Exception e) {
			}

		}
		primary_pattern = dataHandler
				.getPrimaryPattern(ct.getApplicationContext());

		if (pattern_layout == null ) {
			if (root == null)
				return;

			pattern_layout = (LinearLayout) app_iconView
					.findViewById(R.id.v2_pwd_pattern_layout);
			pattern_layout.setVisibility(View.VISIBLE);
		}

		vibration_state = dataHandler.getVibrator(ct);

		if (vibration_state) {

			vibrator = (Vibrator) ct.getSystemService(Context.VIBRATOR_SERVICE);

		}

		// Saves the pattern area height only once it has been laid out; before that getHeight
		// returns 0.
		int temph = pattern_layout.getHeight();
		System.out.println("======temph="+temph);
		if(temph>0){
			DataHandler.set_PatternH(ct, temph);
		}
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				temph,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
	}
	
	/**
	 * Releases drawable callbacks and child views of the keypad, preview, pattern area and seek
	 * bar during teardown.
	 */
	public void setNull2() {

		if (root != null) {			
			
			unbindDrawables(app_iconView.findViewById(R.id.Button0));
			unbindDrawables(app_iconView.findViewById(R.id.btnBack));
			unbindDrawables(app_iconView.findViewById(R.id.btnFinsihkey));
			
			unbindDrawables(app_iconView.findViewById(R.id.Button0));
			unbindDrawables(app_iconView.findViewById(R.id.Button1));
			unbindDrawables(app_iconView.findViewById(R.id.Button2));
			unbindDrawables(app_iconView.findViewById(R.id.Button3));
			unbindDrawables(app_iconView.findViewById(R.id.Button4));
			unbindDrawables(app_iconView.findViewById(R.id.Button5));
			unbindDrawables(app_iconView.findViewById(R.id.Button6));
			unbindDrawables(app_iconView.findViewById(R.id.Button7));
			unbindDrawables(app_iconView.findViewById(R.id.Button9));
			unbindDrawables(app_iconView.findViewById(R.id.Button9));
			
			unbindDrawables(app_iconView.findViewById(R.id.v2_pwd_dd_text));
			unbindDrawables(app_iconView.findViewById(R.id.preview));
			
			unbindDrawables(app_iconView.findViewById(R.id.v2_pwd_pat_text));
			unbindDrawables(app_iconView.findViewById(R.id.v2_pwd_pattern_area));
			unbindDrawables(app_iconView.findViewById(R.id.v2_pwd_pin_data));
			
			unbindDrawables(app_iconView.findViewById(R.id.seekbar_position));
			unbindDrawables(app_iconView.findViewById(R.id.v2_seek_bar));
			unbindDrawables(app_iconView.findViewById(R.id.v2_login_auto_lock_2));
			unbindDrawables(app_iconView.findViewById(R.id.v2_login_pad));
		}

	}

	/**
	 * Clears each background's callback and walks down the tree depth first, emptying each
	 * ViewGroup after its children are handled.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	/**
	 * Holds the login type, app detail and sleep-timer entries that onStop sends as one analytics
	 * event.
	 */
	private Map<String, String> logMap = new HashMap<String, String>();

	/**
	 * A "register.password" broadcast dismisses the window with code 1.
	 */
	private final BroadcastReceiver password_bradcast = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			finishWindow(1, WindowConstants.DISMISS_FROM_PASSWORD_BROADCAST);

		}

	};

	public void check_Incoming_Registration() {
		if (AppConstants.IS_SHOW_LOG) {
			registerReciver();
		}
	}

	private void registerReciver() {
		IntentFilter intent = new IntentFilter();
		intent.addAction("register.password");
		registerAppReceiver(password_bradcast, intent);
		is_password_bradcast_registered = true;

	}

	/**
	 * Registers on the application context so the receiver does not depend on the window. On
	 * Android 13 and later it passes RECEIVER_NOT_EXPORTED, so only broadcasts from this app are
	 * delivered.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		Context appContext = ct.getApplicationContext();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			appContext.registerReceiver(receiver, filter);
		}
	}
	/**
	 * Releases the camera, logs the analytics map and, unless the entry was correct, broadcasts
	 * indices 10 and 11.
	 */
	protected void onStop() {
		callonPause();
		
		//--------------Analytics-----------------
		AppAnalytics.logEventNew(ct, "Password Info", logMap);
		if (!IS_CORRECT_PASSWORD) {
			sendBroadcastToService(10, ct, "onStop");
			sendBroadcastToService(11, ct,"onStop");
		}

	}

	/**
	 * Finds the preview surface and registers surfaceCallback, which configures and starts the
	 * camera once the surface has a size. PUSH_BUFFERS is required for camera preview only on old
	 * platform versions.
	 */
	public void FrontCameraInit() {
		if (root != null) {
			preview = (SurfaceView) app_iconView.findViewById(R.id.preview);
			preview.setVisibility(View.INVISIBLE);
			previewHolder = preview.getHolder();
			previewHolder.addCallback(surfaceCallback);
			previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	/**
	 * Stops the preview if running and releases the camera, nulling it so a later break-in opens
	 * it again.
	 */
	public void callonPause() {

		try {

			if (inPreview && camera != null) {
				camera.stopPreview();

			}
			if (camera != null) {
				camera.release();
				camera = null;
				inPreview = false;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the camera and tries to start the preview; until surfaceChanged configures it,
	 * startPreview does nothing.
	 */
	public void startFrontCamera() {
		try {
			if (is_breakin_enable) {

				open_camera2();
				startPreview();
			}
		} catch (Exception e) {

		}
	}

	public void sendBradcastNotification(Context ctx) {
	}

	/**
	 * Sends an "app_binder" broadcast carrying the index and caller tag; with a null context
	 * nothing is sent.
	 */
	private void sendBroadcastToService(int index, Context ctx, String fromWhere) {
		System.out.println("=====sendBroadcastToService===="+index);
		Intent intent = new Intent();
		intent.putExtra("index", index);
		intent.putExtra("fromWhere", fromWhere);
		intent.setAction("app_binder");
		if (ctx != null) {
			ctx.sendBroadcast(intent);

		}
	}
	
	/**
	 * Opens the update dialog in a new task, since the context may not be an Activity, and closes
	 * the options popup.
	 */
	public void onClickUpdateApp() {

		Intent updateDialogIntent = new Intent();
		updateDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		updateDialogIntent.setClass(ct, UpdateDialog.class);
		updateDialogIntent.putExtra("Status", "install");
		ct.startActivity(updateDialogIntent);
		if(menuoption!=null){
			menuoption.dismiss();
		}
		AppAnalytics.sendSingleLogEventNew(ct, "Password Info", "Option Tray", "Update");
		
	}
	
	

	/**
	 * Closes the popup and dismisses the lock with the remove-ad code.
	 */
	public void onClickRemoveAd() {

		if (AppConstants.IS_SHOW_LOG) {
			System.out.println("Hello 2222  " );
		}
		if(menuoption!=null){
			menuoption.dismiss();
		}
		
		finishWindow(4, WindowConstants.DISMISS_FROM_REMOVE_AD);

		AppAnalytics.sendSingleLogEventNew(ct, "Password Info", "Option Tray", "Shop");

	}
	
		
	/**
	 * Launches the home screen, then dismisses with "sendToHome". That tag is neither the blast
	 * nor the dummy-activity value, so onStop runs and sends indices 10 and 11.
	 */
	private void sendToHome(int from) {
		try {

			if (AppConstants.IS_SHOW_LOG) {
				System.out
						.println("Aaj ka Bug Hello running pkg Password page dest sending to home  "
								+ from);
			}
			Intent intent1 = new Intent(Intent.ACTION_MAIN);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent1.addCategory(Intent.CATEGORY_HOME);
			if (ct != null) {
				ct.startActivity(intent1);
			}

			finishWindow(111, "sendToHome");

		} catch (Exception e) {
			Utility.printDevMode(e);
		}

	}
	
	/**
	 * Records that the Bluetooth, Wi-Fi or sync lock was passed when that lock is on, then
	 * dismisses with the blast constant, which makes finishWindow mark the entry correct before
	 * onStop.
	 */
	private void startBlastAnimation() {
		
		System.out.println("====Tomas stage6");
		
		System.out
				.println("PassWordPage_call.startBlastAnimation call finish "+from);
		try {
			System.out
					.println("PassWordPage_call.startBlastAnimation check value main  "+dataHandler+"\t\t"+ct);

			if (from.equalsIgnoreCase("bluetooth") && dataHandler.get_Bluetooth_lock(ct)) {
				dataHandler.set_Bluetooth_lock_after(ct, true);
			}else if (from.equalsIgnoreCase("wifi_") && dataHandler.get_wifi_lock(ct)) {
				dataHandler.set_wifi_lock_after(ct, true);
			}else if (from.equalsIgnoreCase("sync_lock") && dataHandler.get_sync_lock(ct)) {
				dataHandler.set_sync_lock_after(ct, true);
			}

		} catch (Exception e) {
			Utility.printDevMode(e);
			System.out
			.println("PassWordPage_call.startBlastAnimation check value from " + e);
		}
		finishWindow(5, WindowConstants.DISMISS_FROM_BLAST_ANIMATION);

	}
    private void promptAdsOncreate(final Context context) {
        check_Incoming_Registration();
    }

	/**
	 * The bar sets the sleep timer in minutes; once the finger lifts, the prompt asks to keep it
	 * and the keys wait for its answer.
	 */
	private SeekBar.OnSeekBarChangeListener barChangeListener = new SeekBar.OnSeekBarChangeListener() {
		// Converts the bar position to minutes with V2_Password_Page_New.getAutLockTime and shows
		// it; setProgress calls in code come here too.
		public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			seek_value = V2_Password_Page_New.getAutLockTime(progress);
			seek_bar_position.setText(seek_value + " " + ct.getString(R.string.min_s));
		}

		public void onStartTrackingTouch(SeekBar bar) {
		}

		public void onStopTrackingTouch(SeekBar bar) {
			// A new prompt view is inflated on each release and placed in container_for_stuff,
			// with this object passed in so the prompt can reach cancelsleepTimer.
			sleepTimerView = layoutInflater.inflate(R.layout.sleep_timer_prompt, null);
			sleepTimerPrompt = new SleepTimerPromptForWindow_call(ct, seek_value, container_for_stuff, sleepTimerView, PassWordPage_call.this);
			isEnableClick(true);
		}
	};

	/**
	 * Ends the sleep-timer prompt and enables the keys again. With false the bar goes back to the
	 * stored time, for example a stored 9 minutes gives position 7; a stored time that maps to 0
	 * zeroes both seek values. With true the new value stays and is saved on unlock.
	 */
	public void cancelsleepTimer(boolean isTrue){

			showAdView(true, "NA");
			if(!isTrue){
				int master_init_time_ = dataHandler.getAutoLockTime(ct);
				master_init_time_ = getAutLockResotore(master_init_time_);
				if (master_init_time_ != 0) {
					seekBar.setProgress(master_init_time_);
				} else {
					 temp_seek = 0;
					 seek_value = 0;
					 temp_seek = seek_value;
					 seekBar.setProgress(0);
				}
			}

		isEnableClick(false);
		}
		
		/**
		 * Tears down the lock. It closes the add gate, removes both windows, broadcasts 103 and
		 * 100, runs onStop unless the dummy activity caused the dismissal, stops the home watcher,
		 * unregisters the finish receiver and clears state in finishWindow2. The order matters:
		 * AD_VIEWS goes false first so queued adds do nothing.
		 */
		public void finishWindow(int from , final String fromWhere) {
			try {
				IS_BUTTONS_ENABLE=false;
				AD_VIEWS = false;
				System.out.println("====TOMAS== from ==: a  call waal" + from +"===fromWhere :"+fromWhere+"==AD_VIEWS=="+AD_VIEWS+"==isAttachedToWindow1=="+isAttachedToWindow1);

			IS_WRONG_PASSWORD_VISIBLE = false;
			sendBroadcastToService(103, ct,"FinishWindow");
			try {
				if (myLayout != null && windowManager != null) {
					// removeView throws when the container is not attached; the inner catch lets
					// teardown go on.
					windowManager.removeView(myLayout);
				}
				System.out
						.println("settings_count change for tomas ccc ==onRemoved "
								+ System.currentTimeMillis());

			} catch (Exception e) {
			}
			if (app_iconView != null) {
				if (windowManager != null) {
					// This removal has no inner catch, so if it throws, the outer catch nulls
					// windowManager and the steps below, including finishWindow2, are skipped.
					windowManager.removeView(app_iconView);
				}
				app_iconView = null;
				appIconParams = null;
			}

			sendBroadcastToService(100, ct, fromWhere);

			if (myLayout != null && myLayout.getChildCount() > 0) {
				myLayout.removeAllViews();
			}

			if(watcher!=null){
				watcher = null;
			}
			System.out.println("====TOMAS== from ==: b==" + fromWhere);

			// Marks the entry correct before onStop so the blast dismissal does not send indices
			// 10 and 11.
			if (fromWhere != null	&& fromWhere.equalsIgnoreCase(WindowConstants.DISMISS_FROM_BLAST_ANIMATION)) {
				System.out.println("====TOMAS== from ==: c==" + fromWhere);
					IS_CORRECT_PASSWORD = true;

			}

			if (fromWhere != null && !fromWhere.equalsIgnoreCase(WindowConstants.DISMISS_FROM_DUMMY_ACTIVITY)){
				onStop();
			}
			System.out
					.println("PassWordPage_call.finishWindow check value call proper destroy main  1");

			// The sleep prompt's host is emptied and dropped only when a prompt was opened.
			if (sleepTimerView != null) {
				if (container_for_stuff != null) {
					container_for_stuff.removeAllViews();
				}
				container_for_stuff = null;
				sleepTimerView = null;
				sleepTimerPrompt = null;
			}
				System.out
						.println("PassWordPage_call.finishWindow check value call proper destroy main  2");
			if (homeWatcher != null) {
				homeWatcher.stopWatch();
			}
			homeWatcher = null;

			try {
				System.out
						.println("PassWordPage_call.finishWindow check value call proper destroy main  3"+windowFinishReciever);
				if(windowFinishReciever!=null){
					recieversUnRegistration();
				}
			} catch (Exception e) {
				System.out
				.println("====OLLEH== exception in finishWindow 15==:"+e);
			}
				System.out
						.println("PassWordPage_call.finishWindow check value call proper destroy main  4");
			finishWindow2(fromWhere);
				System.out
						.println("PassWordPage_call.finishWindow check value call proper destroy main  44");

		} catch (Exception e) {
			Utility.printDevMode(e);
			windowManager = null;
				System.out
						.println("PassWordPage_call.finishWindow check value call proper destroy main  10"+e);
		}
	}

	/**
	 * A "finish_window_call" broadcast dismisses with code 6, passing its "form" extra as the tag.
	 */
	public BroadcastReceiver windowFinishReciever = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("PassWordPage_call.recieversRegistration check it call main  call receive");
			finishWindow(6, intent.getStringExtra("form"));
		}
	};
	/**
	 * The static flag keeps the finish receiver from being registered twice; initialize clears it
	 * before each call.
	 */
	private void recieversRegistration() {
		System.out.println("PassWordPage_call.recieversRegistration check it call main register "+FINHISH_WINDOW_RECIEVER_REGISTERED);
		try {

			if (!FINHISH_WINDOW_RECIEVER_REGISTERED) {
				System.out.println("PassWordPage_call.recieversRegistration check it call main ");
				IntentFilter intent = new IntentFilter();
				intent.addAction("finish_window_call");
				if (ct !=null && windowFinishReciever !=null) {
					registerAppReceiver(windowFinishReciever, intent);
				}
				FINHISH_WINDOW_RECIEVER_REGISTERED = true;
			}

		} catch (Exception e) {
			Utility.printDevMode(e);
		}

	}
	
	/**
	 * unregisterReceiver throws when the receiver is not registered; finishWindow catches that and
	 * goes on.
	 */
	private void recieversUnRegistration() {
		System.out.println("PassWordPage_call.recieversRegistration check it call main un register");
		ct.getApplicationContext().unregisterReceiver(windowFinishReciever);
		FINHISH_WINDOW_RECIEVER_REGISTERED = false;
	}

	/**
	 * Broadcasts "finishdummyactivity" with the caller's tag.
	 */
	private void finishDummyActivity(String string) {
		Intent intent1 = new Intent();
		intent1.setAction("finishdummyactivity");
		intent1.putExtra("FromWhere", string);
		ct.sendBroadcast(intent1);
	}	
	
	/**
	 * True disables the seek bar, back, finish, menu and digit keys; false enables them again.
	 * Each step is guarded because some of these views may not exist yet.
	 */
	public void isEnableClick(boolean isEnable){
		int len = btnKeyPad.length;
		
		if(isEnable){
			try {
				seekBar.setEnabled(false);
			} catch (Exception e) {}
			try {
				ImVBack.setEnabled(false);
				ImVFinish.setEnabled(false);
			} catch (Exception e) {}
			try {
				linearLayout.setEnabled(false);
			} catch (Exception e) {}
				for (int i = 0; i < len; i++) {
					if (btnKeyPad[i] != null ) {
						btnKeyPad[i].setEnabled(false);
					}
				}
			IS_BUTTONS_ENABLE=true;
		}else {

			System.out.println("===============isDisabled");
			try {
				ImVBack.setEnabled(true);
				ImVFinish.setEnabled(true);
			} catch (Exception e) {}
			try {
				linearLayout.setEnabled(true);
			} catch (Exception e) {}

			for (int i = 0; i < len; i++) {
				if (btnKeyPad[i] != null ) {
					btnKeyPad[i].setEnabled(true);
				}
			}
			try {
				seekBar.setEnabled(true);
			} catch (Exception e) {
			}
			IS_BUTTONS_ENABLE=false;
		}
	}

	/**
	 * True calls showAdView, which removes the ad window; false calls hideAdView, which adds the
	 * windows back.
	 */
	public void updateView(final boolean AD_VISIBLE) {
		try {
			if(AD_VISIBLE){
				System.out.println("=====dummy activity====updateView");

				showAdView(false,"NA");

			}else {
				hideAdView(ct,false);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Re-adds the lock windows when the top and bottom window is not showing, and on the prompt
	 * path tints two overlay views.
	 */
	private void hideAdView(Context context, boolean fromShowPrompt){
		System.out.println("====GP===showAdView");
		if(windowHeight>0|| isTopBottomWindowVisible){
		}
		else {
			windowHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		}
			if (layoutInflater != null ) {
				if(ad_view!=null){
				if (!isTopBottomWindowVisible) {
					if (adType !=null && adType.contains("native")) {
						addViews(true);
					} else {
						addViews(false);
					}
				}
			
					if (fromShowPrompt) {
						farzi_view2 = (LinearLayout) ad_view.findViewById(R.id.farzi_view);
						farzi_view2.setBackgroundColor(Color.parseColor("#50000000"));
						farzi_view2.setVisibility(View.VISIBLE);
						farzi_view = (LinearLayout) app_iconView.findViewById(R.id.top_view);
						farzi_view.setBackgroundColor(Color.parseColor("#50000000"));
						farzi_view.setVisibility(View.VISIBLE);

					}
			}}
	}
	/**
	 * Removes the ad window when it is attached and hides the tint view set by hideAdView.
	 */
	public void showAdView(boolean fromShowPrompt , String msg){
        System.out.println("====GP===hideAdView");
		try {
		if(layoutInflater!=null&&ad_view!=null){
			if(windowManager!=null)
			{
				if(fromShowPrompt && !fromShowPrompt){
					if(fromShowPrompt){
						ad_view.findViewById(R.id.farzi_view).setVisibility(View.GONE);
					}
				}
			else {
			// Clearing this flag lets hideAdView add the windows again later.
			isTopBottomWindowVisible =false;
			if(ad_view!=null && windowManager!=null &&isAttachedToWindow3){
				windowManager.removeView(ad_view);
			System.out.println("=====dummy activity====hideTopBottomWindow");

        }
			}
			farzi_view.setVisibility(View.GONE);
         }
		}
	} catch (Exception e) {
	}
		
		
	}

	/**
	 * Removes the ad window and nulls the views, handler state and singleton, so the next
	 * GetInstance builds a new object.
	 */
	private void finishWindow2(String fromWhere) {
		if (AppConstants.IS_SHOW_LOG) {
			System.out.println("====TOMAS== from ==:finishWindow2   " + fromWhere);
		}
		if (ad_view != null && windowManager != null) {
			windowManager.removeView(ad_view);
		}
		System.out
				.println("PassWordPage_call.finishWindow check value call proper destroy main  5");
		params = null;
		adParams = null;
		ad_view = null;
		myLayout = null;
		passWordPage = null;
		container_for_stuff = null;
		windowManager = null;
		dataHandler = null;
		seek_bar_position = null;
		try {
			setNull2();
			System.out
					.println("PassWordPage_call.finishWindow check value call proper destroy main  6");
		} catch (Exception e) {
			System.out
			.println("====OLLEH== exception in finishWindow 15==:"+e);
		}
		if (appContainer != null) {
			appContainer.removeAllViews();
		}
		if (pin_data != null) {
			pin_data = null;
		}
		System.out
				.println("PassWordPage_call.finishWindow check value call proper destroy main  7");
		pin_layout = null;
		pattern_layout = null;
		appContainer = null;
		container_for_stuff = null;
		isAttachedToWindow1 = false;
		isAttachedToWindow3 = false;
		seekBar = null;
		seek_bar_position = null;
		layoutInflater = null;
		if (incorret_pass_view != null) {
			incorret_pass_view = null;
		}
		dataHandler = null;
		IS_CORRECT_PASSWORD = false;
		CAMERA_IS_ON = false;
		System.out
				.println("PassWordPage_call.finishWindow check value call proper destroy main  81");
		System.out
				.println("PassWordPage_call.finishWindow check value call proper destroy main  8");
		// The forget-password dismissal keeps the context and the count since the last photo.
		if (ct != null && fromWhere != null && !fromWhere.equalsIgnoreCase(WindowConstants.DISMISS_FROM_FORGET_PASSWORD)) {
			ct = null;
		}
		// Restores the initial pattern literal so the next window does not start with this one's
		// pattern.
		pattern_check_data = "12345";
		root = null;
		if (fromWhere != null && !fromWhere.equalsIgnoreCase(WindowConstants.DISMISS_FROM_FORGET_PASSWORD)) {
			total_wrong_attempt2 = 0;
		}
		System.out
				.println("PassWordPage_call.finishWindow check value call proper destroy main  9");
	}

	/**
	 * Keeps the static attach flags in step with the container and ad windows; getPassdordWindow
	 * and startDummyActivity read them.
	 */
	View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {

		@Override
		public void onViewDetachedFromWindow(View v) {
			if (v == myLayout) {
				isAttachedToWindow1 = false;
			}
			if (v == ad_view) {
				isAttachedToWindow3 = false;
			}
		}

		@Override
		public void onViewAttachedToWindow(View v) {
			if (v == myLayout) {
				isAttachedToWindow1 = true;
			} else if (v == ad_view) {
				isAttachedToWindow3 = true;
			}
		}
	};
}
