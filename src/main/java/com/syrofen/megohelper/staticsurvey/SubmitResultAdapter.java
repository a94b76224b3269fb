/*
 * Supplies RecyclerView rows inflated from resultsubmitrowitem, each showing a position-based
 * label in its txtcorrectanswer text view.
 */
package com.syrofen.megohelper.staticsurvey;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megohelper.R;

import java.util.ArrayList;

/**
 * The list passed in is stored, but rows are labelled from their position only. getItemCount
 * reports one row per entry in the list.
 */
public class SubmitResultAdapter extends RecyclerView.Adapter<SubmitResultAdapter.ViewHolderForSubmitResult> {
	ArrayList<String> allcorrectanswer;
	Context context;
	LayoutInflater layoutInflater;
	ViewHolderForSubmitResult vh;

	public SubmitResultAdapter(ArrayList<String> allcorrectanswer,
			Context context) {
		this.allcorrectanswer = allcorrectanswer;
		this.context = context;
	}

	@Override
	public ViewHolderForSubmitResult onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// The inflater is taken from the parent's context rather than the stored context field.
		// attachToRoot is false because RecyclerView attaches the row itself.
		layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.resultsubmitrowitem, parent,
				false);
		// vh holds only the most recently created holder; each call overwrites it.
		vh = new ViewHolderForSubmitResult(view);
		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolderForSubmitResult holder, int position) {
		// Position 2, for example, shows "item====2"; the list contents are not read here.
		holder.tv.setText("item===="+position);
		
	
	}

	@Override
	public int getItemCount() {
		return allcorrectanswer.size();
	}

	public class ViewHolderForSubmitResult extends RecyclerView.ViewHolder {
		TextView tv;

		public ViewHolderForSubmitResult(View view) {
			super(view);
			tv = (TextView) view.findViewById(R.id.txtcorrectanswer);
			
		}

	}

}
