/*
 * Adapts FAQ groups and their questions to an expandable list using Iluina layouts. Each group row
 * shows a header, and each child row shows a question with its HTML answer in a WebView below it.
 * The caller supplies colour_feed, which colours the text of every question. The group header
 * colour is chosen from HelpConstant.theme_type when a row is inflated. Child rows are recycled
 * through a tag holder and reset to a hidden answer with the collapse icon, and a click on the
 * question switches the answer's visibility and its icon together.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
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

public class FAQExpandableAdapterIluina extends BaseExpandableListAdapter{

	 Context context;
	    ArrayList<FAQData> faqDataList = null;
	    /**
	     * This value is parsed with Color.parseColor on every child bind, so it must be in a form
	     * that method accepts, such as "#RRGGBB". An unparseable value throws
	     * IllegalArgumentException when the first child row is bound, not in the constructor.
	     */
	    String colour_feed ;
	    public FAQExpandableAdapterIluina(Context context,
	            ArrayList<FAQData> faqDataList,String colour_feed) {
	        this.context = context;
	        this.faqDataList = faqDataList;
	        this.colour_feed = colour_feed;
	        
	    }

	    @Override
	    public int getGroupCount() {
	        return faqDataList.size();
	    }

	    @Override
	    public int getChildrenCount(int groupPosition) {
	        int size = 0;
	        // Both paths return the size of mWords; an empty list gives 0.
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
	        // ArrayList.get throws IndexOutOfBoundsException for a position outside either list.
	        return faqDataList.get(groupPosition).mWords.get(childPosition);
	    }

	    @Override
	    public long getGroupId(int groupPosition) {
	        return groupPosition;
	    }

	    @Override
	    public long getChildId(int groupPosition, int childPosition) {
	        // Ids repeat across groups; hasStableIds is false, so the list does not track rows by
	        // them.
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
	           
	            convertView = infalInflater.inflate(R.layout.faqitemlist_iluiana, null);
	            holder.header = (TextView)convertView.findViewById(R.id.header);
	        	// Theme type 1 gives black headers and type 2 gives megohelp_maxim_color14. Any
	        	// other value keeps the text colour from faqitemlist_iluiana. The colour is fixed
	        	// at inflation, so recycled rows keep it.
	        	if(HelpConstant.theme_type==1){
	        		holder.header.setTextColor(context.getResources().getColor(R.color.megohelp_black));
	        	}else if(HelpConstant.theme_type==2){
	        		holder.header.setTextColor(context.getResources().getColor(R.color.megohelp_maxim_color14));
	        	}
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
	        QuestionFAQ questionFAQ = getChild(groupPosition,childPosition);
	        final ViewHolderChild holderChild;
	        if (convertView == null) {
	        	holderChild = new ViewHolderChild();
	        	// A fresh row keeps the faqchild_iluina layout's own answer visibility and icon
	        	// until its first tap.
	        	convertView = infalInflater.inflate(R.layout.faqchild_iluina, null);
	        	holderChild.question = (TextView) convertView.findViewById(R.id.question);
	        	holderChild.answer = (WebView) convertView.findViewById(R.id.answer);
	            convertView.setTag(holderChild);
	        }
	        else {
	        	holderChild = (ViewHolderChild) convertView.getTag();
	        	holderChild.answer.setVisibility(View.GONE);
	        	// The collapsed state is not remembered per question. Without this reset, a
	        	// recycled row would keep the answer visibility and icon of the question it showed
	        	// before.
	        	holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mehelp_leo_colapse, 0);
	        }
	        // The question colour comes from the adapter rather than the layout, so it is applied
	        // on every bind.
	        holderChild.question.setTextColor(Color.parseColor(colour_feed));
	        holderChild.question.setText(context.getString(R.string.Question,questionFAQ.question));
	        // The answer is reloaded on every bind, even while hidden, so a recycled WebView never
	        // shows the previous question's answer.
	        holderChild.answer.loadDataWithBaseURL("", questionFAQ.answer, "text/html", "utf-8", "");
	        holderChild.question.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // Hiding sets mehelp_leo_colapse and showing sets mehelp_leo_expand. A reused
	                // row is reset on bind to a hidden answer with the collapse icon.
	                if (holderChild.answer.getVisibility() == View.VISIBLE) {
	                	holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mehelp_leo_colapse, 0);
	                    holderChild.answer.setVisibility(View.GONE);
	                }else{
	                	holderChild.answer.setVisibility(View.VISIBLE);
	                	holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.mehelp_leo_expand,0);
	                }
	            }
	        });
	        return convertView;
	    }

	    @Override
	    public boolean isChildSelectable(int groupPosition, int childPosition) {
	        // Children are not selectable, so only the question's click listener handles taps.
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
