/*
 * Keeps a set of SQLite media tables in one database file at AppConstent.SYSTEM_FOLDER_PATH plus
 * DB_NAME: images, videos, documents, APKs, ebooks, music, zip, and DropBox images and videos. The
 * context-only and boolean constructors copy that file from the app assets when it cannot be
 * opened, then hold it open in the db field. Every row method reopens that field when it is null.
 * Insert, update, delete and single-row lookups target one table by its _id. List fetches append
 * Row objects to long-lived list fields, which they return, and each such list has a counter that
 * a failure advances. Paging bounds and an all-fetched flag live in AppConstent. The static row
 * counters and the table-creation helpers open their own short connections to the same file and
 * close them after use.
 */
package mig.datahandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import mig.Utility.Utility;
import mig.gallerloder.AppConstent;
import mig.myprogress.Row;

public class DBHandler2 extends SQLiteOpenHelper {
    /**
     * Serves as the asset name that copyDataBase reads, the file name appended to DB_PATH by every
     * open call, and the helper database name passed to super. Changing it points all of these at
     * a new file, so checkDataBase would fail to open it and a fresh asset copy would follow.
     */
    private static final String DB_NAME = "newsystemplusnew";
    public static final String DB_NAME_OLD = "newsystemplus";
    /**
     * Every constructor sets this to SYSTEM_FOLDER_PATH. It is joined to DB_NAME by plain string
     * concatenation, so it must end with a path separator for the file to land inside that folder.
     */
    private String DB_PATH = null;
    /**
     * Shared handle set by openDataBase. The row methods call openDataBase only while it is null.
     * The static counters and the two table-creation helpers declare a local variable of the same
     * name, which shadows this field there.
     */
    private SQLiteDatabase db = null;

    /**
     * Neither Images_TABLE nor Videos_TABLE has a create statement in this class, so their queries
     * succeed only if the tables already exist in the database file.
     */
    static final String Images_TABLE = "IMAGETable";
    static final String DropBox_Images_TABLE = "IMAGETableDropBox";
    static final String DropBox_Videos_TABLE = "VideoTableDropBox";

    static final String DOC_TABLE = "DOCTable";

    static final String APK_TABLE = "APKTable";

    static final String EBOOK_TABLE = "EBOOKTable";

    static final String ZIP_TABLE = "ZIPTable";

    static final String MUSIC_TABLE = "MUSICTable";

    // table for doc
    String TABLE_DOC = "create table " + DOC_TABLE
            + "(_id integer primary key autoincrement," + "Data text not null,"
            + "thumb BLOB," + "date text not null);";
    /**
     * Each of the five statements defines the same four columns in this order: _id, Data, thumb,
     * date. The list fetches select all columns and read _id at index 0, Data at index 1 and date
     * at index 3. Reordering the columns would shift those indexes.
     */
    String TABLE_APK = "create table " + APK_TABLE
            + "(_id integer primary key autoincrement," + "Data text not null,"
            + "thumb BLOB," + "date text not null);";

    String TABLE_ZIP = "create table " + ZIP_TABLE
            + "(_id integer primary key autoincrement," + "Data text not null,"
            + "thumb BLOB," + "date text not null);";

    String TABLE_EBOOK = "create table " + EBOOK_TABLE
            + "(_id integer primary key autoincrement," + "Data text not null,"
            + "thumb BLOB," + "date text not null);";

    String TABLE_MUSIC = "create table " + MUSIC_TABLE
            + "(_id integer primary key autoincrement," + "Data text not null,"
            + "thumb BLOB," + "date text not null);";

    static final String Videos_TABLE = "VideoTable";

    /**
     * This counter and list are shared by fetchAllImageRows(type, IS_DOWN), fetchAllImageRows_ and
     * the six fetchAllImageRowsAll variants. Nothing in this class clears retImage, so every call
     * appends to the same list and returns it, even when the call reads a different table.
     */
    private int rowIdImage = 0;
    ArrayList<Row> retImage = new ArrayList<Row>();

    /**
     * createDataBase must run before openDataBase, so the file exists by the time it is opened.
     * Any failure is only printed. The object is then built with db possibly still null, and the
     * first row method to run retries the open.
     */
    public DBHandler2(Context context) {
        super(context, DB_NAME, null, 1);
        this.ctx = context;

        DB_PATH = AppConstent.SYSTEM_FOLDER_PATH;
        try {
            createDataBase();
            openDataBase();

        } catch (Exception e) {
            Utility.printDevMode(e);
            System.out.println("Hello inside catch DBHandler2.DBHandler2() "
                    + e);
        }

    }


    /**
     * Returns only the folder prefix. The database file name is not included.
     */
    public String returnDBPATH(){
        return DB_PATH;
    }
    /**
     * This constructor neither copies nor opens the database. db stays null until a row method
     * calls openDataBase, and the DropBox and document tables are not created here.
     */
    public DBHandler2(Context context, String Path) {
        super(context, DB_NAME, null, 1);
        this.ctx = context;

        DB_PATH = AppConstent.SYSTEM_FOLDER_PATH;

    }

    /**
     * Passes helper version 2, then runs the same copy and open steps as the one-argument
     * constructor. createDropBoxTables and createDOCTables must come after openDataBase, because
     * their tableExists checks go through the db field that openDataBase sets.
     */
    public DBHandler2(Context context, boolean check) {
        super(context, DB_NAME, null, 2);
        System.out.println("DBHandler2.DBHandler2 check call main 1 www");
        this.ctx = context;

        DB_PATH = AppConstent.SYSTEM_FOLDER_PATH;
        System.out.println("DBHandler2.DBHandler2 check call main 1 www");
        try {
            createDataBase();
            openDataBase();

        } catch (Exception e) {
            Utility.printDevMode(e);
            System.out.println("Hello inside catch DBHandler2.DBHandler2() "
                    + e);
        }
        System.out.println("DBHandler2.DBHandler2 check call main 1 www");
        createDropBoxTables();
        System.out.println("DBHandler2.DBHandler2 check call main 1 www");
        createDOCTables();

    }

    /**
     * Can be called without an instance. It opens its own read-write connection, counts every row
     * through Cursor.getCount and closes the connection. If the file cannot be opened or the query
     * throws, it returns 0.
     */
    public static int getImageRows() {
        String myPath1 = AppConstent.SYSTEM_FOLDER_PATH + DB_NAME;
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(myPath1, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            ;
        }

        int count = 0;
        Cursor c = null;
        if (db != null) {
            try {
                c = db.query(Images_TABLE, null, null, null, null, null, null);

                count = c.getCount();
                c.close();
            } catch (Exception e) {
                ;
            }
            db.close();
        }

        return count;
    }

    /**
     * Maps a type key to a table: "document", "apk", "ebook", "music" and "zip". The match is
     * case-sensitive. For a key such as "pdf" no branch runs, c stays null, and the getCount call
     * throws inside the try. The catch then leaves count at 0. A null type also ends in the catch
     * with 0.
     */
    public static int getDocRows(String type) {
        String myPath1 = AppConstent.SYSTEM_FOLDER_PATH + DB_NAME;
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(myPath1, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            ;
        }

        int count = 0;
        Cursor c = null;
        if (db != null) {
            try {

                if (type.equals("document")) {

                    c = db.query(DOC_TABLE, null, null, null, null, null, null);
                } else if (type.equals("apk")) {

                    c = db.query(APK_TABLE, null, null, null, null, null, null);
                } else if (type.equals("ebook")) {

                    c = db.query(EBOOK_TABLE, null, null, null, null, null,
                            null);
                } else if (type.equals("music")) {

                    c = db.query(MUSIC_TABLE, null, null, null, null, null, null);
                } else if (type.equals("zip")) {

                    c = db.query(ZIP_TABLE, null, null, null, null, null, null);
                }

                count = c.getCount();
                c.close();
            } catch (Exception e) {
                ;
            }
            // Sits after the try/catch, so the connection closes whether or not the count
            // succeeded.
            db.close();
        }

        return count;
    }


    /**
     * Counts Videos_TABLE rows over a separate short-lived connection, returning 0 if the open or
     * the query fails.
     */
    public static int getVideoRows() {
        String myPath1 = AppConstent.SYSTEM_FOLDER_PATH + DB_NAME;
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(myPath1, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            ;
        }

        int count = 0;
        Cursor c = null;
        if (db != null) {
            try {
                c = db.query(Videos_TABLE, null, null, null, null, null, null);

                count = c.getCount();
                c.close();
            } catch (Exception e) {
                ;
            }
            db.close();
        }

        return count;
    }

    /**
     * Set by every constructor. It is read only by copyDataBase, to open the asset.
     */
    Context ctx;

    /**
     * A missing file is judged by checkDataBase failing to open it read-write. Before copying,
     * getReadableDatabase opens or creates the helper's own database named DB_NAME in the location
     * SQLiteOpenHelper manages, which runs the empty onCreate if that database is new. A copy
     * failure is printed and not rethrown.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            this.getReadableDatabase();
            try {

                copyDataBase();
            } catch (Exception e) {
                Utility.printDevMode(e);
                System.out
                        .println("Hello DBHandler2.createDataBase() inside cathc "
                                + e);
            }
        } else {
            System.out
                    .println("Hello There is no need to copy the database as it already exits");
        }
    }

    /**
     * Existence is tested by opening the file read-write rather than by checking the file. A file
     * that is present but is not a database SQLite can open therefore reads as absent, and
     * createDataBase overwrites it with the asset.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            // Database doesn't exist yet.....
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }

    /**
     * Streams the asset into DB_PATH plus DB_NAME in 1024-byte chunks, and FileOutputStream
     * truncates any existing file first. For example, a 5000-byte asset is written as four full
     * chunks and then 904 bytes. The next read returns -1, which ends the loop.
     */
    private void copyDataBase() throws Exception {
        // Open your local db as the input stream

        System.out.println("Hello DBHandler2.copyDataBase()" + DB_NAME);

        // Throws if the assets have no entry by this name. The exception goes up to
        // createDataBase, which prints it.
        InputStream myInput = ctx.getAssets().open(DB_NAME);

        System.out.println("DBHandler2.copyDataBase() 00 ");

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;
        System.out.println("DBHandler2.copyDataBase() 111 " + outFileName);

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes frorm the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length0;
        while ((length0 = myInput.read(buffer)) >= 0) {
            myOutput.write(buffer, 0, length0);
        }

        // Close the streams

        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Opens the file read-write and stores the handle in db. Both catch blocks are empty,
     * StackOverflowError included, so nothing leaves this method despite its throws clause. A
     * failed open leaves db as it was, which is null on a first attempt.
     */
    public void openDataBase() throws Exception {
        try {
            db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                    SQLiteDatabase.OPEN_READWRITE);
            if (db == null) {
                System.out
                        .println("Hello Database could not be opened.........................");
            }
        } catch (StackOverflowError e) {

        } catch (Exception e) {

        }
    }

    /**
     * Closes the handle from openDataBase and the helper's own database. db is not reset to null,
     * so later methods see a non-null handle and do not reopen it. Their queries then fail inside
     * their own catch blocks.
     */
    @Override
    public void close() {
        if (db != null) {
            db.close();
        }
        super.close();
    }

    /**
     * Left empty. Tables come from the copied asset file or from createDropBoxTables and
     * createDOCTables, not from helper callbacks. Likewise the empty onUpgrade makes a change of
     * helper version perform no schema work.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {

    }

    /**
     * Probes for a table by querying all of its rows on the shared handle. A missing table makes
     * query throw, and the catch returns false. A null handle after a failed open or a closed
     * handle also ends in false. The name goes into the SQL as an identifier, so it must be a
     * plain table name.
     */
    public boolean tableExists(String tableName) {

        Cursor cursor = null;

        try {
            if (db == null) {
                openDataBase();
            }
            cursor = db.query(tableName, null, null, null, null, null, null);

            if (cursor == null) {
                return false;
            } else {
                cursor.close();
                return true;
            }

        } catch (Exception e) {

            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Unlike tableExists, this works on the database passed in and asks sqlite_master with bound
     * parameters whether a table entry of that name exists. It returns false for a null name or
     * database, a closed database, or any exception.
     */
    boolean isTableExists(SQLiteDatabase db, String tableName) {

        boolean isExist = false;
        Cursor cursor = null;

        if (tableName == null || db == null)
            return isExist;

        try {

            if (db.isOpen()) {

                cursor = db.rawQuery(
                        "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                        new String[]{"table", tableName});

                // A COUNT(*) query always yields exactly one row. Its value decides the answer:
                // any count above zero means the table is present.
                if (cursor.moveToFirst()) {

                    int count = cursor.getInt(0);
                    cursor.close();

                    if (count > 0)
                        isExist = true;
                }

            }

        } catch (Exception e) {

            if (cursor != null) {
                cursor.close();
            }

        }

        return isExist;

    }

    /* ****************************************Images_TABLE CRUD************************************************ */

    public boolean createImageRow(String data, String date, byte[] bmp) {

        // Returns true only when insert hands back a row id. insert reports its own SQL failures
        // as -1, and a db that is still null after the open attempt also leaves id at -1. An
        // exception from the lines around it returns false early.
        long id = -1;
        boolean isCreate = false;
        System.out.println("DownloadSelected.dataDownload check value call main 4");
        ContentValues initialValues = new ContentValues();
        initialValues.put("Data", data);
        initialValues.put("date", date);
        initialValues.put("thumb", bmp);
        System.out
                .println("DownloadSelected.dataDownload check value call main 5");
        System.out.println("DBHandler2.createImageRow check value mean " + data + "\t\t" + date + "\t\t" + bmp);
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }

        try {
            if (db != null) {
                id = db.insert(Images_TABLE, null, initialValues);
            }
        } catch (Exception e) {
            System.out.println("Hello inside catch block createImageRow " + e);
            return isCreate;
        }
        System.out.println("Hello image inserted with id = " + id);
        if (id != -1) {
            isCreate = true;
        }
        return isCreate;
    }

    /**
     * Stores a row in the table chosen by type, using the same keys as getDocRows. An unrecognized
     * type runs no insert, so id stays -1 and the result is false. A null type throws inside the
     * try and also returns false.
     */
    public boolean createDocRow(String data, String date, byte[] bmp, String type) {

        long id = -1;
        boolean isCreate = false;
        System.out.println("DownloadSelected.dataDownload check value call main 4");
        ContentValues initialValues = new ContentValues();
        initialValues.put("Data", data);
        initialValues.put("date", date);
        initialValues.put("thumb", bmp);
        System.out
                .println("DownloadSelected.dataDownload check value call main 5");
        System.out.println("DBHandler2.createImageRow check value mean " + data + "\t\t" + date + "\t\t" + bmp);
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }

        try {
            if (db != null) {

                if (type.equals("document")) {

                    id = db.insert(DOC_TABLE, null, initialValues);
                } else if (type.equals("apk")) {

                    id = db.insert(APK_TABLE, null, initialValues);
                } else if (type.equals("ebook")) {

                    id = db.insert(EBOOK_TABLE, null, initialValues);
                } else if (type.equals("music")) {

                    id = db.insert(MUSIC_TABLE, null, initialValues);
                } else if (type.equals("zip")) {

                    id = db.insert(ZIP_TABLE, null, initialValues);
                }
            }
        } catch (Exception e) {
            System.out.println("Hello inside catch block createImageRow " + e);
            return isCreate;
        }
        System.out.println("Hello image inserted with id = " + id);
        if (id != -1) {
            isCreate = true;
        }
        return isCreate;
    }

    /**
     * Changes only Data and date; thumb is left as stored. update returns the number of rows it
     * changed, so a rowId with no match gives 0 and still yields true. Only a null handle or a
     * thrown exception leaves -1, and those yield false.
     */
    public boolean updateImageRow(String data, String date, long rowId) {

        long id = -1;
        ContentValues values = new ContentValues();
        values.put("Data", data);
        values.put("date", date);
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                id = db.update(Images_TABLE, values, "_id=" + rowId, null);
            } catch (Exception e) {
                ;
            }
        }

        return id != -1 ? true : false;
    }

    /**
     * from_where only appears in the log line. The printed count is -1 when no handle was
     * available and 0 when no row had that id.
     */
    public void deleteImageRow(long rowId, String from_where) {

        try {
            if (db == null) {
                openDataBase();
            }
            int deleted = -1;
            if (db != null) {
                deleted = db
                        .delete(Images_TABLE, "_id=" + rowId, null);
            }

            System.out
                    .println("Hello DBHandler2.deleteImageRow() " + deleted
                            + " Rowid == " + rowId + " : from_where :-"
                            + from_where);
        } catch (Exception e) {
            System.out.println("Hello inside catch DBHandler2.deleteImageRow() "
                    + e);
        }
    }


    /**
     * Deletes from DOC_TABLE only. The ebook, music, zip and APK tables each have their own delete
     * method below, all built the same way.
     */
    public void deleteDocRow(long rowId, String from_where) {

        try {
            if (db == null) {
                openDataBase();
            }
            int deleted = -1;
            if (db != null) {
                deleted = db
                        .delete(DOC_TABLE, "_id=" + rowId, null);
            }

            System.out
                    .println("Hello DBHandler2.deleteImageRow() " + deleted
                            + " Rowid == " + rowId + " : from_where :-"
                            + from_where);
        } catch (Exception e) {
            System.out.println("Hello inside catch DBHandler2.deleteImageRow() "
                    + e);
        }
    }

    /**
     * Deletes one EBOOK_TABLE row by id. Failures are only printed.
     */
    public void deleteDocRowbook(long rowId, String from_where) {

        try {
            if (db == null) {
                openDataBase();
            }
            int deleted = -1;
            if (db != null) {
                deleted = db
                        .delete(EBOOK_TABLE, "_id=" + rowId, null);
            }

            System.out
                    .println("Hello DBHandler2.deleteImageRow() " + deleted
                            + " Rowid == " + rowId + " : from_where :-"
                            + from_where);
        } catch (Exception e) {
            System.out.println("Hello inside catch DBHandler2.deleteImageRow() "
                    + e);
        }
    }

    /**
     * Deletes one MUSIC_TABLE row by id. Failures are only printed.
     */
    public void deleteDocRowMusic(long rowId, String from_where) {

        try {
            if (db == null) {
                openDataBase();
            }
            int deleted = -1;
            if (db != null) {
                deleted = db
                        .delete(MUSIC_TABLE, "_id=" + rowId, null);
            }

            System.out
                    .println("Hello DBHandler2.deleteImageRow() " + deleted
                            + " Rowid == " + rowId + " : from_where :-"
                            + from_where);
        } catch (Exception e) {
            System.out.println("Hello inside catch DBHandler2.deleteImageRow() "
                    + e);
        }
    }

    /**
     * Deletes one ZIP_TABLE row by id. Failures are only printed.
     */
    public void deleteDocRowZip(long rowId, String from_where) {

        try {
            if (db == null) {
                openDataBase();
            }
            int deleted = -1;
            if (db != null) {
                deleted = db
                        .delete(ZIP_TABLE, "_id=" + rowId, null);
            }

            System.out
                    .println("Hello DBHandler2.deleteImageRow() " + deleted
                            + " Rowid == " + rowId + " : from_where :-"
                            + from_where);
        } catch (Exception e) {
            System.out.println("Hello inside catch DBHandler2.deleteImageRow() "
                    + e);
        }
    }

    /**
     * Deletes one APK_TABLE row by id. Failures are only printed.
     */
    public void deleteDocRowapk(long rowId, String from_where) {

        try {
            if (db == null) {
                openDataBase();
            }
            int deleted = -1;
            if (db != null) {
                deleted = db
                        .delete(APK_TABLE, "_id=" + rowId, null);
            }

            System.out
                    .println("Hello DBHandler2.deleteImageRow() " + deleted
                            + " Rowid == " + rowId + " : from_where :-"
                            + from_where);
        } catch (Exception e) {
            System.out.println("Hello inside catch DBHandler2.deleteImageRow() "
                    + e);
        }
    }

    /**
     * Empties Images_TABLE with a single statement. An open failure or an SQL error is swallowed
     * silently.
     */
    public void deleteAllImageRow() {
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        try {
            if (db != null) {
                db.execSQL("delete from " + Images_TABLE);
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Returns one page of image rows whose date column equals type. IS_DOWN picks ids above or
     * below AppConstent.OLD_ROW_ID. With OLD_ROW_ID 40, TOTAL_COUNT 20 and IS_DOWN true, the
     * selection reads "date = ? and _id>40 limit 20". Because groupBy, having, orderBy and limit
     * are null, that selection ends the generated SQL, so the limit text caps the rows. With no
     * ORDER BY, SQLite decides which rows fill the page.
     */
    public synchronized List<Row> fetchAllImageRows(String type, boolean IS_DOWN) {

        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                Cursor c;
                if (IS_DOWN) {
                    // An empty column array makes the query builder select *, so cursor indexes
                    // follow the table's column order.
                    c = db.query(Images_TABLE, new String[]{}, "date = ?"
                                    + " and _id>"
                                    + AppConstent.OLD_ROW_ID + " limit "
                                    + AppConstent.TOTAL_COUNT, new String[]{String.valueOf(type)}, null, null,
                            null);
                } else {
                    c = db.query(Images_TABLE, new String[]{}, "date = ?"
                                    + " and _id<"
                                    + AppConstent.OLD_ROW_ID + " limit "
                                    + AppConstent.TOTAL_COUNT, new String[]{String.valueOf(type)}, null, null,
                            null);
                }

                int numRows = c.getCount();
                c.moveToFirst();

                // The loop starts at rowIdImage, which is 0 after a successful call but is raised
                // by one after each failure. Every row read is appended to retImage on top of
                // whatever earlier calls left there.
                for (int i = rowIdImage; i < numRows; i++) {
                    Row row = new Row();
                    rowIdImage = i;
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImage != null) {
                        retImage.add(row);
                    }
                    c.moveToNext();
                    System.out
                            .println("DBHandler2.fetchAllImageRows check value from db gggg"
                                    + row.Data);
                }
                c.close();
                // Fewer rows than TOTAL_COUNT marks the end of the data. With TOTAL_COUNT 20 and
                // 12 rows returned, the flag becomes true. This method never sets it back to
                // false.
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
            }
            // Runs even when db stayed null, so any path without an exception restarts the counter
            // at 0.
            rowIdImage = 0;
        } catch (Exception e) {
            // On any exception a placeholder is appended, with Data "Image" and _Id and Date taken
            // from the counter, and the counter then moves up by one. A first failure with the
            // counter at 0 adds _Id 0 and Date "0", leaving the counter at 1.
            Row row = new Row();
            row._Id = rowIdImage;
            row.Data = "Image";
            row.Date = String.valueOf(rowIdImage);
            if (retImage != null) {
                retImage.add(row);
            }
            rowIdImage++;
            Log.e("Exception on query", e.toString());
            System.out
                    .println("DBHandler2.fetchAllImageRows check value from db exception"
                            + row.Data);
        }
        return retImage;
    }




    /**
     * Like the paged fetch, but with no id range and no limit: every Images_TABLE row whose date
     * equals type. The flag test against TOTAL_COUNT still applies, so a large result leaves the
     * flag as it was.
     */
    public synchronized List<Row> fetchAllImageRowsAll(String type) {
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check tupe call main ss"
                        + type);
        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                Cursor c;
                c = db.query(Images_TABLE, new String[]{}, "date = ?",
                        new String[]{String.valueOf(type)}, null, null,
                        null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = rowIdImage; i < numRows; i++) {
                    Row row = new Row();
                    rowIdImage = i;
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImage != null) {
                        retImage.add(row);
                    }
                    c.moveToNext();
                    System.out
                            .println("DBHandler2.fetchAllImageRows check value from db gggg main"
                                    + row.Data);
                }
                c.close();
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
            }
            rowIdImage = 0;
        } catch (Exception e) {
            Row row = new Row();
            row._Id = rowIdImage;
            row.Data = "Image";
            row.Date = String.valueOf(rowIdImage);
            if (retImage != null) {
                retImage.add(row);
            }
            rowIdImage++;
            Log.e("Exception on query", e.toString());
            System.out
                    .println("DBHandler2.fetchAllImageRows check value from db exception"
                            + row.Data);
        }
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check size obtain main ddd " + retImage.size());
        return retImage;
    }

    /**
     * Reads DOC_TABLE but appends to the same retImage list as the image fetches. On one instance,
     * results from different tables collect together in the returned list.
     */
    public synchronized List<Row> fetchAllImageRowsAllDOC(String type) {
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check tupe call main ss"
                        + type);
        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                Cursor c;
                c = db.query(DOC_TABLE, new String[]{}, "date = ?",
                        new String[]{String.valueOf(type)}, null, null,
                        null);
                System.out
                        .println("DBHandler2.fetchAllImageRowsAllDOC check count value main " + c.getCount());
                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = rowIdImage; i < numRows; i++) {
                    Row row = new Row();
                    rowIdImage = i;
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImage != null) {
                        retImage.add(row);
                    }
                    c.moveToNext();
                    System.out
                            .println("DBHandler2.fetchAllImageRows check value from db gggg main"
                                    + row.Data);
                }
                c.close();
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
            }
            rowIdImage = 0;
        } catch (Exception e) {
            Row row = new Row();
            row._Id = rowIdImage;
            row.Data = "Image";
            row.Date = String.valueOf(rowIdImage);
            if (retImage != null) {
                retImage.add(row);
            }
            rowIdImage++;
            Log.e("Exception on query", e.toString());
            System.out
                    .println("DBHandler2.fetchAllImageRows check value from db exception"
                            + row.Data);
        }
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check size obtain main ddd " + retImage.size());
        return retImage;
    }


    /**
     * Same flow as fetchAllImageRowsAllDOC, reading APK_TABLE into the shared retImage list.
     */
    public synchronized List<Row> fetchAllImageRowsAllAPK(String type) {
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check tupe call main ss"
                        + type);
        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                Cursor c;
                c = db.query(APK_TABLE, new String[]{}, "date = ?",
                        new String[]{String.valueOf(type)}, null, null,
                        null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = rowIdImage; i < numRows; i++) {
                    Row row = new Row();
                    rowIdImage = i;
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImage != null) {
                        retImage.add(row);
                    }
                    c.moveToNext();
                    System.out
                            .println("DBHandler2.fetchAllImageRows check value from db gggg main"
                                    + row.Data);
                }
                c.close();
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
            }
            rowIdImage = 0;
        } catch (Exception e) {
            Row row = new Row();
            row._Id = rowIdImage;
            row.Data = "Image";
            row.Date = String.valueOf(rowIdImage);
            if (retImage != null) {
                retImage.add(row);
            }
            rowIdImage++;
            Log.e("Exception on query", e.toString());
            System.out
                    .println("DBHandler2.fetchAllImageRows check value from db exception"
                            + row.Data);
        }
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check size obtain main ddd " + retImage.size());
        return retImage;
    }

    /**
     * Same flow, reading EBOOK_TABLE.
     */
    public synchronized List<Row> fetchAllImageRowsAllPDF(String type) {
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check tupe call main ss"
                        + type);
        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                Cursor c;
                c = db.query(EBOOK_TABLE, new String[]{}, "date = ?",
                        new String[]{String.valueOf(type)}, null, null,
                        null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = rowIdImage; i < numRows; i++) {
                    Row row = new Row();
                    rowIdImage = i;
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImage != null) {
                        retImage.add(row);
                    }
                    c.moveToNext();
                    System.out
                            .println("DBHandler2.fetchAllImageRows check value from db gggg main"
                                    + row.Data);
                }
                c.close();
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
            }
            rowIdImage = 0;
        } catch (Exception e) {
            Row row = new Row();
            row._Id = rowIdImage;
            row.Data = "Image";
            row.Date = String.valueOf(rowIdImage);
            if (retImage != null) {
                retImage.add(row);
            }
            rowIdImage++;
            Log.e("Exception on query", e.toString());
            System.out
                    .println("DBHandler2.fetchAllImageRows check value from db exception"
                            + row.Data);
        }
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check size obtain main ddd " + retImage.size());
        return retImage;
    }

    /**
     * Same flow, reading MUSIC_TABLE.
     */
    public synchronized List<Row> fetchAllImageRowsAllMUSIC(String type) {
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check tupe call main ss"
                        + type);
        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                Cursor c;
                c = db.query(MUSIC_TABLE, new String[]{}, "date = ?",
                        new String[]{String.valueOf(type)}, null, null,
                        null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = rowIdImage; i < numRows; i++) {
                    Row row = new Row();
                    rowIdImage = i;
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImage != null) {
                        retImage.add(row);
                    }
                    c.moveToNext();
                    System.out
                            .println("DBHandler2.fetchAllImageRows check value from db gggg main"
                                    + row.Data);
                }
                c.close();
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
            }
            rowIdImage = 0;
        } catch (Exception e) {
            Row row = new Row();
            row._Id = rowIdImage;
            row.Data = "Image";
            row.Date = String.valueOf(rowIdImage);
            if (retImage != null) {
                retImage.add(row);
            }
            rowIdImage++;
            Log.e("Exception on query", e.toString());
            System.out
                    .println("DBHandler2.fetchAllImageRows check value from db exception"
                            + row.Data);
        }
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check size obtain main ddd " + retImage.size());
        return retImage;
    }


    /**
     * Same flow, reading ZIP_TABLE.
     */
    public synchronized List<Row> fetchAllImageRowsAll_ZIP(String type) {
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check tupe call main ss"
                        + type);
        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                Cursor c;
                c = db.query(ZIP_TABLE, new String[]{}, "date = ?",
                        new String[]{String.valueOf(type)}, null, null,
                        null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = rowIdImage; i < numRows; i++) {
                    Row row = new Row();
                    rowIdImage = i;
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImage != null) {
                        retImage.add(row);
                    }
                    c.moveToNext();
                    System.out
                            .println("DBHandler2.fetchAllImageRows check value from db gggg main"
                                    + row.Data);
                }
                c.close();
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
            }
            rowIdImage = 0;
        } catch (Exception e) {
            Row row = new Row();
            row._Id = rowIdImage;
            row.Data = "Image";
            row.Date = String.valueOf(rowIdImage);
            if (retImage != null) {
                retImage.add(row);
            }
            rowIdImage++;
            Log.e("Exception on query", e.toString());
            System.out
                    .println("DBHandler2.fetchAllImageRows check value from db exception"
                            + row.Data);
        }
        System.out
                .println("DBHandler2.fetchAllImageRowsAll check size obtain main ddd " + retImage.size());
        return retImage;
    }

    /**
     * Reads every Images_TABLE row whose date equals type, with no id range or limit. Unlike its
     * siblings, after a successful query it sets IS_ALLROW_FETCHED to false, whatever the row
     * count.
     */
    public synchronized List<Row> fetchAllImageRows_(String type, boolean IS_DOWN) {

        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                Cursor c = null;

                c = db.query(Images_TABLE, new String[]{}, "date = ?",
                        new String[]{String.valueOf(type)}, null, null,
                        null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = rowIdImage; i < numRows; i++) {
                    Row row = new Row();
                    rowIdImage = i;
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImage != null) {
                        retImage.add(row);
                    }
                    c.moveToNext();
                    System.out
                            .println("DBHandler2.fetchAllImageRows check value from db gggg size "
                                    + row.Data);
                }
                System.out
                        .println("AdopterView.setListItem check list size in db " + retImage.size());
                c.close();
                AppConstent.IS_ALLROW_FETCHED = false;
            }
            rowIdImage = 0;
        } catch (Exception e) {
            Row row = new Row();
            row._Id = rowIdImage;
            row.Data = "Image";
            row.Date = String.valueOf(rowIdImage);
            if (retImage != null) {
                retImage.add(row);
            }
            rowIdImage++;
            Log.e("Exception on query", e.toString());
            System.out
                    .println("DBHandler2.fetchAllImageRows check value from db exception"
                            + row.Data);
        }
        return retImage;
    }

    /**
     * Used by fetchAllImageRows() as its loop start and list. imageCounter also sets where the
     * scan in fetchImageThumbDropBoxAll begins.
     */
    private int imageCounter = 0;
    ArrayList<Row> retImage2 = new ArrayList<Row>();

    /**
     * Reads Images_TABLE rows with ids above AppConstent.START_INDEX, capped at 200 by the same
     * trailing-limit trick, with no type filter. A failure only raises imageCounter and logs;
     * unlike the typed fetches, it adds no placeholder.
     */
    public synchronized List<Row> fetchAllImageRows() {
        try {

            if (db == null) {
                try {
                    openDataBase();
                } catch (Exception e) {
                }
            }

            if (db != null) {
                Cursor c = db.query(
                        Images_TABLE,
                        new String[]{},
                        "_id>" + AppConstent.START_INDEX + " limit "
                                + 200, null,
                        null, null, null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = imageCounter; i < numRows; ++i) {
                    imageCounter = i;
                    Row row = new Row();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);
                    if (retImage2 != null)
                        retImage2.add(row);
                    c.moveToNext();
                }
                c.close();

                imageCounter = 0;
            }
        } catch (Exception e) {
            imageCounter++;
            Log.e("Exception on query", e.toString());
        }
        return retImage2;
    }

    /**
     * Names its columns, so date sits at index 2 here rather than 3. SQLite column names are
     * case-insensitive, so "_Id" resolves to _id. When no row matches, or the query fails, the Row
     * from new Row() comes back unfilled; the result is never null.
     */
    public Row fetchImageRow_ZIp(long rowId) {
        Row row = new Row();

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(ZIP_TABLE,
                        new String[]{"_Id", "Data", "date"}, "_id=" + rowId, null,
                        null, null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(2);
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return row;
    }

    /**
     * Same single-row lookup against MUSIC_TABLE, returning an unfilled Row when the id is absent.
     */
    public Row fetchImageRow_Music(long rowId) {
        Row row = new Row();

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(MUSIC_TABLE,
                        new String[]{"_Id", "Data", "date"}, "_id=" + rowId, null,
                        null, null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(2);
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return row;
    }

    /**
     * Same single-row lookup against EBOOK_TABLE.
     */
    public Row fetchImageRow_Book(long rowId) {
        Row row = new Row();

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(EBOOK_TABLE,
                        new String[]{"_Id", "Data", "date"}, "_id=" + rowId, null,
                        null, null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(2);
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return row;
    }

    /**
     * Same single-row lookup against APK_TABLE.
     */
    public Row fetchImageRow_APK(long rowId) {
        Row row = new Row();

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(APK_TABLE,
                        new String[]{"_Id", "Data", "date"}, "_id=" + rowId, null,
                        null, null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(2);
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return row;
    }

    /**
     * Same single-row lookup against DOC_TABLE.
     */
    public Row fetchImageRow_Doc(long rowId) {
        Row row = new Row();

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(DOC_TABLE,
                        new String[]{"_Id", "Data", "date"}, "_id=" + rowId, null,
                        null, null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(2);
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return row;
    }

    /**
     * Same single-row lookup against Images_TABLE, reading Data at index 1 and date at index 2.
     */
    public Row fetchImageRow(long rowId) {
        Row row = new Row();

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(Images_TABLE,
                        new String[]{"_Id", "Data", "date"}, "_id=" + rowId, null,
                        null, null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(2);
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return row;
    }

    /**
     * Returns the thumb blob of one Images_TABLE row. The result is null when the id is absent,
     * the handle is missing or the query throws, so callers must handle null before decoding.
     */
    public byte[] fetchImageThumb(int rowId) {
        byte thumb[] = null;

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(Images_TABLE,
                        new String[]{"_id", "thumb"}, "_id=" + rowId, null,
                        null, null, null);

                if (c.getCount() > 0) {

                    c.moveToFirst();
                    thumb = c.getBlob(1);
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return thumb;
    }

    /**
     * Same as fetchImageThumb but against DropBox_Images_TABLE.
     */
    public byte[] fetchImageThumbDropBox(int rowId) {
        byte thumb[] = null;

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(DropBox_Images_TABLE, new String[]{
                                "_id", "thumb"}, "_id=" + rowId,
                        null, null, null, null);

                if (c.getCount() > 0) {

                    c.moveToFirst();
                    thumb = c.getBlob(1);
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return thumb;
    }

    /**
     * Reads the whole DropBox image table and scans it, keeping the thumb from index 2 of any row
     * whose _id at index 0 equals rowId. For rowId 7, only the row with _id 7 sets thumb, and null
     * is returned when no row matches. The scan's start index comes from imageCounter.
     */
    public byte[] fetchImageThumbDropBoxAll(int rowId) {
        byte thumb[] = null;
        System.out
                .println("DBHandler2.fetchImageThumbDropBoxAll check row id " + rowId);
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(DropBox_Images_TABLE, null, null, null, null, null, null);

                if (c.getCount() > 0) {
                    c.moveToFirst();

                    for (int i = imageCounter; i < c.getCount(); ++i) {
                        System.out.println("DBHandler2.fetchImageThumbDropBoxAll" + c.getInt(0) + "\t\t" + c.getString(1) + "\t\t" + c.getString(3));
                        if (c.getInt(0) == rowId) {
                            thumb = c.getBlob(2);
                        }
                        c.moveToNext();
                    }
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return thumb;
    }

    /* *************************************Images_TABLE CRUD Ends*********************************************** */
    /* ******************************************************************************************************** */
    /* ******************************************************************************************************** */
    /* ***************************************VideoTABLE CRUD Starts*********************************************** */
    public boolean createVideoRow(String data, String date, byte[] bmp) {
        // insert reports SQL errors as -1, and a handle that is still null leaves id at -1. In
        // either case the result is false.
        long id = -1;
        System.out.println("");
        ContentValues initialValues = new ContentValues();
        initialValues.put("Data", data);
        initialValues.put("date", date);
        initialValues.put("thumb", bmp);
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            id = db.insert(Videos_TABLE, null, initialValues);
        }
        System.out.println("Hello video inserted with id = " + id);
        return id != -1 ? true : false;
    }

    /**
     * Same rule as updateImageRow: 0 matched rows still gives true, and only a missing handle or
     * an exception gives false.
     */
    public boolean updateVideoRow(String data, String date, long rowId) {

        long id = -1;
        ContentValues values = new ContentValues();
        values.put("Data", data);
        values.put("date", date);
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                id = db.update(Videos_TABLE, values, "_id=" + rowId, null);
            } catch (Exception e) {
                ;
            }
        }

        return id != -1 ? true : false;
    }

    /**
     * Reports nothing back. An unknown id deletes nothing, and failures are only printed.
     */
    public void deleteVideoRow(long rowId) {

        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                db.delete(Videos_TABLE, "_id=" + rowId, null);
            }
        } catch (Exception e) {
            System.out.println("Hello inside catch DBHandler2.deleteVideoRow() "
                    + e);
        }
    }

    /**
     * Empties Videos_TABLE, swallowing any failure.
     */
    public void deleteAllVideoRow() {
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        try {
            if (db != null) {
                db.execSQL("delete from " + Videos_TABLE);
            }
        } catch (Exception e) {
            ;
        }
    }


    /**
     * Video counterpart of the paged image fetch, using videocounter2 and retVideo2. This method
     * is not synchronized. IS_DOWN is a boxed Boolean, so a null value throws while being unboxed
     * inside the try, and the catch then appends a "Video" placeholder.
     */
    public List<Row> fetchAllVideoRows(String type, Boolean IS_DOWN) {

        try {

            if (db == null)
                openDataBase();
            Cursor c;
            if (db != null) {
                if (IS_DOWN) {
                    c = db.query(Videos_TABLE, new String[]{}, "date = ?"
                                    + " and _id>"
                                    + AppConstent.OLD_ROW_ID + " limit "
                                    + AppConstent.TOTAL_COUNT, new String[]{String.valueOf(type)}, null, null,
                            null);
                } else {
                    c = db.query(Videos_TABLE, new String[]{}, "date = ?"
                                    + " and _id<"
                                    + AppConstent.OLD_ROW_ID + " limit "
                                    + AppConstent.TOTAL_COUNT, new String[]{String.valueOf(type)}, null, null,
                            null);
                }

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = videocounter2; i < numRows; ++i) {
                    videocounter2 = i;
                    Row row = new Row();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);
                    if (retVideo2 != null)
                        retVideo2.add(row);
                    c.moveToNext();
                }
                c.close();
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
                videocounter2 = 0;
            }
        } catch (Exception e) {
            Row row = new Row();
            row._Id = videocounter2;

            row.Data = "Video";
            row.Date = String.valueOf(videocounter2);
            if (retVideo2 != null) {
                retVideo2.add(row);
            }
            videocounter2++;
            Log.e("Exception on query", e.toString());
        }
        return retVideo2;
    }

    /**
     * Reads every Videos_TABLE row whose date equals type, with no range or limit, into the shared
     * retVideo2 list.
     */
    public List<Row> fetchAllVideoRowsAll(String type) {

        try {

            if (db == null)
                openDataBase();
            Cursor c;
            if (db != null) {

                c = db.query(Videos_TABLE, new String[]{}, "date = ?",
                        new String[]{String.valueOf(type)}, null, null,
                        null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = videocounter2; i < numRows; ++i) {
                    videocounter2 = i;
                    Row row = new Row();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);
                    if (retVideo2 != null)
                        retVideo2.add(row);
                    c.moveToNext();
                }
                c.close();
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
                videocounter2 = 0;
            }
        } catch (Exception e) {
            Row row = new Row();
            row._Id = videocounter2;

            row.Data = "Video";
            row.Date = String.valueOf(videocounter2);
            if (retVideo2 != null) {
                retVideo2.add(row);
            }
            videocounter2++;
            Log.e("Exception on query", e.toString());
        }
        return retVideo2;
    }

    /**
     * Both branches select every Videos_TABLE row whose date equals type. The rows go into
     * retVideo2, and the flag and counter are handled as in the other video fetches.
     */
    public List<Row> fetchAllVideoRowsAll(String type, Boolean IS_DOWN) {

        try {

            if (db == null)
                openDataBase();
            Cursor c;
            if (db != null) {
                if (IS_DOWN) {
                    c = db.query(Videos_TABLE, new String[]{}, "date = ?",
                            new String[]{String.valueOf(type)}, null, null,
                            null);
                } else {
                    c = db.query(Videos_TABLE, new String[]{}, "date = ?",
                            new String[]{String.valueOf(type)}, null, null,
                            null);
                }

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = videocounter2; i < numRows; ++i) {
                    videocounter2 = i;
                    Row row = new Row();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);
                    if (retVideo2 != null)
                        retVideo2.add(row);
                    c.moveToNext();
                }
                c.close();
                if (numRows < AppConstent.TOTAL_COUNT) {
                    AppConstent.IS_ALLROW_FETCHED = true;
                }
                videocounter2 = 0;
            }
        } catch (Exception e) {
            Row row = new Row();
            row._Id = videocounter2;

            row.Data = "Video";
            row.Date = String.valueOf(videocounter2);
            if (retVideo2 != null) {
                retVideo2.add(row);
            }
            videocounter2++;
            Log.e("Exception on query", e.toString());
        }
        return retVideo2;
    }

    /**
     * Shared by the three typed video fetches. Nothing in this class clears retVideo2, so rows
     * from successive calls accumulate.
     */
    private int videocounter2 = 0;
    ArrayList<Row> retVideo2 = new ArrayList<Row>();

    /**
     * Used only by fetchAllVideoRows(), which has no type filter.
     */
    private int videocounter = 0;
    ArrayList<Row> retVideo = new ArrayList<Row>();

    /**
     * Reads Videos_TABLE rows with ids above START_INDEX, capped at 300, into retVideo. A failure
     * only raises videocounter, with no placeholder row.
     */
    public List<Row> fetchAllVideoRows() {
        try {
            if (db == null) {
                try {
                    openDataBase();
                } catch (Exception e) {
                }
            }

            if (db != null) {
                Cursor c = db.query(Videos_TABLE, new String[]{}, "_id>"
                                + AppConstent.START_INDEX + " limit " + 300,
                        null, null, null, null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = videocounter; i < numRows; ++i) {
                    videocounter = i;
                    Row row = new Row();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);

                    row.Date = c.getString(3);
                    if (retVideo != null)
                        retVideo.add(row);
                    c.moveToNext();
                }
                c.close();
                videocounter = 0;

            }

        } catch (Exception e) {
            videocounter++;
            Log.e("Exception on query", e.toString());

        }
        return retVideo;
    }

    /**
     * Single-row video lookup with an explicit projection, so date is at index 2. A missing id
     * returns an unfilled Row, never null.
     */
    public Row fetchVideoRow(long rowId) {
        Row row = new Row();
        System.out.println("rowId = " + rowId);
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(Videos_TABLE,
                        new String[]{"_Id", "Data", "date"}, "_id=" + rowId, null,
                        null, null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(2);
                }
                c.close();
            } catch (Exception e) {
                ;
            }
        }

        return row;
    }

    /**
     * Returns a Videos_TABLE thumb blob, or null when the id is absent or the lookup fails.
     */
    public byte[] fetchVideoThumb(int rowId) {
        byte thumb[] = null;

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(Videos_TABLE, new String[]{"_id",
                        "thumb"}, "_id=" + rowId, null, null, null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    thumb = c.getBlob(1);
                }
                c.close();

            } catch (Exception e) {
                ;
            }
        }

        return thumb;
    }

    /**
     * Same lookup against DropBox_Videos_TABLE.
     */
    public byte[] fetchVideoThumbDropBox(int rowId) {
        byte thumb[] = null;

        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }
        }
        if (db != null) {
            try {
                Cursor c = db.query(DropBox_Videos_TABLE, new String[]{"_id",
                        "thumb"}, "_id=" + rowId, null, null, null, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    thumb = c.getBlob(1);
                }
                c.close();

            } catch (Exception e) {
                ;
            }
        }

        return thumb;
    }
    /* ***************************************VideoTABLE CRUD Ends*********************************************** */

    public static boolean isSdCardPresent() {
        // True only when the external storage state equals MEDIA_MOUNTED; a read-only mount counts
        // as absent.
        boolean isPresent = false;
        String sdcardstate = Environment.getExternalStorageState();
        if (sdcardstate != null) {
            isPresent = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        }
        return isPresent;
    }

    /**
     * Utility mathod to create the Databases for drop box table
     *
     */
    String Image_TABLE_DROPBOX = "create table " + DropBox_Images_TABLE
            + "(_id integer primary key autoincrement,"
            + "Data text not null," + "thumb BLOB,"
            + "date text not null);";
    /**
     * Unlike the DropBox image table, date may be null here. createDropBoxRow still always needs a
     * date, because it picks the table from that value.
     */
    String Video_TABLE_DROPBOX = "create table " + DropBox_Videos_TABLE
            + "(_id integer primary key autoincrement,"
            + "Data text not null," + "thumb BLOB," + "date text);";

    /**
     * Opens a separate connection to the same file, since DB_PATH equals SYSTEM_FOLDER_PATH, while
     * tableExists checks through the shared db field. Both therefore see one file. Missing tables
     * are created, every exception is ignored, and the finally block closes only the local
     * connection.
     */
    private void createDropBoxTables() {
        String myPath1 = AppConstent.SYSTEM_FOLDER_PATH + DB_NAME;
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(myPath1,
                    null, SQLiteDatabase.OPEN_READWRITE);
            if (db != null) {
                if (!tableExists(DropBox_Images_TABLE)) {
                    db.execSQL(Image_TABLE_DROPBOX);
                }
                if (!tableExists(DropBox_Videos_TABLE)) {
                    db.execSQL(Video_TABLE_DROPBOX);
                }

            }
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }

    }

    /**
     * Creates whichever of the five document-style tables are missing, over its own connection,
     * with the same shared-handle check and silent failure handling as createDropBoxTables.
     */
    private void createDOCTables() {
        String myPath1 = AppConstent.SYSTEM_FOLDER_PATH + DB_NAME;
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(myPath1,
                    null, SQLiteDatabase.OPEN_READWRITE);
            if (db != null) {
                System.out.println("DBHandler2.DBHandler2 check db have doc 2");

                if (!tableExists(MUSIC_TABLE)) {
                    db.execSQL(TABLE_MUSIC);
                }
                if (!tableExists(ZIP_TABLE)) {
                    db.execSQL(TABLE_ZIP);
                }

                if (!tableExists(DOC_TABLE)) {
                    System.out.println("DBHandler2.DBHandler2 check db have doc 3");
                    db.execSQL(TABLE_DOC);
                }
                if (!tableExists(APK_TABLE)) {
                    db.execSQL(TABLE_APK);
                }
                if (!tableExists(EBOOK_TABLE)) {
                    db.execSQL(TABLE_EBOOK);
                }

            }
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }

    }

    public boolean createDropBoxRow(String data, String date, byte[] bmp) {

        // The date argument picks the table: "IMAGE" or "VIDEO", compared case-insensitively, and
        // it is also stored as given. A null date throws inside the try and returns false.
        long id = 0;
        boolean isCreate = false;
        ContentValues initialValues = new ContentValues();
        initialValues.put("Data", data);
        initialValues.put("date", date);
        initialValues.put("thumb", bmp);
        if (db == null) {
            try {
                openDataBase();
            } catch (Exception e) {
            }

        }
        try {
            if (date.equalsIgnoreCase("IMAGE")) {
                if (db != null) {
                    id = db.insert(DropBox_Images_TABLE, null,
                            initialValues);
                }
                System.out
                        .println("Hello IMAGE inserted with id = " + id);
            } else if (date.equalsIgnoreCase("VIDEO")) {
                if (db != null) {
                    id = db.insert(DropBox_Videos_TABLE, null,
                            initialValues);
                }
                System.out
                        .println("Hello video inserted with id = " + id);
            }
        } catch (Exception e) {
            System.out.println("Hello inside catch block createImageRow " + e);
            return isCreate;
        }

        System.out.println("Hello image inserted with id = " + id);
        if (id != -1) {
            isCreate = true;
        }
        return isCreate;
    }

    private int imageCounterDrobBox = 0;
    ArrayList<Row> retImageDrobBox = new ArrayList<Row>();

    /**
     * type both chooses the table and is bound to the date filter. SQL equality on text is
     * case-sensitive by default, so "image" picks the images table but matches only rows whose
     * date is exactly "image". SWIPE_DOWN picks ids above or below ROW_ID_DROPBOX_ROWS, capped at
     * TOTAL_COUNT. Any other type leaves c null, and the catch only raises the counter; no
     * placeholder is added.
     */
    public synchronized List<Row> fetchAllRowsDrobBox(String type, boolean SWIPE_DOWN) {
        try {
            if (db == null) {
                try {
                    openDataBase();
                } catch (Exception e) {
                }
            }
            if (db != null) {
                Cursor c = null;
                if (type.equalsIgnoreCase("IMAGE")) {
                    if (SWIPE_DOWN) {
                        c = db.query(DropBox_Images_TABLE,
                                new String[]{}, "date = ?"
                                        + " and _id>"
                                        + AppConstent.ROW_ID_DROPBOX_ROWS
                                        + " limit "
                                        + AppConstent.TOTAL_COUNT, new String[]{type},
                                null, null, null);
                    } else {
                        c = db.query(DropBox_Images_TABLE,
                                new String[]{}, "date = ?"
                                        + " and _id<"
                                        + AppConstent.ROW_ID_DROPBOX_ROWS
                                        + " limit "
                                        + AppConstent.TOTAL_COUNT, new String[]{type},
                                null, null, null);
                    }

                } else if (type.equalsIgnoreCase("VIDEO")) {
                    if (SWIPE_DOWN) {
                        c = db.query(DropBox_Videos_TABLE, new String[]{},
                                "date = ?" + " and _id>"
                                        + AppConstent.ROW_ID_DROPBOX_ROWS
                                        + " limit "
                                        + AppConstent.TOTAL_COUNT, new String[]{type},
                                null, null, null);
                    } else {
                        c = db.query(DropBox_Videos_TABLE, new String[]{},
                                "date = ?" + " and _id<"
                                        + AppConstent.ROW_ID_DROPBOX_ROWS
                                        + " limit "
                                        + AppConstent.TOTAL_COUNT, new String[]{type},
                                null, null, null);
                    }

                }

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = imageCounterDrobBox; i < numRows; ++i) {
                    imageCounterDrobBox = i;
                    Row row = new Row();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImageDrobBox != null)
                        retImageDrobBox.add(row);

                    c.moveToNext();
                }
                c.close();

                imageCounterDrobBox = 0;
            }
        } catch (Exception e) {
            imageCounterDrobBox++;

            Log.e("Exception on query", e.toString());
        }
        return retImageDrobBox;
    }

    /**
     * Reads rows above ROW_ID_DROPBOX_ROWS with no limit, into the same retImageDrobBox list and
     * counter as the paged variant.
     */
    public synchronized List<Row> fetchAllRowsDrobBox_(String type) {
        try {
            if (db == null) {
                try {
                    openDataBase();
                } catch (Exception e) {
                }
            }
            if (db != null) {
                Cursor c = null;

                if (type.equalsIgnoreCase("IMAGE")) {
                    c = db.query(DropBox_Images_TABLE, new String[]{},
                            "date = ?" + " and _id>"
                                    + AppConstent.ROW_ID_DROPBOX_ROWS, new String[]{type},
                            null, null, null);
                } else if (type.equalsIgnoreCase("VIDEO")) {
                    c = db.query(DropBox_Videos_TABLE, new String[]{},
                            "date = ?" + " and _id>"
                                    + AppConstent.ROW_ID_DROPBOX_ROWS, new String[]{type},
                            null, null, null);
                }

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = imageCounterDrobBox; i < numRows; ++i) {
                    imageCounterDrobBox = i;
                    Row row = new Row();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);

                    if (retImageDrobBox != null)
                        retImageDrobBox.add(row);

                    c.moveToNext();
                }
                c.close();

                imageCounterDrobBox = 0;
            }
        } catch (Exception e) {
            imageCounterDrobBox++;

            Log.e("Exception on query", e.toString());
        }
        return retImageDrobBox;
    }

    /**
     * Routes by MEDIA_TYPE, compared case-insensitively. A null value throws inside the try and is
     * only printed.
     */
    public void deleteRowDrobBox(long rowId, String MEDIA_TYPE) {

        try {
            if (db == null) {
                openDataBase();
            }
            if (db != null) {
                if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
                    db.delete(DropBox_Images_TABLE, "_id=" + rowId, null);

                } else if (MEDIA_TYPE.equalsIgnoreCase("VIDEO")) {
                    db.delete(DropBox_Videos_TABLE, "_id=" + rowId, null);
                }
            }
        } catch (Exception e) {
            System.out
                    .println("Hello inside catch DBHandler2.deleteImageRow() "
                            + e);
        }
    }

    /**
     * Fetches all rows of the images table with an id below AppConstent.OLD_ROW_ID.
     * **/

    public synchronized List<Row> fetchAllImageRowsD() {

        // Applies no type filter and no limit. Rows go into retImage2D, and a failure only raises
        // imageCounterD.
        try {
            if (db == null) {
                try {
                    openDataBase();
                } catch (Exception e) {
                }
            }
            if (db != null) {
                Cursor c = db.query(
                        Images_TABLE,
                        new String[]{},
                        "_id<" + AppConstent.OLD_ROW_ID,
                        null,
                        null, null,
                        null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = imageCounterD; i < numRows; ++i) {
                    imageCounterD = i;
                    Row row = new Row();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);
                    row.Date = c.getString(3);
                    if (retImage2D != null)
                        retImage2D.add(row);
                    c.moveToNext();
                }
                c.close();

                imageCounterD = 0;
            }
        } catch (Exception e) {
            imageCounterD++;
            Log.e("Exception on query", e.toString());
        }
        return retImage2D;
    }

    /**
     * Counter and list pairs for fetchAllImageRowsD and fetchAllVideoRowsD. Nothing in this class
     * clears the lists, so repeated calls keep adding the same rows.
     */
    private int imageCounterD = 0;
    ArrayList<Row> retImage2D = new ArrayList<Row>();
    private int videocounterD = 0;
    ArrayList<Row> retVideoD = new ArrayList<Row>();

    /**
     * Reads every Videos_TABLE row with an id below OLD_ROW_ID into retVideoD. On failure the
     * catch only raises videocounterD and logs nothing.
     */
    public List<Row> fetchAllVideoRowsD() {
        try {
            if (db == null) {
                try {
                    openDataBase();
                } catch (Exception e) {
                }
            }

            if (db != null) {
                Cursor c = db
                        .query(Videos_TABLE, new String[]{}, "_id<" + AppConstent.OLD_ROW_ID,
                                null, null, null,
                                null);

                int numRows = c.getCount();
                c.moveToFirst();

                for (int i = videocounterD; i < numRows; ++i) {
                    videocounterD = i;
                    Row row = new Row();
                    row._Id = c.getLong(0);
                    row.Data = c.getString(1);

                    row.Date = c.getString(3);
                    if (retVideoD != null)
                        retVideoD.add(row);
                    c.moveToNext();
                }
                c.close();
                videocounterD = 0;

            }

        } catch (Exception e) {
            videocounterD++;

        }
        return retVideoD;
    }

}
