/*
 * Shows one category of lockable items as a RecyclerView list, choosing the category by
 * position_fragment from the header list, and keeps each item's checked state in the shared
 * NewAppData objects. Rows are built in onCreateViewHolder and onBindViewHolder. A tap goes
 * through onChildClickListner, which flips the item, updates that category's all-locked flag in
 * isAllLockMap and passes advanced and Switch Lock taps to the AppListner. getLockedList collects
 * package names from checked items, setAllLock updates a whole category at once, and
 * getFilterResult builds a prefix-filtered map that setList can swap in. The types
 * "advanced_forced" and "advanced_unistall" are exempt from some check changes.
 */
package mig.applock.smart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;

public class NewAppLockAdaptorNew extends
		RecyclerView.Adapter<NewAppLockAdaptorNew.ViewHolderLock> {

	private Context _context;
	private List<String> _listDataHeader; // header titles
	/**
	 * Maps each header key to its items. Items are changed in place, so the caller that passed
	 * this map sees the same check states.
	 */
	private HashMap<String, List<NewAppData>> _listDataChild;
	/**
	 * For each header key, whether every item in that category is checked. onChildClickListner and
	 * setAllLock write it, and it is the caller's map, not a copy.
	 */
	private HashMap<String, Boolean> isAllLockMap;

	private AppListner appListner;
	private boolean is_anim;
	/**
	 * Index into _listDataHeader that selects the category this adapter shows. getChild,
	 * getItemCount and getLockedList all depend on it being a valid index.
	 */
	private int position_fragment;
	private ExpandableListView listView;

	public NewAppLockAdaptorNew(Context context, List<String> listDataHeader,
			HashMap<String, List<NewAppData>> listChildData,
			HashMap<String, Boolean> isAllLockMap, int position,
			AppLockActivityFragment appLockActivityFragment) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this.appLockActivityFragment = appLockActivityFragment;
		this.isAllLockMap = isAllLockMap;
		this._listDataChild = listChildData;
		this.position_fragment = position;
		System.out.println("NewAppLockAdaptorNew.NewAppLockAdaptorNew check call mian again ");
	}

	/**
	 * Must be called before expandList, which dereferences this field.
	 */
	protected void listView(ExpandableListView list) {
		this.listView = list;
	}

	/**
	 * Assumes the list view has at least three groups: it collapses groups 0 and 1 and expands
	 * group 2.
	 */
	protected void expandList() {
		int count = _listDataHeader.size();

		listView.collapseGroup(0);
		listView.collapseGroup(1);
		listView.expandGroup(2);

	}

	/**
	 * Sets the second item of the third header group. A missing group, a short list or a
	 * non-NewAppData entry is caught and logged, leaving the state unchanged.
	 */
	protected void setUnistallState(boolean b) {
		try {
			NewAppData childObj = (NewAppData) getChild(2, 1);
			NewAppData civ = childObj;
			civ.setChecked(b);
			notifyDataSetChanged();
		} catch (Exception e) {
			Utility.printDevMode(e);
		}
	}

	/**
	 * The new map must still hold a list for the header at position_fragment, because getItemCount
	 * calls size() on it.
	 */
	public void setList(HashMap<String, List<NewAppData>> listChildData) {
		System.out.println("NewAppLockAdaptorNew.NewAppLockAdaptorNew check call mian again kkk ");
		this._listDataChild = listChildData;
		this.notifyDataSetChanged();
	}

	public void setAnim() {
		this.is_anim = true;
	}

	public void setListRefresh(boolean b) {
		System.out.println("NewAppLockAdaptorNew.NewAppLockAdaptorNew check call mian again kkk setListRefresh");
		is_anim = b;
		this.notifyDataSetChanged();
	}

	protected void setListner(AppListner listnerObj) {
		this.appListner = listnerObj;

	}

	/**
	 * Only checked items contribute, each adding its own package name and any package list it
	 * carries; the set removes duplicates. If the category has no list, an empty set is returned.
	 */
	protected Set<String> getLockedList() {
		Set<String> lockList = new HashSet<String>();
		System.out.println("NewAppLockAdaptorNew.getLockedList check header main  sss"
				+ _listDataHeader.get(position_fragment)+"\t\t"+_listDataChild.size());
		String key = _listDataHeader.get(position_fragment);
		List<NewAppData> indvs = _listDataChild.get(key);

		if (indvs != null)
			for (NewAppData civ : indvs) {
				if (civ.isChecked()) {

					System.out.println("Hello NewAppLockExpandaleAdaptor.getLockedList() "
							+ civ.toString());
					if (civ.getPkg_name() != null)
						lockList.add(civ.getPkg_name());
					if (civ.getPkg_list() != null) {
						lockList.addAll(civ.getPkg_list());
					}
				}
			}

		return lockList;
	}

	protected void onChildClickListner(int groupPosition, int childPosition) {

		NewAppData civ = (NewAppData) getChild(groupPosition, childPosition);
		System.out.println("NewAppLockAdaptorNew.onClick check item click on inner"  + position_fragment
				+ "\t\t" + childPosition + "\t\t" + civ.isChecked() + "\t\t"
				+ _listDataHeader.get(groupPosition)+"\t\t"+civ.getType());

		String key = _listDataHeader.get(groupPosition);

		// A checked item is being unlocked: the category can no longer be all-locked, and an
		// advanced_forced item stays checked. The listener gets true here, which is the item's
		// state before the tap.
		if (civ.isChecked()) {
			isAllLockMap.put(key, false);
			if (!civ.getType().equals("advanced_forced"))
				civ.setChecked(false);

			if (key.equals("advanced")) {
				appListner.onAdvancedClick(civ.getId(), true);
			} else if (key.equals("Switch Lock")) {
				appListner.onSwitchClick(civ.getId(), true);
			}
		} else {
			if (key.equals("advanced")) {
				appListner.onAdvancedClick(civ.getId(), false);
			} else if (key.equals("Switch Lock")) {
				appListner.onSwitchClick(civ.getId(), false);
			}
			if (!civ.getType().equals("advanced_unistall"))
				civ.setChecked(true);

			// The all-locked flag is recomputed over the whole category. For example, with three
			// items where one is advanced_unistall, hasAll stays false even after the other two
			// are checked.
			List<NewAppData> lstIndv = _listDataChild.get(key);
			boolean hasAll = true;

			for (NewAppData civ_1 : lstIndv)
				if (!civ_1.isChecked())
					hasAll = false;
			isAllLockMap.put(key, hasAll);

		}

	}
	
	/**
	 * groupPosition indexes the header list. A header with no child list throws
	 * NullPointerException, and a childPosition outside the list throws IndexOutOfBoundsException.
	 */
	public Object getChild(int groupPosition, int childPosititon) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	private AppLockActivityFragment appLockActivityFragment;

	@Override
	public NewAppLockAdaptorNew.ViewHolderLock onCreateViewHolder(
			ViewGroup viewGroup, int position) {

		LayoutInflater mInflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout_ attributes on the root of the item layout are not
		// applied.
		View convertView = mInflater.inflate(R.layout.applock_list_item, null);
		NewAppLockAdaptorNew.ViewHolderLock vhd = new NewAppLockAdaptorNew.ViewHolderLock(
				convertView);
		return vhd;
	}

	class ViewHolderLock extends RecyclerView.ViewHolder {

		ImageView app_icon;
		TextView app_name, app_desc, applock_desc2;
		LinearLayout app_layout, contact_layout;
		CheckBox applock_chk;
		RelativeLayout applock_item_layout;

		public ViewHolderLock(View convertView) {
			super(convertView);
			app_icon = (ImageView) convertView.findViewById(R.id.applock_icon);
			app_name = (TextView) convertView.findViewById(R.id.applock_name);
			app_desc = (TextView) convertView.findViewById(R.id.applock_desc);
			applock_desc2 = (TextView) convertView
					.findViewById(R.id.applock_desc2);
			app_layout = (LinearLayout) convertView
					.findViewById(R.id.applock_applayout);
			contact_layout = (LinearLayout) convertView
					.findViewById(R.id.applock_contactlayout);
			applock_chk = (CheckBox) convertView
					.findViewById(R.id.applock_chk);
			applock_item_layout = (RelativeLayout) convertView
					.findViewById(R.id.applock_item_layout);

			convertView.setTag(convertView);

		}
	}

	/**
	 * position is the child index within the shown category. Holders are recycled, so every view
	 * field set further down is first reset here.
	 */
	@Override
	public void onBindViewHolder(final ViewHolderLock viewHolder,
			final int position) {
		final Animation myFadeInAnimation = AnimationUtils.loadAnimation(
				_context, R.anim.lock_buttonanima);

		final NewAppData civ = (NewAppData) getChild(position_fragment,
				position);
		System.out.println("NewAppLockAdaptorNew.onBindViewHolder check it call mian new "+DataHandler.getAllLock(_context)+position+"\t\t"+civ.isChecked());
		System.out.println("AppLockActivityFragment.run check setting lock main check sssss"
				+ DataHandler.getAllLock(_context)
				+ "\t\t"
				+ civ.isChecked()
				+ "\t\t"
				+ civ.getName());
		viewHolder.app_icon.setBackgroundDrawable(null);
		viewHolder.app_icon.setImageBitmap(null);
		viewHolder.app_name.setText(null);
		viewHolder.app_desc.setText(null);

		viewHolder.app_desc.setVisibility(View.GONE);
		viewHolder.app_layout.setVisibility(View.VISIBLE);
		viewHolder.contact_layout.setVisibility(View.GONE);

		// Re-sync the checkbox with the item state once the click animation ends
		myFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (civ.isChecked())
					viewHolder.applock_chk.setChecked(true);
				else
					viewHolder.applock_chk.setChecked(false);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		System.out.println("NewAppLockAdaptorNew.onBindViewHolder chek is_anim"
				+ is_anim);
		// Syncs the checkbox with the model at bind time, before any animation.
		if (civ.isChecked()) {
			
			viewHolder.applock_chk.setChecked(true);
		} else {
			viewHolder.applock_chk.setChecked(false);
		}

		// The advanced types use a bundled drawable resource id. advanced_contact swaps the app
		// layout for the contact layout. Any other type loads its icon by package name through
		// IconLoader.
		if (civ.getType().equals("advanced")
				|| civ.getType().equals("advanced_unistall")
				|| civ.getType().equals("advanced_forced")) {

			viewHolder.app_icon.setBackgroundDrawable(_context.getResources()
					.getDrawable(civ.getDrawable()));
		} else if (civ.getType().equals("advanced_contact")) {
			viewHolder.app_layout.setVisibility(View.GONE);
			viewHolder.contact_layout.setVisibility(View.VISIBLE);
		} else {
			IconLoader.getIconLoader().displayImage(
					civ.getPkg_name(),
					null,
					viewHolder.app_icon);
		}

		// The description appears only when Utility.isValid accepts it. Text containing "Advanced"
		// gets the normal text colour, and anything else gets the red-named colour.
		if (Utility.isValid(civ.getPkg_nameDesc())) {

			if (civ.getPkg_nameDesc().contains("Advanced"))
				viewHolder.app_desc.setTextColor(_context.getResources()
						.getColor(R.color.text_color_));
			else
				viewHolder.app_desc.setTextColor(_context.getResources()
						.getColor(R.color.color_d63030));
			viewHolder.app_desc.setText(civ.getPkg_nameDesc());
			viewHolder.app_desc.setVisibility(View.VISIBLE);
		}

		viewHolder.app_name.setText(civ.getName());

		// The model is updated before the animation starts. No notifyDataSetChanged happens here,
		// so only this row's checkbox is refreshed, when the animation ends.
		viewHolder.applock_item_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				System.out.println("NewAppLockAdaptorNew.onClick check item click on " 
						+ position_fragment+"\t\t"+position);
				onChildClickListner(position_fragment, position);
				is_anim = false;
				viewHolder.applock_chk.startAnimation(myFadeInAnimation);
				
			}
		});

	}

	@Override
	public int getItemCount() {
		System.out.println("NewAppLockAdaptorNew.onBindViewHolder check it call mian getItemCount "+_listDataChild.size()
				+"\t\t"+ _listDataHeader+"\t\t"+position_fragment +"\t\t"+_listDataHeader.get(position_fragment));
		// Throws if the shown category has no list in _listDataChild.
		return _listDataChild.get(_listDataHeader.get(position_fragment)).size();
	}
	
	/**
	 * Sets the category's all-locked flag to b. For "advanced" it also tells the listener item 7
	 * with the opposite of b. For example, items [normal, advanced_forced, advanced_unistall]
	 * become [true, true, unchanged] when b is true and [false, true, false] when b is false.
	 */
	public void setAllLock(View v, boolean b, String key,int pos) {
		System.out.println("Hello NewAppLockExpandaleAdaptor.setAllLock()   "
				+ key + "\t\t" + position_fragment);
		List<NewAppData> lstIndv = _listDataChild.get(key);

		if (b) {
			isAllLockMap.put(key, true);
		} else {
			isAllLockMap.put(key, false);
		}
		if (key.equals("advanced")) {
			if (isAllLockMap.get(key))
				appListner.onAdvancedClick(7, false);
			else
				appListner.onAdvancedClick(7, true);
		}

		lstIndv = _listDataChild.get(key);
		for (NewAppData civ : lstIndv) {
			if (b) {
				if (!civ.getType().equals("advanced_unistall"))
					civ.setChecked(true);
			} else {
				if (civ.getType().equals("advanced_forced"))
					civ.setChecked(true);
				else
					civ.setChecked(false);
			}
			System.out.println("NewAppLockAdaptorNew.setAllLock check value main ssssssssssss"+civ.getName()+"\t\t"+civ.isChecked());
		}

		notifyDataSetChanged();
	}

	/**
	 * Only one category is filtered, chosen by position: 1 for "system", 2 for "downloaded" and 0
	 * for "advanced"; other keys are left out of the result. A null map gives null, and constraint
	 * must be non-null.
	 */
	protected HashMap<String, List<NewAppData>> getFilterResult(
			HashMap<String, List<NewAppData>> _listDataChild,
			CharSequence constraint, int position) {
		HashMap<String, List<NewAppData>> current_listDataChild;
		if (_listDataChild == null)
			current_listDataChild = null;
		else {
			System.out
					.println("AppLockActivity.onQueryTextChange check text newText = ");
			current_listDataChild = new HashMap<String, List<NewAppData>>();
			List<NewAppData> tempSystem = null;
			List<NewAppData> tempDownload = null;
			List<NewAppData> tempAdvanced = null;
			List<NewAppData> current_system = null, current_downloaded = null, current_advanced = null;
			tempSystem = _listDataChild.get("system");
			tempDownload = _listDataChild.get("downloaded");
			tempAdvanced = _listDataChild.get("advanced");
			String text = constraint.toString();

			// Matching is a case-insensitive prefix test on trimmed text. For example, " Ca"
			// becomes "ca", which keeps "Camera" but drops "My Camera". An empty query keeps every
			// item.
			text = text.trim().toLowerCase();
			System.out.println("Hello NewAppLockExpandaleAdaptor.getFilterResult() "
					+ text);
			if (tempSystem != null && position == 1) {
				System.out.println("NewAppLockAdaptorNew.getFilterResult check search system");
				current_system = new ArrayList<NewAppData>();
				for (NewAppData system : tempSystem) {
					// non-breaking space
					char nbsp = 160;
					// Character 160 is the non-breaking space, which String.trim does not remove,
					// so it is turned into a plain space before trimming and matching.
					String str = system.getName().replace(nbsp, ' ');
					
					if (str.trim().toLowerCase().startsWith(text))
						current_system.add(system);
				}
				System.out
						.println("AppLockActivity.onQueryTextChange check text newText = ");
				current_listDataChild.put("system", current_system);
			}

			if (tempDownload != null && position == 2) {
				System.out.println("NewAppLockAdaptorNew.getFilterResult check search downloaded");
				current_downloaded = new ArrayList<NewAppData>();
				for (NewAppData downloaded : tempDownload) {
					char nbsp = 160;
					String str = downloaded.getName().replace(nbsp, ' ');
					
					if (str.trim().toLowerCase().startsWith(text))
						current_downloaded.add(downloaded);
				}
				current_listDataChild.put("downloaded", current_downloaded);
			}

			if (tempAdvanced != null && position == 0) {
				System.out.println("NewAppLockAdaptorNew.getFilterResult check search advanced");
				current_advanced = new ArrayList<NewAppData>();
				for (NewAppData advanced : tempAdvanced) {
					System.out.println("NewAppLockAdaptor.getFilterResult check value"+advanced.getName());
					// Advanced items whose name is null or the literal text "null" are always left
					// out of the result.
					if(advanced.getName()!=null && !advanced.getName().equalsIgnoreCase("null"))
					{
						System.out.println("NewAppLockAdaptor.getFilterResult check value inner"+advanced.getName());

						char nbsp = 160;
						String str = advanced.getName().replace(nbsp, ' ');
						
						if (str.trim().toLowerCase().startsWith(text))
							current_advanced.add(advanced);
					}
				}
				current_listDataChild.put("advanced", current_advanced);
			}

		}
		return current_listDataChild;
	}

	/**
	 * Each callback receives an item id and a boolean. From taps the boolean is the item's checked
	 * state before the change; from setAllLock it is the opposite of b.
	 */
	public interface AppListner {

		public void onAdvancedClick(int position_data, boolean b);

		public void onSwitchClick(int position_data, boolean b);

	}

}
