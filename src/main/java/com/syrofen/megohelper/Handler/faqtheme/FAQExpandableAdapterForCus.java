/*
 * Supplies an expandable list with FAQ groups and their questions: each group row shows a header
 * title, and each child row shows a question with its HTML answer in a WebView. Group and child
 * lookups read faqDataList and each FAQData's mWords list directly, so changes to those lists only
 * show after the list is told to refresh. Rows reuse inflated views through a holder stored in the
 * view's tag. Each question's open or closed state is kept in openQuestions, survives view
 * recycling and is applied on every bind. A tap on the question text toggles both the answer view
 * and that set.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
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
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class FAQExpandableAdapterForCus extends BaseExpandableListAdapter{

	 Context context;
	    ArrayList<FAQData> faqDataList = null;
	    /**
	     * The set is keyed by object identity, not by equals. Two equal QuestionFAQ instances are
	     * therefore tracked apart, and giving the adapter new QuestionFAQ objects loses every
	     * remembered open state. An entry leaves the set only when its open answer is tapped
	     * closed.
	     */
	    private final Set<QuestionFAQ> openQuestions =
	            Collections.newSetFromMap(new IdentityHashMap<QuestionFAQ, Boolean>());
	    /**
	     * The list is held by reference, so later edits to it are seen on the next call. A null
	     * list fails at the first getGroupCount.
	     */
	    public FAQExpandableAdapterForCus(Context context,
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
	        // Both paths return the size of the group's mWords, so an empty list gives 0. A null
	        // mWords throws NullPointerException.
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
	        // Child ids repeat across groups; for example, the first child of every group has id
	        // 0. Because hasStableIds returns false, the list does not rely on these ids to track
	        // rows.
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
	        // A fresh row is inflated and its header TextView is cached in a tag holder, while a
	        // recycled row reads the holder back. Because of this, the title must be set after
	        // both paths.
	        if ( convertView == null) {
	            holder = new ViewHolder();
	            LayoutInflater infalInflater = (LayoutInflater)
	                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = infalInflater.inflate(R.layout.faqitemlist_newtheme, null);
	            holder.header = (TextView)convertView.findViewById(R.id.header);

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
	        final QuestionFAQ questionFAQ = getChild(groupPosition,childPosition);
	        final ViewHolderChild holderChild;
	        // A fresh child row caches question, answer and view_newtheme in its holder. A
	        // recycled row takes them from the tag, and its answer visibility is then overwritten
	        // from openQuestions.
	        if (convertView == null) {
	        	holderChild = new ViewHolderChild();
	        	convertView = infalInflater.inflate(R.layout.faqchild_newcust, null);
	        	holderChild.question = (TextView) convertView.findViewById(R.id.question);
	        	holderChild.answer = (WebView) convertView.findViewById(R.id.answer);
	        	holderChild.view_newtheme=convertView.findViewById(R.id.view_newtheme);
	            convertView.setTag(holderChild);
	        }
	        else {
	        	holderChild = (ViewHolderChild) convertView.getTag();
	        }

	        // The text is built from the Question string resource with the question as its format
	        // argument.
	        holderChild.question.setText(context.getString(R.string.Question,questionFAQ.question));
	        holderChild.question.setTextColor(context.getResources().getColor(R.color.megohelp_white));
	       
	        // wrap the answer body in a font tag so it shows on the transparent background
	        String backcolor="#FFFFFFF";
	        // Only an exact "<body>" tag is rewritten. An answer without that tag, or with
	        // attributes on its body tag, loads unchanged, and a null answer throws
	        // NullPointerException.
	        String contentfaq = questionFAQ.answer.replace("<body>","<body><font color="+backcolor+">");
	        System.out.println("FAQExpandableAdapterForCus.getChildView===" + contentfaq);
	        // 0x000000 has a zero alpha byte, so the WebView background is fully transparent.
	        holderChild.answer.setBackgroundColor(0x000000); 
	    	// The answer is reloaded on every bind, even while hidden, so a recycled WebView never
	    	// keeps the previous question's content.
	    	holderChild.answer.loadDataWithBaseURL("", contentfaq, "text/html", "utf-8", "");
	        // A new listener is set on every bind, so it toggles the answer of the holder this row
	        // uses now. Open or closed state is kept per question in openQuestions and applied
	        // on each bind.
	        holderChild.answer.setVisibility(openQuestions.contains(questionFAQ) ? View.VISIBLE : View.GONE);
	        holderChild.question.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // The view's current visibility decides the toggle, and openQuestions is
	                // updated to match, so the next bind of this question restores the same state.
	                if (holderChild.answer.getVisibility() == View.VISIBLE) {
	                    holderChild.answer.setVisibility(View.GONE);
	                    openQuestions.remove(questionFAQ);
	                }else{
	                    holderChild.answer.setVisibility(View.VISIBLE);
	                    openQuestions.add(questionFAQ);
	                }
	            }
	        });


	        return convertView;
	    }

	    @Override
	    public boolean isChildSelectable(int groupPosition, int childPosition) {
	        // Children are not selectable, so taps reach only the question's own click listener.
	        return false;
	    }
	    class ViewHolderChild{
			View view_newtheme;
	    	TextView question;
	    	WebView answer;
	    }
	    class ViewHolder{
	        TextView header;
	    }
}
