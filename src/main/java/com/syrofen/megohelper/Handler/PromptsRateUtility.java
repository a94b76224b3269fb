/*
 * Decides whether a rating prompt should appear today, using a RatingReview configuration and
 * counters stored in MeHelpSharedPref. showHelpDesk first applies optional limits, a maximum skip
 * count and a per-window cap on prompts. processRegShow then matches today's day number and entry
 * count against the configured occurrences. getCycle and updateCycleCount split the days since
 * install into windows of dont_show_days days and track the prompts shown in the current window as
 * "cycle#count".
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;

import com.syrofen.megohelper.rest.incoming.Prompt_Occurence_Rateus;
import com.syrofen.megohelper.rest.incoming.RatingReview;

public class PromptsRateUtility {

	private MeHelpSharedPref share;
	private Context mContext;
	private RatingReview retr_config;

	public PromptsRateUtility(Context context, RatingReview config) {
		share = MeHelpSharedPref.getInstance(context);
		mContext = context;
		retr_config = config;
	}

	public boolean showHelpDesk() {

		boolean shouldShow = false; 

		long day_count = Utility.getDaysDiff(mContext);

		if (retr_config.limit_status == 1) {

			boolean skipstatus = true, daybasis = true;

			// Skip Status code

			if (Integer.parseInt(retr_config.user_skips_status) == 1) {
				int max_skip_count = retr_config.user_skip_count;
				int skip_count = share.getSkip_count();

				if (skip_count < max_skip_count) {
					skipstatus = true;
				} else {
					skipstatus = false;
				}

			}

			// Day basis code

			if (retr_config.dont_show_status == 1) {
				int max_prompt_count = retr_config.dont_show_count;
				int max_prompt_days = retr_config.dont_show_days;
				int reg_count = Integer.parseInt(share.getCycleCount().split("#")[1]);

				// Past the first window, a newer cycle resets the stored pair to "cycle#0" and
				// allows the prompt; the same cycle allows it only while the count is under the
				// cap.
				if (day_count > max_prompt_days) {
					if (Integer.parseInt(share.getCycleCount().split("#")[0]) < getCycle()) {
						share.setCycleCount(getCycle() + "#0");
						daybasis = true;
					} else if (Integer.parseInt(share.getCycleCount().split("#")[0]) == getCycle() && reg_count < max_prompt_count) {
						daybasis = true;
					} else
						daybasis = false;
				} else {
					if (reg_count < max_prompt_count)
						daybasis = true;
					else
						daybasis = false;
				}
			}

			if (skipstatus && daybasis) {
				shouldShow = processRegShow(retr_config, day_count);
			}

		} else {

			shouldShow = processRegShow(retr_config, day_count);
		}

		return shouldShow;
	}


	private boolean processRegShow(RatingReview ratingPrompt, long day_count) {

		// ********validating Days************/
		boolean result = true;
		// Returns true only when an occurrence's start_days equals today and today's entry count
		// appears in its counts; with no occurrences it returns false.
		if (ratingPrompt.prompt_occurence != null) {

			for (int i = 0; i < ratingPrompt.prompt_occurence.size(); i++) {
				Prompt_Occurence_Rateus moreCounts = ratingPrompt.prompt_occurence.get(i);

				if (day_count == Integer.parseInt(moreCounts.start_days)) {

					// *******validating Counts************/
					String[] enter_count_info = share.getEnter_count().split("#");
					int enter_count = 0;

					// The stored entry count is "day#count"; it is used only if it was recorded
					// today, otherwise it is taken as 0.
					if (Integer.parseInt(enter_count_info[0]) == day_count) {
						enter_count = Integer.parseInt(enter_count_info[1]);
					}
					for (int j = 0; j < moreCounts.counts.length; j++) {
						if (enter_count == Integer.parseInt(moreCounts.counts[j]))
							return result;
					}
				}
			}
		}

		return false;
	}

	public int getCycle() {
		int cycle = 0;

		long day_count = Utility.getDaysDiff(mContext);

		if (retr_config.dont_show_days == 0)
			return cycle;

		// Rounds up: with dont_show_days 7, day 14 gives cycle 2, and day 15 gives 15/7+1 = 3.
		if (day_count % retr_config.dont_show_days == 0) {
			try {
				cycle = (int) (day_count / retr_config.dont_show_days);
			} catch (Exception e) {

			}

		} else {
			try {
				cycle = (int) (day_count / retr_config.dont_show_days) + 1;
			} catch (Exception e) {

			}
		}

		return cycle;
	}

	public void updateCycleCount(Context context) {

		long day_count = PromptsUtility.getDaysDiff(context);
		String[] cycle_regcount = share.getCycleCount().split("#");
		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);

		if (retr_config.dont_show_days != 0) {

			// With 7-day windows and "1#3" stored, day 9 starts cycle 2 as "2#1", while day 7
			// stays in cycle 1 as "1#4".
			if (day_count % retr_config.dont_show_days != 0 && retr_config.dont_show_days * cycle_day < day_count) {
				int cycle_index = (int) (day_count / retr_config.dont_show_days);
				share.setCycleCount(getCycle() + "#1");
			} else
				share.setCycleCount(getCycle() + "#" + (reg_count + 1));
		}

	}

}
