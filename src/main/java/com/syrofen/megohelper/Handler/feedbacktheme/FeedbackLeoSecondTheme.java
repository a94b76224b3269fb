package com.syrofen.megohelper.Handler.feedbacktheme;

import com.syrofen.megohelper.R;

/**
 * The feedback form in the Leo second theme: FeedbackLeoFirstTheme with this theme's layout.
 */
public class FeedbackLeoSecondTheme extends FeedbackLeoFirstTheme {

	public static FeedbackLeoSecondTheme newInstance(String feedbackreview, int snapshotreview, int ratingcount, String colour_feed, String review_emailid) {
		FeedbackLeoSecondTheme fragment = new FeedbackLeoSecondTheme();
		fragment.setArguments(FeedbackLeoFirstTheme.newInstance(feedbackreview, snapshotreview, ratingcount, colour_feed, review_emailid).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.feedback_leosecond;
	}
}
