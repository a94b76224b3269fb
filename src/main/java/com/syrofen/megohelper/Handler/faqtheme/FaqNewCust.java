package com.syrofen.megohelper.Handler.faqtheme;

import android.widget.ExpandableListAdapter;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQData;

import java.util.ArrayList;

/**
 * The FAQ in the Cust theme: FAQHouzzTheme with this theme's layout and list adapter.
 */
public class FaqNewCust extends FAQHouzzTheme {

	public static FaqNewCust getInstance(String colour_feed) {
		FaqNewCust fragment = new FaqNewCust();
		fragment.setArguments(FAQHouzzTheme.getInstance(colour_feed).getArguments());
		return fragment;
	}

	@Override
	protected int layout() {
		return R.layout.faq_newcust;
	}

	@Override
	protected ExpandableListAdapter adapter(ArrayList<FAQData> faqDatalist) {
		return new FAQExpandableAdapterForCus(getActivity(), faqDatalist);
	}
}
