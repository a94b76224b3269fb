package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.gc.materialdesign.R;

/**
 * A bar at the bottom of the screen with two entries, the camera (lay_camera) and the video
 * (lay_vedio). The listener is told the entry picked, or null when the bar is closed without one.
 */
public class SnackBar extends Dialog {

	public SnackBar(Activity activity, String text, String buttonText, final View.OnClickListener onClickListener) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);
		setContentView(R.layout.snackbar);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.lay_camera).setOnClickListener(onClickListener);
		findViewById(R.id.lay_vedio).setOnClickListener(onClickListener);
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				onClickListener.onClick(null);
			}
		});
	}
}
