/*
 * Reacts to Bluetooth adapter state changes while DataHandler reports the Bluetooth lock as on;
 * any other action is ignored. If the lock-after flag is off, the first broadcast of a burst can
 * open a password window through disableBT. The static enable_call flag then makes later
 * broadcasts in the next 1200 ms do nothing. If the lock-after flag is on, the change is left
 * alone and that flag is cleared 1200 ms later.
 */
package mig.SwitchLockBrodcast;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import mig.app.galleryv2.DataHandler;
import mig.passwordwindow.WindowStarter;
import mig.passwordwindow.WindowStarterBefore;

public class BlutoothBroadcast extends BroadcastReceiver {

	/**
	 * Static because each broadcast gets a new receiver instance. While it is true, incoming state
	 * changes open no window.
	 */
	public static boolean enable_call = false;

	public void onReceive(final Context context, Intent intent) {

		final String action = intent.getAction();
		DataHandler dbHandler = new DataHandler(context);
		if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

			if (dbHandler.get_Bluetooth_lock(context)) {
				if(!dbHandler.get_Bluetooth_lock_after(context)){
					// A missing EXTRA_STATE yields BluetoothAdapter.ERROR, which matches neither
					// case below.
					final int state = intent.getIntExtra(
							BluetoothAdapter.EXTRA_STATE,
							BluetoothAdapter.ERROR);
				
					if (enable_call == false) {
	
						// The flag is set before the switch, so a STATE_ON or STATE_OFF broadcast
						// also claims the burst without opening a window.
						enable_call = true;
						switch (state) {
	
						case BluetoothAdapter.STATE_TURNING_ON:
							disableBT(context);
							break;
						case BluetoothAdapter.STATE_TURNING_OFF:
							disableBT(context);
							break;
						}
					}
	
					// Debounce repeated state broadcasts
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
	
						// Every broadcast that passes the lock checks posts its own reset, so the
						// flag clears 1200 ms after the earliest one. For example, TURNING_ON at 0
						// ms and ON at 300 ms leave it set until 1200 ms.
						@Override
						public void run() {
	
							enable_call = false;
						}
					}, 1200);
	
				} else {
					// The change after an unlock stands; once its burst is over the lock is back.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							dbHandler.set_Bluetooth_lock_after(context, false);
						}
					}, 1200);
				}
			}

		}

	}

	/**
	 * Opens the password window in a new task kept out of recents, tagged from "bluetooth" with an
	 * empty running package. It then sends the "app_binder" broadcast with index 105. The branches
	 * differ only in the window class.
	 */
	public void disableBT(Context context) {
	
			// The fake-lock type is compared case-insensitively, so "Prompt" also selects
			// WindowStarterBefore.
			if (DataHandler.getIsFakeLock(context) && DataHandler.getFakeLockType(context).equalsIgnoreCase("prompt")) {

				Intent newIntent = new Intent(context, WindowStarterBefore.class);
				newIntent.putExtra("from", "bluetooth");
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
			newIntent.putExtra("from", "bluetooth");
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
