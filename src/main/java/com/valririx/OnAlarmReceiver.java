/*
 * Starts the lock service each time an alarm fires, then re-arms the alarm one second ahead with
 * setAndAllowWhileIdle so it can fire during doze. Each broadcast also logs whether Lockservice is
 * running. stopScheduledAlarm rebuilds the same intent and request code to cancel that chain.
 * Scheduling and cancelling both happen only above Android 5.1.
 */
package com.valririx;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.Lockservice;

public class OnAlarmReceiver extends WakefulBroadcastReceiver {



	/**
	 * Set as the intent action so the scheduling and cancelling PendingIntents match each other.
	 */
	public static final String ACTION = "mig_doze_task";

	static final String PERIOD= "period";


	@Override
	public void onReceive(Context context, Intent intent) {


		System.out.println("78787 Value is here onreceive RewardsService"+isMyServiceRunning(context, Lockservice.class));


		// Called on every alarm, whatever isMyServiceRunning reported.
		AppServiceHandler.startLockService(context,"93");


		// Re-arm the alarm so the service keeps being checked while the device dozes
		AlarmManager alarms = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		OnAlarmReceiver.scheduleExactAlarm(context, alarms);


	}






	/**
	 * Request code 0 and ACTION must match stopScheduledAlarm for cancel to find this alarm;
	 * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the same intent.
	 */
	public static void scheduleExactAlarm(Context context, AlarmManager alarms) {



		Intent i = new Intent(context, OnAlarmReceiver.class);


			i.setAction(OnAlarmReceiver.ACTION);



		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i,
				PendingIntent.FLAG_CANCEL_CURRENT);


			System.out.println("78787 TriggerTime is here "+System.currentTimeMillis());
			// Elapsed realtime plus 1000 ms, so an alarm set at 50000 fires at 51000; time since
			// boot is not moved by wall-clock changes.
			long  triggerringTime  = SystemClock.elapsedRealtime() + (1000);

		System.out.println("78787 TriggerTime is here "+triggerringTime);


		// SDK_INT above LOLLIPOP_MR1 means API 23 or later, where setAndAllowWhileIdle exists; on
		// older releases nothing is scheduled.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
			alarms.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerringTime, pi);

		}

	}


	public static void stopScheduledAlarm(Context context, AlarmManager alarms){

		Intent i = new Intent(context, OnAlarmReceiver.class);


			i.setAction(OnAlarmReceiver.ACTION);



			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i,
					PendingIntent.FLAG_CANCEL_CURRENT);

		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
			alarms.cancel(pendingIntent);
		}
	}


	/**
	 * Walks every running service without stopping at a match, so the result is true if any entry
	 * has the class name; onReceive uses it in a log line.
	 */
	private boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
		Boolean serviceRunning = false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {




			if (serviceClass.getName().equals(service.service.getClassName())) {

				System.out.println("Value obtained is here "+serviceClass.getName());
				serviceRunning = true;
			}
		}
		return serviceRunning;
	}



}
