/*
 * Renders one tutorial page from its arguments instead of constructor fields. newInstance packs
 * the whole item list, the theme id, the powered-by flag and the page index into a Bundle, and
 * onCreateView reads them back, picks item i and fills the viewa layout. Theme "Theme 2" gets
 * title, content and header or footer placement. Every other theme gets only the image, loaded
 * through ImageLoader for http addresses or decoded from a local file otherwise. It extends the
 * platform Fragment, not the support one used by TutorialActivity's adapter.
 */
package com.syrofen.megohelper.Handler;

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
import java.util.List;

@SuppressLint("ValidFragment")
public class TutorialChild extends Fragment {

	public static final int SWIPE_MAX_OFF_PATH = 250;
	public static final int SWIPE_MIN_DISTANCE = 120;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;

	ArrayList<Tutorial_Obj_Data> tutorial_obj;
	Context context;
	String url;
	String text,text_title,theme_id,textplacement_s1,ispoewrby;

	String tString_2="2";
	String sheader="footer";
	boolean ispowerby_validation=true;
	String tutorial_logo;
	int i;
	ImageLoader imageload;
	public boolean fromRight = false;
	private boolean swipe = false;

	private int currentItemID_POS;

	/**
	 * Everything goes into the arguments Bundle so the fragment can be re-created from it; the
	 * list is stored as Serializable, so its items must be Serializable too.
	 */
	public static TutorialChild newInstance(ArrayList<Tutorial_Obj_Data> tutorial_obj, String theme_id, String ispoewrby, int i) {
		TutorialChild myFragment = new TutorialChild();
		Bundle args = new Bundle();
		args.putString("theme", theme_id);
		args.putString("ispower", ispoewrby);
		args.putInt("i", i);
		args.putSerializable("tutorials", tutorial_obj);
		myFragment.setArguments(args);
		return myFragment;
	}
	/**
	 * Copies a List into a typed ArrayList by casting each element; it returns null for anything
	 * that is not a List and throws ClassCastException on an element of another type.
	 */
	private <T> ArrayList<T> castList(Object obj, Class<T> clazz)
	{
		ArrayList<T> result = new ArrayList<T>();
		if(obj instanceof List<?>)
		{
			for (Object o : (List<?>) obj)
			{
				result.add(clazz.cast(o));
			}
			return result;
		}
		return null;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must have been set through newInstance, and i must be a valid index into the
		// tutorial list.
		Bundle bundle=getArguments();
		theme_id=bundle.getString("theme");
		ispoewrby=bundle.getString("ispower");
		i=bundle.getInt("i");
		tutorial_obj = castList(bundle.getSerializable("tutorials"), Tutorial_Obj_Data.class);
		View v=inflater.inflate(getActivity().getResources().getLayout(R.layout.viewa), container, false);
		imageload=new ImageLoader(getActivity());
		LinearLayout layourfooter=(LinearLayout)v.findViewById(R.id.footerlayout);
		LinearLayout layourheader=(LinearLayout)v.findViewById(R.id.headerlayout);
		TextView text1=(TextView) v.findViewById(R.id.contents_text);
		TextView text2=(TextView) v.findViewById(R.id.title_text);

		TextView text3=(TextView) v.findViewById(R.id.contents_text2);
		TextView text4=(TextView) v.findViewById(R.id.title_text1);
		ImageView img=(ImageView) v.findViewById(R.id.image1);

		Context context=getActivity();
		url=tutorial_obj.get(i).imageurl;
		textplacement_s1=tutorial_obj.get(i).textplacement;
		tutorial_logo=ispoewrby;

		if(theme_id.equals("Theme 2")){
			text2.setText(tutorial_obj.get(i).title);
			text4.setText(tutorial_obj.get(i).title);
			// Only one Html.fromHtml pass reaches the views, so markup and entities in content are
			// turned into plain text once.
			String htmltext=Html.fromHtml(tutorial_obj.get(i).content).toString();
			String val1=Html.fromHtml(tutorial_obj.get(i).content).toString();
			String val2=Html.fromHtml(tutorial_obj.get(i).content).toString();
			text1.setText(val2);
			text3.setText(val2);
			text2.setVisibility(View.VISIBLE);
			text4.setVisibility(View.VISIBLE );
			// A placement equal to sheader ("footer") shows the footer layout; any other value
			// shows the header layout.
			if(textplacement_s1.equals(sheader)){

				layourfooter.setVisibility(View.VISIBLE);
			}
			else{
				layourheader.setVisibility(View.VISIBLE);
			} 

			if (url.startsWith("http")) {
				imageload.DisplayImage(url, context, img);
			}
			else {

				Bitmap bitmap = BitmapFactory.decodeFile(url);
				img.setImageBitmap(bitmap);
			}

		}
		else{

			// Pages of other themes show only the image; their text views keep whatever the layout
			// gives them.
			if (url.startsWith("http")) {
				imageload.DisplayImage(url, context, img);
			}
			else {

				Bitmap bitmap = BitmapFactory.decodeFile(url);
				img.setImageBitmap(bitmap);
			}
		}

		tutorial_logo=ispoewrby;


		return v;

	}
	
	
	

}
