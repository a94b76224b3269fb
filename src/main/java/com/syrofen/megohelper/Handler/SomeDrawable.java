package com.syrofen.megohelper.Handler;

import android.graphics.drawable.GradientDrawable;

/**
 * A rounded rectangle with a stroke, filled with a top-to-bottom gradient from the start colour
 * through the centre colour to the fill colour.
 */
public class SomeDrawable extends GradientDrawable {

	public SomeDrawable(int fillColor, int startColor, int centerColor, int strokeWidth, int strokeColor, float radius) {
		super(Orientation.TOP_BOTTOM, new int[] { startColor, centerColor, fillColor });
		setShape(RECTANGLE);
		setCornerRadius(radius);
		setStroke(strokeWidth, strokeColor);
	}
}
