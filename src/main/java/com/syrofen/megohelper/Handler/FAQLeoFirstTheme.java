/*
 * Shows the FAQ list in one themed layout, colored with a hex color passed through the fragment's
 * arguments. On view creation it loads the stored FAQ JSON, hands its sections to
 * FAQExpandableListViewAdapter, removes the default indicators and expands every group. The back
 * arrow closes the host activity.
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

public class FAQLeoFirstTheme extends Fragment {

	private View includeHeader;
    private TextView header_title_FAQ;
    private ImageView imageView_back_faq;
    private LinearLayout Linearlayout_ispowered_by;
    private ExpandableListView Expandable_list_faq;
    private TextView txt_headername_FAQ;
    private int i;
    private Context mContext;
	private FAQ faq;
	private Gson gson;
	private MeHelpSharedPref share;
	private RestApiController api;
	private String hString;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableListViewAdapter listViewAdapter = null;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();

	private Map<String, String> answer1 = new HashMap<String, String>();
	String Color_faq;
	String theme_id;
	String colour_feed;

/**
 * The color goes into the arguments bundle instead of a field, so it is still there when the
 * system rebuilds the fragment.
 */
public static  FAQLeoFirstTheme getInstance(String colour_feed){
		
		FAQLeoFirstTheme faqHouzzTheme = new FAQLeoFirstTheme();
		Bundle bundhouze = new Bundle();
		bundhouze.putString("colour_feed", colour_feed);
		faqHouzzTheme.setArguments(bundhouze);
		return faqHouzzTheme;

	}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The color must be a string that Color.parseColor accepts, because it is later used
			// to color the header.
			colour_feed = getArguments().getString("colour_feed");
			View view = inflater.inflate(R.layout.faq_leofirst_theme, container, false);						
			// mContext must be set first, because the shared preferences instance and the adapter
			// are both built from it.
			mContext = getActivity();
			share = MeHelpSharedPref.getInstance(mContext);
			gson = new Gson();
			// This must run after share and gson are assigned, because fatchdata reads through
			// both.
			fatchdata();
			
			imageView_back_faq = (ImageView) view.findViewById(R.id.imageView_back_faq);
 			txt_headername_FAQ = (TextView) view.findViewById(R.id.txt_headername_FAQ);
 			Linearlayout_ispowered_by =  (LinearLayout) view.findViewById(R.id.Linearlayout_ispowered_by);
 			includeHeader = view.findViewById(R.id.includeHeader);
 			Expandable_list_faq = (ExpandableListView) view.findViewById(R.id.Expandable_list_faq);
 			includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
 			txt_headername_FAQ.setTextColor(getResources().getColor(R.color.helper_white));
 			imageView_back_faq.setImageResource(R.drawable.mhelp_back);
 			
 			// If nothing was stored, or the JSON did not parse, faq is null and the list starts
 			// out empty.
 			faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
			faqDatalist = faqdata_in;
			listViewAdapter = new FAQExpandableListViewAdapter(mContext,faqDatalist);
			Expandable_list_faq.setAdapter(listViewAdapter);
			// With all indicators removed, a group row shows only the header text.
			Expandable_list_faq.setIndicatorBounds(0, 0);
			Expandable_list_faq.setGroupIndicator(null);
			Expandable_list_faq.setChildIndicator(null);
 			
			// groups stay expanded: a collapse is undone right away
			Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

				@Override
				public void onGroupCollapse(int groupPosition) {
					Expandable_list_faq.expandGroup(groupPosition);
				}
			});
 			
 			
 			
 			// The back arrow closes the whole host activity, not just this fragment.
 			imageView_back_faq.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
 
 			
 			// This runs after the adapter is set, so every group starts open and its questions are
 			// visible.
 			for(int i = 0; i < faqDatalist.size(); i++) {
	    	Expandable_list_faq.expandGroup(i);
}
return view;

}
 
/**
 * Reads the "Faq" entry from the shared preferences, where "na" in any letter case means nothing
 * is stored. A JSON parse error is printed and leaves faq as it was.
 */
public void fatchdata() {
	if(!share.getUserObject("Faq").equalsIgnoreCase("na")){
	String faqresponce = share.getUserObject("Faq");
	try {
	faq = gson.fromJson(faqresponce.toString(), FAQ.class);
	}catch(Exception e){
		e.printStackTrace();
	}
}
}


}
