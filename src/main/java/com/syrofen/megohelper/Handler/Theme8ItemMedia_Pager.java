/*
 * Builds one tutorial page view. It inflates the viewa layout, fills both title and both content
 * text views, then acts on the theme: it shows the title views, picks header or footer placement,
 * and loads the image through ImageLoader for http addresses or by decoding a local file
 * otherwise. All inputs come through the constructors and are read once in onCreateView. The
 * powered-by strip is shown when ispoewrby is "1".
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;

@SuppressLint("ValidFragment")
public class Theme8ItemMedia_Pager extends Fragment {

	Context context;
	String url;
	String text,text_title,theme_id,textplacement_s1,ispoewrby;
	String tString_2="2";
	String sheader="footer";
	boolean ispowerby_validation=true;
	String tutorial_logo;

	ImageLoader imageload;

	/**
	 * Full constructor that sets every field onCreateView reads; the three-argument constructor
	 * leaves context, text, text_title and textplacement_s1 unset.
	 */
	public Theme8ItemMedia_Pager(Context context ,String url,String text,String text_title,String theme_id,String textplacement_s1,String ispoweredby) {
		this.url=url;
		this.text=text;
		this.text_title=text_title;
		this.theme_id=theme_id;
		this.textplacement_s1=textplacement_s1;
		this.ispoewrby=ispoweredby;
		this.context=context;
	}



	public Theme8ItemMedia_Pager(String url1,String theme_id,String ispoweredby){
		this.ispoewrby=ispoweredby;
		this.theme_id=theme_id;
		this.url=url1;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v=inflater.inflate(getActivity().getResources().getLayout(R.layout.viewa), container, false);
		// Built from the constructor's context field; the local context declared below shadows
		// that field with the activity for DisplayImage.
		imageload=new ImageLoader(context);
		LinearLayout layourfooter=(LinearLayout)v.findViewById(R.id.footerlayout);
		LinearLayout layourheader=(LinearLayout)v.findViewById(R.id.headerlayout);
		LinearLayout powerby=(LinearLayout)v.findViewById(R.id.tutorial_powerbyLinear_houzz);
		TextView text1=(TextView) v.findViewById(R.id.contents_text);
		TextView text2=(TextView) v.findViewById(R.id.title_text);

		TextView text3=(TextView) v.findViewById(R.id.contents_text2);
		TextView text4=(TextView) v.findViewById(R.id.title_text1);
		ImageView img=(ImageView) v.findViewById(R.id.image1);

		text2.setText(text_title);
		text4.setText(text_title);
		// Four passes of Html.fromHtml, each turning markup and entities into plain text, so
		// content escaped several times still ends plain: "&amp;amp;" becomes "&amp;" and then
		// "&".
		String htmltext=Html.fromHtml(text).toString();
		String val1=Html.fromHtml(htmltext).toString();
		String val2=Html.fromHtml(val1).toString();
		String val3=Html.fromHtml(val2).toString();
		text1.setText(val3);
		text3.setText(val3);
		Context context=getActivity();

		if(theme_id.equals("Theme 2")){
			text2.setVisibility(View.VISIBLE);
			text4.setVisibility(View.VISIBLE);
			// sheader holds "footer", so a placement of "footer" shows the footer layout and any
			// other value shows the header layout.
			if(textplacement_s1.equals(sheader)){

				layourfooter.setVisibility(View.VISIBLE);
			}
			else{
				layourheader.setVisibility(View.VISIBLE);
			}

			// Addresses starting with "http" go through ImageLoader; anything else is taken as a
			// local file path and decoded on this thread.
			if (url.startsWith("http")) {
				imageload.DisplayImage(url, context, img);
			}
			else {

				Bitmap bitmap = BitmapFactory.decodeFile(url);
				img.setImageBitmap(bitmap);
			}

		}
		if(theme_id.equals("Theme 1")){

			if (url.startsWith("http")) {
				imageload.DisplayImage(url, context, img);
			}
			else {

				Bitmap bitmap = BitmapFactory.decodeFile(url);
				img.setImageBitmap(bitmap);
			}

		}

		tutorial_logo=ispoewrby;
		// Case-insensitive match on "1"; otherwise the powered-by strip keeps the visibility the
		// layout gives it.
		if(tutorial_logo.equalsIgnoreCase("1")){
			powerby.setVisibility(View.VISIBLE);
		}
		return v;

	}

}
