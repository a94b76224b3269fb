/*
 * Adapter for a media grid whose MediaData rows draw either as folder tiles, filled by
 * FolderThumbnailLoder, or as item thumbnails, filled by ThumbNailLoder. viewType and
 * GalleryLoderActivity.isFolderClick pick the form, and mediaType picks labels and the video
 * badge. Before getView runs, callers supply the list, a selection array no shorter than it, and
 * both loaders. Selection lives in that caller-supplied boolean array and is counted by
 * getSelected. getFilterResult does a name-prefix lookup over a list passed in.
 */
package mig.gallerloder;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mig.app.gallery.R;

public class AdopterView extends BaseAdapter {

	Context context;
	
	
	private int[] array;

	/**
	 * Indexed by row position, so it must be at least as long as mData; a true entry shows the row
	 * checked.
	 */
	private boolean chkStatus[];
	boolean ischeckshow, isSpecialCheck;
	public static String activity="Gallery";
	private LayoutInflater mInflater;
	private List<MediaData> mData;
	boolean modetype;
	/**
	 * Screen width read once in the constructor; every tile is given a height of a third of it.
	 */
	private final int width;
	ThumbNailLoder thumbNailLoder;
	FolderThumbnailLoder folderThumbnailLoder;
	String viewType="",mediaType="";

	public AdopterView(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);

		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		width = display.getWidth();

	}

	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds a new or recycled row: resets check state and image, then fills either the folder tile
	 * or the item thumbnail. Any exception, such as a missing array or loader, is swallowed and
	 * the row is returned as far as it got.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			
			ViewHolder vHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.mediarow, null);
				vHolder = new ViewHolder();
				vHolder.imageView = (ImageView) convertView
						.findViewById(com.fenririx.Engine.R.id.imageView1);
				vHolder.chk = (CheckBox) convertView.findViewById(R.id.checkBox1);
				vHolder.fldview=(FrameLayout) convertView.findViewById(R.id.grid_folder_view_layout);
				vHolder.outer_framelayout=(FrameLayout) convertView.findViewById(R.id.outer_framelayout);
				vHolder.main_layout_select=(FrameLayout) convertView.findViewById(R.id.main_layout_select);
				vHolder.private_camera=(ImageView) convertView.findViewById(com.fenririx.Engine.R.id.imageView3);
				vHolder.folderName=(TextView) convertView.findViewById(R.id.folder_name);
				
				vHolder.fode_image=(ImageView) convertView.findViewById(R.id.img_folder_4_main);
				vHolder.folderSize=(TextView) convertView.findViewById(R.id.folder_count);
				vHolder.imageView_video=(FrameLayout) convertView.findViewById(R.id.imageView_video);
				vHolder.tick=(ImageView) convertView.findViewById(R.id.tick);
				
				
				convertView.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) convertView.getTag();
			}
			System.out.println("AdopterView.getView check value min position kkk"+position+"\t\t"+chkStatus[position]+"\t\t"+ischeckshow+"\t\t"+isSpecialCheck);
			vHolder.chk.setEnabled(false);
			vHolder.main_layout_select.setVisibility(View.GONE);
			
		
				if(chkStatus[position])
				{
					vHolder.chk.setChecked(true);	
					vHolder.main_layout_select.setVisibility(View.VISIBLE);
					
				}
				else
				{
					vHolder.chk.setChecked(false);
					vHolder.main_layout_select.setVisibility(View.GONE);
				}
			
				// In selection modes the overlay and checkbox show on every row, checked or not.
				if(ischeckshow || isSpecialCheck)
				{
					vHolder.main_layout_select.setVisibility(View.VISIBLE);
					vHolder.chk.setVisibility(View.VISIBLE);
				}
		
			
			// Overwrites the layout id, so on a recycled row this checkbox must be reached through
			// the holder field, not findViewById(R.id.checkBox1).
			vHolder.chk.setId(position);
			vHolder.imageView.setImageBitmap(null);
			vHolder.imageView.setImageDrawable(null);
			vHolder.imageView.setImageResource(R.drawable.transp);
			vHolder.imageView_video.setVisibility(View.GONE);
			

				/*************************folder view********************************/
			if(viewType.equalsIgnoreCase("folderview") && !GalleryLoderActivity.isFolderClick)
			{
			
				ImageView image=(ImageView) vHolder.fldview.findViewById(R.id.img_folder_4_main);
				image.setImageBitmap(null);
				
				vHolder.private_camera.setVisibility(View.GONE);
				vHolder.imageView.setVisibility(View.GONE);
				// Tile height is width/3: on a 1080-pixel-wide screen each row is 360 pixels tall.
				vHolder.outer_framelayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,width/3));
				vHolder.fldview.setVisibility(View.VISIBLE);
					if(mediaType.equalsIgnoreCase("IMAGE"))
					{
						vHolder.folderSize.setText("("+mData.get(position).getBucket_count()+")");
						vHolder.folderName.setText(mData.get(position).getBucketName()+" photos");
					}else if(mediaType.equalsIgnoreCase("VIDEO"))
					{
						vHolder.folderSize.setText("("+mData.get(position).getBucket_count()+")");
						vHolder.folderName.setText(mData.get(position).getBucketName()+" videos");
					}
					
					System.out.println("AdopterView.getView check value call main db folder"+mData.get(position).getId()+"\t\t"+mData.get(position).getPath());
					// The folder view is tagged with the bucket id before being handed to the
					// loader, so the tag names the bucket this recycled view now shows.
					vHolder.fldview.setTag(mData.get(position).getBucketId());
					folderThumbnailLoder.displayView(mData.get(position).getBucketId(),context, vHolder.fldview);
			}
			else
			{
				vHolder.fldview.setVisibility(View.GONE);
				vHolder.imageView.setVisibility(View.VISIBLE);
				vHolder.outer_framelayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,width/3));
					vHolder.imageView.setTag(mData.get(position).getId());
					System.out.println("AdopterView.getView check value call main db "+mData.get(position).getId()+"\t\t"+mData.get(position).getPath());
					thumbNailLoder.DisplayImageAAA(mData.get(position).getId(),mData.get(position).getPath(),context,vHolder.imageView,mediaType);
					
					vHolder.folderSize.setVisibility(View.GONE);
					vHolder.folderName.setText(mData.get(position).getName());
			
					if(mData.get(position).getCamera())
					vHolder.private_camera.setVisibility(View.VISIBLE);
					else
					vHolder.private_camera.setVisibility(View.GONE);
			}
					
			// Runs after both branches, so with mediaType VIDEO every row, folder or item, gets
			// the video badge.
			if(mediaType.equalsIgnoreCase("VIDEO"))
			vHolder.imageView_video.setVisibility(View.VISIBLE);
			


		} catch (Exception e) {
		}
		return convertView;
	}
	/**
	 * Counts true entries in chkStatus; with no array set it returns 0.
	 */
	public int getSelected() {
		int value = 0;
		if (chkStatus != null) {
			for (int i = 0; i < chkStatus.length; i++) {
				if (chkStatus[i]) {
					value++;
				}
			}
		}

	return value;
	
	}

	public class ViewHolder {
		ImageView imageView;
		CheckBox chk;
		FrameLayout fldview,outer_framelayout,main_layout_select;
		ImageView private_camera;
		TextView folderName, folderSize;
		ImageView fode_image,tick;
		FrameLayout imageView_video;
	}

	/**
	 * The list is kept by reference and null throws here; as with any BaseAdapter, the grid only
	 * redraws once notifyDataSetChanged is called.
	 */
	public void setListItem(List<MediaData> items) {
		mData = items;
		array = new int[mData.size()];
		System.out.println("AdopterView.setListItem check list size in adapter "+items.size());
		for (int i = 0; i < array.length; i++) {
			array[i] = i;
		}
	}

	
	public List<MediaData> getListItem() {
		return mData;
	}
	
	/**
	 * Keeps the caller's array itself, so changes on either side are shared. If
	 * setSpecialCheck(true) came first, every entry is overwritten with true; calling it
	 * afterwards fills nothing.
	 */
	public void setCheckStatus(boolean chk[])
	{
		chkStatus = chk;
		if(isSpecialCheck)
		{
			for(int i=0;i<chk.length;i++)
			{
				chkStatus[i]=true;
			}
		}
	}
	public void setThumbnail(ThumbNailLoder thumbnail)
	{
		thumbNailLoder=thumbnail;
	}
	public ThumbNailLoder getThumbnail() {
		return thumbNailLoder;
	}
	public void setFolderThumnail(FolderThumbnailLoder thumbnail)
	{
		folderThumbnailLoder=thumbnail;
	}
	public void setViewType(String viewtype)
	{
		viewType=viewtype;
	}
	public void setMediaType(String mediaType)
	{
		this.mediaType=mediaType;
	}
	public void setModeType(boolean mode)
	{
		modetype = mode;
	}
	
	/**
	 * Whatever the argument, this clears ischeckshow.
	 */
	public void setLongClick(boolean click)
	{
		ischeckshow=false;
	}
	public void setSpecialCheck(boolean click)
	{
		isSpecialCheck = click; 
	}
	/**
	 * Returns consecutive entries, from the index getIndex finds, whose first constraint.length()
	 * characters equal the constraint ignoring case, stopping at the first mismatch. For cat, dog,
	 * door, egg and constraint do: start is 1, dog and door match, egg stops it. A shorter name is
	 * compared whole, so d never matches do.
	 */
	public  List<MediaData> getFilterResult(List<MediaData> mlList, CharSequence constraint) {

		int firstindex = getIndex(mlList, constraint.toString());

		List<MediaData> value = new ArrayList<MediaData>();
		for (int i = firstindex; i < mlList.size(); i++) {
			String val = "";
			if (mlList.get(i).getName().length() > constraint.length()) {
				val = mlList.get(i).getName().substring(0, constraint.length());
			}
			else 
			{
				val = mlList.get(i).getName();
			}
			if (val.equalsIgnoreCase(constraint.toString())) {
				value.add(mlList.get(i));
			} else {
				break;
			}

		}
		return value;
	}

	/**
	 * Case-sensitive startsWith search for the first match; with no match it returns 0, the same
	 * as a match at the head, and getFilterResult then checks row 0 itself.
	 */
	private int getIndex(List<MediaData> mlList, String constraint) {

		int index = 0;
		for (int i = 0; i < mlList.size(); i++) {
			if (mlList.get(i).getName().startsWith(constraint)) {
				index = i;
				break;
			}
		}
		return index;
	}
}
