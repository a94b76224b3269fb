/*
 * Backs an ExpandableListView of app-lock rows, with one list of NewAppData for each header key.
 * The owner must supply isAllLockMap with a Boolean for every header, call listView() before any
 * expand or collapse, and call setListner before any click reaches onChildClickListner or
 * setAllLock. Child clicks and the group-wide setAllLock flip each row's checked state, keep the
 * per-group all-locked flag in step, and tell the AppListner about changes in the advanced and
 * "Switch Lock" groups. getLockedList collects the chosen packages. getFilterResult builds a
 * prefix-filtered copy of the data, which can be installed with setList.
 */
package mig.applock.smart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mig.Utility.Utility;
import mig.app.gallery.R;

public class NewAppLockAdaptor extends BaseExpandableListAdapter {

	private Context _context;
	/**
	 * The order of this list fixes the group positions used by expandList and setUnistallState.
	 */
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<NewAppData>> _listDataChild;
	/**
	 * The all-locked flag per header. Every header needs an entry, because getGroupView unboxes
	 * it.
	 */
	private HashMap<String  , Boolean> isAllLockMap;
	private AppListner appListner;
	private ExpandableListView listView;

	public NewAppLockAdaptor(Context context, List<String> listDataHeader,
			HashMap<String, List<NewAppData>> listChildData, HashMap<String  , Boolean> isAllLockMap) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		this.isAllLockMap=isAllLockMap;
	}
	protected void listView(ExpandableListView listView) {
		this.listView=listView;
	}
    /**
     * Uses fixed positions, so at least three groups are needed. It collapses the first two and
     * expands the third.
     */
    protected void expandList() {
		int groupcount=_listDataHeader.size();
		listView.collapseGroup(0);
		listView.collapseGroup(1);
		listView.expandGroup(2);
	}
	/**
	 * Targets the second child of the third group. Any failure, such as too few rows, is only
	 * logged through Utility.printDevMode.
	 */
	protected void setUnistallState(boolean flag) {
		try {
			NewAppData appData=(NewAppData) getChild(2,1);
			appData.setChecked(flag);
			notifyDataSetChanged();
		} catch (Exception e) {
			Utility.printDevMode(e);
		}
	}
	protected void setList(HashMap<String, List<NewAppData>> listChildData) {
		this._listDataChild=listChildData;
		notifyDataSetChanged();
	}
	protected void setListner(AppListner appListner) {
		this.appListner=appListner;
	}
	/**
	 * Walks every header and adds pkg_name and pkg_list from each checked row. Every header must
	 * have a list in _listDataChild. Because the result is a Set, a package shared by two rows
	 * appears once.
	 */
	protected Set<String> getLockedList() {
		Set<String> list=new HashSet<String>();
		int size= _listDataHeader.size();
		for (int i = 0; i < size; i++) {
			String header = _listDataHeader.get(i);
			List<NewAppData> appDatas = _listDataChild.get(header);
			for (NewAppData newAppData : appDatas) {
				if (newAppData.isChecked()) {
					System.out.println("Hello NewAppLockExpandaleAdaptor.getLockedList() "+newAppData.toString());
					if(newAppData.getPkg_name() != null)
					list.add(newAppData.getPkg_name());
					Set<String> pkg_list = newAppData.getPkg_list();
					if (pkg_list != null) {
						list.addAll(newAppData.getPkg_list());
					}
				}
			}
		}
		return list;
	}

	/**
	 * The boolean sent to the listener is true when a row goes from checked to unchecked, and
	 * false when it goes the other way.
	 */
	protected void onChildClickListner(int groupPosition , int childPosition)
	{
		NewAppData appData = (NewAppData) getChild(groupPosition, childPosition);
		String header = (String) getGroup(groupPosition);
		
		// An advanced_forced row stays checked on a click, but the group still loses its
		// all-locked flag.
		if (appData.isChecked()) 
		{			
			isAllLockMap.put(header, false);

			if (!appData.getType().equals(NewAppData.advanced_forced)) {
				appData.setChecked(false);
			}
			if (header.equals(NewAppData.advanced)) {
				
				appListner.onAdvancedClick(appData.getId(), true);
			}
			else if (header.equals("Switch Lock"))
			{
		
				appListner.onSwitchClick(appData.getId(), true);
			}
	
		} else {
			if (header.equals(NewAppData.advanced)) {
				
				appListner.onAdvancedClick(appData.getId(), false);
			}
			else if (header.equals("Switch Lock"))
			{
		
				appListner.onSwitchClick(appData.getId(), false);
			}
			
			// An advanced_unistall row is never checked by a click. That keeps its group's flag
			// false. For example, in a group of three where two are checked, a click on the third
			// sets the flag true, unless that third row is advanced_unistall.
			if (!appData.getType().equals(NewAppData.advanced_unistall)) {
				appData.setChecked(true);
			}
			// Recomputes the all-locked flag from every row in the group after the change.
			List<NewAppData> list = _listDataChild.get(header);
			boolean flag=true;
			for (NewAppData newAppData : list)
			{
				if (newAppData.isChecked()==false) {
					flag=false;
			}
	
		}
			isAllLockMap.put(header, flag);
		}
		
		notifyDataSetChanged();
	}
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// getType() must be non-null for every row, because it is compared below.
		final NewAppData appData = (NewAppData) getChild(groupPosition, childPosition);
		ViewHolder viewHolder;
		if (convertView == null) 
		{
			viewHolder = new ViewHolder();
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.applock_list_item, null);

			viewHolder.app_icon=(ImageView) convertView.findViewById(R.id.applock_icon);
			viewHolder.app_name=(TextView) convertView.findViewById(R.id.applock_name);
			viewHolder.app_desc=(TextView) convertView.findViewById(R.id.applock_desc);
			viewHolder.app_layout=(LinearLayout) convertView.findViewById(R.id.applock_applayout);
			viewHolder.contact_layout=(LinearLayout) convertView.findViewById(R.id.applock_contactlayout);
			viewHolder.applock_chk=(CheckBox) convertView.findViewById(R.id.applock_chk);
			convertView.setTag(viewHolder);

		} else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// A recycled view keeps the previous row's icon, text and visibility, so every field is
		// reset before the new row is bound.
		viewHolder.app_icon.setBackgroundDrawable(null);
		viewHolder.app_icon.setImageBitmap(null);
		viewHolder.app_name.setText(null);
		viewHolder.app_desc.setText(null);
		viewHolder.app_desc.setVisibility(View.GONE);
		viewHolder.app_layout.setVisibility(View.VISIBLE);
		viewHolder.contact_layout.setVisibility(View.GONE);
		
		
		if (appData.isChecked()) {
			viewHolder.applock_chk.setChecked(true);
		}else {
			viewHolder.applock_chk.setChecked(false);
		}
			// Built-in security rows show a fixed description and use their drawable resource
			// instead of a package icon.
			if (appData.getType().equals(NewAppData.advanced) || appData.getType().equals(NewAppData.advanced_unistall) ||
					appData.getType().equals(NewAppData.advanced_forced) || appData.getType().equals(NewAppData.switch_lock)) {
				viewHolder.app_desc.setText("Advance Security");
				viewHolder.app_desc.setVisibility(View.VISIBLE);
				viewHolder.app_icon.setBackgroundDrawable(_context.getResources().getDrawable(appData.getDrawable()));
			}
			else if (appData.getType().equals(NewAppData.advanced_contact)) {
				viewHolder.app_layout.setVisibility(View.GONE);
				viewHolder.contact_layout.setVisibility(View.VISIBLE);
			}
			else{
				// Package rows are loaded through IconLoader by package name. It shows a
				// placeholder and fills in the icon later.
				IconLoader.getIconLoader().displayImage(appData.getPkg_name(),null, viewHolder.app_icon);
			}
		viewHolder.app_name.setText(appData.getName());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) 
	{
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.applock_list_group, null);	
		}
		View applock_group_layout = convertView.findViewById(R.id.applock_group_layout);
		// The click listener is set on every bind, so it captures the current isExpanded and
		// toggles from that state.
		applock_group_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if (isExpanded) {
					listView.collapseGroup(groupPosition);
				} else {
					listView.expandGroup(groupPosition);
				}
			}
		});

		System.out.println("NewAppLockAdaptor.getGroupView check value call "+isAllLockMap);
		// The stored value is written back unchanged. An absent header makes the unboxing throw.
		if (isAllLockMap.get(headerTitle) == true) {
			isAllLockMap.put(headerTitle, true);
		}
		else {
			isAllLockMap.put(headerTitle, false);
		}
		CheckBox applock_group_icon=(CheckBox) convertView.findViewById(R.id.applock_group_icon);
		// This checkbox shows whether the group is expanded, not whether it is locked.
		if (isExpanded) {
			applock_group_icon.setChecked(true);
		} else {
			applock_group_icon.setChecked(false);
		}
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.applock_group_name);

		// Only these four keys get a label. Any other header keeps whatever text the recycled view
		// held.
		if (headerTitle.equals("system")) {
			lblListHeader.setText(_context.getResources().getString(R.string.system_apps));
		} else if (headerTitle.equals("downloaded")) {
			lblListHeader.setText(_context.getResources().getString(R.string.download_apps));
		} 
		else if(headerTitle.equals(NewAppData.advanced)){
			lblListHeader.setText(_context.getResources().getString(R.string.advance));
		}
		else if(headerTitle.equals("Switch Lock")){
			lblListHeader.setText(_context.getResources().getString(R.string.switch_lock));
		}
		
		return convertView;
	}

	/**
	 * With flag true, it expands the group and checks every row except advanced_unistall. With
	 * flag false, it unchecks every row except advanced_forced, which is set checked.
	 */
	public void setAllLock(View v,boolean flag , String headerTitle  , int groupPos) 
	{
		System.out.println("Hello NewAppLockExpandaleAdaptor.setAllLock()");
		if(flag)
		listView.expandGroup(groupPos);
		List<NewAppData> appDatas=_listDataChild.get(headerTitle);
		if (flag) {
			isAllLockMap.put(headerTitle, true);
		}
		else{
			isAllLockMap.put(headerTitle, false);
		}
		if (headerTitle.equals(NewAppData.advanced))
		{
			// The listener gets the fixed id 7, and the boolean is the inverse of flag, matching
			// onChildClickListner's convention that true means unchecking.
			if(isAllLockMap.get(NewAppData.advanced)==true)
			{				
				appListner.onAdvancedClick(7, false);
			}else{		
					appListner.onAdvancedClick(7, true);			
			}
		
		}
		if (headerTitle.equals("Switch Lock"))
		{
			if(isAllLockMap.get("Switch Lock")==true)
			{				
				appListner.onSwitchClick(7, false);
			}else{		
					appListner.onSwitchClick(7, true);			
			}
		
		}
		for (NewAppData newAppData : appDatas) {
			if (flag) {
				if (!newAppData.getType().equals(NewAppData.advanced_unistall)) {
					newAppData.setChecked(true);
				}
					
			}else {
				if (newAppData.getType().equals(NewAppData.advanced_forced)) {
					newAppData.setChecked(true);
				}
				else{
					newAppData.setChecked(false);
				}
			}
			
		}
		notifyDataSetChanged();
		
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public interface AppListner {
		void onAdvancedClick(int id, boolean bool);
		void onSwitchClick(int id, boolean bool);
	}

	
	class ViewHolder {

		ImageView app_icon;
		TextView app_name;
		TextView app_desc;
		LinearLayout app_layout;
		LinearLayout contact_layout;
		CheckBox applock_chk;
	
	}

	/**
	 * Only the "system", "downloaded" and advanced keys are copied, so any other header, such as
	 * "Switch Lock", is absent from the result. constraint must be non-null, and a null map gives
	 * null.
	 */
	protected HashMap<String, List<NewAppData>> getFilterResult(	HashMap<String, List<NewAppData>> listChildData, CharSequence constraint) {
		HashMap<String, List<NewAppData>> current_listDataChild=null;
		if (listChildData== null) {
			current_listDataChild= null;
		}else {
			current_listDataChild= new HashMap<String, List<NewAppData>>();
			List<NewAppData> system = listChildData.get("system");
			List<NewAppData> downloaded = listChildData.get("downloaded");
			List<NewAppData>  advanced= listChildData.get(NewAppData.advanced);
			String filterText = constraint.toString();
			filterText=filterText.trim();
		    filterText  = filterText.toLowerCase();
			System.out.println("Hello NewAppLockExpandaleAdaptor.getFilterResult() "+filterText);
			if (system != null) {
				List<NewAppData> current_system=new ArrayList<NewAppData>();
				for (NewAppData val : system) {
					char c = '\u00A0';
					String appName = val.getName().replace(c, ' ').trim().toLowerCase();
					if (appName.startsWith(filterText)) {
						current_system.add(val);
					}
				}
				current_listDataChild.put("system",current_system);
			}
			if (downloaded != null) {
				List<NewAppData> current_downloaded=new ArrayList<NewAppData>();
				for (NewAppData val : downloaded) {
					char c = '\u00A0';
					String appName = val.getName().replace(c, ' ').trim().toLowerCase();
					if (appName.startsWith(filterText)) {
						current_downloaded.add(val);
					}
				}
				current_listDataChild.put("downloaded",current_downloaded);
			}
			if (advanced != null) {
				List<NewAppData> current_advanced=new ArrayList<NewAppData>();
				for (NewAppData val : advanced) {
					System.out.println("NewAppLockAdaptor.getFilterResult check value"+val.getName());
					
					// Advanced rows with no name, or with the literal name "null", are left out.
					if (val.getName() != null && !val.getName().equalsIgnoreCase("null"))
						{
						System.out.println("NewAppLockAdaptor.getFilterResult check value inner"+val.getName());
							char c = '\u00A0';
							String appName = val.getName().replace(c, ' ').trim().toLowerCase();
							if (appName.startsWith(filterText)) {
								current_advanced.add(val);
							}
						}
					}		
				
				current_listDataChild.put(NewAppData.advanced,current_advanced);
			}
			
		}
	
		return current_listDataChild;
	}
}
