/*
 * Background thread that reads the next formatted alarm from system settings and the network
 * operator name, then posts both to the caller's Handler as message 1. The constructor tears down
 * any earlier instance and stores the new one in a static field, so getInstnace returns the most
 * recently built thread.
 */
package mig.app.screenLock;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Timer;

public class AlarmEnableThread extends Thread {

	private Handler handler;
	private static AlarmEnableThread alarmThread;
	private Timer timer;
	private Context context;
	private boolean flag = false;

	public AlarmEnableThread(Context context, Handler handler, boolean flag) {
		this.handler = handler;
		this.context = context;
		this.flag = flag;
		// Errors from tearing down the old thread are swallowed, so construction still registers
		// this instance.
		try {
			if (alarmThread != null) {
				if (alarmThread.getState() == State.RUNNABLE) {
					alarmThread.stop();
				}
				alarmThread.destroy();
				alarmThread = null;
			}
		} catch (Exception e) {
		}
		alarmThread = this;
	}

	public static AlarmEnableThread getInstnace() {
		return alarmThread;
	}

	public void run() {
		String nextAlarm = Settings.System.getString(context.getContentResolver(),
				Settings.System.NEXT_ALARM_FORMATTED);
		// When no alarm is set, a placeholder string is sent instead of an empty value.
		if (TextUtils.isEmpty(nextAlarm)) {
			nextAlarm = "No Alarm";
		} else {
			alarmSet(context);
		}
		
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String carrierName = manager.getNetworkOperatorName();
		if (TextUtils.isEmpty(carrierName)) {
			carrierName = "No Newtwork";
		}
		
		// Index 0 carries the alarm text and index 1 the carrier name, and the handler must read
		// them in that order.
		String[] data = new String[2];
		data[0] = nextAlarm;
		data[1] = carrierName;
		Message msg = handler.obtainMessage(1, data);
		handler.sendMessage(msg);

	}

	private void alarmSet(Context context2) {
	}

	protected void cancelTimer() {
		try {
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
		} catch (Exception e) {
		}
	}
}
