/*
 * Receiver that stops both the lock service and the lock-check service whenever it gets a
 * broadcast. LockScreenOnOff sends it an explicit intent after handling any action other than
 * screen-on.
 */
package mig.app.screenLock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mig.app.gallery.CheckLockService;
import mig.app.gallery.Lockservice;

public class HelpBroadCast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("Lockservice.onTaskRemoved check value call rrr HelpBroadCast o");
		System.out.println("LockScreenOnOff.onReceive check value   inner 1 broadcast");
		context.stopService(new Intent(context,Lockservice.class));
		context.stopService(new Intent(context,CheckLockService.class));

	}

}
