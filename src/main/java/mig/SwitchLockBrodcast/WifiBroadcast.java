/*
 * Handles every broadcast it receives, without checking the action, while DataHandler reports the
 * wifi lock as on. If the lock-after flag is off, the first broadcast of a burst opens a password
 * window tagged "wifi_". The static enable_call_ flag blocks the rest until 1200 ms after that
 * first one. If the lock-after flag is on, the change is left alone and that flag is reset 1200 ms
 * later.
 */
package mig.SwitchLockBrodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import mig.app.galleryv2.DataHandler;
import mig.passwordwindow.WindowStarter;
import mig.passwordwindow.WindowStarterBefore;

public class WifiBroadcast extends BroadcastReceiver {

	/**
	 * Static because each broadcast creates a new receiver. It stays true from the first handled
	 * broadcast until the earliest posted reset runs.
	 */
	public static boolean enable_call_ = false;

	public void onReceive(final Context context, Intent intent) {

		System.out.println("WifiBroadcast.onReceive check call 1");
		// The WifiManager is only used for the isWifiEnabled check below.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		DataHandler dbHandler = new DataHandler(context);

		if(dbHandler.get_wifi_lock(context)){
			if(!dbHandler.get_wifi_lock_after(context)){
				if(enable_call_==false){

					enable_call_ = true;
					// Enabled and disabled wifi take the same path, so the current state does not
					// change the outcome.
					if(wifiManager.isWifiEnabled()){

						disableBT(context);

					}else{

						disableBT(context);

					}
				}

				// Debounce repeated wifi broadcasts
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

					// Resets 1200 ms after this broadcast. With several broadcasts, the first
					// reset clears the flag.
					@Override
					public void run() {

						enable_call_=false;
					}
				}, 1200);

			} else {
				// The change after an unlock stands; once its burst is over the lock is back.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					public void run() {
						dbHandler.set_wifi_lock_after(context, false);
					}
				}, 1200);
			}
		}

	}

	/**
	 * Picks WindowStarterBefore for a "prompt" fake lock, otherwise WindowStarter. It starts it in
	 * a new task excluded from recents, then sends the "app_binder" broadcast with index 105.
	 */
	public void disableBT(Context context) {
		System.out.println("WifiBroadcast.onReceive check call 2");

		if (DataHandler.getIsFakeLock(context) && DataHandler.getFakeLockType(context).equalsIgnoreCase("prompt")) {

			Intent newIntent = new Intent(context, WindowStarterBefore.class);
			newIntent.putExtra("from", "wifi_");
			newIntent.putExtra("running_package", "");
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
		            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(newIntent);

			Intent cancel_broad = new Intent();
			cancel_broad.putExtra("index", 105);
			cancel_broad.setAction("app_binder");
			context.sendBroadcast(cancel_broad);

		} else {
			Intent newIntent = new Intent(context, WindowStarter.class);
			newIntent.putExtra("from", "wifi_");
			newIntent.putExtra("running_package", "");
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
		            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(newIntent);

			Intent cancel_broad = new Intent();
			cancel_broad.putExtra("index", 105);
			cancel_broad.setAction("app_binder");
			context.sendBroadcast(cancel_broad);
		}

	}

}
