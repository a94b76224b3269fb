/*
 * Shows a fake "has stopped" screen that names the app given in the "running_package" extra, with
 * a hidden three-tap gesture on its button that opens a password screen. Taps share the count and
 * startMillis fields. Each tap queues a two-second check that sends the user to the home screen
 * unless count equals three by then. On creation it also toggles Bluetooth, Wi-Fi or master sync
 * when the matching DataHandler lock flags are set and the "from" extra names that setting. The
 * activity finishes itself whenever it stops.
 */
package mig.passwordwindow;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;

public class WindowStarterBefore extends Activity {

	private LinearLayout after_kitkat,pre_lollipop;
	private TextView text_appname,text_appname1;
	private TextView textView,textView1;
	/**
	 * Source tag from the launching intent, compared case-insensitively with "bluetooth", "wifi_",
	 * "sync_lock" and "from_app"; it is dereferenced, so launchers must supply it.
	 */
	private String from;
	private boolean isEnable;

	PassWordPage_call passWordPageCall;
	/**
	 * Taps counted inside the current three-second window; the first tap of a new window resets it
	 * to 1.
	 */
	private  int count=0;
	/**
	 * Time of the first tap in the current window; 0 before any tap.
	 */
	private long	startMillis=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widow_fake_layout);
		
		from = getIntent().getStringExtra("from");
		
		textView = (TextView) findViewById(R.id.ok);
		textView1 = (TextView) findViewById(R.id.ok1);

		pre_lollipop = (LinearLayout) findViewById(R.id.pre_lollipop);
		after_kitkat = (LinearLayout) findViewById(R.id.after_kitkat);

		text_appname = (TextView) findViewById(R.id.text_appname);
		text_appname1 = (TextView) findViewById(R.id.text_appname1);

		// getAppName returns an empty string for an unknown package, so the name part of both
		// texts is then blank.
		text_appname.setText("Unfortunately, " + getAppName(getIntent().getStringExtra("running_package")) + " has ");
		text_appname1.setText("Unfortunately, " + getAppName(getIntent().getStringExtra("running_package")) + " has stopped.");


			// Three taps within three seconds open the password window; otherwise the user is sent home
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH){
				// KITKAT_WATCH is API 20, so this branch runs on API 21 and later; the other
				// layout is hidden so that only one button takes taps.
				after_kitkat.setVisibility(View.VISIBLE);
				pre_lollipop.setVisibility(View.GONE);


				textView1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						System.out.println("GuestWindowManager.onClick rootll");

						long currentTimeMillis=    System.currentTimeMillis();

						System.out.println("WindowStarterBefore.onClick check value "+ (currentTimeMillis-startMillis >3000) +"\t\t"+startMillis);
						// Example: taps at 0, 1000 and 2500 ms give count 1, 2 and 3 and open the
						// password window; a tap at 3500 ms is more than 3000 ms after startMillis
						// and restarts the count at 1.
						if(startMillis==0 || currentTimeMillis-startMillis >3000) {
							startMillis=currentTimeMillis;
							System.out.println("WindowStarterBefore.onClick check value check 1");
							count=1;
						}else{
							System.out.println("WindowStarterBefore.onClick check value check 2");
							count++;
						}


						// Each tap queues its own check, which reads count two seconds later.
						// After a third tap, count stays 3 unless another tap changes it, so the
						// pending checks do nothing. With only one or two taps, the home screen is
						// started.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if(count!=3){
									Intent startMain = new Intent(Intent.ACTION_MAIN);
									startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startMain.addCategory(Intent.CATEGORY_HOME);
									// CLEAR_TASK only takes effect together with NEW_TASK, and
									// NEW_TASK is also required because the start goes through the
									// application context.
									startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									getApplicationContext().startActivity(startMain);
								}

							}
						},2*1000);

						// Checked after the delayed check is queued, so the third tap opens the
						// password window at once instead of two seconds later.
						if(count==3){
							callPasswordWindow();
						}
					}
				});

			}
			else{
				// Devices before API 21 show the pre_lollipop layout and take taps on its ok
				// button, with the same tap logic as the branch above.
				after_kitkat.setVisibility(View.GONE);
				pre_lollipop.setVisibility(View.VISIBLE);

				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						System.out.println("GuestWindowManager.onClick rootll");

						long currentTimeMillis=    System.currentTimeMillis();
						System.out.println("WindowStarterBefore.onClick check value "+ (currentTimeMillis-startMillis >3000) +"\t\t"+startMillis);
						// As in the newer layout, the user is sent home only by the check queued
						// below, so the second and third taps can still reach this screen.
						if(startMillis==0 || currentTimeMillis-startMillis >3000) {

							startMillis=currentTimeMillis;
							System.out.println("WindowStarterBefore.onClick check value check 1 dd");
							count=1;
						}else{
							count++;
						}
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if(count!=3){
									Intent startMain = new Intent(Intent.ACTION_MAIN);
									startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startMain.addCategory(Intent.CATEGORY_HOME);
									startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									getApplicationContext().startActivity(startMain);
								}

							}
						},2*1000);
						if(count==3){
							callPasswordWindow();
						}
					}
				});
			}


		// A lock is acted on only when it is enabled, its "after" flag is off and "from" names it;
		// the branches are exclusive, so at most one setting changes per launch.
		DataHandler dbHandler = new DataHandler(getApplicationContext());
		
		if(dbHandler.get_Bluetooth_lock(getApplicationContext()) && !dbHandler.get_Bluetooth_lock_after(getApplicationContext()) && from.equalsIgnoreCase("bluetooth")){	
			BluetoothAdapter mBluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
			System.out.println("BlutoothBroadcast.onReceive check receiver disableBT " +mBluetoothAdapter.isEnabled());
			// Sets the adapter to the opposite of its current state rather than to a fixed state.
			if(mBluetoothAdapter.isEnabled()){	
				mBluetoothAdapter.disable();
			}else{
				System.out.println("BlutoothBroadcast.onReceive check receiver disableBT  in enable call " +mBluetoothAdapter.isEnabled());
				mBluetoothAdapter.enable();
			}
		}else if(dbHandler.get_wifi_lock(getApplicationContext()) && !dbHandler.get_wifi_lock_after(getApplicationContext()) && from.equalsIgnoreCase("wifi_")){
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			System.out.println("BlutoothBroadcast.onReceive check receiver disableBT " +wifiManager.isWifiEnabled());
	    	if(wifiManager.isWifiEnabled()){ 	
	    		wifiManager.setWifiEnabled(false); 	    		
			 }else{
				 System.out.println("BlutoothBroadcast.onReceive check receiver disableBT  in enable call " +wifiManager.isWifiEnabled());
				 wifiManager.setWifiEnabled(true);
			 }
		}else if(dbHandler.get_sync_lock(getApplicationContext()) && !dbHandler.get_sync_lock_after(getApplicationContext()) && from.equalsIgnoreCase("sync_lock")){
			System.out.println("BlutoothBroadcast.onReceive check receiver disableBT " +ContentResolver.getMasterSyncAutomatically());
	    	// Master sync is a global setting changed through ContentResolver's static methods,
	    	// again set to the opposite of its current value.
	    	if(ContentResolver.getMasterSyncAutomatically()){ 	
	    		ContentResolver.setMasterSyncAutomatically(false); 	    		
			 }else{
				 System.out.println("BlutoothBroadcast.onReceive check receiver disableBT  in enable call " + ContentResolver.getMasterSyncAutomatically());
				 ContentResolver.setMasterSyncAutomatically(true);
			 }
		}
	
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop keeps the fake screen out of the back stack once anything else covers
		// it.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// After the default back handling, the home screen is launched, so back always leads home.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startMain.addCategory(Intent.CATEGORY_HOME);
		getApplicationContext().startActivity(startMain);
		finish();
	}
	
	   /**
	    * Opens the in-app password page when "from" is "from_app". Otherwise it starts
	    * WindowStarter in a separate new task hidden from recents, forwards both extras, and
	    * broadcasts action "app_binder" with index 105. This screen finishes in both cases.
	    */
	   public void callPasswordWindow() {
		   if (from.equalsIgnoreCase("from_app")) {
			   Intent i = new Intent(this, V2_Password_Page_New.class);
			   i.putExtra("data","1");
			   startActivity(i);
		   }else{
			   Intent i = new Intent(this, WindowStarter.class);
			   i.putExtra("from",getIntent().getStringExtra("from"));
			   i.putExtra("running_package",getIntent().getStringExtra("running_package"));
			   i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			   startActivity(i);

			   Intent intent = new Intent();
			   intent.putExtra("index", 105);
			   intent.setAction("app_binder");
			   sendBroadcast(intent);
		   }
		   finish();
	   }

	/**
	 * Looks up the label of the given package; any failure, such as an unknown or null name, is
	 * logged through Utility.printDevMode and yields an empty string.
	 */
	public String getAppName(String packagename) {
		String appname = "";
		try {
			ApplicationInfo app = getPackageManager().getApplicationInfo(packagename, 0);
			PackageManager manager = getPackageManager();
			manager.getApplicationIcon(app);
			CharSequence appname1 = manager.getApplicationLabel(app);
			appname = appname1 + "";
		}catch (Exception e){
			Utility.printDevMode(e);
		}
		return appname;
	}

}
