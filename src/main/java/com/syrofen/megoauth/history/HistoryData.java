/*
 * Plain holder of one history entry's public fields, with no behavior.
 */
package com.syrofen.megoauth.history;

public class HistoryData {

	public String icon;
	public String type;
	public String title;
	public long date;
	public int coins;
	public String history_type;
}
