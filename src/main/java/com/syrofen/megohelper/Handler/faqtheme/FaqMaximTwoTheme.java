package com.syrofen.megohelper.Handler.faqtheme;

import com.syrofen.megohelper.R;

/**
 * The FAQ in the Maxim two theme: FAQHouzzTheme with this theme's layout.
 */
public class FaqMaximTwoTheme extends FAQHouzzTheme {

	public static FaqMaximTwoTheme getInstance(String colour_feed) {
		FaqMaximTwoTheme fragment = new FaqMaximTwoTheme();
		fragment.setArguments(FAQHouzzTheme.getInstance(colour_feed).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.faq_maximtwo;
	}
}
