package com.syrofen.megohelper.rest.incoming;

/**
 * A reply that carries no data: its status and message.
 */
public class NoDataFound {
	public int Status;
	public String msg;
}
