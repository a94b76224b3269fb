package com.syrofen.megohelper.Handler.feedbacktheme;

import com.syrofen.megohelper.R;

/**
 * The feedback form in the Pinterest theme: FeedbackLeoFirstTheme with this theme's layout.
 */
public class FeedbackPinerestTheme extends FeedbackLeoFirstTheme {

	public static FeedbackPinerestTheme newInstance(String feedbackreview, int snapshotreview, int ratingcount, String colour_feed, String review_emailid) {
		FeedbackPinerestTheme fragment = new FeedbackPinerestTheme();
		fragment.setArguments(FeedbackLeoFirstTheme.newInstance(feedbackreview, snapshotreview, ratingcount, colour_feed, review_emailid).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.feedback_pinterest;
	}
}
