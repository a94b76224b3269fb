/*
 * TextView that, from either constructor, sets menufont.ttf in bold through the Typefaces helper.
 */
package mig.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefaceTextView extends TextView {
	public TypefaceTextView(Context context, AttributeSet attrs) {	
	super(context, attrs);
	init(context);
	}
	
	public TypefaceTextView(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Public, so calling it again simply reapplies the same bold typeface.
	 */
	public void init(Context context) {
		Typeface tf = Typefaces.get(context, "menufont.ttf");
		setTypeface(tf, Typeface.BOLD);
	}
	}
