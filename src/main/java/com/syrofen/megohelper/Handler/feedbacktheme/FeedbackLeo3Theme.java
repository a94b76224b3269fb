package com.syrofen.megohelper.Handler.feedbacktheme;

import com.syrofen.megohelper.R;

/**
 * The feedback form in the Leo three theme: FeedbackLeoFirstTheme with this theme's layout.
 */
public class FeedbackLeo3Theme extends FeedbackLeoFirstTheme {

	public static FeedbackLeo3Theme newInstance(String feedbackreview, int snapshotreview, int ratingcount, String colour_feed, String review_emailid) {
		FeedbackLeo3Theme fragment = new FeedbackLeo3Theme();
		fragment.setArguments(FeedbackLeoFirstTheme.newInstance(feedbackreview, snapshotreview, ratingcount, colour_feed, review_emailid).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.feedback_leo3;
	}
}
