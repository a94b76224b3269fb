/*
 * Reopens the app from a broadcast. A SECRET_CODE broadcast always launches it. Any other
 * broadcast launches it only when its phone-number extra equals one of two codes and the hide-lock
 * setting is on. launchMyApp clears the broadcast result, re-enables the launcher component and
 * starts the activity chosen by the private-mask settings in a new task, then notifies a service.
 * stealthActive disables the same component and stealthDeactive returns it to its default state,
 * and both pick it by the same rule.
 */
package mig.app.galleryv2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import mig.app.gallery.CustomBradcastHandler;

public class LockReciver extends BroadcastReceiver {

	/**
	 * Both forms are accepted, with and without the trailing "#", and a number must match one of
	 * them exactly.
	 */
	private String STEALTH_CODE_1 = "*#007#";
	private String STEALTH_CODE_2 = "*#007";

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("=========LockReciver=========== ===" + intent.getAction());
		if ("android.provider.Telephony.SECRET_CODE".equals(intent.getAction())) {
			launchMyApp(context);
		} else {
			// outgoing call: dialing the stealth code opens the hidden app
			String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			System.out.println("=========LockReciver======phoneNumber===== ===a" + phoneNumber + "\t\t" + DataHandler.getIsHideLock(context));
			// Needs a non-null dialed number and hide-lock turned on. Other numbers are only
			// logged, and the broadcast goes on unchanged.
			if (phoneNumber != null && DataHandler.getIsHideLock(context)) {
				if (phoneNumber.equals(STEALTH_CODE_1) || phoneNumber.equals(STEALTH_CODE_2)) {
					launchMyApp(context);
				} else {
					System.out.println("LockReciver.onReceive check call else service ");
				}
			}
		}

	}

	public void launchMyApp(Context context) {

		// On an ordered outgoing-call broadcast, a null result cancels the call, so the code
		// itself is never dialed.
		setResultData(null);
		System.out.println("Bradcast step 4 ");
		// The component is re-enabled before the start, so the launch below targets an enabled
		// activity.
		stealthDeactive(context);
		String classdefine = "mig.app.gallery.MainAliasActivity";
		// The alias is chosen only when the private mask is on and its password is neither "NA"
		// nor empty, ignoring case; otherwise MainActivity is used.
		if (DataHandler.getPrivateMAskEnable(context) && !DataHandler.getPrivateMAskPass(context).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(context).equalsIgnoreCase("")) {
			classdefine = "mig.app.gallery.MainAliasActivity";
		} else {
			classdefine = "mig.app.gallery.MainActivity";
		}
		Intent i = new Intent();
		i.setClassName("mig.app.gallery", classdefine);
		// NEW_TASK is needed because a receiver's context is not an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		context.startActivity(i);
		CustomBradcastHandler.sendBroadcastToService(8, context);
		System.out.println("Bradcast step 5 ");

	}

	/**
	 * Uses the same alias-or-main rule as launchMyApp. DEFAULT returns the component to its
	 * manifest state, and DONT_KILL_APP keeps the running process alive.
	 */
	public static void stealthDeactive(Context context) {
		String componentName = "mig.app.gallery.MainActivity";
		if (DataHandler.getPrivateMAskEnable(context) && !DataHandler.getPrivateMAskPass(context).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(context).equalsIgnoreCase("")) {
			componentName = "mig.app.gallery.MainAliasActivity";
		}
		System.out.println("LockReciver.stealthActive check context.getPackageName() disable " + context.getPackageName() + "\t\t" + componentName);
		ComponentName mycomponentName = new ComponentName(context.getPackageName(), componentName);
		context.getPackageManager().setComponentEnabledSetting(mycomponentName,PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
		System.out.println("NewLockSettings_New.onClickHideApplock stealthDeactive "+ DataHandler.getIsHideLock(context));
	}

	/**
	 * DISABLED removes the chosen launcher component until stealthDeactive resets it. The choice
	 * matches stealthDeactive, so the two calls act on the same component.
	 */
	public static void stealthActive(Context context) {
		String componentName = "mig.app.gallery.MainActivity";
		if (DataHandler.getPrivateMAskEnable(context) && !DataHandler.getPrivateMAskPass(context).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(context).equalsIgnoreCase("")) {
			componentName = "mig.app.gallery.MainAliasActivity";
		}
		System.out.println("LockReciver.stealthActive check context.getPackageName() activate " + context.getPackageName() + "\t\t" + componentName);
		DataHandler.getPrivateMAskPass(context);
		ComponentName mycomponentName = new ComponentName(context.getPackageName(), componentName);
		context.getPackageManager().setComponentEnabledSetting(mycomponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		System.out.println("NewLockSettings_New.onClickHideApplock stealthActive " + DataHandler.getIsHideLock(context));
	}
}
