package com.syrofen.megohelper.Handler.feedbacktheme;

import com.syrofen.megohelper.R;

/**
 * The feedback form in the Iluiana theme: FeedbackLeoFirstTheme with this theme's layout.
 */
public class FeedbackIluinaTheme extends FeedbackLeoFirstTheme {

	public static FeedbackIluinaTheme newInstance(String feedbackreview, int snapshotreview, int ratingcount, String colour_feed, String review_emailid) {
		FeedbackIluinaTheme fragment = new FeedbackIluinaTheme();
		fragment.setArguments(FeedbackLeoFirstTheme.newInstance(feedbackreview, snapshotreview, ratingcount, colour_feed, review_emailid).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.feedback_iluina;
	}
}
