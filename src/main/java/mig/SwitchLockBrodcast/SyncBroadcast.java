/*
 * Handles every broadcast it receives, without checking the action, while DataHandler reports the
 * sync lock as on. If the lock-after flag is off, the first broadcast in a burst opens a password
 * window tagged "sync_lock". The static enable_call_ flag ignores further broadcasts until 1200 ms
 * after the first one. If the lock-after flag is on, the broadcast is let through and that flag is
 * cleared 1200 ms later.
 */
package mig.SwitchLockBrodcast;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import mig.app.galleryv2.DataHandler;
import mig.passwordwindow.WindowStarter;
import mig.passwordwindow.WindowStarterBefore;

public class SyncBroadcast extends BroadcastReceiver {

	/**
	 * Static so the burst state survives across receiver instances, since each broadcast creates a
	 * new one.
	 */
	public static boolean enable_call_ = false;

	public void onReceive(final Context context, Intent intent) {

		DataHandler dbHandler = new DataHandler(context);

		if (dbHandler.get_sync_lock(context)) {
			if(!dbHandler.get_sync_lock_after(context)){
				if (enable_call_ == false) {

					enable_call_ = true;

					// Both values of the master sync setting lead to the same call, so the outcome
					// does not depend on it.
					if (ContentResolver.getMasterSyncAutomatically()) {

						disableBT(context);

					} else {

						disableBT(context);

					}
				}

				// Debounce repeated sync broadcasts
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

					// Each broadcast in the burst posts its own reset, so the flag clears 1200 ms
					// after the earliest one.
					@Override
					public void run() {

						enable_call_ = false;
					}
				}, 1200);

			} else {
				// The change after an unlock stands; once its burst is over the lock is back.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					public void run() {
						dbHandler.set_sync_lock_after(context, false);
					}
				}, 1200);
			}
		}

	}

	/**
	 * Starts WindowStarterBefore when a "prompt" fake lock is set, otherwise WindowStarter, in a
	 * new task excluded from recents. It then sends the "app_binder" broadcast with index 105.
	 */
	public void disableBT(Context context) {

			if (DataHandler.getIsFakeLock(context) && DataHandler.getFakeLockType(context).equalsIgnoreCase("prompt")) {

				Intent newIntent = new Intent(context, WindowStarterBefore.class);
				newIntent.putExtra("from", "sync_lock");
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
			newIntent.putExtra("from", "sync_lock");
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
