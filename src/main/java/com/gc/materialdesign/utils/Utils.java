/*
 * Static helpers for converting dp values, finding a view's position on screen, and checking
 * whether a service is running.
 */
package com.gc.materialdesign.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

public class Utils {
	
	/**
	 * Convert Dp to Pixel
	 */
	public static int dpToPx(float dp, Resources resources){
	    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	    return (int) px;
	}
	
	/**
	 * Get dp or dip value
	 */
	public static float dipOrDpToFloat(String value){
		// Strips the unit before parsing: 10dp becomes 10.0; 5dip has no dp substring, so dip is
		// removed instead, giving 5.0. Text that is not a number after stripping throws
		// NumberFormatException.
		int index = value.indexOf("dp");
		if(index != -1){
			value = value.replace("dp", "");
		} else {
			value = value.replace("dip", "");
		}
		return Float.parseFloat(value);
	}

	/**
	 * Gives the top of the view's visible part in global coordinates, not relative to its parent.
	 */
	public static int getRelativeTop(View myView) {
        Rect bounds = new Rect();
        myView.getGlobalVisibleRect(bounds);
        return bounds.top;
	}

	/**
	 * Adds each ancestor's left offset until it reaches the android.R.id.content view, so the
	 * result is measured from the content area.
	 */
	public static int getRelativeLeft(View myView) {
	    if (myView.getId() == android.R.id.content)
	        return myView.getLeft();
	    else
	        return myView.getLeft() + getRelativeLeft((View) myView.getParent());
	}
	
	/**
	 * Check if some service is running
	 */
	public static boolean getIsServiceRunning(Context c, Class serviceClass){
	    // Compares the class name with each running service the ActivityManager reports and
	    // returns at the first match.
	    ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (service.service.getClassName().equals(serviceClass.getName())) {
	            return true;
	        }
	    }
	    return false;
	}

}
