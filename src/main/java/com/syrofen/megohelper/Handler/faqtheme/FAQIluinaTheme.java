/*
 * Shows the FAQ saved in shared preferences as an always-open list for this theme. getInstance
 * puts the header colour into the arguments. onCreateView reads it back, calls fatchdata to parse
 * the saved JSON, and paints layoutHeader. It then binds FAQExpandableAdapterIluina, which also
 * receives the colour. Every group is expanded at start and re-expanded on collapse, and the back
 * image closes the hosting activity.
 */
package com.syrofen.megohelper.Handler.faqtheme;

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
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQIluinaTheme extends Fragment {

	private ExpandableListView Expandable_list_faq;
	private LinearLayout Linearlayout_ispowered_by;

	private ImageView imageView_back_faq;
	private TextView txt_headername_FAQ;
	/**
	 * This theme colours a LinearLayout header found by the layoutHeader id.
	 */
	LinearLayout layoutHeader;
	private Context mContext;
	private ArrayList<FAQData> faqDatalist = null;
	private int i;
 	private Gson gson;
	private MeHelpSharedPref share;
	private FAQ faq;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
 	private Map<String, String> answer1 = new HashMap<String, String>();
	private FAQExpandableAdapterIluina listViewAdapter = null;
	private RestApiController api;
	String colour_feed,Color_faq,theme_id;
	private String hString; 
	AuthorisedPreference authorisedPreference;
	/**
	 * Build the fragment through this factory. onCreateView reads colour_feed from the arguments
	 * with no null check.
	 */
	public static FAQIluinaTheme getInstance(String colour_feed) {
		FAQIluinaTheme faqHouzzTheme = new FAQIluinaTheme();
	    Bundle bundhouze = new Bundle();
	    bundhouze.putString("colour_feed",  colour_feed);	 
	    faqHouzzTheme.setArguments(bundhouze);
	    return faqHouzzTheme;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 
		colour_feed = getArguments().getString("colour_feed");	
		View view = inflater.inflate(R.layout.faq_iluina, container, false);	
		mContext = getActivity(); 

		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// This runs before faq.faqData is used below. A missing ("na") or unparseable stored value
		// leaves faq null, and an empty list is shown instead.
		fatchdata(); 
		
		imageView_back_faq=(ImageView)view.findViewById(R.id. imageView_back_faq ); 
		txt_headername_FAQ=(TextView)view.findViewById(R.id. txt_headername_FAQ );		
		Linearlayout_ispowered_by=(LinearLayout)view.findViewById(R.id. Linearlayout_ispowered_by );
		layoutHeader = (LinearLayout)view.findViewById(R.id.layoutHeader);
		Expandable_list_faq=(ExpandableListView)view.findViewById(R.id. Expandable_list_faq ); 
		 
		// colour_feed must be parseable by Color.parseColor, for example "#RRGGBB". Otherwise this
		// throws.
		layoutHeader.setBackgroundColor(Color.parseColor(colour_feed));	
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.helper_white));
	 
		imageView_back_faq.setImageResource(R.drawable.btn_back_illuana);
		
		// With faq null, both fields keep the empty list created with the field. Otherwise both
		// point at faq.faqData.
		faqdata_in = faq != null ? faq.faqData : faqdata_in;
		faqDatalist = faq != null ? faq.faqData : faqdata_in;
		// The header colour is passed on as well, so the adapter can style rows with it.
		listViewAdapter = new FAQExpandableAdapterIluina(mContext, faqDatalist,colour_feed);
		Expandable_list_faq.setAdapter(listViewAdapter);
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null); 
		// In this mode the list scrolls to its last row whenever its data set changes.
		Expandable_list_faq.setTranscriptMode(ExpandableListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		// Expands any collapsed group again at once, so sections always stay open.
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			public void onGroupCollapse(int groupPosition) {

				Expandable_list_faq.expandGroup(groupPosition);
			}
		});
		imageView_back_faq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// Opens every section at start. For example, two sections expand groups 0 and 1.
		for (int i = 0; i < faqDatalist.size(); i++)
			Expandable_list_faq.expandGroup(i);
		 
		Color_faq = authorisedPreference.getThemeColor(); 
	 
		
		return  view;  
	} 

	/**
	 * here model parse
	 */
	public void fatchdata() {
		// A stored "na", in any letter case, means nothing is saved. Otherwise Gson parses the
		// value into faq. A parse error is only printed, leaving faq null on first use.
		if (!share.getUserObject("Faq")
				.equalsIgnoreCase("na")) {
			String faqresponce = share.getUserObject("Faq");
			try {
				faq = gson.fromJson(faqresponce.toString(), FAQ.class);
			 
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
	}
}
