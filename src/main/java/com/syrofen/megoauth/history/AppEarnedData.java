/*
 * Carries one earned-history entry in public fields and exposes them, some under other names,
 * through the AppListData getters that the theme renderers read.
 */
package com.syrofen.megoauth.history;

public final class AppEarnedData implements AppListData {

	public String icon;
	public String type;
	public String title;
	public long datetime;
	public int coins;
	public String history_type;
	public int zigzagColor;

	public String contenttype="TextIcon";

	private static final String CONTENT_TYPE_TEXT_ICON = "TextIcon";

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getContenttype() {
		return contenttype;
	}

	@Override
	public String getImageurl() {
		return icon;
	}

	/**
	 * Returns the raw datetime value, which renderers pass to AuthUtility.getDate.
	 */
	@Override
	public long getSubtitle() {
		return datetime;
	}

	@Override
	public String getCreditpoint() {
		return String.valueOf(coins);
	}

	@Override
	public String getActiontype() {
		return type;
	}

}
