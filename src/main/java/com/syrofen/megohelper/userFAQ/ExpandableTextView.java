package com.syrofen.megohelper.userFAQ;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that shows its first three lines and, when the text is longer, toggles between those
 * and all lines on a tap, telling the listener. Short texts take no taps, so a list row's own
 * click still works. New text starts collapsed.
 */
public class ExpandableTextView extends TextView {

	/** Told after each tap that expands or collapses the text. */
	public interface OnExpandStateChangeListener {
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}

	private static final int COLLAPSED_LINES = 3;
	private boolean expanded;
	private OnExpandStateChangeListener listener;

	public ExpandableTextView(Context context) {
		super(context);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setMaxLines(COLLAPSED_LINES);
		setEllipsize(TextUtils.TruncateAt.END);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
		setClickable(false);
	}

	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		this.listener = listener;
	}

	private void toggle() {
		expanded = !expanded;
		setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
		if (listener != null) {
			listener.onExpandStateChanged(this, expanded);
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		if (expanded) {
			expanded = false;
			setMaxLines(COLLAPSED_LINES);
		}
	}

	/** Takes taps only when the whole text needs more than the collapsed lines. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		boolean longer = false;
		if (width > 0 && getText().length() > 0) {
			StaticLayout full = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
					getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
			longer = full.getLineCount() > COLLAPSED_LINES;
		}
		setClickable(longer);
	}
}
