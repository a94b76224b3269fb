/*
 * Receiver that only logs screen off and screen on broadcasts, matching the action
 * case-insensitively.
 */
package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenOnOffReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("in to broadcast screen.");

		// getAction must not be null here, since equalsIgnoreCase is called on it for both checks.
		if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF))
		{
					System.out.println("====GP inside=ScreenOnOffReciever===SCREEN_OFF=");

		}
		if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
			System.out.println("====GP inside=ScreenOnOffReciever===SCREEN_ON=");
			System.out.println("Calling Screen BroadCast_Screen ONN ");

		}
	}

}
