package mig.gallerloder;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's media store, as a test plays it: rows of images and videos (content://media/external/
 * images|video/media[/id]) over files on the emulated storage, with the bucket of each file's folder.
 * As on a phone, deleting a row deletes its file.
 */
public class PhoneMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media TEXT, _display_name TEXT,"
                + " _data TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, title TEXT, _size INTEGER, duration INTEGER,"
                + " album TEXT, album_id INTEGER, artist TEXT, orientation INTEGER)");
        return true;
    }

    /** The rows' condition for uri, then the caller's selection; its arguments follow the media kind. */
    private String where(Uri uri, String selection, List<String> args) {
        args.add(0, uri.getPathSegments().get(1));
        String where = "media=?";
        if (uri.getPathSegments().size() > 3) {
            where += " AND _id=" + ContentUris.parseId(uri);
        }
        return TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
    }

    private static List<String> args(String[] selectionArgs) {
        return new ArrayList<>(selectionArgs == null ? Arrays.<String>asList() : Arrays.asList(selectionArgs));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = args(selectionArgs);
        String where = where(uri, selection, args);
        String columns = projection == null ? "*" : TextUtils.join(",", projection);
        return db.rawQuery("SELECT " + columns + " FROM files WHERE " + where
                + (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder), args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("media", uri.getPathSegments().get(1));
        File file = new File(row.getAsString("_data"));
        if (!row.containsKey("bucket_id")) {
            row.put("bucket_id", String.valueOf(file.getParent().toLowerCase().hashCode()));
            row.put("bucket_display_name", file.getParentFile().getName());
        }
        if (!row.containsKey("datetaken")) {
            row.put("datetaken", System.currentTimeMillis());
        }
        return ContentUris.withAppendedId(uri, db.insertOrThrow("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = args(selectionArgs);
        String where = where(uri, selection, args);
        try (Cursor rows = db.rawQuery("SELECT _data FROM files WHERE " + where, args.toArray(new String[0]))) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        return db.delete("files", where, args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = args(selectionArgs);
        return db.update("files", values, where(uri, selection, args), args.toArray(new String[0]));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }
}
