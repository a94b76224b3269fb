/*
 * Buffers analytics records and screen views in two static lists and writes each list to its own
 * private file with Java serialization. The Serailized methods overwrite the file with the current
 * list and then clear the list. The dSerailized methods read the file back, delete it and return
 * null on any failure. A separate shared-preferences entry holds the last update time.
 */
package com.app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsList {
	/**
	 * This list is filled outside this class. The write methods clear it only after a successful
	 * write.
	 */
	protected static List<AnalyticsData> analyticsDatas=new ArrayList<>();
	protected static List<AnalyticsActivityViewData> activityViews=new ArrayList<>();

	public static void SerailizedArrayList(Context context) {


		try {
			// MODE_PRIVATE replaces any earlier file, so records written before but not yet read
			// back are lost.
			FileOutputStream fos = context.openFileOutput("analytics_file",
					Context.MODE_PRIVATE);

			ObjectOutputStream oos = null;


			oos = new ObjectOutputStream(fos);

			oos.writeObject(analyticsDatas);

			oos.flush();
			oos.close();
			// This line runs only when the write succeeded; after an exception the list keeps its
			// records for the next attempt.
			analyticsDatas.clear();
		} catch (Exception fnfe) {
		}

	}

	public static List<AnalyticsData> dSerailizedArrayList(Context context) {

		List<AnalyticsData> analyticsDatas = null;
		try {
			FileInputStream fis = context.openFileInput("analytics_file");
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				analyticsDatas = (List<AnalyticsData>) ois.readObject();
				ois.close();
			} finally {
				fis.close();
			}

			// the file is removed only after it has been read
			File file = new File(context.getFilesDir(),"analytics_file");
			System.out.println("Hello AnalyticsList.dSerailizedArrayList() "+file.exists());
			if(file.exists()){
				file.delete();
			}
			System.out.println("Hello AnalyticsList.dSerailizedArrayList() "+file.exists());
		} catch (Exception fnfe) {
			// A missing file or any read error yields null rather than an empty list.
			analyticsDatas = null;
		}
		return analyticsDatas;
	}

	public static void setAnalyticsUpdateTime(Context context, long id) {
		SharedPreferences getinstallreceiver = context.getSharedPreferences(
				"analytics_update", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = getinstallreceiver.edit();
		editor.putLong("time", id);
		editor.commit();
	}

	public static long getAnalyticsUpdateTime(Context context) {

		SharedPreferences getinstallreceiver = context.getSharedPreferences(
				"analytics_update", Context.MODE_PRIVATE);
		// The value -1 means no time has been stored yet.
		return getinstallreceiver.getLong("time", -1);
	}





	public static List<AnalyticsActivityViewData> dSerailizedArrayListActivity(Context context) {

		List<AnalyticsActivityViewData> activityViews = null;
		try {
			FileInputStream fis = context.openFileInput("analytics_file_screen");
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				activityViews = (List<AnalyticsActivityViewData>) ois.readObject();
				ois.close();
			} finally {
				fis.close();
			}

			// the file is removed only after it has been read
			File file = new File(context.getFilesDir(),"analytics_file_screen");
			System.out.println("Hello AnalyticsList.dSerailizedArrayList()==analytics_file_activity "+file.exists());
			if(file.exists()){
				file.delete();
			}
			System.out.println("Hello AnalyticsList.dSerailizedArrayList()==analytics_file_activity "+file.exists());
		} catch (Exception fnfe) {
			activityViews = null;
		}
		return activityViews;
	}

	public static void SerailizedArrayActivityList(Context context) {


		try {
			FileOutputStream fos = context.openFileOutput("analytics_file_screen",
					Context.MODE_PRIVATE);

			ObjectOutputStream oos = null;


			oos = new ObjectOutputStream(fos);

			oos.writeObject(activityViews);
			System.out.println("Hello AnalyticsList.SerailizedArrayList() "+oos+"=="+activityViews.size());

			oos.flush();
			oos.close();
			// As with the records list, this list is cleared only after the write closes without
			// error.
			activityViews.clear();
		} catch (Exception fnfe) {
		}

	}

}
