/*
 * Launch screen that waits for the READ_PHONE_STATE permission, sets up and registers with the
 * MegoAuthorizer SDK, then routes the user onward. The permission result drives initOncreate,
 * which stores the app credentials, initialises the SDK and passes this activity as its
 * IAuthorized receiver. Both authorization callbacks schedule performTaskForMain once on the
 * shared timer field, which onDestroy cancels. That method picks the next screen and finishes this
 * activity.
 */
package mig.app.gallery;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megohelper.Handler.MegoHelperManager;
import com.syrofen.rest.AuthController;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.SpleshScreen;
import com.fenririx.Engine.UpdateDialog;

import java.util.Timer;
import java.util.TimerTask;

import mig.Utility.PermissionUtils;
import mig.Utility.PrivacyPolicyDialog;
import mig.Utility.PrivacyPreference;
import mig.Utility.Utility;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.V2UserLoginForm1_New;
import mig.app.screenLock.LockerShared;
import mig.privatemask.CalculatorActivity;
import mig.scanner.ScanDataService;

public class MainActivity extends AppCompatActivity implements IAuthorized {
	DataHandler dataHandler;
	Intent i2;
	Timer timer;
	int count1 = 2;
	Handler han = new Handler();
	boolean check = false;
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>1");
		if (requestCode == 111) {

			// Each granted entry calls initOncreate, so the single permission requested with code
			// 111 gives one call. A denial shows a dialog: retry asks again, and failure closes
			// the activity.
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>2");
					initOncreate();
				} else {
					PermissionUtils.onCreateDialog(MainActivity.this, "READ PHONE STATE","This permission is required to register your device on our server.", new PermissionUtils.Permissioncallback() {

						@Override
						public void onFailure() {
							System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>3");
							finish();
						}

						@Override
						public void onRetry() {
							System.out.println("LoadingScreen.onRequestPermissionsResult check value >>>>>>4");
							ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);

						}
					});
				}
			}
		}
	}

	/**
	 * Credentials are written by setconfig ahead of SDK set-up. Exceptions are only logged, and
	 * the scan-service start is posted either way.
	 */
	public void initOncreate(){

		try {
			setconfig();
			System.out.println("MainActivity.onCreate check online active");
			AuthController.setHostMode(true);
			MegoAuthorizer megoAuthorizer = new MegoAuthorizer(MainActivity.this);
			megoAuthorizer.initializeSdk();
			System.out.println("MainActivity.onSucessAuthorization check errordddd ");
			megoAuthorizer.register(MainActivity.this);
		} catch (Exception e) {
			try {
				Utility.printDevMode(e);
			} catch (Exception e1) {
				Utility.printDevMode(e1);
			}
		}

		// Runs later on the main looper; a failure to start the service is ignored.
		han.post(new Runnable() {
			@Override
			public void run() {
				try {
				ScanDataService.startScanDataService(getApplicationContext());
				}
				catch(Exception er)
				{

				}

			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dataHandler = new DataHandler(getApplicationContext());
		// The start screen layout is set only when the private mask is off or its password is NA
		// or empty.
		if (DataHandler.getPrivateMAskEnable(this) && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("")) {
			System.out.println("MainActivity.onCreate check private mask call ssss");
		} else {
			setContentView(R.layout.startscreen12);
		}
		AppConstants.NATIVE_IMAGE_HEIGHT = (int) getResources().getDimension(R.dimen.native_image_height);

		// When a rationale is pending, the request is skipped and initialisation runs at once.
		// Otherwise the permission is requested with code 111 and onRequestPermissionsResult
		// continues.
		if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)){
			initOncreate();
		}else{
			PermissionUtils.requestPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE, 111);
		}


	}


	@Override
	protected void onResume() {
		System.out.println("Main activity called 3");
		super.onResume();
		try {
			// While the static UpdateDialog.showingUpdateDialog flag is set, this activity
			// finishes on resume and on pause.
			if (UpdateDialog.showingUpdateDialog) {
				finish();
			}
		} catch (Exception e) {
			Utility.printDevMode(e);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (UpdateDialog.showingUpdateDialog) {
			finish();
		}
	}

	/**
	 * Runs on the Timer thread. Folder creation is handed to an AsyncTask and is not awaited, so
	 * the next screen may start before the folders exist.
	 */
	private void performTaskForMain() {
		{
			AsyncTask<Void, Void, Void> task=new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... voids) {
					try {
						Utility.createFolders();
					}catch(Exception er){}

					return null;
				}
			};
			task.execute();
		}
		System.out.println("<<<cheeck in ");
		Intent i2;
		// A logged-in user with a private mask whose password is not NA or empty goes to
		// CalculatorActivity, and otherwise to V2_Password_Page_New. Both get data=1, after the
		// register.password broadcast. A user who is not logged in goes to V2UserLoginForm1_New
		// once the privacy policy is accepted, and otherwise to PrivacyPolicyDialog. For example,
		// a logged-in user with the mask on but password NA reaches V2_Password_Page_New.
		if (new DataHandler(this).getIsLogined(getApplicationContext())) {
			if (DataHandler.getPrivateMAskEnable(this) == true && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("")) {
				System.out.println("MainActivity.performTaskForMain 1");
				i2 = new Intent(this, CalculatorActivity.class);
			} else {
				System.out.println("MainActivity.performTaskForMain 2");
				i2 = new Intent(this, V2_Password_Page_New.class);
			}

			System.out.println("V2LoginPattern.checkPasswordPage check password page call where 12");
			i2.putExtra("data", "1");
			System.out.println("starting pwd 1");
			sendBradcast();


		} else {
			PrivacyPreference preferences;
			preferences = new PrivacyPreference(MainActivity.this);
			if(preferences.getAccepted()){
			System.out.println("MainActivity.performTaskForMain 2");
			i2 = new Intent(this, V2UserLoginForm1_New.class);
			LockerShared.setCheck(MainActivity.this,false,"sl_show_screen_lock","mainActivity");
			}else{
				i2 = new Intent(this, PrivacyPolicyDialog.class);
			}
		}
		startActivity(i2);
		SpleshScreen.FinishSplash();
		finish();
	}

	public void sendBradcast() {
		Intent intent = new Intent();
		intent.setAction("register.password");
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending performTaskForMain if the activity is destroyed within the 100 ms delay.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Copies appId, appSecret and devId from string resources into AuthorisedPreference under
	 * appid, secretkey and devid, plus a fixed address under dynamic_link.
	 */
	public void setconfig() {
		String app_id = getResources().getString(R.string.appId);
		String appSecret = getResources().getString(R.string.appSecret);
		String devId = getResources().getString(R.string.devId);
		AuthorisedPreference store = new AuthorisedPreference(MainActivity.this);

		store.setString("appid", app_id);
		store.setString("secretkey", appSecret);
		store.setString("devid", devId);
		store.setString("dynamic_link", "https://betamevogethost.syrofen.com/host_manager/HostName/GetHostName");

	}

	@Override
	public void onSucessAuthorization(String appid, String appSecret, String devId) {
		System.out.println("MainActivity.onSucessAuthorization check sussess");

		// The first run comes after 100 ms. The task cancels and clears the timer during that run,
		// so the 1000 ms period never repeats it.
		timer = new Timer();
		try {
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					performTaskForMain();
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
				}
			}, 100, 1000);
		} catch (Exception er) {
			System.out.println("Exception here at====111" + er.getMessage());
		}


		// Only success initialises MegoHelperManager.
		MegoHelperManager megoHelperManager=new MegoHelperManager(MainActivity.this);
		megoHelperManager.initializeSdk();


	}

	@Override
	public void onFailureAuthorization(String exception) {
		// Uses the same one-shot schedule as on success, so startup still moves on when
		// authorization fails.
		timer = new Timer();
		try {
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					performTaskForMain();
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
				}
			}, 100, 1000);
		} catch (Exception er) {
			System.out.println("Exception here at====111" + er.getMessage());
		}

	}
}
