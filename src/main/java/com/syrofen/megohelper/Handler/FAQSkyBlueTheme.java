/*
 * Shows a list of FAQ entries, parsed from JSON stored in shared preferences under "Faq", inside
 * an expandable list whose groups are always open. The header is tinted with the colour passed to
 * getInstance. onCreateView reads that colour, sets up the preference store and Gson, then calls
 * fatchdata to fill faq. It then binds faq.faqData to the adapter and expands every group. A
 * collapse listener reopens any group the user taps shut, and the back icon closes the host
 * activity.
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQSkyBlueTheme extends Fragment{
	private ExpandableListView Expandable_list_faq;
	private RestApiController api;
	private Gson gson;
	private  int i;
	String colour_feed;
	private MeHelpSharedPref share;
	private  FAQ faq;
	private ArrayList<FAQData> faqDatalist = null;
	private  FAQExpandableListViewAdapter listViewAdapter = null;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
	private TextView header_title_FAQ,txt_headername_FAQ;
	private LinearLayout Linearlayout_ispowered_by;
	private String hString;
	private ImageView imageView_back_faq,imageView_back_skyblue;
	LinearLayout linearalltheme;
	private View includeHeader,includethemefive;
	private Context mContext;
	int themetype;
	String theme_id;
	LinearLayout linearthemefive;
	ImageView imagev,faq_blue_back;
	private static final float SHADE_FACTOR = 0.8f;
	/**
	 * Builds the fragment with the header colour stored in its arguments under "colour_feed".
	 * onCreateView reads the colour back from the arguments, so an instance created without this
	 * factory has no arguments to read.
	 */
	public static FAQSkyBlueTheme getInstance(String colour_feed){
		FAQSkyBlueTheme faqHouzzTheme = new FAQSkyBlueTheme();
		Bundle bundhouze = new Bundle ();
		bundhouze.putString("colour_feed", colour_feed);
		faqHouzzTheme.setArguments(bundhouze);
		return faqHouzzTheme;
	}
	private Map<String, String> answer1 = new HashMap<String, String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The value must be a colour string that Color.parseColor accepts, such as "#1E88E5", or
		// the header tint below throws IllegalArgumentException.
		colour_feed = getArguments().getString("colour_feed");
		final View view = inflater.inflate(R.layout.faq_skybluetheme, container, false);
		mContext = getActivity();
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// fatchdata uses share and gson, so it has to run after both are set. It fills faq, which
		// the adapter setup below reads.
		fatchdata();
		themetype= HelpConstant.theme_type;
		linearthemefive = (LinearLayout)view.findViewById(R.id.newthemefiveheader); 
		linearthemefive.setVisibility(View.VISIBLE);
		includethemefive = view.findViewById(R.id.includethemefive);
		
		includethemefive.setBackgroundColor(Color.parseColor(colour_feed));
		txt_headername_FAQ = (TextView) view.findViewById(R.id.txt_headername_FAQ);
		
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.megohelp_white));
		imageView_back_faq = (ImageView)view.findViewById(R.id.imageView_back_faq);
		imageView_back_skyblue = (ImageView)view.findViewById(R.id.imageView_back_skyblue);
		
		// Only the sky-blue back icon is shown, and it is the only icon that gets a click listener
		// below.
		imageView_back_faq.setVisibility(View.GONE);
		imageView_back_skyblue.setVisibility(View.VISIBLE);
		
		Linearlayout_ispowered_by = (LinearLayout)view.findViewById(R.id.Linearlayout_ispowered_by);
		Expandable_list_faq = (ExpandableListView)view.findViewById(R.id.Expandable_list_faq);
		// Both fields point to faq.faqData itself, not a copy, so the adapter shows that list.
		// An empty list is used when fatchdata has not parsed faq.
		faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
		faqDatalist = faqdata_in;
		listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		// The indicator bounds are zero and the indicators null, so no expand arrows are drawn.
		// Groups cannot stay collapsed anyway.
		Expandable_list_faq.setIndicatorBounds(0, 0); 
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		// Keep every group expanded: re-expand on collapse
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			
			@Override
			public void onGroupCollapse(int groupPosition) {
				Expandable_list_faq.expandGroup(groupPosition);
			}
		});
		imageView_back_skyblue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the whole host activity instead of only removing this fragment.
				getActivity().finish();
			}
		});
		// Opens each group once when the view is created, and the collapse listener keeps them
		// open. With an empty list the loop does nothing.
		for(int i=0; i < faqDatalist.size(); i++) 
		{
		        Expandable_list_faq.expandGroup(i);
		}
		return view;
	}
	
	/**
	 * Parses the stored "Faq" JSON into faq unless the stored value is "na" in any letter case. If
	 * parsing fails, the stack trace is printed and faq keeps its old value, which is null on the
	 * first call. onCreateView treats a null faq as an empty list.
	 */
	public void fatchdata(){
		if(!share.getUserObject("Faq").equalsIgnoreCase("na")){
			String faqresponce = share.getUserObject("Faq");
			try {
				faq = gson.fromJson(faqresponce.toString(), FAQ.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
