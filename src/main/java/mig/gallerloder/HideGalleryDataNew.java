/*
 * Shows the hidden images or videos of one tab in a grid and runs unhide, delete and
 * normal-to-encrypted moves on the items the user selects. It works in two modes: a normal hidden
 * mode, where files are stored under a .mig name, and an encrypted mode. A load runs loadDataList
 * on a worker thread from launchRingDialog. That call reads the DB rows of the current type and
 * mode, drops rows whose file is neither in the scanned map nor on disk, sorts the rest by date
 * and appends extra files found by the directory scan; refereshData then binds the result to the
 * grid on the UI thread. chkStatus is indexed like mDataList, and an index below hiddenData.size()
 * marks an item that came from a DB row, while higher indexes are scanned extras. Unhide, delete
 * and shift run as AsyncTasks over the checked indexes, then clear the lists through cleanup and
 * show a result dialog whose Ok or cancel starts the next load.
 */
package mig.gallerloder;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mig.AppConstantsNew;
import mig.Utility.CustomView;
import mig.Utility.Utility;
import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.HighTechHelp;
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.NewGalleryLoaderActivity;
import mig.datahandler.DBHandler2;
import mig.guestzone.GuestDisableDialog;
import mig.myprogress.Row;
import mig.recovery.Recovery;
import mig.scanner.ScanCompleteBroadcast;
import mig.scanner.ScanDirectory2;
import mig.scanner.Utills;

public class HideGalleryDataNew extends Fragment implements
		ScanCompleteBroadcast.DataScannerListener

{

	private static final String SECTION_TYPE = "Hide";
	private static boolean ISCHECKALLFILE = true;

	/**
	 * Static, so every instance of the fragment shares it. Holds the name of each DB-backed file
	 * already turned into a list entry: the base name plus .mig in normal mode, the plain name
	 * otherwise. getHideGalleryData2 drops rows whose name is already here, loadScannedData2 hands
	 * the list to the directory scan, and cleanup empties it.
	 */
	public static ArrayList<String> FILE_NAME_LIST2 = new ArrayList<String>();

	/**
	 * Marker read by launchRingDialog. The result prompts set it to "Updating your Gallery!" so
	 * the next load dialog uses the MEDIA_DIALOG2 style; launchRingDialog and onDestroy put it
	 * back to "NA". A method with the same name shows the prompt dialog.
	 */
	private static String setMediaDialog = "NA";

	/**
	 * True while the grid is in selection mode; a plain tap then toggles an item instead of
	 * opening it.
	 */
	private boolean islongclick;

	private LinearLayout normal_to_insane;

	private Button hide_unhide_text;

	/**
	 * Media type of the page: "IMAGE", "VIDEO" or "AUDIO", compared case-insensitively throughout.
	 */
	public String MEDIA_DATA = "IMAGE";

	private Button image_button;

	private ImageButton media_button;

	private LinearLayout audio_layout;

	private Button audio_button;

	private Button video_button;

	/**
	 * True for the normal hidden mode, where files sit under the NORMAL_* paths with a .mig name
	 * and DB rows are fetched as "normal". False for the encrypted mode, which uses the ENCRYPT_*
	 * paths and "encryption" rows.
	 */
	public boolean NORMAL_HIDE_DATA = true;

	private CheckBox audio_select_all;

	private TextView select_all_text;

	private TextView audio_text;

	private TextView video_text;

	private ImageView no_data_add_button;

	private View view;

	private DBHandler2 dbh;
	private GridView mgGridView;
	private CustomView ringProgressDialog;

	private ThumbNailLoder thumbNailLoder;
	private List<MediaData> mDataList;
	private AdopterView mAdopterView;
	private TextView count_text, count_text_gallery;
	private Button do_mediaScanning;
	private LinearLayout No_data;
	TextView text;
	private Button change_storage_location;
	private LinearLayout file_folder_layout;
	private String TabType;
	View base_galary_tab;
	/**
	 * One flag per entry of mDataList, at the same index. refereshData and onKeyDown rebuild it
	 * with every flag false, and the unhide, delete and shift loops read it to find the chosen
	 * items.
	 */
	boolean[] chkStatus;
	GuestDisableDialog dialog;

	private TextView image_text;
	private String THUMB_TYPE = "Image";
	private String action = "unhide1";

	private ProgressDialog myprogress = null;

	DesEncrypter encrypter;

	DataHandler dataHandler;
	private TextView text_selectall;

	protected RelativeLayout footerView;
	/**
	 * DB rows kept by the last load. Its size is the boundary the item operations test: mDataList
	 * entries below it came from rows, and entries at or above it were appended from the directory
	 * scan.
	 */
	List<Row> hiddenData = new ArrayList<Row>();
	CustomView progress1=null;
	/**
	 * Rows per page for the special select-all dialog; see setPage and getSelectedCount.
	 */
	int pagesize=50;

	private int positionTab;
	/**
	 * Number of checked items shown in the counter, kept in step with chkStatus by the click
	 * handlers.
	 */
	int selected1=0;
	/**
	 * Set while LoadNextPage runs, so load() does not report the bottom of the grid a second time.
	 */
	boolean loading=false;
	/**
	 * True once the special select-all dialog has opened. refereshData then keeps selection mode
	 * and counts the chosen page, and a back press leaves the mode with a full reload.
	 */
	private boolean selectallprompt;
	/**
	 * Starts true. It decides the paged fetch in fetchFilesFromDB, whether loadDataList appends
	 * the band marker to FILE_NAME_LIST2, and whether removeBandFromList trims it.
	 */
	private boolean SWIPE_DOWN=true;
	
	private boolean IS_SWIPE_DOWN_CLICKED = false;

	/**
	 * Items built from the directory scan in loadScannedData2; they are appended to gallerydata
	 * and then cleared by refreshLists within the same load.
	 */
	ArrayList<MediaData> mediaFolder3 = new ArrayList<MediaData>();
	/**
	 * Map from file name to path for scanned hidden files, filled by loadScannedData. It keeps
	 * rows whose files are found there, and it gives the fallback source path when unhiding.
	 */
	Map<String, String> FILE_NAME_LIST3 = new HashMap<String, String>();
	/**
	 * Names handled by the last unhide or delete run, passed to Utills.updateScannedList in the
	 * task's onPostExecute.
	 */
	ArrayList<String> FILE_NAME_LIST4 = new ArrayList<String>();
	Map<String, String> str = new HashMap<String, String>();

	/**
	 * Working list filled by getHideGalleryData and returned from it; loadDataList holds the same
	 * object in mDataList2.
	 */
	List<MediaData> gallerydata = new ArrayList<MediaData>();
	/**
	 * Paths of the temporary decrypted or copied files made for viewing. play and playNormalMode
	 * use it as a cache, and deleteTempData removes the files.
	 */
	ArrayList<String> tempFiles=new ArrayList<String>();
	Intent playIntent = null;
	private List<MediaData> mDataList2;
	/**
	 * filecount, newname and exit are the state checkFileExits keeps across its recursion: the
	 * next "(n)" number, the name picked so far, and whether a collision happened. Callers set
	 * exit back to false.
	 */
	int filecount=0;
	String newname="";
	boolean exit=false;
	int i = 0;
	int selected = 0;
	/**
	 * Number of selected items, captured when a task starts. It is used as the progress maximum
	 * and in the result prompt, then reset to 0.
	 */
	int MAX = 0;
	
	/**
	 * Reads the tab arguments, marks the app as running, resets the scan start index, builds the
	 * grid and starts the first load through callButton.
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.gallery_dataads, null);
		// NORMAL_HIDE_DATA and MEDIA_DATA read here are overwritten in onCreateLoading, from the
		// activity's field and from its intent extra "mediaType".
		positionTab = getArguments().getInt("pos");
		NORMAL_HIDE_DATA = getArguments().getBoolean("hiddendata");
		MEDIA_DATA = getArguments().getString("media_type");

		// Must be found before onCreateLoading, because init sets its click listener.
		media_button = (ImageButton) view.findViewById(R.id.media_button);
		Lockservice lock=new Lockservice();
		lock.setAppIsRunning(true);
		AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
		ISCHECKALLFILE = true;
		Utills.INIT_START_INDEX(0);

		dataHandler = new DataHandler(getActivity());
		onCreateLoading(view);
		// Makes the page shown the listener whose ScanStatus reloads the list.
		if (getUserVisibleHint())
			new ScanCompleteBroadcast().setContext(this);

		text_selectall=(TextView)view.findViewById(R.id.text_selectall);
		text_selectall.setOnClickListener(selectAll);

		System.out.println("HideGalleryDataNew.onCreateView check value call main hidden sss "+NORMAL_HIDE_DATA+"\t\t"+MEDIA_DATA+"\t\t"+positionTab);

		
		// Posting delays the receiver registration until after onCreateView returns; any exception
		// there is swallowed.
		Handler asynhandler = new Handler();
		asynhandler.post(new Runnable() {

			@Override
			public void run() {
				try {
					IntentFilter intentFilter = new IntentFilter(
							Intent.ACTION_MEDIA_MOUNTED);
					intentFilter
							.addAction("android.intent.action.MEDIA_SCANNER_STARTED");
					intentFilter
							.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
					intentFilter.addDataScheme("file");
					// Register for the media mount and scanner broadcasts.
					getActivity().registerReceiver(mReceiver, intentFilter);
				} catch (Exception e) {

				}

			}
		});

		callButton();
		return view;
	}
	/**
	 * Hides the empty view and the select-all chip and resets the chip's label. It then loads
	 * photos for tab 0 or videos for any other tab position; both paths clear the lists and run
	 * launchRingDialog("load").
	 */
	public void callButton()
	{
		try{
			if(No_data!=null)
				No_data.setVisibility(View.GONE);

			text_selectall.setVisibility(View.GONE);
			text_selectall.setText("Select all");

			if(positionTab==0)
			{
				show_Photos(null);
			}else{
				show_Videos(null);
			}
		}catch(Exception e){
			Utility.printDevMode(e);
		}
	}
	public void onClickMenu(View v) {

	}

	/**
	 * Opens the recovery screen, closes the popup menu if it is open and logs the click.
	 */
	public void onClickDatarecoveryLayout(View v) {
		Intent intent = new Intent(getActivity(), Recovery.class);
		startActivity(intent);

		if (menuoption != null) {
			menuoption.dismiss();
		}
		AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info",
				"Click", "Data Recovery");
	}

	private CustomView customMenu1, customMenu2;

	/**
	 * Reads mode and type, binds the views, creates the DB handle, decrypter, thumbnail loader and
	 * adapter, and installs the grid click handlers. Expects the activity to be a
	 * NewGalleryLoaderActivity that carries a "mediaType" string extra.
	 */
	private void onCreateLoading(View view) {
		System.out.println("HideGalleryDataNew.onCreateLoading check mode type main "+getActivity().getIntent().getExtras().getBoolean("Mode_Type"));
		System.out.println("HideGalleryDataNew.onCreateLoading check mode type main "+getActivity().getIntent().getExtras().getString("mediaType"));

		NORMAL_HIDE_DATA = ((NewGalleryLoaderActivity) getActivity()).NORMAL_HIDE_DATA;
		MEDIA_DATA = getActivity().getIntent().getExtras().getString("mediaType");
		// Picks the thumbnail kind from the type; for AUDIO, THUMB_TYPE keeps its previous value.
		if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
			THUMB_TYPE="Image";
		else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
			THUMB_TYPE="Video";
		init(view);
		

		dbh = new DBHandler2(getActivity());
		System.out.println("Hello inside internal");
		encrypter = new DesEncrypter();

		mgGridView = (GridView) view.findViewById(R.id.gridView1);

		// Created here, but bound to the grid only later in refereshData, once there is data.
		thumbNailLoder = new ThumbNailLoder(getActivity());
		mAdopterView = new AdopterView(getActivity());

     
		// In selection mode a tap toggles the item and updates chkStatus, selected1 and the
		// counter. Otherwise it opens the item: normal mode copies the .mig file, and encrypted
		// mode decrypts it first.
		mgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				System.out.println("HideGalleryDataNew.onItemClick click item grid main 1");
				loading=false;
			if (islongclick) {
					System.out.println("HideGalleryDataNew.onItemClick click item grid main 1 main");
						AdopterView.ViewHolder holder = (AdopterView.ViewHolder) view.getTag();
						
						if (!holder.chk.isChecked()) {
							selected1=selected1+1;
							
							holder.chk.setChecked(true);
							chkStatus[position] = true;
							holder.main_layout_select.setVisibility(View.VISIBLE);
						} else {
							selected1=selected1-1;
						
							holder.chk.setChecked(false);
							chkStatus[position] = false;
							Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
							holder.main_layout_select.setVisibility(View.GONE);
						}
						
						// The counter's denominator is hiddenData.size(), the number of DB-backed
						// rows, not the list size. With 3 rows and 2 scanned extras it reads 0/3,
						// and checking any 3 items already turns the select-all chip to its full
						// colour.
						if(selected1>=hiddenData.size())
							Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.colorlist_start));


						count_text_gallery.setText(selected1+ "/"+ hiddenData.size());
					}
					else {
					System.out.println("HideGalleryDataNew.onItemClick click item grid main 2");
					if(NORMAL_HIDE_DATA)
					{
						if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
							playNormalMode(position,AppConstent.NORMAL_IMAGE_FILE_PATH);
						else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
							playNormalMode(position,AppConstent.NORMAL_VIDEO_FILE_PATH);
					}
					else{
						System.out.println("HideGalleryDataNew.onItemClick click item grid main 3");
						if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
							play(position,AppConstent.ENCRYPT_IMAGE_PATH);
						else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
							play(position,AppConstent.ENCRYPT_VIDEO_PATH);
					}
				}
			}
		});

		// A long press toggles the pressed item the same way a tap does in selection mode, and
		// switches both the adapter and the activity's bar into selection mode.
		mgGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					System.out.println("HideGalleryDataNew.onItemLongClick call long click main ");
					AdopterView.ViewHolder holder = (AdopterView.ViewHolder) view.getTag();
					if (!holder.chk.isChecked()) {
						selected1=selected1+1;
					
						holder.chk.setChecked(true);
						chkStatus[position] = true;
						holder.main_layout_select.setVisibility(View.VISIBLE);
					} else {
						selected1=selected1-1;
						holder.chk.setChecked(false);
						chkStatus[position] = false;
						Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
						holder.main_layout_select.setVisibility(View.GONE);
					}
					
					// The adapter gets the long-click flag and is redrawn with it.
					islongclick = true;
					mAdopterView.setLongClick(true);
					mAdopterView.notifyDataSetChanged();
					System.out.println("HideGalleryDataNew.onItemLongClick call long click main eeee2");
					if (NORMAL_HIDE_DATA) {
						text_selectall.setVisibility(View.VISIBLE);
						System.out.println("HideGalleryDataNew.onItemLongClick call long click main eeee3");
						((NewGalleryLoaderActivity) getActivity()).setHideViewVisible(true,NORMAL_HIDE_DATA);
					} else
					{
						System.out.println("HideGalleryDataNew.onItemLongClick call long click main eeee4");
						((NewGalleryLoaderActivity) getActivity()).setHideViewVisible(true,NORMAL_HIDE_DATA);
					}
					count_text_gallery.setText(selected1 + "/"+ hiddenData.size());
					System.out.println("HideGalleryDataNew.onItemLongClick call long click main eeee1");
				}catch(Exception e){
					Utility.printDevMode(e);
				}

				// Returning true consumes the long press, so the item click listener does not also
				// fire for it.
				return true;
			}
		});

	}

	/**
	 * When SWIPE_DOWN is false, removes names from the end of FILE_NAME_LIST2 back to and
	 * including the last band marker. For [a, BAND, b, c] it removes c, then b, then BAND, leaving
	 * [a].
	 */
	private void removeBandFromList()
	{
		if(FILE_NAME_LIST2!=null && FILE_NAME_LIST2.size()>0 && !SWIPE_DOWN)
		{
			for(int i=FILE_NAME_LIST2.size()-1;i>=0;i--)
			{
				if(FILE_NAME_LIST2.get(i).equalsIgnoreCase(AppConstantsNew.BAND_FOR_CRYPTOGRAPHY))
				{
					FILE_NAME_LIST2.remove(i);
					break;
				}
				FILE_NAME_LIST2.remove(i);
			}
		}
	}
	/**
	 * Empties mediaFolder3; exceptions are ignored.
	 */
	private void refreshLists() {
		try {
		if (mediaFolder3 != null && mediaFolder3.size() > 0)
			mediaFolder3.clear();
	}catch(Exception e){

	}
	}

	/**
	 * Rebuilds the lists from the DB and the scan. It runs on the worker thread from
	 * launchRingDialog and in LoadNextPage.doInBackground, and on the UI thread from onKeyDown.
	 * mDataList2 ends up as the same object as gallerydata, so the clear below on the next call
	 * also empties gallerydata. mDataList receives a copy through addAll, and it is replaced only
	 * when the new result is non-empty; otherwise it keeps its previous contents.
	 */
	private void loadDataList() {
		synchronized (HideGalleryDataNew.class) {
		System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 3"+MEDIA_DATA+"\t\t"+NORMAL_HIDE_DATA);
		refreshLists();
		// Each load with SWIPE_DOWN set appends one band marker to FILE_NAME_LIST2 before the new
		// names are added.
		if(SWIPE_DOWN && FILE_NAME_LIST2!=null)
			FILE_NAME_LIST2.add(AppConstantsNew.BAND_FOR_CRYPTOGRAPHY);
		// Clears the previous load's rows and names, so the DB and scan results below start from
		// empty.
		if(hiddenData!=null && hiddenData.size()>0)
			hiddenData.clear();

		if (mDataList2 != null && mDataList2.size() > 0)
			mDataList2.clear();

		if (FILE_NAME_LIST4 != null && FILE_NAME_LIST4.size() > 0)
			FILE_NAME_LIST4.clear();
try{
		if (FILE_NAME_LIST3 != null && FILE_NAME_LIST3.size() > 0)
			FILE_NAME_LIST3.clear();
}catch (Exception e){

}

		// mDataList2 becomes the gallerydata object that getHideGalleryData returns.
		mDataList2 = getHideGalleryData(MEDIA_DATA, false);
		System.out.println("HideGalleryData.refereshData check refresh data hidegallerydata aa dd\t\t" +mDataList2.size());
		if(mDataList2!=null && mDataList2.size()>0)
		{
			System.out.println("===GP==Hello 00 getHideGalleryData hiddenData == "
					+ mDataList2.size());
			if (mDataList == null)
				mDataList = new ArrayList<MediaData>();

			if (mDataList != null && mDataList.size() > 0)
				mDataList.clear();
			
			mDataList.addAll(mDataList2);
		}
		}
		
	}

	/**
	 * Runs on the UI thread after a load. It leaves selection mode unless the special select-all
	 * is active, sorts the DB-backed part of mDataList and binds the adapter and thumbnail loader
	 * to the grid. With no data it shows the empty view with a mode- and type-specific message
	 * instead. It then updates both counters.
	 */
	private void refereshData() {
		try {
			Utility.isHidingFromApp=false;
			// Outside the special select-all, the selection is dropped: the select bar is hidden,
			// selected1 goes to 0 and long-click mode ends.
			if (selectallprompt==false) {

				select_all_text.setVisibility(View.GONE);
				((NewGalleryLoaderActivity) getActivity()).setHideViewVisible(
						false, NORMAL_HIDE_DATA);

				Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
				audio_select_all.setChecked(false);
				selected1=0;
				islongclick=false;
			}
			mAdopterView.setLongClick(islongclick);
			
			thumbNailLoder.clearCache();

			if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {

				if (mDataList != null && mDataList.size() > 0) {

					// Sorts only the first min(hiddenData.size(), mDataList.size()) entries, so
					// scanned extras stay at the end and the index boundary still holds. Entries
					// are ordered by String.compareTo of their date strings, newest first, with
					// null dates last: "1700", null, "1600" become "1700", "1600", null.
					Collections.sort(mDataList.subList(0, Math.min(hiddenData.size(), mDataList.size())), new Comparator<MediaData>() {

						@Override
						public int compare(MediaData s1, MediaData s2) {
							if (s1.getDate() != null && s2.getDate() != null
									&& s1.getDate().compareTo(s2.getDate()) != 0) {
								return s2.getDate().compareTo(s1.getDate());
							} else {
								return (s1.getDate() == null ? 1 : 0) - (s2.getDate() == null ? 1 : 0);
							}
						}

					});
					System.out.println("===GP===refereshData==2");


					No_data.setVisibility(View.GONE);
					media_button.setVisibility(View.VISIBLE);

					// A fresh array, so every item starts unchecked after a reload; its length
					// matches the new mDataList.
					chkStatus = new boolean[mDataList.size()];
				mgGridView.setVisibility(View.VISIBLE);
					mAdopterView.setSpecialCheck(selectallprompt);
					mAdopterView.setCheckStatus(chkStatus);
					mAdopterView.setListItem(mDataList);
					thumbNailLoder.setThumbType(THUMB_TYPE);
					thumbNailLoder.setViewType("File View");
					thumbNailLoder.setDataBase(dbh);
					thumbNailLoder.setSection("Hide");
					mAdopterView.setThumbnail(thumbNailLoder);
					mAdopterView.setModeType(NORMAL_HIDE_DATA);
					mAdopterView.setMediaType(MEDIA_DATA);
					mgGridView.setAdapter(mAdopterView);
				} else {
					System.out.println("===GP===refereshData==3");
					if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
						if (NORMAL_HIDE_DATA)
							text.setText(R.string.no_image_text);
						else {
							text.setText(getResources().getString(R.string.hide_from_gallery_encrypt));
						}
					} else {
						if (NORMAL_HIDE_DATA)
							text.setText(R.string.no_video_text);
						else
							text.setText(getResources().getString(R.string.hide_from_gallery_encrypt_video));
					}
					mgGridView.setVisibility(View.VISIBLE);
					No_data.setVisibility(View.VISIBLE);
					System.out.println("HideGalleryDataNew.refereshData check data media button call 1");
					media_button.setVisibility(View.GONE);
				}
			}
			// With the special select-all active, the count is the size of the page chosen in the
			// dialog, taken from getSelectedCount.
			if(selectallprompt)
			{
				selected1=getSelectedCount();
			}
			count_text_gallery.setText(selected1+ "/"+ hiddenData.size());
			count_text.setText(selected1+ "/"+ hiddenData.size());

		} catch (Exception e) {
			System.out.println("Hello inside catch HideGalleryData.refereshData() "
					+ e);
		}
	}


	/**
	 * Fetches the paged rows for the current type and mode, storing them in hiddenData as well as
	 * returning them. Returns null when isFromLoad is true or the type is neither IMAGE nor VIDEO;
	 * hiddenData is then left as it was.
	 */
	private List<Row> fetchFilesFromDB(String mediadata, boolean isFromLoad) {
		if (!isFromLoad) {
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				if (NORMAL_HIDE_DATA)
					return hiddenData = dbh.fetchAllImageRows("normal",SWIPE_DOWN);
				else
					return hiddenData = dbh.fetchAllImageRows("encryption",SWIPE_DOWN);
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				if (NORMAL_HIDE_DATA)
					return hiddenData = dbh.fetchAllVideoRows("normal",SWIPE_DOWN);
				else
					return hiddenData = dbh.fetchAllVideoRows("encryption",SWIPE_DOWN);
			}
		}
		return null;
	}

	/**
	 * Makes the same choice as fetchFilesFromDB but fetches every row of the type and mode. An
	 * exception is logged and null is returned, which also leaves hiddenData unchanged.
	 */
	private List<Row> fetchFilesFromDB_chane(String mediadata, boolean isFromLoad) {
		System.out.println("===GP==Hello inside fetchFilesFromDB ===="+SWIPE_DOWN+"==="+isFromLoad+"\t\t"+NORMAL_HIDE_DATA+"\t\t"+mediadata);
		
		if (!isFromLoad) 
		try{
			{
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				if (NORMAL_HIDE_DATA)
					return hiddenData = dbh.fetchAllImageRowsAll("normal");
				else
					return hiddenData = dbh.fetchAllImageRowsAll("encryption");
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				if (NORMAL_HIDE_DATA)
					return hiddenData = dbh.fetchAllVideoRowsAll("normal");
				else
					return hiddenData = dbh.fetchAllVideoRowsAll("encryption");
			}
		}
		}catch(Exception e){
			Utility.printDevMode(e);
		}
		return null;
	}

	/**
	 * Prunes the fetched rows in place and returns the same list. A row is dropped when its file
	 * name is already in FILE_NAME_LIST2. It is dropped and its DB row deleted when the name is
	 * neither in the scanned map FILE_NAME_LIST3 nor present in the hidden folder. A null list or
	 * an exception gives null.
	 */
	private List<Row> getHideGalleryData2(String mediadata, boolean isFromLoad,
			List<Row> hiddenData) {

		if(hiddenData!=null)
		try {

				int i=0;
				for ( i = 0; i < hiddenData.size(); i++) {
				
				Row r = hiddenData.get(i);

				// With SWIPE_DOWN set, OLD_ROW_ID and ROW_ID both end as the id of the last row
				// visited; otherwise OLD_ROW_ID stays on the first row.
				if (!SWIPE_DOWN)
					AppConstent.OLD_ROW_ID = hiddenData.get(0)._Id;
				else
					AppConstent.OLD_ROW_ID = r._Id;
				
				AppConstent.ROW_ID=r._Id;
				MediaData gdata = new MediaData();
				if (mediadata.equalsIgnoreCase("IMAGE")) {
					if (r != null) {
						{
							if (r.Data != null) {
								setNameAndDateAndPathImage(r.Data,gdata);
							}
						}
					}
				} else if (mediadata.equalsIgnoreCase("VIDEO")) {
					if (r != null) {
						
							if (r.Data != null) {
								setNameAndDateAndPathVideo(r.Data,gdata);
							}
						}
				}

				// In normal mode the name is compared in its hidden form: "IMG_1.jpg" becomes
				// "IMG_1.mig", the name used under the NORMAL paths.
				String firstname = gdata.getName();
				if (NORMAL_HIDE_DATA)
					firstname = Utility.stripExtension(firstname, ".") + ".mig";

				if (FILE_NAME_LIST2 != null && FILE_NAME_LIST2.size() > 0
						&& FILE_NAME_LIST2.contains(firstname)) {
					// Stepping i back after remove(i) keeps the loop on the element that slid into
					// slot i.
					hiddenData.remove(i);
					i--;
				} else {
					if (!Utills.isDbFileExistInScannedData(FILE_NAME_LIST3,
							firstname))
					{
					boolean flag = isHiddenFileExists(mediadata,firstname);

					if (flag == false) {
						hiddenData.remove(i);
						i--;
							if (mediadata.equalsIgnoreCase("IMAGE")) {
						dbh.deleteImageRow(r._Id,"HideGalleryData 1");
					} else if (mediadata.equalsIgnoreCase("VIDEO")) {
						dbh.deleteVideoRow(r._Id);
					}
					}
				}
			}
			}
			return hiddenData;
		} catch (Exception e) {

			Utility.printDevMode(e);
		}
		hiddenData=null;
		return hiddenData;
	}

	
	/**
	 * Builds the list for a load. It fetches all rows, loads the scanned name map, prunes dead
	 * rows, turns the rest into MediaData in reverse fetch order, sorts them by date and appends
	 * scanned extras. It also records each row's name in FILE_NAME_LIST2. Any exception is logged
	 * and the partly filled gallerydata is returned.
	 */
	private List<MediaData> getHideGalleryData(String mediadata, boolean isFromLoad) {
		try {

			if(gallerydata!=null && gallerydata.size()>0)
				gallerydata.clear();
		hiddenData=fetchFilesFromDB_chane(mediadata, isFromLoad);
		// A null from the fetch makes this size call throw, so the outer catch returns
		// gallerydata, which is empty at that point.
		System.out.println("=======GP==hiddenData "+ hiddenData.size());

			// The scanned map must be loaded before getHideGalleryData2, because that method
			// consults it to decide whether a row's file still exists.
			loadScannedData(mediadata);
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Utility.printDevMode(e);
			}
			hiddenData =  getHideGalleryData2(
					mediadata, isFromLoad, hiddenData);
			
			// The rows are reversed before the mapping loop, so entries are built in reverse fetch
			// order; the date sort below decides the final order.
			try {
				Thread.sleep(50);
				if(hiddenData!=null)
				Collections.reverse(hiddenData);
			} catch (Exception e) {
			
			}


		int intial=0;
		if(hiddenData!=null)
		for (int i = intial; i < hiddenData.size(); i++) {
			MediaData gdata = new MediaData();
			Row r = hiddenData.get(i);
			// The row id is kept on the item, because later steps look the row up by
			// mDataList.get(index).getId() rather than by position.
			gdata.setId("" + r._Id);
			gdata.setSaveType(r.Date);
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				if (r != null) {
					{
						if (r.Data != null) {
							setNameAndDateAndPathImage(r.Data,gdata);
						}
					}
				}
			}
			else if (mediadata.equalsIgnoreCase("VIDEO")) {
				if (r != null) {
					if (r.Data != null) {
						setNameAndDateAndPathVideo(r.Data,gdata);
					}
				}
			} else if (mediadata.equalsIgnoreCase("AUDIO")) {
				setNameAndDateAndPathAudio(r.Data,gdata);
			}
				gallerydata.add(gdata);
				// FILE_NAME_LIST2 gets the same name form used for the duplicate check in
				// getHideGalleryData2, so later loads skip a row that is already listed until
				// cleanup clears the list.
				if(FILE_NAME_LIST2 != null) {
					if (NORMAL_HIDE_DATA) {
						FILE_NAME_LIST2.add(Utility.stripExtension(gdata.getName(), ".") + ".mig");
					} else {
						FILE_NAME_LIST2.add(gdata.getName());
					}
				}
				}
		gallerydata = sortHandlingByDate(gallerydata);
		System.out.println("HideGalleryData.getHideGalleryData check value call mian galleryhider  "+FILE_NAME_LIST3.size()+"\t\t"+hiddenData.size());
		if(hiddenData!=null && hiddenData.size()>0)
		{
			System.out.println("HideGalleryData.loadScannedData2 check call show 3");
			if(gallerydata!=null && FILE_NAME_LIST3!=null)
			{
				System.out.println("HideGalleryData.loadScannedData2 check call show 2");
			}

			// The directory scan runs only when at least one row survived; count tells it how many
			// DB items the list already holds.
			loadScannedData2(mediadata,gallerydata.size());
		}


		// Scanned extras are appended after the DB items, which is what makes indexes at or above
		// hiddenData.size() stand for scanned files.
		if(gallerydata!=null && gallerydata.size()>0)
		{
			if(mediaFolder3!=null && mediaFolder3.size()>0)
				gallerydata.addAll(mediaFolder3);
		}
		System.out.println("===GP==Hello inside getScannedData DDDD ===="+mediaFolder3.size()+
				"==FILE_NAME_LIST3==" +FILE_NAME_LIST3.size()+"=FILE_NAME_LIST2="+FILE_NAME_LIST2.size()+"==gallerydata=="+gallerydata.size()+"===");
		if(gallerydata.size()>0){
			for(int i=gallerydata.size()-1; i > gallerydata.size()-1;i--){
				gallerydata.remove(i);
			}	
		}
		
		// mediaFolder3 can be cleared here because addAll has already copied its items into
		// gallerydata.
		refreshLists();
		}catch(Exception e){
			Utility.printDevMode(e);
		}
		return gallerydata;
	}


	/**
	 * Checks the hidden folder for the current mode, NORMAL_*_FILE_PATH in normal mode and
	 * ENCRYPT_*_PATH otherwise, with the name appended directly. Any type other than IMAGE or
	 * VIDEO returns false.
	 */
	private boolean isHiddenFileExists(String type, String name) {

		if(type.equalsIgnoreCase("IMAGE"))
		{
			if(NORMAL_HIDE_DATA)
			{
				File f = new File(AppConstent.NORMAL_IMAGE_FILE_PATH+ name);
				return f.exists();
			}
			else
			{
				File f = new File(AppConstent.ENCRYPT_IMAGE_PATH + name);
				return f.exists();

			}
		}else if(type.equalsIgnoreCase("VIDEO"))
		{
			if(NORMAL_HIDE_DATA)
			{
				File f = new File(AppConstent.NORMAL_VIDEO_FILE_PATH+ name);
				return f.exists();
			}
			else
			{
				File f = new File(AppConstent.ENCRYPT_VIDEO_PATH + name);
				return f.exists();
			}
		}
		return false;
	}

	/**
	 * Exchange sort, newest first, comparing the dates parsed as long. A pair is left as it is
	 * when either date is the text "null", which is what string concatenation writes for an absent
	 * date in getImageDataToStore. Dates "300", "100", "200" become "300", "200", "100". A
	 * non-numeric or null date throws, and the list is returned as far as it was sorted.
	 */
	private List<MediaData> sortHandlingByDate(List<MediaData> list) {

		try{
		for (int i = 0; i < list.size() - 1; i++)
		{
			for (int j = i + 1; j < list.size(); j++)
			{
				if (!list.get(i).getDate().equalsIgnoreCase("null")
						&& !list.get(j).getDate()
								.equalsIgnoreCase("null"))
				{
					if (Long.parseLong(list.get(i).getDate()) < Long
							.parseLong(list.get(j).getDate()))
					{
						MediaData temp = list.get(i);
						list.set(i, list.get(j));
						list.set(j, temp);
					}
				}
			}
		}
		}catch(Exception e)
		{
			
		}
		return list;
	}

	/**
	 * Parses the row format written by getImageDataToStore, key=value pairs split on ';' and '=',
	 * into the item. For "_display_name=a.jpg;_data=/p/a.jpg;datetaken=170;mime_type=image/jpeg"
	 * it sets name a.jpg, that path, date "170" and the mime. Other keys are ignored, and a value
	 * containing '=' keeps only its part before the second '='.
	 */
	private void setNameAndDateAndPathImage(String data, MediaData gdata) {
		
		String keyList[] = data.split(";");
		for (int i = 0; i < keyList.length; i++) {
			String temp[] = keyList[i].split("=");
			if (temp[0].equals(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)) {
				if (temp.length > 1) {
					gdata.setName(temp[1]);
				}
			} else if (temp[0].equals(android.provider.MediaStore.Images.ImageColumns.DATE_TAKEN)) {
				if (temp.length > 1) {
					gdata.setDate(temp[1]);
				}
			} else if (temp[0].equals(android.provider.MediaStore.MediaColumns.DATA)) {
				if (temp.length > 1) {
					gdata.setPath(temp[1]);
				} else {
					// An empty _data value falls back to GALLERYLOCK as the path.
					gdata.setPath(AppConstent.GALLERYLOCK);
				}
			} else if (temp[0].equals(android.provider.MediaStore.MediaColumns.MIME_TYPE)) {
				if (temp.length > 1) {
					gdata.setMime(temp[1]);
				}
			}
			 else if (temp[0].equalsIgnoreCase("privatecamera")) {
			 // Any non-empty privatecamera value sets the camera flag, which getImageDataToStore
			 // writes back as privatecamera=privatevalue.
			 if (temp.length > 1) {
			 gdata.setCamera(true);
			 }
			 }
		}

	}

	/**
	 * Audio variant: reads only name, path and mime, and an empty _data leaves the path unset.
	 */
	private void setNameAndDateAndPathAudio(String data, MediaData gdata) {
		
		String keyList[] = data.split(";");
		for (int i = 0; i < keyList.length; i++) {
			String temp[] = keyList[i].split("=");
			if (temp[0].equals(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)) {
				if (temp.length > 1) {
					gdata.setName(temp[1]);
				}
			} 	
			 else if (temp[0].equals(android.provider.MediaStore.MediaColumns.DATA)) {
			 if (temp.length > 1) {
			 gdata.setPath(temp[1]);
			 }
			 }
			 else if (temp[0].equals(android.provider.MediaStore.MediaColumns.MIME_TYPE)) {
					if (temp.length > 1) {
						gdata.setMime(temp[1]);
					}
				}
		}

	}
	
	
	
	/**
	 * Video variant of the same parser. It uses the same datetaken key, and an empty _data falls
	 * back to RECOVERY_PATH.
	 */
	private void setNameAndDateAndPathVideo(String data, MediaData gdata) {
		
		String keyList[] = data.split(";");
		for (int i = 0; i < keyList.length; i++) {
			String temp[] = keyList[i].split("=");
			if (temp[0].equals(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)) {
				if (temp.length > 1) {
					gdata.setName(temp[1]);
				}
			} else if (temp[0].equals(android.provider.MediaStore.Images.ImageColumns.DATE_TAKEN)) {
				if (temp.length > 1) {
					gdata.setDate(temp[1]);
				}
			} 
			else if (temp[0].equals(android.provider.MediaStore.MediaColumns.DATA)) {
				if (temp.length > 1) {
					gdata.setPath(temp[1]);
				} else {
					gdata.setPath(AppConstent.RECOVERY_PATH);
				}
			}
			else if (temp[0].equals(android.provider.MediaStore.MediaColumns.MIME_TYPE)) {
				if (temp.length > 1) {
					gdata.setMime(temp[1]);
				}
			}
			 else if (temp[0].equalsIgnoreCase("privatecamera")) {
			 if (temp.length > 1) {
			 gdata.setCamera(true);
			 }
			 }
		}

	}
	/**
	 * Deletes one encrypted image. For a DB-backed index the file is ENCRYPT_IMAGE_PATH plus the
	 * name and its row is removed; for a scanned extra the item's own path is used. Nothing
	 * happens when the index is beyond mDataList or the file does not exist.
	 */
	private void DeleteHideEncyptedData(int index)
	{
		if(mDataList.size()>index){
		
		ContentValues contentValues;
		if(hiddenData.size()>index)
		{
			Row r=dbh.fetchImageRow(Long.parseLong(mDataList.get(index).getId()));
			contentValues=Utility.splitData(r.Data);
		}
		else{
			contentValues=new ContentValues();
		}
		String path;
		File f;
		if(hiddenData.size()>index){
			path=AppConstent.ENCRYPT_IMAGE_PATH + mDataList.get(index).getName();
			f=new File(AppConstent.ENCRYPT_IMAGE_PATH + mDataList.get(index).getName());
		}
		else{
			path=mDataList.get(index).getPath();
			f=new File(mDataList.get(index).getPath());
		}
		String folderpath = null;

		System.out.println("=======GP=22==check gaurav index = "+index+"\t\t"+f.getAbsolutePath()+"=="+f.exists()+"\t\t"+mDataList.get(index).getPath());
		System.out.println("=======GP=22==check gaurav second index = "+index+"\t\t"+f.getAbsolutePath()+"=="+f.exists()+"\t\t"+mDataList.get(index).getPath());

		// checkFileExits may rename the item in mDataList when a file with the same name exists;
		// the file deleted below is still the path chosen above.
		if (f.exists()) {
			if (checkFileExits(folderpath + "/", index, mDataList.get(index).getName()) == true) {
				contentValues.remove("_display_name");
				contentValues.put("_display_name", mDataList.get(index).getName());

				exit = false;
			}
			if(hiddenData.size()>index)
				dbh.deleteImageRow(Long.parseLong(mDataList.get(index).getId()),"HideGalleryData 2");
				File f1 = new File(path);
				try {
					f1.delete();
				} catch (Exception e) {

				}
		}
	}
	}
	
	/**
	 * Decrypts one image back into the media store. A DB-backed item is read from
	 * ENCRYPT_IMAGE_PATH and restored to the folder of its stored original path; a scanned extra
	 * goes to RECOVERY_PATH1. When the source is absent, the scanned map gives the path by name; a
	 * name not in the map makes new File(null) throw, and the method returns.
	 */
	private void unHideImageDataInsane(int index) {

		if(mDataList.size()>index){

		ContentValues contentValues;
		if(hiddenData.size()>index)
		{
			Row r=dbh.fetchImageRow(Long.parseLong(mDataList.get(index).getId()));
			contentValues=Utility.splitData(r.Data);
		}
		else{
			contentValues=new ContentValues();
		}
		String path;
		File f;
		if(hiddenData.size()>index){
			path=AppConstent.ENCRYPT_IMAGE_PATH + mDataList.get(index).getName();
			f=new File(AppConstent.ENCRYPT_IMAGE_PATH + mDataList.get(index).getName());
		}
		else{
			path=mDataList.get(index).getPath();
			f=new File(mDataList.get(index).getPath());
		}
		String folderpath = null;

		System.out.println("=======GP=22==check gaurav index = "+index+"\t\t"+f.getAbsolutePath()+"=="+f.exists()+"\t\t"+mDataList.get(index).getPath());

		String changepath;
		if(f.exists()){
				if(hiddenData.size()>index)
					changepath = mDataList.get(index).getPath();
				else
					changepath = new File(AppConstent.RECOVERY_PATH1,mDataList.get(index).getName()).toString();

				if(hiddenData.size()>index){
					folderpath = new File(changepath).getParent();
				}else
				{
					folderpath=AppConstent.RECOVERY_PATH1;
				}
			}
		else{
			try{
				path = new File(FILE_NAME_LIST3.get(mDataList.get(index).getName())).toString();
				changepath = new File(AppConstent.RECOVERY_PATH1,mDataList.get(index).getName()).toString();
				folderpath=AppConstent.RECOVERY_PATH1;
				f=new File(path);
			}catch(Exception e){
				return;
			}
		}
		System.out.println("=======GP=22==check gaurav second index = "+index+"\t\t"+f.getAbsolutePath()+"=="+f.exists()+"\t\t"+mDataList.get(index).getPath());

		if(f.exists()){

			// A collision renames the item to a(0) plus its extension before the name is used for
			// _display_name and _data below.
			if (checkFileExits(folderpath + "/", index, mDataList.get(index).getName())) {
				contentValues.remove("_display_name");
				contentValues.put("_display_name", mDataList.get(index).getName());
				exit = false;
			}
			
			boolean flag = false;
			
			// Inserts a media store row whose _data is the target path, then streams the decrypted
			// bytes into it. A null uri or an exception from the insert switches to
			// setFileDirectlyToMedia.
			try {
				contentValues.remove("_data");
				contentValues.put("_data", folderpath + "/" + mDataList.get(index).getName());
				Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
				if(uri!=null)
				{
					flag = setDataInMedia(uri, path,index);
				}
				else
				{
					flag = setDataInMedia(null, path,index);
				}

			} catch (Exception e) {
				System.out.println("Hello inside uri = "+ e);
				flag = setDataInMedia(null, path,index);
			}
			
			// Only a successful write queues the target for scanning and removes the DB row and
			// the encrypted source, so a failed restore leaves the hidden copy in place.
			if (flag) {
				AppConstent.FILESTOSCAN.add(folderpath + "/" + Utility.stripExtension(mDataList.get(index).getName(), ".")+ mDataList.get(index).getMime());
					if(hiddenData.size()>index)
						dbh.deleteImageRow(Long.parseLong(mDataList.get(index).getId()),"HideGalleryData 2");
					File f1 = new File(path);
					try {
						f1.delete();
					} catch (Exception e) {

					}
			}
		}
		
		
	}
	}

	/**
	 * Video counterpart of unHideImageDataInsane, with RECOVERY_ENCRYPT_PATH as the folder for
	 * scanned extras and the whole body inside one try block. If the source is absent and the
	 * scanned map has no entry, the lookup failure is logged and the f.exists() check below
	 * returns.
	 */
	private void unHideVideoDataInsane(int index) {
		try{


			if(mDataList.size()<=index)
				return;

			ContentValues contentValues;
		if(hiddenData.size()>index)
		{
			Row r=dbh.fetchVideoRow(Long.parseLong(mDataList.get(index).getId()));
			contentValues=Utility.splitData(r.Data);
		}
			else{
				contentValues=new ContentValues();
			}
		String path;
		File f;
		if(hiddenData.size()>index){
			path=AppConstent.ENCRYPT_VIDEO_PATH + mDataList.get(index).getName();
			f=new File(AppConstent.ENCRYPT_VIDEO_PATH + mDataList.get(index).getName());
		}
		else{
			path=mDataList.get(index).getPath();
			f=new File(mDataList.get(index).getPath());
		}
		String folderpath = null;
		String changepath;
			if(f.exists()){
				if(hiddenData.size()>index)
					changepath = mDataList.get(index).getPath();
				else
				changepath = new File(AppConstent.RECOVERY_ENCRYPT_PATH,mDataList.get(index).getName()).toString();


				if(hiddenData.size()>index){
					folderpath = new File(changepath).getParent();
				}else
				{
					folderpath=AppConstent.RECOVERY_ENCRYPT_PATH;
				}
				
			}
			else{
				try{
				path = new File(FILE_NAME_LIST3.get(mDataList.get(index).getName())).toString();
				changepath = new File(AppConstent.RECOVERY_ENCRYPT_PATH,mDataList.get(index).getName()).toString();
				folderpath=AppConstent.RECOVERY_ENCRYPT_PATH;
					f=new File(path);
				}catch(Exception e){
					Utility.printDevMode(e);
				}
			}
			
			if(f.exists()==false)
			return;
			


				// Scanned extras never go through the rename check and always lose _display_name;
				// DB-backed items keep the name, which the rename check may have changed.
				if (hiddenData.size()>index && checkFileExits(folderpath + "/", index, mDataList.get(index).getName()) == true) {
					if(hiddenData.size()>index){
						contentValues.remove("_display_name");
						if(hiddenData.size()>index)
							contentValues.put("_display_name", mDataList.get(index).getName());
					}
					else{
						contentValues.remove("_display_name");
					}
					
					exit = false;
				}
				else
				{
					contentValues.remove("_display_name");
				}

			boolean flag = false;
			try {
				// Only DB-backed items get an explicit _data target; for scanned extras _data is
				// removed from the values.
				if(hiddenData.size()>index){

					contentValues.remove("_data");
					contentValues.put("_data", folderpath + "/" + mDataList.get(index).getName());}
				else{
					contentValues.remove("_data");
				}
				Uri uri = getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
				if(uri!=null)
				{
					flag = setDataInMediaVideo(uri, path,index);
				}
				else
				{
					flag = setDataInMediaVideo(null, path,index);
				}

			} catch (Exception e) {
				flag = setDataInMediaVideo(null, path,index);
			}
			
			
			if (flag) {
				AppConstent.FILESTOSCAN.add(folderpath + "/" + Utility.stripExtension(mDataList.get(index).getName(), ".")+ mDataList.get(index).getMime());

					if(hiddenData.size()>index)
						dbh.deleteVideoRow(Long.parseLong(mDataList.get(index).getId()));
					File f1 = new File(path);
					try {
						f1.delete();
					} catch (Exception e) {

					}
			}
		}catch(Exception e){
			Utility.printDevMode(e);
		}
	}

	
	/**
	 * Deletes one encrypted video: removes its DB row when the index is DB-backed, then deletes
	 * the file. When the file is absent the path comes from the scanned map, and a name not in the
	 * map throws out of this method.
	 */
	private void DeleteVideoDataInsane(int index) {
		
		if(mDataList.size()<=index)
			return;

		Row r = null;
		if(hiddenData.size()>index)
			r=dbh.fetchVideoRow(Long.parseLong(mDataList.get(index).getId()));


		String path;
		File f;
		if(hiddenData.size()>index){
			path=AppConstent.ENCRYPT_VIDEO_PATH + mDataList.get(index).getName();
			f=new File(AppConstent.ENCRYPT_VIDEO_PATH + mDataList.get(index).getName());
		}
		else{
			path=mDataList.get(index).getPath();
			f=new File(mDataList.get(index).getPath());
		}
		String folderpath = null;
		String changepath;
		if(f.exists()){
			if(hiddenData.size()>index)
				changepath = mDataList.get(index).getPath();
			else
				changepath = new File(AppConstent.RECOVERY_ENCRYPT_PATH,mDataList.get(index).getName()).toString();


			if(hiddenData.size()>index){
				folderpath = new File(changepath).getParent();
			}else
			{
				folderpath=AppConstent.RECOVERY_ENCRYPT_PATH;
			}
			
		}
		else{
			path = new File(FILE_NAME_LIST3.get(mDataList.get(index).getName())).toString();
			changepath = new File(AppConstent.RECOVERY_ENCRYPT_PATH,mDataList.get(index).getName()).toString();
			
			f=new File(path);
			
		}

		
		if(hiddenData.size()>index)
			dbh.deleteVideoRow(Long.parseLong(mDataList.get(index).getId()));
		File f1 = new File(path);
		try {
			f1.delete();
		} catch (Exception e) {

		}
		
	}
	
	/**
	 * Writes the decrypted image into the media store stream for uri. Without a uri, or if opening
	 * or decrypting throws, it writes a file through setFileDirectlyToMedia instead. Returns
	 * whether a write reported success.
	 */
	private boolean setDataInMedia(Uri uri, String path,int index) {
		boolean flag;
		try {
			if (uri != null) {
			OutputStream outStream = getActivity().getContentResolver().openOutputStream(uri);
				flag = encrypter.unHide(path, outStream);
			}
			else
			{
				flag = setFileDirectlyToMedia(index,path);
			}

		} catch (Exception e) {
			flag = setFileDirectlyToMedia(index,path);
		}
		return flag;
	}



	/**
	 * Video form of setDataInMedia; it also passes the myprogress dialog to unHideVideo.
	 */
	private boolean setDataInMediaVideo(Uri uri, String path,int index) {
		boolean flag;
		try {
			if (uri != null) {
				OutputStream outStream = getActivity().getContentResolver().openOutputStream(uri);
				flag = encrypter.unHideVideo(path, outStream,myprogress);
		}
		else
			{
				flag = setFileDirectlyToMedia(index,path);
			}

		} catch (Exception e) {
			System.out.println("=======GP==555=" + e);
			flag = setFileDirectlyToMedia(index,path);
		}
		return flag;
	}


	/**
	 * Finds the stored original path of a hidden file by name. It loads every row of the type and
	 * mode, parses them, and returns the path of the first row whose name before its first '.'
	 * equals that of file_name, ignoring case. For "IMG_1.jpg", a row named "img_1.png" matches.
	 * Returns null when no row matches, and creates the DB handle if needed.
	 */
	public String checkPathName(String mediadata,String file_name)
	{

		if(dbh==null)
			dbh = new DBHandler2(getActivity());
		List<Row> hiddenData=new ArrayList<Row>();
		if (mediadata.equalsIgnoreCase("IMAGE")) {
			if (NORMAL_HIDE_DATA)
				hiddenData = dbh.fetchAllImageRowsAll("normal");
			else
				hiddenData = dbh.fetchAllImageRowsAll("encryption");
		} else if (mediadata.equalsIgnoreCase("VIDEO")) {
			if (NORMAL_HIDE_DATA)
				hiddenData = dbh.fetchAllVideoRowsAll("normal");
			else
				hiddenData = dbh.fetchAllVideoRowsAll("encryption");
		}
		List<MediaData> gallerydata = new ArrayList<MediaData>();
		for (int i = 0; i < hiddenData.size(); i++) {
			MediaData gdata = new MediaData();
			Row r = hiddenData.get(i);
			gdata.setId("" + r._Id);
			gdata.setSaveType(r.Date);
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				if (r != null) {
					{
						if (r.Data != null) {
							setNameAndDateAndPathImage(r.Data,gdata);
						}
					}
				}
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				if (r != null) {
					if (r.Data != null) {
						setNameAndDateAndPathVideo(r.Data,gdata);
					}
				}
			} else if (mediadata.equalsIgnoreCase("AUDIO")) {
				setNameAndDateAndPathAudio(r.Data,gdata);
			}
			gallerydata.add(gdata);
		}
		
		String fileParts[]=file_name.split("\\.");
		
		if (gallerydata != null && gallerydata.size() > 0) {

			for (int i = 0; i < gallerydata.size(); i++) {
				System.out.println("kkkkkkHideGalleryData.getHideGalleryData check before"+gallerydata.get(i).getPath()+"\t\t"+gallerydata.get(i).getName());
				String nameParts[]=gallerydata.get(i).getName().split("\\.");
				System.out.println("ppppppHideGalleryData.getHideGalleryData check before"+nameParts[0]+"\t\t"+fileParts[0]+"\t\t"+(nameParts[0].equalsIgnoreCase(fileParts[0])));
				if(nameParts[0].equalsIgnoreCase(fileParts[0])){

					System.out.println("HideGalleryData.getHideGalleryData check after return "+nameParts[0]);
					return gallerydata.get(i).getPath();
				}
			} 
		}
		return null;
	}
	
	
	/**
	 * Same flow as unhideNormalMode, but through Utility.DeleteFile instead of renameFile1. The
	 * row is removed only once the .mig file no longer exists. Only the video branch retries with
	 * the file found through the scanned map.
	 */
	private void DeleteNormalMode(int index,String mediadata) {
		System.out.println("HideGalleryData.onClick check click call 8");
		try {
			if(mDataList.size()>index){

			String dataName = mDataList.get(index).getName();
			String dataPath = mDataList.get(index).getPath();
			String extension=Utility.getExtension(dataName);

				System.out.println("HideGalleryData.onClick check click call 9 before"+dataPath);
				// checkPathName runs twice here, and each run reloads all rows; a match replaces
				// the item's own path with the stored original path.
				if(checkPathName(mediadata,dataName)!=null)
					dataPath=checkPathName(mediadata,dataName);
			System.out.println("HideGalleryData.onClick check click call 9"+dataPath);
			if(dataPath!=null){
			String changepath;

				changepath=dataPath;

			String firstname = Utility.stripExtension(dataName, ".");
				// The parent folder of the original path is where the file is restored. A path
				// without a parent makes getParent() return null, and the call on it throws into
				// the catch.
				String parent=new File(changepath).getParent().toString();
			boolean filemoved = false;


			if (mediadata.equalsIgnoreCase("IMAGE")) {
						if (hiddenData.size()>index && checkFileExits(parent+ "/",index, dataName) == true) {
							if(hiddenData.size()>index){
					mDataList.get(index).getPath();
					}
							if(hiddenData.size()>index)
								dataName = mDataList.get(index).getName();
					exit = false;
				}
				else{
							if(hiddenData.size()>index){
					mDataList.get(index).getPath();
							}
							if(hiddenData.size()>index)
								dataName = mDataList.get(index).getName();
					exit = false;
				}
						// DB-backed items start from the .mig file under NORMAL_IMAGE_FILE_PATH;
						// scanned extras start from their own path, with RECOVERY_PATH1 as the
						// folder.
						if(hiddenData.size()>index)

							filemoved = Utility.DeleteFile(AppConstent.NORMAL_IMAGE_FILE_PATH+ firstname + ".mig", dataName,extension, parent + "/");
						else
							filemoved =Utility.DeleteFile(dataPath, firstname, mDataList.get(index).getMime(),AppConstent.RECOVERY_PATH1);



					if (filemoved) {
						if(hiddenData.size()>index){
						File f=new File(AppConstent.NORMAL_IMAGE_FILE_PATH+ firstname + ".mig");
						if(f.exists()==false){
							dbh.deleteImageRow(Long.parseLong(mDataList.get(index).getId()),"HideGalleryData 3");}
						AppConstent.FILESTOSCAN.add(parent+ File.separator + dataName);
					}
					else
					{
							AppConstent.FILESTOSCAN.add(AppConstent.RECOVERY_PATH1+ File.separator + firstname + mDataList.get(index).getMime());
					}
				} 
					}
					else if (mediadata.equalsIgnoreCase("VIDEO")) {
					if (hiddenData.size()>index && checkFileExits(parent + "/",index, dataName) == true)
					{
						if(hiddenData.size()>index){
							mDataList.get(index).getPath();

							if(hiddenData.size()>index)
								dataName = mDataList.get(index).getName();

						}

						exit = false;
					}
					else{
						if(hiddenData.size()>index){
							mDataList.get(index).getPath();
							if(hiddenData.size()>index)
								dataName = mDataList.get(index).getName();

						}

						exit = false;
					}
				if(hiddenData.size()>index){
						// If this first attempt fails, the scanned map is tried with the .mig name
						// and RECOVERY_PATH as the folder; a name not in the map throws into the
						// catch.
						filemoved = Utility.DeleteFile(AppConstent.NORMAL_VIDEO_FILE_PATH+ firstname + ".mig", dataName,extension, parent + "/");
					System.out.println("unhideNormalMode F== path==" + filemoved);
					String path=dataPath;
					if(!filemoved)
					{
						path = new File(FILE_NAME_LIST3.get(firstname + ".mig")).getAbsolutePath();
						String parent2=null;
						if(path!=null)
							parent2=new File(path).getParent().toString();

						if(parent2!=null) {
							filemoved = Utility.DeleteFile(path, dataName, extension, AppConstent.RECOVERY_PATH);
						}
					}
				}
				else
					filemoved = Utility.DeleteFile(dataPath, firstname,mDataList.get(index).getMime(),AppConstent.RECOVERY_PATH1);


				if (filemoved) {
					if(hiddenData.size()>index){
					File f=new File(AppConstent.NORMAL_VIDEO_FILE_PATH+ firstname + ".mig");
					if(f.exists()==false){
						dbh.deleteVideoRow(Long.parseLong(mDataList.get(index).getId()));}
					AppConstent.FILESTOSCAN.add(parent+ File.separator + dataName);
				}
				else{
						AppConstent.FILESTOSCAN.add(AppConstent.RECOVERY_PATH1+ File.separator + firstname + mDataList.get(index).getMime());
				}
			} 
			}
			}
			
		}
		}catch(Exception e){
			Utility.printDevMode(e);
		}
	}
	
	
	/**
	 * Restores one normal-mode file by passing its .mig copy and the folder of its stored original
	 * path to Utility.renameFile1. firstname is taken before the collision check, so the source
	 * keeps the old .mig name while dataName may become the new one. For example, with a.jpg
	 * already in the folder, a.mig is restored as a(0) plus the extension. Scanned extras go from
	 * their own path into RECOVERY_PATH1.
	 */
	private void unhideNormalMode(int index,String mediadata) {
		System.out.println("HideGalleryData.onClick check click call 8");
		try {
			if(mDataList.size()>index){

			String dataName = mDataList.get(index).getName();
			String dataPath = mDataList.get(index).getPath();
			String extension=Utility.getExtension(dataName);

			System.out.println("HideGalleryData.onClick check click call 9 before"+dataPath);
			if(checkPathName(mediadata,dataName)!=null)
				dataPath=checkPathName(mediadata,dataName);
			System.out.println("HideGalleryData.onClick check click call 9"+dataPath);
			if(dataPath!=null){
				String changepath=dataPath;

			String firstname = Utility.stripExtension(dataName, ".");
				String parent=new File(changepath).getParent().toString();
			boolean filemoved = false;


			if (mediadata.equalsIgnoreCase("IMAGE")) {
				// The rename check runs only for DB-backed items. Both branches then reread
				// dataName from the item, which picks up any rename made by checkFileExits.
				if (hiddenData.size()>index && checkFileExits(parent+ "/",index, dataName) == true) {
					if(hiddenData.size()>index){
					mDataList.get(index).getPath();
						if(hiddenData.size()>index)
							dataName = mDataList.get(index).getName();
					}

					exit = false;
				}
				else{
					if(hiddenData.size()>index){
					mDataList.get(index).getPath();
					}
					if(hiddenData.size()>index)
						dataName = mDataList.get(index).getName();

					exit = false;
				}
					if(hiddenData.size()>index) {
						filemoved = Utility.renameFile1(AppConstent.NORMAL_IMAGE_FILE_PATH + firstname + ".mig", dataName, extension, parent + "/");

						// If the .mig source cannot be moved, the path is looked up in the scanned
						// map by its .mig name and restored into RECOVERY_PATH; a name not in the
						// map throws into the catch.
						if (!filemoved) {
							String path = new File(FILE_NAME_LIST3.get(firstname + ".mig")).getAbsolutePath();
							String parent2 = null;
							if(path!=null)
								parent2=new File(path).getParent().toString();

							if(parent2!=null) {
								filemoved = Utility.renameFile1(path, dataName, extension, AppConstent.RECOVERY_PATH);
							}
						}
					}
					else
						filemoved = Utility.renameFile1(dataPath, firstname, mDataList.get(index).getMime(),AppConstent.RECOVERY_PATH1);



				// The DB row is deleted only when the .mig file is gone afterwards; the restored
				// path is queued in FILESTOSCAN for the media scan.
				if (filemoved) {
					if(hiddenData.size()>index){
					File f=new File(AppConstent.NORMAL_IMAGE_FILE_PATH+ firstname + ".mig");
					if(f.exists()==false){
						dbh.deleteImageRow(Long.parseLong(mDataList.get(index).getId()),"HideGalleryData 3");}
						AppConstent.FILESTOSCAN.add(parent+ File.separator + dataName);
					}
					else
					{
						AppConstent.FILESTOSCAN.add(AppConstent.RECOVERY_PATH1+ File.separator + firstname + mDataList.get(index).getMime());
					}
				} 
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				if (hiddenData.size()>index && checkFileExits(parent + "/",index, dataName) == true)
					{
						if(hiddenData.size()>index){
						mDataList.get(index).getPath();
							if(hiddenData.size()>index)
								dataName = mDataList.get(index).getName();
						}
					exit = false;
				}
					else{
						if(hiddenData.size()>index){
							mDataList.get(index).getPath();
						if(hiddenData.size()>index)
							dataName = mDataList.get(index).getName();
						}
						exit = false;
					}
					if(hiddenData.size()>index){
					filemoved = Utility.renameFile1(AppConstent.NORMAL_VIDEO_FILE_PATH+ firstname + ".mig", dataName,extension, parent + "/");
						System.out.println("unhideNormalMode F== path==" + filemoved);
						String path=dataPath;
						if(!filemoved)
						{
							path = new File(FILE_NAME_LIST3.get(firstname + ".mig")).getAbsolutePath();
							String parent2=null;
							if(path!=null)
							parent2=new File(path).getParent().toString();

							if(parent2!=null) {
								filemoved = Utility.renameFile1(path, dataName, extension, AppConstent.RECOVERY_PATH);
							}
						}
					}
					else
						filemoved = Utility.renameFile1(dataPath, firstname,mDataList.get(index).getMime(),AppConstent.RECOVERY_PATH1);


				if (filemoved) {
					if(hiddenData.size()>index){
					File f=new File(AppConstent.NORMAL_VIDEO_FILE_PATH+ firstname + ".mig");
					if(f.exists()==false){
						dbh.deleteVideoRow(Long.parseLong(mDataList.get(index).getId()));}
						AppConstent.FILESTOSCAN.add(parent+ File.separator + dataName);
				}
				else{
					AppConstent.FILESTOSCAN.add(AppConstent.RECOVERY_PATH1+ File.separator + firstname + mDataList.get(index).getMime());
				}
			} 
			}
			}
			
		}
		}catch(Exception e){
			Utility.printDevMode(e);
		}
	}
	
	
	/**
	 * Shows a progress view, then decrypts the encrypted item on a worker thread to path plus
	 * "temp" plus its name, unless tempFiles shows this was already done. It then fixes the mime
	 * type and posts message 0, so the handler opens the file with ACTION_VIEW. Exceptions inside
	 * the thread are swallowed.
	 */
	private void play(final int index,final String path2) {
		progress1 = new CustomView(getActivity(),R.style.ThemeWithProgress,CustomView.CUSTOM_PROGRESS,"",true);
		playIntent = null;
		progress1.show();
		new Thread() {
			@Override
			public void run() {
				try {
					String tempName = mDataList.get(index).getName();
					String mimeType = mDataList.get(index).getMime();
					boolean alreadyDecrypted = false;
					String path = path2;
					// When the device flag in AppConstent is set, the temp copy goes to
					// TEMPFOLDER, created if absent, and is handed to Utility's temp-file scan
					// helper; the thread then waits 1500 ms before viewing.
					if(AppConstent.ISMICROMAX)
					{
						path=AppConstent.TEMPFOLDER;
						File f=new File(path);
						if(f.exists()==false)
							f.mkdirs();
					}
					// tempFiles acts as a cache for the fragment: viewing the same item again
					// reuses the earlier temp file instead of decrypting it again.
					for(int i=0;i<tempFiles.size();i++)
					{
						if(tempFiles.get(i).equals(path+"temp"+tempName))
							alreadyDecrypted = true;
					}

					if(!alreadyDecrypted){
						encrypter.decryptFile(path2 + tempName, path+ "temp" + tempName);
						tempFiles.add(path+ "temp" + tempName);}
					if(AppConstent.ISMICROMAX)
					{
						Utility.scanTempMicromaxFile(getActivity(),path+ "temp" + tempName);
						try {
							Thread.sleep(1500);
						} catch (Exception e) {
							Utility.printDevMode(e);
						}
					}
					// A stored mime without "image" (or without "video" for videos) is replaced by
					// "image/" plus the type Utills.isImage derives from the path and mime. A null
					// mime is left as it is.
					if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
					{
						if(mimeType!=null && !mimeType.contains("image"))
							mimeType = "image/"+ Utills.isImage(mDataList.get(index).getPath(), mDataList.get(index).getMime());
					}
					else
					{
						if(mimeType!=null && !mimeType.contains("video"))
							mimeType = "video/"+ Utills.isVideo(mDataList.get(index).getPath(), mDataList.get(index).getMime());
					}

					playIntent = new Intent();
					playIntent.setDataAndType(Uri.fromFile(new File(path + "temp" + tempName)), mimeType);
					playIntent.setAction(android.content.Intent.ACTION_VIEW);
					isplay = true;
					handler.sendEmptyMessage(0);
				} catch (Exception e) {

				}
			}
		}.start();
	}

	/**
	 * Normal-mode viewing: copies the .mig file under path2 to a temp file named "temp" plus the
	 * item name, once per fragment, then fixes the mime and posts message 0 to open it. For a.jpg
	 * the source is path2 + "a.mig" and the copy is path + "tempa.jpg".
	 */
	private void playNormalMode(final int index,final String path2) {
		try{
		progress1 = new CustomView(getActivity(),R.style.ThemeWithProgress,CustomView.CUSTOM_PROGRESS,"",true);
		progress1.show();
		playIntent = null;
		new Thread() {
			@Override
			public void run() {
				try {
					String path=path2;
					if(AppConstent.ISMICROMAX)
					{
						path=AppConstent.TEMPFOLDER;
						File f=new File(path);
						if(f.exists()==false)
							f.mkdirs();
					}
					String dataName = mDataList.get(index).getName();
					boolean alreadyDecrypted = false;
					for(int i=0;i<tempFiles.size();i++)
					{
						if(tempFiles.get(i).equals(path+"temp"+dataName))
							alreadyDecrypted = true;
					}
					if(!alreadyDecrypted)
					{
						String finalpath = path + "temp" + dataName;
						String firstname = Utility.stripExtension(dataName, ".");
						String original=path2 + firstname + ".mig";
						System.out.println("Hello inside playnormal == "+path);
						encrypter.copyFileToHiddenpath(original, finalpath);
						tempFiles.add(path+"temp"+dataName);
					}
					
					if(AppConstent.ISMICROMAX)
					{
						Utility.scanTempMicromaxFile(getActivity(),path+"temp"+dataName);
						try {
							Thread.sleep(1500);
						} catch (Exception e) {
							Utility.printDevMode(e);
						}
					}
					
					playIntent = new Intent();
				

					String mime=mDataList.get(index).getMime();
					if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
					{
						if(mime!=null && !mime.contains("image"))
							mime = "image/"+ Utills.isImage(mDataList.get(index).getPath(), mDataList.get(index).getMime());
					}
					else
					{
						if(mime!=null && !mime.contains("video"))
							mime = "video/"+ Utills.isVideo(mDataList.get(index).getPath(), mDataList.get(index).getMime());
					}
					playIntent.setDataAndType(Uri.fromFile(new File(path + "temp" + dataName)), mime);
					playIntent.setAction(android.content.Intent.ACTION_VIEW);
					handler.sendEmptyMessage(0);

				}
				catch (Exception e) {

				}
			}
		}.start();
		}catch(Exception e){
			Utility.printDevMode(e);
		}
	}

	/**
	 * Moves one normal-mode item into encrypted storage. It takes the .mig file under the NORMAL
	 * path if that exists, else the item's path, encrypts it into the ENCRYPT folder, then
	 * rewrites its DB row with fresh data and the given savetype. If the row update fails, the
	 * encrypted copy is deleted; if it succeeds, the source is deleted. Expects the item's id to
	 * be a numeric row id.
	 */
	private void HideMediaNormalToInsene(int index,String savetype,String mediadata)
	{
		boolean infoInserted = false;
		long rowid = Long.parseLong(mDataList.get(index).getId());

		String dataName = mDataList.get(index).getName();
		String firstName = Utility.stripExtension(dataName, ".");

		String data;
		if (mediadata.equalsIgnoreCase("IMAGE")) {

			String fPath = mDataList.get(index).getPath();
				String actualPath;
				if (Utility.isFileExits(AppConstent.NORMAL_IMAGE_FILE_PATH+ firstName + ".mig"))
					actualPath = AppConstent.NORMAL_IMAGE_FILE_PATH+ firstName + ".mig";
				else
					actualPath= fPath;

			// Both branches build the same data. The check matters for its side effect: it renames
			// the item when the ENCRYPT folder already holds that name, so the stored row and the
			// target file use the new name.
			if (checkFileExits(AppConstent.ENCRYPT_IMAGE_PATH,index, dataName) == true) {
				data = getImageDataToStore(index);
				exit = false;
			} else
				data = getImageDataToStore(index);

			boolean fileMoved = false;

				String encryptedPath = AppConstent.ENCRYPT_IMAGE_PATH + mDataList.get(index).getName();
				String mime=Utility.getExtension( mDataList.get(index).getName());
				// A name ending in .mig gets its real extension back from Utills.isImage before
				// encrypting, so "a.mig" is written as a plus that extension.
				if(mime!=null && mime.contains("mig"))
				{
					mime="."+Utills.isImage(mDataList.get(index).getPath(), mDataList.get(index).getName());
					encryptedPath = AppConstent.ENCRYPT_IMAGE_PATH + Utility.stripExtension(mDataList.get(index).getName(), ".")+mime;
				}
				fileMoved = encrypter.encryptFile(actualPath, encryptedPath);

			if (fileMoved)
			{
				try {
					infoInserted = dbh.updateImageRow(data, savetype, rowid);
				} catch (Exception e) {
					Utility.printDevMode(e);
				}
				if (infoInserted == false)
				{
					try {
						new File(encryptedPath).delete();
					} catch (Exception e) {

					}
				}
				else {
					try {
						new File(actualPath).delete();
					} catch (Exception e) {

					}
				}
			}


		} else if (mediadata.equalsIgnoreCase("VIDEO")) {

			String fPath = mDataList.get(index).getPath();
			String actualPath;
			if (Utility.isFileExits(AppConstent.NORMAL_VIDEO_FILE_PATH+ firstName + ".mig"))
				actualPath = AppConstent.NORMAL_VIDEO_FILE_PATH+ firstName + ".mig";
			else
				actualPath= fPath;

			if (checkFileExits(AppConstent.ENCRYPT_VIDEO_PATH, index,dataName) == true) {
				data = getVideoDataToStore(index);
				exit = false;
			} else
				data = getVideoDataToStore(index);

			boolean fileMoved = false;

			String mime=Utility.getExtension( mDataList.get(index).getName());
			// Same .mig extension repair for videos, through Utills.isVideo.
			if(mime!=null && mime.contains("mig"))
			{
				mime="."+Utills.isVideo(mDataList.get(index).getPath(), mDataList.get(index).getName());
				fileMoved = encrypter.encryptVideoFile(actualPath, AppConstent.ENCRYPT_VIDEO_PATH+ Utility.stripExtension(mDataList.get(index).getName(), ".")+mime,myprogress);
			}
			else
			fileMoved = encrypter.encryptVideoFile(actualPath, AppConstent.ENCRYPT_VIDEO_PATH + mDataList.get(index).getName(),myprogress);
			if (fileMoved) 
			{
				try {
					infoInserted = dbh.updateVideoRow(data, savetype, rowid);
				} catch (Exception e) {
					Utility.printDevMode(e);
				}
				if (infoInserted == false) {
					try {
						new File(AppConstent.ENCRYPT_VIDEO_PATH + mDataList
								.get(index).getName()).delete();
					} catch (Exception e) {

					}
				}
				else {
					try {
						new File(actualPath).delete();
					} catch (Exception e) {

					}
				}
			}
		}
	}
	
	
	
	/**
	 * Fallback writer: decrypts path into RECOVERY_ENCRYPT_PATH under the item's name, creating
	 * the folder if needed, and picks the image or video decrypter by MEDIA_DATA. An exception
	 * makes it return false. outStream is set only when creating the folder throws, and the
	 * finally block closes it.
	 */
	private boolean setFileDirectlyToMedia(int index,String path) {
		boolean flag = false;
		OutputStream outStream=null;
		
		String changepath = mDataList.get(index).getPath();
		try {

			String actualpath=changepath;

				if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
					{
					File des=null;
					try {
						des = new File(AppConstent.RECOVERY_ENCRYPT_PATH);
						if (des != null && !des.exists() )
						des.mkdirs();
						
					}catch(Exception e){
						System.out.println("Hello inside catch output stream image ");
						outStream=Utility.getEncryptedStream(actualpath, mDataList.get(index).getName());
					}
					
					flag = encrypter.unHide(path, new FileOutputStream(des.toString()+File.separator+mDataList.get(index).getName()));
					
					}
				else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
					{
					File des=null;
					try {
					 des = new File(AppConstent.RECOVERY_ENCRYPT_PATH);
						
						if (des != null && !des.exists() )
							des.mkdirs();
					}catch(Exception e){
						outStream=Utility.getEncryptedStream(actualpath, mDataList.get(index).getName());
					}
					
					flag = encrypter.unHideVideo(path, new FileOutputStream(des.toString()+File.separator+mDataList.get(index).getName()),myprogress);	
					}
			
		
		} catch (Exception e) {

		} finally{
			if(outStream!=null){
			 try {
				outStream.close();
			} catch (Exception e) {
			}
		  }
		}
		return flag;
	}
	
	
	// Appends "(n)" to the name until no file with that name exists in fldpath.
	private boolean checkFileExits(String fldpath,int index, String name) {
		// The counter starts at 0 and is shared across the recursion. If a.jpg exists, the next
		// name tried is a(0) plus the extension, then a(1), and so on. Returns exit, which is true
		// once any collision has happened and stays true until the caller clears it.
		if (Utility.isFileExits(fldpath + name)) {
			exit = true;
			String extension = Utility.getExtension(name);
			String s=Utility.stripExtension(name, ".") + "(" + filecount++ + ")"+extension;

			newname=s;
			checkFileExits(fldpath,index, s);
		}
		else 
		{
			// Reached at the first free name. When an earlier level chose a new name, the item in
			// mDataList is renamed to it, and the counter and name are reset for the next call.
			if(newname != "")
			{
				String extension = Utility.getExtension(name);
				renameFile(index, name, extension);
				newname="";
				filecount=0;
			}
		}

		return exit;
	}

	/**
	 * Updates the item at index in place with the new name and the path from Utility.changePath;
	 * the set call stores the same object back.
	 */
	private void renameFile(int index, String name, String extension) {
		String changepath = mDataList.get(index).getPath();
		String npath = Utility.changePath(changepath, name, extension);
		MediaData mdata = mDataList.get(index);
		mdata.setId(mDataList.get(index).getId());
		mdata.setName(name);
		mdata.setPath(npath);
		mdata.setMime(mDataList.get(index).getMime());
		mdata.setDate(mDataList.get(index).getDate());
		mDataList.set(index, mdata);
	}

	/**
	 * Writes the item in the key=value; form that setNameAndDateAndPathImage parses. A null date
	 * or mime is written as the text "null". Camera items get a trailing
	 * privatecamera=privatevalue; pair.
	 */
	private String getImageDataToStore(int index) {
		
		
		String data = "_display_name"
				+ "="
				+ mDataList.get(index).getName()
				+ ";"
				+ "_data"
				+ "="
				+ mDataList.get(index).getPath()
				+ ";"
				+ "datetaken"
				+ "="
				+ mDataList.get(index).getDate()
				+ ";"
				+ "mime_type"
				+ "=" + mDataList.get(index).getMime();
		
		if(mDataList.get(index).getCamera() == true) {
			data = data + ";" + "privatecamera" + "=" + "privatevalue" + ";";
		}
		return data;
	}
	
	
	/**
	 * Audio form, without the date.
	 */
	private String getAudioDataToStore(int index) {
		String data = "_display_name"
				+ "="
				+ mDataList.get(index).getName()
				+ ";"
				+ "_data"
				+ "="
				+ mDataList.get(index).getPath()
				+ ";"
				+ "mime_type"
				+ "=" + mDataList.get(index).getMime();
		return data;
	}
	
	
	/**
	 * Video form, with the same keys as the image form.
	 */
	private String getVideoDataToStore(int index) {
		String data = "_display_name"
				+ "="
				+ mDataList.get(index).getName()
				+ ";"
				+ "_data"
				+ "="
				+ mDataList.get(index).getPath()
				+ ";"
				+ "datetaken"
				+ "="
				+ mDataList.get(index).getDate()
				+ ";"
				+ "mime_type"
				+ "=" + mDataList.get(index).getMime();
		if(mDataList.get(index).getCamera() == true) {
			data = data + ";" + "privatecamera" + "=" + "privatevalue" + ";";
		}
		return data;
	}

	/**
	 * Returning from the picker (request 101), or from any activity this fragment started for a
	 * result, reloads the current tab.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("HideGalleryDataNew.onActivityResult check on activity callmian ");
		callButton();
	}

	/**
	 * Keeps the grid visible on return. isplay is cleared unless a running task has set action to
	 * "unhide".
	 */
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("HideGalleryDataNew.onResume check mgGridView"+mgGridView.getVisibility());
		mgGridView.setVisibility(View.VISIBLE);
		if(action.equalsIgnoreCase("unhide1"))
		{
			isplay = false;

		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * Clears the lists on a background thread, closes every dialog, stops thumbnail loading and
	 * deletes the temp files. It then restarts the lock service if the app is no longer marked
	 * running, and resets the dialog marker before super.onDestroy().
	 */
	@Override
	public void onDestroy() {
		try{
		AppConstent.START_INDEX=0;
			new Thread(new Runnable() {

				@Override
				public void run() {
					cleanup();
				}
			}).start();

		} catch (Exception e) {
			Utility.printDevMode(e);
			return;
		}


		try {
		if (progress1 != null)
				progress1.dismiss();
			if (customMenu1 != null)
				customMenu1.dismiss();

			
			if (customMenu2 != null)
				customMenu2.dismiss();

			if (ringProgressDialog != null)
				ringProgressDialog.dismiss();

			if (myprogress != null)
				myprogress.dismiss();
		} catch (Exception e) {

		}
		
		try{
			if (FILE_NAME_LIST4 != null && FILE_NAME_LIST4.size() > 0)
				FILE_NAME_LIST4.clear();
		}catch(Exception e){}
		try {
			Utility.isHidingFromApp=false;
			
			if(thumbNailLoder!=null)
			thumbNailLoder.stopThread();
			
			deleteTempData();


			// startLockService is called only when DataHandler reports the app is not running.
			if(!dataHandler.get_App_Running_State(getActivity()))
        		AppServiceHandler.startLockService(getActivity(), "96");


			setMediaDialog = "NA";
			super.onDestroy();

		} catch (Exception e) {
			try{
			Utility.printDevMode(e);
			}catch(Exception ex){}
		}
	}
	
	
	
	/**
	 * Deletes each temp file made for viewing and empties tempFiles. Under the device flag, the
	 * temp folder is removed first, and each deletion is followed by a scan call and a 200 ms
	 * pause.
	 */
	private void deleteTempData(){
		
		if(AppConstent.ISMICROMAX)
		{
			Utility.deleteMicromaxFiolder();
		}
		if(tempFiles.size()>0) {
			for (int i = 0; i < tempFiles.size(); i++) {
				File f = new File(tempFiles.get(i));

				try {
					if (f != null)
						f.delete();
					if(AppConstent.ISMICROMAX)
					{
						Utility.scanTempMicromaxFile(getActivity(),tempFiles.get(i));
						Thread.sleep(200);
					}
				} catch (Exception e) {
					System.out.println("Hello inside catch HideGalleryData.onDestroy() "
							+ e);
				}
			}
			tempFiles.clear();
		}
		
	}

	/**
	 * Menu opens the menu. Back in selection mode clears every check and leaves the mode; Back
	 * after the special select-all reloads the full list. These cases return false. Any other key,
	 * or an exception, returns true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				onClickMenu(((NewGalleryLoaderActivity) getActivity()).gg_menu_option);
				return false;
			}
			if (islongclick==true && selectallprompt==false) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					islongclick = false;
					mAdopterView.setLongClick(islongclick);
					select_all_text.setVisibility(View.GONE);
					((NewGalleryLoaderActivity) getActivity()).setHideViewVisible(false, NORMAL_HIDE_DATA);
					Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
					
					chkStatus = new boolean[mDataList.size()];
					mAdopterView.setCheckStatus(chkStatus);

					mAdopterView.notifyDataSetChanged();
					count_text_gallery.setText("0/" + hiddenData.size());
					selected1 = 0;
					return false;
				}
			}
			else if(selectallprompt==true && keyCode == KeyEvent.KEYCODE_BACK)
			{
				// Leaving the special select-all reloads on the calling thread, since loadDataList
				// runs directly here.
				islongclick=false;
				selectallprompt=false;
				loadDataList();
				refereshData();
				return false;
			}
		} catch (Exception e) {
			Utility.printDevMode(e);
		}
		return true;
	}

	/**
	 * Set when an encrypted item is opened; onResume clears it.
	 */
	boolean isplay;
	/**
	 * Handler bound to the thread that created the fragment. Message 0 closes the progress view
	 * and starts playIntent if one was built; the finally block dismisses the view again if it is
	 * still showing.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try {
				switch (msg.what) {
				case 0:
					if (progress1 != null) {
						if (progress1.isShowing()) {
							progress1.cancel();
							progress1 = null;
						}
					}
					if (playIntent != null)

					{
						
						startActivity(playIntent);
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {

			} finally {
				if (progress1 != null) {
					if (progress1.isShowing()) {
						progress1.dismiss();
						progress1 = null;
						
					}
				}
			}
		}
	};

	long STARTTIME = 0;

	/**
	 * Deletes every checked item: normal mode through DeleteNormalMode, encrypted images through
	 * DeleteHideEncyptedData and encrypted videos through DeleteVideoDataInsane. Each handled name
	 * goes into FILE_NAME_LIST4, in its .mig form in normal mode. Progress is updated for normal
	 * mode and encrypted images, but not for encrypted videos.
	 */
	private void DeleteUnhideData()
	{
		if(this.NORMAL_HIDE_DATA){
			System.out.println("HideGalleryData.onClick check click call 7");
			selected = 0;
			for (int i = 0; i < chkStatus.length; i++) {
				if (chkStatus[i] == true) {
					// setProgress is given the count before this item, so the bar shows the number
					// of items finished so far.
					myprogress.setProgress(selected);
					selected++;
					DeleteNormalMode(i,MEDIA_DATA);

					try {
						if(FILE_NAME_LIST4 == null)
							FILE_NAME_LIST4 = new ArrayList<String>();

						FILE_NAME_LIST4.add(Utility.stripExtension(mDataList.get(i).getName(), ".")+ ".mig");
					}catch(Exception e){

					}
				}
			}
		}else{
			selected = 0;
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				for (int i = 0; i < chkStatus.length; i++) {
					if (chkStatus[i] == true) {
						myprogress.setProgress(selected);
						selected++;
						DeleteHideEncyptedData(i);

						try {
							if(FILE_NAME_LIST4 == null)
								FILE_NAME_LIST4 = new ArrayList<String>();

							FILE_NAME_LIST4.add(mDataList.get(i).getName());
						}catch(Exception e){

						}
					}
				}
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				for (int i = 0; i < chkStatus.length; i++) {
					if (chkStatus[i] == true) {
						DeleteVideoDataInsane(i);

						try {
							if(FILE_NAME_LIST4 == null)
								FILE_NAME_LIST4 = new ArrayList<String>();

							FILE_NAME_LIST4.add(mDataList.get(i).getName());
						}catch(Exception e){

						}
					}
				}
			}

		}
	}

	/**
	 * Picks the result text for an unhide run by mode, type and count and shows it with
	 * setMediaDialog; the marker makes the following load use the MEDIA_DIALOG2 style. MAX 0 shows
	 * nothing, so this method then starts no reload.
	 */
	private void hidePrompt(int MAX)
	{
		setMediaDialog="Updating your Gallery!";
		if(NORMAL_HIDE_DATA)
		{
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				if (MAX == 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.single_image_unhide));
				else if (MAX > 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.multiple_image_unhide));
			}
			else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				if (MAX == 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.single_video_unhide));
				else if (MAX > 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.multiple_video_unhide));
			}
			else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				if (MAX == 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.single_audio_unhide));
				else if (MAX > 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.multiple_audio_unhide));
			}
		}
		else if(!NORMAL_HIDE_DATA)
		{
			if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
			{
				if (MAX == 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.single_image_decrypt));
				else if (MAX > 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.multiple_image_decrypt));
			}
			else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				if (MAX == 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.single_video_decrypt));
				else if (MAX > 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.multiple_video_decrypt));
			}
		}
	}


	/**
	 * Result text after a delete; only IMAGE and VIDEO have messages.
	 */
	private void DeletePrompt(int MAX)
	{
		setMediaDialog="Updating your Gallery!";
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				if (MAX == 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.single_image_detete));
				else if (MAX > 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.multiple_image_unhide1));
			
		}
		else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				if (MAX == 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.single_video_delete));
				else if (MAX > 1)
					setMediaDialog(MAX + " "
							+ getResources().getString(R.string.multiple_image_unhide_1));
			
		}
	}
	
	/**
	 * Result text after a normal-to-encrypted shift; unlike the other prompts, it does not set the
	 * dialog marker.
	 */
	private void NormalToEncryptPrompt(int MAX) {

		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			if (MAX == 1)
				setMediaDialog(MAX + " "
						+ getResources().getString(R.string.single_image_shift));
			else if (MAX > 1)
				setMediaDialog(MAX + " "
						+ getResources().getString(R.string.multiple_image_shift));
		}
		else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			if (MAX == 1)
				setMediaDialog(MAX + " "
						+ getResources().getString(R.string.single_video_shift));
			else if (MAX > 1)
				setMediaDialog(MAX + " "
						+ getResources().getString(R.string.multiple_video_shift));
		}
		else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			if (MAX == 1)
				setMediaDialog(MAX + " "
						+ getResources().getString(R.string.single_audio_shift));
			else if (MAX > 1)
				setMediaDialog(MAX + " "
						+ getResources().getString(R.string.multiple_audio_shift));
		}
	}

	/**
	 * Confirmation before unhiding: Ok starts unhideDataWithScan(1), and Cancel only closes the
	 * dialog.
	 */
	private void setMediaDialogBefore(String title,String msg) {
		customMenu1 = new CustomView(getActivity(), R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, title, msg, true);
		customMenu1.show();
		customMenu1.setCancelable(true);
		customMenu1.setDialogResult(new CustomView.OnMyDialogResult() {
			@Override
			public void finish(String result) {

				if (result.equalsIgnoreCase("Ok")) {
						unhideDataWithScan(1);
						customMenu1.dismiss();
				}
				if (result.equalsIgnoreCase("Cancel")) {
					customMenu1.dismiss();
				}
			}
		});
	}

	/**
	 * Shows a result message; both Ok and cancelling start launchRingDialog("scan"), which reloads
	 * the list. An exception is printed, and then no reload happens.
	 */
	private void setMediaDialog(String msg) {
		try {
			customMenu2 = new CustomView(getActivity(), R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, msg, false);
			customMenu2.setTextGravity(true);
			customMenu2.setCancelable(true);
			customMenu2.show();
			customMenu2.setDialogResult(new CustomView.OnMyDialogResult() {
				@Override
				public void finish(String result) {
					if (result.equalsIgnoreCase("Ok")) {
						launchRingDialog("scan", false);
						customMenu2.dismiss();
					}
				}
			});
			customMenu2.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					launchRingDialog("scan", false);
					customMenu2.dismiss();
				}
			});
		} catch (Exception e) {
			System.out.println("Hello inside catch block hider setMediaDialog() "+ e);
		}
	}

	/**
	 * Unless AppConstent flags the device or the KitKat case, asks for a media rescan of
	 * INTERNALSDCARDPATH with ACTION_MEDIA_MOUNTED and sets CHECK_FOR_MEDIA_SCANNING. It then
	 * assigns mReceiver a new receiver that clears the flag on MEDIA_SCANNER_FINISHED or a null
	 * action; under the other device flag it stores only the start time.
	 */
	private void sendBroadCast() {

		if (AppConstent.ISMICROMAX == false && AppConstent.IS_KITKAT == false) {
			getActivity().sendBroadcast(
					new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
							.parse("file://" + AppConstent.INTERNALSDCARDPATH)));
			GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = true;

			if (AppConstent.IS_LG_E615 == false) {
				mReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						String action = intent.getAction();

						if (action != null) {
							if (action.equalsIgnoreCase("android.intent.action.MEDIA_SCANNER_STARTED")) {

							} else if (action.equalsIgnoreCase("android.intent.action.MEDIA_SCANNER_FINISHED")) {
								GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
							}
						} else {
							GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
						}

					}
				};
			} else {
				STARTTIME = System.currentTimeMillis();
			}

		} else {
			GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
		}
		
		ISCHECKALLFILE = true;
	}

	/**
	 * Unhides every checked item, dispatching like DeleteUnhideData but to unhideNormalMode,
	 * unHideImageDataInsane and unHideVideoDataInsane, and collects the handled names in
	 * FILE_NAME_LIST4.
	 */
	private void unhideData()
	{
		if(NORMAL_HIDE_DATA){
			System.out.println("HideGalleryData.onClick check click call 7");
			selected = 0;
			for (int i = 0; i < chkStatus.length; i++) {
				if (chkStatus[i] == true) {
					myprogress.setProgress(selected);
					selected++;
					unhideNormalMode(i,MEDIA_DATA);

					try {
						if(FILE_NAME_LIST4 == null)
							FILE_NAME_LIST4 = new ArrayList<String>();

						FILE_NAME_LIST4.add(Utility.stripExtension(mDataList.get(i).getName(), ".")+ ".mig");
					}catch(Exception e){

					}
				}
			}
		}else{
			selected = 0;
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				for (int i = 0; i < chkStatus.length; i++) {
					if (chkStatus[i] == true) {
						myprogress.setProgress(selected);
						selected++;
						unHideImageDataInsane(i);

						try {
							if(FILE_NAME_LIST4 == null)
								FILE_NAME_LIST4 = new ArrayList<String>();

							FILE_NAME_LIST4.add(mDataList.get(i).getName());
						}catch(Exception e){

						}
					}
				}
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				for (int i = 0; i < chkStatus.length; i++) {
					if (chkStatus[i] == true) {
						unHideVideoDataInsane(i);

						try {
							if(FILE_NAME_LIST4 == null)
								FILE_NAME_LIST4 = new ArrayList<String>();

							FILE_NAME_LIST4.add(mDataList.get(i).getName());
						}catch(Exception e){

						}
					}
				}
			}

		}
	}

	/**
	 * Binds the views and sets the tab look for the current mode and type. Some ids come from
	 * com.fenririx.Engine.R rather than this app's R.
	 */
	private void init(View view) {

		// The scanning and storage buttons are hidden on this page.
		do_mediaScanning = (Button) view.findViewById(R.id.do_mediaScanning);
		do_mediaScanning.setVisibility(View.GONE);
		change_storage_location = (Button) view
				.findViewById(R.id.btnChangeStorage);

		if (change_storage_location != null) {
			change_storage_location.setVisibility(View.GONE);
		}
		footerView = (RelativeLayout)view.findViewById(R.id.ll_lazy_loading);
		file_folder_layout = (LinearLayout) view
				.findViewById(com.fenririx.Engine.R.id.linearLayout4);
		file_folder_layout.setVisibility(View.GONE);

		text = (TextView) view.findViewById(com.fenririx.Engine.R.id.textView1);
		// The add-media button opens the picker for the current type; its result comes back
		// through onActivityResult, which reloads.
		media_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("HideGalleryDataNew.onClick check click main ssseee");

				Intent intent = new Intent(getActivity(),
						GalleryLoderActivity.class);
				intent.putExtra("mediaType", MEDIA_DATA);
				startActivityForResult(intent, 101);
			}
		});
		image_button = (Button) view.findViewById(R.id.image_button);
		audio_button = (Button) view.findViewById(R.id.audio_button);
		video_button = (Button) view.findViewById(R.id.video_button);
		image_button.setOnTouchListener(Media_Type_Chane);
		audio_button.setOnTouchListener(Media_Type_Chane);
		video_button.setOnTouchListener(Media_Type_Chane);
		
		image_text = (TextView) view.findViewById(R.id.image_text);
		audio_text = (TextView) view.findViewById(R.id.audio_text);
		video_text = (TextView) view.findViewById(R.id.video_text);

		normal_to_insane = (LinearLayout) view
				.findViewById(R.id.hide_ecrypt_layout);
		normal_to_insane.setVisibility(View.VISIBLE);
		normal_to_insane.setOnClickListener(normal_to_encrypt);

		No_data = (LinearLayout) view.findViewById(R.id.no_data_layout);
		no_data_add_button = (ImageView) view.findViewById(R.id.button_add);
		no_data_add_button.setOnClickListener(addButtonclick);

		audio_layout = (LinearLayout) view.findViewById(R.id.audio_layout);
		count_text = (TextView) view.findViewById(R.id.count_text);
		count_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
		
		count_text_gallery = (TextView) view.findViewById(R.id.count_image);
		count_text_gallery.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
		audio_select_all = (CheckBox) view.findViewById(R.id.checkBox_audio);
		select_all_text = (TextView) view.findViewById(com.fenririx.Engine.R.id.textView2);
		select_all_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
		audio_layout.setVisibility(View.GONE);
		hide_unhide_text = (Button) view.findViewById(R.id.hide_unhide_text);
		if(!NORMAL_HIDE_DATA)
		{
			hide_unhide_text.setText(getResources().getString(
					R.string.unhide_button_text_decrypt));
		}
		((NewGalleryLoaderActivity) getActivity()).setHideViewVisible(false,
				NORMAL_HIDE_DATA);
		audio_select_all = (CheckBox) view.findViewById(R.id.checkBox_audio);
		audio_select_all.setOnClickListener(selectAll);

		// The mode decides which activity tab is highlighted, and whether the shift-to-encrypted
		// and select-all controls are shown.
		if (NORMAL_HIDE_DATA) {
			((NewGalleryLoaderActivity) getActivity()).base_hidden_tab
					.setVisibility(View.VISIBLE);
			((NewGalleryLoaderActivity) getActivity()).base_encrypted_tab
					.setVisibility(View.INVISIBLE);
			((NewGalleryLoaderActivity) getActivity()).encryption_hidden
					.setTextColor(getResources()
							.getColor(R.color.color_selecttab));
			((NewGalleryLoaderActivity) getActivity()).normal_hidden
					.setTextColor(getResources()
							.getColor(com.fenririx.Engine.R.color.white));


			
			normal_to_insane.setVisibility(View.VISIBLE);
			select_all_text.setVisibility(View.VISIBLE);
			audio_select_all.setVisibility(View.VISIBLE);
		} else {

			((NewGalleryLoaderActivity) getActivity()).base_hidden_tab
					.setVisibility(View.INVISIBLE);
			((NewGalleryLoaderActivity) getActivity()).base_encrypted_tab
					.setVisibility(View.VISIBLE);

			((NewGalleryLoaderActivity) getActivity()).normal_hidden
					.setTextColor(getResources().getColor(
							R.color.color_selecttab));
			((NewGalleryLoaderActivity) getActivity()).encryption_hidden
					.setTextColor(getResources()
							.getColor(com.fenririx.Engine.R.color.white));


			
			normal_to_insane.setVisibility(View.GONE);
			select_all_text.setVisibility(View.INVISIBLE);
			audio_select_all.setVisibility(View.INVISIBLE);
		}

		// The type decides the highlighted type button and the thumbnail kind; AUDIO shows the
		// audio bar and hides the gallery counter.
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			THUMB_TYPE="Image";
			image_button.setBackgroundResource(R.drawable.image_b_sel);
			image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
			audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			count_text_gallery.setVisibility(View.VISIBLE);
		} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			THUMB_TYPE="Video";
			video_button.setBackgroundResource(R.drawable.video_b_sel);
			image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
			count_text_gallery.setVisibility(View.VISIBLE);
		} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			THUMB_TYPE="Audio";
			audio_button.setBackgroundResource(R.drawable.audio_w_page);
			image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
			video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			audio_layout.setVisibility(View.VISIBLE);
			select_all_text.setVisibility(View.GONE);
			((NewGalleryLoaderActivity) getActivity()).setHideViewVisible(
					false, NORMAL_HIDE_DATA);
			count_text_gallery.setVisibility(View.GONE);
		}
	}

	/**
	 * Toggles between IMAGE and VIDEO and reloads; any other type is left unchanged but is still
	 * reloaded.
	 */
	public void onClickMediaChange(View v) {
		if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			MEDIA_DATA = "IMAGE";
			THUMB_TYPE="Image";
		} else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			MEDIA_DATA = "VIDEO";
			THUMB_TYPE="Video";
		}
		selectallprompt=false;
		launchRingDialog("load", false);

		if (menuoption != null)
			menuoption.dismiss();
	}

	PopupWindow menuoption;
	/**
	 * Before the picker opens, a stale scanning flag is cleared if the media scanner reports it is
	 * not running.
	 */
	View.OnClickListener addButtonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING) {
				boolean status = Utility
						.isMediaScannerScanning(getActivity()
								.getContentResolver());
				if (status == false)
					GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
			}
			System.out.println("HideGalleryDataNew.onClick check click from where qqqq");
			Intent intent = new Intent(getActivity(), GalleryLoderActivity.class);
			intent.putExtra("mediaType", MEDIA_DATA);
			startActivityForResult(intent, 101);
		}
	};

	/**
	 * The delete button asks for confirmation and then runs unhideDataWithScan(0). Any other
	 * button, for non-audio types, needs no hide running from the services and at least one
	 * selection, then asks for confirmation before unhiding.
	 */
	public View.OnClickListener unhide_button_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				if (v.getId() == R.id.delet_hide_data) {
					System.out.println("HideGalleryDataNew.onClick call delete data main ");
					dialog = new GuestDisableDialog(getActivity(), "delete_hidden",
							new GuestDisableDialog.SetOnDialogListner() {

								@Override
								public void onYes() {
									unhideDataWithScan(0);
									dialog.dismiss();
								}

								@Override
								public void onNo() {
									dialog.dismiss();
								}
							});
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
				else if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
					if (!Utility.isHidingFromServices) {
						if (mAdopterView.getSelected() > 0 && mDataList.size() > 0) {
							if (NORMAL_HIDE_DATA)
								setMediaDialogBefore(getResources().getString(R.string.gallery_unhide_note),
										getResources().getString(R.string.gallery_unhide_msg));
							else
								setMediaDialogBefore(getResources().getString(R.string.gallery_decrypt_note),
										getResources().getString(R.string.gallery_decrypt_msg));
						}
						else
						{
							Toast.makeText(getActivity(), getResources().getString(R.string.select_some_data),Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.hiding_inprogress),Toast.LENGTH_LONG).show();
					}
				}
				Utility.hideKeyBoard(getActivity(), v);
			} catch (Exception e) {
				Utility.printDevMode(e);
			}
		}
	};
	
	/**
	 * Starts HideNormalToInasene for the selection when it is within the type's limit; audio is
	 * ignored. Images allow up to ENCRYPTION_IMAGE_LIMIT items, while the video branch proceeds
	 * only when the count equals ENCRYPTION_VIDEO_LIMIT.
	 */
	View.OnClickListener normal_to_encrypt = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER=true;
			if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			if(mAdopterView.getSelected()>0 && mDataList.size()>0)
			{
				if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
				{
					if(mAdopterView.getSelected()<=AppConstent.ENCRYPTION_IMAGE_LIMIT){
						selectallprompt=false;
						action = "unhide";
						MAX = mAdopterView.getSelected();
						new HideNormalToInasene().execute("");
					}
					else
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.shift_restriction_image),Toast.LENGTH_LONG).show();
					}
				}
				else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
				{
					if(mAdopterView.getSelected()==AppConstent.ENCRYPTION_VIDEO_LIMIT){
						selectallprompt=false;
						action = "unhide";
						MAX = mAdopterView.getSelected();
						new HideNormalToInasene().execute("");
					}
					else
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.shift_restriction_video),Toast.LENGTH_LONG).show();
					}
				}
			}
			else
			{
				Toast.makeText(getActivity(), getResources().getString(R.string.select_some_data),Toast.LENGTH_SHORT).show();
			}
			}
		}
	};


	/**
	 * Mode tab handler. On press it clears the lists and switches the mode, the tab styles and the
	 * unhide button text; on release over a mode tab it clears the thumbnail cache and reloads
	 * through callButton. Pressing media_button opens the recovery screen for the current type.
	 * Returns false, so the touch is not consumed.
	 */
	public View.OnTouchListener Mode_change_listner = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = 0;
			try{
			action = event.getAction();
			System.out.println("HideGalleryDataNew.onTouch check it call main sssss uuuuu"+action);
			switch (action) {
			case MotionEvent.ACTION_DOWN:

				cleanup();
				if (v == ((NewGalleryLoaderActivity) getActivity()).normal_hidden) {
					Utills.INIT_START_INDEX(0);
					((NewGalleryLoaderActivity) getActivity()).setNormalHidden(true);
					NORMAL_HIDE_DATA = true;
					ISCHECKALLFILE = true;
					((NewGalleryLoaderActivity) getActivity()).encryption_hidden
							.setTextColor(getResources().getColor(
									R.color.color_selecttab));
					((NewGalleryLoaderActivity) getActivity()).normal_hidden
							.setTextColor(getResources()
									.getColor(com.fenririx.Engine.R.color.white));

					((NewGalleryLoaderActivity) getActivity()).base_hidden_tab
							.setVisibility(View.VISIBLE);
					((NewGalleryLoaderActivity) getActivity()).base_encrypted_tab
							.setVisibility(View.INVISIBLE);
					normal_to_insane.setVisibility(View.VISIBLE);
					select_all_text.setVisibility(View.VISIBLE);
					audio_select_all.setVisibility(View.VISIBLE);
					hide_unhide_text
							.setText(getActivity()
									.getResources()
									.getString(
											R.string.unhide_button_text));

					AppAnalytics.sendSingleLogEvent(getActivity(),
							"Gallery Hider Info", "Click", "Hidden");
					System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 9"+MEDIA_DATA+"\t\t"+NORMAL_HIDE_DATA);
				} else if (v == ((NewGalleryLoaderActivity) getActivity()).encryption_hidden) {
					Utills.INIT_START_INDEX(0);
					NORMAL_HIDE_DATA = false;
					((NewGalleryLoaderActivity) getActivity()).setNormalHidden(false);
					ISCHECKALLFILE = true;
					((NewGalleryLoaderActivity) getActivity()).base_hidden_tab
							.setVisibility(View.INVISIBLE);
					((NewGalleryLoaderActivity) getActivity()).base_encrypted_tab
							.setVisibility(View.VISIBLE);
					((NewGalleryLoaderActivity) getActivity()).encryption_hidden
							.setTextColor(getResources().getColor(
									com.fenririx.Engine.R.color.white));
					((NewGalleryLoaderActivity) getActivity()).normal_hidden
							.setTextColor(getResources().getColor(
									R.color.color_selecttab));
				
					normal_to_insane.setVisibility(View.GONE);
					select_all_text.setVisibility(View.INVISIBLE);
					audio_select_all.setVisibility(View.INVISIBLE);
					hide_unhide_text
							.setText(getActivity()
									.getResources()
									.getString(
											R.string.unhide_button_text_decrypt));

				}  else if (v == media_button) {


					Utills.INIT_START_INDEX(0);
					((NewGalleryLoaderActivity) getActivity()).base_hidden_tab
							.setVisibility(View.INVISIBLE);
					((NewGalleryLoaderActivity) getActivity()).encryption_hidden
							.setTextColor(getResources().getColor(
									R.color.color_selecttab));
					((NewGalleryLoaderActivity) getActivity()).normal_hidden
							.setTextColor(getResources()
									.getColor(com.fenririx.Engine.R.color.white));

					((NewGalleryLoaderActivity) getActivity()).base_encrypted_tab
							.setVisibility(View.INVISIBLE);


					if (GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING) {
						boolean status = Utility
								.isMediaScannerScanning(getActivity()
										.getContentResolver());
						if (status == false)
							GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
					}
					System.out.println("HideGalleryDataNew.onClick check click from where qqqq 3333");
					Intent intent = new Intent(getActivity(), Recovery.class);
					intent.putExtra("mediaType", MEDIA_DATA);

					startActivity(intent);

				}
					
				break;
			case MotionEvent.ACTION_UP:
				System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 6"+MEDIA_DATA+"\t\t"+NORMAL_HIDE_DATA);
				if (v == ((NewGalleryLoaderActivity) getActivity()).normal_hidden
						|| v == ((NewGalleryLoaderActivity) getActivity()).encryption_hidden) {
				
		  		    selectallprompt = false;

					thumbNailLoder.clearCache();


					System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 7"+MEDIA_DATA+"\t\t"+NORMAL_HIDE_DATA);
					callButton();
					
					Utility.hideKeyBoard(getActivity(), v);
				}
				
				break;
			case MotionEvent.ACTION_OUTSIDE:
				break;
			}
			}catch(Exception e){
				Utility.printDevMode(e);
			}
			return false;
		}
	};

	/**
	 * On press, sets MEDIA_DATA and the button styles for the touched type; on release, reloads
	 * through launchRingDialog("load").
	 */
	View.OnTouchListener Media_Type_Chane = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:

				if (v == image_button) {


					audio_layout.setVisibility(View.GONE);
						MEDIA_DATA = "IMAGE";
						THUMB_TYPE = "Image";
						

					image_button.setBackgroundResource(R.drawable.image_b_sel);
					video_button.setBackgroundResource(R.drawable.videos);
					audio_button.setBackgroundResource(R.drawable.aodios);
					image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
					audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					count_text_gallery.setVisibility(View.VISIBLE);
					
				} else if (v == video_button) {
					audio_layout.setVisibility(View.GONE);
						MEDIA_DATA = "VIDEO";
						THUMB_TYPE = "Video";

					image_button.setBackgroundResource(R.drawable.images);
					video_button.setBackgroundResource(R.drawable.video_b_sel);
					audio_button.setBackgroundResource(R.drawable.aodios);
					image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
					count_text_gallery.setVisibility(View.VISIBLE);

				} else if (v == audio_button) {
					audio_layout.setVisibility(View.VISIBLE);

						// The audio branch leaves THUMB_TYPE unchanged.
						MEDIA_DATA = "AUDIO";

					image_button.setBackgroundResource(R.drawable.images);
					video_button.setBackgroundResource(R.drawable.videos);
					audio_button
							.setBackgroundResource(R.drawable.audio_w_page);
					image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
					video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					count_text_gallery.setVisibility(View.GONE);
				}
				
				break;
			case MotionEvent.ACTION_UP:

				selectallprompt=false;
				 launchRingDialog("load", false);
				break;
			case MotionEvent.ACTION_OUTSIDE:
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			}
			Utility.hideKeyBoard(getActivity(), v);
			return false;
		}
	};

	/**
	 * Switches an IMAGE page to VIDEO and logs the section, then reloads; any other type is
	 * reloaded unchanged.
	 */
	public void show_Videos(View v)

	{

		System.out.println("HideGalleryDataNew.callButton check selected tab position name d"+positionTab);

		Utills.INIT_START_INDEX(0);
		cleanup();
		
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			MEDIA_DATA = "VIDEO";
			THUMB_TYPE="Video";
			select_all_text.setVisibility(View.VISIBLE);
			
			if(NORMAL_HIDE_DATA)
			{
				AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info",
						"Hidden Section", "Videos");
				AppAnalytics.sendScreenName(getActivity(),
						"Gallery Hider \u2013 Hidden Videos");
			}else{
				AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info",
						"Encrypted Section", "Videos");
				AppAnalytics.sendScreenName(getActivity(),
						"Gallery Hider - Encrypted Video");
			}
			
		}
		launchRingDialog("load", false);

		if (menuoption != null)
			menuoption.dismiss();

	}

	/**
	 * Photo counterpart: a VIDEO page becomes IMAGE, and any other type is reloaded unchanged.
	 */
	public void show_Photos(View v)

	{

		System.out.println("HideGalleryDataNew.callButton check selected tab position name r"+positionTab);
		System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee"+MEDIA_DATA+"\t\t"+NORMAL_HIDE_DATA);

		Utills.INIT_START_INDEX(0);
		cleanup();

		if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			MEDIA_DATA = "IMAGE";
			THUMB_TYPE="Image";
			select_all_text.setVisibility(View.VISIBLE);
			
		}
		launchRingDialog("load", false);

		if (menuoption != null)
			menuoption.dismiss();

	}





/**
 * type 0 deletes and any other value unhides. In encrypted mode the selection must be within the
 * image or video limit, or a toast is shown instead; normal mode has no limit. isHidingFromApp
 * stays true until refereshData clears it.
 */
private void unhideDataWithScan(int type)
{
	Utility.isHidingFromApp=true;
	if(!this.NORMAL_HIDE_DATA){
		System.out.println("HideGalleryData.onClick check click call 30");
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			if(mAdopterView.getSelected()>AppConstent.ENCRYPTION_IMAGE_LIMIT)
			{
				Toast.makeText(getActivity(), getResources().getString(R.string.encryption_image_unhide), Toast.LENGTH_SHORT).show();
			}
			else{
				selectallprompt=false;
				action = "unhide";
				MAX = mAdopterView.getSelected();
				if(type==0)
					new DeleteHideData().execute("");
				else
					new Unhide().execute("");
			}
		} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			if(mAdopterView.getSelected()>AppConstent.ENCRYPTION_VIDEO_LIMIT)
			{
				Toast.makeText(getActivity(), getResources().getString(R.string.encryption_video_unhide), Toast.LENGTH_SHORT).show();
			}
			else
			{
				selectallprompt=false;
				action = "unhide";
				MAX = mAdopterView.getSelected();
				if(type==0)
					new DeleteHideData().execute("");
				else
					new Unhide().execute("");
			}
		}
	}else{
		System.out.println("HideGalleryData.onClick check click call 4");
		selectallprompt=false;
		action = "unhide";
		MAX = mAdopterView.getSelected();
		if(type==0)
		new DeleteHideData().execute("");
		else
			new Unhide().execute("");
	}
}
	/**
	 * On a worker thread, runs HideMediaNormalToInsene with savetype "encryption" on each checked
	 * index, then clears the lists and shows the shift prompt.
	 */
	class HideNormalToInasene extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			int counter = 0;
			int size = chkStatus.length;
			for (int i = 0; i < size; i++) {
				// Progress advances only for images; for videos myprogress is passed to the video
				// encrypter instead.
				if (chkStatus[i] == true)
				{
					if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
						myprogress.setProgress(counter);
						counter++;
						HideMediaNormalToInsene(i, "encryption",MEDIA_DATA);
					}
					else
					{
						HideMediaNormalToInsene(i, "encryption",MEDIA_DATA);
					}
				}
			}
		
			return null;
		}
		@Override
		protected void onPreExecute() {
			 super.onPreExecute();
			 myprogress = new ProgressDialog(getActivity());
			 myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			 myprogress.setCancelable(false);
			 myprogress.setCanceledOnTouchOutside(false);
			 myprogress.show();
				myprogress.setMax(MAX);
			
		}
		/**
		 * NormalToEncryptPrompt reads MAX before it is reset to 0.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				cleanup();
				Utills.INIT_START_INDEX(0);
				AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
				myprogress.setProgress(0);
				myprogress.dismiss();
				myprogress = null;
				action = "unhide1";
				NormalToEncryptPrompt(MAX);
				MAX = 0;
			} catch (Exception e) {
				Utility.printDevMode(e);
			}
		}
	}
	/**
	 * Runs DeleteUnhideData off the UI thread, then requests a media rescan: a MEDIA_MOUNTED
	 * broadcast for internal storage, or, under the device flags, a per-file scan of FILESTOSCAN.
	 */
	class DeleteHideData extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			DeleteUnhideData();
			System.out.println("HideGalleryData.onClick check click call 5 delete ");

			if (AppConstent.ISMICROMAX == false && AppConstent.IS_KITKAT == false) {
				getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + AppConstent.INTERNALSDCARDPATH)));
			}
			else
			{
				Utility.scanFileForMicromax(getActivity(), AppConstent.FILESTOSCAN);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("HideGalleryData.onClick check click call 6");
			myprogress = new ProgressDialog(getActivity());
			myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			myprogress.setCancelable(false);
			myprogress.setCanceledOnTouchOutside(false);
			myprogress.show();
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE") || MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				myprogress.setMax(MAX);
			}

		}
		/**
		 * The scanned list is updated with FILE_NAME_LIST4 before cleanup clears the lists; the
		 * prompt then starts the reload.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Utills.updateScannedList(getActivity(),FILE_NAME_LIST4,"unhide");
			Utills.INIT_START_INDEX(0);
			cleanup();
			myprogress.setProgress(0);
			myprogress.dismiss();
			myprogress = null;
			AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
			action = "unhide1";
			try {
				DeletePrompt(MAX);
			} catch (Exception e) {
				Utility.printDevMode(e);
			}
			MAX = 0;
		}

	}
	
	/**
	 * Shows a load dialog unless IS_FROM_DATA_SCAN is set, then reloads with loadDataList on a new
	 * thread. A "load" request pauses 1000 ms first; a "scan" request clears FILESTOSCAN and
	 * pauses 500 ms. refereshData is then posted to a Handler bound to the calling thread. Any
	 * other result string skips the reload but still refreshes.
	 */
	private void launchRingDialog(final String result,final boolean IS_FROM_DATA_SCAN) {
		System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 1"+MEDIA_DATA+"\t\t"+NORMAL_HIDE_DATA);
		System.out.println("HideGalleryDataNew.launchRingDialog check it call main sss ssss refresh 2");
		
		if(myprogress!=null && myprogress.isShowing())
			myprogress.dismiss();
		final Handler handler = new Handler();

		String message = getResources().getString(R.string.loading_data);

		if(result.equalsIgnoreCase("scan"))
		    message=getResources().getString(R.string.hider_scan_media);
		
		if(!IS_FROM_DATA_SCAN) {
			System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 2"+MEDIA_DATA+"\t\t"+NORMAL_HIDE_DATA);
			// The marker set by a result prompt selects the MEDIA_DIALOG2 style once and is then
			// reset.
			if (setMediaDialog != null && setMediaDialog.equalsIgnoreCase("Updating your Gallery!")) {
				ringProgressDialog =new CustomView(getActivity(),R.style.ThemeWithProgress, CustomView.MEDIA_DIALOG2,"",true);
				setMediaDialog = "NA";
			} else {
				System.out.println("HideGalleryDataNew.launchRingDialog check it call main sss ssss refresh");
				ringProgressDialog =new CustomView(getActivity(),R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS,"",true);
			}
			ringProgressDialog.setCancelable(true);
			ringProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});

			ringProgressDialog.show();
		}

		final Thread gt = new Thread(new Runnable() {
			@Override
			public void run() {
				
				if (result.equalsIgnoreCase("load")) {
					if (AppConstent.ISMICROMAX)
					{
						Utility.deleteMicromaxFiolder();
						
					}
					try{
						Thread.sleep(1000);
					}catch(Exception e){
						Utility.printDevMode(e);
					}
					loadDataList();
		
				} else if (result.equalsIgnoreCase("scan")) 
				{
					try {
					
						AppConstent.FILESTOSCAN.clear();
						try{
							Thread.sleep(500);
						}catch(Exception e){
							Utility.printDevMode(e);
							}
						loadDataList();
					} catch (Exception e) {

					}
				}

					handler.post(new Runnable() {
						@Override
						public void run() {
							refereshData();
						}
					});
					// The dialog is dismissed from the worker thread right after posting, so it
					// can close before refereshData has run.
					ringProgressDialog.dismiss();
			}
		});
		gt.start();
	}

	/**
	 * Opens the help screen in mode 5, marks the menu state through MainMenu.setFalse and closes
	 * the popup menu.
	 */
	public void onClickInfoPage(View v) {
		AppAnalytics.sendSingleLogEvent(getActivity(), "Tutorial Info",
				"Tutorial Pages", "Gallery Tuorial");

		Intent intent = new Intent(getActivity(), HighTechHelp.class);
		intent.putExtra("helpMode", 5);
		MainMenu.setFalse(" hidegallerydata : onclickinfopage");
		startActivity(intent);

		if (menuoption != null)
			menuoption.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	/**
	 * Unregisters mReceiver when it is set; onCreateView registers it through a posted runnable.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
		}
	}

	BroadcastReceiver mReceiver;

	/**
	 * Paging test: true when the last visible child is the last item, lies fully inside the grid,
	 * and no page is loading. With 30 items, 10 visible starting at 20, and the last child's
	 * bottom at or above the grid height, it returns true.
	 */
	protected boolean load(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if ((firstVisibleItem + visibleItemCount == totalItemCount)
				&& (mgGridView.getChildAt(visibleItemCount - 1) != null)
				&& (mgGridView.getChildAt(visibleItemCount - 1).getBottom() <= mgGridView
						.getHeight())
				&& !loading) {
			return true;
		}
		return false;
	}

	/**
	 * Reloads in the background with the footer spinner shown, then keeps the earlier checks by
	 * index in the new chkStatus.
	 */
	private class LoadNextPage extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			footerView.setVisibility(View.VISIBLE);
			System.out.println("=====LoadNextPage===");
			loading = true;
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			try {
				removeBandFromList();
				loadDataList();
			} catch (Exception e) {
				Log.e("AbstractListActivity", e.getMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			footerView.setVisibility(View.GONE);
			if (mDataList != null && mDataList.size() > 0) {
				No_data.setVisibility(View.GONE);
				media_button.setVisibility(View.VISIBLE);
				mgGridView.setVisibility(View.VISIBLE);
				boolean zs[] = new boolean[chkStatus.length];
				// Checks carry over by position: an old true at index 4 stays true at index 4. Old
				// indexes past the new length throw and are skipped by the inner catch.
				boolean prev_chkStatus[] = chkStatus;
				int count = 0;
				chkStatus = new boolean[mDataList.size()];

				if (prev_chkStatus != null) {
					for (int i = 0; i < prev_chkStatus.length; i++) {
						try {
							if (prev_chkStatus[i] == true) {
								chkStatus[i] = true;
								count++;
							}
						} catch (Exception e) {
						}
					}

				}
				mAdopterView.setCheckStatus(chkStatus);
				mAdopterView.setListItem(mDataList);
				mAdopterView.setMediaType(MEDIA_DATA);
				// The counter shows the carried-over checks against the number of DB-backed rows.
				count_text_gallery.setText(count + "/" + hiddenData.size());

			} else {
				count_text_gallery.setText("0/0");
				if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
					if (NORMAL_HIDE_DATA)
						text.setText(R.string.no_image_text);
					else {
						text.setText(getActivity().getResources().getString(R.string.hide_from_gallery_encrypt));
					}
				} else {
					if (NORMAL_HIDE_DATA)
						text.setText(R.string.no_video_text);
					else
						text.setText(getActivity().getResources().getString(R.string.hide_from_gallery_encrypt_video));
				}
				mgGridView.setVisibility(View.GONE);
				No_data.setVisibility(View.VISIBLE);
				System.out.println("HideGalleryDataNew.refereshData check data media button call 12");
				media_button.setVisibility(View.GONE);
			}
			mAdopterView.notifyDataSetChanged();
			Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
			audio_select_all.setChecked(false);
			loading=false;
			super.onPostExecute(result);

		}

	}


	/**
	 * Number of pages, rounded up: 120 items at 50 per page give 2 full pages plus a partial one,
	 * so 3.
	 */
	private int setPage(int totalitem,int pagesize)
	{
		int pageitem=totalitem/pagesize;
		if(totalitem%pagesize>0)
			pageitem = pageitem+1;
		
		return pageitem;
	}

	/**
	 * Exclusive end index of page index, capped at the row count: for 120 rows, page 2 ends at
	 * 120, not 150.
	 */
	private int setSelectedBundle(int index)
	{
		int length=(index+1)*pagesize;
		if(length>hiddenData.size())
		{
			length = hiddenData.size();
		}
		
		return length;
	}

	/**
	 * Start index of page index: page 2 starts at 100.
	 */
	private int setIntialpos(int index)
	{
		int start= (index)*pagesize;
		
		return start;
	}

	/**
	 * Number of items on the chosen page: for 120 rows and page 2 this is 120 - 100 = 20, while
	 * pages 0 and 1 give 50.
	 */
	private int getSelectedCount()
	{
		int s=setSelectedBundle(index)-setIntialpos(index);
		
		return s;
	}

	/**
	 * Page chosen in the special select-all dialog; getSelectedCount reads it.
	 */
	int index=0;
	/**
	 * Handler for the select-all chip and the audio checkbox. With more rows than one page and no
	 * dialog open, it shows the page dialog. Otherwise it toggles every check according to the
	 * view's label, "Select all" or "Deselect all". With no chkStatus it resets the label and
	 * shows a toast.
	 */
	public View.OnClickListener selectAll = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(selectallprompt==false && hiddenData.size()>pagesize){

				showSpecialCheckBoxPrompt();
				}
				else{
				TextView cb=(TextView) v;

				System.out.println("HideGalleryDataNew.onClick check value sss "+chkStatus);
				if(chkStatus!=null){
					if(cb.getText().toString().equalsIgnoreCase("Select all"))
					{
						cb.setText("Deselect all");
						Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.colorlist_start));

						System.out.println("HideGalleryDataNew.onClick check value sss inner"+chkStatus);
						for (int i = 0; i < chkStatus.length; i++) {
							chkStatus[i] = true;
						}
						count_text_gallery.setText(mDataList.size() + "/" + hiddenData.size());
						count_text.setText(mDataList.size() + "/" + mDataList.size());
						selected1=mDataList.size();

					}
					else
					{
						cb.setText("Select all");
						Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));

						for (int i = 0; i < chkStatus.length; i++) {
							chkStatus[i] = false;
						}
						count_text_gallery.setText("0" + "/" + hiddenData.size());
						count_text.setText("0" + "/" + mDataList.size());
						selected1=0;
					}

					if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) 
					{
						mAdopterView.notifyDataSetChanged();
					}
				
				}
				else{
					cb.setText("Select all");
					Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
					Toast.makeText(getActivity(),getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
				}
				

			}
			
		}
	};
	/**
	 * Opens the page picker with the page count and the row count. Choosing a page stores it in
	 * index and reloads; closing or cancelling ends the special mode. selectallprompt is set as
	 * soon as the dialog is shown.
	 */
	private void showSpecialCheckBoxPrompt()
	{
		int page=setPage(hiddenData.size(),pagesize);
		final SpecialSelectAll specialSelectAll = new SpecialSelectAll(getActivity(),R.style.ThemeWithCorners,page, hiddenData.size());
		specialSelectAll.show();

		selectallprompt=true;
		specialSelectAll.setlistResult(new SpecialSelectAll.Listclickresult() {

			@Override
			public void finish(int result) {
				index=result;
			loading=  false;
		
				launchRingDialog("load", false);
				specialSelectAll.dismiss();
			}

			@Override
			public void close(String test) {
				if(test.equalsIgnoreCase("close"))
				{
					selectallprompt=false;
					specialSelectAll.dismiss();
					Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
				}
			}
		});

		specialSelectAll.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				selectallprompt=false;
				Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
			}
		});
	}


	/**
	 * Opens the password page when MainMenu.ask_password2 is set and show_password_dialog returns
	 * true.
	 */
	public void checkPasswordPage()
	{
		
		if(MainMenu.ask_password2)
		if(new Lockservice().show_password_dialog(getActivity().getApplicationContext()))
		{

			Intent tent = new Intent(getActivity().getApplicationContext(), V2_Password_Page_New.class);
			startActivity(tent);
		}
	}
	/**
	 * Frees memory: clears the lists on a background thread, stops thumbnail loading, deletes the
	 * temp files, closes the DB handle and stops the lock service.
	 */
	@Override
	public void onLowMemory() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				cleanup();
			}
		}).start();

		thumbNailLoder.stopThread();

			deleteTempData();

		dbh.close();

		System.gc();
		AppServiceHandler.stopLockService2(getActivity());
		super.onLowMemory();
	}

	/**
	 * Scan-complete callback: reloads without showing the load dialog.
	 */
	@Override
	public void ScanStatus() {
		cheackScanStatus(true);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
			new ScanCompleteBroadcast().setContext(this);
	}

	
	/**
	 * Clears the lists and reloads; IS_FROM_ONCREA set to true skips the load dialog.
	 */
	public void cheackScanStatus(boolean IS_FROM_ONCREA) {
		cleanup();
		launchRingDialog("load",IS_FROM_ONCREA);
	}

	/**
	 * Replaces FILE_NAME_LIST3 with the scanned name map for the type and mode; other types leave
	 * it as it was.
	 */
	private void loadScannedData(String mediadata)
	{
		if (mediadata.equalsIgnoreCase("IMAGE")) {
			if (NORMAL_HIDE_DATA)
				FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(getActivity(), AppConstantsNew.NORMAL_IMAGE);
			else
				FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(getActivity(), AppConstantsNew.ENCRYPT_IMAGE);
		} else if (mediadata.equalsIgnoreCase("VIDEO")) {
			if (NORMAL_HIDE_DATA)
				FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(getActivity(), AppConstantsNew.NORMAL_VIDEO);
			else
				FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(getActivity(), AppConstantsNew.ENCRYPT_VIDEO);
		}
	}

	/**
	 * Builds mediaFolder3 from the scanned files for the type and mode. It passes the names
	 * already listed and count, the number of DB items already in the list; the boolean argument
	 * is true for images and false for videos. Exceptions are logged, and mediaFolder3 then keeps
	 * its old contents.
	 */
	private void loadScannedData2(String mediadata,int count)
	{ 
		System.out.println("HideGalleryData.loadScannedData2 check call show 1");
		
		try{
	if (mediadata.equalsIgnoreCase("IMAGE")) {
		System.out.println("HideGalleryData.loadScannedData2 check call show 1a"+mediaFolder3.size());
		if (NORMAL_HIDE_DATA) {
			System.out.println("HideGalleryData.loadScannedData2 check call show 1abb"+mediaFolder3.size());
			
			mediaFolder3=ScanDirectory2.createMediaDataBean(getActivity(),dbh,true,FILE_NAME_LIST2,count,AppConstantsNew.NORMAL_IMAGE);
		}
		else
		{
			System.out.println("HideGalleryData.loadScannedData2 check call show 1abccc");
			
			mediaFolder3=ScanDirectory2.createMediaDataBean(getActivity(),dbh,true,FILE_NAME_LIST2,count,AppConstantsNew.ENCRYPT_IMAGE);
			System.out.println("HideGalleryData.loadScannedData2 check call show 1abccc "+mediaFolder3.size());
		}
	
		
	} else if (mediadata.equalsIgnoreCase("VIDEO")) {
		System.out.println("HideGalleryData.loadScannedData2 check call show 1ab"+mediaFolder3.size());
		
		if (NORMAL_HIDE_DATA)
			mediaFolder3=ScanDirectory2.createMediaDataBean(getActivity(),dbh,false,FILE_NAME_LIST2,count,AppConstantsNew.NORMAL_VIDEO);
		else{
			
			mediaFolder3=ScanDirectory2.createMediaDataBean(getActivity(),dbh,false,FILE_NAME_LIST2,count,AppConstantsNew.ENCRYPT_VIDEO);
		}
	}
		}catch(Exception e)
		{
			Utility.printDevMode(e);
		}
}
	
	/**
	 * Empties every list of the current load, including the static FILE_NAME_LIST2. It holds the
	 * same class lock as loadDataList, so a clear cannot run in the middle of a reload. Each clear
	 * is guarded separately, so one failure does not stop the rest.
	 */
	private void cleanup() {
		synchronized (HideGalleryDataNew.class) {
		refreshLists();
		
		try {
			if(hiddenData!=null && hiddenData.size()>0)
			{
				hiddenData.clear();
			}
		}catch(Exception e){}
		try {
			if(mDataList!=null && mDataList.size()>0)
			{
				mDataList.clear();
				}
		}catch(Exception e){}

		try {
			if(mDataList2!=null && mDataList2.size()>0)
			{
				mDataList2.clear();
			}
		}catch(Exception e){}


		try {
			if(mediaFolder3!=null && mediaFolder3.size()>0)
			{
				mediaFolder3.clear();
			}
		}catch(Exception e){}
		try {
			if(FILE_NAME_LIST2!=null && FILE_NAME_LIST2.size()>0)
			{
				FILE_NAME_LIST2.clear();
			}
		}catch(Exception e){}

		try {
			if(FILE_NAME_LIST3!=null && FILE_NAME_LIST3.size()>0)
			{
				FILE_NAME_LIST3.clear();
			}
		}catch(Exception e){}
		}
	}
	/**
	 * Unhide counterpart of DeleteHideData: runs unhideData and requests the same rescan. It then
	 * updates the scanned list, clears the lists, resets the state and shows hidePrompt, whose
	 * dialog starts the reload.
	 */
	class Unhide extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			try {
				unhideData();
				System.out.println("HideGalleryData.onClick check click call 5");
				if (AppConstent.ISMICROMAX == false && AppConstent.IS_KITKAT == false) {
					getActivity().sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_MOUNTED, Uri
									.parse("file://"
											+ AppConstent.INTERNALSDCARDPATH)));
				}
				else
					Utility.scanFileForMicromax(getActivity(), AppConstent.FILESTOSCAN);

			} catch (Exception e) {
				Utility.printDevMode(e);
			}
			
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("HideGalleryData.onClick check click call 6");
			myprogress = new ProgressDialog(getActivity());
			myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			myprogress.setCancelable(false);
			myprogress.setCanceledOnTouchOutside(false);
			myprogress.show();
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE") || MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				myprogress.setMax(MAX);
			}
			
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				Utills.updateScannedList(getActivity(),FILE_NAME_LIST4,"unhide");
				Utills.INIT_START_INDEX(0);
				cleanup();
				myprogress.setProgress(0);
				myprogress.dismiss();
				myprogress = null;
				AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
				action = "unhide1";
				hidePrompt(MAX);
			} catch (Exception e) {
				Utility.printDevMode(e);
			}
			MAX = 0;
		}

	}


}
