/*
 * Applies the same cycle arithmetic as the rating utility, but takes the window length from
 * MegoUserData's maximum prompt days. getDaysDiff is static and is also used by
 * PromptsRateUtility.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PromptsUtility {

	@SuppressWarnings("unused")
	private Context mContext;
	private MegoUserData share;

	public PromptsUtility(Context context) {
		share = MegoUserData.getInstance(context);
		mContext = context;
	}

	public void updateCycleCount(Context context) {

		long day_count = getDaysDiff(context);
		String[] cycle_regcount = share.getCycleCount().split("#");
		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);

		if (share.getMaxPromptDays() != 0) {

			// Away from a window boundary and beyond the stored cycle's end, a new cycle starts
			// with count 1; otherwise the stored count is incremented.
			if (day_count % share.getMaxPromptDays() != 0 && share.getMaxPromptDays() * cycle_day < day_count) {
				int cycle_index = (int) (day_count / share.getMaxPromptDays());
				share.setCycleCount(getCycle(context) + "#1");
			} else
				share.setCycleCount(getCycle(context) + "#" + (reg_count + 1));
		}

	}

	public int getCycle(Context context) {
		int cycle = 0;

		long day_count = getDaysDiff(context);

		if (day_count % share.getMaxPromptDays() == 0) {
			try {
				cycle = (int) (day_count / share.getMaxPromptDays());
			} catch (Exception e) {

			}

		} else {
			try {
				cycle = (int) (day_count / share.getMaxPromptDays()) + 1;
			} catch (Exception e) {

			}
		}

		return cycle;
	}

	@SuppressLint("NewApi")
	public static long getDaysDiff(Context mContext) {

		long installationDate = 0, currentDate = System.currentTimeMillis();

		try {
			installationDate = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0).firstInstallTime;

			new SimpleDateFormat("dd:MM:yy hh:mm:ss", Locale.US);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		// milliseconds in one day
		long DIFF_IN_DAYS = (currentDate - installationDate) / 86400000L;
		return (1l + DIFF_IN_DAYS);
	}

}
