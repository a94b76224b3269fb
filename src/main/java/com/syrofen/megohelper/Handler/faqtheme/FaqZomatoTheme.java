package com.syrofen.megohelper.Handler.faqtheme;

import com.syrofen.megohelper.R;

/**
 * The FAQ in the Zomato theme: FAQHouzzTheme with this theme's layout.
 */
public class FaqZomatoTheme extends FAQHouzzTheme {

	public static FaqZomatoTheme getInstance(String colour_feed) {
		FaqZomatoTheme fragment = new FaqZomatoTheme();
		fragment.setArguments(FAQHouzzTheme.getInstance(colour_feed).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.faq_zomato;
	}
}
