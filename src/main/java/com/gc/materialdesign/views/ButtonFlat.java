package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A flat button (text only, no raised background) for the app's dialogs.
 */
public class ButtonFlat extends Button {

	public ButtonFlat(Context context) {
		super(context);
		setBackgroundColor(0);
	}

	public ButtonFlat(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0);
	}
}
