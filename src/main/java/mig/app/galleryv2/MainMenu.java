/*
 * Runs the app's main screen: it requests storage permissions, starts the lock, location and check
 * services, applies the saved language, and builds the navigation drawer, the two-tab pager and
 * the on/off switch. onResume checks usage access, the accessibility service and overlay
 * permission, shows a blocking dialog while they are missing, and may open a password page.
 * Whether it does depends on the static ask_password2 flag, which setTrue and setFalse flip
 * throughout this class, and on isAdsShow. Most feature buttons first go through
 * EngineHandler.callMediaAd and only start their screen in its onDone callback. Static fields such
 * as ct, locale and logMap are shared with the static language helpers.
 */
package mig.app.galleryv2;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.app.sharedialog.ShareDialog;
import com.gc.materialdesign.widgets.SnackBar;
import com.google.gson.Gson;
import com.dranemex.admobad.EngineHandler;
import com.dranemex.admobad.EnginePref;
import com.dranemex.admobad.RemoveAds.No_ADs;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megohelper.Handler.MegoHelperException;
import com.syrofen.megohelper.Handler.MegoHelperManager;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineConfigSharedData;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.NetHandler;
import com.fenririx.Engine.SpleshScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mig.Utility.CustomView;
import mig.Utility.InAppListener;
import mig.Utility.PermissionUtils;
import mig.Utility.Utility;
import mig.addminpermission.DemoDeviceAdminReceiver;
import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.CheckLockService;
import mig.app.gallery.CustomBradcastHandler;
import mig.app.gallery.DialogViewPager;
import mig.app.gallery.Help;
import mig.app.gallery.MainActivity;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.Document.NewGalleryLoaderActivity_Doc;
import mig.app.screenLock.LockServiceScreenLock;
import mig.applock.smart.AppLockActivity;
import mig.appslock.widget.AppsLockWiget;
import mig.appslock.widget.WidgetPrompt;
import mig.breakin.LocationManagerService;
import mig.breakin.ViewImageGallery;
import mig.browser.BrowserGuestMain;
import mig.cleardata.ShowConfirmationDialog;
import mig.cloud.ApplockCloudActivity;
import mig.datahandler.DBHandler2;
import mig.datahandler.DBHandler_old;
import mig.enginesupport.AboutCompany;
import mig.enginesupport.RateUsOld;
import mig.gallerloder.AppConstent;
import mig.gallerloder.GalleryLoderActivity;
import mig.guestzone.GuestDisableDialog;
import mig.lockscreentheme.ThemeActivityLock;
import mig.privatemask.CalculatorActivity;
import mig.privatemask.PrivateMaskAll;
import mig.recovery.Recovery;
import mig.scanner.ScanDataService;
import mig.scanner.Utills;

public class MainMenu extends AppCompatActivity implements
ShowConfirmationDialog.HideConfirmationListener, View.OnClickListener {

	/**
	 * Dialog ids for the legacy showDialog/onCreateDialog mechanism; Waiting shows and dismisses
	 * the first and MediaScann_Waiting the second, so both pairs must use matching ids.
	 */
	private static final int DIALOG_UNHIDE_PROGRESS = 0;
	private static final int DIALOG_MEDIA_SCANNING_PROGRESS = 1;

	public static ListViewFragment lf;
	/**
	 * Static handle to the instance last created in onCreate; changeLang, which is static, calls
	 * ct.finish() to close this screen before relaunching with a new language.
	 */
	static MainMenu ct;

	public static boolean firtTimeAppLock = false;
	public static boolean TILE_INIT = false;
	public static boolean IS_GRID_VIEW = true;
	public static String APP_PACKAGE_NAME = "mig.app.gallery";
	public static String APP_LAUNCHER_CLASS = "mig.app.gallery.MainActivity";
	public static boolean SHOW_fULL_SCREEN_aPP = false;
	public static String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static boolean setting_has_change = false;

	public static String mode = "normal";
	public static String v_data = "image";

	/**
	 * Read by checkPasswordPage during onResume; setTrue raises it in onResume and onStop, and
	 * click handlers lower it with setFalse before opening their own screens.
	 */
	public static boolean ask_password2 = false;
	public static boolean ads_clicked = false;
	public static boolean mainMenuStarted = false;

	public static boolean i_clicked = false;

	/**
	 * Static so that onResume and onStop can dismiss the permission dialog left from an earlier
	 * pass before a new one is built.
	 */
	static CustomView lolipop_Dialog=null;

	private DrawerLayout drawer;
	private View header;
	private TabLayout tabLayout;
	private ViewPager content_image;

	ScrollView scroll;
	AlarmManager am;
	CompoundButton activate_decactive_switch;
	PopupWindow menuoption;
	private CustomView customMenu,customMenu1,customMenu2,customMenu3;
	ImageView giftBox;
	public boolean check_it;
	Animation zoom_out;
	private CustomView progressDialog1;
	/**
	 * Key/value pairs logged as "Main Menu Info" on every onPause; each put overwrites the
	 * previous value for the same key, so only the last click or language is reported.
	 */
	private static Map<String, String> logMap = new HashMap<String, String>();

	/**
	 * Position in this array is the language id stored through DataHandler.set_locale and shown as
	 * the list row in createLangDialog; id 0 means the device default. Reordering entries changes
	 * what already saved ids mean.
	 */
	private static final LanguageEnum[] LANGUAGES = {
			LanguageEnum.SYSTEM_LANG, LanguageEnum.ENGLISH,
			LanguageEnum.SPANISH, LanguageEnum.PORTUGUESE,
			LanguageEnum.RUSSIAN, LanguageEnum.FRENCH, LanguageEnum.GERMAN,
			LanguageEnum.ITALIAN, LanguageEnum.ARABIC, LanguageEnum.CHINESE,
			LanguageEnum.KOREAN, LanguageEnum.JAPANESE, LanguageEnum.TURKISH,
			LanguageEnum.INDONESIAN, LanguageEnum.THAI,
			LanguageEnum.MALASIAN, LanguageEnum.HINDI,
	};
	/**
	 * Request code passed to startActivityForResult for every overlay-permission settings screen
	 * opened by askPermission and initOPPO.
	 */
	private static final int SYSTEM_ALERT_WINDOW_PERMISSION =2084;
	/**
	 * Locale most recently computed by changeLang; compared with the current configuration to
	 * decide whether anything needs updating.
	 */
	private static Locale locale = null;

	public boolean is_both_blank = true;
	private Dialog dialog_;
	boolean stoppwd = true;
	int t_count = 0;

	private SwitchCompat home_enable;
	LinearLayout backof_main_menu;
	DBHandler2 dbHandler2;
	int height = 0;

	private String exit = "";
	SnackBar n;
	int tile_count = 100;
	int server_tile_count = 5;
	private Handler handler = new Handler();
	private ProgressDialog progressDialog;
	DataHandler dataHandler;
	Engine_SharedPreference sharedData;
	private EngineConfigSharedData configSharedData;
	private boolean isAdsShow = true;
	/**
	 * Time of the first back press; onKeyDown treats a second press within 2000 ms of it as the
	 * exit gesture.
	 */
	long last_back_time = 0;
	private boolean isUpdateAvailable = true;
	Dialog langDialog;
	/**
	 * True only for roughly the first two seconds after onCreate, when a delayed runnable clears
	 * it; onResume uses it to decide whether to open DialogViewPager.
	 */
	private boolean IS_FIRST_TIME=true;

	ImageView myaccount_layout;

	int androidApi;

	Button pro_user;
	Button new_remove_ads; 

	private GuestDisableDialog dialog;

	/**
	 * For request 111, every denied entry replaces any open dialog with a new explanation dialog,
	 * so only the one for the last denied permission stays visible.
	 */
	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(final int requestCode, @NonNull String permissions[],
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Clears ask_password2 because returning from the system permission prompt resumes this
		// activity, and the flag keeps that resume from opening the password page.
		setFalse("3");
		switch (requestCode) {

		case 111: {
			System.out.println("MainMenu.onRequestPermissionsResult check value >>>>>>>>>>>main>>>>"+1);
			// If request is cancelled, the result arrays are empty.
			for (int i=0;i<permissions.length;i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					System.out.println("MainMenu.onRequestPermissionsResult check value >>>>>>>>>>>main>>>>true "+grantResults[i]);
				} else {
					System.out.println("MainMenu.onRequestPermissionsResult check value >>>>>>>>>>>main>>>>false "+grantResults[i]);

					String title="",message="";
					// The title and message are chosen by the permission's position in the request
					// array; a position with no branch here leaves both strings empty.
					if(i==0)
					{
						title="Access Location";
						message="This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
					}
					else if(i==1)
					{
						title="Access Location";
						message="This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
					}
					else if(i==4)
					{
						title="Write external Storage";
						message="This permission is required to store your customized settings for the device in your phone.";
					}
					else if(i==5)
					{
						title="Read Contacts";
						message="Please allow the permission to read your contacts so that the same can be displayed on the band when there is any new notification from them.";
					}
					else if(i==6)
					{
						title="READ PHONE STATE";
						message="This permission is required to register your device on our server.";
					}
					else if(i==7)
					{
						title="CALL PHONE";
						message="This permission is required to access phone call state.";
					}



					if(dialog_!=null)
					{
						dialog_.dismiss();
					}
					// Failure closes the activity; retry asks again for the same two storage
					// permissions under code 111, which brings the result back into this method.
					dialog_=PermissionUtils.onCreateDialog(MainMenu.this,title,message,new PermissionUtils.Permissioncallback() {
						@Override
						public void onFailure() {

							MainMenu.this.finish();
						}

						@Override
						public void onRetry() {
							ActivityCompat.requestPermissions(MainMenu.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
						}
					});
				}
			}
			break;
		}

		default:

			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// Reset on every creation; the runnable posted at the end of onCreate clears it again
		// after 2000 ms.
		IS_FIRST_TIME=true;
		super.onCreate(savedInstanceState); 
		System.out.println("check cycle app AppLockActivity.onCreate  >>");
		// requestWindowFeature must run before setContentView, or the platform rejects it once
		// content has been added.
		MainMenu.this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (SHOW_fULL_SCREEN_aPP)
			MainMenu.this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);


		// The request is asynchronous: onCreate carries on, and the user's answer arrives later in
		// onRequestPermissionsResult with code 111.
		ActivityCompat.requestPermissions(MainMenu.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);

		Intent serLock = new Intent(getApplicationContext(),
				LockServiceScreenLock.class);

		serLock.putExtra("mig_app_screenlock_start_lock_window_service", true);
		startService(serLock);

		startService(new Intent(getApplicationContext(),
				LocationManagerService.class));

		dataHandler = new DataHandler(getApplicationContext());
		// Creation time; onResume skips the password check while less than 2000 ms have passed
		// since this value.
		timestamp = System.currentTimeMillis();
		// Applies the saved language with userChange false, so there is no prompt and no relaunch,
		// and it happens before setContentView inflates the layouts; a negative stored id changes
		// nothing.
		changeLanguage(DataHandler.get_locale(this), this, false);

		startService(new Intent(this, CheckLockService.class));

		setContentView(R.layout.main_activity_drawer);
		// Needs the drawer layout from setContentView, because it looks up the toolbar, drawer and
		// navigation header views.
		initNavDrawer();


		Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), MainMenu.this);

		System.out.println("mainmenu called");

		backof_main_menu = (LinearLayout) findViewById(R.id.backof_main_menu);
		ct = MainMenu.this;
		tile_text = getResources().getString(R.string.wi_fi_manager_break);
		// Sends a test media-mounted broadcast and may switch AppConstent.IS_KITKAT on, which
		// later decides which path scanMedia takes.
		updateKitKatState();
		exit = getResources().getString(R.string.mm_press_once_again);
		System.out.println("Check analytics "+AppConstants.analytics);
		sharedData = new Engine_SharedPreference(this);
		try {
			// Startup progress dialog; Load.onPreExecute cancels it, and because execute runs
			// onPreExecute on this same thread, it closes almost at once.
			progressDialog = ProgressDialog.show(this, "", "Please wait..");
		} catch (Exception e) {
			Utility.printDevMode(e);
		}
		initTabPager();

		configSharedData = new EngineConfigSharedData(this);
		// doInBackground does nothing, so the real work is in the callbacks: onPreExecute prepares
		// the encrypted folder path and animation, and onPostExecute calls onPre on the main
		// thread.
		new Load().execute("");

		logMap.put("Menu Type", "Grid");

		// Posted so the receiver is registered after onCreate returns; onDestroy unregisters it
		// inside its try block.
		handler.post(new Runnable() {

			@Override
			public void run() {
				registerTileReciver();
			}
		});
		logMap.put("Menu Type", "Grid");
		// Binds the on/off switch to the stored running state before its listener is attached.
		enableHomeButton();

		handler.post(new Runnable() {
			@Override
			public void run() {
				// Posted to the main looper; it restores the launcher entry if stealth mode had
				// been left on.
				doStealthWork();
			}
		});

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				IS_FIRST_TIME=false;

			}
		}, 2*1000);


	}
	/**
	 * The tab order and the fragment list order must match, since each listener maps position to
	 * position: swiping moves the tab indicator, and selecting a tab moves the pager.
	 */
	private void initTabPager() {
		content_image =(ViewPager) findViewById(R.id.content_image);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_security)));
		tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_adsecurity)));
		ArrayList<Fragment> fragments=new ArrayList<>();
		fragments.add(new ListViewFragment());
		fragments.add(new ListViewFragmentAdvance());
		MainMenuPagerAdapter pagerAdapter=new MainMenuPagerAdapter(getSupportFragmentManager(),fragments);
		content_image.setAdapter(pagerAdapter);
		content_image.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
				tabLayout));

		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				System.out.println("MainActivity.onClick"+tabLayout.getTabTextColors());
				content_image.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				System.out.println("MainActivity.onClick"+tabLayout.newTab().getText());
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				System.out.println("MainActivity.onClick"+tabLayout.newTab().getText());
			}
		});
	}

	/**
	 * The toolbar becomes the support action bar and the toggle links it to the drawer; syncState
	 * draws the drawer icon in its current open or closed state.
	 */
	private void initNavDrawer() {
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setLogo(R.drawable.icon50);
		toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
		setSupportActionBar(toolbar);

		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		// Only the header view at index 0 is wired; every clickable row is looked up inside it by
		// init_navItem.
		header = navigationView.getHeaderView(0);
		init_navItem(header);
	}
	public void init_navItem(View navigationView)
	{


		// Every drawer entry uses this activity as its listener, so all of them go through
		// onClick, which dispatches on the view id.
		navigationView.findViewById(R.id.click_watermark).setOnClickListener(this);
		navigationView.findViewById(R.id.purchase).setOnClickListener(this);
		navigationView.findViewById(R.id.favorites_4).setOnClickListener(this);
		navigationView.findViewById(R.id.about_us).setOnClickListener(this);
		navigationView.findViewById(R.id.tercondition).setOnClickListener(this);
		navigationView.findViewById(R.id.premium).setOnClickListener(this);
		navigationView.findViewById(R.id.widget).setOnClickListener(this);
		navigationView.findViewById(R.id.help).setOnClickListener(this);
		navigationView.findViewById(R.id.help1).setOnClickListener(this);
		navigationView.findViewById(R.id.share).setOnClickListener(this);
		navigationView.findViewById(R.id.feedback).setOnClickListener(this);
		navigationView.findViewById(R.id.language).setOnClickListener(this);
		navigationView.findViewById(R.id.more).setOnClickListener(this);

		TextView userId=(TextView) navigationView.findViewById(R.id.userId);
		DataHandler dataHandler=new DataHandler(this);
		// Shows the logged-in email when Utility.isValid accepts it, otherwise a fixed greeting.
		if(Utility.isValid(dataHandler.getEmailLogined(this)))
			userId.setText(dataHandler.getEmailLogined(this));
		else
			userId.setText("Hello User");

		EnginePref.getInstance(this);
		EngineHandler engineHandler= EngineHandler.getInstance(this);
		System.out.println("MainMenu.init_navItem check enginePref status "+engineHandler.purchaseStatus(this));
		LinearLayout premium = (LinearLayout) navigationView.findViewById(R.id.premium);
		View helpLineView = navigationView.findViewById(R.id.helpLineView);

		premium.setVisibility(View.VISIBLE);
		helpLineView.setVisibility(View.VISIBLE);


		// The rate-us row is visible only when the helper says a rating may be shown; if
		// constructing the helper throws, the row keeps its layout visibility.
		try {
			MegoHelperManager  helperManager=new MegoHelperManager(MainMenu.this);
			if(helperManager.showRatingStatus())
				navigationView.findViewById(R.id.favorites_4).setVisibility(View.VISIBLE);
			else
				navigationView.findViewById(R.id.favorites_4).setVisibility(View.GONE);
		} catch (Exception e) {
			Utility.printDevMode(e);
		}

	}

	@Override
	public void onClick(final View v) {
		// Every drawer click first goes through the media-ad call with tag "203"; the id dispatch
		// and the drawer close happen only inside its onDone callback.
		EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
			@Override
			public void onDone() {
				try {
					AuthorisedPreference authorisedPreference=new AuthorisedPreference(MainMenu.this);
					Gson gson=new Gson();
					System.out.println("123EngineUtillity.EngineUtillity "+gson.fromJson(authorisedPreference.getString("ads_config"), MainMenu.class));
				} catch (Exception e) {
					System.out.println("123EngineUtillity.EngineUtillity "+e);

				}

				// Matches the clicked view id against the header items registered in init_navItem
				// and calls the matching handler.
				int id = v.getId();
				if (id == R.id.favorites_4) {
					System.out.println("MainMenu.onClickRateUs check value call main saaaaaaa>>>>>>>>4");
					onClickRateUs(v);
				} else if (id == R.id.about_us) {
					onClickAboutComapny(v);
				} else if (id == R.id.tercondition) {
					onClickPrivacyPolicy(v);
				} else if (id == R.id.premium) {
					onClickPurchase(v);
				} else if (id == R.id.widget) {
					onClickWidgetTray(v);
				} else if (id == R.id.help) {
					onClickHelp(v);
				} else if (id == R.id.help1) {
					onClickHelp1(v);
				} else if (id == R.id.language) {
					onClickChangeLanguage(v);
				} else if (id == R.id.more) {
					onClickSuperWifiGift2(v);
				} else if (id == R.id.feedback) {
					onClickFeadback(v);
				} else if (id == R.id.share) {
					onClickShare(v);
				} else if (id == R.id.click_watermark) {
					clickWaterMark(v);
				}

				// Closes the drawer after whichever handler ran, on the same onDone path.
				drawer.closeDrawers();

			}
		});

	}
	public void clickWaterMark(View v)
	{
		System.out.println("MainMenu.clickWaterMark watermark  ddd");
		// Opens the brand page in whatever app handles a web view intent.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.watermarkbrand.example/"));
		startActivity(browserIntent);

	}


	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("check cycle app AppLockActivity.onPause>>");
		// Sends the accumulated logMap each time the screen is paused.
		AppAnalytics.logEvent(MainMenu.this, "Main Menu Info", logMap);

	}


	public void startAppService() {

		// Starts the lock service only when the stored running state is false, which is the state
		// enableHomeButton shows as the switch being on; "94" is passed through unchanged.
		if (!dataHandler.get_App_Running_State(this)) {
			AppServiceHandler.startLockService(this, "94");
		}

	}

	public void stopAppService() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Example: a first press at t=10000 ms shows the toast and stores 10000; a second
			// press at t=11500 ms is under 12000, so this branch runs; a press at 12500 ms would
			// only show the toast again.
			if (last_back_time + 2000 > System.currentTimeMillis()) {

				// In both branches the stored running state is written back with the value it
				// already had, a service broadcast is sent (code 1 or 2), the widget background is
				// updated and the task is closed.
				if (dataHandler.get_App_Running_State(getApplicationContext())) {
					CustomBradcastHandler.sendBroadcastToService(1,this);
					dataHandler.set_App_Running_State(getApplicationContext(),	true);
					
					finish();
					stopAppService();
					clearApplicationData();

					AppsLockWiget.changeWidgetBG(MainMenu.this, false);


				} else {
					CustomBradcastHandler.sendBroadcastToService(2,this);
					dataHandler.set_App_Running_State(getApplicationContext(),	false);
					AppsLockWiget.changeWidgetBG(MainMenu.this, true);
					clearApplicationData();

				}

			} else {
				Toast.makeText(this, exit, Toast.LENGTH_SHORT).show();
				last_back_time = System.currentTimeMillis();
				// Returning false reports the first press as not handled while its timestamp waits
				// for a second press.
				flag = false;
			}
		} else {

			// Keys other than back get the default activity handling.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Runs on every onResume, so the alert icon reflects a login made on another screen: it is
	 * hidden once a valid email is stored.
	 */
	public void callReg()
	{

		ImageView menu_btn_alert=(ImageView) findViewById(R.id.menu_btn_alert);
		System.out.println("MainMenu.initNavDrawer check value main sss "+dataHandler.getEmailLogined(this));
		if(Utility.isValid(dataHandler.getEmailLogined(this)))
			menu_btn_alert.setVisibility(View.GONE);
		else
			menu_btn_alert.setVisibility(View.VISIBLE);
		menu_btn_alert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wait dialog stays up until the register callback reports success or failure,
				// and both paths dismiss it.
				final Dialog waitDialog = Utility.startProgressDialogDownload(MainMenu.this, "Please Wait");
				waitDialog.show();

				MegoAuthorizer megoAuthorizer=new MegoAuthorizer(MainMenu.this);
				try {
					megoAuthorizer.register(new IAuthorized() {
						@Override
						public void onSucessAuthorization(String s, String s1, String s2) {
							// After a successful authorization the user is asked whether to
							// register; Yes opens the login form with from=main_menu.
							GuestDisableDialog  dialog=new GuestDisableDialog(MainMenu.this, "reg_warn", new GuestDisableDialog.SetOnDialogListner() {
								@Override
								public void onYes() {
									Intent intent=new Intent(MainMenu.this, V2UserLoginForm1_New.class);
									intent.putExtra("from", "main_menu");
									startActivity(intent);
								}

								@Override
								public void onNo() {

								}
							});
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();

							waitDialog.dismiss();
						}

						@Override
						public void onFailureAuthorization(String s) {
							if(waitDialog!=null)
								waitDialog.dismiss();
						}

					});
				} catch (Exception e) {
					Utility.printDevMode(e);
				}
			}
		});
	}


	/**
	 * Set in onCreate and compared in onResume to skip the password check right after creation.
	 */
	long timestamp = 0;


	@Override
	protected void onResume() {
		super.onResume();
		// The whole resume sequence sits in one try block; any exception is only printed and the
		// remaining steps are skipped.
		try
		{
			System.out.println("check cycle app AppLockActivity.onResume >>");

			// Posted so the display is read after the window is attached; the size is saved
			// through DataHandler for other screens to read.
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					Display display = getWindowManager().getDefaultDisplay();
					height = display.getHeight();
					DataHandler.setHeight(MainMenu.this, height);
					DataHandler.setWidth(MainMenu.this, display.getWidth());
				}
			});

			EnginePref  enginePref = EnginePref.getInstance(this);
			System.out.println("MainMenu.init_navItem check enginePref status "+enginePref.getPurchaseStatus());
			LinearLayout premium = (LinearLayout) header.findViewById(R.id.premium);
			View helpLineView = header.findViewById(R.id.helpLineView);

			callReg();
			System.out.println("<<<<< permission_for_lolipop onresume : "+is_usage_allowed()+" : "+accessibility_allowed(this)+ " : : : "+ Build.MANUFACTURER);

			// Any dialog from an earlier resume is dropped so that each resume decides from the
			// current permission state.
			if (lolipop_Dialog != null) {
				lolipop_Dialog.dismiss();
				lolipop_Dialog = null;
			}

			// True on API 21 and later when neither usage access nor the lock accessibility
			// service is enabled; the dialog cannot be cancelled, and if it is cancelled anyway
			// the activity finishes.
			if(checkIfLolipop())
			{

				if (lolipop_Dialog == null) {
					lolipop_Dialog = new CustomView(MainMenu.this,
							R.style.ThemeWithCorners, CustomView.LOLIPOP_DIALOG, null, false,checkIfLolipop());
					lolipop_Dialog.setCancelable(false);
					lolipop_Dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							lolipop_Dialog=null;
							finish();
						}
					});
				}
				lolipop_Dialog.show();
			}
			else
			{
				// Manufacturer-specific prompt: each check is true only on its own manufacturer
				// with a stored flag set, and the second check decides which dialog type is built.
				if(askMiPermission() || askOppoPermission())
				{
					if(!askOppoPermission())
						lolipop_Dialog = new CustomView(MainMenu.this,
								R.style.ThemeWithCorners, CustomView.MI_DIALOG, null, false,checkIfLolipop());
					else
						lolipop_Dialog = new CustomView(MainMenu.this,
								R.style.ThemeWithCorners, CustomView.OPPO_DIALOG, null, false,checkIfLolipop());
					lolipop_Dialog.setCancelable(false);
					lolipop_Dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							lolipop_Dialog=null;
							finish();
						}
					});
					lolipop_Dialog.show();

				}
				else if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
				{
					if(!Settings.canDrawOverlays(this)) {
						System.out.println("MainMenu.onResume check call mian aaa "+DataHandler.getFirstTimeLaunch(this));
						lolipop_Dialog = new CustomView(MainMenu.this,
								R.style.ThemeWithCorners, CustomView.OPPO_DIALOG, null, false,checkIfLolipop());
						lolipop_Dialog.setCancelable(false);
						lolipop_Dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								lolipop_Dialog=null;
								finish();
							}
						});
						lolipop_Dialog.show();

					}
					else
					{
						if(lolipop_Dialog!=null)
						{
							lolipop_Dialog.dismiss();lolipop_Dialog=null;
						}
					}
				}
				else
				{
					if(lolipop_Dialog!=null)
					{
						lolipop_Dialog.dismiss();lolipop_Dialog=null;
					}
				}
			}

			// As the menu starts with no permission prompt up, the recovery mail screen opens until a mail was sent.
			if (IS_FIRST_TIME && lolipop_Dialog == null && !DataHandler.get_RecoveryDialogShown(this))
				startActivity(new Intent(this, DialogViewPager.class));

			// Lets the helper library decide whether to show a rating prompt; its exception is
			// only printed.
			try {
				MegoHelperManager  helperManager=new MegoHelperManager(MainMenu.this);
				helperManager.showrating();
			} catch ( MegoHelperException e) {
				Utility.printDevMode(e);
			}

			// Example: a resume 1500 ms after onCreate skips the check and resets isAdsShow to
			// true; a resume 60000 ms after, with isAdsShow true, calls checkPasswordPage. Feature
			// launches set isAdsShow false, so the first resume on return skips the check once and
			// then resets the flag.
			long difft=System.currentTimeMillis()-timestamp;
			System.out.println("dift  timestamp "+difft);
			System.out.println("MainMenu.onDone check call mai hit value sss"+isAdsShow+ "\t\t"+ ask_password2);
			if(difft>2000 && isAdsShow) {
				System.out.println("MainMenu.onDone check call mai hit value sss inner"+isAdsShow+
						"\t\t"+ ask_password2);
				checkPasswordPage();


			}
			else
				isAdsShow=true;
			// Raised only after the check, so the next resume asks for the password unless a click
			// handler or the permission result clears it first.
			setTrue("2a");

			if (AppConstants.appPurchased) {

				AppConstants.appPurchased = false;
			}

			handler.post( new Runnable() {
				@Override
				public void run() {
					// Posted so the service broadcast, code 11, goes out after the resume work.
					CustomBradcastHandler.sendBroadcastToService(11,MainMenu.this);
				}
			});
			System.out.println("Server tile " + server_tile_count
					+ " tile count " + tile_count);

			System.out.println("Hello MainMenu.onResume() inside tile count "
					+ tile_count + " " + server_tile_count);

			startTile();
			tile_count = 1;

			// Records which menu layout is active, so the next onPause logs it.
			logMap.put("Menu Type", IS_GRID_VIEW ? "Grid" : "List");
			AppAnalytics.getInAppStatus(MainMenu.this, "Remove1032", new InAppListener() {
				@Override
				public void finish(boolean finish) {

					if(!finish)
					{
						System.out.println("Removing ads now from main menu");

					}
				}
			});

			System.out.println("<<<< timer : main");
		}

		catch (Exception e) {
			Utility.printDevMode(e);
		}
	}

	/**
	 * Both permission checks must fail for the blocking dialog; below API 21 this is always false.
	 */
	public boolean checkIfLolipop()
	{
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
				&& (!is_usage_allowed() && !accessibility_allowed(this));

	}


	public boolean askMiPermission()
	{
		System.out.println("MainMenu.askMiPermission check ccccccccccc ccc "+Build.MANUFACTURER);
		// Case-sensitive substring match on Build.MANUFACTURER; any other maker returns false
		// without reading the stored flag.
		if(Build.MANUFACTURER.contains("Xiaomi"))
			return DataHandler.getWindowPermissionStatus(MainMenu.this);
		else
			return false;

	}

	public boolean askOppoPermission()
	{
		System.out.println("MainMenu.askMiPermission check ccccccccccc ccc "+Build.MANUFACTURER);
		// Same pattern as askMiPermission but for a different manufacturer string, reading a
		// separate stored flag.
		if(Build.MANUFACTURER.contains("OPPO"))
			return DataHandler.getWindowPermissionStatusOppo(MainMenu.this);
		else
			return false;

	}

	/**
	 * true opens the platform overlay-permission screen for this package; false tries the
	 * manufacturer settings screens in initOPPO.
	 */
	private void askPermission(Context context, boolean isMarshmallowPermission) {
		if (isMarshmallowPermission) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
		} else {
			initOPPO(context);
		}
	}

	/**
	 * Below API 23 only two manufacturers, matched case-insensitively, get a settings screen; on
	 * API 23 and later the platform screen opens only while overlay permission is missing, along
	 * with a toast.
	 */
	public void callWindowPermssion(Context context)
	{
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
		{
			if (Build.MANUFACTURER.equalsIgnoreCase("oppo")
					||Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
				askPermission(context,false);
			}
		}
		else {
			if (!Settings.canDrawOverlays(this)) {
				askPermission(context,true);

				Toast.makeText(this, "You need System Alert Window Permission to do this",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Tries three component names in order, each in the catch of the one before; a failure of the
	 * last is only printed. The context must be an Activity for the cast to succeed.
	 */
	public void initOPPO(Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity"));
			((Activity) context).startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				Intent intent = new Intent("action.coloros.safecenter.FloatWindowListActivity");
				intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity"));
				((Activity) context).startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
			} catch (Exception ee) {
				ee.printStackTrace();
				try {
					Intent intent = new Intent("com.coloros.safecenter");
					intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
					((Activity) context).startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	/**
	 * Does nothing unless ask_password2 is set. The calculator-style screen is chosen when private
	 * mask is enabled and its stored password is neither "NA" nor empty; otherwise the standard
	 * password page opens.
	 */
	public void checkPasswordPage()
	{
		System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in "+ask_password2);
		if(ask_password2) {
			Intent	intent;
				new DataHandler(this);
				if(DataHandler.getPrivateMAskEnable(this) && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA")
						&& !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("")) {
					System.out.println("MainActivity.performTaskForMain 1");
					intent = new Intent(getApplicationContext(),
							CalculatorActivity.class);
				}
				else {
					System.out.println("MainActivity.performTaskForMain 2");
					System.out.println("MainActivity.performTaskForMain 2");
					intent = new Intent(this, V2_Password_Page_New.class);
				}
				startActivity(intent);
		}



	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the location service started in onCreate; file deletion runs on a separate thread
		// so destroy does not wait for disk work.
		stopService(new Intent(getApplicationContext(),
				LocationManagerService.class));
		new Thread(new Runnable() {			
			@Override
			public void run() {
				Utills.deleteAllFiles(getApplicationContext());
			}
		}).start();
		
		

		// Each dialog is dismissed and dropped; the receiver is unregistered last in the same try,
		// so an earlier exception leaves it registered and is ignored.
		try {
			if (customMenu != null) {
				customMenu.dismiss();
				customMenu = null;
			}

			if (customMenu1 != null) {
				customMenu1.dismiss();
				customMenu1 = null;
			}
			if (customMenu2 != null) {
				customMenu2.dismiss();
				customMenu2 = null;
			}
			if (customMenu3 != null) {
				customMenu3.dismiss();
				customMenu3 = null;
			}
			if (progressDialog1 != null) {
				progressDialog1.dismiss();
				progressDialog1 = null;
			}

			if (n != null) {
				n.dismiss();
				n = null;
			}

			unregisterReceiver(tilerec);

		} catch (Exception e) {

		}
		// Clears the shared flags so other code reading them does not see this screen as active.
		setFalse("3c");
		System.out.println("Kill test on dest");
		mainMenuStarted = false;
		try {
			if (setting_has_change) {
				System.out.println("calling on destroy 123");
				setting_has_change = false;

				setting_has_change = false;
			}
		} catch (Exception e) {

		}

		AppAnalytics.onDestroyApp(this);
		ScanDataService.setFalse(MainMenu.this);
	}

	/**
	 * Confirmation callback: starts RecoveryLoad with the result and records the click.
	 */
	@Override
	public void hideConfirmation(String result) {

		new RecoveryLoad().execute(result);
		logMap.put("Click", "App Icon Visible");

	}

	@Override
	public void finish() {
		super.finish();
		System.out.println("Hello MainMenu.finish()");
	}

	/**
	 * Only when the stealth flag is stored: the launcher component is set back to its default
	 * enabled state without killing the process, and the flag is cleared.
	 */
	public static void stealthDeactive(Context context) {
		if (new DataHandler(context).getIsStealthMode(context)) {
			ComponentName componentToDisable = new ComponentName(
					APP_PACKAGE_NAME, APP_LAUNCHER_CLASS);
			context.getPackageManager().setComponentEnabledSetting(
					componentToDisable,
					PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
					PackageManager.DONT_KILL_APP);
			new DataHandler(context).setIsStealthMode(context, false);
		}
	}

	/**
	 * true starts the stealth service and false stops it, both through AppServiceHandler.
	 */
	public void sendBradcast(boolean enable) {
		if (enable) {
			AppServiceHandler.startStealthService(this);
		} else {
			AppServiceHandler.stopStealthService(this);
		}
	}

	/**
	 * On API 21 and later finishAndRemoveTask also removes the task from recents; older versions
	 * only finish.
	 */
	public void clearApplicationData() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			super.finishAndRemoveTask();
		} else {
			this.finish();
		}
	}

	/**
	 * Depth-first: children are deleted before their directory, and the first failure returns
	 * false and leaves the rest. A plain file is deleted directly, and null returns false.
	 * Example: dir a holding file b deletes b, then a.
	 */
	public static boolean deleteDir(File dir) {

		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}

		}
		return dir != null && dir.delete();
	}

	/**
	 * Offered when the old database still has rows; "ok" starts Waiting, which moves the old files
	 * and then runs scanMedia. Exceptions from building the dialog are ignored.
	 */
	private void showHiddenDataRecoverPromt() {
		try {
			customMenu1 = new CustomView(this, R.style.ThemeWithCorners, CustomView.COMMON_POPUP,
					getResources().getString(R.string.previous_hidden_data_prompt),
					false, getResources().getString(R.string.note),
					null, null, true, false, true);
			customMenu1.show();
			customMenu1.setCancelable(true);
			customMenu1.setDialogResult(new CustomView.OnMyDialogResult() {

				@SuppressWarnings("deprecation")
				@Override
				public void finish(String result) {
					if (result.contains("ok")) {
						try {
							new Waiting().execute("load");
							customMenu1.dismiss();
						} catch (Exception e) {
							if (customMenu1 != null) {
								customMenu1.dismiss();
							}

						}
					}
				}
			});
		} catch (Exception e) {
		}
	}

	BroadcastReceiver mReceiver;

	/**
	 * Under either AppConstent flag, files are scanned directly; otherwise a media-mounted
	 * broadcast is sent, the wait flag is raised and a receiver clears it when scanning finishes.
	 * MediaScann_Waiting then waits on that flag.
	 */
	private void scanMedia() {
		if (AppConstent.IS_KITKAT || AppConstent.ISMICROMAX) {
			Utility.scanKitKatFiles(getApplicationContext(),
					AppConstent.STOARGEPATH);
		} else {
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
					.parse("file://" + AppConstent.INTERNALSDCARDPATH)));
			GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = true;
			IntentFilter intentFilter = new IntentFilter(
					Intent.ACTION_MEDIA_MOUNTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
			// The scanner broadcasts carry file URIs, and an intent with data does not match a
			// filter that declares no data scheme, so without this line the receiver would never
			// fire.
			intentFilter.addDataScheme("file");
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (action.equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
						Toast.makeText(MainMenu.this, "MEDIA SCANNER STARTED",
								Toast.LENGTH_SHORT).show();
					} else if (action
							.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
						Toast.makeText(MainMenu.this, "MEDIA SCANNER FINISHED",
								Toast.LENGTH_SHORT).show();
						GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
					}
				}
			};
			registerReceiver(mReceiver, intentFilter);
		}
		new MediaScann_Waiting().execute("");
	}

	/**
	 * The legacy dialog mechanism: each case also stores the new dialog in the progressDialog
	 * field and shows it. The activity keeps the returned dialog per id for later showDialog
	 * calls.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog progressDialog;
		switch (id) {
		case DIALOG_UNHIDE_PROGRESS:
			this.progressDialog = new ProgressDialog(this);
			this.progressDialog.setTitle("Unhiding previous Data");
			this.progressDialog.setMessage("Processing...");
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.progressDialog.setCancelable(false);
			this.progressDialog.show();
			progressDialog = this.progressDialog;
			break;
		case DIALOG_MEDIA_SCANNING_PROGRESS:
			this.progressDialog = new ProgressDialog(this);
			this.progressDialog.setTitle("Scanning Media");
			this.progressDialog.setMessage("Processing...");
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.progressDialog.setCancelable(false);
			this.progressDialog.show();
			progressDialog = this.progressDialog;
			break;

		default:
			progressDialog = null;
		}
		return progressDialog;
	}

	/**
	 * onPreExecute shows the unhide dialog; doInBackground waits 500 ms and moves the images and
	 * then the videos listed in the old database, ignoring errors; onPostExecute dismisses the
	 * dialog and starts scanMedia.
	 */
	private class Waiting extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showDialog(DIALOG_UNHIDE_PROGRESS);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog(DIALOG_UNHIDE_PROGRESS);
			scanMedia();
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(500);
				Utility.moveImageFile(new DBHandler_old(MainMenu.this));
				Utility.moveVideoFile(new DBHandler_old(MainMenu.this));
			} catch (Exception e) {
			}
			// Returns the first parameter; execute is always called with one here, "load".
			return params[0];
		}
	}

	/**
	 * The background loop waits until the receiver in scanMedia clears CHECK_FOR_MEDIA_SCANNING;
	 * afterwards the receiver is unregistered, if one was registered, and the image gallery opens.
	 */
	private class MediaScann_Waiting extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showDialog(DIALOG_MEDIA_SCANNING_PROGRESS);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog(DIALOG_MEDIA_SCANNING_PROGRESS);
			if (mReceiver != null) {
				unregisterReceiver(mReceiver);
			}
			Intent intent = new Intent(getApplicationContext(),
					NewGalleryLoaderActivity.class);
			intent.putExtra("mediaType", "IMAGE");
			startActivity(intent);
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(String... params) {
			// Wait until the media scanner receiver reports completion
			while (GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING) {

			}
			// Extra 500 ms pause after the flag clears, before the gallery opens.
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
			return params[0];
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("check cycle app AppLockActivity.onstart >>");

		// Analytics session brackets onStart and onStop.
		AppAnalytics.startSession(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("check cycle app AppLockActivity.onstop >>");
		// The static permission dialog is dismissed so it is not left attached to a stopped
		// activity.
		if (lolipop_Dialog != null) {
			lolipop_Dialog.dismiss();
			lolipop_Dialog = null;
		}

		startAppService();
		// When another activity fully covers this one, onStop runs after the click handler, so
		// this overrides a setFalse made there; isAdsShow is what the ad-gated handlers set to
		// skip the next password check.
		setTrue("stop mainmenu");

		AppAnalytics.stopSession(this);

	}

	String tile_text;

	/**
	 * Confirm dialog: "Ok" removes this app's device admin, clears the stored admin flag and opens
	 * the system uninstall screen for APP_PACKAGE_NAME; the platform refuses to uninstall an app
	 * while its device admin is active.
	 */
	public void onClickUninstallApp(View v) {
		System.out.println("Hello MainMenu.onClickUninstallApp()");
		{
			customMenu2 = new CustomView(MainMenu.this,
					R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, "Uninstall lock",
					getResources().getString(R.string.uninstall_prompt_text),
					true);
			customMenu2.show();
			customMenu2.setCancelable(true);
			customMenu2.setDialogResult(new CustomView.OnMyDialogResult() {
				@Override
				public void finish(String result) {
					if (result.equalsIgnoreCase("Ok")) {
						try {							
							DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
							ComponentName demoDeviceAdmin = new ComponentName(
									getApplicationContext(),
									DemoDeviceAdminReceiver.class);
							devicePolicyManager
									.removeActiveAdmin(demoDeviceAdmin);
							dataHandler.setIsDeviceAdminEnable(
									getApplicationContext(), false);

							Uri packageUri = Uri
									.parse("package:" + APP_PACKAGE_NAME);
							Intent uninstallIntent = new Intent(
									Intent.ACTION_DELETE, packageUri);
							startActivity(uninstallIntent);
						} catch (Exception e) {
							if (result.equalsIgnoreCase("Cancel")) {
								customMenu2.dismiss();
							}
						}

					}
					// Cancel only dismisses; the dialog is cancelable, so it can also be closed by
					// back without a result.
					if (result.equalsIgnoreCase("Cancel")) {
						customMenu2.dismiss();
					}
				}
			});

			if (menuoption != null && menuoption.isShowing()) {
				menuoption.dismiss();

			}

		}
	}

	public void onClickAboutComapny(View v) // About
	{
		System.out.println("Hello MainActivity.onClickAboutComapny()");
		// Clears ask_password2 before leaving, so the password check is skipped unless onStop
		// raises the flag again.
		setFalse("3e");
		Intent intent = new Intent(MainMenu.this, AboutCompany.class);
		startActivity(intent);		
		callFullAds("2");

		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendScreenName(MainMenu.this, "Menu – About Company");

	}

	public void onClickPrivacyPolicy(View v) // privacy
	{

		System.out.println("Hello MainActivity.onClickPrivacyPolicy()");
		// Opens the policy page with an ACTION_VIEW intent; the menu popup is dismissed if
		// showing.
		String url = "http://www.examplestudio.example/privacy-policy/AppsLock.html";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}

	}

	public void onClickHideZone(View v) {
		System.out.println("MainMenu.onClickHideZone check call");
		// Ad first; PrivateMaskAll starts only once the ad callback reports done.
		EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
			@Override
			public void onDone() {
				System.out.println("MainMenu.onClickHideZoneonDone");
				startActivity(new Intent(MainMenu.this, PrivateMaskAll.class));
			}
		});


	}
	public void onClickPrivateZone(View v) {
		System.out.println("MainMenu.onClickHideZone check call");
		// Same ad-gated launch, wrapped so that an exception from the ad call is only printed.
		try {
			EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
				@Override
				public void onDone() {

					System.out.println("MainMenu.onClickHideZoneonDone");
					startActivity(new Intent(MainMenu.this, BrowserGuestMain.class));
				}
			});
		} catch (Exception e) {
			Utility.printDevMode(e);
		}


	}
	public void onClickThemeZone(View v) {
		System.out.println("MainMenu.onClickHideZone check call");
		EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
			@Override
			public void onDone() {
				System.out.println("MainMenu.onClickThemeZone onDone");
				startActivity(new Intent(MainMenu.this, ThemeActivityLock.class));
			}
		});

	}
	public void onClickHelp(View v)
	{
		setFalse("3j");
		System.out.println("Hello MainActivity.onClickHelp()");


		try {
			// FAQ screen provided by the helper library; failures are printed.
			new MegoHelperManager(MainMenu.this).showFAQ("FAQ");

		} catch ( MegoHelperException e) {
			Utility.printDevMode(e);
		}


		callFullAds("5");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Option Tray", "Click", "Help");

	}
	public void onClickHelp1(View v)
	{
		setFalse("3j");
		System.out.println("Hello MainActivity.onClickHelp()");


			// Opens the local Help activity instead of the helper library's FAQ.
			Intent intent = new Intent(MainMenu.this, Help.class);
			startActivity(intent);



		callFullAds("5");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Option Tray", "Click", "Help");

	}

	public void onClickFeadback(View v)
	{
		logMap.put("Click", "Feadback");
		setFalse("3k");
		System.out.println("Hello MainActivity.onClickFeadback()");
		try {
			MegoHelperManager megoHelperManager=new MegoHelperManager(MainMenu.this);
			// Feedback screen from the helper library; failures are printed.
			megoHelperManager.showFeedback();
		} catch ( MegoHelperException e) {
			Utility.printDevMode(e);
		}

		callFullAds("6");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();
		}


	}

	public void onClickPurchase(View v)
	{
		System.out.println("Hello MainActivity.onClickShare()");
		setFalse("3l");



		callFullAds("7");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		// Opens the remove-ads purchase screen.
		startActivity(new Intent(this, No_ADs.class));
	}
	public void onClickShare(View v)
	{
		System.out.println("Hello MainActivity.onClickShare()");
		setFalse("3l");
		// Opens the share dialog with the store link built in showShareOption.
		showShareOption();

		callFullAds("7");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Option Tray", "Click", "Share");

	}

	public void onClickShareWithGPlus(View v)
	{
		System.out.println("Hello MainActivity.onClickShareWithGPlus()");
		logMap.put("Like", "Google +");
		setFalse("3m");
		// Opens the social page in a viewer app and records which one in logMap under "Like".
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://plus.google.com/000000000000000000000/posts"));
		startActivity(i);	
		callFullAds("8");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendScreenName(MainMenu.this, "Menu – Google Plus");

	}

	public void onClickShareWithFb(View v)
	{
		logMap.put("Like", "Facebook");
		System.out.println("Hello MainActivity.onClickShareWithFb()");
		setFalse("3n");
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/examplestudio"));
		startActivity(i);

		callFullAds("9");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendScreenName(MainMenu.this, "Menu – Facebook");

	}

	public void onClickShareWithTwittor(View v)
	{
		logMap.put("Like", "Twitter");
		System.out.println("Hello MainActivity.onClickShareWithTwittor()");
		setFalse("3o");
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://twitter.com/examplestudio")));

		callFullAds("10");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendScreenName(MainMenu.this, "Menu – Twitter");

	}

	public void onClickChangeLanguage(View v)
	{
		System.out.println("Hello MainActivity.onClickChangeLanguage()");
		setFalse("3r");
		// Passes the saved language id so the list highlights it.
		createLangDialog(DataHandler.get_locale(this));


		callFullAds("13");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Option Tray", "Click", "Language");

	}

	private void createLangDialog(final int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainMenu.this);
		builder.setTitle(R.string.change_language).setAdapter(
				new CustomAdapter(id), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Choosing the language that is already saved does nothing; any other
						// choice goes through the confirmation prompt.
						if (which != id)
							changeLanguage(which, MainMenu.this, true);
					}
				});
		builder.create();
		builder.show();
		AppAnalytics.sendScreenName(MainMenu.this, "Menu – Language");
	}

	public static void changeLanguage(int id, Context context, boolean userChange) {
		System.out.println("dev >>>>>>>>change lang>>>>" + id + ">>>from>>>>"
				+ userChange);
		// Negative ids are ignored. A user change needs confirmation first, while the startup path
		// applies the locale at once.
		if (id >= 0) {
			if (userChange)
				showPrompt(context.getResources().getString(R.string.text_on_lang_change),
						id, context, userChange);
			else
				changeLang(id, context, userChange);
		}
	}

	private static void changeLang(int id, Context context, boolean userChange) {
		System.out.println("Hello MainMenu.changeLang() id =" + id
				+ " userChange =" + userChange);
		String langCode = "";
		// Example: id 0 takes the device default; id 2 takes LANGUAGES[2], SPANISH, and builds a
		// Locale from its LANGUAGE_CODE.
		if (id == 0) {
			locale = Locale.getDefault();
			logMap.put("Language", locale.getDisplayLanguage());
		} else {
			langCode = LANGUAGES[id].LANGUAGE_CODE;
			logMap.put("Language", LANGUAGES[id].LANGUAGE);
			locale = new Locale(langCode);
		}
		Locale current = context.getResources().getConfiguration().locale;
		// When the locale already matches, the method returns before set_locale, so the stored id
		// is left as it was.
		if (current.equals(locale)) { // if there is no change in the language
			// then return
			System.out.println("Hello MainMenu.changeLang() inside rerturn "
					+ current + "  " + locale);
			return;
		} else {
			System.out.println("Hello change lang>>>" + locale);
			Configuration config = new Configuration();
			config.locale = locale;
			context.getResources().updateConfiguration(config,
					context.getResources().getDisplayMetrics());

			// User changes turn stealth mode off, close this screen through ct, relaunch
			// MainActivity as a launcher intent and only then store the new id.
			if (userChange) {
				if (new DataHandler(context).getIsStealthMode(context))
					stealthDeactive(context);
				ct.finish();
				Intent intent = new Intent(context, MainActivity.class);
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				context.startActivity(intent);
				DataHandler.set_locale(context, id);
			}
		}
	}

	/**
	 * Non-cancelable prompt; a result containing "ok" applies the language, and any result
	 * dismisses it. Exceptions while building it are swallowed, so nothing changes.
	 */
	private static void showPrompt(String msg, final int id, final Context context,
	                               final boolean userChange) {

		try {
			final CustomView customMenu = new CustomView(context,
					R.style.ThemeWithCorners, CustomView.COMMON_POPUP, msg, true, context
					.getResources().getString(R.string.note), null, context
					.getResources().getString(R.string.cancel), true, false,
					true);
			customMenu.show();
			customMenu.setCancelable(false);
			customMenu.setDialogResult(new CustomView.OnMyDialogResult() {
				@Override
				public void finish(String result) {
					if (result.contains("ok")) {
						changeLang(id, context, userChange);
					}

					customMenu.dismiss();
				}
			});

		} catch (Exception e) {
		}
	}

	 public void onClickUpdateApp(View v){
		// Always reports that no update was found and logs the click.
		callFullAds("16");
		String str1 = "No Update Found";
		Toast.makeText(MainMenu.this, str1, Toast.LENGTH_LONG).show();
		AppAnalytics.sendScreenName(MainMenu.this, "Menu – Update");
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Option Tray", "Click", "Update");


	}

	/**
	 * On Click on Lock Icon open the lock settings page
	 **/
	public void onClickLockModeLayout(View v) {
		System.out.println("Hello MainActivity.onClickLockModeLayout()");

		logMap.put("Click", "Lock Settings");

		// Ad-gated: onDone sets isAdsShow false so returning here skips the password check once,
		// opens lock settings with from=pmanager, and sends the "finish_window" broadcast with
		// form=lock_service.
		EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
			@Override
			public void onDone() {
				isAdsShow = false;


				Intent intent = new Intent(getApplicationContext(),
						NewLockSetting_NewMain.class);
				intent.putExtra("from", "pmanager");

				startActivity(intent);

				Intent intentpass = new Intent();
				intentpass.putExtra("form",
						"lock_service");
				intentpass.setAction("finish_window");
				if (getApplicationContext() != null) {
					getApplicationContext().sendBroadcast(intentpass);
				}
			}
		});

	}

	/**
	 * On Click on DataReovery Icon open recovery page
	 * 
	 **/
	public void onClickDatarecoveryLayout(View v) {
		System.out.println("Hello MainActivity.onClickDatarecoveryLayout()");
		logMap.put("Click", "Data Recovery");
		setFalse("3t");

			// Opens the recovery screen directly, without the ad call.
			Intent intent = new Intent(MainMenu.this, Recovery.class);
			startActivity(intent);

		 callFullAds("18");
	}
	/**
	 * On Click on Breakin launcher icon open breakin page
	 * 
	 * */

	public void onClickBreakIn(View v) {

		logMap.put("Click", "Break In Alert");
		setFalse("3d");
		// Same ad-gated pattern as the lock settings click: it skips the next password check,
		// opens the break-in gallery and sends the "finish_window" broadcast.
		EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
			@Override
			public void onDone() {
				isAdsShow = false;

				Intent intent = new Intent(MainMenu.this, ViewImageGallery.class);
				startActivity(intent);
				Intent intentpass = new Intent();
				intentpass.putExtra("form",
						"lock_service");
				intentpass.setAction("finish_window");
				if (getApplicationContext() != null) {
					getApplicationContext().sendBroadcast(intentpass);
				}
			}
		});

		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}

	}

	public void onClickApplock(View v) {
		logMap.put("Click", "Apps Lock");
		System.out.println("Hello MainActivity.onClickApplock()");
		EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
			@Override
			public void onDone() {
				System.out.println("MainMenu.onDone check call mai hit value sss");
				isAdsShow = false;

				// Opens the app lock screen with option "3"; the flag below is cleared at once,
				// before the ad callback runs.
				Intent intent = new Intent(getApplicationContext(), AppLockActivity.class);
				intent.putExtra("option", "3");
				startActivity(intent);


				Intent intentpass = new Intent();
				intentpass.putExtra("form",
						"lock_service");
				intentpass.setAction("finish_window");
				if (getApplicationContext() != null) {
					getApplicationContext().sendBroadcast(intentpass);
				}
			}
		});

		firtTimeAppLock = false;



	}

	/**
	 * On Click on Gallery window open gallery activity
	 * 
	 **/
	public void onClickGalleryhider(View v) {
		System.out.println("Hello MainActivity.onClickGalleryhider()");
		logMap.put("Click", "Gallery Hider");
		// Requires Utility.getAvailableExternalMemorySize() above 10; otherwise only a toast is
		// shown.
		if (Utility.getAvailableExternalMemorySize() > 10L) {
			// Any rows left in the old database send the user to the recovery prompt instead of
			// the gallery.
			if (new DBHandler_old(this).getRowCount() > 0) {

				showHiddenDataRecoverPromt();
			} else {
				// Forces folder view before the gallery loader opens.
				GalleryLoderActivity.viewType = "folderview";

				EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
					@Override
					public void onDone() {
						isAdsShow = false;
						Intent intent = new Intent(
								getApplicationContext(),
								NewGalleryLoaderActivity.class);
						intent.putExtra("mediaType", "IMAGE");
						startActivity(intent);

						Intent intentpass = new Intent();
						intentpass.putExtra("form",
								"lock_service");
						intentpass.setAction("finish_window");
						if (getApplicationContext() != null) {
							getApplicationContext().sendBroadcast(intentpass);
						}
					}
				});

			}
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.insert_sd_card),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On Click on Doc hider window open Doc hider activity
	 * 
	 **/
	public void onClickDocumenthider(View v) {
		System.out.println("Hello MainActivity.onClickGalleryhider()");
		logMap.put("Click", "Gallery Hider");
		if (Utility.getAvailableExternalMemorySize() > 10L) {
			// Same storage and old-database checks as the gallery hider, but it opens the document
			// loader with an empty type_call extra.
			if (new DBHandler_old(this).getRowCount() > 0) {

				showHiddenDataRecoverPromt();
			} else {
				GalleryLoderActivity.viewType = "folderview";

				EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
					@Override
					public void onDone() {
						isAdsShow = false;
						System.out.println("MainMenu.onDone check call main wwwwwwwwwwwwwwwwwwwwwww");
						Intent intent = new Intent(
								getApplicationContext(),
								NewGalleryLoaderActivity_Doc.class);
						intent.putExtra("mediaType", "IMAGE");
						intent.putExtra("type_call", "");
						startActivity(intent);

						Intent intentpass = new Intent();
						intentpass.putExtra("form",
								"lock_service");
						intentpass.setAction("finish_window");
						if (getApplicationContext() != null) {
							getApplicationContext().sendBroadcast(intentpass);
						}
						System.out.println("MainMenu.onDone check call main wwwwwwwwwwwwwwwwwwwwwww 1");
					}
				});

				System.out.println("MainMenu.onDone check call main wwwwwwwwwwwwwwwwwwwwwww 3");

			}
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.insert_sd_card),
					Toast.LENGTH_SHORT).show();
		}
	}




	public void onClickPrivateCamera(View v) {
		System.out.println("MainMenu.onClickHideZone check call");
		// Ad-gated launch of the private camera screen.
		EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
			@Override
			public void onDone() {
				System.out.println("MainMenu.onClickHideZoneonDone");
				startActivity(new Intent(MainMenu.this, AppLockCameractivity.class));
			}
		});


	}

	public void onClickSuperWifiGift2(View v) {
		try {
			// Tries the store app's developer page; if no app handles the market scheme, it opens
			// the same page in a browser.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://developer?id=0000000000000000000")));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
		}

	

	}

	/**
	 * Show own share option
	 * 
	 **/
	public void showShareOption() {

		logMap.put("Click", "Share");
		// The share text is the app's store listing link, handed to ShareDialog.
		final String body="https://play.google.com/store/apps/details?id=mig.app.gallery";
		ShareDialog.openshareTextDialog(MainMenu.this, body);
	}

	// intial all daya structure
	private void onPre() {
		// Called from Load.onPostExecute on the main thread: it creates DBHandler2, bumps
		// SpleshScreen.count_value, marks the menu as started and starts the lock service when
		// needed.
		System.out.println("Stop stage 5");

		System.out.println("Stop stage 6");

		dbHandler2 = new DBHandler2(this);
		SpleshScreen.count_value++;
		androidApi = Build.VERSION.SDK_INT;
		i_clicked = false;
		mainMenuStarted = true;
		startAppService();
	}

	private void onpost() {
		// Called from Load.onPreExecute; it only loads the animation into zoom_out.
		zoom_out = AnimationUtils.loadAnimation(this,
				com.fenririx.Engine.R.anim.opt_push_left_in);

	}
	/* Checking Kitkat */
	private void updateKitKatState() {

		// Skipped when either AppConstent flag is already set. A SecurityException on this
		// broadcast sets IS_KITKAT, which routes scanMedia through direct file scanning instead.
		if (!AppConstent.ISMICROMAX && !AppConstent.IS_KITKAT) {
			try {

				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
						.parse(Environment.getExternalStorageDirectory()
								.getAbsolutePath())));
			} catch (SecurityException e) {
				System.out.println("Hello MainMenu.onCreate()");
				AppConstent.IS_KITKAT = true;
			}

		}

	}

	private void startTile() {
	}

	/**
	 * Listens for the "register.tile" action; registered from a posted runnable in onCreate and
	 * unregistered in onDestroy.
	 */
	private void registerTileReciver() {
		System.out.println("Password register reciver");
		IntentFilter intent = new IntentFilter();
		intent.addAction("register.tile");
		registerReceiver(tilerec, intent);
	}

	private final BroadcastReceiver tilerec = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("Password recive");

			// Clears is_both_blank on the first broadcast; later broadcasts change nothing.
			if (is_both_blank) {
				is_both_blank = false;
			}

		}
	};

	public void onClickRateUs(View v) {

		// Opens the rate screen, clears ask_password2 and dismisses the menu popup.
		startActivity(new Intent(MainMenu.this, RateUsOld.class));
		System.out.println("MainMenu.onClickRateUs check value call main saaaaaaa>>>>>>>>");
		setFalse("3e");
		System.out.println("MainMenu.onClickRateUs check value call main saaaaaaa>>>>>>>>1");
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendScreenName(MainMenu.this, "Menu – Rate Us");

	}

	/**
	 * The string only labels the log line; both methods just set the shared static flag.
	 */
	public static void setTrue(String from) {
		ask_password2 = true;
		System.out.println("Settting =========true from "+from);
	}
	public static void setFalse(String from) {
		ask_password2 = false;
		System.out.println("Settting ========false from "+ from);
	}

	public void onClickWidget(View v) {

		// Both widget handlers show the same prompt and differ only in the analytics label.
		new WidgetPrompt(this).showDialog("", "", 1);

		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info", "Click", "Widget");

	}
	public void onClickWidgetTray(View v) {
		new WidgetPrompt(this).showDialog("", "", 1);
		if (menuoption != null && menuoption.isShowing()) {
			menuoption.dismiss();

		}
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Option Tray", "Click", "Widget");

	}

	@SuppressLint("NewApi")
	public boolean is_usage_allowed() {
		// Below API 21 it returns true; otherwise it asks AppOpsManager whether usage stats are
		// allowed for this app's uid, and any exception counts as not allowed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				PackageManager packageManager = getPackageManager();
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
				AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
				int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
				return (mode == AppOpsManager.MODE_ALLOWED);
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	public boolean accessibility_allowed(Context mContext) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AccessibilityManager accessibilityManager = (AccessibilityManager) mContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
			// Looks for the lock accessibility service by its exact id among the enabled services;
			// below API 21 it returns false.
			List<AccessibilityServiceInfo> runningServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
			for (AccessibilityServiceInfo service : runningServices) {
				if ("mig.app.gallery/mig.applock.smart.LollipopLockService".equals(service.getId())) {
					return true;
				}
			}
		}

		return false;
	}
	private void doStealthWork() {
		stealthDeactive(getApplicationContext());

	}

	/**
	 * setFalse runs right away, before the ad callback; the cloud screen opens only when the
	 * storage check passes.
	 */
	public void openApplockCloudActivity(View v) {
		EngineHandler.getInstance(this).callMediaAd("203", new EngineHandler.AdsCallBAck() {
			@Override
			public void onDone() {
				System.out.println("MainMenu.onClickHideZoneonDone");
				if (Utility.getAvailableExternalMemorySize() > 10L) {
					startActivity(new Intent(MainMenu.this, ApplockCloudActivity.class));
					callFullAds("27");
				} else {
					Toast.makeText(MainMenu.this,
							getResources().getString(R.string.insert_sd_card),
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		setFalse("openApplockCloudActivity");


	}

	private void callFullAds(String from) {
		// Only logs the tag it receives from callers.
		System.out.println("====GP=callFullAds="+from);

	}

	/**
	 * Adapter for the language list, highlighting the currently selected language
	 */
	private class CustomAdapter extends BaseAdapter {
		/**
		 * -100 until the constructor sets it; negative ids never match a row, so nothing is
		 * highlighted.
		 */
		private int selected_id = -100;

		public CustomAdapter(int id) {
			selected_id = id;
		}

		@Override
		public int getCount() {
			return LANGUAGES.length;
		}

		@Override
		public String getItem(int position) {
			return LANGUAGES[position].LANGUAGE;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View temp = null;
			// Reuses the recycled row when one is given; that is why the default color is set on
			// every call, so a reused highlighted row loses its highlight.
			if (convertView != null)
				temp = convertView;
			else {
				LayoutInflater inflater = LayoutInflater
						.from(MainMenu.this);
				temp = inflater.inflate(R.layout.lang_list, null);
			}
			TextView tv = ((TextView) temp.findViewById(R.id.lang_tv));
			tv.setText(getItem(position));
			tv.setTextColor(getResources().getColor(R.color.folder_text));
			if (selected_id > -1 && position == selected_id)
				tv.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.Black));
			return temp;
		}
	}


	public void enableHomeButton() {
		home_enable = (SwitchCompat) findViewById(R.id.home_enable);
		System.out.println("MainMenu.enableHomeButton check ssssssssss  "+dataHandler.get_App_Running_State(this ));
		// A stored running state of false shows the switch as on; the listener is attached only
		// after setChecked, so the initial state does not open a dialog.
		if (!dataHandler.get_App_Running_State(this )) {
			home_enable.setChecked(true);

		}
		else
		{
			home_enable.setChecked(false);

		}

		home_enable.setOnCheckedChangeListener(compoundButton_active);
	}

	CompoundButton.OnCheckedChangeListener compoundButton_active = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

			System.out.println("MainMenu.onCheckedChanged check check ed value  "+isChecked);
			// Switching on while the stored state is true asks to enable: Yes sends service code 2
			// and stores false. Every other change asks to disable: Yes sends code 1 and stores
			// true.
			if (isChecked && dataHandler.get_App_Running_State(getApplicationContext())) {
				dialog = new GuestDisableDialog(MainMenu.this, "enable_applock", new GuestDisableDialog.SetOnDialogListner() {
					@Override
					public void onYes() {
						CustomBradcastHandler.sendBroadcastToService(2, MainMenu.this);
						dataHandler.set_App_Running_State(getApplicationContext(), false);
						AppsLockWiget.changeWidgetBG(MainMenu.this, true);
						AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info", "Toggle Button", "ON");
						dialog.dismiss();
					}

					@Override
					public void onNo() {
						System.out.println("MainMenu.onCheckedChanged check check ed value  www "+isChecked);

						// No reverts the switch with the listener detached, so setChecked does not
						// open the dialog again, then reattaches it.
						home_enable.setOnCheckedChangeListener(null);
						dialog.dismiss();
						buttonView.setChecked(false);
						home_enable.setOnCheckedChangeListener(compoundButton_active);
					}
				});
				dialog.setCancelable(false);
				dialog.show();

			} else {
				dialog = new GuestDisableDialog(MainMenu.this, "disable_applock", new GuestDisableDialog.SetOnDialogListner() {
					@Override
					public void onYes() {

						CustomBradcastHandler.sendBroadcastToService(1, MainMenu.this);
						dataHandler.set_App_Running_State(getApplicationContext(), true);
						AppsLockWiget.changeWidgetBG(MainMenu.this, false);
						AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info", "Toggle Button", "OFF");
						dialog.dismiss();

					}

					@Override
					public void onNo() {
						System.out.println("MainMenu.onCheckedChanged check check ed value  www 2 "+isChecked);


						home_enable.setOnCheckedChangeListener(null);
						dialog.dismiss();
						buttonView.setChecked(true);
						home_enable.setOnCheckedChangeListener(compoundButton_active);

					}
				});
				dialog.setCancelable(false);
				dialog.show();
			}

		}
	};

	/**
	 * Alternative switch handler: it unchecks the button in both branches and writes the running
	 * state only on Yes, using ct as the context.
	 */
	CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			System.out.println("V2UserLoginForm1_New.onCheckedChanged check value "+isChecked);
			try {
				if (isChecked) {
					buttonView.setChecked(false);
					dialog = new GuestDisableDialog(MainMenu.this, "enable_applock", new GuestDisableDialog.SetOnDialogListner() {
						@Override
						public void onYes() {
							dataHandler.set_App_Running_State(ct, false);
							dialog.dismiss();
						}

						@Override
						public void onNo() {
							dialog.dismiss();
						}
					});
					dialog.show();
				} else {
					buttonView.setChecked(false);
					dialog = new GuestDisableDialog(MainMenu.this, "disable_applock", new GuestDisableDialog.SetOnDialogListner() {
						@Override
						public void onYes() {
							dialog.dismiss();
							dataHandler.set_App_Running_State(ct, true);
						}

						@Override
						public void onNo() {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			} catch (Exception e) {
				Utility.printDevMode(e);
			}

		}
	};


	/**
	 * doInBackground returns null; the useful work is in onPreExecute, which runs on the calling
	 * thread during execute, and in onPostExecute on the main thread.
	 */
	class Load extends AsyncTask<String, Integer, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			onPre();


			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Utills.initializeEncryptFolderPath();

			onpost();
			if (progressDialog != null)
				progressDialog.cancel();
			super.onPreExecute();
			if (IS_GRID_VIEW)
				AppAnalytics.sendScreenName
						(MainMenu.this, "Home Page – Grid View");
			else
				AppAnalytics.sendScreenName(MainMenu.this, "Home Page - List View");
		}
	}


	/**
	 * onPreExecute shows a non-cancelable progress view; doInBackground fetches data through
	 * NetHandler and cancels the progress view on failure; onPostExecute shows the success dialog
	 * and cancels the progress view.
	 */
	@SuppressLint("HandlerLeak")
	class RecoveryLoad extends AsyncTask<String, Integer, Integer> {
		String data;
		@Override
		protected Integer doInBackground(String... params) {
			String url = null;
			try {

				System.out.println("Hello MainMenu.RecoveryLoad.doInBackground() "
						+ url);
				// The response is kept in data; any exception is caught here and only cancels the
				// progress view.
				data = new NetHandler(MainMenu.this).getDataFrmUrl(url);

			} catch (Exception e) {
				if (progressDialog1 != null)
					progressDialog1.cancel();

			}

			return null;

		}

		@Override
		protected void onPostExecute(Integer result) {
			try {
				// The success dialog is shown whatever doInBackground returned, since it always
				// returns null.
				final CustomView customMenu = new CustomView(MainMenu.this,
						R.style.ThemeWithCorners, CustomView.HIDE_ICON_DIALOG_SUCCESS, null, false);
				customMenu.show();
				customMenu.setCancelable(true);

				if (progressDialog1 != null)
					progressDialog1.cancel();
			} catch (Exception e) {

			}


			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			try {
				progressDialog1 = new CustomView(MainMenu.this,
						R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
				progressDialog1.setCancelable(false);
				progressDialog1.setCanceledOnTouchOutside(false);
				progressDialog1.show();
			} catch (Exception e) {
			}

			super.onPreExecute();
		}
	}

}
