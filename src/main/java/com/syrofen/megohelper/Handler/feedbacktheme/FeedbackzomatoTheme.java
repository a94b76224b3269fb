package com.syrofen.megohelper.Handler.feedbacktheme;

import com.syrofen.megohelper.R;

/**
 * The feedback form in the Zomato theme: FeedbackLeoFirstTheme with this theme's layout.
 */
public class FeedbackzomatoTheme extends FeedbackLeoFirstTheme {

	public static FeedbackzomatoTheme newInstance(String feedbackreview, int snapshotreview, int ratingcount, String colour_feed, String review_emailid) {
		FeedbackzomatoTheme fragment = new FeedbackzomatoTheme();
		fragment.setArguments(FeedbackLeoFirstTheme.newInstance(feedbackreview, snapshotreview, ratingcount, colour_feed, review_emailid).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.feedback_zomato;
	}
}
