package com.syrofen.megohelper.Handler.faqtheme;

import android.widget.ExpandableListAdapter;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQData;

import java.util.ArrayList;

/**
 * The FAQ in the New theme: FAQHouzzTheme with this theme's layout and list adapter.
 */
public class FAQNewTheme extends FAQHouzzTheme {

	public static FAQNewTheme getInstance(String colour_feed) {
		FAQNewTheme fragment = new FAQNewTheme();
		fragment.setArguments(FAQHouzzTheme.getInstance(colour_feed).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.faq_newtheme;
	}

	@Override
	protected ExpandableListAdapter adapter(ArrayList<FAQData> faqDatalist) {
		return new FAQExpandableAdapterNewtheme(getActivity(), faqDatalist);
	}
}
