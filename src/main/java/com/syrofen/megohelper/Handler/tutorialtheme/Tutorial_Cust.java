/*
 * Shows one custom tutorial page whose image is a drawable resource. The constructor stores a
 * title, HTML text, theme name, text placement and a resource id passed as position, and
 * onCreateView applies them to the custom-tutorial layout. The HTML is rendered in two WebViews
 * instead of being flattened to text. For "Theme 2" in any letter case, the header or footer
 * section is hidden depending on the placement, titles are set and shown, and both WebViews get a
 * transparent background; for any other theme the header is hidden and only the image is set.
 */
package com.syrofen.megohelper.Handler.tutorialtheme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;

public class Tutorial_Cust extends Fragment{

	ImageLoader imageload;
	Context context;
	int position;
	String url,ispoewrby,text, text_title, textplacement_s1,sheader = "Footer", tutorial_logo,theme_id;
	public static final int SWIPE_MIN_DISTANCE = 120;
	public static final int SWIPE_MAX_OFF_PATH = 250;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private int currentItemID_POS;
	public boolean fromRight = false;
	private boolean swipe = false;

	WebView webcontent1, webcontent3;
	/**
	 * position is passed straight to setImageResource, so it must be a drawable resource id, not a
	 * page index. theme_id must be non-null, and textplacement_s1 too when the theme is Theme 2.
	 */
	@SuppressLint("ValidFragment")
	public Tutorial_Cust(Context context, String url, String text, String text_title,String theme_id,String textplacement_s1,int position) {

		this.context = context;
		this.url = url;
		this.text = text;
		this.text_title = text_title;
		this.theme_id = theme_id;
		this.textplacement_s1 = textplacement_s1;
		this.position = position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(getActivity().getResources().getLayout(R.layout.view_custtutorial), container, false);
 
		imageload = new ImageLoader(getActivity());
		LinearLayout layourfooter = (LinearLayout) v.findViewById(R.id.footerlayout);
		LinearLayout layourheader = (LinearLayout) v.findViewById(R.id.headerlayout);
		LinearLayout layout1 = ((LinearLayout) v.findViewById(R.id.tutorial_powerbyLinear_houzz));
		TextView text2 = ((TextView) v.findViewById(R.id.title_text));
		TextView text4 = ((TextView) v.findViewById(R.id.title_text1));

		ImageView img = ((ImageView) v.findViewById(R.id.image1));
		webcontent1 = ((WebView)v.findViewById(R.id.contents_text));
		webcontent3 = ((WebView)v.findViewById(R.id.contents_text2));
		Context context = getActivity();
 		tutorial_logo=ispoewrby;
 		
		if(theme_id.equalsIgnoreCase("Theme 2")){
			
		
			// sheader is "Footer" with a capital F here and equals is case-sensitive, so placement
			// "Footer" hides the footer layout while any other value, including "footer", hides
			// the header.
			if(textplacement_s1.equals(sheader)){
				
				layourfooter.setVisibility(View.GONE);
			}else{
				
				layourheader.setVisibility(View.GONE);
			}
			text2.setVisibility(View.VISIBLE);
			text4.setVisibility(View.VISIBLE);
			
			text2.setText(text_title);
			text4.setText(text_title);
			// The text is rendered as HTML in UTF-8, and the same markup goes to the WebView in
			// each section.
			webcontent1.loadDataWithBaseURL("",text, "text/html",  "utf-8", "");
			webcontent3.loadDataWithBaseURL("",text, "text/html",  "utf-8", "");
			
			webcontent1.setBackgroundColor(Color.TRANSPARENT);
			// Layer type 1 is View.LAYER_TYPE_SOFTWARE, set on each WebView together with its
			// transparent background.
			webcontent1.setLayerType(1, null);

			webcontent3.setBackgroundColor(Color.TRANSPARENT);
			webcontent3.setLayerType(1, null);
			
			img.setImageResource(position);
		}else{

			// Outside Theme 2 the titles and WebViews keep their layout defaults and receive no
			// text; only the header is hidden and the image set.
			layourheader.setVisibility(View.GONE);
 
			img.setImageResource(position);
			
		}
		tutorial_logo=ispoewrby;
		return v;
	}

}
