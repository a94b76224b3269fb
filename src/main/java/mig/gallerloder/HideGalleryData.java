package mig.gallerloder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mig.AppConstantsNew;
import mig.Utility.CustomView;
import mig.Utility.Utility;
import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.HandleFaceBook;
import mig.app.gallery.HighTechHelp;
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;
import mig.myprogress.Row;
import mig.privatemask.CalculatorActivity;
import mig.recovery.Recovery;
import mig.scanner.ScanCompleteBroadcast;
import mig.scanner.ScanDirectory2;
import mig.scanner.Utills;

/**
 * Implements DataScannerListener so the scanner can report completion through ScanStatus, which
 * reloads the list.
 */
public class HideGalleryData extends Activity implements ScanCompleteBroadcast.DataScannerListener {
	/**
	 * True after a long press puts the grid in selection mode; while set, a tap toggles an item's
	 * check box instead of opening it. refereshData clears it unless the page select-all prompt is
	 * active, and the Back key clears it too.
	 */
	private boolean islongclick;
	private CheckBox select_all;
	private CheckBox audio_select_all;
	private LinearLayout Button_select_all_layout;
	private DBHandler2 dbh;
	private ThumbNailLoder thumbNailLoder;
	private GridView mgGridView;
	/**
	 * Set while the page-based select-all dialog is in use, which happens when select-all is
	 * pressed with more than pagesize rows; refereshData then keeps the selection state and takes
	 * selected1 from the chosen page instead of resetting it.
	 */
	private boolean selectallprompt;
	// Controls View
	private Button normal_hidden;
	private AdopterView mAdopterView;
	private LinearLayout normal_to_insane;
	private LinearLayout No_data;
	private LinearLayout audio_layout;
	private LinearLayout file_folder_layout;
	private ImageButton media_button;
	private Button image_button;
	private Button audio_button;
	private TextView image_text;
	private TextView audio_text;
	private TextView video_text;
	private Button video_button;
	private Button encryption_hidden;
	private TextView select_all_text;
	private Button hide_unhide_text;
	/**
	 * Current media type: IMAGE, VIDEO or AUDIO, always compared ignoring case. It selects the
	 * database table, the storage folders and the row parser; onCreateLoading overwrites this
	 * default from the mediaType extra.
	 */
	private String MEDIA_DATA = "IMAGE";
	/**
	 * True for the hidden section, whose files sit in the NORMAL_*_FILE_PATH folders under a .mig
	 * name, false for the encrypted section; it chooses between the normal and encryption rows
	 * requested from DBHandler2.
	 */
	public boolean NORMAL_HIDE_DATA = true;
	private static boolean ISCHECKALLFILE = true;
	FrameLayout banner;
	View base_encrypted_tab;
	View base_galary_tab;
	View base_hidden_tab;
	Button btn_vedios;
	Button btn_photo;
	/**
	 * One flag per mDataList position. refereshData reallocates it all false on every reload, the
	 * grid listeners and select-all write it, and unhideData and HideNormalToInasene walk it by
	 * index to find the items to process.
	 */
	boolean[] chkStatus;
	/**
	 * Assigned only in sendBroadCast; onStop unregisters it whenever it is non-null.
	 */
	BroadcastReceiver mReceiver;
	private TextView count_text_gallery;
	private String THUMB_TYPE="Image";
	/**
	 * Items backing the grid. The first hiddenData.size() positions come from database rows and
	 * any later ones only from the folder scan; the unhide and move code branches on index <
	 * hiddenData.size() to tell the two kinds apart.
	 */
	private List<MediaData> mDataList;
	/**
	 * Set to unhide when a move or unhide task is launched and back to unhide1 when it ends;
	 * onResume clears isplay only in the unhide1 state.
	 */
	private String action="unhide1";
	PopupWindow menuoption;
	DesEncrypter encrypter;
	boolean isplay;
	DataHandler dataHandler;
	/**
	 * Database rows for the current section and type after getHideGalleryData has filtered them.
	 * Its size marks the boundary between database-backed and scan-only entries in mDataList and
	 * is the denominator shown in the selection counters.
	 */
	List<Row> hiddenData = new ArrayList<Row>();
	CustomView progress1 = null;
	private TextView count_text;
	private ImageView no_data_add_button;
	TextView text;
	/**
	 * Rows per page for select-all: with more than 50 rows select-all opens SpecialSelectAll, and
	 * page i then covers positions i*50 up to (i+1)*50, capped at the row count.
	 */
	int pagesize=50;
	/**
	 * Number of checked items shown in the counters; the grid listeners add or subtract one per
	 * toggle, and select-all sets it to the full count or to zero.
	 */
	int selected1=0;
	/**
	 * True while LoadNextPage runs, so load() reports false and a second page load cannot start.
	 */
	boolean loading=false;
	private int firstVisibleItm;
	private int totalVisibleItem;
	/**
	 * When true, loadDataList adds the BAND_FOR_CRYPTOGRAPHY marker to FILE_NAME_LIST2 before each
	 * reload and removeBandFromList leaves the list alone; it is also handed to the paged
	 * DBHandler2 queries.
	 */
	private boolean SWIPE_DOWN=true;
	private boolean IS_SWIPE_DOWN_CLICKED=false;
	private List<MediaData> mDataList2;
	/**
	 * Items found by ScanDirectory2 that have no database row; getHideGalleryData appends them
	 * after the database items and refreshLists empties this list again afterwards.
	 */
	ArrayList<MediaData> mediaFolder3=new ArrayList<MediaData>();
	/**
	 * Names already listed, built while converting rows: in the hidden section each is the base
	 * name plus .mig, in the encrypted section the plain name. getHideGalleryData2 drops rows
	 * whose name is already here, and ScanDirectory2 receives the list when looking for extra
	 * files. Being static, it outlives an activity instance until cleanup clears it.
	 */
	public static ArrayList<String> FILE_NAME_LIST2 = new ArrayList<String>();
	/**
	 * Maps scanned file names to file paths for the current section and type, filled by
	 * loadScannedData. Rows whose name appears here are kept even when the file is missing from
	 * the app folder, and the unhide code uses the mapped path as a fallback source.
	 */
	Map<String,String> FILE_NAME_LIST3=new HashMap<String, String>();
	/**
	 * Names of items processed by the current unhide run, handed to Utills.updateScannedList with
	 * unhide once the Unhide task ends; cleared on destroy and on Back.
	 */
	ArrayList<String> FILE_NAME_LIST4 = new ArrayList<String>();
	protected RelativeLayout footerView;
	Map<String,String> mediaPathMap=new HashMap<String, String>();
	private CustomView ringProgressDialog;
	private CustomView customMenu1;
	private CustomView customMenu2;
	private static final String SECTION_TYPE="Hide";
	/**
	 * Reused result list of getHideGalleryData, cleared at the start of each call. loadDataList
	 * stores this same object in mDataList2 and copies its items into mDataList, so clearing
	 * mDataList2 also empties this list.
	 */
	List<MediaData> gallerydata=new ArrayList<MediaData>();
	private Button do_mediaScanning;
	private Button change_storage_location;
	/**
	 * Paths of preview copies already written by play and playNormalMode; a repeated tap on the
	 * same item reuses its copy, and deleteTempData deletes every path listed here.
	 */
	ArrayList<String> tempFiles = new ArrayList<String>();
	/**
	 * Viewer intent built on the preview worker thread and started by handler on the main thread;
	 * it stays null when preparing the preview fails.
	 */
	Intent playIntent = null;
	/**
	 * filecount, newname and exit hold the state of one checkFileExits run: the next numeric
	 * suffix, the pending free name, and whether a clash was found. Callers set exit back to false
	 * after reading it.
	 */
	int filecount=0;
	String newname="";
	boolean exit=false;
	 /**
	  * Sets up the screen, then reads the section and type from the launching intent through
	  * onCreateLoading. When DataHandler has no stored scan value the list loads at once through
	  * cheackScanStatus; otherwise a cancelable progress dialog stays up until the scanner reports
	  * through ScanStatus, whose load thread dismisses it, or until the user cancels it.
	  */
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
		  	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		  	// requestWindowFeature has to run before setContentView, or Android throws.
		  	requestWindowFeature(Window.FEATURE_NO_TITLE);
		  	if(MainMenu.SHOW_fULL_SCREEN_aPP)
		        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		  			  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		        setContentView(R.layout.gallery_dataads);
		        base_encrypted_tab = findViewById(R.id.base_encrypted_tab);
		        base_hidden_tab = findViewById(R.id.base_hidden_tab);
		        btn_vedios = (Button) findViewById(R.id.btn_vedios);
		        btn_photo = (Button) findViewById(R.id.btn_photo);
		        banner = (FrameLayout) findViewById(R.id.banner);
		        EngineHandler.getInstance(this).callBannerAd(banner);
		        MainMenu.setFalse(" hidegallerydata : oncreate");	
		        // Resets shared state for this screen: the running flag for Lockservice, the scan
		        // flag and the scanner start index, so the first load begins from index 0.
		        new Lockservice().setAppIsRunning(true);
		        AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER=true;
		        ISCHECKALLFILE=true;
		        Utills.INIT_START_INDEX(0);
		        findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {    	      				
		            	MainMenu.setFalse(" hidegallerydata : oncreate 1");
		            	finish();
		            }
		});
		        // dataHandler must exist before the scan-value check below.
		        dataHandler = new DataHandler(this);
		        // onCreateLoading reads the Mode_Type and mediaType extras; getExtras() returns
		        // null when the activity was started without extras, which would throw there.
		        onCreateLoading();
		        // Hands this activity to ScanCompleteBroadcast; ScanStatus below is the
		        // DataScannerListener callback this class implements.
		        new ScanCompleteBroadcast().setContext(this);
		        // A null scan value means no scan is pending, so the list is loaded straight away
		        // with its own progress dialog.
		        if(dataHandler!=null && dataHandler.getScanValue(this) ==null)
				{
					cheackScanStatus(false);
				}else
				{
		        	Toast.makeText(this, "Scanning device for hidden files", Toast.LENGTH_SHORT).show();
		          	
					ringProgressDialog = new CustomView(this,
							R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
					ringProgressDialog.setCancelable(true);
					ringProgressDialog
							.setOnCancelListener(new DialogInterface.OnCancelListener() {

								// Cancelling the wait loads and redraws the list on the main
								// thread, pausing 500 ms between the two steps.
								public void onCancel(DialogInterface p1) {

									loadDataList();
									try {
										Thread.sleep(500);
									} catch (Exception e1) {
										Utility.printDevMode(e1);
									}
									refereshData();
								}
							});
					ringProgressDialog.show();
				}
					// Reports the screen name from the section and type; any type other than IMAGE
					// reports the video name.
					if (NORMAL_HIDE_DATA) {

						if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
							
							AppAnalytics.sendScreenName(this,"Gallery Hider Hidden Photos");

						} else {
							
							AppAnalytics.sendScreenName(this,"Gallery Hider – Hidden Videos");

						}
					} else {
						if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
							
							AppAnalytics.sendScreenName(this,"Gallery Hider - Encrypted Photo");

						} else {
							
							AppAnalytics.sendScreenName(this,"Gallery Hider - Encrypted Video");

						}
					}
				
		      	 // Registers for media-mount and scanner broadcasts on file URIs after onCreate
		      	 // returns; any failure to register is ignored.
		      	 new Handler().post(new Runnable() {
				        public void run() {
				        	try{
				           IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
				            intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
				            intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
				            intentFilter.addDataScheme("file");
				            registerReceiver(mReceiver, intentFilter);
				        	}catch(Exception e){}
				            
				          }
				        });
				      
		
			}
	 	/**
	 	 * Empty-state add button: opens GalleryLoderActivity for the current media type and closes
	 	 * this screen. A stale CHECK_FOR_MEDIA_SCANNING flag is cleared first when the system
	 	 * media scanner is no longer running.
	 	 */
	 	View.OnClickListener addButtonclick=new View.OnClickListener() {			
			@Override
			public void onClick(View v)
			{		 
				if(GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING){
					
					if(!Utility.isMediaScannerScanning(getContentResolver())){
						GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING=false;
					}
				}
				Intent intent = new Intent(HideGalleryData.this,GalleryLoderActivity.class);
				intent.putExtra("mediaType", MEDIA_DATA);		
				startActivity(intent);			
				finish();
			}
		};	
		/** OnTouchListener to change the media type */
	OnTouchListener Media_Type_Chane=new OnTouchListener() {		
			// Touch down only switches the type and restyles the three tabs; touch up clears the
			// lists and reloads, so one tap gives one reload. Returning false lets the button's
			// normal touch handling go on. Choosing AUDIO leaves THUMB_TYPE as it was.
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getAction();
				switch (action) 
				{  
				case MotionEvent.ACTION_DOWN:
				if(v==image_button )
				{
					audio_layout.setVisibility(View.GONE);
					MEDIA_DATA="IMAGE";
					THUMB_TYPE="Image";
					image_button.setBackgroundResource(R.drawable.image_b_sel);
					video_button.setBackgroundResource(R.drawable.videos);
					audio_button.setBackgroundResource(R.drawable.aodios);
					image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
					audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					count_text_gallery.setVisibility(View.VISIBLE);
				}else if(v==video_button)
				{
					audio_layout.setVisibility(View.GONE);
					MEDIA_DATA="VIDEO";
					THUMB_TYPE="Video";
					image_button.setBackgroundResource(R.drawable.images);
					video_button.setBackgroundResource(R.drawable.video_b_sel);
					audio_button.setBackgroundResource(R.drawable.aodios);
					image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
					count_text_gallery.setVisibility(View.VISIBLE);
				}else if(v==audio_button){
					audio_layout.setVisibility(View.VISIBLE);
					MEDIA_DATA="AUDIO";
					image_button.setBackgroundResource(R.drawable.images);
					video_button.setBackgroundResource(R.drawable.videos);
					audio_button.setBackgroundResource(R.drawable.audio_w_page);
					image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
					video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
					count_text_gallery.setVisibility(View.GONE);
				}
				break;
				case MotionEvent.ACTION_UP:
					// Drops any page-based selection before the reload, so refereshData resets the
					// checks.
					selectallprompt=false;
					cleanup();
					launchRingDialog("load",false);
					
				break;
				case MotionEvent.ACTION_CANCEL:
					if(v==image_button)
					{
						
					}
					else if (v==video_button) 
					{
					}
					else if (v==audio_button) 
					{
						
					}
					break;

				default:
					break;
				}
				Utility.hideKeyBoard(HideGalleryData.this,v);
				return false;
			}
		};
		/** OnClickListener to unhide the media data */
		OnClickListener unhide_button_click=new OnClickListener() {
			
			// Does nothing for AUDIO and refuses while Utility.isHidingFromServices is set;
			// otherwise it needs at least one checked item and a non-empty list, then asks for
			// confirmation with the unhide or decrypt wording of the current section.
			@Override
			public void onClick(View v)
			{
				System.out.println("HideGalleryData.onClick check click call 1");
				if(!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
				{
					if(!Utility.isHidingFromServices)
					{
						if((mAdopterView.getSelected()>0) && (mDataList.size()>0))
						{
							if(NORMAL_HIDE_DATA)
							{
								System.out.println("HideGalleryData.onClick check click call 2");
								setMediaDialogBefore(getResources().getString(R.string.gallery_unhide_note),getResources().getString(R.string.gallery_unhide_msg));
							}
							else
							{
								setMediaDialogBefore(getResources().getString(R.string.gallery_decrypt_note),getResources().getString(R.string.gallery_decrypt_msg));
							}
						}
						else
						{
							Toast.makeText(HideGalleryData.this, getResources().getString(R.string.select_some_data), Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						Toast.makeText(HideGalleryData.this, getResources().getString(R.string.hiding_inprogress), Toast.LENGTH_LONG).show();
					}
				}
				Utility.hideKeyBoard(HideGalleryData.this,v);
			}
		};
		/** OnClickListener to the insane mode*/
		OnClickListener normal_to_encrypt=new OnClickListener() {			
			// Moves the checked hidden items into the encrypted store. Images are allowed only up
			// to ENCRYPTION_IMAGE_LIMIT, and videos are checked against ENCRYPTION_VIDEO_LIMIT.
			// MAX keeps the count for the progress bar and for the final message.
			@Override
			public void onClick(View v)
			{
				AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER=true;
					if(!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
					{
						if((mAdopterView.getSelected()>0) && (mDataList.size()>0))
						{
							if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
							{
								if(mAdopterView.getSelected()<=AppConstent.ENCRYPTION_IMAGE_LIMIT)
								{
									selectallprompt=false;
									action="unhide";			
									MAX=mAdopterView.getSelected();
									new HideNormalToInasene().execute("");
								}else
								{
									Toast.makeText(HideGalleryData.this, getResources().getString(R.string.shift_restriction_image),Toast.LENGTH_LONG).show();
								}
							}else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
							{
								if(mAdopterView.getSelected()==AppConstent.ENCRYPTION_VIDEO_LIMIT)
								{
									selectallprompt=false;
									action="unhide";
									MAX=mAdopterView.getSelected();
									new HideNormalToInasene().execute("");
								}else
								{
									Toast.makeText(HideGalleryData.this, getResources().getString(R.string.shift_restriction_video),Toast.LENGTH_LONG).show();									
								}
							}
						}
						else
						{
							Toast.makeText(HideGalleryData.this, getResources().getString(R.string.select_some_data), Toast.LENGTH_SHORT).show();
						}
					}
			}
		};
		/** OnTouchListener to switch between the hidden, encrypted and gallery views */
		OnTouchListener Mode_change_listner=new OnTouchListener() {			
			// Touch down on a section tab clears the lists, resets the scanner index and switches
			// between hidden and encrypted, restyling the tabs and the move and select-all
			// controls; touch up on those two tabs empties the thumbnail cache and reloads. The
			// media button instead hands over to GalleryLoderActivity and finishes this screen.
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getAction();
				switch (action) {  
				case MotionEvent.ACTION_DOWN:
				if(v==normal_hidden)
				{
					cleanup();
					Utills.INIT_START_INDEX(0);
					NORMAL_HIDE_DATA=true;
					ISCHECKALLFILE=true;
					  encryption_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.deep_white));
				      base_hidden_tab.setVisibility(View.VISIBLE);
					  base_encrypted_tab.setVisibility(View.INVISIBLE);
					normal_to_insane.setVisibility(View.VISIBLE);
					select_all_text.setVisibility(View.VISIBLE);
					audio_select_all.setVisibility(View.VISIBLE);
					hide_unhide_text.setText(getResources().getString(R.string.unhide_button_text));
					AppAnalytics.sendSingleLogEvent(HideGalleryData.this, "Gallery Hider Info", "Click", "Hidden");
				}else if(v==encryption_hidden)
				{
					cleanup();
					Utills.INIT_START_INDEX(0);
					NORMAL_HIDE_DATA=false;
					ISCHECKALLFILE=true;
					base_hidden_tab.setVisibility(View.INVISIBLE);
					 base_encrypted_tab.setVisibility(View.VISIBLE);
					// The move-to-encrypted control and select-all are only offered in the hidden
					// section.
					normal_to_insane.setVisibility(View.GONE);
					select_all_text.setVisibility(View.INVISIBLE);
					audio_select_all.setVisibility(View.INVISIBLE);
					hide_unhide_text.setText(getResources().getString(R.string.unhide_button_text_decrypt));
					AppAnalytics.sendSingleLogEvent(HideGalleryData.this, "Gallery Hider Info", "Click", "Encrypted");
				}else if(v==media_button)
				{
					
					cleanup();
					Utills.INIT_START_INDEX(0);
					 base_hidden_tab.setVisibility(View.INVISIBLE);
					 base_encrypted_tab.setVisibility(View.INVISIBLE);
					if(GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING){
						
						if(!Utility.isMediaScannerScanning(getContentResolver())){
							GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING=false;
						}
					}
					Intent intent = new Intent(HideGalleryData.this,GalleryLoderActivity.class);
					intent.putExtra("mediaType", MEDIA_DATA);		
					startActivity(intent);
					AppAnalytics.sendSingleLogEvent(HideGalleryData.this, "Gallery Hider Info", "Click", "Gallery");
					finish();
				}
				break;
			case MotionEvent.ACTION_UP:
				 if(v==normal_hidden)
					{
				selectallprompt=false;
				thumbNailLoder.clearCache();
				launchRingDialog("load",false);					
				Utility.hideKeyBoard(HideGalleryData.this,v);						
					}else if(v==encryption_hidden)
					{
						selectallprompt=false;
						thumbNailLoder.clearCache();
						launchRingDialog("load",false);						
						Utility.hideKeyBoard(HideGalleryData.this,v);						
					}
				break;
			default:
				break;
			}
			return false;
		}
	};
	/**This listener is for select All */
	OnClickListener selectAll=new OnClickListener() {		
		// Outside the page prompt, more than pagesize rows opens the page chooser instead;
		// otherwise every chkStatus flag follows the box and the counters show all or none, e.g.
		// 12 items gives 12/12 or 0/12. With no list loaded yet chkStatus is null, so the box is
		// unchecked again and a no-data toast is shown.
		@Override
		public void onClick(View v)
		{
			if(selectallprompt==false)
			{
				if(hiddenData.size()>pagesize)
				{
				showSpecialCheckBoxPrompt();
				}else
				{
					CheckBox cb = (CheckBox) v;
					if(chkStatus!=null)
					{
						if (cb.isChecked())
						{	
							for (int i = 0; i < chkStatus.length; i++) {
								chkStatus[i] = true;
							}							
							count_text_gallery.setText(mDataList.size()+"/"+hiddenData.size());
							count_text.setText(mDataList.size()+"/"+mDataList.size());
							selected1=mDataList.size();
						}else
						{
							for (int i = 0; i < chkStatus.length; i++) {
								chkStatus[i] = false;
							}
							count_text_gallery.setText("0/"+hiddenData.size());
							count_text.setText("0/"+mDataList.size());
							selected1=0;
						}
						// The grid adapter is not used for AUDIO, so it is only refreshed for
						// images and videos.
						if(!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
						{
							mAdopterView.notifyDataSetChanged();
						}
					}else
					{
						cb.setChecked(false);
						Toast.makeText(HideGalleryData.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
					}	
				}
			}else
			{
				CheckBox cb = (CheckBox) v;
				if(chkStatus!=null)
				{
					if (cb.isChecked())
					{	
						for (int i = 0; i < chkStatus.length; i++) {
							chkStatus[i] = true;
						}							
						count_text_gallery.setText(mDataList.size()+"/"+hiddenData.size());
						count_text.setText(mDataList.size()+"/"+mDataList.size());
						selected1=mDataList.size();
					}else
					{
						for (int i = 0; i < chkStatus.length; i++) {
							chkStatus[i] = false;
						}
						count_text_gallery.setText("0/"+hiddenData.size());
						count_text.setText("0/"+mDataList.size());
						selected1=0;
					}
					if(!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
					{
						mAdopterView.notifyDataSetChanged();
					}
				}else
				{
					cb.setChecked(false);
					Toast.makeText(HideGalleryData.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
				}	
			}
		}		
	};
	/**
	 * Horizontal progress dialog of the running task: created in onPreExecute, advanced from the
	 * background loops, and dismissed and set to null in onPostExecute.
	 */
	private ProgressDialog myprogress=null;
	int selected=0;
	/**
	 * Number of items the running task handles, taken from the adapter before it starts; it sets
	 * the progress maximum and the count in the result message, then goes back to 0.
	 */
	int MAX=0;
	/**
	 * Page picked in the SpecialSelectAll dialog; getSelectedCount turns it into the number of
	 * items on that page.
	 */
	int index=0;
	
	/**This method call on button click of topBar Menu */
	public void onClickMenu(View v){
		// Menu button handler from the layout; the Menu key reaches it through onKeyDown as well.
		showMenu(HideGalleryData.this, v);
	}
	
	/**This method is called to show the menu popup window */
	private void showMenu(Context mContext, View v) {
		// Builds the drop-down menu: the media label names the other type, so it shows the image
		// text while videos are listed and the reverse; the refresh and view rows are hidden.
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.gallery_menu, null);
		menuoption = new PopupWindow(mContext);
		menuoption.setContentView(layout);
		
		if(MEDIA_DATA.equalsIgnoreCase("VIDEO")){
			((TextView)layout.findViewById(R.id.gallery_media_type)).setText(mContext.getResources().getString(R.string.image_text));
		}else if(MEDIA_DATA.equalsIgnoreCase("IMAGE")){
			((TextView)layout.findViewById(R.id.gallery_media_type)).setText(mContext.getResources().getString(R.string.video_text));
		}
		
		((LinearLayout)layout.findViewById(R.id.gallery_refresh_ll)).setVisibility(View.GONE);
		((LinearLayout)layout.findViewById(R.id.gallery_view_ll)).setVisibility(View.GONE);
		
		
		menuoption.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		menuoption.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		menuoption.setFocusable(true);
		menuoption.setAnimationStyle(R.style.slidAnimation);
		// A background drawable is set so the focusable popup closes on an outside touch, which
		// PopupWindow needs a background for.
		menuoption.setBackgroundDrawable(new BitmapDrawable());			
		
		menuoption.showAsDropDown(v);
	}
	
	
	/**
	 * Opens the recovery screen and closes the menu if it is open.
	 */
	public void onClickDatarecoveryLayout(View v){
		MainMenu.setFalse(" hidegallerydata : onclickdatarecovery");
		Intent intent = new Intent(HideGalleryData.this, Recovery.class);
		startActivity(intent);
		if(menuoption!=null)
			menuoption.dismiss();
		AppAnalytics.sendSingleLogEvent(this, "Gallery Hider Info", "Click", "Data Recovery");
	}
	
	/** This method is called in onCreate() */
	
	private void onCreateLoading()
	{
		// Must run before init and the first load: init styles the tabs from NORMAL_HIDE_DATA and
		// MEDIA_DATA, and every later query reads them. A missing extra yields false and null, and
		// a null mediaType throws on the next line.
		NORMAL_HIDE_DATA=getIntent().getExtras().getBoolean("Mode_Type");
		MEDIA_DATA=getIntent().getExtras().getString("mediaType");
		if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
		{
			THUMB_TYPE="Image";
		}else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
		{
			THUMB_TYPE="Video";
		}
		// The database handler, decrypter, thumbnail loader and adapter are created once here and
		// reused by every reload.
		init();
		dbh = new DBHandler2(this);		
		System.out.println("Hello inside internal");			
		encrypter = new DesEncrypter();
		mgGridView=(GridView) findViewById(R.id.gridView1);
		thumbNailLoder=new ThumbNailLoder(this);
		mAdopterView=new AdopterView(this);
		
		// In selection mode a tap toggles the item, and selected1 reaching hiddenData.size(), e.g.
		// 3 of 3 rows, ticks select-all. Otherwise the item opens: hidden items are copied from
		// their .mig file by playNormalMode, encrypted ones are decrypted by play.
		mgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				loading=false;
				if(islongclick==true)
				{
					AdopterView.ViewHolder holder = (AdopterView.ViewHolder) view.getTag();
					if (!holder.chk.isChecked())
					{
						selected1=selected1+1;
						holder.chk.setChecked(true);	
						chkStatus[position] = true;
					}else
					{
						selected1=selected1-1;
						holder.chk.setChecked(false);
						chkStatus[position] = false;						
						select_all.setChecked(false);
					}
					if(selected1>=hiddenData.size()){
						
						select_all.setChecked(true);
					}
					count_text_gallery.setText(selected1+"/"+hiddenData.size());
				}else
				{
					if(NORMAL_HIDE_DATA)
					{
						if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
						{
							
							playNormalMode(position,AppConstent.NORMAL_IMAGE_FILE_PATH);
						}else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
						{
							playNormalMode(position,AppConstent.NORMAL_VIDEO_FILE_PATH);
						}
					}else
					{
						if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
						{
							play(position,AppConstent.ENCRYPT_IMAGE_PATH);
						}else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
						{
							play(position,AppConstent.ENCRYPT_VIDEO_PATH);
						}								
					}
				}			
				
			}
		});

			// A long press toggles the pressed item and turns on selection mode, showing
			// select-all only in the hidden section. Returning true consumes the event, so the tap
			// listener does not toggle the item a second time.
			mgGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

			AdopterView.ViewHolder holder = (AdopterView.ViewHolder) view.getTag();
			if (!holder.chk.isChecked())
			{
			selected1=selected1+1;

			holder.chk.setChecked(true);
			chkStatus[position] = true;
			}else
			{
			selected1=selected1-1;
			holder.chk.setChecked(false);
			chkStatus[position] = false;
			select_all.setChecked(false);
			}
			islongclick=true;
			mAdopterView.setLongClick(islongclick);
			mAdopterView.notifyDataSetChanged();
			if(NORMAL_HIDE_DATA)
			{
				select_all.setVisibility(View.VISIBLE);
				Button_select_all_layout.setVisibility(View.VISIBLE);
			}			
			count_text_gallery.setText(selected1+"/"+hiddenData.size());
			return true;
			}
		}
		    );
	}

	
	/**
	 * Walks FILE_NAME_LIST2 from the end, removing names up to and including the last
	 * BAND_FOR_CRYPTOGRAPHY marker, e.g. [a, b, BAND, c, d] becomes [a, b]. It only acts when
	 * SWIPE_DOWN is false.
	 */
	private void removeBandFromList(){
		if(FILE_NAME_LIST2!=null && FILE_NAME_LIST2.size()>0 && !SWIPE_DOWN){
			for (int i = FILE_NAME_LIST2.size()-1; i >=0; i--) {
				if(FILE_NAME_LIST2.get(i).equalsIgnoreCase(AppConstantsNew.BAND_FOR_CRYPTOGRAPHY)){
					FILE_NAME_LIST2.remove(i);
					break;
				}else{
					FILE_NAME_LIST2.remove(i);
				}
			}
		}
	}

	/**
	 * Empties mediaFolder3; getHideGalleryData calls it after appending the scan results so they
	 * are not carried into the next build.
	 */
	private void refreshLists() {
		try{
		if(mediaFolder3!=null && mediaFolder3.size()>0){
			mediaFolder3.clear();
		}
		}catch(Exception e){}
	}
	
	/**
	 * Rebuilds the item list for the current section and type; it runs on worker threads and
	 * touches no views. Shared lists are cleared first, then getHideGalleryData fills mDataList2
	 * and its items are copied into mDataList. When the rebuild finds nothing, mDataList is left
	 * as it was, so callers that switch section or type empty it first through cleanup.
	 */
	private void loadDataList(){
		refreshLists();
		 
		if(SWIPE_DOWN){
			if(FILE_NAME_LIST2!=null){
				FILE_NAME_LIST2.add(AppConstantsNew.BAND_FOR_CRYPTOGRAPHY);
			}
		}
		
		if(hiddenData!=null && hiddenData.size()>0){
			hiddenData.clear();
		}
		
		if(mDataList2!=null && mDataList2.size()>0){
			mDataList2.clear();
		}
		if(FILE_NAME_LIST4!=null && FILE_NAME_LIST4.size()>0){
			FILE_NAME_LIST4.clear();
		}
		
		try{
			if(FILE_NAME_LIST3!=null && FILE_NAME_LIST3.size()>0){
			FILE_NAME_LIST3.clear();
			}
		}catch(Exception e){}
			
			mDataList2=getHideGalleryData(MEDIA_DATA,false);
			System.out.println("HideGalleryData.refereshData check refresh data hidegallerydata aa dd\t\t"+mDataList2.size());
			if(mDataList2!=null && mDataList2.size()>0){
				System.out.println("===GP==Hello 00 getHideGalleryData hiddenData == "+mDataList2.size());
				
				// Created here on first use, since the field has no initial value.
				if(mDataList==null){
					mDataList=new ArrayList<MediaData>();
				}
				
				if(mDataList!=null && mDataList.size()>0){
					mDataList.clear();
				}
				mDataList.addAll(mDataList2);
			}
	
	}
	
	/**
	 * Binds the loaded list to the grid and must run on the main thread. Unless the page prompt is
	 * active, selection mode is left and the count reset. A fresh chkStatus sized to mDataList
	 * goes to the adapter with the thumbnail loader settings; an empty list shows the no-data text
	 * for the type and section. Exceptions are printed and the screen is left as it was.
	 */
	private void refereshData(){
		try{
			// Clears the flag that unhideDataWithScan sets when an unhide starts.
			Utility.isHidingFromApp=false;
			if(selectallprompt==false){
				select_all.setVisibility(View.INVISIBLE);
				Button_select_all_layout.setVisibility(View.GONE);
				select_all.setChecked(false);
				audio_select_all.setChecked(false);
				selected1=0;
				islongclick=false;
			}				
				mAdopterView.setLongClick(islongclick);
				thumbNailLoder.clearCache();
				if(!MEDIA_DATA.equalsIgnoreCase("AUDIO")){
					if(mDataList!=null && mDataList.size()>0)
					{
						
						System.out.println("===GP===refereshData==2");
						No_data.setVisibility(View.GONE);
						// A new all-false array drops any earlier checks, and its length ties the
						// selection to the new list.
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
					}
					else
					{
						System.out.println("===GP===refereshData==3");
						if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
						{
							if(NORMAL_HIDE_DATA)
							{
								text.setText(R.string.no_image_text);
							}else
							{
								text.setText(getResources().getString(R.string.hide_from_gallery_encrypt));
							}	
						}else 
						{
							if(NORMAL_HIDE_DATA)
							{
								text.setText(R.string.no_video_text);
							}else
							{
								text.setText(getResources().getString(R.string.hide_from_gallery_encrypt_video));
							}
						}
						mgGridView.setVisibility(View.GONE);
						No_data.setVisibility(View.VISIBLE);
					}
				}
				// Example: page 2 of 120 rows gives 120 - 100 = 20 selected.
				if(selectallprompt==true){
					selected1=getSelectedCount();
				}
			count_text_gallery.setText(selected1+"/"+hiddenData.size());
			count_text.setText(selected1+"/"+hiddenData.size());
			}catch(Exception e)
			{
				System.out.println("Hello inside catch HideGalleryData.refereshData() "+e);
			}
	}
	
	
	/**
	 * Paged variant of fetchFilesFromDB_chane that passes SWIPE_DOWN to DBHandler2. It stores and
	 * returns the rows for IMAGE or VIDEO, and returns null for isFromLoad true or any other type.
	 */
	private List<Row> fetchFilesFromDB(String mediadata,boolean isFromLoad){
		if(!isFromLoad){
			if(mediadata.equalsIgnoreCase("IMAGE")){
				if(NORMAL_HIDE_DATA)
				{
					hiddenData=dbh.fetchAllImageRows("normal",SWIPE_DOWN);
					return hiddenData;
				}else
				{
					hiddenData=dbh.fetchAllImageRows("encryption",SWIPE_DOWN);
					return hiddenData;
				}
			}else if(mediadata.equalsIgnoreCase("VIDEO"))
			{
				if(NORMAL_HIDE_DATA)
				{
					hiddenData=dbh.fetchAllVideoRows("normal",SWIPE_DOWN);
					return hiddenData;
				}else
				{
					hiddenData=dbh.fetchAllVideoRows("encryption",SWIPE_DOWN);
					return hiddenData;
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Reads every row of the current section for IMAGE or VIDEO, storing them in hiddenData as
	 * well as returning them; it returns null for isFromLoad true and for AUDIO, which
	 * getHideGalleryData turns into an empty list.
	 */
	private List<Row> fetchFilesFromDB_chane(String mediadata,boolean isFromLoad){
		System.out.println("===GP==Hello inside fetchFilesFromDB ===="+SWIPE_DOWN+"==="+isFromLoad);
		if(!isFromLoad){
			if(mediadata.equalsIgnoreCase("IMAGE")){
				if(NORMAL_HIDE_DATA)
				{
					hiddenData=dbh.fetchAllImageRowsAll("normal");
					return hiddenData;
				}else
				{
					hiddenData=dbh.fetchAllImageRowsAll("encryption");
					return hiddenData;
				}
			}else if(mediadata.equalsIgnoreCase("VIDEO"))
			{
				if(NORMAL_HIDE_DATA)
				{
					hiddenData=dbh.fetchAllVideoRowsAll("normal");
					return hiddenData;
				}else
				{
					hiddenData=dbh.fetchAllVideoRowsAll("encryption");
					return hiddenData;
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Filters the rows in place. A row is dropped if its name is already in FILE_NAME_LIST2;
	 * otherwise, if the scan did not see the name and the file is missing from the app folder, the
	 * row is dropped and its database record deleted. In the hidden section names are compared as
	 * base name plus .mig, so a row named photo.jpg is looked up as photo.mig. OLD_ROW_ID and
	 * ROW_ID are left pointing at rows of this batch.
	 */
	private List<Row> getHideGalleryData2(String mediadata,boolean isFromLoad,List<Row> hiddenData){
		for (int i = 0; i < hiddenData.size(); i++) {
			
			Row r = hiddenData.get(i);
			
			// With SWIPE_DOWN the old id follows each row and ends at the last one; otherwise it
			// stays on the first row.
			if(!SWIPE_DOWN){
				AppConstent.OLD_ROW_ID=hiddenData.get(0)._Id;
			}else{
				AppConstent.OLD_ROW_ID=r._Id;
			}
			
			AppConstent.ROW_ID=r._Id;
			MediaData gdata = new MediaData();
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				if (r != null && r.Data != null) {
					setNameAndDateAndPathImage(r.Data, gdata);
				}
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				if (r != null && r.Data != null) {
					setNameAndDateAndPathVideo(r.Data,gdata);
				}			
			}
			
			
			String firstname=gdata.getName();
			if(NORMAL_HIDE_DATA)
			{
				firstname=Utility.stripExtension(firstname, ".")+".mig";	
			}
			
			if(FILE_NAME_LIST2!=null && FILE_NAME_LIST2.size()>0 && FILE_NAME_LIST2.contains(firstname))
			{
				// Stepping i back after a removal makes the next pass look at the row that moved
				// into slot i.
				hiddenData.remove(i);
				i--;
			}else
			{
					if(!Utills.isDbFileExistInScannedData(FILE_NAME_LIST3,firstname))
					{
						boolean flag  = isHiddenFileExists(mediadata,firstname);
						if(!flag)
						{
							hiddenData.remove(i);
							i--;
							if(mediadata.equalsIgnoreCase("IMAGE")){
								// r still refers to the removed row, so the deletion hits the
								// right record.
								dbh.deleteImageRow(r._Id,"HideGalleryData 1");
							}else if(mediadata.equalsIgnoreCase("VIDEO")){
								
								dbh.deleteVideoRow(r._Id);
							}
						}
					}
				}
			}
		
		return hiddenData;
	}
	

	/**
	 * Builds the list shown in the grid. Rows are read, filtered against the scanned names,
	 * reversed and converted to MediaData; each name is recorded in FILE_NAME_LIST2 and the list
	 * is sorted newest first. Only then are scan-only items from loadScannedData2 appended, so
	 * sorting never mixes them among the database items, and one MediaData per remaining row keeps
	 * index < hiddenData.size() meaning database-backed.
	 */
	private List<MediaData> getHideGalleryData(String mediadata, boolean isFromLoad) {
		if (gallerydata != null && gallerydata.size() > 0) {
			gallerydata.clear();
		}

		hiddenData=fetchFilesFromDB_chane(mediadata,isFromLoad);
		if(hiddenData==null){
			hiddenData=new ArrayList<Row>();
		}
		System.out.println("=======GP==hiddenData "+hiddenData.size());
		// FILE_NAME_LIST3 must be loaded before getHideGalleryData2, which uses it to decide which
		// rows to keep.
		loadScannedData(mediadata);

		int intial = 0;
		try{
		Thread.sleep(100);
		}catch (InterruptedException e) {
			Utility.printDevMode(e);
		}
		hiddenData = getHideGalleryData2(mediadata, isFromLoad, hiddenData);
		
		try{
			Thread.sleep(50);
			if(hiddenData!=null){
				// Reverses the database order before building; the date sort below then sets the
				// final order.
				Collections.reverse(hiddenData);
			}
		}catch(Exception e){}
		
		
		if(hiddenData!=null){
			for (int i = intial; i < hiddenData.size(); i++) {
				MediaData gdata = new MediaData();
				Row r = hiddenData.get(i);
				// The row id is kept as a string so the unhide and move code can fetch, update or
				// delete the row later.
				gdata.setId("" + r._Id);
				gdata.setSaveType(r.Date);
				if (mediadata.equalsIgnoreCase("IMAGE")) {
					if (r != null && r.Data != null) {
						setNameAndDateAndPathImage(r.Data, gdata);
					}
				} else if (mediadata.equalsIgnoreCase("VIDEO")) {
					if (r != null && r.Data != null) {
						setNameAndDateAndPathVideo(r.Data,gdata);
					}			
				} else if (mediadata.equalsIgnoreCase("AUDIO")) {
					setNameAndDateAndPathAudio(r.Data, gdata);
				}
				gallerydata.add(gdata);
				// Recording the name here lets ScanDirectory2 skip files that already have a row.
				if (FILE_NAME_LIST2 != null) {
					if (NORMAL_HIDE_DATA) {
						FILE_NAME_LIST2.add(Utility.stripExtension(gdata
								.getName(), ".")
								+ ".mig");
					} else {
						FILE_NAME_LIST2.add(gdata.getName());
					}
				}
			}
		}	
		
		gallerydata=sortHandlingByDate(gallerydata);
		
				System.out.println("HideGalleryData.getHideGalleryData check value call mian galleryhider  "+FILE_NAME_LIST3.size()+"\t\t"+hiddenData.size());
			if(hiddenData!=null && hiddenData.size()>0){
				System.out.println("HideGalleryData.loadScannedData2 check call show 3");
				if(gallerydata!=null && FILE_NAME_LIST3!=null){
					System.out.println("HideGalleryData.loadScannedData2 check call show 2");
				}
				// Scan-only items are looked up only when at least one row survived, and appended
				// only to a non-empty list, so with no rows the result stays empty.
				loadScannedData2(mediadata,gallerydata.size());
			}
			if(gallerydata!=null && gallerydata.size()>0 && mediaFolder3 != null && mediaFolder3.size()>0){
					gallerydata.addAll(mediaFolder3);
				}
	
		System.out.println("===GP==Hello inside getScannedData DDDD ===="+mediaFolder3.size()+"==FILE_NAME_LIST3=="+FILE_NAME_LIST3.size()+"=FILE_NAME_LIST2="+FILE_NAME_LIST2.size()+"==gallerydata=="+gallerydata.size()+"===");
		
		if(gallerydata.size()>0){
			for (int i = gallerydata.size()-1; i >gallerydata.size()-1; i--) {
				gallerydata.remove(i);
			}
		}
			
		// mediaFolder3 can be emptied now because its items have already been copied into
		// gallerydata.
		refreshLists();	
			return gallerydata;
		}
	
	/**
	 * Tells whether a file with this name sits in the app folder for the given type and section;
	 * false for any type other than IMAGE or VIDEO.
	 */
	private boolean isHiddenFileExists(String type,String name)
	{
		if(type.equalsIgnoreCase("IMAGE"))
		{
			if(NORMAL_HIDE_DATA)
			{
				File f = new File(AppConstent.NORMAL_IMAGE_FILE_PATH+name);
				return f.exists();
			}else
			{
				File f = new File(AppConstent.ENCRYPT_IMAGE_PATH+name);
				return f.exists();
			}
		}else if(type.equalsIgnoreCase("VIDEO"))
		{
			if(NORMAL_HIDE_DATA)
			{
				File f = new File(AppConstent.NORMAL_VIDEO_FILE_PATH+name);
				return f.exists();
			}else
			{
				File f = new File(AppConstent.ENCRYPT_VIDEO_PATH+name);
				return f.exists();
			}	
		}
		return false;
	}
	
	/**
	 * Sorts in place, newest first, by comparing every pair and swapping when the earlier one has
	 * the smaller date. Pairs where either date is the text null are left as they are. Example:
	 * dates 100, 300, 200 become 300, 100, 200 after the first pass and 300, 200, 100 after the
	 * second. A date that is not a number, or a null date, throws, and the list is returned as far
	 * as it got.
	 */
	private List<MediaData> sortHandlingByDate(List<MediaData> list)
	{
		try{
				for (int i = 0; i < list.size()-1;i++) {
					
						for (int j = i+1; j < list.size(); j++) {
							if(!list.get(i).getDate().equalsIgnoreCase("null") && !list.get(j).getDate().equalsIgnoreCase("null") && Long.parseLong(list.get(i).getDate())<Long.parseLong(list.get(j).getDate()))
							{
								MediaData temp=list.get(i);
								list.set(i,list.get(j));
								list.set(j,temp);					
							}
						}
				}
		}catch(Exception e){}
			return list;
	}

	/**
	 * Parses a stored row of the form key=value;key=value using MediaStore column names, as
	 * written by getImageDataToStore, e.g. _display_name=a.jpg;_data=/x/a.jpg. Only the text
	 * between the first and second = of a pair is kept. An empty path falls back to
	 * AppConstent.GALLERYLOCK, and a privatecamera key with any value sets the camera flag.
	 */
	private void setNameAndDateAndPathImage(String data,MediaData gdata){
		
		String[] keyList = data.split(";");
		for (int i = 0; i < keyList.length; i++) {
			String[] temp = keyList[i].split("=");
			if(temp[0].equals(Images.Media.DISPLAY_NAME)){
				if(temp.length>1){
					gdata.setName(temp[1]);
				}
			}else if(temp[0].equals(Images.Media.DATE_TAKEN)){
				if(temp.length>1){
					gdata.setDate(temp[1]);
				}
			}else if(temp[0].equals(Images.Media.DATA)){
				if(temp.length>1){
					gdata.setPath(temp[1]);
				}else{
					gdata.setPath(AppConstent.GALLERYLOCK);
				}
			}else if(temp[0].equals(Images.Media.MIME_TYPE)){
				if(temp.length>1){
					gdata.setMime(temp[1]);
				}
			}else if(temp[0].equalsIgnoreCase("privatecamera"))
			{
				if(temp.length>1)
				{
					gdata.setCamera(true);
				}
			}
		}
	}

	/**
	 * Audio variant of the parser: reads only name, path and MIME type, with no date and no
	 * fallback path.
	 */
	private void setNameAndDateAndPathAudio(String data, MediaData gdata) {
		String[] keyList = data.split(";");
		for (int i = 0; i < keyList.length; i++) {
			String[] temp = keyList[i].split("=");
			if (temp[0].equals(Images.Media.DISPLAY_NAME)) {
				if (temp.length > 1) {
					gdata.setName(temp[1]);
				}
			} else if (temp[0].equals(Images.Media.DATA)) {
				if (temp.length > 1) {
					gdata.setPath(temp[1]);
				}
			} else if (temp[0].equals(Images.Media.MIME_TYPE)) {
				if (temp.length > 1) {
					gdata.setMime(temp[1]);
				}
			}
		}
	}
	
	/**
	 * Video variant of the parser; an empty path falls back to AppConstent.RECOVERY_PATH instead.
	 */
	private void setNameAndDateAndPathVideo(String data,MediaData gdata){
		String[] keyList = data.split(";");
		for (int i = 0; i < keyList.length; i++) {
			String[] temp = keyList[i].split("=");
			if(temp[0].equals(Video.Media.DISPLAY_NAME)){
				if(temp.length>1){
					gdata.setName(temp[1]);
				}
			}else if(temp[0].equals(Video.Media.DATE_TAKEN)){
				if(temp.length>1){
					gdata.setDate(temp[1]);
				}
			}else if(temp[0].equals(Video.Media.DATA)){
				if(temp.length>1){
					gdata.setPath(temp[1]);
				}else{
					gdata.setPath(AppConstent.RECOVERY_PATH);
				}
			}else if(temp[0].equals(Video.Media.MIME_TYPE)){
				if(temp.length>1){
					gdata.setMime(temp[1]);
				}
			}else if(temp[0].equalsIgnoreCase("privatecamera"))
			{
				if(temp.length>1)
				{
					gdata.setCamera(true);
				}
			}
		}
	}
	/**
	 * Decrypts one encrypted image back into the gallery. A database-backed item starts from its
	 * stored MediaStore values, reads from ENCRYPT_IMAGE_PATH and goes back to its original
	 * folder; a scan-only item has no values, reads its own path and goes to RECOVERY_PATH1. A
	 * MediaStore row is inserted and the decrypted bytes written into it, or straight to a file
	 * when that fails; only on success is the path queued for scanning and the database row and
	 * encrypted file deleted.
	 */
	private void unHideImageDataInsane(int index)
	{	
		if(mDataList.size()>index)
		{
			String path="";
			String folderpath="";
			ContentValues values;
			if(hiddenData.size()>index)
			{
				// The stored id refers to the image row, whose Data string becomes the
				// ContentValues for the insert.
				Row r = dbh.fetchImageRow(Long.parseLong(mDataList.get(index).getId()));
				values = Utility.splitData(r.Data);
			}else
			{
				values = new ContentValues();
			}
			File f;
			if(hiddenData.size()>index)
			{	
				path=AppConstent.ENCRYPT_IMAGE_PATH+mDataList.get(index).getName();
				f = new File(AppConstent.ENCRYPT_IMAGE_PATH+mDataList.get(index).getName());
			}else
			{
				path=mDataList.get(index).getPath();
				f = new File(mDataList.get(index).getPath());
			}
			
			
			System.out.println("=======GP=22==check alex index = "+index+"\t\t"+f.getAbsolutePath()+"=="+f.exists()+"\t\t"+mDataList.get(index).getPath());
			// When the source is missing, the path the scan recorded under this name is used; with
			// no such entry new File(null) throws and the item is skipped.
			if(!f.exists()){
				try {
						path=new File(FILE_NAME_LIST3.get(mDataList.get(index).getName())).toString();
						folderpath=new File(AppConstent.RECOVERY_PATH1, mDataList.get(index).getName()).toString();
						folderpath=AppConstent.RECOVERY_PATH1;
						f = new File(path);
					
				} catch (Exception e) {
					return;
				}		
			}else{
				if(hiddenData.size()>index){
					folderpath = mDataList.get(index).getPath();
				}else{
					folderpath=new File(AppConstent.RECOVERY_PATH1, mDataList.get(index).getName()).toString();
				}
			
			if(hiddenData.size()>index){
				// The original path is a file path, so its parent folder is the destination.
				folderpath = new File(folderpath).getParent();
			}else{
				folderpath=AppConstent.RECOVERY_PATH1;
			}
		}

			System.out.println("=======GP=22==check alex second index = "+index+"\t\t"+f.getAbsolutePath()+"=="+f.exists()+"\t\t"+mDataList.get(index).getPath());
			if(f.exists())
			{	
				// A name clash in the destination renames the entry in mDataList, so DISPLAY_NAME
				// is rewritten with the new name.
				if(checkFileExits(folderpath+"/",index,mDataList.get(index).getName())){
					values.remove(Images.Media.DISPLAY_NAME);
					values.put(Images.Media.DISPLAY_NAME,mDataList.get(index).getName());
					exit=false;
				}
				boolean flag=false;
				try{
					values.remove(Images.Media.DATA);
					// DATA must point at the destination so MediaStore files the decrypted image
					// there.
					values.put(Images.Media.DATA,folderpath+"/"+mDataList.get(index).getName());
				Uri uri = this.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI,values);
				if(uri != null)
				{
					flag=setDataInMedia(uri, path, index);
				}else
				{
					flag=setDataInMedia(null, path, index);
				}
				}catch(Exception e)
				{
					System.out.println("Hello inside uri = "+e);
					flag=setDataInMedia(null, path, index);
				}
				if(flag)
				{
					// Database-backed items are queued under their name; scan-only ones under the
					// base name plus the stored MIME value used as the extension.
					AppConstent.FILESTOSCAN.add(folderpath+"/"+(hiddenData.size()>index ? mDataList.get(index).getName() : Utility.stripExtension(mDataList.get(index).getName(), ".")+mDataList.get(index).getMime()));
					if(hiddenData.size()>index)
					{
						dbh.deleteImageRow(Long.parseLong(mDataList.get(index).getId()),"HideGalleryData 2");
					}
					File f1 = new File(path);
					try
					{
						f1.delete();
					}catch(Exception e)
					{
					}		
				}
				
				
				}
		}
	}
	
	/**
	 * Video counterpart of unHideImageDataInsane, with the same source and destination rules but
	 * RECOVERY_ENCRYPT_PATH for scan-only items. For scan-only items DISPLAY_NAME and DATA are
	 * removed before the insert; database-backed items get their possibly renamed name and their
	 * original folder.
	 */
	private void unHideVideoDataInsane(int index)
	{	
		if(mDataList.size()>index)
		{
			String path = "";
			String folderpath="";
			ContentValues values;
			if(hiddenData.size()>index)
			{
				Row r = dbh.fetchVideoRow(Long.parseLong(mDataList.get(index).getId()));
				values = Utility.splitData(r.Data);
			}else
			{
				values = new ContentValues();
			}
			File f;
			if(hiddenData.size()>index)
			{	
				path = AppConstent.ENCRYPT_VIDEO_PATH+mDataList.get(index).getName();				
				f = new File(AppConstent.ENCRYPT_VIDEO_PATH+mDataList.get(index).getName());				
			}else
			{
				path = mDataList.get(index).getPath();
				f = new File(mDataList.get(index).getPath());
			}
			// When the source is missing, the path the scan recorded under this name becomes the
			// source and RECOVERY_ENCRYPT_PATH the destination.
			if(!f.exists()){
				path=new File(FILE_NAME_LIST3.get(mDataList.get(index).getName())).toString();
				String changepath=new File(AppConstent.RECOVERY_ENCRYPT_PATH, mDataList.get(index).getName()).toString();
				folderpath=AppConstent.RECOVERY_ENCRYPT_PATH;
				f = new File(path);
				
			}else{
				if(hiddenData.size()>index){
					folderpath = mDataList.get(index).getPath();
				}else{
					folderpath=new File(AppConstent.RECOVERY_ENCRYPT_PATH, mDataList.get(index).getName()).toString();
				}
			
			if(hiddenData.size()>index){
				folderpath = new File(folderpath).getParent();
			}else{
				folderpath=AppConstent.RECOVERY_ENCRYPT_PATH;
			}
			}
			if(f.exists())
			{		
				if(hiddenData.size()>index && checkFileExits(folderpath+"/",index,mDataList.get(index).getName())){
					if(hiddenData.size()>index){
						values.remove(Video.Media.DISPLAY_NAME);
						
						if(hiddenData.size()>index){
							values.put(Video.Media.DISPLAY_NAME,mDataList.get(index).getName());
						}
					}else{
						values.remove(Video.Media.DISPLAY_NAME);
					}
					exit=false;
				}else{
					values.remove(Video.Media.DISPLAY_NAME);
				}
				boolean flag=false;
				try
				{
					if(hiddenData.size()>index){
						values.remove(Video.Media.DATA);
						values.put(Video.Media.DATA, folderpath+"/"+mDataList.get(index).getName());
					}else{
						values.remove(Video.Media.DATA);
					}
				Uri uri = this.getContentResolver().insert(Video.Media.EXTERNAL_CONTENT_URI,values);
				if(uri != null)
				{
					flag=setDataInMediaVideo(uri, path, index);
				}else
				{
					flag = setDataInMediaVideo(null, path, index);
				}
				}catch(Exception e)
				{
					flag = setDataInMediaVideo(null, path, index);
					
				}
				if(flag)
				{
					AppConstent.FILESTOSCAN.add(folderpath+"/"+(hiddenData.size()>index ? mDataList.get(index).getName() : Utility.stripExtension(mDataList.get(index).getName(), ".")+mDataList.get(index).getMime()));
					if(hiddenData.size()>index)
					{
						dbh.deleteVideoRow(Long.parseLong(mDataList.get(index).getId()));
					}
					File f1 = new File(path);
					try
					{
						f1.delete();
					}catch(Exception e)
					{
					}		
				
				}
			}
		}
	}
	
	
	/**
	 * Writes the decrypted image through the stream of the new MediaStore row; with no row, or
	 * when opening or writing throws, setFileDirectlyToMedia writes a file under
	 * RECOVERY_ENCRYPT_PATH instead. Returns whether the write succeeded.
	 */
	private boolean setDataInMedia(Uri uri,String path, int index) {
		OutputStream outStream;
		boolean flag=false;
		try {
			if(uri != null)
			{
				outStream= getContentResolver().openOutputStream(uri);
				flag=encrypter.unHide(path, outStream);
			}else
			    flag = setFileDirectlyToMedia(index,path);
		} catch (Exception e) {
			flag = setFileDirectlyToMedia(index,path);
		}
		return flag;
		
	}
	
	/**
	 * Video counterpart of setDataInMedia; the progress dialog is passed on to the decrypter.
	 */
	private boolean setDataInMediaVideo(Uri uri,String path, int index) {
		OutputStream outStream;
		boolean flag=false;
		try {
			if(uri != null)
			{
				outStream= getContentResolver().openOutputStream(uri);
				flag=encrypter.unHideVideo(path, outStream,myprogress);
			}else
			flag = setFileDirectlyToMedia(index,path);
		} catch (Exception e) {
			System.out.println("=======GP==555="+e);
			flag = setFileDirectlyToMedia(index,path);
		}
		return flag;
		
	}
	
	/**
	 * Finds the stored path of a hidden item by name. It reads every row of the current section
	 * and type, parses them, and returns the path of the first whose name before the first dot
	 * matches that of file_name ignoring case, so IMG_1.mig matches a row named img_1.jpg. Returns
	 * null when no row matches. dbh is created on demand so the method also works before
	 * onCreateLoading.
	 */
	public String checkPathName(String mediadata,String file_name) {
		if(dbh==null){
			dbh = new DBHandler2(this);	
		}
		List<Row> hiddenData = new ArrayList<Row>();
		if(mediadata.equalsIgnoreCase("IMAGE")){
			if(NORMAL_HIDE_DATA)
			{
				hiddenData=dbh.fetchAllImageRowsAll("normal");
			}else
			{
				hiddenData=dbh.fetchAllImageRowsAll("encryption");
			}
		}else if(mediadata.equalsIgnoreCase("VIDEO"))
		{
			if(NORMAL_HIDE_DATA)
			{
				hiddenData=dbh.fetchAllVideoRowsAll("normal");
			}else
			{
				hiddenData=dbh.fetchAllVideoRowsAll("encryption");
			}
		}
		List<MediaData> gallerydata=new ArrayList<MediaData>();
		for (int i = 0; i < hiddenData.size(); i++) {
			MediaData gdata = new MediaData();
			Row r = hiddenData.get(i);
			gdata.setId("" + r._Id);
			gdata.setSaveType(r.Date);
			if (mediadata.equalsIgnoreCase("IMAGE")) {
				if (r != null && r.Data != null) {
					setNameAndDateAndPathImage(r.Data, gdata);
				}
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				if (r != null && r.Data != null) {
					setNameAndDateAndPathVideo(r.Data,gdata);
				}			
			} else if (mediadata.equalsIgnoreCase("AUDIO")) {
				setNameAndDateAndPathAudio(r.Data, gdata);
			}
			gallerydata.add(gdata);
		}
		String files[];
		String[] file_name1=file_name.split("\\.");
		if(gallerydata!=null && gallerydata.size()>0){
			for (int i = 0; i < gallerydata.size(); i++) {
				System.out.println("kkkkkkHideGalleryData.getHideGalleryData check before"+gallerydata.get(i).getPath()+"\t\t"+gallerydata.get(i).getName());
				String path1=gallerydata.get(i).getName();
				files=path1.split("\\.");
				System.out.println("ppppppHideGalleryData.getHideGalleryData check before"+files[0]+"\t\t"+file_name1[0]+"\t\t"+(files[0].equalsIgnoreCase(file_name1[0])));
				boolean flag;
				flag=files[0].equalsIgnoreCase(file_name1[0]);
				
				if(flag)
				{
					System.out.println("HideGalleryData.getHideGalleryData check after return "+files[0]);
					return gallerydata.get(i).getPath();
				}
			}
			return null;
		}
		
		return null;
	}

	
	
	/**
	 * Restores one hidden-section item. A database-backed item's .mig file is renamed back to its
	 * name in the folder of its original path; if that fails, the scanned copy is renamed into
	 * RECOVERY_PATH. A scan-only item is renamed into RECOVERY_PATH1 using its base name and
	 * stored MIME value. On success the new path is queued for scanning, and the database row is
	 * deleted once the .mig file is gone.
	 */
	private void unhideNormalMode(int index,String mediadata)
	{
		System.out.println("HideGalleryData.onClick check click call 8");
		try
		{	
			if(mDataList.size()>index)
			{
				boolean filemoved;
				String dataName=mDataList.get(index).getName();
				String dataPath=mDataList.get(index).getPath();
				String extension=Utility.getExtension(dataName);
				System.out.println("HideGalleryData.onClick check click call 9 before"+dataPath);
				// The original path comes from the database when a row with the same base name
				// exists; otherwise the item's own path is kept.
				if(checkPathName(mediadata, dataName)!=null){
					dataPath=checkPathName(mediadata, dataName);
				}
				System.out.println("HideGalleryData.onClick check click call 9"+dataPath);
				if(dataPath!=null){
					String changepath=dataPath;
					String firstname=Utility.stripExtension(dataName, ".");
					// The destination folder is the parent of the original path; a path with no
					// parent throws here and the catch below skips the item.
					final String parent = new File(changepath).getParent().toString();
					if(mediadata.equalsIgnoreCase("IMAGE"))
					{
						// checkFileExits may rename the entry in mDataList to a free name with a
						// numeric suffix, which is why the name is read again afterwards.
						if(hiddenData.size()>index && checkFileExits(parent+"/", index, dataName)){
							
							if(hiddenData.size()>index){
								changepath = mDataList.get(index).getPath();
							}
							if(hiddenData.size()>index){
								dataName=mDataList.get(index).getName();
							}
							exit=false;
						}else{
							if(hiddenData.size()>index){
								changepath = mDataList.get(index).getPath();
							}
							if(hiddenData.size()>index){
								dataName=mDataList.get(index).getName();
							}
							exit=false;
						}
						
					if(hiddenData.size()>index)
					{
						// The .mig file is found by base name rather than by the stored name,
						// since hiding renamed it.
						filemoved = Utility.renameFile1(AppConstent.NORMAL_IMAGE_FILE_PATH+firstname+".mig", dataName,extension, (parent+"/"));
						if(!filemoved){
							dataPath=new File(FILE_NAME_LIST3.get(firstname+".mig")).getAbsolutePath();
							String parent1 = null;
							if(dataPath!=null){
								parent1 = new File(dataPath).getParent().toString();
							}
							if(parent1!=null){
								filemoved = Utility.renameFile1(dataPath, dataName,extension, (AppConstent.RECOVERY_PATH));
							}
						}
					}else
					{
						filemoved = Utility.renameFile1(dataPath, firstname,mDataList.get(index).getMime(), (AppConstent.RECOVERY_PATH1));
					}
					if(filemoved){
						if(hiddenData.size()>index)
						{
							File f = new File(AppConstent.NORMAL_IMAGE_FILE_PATH+firstname+".mig");
							// The row is removed only when the .mig file is really gone, so a move
							// that did not take keeps the item listed.
							if(!f.exists())
							{
								dbh.deleteImageRow(Long.parseLong(mDataList.get(index).getId()),"HideGalleryData 3");
							}
							AppConstent.FILESTOSCAN.add(parent+File.separator+dataName);
						}else
						{
							AppConstent.FILESTOSCAN.add(AppConstent.RECOVERY_PATH1+File.separator+firstname+mDataList.get(index).getMime());
						}			
						}
				}else if(mediadata.equalsIgnoreCase("VIDEO"))
				{
	
					if(hiddenData.size()>index && checkFileExits(parent+"/", index, dataName))
					{
						if(hiddenData.size()>index){
							changepath = mDataList.get(index).getPath();
						}
						if(hiddenData.size()>index){
							dataName=mDataList.get(index).getName();
						}
						exit=false;
					}else{
						if(hiddenData.size()>index){
							changepath = mDataList.get(index).getPath();
						}
						if(hiddenData.size()>index){
							dataName=mDataList.get(index).getName();
						}
						exit=false;
					}			
					if(hiddenData.size()>index)
					{
						filemoved = Utility.renameFile1(AppConstent.NORMAL_VIDEO_FILE_PATH+(firstname)+".mig", dataName,extension, (parent+"/"));
						System.out.println("unhideNormalMode F== path=="+filemoved);
						if(!filemoved){
							dataPath=new File(FILE_NAME_LIST3.get(firstname+".mig")).getAbsolutePath();
							String parent1 = null;
							if(dataPath!=null){
								parent1 = new File(dataPath).getParent().toString();
							}
							if(parent1!=null){
								filemoved = Utility.renameFile1(dataPath, dataName,extension, (AppConstent.RECOVERY_PATH));
							}
						}
					}else
					{
						String actualFilePath=changepath;
						filemoved = Utility.renameFile1(actualFilePath, firstname,mDataList.get(index).getMime(), (AppConstent.RECOVERY_PATH1));
					}
					if(filemoved){
						if(hiddenData.size()>index)
						{
							File f = new File(AppConstent.NORMAL_VIDEO_FILE_PATH+(firstname)+".mig");
							if(!f.exists())
							{
								dbh.deleteVideoRow(Long.parseLong(mDataList.get(index).getId()));
							}
							AppConstent.FILESTOSCAN.add(parent+File.separator+dataName);
						}else
						{
							AppConstent.FILESTOSCAN.add(AppConstent.RECOVERY_PATH1+File.separator+firstname+mDataList.get(index).getMime());
						}
					}
			}
			}
			}
		}catch(Exception e)
		{
			Utility.printDevMode(e);
		}
	}
	
	
	
	
	/**
	 * Opens an encrypted item: a worker thread decrypts it to a copy named temp plus the item
	 * name, in the item's folder or in AppConstent.TEMPFOLDER when the device flag in AppConstent
	 * asks for it, reusing a copy made earlier. A MIME type lacking image or video is rebuilt
	 * through Utills. handler then starts the viewer on the main thread; on any failure handler is
	 * still told, so the progress closes and no viewer opens.
	 */
	private void play(final int index,final String basePath)
	{
		progress1 = new CustomView(this, R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
		// Cleared first so a failed preparation cannot reopen the previous item.
		playIntent=null;
		progress1.show();
		new Thread(){
    		public void run(){
    			try{
    			final String tempName=mDataList.get(index).getName();
    			String mimeType=mDataList.get(index).getMime();
    			boolean alreadyDecrypted=false;
    			String path = basePath;
    			if (AppConstent.ISMICROMAX)
    			{
    				path = AppConstent.TEMPFOLDER;
    				File f = new File(path);
    				if (!f.exists())
    					f.mkdirs();
    			}
    			for(int i=0;i<tempFiles.size();i++){
    				if(tempFiles.get(i).equals(path+"temp"+tempName)){
    					alreadyDecrypted=true;
    				}
    			}
    			if(!alreadyDecrypted){
    				// The source is basePath plus the stored name; the temp path is recorded so a
    				// second tap skips decryption.
    				encrypter.decryptFile(basePath+tempName,path+"temp"+tempName);
    				tempFiles.add(path+"temp"+tempName);
    			}
    			if (AppConstent.ISMICROMAX)
    			{
    				Utility.scanTempMicromaxFile(HideGalleryData.this, path+"temp"+tempName);
    				try {
						// Gives the media scanner time to index the temp copy before the viewer
						// starts.
						Thread.sleep(1500);
					} catch (Exception e) {
						Utility.printDevMode(e);
					}
    			}
    			MainMenu.setFalse(" hidegallerydata : 1408 line");
				
				 
				 if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
    			{
					if(mimeType!=null && !mimeType.contains("image")){
						mimeType="image/"+Utills.isImage(mDataList.get(index).getPath(), mDataList.get(index).getMime());
					}
    			}else 
    			{
    				if(mimeType!=null && !mimeType.contains("video")){
    					mimeType="video/"+Utills.isVideo(mDataList.get(index).getPath(), mDataList.get(index).getMime());
    				}
    			}
    			playIntent = new Intent();
    			playIntent.setDataAndType(Uri.fromFile(new File(path+"temp"+tempName)), mimeType);
    			playIntent.setAction(android.content.Intent.ACTION_VIEW);
    			isplay=true;
    			handler.sendEmptyMessage(0);
    			}catch(Exception ae){
    				handler.sendEmptyMessage(0);
    				
    			}
    		}
		}.start();
	}
	
	/**
	 * Hidden-section counterpart of play: copies the base name plus .mig file to the temp path
	 * instead of decrypting, with the same reuse, MIME and handler steps.
	 */
	private void playNormalMode(final int index,final String basePath)
	{
		progress1 = new CustomView(this, R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
		progress1.show();
		MainMenu.setFalse(" hidegallerydata : playnormalmode");		
		playIntent = null;
		new Thread(){
    		public void run(){
    			try{
    			String path = basePath;
    			if (AppConstent.ISMICROMAX)
    			{
    				path = AppConstent.TEMPFOLDER;
    				File f = new File(path);
    				if (!f.exists())
    					f.mkdirs();
    			}
    			final String dataName=mDataList.get(index).getName();
    			boolean alreadyDecrypted=false;
    			for(int i=0;i<tempFiles.size();i++)
    			{
    				if(tempFiles.get(i).equals(path+"temp"+dataName))
    				{
    					alreadyDecrypted=true;
    				}
    			}
    			if(!alreadyDecrypted){
    				final String finalpath = path+"temp"+dataName;
    				final String firstname=Utility.stripExtension(dataName, ".");
    				final String original = basePath+firstname+".mig";
    				System.out.println("Hello inside playnormal == "+path);
    				encrypter.copyFileToHiddenpath(original, finalpath);
            		tempFiles.add(path+"temp"+dataName);
    			}
    			if (AppConstent.ISMICROMAX)
    			{
    				Utility.scanTempMicromaxFile(HideGalleryData.this, path+"temp"+dataName);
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
    				if(mime!=null && !mime.contains("image")){
    					mime="image/"+Utills.isImage(mDataList.get(index).getPath(), mDataList.get(index).getMime());
    				}
    			}else 
    			{
    				if(mime!=null && !mime.contains("video")){
    					mime="video/"+Utills.isVideo(mDataList.get(index).getPath(), mDataList.get(index).getMime());
    				}
    			}
    			playIntent.setDataAndType(Uri.fromFile(new File(path+"temp"+dataName)), mime);
    			playIntent.setAction(android.content.Intent.ACTION_VIEW);
    			
    			handler.sendEmptyMessage(0);
    			}catch(Exception ae){
    				handler.sendEmptyMessage(0);
    				
    			}
    		}
		}.start();
	
	}
	
	/**
	 * Main-thread end of a preview: message 0 closes the progress dialog and starts playIntent
	 * when set. The finally block closes the dialog even if startActivity throws, for example when
	 * no app can view the type.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try{
			switch (msg.what)
			{
			case 0:
				if(progress1!=null && progress1.isShowing()){
					progress1.cancel();
					progress1=null;
				}
				if(playIntent!=null)
					startActivity(playIntent);
				break;

			default:
				break;
			}
		}catch(Exception e){
			
		}finally{
			if(progress1!=null && progress1.isShowing()){
				progress1.dismiss();
				progress1=null;
			}
			
		}
	}
	};
	
	long STARTTIME=0;
	/**
	 * Moves one hidden item into the encrypted store. The source is the base name plus .mig in the
	 * hidden folder when present, else the item's own path. A name clash in the encrypted folder
	 * renames the entry first. A .mig name gets its real extension from Utills before encrypting.
	 * After encryption the row is updated to savetype; if that update fails the new encrypted file
	 * is deleted, otherwise the source file is deleted.
	 */
	private void HideMediaNormalToInsene(final int index, String savetype, String mediadata)
	{
		final String actualPath;
		boolean infoInserted = false;
		long rowid = Long.parseLong(mDataList.get(index).getId());
		final String dataName=mDataList.get(index).getName();
		final String firstName=Utility.stripExtension(dataName, ".");
		String data;
		if (mediadata.equalsIgnoreCase("IMAGE")) {
			String fPath =mDataList.get(index).getPath();
			
			if (Utility.isFileExits(AppConstent.NORMAL_IMAGE_FILE_PATH+firstName+".mig"))
			{
				actualPath=(AppConstent.NORMAL_IMAGE_FILE_PATH+firstName+".mig");
			}else{
				actualPath=fPath;
			}
			checkFileExits(AppConstent.ENCRYPT_IMAGE_PATH, index, dataName);
			exit=false;
			// Built after checkFileExits so the stored data records the possibly renamed name.
			data = getImageDataToStore(index);
			boolean fileMoved = false;
			String mime=Utility.getExtension(mDataList.get(index).getName());
			// Example: photo.mig is written as photo, a dot and whatever extension Utills.isImage
			// reports for it.
			if(mime!=null && mime.contains("mig"))
			{
				mime="."+Utills.isImage(mDataList.get(index).getPath(), mDataList.get(index).getName());
				fileMoved = encrypter
				.encryptFile(actualPath, AppConstent.ENCRYPT_IMAGE_PATH+Utility.stripExtension(mDataList.get(index).getName(), ".")+mime);
			}else{
				fileMoved = encrypter
				.encryptFile(actualPath, AppConstent.ENCRYPT_IMAGE_PATH+mDataList.get(index).getName());
			}
			
			if (fileMoved)
			{
				try
				{
					infoInserted = dbh.updateImageRow(data,savetype, rowid);
				} catch (Exception e)
				{
					Utility.printDevMode(e);
				}
				if (!infoInserted)
				{
					try
					{
						// Removes the encrypted copy under the same name that was written above.
						new File(AppConstent.ENCRYPT_IMAGE_PATH+(Utility.getExtension(mDataList.get(index).getName())!=null && Utility.getExtension(mDataList.get(index).getName()).contains("mig") ? Utility.stripExtension(mDataList.get(index).getName(), ".")+mime : mDataList.get(index).getName())).delete();
					} catch (Exception e){}
				}else
				{
					try
					{
						new File(actualPath).delete();
					} catch (Exception e){}
				}
			}
		
		} else if (mediadata.equalsIgnoreCase("VIDEO")) {
			String fPath =mDataList.get(index).getPath();
			
			if (Utility.isFileExits(AppConstent.NORMAL_VIDEO_FILE_PATH+firstName+".mig"))
			{
				actualPath=(AppConstent.NORMAL_VIDEO_FILE_PATH+firstName+".mig");
			}else
			{
				actualPath=fPath;
			}
			checkFileExits(AppConstent.ENCRYPT_VIDEO_PATH, index, dataName);
			exit=false;
			data = getVideoDataToStore(index);
			boolean fileMoved = false;
			String mime=Utility.getExtension(mDataList.get(index).getName());
			if(mime!=null && mime.contains("mig"))
			{
				mime="."+Utills.isVideo(mDataList.get(index).getPath(), mDataList.get(index).getName());
				fileMoved = encrypter.encryptVideoFile(actualPath, AppConstent.ENCRYPT_VIDEO_PATH+Utility.stripExtension(mDataList.get(index).getName(), ".")+mime,myprogress);
			}else{
				fileMoved = encrypter.encryptVideoFile(actualPath, AppConstent.ENCRYPT_VIDEO_PATH+mDataList.get(index).getName(),myprogress);
			}
			if (fileMoved)
			{
				try
				{
					infoInserted = dbh.updateVideoRow(data, savetype,rowid);
				} catch (Exception e)
				{
					Utility.printDevMode(e);
				}
				if (!infoInserted)
				{
					try
					{
						new File(AppConstent.ENCRYPT_VIDEO_PATH+(Utility.getExtension(mDataList.get(index).getName())!=null && Utility.getExtension(mDataList.get(index).getName()).contains("mig") ? Utility.stripExtension(mDataList.get(index).getName(), ".")+mime : mDataList.get(index).getName())).delete();
					} catch (Exception e){}
				}else
				{
					try
					{
						new File(actualPath).delete();
					} catch (Exception e){}
				}
			}
		}
	}
	
	/**
	 * Fallback writer: decrypts the file at path into a file named after the item under
	 * RECOVERY_ENCRYPT_PATH, creating the folder if needed. Any exception or error returns false,
	 * and a stream opened in the catch branch is closed in finally.
	 */
	private boolean setFileDirectlyToMedia(int index,String path) {
		boolean flag = false;
		FileOutputStream outStream = null;
		String changepath =mDataList.get(index).getPath();
		try {
			File des = null;
			final String actualpath=changepath;
			if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
			{
				try
				{
					des=new File(AppConstent.RECOVERY_ENCRYPT_PATH);
					if ( !des.exists() ) 
						des.mkdirs(); 
				} 
				catch (Exception e)
				{
					System.out.println("Hello inside catch output stream image ");
					outStream = Utility.getEncryptedStream(actualpath,mDataList.get(index).getName());
				}
				
				flag=encrypter.unHide(path, new FileOutputStream(des.toString()+ File.separator+mDataList.get(index).getName()));
			}
			else if(MEDIA_DATA.equalsIgnoreCase("VIDEO")){
				try
				{
					des=new File(AppConstent.RECOVERY_ENCRYPT_PATH);
					if ( !des.exists() ) 
						des.mkdirs(); 
				} 
				catch (Exception e)
				{
					outStream = Utility.getEncryptedStream(actualpath,mDataList.get(index).getName());
				}
				 flag = encrypter.unHideVideo(path, new FileOutputStream(des.toString()+ File.separator+mDataList.get(index).getName()), myprogress);
			
			}
		} catch (Exception e) {
			
			return flag;
			
		} catch (Throwable e) {
			
			return flag;
			
		} finally{
			if(outStream!=null)
				try {
					outStream.close();
				} catch (Exception ae) {

				}
		}
		return flag;
	}

	/**
	 * Finds a free name in fldpath for the entry at index. While fldpath plus name exists it sets
	 * exit, builds the stripped name plus (filecount) plus the extension and recurses, so each
	 * retry adds a suffix to the previous candidate: name, then name(0), then name(0)(1), each
	 * with the extension. On the first free candidate it renames the entry through renameFile and
	 * resets the counters. Returns exit, which callers reset to false.
	 */
	private boolean checkFileExits(String fldpath,int index, String name) {
		if(Utility.isFileExits(fldpath+name))
		{
			exit=true;
			String extension = Utility.getExtension(name);
				String s = Utility.stripExtension(name,".")+"("+filecount+")"+extension;
				filecount++;
				newname=s;
				checkFileExits(fldpath,index, s);
		}else if(newname!="")
		{
			String extension = Utility.getExtension(name);
			renameFile(index,name,extension);
			newname="";
			filecount=0;
		}
		return exit;
	}

	/**
	 * Updates the entry in place with the new name and a path rebuilt by Utility.changePath; the
	 * id, MIME and date setters write the object's own values back.
	 */
	private void renameFile(int index,String name,String extension) {
		String changepath =mDataList.get(index).getPath();
		String npath=Utility.changePath(changepath, name, extension);
		MediaData mdata=mDataList.get(index);
		mdata.setId(mDataList.get(index).getId());
		mdata.setName(name);
		mdata.setPath(npath);
		mdata.setMime(mDataList.get(index).getMime());
		mdata.setDate(mDataList.get(index).getDate());
		mDataList.set(index,mdata);
	}

	/**
	 * Builds the key=value string that the parsers read back; audio stores no date.
	 */
	private String getAudioDataToStore(int index) {
		String data = Images.Media.DISPLAY_NAME+"="+mDataList.get(index).getName()+";"+
				Images.Media.DATA+"="+mDataList.get(index).getPath()+";"+
				Images.Media.MIME_TYPE+"="+mDataList.get(index).getMime();
		return data;
	}
	/**
	 * Image form of the stored string; the trailing privatecamera pair is what
	 * setNameAndDateAndPathImage checks to restore the camera flag.
	 */
	private String getImageDataToStore(int index) {
		String data = Images.Media.DISPLAY_NAME+"="+mDataList.get(index).getName()+";"+
				Images.Media.DATA+"="+mDataList.get(index).getPath()+";"+
				Images.Media.DATE_TAKEN+"="+mDataList.get(index).getDate()+";"+
				Images.Media.MIME_TYPE+"="+mDataList.get(index).getMime();
		if(mDataList.get(index).getCamera())
		{
			data=data+";privatecamera=privatevalue;"; 
		}
		return data;
	}
	private String getVideoDataToStore(int index) {
		String data = Video.Media.DISPLAY_NAME+"="+mDataList.get(index).getName()+";"+
				Video.Media.DATA+"="+mDataList.get(index).getPath()+";"+
				Video.Media.DATE_TAKEN+"="+mDataList.get(index).getDate()+";"+
				Video.Media.MIME_TYPE+"="+mDataList.get(index).getMime();
		if(mDataList.get(index).getCamera())
		{
			data=data+";privatecamera=privatevalue;";
		}
		return data;
	}
	/** This Aysnc Task class NormalToInasene Mode  */
	class HideNormalToInasene extends AsyncTask<String, Void, Void>
	{

		/**
		 * Background part of the move to encrypted: every checked position goes to
		 * HideMediaNormalToInsene with savetype encryption, and the progress bar advances only for
		 * images.
		 */
		@Override
		protected Void doInBackground(String... params)
		{
			int counter=0;
			// chkStatus has one flag per mDataList position, so i is passed straight through as
			// the item index.
			int size=chkStatus.length;
			for (int i = 0; i < size; i++)
			{
				if(chkStatus[i]){
					if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
					{
						myprogress.setProgress(counter);
						counter=counter+1;
						HideMediaNormalToInsene(i, "encryption",MEDIA_DATA);
					}else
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
			// The dialog is created here on the main thread because doInBackground updates it.
			myprogress = new ProgressDialog(HideGalleryData.this);
			myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			myprogress.setCancelable(false);
			myprogress.setCanceledOnTouchOutside(false);
			myprogress.show();
			myprogress.setMax(MAX);
		}
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// After the move the lists are cleared and the result message shown; its OK or cancel
			// reloads through launchRingDialog.
			cleanup();
			Utills.INIT_START_INDEX(0);
			AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER=true;
			myprogress.setProgress(0);
			myprogress.dismiss();
			myprogress = null;
			action="unhide1";
			NormalToEncryptPrompt(MAX);
			MAX = 0;
		}
	}

	/** This Aysnc Task class Unhide */
	class Unhide extends AsyncTask<String, Void, Void>
	{
		/**
		 * Unhides the checked items, then asks the system to index the restored files: a per-file
		 * scan of FILESTOSCAN on KitKat or when the device flag is set, otherwise a MEDIA_MOUNTED
		 * broadcast for the internal storage path.
		 */
		@Override
		protected Void doInBackground(String... params)
		{
			unhideData();
			System.out.println("HideGalleryData.onClick check click call 5");
			if (AppConstent.ISMICROMAX || AppConstent.IS_KITKAT)
				Utility.scanFileForMicromax(HideGalleryData.this, AppConstent.FILESTOSCAN);
			else
				HideGalleryData.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+AppConstent.INTERNALSDCARDPATH)));
			return null;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			System.out.println("HideGalleryData.onClick check click call 6");
			myprogress = new ProgressDialog(HideGalleryData.this);
			myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			myprogress.setCancelable(false);
			myprogress.setCanceledOnTouchOutside(false);
			myprogress.show();
			// Only images and audio get a progress maximum.
			if(MEDIA_DATA.equalsIgnoreCase("IMAGE")  || MEDIA_DATA.equalsIgnoreCase("AUDIO"))
			{
				myprogress.setMax(MAX);
			}
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// Records the processed names as unhidden in the scanned list before cleanup clears
			// the other lists.
			Utills.updateScannedList(getApplicationContext(), FILE_NAME_LIST4, "unhide");
			Utills.INIT_START_INDEX(0);
			cleanup();
			myprogress.setProgress(0);
			myprogress.dismiss();
			myprogress=null;
			AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER=true;
			action="unhide1";
			// hidePrompt also sets the static marker, so the reload after its dialog uses the
			// MEDIA_DIALOG2 style.
			hidePrompt(MAX);
			MAX = 0;
		}
	}
	
	

	/**
	 * Binds the views and listeners and styles the tabs from NORMAL_HIDE_DATA and MEDIA_DATA, so
	 * it must run after onCreateLoading has read them. Select-all stays hidden until a long press
	 * starts selection mode.
	 */
	private void init() {
		do_mediaScanning = (Button) findViewById(R.id.do_mediaScanning);
		do_mediaScanning.setVisibility(View.GONE);
		change_storage_location = (Button) findViewById(R.id.btnChangeStorage);
		if (change_storage_location !=null) {
			change_storage_location.setVisibility(View.GONE);
		}
		footerView = (RelativeLayout) findViewById(R.id.ll_lazy_loading);
		file_folder_layout = (LinearLayout) findViewById(com.fenririx.Engine.R.id.linearLayout4);
		file_folder_layout.setVisibility(View.GONE);
		text = (TextView) findViewById(com.fenririx.Engine.R.id.textView1);
		media_button = (ImageButton) findViewById(R.id.media_button);
		normal_hidden= (Button) findViewById(R.id.normal_hidden);
		encryption_hidden = (Button) findViewById(R.id.encryption_hidden);
		media_button.setOnTouchListener(Mode_change_listner);
		normal_hidden.setOnTouchListener(Mode_change_listner);
		encryption_hidden.setOnTouchListener(Mode_change_listner);
		image_button=(Button) findViewById(R.id.image_button);
		audio_button=(Button) findViewById(R.id.audio_button);
		video_button=(Button) findViewById(R.id.video_button);
		image_button.setOnTouchListener(Media_Type_Chane);
		audio_button.setOnTouchListener(Media_Type_Chane);
		video_button.setOnTouchListener(Media_Type_Chane);
		image_text=(TextView) findViewById(R.id.image_text);
		audio_text=(TextView) findViewById(R.id.audio_text);
		video_text=(TextView) findViewById(R.id.video_text);
		normal_to_insane=(LinearLayout) findViewById(R.id.hide_ecrypt_layout);
		normal_to_insane.setVisibility(View.VISIBLE);
		normal_to_insane.setOnClickListener(normal_to_encrypt);
		No_data=(LinearLayout) findViewById(R.id.no_data_layout);
		no_data_add_button=(ImageView) findViewById(R.id.button_add);
		no_data_add_button.setOnClickListener(addButtonclick);
		audio_layout=(LinearLayout) findViewById(R.id.audio_layout);
		count_text=(TextView) findViewById(R.id.count_text);
		count_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
		count_text_gallery=(TextView) findViewById(R.id.count_image);
		count_text_gallery.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
		audio_select_all=(CheckBox) findViewById(R.id.checkBox_audio);
		select_all_text=(TextView) findViewById(com.fenririx.Engine.R.id.textView2);
		select_all_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
		audio_layout.setVisibility(View.GONE);		
		hide_unhide_text=(Button) findViewById(R.id.hide_unhide_text);
		hide_unhide_text.setOnClickListener(unhide_button_click);
		if(!NORMAL_HIDE_DATA)
		{
			hide_unhide_text.setText(getResources().getString(R.string.unhide_button_text_decrypt));
		}
		select_all=(CheckBox) findViewById(R.id.Button_select_all);
		select_all.setVisibility(View.INVISIBLE);
		Button_select_all_layout=(LinearLayout)findViewById(R.id.Button_select_all_layout);
		Button_select_all_layout.setVisibility(View.GONE);
		audio_select_all=(CheckBox) findViewById(R.id.checkBox_audio);
		select_all.setOnClickListener(selectAll);
		audio_select_all.setOnClickListener(selectAll);
		if(NORMAL_HIDE_DATA)
		{
			base_hidden_tab.setVisibility(View.VISIBLE);
			 base_encrypted_tab.setVisibility(View.INVISIBLE);
			encryption_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.deep_white));
			normal_to_insane.setVisibility(View.VISIBLE);
			select_all_text.setVisibility(View.VISIBLE);
			audio_select_all.setVisibility(View.VISIBLE);
		}else
		{
			base_hidden_tab.setVisibility(View.INVISIBLE);
			 base_encrypted_tab.setVisibility(View.VISIBLE);
			normal_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.deep_white));
			normal_to_insane.setVisibility(View.GONE);
			select_all_text.setVisibility(View.INVISIBLE);
			audio_select_all.setVisibility(View.INVISIBLE);			
		}
		if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
		{
			THUMB_TYPE="Image";
			image_button.setBackgroundResource(R.drawable.image_b_sel);
			image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
			audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			count_text_gallery.setVisibility(View.VISIBLE);
		}else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
		{
			THUMB_TYPE="Video";
			video_button.setBackgroundResource(R.drawable.video_b_sel);
			image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
			count_text_gallery.setVisibility(View.VISIBLE);
		}else if(MEDIA_DATA.equalsIgnoreCase("AUDIO"))
		{
			THUMB_TYPE="Audio";
			audio_button.setBackgroundResource(R.drawable.audio_w_page);
			image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
			video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			audio_layout.setVisibility(View.VISIBLE);
			select_all.setVisibility(View.INVISIBLE);
			Button_select_all_layout.setVisibility(View.GONE );			
			count_text_gallery.setVisibility(View.GONE);
		}
	}

	/**
	 * Menu toggle between images and videos; for AUDIO the type stays but the list still reloads.
	 */
	public void onClickMediaChange(View v){
		if(MEDIA_DATA.equalsIgnoreCase("VIDEO")){
			MEDIA_DATA="IMAGE";
			THUMB_TYPE="Image";
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
		}else if(MEDIA_DATA.equalsIgnoreCase("IMAGE")){
			MEDIA_DATA="VIDEO";
			THUMB_TYPE="Video";
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
		}
		selectallprompt=false;
		launchRingDialog("load",false);
		if(menuoption!=null)
			menuoption.dismiss();
		
	}
	
	/**
	 * Switches only from IMAGE to VIDEO, but always clears and reloads the list and closes the
	 * menu.
	 */
	public void show_Videos(View v){
		Utills.INIT_START_INDEX(0);
		cleanup();
		if(MEDIA_DATA.equalsIgnoreCase("IMAGE")){
			MEDIA_DATA="VIDEO";
			THUMB_TYPE="Video";
			select_all.setVisibility(View.VISIBLE);
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
			if(NORMAL_HIDE_DATA){
				AppAnalytics.sendSingleLogEvent(HideGalleryData.this, "Gallery Hider Info", "Hidden Section", "Videos");
				AppAnalytics.sendScreenName(this,"Gallery Hider – Hidden Videos");
			}else{
				AppAnalytics.sendSingleLogEvent(HideGalleryData.this, "Gallery Hider Info", "Encrypted Section", "Videos");
				AppAnalytics.sendScreenName(this,"Gallery Hider - Encrypted Video");
			}
		}
		
		launchRingDialog("load",false);
		if(menuoption!=null)
			menuoption.dismiss();
	}
	
	/**
	 * Mirror of show_Videos for switching to images.
	 */
	public void show_Photos(View v){
		Utills.INIT_START_INDEX(0);
		cleanup();		
		if(MEDIA_DATA.equalsIgnoreCase("VIDEO")){
			MEDIA_DATA="IMAGE";
			THUMB_TYPE="Image";
			select_all.setVisibility(View.VISIBLE);
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
			if(NORMAL_HIDE_DATA){
				AppAnalytics.sendSingleLogEvent(HideGalleryData.this, "Gallery Hider Info", "Hidden Section", "Photos");
				AppAnalytics.sendScreenName(this,"Gallery Hider Hidden Photos");
			}else{
				AppAnalytics.sendSingleLogEvent(HideGalleryData.this, "Gallery Hider Info", "Encrypted Section", "Photos");
				AppAnalytics.sendScreenName(this,"Gallery Hider - Encrypted Photo");
			}
		}	
		
		launchRingDialog("load",false);
		if(menuoption!=null)
			menuoption.dismiss();
	}
	
	
	
	/** This method call the AsyncTask */
	private void unhideDataWithScan()
	{
		// Starts the Unhide task after confirmation. The encrypted section caps the count at
		// ENCRYPTION_IMAGE_LIMIT or ENCRYPTION_VIDEO_LIMIT and starts nothing for AUDIO; the
		// hidden section has no cap. isHidingFromApp stays set until refereshData clears it.
		Utility.isHidingFromApp=true;
		if(!NORMAL_HIDE_DATA){
			System.out.println("HideGalleryData.onClick check click call 30");
			if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
			{
				if(mAdopterView.getSelected()>AppConstent.ENCRYPTION_IMAGE_LIMIT)
				{
					Toast.makeText(HideGalleryData.this, getResources().getString(R.string.encryption_image_unhide), Toast.LENGTH_SHORT).show();
				}else
				{
					selectallprompt=false;
					action="unhide";			
					MAX=mAdopterView.getSelected();
					new Unhide().execute("");
				}
			}else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
			{
				if(mAdopterView.getSelected()>AppConstent.ENCRYPTION_VIDEO_LIMIT)
				{
					Toast.makeText(HideGalleryData.this, getResources().getString(R.string.encryption_video_unhide), Toast.LENGTH_SHORT).show();
				}else
				{
					selectallprompt=false;
					action="unhide";			
					MAX=mAdopterView.getSelected();
					new Unhide().execute("");
				}
			}
		}else{
			System.out.println("HideGalleryData.onClick check click call 4");
			selectallprompt=false;
			action="unhide";			
			MAX=mAdopterView.getSelected();
			new Unhide().execute("");
		}
	
	}
	/**
	 * Shows a progress dialog and reloads off the main thread. Called from the scanner callback,
	 * it creates no dialog, so the one shown in onCreate is reused and dismissed. After hidePrompt
	 * the dialog once uses the MEDIA_DIALOG2 style and the marker resets to NA. The worker waits 1
	 * s for load, or clears FILESTOSCAN and waits 500 ms for scan, runs loadDataList, posts
	 * refereshData to the main thread and dismisses the dialog.
	 */
	private void launchRingDialog(final String result,final boolean IS_FROM_DATA_SCAN)
	{
		if (myprogress != null && myprogress.isShowing())
		{
			myprogress.dismiss();
		}
		// Created on the calling thread, which has to be the main thread for the refereshData post
		// to reach the views.
		final Handler handler = new Handler();
		String message=getResources().getString(R.string.loading_data);
		if(result.equalsIgnoreCase("scan")){
			message=getResources().getString(R.string.hider_scan_media);
		}
		if(!IS_FROM_DATA_SCAN){
			if(setMediaDialog!=null && setMediaDialog.equalsIgnoreCase("Updating your Gallery!")){
				ringProgressDialog = new CustomView(HideGalleryData.this,R.style.ThemeWithProgress, CustomView.MEDIA_DIALOG2, "",
						true);	
				setMediaDialog="NA";
			}else{
				ringProgressDialog = new CustomView(HideGalleryData.this,R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "",
						true);
			}
			
				ringProgressDialog.setCancelable(true);

				ringProgressDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							// Cancelling does not reload here, it only waits 500 ms; the worker
							// thread still reloads and posts refereshData when it ends.
							public void onCancel(DialogInterface p1) {

								try {
									Thread.sleep(500);
								} catch (Exception e1) {
									Utility.printDevMode(e1);
								}
							}
						});
				
				ringProgressDialog.show();
		}
		
		
		
		 new Thread(new Runnable() {
			 public void run()
				{
						 if(result.equalsIgnoreCase("load")){
							 
							 if(AppConstent.ISMICROMAX)
							 {
					    			// Temp preview copies in the shared folder are deleted before
					    			// the reload.
					    			Utility.deleteMicromaxFiolder();
					    	 }
							 
							 try {
								Thread.sleep(1000);
							} catch (Exception e) {
								Utility.printDevMode(e);
							}
							
							 loadDataList();
							
						} else if(result.equalsIgnoreCase("scan")){
							try
							{
								AppConstent.FILESTOSCAN.clear();
									try {
										Thread.sleep(500);
									} catch (Exception e) {
										Utility.printDevMode(e);
									}
									
									loadDataList();
							} catch (Exception ae){
							
							}
						}
					    handler.post(new Runnable()
					    {
							@Override
							public void run()
							{
								 refereshData();
							}
							
							
						});	
					   ringProgressDialog.dismiss();
				}

		}).start(); 
	}
	
	/* action for unhiding or sending to home folder*/
	
	private void unhideData()
	{
		// Runs on the Unhide worker thread and visits every checked position. The hidden section
		// restores each item through unhideNormalMode and records its base name plus .mig; the
		// encrypted section decrypts through unHideImageDataInsane or unHideVideoDataInsane and
		// records the plain name. Only hidden-section items and encrypted images advance the
		// progress bar. chkStatus was sized to mDataList, so index i is valid in both.
		if(NORMAL_HIDE_DATA)
		{
			System.out.println("HideGalleryData.onClick check click call 7");
			selected=0;
			for (int i = 0; i < chkStatus.length; i++)
			{
				if (chkStatus[i])
				{
					myprogress.setProgress(selected);
					selected+=1;
					unhideNormalMode(i,MEDIA_DATA);
					try{
					if(FILE_NAME_LIST4==null){
						FILE_NAME_LIST4=new ArrayList<String>(); 
					}
					FILE_NAME_LIST4.add(Utility.stripExtension(mDataList.get(i).getName(), ".")+".mig");
					}catch(Exception e){}
				}
			}
		}else{
			selected=0;
			if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
			{
				for (int i = 0; i < chkStatus.length; i++)
				{
					if (chkStatus[i])
					{
						myprogress.setProgress(selected);
						selected+=1;
						unHideImageDataInsane(i);
						try{
						if(FILE_NAME_LIST4==null){
							FILE_NAME_LIST4=new ArrayList<String>(); 
						}
						FILE_NAME_LIST4.add(mDataList.get(i).getName());
						}catch(Exception e){}
					}
				}
				
			}
			else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
			{
				for (int i = 0; i < chkStatus.length; i++)
				{
					if (chkStatus[i])
					{
						unHideVideoDataInsane(i);
						try{
						if(FILE_NAME_LIST4==null){
							FILE_NAME_LIST4=new ArrayList<String>(); 
						}
						FILE_NAME_LIST4.add(mDataList.get(i).getName());
						}catch(Exception e){}
					}
				}
		}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Finishes when the update dialog asked to exit or install, and sends the user to the lock
	 * screen through checkPasswordPage when MainMenu asks for it.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		HandleFaceBook.handleFaceBook(getApplicationContext());
		if(MEDIA_DATA.equalsIgnoreCase("VIDEO")){
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
		}
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate){
			finish();
		}
		if(action.equalsIgnoreCase("unhide1"))
		{
			isplay=false;
		}
		checkPasswordPage();
		MainMenu.setTrue(" hidegallerydata : onresume");
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	
	@Override
	protected void onDestroy(){
		// Clears the lists on a separate thread, closes every dialog this screen may have open,
		// removes temp preview files, and starts the lock service if DataHandler reports the app
		// not running. setMediaDialog is static, so it is reset for the next instance.
		AppConstent.START_INDEX=0;
		new Thread(new Runnable() {
		      public void run() {
		    	  cleanup();
		      }
		    }).start();
		try{
			if(progress1!=null){
				progress1.dismiss();
			}
			
			if(customMenu1!=null){
				customMenu1.dismiss();
			}
			if(customMenu2!=null){
				customMenu2.dismiss();
			}
			if(ringProgressDialog!=null){
				ringProgressDialog.dismiss();
			}
			if(myprogress!=null){
				myprogress.dismiss();
			}
		}catch(Exception e){}
		
		try{
			if(FILE_NAME_LIST4!=null && FILE_NAME_LIST4.size()>0){
				FILE_NAME_LIST4.clear();
			}
		}catch(Exception e){}
		Utility.isHidingFromApp=false;
		thumbNailLoder.stopThread();
		deleteTempData();
		if(!dataHandler.get_App_Running_State(HideGalleryData.this))
		{
			AppServiceHandler.startLockService(HideGalleryData.this,"97");
		}
		setMediaDialog="NA";
		super.onDestroy();
	}
	
	/**
	 * Deletes every preview copy in tempFiles; when the device flag is set the shared temp folder
	 * goes first and each deletion is rescanned with a 200 ms pause. Failures are printed and the
	 * loop goes on.
	 */
	private void deleteTempData()
	{
		if (AppConstent.ISMICROMAX)
		{
			Utility.deleteMicromaxFiolder();
		}
		if(tempFiles.size()>0){
			for(int i=0;i<tempFiles.size();i++){
				File f = new File(tempFiles.get(i));
				try {
					if (f != null)
						f.delete();
					if (AppConstent.ISMICROMAX)
					{
						Utility.scanTempMicromaxFile(HideGalleryData.this, tempFiles.get(i));
				    	Thread.sleep(200);
					}
				} catch (Exception e) {
					System.out.println("Hello inside catch HideGalleryData.onDestroy() "+e);
				}
			}
			tempFiles.clear();
		}
	}
	
	/**
	 * Menu opens the popup. Back in selection mode leaves it and clears all checks without going
	 * through super; Back during the page prompt drops the prompt and reloads on the main thread.
	 * Any other key goes to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=false;
		if(keyCode==KeyEvent.KEYCODE_MENU){
			onClickMenu(findViewById(R.id.gg_menu_option));
		}else{
		MainMenu.setFalse(" hidegallerydata : onkeydown");
		if(islongclick==true && selectallprompt==false)
		{
			if(keyCode==KeyEvent.KEYCODE_BACK)
			{
				
				islongclick=false;
				mAdopterView.setLongClick(islongclick);
				select_all.setVisibility(View.INVISIBLE);
				Button_select_all_layout.setVisibility(View.GONE);
				select_all.setChecked(false);
				chkStatus = new boolean[mDataList.size()];
				mAdopterView.setCheckStatus(chkStatus);
				mAdopterView.notifyDataSetChanged();
				count_text_gallery.setText("0/"+hiddenData.size());
				selected1=0;
				return handled;
			}
		}else if(selectallprompt==true){
			if(keyCode==KeyEvent.KEYCODE_BACK){
				islongclick=false;
				selectallprompt=false;
				loadDataList();
				refereshData();
				return handled;
				
			}
		}
		
			handled=super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
	
	/**
	 * Result message after an unhide or decrypt. The static marker set first makes the next
	 * launchRingDialog use the MEDIA_DIALOG2 style. The text is MAX, a space and the singular or
	 * plural string, e.g. 3 images gives 3 followed by the multiple-image string; MAX 0 shows
	 * nothing.
	 */
	private void hidePrompt(int MAX)
	{
		setMediaDialog = "Updating your Gallery!";
		if(NORMAL_HIDE_DATA)
		{
			if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
			{
				if(MAX==1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.single_image_unhide));
				}else if(MAX>1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.multiple_image_unhide));
				}
			}else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
			{
				if(MAX==1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.single_video_unhide));
				}else if(MAX>1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.multiple_video_unhide));
				}
			}else if(MEDIA_DATA.equalsIgnoreCase("AUDIO"))
			{
				if(MAX==1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.single_audio_unhide));
				}else if(MAX>1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.multiple_audio_unhide));
				}
			}
		}else
		{
			if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
			{
				if(MAX==1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.single_image_decrypt));
				}else if(MAX>1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.multiple_image_decrypt));
				}
			}else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
			{
				if(MAX==1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.single_video_decrypt));
				}else if(MAX>1)
				{
					setMediaDialog(MAX+" "+getResources().getString(R.string.multiple_video_decrypt));
				}
			}
		}
	}
	
	/**
	 * Result message after moving items to the encrypted store, built the same way as hidePrompt
	 * but without setting the style marker.
	 */
	private void NormalToEncryptPrompt(int MAX)
	{
		if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
		{
			if(MAX==1)
			{
				setMediaDialog(MAX+" "+getResources().getString(R.string.single_image_shift));
			}else if(MAX>1)
			{
				setMediaDialog(MAX+" "+getResources().getString(R.string.multiple_image_shift));
			}
		}else if(MEDIA_DATA.equalsIgnoreCase("VIDEO"))
		{
			if(MAX==1)
			{
				setMediaDialog(MAX+" "+getResources().getString(R.string.single_video_shift));
			}else if(MAX>1)
			{
				setMediaDialog(MAX+" "+getResources().getString(R.string.multiple_video_shift));
			}
		}else if(MEDIA_DATA.equalsIgnoreCase("AUDIO"))
		{
			if(MAX==1)
			{
				setMediaDialog(MAX+" "+getResources().getString(R.string.single_audio_shift));
			}else if(MAX>1)
			{
				setMediaDialog(MAX+" "+getResources().getString(R.string.multiple_audio_shift));
			}
		}
	}
	
	
	/** This Method shows the confirmation Dialog before unhiding or decrypting */
	private void setMediaDialogBefore(String title ,String msg)
	{
		// Only Ok starts unhideDataWithScan; Cancel just closes the dialog.
		customMenu1 = new CustomView(HideGalleryData.this,R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, title, msg, true);
		customMenu1.show();
		customMenu1.setCancelable(true);

		customMenu1.setDialogResult(new CustomView.OnMyDialogResult() {
			
			@Override
			public void finish(String result) {
				if (result.equalsIgnoreCase("Ok")) {
					System.out.println("HideGalleryData.onClick check click call 3");
					unhideDataWithScan();
					customMenu1.dismiss();
				}
				if (result.equalsIgnoreCase("Cancel")) {
					customMenu1.dismiss();
				}
			}
		});
	}
	/**
	 * Style marker shared by all instances: the text Updating your Gallery! after hidePrompt, NA
	 * otherwise.
	 */
	private static String setMediaDialog = "NA"; 
	/** This Method shows the Dialog for Update the Gallery After Unhiding */
	private void setMediaDialog(String msg)
	{
		// Both Ok and cancelling rescan and reload through launchRingDialog.
		try{
		customMenu2 = new CustomView(HideGalleryData.this,R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, msg, false);
		
		customMenu2.setTextGravity(true);
		customMenu2.setCancelable(true);
		customMenu2.show();
		
		customMenu2.setDialogResult(new CustomView.OnMyDialogResult()
		{
			@Override
			public void finish(String result) 
			{
				if (result.equalsIgnoreCase("Ok")) 
				{
					launchRingDialog("scan",false);
					customMenu2.dismiss();
				}
			}
		});
		customMenu2.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				launchRingDialog("scan",false);
				customMenu2.dismiss();
			}
		});
		
		}catch(Exception e)
		{
			System.out.println("Hello inside catch block hider setMediaDialog() "+e);
		}
	}
	private void sendBroadCast()
	{
		// Triggers a media rescan. On KitKat or with the device flag set the scanning flag is
		// simply cleared; otherwise a MEDIA_MOUNTED broadcast for the internal storage path is
		// sent and CHECK_FOR_MEDIA_SCANNING set, with a receiver that clears it when the scanner
		// reports finished, or only a start time recorded when the model flag beside it is set.
		if (AppConstent.ISMICROMAX || AppConstent.IS_KITKAT)
		{
			GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
		}
		else
		{
			sendBroadcast(new Intent(
					"android.intent.action.MEDIA_MOUNTED",
					Uri.parse("file://"+AppConstent.INTERNALSDCARDPATH)));
			GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = true;
			if(!AppConstent.IS_LG_E615)
			{
				mReceiver = new BroadcastReceiver()
				{
					@Override
					public void onReceive(Context context, Intent intent)
					{
						String action = intent.getAction();
						if (action != null)
						{
							if (action.equalsIgnoreCase("android.intent.action.MEDIA_SCANNER_STARTED"))
							{
	
							}
							else if (action.equalsIgnoreCase("android.intent.action.MEDIA_SCANNER_FINISHED"))
							{
								GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
							}
						}
						else
						{
							GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
						}
					}
				};
				
			}else
			{
				STARTTIME=System.currentTimeMillis();
			}
		}
		ISCHECKALLFILE = true;
	}
	
	
   @Override
   	protected void onStart()
   	{
   		super.onStart();
   	}
   
   @Override
   	protected void onStop()
   	{
   		super.onStop();
   		// Unregisters the receiver whenever one was assigned.
   		if (mReceiver != null)
   		{
   			unregisterReceiver(mReceiver);
   		}
   	}
   
   /**
    * True when the last grid item is the last visible child and fully on screen while no page load
    * runs. Example: 10 children starting at item 40 of 50 reach the end, so it is true once the
    * last child's bottom is within the grid height.
    */
   protected boolean load(int firstVisibleItem, int visibleItemCount, int totalItemCount){
	   boolean ok = true;
	  boolean lastItem = firstVisibleItem + visibleItemCount == totalItemCount && mgGridView.getChildAt(visibleItemCount - 1) != null
          && mgGridView.getChildAt(visibleItemCount - 1).getBottom() <= mgGridView.getHeight(); 

	  return lastItem && !loading ? ok : !ok;
   }
   
   private class LoadNextPage extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			// Shows the footer spinner and blocks further loads until onPostExecute.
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

			 if(mDataList!=null && mDataList.size()>0)
			 {
				 No_data.setVisibility(View.GONE);
				 mgGridView.setVisibility(View.VISIBLE);
				 // Carries the old checks over by position into a new array sized to the reloaded
				 // list; positions past the new end are skipped by the catch, and count is the
				 // number carried over.
				 boolean[] emptyStatus = new boolean[chkStatus.length];
				 emptyStatus=chkStatus;
				    chkStatus = new boolean[mDataList.size()];
				    int count=0;
				    if(emptyStatus!=null)
				    {
					for(int i=0;i<emptyStatus.length;i++){
						try{
						if(emptyStatus[i]){
					    	chkStatus[i]=true;
					    	count++;
					    }
						}catch(Exception e){}
				    }
				    }
				    
				    mAdopterView.setCheckStatus(chkStatus);
				 mAdopterView.setListItem(mDataList);
				 mAdopterView.setMediaType(MEDIA_DATA);
				 count_text_gallery.setText(count+"/"+hiddenData.size());
			 }else
			 {
				 count_text_gallery.setText("0/0");
				 if(MEDIA_DATA.equalsIgnoreCase("IMAGE"))
					{
						if(NORMAL_HIDE_DATA)
						{
							text.setText(R.string.no_image_text);
						}else
						{
							text.setText(getResources().getString(R.string.hide_from_gallery_encrypt));
						}	
					}else 
					{
						if(NORMAL_HIDE_DATA)
						{
							text.setText(R.string.no_video_text);
						}else
						{
							text.setText(getResources().getString(R.string.hide_from_gallery_encrypt_video));
						}
					}				 
				 mgGridView.setVisibility(View.GONE);
				 No_data.setVisibility(View.VISIBLE);
			 }
			 mAdopterView.notifyDataSetChanged();
			 select_all.setChecked(false);
			 audio_select_all.setChecked(false);
			 loading = false; 
			super.onPostExecute(result);
		}
     }
   /**
    * Number of pages, rounding up: 120 rows with pagesize 50 gives 2, plus 1 for the remaining 20,
    * so 3.
    */
   private int setPage(int totalitem,int pagesize){
	   int pageitem = totalitem/pagesize;
	   if (totalitem % pagesize > 0) {
		   pageitem++;
		}
	   return pageitem;
   }
   
   /**
    * End of page index, exclusive and capped at the row count: page 2 of 120 rows gives 150,
    * capped to 120.
    */
   private int setSelectedBundle(int index){
	   int length = (index+1)*pagesize;
	   if(length > hiddenData.size()){
		   length = hiddenData.size();
	   }
	   return length;
   }
   /**
    * Start of page index: page 2 starts at 100.
    */
   private int setIntialpos(int index){
	   return (index)*pagesize;
   }
   
   /**
    * Items on the chosen page: end minus start, e.g. 120 - 100 = 20 for page 2 of 120 rows.
    */
   private int getSelectedCount(){
	   int s=setSelectedBundle(index)-setIntialpos(index);
	   return s;
   }
 
 /**
  * Opens the page chooser and enters prompt mode. Picking a page stores its index and reloads;
  * closing or cancelling leaves prompt mode and unchecks select-all.
  */
 private void showSpecialCheckBoxPrompt(){
	 int page=setPage(hiddenData.size(),pagesize);
	 final SpecialSelectAll specialSelectAll= new SpecialSelectAll(this,R.style.ThemeWithCorners,page,hiddenData.size());
		specialSelectAll.show(); 
		selectallprompt=true;
		specialSelectAll.setlistResult(new SpecialSelectAll.Listclickresult() { 
			@Override
			public void finish(int result) {
			  index=result;
			  loading=false;
			  launchRingDialog("load",false);
			    specialSelectAll.dismiss();
			}

			@Override
			public void close(String test) {
				if(test.equalsIgnoreCase("close")){
					
					selectallprompt=false;
					specialSelectAll.dismiss();
					select_all.setChecked(false);
				}
			}
		});
		specialSelectAll.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			public void onCancel(DialogInterface dialog) {
				selectallprompt=false;
				select_all.setChecked(false);
			}
		});
 }
 
 /**
  * When MainMenu asks for the password and Lockservice agrees, opens CalculatorActivity if a
  * private mask is enabled with a password other than NA or empty, else V2_Password_Page_New.
  */
 public void checkPasswordPage() {
		System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in "
				+ MainMenu.ask_password2);
		if (MainMenu.ask_password2) {
			if (new Lockservice().show_password_dialog(getApplicationContext())) {
				Intent tent;
				new DataHandler(HideGalleryData.this);
				if (DataHandler.getPrivateMAskEnable(HideGalleryData.this)&& !DataHandler.getPrivateMAskPass(HideGalleryData.this).equalsIgnoreCase("NA")&& !DataHandler.getPrivateMAskPass(HideGalleryData.this).equalsIgnoreCase("")) {
					System.out.println("MainActivity.performTaskForMain 1");
					tent = new Intent(getApplicationContext(),CalculatorActivity.class);
				} else {
					System.out.println("MainActivity.performTaskForMain 2");
					tent = new Intent(getApplicationContext(),V2_Password_Page_New.class);
				}
				
				startActivity(tent);
			}
		}
 }
 
 @Override
public void onLowMemory() {
	 // Frees memory: clears the lists on a thread, stops the thumbnail thread, deletes preview
	 // copies, closes the database handler and stops the lock service.
	 new Thread(new Runnable() {
	      public void run() {
	    	  cleanup();
	      }
	    }).start();
	    
		thumbNailLoder.stopThread();
		deleteTempData();
		dbh.close();
		System.gc();
		AppServiceHandler.stopLockService2(HideGalleryData.this);
	super.onLowMemory();
}

@Override
public void ScanStatus() {
	cheackScanStatus(true);
}

public void cheackScanStatus(boolean IS_FROM_ONCREA){
	// The flag tells launchRingDialog whether the call comes from the scanner callback.
	launchRingDialog("load",IS_FROM_ONCREA);
}

/* Loads the scanned file names of the hidden or encrypted media */
private void loadScannedData(String mediadata){
	// Replaces FILE_NAME_LIST3 with the scanned names for the current section and type; for AUDIO
	// it keeps its old contents.
	if (mediadata.equalsIgnoreCase("IMAGE")) {
		if (NORMAL_HIDE_DATA) {
			FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(HideGalleryData.this,AppConstantsNew.NORMAL_IMAGE);
		} else {
			FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(HideGalleryData.this,AppConstantsNew.ENCRYPT_IMAGE);
		}
	} else if (mediadata.equalsIgnoreCase("VIDEO")) {
		if (NORMAL_HIDE_DATA) {
			FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(HideGalleryData.this,AppConstantsNew.NORMAL_VIDEO);
		} else {
			FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(HideGalleryData.this,AppConstantsNew.ENCRYPT_VIDEO);
		}
	}
}
private void loadScannedData2(String mediadata,int count){
	System.out.println("HideGalleryData.loadScannedData2 check call show 1");
	// Asks ScanDirectory2 for files of the current section that have no row, passing
	// FILE_NAME_LIST2 of already listed names and the count of database items; true selects
	// images, false videos. On an exception mediaFolder3 keeps its contents.
	try{
		if (mediadata.equalsIgnoreCase("IMAGE")) {
			System.out.println("HideGalleryData.loadScannedData2 check call show 1a"+mediaFolder3.size());
			if (NORMAL_HIDE_DATA) {
				System.out.println("HideGalleryData.loadScannedData2 check call show 1abb"+mediaFolder3.size());
				mediaFolder3=ScanDirectory2.createMediaDataBean(HideGalleryData.this,dbh, true, FILE_NAME_LIST2, count,AppConstantsNew.NORMAL_IMAGE);
			} else {
				System.out.println("HideGalleryData.loadScannedData2 check call show 1abccc");
				mediaFolder3=ScanDirectory2.createMediaDataBean(HideGalleryData.this, dbh, true, FILE_NAME_LIST2, count,AppConstantsNew.ENCRYPT_IMAGE);
				System.out.println("HideGalleryData.loadScannedData2 check call show 1abccc "+mediaFolder3.size());
			}
		} else if (mediadata.equalsIgnoreCase("VIDEO")) {
			System.out.println("HideGalleryData.loadScannedData2 check call show 1ab"+mediaFolder3.size());
			if (NORMAL_HIDE_DATA) {
				mediaFolder3=ScanDirectory2.createMediaDataBean(HideGalleryData.this, dbh, false, FILE_NAME_LIST2, count,AppConstantsNew.NORMAL_VIDEO);
			} else {
				mediaFolder3=ScanDirectory2.createMediaDataBean(HideGalleryData.this,dbh, false, FILE_NAME_LIST2, count,AppConstantsNew.ENCRYPT_VIDEO);
			}
		}
	}catch (Exception e) {
		Utility.printDevMode(e);
	}
}



/**
 * Empties every shared list except FILE_NAME_LIST4, each in its own try so one failure does not
 * stop the rest. It runs before each section or type switch and after each task, and on a separate
 * thread from onDestroy, onLowMemory and onBackPressed.
 */
private void cleanup(){
	refreshLists();
	try{
	if(hiddenData!=null && hiddenData.size()>0){
		hiddenData.clear();
	}
	}catch(Exception e){}
	try{
	if(mDataList!=null && mDataList.size()>0){
		mDataList.clear();
	}
	}catch(Exception e){}
	try{
	if(mDataList2!=null && mDataList2.size()>0){
		mDataList2.clear();
	}
	}catch(Exception e){}
	try{
	if(mediaFolder3!=null && mediaFolder3.size()>0){
		mediaFolder3.clear();
	}
	}catch(Exception e){}
	
	try{
	if(FILE_NAME_LIST2!=null && FILE_NAME_LIST2.size()>0){
		FILE_NAME_LIST2.clear();
	}
	}catch(Exception e){}
	
	
	try{
	if(FILE_NAME_LIST3!=null && FILE_NAME_LIST3.size()>0){
		FILE_NAME_LIST3.clear();
	}
	}catch(Exception e){}
}


@Override
public void onBackPressed() {
	// super already finishes the activity; the lists, including FILE_NAME_LIST4, are then cleared
	// on a separate thread.
	super.onBackPressed();
	new Thread(new Runnable() {
	      public void run() {
	    	  cleanup();
	    	  try{
	  			if(FILE_NAME_LIST4!=null && FILE_NAME_LIST4.size()>0){
	  				FILE_NAME_LIST4.clear();
	  			}
	  		}catch(Exception e){}
	      }
	    }).start();
	
	finish();
}

}
