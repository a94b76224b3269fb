/*
 * Finds the icon, title, description, choice button, credits text, two layouts and a color view of
 * one inflated row a single time. It then stores itself as the row's tag, so code that holds the
 * row can get these views back without searching the view tree again.
 */
package com.syrofen.megoauth.history;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.R;

public class ViewHolderEarnedData {

	protected  ImageView appicon;
	protected    TextView title;
	protected 	 TextView desc;
	protected	 ImageButton choice;
	protected	TextView credits;
	private LinearLayout desclayout;
	private LinearLayout appIconholderlayout;
	protected View randomcolor;

public ViewHolderEarnedData(View parsedView, int position) {
		
	appicon = (ImageView)parsedView.findViewById(R.id.image); 
	title = (TextView)parsedView.findViewById(R.id.title);
	desc = (TextView)parsedView.findViewById(R.id.desc);
	choice = (ImageButton)parsedView.findViewById(R.id.choice_image);
	// The credits text comes from the view with id R.id.earnedcredits, so the row layout must
	// contain that id.
	credits = (TextView)parsedView.findViewById(R.id.earnedcredits);
	desclayout = (LinearLayout)parsedView.findViewById(R.id.description);
	appIconholderlayout = (LinearLayout)parsedView.findViewById(R.id.app_icon_holder);
	randomcolor = parsedView.findViewById(R.id.randomcolor);
	// Storing the holder in the row's tag is what lets a reused row return these lookups through
	// getTag.
	parsedView.setTag(this);
	

		
	}
	

}
