/*
 * Keeps a repeating wake-up alarm alive. Each time the alarm broadcast arrives, onReceive asks
 * Lockservice to start, and then ScheduleAgain books the next one-shot alarm for this same
 * receiver, so the chain continues only as long as each delivery reschedules it.
 */
package mig.opporeceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import mig.app.gallery.Lockservice;

public class ReceiverAlarm extends BroadcastReceiver {
	private AlarmManager am;

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("start value si here ReceiverAlarm ");

		Lockservice.startLockService(context, "3");
		ScheduleAgain(context);
	}

	public void ScheduleAgain(Context context) {
		Intent alarmIntentTime = new Intent(context, ReceiverAlarm.class);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			alarmIntentTime.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		// Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for this
		// receiver, so repeated calls leave one scheduled alarm instead of stacking them.
		PendingIntent pendingIntentTime = PendingIntent.getBroadcast(context,
				1, alarmIntentTime, PendingIntent.FLAG_CANCEL_CURRENT);
		
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// the next run is 50 minutes from now
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// 3000000 ms / 60000 = 50 minutes; on M and later this variant also fires while the
			// device dozes.
			am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Calendar
					.getInstance().getTimeInMillis() + 3000000L, pendingIntentTime);
			
		}

		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			am.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance()
					.getTimeInMillis() + 3000000L, pendingIntentTime);

		} else {

			am.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance()
					.getTimeInMillis() + 3000000L, pendingIntentTime);

		}
	}
}
