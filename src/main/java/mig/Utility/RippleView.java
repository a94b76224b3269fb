package mig.Utility;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The help SDK's tap container under the app's name, with a listener that is given this view.
 */
public class RippleView extends com.syrofen.megohelper.Handler.RippleView {

	/** Told when the user has tapped the view. */
	public interface OnRippleCompleteListener {
		void onComplete(RippleView rippleView);
	}

	public RippleView(Context context) {
		super(context);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnRippleCompleteListener(final OnRippleCompleteListener listener) {
		super.setOnRippleCompleteListener(listener == null ? null
				: new com.syrofen.megohelper.Handler.RippleView.OnRippleCompleteListener() {
					@Override
					public void onComplete(com.syrofen.megohelper.Handler.RippleView rippleView) {
						listener.onComplete(RippleView.this);
					}
				});
	}

	/** The tap is reported at once, with no ripple to time. */
	public void setRippleDuration(int duration) {
	}
}
