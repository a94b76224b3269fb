package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A container that acts as one button: once a ripple listener is set, a tap anywhere on it (its
 * children included) calls onComplete once. Without a listener its children keep their own clicks.
 */
public class RippleView extends RelativeLayout {

	/** Told when the user has tapped the view. */
	public interface OnRippleCompleteListener {
		void onComplete(RippleView rippleView);
	}

	private OnRippleCompleteListener onRippleCompleteListener;

	public RippleView(Context context) {
		super(context);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.onRippleCompleteListener = listener;
		if (listener != null) {
			setClickable(true);
		}
	}

	/** The taps go to this view, not to a child, while a listener is set. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return onRippleCompleteListener != null && isEnabled();
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (onRippleCompleteListener != null) {
			onRippleCompleteListener.onComplete(this);
			return true;
		}
		return handled;
	}
}
