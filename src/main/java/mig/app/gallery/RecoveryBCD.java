/*
 * Receiver that resets the lock from a broadcast: the pwd extra becomes the primary PIN, PIN
 * becomes the default lock, and double door is turned off.
 */
package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mig.app.galleryv2.DataHandler;

public class RecoveryBCD extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String pwd = intent.getStringExtra("pwd");
		
		System.out.println("On Recv pwd received");
		DataHandler dataHandler = new DataHandler(context);
		dataHandler.setDefaultLock(context, "pin");
		dataHandler.setPrimaryPIN(context, pwd);
		dataHandler.setIsDoubleDoor(context, false);
	}

}
