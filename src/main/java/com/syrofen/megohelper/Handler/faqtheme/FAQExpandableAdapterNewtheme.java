/*
 * Feeds an ExpandableListView with FAQ sections as groups and each section's questions as
 * children. A group row shows the section's header_title. A child row shows the formatted question
 * above an HTML answer in a WebView, and tapping the question shows or hides that answer. Rows are
 * inflated once, and their looked-up views are kept in holder objects in the view tag, so recycled
 * rows skip findViewById.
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

public class FAQExpandableAdapterNewtheme extends BaseExpandableListAdapter {

	/**
	 * Used both to inflate rows and to format each question through the Question string resource.
	 */
	Context context;
	/**
	 * Held by reference, not copied. Every position index reads straight from it, so it must be
	 * non-null for any method here to work.
	 */
	ArrayList<FAQData> faqDataList = null;

	public FAQExpandableAdapterNewtheme(Context context,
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
		// The result is just the size of mWords, so a section with an empty list gets no child
		// rows. mWords itself must not be null, or this throws.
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
		// Ids are plain positions, so they shift whenever the list changes. hasStableIds returns
		// false to match.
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

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		FAQData faqData = getGroup(groupPosition);
		// A fresh row has its header view looked up once. The holder rides in the view tag, so
		// later binds of a recycled row reuse that reference.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.faqitemlist_newtheme,
					null);
			holder.header = (TextView) convertView.findViewById(R.id.header);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.header.setText(faqData.header_title);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holderChild;
		LayoutInflater infalInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		QuestionFAQ questionFAQ = getChild(groupPosition, childPosition);
		if (convertView == null) {
			holderChild = new ViewHolderChild();

			convertView = infalInflater.inflate(R.layout.faqchild_newtheme,
					null);
			holderChild.question = (TextView) convertView
					.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView
					.findViewById(R.id.answer);
			holderChild.view_newtheme = convertView
					.findViewById(R.id.view_newtheme);

			convertView.setTag(holderChild);

		} else {
			// A recycled row may come from an expanded question, so its answer is hidden and its
			// right-hand icon cleared before rebinding. Every reused child therefore starts
			// collapsed.
			holderChild = (ViewHolderChild) convertView.getTag();
			holderChild.answer.setVisibility(View.GONE);
			holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		holderChild.question.setText(context.getString(R.string.Question,questionFAQ.question));
		// The answer is treated as HTML with an empty base URL. It is reloaded on every bind, even
		// while the WebView is hidden.
		holderChild.answer.loadDataWithBaseURL("", questionFAQ.answer,
				"text/html", "utf-8", "");
		// The anonymous listener needs a final reference. Each bind sets a new listener, replacing
		// the one left from the row's earlier use.
		final ViewHolderChild child = holderChild;
		holderChild.question.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggle: a visible answer is hidden and the collapse icon is shown. Otherwise the
				// answer is shown with the expand icon.
				if (child.answer.getVisibility() == View.VISIBLE) {
					child.question
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.mhelp_collapse, 0);
					child.answer.setVisibility(View.GONE);

				} else {
					child.answer.setVisibility(View.VISIBLE);
					child.question.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.mhelp_expand, 0);
				}

			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as unselectable, so taps are handled only by the question's own click
		// listener.
		return false;
	}
	class ViewHolderChild {		
		TextView question;
		WebView answer;
		View view_newtheme;
	}

	class ViewHolder {
		TextView header;
	}

}
