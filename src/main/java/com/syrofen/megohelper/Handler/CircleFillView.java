package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle outlined in the stroke colour and filled from the bottom up in the fill colour; value
 * 0-100 is how much of it is filled (100 = full).
 */
public class CircleFillView extends View {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int value;

	public CircleFillView(Context context) {
		this(context, null);
	}

	public CircleFillView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleFillView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(0xFFFFFFFF);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0xFFFFFFFF);
		strokePaint.setStrokeWidth(1);
	}

	public void setFillColor(int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(int width) {
		strokePaint.setStrokeWidth(width);
		invalidate();
	}

	/** How much of the circle is filled, 0 to 100; values outside are clamped. */
	public void setValue(int value) {
		this.value = Math.max(0, Math.min(100, value));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = strokePaint.getStrokeWidth();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
		if (radius <= 0) {
			return;
		}
		if (value > 0) {
			float bottom = cy + radius;
			float level = bottom - 2 * radius * value / 100f;
			canvas.save();
			canvas.clipRect(0, level, getWidth(), getHeight());
			canvas.drawCircle(cx, cy, radius, fillPaint);
			canvas.restore();
		}
		canvas.drawCircle(cx, cy, radius, strokePaint);
	}
}
