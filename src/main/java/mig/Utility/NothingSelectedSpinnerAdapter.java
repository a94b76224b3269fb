package mig.Utility;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner's adapter with a "nothing selected" position 0 that shows a prompt view while
 * the spinner is closed (an empty, disabled row in the drop-down); position p is the wrapped
 * item p - 1.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

	/** Tags the empty drop-down row, so it is never handed to the wrapped adapter for reuse. */
	private static final Object EMPTY_ROW = new Object();

	private final SpinnerAdapter adapter;
	private final View nothingSelectedView;
	private final Context context;

	public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, View nothingSelectedView, Context context) {
		this.adapter = adapter;
		this.nothingSelectedView = nothingSelectedView;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			return nothingSelectedView;
		}
		return adapter.getView(position - 1, convertView == nothingSelectedView ? null : convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			View empty = new View(context);
			empty.setTag(EMPTY_ROW);
			return empty;
		}
		boolean reusable = convertView != null && convertView.getTag() != EMPTY_ROW && convertView != nothingSelectedView;
		return adapter.getDropDownView(position - 1, reusable ? convertView : null, parent);
	}

	@Override
	public int getCount() {
		return adapter.getCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : adapter.getItem(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position == 0 ? -1 : adapter.getItemId(position - 1);
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return position != 0;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}
}
