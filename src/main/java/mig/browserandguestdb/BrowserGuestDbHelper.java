/*
 * SQLite store in browserguest.db with a bookmark table keyed by URL and a guest table keyed by
 * name. Only the bookmark table is used here: insert, list all and delete by URL.
 */
package mig.browserandguestdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import mig.Utility.Utility;
import mig.browser.BookmarkBean;

public class BrowserGuestDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "browserguest.db";

    private final String BOOKMARK_TABLE = "bookmark_table";
    private final String BOOKMARK_ID = "bookmark_id";
    private final String BOOKMARK_TITLE = "bookmark_title";
    private final String BOOKMARK_URL = "bookmark_url";

    private final String GUEST_TABLE = "guest_table";
    private final String GUEST_NAME = "guest_name";
    private final String GUEST_APP_LIST = "guest_app_list";
    private Context context;

    public BrowserGuestDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The URL is the first column and the title the second; getBookmarks reads the columns by
     * these positions.
     */
    String CREATE_BOOKMARK_TABLE = "CREATE TABLE " + BOOKMARK_TABLE + "("
            + BOOKMARK_URL + " TEXT PRIMARY KEY ,"
            + BOOKMARK_TITLE + " TEXT" + ")";

    String CREATE_GUEST_TABLE = "CREATE TABLE " + GUEST_TABLE + "("
            + GUEST_NAME + " TEXT PRIMARY KEY ,"
            + GUEST_APP_LIST + " TEXT" + ")";

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        System.out.println("BrowserGuestDbHelper.onCreate");
        // If creating either table throws, the exception is printed and onCreate returns normally.
        try {
            sqLiteDatabase.execSQL(CREATE_BOOKMARK_TABLE);
            sqLiteDatabase.execSQL(CREATE_GUEST_TABLE);
        } catch (Exception exceptione) {
            System.out.println("BrowserGuestDbHelper.onCreate exception " + exceptione);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * The URL is the primary key, so a second insert of the same URL fails inside
     * SQLiteDatabase.insert, which returns -1 without throwing; WebViewManager checks for
     * duplicates first.
     */
    public void insertBookmark(String title, String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOOKMARK_TITLE, title);
        values.put(BOOKMARK_URL, url);
        db.insert(BOOKMARK_TABLE, null, values);
    }


    /**
     * Returns every bookmark in query order, an empty list for an empty table, and null if the
     * cursor is null or the read throws.
     */
    public ArrayList<BookmarkBean> getBookmarks() {
        // get readable database as we are not inserting anything
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<BookmarkBean> bookmarkBeen = new ArrayList<>();
        Cursor cursor = null;

        try {
            // With null columns every column comes back in table order, so index 0 is the URL and
            // index 1 the title.
            cursor = db.query(false, BOOKMARK_TABLE, null, null,
                    null, null, null, null, null);
            if (cursor == null) {
                return null;
            }
            cursor.moveToFirst();

            // The loop runs for cursor.getCount() rows from the first; with 3 rows it reads rows
            // 0, 1 and 2 and then stops.
            for (int x = 0; x < cursor.getCount(); x++) {
                BookmarkBean bookmark = new BookmarkBean();
                bookmark.url = cursor.getString(0);
                bookmark.title = cursor.getString(1);

                bookmarkBeen.add(bookmark);
                cursor.moveToNext();
            }
        } catch (Exception exception) {
            Utility.printDevMode(exception);
            return null;
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return bookmarkBeen;
    }

    public void deleteBookmark(BookmarkBean book) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes the row whose URL equals the bean's URL exactly, and only that row, because the
        // URL is the key.
        db.delete(BOOKMARK_TABLE, BOOKMARK_URL + " = ?",
                new String[]{book.url});
        db.close();
    }
}
