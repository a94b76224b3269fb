/*
 * Shows the FAQ saved in shared preferences as an always-open list, under a header coloured from
 * the fragment arguments. onCreateView inflates the layout from layout(), calls fatchdata to parse
 * the saved JSON, colours the header, and binds the list through adapter(). Both hooks are
 * protected, so a subclass can swap the layout or the adapter while keeping this flow. Groups are
 * expanded at start and re-expanded on any collapse. The back image closes the hosting activity.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.FAQExpandableListViewAdapter;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQHouzzTheme extends Fragment {	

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
	private FAQExpandableListViewAdapter listViewAdapter = null;
	private RestApiController api;
	String colour_feed,Color_faq,theme_id;
	private String hString; 
	AuthorisedPreference authorisedPreference;
	private View includethemefive;
	LinearLayout linearthemefive,linearalltheme;
	ImageView imagev;
	int themetype;
	private static final float SHADE_FACTOR = 0.80f;
	/**
	 * Build the fragment through this factory. onCreateView reads colour_feed from the arguments
	 * without a null check.
	 */
	public static FAQHouzzTheme getInstance(String colour_feed) {
		FAQHouzzTheme faqHouzzTheme = new FAQHouzzTheme();
	    Bundle bundhouze = new Bundle();
	    bundhouze.putString("colour_feed",  colour_feed);
	    
	    faqHouzzTheme.setArguments(bundhouze);
	    return faqHouzzTheme;
	}
	 
	/**
	 * The theme's layout and list adapter; the other FAQ themes differ from this one only in them.
	 */
	protected int layout() {
		return R.layout.faq_houzz;
	}

	/**
	 * Also stores the new adapter in listViewAdapter. An override that does not assign that field
	 * leaves it null.
	 */
	protected ExpandableListAdapter adapter(ArrayList<FAQData> faqDatalist) {
		return listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 
		colour_feed = getArguments().getString("colour_feed");	
		// Inflates whatever layout() returns. That layout must contain every id looked up below,
		// or findViewById returns null and the calls that follow throw.
		View view = inflater.inflate(layout(), container,false);	
		mContext = getActivity(); 
		
		authorisedPreference = new AuthorisedPreference(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// This must come before faq.faqData is read. If the stored value is "na" or fails to
		// parse, faq is still null there and an empty list is shown.
		fatchdata();
		// Copies the theme type currently held in the static HelpConstant field.
		themetype=HelpConstant.theme_type;

	 	 
		includeHeader = view.findViewById(R.id.includeHeader);	
		txt_headername_FAQ=(TextView)view.findViewById(R.id. txt_headername_FAQ );
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.helper_white));

		
		
		// colour_feed must be in a form Color.parseColor accepts, such as "#RRGGBB". Null or any
		// other string throws here.
		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
		imageView_back_faq=(ImageView)view.findViewById(R.id. imageView_back_faq );
	 	Linearlayout_ispowered_by=(LinearLayout)view.findViewById(R.id. Linearlayout_ispowered_by );
		Expandable_list_faq=(ExpandableListView)view.findViewById(R.id. Expandable_list_faq ); 
	
			
			// With no parsed FAQ, a new empty list is used, so the adapter and the expand loop
			// still get a non-null list.
			faqdata_in = faq != null ? faq.faqData : new ArrayList<FAQData>();
			faqDatalist = faqdata_in;
			Expandable_list_faq.setAdapter(adapter(faqDatalist));
			// Zero bounds and null indicators remove the default arrows, since groups never stay
			// collapsed.
			Expandable_list_faq.setIndicatorBounds(0, 0);
			Expandable_list_faq.setGroupIndicator(null);
			Expandable_list_faq.setChildIndicator(null);
			// Undoes every collapse by expanding the same group again, so the sections cannot be
			// closed.
			Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

				public void onGroupCollapse(int groupPosition) {

					Expandable_list_faq.expandGroup(groupPosition);
				}
			});
			 
			imageView_back_faq.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Finishes the whole hosting activity, not just this fragment.
					getActivity().finish();
				}
			});
			// Opens every section at start. For example, four sections expand groups 0 through 3.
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
		// value into faq. A parse error is printed and leaves faq unchanged, so it stays null on
		// first use.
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
