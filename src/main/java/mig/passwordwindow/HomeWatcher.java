/*
 * Watches the system close-system-dialogs broadcast. When its reason is the home key or recent
 * apps, it broadcasts 'finish_window_call', sets a home-pass flag through DataHandler and brings
 * up the home screen. The constructor keeps the application context and registers the receiver at
 * once, so stopWatch must be called to release it.
 */
package mig.passwordwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import mig.app.galleryv2.DataHandler;

public class HomeWatcher {
	private Context mContext;
	private IntentFilter mFilter;
	private InnerRecevier mRecevier;

	public HomeWatcher(Context context) {
		// The application context outlives any activity that creates the watcher, so the
		// registration does not hold on to that activity.
		mContext = context.getApplicationContext();
		mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		mRecevier = new InnerRecevier();
		startWatch();

	}

	/***
	 * 监听按键广播
	 */
	public void startWatch() {
		if (mRecevier != null) {
			mContext.registerReceiver(mRecevier, mFilter);
		}
	}

	/**
	 * Unregistering a receiver that is not registered throws IllegalArgumentException; the empty
	 * catch makes a second stopWatch call harmless.
	 */
	public void stopWatch() {
		try {
			if (mRecevier != null) {
				mContext.unregisterReceiver(mRecevier);
			}
		} catch (Exception e) {

		}
	}

	class InnerRecevier extends BroadcastReceiver {

		final String SYSTEM_DIALOG_REASON_KEY = "reason";

		final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
		final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			System.out
					.println("settings_count change for dana cccttt ==onReceive"
							+ System.currentTimeMillis() + "==action="
							+ intent.getStringExtra("reason"));
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				System.out
						.println("settings_count change for dana ccc ==onReceive"
								+ System.currentTimeMillis() + "==action="
								+ reason);

				// A null reason, or one other than 'homekey' or 'recentapps', leaves everything
				// untouched.
				if (reason != null) {

					if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)

					|| reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
						System.out
								.println("settings_count change for dana ccc ==onReceiveorggg"
										+ System.currentTimeMillis()
										+ "==action=" + reason);

						Intent changeCompleReciever = new Intent();

						changeCompleReciever.putExtra("form", "homewatcher");
						changeCompleReciever
								.setAction("finish_window_call");
						if(context == null)
							context = new CustomApplication().getApplicationContext();
						
						context.sendBroadcast(changeCompleReciever);

						Intent intent2 = new Intent(Intent.ACTION_MAIN);
						intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent2.addCategory(Intent.CATEGORY_HOME);
						// The flag is stored before the home activity is launched.
						DataHandler.setIsHomePass(context, true);
						context.getApplicationContext().startActivity(intent2);

					}
				}

			}

		}
	}
}
