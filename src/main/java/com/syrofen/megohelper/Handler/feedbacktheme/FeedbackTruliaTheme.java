package com.syrofen.megohelper.Handler.feedbacktheme;

import com.syrofen.megohelper.R;

/**
 * The feedback form in the Trulia theme: FeedbackLeoFirstTheme with this theme's layout.
 */
public class FeedbackTruliaTheme extends FeedbackLeoFirstTheme {

	public static FeedbackTruliaTheme newInstance(String feedbackreview, int snapshotreview, int ratingcount, String colour_feed, String review_emailid) {
		FeedbackTruliaTheme fragment = new FeedbackTruliaTheme();
		fragment.setArguments(FeedbackLeoFirstTheme.newInstance(feedbackreview, snapshotreview, ratingcount, colour_feed, review_emailid).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.feedback_trulia;
	}
}
