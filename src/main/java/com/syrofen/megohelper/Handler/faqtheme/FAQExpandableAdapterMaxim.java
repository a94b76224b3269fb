/*
 * Supplies FAQ groups and questions to an expandable list in the Maxim style. Here each child row
 * adds an icon whose background colour is taken from the colour table by child position. Group
 * rows are inflated with black header text on the megohelp_maxim_color5 background, and only their
 * title changes per bind. Child rows reuse views through a tag holder and are reset on recycling
 * to a hidden answer with no icon. On each bind, a new SomeDrawable built from the table colour is
 * set on the icon. Tapping the question toggles the answer and switches between the collapse and
 * expand icons.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.SomeDrawable;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableAdapterMaxim extends BaseExpandableListAdapter{

	 Context context;
	    ArrayList<FAQData> faqDataList = null;
	    /**
	     * There are 35 entries, indexed by child position. A group with more than 35 children
	     * wraps around to the start of the table at child index 35. Every entry must be a string
	     * that Color.parseColor accepts.
	     */
	    String colour[] = {
	    	    "#de1c1c", "#2c785e", "#308c65", "#EC4F58",
	    	    "#811a13", "#d54e6e", "#e2bf25", "#943d45",
	    	    "#e7e53b", "#943d45", "#e9b144", "#574e83",
	    	    "#4882b0", "#727aa1", "#757d7f", "#56b557",
	    	    "#58b05c", "#3e7562", "#666a15", "#de1c1c", "#EC4F58", "#d54e6e", "#e7e53b", "#e2bf25", "#e9b144", "#811a13",  "#757d7f","#56b557", "#574e83", "#4882b0", "#727aa1", "#58b05c", "#2c785e", "#3e7562","#666a15" };
	    /**
	     * The list is held by reference; later changes to it are seen on the next call.
	     */
	    public FAQExpandableAdapterMaxim(Context context,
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
	        // ArrayList.get throws IndexOutOfBoundsException when either position is outside its
	        // list.
	        return faqDataList.get(groupPosition).mWords.get(childPosition);
	    }

	    @Override
	    public long getGroupId(int groupPosition) {
	        return groupPosition;
	    }

	    @Override
	    public long getChildId(int groupPosition, int childPosition) {
	        // Ids repeat across groups; hasStableIds is false, so the list does not rely on them.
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
	           
	            convertView = infalInflater.inflate(R.layout.faqitemlist_maxim, null);
	            holder.header = (TextView)convertView.findViewById(R.id.header);
	        	String theme_color=HelpConstant.theme_color;
	        		// Header colours are set once at inflation because they are the same for every
	        		// group; recycled rows keep them.
	        		holder.header.setTextColor(context.getResources().getColor(R.color.megohelp_black));
	        		holder.header.setBackgroundColor(context.getResources().getColor(R.color.megohelp_maxim_color5));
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
	        	convertView = infalInflater.inflate(R.layout.maxim_faqchild, null);
	        	holderChild.question = (TextView) convertView.findViewById(R.id.question);
	        	holderChild.answer = (WebView) convertView.findViewById(R.id.answer);
	        	// The icon and view_maxim_childfaq are cached in the holder with the other views,
	        	// so a recycled row binds without any findViewById lookup.
	        	holderChild.icon_maxim_faz=(ImageView)convertView.findViewById(R.id.icon_maxim_faz);
	        	holderChild.view_maxim_childfaq=convertView.findViewById(R.id.view_maxim_childfaq);
	            convertView.setTag(holderChild);
	        }
	        else {
	        	holderChild = (ViewHolderChild) convertView.getTag();
	        	holderChild.answer.setVisibility(View.GONE);
	        	// Open state lives only in the views. Without this reset, a recycled row would
	        	// show the answer and icon of the question it held before.
	        	holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	        }
	       // The colour is picked by child position modulo the table length. For example, child 37
	       // uses 37 % 35 = 2, the third entry. Children at the same position in different groups
	       // therefore share a colour. A new drawable is created on every bind, including for
	       // recycled rows.
	       SomeDrawable vDrawable = new SomeDrawable(Color.parseColor(colour[childPosition % colour.length]),Color.GREEN,Color.LTGRAY,2,Color.RED,50f);
	       holderChild.icon_maxim_faz.setBackgroundDrawable(vDrawable);
	        holderChild.question.setText(context.getString(R.string.Question,questionFAQ.question));
	        // The answer is reloaded on every bind, even while hidden, so the WebView never keeps
	        // a previous question's content.
	        holderChild.answer.loadDataWithBaseURL("", questionFAQ.answer, "text/html", "utf-8", "");
	        holderChild.question.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // The answer's current visibility decides the toggle, and the icon is switched
	                // in the same step so both stay in step.
	                if (holderChild.answer.getVisibility() == View.VISIBLE) {
	                	holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mhelp_collapse, 0);
	                    holderChild.answer.setVisibility(View.GONE);
	                    holderChild.view_maxim_childfaq.setVisibility(View.VISIBLE);
	                }else{
	                	holderChild.answer.setVisibility(View.VISIBLE);
			             holderChild.view_maxim_childfaq.setVisibility(View.VISIBLE);
	                	holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.mhelp_expand,0);
	                }
	            }
	        });


	        return convertView;
	    }

	    @Override
	    public boolean isChildSelectable(int groupPosition, int childPosition) {
	        // Children are not selectable, so only the question's own listener responds to taps.
	        return false;
	    }
	    class ViewHolderChild{
	    	ImageView icon_maxim_faz;
	    	TextView question;
	    	WebView answer;
	    	View view_maxim_childfaq;
	    }
	    class ViewHolder{
	        TextView header;
	    }

}
