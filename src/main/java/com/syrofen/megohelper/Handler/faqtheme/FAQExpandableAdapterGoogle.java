/*
 * Feeds an expandable FAQ list: each group row shows a header title, and each child row shows a
 * question above a WebView holding its HTML answer. Data comes directly from faqDataList and each
 * FAQData's mWords list. When a group row is first inflated, it picks one of two layouts from
 * HelpConstant.theme_type and gets fixed black-on-white header colours. Child rows reuse views
 * through a tag-held holder, and their open state lives only in the views. A recycled row is
 * therefore reset to a hidden answer with no icon, and tapping the question toggles the answer and
 * its arrow icon.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableAdapterGoogle extends BaseExpandableListAdapter{

	 Context context;
	    ArrayList<FAQData> faqDataList = null;
	    public FAQExpandableAdapterGoogle(Context context,
	            ArrayList<FAQData> faqDataList) {
	        this.context = context;
	        this.faqDataList = faqDataList;
	    }


	    @Override
	    public int getGroupCount() {
	        return faqDataList.size();
	    }

	    @Override
	    public int getChildrenCount(int groupPosition) {
	        // Both paths return the size of mWords; an empty list gives 0.
	        int size = 0;
	        if (faqDataList.get(groupPosition).mWords.size() != 0) {
	            size = faqDataList.get(groupPosition).mWords.size();
	        }
	        return size;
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
	        return groupPosition;
	    }

	    @Override
	    public long getChildId(int groupPosition, int childPosition) {
	        // Ids repeat across groups, which is allowed because hasStableIds is false.
	        return childPosition;
	    }


	    @Override
	    public boolean hasStableIds() {
	        return false;
	    }

	    @Override
	    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	        FAQData faqData = getGroup(groupPosition);
	        ViewHolder holder;
	        if ( convertView == null) {
	            holder = new ViewHolder();
	            LayoutInflater infalInflater = (LayoutInflater)
	                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // Theme types 6 and 1 use faqitempintrest, and every other value uses faqitemlist.
	            // The choice is made only at inflation, so rows already created keep their layout
	            // if theme_type changes later.
	            if(HelpConstant.theme_type==6 || HelpConstant.theme_type==1){
	            	convertView = infalInflater.inflate(R.layout.faqitempintrest, null);
	            }else{
	            	convertView = infalInflater.inflate(R.layout.faqitemlist, null);
	            }
	            holder.header = (TextView)convertView.findViewById(R.id.header);
	        	String theme_color=HelpConstant.theme_color;
	        	// These colours are the same for every group, so they are set once per inflated
	        	// view; only the title changes per bind.
	        	holder.header.setTextColor(context.getResources().getColor(R.color.megohelp_black));
	        	holder.header.setBackgroundColor(context.getResources().getColor(R.color.megohelp_white));
	            convertView.setTag(holder);
	        }
	        else {
	            holder = (ViewHolder)convertView.getTag();
	        }

	        holder.header.setText(faqData.header_title);
	        return convertView;
	    }

	    @Override
	    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
	        final LayoutInflater infalInflater = (LayoutInflater) this.context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // ArrayList.get throws IndexOutOfBoundsException if either position is out of range.
	        QuestionFAQ questionFAQ = getChild(groupPosition,childPosition);
	        final ViewHolderChild holderChild;
	        if (convertView == null) {
	        	holderChild = new ViewHolderChild();
	        	// A freshly inflated row keeps the answer visibility and icon that faqchildgoogle
	        	// defines until its first tap.
	        	convertView = infalInflater.inflate(R.layout.faqchildgoogle, null);
	        	holderChild.question = (TextView) convertView.findViewById(R.id.question);
	        	holderChild.answer = (WebView) convertView.findViewById(R.id.answer);
	            convertView.setTag(holderChild);
	        }
	        else {
	        	holderChild = (ViewHolderChild) convertView.getTag();
	        	// Open state is not stored per question. Without this reset, a recycled row would
	        	// show the answer and icon left by the question it held before.
	        	holderChild.answer.setVisibility(View.GONE);
	        	holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	        }

	        holderChild.question.setText(context.getString(R.string.Question,questionFAQ.question));
	       
	    	// The answer is reloaded on every bind, whether visible or not, so the WebView always
	    	// matches this row's question.
	    	holderChild.answer.loadDataWithBaseURL("", questionFAQ.answer, "text/html", "utf-8", "");
	        holderChild.question.setBackgroundColor(context.getResources().getColor(R.color.megohelp_white));
	        // A new listener replaces the old one on each bind, so it always acts on this row's
	        // current holder.
	        holderChild.question.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // Hiding sets mhelp_collapse and showing sets mhelp_expand. A reused row is
	                // reset on bind to a hidden answer with no icon.
	                if (holderChild.answer.getVisibility() == View.VISIBLE) {
	                	holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mhelp_collapse, 0);
	                    holderChild.answer.setVisibility(View.GONE);
	                }else{
	                	holderChild.answer.setVisibility(View.VISIBLE);
	                	holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0,  R.drawable.mhelp_expand, 0);
	                }
	            }
	        });


	        return convertView;
	    }

	    @Override
	    public boolean isChildSelectable(int groupPosition, int childPosition) {
	        // Children are not selectable, so only the question's click listener reacts to taps.
	        return false;
	    }
	    class ViewHolderChild{
	    	TextView question;
	    	WebView answer;
	    }
	    class ViewHolder{
	        TextView header;
	    }

}
