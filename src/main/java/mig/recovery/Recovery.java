package mig.recovery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mig.Utility.CustomView;
import mig.Utility.InAppListener;
import mig.Utility.Utility;
import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;
import mig.gallerloder.AppConstent;
import mig.gallerloder.DesEncrypter;
import mig.myprogress.Row;
import mig.privatemask.CalculatorActivity;
import mig.scanner.Utills;

/**
 * Recovery screen: lists hidden media still under the app's storage path and moves the checked
 * items back out, either by renaming a ".mig" file to its detected extension or by decrypting an
 * encrypted copy.
 */
public class Recovery extends AppCompatActivity {
	/**
	 * One flag per row of migdata, in the same order; null while loading or when the list is
	 * empty.
	 */
	private boolean[] chkStatus;
	private static final int LOAD_DATA = 1, RECOVER_DATA = 2;
	private TextView total;
	private LinearLayout nodata;
	private ListView listView;
	private Button photo, video;
	private Button recover;
	private RecoveryThumbNailLoder thumbNailLoder;
	private RecoverAdopter recadopter;
	DataHandler dataHandler;
	/**
	 * Static, so it is shared by every instance; it is reset to 0 at the start of each recovery
	 * run and read once the run ends.
	 */
	private static int recoverItemNo = 0;
	View base_photo_tab;
	View base_vedio_layout;
	// File signatures used to detect the original type of hidden image files
	private static final int[] MAGIC_PNG = { 137, 80, 78, 71, 13, 10, 26, 10 };
	private static final int[] MAGIC_JPEG = { 255, 216, 255 };
	private static final int[] MAGIC_BMP = { 66, 77 };
	/**
	 * MAGIC_MP4 and MAGIC_3GP differ only in the fourth byte, and both start with the three bytes
	 * of MAGIC_DEFAULT_VIDEO.
	 */
	private static final int[] MAGIC_MP4 = { 0, 0, 0, 24 };
	private static final int[] MAGIC_3GP = { 0, 0, 0, 28 };
	
	private static final int[] MAGIC_FLV = { 70, 76, 86, 1 };
	/**
	 * Matches any file whose first three bytes are those of MAGIC_MP4 and MAGIC_3GP, so it has to
	 * be tested after both of them.
	 */
	private static final int[] MAGIC_DEFAULT_VIDEO = { 0, 0, 0 };
	private static final int[] MAGIC_GIF = { 71, 73, 70, 56, 55, 97 };
	private static final int[] MAGIC_GIF_OTHER = { 71, 73, 70, 56, 57, 97 };
	private static final int[] MAGIC_FITS = { 83, 73, 77, 80, 76, 69 };
	private static final int[] MAGIC_GKS = { 71, 75, 83, 77 };
	private static final int[] MAGIC_RGB = { 0x01, 0xda };
	private static final int[] MAGIC_ITC = { 0xf1, 0x00, 0x40, 0xbb };
	private static final int[] MAGIC_NIFF = { 0x49, 0x49, 0x4e, 0x31 };
	private static final int[] MAGIC_PM = { 0x56, 0x49, 0x45, 0x57 };
	private static final int[] MAGIC_XFIG = { 0x23, 0x46, 0x49, 0x47 };
	private static final int[] MAGIC_XPM = { 0x2f, 0x2a, 0x20, 0x58, 0x50,
			0x4d, 0x20, 0x2a, 0x2f };
	private static final int[] MAGIC_POSTSCRIPT = { 0x25, 0x21 };
	private static final int[] MAGIC_SUN = { 0x59, 0xa6, 0x6a, 0x95 };
	private static final int[] MAGIC_TIFFM = { 0x4d, 0x4d, 0x00, 0x2a };
	private static final int[] MAGIC_TIFF = { 0x49, 0x49, 0x2a, 0x00 };
	private static final int[] MAGIC_XCF = { 0x67, 0x69, 0x6d, 0x70, 0x20,
			0x78, 0x63, 0x66, 0x20, 0x76 };
	
	// File signatures of other video containers
	private static final int[] MAGIC_MKV = {
		0x1a, 0x45, 0xdf, 0xa3, 0x93, 0x42, 0x82, 0x88 };
	private static final int[] MAGIC_WMV = { 0x30, 0x26, 0xb2, 0x75, 0x8e, 0x66, 0xcf };
	private static final int[] MAGIC_AVI = { 0x52, 0x49, 0x46, 0x46 };
	private static final int[] MAGIC_MOV = {0x6d, 0x6f, 0x6f, 0x76 };
	/**
	 * These four bytes are the first four of MAGIC_MKV, so MKV has to be tested first or every MKV
	 * file would come out as ".webm".
	 */
	private static final int[] MAGIC_WEBM = {0x1a, 0x45, 0xdf, 0xa3};
	private static final int[] MAGIC_TS = {0x47, 0x1f, 0xff, 0x10};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (MainMenu.SHOW_fULL_SCREEN_aPP) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.recovery);
		Utills.INIT_START_INDEX(0);
		Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);

		dataHandler = new DataHandler(this);
		MainMenu.setFalse("3");

		base_photo_tab = findViewById(R.id.base_photo_tab);
		base_vedio_layout = findViewById(R.id.base_video_tab);
		db = new DBHandler2(this);
		init();
		new LoadData().execute("");
		
		if (!dataHandler.get_prompt_shown2(this)) {
			showPrompt3();
		}
		AppAnalytics.sendSingleLogEvent(this, "Data Recovery Info", "Click", "Photos Recover");
		findViewById(R.id.main_back).
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainMenu.setFalse(" recovery : oncreate 1");
				finish();			
			}
		});
	}

	/**
	 * Checks only the text after the last dot, ignoring case: "a.b.MIG" gives true. With no dot,
	 * lastIndexOf gives -1 and the whole name is compared, so a file named just "mig" also counts.
	 */
	private boolean haveMigFile(String fName) {
		String extension = fName.substring(fName.lastIndexOf(".") + 1,fName.length());
		boolean there;
		extension = extension.toLowerCase();
		if (extension.equals("mig")) {
			there = true;
		} else {
			there = false;
		}
		return there;
	}

	DBHandler2 db;

	/**
	 * Scans the whole storage tree for the current tab. The Set drops entries that RecoverData
	 * treats as equal, and the returned list follows the Set's iteration order, not the directory
	 * order.
	 */
	private List<RecoverData> getMigData() {
		Set<RecoverData> mediaFolder = new HashSet<RecoverData>();
		try {
			System.out.println("Recovery.getAllData check data from recovery 1 kkk 3  getMidData"+MEDIA_TYPE);
			if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
				System.out.println("Recovery.getAllData check data from recovery 1 kkk 3  getMidData 2 "+AppConstent.STOARGEPATH);
				checkFolderDataImage(AppConstent.STOARGEPATH, mediaFolder);
				System.out.println("Recovery.getAllData check data from recovery 1 kkk 3  getMidData 3 "+MEDIA_TYPE);
				System.out.println("Hello Recovery.getMigData() before == "
						+ mediaFolder.size() + " root == ");
			} else {
				checkFolderDataVideo(AppConstent.STOARGEPATH, mediaFolder);
			}

		} catch (StackOverflowError e) {
			// A very deep folder tree can overflow the recursive scan; whatever was collected
			// before that point is still returned.
			Utility.printDevModeStack(e);
			System.out.println("Recovery.getMigData check exception " + e);
		}
		List<RecoverData> mediafolder1 = new ArrayList<RecoverData>();
		mediafolder1.addAll(mediaFolder);
		return mediafolder1;
	}

	/**
	 * Walks the tree depth-first. A ".mig" file is listed under the first signature it matches and
	 * gets that signature's extension; any other file under ENCRYPT_IMAGE_PATH is listed as an
	 * encrypted item. A file is skipped when its recovered counterpart already exists, so items
	 * recovered earlier are not offered again.
	 */
	private void checkFolderDataImage(String path, Set<RecoverData> medialist) {
		System.out.println("Recovery.getAllData check data from recovery 1 kkk 3  getMidData 3 ee 1"+MEDIA_TYPE);
		File root = new File(path);
		File[] filelist = root.listFiles();
		System.out.println("Recovery.getAllData check data from recovery 1 kkk 3  getMidData 3 ee 2 length"+AppConstent.STOARGEPATH);
		// listFiles() returns null for unreadable paths and for non-directories, which ends that
		// branch of the scan.
		if (filelist != null && filelist.length > 0) {
			for (int i = 0; i < filelist.length; i++) {
				File currentFile = filelist[i];

				if (currentFile.isDirectory()) {
					checkFolderDataImage(currentFile.getAbsolutePath(), medialist);
				} else if (haveMigFile(currentFile.getAbsolutePath())) {
					System.out.println("Hello Recovery.getMigData() before 1== "+ currentFile.getAbsolutePath());
					try {
						// Each is* check reopens the file and reads from its first byte. An open
						// or read failure jumps to the catch below, and only that file is left
						// out.
						if (isJPEG(currentFile)) {
							RecoverData recoverData = new RecoverData();
							recoverData.setDataName(currentFile.getName());
							recoverData.setDataPath(currentFile.getAbsolutePath());
							recoverData.setMimeType(".jpg");
							recoverData.setSaveTpe("Normal");
							recoverData.setDatabase(db);
							String name = Utility.stripExtension(currentFile.getName(), ".");
							// The file is left out when RECOVERY_PATH already holds a file with
							// the same stem and this extension.
							if (!new File(AppConstent.RECOVERY_PATH+ name + ".jpg").exists()) {
								medialist.add(recoverData);
							}
							System.out.println("Hello Recovery.getMigData() before 2== "+ currentFile.getAbsolutePath());
						} else if (isPng(currentFile)) {
							RecoverData recoverData = new RecoverData();
							recoverData.setDataName(currentFile.getName());
							recoverData.setDataPath(currentFile.getAbsolutePath());
							recoverData.setMimeType(".png");
							recoverData.setSaveTpe("Normal");
							recoverData.setDatabase(db);
							String name = Utility.stripExtension(currentFile.getName(), ".");
							if (!new File(AppConstent.RECOVERY_PATH	+ name + ".png").exists()) {
								medialist.add(recoverData);
							}
							System.out.println("Hello Recovery.getMigData() before 3== "+ currentFile.getAbsolutePath());
						} else if (isbmp(currentFile)) {
							RecoverData recoverData = new RecoverData();
							recoverData.setDataName(currentFile.getName());
							recoverData.setDataPath(currentFile.getAbsolutePath());
							recoverData.setMimeType(".bmp");
							recoverData.setSaveTpe("Normal");
							recoverData.setDatabase(db);
							String name = Utility.stripExtension(currentFile.getName(), ".");
							if (!new File(AppConstent.RECOVERY_PATH	+ name + ".bmp").exists()) {
								medialist.add(recoverData);
							}
						} else if (isGif(currentFile)) {
							RecoverData recoverData = new RecoverData();
							recoverData.setDataName(currentFile.getName());
							recoverData.setDataPath(currentFile.getAbsolutePath());
							recoverData.setMimeType(".gif");
							recoverData.setSaveTpe("Normal");
							recoverData.setDatabase(db);
							String name = Utility.stripExtension(currentFile.getName(), ".");
							if (!new File(AppConstent.RECOVERY_PATH	+ name + ".gif").exists()) {
								medialist.add(recoverData);
							}
						} else if (isGifOther(currentFile)) {
							// Same as above for the second GIF signature, which differs from
							// MAGIC_GIF only in the fifth byte.
							RecoverData recoverData = new RecoverData();
							recoverData.setDataName(currentFile.getName());
							recoverData.setDataPath(currentFile.getAbsolutePath());
							recoverData.setMimeType(".gif");
							recoverData.setSaveTpe("Normal");
							recoverData.setDatabase(db);
							String name = Utility.stripExtension(currentFile.getName(), ".");
							if (!new File(AppConstent.RECOVERY_PATH	+ name + ".gif").exists()) {
								medialist.add(recoverData);
							}
						} else {
							// "NA" means no known image signature matched, and the file is not
							// listed.
							String mime = isOtherImage(currentFile);
							if (mime != null && !mime.equalsIgnoreCase("NA")) {
								RecoverData recoverData = new RecoverData();
								recoverData.setDataName(currentFile.getName());
								recoverData.setDataPath(currentFile.getPath());
								recoverData.setMimeType(mime);
								recoverData.setSaveTpe("Normal");
								recoverData.setDatabase(db);
								String name = Utility.stripExtension(currentFile.getName(), ".");
								if (!new File(AppConstent.RECOVERY_PATH + name + mime).exists()) {
									medialist.add(recoverData);
								}
							}
							System.out.println("Hello Recovery.getMigData() before 4== "+ currentFile.getAbsolutePath());
						}
					} catch (Exception e) {
						System.out	.println("Hello inside catch block checkFolderDataImage " + e);
					}
				} else if ((currentFile.getAbsolutePath().contains(AppConstent.ENCRYPT_IMAGE_PATH))
						&& (!(currentFile.getName()).contains(AppConstent.IMP_FOLDER_FILE)
								&& !(currentFile.getName()).contains(AppConstent.BKP_ALL_FILES))|| (currentFile.getAbsolutePath().contains(AppConstent.ENCRYPT_IMAGE_PATH))
								&& (!(currentFile.getName()).contains(AppConstent.IMP_FOLDER_FILE)
										&& !(currentFile.getName()).contains(AppConstent.BKP_ALL_FILES))) {
					// Encrypted items carry no mime type. Their recovered name is the stored name
					// unchanged, under RECOVERY_ENCRYPT_PATH.
					RecoverData recoverData = new RecoverData();
					recoverData.setDataName(currentFile.getName());
					recoverData.setDataPath(currentFile.getPath());
					recoverData.setSaveTpe("Encryption");
					recoverData.setDatabase(db);
					// Left out when a file with the same name already exists in the encrypted
					// recovery folder.
					if (!(new File(AppConstent.RECOVERY_ENCRYPT_PATH+ File.separator + currentFile.getName())).exists()) {
						medialist.add(recoverData);
					}
				}

			}

		}

	}

	/**
	 * Video version of checkFolderDataImage. The ".Mp4" spelling has to match in both the
	 * existence check and the rename, or recovered files would be listed again.
	 */
	private void checkFolderDataVideo(String path, Set<RecoverData> medialist) {
		File root = new File(path);
		File[] filelist = root.listFiles();
		if (filelist != null && filelist.length > 0) {
			for (int i = 0; i < filelist.length; i++) {
				File currentFile = filelist[i];
				if (currentFile.isDirectory()) {
					checkFolderDataVideo(currentFile.getAbsolutePath(), medialist);
				} else if (haveMigFile(currentFile.getAbsolutePath())) {
					try {
						// The order matters: MP4 and 3GP come before the three-byte default check,
						// and anything that only matches that default is also named ".Mp4".
						if (isMp4(currentFile)) {
							RecoverData recoverData = new RecoverData();
							recoverData.setDataName(currentFile.getName());
							recoverData.setDataPath(currentFile.getAbsolutePath());
							recoverData.setMimeType(".Mp4");
							recoverData.setSaveTpe("Normal");
							recoverData.setDatabase(db);
							String name = Utility.stripExtension(currentFile.getName(), ".");
							if (!new File(AppConstent.RECOVERY_PATH + name+ ".Mp4").exists()) {
								medialist.add(recoverData);
							}
						} else if (is3gp(currentFile)) {
							RecoverData recoverData = new RecoverData();
							recoverData.setDataName(currentFile.getName());
							recoverData.setDataPath(currentFile.getAbsolutePath());
							recoverData.setMimeType(".3gp");
							recoverData.setSaveTpe("Normal");
							recoverData.setDatabase(db);
							String name = Utility.stripExtension(currentFile.getName(), ".");
							if (!new File(AppConstent.RECOVERY_PATH + name+ ".3gp").exists()) {
								medialist.add(recoverData);
							}
						} else if (isflv(currentFile)) {
							RecoverData recoverData = new RecoverData();
							recoverData.setDataName(currentFile.getName());
							recoverData.setDataPath(currentFile.getAbsolutePath());
							recoverData.setMimeType(".flv");
							recoverData.setSaveTpe("Normal");
							recoverData.setDatabase(db);
							String name = Utility.stripExtension(currentFile.getName(), ".");
							if (!new File(AppConstent.RECOVERY_PATH + name+ ".flv").exists()) {
								medialist.add(recoverData);
							}
						} else if (isdefaultVideo(currentFile)) {
							// Reached only when bytes 0 to 2 match but byte 3 matches neither MP4
							// nor 3GP.
							RecoverData recoverData = new RecoverData();
							recoverData.setDataName(currentFile.getName());
							recoverData.setDataPath(currentFile.getAbsolutePath());
							recoverData.setMimeType(".Mp4");
							recoverData.setSaveTpe("Normal");
							recoverData.setDatabase(db);
							String name = Utility.stripExtension(currentFile.getName(), ".");
							if (!new File(AppConstent.RECOVERY_PATH + name+ ".Mp4").exists()) {
								medialist.add(recoverData);
							}
						} else {
							// "NA" means no known video signature matched, and the file is not
							// listed.
							String mime = isOtherVideo(currentFile);
							if (mime != null&& !mime.equalsIgnoreCase("NA")) {
								RecoverData recoverData = new RecoverData();
								recoverData.setDataName(currentFile.getName());
								recoverData.setDataPath(currentFile.getPath());
								recoverData.setMimeType(mime);
								recoverData.setSaveTpe("Normal");
								recoverData.setDatabase(db);
								String name = Utility.stripExtension(currentFile.getName(), ".");
								if (!new File(AppConstent.RECOVERY_PATH	+ name + mime).exists()) {
									medialist.add(recoverData);
								}
							}
						}
					} catch (Exception e) {
					}
				} else if ((currentFile.getAbsolutePath().contains(AppConstent.ENCRYPT_VIDEO_PATH))
						&& (!(currentFile.getName()).contains(AppConstent.IMP_FOLDER_FILE)
								&& !(currentFile.getName()).contains(AppConstent.BKP_ALL_FILES))|| (currentFile.getAbsolutePath().contains(AppConstent.ENCRYPT_VIDEO_PATH))
								&& (!(currentFile.getName()).contains(AppConstent.IMP_FOLDER_FILE)
										&& !(currentFile.getName()).contains(AppConstent.BKP_ALL_FILES))) {
					RecoverData recoverData = new RecoverData();
					recoverData.setDataName(currentFile.getName());
					recoverData.setDataPath(currentFile.getPath());
					recoverData.setSaveTpe("Encryption");
					recoverData.setDatabase(db);
					if (!(new File(AppConstent.RECOVERY_ENCRYPT_PATH+ File.separator + currentFile.getName())).exists()) {
						medialist.add(recoverData);
					}
				}
			}
		}
	}

	public static String getMimeType(String url) {
		String type = null;
		String extension = android.webkit.MimeTypeMap
				.getFileExtensionFromUrl(url);
		if (extension != null) {
			android.webkit.MimeTypeMap mime = android.webkit.MimeTypeMap
					.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	/**
	 * Returns the first matching extension in the order written, or "NA".
	 */
	private String isOtherVideo(File filename) throws Exception {
		return isThis(filename, MAGIC_MKV) ? ".mkv" : isThis(filename,
				MAGIC_WMV) ? ".wmv" : isThis(filename, MAGIC_AVI) ? ".avi"
				: isThis(filename, MAGIC_MOV) ? ".mov" : 
				isThis(filename,MAGIC_WEBM) ? ".webm": isThis(filename, MAGIC_TS) ? ".ts" : "NA";
	}

	/**
	 * Returns the first matching extension in the order written, or "NA". Both TIFF byte orders
	 * map to ".tif".
	 */
	private String isOtherImage(File filename) throws Exception {
		return isThis(filename, MAGIC_FITS) ? ".fits" : isThis(filename,
				MAGIC_GKS) ? ".gks" : isThis(filename, MAGIC_RGB) ? ".rgb"
				: isThis(filename, MAGIC_ITC) ? ".itc" : isThis(filename,
						MAGIC_NIFF) ? ".nif" : isThis(filename, MAGIC_PM) ? ".pm"
						: isThis(filename, MAGIC_XFIG) ? ".fig" : isThis(filename,
								MAGIC_XPM) ? ".xpm" : isThis(filename,
								MAGIC_POSTSCRIPT) ? ".[e]ps" : isThis(filename,
								MAGIC_SUN) ? ".ras" : isThis(filename,
								MAGIC_TIFFM) ? ".tif" : isThis(filename,
								MAGIC_TIFF) ? ".tif" : isThis(filename, MAGIC_XCF) ? ".xcf"
								: "NA";
	}

	/**
	 * True only if the file's first magic.length bytes equal the table. A short file makes read()
	 * return -1, which equals no table value, so it gives false rather than an error.
	 */
	private boolean isThis(File filename, int[] magic) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < magic.length; i++) {
				if (ins.read() != magic[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}

	private static boolean isGif(File filename) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_GIF.length; i++) {
				if (ins.read() != MAGIC_GIF[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}

	private static boolean isGifOther(File filename) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_GIF_OTHER.length; i++) {
				if (ins.read() != MAGIC_GIF_OTHER[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}

	private static boolean isPng(File filename) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_PNG.length; i++) {
				if (ins.read() != MAGIC_PNG[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}

	private static boolean isbmp(File filename) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_BMP.length; i++) {
				if (ins.read() != MAGIC_BMP[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}

	private static boolean isJPEG(File filename) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_JPEG.length; i++) {
				if (ins.read() != MAGIC_JPEG[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}

	private static boolean isMp4(File filename) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_MP4.length; i++) {
				if (ins.read() != MAGIC_MP4[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}

	private static boolean is3gp(File filename) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_3GP.length; i++) {
				if (ins.read() != MAGIC_3GP[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}
	private static boolean isflv(File filename) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_FLV.length; i++) {
				if (ins.read() != MAGIC_FLV[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}

	private static boolean isdefaultVideo(File filename) throws Exception {
		FileInputStream ins = new FileInputStream(filename);
		try {
			for (int i = 0; i < MAGIC_DEFAULT_VIDEO.length; i++) {
				if (ins.read() != MAGIC_DEFAULT_VIDEO[i]) {
					return false;
				}
			}
		} finally {
			ins.close();
		}
		return true;
	}

     /**
      * Maps a hidden item's name without extension to its database row id. getAllData uses it to
      * link scanned files to rows.
      */
     HashMap<String, Long> hiddendatainDb = new HashMap<String, Long>();
	/**
	 * If two rows share a stem, the later row's id replaces the earlier one. An exception ends the
	 * loop quietly and keeps the entries added so far.
	 */
	public static HashMap<String, Long> getHiddenDataImage(DBHandler2 db,
			HashMap<String, Long> hiddenmap) {

		List<Row> hiddenData = db.fetchAllImageRows();
		System.out.println("Recovery.getAllData check data from recovery kkkk"+hiddenData.size());
                 try {
		if (hiddenData.size() > 0)
			for (int i = 0; i < hiddenData.size(); i++) {
				Row r = hiddenData.get(i);
				long id = r._Id;
				String info = r.Data;
				String firstname = Utility.getData(info, "_display_name");
				firstname = Utility.stripExtension(firstname, ".");
				hiddenmap.put(firstname, id);
			}
                 	}catch (Exception e) {
		}
		System.out.println("Recovery.getAllData check data from recovery rrrrr"+hiddenmap.size());
		return hiddenmap;
	}

	/**
	 * Video counterpart of getHiddenDataImage, without the exception guard.
	 */
	public static HashMap<String, Long> getHiddenDataVideo(DBHandler2 db,
			HashMap<String, Long> hiddenmap) {

		List<Row> hiddenData = db.fetchAllVideoRows();
		if (hiddenData.size() > 0)
			for (int i = 0; i < hiddenData.size(); i++) {
				Row r = hiddenData.get(i);
				long id = r._Id;
				String info = r.Data;
				String firstname = Utility.getData(info, "_display_name");
				firstname = Utility.stripExtension(firstname, ".");
				hiddenmap.put(firstname, id);
			}
		return hiddenmap;
	}

	/**
	 * Pressing a tab button switches tabs and MEDIA_TYPE, and lifting the finger reloads the list
	 * for that type. Returning false lets the button go on with its normal touch handling.
	 */
	View.OnTouchListener ontouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (v == photo) {
					MEDIA_TYPE = "IMAGE";
					Utills.INIT_START_INDEX(0);
					base_photo_tab.setVisibility(View.VISIBLE);
					base_vedio_layout.setVisibility(View.INVISIBLE);
					AppAnalytics.sendSingleLogEvent(Recovery.this, "Data Recovery Info", "Click", "Photos Recover");
					AppAnalytics.sendScreenName(Recovery.this, "Gallery Hider - Data Recovery Photo");
				} else if (v == video) {
					MEDIA_TYPE = "VIDEO";
					Utills.INIT_START_INDEX(0);
					base_photo_tab.setVisibility(View.INVISIBLE);
					base_vedio_layout.setVisibility(View.VISIBLE);
					AppAnalytics.sendSingleLogEvent(Recovery.this, "Data Recovery Info", "Click", "Videos Recover");
					AppAnalytics.sendScreenName(Recovery.this, "Gallery Hider - Data Recovery Videos");
				}
				break;
			case MotionEvent.ACTION_UP:
				thumbNailLoder.clearCache();
				new LoadData().execute("");
				break;

			default:
				break;
			}
			return false;
		}
	};
	/**
	 * Message 0 closes the spinner and opens the prepared viewer intent. Message 4 moves the
	 * recovery progress bar. The finally block closes the spinner after every message, including
	 * progress updates.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				
				case 0:
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog = null;
					}
					if (playIntent != null) {
						startActivity(playIntent);
					}
					break;
				case 4:
					Bundle b = (Bundle) msg.obj;
					int progress = b.getInt("progress");
					mDialog.setProgress(progress);
					break;
				}
			} catch (Exception e) {
			} finally {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		}

	};
	List<RecoverData> migdata;
	long dataid[];

	@SuppressWarnings("deprecation")
	private void init() {
		photo = (Button) findViewById(R.id.button_photo);
		video = (Button) findViewById(R.id.button_video);
		photo.setOnTouchListener(ontouch);
		video.setOnTouchListener(ontouch);
		total = (TextView) findViewById(R.id.total);
		thumbNailLoder = new RecoveryThumbNailLoder(this);
		
		thumbNailLoder.setViewType("File View");
		recadopter = new RecoverAdopter(this);
		recadopter.setTextTotal(total);
		nodata = (LinearLayout) findViewById(R.id.no_data_layout);
		listView = (ListView) findViewById(R.id.listView1);
		recover = (Button) findViewById(R.id.button_recover);
		recover.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Recovery is blocked while a hide operation started from the services is still
				// running.
				if(!Utility.isHidingFromServices){
					if (getselectedItem() > 0) {
						// Recovery goes ahead only when the in-app status callback reports false.
						// isHidingFromApp stays set until the next list load clears it in
						// getAllData.
						AppAnalytics.getInAppStatus(Recovery.this, "recovery6", new InAppListener() {
							
							@Override
							public void finish(boolean finish) {
								if(!finish){
									Utility.isHidingFromApp = true;
									new RecoveryData().execute("");
								}
							}
						});
				} else {
					Toast.makeText(Recovery.this,
							getResources().getString(R.string.select_some_data),
							Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(Recovery.this, getResources().getString(R.string.hiding_inprogress) ,Toast.LENGTH_LONG).show();
			}
     }}
);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Cleared first so that a failed preparation cannot reopen the previous item's
				// viewer.
				playIntent = null;
				progressDialog = new CustomView(Recovery.this,
						R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
				progressDialog.show();
				MainMenu.setFalse(" recovery : listviewitem listener");
				final int pos = position;
				// The copy to a temporary file runs off the UI thread. If it throws, message 0 is
				// never sent and the spinner stays up.
				Thread thread = new Thread() {
					public void run() {
						try {
							if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
								playNormalMode(pos, AppConstent.NORMAL_IMAGE_FILE_PATH, "image/*");
							} else if (MEDIA_TYPE.equalsIgnoreCase("VIDEO")) {
								playNormalMode(pos, AppConstent.NORMAL_VIDEO_FILE_PATH, "video/*");
							}
							handler.sendEmptyMessage(0);
						} catch (Exception exception) {
						}
					}
				};
				thread.start();
			}
		});
	}

	private String MEDIA_TYPE = "IMAGE";

	/**
	 * Number of checked rows; 0 when nothing is loaded.
	 */
	public int getselectedItem() {
		int value = 0;
		if (chkStatus != null)
			for (int i = 0; i < chkStatus.length; i++) {
				if (chkStatus[i] == true)
					value++;
			}
		return value;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainMenu.setFalse(" recovery : onkeydown");
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on the LoadData background thread. It rebuilds migdata and dataid and tags each item
	 * with its database row id, or "0" when the item has no matching row.
	 */
	private void getAllData() {
		Utility.isHidingFromApp = false;
		System.out.println("Recovery.getAllData check data from recovery "+MEDIA_TYPE);
		hiddendatainDb.clear();
		if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
			thumbNailLoder.setThumbType("Image");
			System.out.println("Recovery.getAllData check data from recovery 1"+MEDIA_TYPE);
			hiddendatainDb = getHiddenDataImage(db, hiddendatainDb);
		} else {
			thumbNailLoder.setThumbType("Video");
			hiddendatainDb = getHiddenDataVideo(db, hiddendatainDb);
		}
		System.out.println("Recovery.getAllData check data from recovery 1 kkk 1");
		migdata = getMigData();
		dataid = new long[migdata.size()];
		System.out.println("Hello inside recovery total size == "+ migdata.size());
		System.out.println("Recovery.getAllData check data from recovery 1 kkk 2");
		for (int i = 0; i < migdata.size(); i++) {
			RecoverData recoverData = migdata.get(i);
			String firstname = recoverData.getDataName();
			firstname = Utility.stripExtension(firstname, ".");
			// A missing key gives the string "null" here, which is stored as id "0". recoverData
			// reads 0 as "no database row to delete".
			String sid = "" + String.valueOf(hiddendatainDb.get(firstname));
			if (!sid.equalsIgnoreCase("null"))
				migdata.get(i).setId(sid);
			else
				migdata.get(i).setId("0");
			// Each row's id is simply its index: dataid[i] == i.
			dataid[i] = (long) i;
		}
	}

	/**
	 * Every row starts checked, so all found items are recovered unless the user unchecks some.
	 * The total shows "Items:n/n" after a load.
	 */
	private void setData() {
		if (migdata.size() > 0) {
			nodata.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			recadopter.setThumbLoder(thumbNailLoder);
			recadopter.setId(dataid);
			recadopter.setListItem(migdata);
			chkStatus = new boolean[migdata.size()];
			Arrays.fill(chkStatus, true);
			recadopter.setcheckStatus(chkStatus);
			listView.setAdapter(recadopter);
		} else {
			chkStatus = null;
			nodata.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		total.setText("Items:" + migdata.size() + "/" + migdata.size());
		if (progressDialog != null) {
			try {
				dismissDialog(LOAD_DATA);
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception exception) {
			}
		}
	}

	class LoadData extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			getAllData();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(LOAD_DATA);
			// chkStatus is cleared before loading starts, so the recover button sees 0 selected
			// items until setData runs.
			chkStatus = null;
			nodata.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				dismissDialog(LOAD_DATA);
			} catch (Exception exception) {
			}
			setData();
		}
	}

	/**
	 * Recovers each checked row in order, then waits 1 s before asking the system to rescan the
	 * media folders.
	 */
	class RecoveryData extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			recoverItemNo = 0;
			for (int i = 0, length = chkStatus.length; i < length; i++) {
				// Errors are caught per item, so one failing file does not stop the rest.
				try {
					if (chkStatus[i]) {
						recoverData(i);
					}
				} catch (Exception e) {
				}
				Bundle info = new Bundle();
				info.putInt("progress", i);
				// Reports the index just processed. With 5 rows and a bar maximum of 5, the bar
				// shows 0 to 4.
				handler.obtainMessage(4, info).sendToTarget();
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Utility.printDevMode(e);
			}
			// The mount broadcast is skipped on ISMICROMAX and IS_KITKAT devices;
			// scanFileForMicromax below still runs for every device.
			if (!AppConstent.ISMICROMAX&&!AppConstent.IS_KITKAT) {
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://" + AppConstent.INTERNALSDCARDPATH)));
			}

			Utility.scanFileForMicromax(Recovery.this, AppConstent.FILESTOSCAN);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(RECOVER_DATA);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				dismissDialog(RECOVER_DATA);
			} catch (Exception exception) {
			}
			// Count of items actually recovered. When it is 0, recoveryPrompt shows nothing and
			// the list is not reloaded.
			int max = recoverItemNo;
			thumbNailLoder.clearCache();
			recoveryPrompt(max);
		}
	}

	/**
	 * Uses MEDIA_TYPE at run time to decide between image and video rows, so it has to match the
	 * tab the list was loaded for.
	 */
	private void recoverData(int index) {
		RecoverData recoverData = migdata.get(index);
		String extension = recoverData.getMimeType();
		String name = recoverData.getDataName();
		String path = recoverData.getDataPath();
		String saveType = recoverData.getSaveTpe();
		DBHandler2 db = recoverData.getDatabase();
		// The id is "0" when no database row matched, and a number otherwise; getAllData sets it
		// for every item.
		long rowid = Long.parseLong(recoverData.getId());
		if (saveType.equalsIgnoreCase("Normal")) {
			// With a database row, the row is deleted only after the rename reports success.
			if (rowid != 0 && db != null) {
				boolean isrename = Utility.renameFile1(path, name, extension,
						AppConstent.RECOVERY_PATH);
				if (isrename) {
					try {
						// The source is deleted only after a successful rename, so a failed rename
						// leaves the hidden file in place.
						new File(path).delete();
					} catch (Exception exception) {
					}
					if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
						db.deleteImageRow(rowid, "Recovery 1");
					} else {
						db.deleteVideoRow(rowid);
					}
					recoverItemNo++;
				}
			} else {
				boolean isrename = Utility.renameFile1(path, name, extension,
						AppConstent.RECOVERY_PATH);
				if (isrename) {
					try {
						new File(path).delete();
						recoverItemNo++;
					} catch (Exception exception) {
					}
				}
			}
			// The target path is queued for the media scan even when the rename failed.
			String firstname = Utility.stripExtension(name, ".");
			AppConstent.FILESTOSCAN.add(AppConstent.RECOVERY_PATH + firstname
					+ extension);
		} else {
			// Non-"Normal" items are the encrypted copies found under ENCRYPT_IMAGE_PATH.
			recoverEncrypted(new File(path), MEDIA_TYPE, db, rowid);
		}
	}

	/**
	 * Decrypts f into RECOVERY_ENCRYPT_PATH under the same name. The source file and its row are
	 * removed only on success; on failure the partial output is deleted. "IMAGE" from MEDIA_TYPE
	 * matches "Image" because the comparison ignores case.
	 */
	private void recoverEncrypted(File f, String type, DBHandler2 db, long id) {
		boolean flag;
		try {
			File des = new File(AppConstent.RECOVERY_ENCRYPT_PATH);
			if (!(des.exists())) {
				des.mkdirs();
			}
			if (f.exists()) {
				String path = f.getAbsolutePath();
				String dataName = f.getName();
				if (type.equalsIgnoreCase("Image")) {
					flag = new DesEncrypter().unHide(path,new FileOutputStream(des.toString()+ File.separator + dataName));
				} else {
					flag = new DesEncrypter().unHideVideo(path,
							new FileOutputStream(des.toString()+ File.separator + dataName));
				}
				if (flag) {
					f.delete();
					if (type.equalsIgnoreCase("Image")) {
						db.deleteImageRow(id, "Recovery 2");
					} else {
						db.deleteVideoRow(id);
					}
					recoverItemNo++;
					AppConstent.FILESTOSCAN.add(des.toString()+ File.separator + dataName);
				} else {
					new File(des.toString() + "/" + dataName).delete();
				}
			}
		} catch (Exception e) {
			System.out.println("Hello inside catch block recoverEncryptedFile "
					+ e);
		}
	}

	private CustomView progressDialog;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d = null;
		switch (id) {
		case LOAD_DATA:
			progressDialog = new CustomView(this, R.style.ThemeWithProgress,
					CustomView.CUSTOM_PROGRESS, "", true);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			d = progressDialog;
			break;
		case RECOVER_DATA:
			if (mDialog == null)
				mDialog = new ProgressDialog(this);
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Without checked items, the bar keeps its default maximum.
			if (chkStatus != null && chkStatus.length > 0)
				mDialog.setMax(chkStatus.length);
			mDialog.show();
			d = mDialog;
			break;
		}
		return d;
	}

	private ProgressDialog mDialog;

	@Override
	protected void onResume() {
		super.onResume();
	checkPasswordPage();
		MainMenu.setTrue(" recovery : onresume");

	}

	/**
	 * When MainMenu.ask_password2 is set, sends the user to the calculator screen if a
	 * private-mask password is stored (neither "NA" nor empty), and to the normal password page
	 * otherwise.
	 */
	public void checkPasswordPage() {
		System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);

		if (MainMenu.ask_password2) {
			DataHandler dataHandler = new DataHandler(this);
			Intent tent = null;
			if (dataHandler.getPrivateMAskEnable(this)
					&& !dataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA")
					&& !dataHandler.getPrivateMAskPass(this).equalsIgnoreCase("")) {
				System.out.println("MainActivity.performTaskForMain 1");
				tent = new Intent(getApplicationContext(), CalculatorActivity.class);
			} else {
				System.out.println("MainActivity.performTaskForMain 2");
				tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
			}
			startActivity(tent);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppAnalytics.startSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppAnalytics.stopSession(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		thumbNailLoder.stopThread();
		deleteTempData();

		// Restarts the lock service when the stored state says the app is no longer running.
		if (!dataHandler.get_App_Running_State(this)) {
			AppServiceHandler.startLockService(this, "92");
		}

		try {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception exception) {
		}

		super.onDestroy();
	}

	Intent playIntent = null;
	/**
	 * Copies the hidden file to a temporary file named "temp" + stem + detected extension, so that
	 * a viewer can open it with an ACTION_VIEW intent; an encrypted item is decrypted there under
	 * its stored name, which keeps its extension. Runs on a worker thread, and the handler starts
	 * the intent.
	 */
	private void playNormalMode(int index, String path2, String mime) {

		String firstName = Utility.stripExtension(migdata.
				get(index).getDataName(), ".");
		boolean encrypted = migdata.get(index).getSaveTpe().equalsIgnoreCase("Encryption");
		final String dataName = encrypted ? migdata.get(index).getDataName() : firstName+migdata.get(index).getMimeType();
		boolean alreadyDecrypted = false;
		String path = path2;
		// On ISMICROMAX devices the copy goes to TEMPFOLDER instead of the given path, and is
		// media-scanned with a 1.5 s wait before use.
		if (AppConstent.ISMICROMAX) {
			path = AppConstent.TEMPFOLDER;
			File f = new File(path);
			if (!f.exists()) {
				f.mkdirs();
			}
		}
		// A path copied earlier in this session is reused instead of copied again.
		for (int i = 0; i < tempFiles.size(); i++) {
			if (tempFiles.get(i).equals(path + "temp" + dataName)) {
				alreadyDecrypted = true;
			}
		}
		if (!alreadyDecrypted) {
			String finalpath = path + "temp" + dataName;
			String original =  migdata.get(index).getDataPath();
			if (encrypted) {
				new DesEncrypter().decryptFile(original, finalpath);
			} else {
				Utility.copyFileToHiddenpath(original, finalpath);
			}
			tempFiles.add(path + "temp" + dataName);
		}
		if (AppConstent.ISMICROMAX) {
			Utility.scanTempMicromaxFile(Recovery.this, path + "temp" + dataName);
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				Utility.printDevMode(e);
			}
		}

		playIntent = new Intent();
		playIntent.setDataAndType(
				Uri.fromFile(new File(path + "temp" + dataName)), mime);
		playIntent.setAction(Intent.ACTION_VIEW);
	}

	ArrayList<String> tempFiles = new ArrayList<String>();

	/**
	 * Deletes every temporary viewer copy made in this session. It runs from onDestroy and
	 * onLowMemory.
	 */
	public void deleteTempData() {
		if (AppConstent.ISMICROMAX) {
			Utility.deleteMicromaxFiolder();
		}
		if (tempFiles.size() > 0) {
			for (int i = 0; i < tempFiles.size(); i++) {
				File f = new File(tempFiles.get(i));
				try {
					if (f != null) {
						f.delete();
					}
					if (AppConstent.ISMICROMAX) {
						Utility.scanTempMicromaxFile(this, tempFiles.get(i));
						Thread.sleep(500);
					}
				} catch (Exception e) {
					System.out.println("Hello inside catch Recovery.deleteTempData() "
							+ e);
				}

			}
			tempFiles.clear();
		}
	}

	/**
	 * Shows nothing when max is 0, so the list reloads only after the user confirms a dialog with
	 * "Ok".
	 */
	private void recoveryPrompt(int max) {
		if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
			if (max == 1) {
				setMediaDialog(max + " "+getResources().getString(R.string.single_image_recovery));
			} else if (max > 1) {
				setMediaDialog(max + " " + getResources().getString(R.string.multiple_image_recovery));

			}
		} else if (MEDIA_TYPE.equalsIgnoreCase("VIDEO")) {
			if (max == 1) {
				setMediaDialog(max + " " + getResources().getString(R.string.single_video_recovery));
			} else if (max > 1) {
				setMediaDialog(max + " " + getResources().getString(R.string.multiple_video_recovery));
			}
		}
	}
	private void setMediaDialog(String msg) {
		if (!isFinishing()) {
			try {
				final CustomView customMenu = new CustomView(Recovery.this, R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG,
						msg,false);

				customMenu.setCancelable(false);
				customMenu.setTextGravity(true);
				customMenu.show();
				customMenu.setDialogResult(new CustomView.OnMyDialogResult() {
					public void finish(String result) {
						if (result.equalsIgnoreCase("Ok")) {
							new LoadData().execute("");
							customMenu.dismiss();
						}
					};
				});
			} catch (Exception e) {
			}
		}
	}
	private void showPrompt3() {
		try {
			final CustomView customMenu = new CustomView(Recovery.this, R.style.ThemeWithCorners, CustomView.RECOVERY_1ST_PROMPT,
					getResources().getString(R.string.recovery_prompt),false);
			customMenu.show();
			customMenu.setCancelable(true);
			customMenu.setDialogResult(new CustomView.OnMyDialogResult() {
				public void finish(String result) {
					// The prompt counts as seen only after "rec_Ok", so cancelling it makes it
					// show again on the next visit.
					if (result.equalsIgnoreCase("rec_Ok")) {
						dataHandler.set_prompt_shown2(getApplicationContext(), true);
					}
				};
			});
		} catch (Exception localException) {
		}
	}

	/**
	 * Stops the thumbnail thread, removes temporary copies and closes the database.
	 */
	@Override
	public void onLowMemory() {
		thumbNailLoder.stopThread();
		deleteTempData();
		db.close();
		System.gc();
		AppServiceHandler.stopLockService2(this);
		super.onLowMemory();
	}
}
