/*
 * A short-lived activity that opens the call password window and then, for Bluetooth, Wi-Fi or
 * sync triggers, flips that setting. onCreate resets the auto-lock time to 0 and reads
 * 'running_package' and 'from' from its intent. Unless the package is one of the excluded
 * launcher, system UI or documents packages, it posts the work to a Handler on the main thread. It
 * calls finish at once, so the posted runnable runs after onCreate returns and uses only the
 * application context; onResume finishes again.
 */
package mig.passwordwindow;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;

import mig.Utility.Utility;
import mig.app.galleryv2.DataHandler;

public class WindowStarter extends Activity{

	PassWordPage_call passWordPageCall;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("WifiBroadcast.onReceive check call 3");
		System.out.println("settings_count change for 44 ==count"+System.currentTimeMillis());
		 new DataHandler(WindowStarter.this)
					.setAutoLockTime(WindowStarter.this,0);
			System.out.println("WindowStarter.onCreate sssssssssssssaa  "+new DataHandler(WindowStarter.this)
					.getAutoLockTime(WindowStarter.this));
		 final String running_package = getIntent()
					.getStringExtra("running_package");
		 
		 final String from=getIntent().getStringExtra("from");
		 System.out.println("Lockservice.run check call running package before hit wwww  "+running_package);

			// Both extras must be present, or these checks throw. Launcher3 is skipped unless from
			// is 'incomming': package 'com.android.launcher3' with from 'incomming' passes, but
			// with from 'wifi_' it is skipped. The other listed packages are skipped whatever from
			// is.
			if ((!running_package
					.equalsIgnoreCase("com.android.launcher3")||from.equalsIgnoreCase("incomming")) && 
					!running_package.equalsIgnoreCase("com.android.documentsui")
					&&!running_package.equalsIgnoreCase("com.sec.android.app.launcher")
					&&!running_package.equalsIgnoreCase("com.android.systemui")
					&&!running_package.equalsIgnoreCase("com.sec.android.app.launcher")) {
				System.out.println("WindowStarter.onCreate check value from test call activity ");
						new Handler().post(new Runnable(){
						  public void run() {
							try {
								
						System.out.println("WindowStarter.onCreate check window from where inner call");
						// GetInstance2 is tried first and GetInstance only when it returns null;
						// the local reference is cleared after onCreate so the activity keeps no
						// hold on the window.
						passWordPageCall = PassWordPage_call.GetInstance2(getApplicationContext());
						if(passWordPageCall==null)
						passWordPageCall = PassWordPage_call.GetInstance(getApplicationContext());
						Intent in1 = getIntent();

							passWordPageCall
									.onCreate(getApplicationContext(),in1.getStringExtra("from"), in1.getStringExtra("running_package"));	
							
							passWordPageCall = null;	
							
							} catch (Exception e) {
								Utility.printDevMode(e);
								System.out.println("WindowStarter.run exception ggggg");
								// On failure, a window obtained before the throw is closed with
								// finishWindow(1000, ""); if the throw came after the reference
								// was cleared, nothing is closed.
								if (passWordPageCall != null)
									passWordPageCall.finishWindow(1000, "");

							}
							
							DataHandler dbHandler = new DataHandler(getApplicationContext()); 
							
                     	// The toggles run only when the fake lock type is 'none'. Through the
                     	// else-if chain at most one runs: the first whose lock is on, whose
                     	// matching after flag is off and whose from value matches 'bluetooth',
                     	// 'wifi_' or 'sync_lock'.
                     	if(DataHandler.getFakeLockType(getApplicationContext()).equalsIgnoreCase("none")){
                     	 
                     	 if (dbHandler.
 	    						get_Bluetooth_lock(getApplicationContext())
 	    						&& !dbHandler.get_Bluetooth_lock_after(getApplicationContext())&&from.equalsIgnoreCase("bluetooth"))

 	    			{
 	    				 BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
 	 	    					.getDefaultAdapter();

 	 	    			System.out.println("BlutoothBroadcast.onReceive check receiver disableBT "
 	 	    					+ mBluetoothAdapter.isEnabled());
 	 	    			
 	    			// The adapter state is inverted, so enabled becomes disabled and disabled
 	    			// becomes enabled.
 	    			if (mBluetoothAdapter.isEnabled()) 
 	    				{mBluetoothAdapter
  	    							.disable();

 	    			} else {
 	    				System.out
 	    						.println("BlutoothBroadcast.onReceive check receiver disableBT  in enable call "
 	    								+ mBluetoothAdapter.isEnabled());
 	    				mBluetoothAdapter.enable();

 	    			}
 	    			 }
                     	 
 	    			else if (dbHandler.
							get_wifi_lock(getApplicationContext())
							&& !dbHandler.get_wifi_lock_after(getApplicationContext())&&from.equalsIgnoreCase("wifi_"))
 					
 			{
 				WifiManager wifiManager = (WifiManager) getApplicationContext()
							.getSystemService(Context.WIFI_SERVICE);

 	    			System.out.println("BlutoothBroadcast.onReceive check receiver disableBT "
 	    					+ wifiManager.isWifiEnabled());
 	    			// The Wi-Fi state is inverted the same way through WifiManager.
 	    			if (wifiManager.isWifiEnabled()) {

 	    				wifiManager.setWifiEnabled(false);

 	    			} else {
 	    				System.out
 	    						.println("BlutoothBroadcast.onReceive check receiver disableBT  in enable call "
 	    								+ wifiManager.isWifiEnabled());
 	    				wifiManager.setWifiEnabled(true);

 	    			}
 				 }
 			  
 			else if (dbHandler.
							get_sync_lock(getApplicationContext())
							&& !dbHandler.get_sync_lock_after(getApplicationContext())&&from.equalsIgnoreCase("sync_lock"))
 					
 			{
 	    			System.out.println("BlutoothBroadcast.onReceive check receiver disableBT "
 	    					+ ContentResolver.getMasterSyncAutomatically());
 	    			// Master auto-sync is flipped in the same way.
 	    			if (ContentResolver.getMasterSyncAutomatically()) {
 	    				ContentResolver.setMasterSyncAutomatically(false);

 	    			} else {
 	    				System.out
 	    						.println("BlutoothBroadcast.onReceive check receiver disableBT  in enable call "
 	    								+ ContentResolver.getMasterSyncAutomatically());
 	    				ContentResolver.setMasterSyncAutomatically(true);

 	    			}
 			 }
                     	}
					}});
			}
			// finish runs before the posted runnable, which waits on the main looper behind this
			// call.
			finish();
			
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Any return to the foreground closes the activity again.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
