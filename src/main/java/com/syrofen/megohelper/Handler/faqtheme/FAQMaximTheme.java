package com.syrofen.megohelper.Handler.faqtheme;

import android.widget.ExpandableListAdapter;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQData;

import java.util.ArrayList;

/**
 * The FAQ in the Maxim theme: FAQHouzzTheme with this theme's layout and list adapter.
 */
public class FAQMaximTheme extends FAQHouzzTheme {

	public static FAQMaximTheme getInstance(String colour_feed) {
		FAQMaximTheme fragment = new FAQMaximTheme();
		fragment.setArguments(FAQHouzzTheme.getInstance(colour_feed).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.faq_maxim;
	}

	@Override
	protected ExpandableListAdapter adapter(ArrayList<FAQData> faqDatalist) {
		return new FAQExpandableAdapterMaxim(getActivity(), faqDatalist);
	}
}
