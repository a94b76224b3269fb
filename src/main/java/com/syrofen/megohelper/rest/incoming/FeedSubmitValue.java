package com.syrofen.megohelper.rest.incoming;

/**
 * The reply to a submit (feedback, review, query, survey): the server's message.
 */
public class FeedSubmitValue {
	public String Massage;
}
