/*
 * Shows the FAQ saved in shared preferences as an always-open list under a header coloured from
 * the fragment arguments. getInstance stores the colour. onCreateView reads it, calls fatchdata to
 * parse the saved JSON, colours the included header, and binds FAQExpandableAdapterLeo3. Every
 * group is opened at start and reopened on collapse, and the back image closes the hosting
 * activity. Unlike the other themes here, it keeps the back image from the layout.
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

public class FAQLeo3Theme extends Fragment {

	private ExpandableListView Expandable_list_faq;
	private LinearLayout Linearlayout_ispowered_by;
	private ImageView imageView_back_faq;
	private TextView txt_headername_FAQ;
	private View includeHeader;
	private Context mContext;
	private ArrayList<FAQData> faqDatalist = null;
	private int i;
 	private Gson gson;
	private MeHelpSharedPref share;
	private FAQ faq;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
 	private Map<String, String> answer1 = new HashMap<String, String>();
	private FAQExpandableAdapterLeo3 listViewAdapter = null;
	private RestApiController api;
	String colour_feed,Color_faq,theme_id;
	private String hString; 
	AuthorisedPreference authorisedPreference;
	/**
	 * Build the fragment through this factory. onCreateView reads colour_feed from the arguments
	 * without a null check.
	 */
	public static FAQLeo3Theme getInstance(String colour_feed) {
		FAQLeo3Theme faqHouzzTheme = new FAQLeo3Theme();
	    Bundle bundhouze = new Bundle();
	    bundhouze.putString("colour_feed",  colour_feed);	 
	    faqHouzzTheme.setArguments(bundhouze);
	    return faqHouzzTheme;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 
		colour_feed = getArguments().getString("colour_feed");	
		View view = inflater.inflate(R.layout.faq_leo, container, false);	
		mContext = getActivity(); 
 		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// This must run before faq.faqData is read. If the stored value is "na" or parsing fails,
		// faq stays null and an empty list is shown.
		fatchdata();  
		
		imageView_back_faq=(ImageView)view.findViewById(R.id. imageView_back_faq ); 
		txt_headername_FAQ=(TextView)view.findViewById(R.id. txt_headername_FAQ );		
		Linearlayout_ispowered_by=(LinearLayout)view.findViewById(R.id. Linearlayout_ispowered_by );
		includeHeader = view.findViewById(R.id.includeHeader);
		Expandable_list_faq=(ExpandableListView)view.findViewById(R.id. Expandable_list_faq ); 
		 
		// colour_feed must be parseable by Color.parseColor, such as "#RRGGBB". Null or any other
		// string throws here.
		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));	
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.megohelp_white));
	
		// With faq null, the empty list created with the field is kept, so the adapter and the
		// expand loop still get a non-null list.
		if (faq != null)
			faqdata_in = faq.faqData;
		faqDatalist = faqdata_in;
		listViewAdapter = new FAQExpandableAdapterLeo3(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		// Undoes any collapse by expanding the same group again, so tapping a header never hides
		// its questions.
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			public void onGroupCollapse(int groupPosition) {

				Expandable_list_faq.expandGroup(groupPosition);
			}
		});
		imageView_back_faq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the whole hosting activity rather than only this fragment.
				getActivity().finish();
			}
		});
		// Opens every section at start. For example, three sections expand groups 0, 1 and 2.
		for (int i = 0; i < faqDatalist.size(); i++)
			Expandable_list_faq.expandGroup(i);
		 
		Color_faq = authorisedPreference.getThemeColor(); 
	 
		return  view;  
	} 

	/**
	 * here model parse
	 */
	public void fatchdata() {
		// A stored "na", in any letter case, means no FAQ is saved. Otherwise Gson parses the
		// value into faq. A parse error is printed and leaves faq null on first use.
		if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
			String faqresponce = share.getUserObject("Faq");
			try {
				faq = gson.fromJson(faqresponce.toString(), FAQ.class);
			 
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
	}
}
