package com.syrofen.megoauth.history;

/**
 * A redeemed entry of the coins history; the renderers read its fields directly.
 */
public class RedeemDataDetail implements AppListData {

	public int zigzagColor;
	public String title;
	public String box_id;
	public String coins;
	public String box_image;
	public String history_type;
	public long timestamp;

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getContenttype() {
		return "TextIcon";
	}

	@Override
	public String getImageurl() {
		return box_image;
	}

	@Override
	public long getSubtitle() {
		return timestamp;
	}

	@Override
	public String getCreditpoint() {
		return coins;
	}

	@Override
	public String getActiontype() {
		return history_type;
	}
}
