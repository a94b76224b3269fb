/*
 * Shows the app's data and cache sizes in kilobytes and lets the user wipe either one. Touching a
 * row records the chosen operation in operationToPerform. Lifting the finger opens a
 * ClearDataPrompt confirmation for data, or starts the prompt's clearData task at once for cache.
 * That task calls performClearData twice: first with "In_Background" on a worker thread to delete
 * files, then with "In_Post" on the main thread to update the labels. The touch must therefore set
 * the field before the task runs.
 */
package mig.cleardata;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mig.Utility.Utility;
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.applock.smart.StoreList;

@SuppressLint("HandlerLeak")
public class ClearDataActivity extends Activity implements
		ClearDataPrompt.ClearDataListener {

	private LinearLayout clearDataLayout;
	private LinearLayout clearCacheLayout;
	private File rootDataDir;
	private File cache;
	private TextView clearDataTxt;
	private TextView clearCacheTxt;

	private ClearDataPrompt clearDataPrompt;
	/**
	 * Chosen on ACTION_DOWN and read later by performClearData. It is compared against
	 * ClearDataPrompt.CLEAR_DATA and CLEAR_CACHE, which are "data" and "cache", not the
	 * "CLEAR_DATA" string handed to the prompt's constructor.
	 */
	private String operationToPerform = ClearDataPrompt.CLEAR_DATA;

	/**
	 * Byte totals are measured once in onCreate. The cache bytes are also counted inside dataSize,
	 * because the cache directory sits under rootDataDir.
	 */
	private long dataSize = 0;
	private long cacheSize = 0;

	/**
	 * Both lists feed enableDefaultPassword, which merges them into the list stored through
	 * StoreList.
	 */
	private static final List<String> FIXED_SYSTEM_APP = new ArrayList<String>() {
	};

	private static final List<String> FIXED_DOWNLODED_APP = new ArrayList<String>() {
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.clear_data);
		// When already logged in, the password page is opened on top, but the rest of onCreate
		// still builds this screen underneath.
		if (new DataHandler(getApplicationContext())
				.getIsLogined(getApplicationContext())) {

			Intent intent = new Intent(getApplicationContext(),
					V2_Password_Page_New.class);
			intent.putExtra("data", "77");
			startActivity(intent);

			} else {
			accessApp(false);
			}

		clearDataLayout = (LinearLayout) findViewById(R.id.clear_data_ll);
		clearCacheLayout = (LinearLayout) findViewById(R.id.clear_cache_ll);
		clearDataTxt = (TextView) findViewById(R.id.clear_data_txt);
		clearCacheTxt = (TextView) findViewById(R.id.clear_cache_txt);

		clearDataLayout.setOnTouchListener(touchListener);
		clearCacheLayout.setOnTouchListener(touchListener);

		/*
		 * Storing the values of cache and data directory
		 */
		cache = getCacheDir();
		// The data root is the cache directory's parent, so clearing data removes the cache as
		// well.
		rootDataDir = new File(cache.getParent());

		/*
		 * Get the file size of the cache and data directory
		 */

		dataSize = Utility.getFileSize(rootDataDir);
		cacheSize = Utility.getFileSize(cache);
		// Sizes use integer division, and a label is replaced only when its size is above zero.
		// For example, 5,500 bytes shows "Data 5KB", while 0 bytes leaves the layout's own text.
		if (dataSize > 0) {
			long dataKb = dataSize / 1024;
			clearDataTxt.setText("Data " + dataKb + "KB");
			}
		if (cacheSize > 0) {
			long cacheKb = cacheSize / 1024;
			clearCacheTxt.setText("Cache " + cacheKb + "KB");

		}
		// Built without an operation, so its clearData task skips dismissing a dialog. It serves
		// the cache path, which shows no confirmation.
		clearDataPrompt = new ClearDataPrompt(this);
		findViewById(R.id.main_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						MainMenu.setFalse("applock : oncreate 3");
						finish();

					}
				});

		findViewById(R.id.btn_ok_hidden).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						accessApp(true);

					}
				});

	}

	private void accessApp(boolean flag) {
        }

	/**
	 * Pressing a row grays it and records the operation; releasing it restores white and starts
	 * the matching flow.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				if (v == clearDataLayout) {
					clearDataLayout.setBackgroundColor(Color
							.parseColor("#DDDDDD"));
					operationToPerform = ClearDataPrompt.CLEAR_DATA;
				} else if (v == clearCacheLayout) {
					clearCacheLayout.setBackgroundColor(Color
							.parseColor("#DDDDDD"));
					operationToPerform = ClearDataPrompt.CLEAR_CACHE;
				}
				System.out
						.println("ClearDataActivity.performClearData check it call  main 4");
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (v == clearDataLayout) {
					clearDataLayout.setBackgroundColor(Color
							.parseColor("#ffffff"));
					// Data clearing asks for confirmation first. The "CLEAR_DATA" argument lets
					// the task's onPreExecute dismiss this dialog once OK is tapped.
					new ClearDataPrompt("CLEAR_DATA",
							ClearDataActivity.this)
							.showCustomDialog(ClearDataActivity.this);

				} else if (v == clearCacheLayout) {
					clearCacheLayout.setBackgroundColor(Color
							.parseColor("#ffffff"));
					clearDataPrompt.new clearData().execute();

				}

				System.out
						.println("ClearDataActivity.performClearData check it call  main 3");
				break;
			}

			}
			// Returning true on every event keeps ACTION_UP arriving at this listener after
			// ACTION_DOWN.
			return true;
		}
	};

	/**
	 * Called by ClearDataPrompt.clearData, first from doInBackground and then from onPostExecute.
	 * View changes live only in the "In_Post" branch, since only that call runs on the main
	 * thread.
	 */
	@Override
	public void performClearData(String where) {

		try {
			if (where.equalsIgnoreCase("In_Background")) {
				if (operationToPerform != null
						&& !operationToPerform
								.equalsIgnoreCase(ClearDataPrompt.NIL)
						&& operationToPerform
								.equalsIgnoreCase(ClearDataPrompt.CLEAR_DATA)) {

					// After the data root is deleted, the empty message makes the prompt's handler
					// send its broadcasts on the thread that created the prompt.
					Utility.deleteFiles(rootDataDir);
					clearDataPrompt.handler.sendEmptyMessage(0);

				} else if (operationToPerform != null
						&& !operationToPerform
								.equalsIgnoreCase(ClearDataPrompt.NIL)
						&& operationToPerform
								.equalsIgnoreCase(ClearDataPrompt.CLEAR_CACHE)) {
					Utility.deleteFiles(cache);
				}
				System.out
						.println("ClearDataActivity.performClearData check it call  main 2");

			} else if (where.equalsIgnoreCase("In_Post")) {
				if (operationToPerform != null
						&& !operationToPerform
								.equalsIgnoreCase(ClearDataPrompt.NIL)
						&& operationToPerform
								.equalsIgnoreCase(ClearDataPrompt.CLEAR_DATA)) {

					/*
					 * All data has been deleted, so both sizes are shown as
					 * zero before the activity is closed.
					 */
					clearDataTxt.setText("Data 0.0KB");
					clearCacheTxt.setText("Cache 0.0KB");
					finish();

				} else if (operationToPerform != null
						&& !operationToPerform
								.equalsIgnoreCase(ClearDataPrompt.NIL)
						&& operationToPerform
								.equalsIgnoreCase(ClearDataPrompt.CLEAR_CACHE)) {
					clearCacheTxt.setText("Cache 0.0KB");
					// Remaining data is shown as the difference of the old totals. For example,
					// 10,240 data bytes and 2,048 cache bytes give (10240 - 2048) / 1024 = 8KB.
					clearDataTxt.setText("Data "
							+ String.valueOf((dataSize - cacheSize) / 1024)
							+ "KB");
				}
				System.out
						.println("ClearDataActivity.performClearData check it call  main 1");

				// Runs after either operation, once the labels have been updated.
				enableDefaultPassword();
				System.out
						.println("ClearDataActivity.performClearData check it call  main 11");

				}
		} catch (Exception e) {
			// Any failure, including a null where, is swallowed and only printed.
			System.out.println("AIMS Exception in performClearData ");
		}
	}

	/**
	 * Acts only when the user is not logged in. It stores the merged fixed app lists through
	 * StoreList, then calls Lockservice.setArrayList before startLockService.
	 */
	public void enableDefaultPassword() {
		if (!(new DataHandler(this)
				.getIsLogined(this.getApplicationContext()))) {
			ArrayList<String> lockApp = new ArrayList<String>();
			lockApp.addAll(FIXED_SYSTEM_APP);
			lockApp.addAll(FIXED_DOWNLODED_APP);
			StoreList.SerailizedArrayList(lockApp, this);


			System.out
					.println("MainMenu.enableDefaultPassword check not login main first call");
			Lockservice.setArrayList();
			Lockservice.startLockService(this, "6");

			System.out
					.println("MainMenu.enableDefaultPassword check not login main first call after main ");


			}
	}

}
