/*
 * Lists the device's photos or videos from MediaStore, one cell per folder (bucket) or per file,
 * lets the user tick items, and hides them. Each item is either renamed to a ".mig" name in a
 * normal-hide folder or encrypted, then a DBHandler2 row is written and its MediaStore entry
 * removed. Lists are queried off the UI thread by launchRingDialog or ScanKitKatCard and installed
 * by getGalleryData or refereshMediaData, which keep mDataList and chkStatus the same length. A
 * hide runs hide_button_click, hideDataClick, hideDataInternalExternal, then the HideData task,
 * whose hideData loop hands each ticked index to hideNormalMode, hideInseneData or hidefolderData.
 * Those methods share the selected counter, the rename scratch fields and HIDE_DATA_LAST.
 */
package mig.gallerloder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mig.Utility.CustomView;
import mig.Utility.InAppListener;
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
import mig.font.TypefaceTextView;
import mig.gallerloder.AdopterView.ViewHolder;
import mig.privatemask.CalculatorActivity;
import mig.recovery.Recovery;
import mig.scanner.Utills;

/**
 * The launching Intent must carry a "mediaType" extra such as "IMAGE" or "VIDEO", compared
 * case-insensitively. viewType is static, so the last chosen view carries over into the next
 * instance of this screen.
 */
public class GalleryLoderActivity_New extends Activity {
	private GridView mgGridView;
	private AdopterView mAdopterView;
	private ThumbNailLoder thumbNailLoder;
	FolderThumbnailLoder folderThumbnailLoder;
	/**
	 * Rows currently shown. Each load replaces the whole list, and every index into it must line
	 * up with chkStatus, which the rebind methods recreate with mDataList.size() entries.
	 */
	private List<MediaData> mDataList;
	private DesEncrypter encrypter;
	private DBHandler2 dbh;
	/**
	 * One of "IMAGE", "VIDEO" or "AUDIO". It is overwritten in onCreate from the Intent and
	 * switched by the media buttons, and it picks the MediaStore table in every query and the
	 * branch taken by each hide method.
	 */
	private String MEDIA_DATA = "IMAGE";
	private String THUMB_TYPE = "Image";
	/**
	 * "normal" or "encryption". hide_button_click sets it before a hide, and it is passed into
	 * every DBHandler2 row the hide creates.
	 */
	public String savetype = "normal";
	private String action = "hide1";
	/**
	 * True for the rename-to-.mig hide and false for encryption. hideDataInternalExternal and
	 * sendFluryLog branch on it.
	 */
	public boolean NORMAL_HIDE_DATA;
	/**
	 * Per-item step flags shared by the hide methods. hideInseneData sets each back to false after
	 * reading it, so the next item starts from false.
	 */
	public boolean fileMoved = false;
	public boolean infoInserted = false;
	/**
	 * Selection mode. While it is true, taps toggle checkboxes instead of opening the item or
	 * folder, and every rebind sets it back to false.
	 */
	private boolean islongclick;
	/**
	 * Set when a rescan starts. ScanKitKatCard clears it when it finishes, and the gallery tab
	 * clears it once MediaStore reports the scanner idle.
	 */
	public static boolean CHECK_FOR_MEDIA_SCANNING = false;

	/**
	 * Fallback bitmap decoded in onCreate. It is static, so instances share it, and it is used
	 * whenever a thumbnail cannot be produced.
	 */
	private static Bitmap DEFAULTTHUMNAIL;
	/**
	 * Bucket id of the folder last opened in folder view. It is reused when that open folder is
	 * reloaded.
	 */
	private String bucketid = "";
	private Button normal_hidden, encryption_hidden;
	/**
	 * Number of ticked entries, shown as "selected1/size". Each tap handler moves it together with
	 * chkStatus and compares it to AppConstent.HIDING_LIMIT.
	 */
	int selected1 = 0;
	View base_encrypted_tab, base_galary_tab, base_hidden_tab;
	private ImageView ghomneWaliImage;
	private Button media_button;
	private TextView image_text, video_text, audio_text;
	private Button image_button, video_button, audio_button;
	private LinearLayout audio_layout, Button_select_all_layout;
	private CheckBox audio_select_all, select_all;
	Button btn_photo, btn_vedios;
	private TextView folder_text, file_text;
	/**
	 * Either "folderview" or "fileview". It is static, so the user's last choice survives across
	 * instances of this screen.
	 */
	public static String viewType = "folderview";

	/**
	 * One flag per mDataList entry, shared with the adapter through setCheckStatus. hideData walks
	 * it to find the indices to hide.
	 */
	boolean[] chkStatus;
	private TextView count_text_gallery, count_text;

	private LinearLayout file_folder_switcher_layout;
	private LinearLayout file_folder_layout;
	private LinearLayout folder_layout, file_layout;
	private LinearLayout unhide_layout;
	private ImageView file_folder_switcher, file_view_button, folder_view_button;
	LinearLayout do_refresh;
	private TextView hide_encryption1, hide_encryption2;
	private static final String SECTION_TYPE = "Unhide";
	private Button hide_unhide_text;
	private TypefaceTextView textviewid;
	private CustomView customMenu1, customMenu2, customMenu3;
	private CustomView ringProgressDialog1;
	/**
	 * True while folder view shows the files of one opened bucket rather than the list of buckets.
	 * getGalleryData sets it back to false.
	 */
	public static boolean isFolderClick = false;
	/**
	 * Marker string. hidePrompt sets it so the next launchRingDialog uses the MEDIA_DIALOG2 style;
	 * launchRingDialog then sets it back to "NA", as does onDestroy.
	 */
	private static String setMediaDialog = "NA";
	FrameLayout banner;
	private ProgressDialog myprogress;
	public static boolean isKitRunning = false;
	/**
	 * Popup built by showMenu. Each menu action dismisses it when it exists.
	 */
	PopupWindow menuoption;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// requestWindowFeature must be called before setContentView or Android throws, so the
			// order of these window calls matters.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			if (MainMenu.SHOW_fULL_SCREEN_aPP) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			setContentView(R.layout.gallery_dataads);
			findViewById(R.id.hider_line).setVisibility(View.VISIBLE);
			System.out.println("<<<< testing...");
			System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 1");
			base_encrypted_tab = findViewById(R.id.base_encrypted_tab);
			base_hidden_tab = findViewById(R.id.base_hidden_tab);
			btn_vedios = (Button) findViewById(R.id.btn_vedios);
			btn_photo = (Button) findViewById(R.id.btn_photo);
			do_refresh = (LinearLayout) findViewById(R.id.do_refresh);
			textviewid = (TypefaceTextView) findViewById(R.id.textviewid);

			do_refresh.setVisibility(View.VISIBLE);

			banner = (FrameLayout) findViewById(R.id.banner);

			// A banner failure is caught here so the rest of the setup still runs without an ad.
			try {
				EngineHandler.getInstance(GalleryLoderActivity_New.this)
						.callBannerAd(banner);
			} catch (Exception e) {
				Utility.printDevMode(e);
			}

			findViewById(R.id.main_back).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							MainMenu.setFalse(" galleryloaderactivity : oncreate");
							finish();
						}
					});

			MainMenu.setFalse(" galleryloaderactivity : oncreate 1");

			// Marks the app as running for Lockservice before any data is loaded.
			new Lockservice().setAppIsRunning(true);
			dataHandler = new DataHandler(GalleryLoderActivity_New.this);

			dbh = new DBHandler2(GalleryLoderActivity_New.this);

			DEFAULTTHUMNAIL = BitmapFactory.decodeResource(getResources(),
					R.drawable.gallery_thumb);

			mgGridView = (GridView) findViewById(R.id.gridView1);
			mAdopterView = new AdopterView(GalleryLoderActivity_New.this);
			thumbNailLoder = new ThumbNailLoder(GalleryLoderActivity_New.this);
			folderThumbnailLoder = new FolderThumbnailLoder(
					GalleryLoderActivity_New.this);
			encrypter = new DesEncrypter();

			// If the Intent has no extras this throws. The outer catch then skips init and the
			// first load, which leaves the grid empty.
			MEDIA_DATA = getIntent().getExtras().getString("mediaType");
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				AppAnalytics.sendScreenName(GalleryLoderActivity_New.this,
						"Gallery Hider - Gallery Photo");
			} else {
				AppAnalytics.sendScreenName(GalleryLoderActivity_New.this,
						"Gallery Hider - Gallery Video");
			}

			// init finds the views that the rebind methods touch, so it must run before the first
			// launchRingDialog.
			init();
			try {
				// "load" queries the list on a worker thread and rebinds it with getGalleryData
				// while the ring dialog covers the wait.
				launchRingDialog("load");
			} catch (Exception es) {
			}

			// A long-press enters selection mode and toggles the pressed cell. In file view the
			// cap is on selected1. In folder view the flag is set first so getTotalFilesInFolder
			// sums the file counts of all ticked folders; with a limit of 50, folders of 30 and 25
			// files give 55, so the new tick is undone and the limit dialog shown. Returning true
			// consumes the press so no ordinary click follows.
			mgGridView
					.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

						public boolean onItemLongClick(
								AdapterView<?> parent, View view, int position,
								long id) {
							// ViewHolder is the tag AdopterView stores on each cell, and its chk
							// box mirrors chkStatus for that position.
							ViewHolder holder = (ViewHolder) view.getTag();
							if (!holder.chk.isChecked()) 
							{
								if (viewType.equalsIgnoreCase("fileview")) {
									if (selected1 < AppConstent.HIDING_LIMIT) {
										selected1++;
										holder.chk.setChecked(true);
										chkStatus[position] = true;
									} else {
										show50File(false);
									}
								} else {
									chkStatus[position] = true;
									if (getTotalFilesInFolder(chkStatus) > AppConstent.HIDING_LIMIT) {
										chkStatus[position] = false;
										show50File(false);
									} else {
										selected1++;
										holder.chk.setChecked(true);
										chkStatus[position] = true;
									}
								}
							} 
							else 
							{
								selected1--;
								holder.chk.setChecked(false);
								chkStatus[position] = false;
								select_all.setChecked(false);
							}

							// After any long-press the select-all box appears and the adapter is
							// told to draw checkboxes; notifyDataSetChanged redraws every cell
							// with them.
							select_all.setVisibility(View.VISIBLE);
							Button_select_all_layout.setVisibility(View.VISIBLE);
							islongclick = true;
							mAdopterView.setLongClick(islongclick);
							mAdopterView.notifyDataSetChanged();
							count_text_gallery.setText(selected1 + "/"
									+ mDataList.size());
							return true;
						}
					});

			if (dataHandler.get_show_hider(GalleryLoderActivity_New.this)) {
				setremService();
			}

		} catch (Exception e) {
			Utility.printDevMode(e);
		}
	}

	/**
	 * Before the first rescan the user must accept showPrompt6, which records the choice through
	 * set_hider_ms; after that the rescan starts directly. The ACTION_MEDIA_MOUNTED broadcast is
	 * skipped when AppConstent.ISMICROMAX or IS_KITKAT is set. ScanKitKatCard with "refresh_new"
	 * reloads the list and keeps an open folder.
	 */
	@SuppressWarnings("deprecation")
	public void onClickRefresh(View v) {
		AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
		if(!dataHandler.get_hider_ms(getApplicationContext())) {
			showPrompt6();
		} else {
			if (!AppConstent.ISMICROMAX && !AppConstent.IS_KITKAT)
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://"
								+ AppConstent.INTERNALSDCARDPATH)));
			new ScanKitKatCard().execute("refresh_new");
			CHECK_FOR_MEDIA_SCANNING = true;
		}

		if (menuoption != null)
			menuoption.dismiss();
		AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this,
				"Gallery Hider Info", "Option Tray", "Refresh");
	}

	public void onClickDatarecoveryLayout(View v) {
		AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
		MainMenu.setFalse(" galleryloaderactivity : onclickdatarecovery");

		Intent intent = new Intent(GalleryLoderActivity_New.this,
				Recovery.class);
		startActivity(intent);
		if (menuoption != null)
			menuoption.dismiss();
		AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this,
				"Gallery Hider Info", "Option Tray", "Data Recovery");
	}

	/**
	 * Any attempt to open the system options menu shows the custom popup instead, and returning
	 * false keeps the system menu from appearing.
	 */
	public boolean onMenuOpened(int id, Menu menu) {
		onClickMenu(findViewById(R.id.gg_menu_option));
		return false;
	}

	public void onClickMenu(View v) {
		showMenu(GalleryLoderActivity_New.this, v);
	}

	/**
	 * Builds a fresh PopupWindow on each call. Its labels name the media type and view type the
	 * user would switch to, which are the opposite of the current ones.
	 */
	@SuppressWarnings("deprecation")
	private void showMenu(Context context, View v) {

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater
				.inflate(R.layout.gallery_menu, null);
		menuoption = new PopupWindow(context);
		menuoption.setContentView(layout);

		if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			TextView text = (TextView) layout
					.findViewById(R.id.gallery_media_type);
			text.setText(context.getResources().getString(R.string.image_text));
		} else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			TextView text = (TextView) layout
					.findViewById(R.id.gallery_media_type);
			text.setText(context.getResources().getString(R.string.video_text));
		}
		if (viewType.equalsIgnoreCase("fileview")) {
			TextView text = (TextView) layout
					.findViewById(R.id.gallery_view_type);
			text.setText(context.getResources().getString(R.string.folder));
		} else if (viewType.equalsIgnoreCase("folderview")) {
			TextView text = (TextView) layout
					.findViewById(R.id.gallery_view_type);
			text.setText(context.getResources().getString(R.string.file));
		}

		menuoption.setWidth(LayoutParams.WRAP_CONTENT);
		menuoption.setHeight(LayoutParams.WRAP_CONTENT);

		menuoption.setFocusable(true);
		menuoption.setAnimationStyle(R.style.slidAnimation);
		// An empty background drawable lets the focusable popup close on outside touches and on
		// the back key.
		menuoption.setBackgroundDrawable(new BitmapDrawable());

		menuoption.showAsDropDown(v);

	}

	public void onClickInfoPage(View v) {
		AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
		Intent intent = new Intent(getApplicationContext(), HighTechHelp.class);
		intent.putExtra("helpMode", 5);
		MainMenu.setFalse(" galleryloaderactivity : onclickinfopage");
		startActivity(intent);
		AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this,
				"Tutorial Info", "Tutorial Pages", "Gallery Tuorial");
		if (menuoption != null)
			menuoption.dismiss();
		AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this,
				"Gallery Hider Info", "Option Tray", "Help");
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppAnalytics.startSession(GalleryLoderActivity_New.this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// The hide progress dialog is dismissed when the screen stops so it is not left attached
		// to a window that is going away. A dialog that is not showing keeps its reference.
		try {
			if (myprogress != null) {
				if (myprogress.isShowing()) {
					myprogress.dismiss();
					myprogress = null;
				}
			}
		} catch (Exception e) {
		}

		AppAnalytics.stopSession(GalleryLoderActivity_New.this);
	}

	/* ********************************* Menu Option **************** */

	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/* LONG CLICK 50 FILES DIALOG */

	private void show50File(boolean isHide) {
		try {
			customMenu1 = new CustomView(GalleryLoderActivity_New.this,
					R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, getResources().getString(
							R.string.hide_gallery_item), isHide);
			customMenu1.show();
			customMenu1.setCancelable(true);
			customMenu1
					.setDialogResult(new CustomView.OnMyDialogResult() {

						public void finish(String result) {
							customMenu1.dismiss();
							if (isHide) {
								if (result.equalsIgnoreCase("Ok")) {
									Arrays.fill(chkStatus, Boolean.FALSE);
									for (int i = 0; i < AppConstent.HIDING_LIMIT; i++) {
										chkStatus[i] = true;
									}
									count_text_gallery.setText("50/"
											+ mDataList.size());
									count_text.setText("50/"
											+ mDataList.size());
									mAdopterView.setCheckStatus(chkStatus);
									mAdopterView.notifyDataSetChanged();
									selected1 = AppConstent.HIDING_LIMIT;
								}
								if (result.equalsIgnoreCase("Cancel")) {
									select_all.setChecked(false);
								}
							}
						}
					});
			customMenu1.setOnCancelListener(new OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					if (isHide) {
						select_all.setChecked(false);
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Loads on the calling thread. With flag true an opened folder is reloaded through
	 * onFolderClick(bucketid); with flag false folder view always returns to the bucket list. File
	 * view loads every item either way.
	 */
	private void loadDataList(boolean flag) {
		if (flag) {
			if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
				mgGridView.setNumColumns(2);
				mDataList = getGalleryFolderData(MEDIA_DATA);
			} else if (viewType.equalsIgnoreCase("fileview")) {
				mDataList = getGalleryData(MEDIA_DATA);
			} else if (viewType.equalsIgnoreCase("folderview") && isFolderClick) {
				mDataList = onFolderClick(bucketid);
			}
		} else {
			if (viewType.equalsIgnoreCase("folderview")) {
				mgGridView.setNumColumns(2);
				mDataList = getGalleryFolderData(MEDIA_DATA);
			} else if (viewType.equalsIgnoreCase("fileview")) {
				mDataList = getGalleryData(MEDIA_DATA);
			}
		}
	}

	/**
	 * Makes the same choice as loadDataList but returns the list instead of touching mDataList or
	 * the grid, so worker threads can call it. It returns null for any other viewType, and callers
	 * then keep the old list.
	 */
	private List<MediaData> queryDataList(boolean flag) {
		if (viewType.equalsIgnoreCase("folderview") && !(flag && isFolderClick)) {
			return getGalleryFolderData(MEDIA_DATA);
		} else if (viewType.equalsIgnoreCase("fileview")) {
			return getGalleryData(MEDIA_DATA);
		} else if (viewType.equalsIgnoreCase("folderview")) {
			return onFolderClick(bucketid);
		}
		return null;
	}

	/**
	 * Full rebind after a load. It clears both thumbnail caches, leaves any opened folder by
	 * setting isFolderClick to false, installs the click listener and column count for the view
	 * type, and recreates chkStatus. It then hands everything to a freshly set adapter and resets
	 * selection mode and counters. mDataList must already hold the new list.
	 */
	private void getGalleryData() {
		System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 2");
		Utility.isHidingFromApp = false;
		unhide_layout.setEnabled(true);
		selected1 = 0;
		thumbNailLoder.clearCache();
		folderThumbnailLoder.clearCache();
		isFolderClick = false;
		if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			mgGridView.setVisibility(View.VISIBLE);
			if (viewType.equalsIgnoreCase("folderview")) 
			{
				mgGridView.setOnItemClickListener(onFolderItem);
				mgGridView.setNumColumns(2);
				unhide_layout.setVisibility(View.GONE);
				file_folder_switcher.setImageResource(R.drawable.slide1);
			} 
			else if(viewType.equalsIgnoreCase("fileview")) 
			{
				unhide_layout.setVisibility(View.VISIBLE);
				mgGridView.setNumColumns(3);
				file_folder_switcher.setImageResource(R.drawable.slide_2);
				mgGridView.setOnItemClickListener(onFileItem);
			}

			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				// fluryDataCount starts from the number of rows already hidden in DBHandler2, and
				// hideData adds one per ticked entry; sendFluryLog later buckets the total.
				fluryDataCount = dbh.getImageRows();
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				fluryDataCount = dbh.getVideoRows();
			}

			// A new array sized to the new list drops any previous ticks. It must come after
			// mDataList is replaced, or the indices would drift from the rows.
			chkStatus = new boolean[mDataList.size()];
			mAdopterView.setCheckStatus(chkStatus);
			mAdopterView.setListItem(mDataList);

			AdopterView.activity = "Gallery";

			thumbNailLoder.setThumbType(THUMB_TYPE);
			thumbNailLoder.setViewType("File View");
			thumbNailLoder.setSection("Unhide");
			mAdopterView.setThumbnail(thumbNailLoder);

			folderThumbnailLoder.setThumbType(THUMB_TYPE);
			mAdopterView.setFolderThumnail(folderThumbnailLoder);
			mAdopterView.setViewType(viewType);
			mAdopterView.setMediaType(MEDIA_DATA);
			mAdopterView.setModeType(this.NORMAL_HIDE_DATA);
			// setAdapter is used rather than notifyDataSetChanged, so the grid rebuilds every cell
			// with the new thumbnail loaders, view type and mode.
			mgGridView.setAdapter(mAdopterView);
		}
		islongclick = false;

		mAdopterView.setLongClick(islongclick);
		select_all.setVisibility(View.GONE);
		Button_select_all_layout.setVisibility(View.GONE);
		count_text_gallery.setText("0/" + mDataList.size());
		count_text.setText("0/" + mDataList.size());
		select_all.setChecked(false);
		audio_select_all.setChecked(false);
		// Any type other than IMAGE, including AUDIO, gets the videos text when the list is empty.
		if (mDataList.size() == 0) {

			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				textviewid.setText("No Photos Available");
				textviewid.setVisibility(View.VISIBLE);
				mgGridView.setVisibility(View.GONE);
			}

			else {
				textviewid.setText("No Videos Available");
				textviewid.setVisibility(View.VISIBLE);
				mgGridView.setVisibility(View.GONE);

			}
		}

		else {
			textviewid.setVisibility(View.GONE);
			mgGridView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Lighter rebind used after refreshes. It keeps the adapter, the thumbnail loaders and
	 * isFolderClick, and only recreates chkStatus and calls notifyDataSetChanged. For an opened
	 * folder it switches taps to onFileItem with three columns; for the bucket list it keeps
	 * whatever listener was already installed.
	 */
	private void refereshMediaData() {
		Utility.isHidingFromApp = false;
		unhide_layout.setEnabled(true);
		selected1 = 0;
		if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			mgGridView.setVisibility(View.VISIBLE);
			if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
				unhide_layout.setVisibility(View.GONE);

				mgGridView.setNumColumns(2);
				file_folder_switcher.setImageResource(R.drawable.slide1);
			} else if (viewType.equalsIgnoreCase("fileview")) {
				unhide_layout.setVisibility(View.VISIBLE);

				file_folder_switcher.setImageResource(R.drawable.slide_2);
				mgGridView.setNumColumns(3);
			} else if (viewType.equalsIgnoreCase("folderview") && isFolderClick) {
				mgGridView.setOnItemClickListener(onFileItem);
				mgGridView.setNumColumns(3);
				unhide_layout.setVisibility(View.VISIBLE);

				file_folder_switcher.setImageResource(R.drawable.slide1);
			}

			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				fluryDataCount = dbh.getImageRows();
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				fluryDataCount = dbh.getVideoRows();
			}

			chkStatus = new boolean[mDataList.size()];
			mAdopterView.setCheckStatus(chkStatus);
			mAdopterView.setListItem(mDataList);
			mAdopterView.setViewType(viewType);
			mAdopterView.setMediaType(MEDIA_DATA);
			mAdopterView.notifyDataSetChanged();
		}
		islongclick = false;
		mAdopterView.setLongClick(islongclick);

		count_text_gallery.setText("0/" + mDataList.size());
		count_text.setText("0/" + mDataList.size());
		select_all.setVisibility(View.GONE);
		Button_select_all_layout.setVisibility(View.GONE);
		select_all.setChecked(false);
		audio_select_all.setChecked(false);
		if (mDataList.size() == 0) {

			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				textviewid.setText("No Photos Available");
				textviewid.setVisibility(View.VISIBLE);
				mgGridView.setVisibility(View.GONE);
			}

			else {
				textviewid.setText("No Videos Available");
				textviewid.setVisibility(View.VISIBLE);
				mgGridView.setVisibility(View.GONE);

			}
		}

		else {
			textviewid.setVisibility(View.GONE);
			mgGridView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Tap handler for file view and for the inside of an opened folder. In selection mode it
	 * toggles the cell under the same cap as the long-press, then ticks select-all only when
	 * selected1 reaches the list size: 3 of 3 ticked checks the box, 2 of 3 clears it. Outside
	 * selection mode it opens the item in an external viewer chosen by media type.
	 */
	AdapterView.OnItemClickListener onFileItem = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {

			if (islongclick) 
			{
				ViewHolder holder = (ViewHolder) view.getTag();
				if (!holder.chk.isChecked()) 
				{
					if (selected1 < AppConstent.HIDING_LIMIT) {
						selected1++;
						holder.chk.setChecked(true);
						chkStatus[position] = true;
					} else {
						show50File(false);
					}

				} 
				else 
				{
					selected1--;
					holder.chk.setChecked(false);
					chkStatus[position] = false;
					select_all.setChecked(false);

				}
				if (selected1 >= mDataList.size()) {
					select_all.setChecked(true);
				}
				else 
				{
					select_all.setChecked(false);
				}

				count_text_gallery.setText(selected1 + "/" + mDataList.size());

			} 
			else 
			{
				if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) 
				{
					showImage(position);
				} 
				else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) 
				{
					playVideo(position);
				} 
				else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) 
				{
					playAudio(position);
				}
			}
		}
	};

	/**
	 * Tap handler for the bucket list. In selection mode it applies the long-press folder rule,
	 * capping by summed file counts. Otherwise it opens the bucket: it stores the bucket id, sets
	 * isFolderClick, clears the thumbnail caches and queries the folder's files on the UI thread.
	 * refereshMediaData then switches taps to onFileItem. Any exception is dropped.
	 */
	AdapterView.OnItemClickListener onFolderItem = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			try 
			{
				if (position <= mDataList.size() + 1) 
				{
					if (islongclick) 
					{
						ViewHolder holder = (ViewHolder) view.getTag();
						if (!holder.chk.isChecked()) 
						{
							chkStatus[position] = true;
							if (getTotalFilesInFolder(chkStatus) > AppConstent.HIDING_LIMIT) 
							{
								chkStatus[position] = false;
								show50File(false);
							} 
							else 
							{
								selected1++;
								holder.chk.setChecked(true);
								chkStatus[position] = true;
							}
						} 
						else 
						{
							selected1--;
							holder.chk.setChecked(false);
							chkStatus[position] = false;
							select_all.setChecked(false);
						}

						if (selected1 >= mDataList.size()) {
							select_all.setChecked(true);
						}
						else 
						{
							select_all.setChecked(false);
						}

						count_text_gallery.setText(selected1 + "/"
								+ mDataList.size());
					} 
					else 
					{
						bucketid = mDataList.get(position).getBucketId();
						isFolderClick = true;
						 thumbNailLoder.clearCache();
					    folderThumbnailLoder.clearCache();						
						loadDataList(true);
						refereshMediaData();
					}
				}
			} 
			catch (Exception e) 
			{
			}
		}
	};

	/**
	 * Created on the main thread, so its messages run there. Message 2, sent when HideData ends,
	 * hands HIDE_DATA_LAST to Utills.updateScannedList under "gallery". That list is only ever
	 * appended to, so each message carries every path hidden by this instance so far.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				try 
				{
					Utills.updateScannedList(GalleryLoderActivity_New.this, HIDE_DATA_LAST,
							"gallery");
					Thread.sleep(50);
				} 
				catch (InterruptedException e) 
				{
					Utility.printDevMode(e);
				}
			}
		}
	};

	/**
	 * Returns the existing files of one bucket, newest first; AUDIO instead matches paths that
	 * start with the given value. Columns are read by position 0 to 6 as id, name, path, date,
	 * mime, bucket id and bucket name, so the GalleryDataManager projections must list them in
	 * that order. A LinkedHashSet keeps query order while dropping entries that MediaData treats
	 * as equal, and a query error yields whatever was collected.
	 */
	private List<MediaData> onFolderClick(String bucketid) {

		Set<MediaData> gallerydata = new LinkedHashSet<MediaData>();
		MediaData galData = null;

		Cursor galCursor = null;
		try {

			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				galCursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionImage,
						"bucket_id = ?", new String[] { bucketid },
						MediaStore.Images.Media.DATE_TAKEN + " DESC");
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				galCursor = getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionVideo,
						"bucket_id = ?", new String[] { bucketid },
						MediaStore.Video.Media.DATE_TAKEN + " DESC");
			} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				galCursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionAudio,
						MediaStore.Audio.Media.DATA + " LIKE ?",
						new String[] { bucketid + "%" },
						MediaStore.Audio.Media.DISPLAY_NAME);
			}

			String sdcardPath;

			// With zero rows the counted loop never runs and an empty list is returned.
			galCursor.moveToFirst();
			int count = galCursor.getCount();
			System.out.println("GalleryLoderActivity.onFolderClick() " + count);
			for (int i = 0; i < count; i++) {
				galData = new MediaData();

				galData.setId(galCursor.getString(0));
				galData.setName(galCursor.getString(1));
				sdcardPath = galCursor.getString(2);
				// Rows whose file is gone from storage are left out, so the result can be shorter
				// than the cursor count.
				if (Utility.isFileExits(sdcardPath)) {
					galData.setPath(sdcardPath);
					galData.setDate(galCursor.getString(3));
					galData.setMime(galCursor.getString(4));
					galData.setBucketId(galCursor.getString(5));
					galData.setBucketName(galCursor.getString(6));
					gallerydata.add(galData);

				}
				galCursor.moveToNext();
			}
		} catch (Exception e) {
		} finally {
			if (galCursor != null)
				galCursor.close();
		}
		List<MediaData> gallerydata1 = new ArrayList<MediaData>();
		gallerydata1.addAll(gallerydata);
		return gallerydata1;
	}
	/**
	 * Returns one entry per bucket for IMAGE or VIDEO; any other type leaves the cursor null and
	 * yields an empty list. Each entry is the provider's row for its bucket plus a bucket_count
	 * from a separate count query, so a bucket of 12 images becomes one entry whose count is "12".
	 * A bucket whose chosen row points to a missing file is dropped entirely.
	 */
	private List<MediaData> getGalleryFolderData(String mediadata) {

		Set<MediaData> gallerydata = new LinkedHashSet<MediaData>();

		System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k");
		MediaData galData = null;

		Cursor galCursor = null;
		try {

			if (mediadata.equalsIgnoreCase("IMAGE")) {
				// closes the provider's WHERE parenthesis to group rows per bucket
				String Where = "0==0";
				Where = Where + ") GROUP BY ("
						+ MediaStore.Images.Media.BUCKET_ID;
				galCursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionImage, Where, null,
						MediaStore.Images.Media.DATE_TAKEN + " DESC");

			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				String Where = "0==0";
				// The image BUCKET_ID constant is used for videos as well; both name the same
				// "bucket_id" column.
				Where = Where + ") GROUP BY ("
						+ MediaStore.Images.Media.BUCKET_ID;
				galCursor = getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionVideo, Where, null,
						MediaStore.Video.Media.DATE_TAKEN + " DESC");
			}

			String sdcardPath;
			if (galCursor != null) {
				galCursor.moveToFirst();
				System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle"
								+ galCursor.getCount());
				for (int i = 0; i < galCursor.getCount(); i++) {
					galData = new MediaData();
					System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle"
									+ galCursor.getString(1));
					galData.setId(galCursor.getString(0));
					galData.setName(galCursor.getString(1));
					sdcardPath = galCursor.getString(2);
					if (Utility.isFileExits(sdcardPath)) {
						System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle"
										+ Utility.isFileExits(sdcardPath));
						galData.setPath(sdcardPath);
						galData.setDate(galCursor.getString(3));
						galData.setMime(galCursor.getString(4));
						galData.setBucketId(galCursor.getString(5));
						galData.setBucketName(galCursor.getString(6));
						galData.setBucket_count(""
								+ getTotalFilesInFolder(mediadata,
										galCursor.getString(5)));
						gallerydata.add(galData);

					}
					galCursor.moveToNext();
				}
			}
		} catch (Exception e) {
			Utility.printDevMode(e);
			System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k "
							+ e);
		} finally {
			if (galCursor != null)
				galCursor.close();
		}
		List<MediaData> gallerydata1 = new ArrayList<MediaData>();
		gallerydata1.addAll(gallerydata);

		System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k "
						+ gallerydata1.size());
		return gallerydata1;
	}

	/**
	 * Returns every existing item of the type, newest first, with audio ordered by display name.
	 * It uses the same positional columns and missing-file filtering as onFolderClick.
	 */
	private List<MediaData> getGalleryData(String mediadata) {

		Set<MediaData> gallerydata = new LinkedHashSet<MediaData>();

		System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4");
		MediaData galData = null;

		Cursor galCursor = null;
		try {

			if (mediadata.equalsIgnoreCase("IMAGE")) {
				galCursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionImage, null, null,
						MediaStore.Images.Media.DATE_TAKEN + " DESC");
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				galCursor = getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionVideo, null, null,
						MediaStore.Video.Media.DATE_TAKEN + " DESC");
			}

			else if (mediadata.equalsIgnoreCase("AUDIO")) {
				galCursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionAudio, null, null,
						MediaStore.Audio.Media.DISPLAY_NAME);
			}
			String sdcardPath;
			if (galCursor != null) {

				galCursor.moveToFirst();
				for (int i = 0; i < galCursor.getCount(); i++) {
					galData = new MediaData();

					galData.setId(galCursor.getString(0));
					galData.setName(galCursor.getString(1));
					sdcardPath = galCursor.getString(2);
					if (Utility.isFileExits(sdcardPath)) {
						galData.setPath(galCursor.getString(2));
						System.out.println("GalleryLoderActivity_New.getGalleryData ccccccc "
								+ galCursor.getString(1)
								+ "\t\t"
								+ galCursor.getString(3));
						galData.setDate(galCursor.getString(3));

						galData.setMime(galCursor.getString(4));
						galData.setBucketId(galCursor.getString(5));
						galData.setBucketName(galCursor.getString(6));
						gallerydata.add(galData);

					}
					galCursor.moveToNext();
				}
			}
		} catch (Exception e) {
			Utility.printDevMode(e);
		} finally {
			if (galCursor != null)
				galCursor.close();
		}
		List<MediaData> gallerydata1 = new ArrayList<MediaData>();
		gallerydata1.addAll(gallerydata);
		System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 5 "
						+ gallerydata1.size());
		return gallerydata1;
	}

	/**
	 * Encryption hide of one entry. The thumbnail is made first. checkFileExits may then rename
	 * the entry so its target name under AppConstent.ENCRYPT_IMAGE_PATH is free; the source path
	 * was read before that rename, while the stored metadata carries the renamed name and path. A
	 * failed copy takes back hideData's increment of selected, never going below 0. An index past
	 * the list end does nothing.
	 */
	private void hideInseneData(int index, String mediadata) {
		if (mDataList.size() > index) {
			Bitmap thumbdata = null;

			if (mediadata.equalsIgnoreCase("IMAGE")) {
				thumbdata = saveImageThumNail(mDataList.get(index).getPath());
				if (thumbdata == null) {
					thumbdata = DEFAULTTHUMNAIL;
				}
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				// The MediaStore id must be numeric. A parse failure throws out to hideData, which
				// then stops its loop.
				thumbdata = saveThumNail(
						Integer.parseInt(mDataList.get(index).getId()),
						mediadata);
				if (thumbdata == null) {
					thumbdata = DEFAULTTHUMNAIL;
				}
			}

			String actualdataPath = mDataList.get(index).getPath();

			if (mediadata.equalsIgnoreCase("IMAGE")) {
				byte[] data = new byte[1];
				data[0] = 1;
				checkFileExits(AppConstent.ENCRYPT_IMAGE_PATH, index,
						mDataList.get(index).getName());

				byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
				String data1 = getImageDataToStore(index);

				fileMoved = encrypter.encryptFile(actualdataPath,
						AppConstent.ENCRYPT_IMAGE_PATH
								+ mDataList.get(index).getName());

				if (!fileMoved) {
					selected--;

				}
				if (selected < 0) {
					selected = 0;
				}

				if (fileMoved) {
					fileMoved = false;
					try {
						infoInserted = dbh
								.createImageRow(data1, savetype, thumb);

					} catch (Exception e) {
						Utility.printDevMode(e);
					}

				}
				// The original MediaStore row and file are deleted only after both the encrypted
				// copy and the DBHandler2 row succeed; if the insert fails, both the original and
				// the copy stay on storage.
				if (infoInserted) {
					infoInserted = false;

					getContentResolver()
							.delete(Uri
									.withAppendedPath(
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											mDataList.get(index).getId()), null,
									null);
					// The encrypted file's path is queued for the handler's scanned-list update.
					HIDE_DATA_LAST.add(AppConstent.ENCRYPT_IMAGE_PATH
							+ mDataList.get(index).getName());
					try {
						new File(actualdataPath).delete();
					} catch (Exception e) {
					}
				}
			}

			else if (mediadata.equalsIgnoreCase("VIDEO")) {
				byte[] data = new byte[1];
				data[0] = 1;
				checkFileExits(AppConstent.ENCRYPT_VIDEO_PATH, index,
						mDataList.get(index).getName());

				byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
				String data1 = getVideoDataToStore(index);
				// The video encrypter receives the progress dialog itself, and hideData does not
				// call updateProgress for encrypted videos.
				fileMoved = encrypter.encryptVideoFile(actualdataPath,
						AppConstent.ENCRYPT_VIDEO_PATH
								+ mDataList.get(index).getName(), myprogress);

				if (!fileMoved) {
					selected--;

				}
				if (selected < 0) {
					selected = 0;
				}

				if (fileMoved) {

					fileMoved = false;
					try {
						infoInserted = dbh
								.createVideoRow(data1, savetype, thumb);

					} catch (Exception e) {
						Utility.printDevMode(e);
					}

				}
				if (infoInserted) {
					infoInserted = false;

					getContentResolver()
							.delete(Uri
									.withAppendedPath(
											MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
											mDataList.get(index).getId()), null,
									null);

					HIDE_DATA_LAST.add(AppConstent.ENCRYPT_VIDEO_PATH
							+ mDataList.get(index).getName());
					try {
						new File(actualdataPath).delete();
					} catch (Exception e) {
					}

				}
			}
		}
	}

	/**
	 * Scratch state for the collision-rename helpers: newname holds the last candidate name and
	 * filecount the next suffix number. Both are reset to "" and 0 once a name has been applied.
	 */
	String newname = "";
	int filecount = 0;
	/**
	 * Target paths of every file hidden by this instance, read by handler message 2.
	 */
	private List<String> HIDE_DATA_LAST = new ArrayList<String>();

	/**
	 * Recursively searches fldpath for a free name. Each round strips only the last extension and
	 * appends "(filecount)", so if stem a clashes and so does a(0), the result is a(0)(1) plus the
	 * extension. When a free name is reached after at least one clash, renameFile applies it to
	 * mDataList[index] and the scratch fields reset. With no clash nothing changes.
	 */
	private void checkFileExits(String fldpath, int index, String name) {
		if (Utility.isFileExits(fldpath + name)) {
			String extension = Utility.getExtension(name);
			String firstname = Utility.stripExtension(name, ".");

			String s = firstname + "(" + filecount + ")" + extension;
			filecount++;
			newname = s;
			checkFileExits(fldpath, index, s);

		} else {
			if (newname != "") {
				renameFile(index, newname);
				newname = "";
				filecount = 0;
			}
		}

	}

	/**
	 * Same search as checkFileExits, but the clash test is against the stem plus ".mig", because
	 * normal hiding stores files under that name in fldpath.
	 */
	private void checkFileExitsnormal(String fldpath, int index, String name) {

		String firstname = Utility.stripExtension(name, ".");
		if (Utility.isFileExits(fldpath + firstname + ".mig")) {

			String extension = Utility.getExtension(name);
			String s = Utility.stripExtension(name, ".") + "(" + filecount
					+ ")" + extension;
			filecount++;
			newname = s;
			checkFileExitsnormal(fldpath, index, s);

		} else {
			if (newname != "") {
				renameFile(index, newname);
				newname = "";
				filecount = 0;
			}
		}

	}

	/**
	 * Edits the entry in place. The list already holds this object, so only the new name and the
	 * path from Utility.changePath actually change; the set call writes the same object back into
	 * its slot.
	 */
	private void renameFile(int index, String name) {
		String extension = Utility.getExtension(name);
		String npath = Utility.changePath(mDataList.get(index).getPath(), name,
				extension);

		MediaData mdata = mDataList.get(index);
		mdata.setId(mDataList.get(index).getId());
		mdata.setName(name);
		mdata.setPath(npath);
		mdata.setMime(mDataList.get(index).getMime());
		mdata.setDate(mDataList.get(index).getDate());

		mDataList.set(index, mdata);
	}

	/**
	 * Builds the metadata stored in the DBHandler2 row as "column=value" pairs joined by ";" using
	 * MediaStore column names; for a.jpg it begins "_display_name=a.jpg;_data=" followed by the
	 * path. It reads the entry after any collision rename, so the name and path reflect that
	 * rename.
	 */
	private String getImageDataToStore(int index) {
		String ndata = (MediaStore.MediaColumns.DISPLAY_NAME + "="
				+ mDataList.get(index).getName() + ";"
				+ MediaStore.MediaColumns.DATA + "="
				+ mDataList.get(index).getPath() + ";"
				+ MediaStore.Images.ImageColumns.DATE_TAKEN + "="
				+ mDataList.get(index).getDate() + ";"
				+ MediaStore.MediaColumns.MIME_TYPE + "="
				+ mDataList.get(index).getMime());
		return ndata;
	}

	private String getVideoDataToStore(int index) {
		String ndata = (MediaStore.MediaColumns.DISPLAY_NAME + "="
				+ mDataList.get(index).getName() + ";"
				+ MediaStore.MediaColumns.DATA + "="
				+ mDataList.get(index).getPath() + ";"
				+ MediaStore.Video.VideoColumns.DATE_TAKEN + "="
				+ mDataList.get(index).getDate() + ";"
				+ MediaStore.MediaColumns.MIME_TYPE + "="
				+ mDataList.get(index).getMime());
		return ndata;
	}

	/**
	 * Normal hide of one entry. It reads name, path and id first so that MediaStore deletion
	 * targets the original row, then makes the thumbnail and resolves a clash with an existing
	 * .mig file. It re-reads the possibly changed name and hands the file to Utility.renameFile1
	 * with the ".mig" suffix and the normal folder. Only after that succeeds are the DBHandler2
	 * row written and the MediaStore entry removed; images are deleted before the insert, videos
	 * after it.
	 */
	private void hideNormalMode(int index, String mediadata) {
		if (mDataList.size() > index) {
			Bitmap thumbdata = null;

			String dataName = mDataList.get(index).getName();
			String dataPath = mDataList.get(index).getPath();
			String id = mDataList.get(index).getId();
			System.out.println("GalleryLoderActivity.hideNormalMode check path image"
							+ dataPath);

			if (mediadata.equalsIgnoreCase("IMAGE")) {
				thumbdata = saveImageThumNail(mDataList.get(index).getPath());
				if (thumbdata == null) {
					thumbdata = DEFAULTTHUMNAIL;
				}
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				thumbdata = saveThumNail(
						Integer.parseInt(mDataList.get(index).getId()),
						mediadata);
				if (thumbdata == null) {
					thumbdata = DEFAULTTHUMNAIL;
				}
			}

			if (mediadata.equalsIgnoreCase("IMAGE")) {
				checkFileExitsnormal(AppConstent.NORMAL_IMAGE_FILE_PATH,
						index, dataName);
				dataName = mDataList.get(index).getName();
				fileMoved = Utility.renameFile1(dataPath, dataName, ".mig",
						AppConstent.NORMAL_IMAGE_FILE_PATH);
			} else if (mediadata.equalsIgnoreCase("VIDEO")) {
				checkFileExitsnormal(AppConstent.NORMAL_VIDEO_FILE_PATH, index,
						dataName);
				dataName = mDataList.get(index).getName();
				fileMoved = Utility.renameFile1(dataPath, dataName, ".mig",
						AppConstent.NORMAL_VIDEO_FILE_PATH);
			}

			if (fileMoved && mediadata.equalsIgnoreCase("IMAGE")) {
				byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
				String data = getImageDataToStore(index);
				Utility.deleteImageFromMedia(getContentResolver(), id,
						dataPath, "a51");
				dbh.createImageRow(data, savetype, thumb);

				// adding for media scanner
				HIDE_DATA_LAST.add(AppConstent.NORMAL_IMAGE_FILE_PATH
						+ Utility.stripExtension(dataName, ".") + ".mig");
			} else if (fileMoved && mediadata.equalsIgnoreCase("VIDEO")) {
				byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
				String data = getVideoDataToStore(index);
				dbh.createVideoRow(data, savetype, thumb);
				Utility.deleteVideoFromMedia(getContentResolver(), id);

				// adding for media scanner
				HIDE_DATA_LAST.add(AppConstent.NORMAL_VIDEO_FILE_PATH
						+ Utility.stripExtension(dataName, ".") + ".mig");
			}

			// A failed rename takes back hideData's increment of selected, never going below 0.
			if (!fileMoved) {
				selected--;

			}
			if (selected < 0) {
				selected = 0;
			}

		}
	}

	/**
	 * Never returns null: it returns Utility.getBitmap's result when that is non-null, and the
	 * default thumbnail otherwise or on any exception.
	 */
	private Bitmap saveImageThumNail(String path) {
		Bitmap bmp = null;
		try {
			bmp = Utility.getBitmap(path);
			if (bmp != null) {
				return bmp;
			} else {
				bmp = DEFAULTTHUMNAIL;
			}
		} catch (Exception e) {
			bmp = DEFAULTTHUMNAIL;
		}
		return bmp;
	}

	/**
	 * Only VIDEO gets a real thumbnail, looked up by MediaStore id; AppConstent.ISA111 selects the
	 * larger MINI_KIND, otherwise MICRO_KIND is used. getThumbnail can return null, which callers
	 * replace with the default. Other types and any error get the default here.
	 */
	@SuppressWarnings("deprecation")
	private Bitmap saveThumNail(int id, String mediadata) {

		try {
			if (mediadata.equalsIgnoreCase("VIDEO")) {
				if (AppConstent.ISA111) {
					return MediaStore.Video.Thumbnails.getThumbnail(
							getContentResolver(), id,
							MediaStore.Images.Thumbnails.MINI_KIND, null);
				} else {
					return MediaStore.Video.Thumbnails
							.getThumbnail(
									getContentResolver(),
									id,
									MediaStore.Video.Thumbnails.MICRO_KIND,
									null);
				}
			}

		} catch (Exception e) {
			return DEFAULTTHUMNAIL;
		}
		return DEFAULTTHUMNAIL;
	}

	/**
	 * Opens the item with ACTION_VIEW on its MediaStore content URI, built by appending the id.
	 * Any launch failure becomes a retry toast.
	 */
	private void showImage(int index) {
		try {
			MainMenu.setFalse(" galleryloaderactivity : showimage");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mDataList.get(index).getId()));
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Please try again!",
					Toast.LENGTH_SHORT).show();
		}

	}

	private void playAudio(int index) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				mDataList.get(index).getId()));
		startActivity(intent);
	}

	private void playVideo(int index) {
		MainMenu.setFalse(" galleryloaderactivity : playvedio");
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					mDataList.get(index).getId()));
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Highlights the videos button for VIDEO and finishes when UpdateDialog asks to exit or
	 * install, though the rest of the method still runs. It reopens dbh if it is unset and may
	 * send the user to a lock screen through checkPasswordPage.
	 */
	protected void onResume() {
		System.out.println("Last Week  gallery onResume  MEdia Data"
				+ MEDIA_DATA);
		if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
		}
		
		HandleFaceBook.handleFaceBook(getApplicationContext());

		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}

		updateKitkatUi();

		if (dbh == null) {
			dbh = new DBHandler2(GalleryLoderActivity_New.this);
		}

		checkPasswordPage();
		MainMenu.setTrue(" galleryloaderactivity : onResume");
		super.onResume();
	}

	/**
	 * Tears down in this order: dialogs, thumbnail threads, database. It then starts the lock
	 * service unless DataHandler says the app is still running. Resetting setMediaDialog makes the
	 * next instance start with the plain progress style.
	 */
	protected void onDestroy() {
		try {
			if (customMenu1 != null) {
				customMenu1.dismiss();
			}
			if (customMenu2 != null) {
				customMenu2.dismiss();
			}
			if (customMenu3 != null) {
				customMenu3.dismiss();
			}
			if (ringProgressDialog1 != null) {
				ringProgressDialog1.dismiss();
			}
		} catch (Exception e) {
		}

		Utility.isHidingFromApp = false;
		thumbNailLoder.stopThread();
		folderThumbnailLoder.stopThread();
		dbh.close();
		if (!dataHandler.get_App_Running_State(this)) {
			AppServiceHandler.startLockService(GalleryLoderActivity_New.this, "911");
		}

		setMediaDialog = "NA";
		super.onDestroy();
	}

	protected void onPause() {
		System.out.println("Last Week  gallery onpause");
		super.onPause();
	}

	private void updateKitkatUi() {
		do_refresh.setVisibility(View.VISIBLE);
	}

	/**
	 * Back first leaves selection mode, reloading the current list with any opened folder kept.
	 * Back inside an opened folder returns to the bucket list. Only in the remaining cases does
	 * the key reach the Activity, so returning false in the first two keeps the screen open. The
	 * menu key shows the popup.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("Last Week  gallery onkeydown");
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			onClickMenu(findViewById(R.id.gg_menu_option));
			return false;
		}
		if (islongclick && keyCode == KeyEvent.KEYCODE_BACK) {

			loadDataList(true);
			refereshMediaData();

			return false;
		} else if (viewType.equalsIgnoreCase("folderview") && isFolderClick
				&& keyCode == KeyEvent.KEYCODE_BACK) {

			loadDataList(false);
			getGalleryData();
			return false;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				MainMenu.setFalse(" galleryloaderactivity : onKeyBack");

			}
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Runs on HideData's worker thread. selected starts at 0 and counts handled files. In the
	 * bucket list each ticked folder goes to hidefolderData, which counts per file; in other views
	 * the count is taken before each entry is hidden. fluryDataCount grows by one per ticked
	 * index. A single try covers the loop, so the first exception stops all later items.
	 */
	private void hideData() {
		selected = 0;
			try {
			for (int i = 0; i < chkStatus.length; i++) {
				if (chkStatus[i] == true) {

					if (savetype.equalsIgnoreCase("normal")) {
						if (viewType.equalsIgnoreCase("fileview") || isFolderClick) {
							updateProgress(selected);
							selected++;

							hideNormalMode(i, MEDIA_DATA);
						} else if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
							hidefolderData(i);
						}
					} else {
						// getSelected is the adapter's tick count, so the cap of 15 applies to the
						// whole selection rather than to the items hidden so far.
						if (mAdopterView.getSelected() < 15) {
							if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
								updateProgress(selected);
								selected++;
								hideInseneData(i, MEDIA_DATA);
							} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
								selected++;
								hideInseneData(i, MEDIA_DATA);
							}
						} else {
							Toast.makeText(this, "Cannot hide more then 15 Photos at a time.", Toast.LENGTH_SHORT).show();
						}

					}
					fluryDataCount++;
				}
			}

		} catch (Exception e) {
			System.out.println("Hello inside catch bloack GalleryLoderActivity.hideData() " + e);
		}
	}

	/**
	 * Reads myprogress once into a local because the main thread may set the field to null between
	 * the check and the call.
	 */
	private void updateProgress(int value) {
		ProgressDialog dialog = myprogress;
		if (dialog != null)
			dialog.setProgress(value);
	}

	/**
	 * Sums the bucket_count strings of the ticked entries; a null or unparsable count adds 0.
	 * Ticked folders with counts "30" and "25" give 55.
	 */
	private int getTotalFilesInFolder(boolean[] check) {
		int count = 0;
		for (int j = 0; j < check.length; j++) {
			if (check[j]) {
				String strCount;
				int count1 = 0;
				try {
					strCount = mDataList.get(j).getBucket_count();
					count1 = Integer.valueOf(strCount);
				} catch (NullPointerException e1) {
					count1 = 0;
				} catch (Exception e2) {
					count1 = 0;
				}
				count += count1;
			}
		}
		return count;
	}

	/**
	 * Counts every MediaStore row in the bucket, so unlike the list builders it includes rows
	 * whose file is missing. It branches on the MEDIA_DATA field, and a failed query yields 0.
	 */
	private int getTotalFilesInFolder(String media_data, String id) {
		int count = 0;
		Cursor cursor2dlt = null;
		try {
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				cursor2dlt = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionImage,
						"bucket_id = ?", new String[] { id }, null);
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				cursor2dlt = getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionVideo,
						"bucket_id = ?", new String[] { id }, null);
			}
			cursor2dlt.moveToFirst();
			count += cursor2dlt.getCount();
		} catch (Exception e) {
		} finally {
			if (cursor2dlt != null)
				cursor2dlt.close();
		}
		return count;
	}

	/**
	 * Normal-hides every file in the bucket of entry fldindex. For each row it makes a thumbnail,
	 * resolves a .mig name clash through fileExitsinFolder and renames the file into the normal
	 * folder. After a successful rename it stores metadata built from the cursor with the new
	 * name, removes the MediaStore row and records the .mig path. Each row has its own try, so one
	 * failure skips only that row. selected and the progress advance for every row that finishes,
	 * whether or not its file moved.
	 */
	private void hidefolderData(int fldindex) {
		Bitmap thumbdata = null;

		Cursor cursor2dlt = null;
		try {
			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
				cursor2dlt = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionImage,
						"bucket_id = ?", new String[] { mDataList.get(fldindex).getBucketId() }, null);
			} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
				cursor2dlt = getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						GalleryDataManager.projectionVideo,
						"bucket_id = ?", new String[] { mDataList.get(fldindex).getBucketId() }, null);
			} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				cursor2dlt = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionAudio, MediaStore.Audio.Media.DATA + " LIKE ?", new String[] { mDataList.get(fldindex).getPath() + "%" }, null);
			}
			cursor2dlt.moveToFirst();
			for (int i = 0; i < cursor2dlt.getCount(); i++) {
				try {
				if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
					thumbdata = saveImageThumNail(cursor2dlt.getString(2));
					if (thumbdata == null) {
						thumbdata = DEFAULTTHUMNAIL;
					}
				} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
					thumbdata = saveThumNail(cursor2dlt.getInt(0), MEDIA_DATA);
					if (thumbdata == null) {
						thumbdata = DEFAULTTHUMNAIL;
					}
				}

				String name = cursor2dlt.getString(1);

				String path = cursor2dlt.getString(2);
				String extension = null;

				// When a clash renames the file, the name and the path written to the metadata
				// change, but the rename still reads from the cursor's original path.
				if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
					fileExitsinFolder(AppConstent.NORMAL_IMAGE_FILE_PATH, name);
					if (newname != "") {
						name = newname;
						extension = Utility.getExtension(name);
						path = Utility.changePath(path, name, extension);
						newname = "";
						filecount = 0;
					}
					fileMoved = Utility.renameFile1(cursor2dlt.getString(2),
							name, ".mig", AppConstent.NORMAL_IMAGE_FILE_PATH);

				} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
					fileExitsinFolder(AppConstent.NORMAL_VIDEO_FILE_PATH, name);
					if (newname != "") {
						name = newname;
						extension = Utility.getExtension(name);
						path = Utility.changePath(path, name, extension);
						newname = "";
						filecount = 0;
					}
					fileMoved = Utility.renameFile1(cursor2dlt.getString(2),
							name, ".mig", AppConstent.NORMAL_VIDEO_FILE_PATH);

				}
				System.out.println("GalleryLoderActivity.hidefolderData check value main call sss"
								+ cursor2dlt.getString(4)
								+ "\t\t"
								+ cursor2dlt.getString(3));
				if (fileMoved && MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
					byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
					String data = MediaStore.MediaColumns.DISPLAY_NAME + "="
							+ name + ";" + MediaStore.MediaColumns.DATA + "="
							+ path + ";" + MediaStore.Images.ImageColumns.DATE_TAKEN
							+ "=" + cursor2dlt.getString(3) + ";"
							+ MediaStore.MediaColumns.MIME_TYPE + "="
							+ cursor2dlt.getString(4);

					dbh.createImageRow(data, savetype, thumb);

					Utility.deleteImageFromMedia(getContentResolver(),
							cursor2dlt.getString(0), "", "a5");

					// adding for media scanner
					HIDE_DATA_LAST.add(AppConstent.NORMAL_IMAGE_FILE_PATH
							+ Utility.stripExtension(name, ".") + ".mig");
				} else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("VIDEO")) {

					byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
					String data = MediaStore.MediaColumns.DISPLAY_NAME + "="
							+ name + ";" + MediaStore.MediaColumns.DATA + "="
							+ path + ";" + MediaStore.Video.VideoColumns.DATE_TAKEN
							+ "=" + cursor2dlt.getString(3) + ";"
							+ MediaStore.MediaColumns.MIME_TYPE + "="
							+ cursor2dlt.getString(4);

					dbh.createVideoRow(data, savetype, thumb);
					Utility.deleteVideoFromMedia(getContentResolver(),
							cursor2dlt.getString(0));
					HIDE_DATA_LAST.add(AppConstent.NORMAL_VIDEO_FILE_PATH
							+ Utility.stripExtension(name, ".") + ".mig");

				} else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("AUDIO")) {

					String data = MediaStore.MediaColumns.DISPLAY_NAME + "="
							+ name + ";" + MediaStore.MediaColumns.DATA + "="
							+ path + ";"
							+ MediaStore.MediaColumns.MIME_TYPE + "="
							+ cursor2dlt.getString(4);

					Utility.deleteAudioFromMedia(getContentResolver(),
							cursor2dlt.getString(0));

				}
				updateProgress(selected);
				selected++;
				} catch (Exception e) {
					Utility.printDevMode(e);
				}
				cursor2dlt.moveToNext();
			}
		} catch (Exception e) {
		} finally {
			if (cursor2dlt != null)
				cursor2dlt.close();
		}
	}

	/**
	 * Leaves the free candidate in newname without applying it; hidefolderData reads it and then
	 * resets newname and filecount itself. With no clash newname stays as the caller left it.
	 */
	private void fileExitsinFolder(String fldpath, String name) {
		String firstname = Utility.stripExtension(name, ".");
		if (Utility.isFileExits(fldpath + firstname + ".mig")) {

			String extension = Utility.getExtension(name);
			String s = Utility.stripExtension(name, ".") + "(" + filecount + ")" + extension;
			filecount++;
			newname = s;
			fileExitsinFolder(fldpath, s);
		}
	}

	/**
	 * Sends one analytics event. Media type is "Images" for IMAGE and "Videos" for anything else.
	 * The count key is built from MEDIA_DATA: with fluryDataCount at 120 it adds "No. of IMAGE"
	 * with "100-200". A count of 0 adds no count key.
	 */
	private void sendFluryLog() {
		Map<String, String> logMap = new HashMap<String, String>();
		logMap.put("Hiding Type", (NORMAL_HIDE_DATA ? "Hide" : "Hide with Encrption"));
		logMap.put("Media Type", (MEDIA_DATA.equalsIgnoreCase("IMAGE") ? "Images" : "Videos"));
		logMap.put("Hiding View", (viewType.equalsIgnoreCase("fileview") ? "File" : "Folder"));

		if (fluryDataCount > 0) {
			String data = getHideDataInterval(fluryDataCount);
			if (!data.equalsIgnoreCase("0"))
				logMap.put("No. of " + MEDIA_DATA, data);
		}

		AppAnalytics.logEvent(GalleryLoderActivity_New.this, "Gallery Hider Info", logMap);
	}

	/**
	 * Buckets by inclusive upper bounds: 50 gives "0-50", 51 gives "50-100", 200 gives "100-200",
	 * 501 gives "500+", and zero or negative gives "0".
	 */
	private String getHideDataInterval(int n) {
		return n > 0 && n <= 50 ? "0-50" : n > 50 && n <= 100 ? "50-100" :
			n > 100 && n <= 200 ? "100-200" : n > 200 && n <= 500 ? "200-500" : n > 500 ? "500+" : "0";
	}
	/**
	 * Shows the hide result. MAX, the number counted by the hide methods, is prefixed to a
	 * singular or plural string chosen by media type and savetype; 3 with a normal image hide
	 * gives "3 " plus multiple_image_hide. Zero or less shows the not-exist string. Setting the
	 * marker first makes the reload after this dialog use the MEDIA_DIALOG2 progress style.
	 */
	private void hidePrompt(int MAX, boolean show_cancel) {
		System.out.println("Hello GalleryLoderActivity.hidePrompt11() " + MAX);
		setMediaDialog = "Updating your Gallery!";
		String str = "";
		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			if (MAX == 1) {
				if (savetype.equalsIgnoreCase("normal"))
					str = "" + getResources().getString(R.string.single_image_hide);
				else
					str = "" + getResources().getString(R.string.single_image_encrypted);
				setMediaDialog(MAX + " " + str, show_cancel);
			} else if (MAX > 1) {
				if (savetype.equalsIgnoreCase("normal"))
					str = "" + getResources().getString(R.string.multiple_image_hide);
				else
					str = "" + getResources().getString(R.string.multiple_image_encrypted);
				setMediaDialog(MAX + " " + str, show_cancel);
			} else {
				setMediaDialog(getResources().getString(R.string.image_not_exist), show_cancel);
			}

		} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			if (MAX == 1) 
			{
				if (savetype.equalsIgnoreCase("normal"))
					str = "" + getResources().getString(R.string.single_video_hide);
				else
					str = "" + getResources().getString(R.string.single_video_encrypted);
				setMediaDialog(MAX + " " + str, show_cancel);
			} 
			else if (MAX > 1) {
				if (savetype.equalsIgnoreCase("normal"))
					str = "" + getResources().getString(R.string.multiple_video_hide);
				else
					str = "" + getResources().getString(R.string.multiple_video_encrypted);
				setMediaDialog(MAX + " " + str, show_cancel);
			} 
			else 
			{
				setMediaDialog(getResources().getString(R.string.video_not_exist), show_cancel);
			}
		} 
		else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) 
		{
			if (MAX == 1) 
			{
				str = "" + getResources().getString(R.string.single_audio_hide);
				setMediaDialog(MAX + " " + str, show_cancel);
			} 
			else if (MAX > 1) 
			{
				str = "" + getResources().getString(R.string.multiple_audio_hide);
				setMediaDialog(MAX + " " + str, show_cancel);
			} 
			else 
			{
				setMediaDialog(getResources().getString(R.string.audio_not_exist), show_cancel);
			}
		}
	}

	/**
	 * Ok and cancel-by-dismissal both start a "refresh" reload so the hidden items leave the grid.
	 * The Cancel result only closes the dialog.
	 */
	private void setMediaDialog(String msg, boolean set) {
		try {
			customMenu2 = new CustomView(GalleryLoderActivity_New.this,
					R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, msg, set);
			customMenu2.setTextGravity(true);
			customMenu2.setCancelable(true);
			customMenu2.show();
			customMenu2
					.setDialogResult(new CustomView.OnMyDialogResult() {

						public void finish(String result) {
							if (result.equalsIgnoreCase("Ok")) {
								launchRingDialog("refresh");
								customMenu2.dismiss();
							}
							if (result.equalsIgnoreCase("Cancel")) {
								customMenu2.dismiss();
							}

						}
					});
			customMenu2.setOnCancelListener(new OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					launchRingDialog("refresh");
					customMenu2.dismiss();

				}
			});

		} catch (Exception e) {
			System.out.println("Hello inside catch block  setMediaDialog() "
					+ e);
		}
	}

	/**
	 * Rescan task. The worker queries the list with any opened folder kept, then waits 5 seconds
	 * before clearing the thumbnail caches. The result goes onto mDataList on the main thread. Any
	 * argument other than "refresh_new" leads to a full getGalleryData rebind instead.
	 * isKitRunning stays true while the spin animation runs.
	 */
	private class ScanKitKatCard extends AsyncTask<String, Void, String> {
		Animation animation1;
		List<MediaData> refreshedList;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isKitRunning = true;
			animation1 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.clockwise);
			System.out.println("<<<< animation starts : " + animation1);

			ghomneWaliImage.startAnimation(animation1);
			updateKitkatUi();

		}

		@Override
		protected String doInBackground(String... params) {
			try {
				if (params[0] != null && params[0].equals("refresh_new")) {

					refreshedList = queryDataList(true);
					try {
						Thread.sleep(5000);
					} catch (Exception e) {
						Utility.printDevMode(e);
					}
					thumbNailLoder.clearCache();
					folderThumbnailLoder.clearCache();
				}
			} catch (Exception e) {
				isKitRunning = false;
			}

			return params[0];
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null && result.equals("refresh_new")) {
				// A null query result keeps the previous list.
				if (refreshedList != null)
					mDataList = refreshedList;
				refereshMediaData();
			} else {
				getGalleryData();
			}

			isKitRunning = false;
			ghomneWaliImage.clearAnimation();
			System.out.println("Hello onPostExecute()");
			updateKitkatUi();
			isKitRunning = false;
			CHECK_FOR_MEDIA_SCANNING = false;
		}

	}

	private static LinearLayout do_media_scan_progress;

	int selected = 0;
	private int fluryDataCount = 0;
	DataHandler dataHandler;

	/**
	 * Finds and wires the controls and must run before the first rebind. The media and file/folder
	 * buttons start highlighted from MEDIA_DATA and the static viewType. The unhide_layout touch
	 * listener only recolours its texts and returns false, so the click still reaches
	 * hide_button_click, which treats this view as the encryption hide.
	 */
	private void init() {
		do_media_scan_progress = (LinearLayout) findViewById(R.id.do_media_scan_progress);
		ghomneWaliImage = (ImageView) findViewById(R.id.ghomneWaliImage);

		media_button = (Button) findViewById(R.id.media_button);
		normal_hidden = (Button) findViewById(R.id.normal_hidden);
		encryption_hidden = (Button) findViewById(R.id.encryption_hidden);

		media_button.setOnClickListener(tabButton);
		normal_hidden.setOnClickListener(tabButton);
		encryption_hidden.setOnClickListener(tabButton);

		image_text = (TextView) findViewById(R.id.image_text);
		audio_text = (TextView) findViewById(R.id.audio_text);
		video_text = (TextView) findViewById(R.id.video_text);

		image_button = (Button) findViewById(R.id.image_button);
		audio_button = (Button) findViewById(R.id.audio_button);
		video_button = (Button) findViewById(R.id.video_button);

		image_button.setOnTouchListener(mediaChange);
		audio_button.setOnTouchListener(mediaChange);
		video_button.setOnTouchListener(mediaChange);

		file_text = (TextView) findViewById(R.id.file_text);
		folder_text = (TextView) findViewById(R.id.folder_text);

		file_text.setTextColor(getResources().getColor(
				com.fenririx.Engine.R.color.v2_text_color_blue));
		folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));

		count_text_gallery = (TextView) findViewById(R.id.count_image);
		count_text_gallery.setTextColor(getResources().getColor(
				com.fenririx.Engine.R.color.newblack));

		audio_layout = (LinearLayout) findViewById(R.id.audio_layout);

		count_text = (TextView) findViewById(R.id.count_text);
		count_text.setTextColor(getResources().getColor(
				com.fenririx.Engine.R.color.solid_green));

		audio_select_all = (CheckBox) findViewById(R.id.checkBox_audio);

		audio_layout.setVisibility(View.GONE);

		select_all = (CheckBox) findViewById(R.id.Button_select_all);
		select_all.setVisibility(View.GONE);

		Button_select_all_layout = (LinearLayout) findViewById(R.id.Button_select_all_layout);
		Button_select_all_layout.setVisibility(View.GONE);

		audio_select_all = (CheckBox) findViewById(R.id.checkBox_audio);

		select_all.setOnClickListener(selectAll);
		audio_select_all.setOnClickListener(selectAll);

		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			THUMB_TYPE = "Image";
			image_button.setBackgroundResource(R.drawable.image_b_sel);
			image_text.setTextColor(getResources().getColor(
					com.fenririx.Engine.R.color.v2_text_color_blue));
			count_text_gallery.setVisibility(View.VISIBLE);

		} else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			THUMB_TYPE = "Video";
			video_button.setBackgroundResource(R.drawable.video_b_sel);
			video_text.setTextColor(getResources().getColor(
					com.fenririx.Engine.R.color.v2_text_color_blue));
			count_text_gallery.setVisibility(View.VISIBLE);
		} else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
			THUMB_TYPE = "Audio";
			audio_button.setBackgroundResource(R.drawable.audio_b_page);
			audio_text.setTextColor(getResources().getColor(
					com.fenririx.Engine.R.color.v2_text_color_blue));
			audio_layout.setVisibility(View.VISIBLE);
			select_all.setVisibility(View.INVISIBLE);
			count_text_gallery.setVisibility(View.GONE);
		}

		file_folder_switcher = (ImageView) findViewById(R.id.file_folder_switcher);
		hide_unhide_text = (Button) findViewById(R.id.hide_unhide_text);
		hide_unhide_text.setText(R.string.hide_button_text);
		hide_unhide_text.setOnClickListener(hide_button_click);
		file_folder_layout = (LinearLayout) findViewById(com.fenririx.Engine.R.id.linearLayout4);

		file_folder_layout.setVisibility(View.VISIBLE);

		file_layout = (LinearLayout) findViewById(R.id.file_button_layout);
		folder_layout = (LinearLayout) findViewById(R.id.folder_button_layout);
		file_folder_switcher_layout = (LinearLayout) findViewById(R.id.file_folder_switcher_layout);
		file_view_button = (ImageView) findViewById(R.id.file_button);
		file_view_button.setImageResource(R.drawable.file_view_b_sel);

		folder_view_button = (ImageView) findViewById(R.id.folder_button);
		file_layout.setOnClickListener(viewChangListner);
		folder_layout.setOnClickListener(viewChangListner);

		if (viewType.equalsIgnoreCase("folderview")) {

			folder_view_button.setImageResource(R.drawable.folder_b_sel);
			file_view_button.setImageResource(R.drawable.file_view);

			file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			folder_text.setTextColor(getResources().getColor(
					com.fenririx.Engine.R.color.v2_text_color_blue));

		} else {
			file_view_button.setImageResource(R.drawable.file_view_b_sel);
			folder_view_button.setImageResource(R.drawable.folder);

			file_text.setTextColor(getResources().getColor(
					com.fenririx.Engine.R.color.v2_text_color_blue));
			folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));

		}

		file_folder_switcher_layout.setOnClickListener(viewChangListner);

		unhide_layout = (LinearLayout) findViewById(R.id.unhide_layout);

		hide_encryption1 = (TextView) findViewById(R.id.unhideencryption1);
		hide_encryption2 = (TextView) findViewById(R.id.unhideencryption2);

		unhide_layout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.isPressed()) {
					hide_encryption1.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.solid_green));
					hide_encryption2.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.solid_green));
				} else {
					hide_encryption1.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.deep_white));
					hide_encryption2.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.deep_white));
				}

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					hide_encryption1.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.solid_green));
					hide_encryption2.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.solid_green));
					break;
				case MotionEvent.ACTION_UP:
					hide_encryption1.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.deep_white));
					hide_encryption2.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.deep_white));
					break;

				case MotionEvent.ACTION_CANCEL:
					hide_encryption1.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.deep_white));
					hide_encryption2.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.deep_white));
					break;
				}

				return false;
			}
		});

		unhide_layout.setOnClickListener(hide_button_click);
	}

	// Button Click listner

	public void onClickMediaChange(View v) {
		if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			MEDIA_DATA = "IMAGE";
			THUMB_TYPE = "Image";
			select_all.setVisibility(View.VISIBLE);
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
			AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this, "Gallery Hider Info", "Option Tray", "Videos");
		} else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			MEDIA_DATA = "VIDEO";
			THUMB_TYPE = "Video";
			select_all.setVisibility(View.VISIBLE);
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
			AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this, "Gallery Hider Info", "Option Tray", "Photos");
		}

		launchRingDialog("load2");
		if (menuoption != null)
			menuoption.dismiss();
	}

	/**
	 * Rebinds the list of the current type first, then switches to VIDEO and starts the "load2"
	 * reload. That reload replaces the list with videos once its worker finishes.
	 */
	public void show_Videos(View v) {
		loadDataList(false);
		getGalleryData();

		if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
			MEDIA_DATA = "VIDEO";
			THUMB_TYPE = "Video";
			select_all.setVisibility(View.VISIBLE);
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
			AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this, "Gallery Hider Info", "Option Tray", "Photos");
		}

		launchRingDialog("load2");

		if (menuoption != null)
			menuoption.dismiss();

		AppAnalytics.sendScreenName(GalleryLoderActivity_New.this, "Gallery Hider - Gallery Video");
	}

	/**
	 * Works like show_Videos with the roles swapped, switching to IMAGE.
	 */
	public void show_Photos(View v) {
		loadDataList(false);
		getGalleryData();

		if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
			MEDIA_DATA = "IMAGE";
			THUMB_TYPE = "Image";
			select_all.setVisibility(View.VISIBLE);
			btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
			btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
			AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this, "Gallery Hider Info", "Option Tray", "Videos");
		}

		launchRingDialog("load2");

		if (menuoption != null)
			menuoption.dismiss();

		AppAnalytics.sendScreenName(GalleryLoderActivity_New.this, "Gallery Hider - Gallery Photo");
	}

	/**
	 * Flips the view type, syncs the button highlights and reloads synchronously on the UI thread.
	 * The encryption control unhide_layout is visible only in file view.
	 */
	public void onClickViewType(View v) {
		if (viewType.equalsIgnoreCase("folderview")) {
			AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this, "Gallery Hider Info", "Option Tray", "Files");
			viewType = "fileview";
			file_folder_switcher.setImageResource(R.drawable.slide_2);
			file_view_button.setImageResource(R.drawable.file_view_b_sel);
			folder_view_button.setImageResource(R.drawable.folder);
			file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
			folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			unhide_layout.setVisibility(View.VISIBLE);
		} else if (viewType.equalsIgnoreCase("fileview")) {
			AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this, "Gallery Hider Info", "Option Tray", "Folder");
			viewType = "folderview";
			file_folder_switcher.setImageResource(R.drawable.slide1);
			folder_view_button.setImageResource(R.drawable.folder_b_sel);
			file_view_button.setImageResource(R.drawable.file_view);
			file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
			folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
			unhide_layout.setVisibility(View.GONE);
		}
		Utility.hideKeyBoard(GalleryLoderActivity_New.this, v);
		loadDataList(false);
		getGalleryData();

		if (menuoption != null)
			menuoption.dismiss();
	}

	/**
	 * Needs at least one adapter tick and a non-empty list. Utility.isHidingFromApp stays true
	 * until the next rebind or onDestroy sets it back to false.
	 */
	private void hideDataClick() {
		if (mAdopterView.getSelected() > 0 && mDataList.size() > 0) {
			System.out.println("isHidingFromServices stage  5 ");
			Utility.isHidingFromApp = true;
			hideDataInternalExternal();

		} else {
			Toast.makeText(
					GalleryLoderActivity_New.this,
					getResources()
							.getString(R.string.select_some_data),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Encryption requires the tick count to stay within ENCRYPTION_IMAGE_LIMIT or
	 * ENCRYPTION_VIDEO_LIMIT, and AppAnalytics.getInAppStatus must answer not cancelled, before
	 * HideData starts. Normal hiding starts at once. AUDIO starts nothing in either mode.
	 */
	private void hideDataInternalExternal() {
		System.out.println("isHidingFromServices stage  6 ");
		if (!NORMAL_HIDE_DATA) 
		{
			System.out.println("isHidingFromServices stage  7 ");

			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) 
			{
				System.out.println("isHidingFromServices stage  8 ");

				if (mAdopterView.getSelected() > AppConstent.ENCRYPTION_IMAGE_LIMIT) 
				{	
					Toast.makeText(GalleryLoderActivity_New.this,
							getResources().getString(R.string.encryption_image),
							Toast.LENGTH_SHORT).show();
				} 
				else 
				{
					AppAnalytics.getInAppStatus(GalleryLoderActivity_New.this,"hideencrypt3", new InAppListener() 
					{
						public void finish(boolean cancel) {
							if (!cancel) {
								action = "hide";
								new HideData().execute("");
							}
						}
					});
				}
			} 
			else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) 
			{
				if (mAdopterView.getSelected() > AppConstent.ENCRYPTION_VIDEO_LIMIT) 
				{
					Toast.makeText(GalleryLoderActivity_New.this,
							getResources().getString(R.string.encryption_video),Toast.LENGTH_SHORT).show();
				} 
				else 
				{
					AppAnalytics.getInAppStatus(GalleryLoderActivity_New.this,"Video4038", new InAppListener() 
					{
						public void finish(boolean cancel) {
							if (!cancel) {
								action = "hide";
								new HideData().execute("");
							}
						}
					});
				}
			}

		} 
		else 
		{
			System.out.println("isHidingFromServices stage  11 ");

			if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) 
			{
				System.out.println("isHidingFromServices stage  11 A");
				action = "hide";
				new HideData().execute("");
			} 
			else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) 
			{
				action = "hide";
				new HideData().execute("");
			}
		}
	}

	/**
	 * Runs hideData off the UI thread behind a horizontal progress dialog that cannot be
	 * cancelled.
	 */
	class HideData extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... str) {
			hideData();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			myprogress = new ProgressDialog(GalleryLoderActivity_New.this);
			myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			myprogress.setCancelable(false);
			myprogress.setCanceledOnTouchOutside(false);
			myprogress.show();
			if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
				// In the bucket list each file is a progress step, so the maximum is the summed
				// file count of the ticked folders, 55 for folders of 30 and 25. Elsewhere it is
				// the adapter's tick count.
				if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
					myprogress
							.setMax(getTotalFilesInFolder(GalleryLoderActivity_New.this.chkStatus));
				} else {
					myprogress.setMax(mAdopterView.getSelected());
				}
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			handler.sendEmptyMessage(2);
			sendFluryLog();

			// selected is read before the dialog is dropped. It is the number of items the hide
			// methods counted and becomes the number shown in the result prompt.
			int MAX = GalleryLoderActivity_New.this.selected;

			if (myprogress != null) {
				if (myprogress.isShowing()) {
					myprogress.setProgress(0);
					myprogress.dismiss();
					myprogress = null;
				}
			}
			
			hidePrompt(MAX, false);
		}
	}

	/**
	 * While Utility.isHidingFromServices says another hide is running, the tap is refused with a
	 * toast. The Hide button selects normal hiding and unhide_layout selects encryption.
	 */
	View.OnClickListener hide_button_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			System.out.println("isHidingFromServices stage  1 "
					+ Utility.isHidingFromServices);
			AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
			if (!Utility.isHidingFromServices) 
			{
				System.out.println("isHidingFromServices stage  2 ");

				if (v == hide_unhide_text) 
				{
					System.out.println("isHidingFromServices stage  3 ");
					NORMAL_HIDE_DATA = true;
					savetype = "normal";
					hideDataClick();
				}

				else if (v == unhide_layout) 
				{
					NORMAL_HIDE_DATA = false;
					savetype = "encryption";
					hideDataClick();
				}
			} 
			else 
			{
				Toast.makeText(
						GalleryLoderActivity_New.this,
						getResources().getString(R.string.hiding_inprogress),
						Toast.LENGTH_LONG).show();
			}

			Utility.hideKeyBoard(GalleryLoderActivity_New.this, v);
		}
	};

	/**
	 * Select-all toggle. When it is checked in the bucket list, all flags are set first so
	 * getTotalFilesInFolder can sum every folder; if that sum exceeds the limit, all ticks are
	 * undone and the limit dialog shown. In file view or an opened folder, a list longer than the
	 * limit asks through show50File(true) instead. Otherwise everything is ticked and the counter
	 * reads size/size, while unchecking clears every tick. With no list loaded yet the box just
	 * unticks.
	 */
	View.OnClickListener selectAll = new View.OnClickListener() {
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			if (chkStatus != null) {
				if (cb.isChecked()) {
					if (viewType.equalsIgnoreCase("folderview")
							&& !isFolderClick) {
						Arrays.fill(chkStatus, Boolean.TRUE);
					}

					if ((viewType.equalsIgnoreCase("fileview") || isFolderClick)
							&& mDataList.size() > AppConstent.HIDING_LIMIT) {
						show50File(true);
					} else if (viewType.equalsIgnoreCase("folderview")
							&& getTotalFilesInFolder(chkStatus) > AppConstent.HIDING_LIMIT) {
						cb.setChecked(false);
						Arrays.fill(chkStatus, Boolean.FALSE);
						count_text_gallery.setText("0/" + mDataList.size());
						count_text.setText("0/" + mDataList.size());
						selected1 = 0;
						show50File(false);
					} else {

						for (int i = 0; i < chkStatus.length; i++)
							chkStatus[i] = true;
						count_text_gallery.setText(mDataList.size() + "/"
								+ mDataList.size());
						count_text
								.setText(mDataList.size() + "/" + mDataList.size());
						selected1 = mDataList.size();

					}
				} else {
					for (int i = 0; i < chkStatus.length; i++)
						chkStatus[i] = false;
					count_text_gallery.setText("0/" + mDataList.size());
					count_text.setText("0/" + mDataList.size());
					selected1 = 0;

				}
				if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
					mAdopterView.notifyDataSetChanged();
				}
			} else {
				cb.setChecked(false);
			}
			Utility.hideKeyBoard(GalleryLoderActivity_New.this, v);
		}
	};

	/**
	 * ACTION_DOWN switches MEDIA_DATA and the highlights, and ACTION_UP starts the "load2" reload.
	 * Returning false lets the button's own touch handling continue.
	 */
	View.OnTouchListener mediaChange = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				if (v == image_button) {
					audio_layout.setVisibility(View.GONE);
					MEDIA_DATA = "IMAGE";

					THUMB_TYPE = "Image";
					image_button.setBackgroundResource(R.drawable.image_b_sel);
					video_button.setBackgroundResource(R.drawable.videos);
					audio_button.setBackgroundResource(R.drawable.aodios);
					image_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.v2_text_color_blue));
					audio_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.newblack));
					video_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.newblack));
					select_all.setVisibility(View.VISIBLE);
					count_text_gallery.setVisibility(View.VISIBLE);

				} else if (v == video_button) {
					audio_layout.setVisibility(View.GONE);
					MEDIA_DATA = "VIDEO";
					THUMB_TYPE = "Video";
					image_button.setBackgroundResource(R.drawable.images);
					video_button.setBackgroundResource(R.drawable.video_b_sel);
					audio_button.setBackgroundResource(R.drawable.aodios);
					image_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.newblack));
					audio_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.newblack));
					video_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.v2_text_color_blue));
					select_all.setVisibility(View.VISIBLE);
					count_text_gallery.setVisibility(View.VISIBLE);

				} else if (v == audio_button) {
					audio_layout.setVisibility(View.VISIBLE);
					MEDIA_DATA = "AUDIO";
					image_button.setBackgroundResource(R.drawable.images);
					video_button.setBackgroundResource(R.drawable.videos);
					audio_button.setBackgroundResource(R.drawable.audio_b_page);
					image_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.newblack));
					audio_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.v2_text_color_blue));
					video_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.newblack));
					select_all.setVisibility(View.INVISIBLE);
					Button_select_all_layout.setVisibility(View.GONE);
					count_text_gallery.setVisibility(View.GONE);
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				launchRingDialog("load2");
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				if (v == image_button) {

				} else if (v == video_button) {

				} else if (v == audio_button) {

				}
				break;
			}
			}
			Utility.hideKeyBoard(GalleryLoderActivity_New.this, v);
			return false;
		}
	};

	/**
	 * Sets viewType from the pressed control, then reloads synchronously on the UI thread.
	 */
	View.OnClickListener viewChangListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == file_layout) {
				viewType = "fileview";
				file_folder_switcher.setImageResource(R.drawable.slide_2);
				file_view_button.setImageResource(R.drawable.file_view_b_sel);
				folder_view_button.setImageResource(R.drawable.folder);
				file_text.setTextColor(getResources().getColor(
						com.fenririx.Engine.R.color.v2_text_color_blue));
				folder_text.setTextColor(getResources().getColor(
						com.fenririx.Engine.R.color.newblack));
				unhide_layout.setVisibility(View.VISIBLE);
			} else if (v == folder_layout) {
				viewType = "folderview";
				file_folder_switcher.setImageResource(R.drawable.slide1);
				folder_view_button.setImageResource(R.drawable.folder_b_sel);
				file_view_button.setImageResource(R.drawable.file_view);
				file_text.setTextColor(getResources().getColor(
						com.fenririx.Engine.R.color.newblack));
				folder_text.setTextColor(getResources().getColor(
						com.fenririx.Engine.R.color.v2_text_color_blue));
				unhide_layout.setVisibility(View.GONE);
			} else if (v == file_folder_switcher_layout) {
				// the switcher toggles between the two views
				if (viewType.equalsIgnoreCase("folderview")) {
					viewType = "fileview";
					file_folder_switcher.setImageResource(R.drawable.slide_2);
					file_view_button.setImageResource(R.drawable.file_view_b_sel);
					folder_view_button.setImageResource(R.drawable.folder);
					file_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.v2_text_color_blue));
					folder_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.newblack));
					unhide_layout.setVisibility(View.VISIBLE);
				} else if (viewType.equalsIgnoreCase("fileview")) {
					viewType = "folderview";
					file_folder_switcher.setImageResource(R.drawable.slide1);
					folder_view_button.setImageResource(R.drawable.folder_b_sel);
					file_view_button.setImageResource(R.drawable.file_view);
					file_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.newblack));
					folder_text.setTextColor(getResources().getColor(
							com.fenririx.Engine.R.color.v2_text_color_blue));
					unhide_layout.setVisibility(View.GONE);
				}
			}
			Utility.hideKeyBoard(GalleryLoderActivity_New.this, v);
			loadDataList(false);
			getGalleryData();
		}
	};

	/**
	 * The gallery tab reloads the list and clears CHECK_FOR_MEDIA_SCANNING once MediaStore reports
	 * the scanner idle. The hidden and encrypted tabs open HideGalleryData with Mode_Type true or
	 * false and the current mediaType, then finish this screen.
	 */
	View.OnClickListener tabButton = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == media_button) {
				base_galary_tab.setVisibility(View.VISIBLE);
				base_hidden_tab.setVisibility(View.INVISIBLE);
				base_encrypted_tab.setVisibility(View.INVISIBLE);
				if (CHECK_FOR_MEDIA_SCANNING) {
					if (!Utility.isMediaScannerScanning(getContentResolver())) {
						CHECK_FOR_MEDIA_SCANNING = false;
					}
				}
				loadDataList(false);
				getGalleryData();
				AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this,
						"Gallery Hider Info", "Click", "Gallery");
			} else if (v == normal_hidden) {

				base_galary_tab.setVisibility(View.INVISIBLE);
				base_hidden_tab.setVisibility(View.VISIBLE);
				base_encrypted_tab.setVisibility(View.INVISIBLE);

				System.out.println("<<<< to the other activity before");
				Intent intent = new Intent(GalleryLoderActivity_New.this,
						HideGalleryData.class);
				intent.putExtra("Mode_Type", true);
				intent.putExtra("mediaType", MEDIA_DATA);
				System.out.println("<<<< to the other activity : "
						+ MEDIA_DATA);
				startActivity(intent);
				AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this,
						"Gallery Hider Info", "Click", "Hidden");
				finish();
			} else if (v == encryption_hidden) {
				base_galary_tab.setVisibility(View.INVISIBLE);
				base_hidden_tab.setVisibility(View.INVISIBLE);
				base_encrypted_tab.setVisibility(View.VISIBLE);
				Intent intent = new Intent(GalleryLoderActivity_New.this,
						HideGalleryData.class);
				intent.putExtra("Mode_Type", false);
				intent.putExtra("mediaType", MEDIA_DATA);
				System.out.println("<<<< to the other activity : "
						+ MEDIA_DATA);
				startActivity(intent);
				AppAnalytics.sendSingleLogEvent(GalleryLoderActivity_New.this,
						"Gallery Hider Info", "Click", "Encrypted");

				finish();
			}

		}
	};

	/**
	 * Shows a ring dialog and loads on a worker thread. "load" and "load2" query without the open
	 * folder and rebind with getGalleryData. "refresh" keeps the open folder, clears the thumbnail
	 * caches and uses refereshMediaData. The 500 ms pause keeps the dialog visible. Results are
	 * posted through handler2, created on the calling main thread, so views change only there.
	 */
	private void launchRingDialog(final String result) {

		if (myprogress != null) {
			if (myprogress.isShowing()) {
				myprogress.dismiss();
			}
		}
		final Handler handler2 = new Handler();
		if (setMediaDialog != null
				&& setMediaDialog.equalsIgnoreCase("Updating your Gallery!")) {
			ringProgressDialog1 = new CustomView(GalleryLoderActivity_New.this,
					R.style.ThemeWithProgress, CustomView.MEDIA_DIALOG2, "", true);
			setMediaDialog = "NA";
		} else {
			ringProgressDialog1 = new CustomView(GalleryLoderActivity_New.this,
					R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);

		}
		ringProgressDialog1.setCancelable(true);
		ringProgressDialog1
				.setOnCancelListener(new OnCancelListener() {

					// Cancelling runs the same load synchronously on the UI thread, so the grid is
					// filled even if the user dismisses the dialog early. The worker's post still
					// arrives later and rebinds again.
					public void onCancel(DialogInterface dialog) {
						if (result.equals("load") || result.equals("load2")) {
							loadDataList(false);
							try {
								Thread.sleep(500);
							} catch (Exception e) {
								Utility.printDevMode(e);
							}
							getGalleryData();
						} else if (result.equals("refresh")) {
							loadDataList(true);
							try {
								Thread.sleep(500);
							} catch (Exception e) {
								Utility.printDevMode(e);
							}
							thumbNailLoder.clearCache();
							folderThumbnailLoder.clearCache();
							refereshMediaData();
						}

						ringProgressDialog1.dismiss();
					}
				});
		ringProgressDialog1.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<MediaData> list = null;
				try {
					if (result.equals("load") || result.equals("load2")) {
						list = queryDataList(false);
					} else if (result.equals("refresh")) {
						list = queryDataList(true);
					}

					Thread.sleep(500);
				} catch (Exception e) {
				}

				final List<MediaData> loaded = list;
				handler2.post(new Runnable() {
					public void run() {
						if (loaded != null)
							mDataList = loaded;
						if (result.equals("load") || result.equals("load2")) {
							getGalleryData();
						} else if (result.equals("refresh")) {
							thumbNailLoder.clearCache();
							folderThumbnailLoder.clearCache();
							refereshMediaData();
						}
					}
				});
				ringProgressDialog1.dismiss();
			}
		}).start();

	}

	/**
	 * Called from onResume. When MainMenu.ask_password2 is set and Lockservice asks for a
	 * password, it opens CalculatorActivity if the private mask is enabled with a stored pass
	 * other than "NA" or empty, and V2_Password_Page_New otherwise.
	 */
	public void checkPasswordPage() 
	{
		System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in "
				+ MainMenu.ask_password2);
		if (MainMenu.ask_password2) 
		{

			boolean pwchk = new Lockservice()
					.show_password_dialog(getApplicationContext());

			if (pwchk) 
			{
				Intent tent = null;
				DataHandler dhh = new DataHandler(
						GalleryLoderActivity_New.this);

				if (DataHandler
						.getPrivateMAskEnable(GalleryLoderActivity_New.this)
						&& !DataHandler.getPrivateMAskPass(
								GalleryLoderActivity_New.this).equalsIgnoreCase(
								"NA")
						&& !DataHandler.getPrivateMAskPass(
								GalleryLoderActivity_New.this).equalsIgnoreCase(
								"")) 
				{
					System.out.println("MainActivity.performTaskForMain 1");
					tent = new Intent(getApplicationContext(),
							CalculatorActivity.class);

				} else 
				{
					System.out.println("MainActivity.performTaskForMain 2");

					tent = new Intent(getApplicationContext(),
							V2_Password_Page_New.class);
				}
				startActivity(tent);
			}
		}
	}

	/**
	 * Asks before the first rescan. Any result containing "rec_Ok" starts the same broadcast and
	 * rescan as onClickRefresh. Every such result except "rec_Ok_no" also stores the acceptance,
	 * so later refreshes skip this prompt.
	 */
	private void showPrompt6() {
		try {
			customMenu3 = new CustomView(
					GalleryLoderActivity_New.this,
					R.style.ThemeWithCorners,
					CustomView.RECOVERY_1ST_PROMPT,
					getResources().getString(R.string.do_media_scan_prompt),
					false);
			customMenu3.show();

			customMenu3.setCancelable(true);
			customMenu3
					.setDialogResult(new CustomView.OnMyDialogResult() {

						public void finish(String result) {

							if (result.contains("rec_Ok")) {
								if (!AppConstent.ISMICROMAX
										&& !AppConstent.IS_KITKAT)
									sendBroadcast(new Intent(
											Intent.ACTION_MEDIA_MOUNTED,
											Uri.parse("file://"
													+ AppConstent.INTERNALSDCARDPATH)));

								new ScanKitKatCard().execute("refresh_new");
								CHECK_FOR_MEDIA_SCANNING = true;

								if (!result.equalsIgnoreCase("rec_Ok_no"))
									dataHandler.set_hider_ms(
											getApplicationContext(), true);
							}
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * Stops both thumbnail threads, closes the database, stops the lock service and dismisses and
	 * drops the progress dialog.
	 */
	@Override
	public void onLowMemory() {
		thumbNailLoder.stopThread();
		folderThumbnailLoder.stopThread();
		dbh.close();
		System.gc();
		AppServiceHandler
				.stopLockService2(GalleryLoderActivity_New.this);
		try {
			if (myprogress != null) {
				if (myprogress.isShowing()) {
					myprogress.dismiss();
				}
			}
			myprogress = null;
		} catch (Exception e) {
		}
		super.onLowMemory();
	}

	/**
	 * Has no body; onCreate calls it when get_show_hider is true.
	 */
	public void setremService() {
	}
}
