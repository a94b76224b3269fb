package com.syrofen.megohelper.Handler.faqtheme;

import com.syrofen.megohelper.R;

/**
 * The FAQ in the Trulia theme: FAQHouzzTheme with this theme's layout.
 */
public class FaqTruliaTheme extends FAQHouzzTheme {

	public static FaqTruliaTheme getInstance(String colour_feed) {
		FaqTruliaTheme fragment = new FaqTruliaTheme();
		fragment.setArguments(FAQHouzzTheme.getInstance(colour_feed).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.faq_trulia;
	}
}
