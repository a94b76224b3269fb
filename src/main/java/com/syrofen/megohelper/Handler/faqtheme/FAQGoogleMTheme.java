/*
 * Shows the FAQ saved in shared preferences as an always-open list under a header coloured from
 * the fragment arguments. getInstance stores the colour, and onCreateView reads it back.
 * onCreateView then calls fatchdata to parse the saved JSON, colours the header, and binds the
 * list to FAQExpandableAdapterGoogle. Every group is expanded at start and re-expanded on any
 * collapse. The back image closes the hosting activity.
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

public class FAQGoogleMTheme extends Fragment {
	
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
	/**
	 * Starts empty. onCreateView replaces it with the parsed sections, or with a new empty list
	 * when nothing was parsed.
	 */
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
 	private Map<String, String> answer1 = new HashMap<String, String>();
	private FAQExpandableAdapterGoogle listViewAdapter = null;
	private RestApiController api;
	String colour_feed,Color_faq,theme_id;
	private String hString; 
	AuthorisedPreference authorisedPreference;
	/**
	 * Build the fragment through this factory. onCreateView reads colour_feed from the arguments
	 * with no null check, so a fragment made with the bare constructor fails there.
	 */
	public static FAQGoogleMTheme getInstance(String colour_feed) {
		FAQGoogleMTheme faqHouzzTheme = new FAQGoogleMTheme();
	    Bundle bundhouze = new Bundle();
	    bundhouze.putString("colour_feed",  colour_feed);	 
	    faqHouzzTheme.setArguments(bundhouze);
	    return faqHouzzTheme;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 
		colour_feed = getArguments().getString("colour_feed");	
		View view = inflater.inflate(R.layout.faq_googlem, container, false);	
		mContext = getActivity(); 
		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// This must run before faq.faqData is read below. If nothing is stored or parsing fails,
		// faq stays null and an empty list is shown.
		fatchdata();  
		
		imageView_back_faq=(ImageView)view.findViewById(R.id. imageView_back_faq ); 
		txt_headername_FAQ=(TextView)view.findViewById(R.id. txt_headername_FAQ );		
		Linearlayout_ispowered_by=(LinearLayout)view.findViewById(R.id. Linearlayout_ispowered_by );
		includeHeader = view.findViewById(R.id.includeHeader);
		Expandable_list_faq=(ExpandableListView)view.findViewById(R.id. Expandable_list_faq ); 
		 
		// colour_feed must be in a form Color.parseColor accepts, such as "#RRGGBB". Any other
		// string, or null, throws here.
		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));	
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.megohelp_white));
	 
		imageView_back_faq.setImageResource(R.drawable.googleuserqueri_back);
		
		// faq.faqData is used as is. The adapter and the expand loop below share this one list.
		faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
		faqDatalist = faqdata_in;
		listViewAdapter = new FAQExpandableAdapterGoogle(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		// Zero bounds and null indicators remove the default arrows, which would be misleading
		// because groups never stay collapsed.
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);
		// Any collapse is undone at once by expanding the same group again, so tapping a section
		// header leaves its questions shown.
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			public void onGroupCollapse(int groupPosition) {

				Expandable_list_faq.expandGroup(groupPosition);
			}
		});
		imageView_back_faq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the whole hosting activity, not just this fragment.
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
		// A stored value of "na", in any letter case, means nothing is saved. Otherwise the value
		// is parsed by Gson into faq. A parse error is only printed and leaves faq as it was, so
		// on first use it stays null.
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
