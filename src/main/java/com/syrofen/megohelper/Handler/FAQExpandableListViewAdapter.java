/*
 * Turns a list of FAQ sections into an expandable list. Each FAQData is a group showing its
 * header_title, and each entry in its mWords list is a child row showing a question above a
 * WebView answer. Row layouts, colors and expand/collapse icons depend on the theme number read
 * when the adapter is built. Tapping a question shows or hides its answer in place, and the list's
 * own selection is not used for this.
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableListViewAdapter extends BaseExpandableListAdapter {
	Context context;
	ArrayList<FAQData> faqDataList = null;
	/**
	 * The theme is read only once, so a later change to HelpConstant.theme_type does not affect an
	 * adapter that already exists.
	 */
	int themetype;

	public FAQExpandableListViewAdapter(Context context, ArrayList<FAQData> faqData) {
		this.context = context;
		faqDataList = faqData;
		themetype = HelpConstant.theme_type;
	}

	@Override
	public int getGroupCount() {
		return faqDataList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// This gives the size of mWords, and 0 when that list is empty.
		int count = 0;
		if (faqDataList.get(groupPosition).mWords.size() != 0) {
			count = faqDataList.get(groupPosition).mWords.size();
		}
		return count;
	}

	@Override
	public FAQData getGroup(int groupPosition) {
		return faqDataList.get(groupPosition);
	}

	@Override
	public QuestionFAQ getChild(int groupPosition, int childPosition) {
		return faqDataList.get(groupPosition).mWords.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, and hasStableIds returns false, so the list does not use them to
		// keep rows stable across data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		FAQData group = getGroup(groupPosition);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Themes 1, 6, 9, 10, 12, 14 and 15 use the faqitempintrest header layout, and every
			// other theme uses faqitemlist.
			if (themetype == 1|| themetype == 6 ||themetype==9||themetype==10||themetype==12|| themetype == 14||themetype==15) {
				convertView = infalInflater.inflate(R.layout.faqitempintrest, null);
			} else {
				convertView = infalInflater.inflate(R.layout.faqitemlist, null);
			}

			holder.header = (TextView) convertView.findViewById(R.id.header);
			String theme_color = HelpConstant.theme_color;
			// Header color and weight are set only when a row is inflated. This is enough because
			// the theme stays fixed for the adapter's life, so reused rows already carry the right
			// style.
			if (themetype == 15) {
				holder.header.setTextColor(context.getResources().getColor(R.color.pinterest_color_faq1));
 				
			}else{
				holder.header.setTextColor(context.getResources().getColor(R.color.megohelp_black));
			}
			
			if (themetype == 14) {
 				holder.header.setTypeface(null, Typeface.BOLD);
			}
		
			convertView.setTag(holder);
		} else {
			// A reused header row keeps its holder in the tag, so only the text needs to change.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.header.setText(group.header_title);
 		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final LayoutInflater infalInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final QuestionFAQ child = getChild(groupPosition, childPosition);
		final ViewHolderChild holderChild;
		if (convertView == null) {
			holderChild = new ViewHolderChild();
			// Themes 12, 14 and 15 use the faqchildmaximone layout, theme 6 uses the Pinterest
			// layout, theme 13 uses maximtwo, and the rest use faqchild.
			if (themetype == 14||themetype == 15 ||themetype==12) {
				convertView = infalInflater.inflate(R.layout.faqchildmaximone,null);
			} else if(themetype==6) {
				convertView = infalInflater.inflate(R.layout.faqchild_pinterest,null);
			}else if(themetype==13) {
				convertView = infalInflater.inflate(R.layout.faqchildmaximtwo,null);
			}else {
				convertView = infalInflater.inflate(R.layout.faqchild, null);
			}

			holderChild.question = (TextView) convertView.findViewById(R.id.question);
			if (themetype == 14||themetype == 15) {
				holderChild.question.setTextColor(context.getResources().getColor(R.color.megohelp_black));
 			}else{
				holderChild.question.setTextColor(context.getResources().getColor(R.color.megohelp_black));
			}
 			holderChild.answer = (WebView) convertView.findViewById(R.id.answer);
 			convertView.setTag(holderChild);
		} else {
			holderChild = (ViewHolderChild) convertView.getTag();
			// A reused row may still show another question's expanded answer, so it is collapsed
			// and given the collapse icon before being bound again.
			holderChild.answer.setVisibility(View.GONE);
			holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					themetype == 13 ? R.drawable.mehelp_maximtwocollapse : R.drawable.mhelp_collapse, 0);
		}
		// The question text goes through the Question string resource, with the question passed as
		// its format argument.
		holderChild.question.setText(context.getString(R.string.Question,child.question));		
		String backcolor="#F7F6FC";
		// Only the first "<body>" tag gains a background color. For example, "<body>Hi</body>"
		// becomes "<body bgcolor=#F7F6FC>Hi</body>", and an answer with no such tag stays
		// unchanged.
		String contentfaq = child.answer.replace("<body>", "<body bgcolor="
				+ backcolor + ">");
		// Only theme 1 loads the recolored HTML, on a transparent WebView. Every other theme loads
		// the answer exactly as received.
		if (themetype == 1) {
			holderChild.answer.setBackgroundColor(Color.TRANSPARENT);
			holderChild.answer.loadDataWithBaseURL("", contentfaq, "text/html",
					"utf-8", "");
		} else {
			holderChild.answer.loadDataWithBaseURL("", child.answer,
				    "text/html", "utf-8", "");
		}

		// Only themes 6 and 1 give the question row its own background color.
		if (themetype == 6) {
			holderChild.question.setBackgroundColor(context.getResources().getColor(R.color.pinterest_color_faq));
  		}else if (themetype == 1) {
 			holderChild.question.setBackgroundColor(context.getResources().getColor(R.color.theme_blue_helpDetailBack));
  		}
		final ViewHolderChild child2 = holderChild;
		// A new listener replaces the old one each time the row is bound, so a reused row always
		// toggles its current answer. It checks the answer's visibility to choose between showing
		// and hiding, and swaps the arrow icon to match. Theme 13 has its own pair of icons.
		holderChild.question.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
  				
 
				if (themetype == 13) {
					if (child2.answer.getVisibility() == View.VISIBLE) {
							child2.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mehelp_maximtwocollapse, 0);
							child2.answer.setVisibility(View.GONE);
					}else{
							child2.answer.setVisibility(View.VISIBLE);
							child2.question.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.mehelp_maximtwoexpand, 0);
					}
				} else {
					if (child2.answer.getVisibility() == View.VISIBLE) {
							child2.question.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.mhelp_collapse, 0);
							child2.answer.setVisibility(View.GONE);
					}else{
							child2.answer.setVisibility(View.VISIBLE);
							child2.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mhelp_expand, 0);
					}
				}
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected, so expanding and collapsing comes only from the
		// question's click listener.
		return false;
	}

	/**
	 * This holder is cached in each header row's tag.
	 */
	class ViewHolder {

		TextView header;


	}

	/**
	 * This holder is cached in each child row's tag, so a reused row keeps its question and answer
	 * views.
	 */
	class ViewHolderChild {
	
		 
		TextView question; 
		WebView answer;
		 

	}

}
