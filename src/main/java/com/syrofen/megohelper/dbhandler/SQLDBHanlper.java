/*
 * Keeps string status values keyed by a name in the single two-column table "mehelper" of
 * megohelper.db, which onCreate builds the first time the database is opened. Callers store a name
 * with insertHelperStatusInDB, change its value with updateHelperValue and read it back with
 * getMenuSurveyStatus. Each call opens the database through getWritableDatabase, and none of them
 * closes it. Update only touches rows that already exist, so a name must be inserted before it can
 * be updated.
 */
package com.syrofen.megohelper.dbhandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLDBHanlper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "megohelper.db";
	private static final int DATABASE_VERSION = 1;
	Context context = null;
	public static final String TABLE_HELPER = "mehelper";
	private static final String COLUMN_MEGOHELPER_STATUS = "megohelperstatus";

	private static final String COLUMN_MEGOHELPER_STATUS_NAME = "megohelperstatus_name";
	// Database creation sql statement
	public static final String CREATE_TABLE_MEGOHELPER = "create table " + TABLE_HELPER + "(" + COLUMN_MEGOHELPER_STATUS_NAME
			+ " text, " +COLUMN_MEGOHELPER_STATUS+ " text);";

	public SQLDBHanlper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_MEGOHELPER);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * Adds a row without looking for an existing name, so inserting the same dataName twice leaves
	 * two rows; id goes into the status column.
	 */
	public void insertHelperStatusInDB(String dataName, String id) {
		SQLiteDatabase database = getWritableDatabase();

		ContentValues helperValue = new ContentValues();
		helperValue.put(COLUMN_MEGOHELPER_STATUS_NAME, dataName);
		helperValue.put(COLUMN_MEGOHELPER_STATUS, id);
		database.insert(TABLE_HELPER, null, helperValue);
	}
	
	/**
	 * Sets the status on every row whose name equals dataName; when nothing matches, nothing
	 * changes and no row is added.
	 */
	public void updateHelperValue(String dataName, String id) {
		SQLiteDatabase database = getWritableDatabase();

		ContentValues helperValue = new ContentValues();
		helperValue.put(COLUMN_MEGOHELPER_STATUS, id);
		database.update(TABLE_HELPER, helperValue, COLUMN_MEGOHELPER_STATUS_NAME
				 + "=?", new String[] { String.valueOf(dataName) });
	}
	
	/**
	 * Returns the status of the first matching row, or null when dataName has no row; the cursor
	 * is closed either way.
	 */
	public String getMenuSurveyStatus(String dataName) {
		String meulsurvey = null;
		String TABLE = TABLE_HELPER;
		SQLiteDatabase database = getWritableDatabase();
		String FEATURESCOLUMNPROJECTION[] = {COLUMN_MEGOHELPER_STATUS };
		Cursor cursor = database.query(TABLE, FEATURESCOLUMNPROJECTION, COLUMN_MEGOHELPER_STATUS_NAME + "=?",
				new String[] { String.valueOf(dataName) }, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			meulsurvey = cursor.getString(0);
		}
		if (cursor != null) {
			cursor.close();
		}
		return meulsurvey;
	}
}
