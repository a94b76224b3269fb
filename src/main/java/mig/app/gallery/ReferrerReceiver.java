/*
 * Receiver that reacts only to the install referrer broadcast, reading the referrer extra and
 * logging it.
 */
package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import mig.Utility.Utility;

public class ReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		String referrer1;

		String action = intent.getAction();
		System.out.println("=========== inside App Referal "
				);

		// Any other or missing action is ignored. An exception while reading the extra is passed
		// to Utility.printDevMode.
		if (action != null
				&& TextUtils.equals(action,
				"com.android.vending.INSTALL_REFERRER")) {

			try {
				referrer1 = intent.getStringExtra("referrer");
				System.out.println("In tsfsdfo referal inside "
						+ referrer1);

			} catch (Exception e) {
				Utility.printDevMode(e);
			}
		}

	}
}
