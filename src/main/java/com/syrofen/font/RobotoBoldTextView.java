/*
 * A TextView that, on each of its three construction paths, swaps in the typeface returned by
 * AppController.getMonoBoldTypeface(); when that returns null, the view keeps its default or
 * XML-set font.
 */
package com.syrofen.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syrofen.megoauth.AppController;

public class RobotoBoldTextView extends TextView {
	public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		// isInEditMode() is true in the layout editor preview, so the typeface lookup is skipped
		// there.
		if (!isInEditMode()) 
		{	
			createFont();
		}
	}
	
	public RobotoBoldTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		if (!isInEditMode()) 
		{	
			createFont();
		}
	}

	public RobotoBoldTextView(Context context) 
	{
		super(context);
		if (!isInEditMode())
		{	
			createFont();
		}
	}
	
	public void createFont()
	{
		if(AppController.getMonoBoldTypeface() != null)
			setTypeface(AppController.getMonoBoldTypeface());
	}
}
