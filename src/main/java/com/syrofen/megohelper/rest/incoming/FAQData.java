package com.syrofen.megohelper.rest.incoming;

import java.util.ArrayList;

/**
 * One section of the FAQ: its title and questions.
 */
public class FAQData {
	public String header_title;
	public ArrayList<QuestionFAQ> mWords;
}
