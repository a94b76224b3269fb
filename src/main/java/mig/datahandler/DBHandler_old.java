/*
 * Reads and deletes rows of an existing SQLite file at a fixed path, which holds an image table
 * and a video table. The constructor opens the file only if it exists. Each public method retries
 * the open while the handle is still null, so a missing file gives empty lists, a count of zero
 * and deletes that do nothing. The queries go through this separately opened handle, and onCreate
 * and onUpgrade are left empty.
 */
package mig.datahandler;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mig.gallerloder.AppConstent;
import mig.myprogress.Row;

public class DBHandler_old extends SQLiteOpenHelper {
	
	// Database Version
	private static final int DATABASE_VERSION = 1;
 
	// Database Name
	private static final String DB_NAME = "newsystemplus";
	private static final String DB_PATH = AppConstent.INTERNALSDCARDPATH+"/.SystemDataPlus/";

	
	static final String Images_TABLE = "IMAGETable";
	static final String Videos_TABLE = "VideoTable";
	
	private SQLiteDatabase db=null;
 
	public DBHandler_old(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		openDataBase();
	}
	
	/**
	 * Opens an existing file read-write and never creates one. Failures are only logged and leave
	 * db null.
	 */
	public void openDataBase() throws SQLException{ 
		
		String myPath = DB_PATH + DB_NAME;
		try {
			
			File file = new File(myPath);
			if(file.exists()){
				db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			}
			
		}catch(Exception e) {
			System.out.println("Hello inside catch block DBHandler_old.openDataBase() "+e);
		}
    }
	
	@Override
	public void close() {
		// Closes only the directly opened handle.
		if(db != null) {
			db.close();
		}
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
 
	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


	}
 
	
	
	/****____________________________ RETRIEVE-IMAGES (From IMAGE TABLE)  ___________________________________***/
	
		public synchronized List<Row> fetchAllImageRows(String type) {
		
		
		// An empty column array selects all columns. The reads assume column 0 holds the id,
		// column 1 the data and column 3 the date, and only rows whose date equals type are kept.
		ArrayList<mig.myprogress.Row> ret = new ArrayList<mig.myprogress.Row>();
		
		try {
			
			if(db == null) {
				openDataBase();
			}
			
			if(db != null) {
				
					Cursor c = db.query(Images_TABLE, new String[]{},"date = ?" ,new String[]{type}
							, null, null, null);
					
					int numRows = c.getCount();
					c.moveToFirst();
					
					for (int i = 0; i < numRows; ++i) {
						Row row = new Row();
						row._Id= c.getLong(0); 
		        		row.Data = c.getString(1);
		        		row.Date = c.getString(3);
						ret.add(row);
						c.moveToNext();
					}	
					c.close();
			}
		} catch (SQLException e) {
			// On a query or read error the rows gathered so far are still returned.
			Log.e("Exception on query", e.toString());
		}
		catch (Exception e) {
			Log.e("Exception on query", e.toString());
		}
		
		return ret;
	}  
	 
	/**
	 * Counts all rows of both tables with no filter; for example, 4 images and 2 videos give 6.
	 * Exceptions here are not caught, unlike in the fetch methods.
	 */
	public int getRowCount() {
		if(db == null) {
			openDataBase();
		}
		int count = 0;
		if(db != null) {
			
			Cursor c = db.query(Images_TABLE, null,null ,null
					, null, null, null);
			count = c.getCount();
			c.close();
			
			c = db.query(Videos_TABLE, null,null ,null
					, null, null, null);
			count = count + c.getCount();
			c.close();
		}
		return count;
	}
	 /***_______________________RETRIEVE VIDEOS (from VideoTable)______________________***/

	public List<Row> fetchAllVideoRows(String type) {

		ArrayList<mig.myprogress.Row> ret = new ArrayList<mig.myprogress.Row>();
		try {
			if(db == null) {
				openDataBase();
			}
			
			if(db != null) {
			
					// Same column positions and date filter as the image query. Only SQLException
					// and NullPointerException are caught here; other exceptions reach the caller.
					Cursor c = db.query(Videos_TABLE, new String[]{},"date = ?" ,new String[]{type}
							, null, null, null);
					int numRows = c.getCount();
					c.moveToFirst();
					
					for (int i = 0; i < numRows; ++i) {
						Row row = new Row();
						row._Id= c.getLong(0);
		        		row.Data = c.getString(1);
		        		row.Date = c.getString(3);
						ret.add(row);
						c.moveToNext();
					}	
					c.close();
			}
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		catch (NullPointerException e) {
			Log.e("Exception on query", e.toString());
		}
		
		return ret;
	}
	 
	/***_______________________DELETE IMAGES (from IMAGETable)______________________***/
	
	public void deleteImageRow(long rowId) {
		if(db == null) {
			openDataBase();
		}
		if(db != null) {
			// rowId is a long, so the concatenated clause is always numeric, such as "_id=42".
			db.delete(Images_TABLE, "_id=" + rowId, null);
		}
	}
	
    /***_______________________DELETE VIDEOS(from VideoTable)______________________***/

	public void deleteVideoRow(long rowId)  {
		if(db == null) {
			openDataBase();
		}
		
		if(db!=null) {
			// Deletes by _id in the video table, in the same way as deleteImageRow.
			db.delete(Videos_TABLE, "_id=" + rowId, null);
		}
	}
}
