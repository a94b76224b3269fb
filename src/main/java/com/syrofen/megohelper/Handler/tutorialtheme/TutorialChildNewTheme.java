/*
 * Builds one tutorial page from an item in a shared list. The constructor stores the list, a theme
 * name, a label string and the index i, and onCreateView inflates the new-theme layout and fills
 * it from the item at that index. The title goes into two title views and the content, converted
 * from HTML to plain text, into two content views. The image comes from the item's image URL,
 * loaded through ImageLoader when it starts with "http" and otherwise decoded as a local file
 * path. Only the theme name "Theme 2" changes anything, and only the title views' visibility.
 */
package com.syrofen.megohelper.Handler.tutorialtheme;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.Tutorial_Obj_Data;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TutorialChildNewTheme extends Fragment{

	ImageLoader imageload;
	String text,sheader = "footer", text_title, textplacement_s1, url, tString_2 = "2",ispoewrby,tutorial_logo;
	Context context;
	ArrayList<Tutorial_Obj_Data> tutorial_obj;
	public static final int SWIPE_MIN_DISTANCE = 120;
	public static final int SWIPE_MAX_OFF_PATH = 250;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private int currentItemID_POS;

	boolean ispowerby_validation = true;
	public boolean fromRight = false;
	private boolean swipe = false;
	String theme_id;
	int i;

	/**
	 * The list is kept by reference and read only when the view is created, so i must then be a
	 * valid index into tutorial_obj or each get(i) in onCreateView throws
	 * IndexOutOfBoundsException.
	 */
	@SuppressLint("ValidFragment")
	public TutorialChildNewTheme(ArrayList<Tutorial_Obj_Data> tutorial_obj,String theme_id,String ispoewrby,int i) {

		this.tutorial_obj = tutorial_obj;
		this.theme_id = theme_id;
		this.ispoewrby = ispoewrby;
		this.i = i;

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(getActivity().getResources().getLayout(R.layout.view_newtheme), container, false);

		imageload = new ImageLoader(getActivity());

		LinearLayout layout1 = ((LinearLayout) v.findViewById(R.id.footerlayout));
		LinearLayout layout2 = ((LinearLayout) v.findViewById(R.id.headerlayout));

		LinearLayout power1 = ((LinearLayout) v.findViewById(R.id.tutorial_powerbyLinear_newtheme));

		TextView text1 = ((TextView) v.findViewById(R.id.contents_text));
		TextView text2 = ((TextView) v.findViewById(R.id.title_text));

		TextView text3 = ((TextView) v.findViewById(R.id.contents_text2));
		TextView text4 = ((TextView) v.findViewById(R.id.title_text1));

		ImageView img = ((ImageView) v.findViewById(R.id.image1));


		// The layout has two title views and two content views; each pair receives the same value.
		text2.setText(tutorial_obj.get(i).title);
		text4.setText(tutorial_obj.get(i).title);

		Html.fromHtml(tutorial_obj.get(i).content).toString();
		Html.fromHtml(tutorial_obj.get(i).content).toString();
		// Html.fromHtml parses the item's content and toString keeps only its characters, so
		// links, bold text and other styling do not reach the TextViews.
		String html2 = Html.fromHtml(tutorial_obj.get(i).content).toString();
		text1.setText(html2);
		text3.setText(html2);



		Context context = getActivity();
		url = tutorial_obj.get(i).imageurl;
		textplacement_s1 = tutorial_obj.get(i).textplacement;
		tutorial_logo=ispoewrby;

		// equals is case-sensitive and theme_id must be non-null. Any other value, for example
		// "theme 2", takes the else branch, which loads the image the same way but leaves the
		// title views' visibility as the layout declares it.
		if(theme_id.equals("Theme 2")){
			
			text2.setVisibility(View.VISIBLE);
			text4.setVisibility(View.VISIBLE);
			// A URL beginning with "http", which also covers "https", goes to ImageLoader;
			// anything else is treated as a file path, and decodeFile returns null for a file it
			// cannot decode, leaving the ImageView empty.
			if(url.startsWith("http")){
				
				imageload.DisplayImage(url, context, img);
			}else{
				
				Bitmap bitmap = BitmapFactory.decodeFile(url);
				img.setImageBitmap(bitmap);
			}
			
			
		}else{
			 
			if(url.startsWith("http")){
				
				imageload.DisplayImage(url, context, img);
				
			}else{
				
				Bitmap bitmap = BitmapFactory.decodeFile(url);
				img.setImageBitmap(bitmap);
			}
			
		}
		
		tutorial_logo=ispoewrby;


		return v;
	}
}
