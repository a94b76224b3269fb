package com.syrofen.megohelper.Handler.faqtheme;

import com.syrofen.megohelper.R;

/**
 * The FAQ in the Five (blue) theme: FAQHouzzTheme with this theme's layout.
 */
public class FAQThemeFive extends FAQHouzzTheme {

	public static FAQThemeFive getInstance(String colour_feed) {
		FAQThemeFive fragment = new FAQThemeFive();
		fragment.setArguments(FAQHouzzTheme.getInstance(colour_feed).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.faq_themefive;
	}
}
