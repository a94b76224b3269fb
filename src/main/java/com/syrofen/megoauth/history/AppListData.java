package com.syrofen.megoauth.history;

/**
 * One row of the coins history.
 */
public interface AppListData {
	String getTitle();

	String getContenttype();

	String getImageurl();

	long getSubtitle();

	String getCreditpoint();

	String getActiontype();
}
