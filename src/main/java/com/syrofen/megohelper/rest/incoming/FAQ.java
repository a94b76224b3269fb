package com.syrofen.megohelper.rest.incoming;

import java.util.ArrayList;

/**
 * The FAQ (action "faqs"): its sections.
 */
public class FAQ {
	public String isuserconnect;
	public ArrayList<FAQData> faqData;
}
