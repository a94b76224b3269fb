package com.syrofen.megohelper.Handler.feedbacktheme;

import com.syrofen.megohelper.R;

/**
 * The feedback form in the Maxim two theme: FeedbackLeoFirstTheme with this theme's layout.
 */
public class FeedBackMaximTwoTheme extends FeedbackLeoFirstTheme {

	public static FeedBackMaximTwoTheme newInstance(String feedbackreview, int snapshotreview, int ratingcount, String colour_feed, String review_emailid) {
		FeedBackMaximTwoTheme fragment = new FeedBackMaximTwoTheme();
		fragment.setArguments(FeedbackLeoFirstTheme.newInstance(feedbackreview, snapshotreview, ratingcount, colour_feed, review_emailid).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.feedback_maximtwo;
	}
}
