/*
 * An EditText that uses AppController.getMonoregularTypeface(), the same source as
 * RobotoRegularTextView; each constructor ends by calling createFont() outside the layout editor
 * preview.
 */
package com.syrofen.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.syrofen.megoauth.AppController;

public class RobotoRegularEditText extends EditText {

	public RobotoRegularEditText(Context context)
	{
		super(context);
		if (!isInEditMode())
		{
			createFont();
		}
	}

	public RobotoRegularEditText(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		if (!isInEditMode())
		{
			createFont();
		}
	}

	public RobotoRegularEditText(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		if (!isInEditMode())
		{
			createFont();
		}
	}
	
	public void createFont()
	{
		// When the getter returns null, setTypeface is not called and the view keeps the font it
		// already has.
		if(AppController.getMonoregularTypeface() != null)
		setTypeface(AppController.getMonoregularTypeface());
	}
}
