package com.syrofen.megohelper.Handler.faqtheme;

import com.syrofen.megohelper.R;

/**
 * The FAQ in the Pinterest theme: FAQHouzzTheme with this theme's layout.
 */
public class FAQPniterestTheme extends FAQHouzzTheme {

	public static FAQPniterestTheme getInstance(String colour_feed) {
		FAQPniterestTheme fragment = new FAQPniterestTheme();
		fragment.setArguments(FAQHouzzTheme.getInstance(colour_feed).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.faq_pinterest;
	}
}
