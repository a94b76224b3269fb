/*
 * Lets the user back up hidden photos or videos to a Dropbox app folder, or download backed-up
 * ones, by picking items in a grid with checkboxes. The tab (hidden data to upload, or cloud data
 * to download) and the media type decide what getAllData builds on a background thread. It merges
 * DB rows from fetchDataFromDB, locally scanned hidden files and the remote name list that
 * taskCompleted saved, then the main-thread handler gives the result to the grid through setData.
 * Every tab or media switch runs cleanup and cleanup2 first, so the selection count and checked
 * flags restart at zero. The bottom button starts UploadPicture or DownloadSelected with the
 * checked flags, and their sucess callback reloads the list.
 */
package mig.cloud;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.fenririx.Engine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mig.AppConstantsNew;
import mig.Utility.CustomView;
import mig.Utility.RippleView;
import mig.Utility.Utility;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;
import mig.font.TypefaceTextView;
import mig.gallerloder.AppConstent;
import mig.myprogress.Myprogress;
import mig.myprogress.Row;
import mig.recovery.RecoverData;
import mig.scanner.ScanCompleteBroadcast;
import mig.scanner.ScanDirectory2;
import mig.scanner.Utills;

/**
 * Implements three callbacks: taskCompleted after GetList finishes a remote listing, sucess when
 * UploadPicture reports back, and ScanStatus when a device scan ends.
 */
@SuppressWarnings("deprecation")
public class ApplockCloudActivity extends Activity implements	GetList.AsynchTaskCompleted, UploadPicture.DataUploadedListener, ScanCompleteBroadcast.DataScannerListener {

	/**
	 * checkAppKeySetup finishes the activity when either of these values begins with "CHANGE".
	 */
	final static public String APP_KEY = "YOUR_DROPBOX_APP_KEY";
	final static public String APP_SECRET = "YOUR_DROPBOX_APP_SECRET";

	/**
	 * Preference file for the access token that storeKeys writes and getClient reads; clearKeys
	 * empties the whole file.
	 */
	final static public String ACCOUNT_PREFS_NAME = "prefs";
	final static public String ACCESS_KEY_NAME = "ACCESS_KEY";
	final static public String ACCESS_SECRET_NAME = "ACCESS_SECRET";
	final static public String ACCESS_TOKEN = "ACCESS_token";
	/**
	 * getMigData2 builds remote paths for download items from this root.
	 */
	public static final String PHOTO_DIR = "/Apps/Apps Lock & Gallery Hider";

	public static int RESULT_LOAD_IMAGE = 1;
	/**
	 * sucess compares incoming messages with these two strings to decide whether to reload.
	 * launchRingDialog shows RESTART_APP when it was started with DOWNLOAD_STATUS.
	 */
	public static String UPLOAD_STATUS = "Data uploaded succesfully";
	public static String DOWNLOAD_STATUS = "Data Downloaded Succesfully";
	public static String RESTART_APP = "Please Restart App To Reflect Data In Hider Section";
	/**
	 * When true, start fetches the remote listing through GetList before loading; when false it
	 * loads from local data at once. It is static, so it outlives this activity instance, and
	 * onBackPressed sets it back to true.
	 */
	public static boolean GET_LIST_STATUS = true;
	/**
	 * Static list of names already accounted for. getAllData fills it with local hidden names and
	 * DB row names and uses it to drop duplicates; only cleanup2 and removeBandFromList empty it.
	 */
	static ArrayList<String> MEDIA_TATA_LIST1 = new ArrayList<String>();
	
	private static final String TAG = "DBRoulette";
	/**
	 * Handler message that triggers setData; message 0 shows the progress dialog, 2 dismisses it
	 * and 3 shows RESTART_APP.
	 */
	private static final int LOAD_DATA = 1;

	/**
	 * Set when a token is available. The bottom button starts a transfer only when this is true
	 * and otherwise begins sign-in.
	 */
	private boolean mLoggedIn;

	private GridView gridView1;
	private AdapterView recadopter;
	private TypefaceTextView textviewid;
	
	private CheckBox Button_select_all;

	private View base_hidedata_tab;
	private View base_downloaddata_tab;
	private View base_hidedata_photo;
	private View base_hidedata_video;

	private Button hide_data;
	private Button download_data;

	private Button btn_photo;
	private Button btn_vedios;

	private RippleView cloud_bottom_btn_ripple;
	private Button cloud_bottom_btn;

	/**
	 * Either "hide_data" (upload local hidden items) or "download_data" (fetch remote items); the
	 * bottom button and the adapter's setTab read it.
	 */
	private String selectedTab = "hide_data";
	/**
	 * Either "IMAGE" or "Video", compared case-insensitively everywhere; it is also part of the
	 * remote folder path in start.
	 */
	private String MEDIA_TYPE = "IMAGE";

	private boolean islongclick = false;

	/**
	 * Checked flags index-aligned with migdata. setData creates it and cleanup sets it to null;
	 * grid taps do not mark items while it is null.
	 */
	private boolean[] chkStatus;

	/**
	 * True on the hidden (upload) tab; it picks which branches of getAllData and fetchDataFromDB
	 * run.
	 */
	private boolean IS_HIDDEN_TAB = true;

	private CloudThumbnailLoader thumbNailLoder;
	private Myprogress myprogress = null;
	private int firstVisibleItm;
	private boolean loading;
	private int totalVisibleItem;

	/**
	 * Passed to the DB and Utills queries, and decides whether the band marker goes into
	 * MEDIA_TATA_LIST1; nothing here changes it.
	 */
	private boolean SWIPE_DOWN = true;
	private boolean IS_SWIPE_DOWN_CLICKED = false;
	private String fromWhere2;

	private CustomView ringProgressDialog = null;

	/**
	 * Maps a stripped file name to a row id for hidden items. Utills.getHiddenData* refills it,
	 * and getAllData uses it to give grid items their ids.
	 */
	HashMap<String, Long> hiddendatainDb = new HashMap<String, Long>();

	/**
	 * Per-item ids handed to the adapter in setData; getAllData replaces it with a new list on
	 * each load.
	 */
	private ArrayList<Long> dataid = new ArrayList<Long>();

	/**
	 * Names of scanned items, index-aligned with migdata2 so that getAllData can remove from both
	 * at the same position.
	 */
	List<String> MEDIA_TATA_LIST2 = new ArrayList<String>();
	List<RecoverData> migdata;
	List<RecoverData> migdata_temp;
	/**
	 * Rows from fetchAllRowsDrobBox. fetchDataFromDB prunes them before getAllData turns them into
	 * grid items on the download tab.
	 */
	List<Row> hiddenData = new ArrayList<Row>();
	List<RecoverData> migdata2;
	/**
	 * Count of checked grid items. The image limit of 5 and the video limit of 1 are checked
	 * against it, and the bottom button needs it above 0.
	 */
	private int selected = 0;
	/**
	 * Decoded from a drawable in init and handed to uploads and downloads; being static, each new
	 * instance's init replaces it.
	 */
	private static Bitmap DEFAULTTHUMNAIL;
	/**
	 * Names in the remote folder for the current media type, saved by taskCompleted and read back
	 * in fetchDataFromDB; items whose names appear here count as already backed up.
	 */
	List<String> filterDataList = new ArrayList<>();

	DataHandler dataHandler;

	DBHandler2 db;

	/**
	 * Shared listener for the tab and media buttons. Every switch resets the Utills index, empties
	 * the lists and clears the selection first, so checked flags never carry over to a new list.
	 */
	View.OnClickListener titleOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v == hide_data) {
				Utills.INIT_START_INDEX(0);
				cleanup();
				cleanup2();
				IS_HIDDEN_TAB = true;

				base_hidedata_tab.setVisibility(View.VISIBLE);
				base_downloaddata_tab.setVisibility(View.INVISIBLE);

				hide_data.setTextColor(getResources().getColor(R.color.white));
				download_data.setTextColor(getResources().getColor(mig.app.gallery.R.color.color_selecttab));

				selectedTab = "hide_data";
				cloud_bottom_btn.setText("Take Cloud Backup");
				
				if(gridView1!=null){
					gridView1.setVisibility(View.GONE);
				}
				textviewid.setVisibility(View.VISIBLE);

				// The hidden tab needs no remote listing to begin, so it loads directly; the
				// download tab goes through start so the remote names can be refreshed first.
				launchRingDialog(selectedTab);

			} else if (v == download_data) {
				Utills.INIT_START_INDEX(0);
				cleanup();
				cleanup2();
				IS_HIDDEN_TAB = false;

				base_hidedata_tab.setVisibility(View.INVISIBLE);
				base_downloaddata_tab.setVisibility(View.VISIBLE);

				download_data.setTextColor(getResources().getColor(R.color.white));
				hide_data.setTextColor(getResources().getColor(mig.app.gallery.R.color.color_selecttab));

				selectedTab = "download_data";
				cloud_bottom_btn.setText("Download Now");
				
				if(gridView1!=null){
					gridView1.setVisibility(View.GONE);
				}
				textviewid.setVisibility(View.VISIBLE);
				
				

				System.out.println("ApplockCloudActivity.onClick call chack download data  1");
				start(selectedTab);

			} else if (v == cloud_bottom_btn) {

				// selected is checked first, so nothing is sent and no sign-in starts while no
				// item is ticked.
				if (selected > 0) {
					
					System.out.println("ApplockCloudActivity.onClick check call download data");
					if (mLoggedIn) {
						System.out.println("ApplockCloudActivity.onClick check call download data 1");
						
						if (selectedTab.equalsIgnoreCase("hide_data")) {

							// migdata and chkStatus are passed together; they are index-aligned
							// because setData creates chkStatus with migdata's size.
							UploadPicture upload = new UploadPicture(ApplockCloudActivity.this,getClient(Auth.getOAuth2Token()), "/Apps/Apps Lock & Gallery Hider", migdata, MEDIA_TYPE, db, DEFAULTTHUMNAIL, chkStatus);

							upload.execute();

						} else if (selectedTab.equalsIgnoreCase("download_data")) {
							System.out.println("ApplockCloudActivity.onClick check call download data");
							DownloadSelected download = new DownloadSelected(ApplockCloudActivity.this, getClient(Auth.getOAuth2Token()), "/Apps/Apps Lock & Gallery Hider", migdata, MEDIA_TYPE, db, DEFAULTTHUMNAIL, chkStatus);
							download.execute();
						}

					} else {
						// No token yet, so sign-in starts; onResume later picks up the token and
						// sets mLoggedIn.
						Auth.startOAuth2Authentication(getApplicationContext(), getString(mig.app.gallery.R.string.app_key_dropbox));
					}
				} else if (selected == 0) {
					showToast("Please Select Some Data");
				}
				
			} else if (v == btn_photo) {
				if (IS_HIDDEN_TAB) {
					AppAnalytics.sendScreenName(ApplockCloudActivity.this, "Drop Box \u2013 Cloud Backup Hidden Data Photo");
				} else {
					AppAnalytics.sendScreenName(ApplockCloudActivity.this, "Drop Box \u2013 Cloud Backup Download Data Photo");
				}
				Utills.INIT_START_INDEX(0);
				cleanup();
				cleanup2();
				MEDIA_TYPE = "IMAGE";
				btn_photo.setTextColor(getResources().getColor(R.color.white));
				btn_vedios.setTextColor(getResources().getColor(mig.app.gallery.R.color.color_selecttab));

				base_hidedata_photo.setVisibility(View.VISIBLE);
				base_hidedata_video.setVisibility(View.GONE);
				// Same split as for the tabs: the download tab goes through start, and the hidden
				// tab loads directly.
				if (!IS_HIDDEN_TAB) {
					start(MEDIA_TYPE);
				} else {
					launchRingDialog(MEDIA_TYPE);
				}
			} else if (v == btn_vedios) {
				if (IS_HIDDEN_TAB) {
					AppAnalytics.sendScreenName(ApplockCloudActivity.this, "Drop Box \u2013 Cloud Backup Hidden Data Video");
				} else {
					AppAnalytics.sendScreenName(ApplockCloudActivity.this, "Drop Box \u2013 Cloud Backup Download Data Video");
				}
				Utills.INIT_START_INDEX(0);
				cleanup();
				cleanup2();
				MEDIA_TYPE = "Video";
				btn_photo.setTextColor(getResources().getColor(mig.app.gallery.R.color.color_selecttab));
				btn_vedios.setTextColor(getResources().getColor(R.color.white));

				base_hidedata_photo.setVisibility(View.GONE);
				base_hidedata_video.setVisibility(View.VISIBLE);

				if (!IS_HIDDEN_TAB) {
					start(MEDIA_TYPE);
				} else {
					launchRingDialog(MEDIA_TYPE);
				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because the platform requires window features to be
		// requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Utills.INIT_START_INDEX(0);
		String accessToken = Auth.getOAuth2Token();
		System.out.println("ApplockCloudActivity.onCreate check token value "+(accessToken != null));
		// getClient falls back to the stored token, so sign-in starts only when neither the SDK
		// nor the preferences hold one.
		if (getClient(accessToken) == null) {
			Auth.startOAuth2Authentication(getApplicationContext(), getString(mig.app.gallery.R.string.app_key_dropbox));
			System.out.println("ApplockCloudActivity.onCreate check token value inner"+accessToken);
		} else {
			mLoggedIn = true;

		}

		setContentView(mig.app.gallery.R.layout.applock_cloud_activity);

		findViewById(mig.app.gallery.R.id.main_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainMenu.ask_password2 = false;
				onBackPressed();
			}
		});

		// finish() inside this call does not end onCreate, so init and the scan check below still
		// run.
		checkAppKeySetup();

		init();

		ScanCompleteBroadcast s = new ScanCompleteBroadcast();
		s.setContext(this);

		// With no saved scan value the list loads at once. Otherwise only a progress dialog is
		// shown, and loading is left to the ScanStatus callback.
		if (dataHandler != null && dataHandler.getScanValue(this) == null) {
			cheackScanStatus("onCreate");
		} else {

			Toast.makeText(this, "Scanning device for hidden files", Toast.LENGTH_SHORT).show();

			ringProgressDialog = new CustomView(this, mig.app.gallery.R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);

			ringProgressDialog.setCancelable(true);
			ringProgressDialog.setCanceledOnTouchOutside(false);
			ringProgressDialog.show();
		}

		AppAnalytics.sendScreenName(this, "Drop Box \u2013 Cloud Backup Hidden Data Photo");

	}

	@Override
	protected void onResume() {

		super.onResume();

		// When the sign-in flow returns here, the SDK holds the new token. Storing it lets
		// getClient find it later when the SDK returns none.
		String accessToken = Auth.getOAuth2Token();

		if (accessToken != null) {
			try {
				mLoggedIn = true;
				storeKeys(accessToken);
				System.out.println("ApplockCloudActivity.onResume check value "+(accessToken != null));

			} catch (IllegalStateException e) {

			}
		}

		checkPasswordPage();
		MainMenu.setTrue(" hidegallerydata : onresume");

	}



	/**
	 * commit() writes synchronously, so the token is on disk before onResume continues.
	 */
	private void storeKeys(String tok) {
		// Save the access token for later
		SharedPreferences prefs = getSharedPreferences(ACCOUNT_PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(ACCESS_TOKEN, tok);
		edit.commit();
	}

	@SuppressWarnings("unused")
	private void clearKeys() {
		SharedPreferences prefs = getSharedPreferences(ACCOUNT_PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.clear();
		edit.commit();
	}

	/**
	 * Returns {key, secret} only when both entries exist; otherwise it returns null.
	 */
	private String[] getKeys() {
		String[] ret = null;
		SharedPreferences prefs = getSharedPreferences(ACCOUNT_PREFS_NAME, MODE_PRIVATE);
		String key = prefs.getString(ACCESS_KEY_NAME, null);
		String secret = prefs.getString(ACCESS_SECRET_NAME, null);
		if (key != null && secret != null) {
			ret = new String[2];
			ret[0] = key;
			ret[1] = secret;
		}
		return ret;
	}

	/**
	 * Builds a db-<app key>://1/test URI. If no activity resolves it, the manifest has no Dropbox
	 * auth activity for that scheme, sign-in could not return here, and the activity finishes.
	 */
	private void checkAppKeySetup() {
		// Check to make sure that we have a valid app key
		if (!(APP_KEY.startsWith("CHANGE") || APP_SECRET.startsWith("CHANGE"))) {

		} else {
			showToast("You must apply for an app key and secret from developers.dropbox.com, and add them to the DBRoulette ap before trying it.");
			finish();
			return;
		}

		Intent testIntent = new Intent(Intent.ACTION_VIEW);
		String scheme = "db-" + getString(mig.app.gallery.R.string.app_key_dropbox);
		String uri = scheme + "://" + 1 + "/test";
		testIntent.setData(Uri.parse(uri));

		if (getPackageManager().queryIntentActivities(testIntent, 0).size() == 0) {
			showToast("URL scheme in your app's " + "manifest is not set up correctly. You should have a " + "com.dropbox.core.android.AuthActivity "
					+ "with the " + "scheme: " + scheme);
			finish();
		}
	}

	private void showToast(String msg) {
		Toast error = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		error.show();
	}

	@Override
	public void taskCompleted(ArrayList<DropBoxBean> filesInFolder) {

		if (filesInFolder != null && filesInFolder.size() > 0) {
			for (int i = 0; i < filesInFolder.size(); i++) {
				filterDataList.add(filesInFolder.get(i).getFileName());
			}
			filesInFolder.clear();

		}

		try {
			
			Thread.sleep(100);
			HashSet<String> set = new HashSet<String>();
			set.addAll(filterDataList);

			if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
				Utills.saveDataList(this, set, AppConstantsNew.DROPBOX_IMAGES);

			} else {
				Utills.saveDataList(this, set, AppConstantsNew.DROPBOX_VIDEOS);
			}

			if (filterDataList != null && filterDataList.size() > 0) {
				filterDataList.clear();
			}
		} catch (Exception e) {

		}
		// The value "downloaded" makes launchRingDialog skip showing a new progress dialog.
		launchRingDialog("downloaded");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("Last Week " + " gallery onkeydown");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainMenu.setFalse(" Applockcloudactivity : onKeyBack");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Must run after setContentView, because every view lookup depends on the layout. It also
	 * creates the adapter, thumbnail loader, DB helper and default thumbnail that getAllData and
	 * the transfers use.
	 */
	private void init() {

		hide_data = (Button) findViewById(mig.app.gallery.R.id.hide_data);

		download_data = (Button) findViewById(mig.app.gallery.R.id.download_data);

		btn_photo = (Button) findViewById(mig.app.gallery.R.id.btn_photo);
		btn_vedios = (Button) findViewById(mig.app.gallery.R.id.btn_vedios);

		base_hidedata_photo = findViewById(mig.app.gallery.R.id.base_hidedata_photo);

		base_hidedata_video = findViewById(mig.app.gallery.R.id.base_hidedata_video);

		cloud_bottom_btn_ripple = (RippleView) findViewById(mig.app.gallery.R.id.cloud_bottom_btn_ripple);

		cloud_bottom_btn = (Button) findViewById(mig.app.gallery.R.id.cloud_bottom_btn);

		base_hidedata_tab = findViewById(mig.app.gallery.R.id.base_hidedata_tab);

		base_downloaddata_tab = findViewById(mig.app.gallery.R.id.base_downloaddata_tab);

		gridView1 = (GridView) findViewById(mig.app.gallery.R.id.gridView1);

		textviewid = (TypefaceTextView) findViewById(mig.app.gallery.R.id.textviewid);
		textviewid.setVisibility(View.VISIBLE);

		Button_select_all = (CheckBox) findViewById(mig.app.gallery.R.id.Button_select_all);

		hide_data.setOnClickListener(titleOnclick);
		download_data.setOnClickListener(titleOnclick);
		btn_photo.setOnClickListener(titleOnclick);
		btn_vedios.setOnClickListener(titleOnclick);

		recadopter = new AdapterView(this);
		thumbNailLoder = new CloudThumbnailLoader(this);
		db = new DBHandler2(this, true);
		dataHandler = new DataHandler(ApplockCloudActivity.this);

		DEFAULTTHUMNAIL = BitmapFactory.decodeResource(getResources(), mig.app.gallery.R.drawable.gallery_thumb);
		
		// Uploads or downloads the selected items on Dropbox, depending on the selected tab.
		cloud_bottom_btn_ripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			
			@Override
			public void onComplete(RippleView rippleView) {
				if (selected > 0) {
					
					System.out.println("ApplockCloudActivity.onClick check call download data");
					if (mLoggedIn) {
						System.out.println("ApplockCloudActivity.onClick check call download data 1");
						
						if (selectedTab.equalsIgnoreCase("hide_data")) {

							UploadPicture upload = new UploadPicture(ApplockCloudActivity.this,getClient(Auth.getOAuth2Token()), "/Apps/Apps Lock & Gallery Hider", migdata, MEDIA_TYPE, db, DEFAULTTHUMNAIL, chkStatus);

							upload.execute();

						} else if (selectedTab.equalsIgnoreCase("download_data")) {
							System.out.println("ApplockCloudActivity.onClick check call download data");
							DownloadSelected download = new DownloadSelected(ApplockCloudActivity.this, getClient(Auth.getOAuth2Token()), "/Apps/Apps Lock & Gallery Hider", migdata, MEDIA_TYPE, db, DEFAULTTHUMNAIL, chkStatus);
							download.execute();
						}

					} else {
						Auth.startOAuth2Authentication(getApplicationContext(), getString(mig.app.gallery.R.string.app_key_dropbox));
					}
				} else if (selected == 0) {
					showToast("Please Select Some Data");
				}
				
			}
		});
		

		try {
			gridView1.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

					// The tag is the adapter's ViewHolder; its checkbox shows the state, while
					// chkStatus keeps it for the transfer.
					AdapterView.ViewHolder holder = (AdapterView.ViewHolder) view.getTag();
					if (!holder.checkBox.isChecked()) {

						// Limits by count: with 5 images checked (selected > 4) a sixth tap is
						// refused, and with 1 video checked any second one is refused.
						if (MEDIA_TYPE.equalsIgnoreCase("IMAGE") && selected > 4) {
							Toast.makeText(ApplockCloudActivity.this, "Can't upload more than 5 Images at a time", Toast.LENGTH_SHORT).show();
						} else if (MEDIA_TYPE.equalsIgnoreCase("Video") && selected > 0) {
							Toast.makeText(ApplockCloudActivity.this, "Can't upload more than 1 video at a time", Toast.LENGTH_SHORT).show();
						} else if (chkStatus != null) {
							holder.main_layout_select.setVisibility(View.VISIBLE);
							holder.checkBox.setChecked(true);
							chkStatus[position] = true;
							selected++;
						}

					} else {
						holder.checkBox.setChecked(false);
						try {
							if (chkStatus != null) {
								chkStatus[position] = false;
							}
							if (Button_select_all != null) {
								Button_select_all.setChecked(false);
							}
						} catch (Exception e) {

						}
						holder.main_layout_select.setVisibility(View.GONE);
						// Unchecking always lowers selected by one, whatever chkStatus holds.
						selected--;
					}
				}
			});
		} catch (Exception e) {
			Utility.printDevMode(e);
		}

	}

	/**
	 * Drops entries from the end of MEDIA_TATA_LIST1 up to and including the last band marker,
	 * then, with SWIPE_DOWN, does it once more. Example: [a, BAND, b, c] loses c, b and BAND,
	 * leaving [a]; the second pass finds no marker and removes a too.
	 */
	private void removeBandFromList() {
		if (MEDIA_TATA_LIST1 != null && MEDIA_TATA_LIST1.size() > 0) {
			for (int i = MEDIA_TATA_LIST1.size() - 1; i >= 0; i--) {
				if (MEDIA_TATA_LIST1.get(i).equalsIgnoreCase(AppConstantsNew.BAND_FOR_CRYPTOGRAPHY)) {
					MEDIA_TATA_LIST1.remove(i);
					break;
				} else {
					MEDIA_TATA_LIST1.remove(i);
				}
			}

		}
		if (MEDIA_TATA_LIST1 != null && MEDIA_TATA_LIST1.size() > 0 && SWIPE_DOWN) {
			for (int i = MEDIA_TATA_LIST1.size() - 1; i >= 0; i--) {
				if (MEDIA_TATA_LIST1.get(i).equalsIgnoreCase(AppConstantsNew.BAND_FOR_CRYPTOGRAPHY)) {
					MEDIA_TATA_LIST1.remove(i);
					break;
				} else {
					MEDIA_TATA_LIST1.remove(i);
				}
			}

		}

	}

	/**
	 * Starts one load on a new thread, clearing the thumbnail cache first so old thumbnails are
	 * not reused for the new list. Messages are queued in order: LOAD_DATA, then 2, and 3 only for
	 * DOWNLOAD_STATUS. LOAD_DATA posts setData rather than calling it, so setData runs after the
	 * dismiss message that is already queued.
	 */
	private void launchRingDialog(final String fromWhere) {

		System.out.println("ApplockCloudActivity.launchRingDialog check where "+fromWhere);
		thumbNailLoder.clearCache();
		this.fromWhere2 = fromWhere;
		// "downloaded" and "onCreate" skip the dialog; any other value shows it through message 0.
		if (fromWhere2 != null && !fromWhere.equalsIgnoreCase("downloaded") && !fromWhere.equalsIgnoreCase("onCreate"))
			handler.sendEmptyMessage(0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				getAllData(fromWhere);
				System.out.println("ApplockCloudActivity.launchRingDialog check where hhh"+fromWhere);
				handler.sendEmptyMessage(LOAD_DATA);
				handler.sendEmptyMessage(2);
				// Tells any receiver registered for "dismiss_dialog" that loading has finished.
				Intent intent = new Intent();
				intent.setAction("dismiss_dialog");
				sendBroadcast(intent);
				if (fromWhere2 != null && fromWhere2.equalsIgnoreCase(DOWNLOAD_STATUS)) {
					handler.sendEmptyMessage(3);
				}
			}
		}).start();
	}

	/**
	 * Empties every per-load list and resets the selection. Each step has its own try, so one
	 * failure does not stop the rest. MEDIA_TATA_LIST1 is not touched here; cleanup2 handles it.
	 */
	private void cleanup() {

		try {
			if (migdata_temp != null && migdata_temp.size() > 0) {
				migdata_temp.clear();
			}
		} catch (Exception e) {

		}

		try {
			if (hiddenData != null && hiddenData.size() > 0) {
				hiddenData.clear();
			}
		} catch (Exception e) {

		}

		try {
			if (chkStatus != null && chkStatus.length > 0) {
				chkStatus = null;
			}
		} catch (Exception e) {

		}

		try {
			if (filterDataList != null && filterDataList.size() > 0) {
				filterDataList.clear();
			}
		} catch (Exception e) {

		}

		try {
			if (dataid != null && dataid.size() > 0) {
				dataid.clear();
			}
		} catch (Exception e) {

		}

		try {
			if (selected != 0) {
				selected = 0;
			}
		} catch (Exception e) {

		}

		try {
			if (migdata2 != null && migdata2.size() > 0) {
				migdata2.clear();
			}
		} catch (Exception e) {

		}

		try {
			if (MEDIA_TATA_LIST2 != null && MEDIA_TATA_LIST2.size() > 0) {
				MEDIA_TATA_LIST2.clear();
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Empties the static name list that all instances of this activity share.
	 */
	private void cleanup2() {
		try {
			if (MEDIA_TATA_LIST1 != null && MEDIA_TATA_LIST1.size() > 0) {
				MEDIA_TATA_LIST1.clear();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Runs on a background thread. cleanup() must come first, because fetchDataFromDB refills the
	 * lists it empties. The hidden tab lists local files not yet on Dropbox. The download tab
	 * lists remote files not yet present locally. The item and id lists are new ones, so the grid
	 * keeps reading its own until setData() hands these to it on the main thread.
	 */
	private void getAllData(String fromWhere) {
		migdata_temp = new ArrayList<>();
		dataid = new ArrayList<Long>();
		cleanup();
		// The band marker goes in before any names, and removeBandFromList trims back to it.
		if (SWIPE_DOWN && MEDIA_TATA_LIST1 != null) {
			MEDIA_TATA_LIST1.add(AppConstantsNew.BAND_FOR_CRYPTOGRAPHY);
		}
		if (migdata_temp == null) {
			migdata_temp = new ArrayList<>();
		}
		fetchDataFromDB(MEDIA_TYPE, fromWhere);
		if (IS_HIDDEN_TAB) {
			if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
				thumbNailLoder.setThumbType("Image");
			} else {
				thumbNailLoder.setThumbType("Video");
			}

			if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
				// Refills hiddendatainDb with name-to-id entries for the media type.
				hiddendatainDb = Utills.getHiddenDataImage(db, hiddendatainDb, SWIPE_DOWN);
			} else {
				hiddendatainDb = Utills.getHiddenDataVideo(db, hiddendatainDb, SWIPE_DOWN);
			}

			// Local hidden files found by the scan in getMigData.
			migdata_temp = getMigData(IS_HIDDEN_TAB, AppConstent.TOTAL_COUNT - migdata_temp.size());
			System.out.println("Hello inside recovery total 121= = ==hiddenData==" + migdata_temp.size());
			if (migdata_temp != null && migdata_temp.size() > 0) {
				for (int i = 0; i < migdata_temp.size(); i++) {
					RecoverData recoverData = migdata_temp.get(i);
					String firstname = recoverData.getDataName();
					// Items already in the remote list are dropped, and i is stepped back so the
					// next item, now at index i, is not skipped.
					if (filterDataList != null && filterDataList.size() > 0 && filterDataList.contains(firstname)) {
						migdata_temp.remove(i);
						i--;
					} else {
						String sid = "";
						firstname = Utility.stripExtension(firstname, ".");
						// String.valueOf on a missing map entry yields the text "null", which is
						// how an item without an id is detected. Such an item gets "0" plus its
						// index, so index 3 becomes "03".
						sid = sid + String.valueOf(hiddendatainDb.get(firstname));
						if (!sid.equalsIgnoreCase("null")) {
							migdata_temp.get(i).setId(sid);
						} else {
							migdata_temp.get(i).setId("0" + i);
						}

						dataid.add((long) i);
						if (MEDIA_TATA_LIST1 != null && !MEDIA_TATA_LIST1.contains(recoverData.getDataName())) {
							MEDIA_TATA_LIST1.add(recoverData.getDataName());
						}

					}
				}
			}
		} else {

			if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
				thumbNailLoder.setThumbType("Image");
			} else {
				thumbNailLoder.setThumbType("Video");
			}

			// Download tab: each DB row becomes an item with its row id and date. Its stripped
			// name goes into MEDIA_TATA_LIST1 so the remote copy is not offered twice.
			if (hiddenData.size() > 0) {

				for (int i = 0; i < hiddenData.size(); i++) {
					RecoverData gdata = new RecoverData();
					Row r = hiddenData.get(i);
					gdata.setId("" + r._Id);
					gdata.setSaveTpe(r.Date);

					if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
						Utills.setNameAndDateAndPathImage(r.Data, gdata);
					} else if (MEDIA_TYPE.equalsIgnoreCase("VIDEO")) {
						Utills.setNameAndDateAndPathVideo(r.Data, gdata);
					}

					if (migdata_temp == null) {
						migdata_temp = new ArrayList<>();
					}
					migdata_temp.add(gdata);

					dataid.add((long) i);

					MEDIA_TATA_LIST1.add(Utility.stripExtension(gdata.getDataName(), "."));
				}

			}
		}

		if (!IS_HIDDEN_TAB) {

			// Remote names that also exist as local hidden files are removed from filterDataList,
			// so only names missing locally remain for getMigData2.
			List<RecoverData> migdatList = getMigData(IS_HIDDEN_TAB, AppConstent.TOTAL_COUNT - migdata_temp.size());

			int i;
			for (i = 0; i < migdatList.size(); i++) {
				String name = migdatList.get(i).getDataName();
				if (filterDataList != null && filterDataList.size() > 0 && filterDataList.contains(name)) {
					filterDataList.remove(filterDataList.indexOf(name));
				}
			}

			if (migdatList != null && migdatList.size() > 0) {
				migdatList.clear();
			}

			// Builds items from the remaining remote names, then drops those whose stripped name
			// is already in MEDIA_TATA_LIST1.
			migdatList = getMigData2(IS_HIDDEN_TAB);

			for (i = 0; i < migdatList.size(); i++) {
				String name = Utility.stripExtension(migdatList.get(i).getDataName(), ".");
				if (MEDIA_TATA_LIST1 != null && MEDIA_TATA_LIST1.contains(name)) {
					migdatList.remove(i);
					i--;
				} else {
					dataid.add((long) i);
				}

			}

			if (migdatList != null && migdatList.size() > 0) {
				migdata_temp.addAll(migdatList);
				migdatList.clear();
			}
		}

		if (IS_HIDDEN_TAB) {
			if (migdata_temp == null) {
				migdata_temp = new ArrayList<>();
			}
			// Scanned items whose names land in MEDIA_TATA_LIST2 at the same indexes. Entries
			// known locally or remotely are removed from both lists together to keep them aligned.
			migdata2 = getMigDataScanned(MEDIA_TATA_LIST2, AppConstent.TOTAL_COUNT - migdata_temp.size());

			if (MEDIA_TATA_LIST2.size() > 0 && migdata2.size() > 0) {
				for (int i = 0; i < MEDIA_TATA_LIST2.size(); i++) {
					if (MEDIA_TATA_LIST1.contains(MEDIA_TATA_LIST2.get(i))) {
						migdata2.remove(i);
						MEDIA_TATA_LIST2.remove(i);
						i--;
					} else {
						if (filterDataList != null && filterDataList.size() > 0 && filterDataList.contains(MEDIA_TATA_LIST2.get(i))) {
							migdata2.remove(i);
							MEDIA_TATA_LIST2.remove(i);
							i--;
						} else {
							migdata_temp.add(migdata2.get(i));
							dataid.add((long) i);
						}
					}
				}
			}
		}

		System.out.println("Hello inside recovery total =HIDDEN_VIEW= ==hiddenData== gggg " + migdata_temp.size() + "==" + MEDIA_TATA_LIST1.size());

		if (migdata_temp != null) {
			// From here to the next load migdata and migdata_temp are the same list object, so
			// cleanup() on a tab switch also empties the list the grid adapter shows.
			migdata = migdata_temp;
		}
		System.out.println("ApplockCloudActivity.getAllData check value get main call wwwwww ");
		
	}

	/**
	 * Rescans the system folder for hidden files and saves the result under HIDDEN_FOLDER_DATA,
	 * then builds items from that saved data for the current media type. A StackOverflowError
	 * while building returns null.
	 */
	private List<RecoverData> getMigData(boolean HIDDEN_VIEW, int count) {
		try {
			Thread.sleep(50);
		} catch (Exception e) {
		}

		Utills.saveDataList(this, ScanDirectory2.scanForHiddenFiles(AppConstent.SYSTEM_FOLDER_PATH, true, new HashSet<String>(), new HashSet<String>()), AppConstantsNew.HIDDEN_FOLDER_DATA);

		try {
			Thread.sleep(10);
		} catch (Exception e) {
		}
		ArrayList<RecoverData> list = null;
		try {
			if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {

				list = ScanDirectory2.createRecoverDataBean(this, MEDIA_TATA_LIST1, db, true, AppConstantsNew.HIDDEN_FOLDER_DATA);

			} else {

				list = ScanDirectory2.createRecoverDataBean(this, MEDIA_TATA_LIST1, db, false, AppConstantsNew.HIDDEN_FOLDER_DATA);
			}
		} catch (StackOverflowError e) {
			list = null;
		}

		return list;

	}

	/**
	 * Turns each remaining remote name into an item under the remote folder path and adds one id
	 * per name. Collecting through a Set keeps items that compare equal only once.
	 */
	private List<RecoverData> getMigData2(boolean HIDDEN_VIEW) {

		Set<RecoverData> mediaFolder = new HashSet<>();
		for (int i = 0; i < filterDataList.size(); i++) {
			ScanDirectory2.addFiles(filterDataList.get(i), PHOTO_DIR + MEDIA_TYPE + "/" + filterDataList.get(i), db, mediaFolder, "Normal", Utility.getExtension(filterDataList.get(i)), MEDIA_TATA_LIST1);
			dataid.add((long) i);
		}

		List<RecoverData> mediafolder1 = new ArrayList<RecoverData>();
		mediafolder1.addAll(mediaFolder);

		return mediafolder1;

	}

	/**
	 * Builds items with "NA" as the data key and appends each name to the passed list in the same
	 * order as the returned items; the alignment in getAllData depends on this.
	 */
	private List<RecoverData> getMigDataScanned(List<String> MEDIA_TATA_LIST2, int count) {
		List<RecoverData> mediafolder1 = new ArrayList<RecoverData>();
		System.out.println("ApplockCloudActivity.getMigDataScanned check value get "+MEDIA_TYPE);
		try {
			if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
				mediafolder1.addAll(ScanDirectory2.createRecoverDataBean(this, MEDIA_TATA_LIST1, db, true, "NA"));
			} else {
				mediafolder1.addAll(ScanDirectory2.createRecoverDataBean(this, MEDIA_TATA_LIST1, db, false, "NA"));
			}
		} catch (StackOverflowError e) {

		}
		System.out.println("ApplockCloudActivity.getMigDataScanned check value get "+mediafolder1.size());	
		for (int i = 0; i < mediafolder1.size(); i++) {
			if (MEDIA_TATA_LIST2 != null) {
				MEDIA_TATA_LIST2.add(mediafolder1.get(i).getDataName());
			}
		}

		System.out.println("ApplockCloudActivity.getMigDataScanned check value get "+MEDIA_TATA_LIST2.size());
		return mediafolder1;

	}

	/**
	 * Created on the main thread along with the activity, so every message runs on the UI thread;
	 * the background load therefore sends messages instead of touching views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0: {

				ringProgressDialog = new CustomView(ApplockCloudActivity.this, mig.app.gallery.R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
				ringProgressDialog.setCancelable(true);
				ringProgressDialog.setCanceledOnTouchOutside(false);
				ringProgressDialog.show();
				handler.removeMessages(0);
			}
				break;

			case LOAD_DATA: {
				try {
					// This sleep blocks the UI thread for half a second before setData is posted.
					Thread.sleep(500);
				} catch (Exception e) {
					Utility.printDevMode(e);
				}
				handler.post(new Runnable() {
					public void run() {
						setData();
					}
				});

				handler.removeMessages(LOAD_DATA);
			}
				break;

			case 2: {
				if (ringProgressDialog != null && ringProgressDialog.isShowing()) {
					ringProgressDialog.dismiss();
				}
				handler.removeMessages(2);
			}
				break;

			case 3: {
				showToast(RESTART_APP);

			}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Runs on the main thread after a load. A non-empty list goes to the adapter with its ids, DB,
	 * tab and media type, and the grid is shown; an empty one shows the placeholder text.
	 * chkStatus is recreated at migdata's size, so every item starts unchecked.
	 */
	private void setData() {

		if (migdata != null && migdata.size() > 0) {
			System.out.println("ApplockCloudActivity.setData check data call main from  ddd"+migdata.size());	
			textviewid.setVisibility(View.GONE);

			recadopter.setThumbLoder(thumbNailLoder);

			recadopter.setId(dataid);
			recadopter.setListItem(migdata);
			recadopter.setDatabase(db);
			recadopter.setTab(selectedTab);
			recadopter.setMediaType(MEDIA_TYPE);
			gridView1.setAdapter(recadopter);
			gridView1.setVisibility(View.VISIBLE);
		} else {
			textviewid.setVisibility(View.VISIBLE);
			
			gridView1.setVisibility(View.GONE);
			
		}

		if (migdata != null) {
			chkStatus = new boolean[migdata.size()];

		}

	}

	
	@Override
	protected void onStop() {
		
		super.onStop();
		
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Dismisses any progress dialog still showing, then broadcasts "finish_cloud_Activity" to
		// any registered receiver.
		handler.sendEmptyMessage(2);

		Intent intent = new Intent();
		intent.setAction("finish_cloud_Activity");
		sendBroadcast(intent);

		try {
			cleanup();
		} catch (Exception e) {
		}
		
		try {
			cleanup2();
		} catch (Exception e) {
		}
		
		try {
			if (migdata != null && migdata.size() > 0) {
				migdata.clear();
			}
		} catch (Exception e) {
		}
		
	}

	
	/**
	 * Loads the saved remote names and the DB rows for the media type, then reconciles them row by
	 * row. The MEDIA_TYPE parameter shadows the field of the same name.
	 */
	private void fetchDataFromDB(String MEDIA_TYPE, String fromWhere) {
		if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {

			filterDataList = Utills.deserailizationOfList(this, AppConstantsNew.DROPBOX_IMAGES);
			
		} else {

			filterDataList = Utills.deserailizationOfList(this, AppConstantsNew.DROPBOX_VIDEOS);
		}

		if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {

			hiddenData = db.fetchAllRowsDrobBox(MEDIA_TYPE, SWIPE_DOWN);
			
		} else {

			hiddenData = db.fetchAllRowsDrobBox(MEDIA_TYPE, SWIPE_DOWN);
		}

		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			Utility.printDevMode(e);
		}

		if (hiddenData.size() > 0) {
			for (int i = 0; i < hiddenData.size(); i++) {
				String s = "";
				String name = "";
				name = hiddenData.get(i).Data;
				try {

					if (Utility.isValid(name)) {
						// The name is taken between the first "=" and the first ";", so
						// "k=a.jpg;x" gives "a.jpg". Without a ";" the substring throws, the error
						// is logged and the full text is kept.
						s = name.substring(name.indexOf("=") + 1, name.indexOf(";"));
						name = s;
					}

				} catch (Exception e) {
					Utility.printDevMode(e);
				}
				
				// With a client and a non-empty remote list, a row whose name is no longer remote
				// is deleted from the DB and the list, and i is stepped back so the next row is
				// not skipped.
				if (getClient(Auth.getOAuth2Token()) != null && filterDataList != null && filterDataList.size() > 0 && !filterDataList.contains(name)) {
					db.deleteRowDrobBox(hiddenData.get(i)._Id, MEDIA_TYPE);
					hiddenData.remove(i);
					i--;
					
				} else if (IS_HIDDEN_TAB && filterDataList != null && filterDataList.size() == 0) {
					filterDataList.add(name);
				}

				// On the download tab, a client with no remote names leaves nothing to offer, so
				// all rows are dropped and reconciling stops.
				if (getClient(Auth.getOAuth2Token()) != null && !IS_HIDDEN_TAB && filterDataList != null && filterDataList.size() <= 0) {
					hiddenData.clear();
					return;
				} else if (!IS_HIDDEN_TAB && filterDataList != null && filterDataList.size() > 0 && filterDataList.contains(name)) {

					// Names matched by a row are removed from the remote list, so what remains is
					// remote files without a local row.
					filterDataList.remove(filterDataList.indexOf(name));
				}
				if (!IS_HIDDEN_TAB && filterDataList != null) {
				}
			}

		}

	}

	@Override
	public void sucess(final String string) {
		Utills.INIT_START_INDEX(0);
		cleanup();
		cleanup2();

		if (string != null && string.equalsIgnoreCase(UPLOAD_STATUS)) {
			start(string);
			showToast(string);
		} else if (string != null && string.equalsIgnoreCase(DOWNLOAD_STATUS)) {
			start(string);
			showToast(string);
		} else {
			showToast(string);
		}

	}

	@Override
	public void ScanStatus() {
		cheackScanStatus("ScanStatus");
	}

	private void cheackScanStatus(String fromWhere) {
		launchRingDialog(MEDIA_TYPE);
	}

	public void checkPasswordPage() {

		
	}
	
	/**
	 * With a client and GET_LIST_STATUS true, GetList fetches the remote folder for the media type
	 * and taskCompleted continues the load. Otherwise the list loads at once, with fromWhere
	 * passed on as the reason. Both GetList branches build the same request.
	 */
	private void start(String fromWhere) {

		System.out.println("ApplockCloudActivity.onClick call chack download data  2"+GET_LIST_STATUS+"\t\t\t"+getClient(Auth.getOAuth2Token()));
		if (getClient(Auth.getOAuth2Token()) != null) {

			try {
				if (GET_LIST_STATUS) {
					System.out.println("ApplockCloudActivity.onClick call chack download data  3");
					GetList download;
					if (fromWhere != null && fromWhere.equalsIgnoreCase("onCreate")) {

						download = new GetList(ApplockCloudActivity.this, getClient(Auth.getOAuth2Token()), "/Apps/Apps Lock & Gallery Hider/" + MEDIA_TYPE + "/", true);
					} else {

						 download = new GetList(ApplockCloudActivity.this, getClient(Auth.getOAuth2Token()), "/Apps/Apps Lock & Gallery Hider/" + MEDIA_TYPE + "/", true);
					}
					if (download != null) {
						download.execute();
					}
				} else {

					launchRingDialog(fromWhere);

				}
			} catch (Exception e) {
				Utility.printDevMode(e);
			}

		} else {
			launchRingDialog(fromWhere);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Utills.deleteDropBoxFiles(getApplicationContext());
				ApplockCloudActivity.this.cleanup();
				ApplockCloudActivity.this.cleanup2();
				GET_LIST_STATUS = true;
			}
		}).start();
		finish();
	}

	/**
	 * Returns whatever Utills.getClient gives for the token; onCreate and start treat null as not
	 * signed in.
	 */
	public DbxClientV2 getClient(String ACCESS_TOKEN) {
		// The token the sign-in saved (storeKeys) when the SDK holds none, as after a restart.
		if (ACCESS_TOKEN == null) {
			ACCESS_TOKEN = getSharedPreferences(ACCOUNT_PREFS_NAME, MODE_PRIVATE).getString(ApplockCloudActivity.ACCESS_TOKEN, null);
		}
		return Utills.getClient(ACCESS_TOKEN);
	}
}
