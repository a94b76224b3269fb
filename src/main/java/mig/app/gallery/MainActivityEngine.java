/*
 * Start-up activity for the ad and update engine: it reads device and app details, builds the
 * master detail and unique id URLs, registers the device in the background when online, and hands
 * off to SpleshScreen. onCreate calls init before setUserAgent, setAppVersion and the URL
 * building, since those read configData and the screen size that init fills in. initTask always
 * ends in startApp, which either warns about the Don't Keep Activities setting or opens
 * SpleshScreen and finishes.
 */
package mig.app.gallery;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineConfigSharedData;
import com.fenririx.Engine.EngineUtility;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.NetHandler;
import com.fenririx.Engine.SpleshScreen;
import com.fenririx.Engine.UpdateDialog;

import mig.Utility.Utility;
import mig.app.galleryv2.DataHandler;

@SuppressLint("NewApi")
public class MainActivityEngine extends AppCompatActivity {
	private Context pushContext;
	Bundle bundle;
	String DownLoadResult;
	NetHandler netHandler;
	Engine_SharedPreference sharedData;
	private EngineConfigSharedData configData;
	Context currentContext;
	int dayToCheckUpdate;
	Intent updateDialogIntent;
	ProgressDialog progressDialog;
	/**
	 * Text shown by showDeveloperPrompt when startApp finds Don't Keep Activities on.
	 */
	private String Deverloper_Option_text = "It appears you have activated some developer testing options. It may hamper the functioning of this app and other apps on your device.Please go to 'Developer Options' from 'Settings' turn off 'Don't Keep Activities' & keep the limit background process option as 'Standard Limit'.";
	/**
	 * Read by the Ok button in showPrompt: startApp is only cleared, while finishApp also closes
	 * the activity. startApp wins when both are set.
	 */
	boolean startApp = false;
	boolean finishApp = false;
	String tag = "Engine";
	String linkResponse = null;
	String responseLink;
	String masterUniqueIdUrl = "";

	AppConstants appConstants;



	/**
	 * Replaced by the real display size in init before the master link is built.
	 */
	int width = 480;
	int height = 800;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);




		changeContext(this);
		DataHandler dataHandler = new DataHandler(getApplicationContext());

		// The same private-mask test as in MainActivity decides whether the start screen layout is
		// set.
		if (dataHandler.getPrivateMAskEnable(this) == true && !dataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA") && !dataHandler.getPrivateMAskPass(this).equalsIgnoreCase("")) {
			System.out.println("MainActivity.onCreate check private mask call ssss");
		} else {
			setContentView(R.layout.startscreen12);
		}



			updateDialogIntent = new Intent();
			updateDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			updateDialogIntent.setClass(this, UpdateDialog.class);

			init();

			setUserAgent();
			setAppVersion();

			appConstants.initURLs(currentContext);

			// On a 1080 by 1920 display the link carries &W=1080&H=1920, along with FTYPE, the
			// IMEI and the network type.
			responseLink = AppConstants.MASTER_DETAIL_LINK + "PID=2582&DUC=A410&OSID=2&ADTYPE=F&FTYPE=" + configData.getFTYPE() + "&imei=" + EngineUtility.getIMEINO(this) + "&ntype=" + EngineUtility.getNetworkType(this) + "&W=" + width + "&H=" + height + "&appver=1.59&engver=6.1";
			System.out.println("New Master Link " + responseLink);
			masterUniqueIdUrl = AppConstants.MASTER_UNIQUE_LINK + "PID=2582&FTYPE=" + configData.getFTYPE() + "&DUC=A410&OSID=2";

			System.out.println("Unique Key URL " + masterUniqueIdUrl);

			initTask(this);
	}

	/**
	 * Registration is scheduled only with a non-null context while online.
	 * taskToDoAfterMasterDetail runs straight afterwards in every case, so the hand-off never
	 * waits for registration.
	 */
	protected void initTask(Context context) {
		if (context != null) {
			if (EngineUtility.isOnline(context)) {
				registerUser(context);
			} else {
	
				System.out.println("=====GP=====initTask Internet is not available");
			}
		} else {
			System.out.println("=====GP=====initTask context is null");
		}
		taskToDoAfterMasterDetail();
		System.out.println("<<<<catcherr");

	}

	protected void taskToDoAfterMasterDetail() {
		System.out.println("<<<<error:6");
		System.out.println("geterror...taskDoAfter111");
			startApp("taskToDoAfterMasterDetail");	// call for start next activity
	}


	/**
	 * Creates configData, sharedData, netHandler and appConstants, which every later step in
	 * onCreate and registerUser uses. It also copies the ads testing preference into
	 * shouldShowAdsId.
	 */
	public void init() {
		configData = new EngineConfigSharedData(this);
		sharedData = new Engine_SharedPreference(
				getApplicationContext());
		netHandler = new NetHandler(this);
		appConstants = new AppConstants();
		if (sharedData.getAdsTesting()) {
			appConstants.shouldShowAdsId = true;
		} else {
			appConstants.shouldShowAdsId = false;
		}
		Display mDisplay = getWindowManager()
				.getDefaultDisplay();
		width = mDisplay.getWidth();
		height = mDisplay.getHeight();

	}

	/**
	 * A throwaway WebView supplies the default user agent, which is saved to configData and
	 * AppConstants.user_agent. Any failure leaves both unchanged.
	 */
	public void setUserAgent() {
		try {
			WebView webView = new WebView(this);
			WebSettings webSettings = webView.getSettings();
			String USER_AGENT = webSettings.getUserAgentString();
			configData.setUserAgent(USER_AGENT);
			AppConstants.user_agent = USER_AGENT;

		} catch (Exception er) {

		}

	}

	/**
	 * ALWAYS_FINISH_ACTIVITIES reads 1 when Don't Keep Activities is on and 0 if unset. At 1 the
	 * warning is shown on the UI thread and the hand-off waits for the user. Otherwise
	 * SpleshScreen opens and this activity finishes.
	 */
	public void startApp(String fromWhere) {

		System.out.println("====inside startApp==" + fromWhere);
		int dont_keep_activities_result = Settings.System
				.getInt(getContentResolver(),
						Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);

		if (dont_keep_activities_result == 1) {
			System.out.println("<<<<<<<<<<Checkforrun");
			runOnUiThread(new Runnable() {

				public void run() {
					showDeveloperPrompt(Deverloper_Option_text);

				}
			});


		} else {
			Intent intent = new Intent(MainActivityEngine.this, SpleshScreen.class);
			startActivity(intent);
			finish();
		}

	}

	public void changeContext(Context context) {
		currentContext = context;
	}

	/** Shows Prompt Messages */
	public void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(MainActivityEngine.this).create();
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
				if (startApp) {
					startApp = false;
				} else if (finishApp) {
					finishApp = false;
					finish();
				}
			}
		});
		prompt.show();
	}

	/**
	 * Not cancelable. Continue opens SpleshScreen and finishes unless AppConstants.testing is set,
	 * in which case it only dismisses. Change Settings opens system settings and finishes,
	 * ignoring failures.
	 */
	public void showDeveloperPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(MainActivityEngine.this).create();
		System.out.println("geterror..... Alertdialouge");
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setCancelable(false);
		prompt.setButton("Continue", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				if (!AppConstants.testing) {
					Intent intent2 = new Intent(
							MainActivityEngine.this,
							SpleshScreen.class);
					startActivity(intent2);
					MainActivityEngine.this.finish();
				}
				dia.dismiss();
			}
		});
		prompt.setButton2("Change Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				try {
					Intent intent2 = new Intent(
							Settings.ACTION_SETTINGS);
					startActivity(intent2);
					MainActivityEngine.this.finish();
					dia.dismiss();
				} catch (Exception er) {
				}

			}
		});
		prompt.show();
	}

	/**
	 * DownLoadResult must be set before Ok is pressed, because equals is called on it. Success
	 * finishes, failure falls back to startApp, and any other value only dismisses.
	 */
	private void showInstallDialog(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
				if (DownLoadResult.equals("DownLoad sucessfull")) {
					finish();
				} else if (DownLoadResult.equals("DownLoad unsucessfull")) {
					startApp("showInstallDialog");
				}
			}
		});
		prompt.show();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Waits ten seconds on a Handler of the calling thread, then sends the request on a new
	 * thread. The request is sent only while sharedData has no registration recorded. A reply of 1
	 * records it, so later launches skip the call.
	 */
	private void registerUser(Context context) {
		final Context context1 = context;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			public void run() {
				try {
					new Thread(new Runnable() {
						public void run() {
							String url = AppConstants.REGISTRATION_LINK
									+ "pid=2582"
									+ "&filetype=" + configData.getFTYPE()
									+ "&osname=Android&imei="
									+ EngineUtility.getIMEINO(context1)
									+ "&osversion=1.59"
									+ "&modelno=" + Build.MODEL;
							// Strips spaces across the whole URL, so a model name such as AB 12
							// becomes AB12.
							url = url.replace(" ", "");
							if (!sharedData.getUserRegistered()) {
								String val = netHandler.getDataFrmUrl(url);

								if (val != null
										&& val
										.equalsIgnoreCase("1")) {
									sharedData.setUserRegistered(true);
								}
								System.out
										.println("Registration url is: "
												+ url
												+ "..... Server Response: "
												+ val);

							}
						}
					}).start();
				} catch (Exception e) {
					System.out.println("Registration stage 4 " + e);
				}
			}
		}, 10000);
	}

	/**
	 * Application Version
	 */
	private void setAppVersion() {

		// Stays empty if the package lookup throws; AppConstants.appVersion is assigned either
		// way.
		String versnName = "";
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			int versionCode = info.versionCode;
			versnName = info.versionName;
			String appName = info.applicationInfo.loadLabel(manager).toString();
			configData.setAppName(appName);

		} catch (Exception er) {
			Utility.printDevMode(er);
		}
		AppConstants.appVersion = versnName;
	}

}
