package mig.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that tells a listener when its drop-down opens (the tap) and closes (its window has
 * the focus back).
 */
public class CustomSpinner extends Spinner {

	public interface OnSpinnerEventsListener {
		void onSpinnerOpened();

		void onSpinnerClosed();
	}

	private OnSpinnerEventsListener listener;
	private boolean open;

	public CustomSpinner(Context context) {
		super(context);
	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		open = true;
		if (listener != null) {
			listener.onSpinnerOpened();
		}
		return super.performClick();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (open && hasWindowFocus) {
			open = false;
			if (listener != null) {
				listener.onSpinnerClosed();
			}
		}
	}
}
