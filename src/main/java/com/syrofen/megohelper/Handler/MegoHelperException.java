/*
 * Checked exception for the helper library, carrying a message, a cause or both; NO_DATA and
 * NO_INTERNET are ready-made messages that callers can compare against.
 */
package com.syrofen.megohelper.Handler;

public final class MegoHelperException extends Exception {

	private static final long serialVersionUID = 796716036596259602L;
	
	public MegoHelperException(String detailMessage) {
		super(detailMessage);
	}
	
	public MegoHelperException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public MegoHelperException(Throwable throwable) {
		super(throwable);
	}
	
	public static final String NO_DATA = "Oops! megohelper not get any data";
	public static final String NO_INTERNET = "Oops! Internet Connection Problem";
	
}
