package mig.gallerloder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Stack;

import mig.Utility.Utility;
import mig.app.gallery.R;

/**
 * Loads the cover of each folder tile in the gallery's folder view: the newest image of the
 * bucket, or the thumbnail of its newest video, as set by setThumbType ("Image" or "Video"; other
 * types get no cover). Requests go on a stack worked by one background thread, so the latest tile
 * loads first; covers are cached by type and bucket id until clearCache. A cover is put into the
 * tile's img_folder_4_main only if the tile is still tagged with that bucket id.
 */
public class FolderThumbnailLoder {

    private static final int THUMB_SIZE = 200;

    private final ContentResolver contentResolver;
    private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private final Stack<FolderToLoad> foldersToLoad = new Stack<FolderToLoad>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private String thumbtype = "Image";
    private FolderLoader loaderThread;

    public FolderThumbnailLoder(Context context) {
        contentResolver = context.getContentResolver();
    }

    public void setThumbType(String thumbtype) {
        this.thumbtype = thumbtype;
    }

    public void displayView(String bucketId, Context context, FrameLayout folderView) {
        String key = thumbtype + ":" + bucketId;
        synchronized (cache) {
            if (cache.containsKey(key)) {
                Bitmap bitmap = cache.get(key);
                if (bitmap != null) {
                    ((ImageView) folderView.findViewById(R.id.img_folder_4_main)).setImageBitmap(bitmap);
                }
                return;
            }
        }
        synchronized (foldersToLoad) {
            // A recycled tile only waits for its newest bucket.
            for (int j = 0; j < foldersToLoad.size(); ) {
                if (foldersToLoad.get(j).folderView == folderView) {
                    foldersToLoad.remove(j);
                } else {
                    j++;
                }
            }
            foldersToLoad.push(new FolderToLoad(bucketId, key, thumbtype, folderView));
            foldersToLoad.notifyAll();
        }
        if (loaderThread == null || !loaderThread.isAlive()) {
            loaderThread = new FolderLoader();
            loaderThread.start();
        }
    }

    public void stopThread() {
        if (loaderThread != null) {
            loaderThread.interrupt();
            loaderThread = null;
        }
    }

    public void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    private static class FolderToLoad {
        final String bucketId;
        final String key;
        final String type;
        final FrameLayout folderView;

        FolderToLoad(String bucketId, String key, String type, FrameLayout folderView) {
            this.bucketId = bucketId;
            this.key = key;
            this.type = type;
            this.folderView = folderView;
        }
    }

    private class FolderLoader extends Thread {
        @Override
        public void run() {
            try {
                while (!isInterrupted()) {
                    final FolderToLoad folder;
                    synchronized (foldersToLoad) {
                        while (foldersToLoad.isEmpty()) {
                            foldersToLoad.wait();
                        }
                        folder = foldersToLoad.pop();
                    }
                    Bitmap bitmap;
                    boolean cached;
                    synchronized (cache) {
                        cached = cache.containsKey(folder.key);
                        bitmap = cache.get(folder.key);
                    }
                    if (!cached) {
                        bitmap = loadCover(folder.bucketId, folder.type);
                        if (bitmap != null) {
                            synchronized (cache) {
                                cache.put(folder.key, bitmap);
                            }
                        }
                    }
                    final Bitmap cover = bitmap;
                    if (cover != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (folder.bucketId.equals(folder.folderView.getTag())) {
                                    ((ImageView) folder.folderView.findViewById(R.id.img_folder_4_main))
                                            .setImageBitmap(cover);
                                }
                            }
                        });
                    }
                }
            } catch (InterruptedException e) {
                // stopThread
            }
        }
    }

    private Bitmap loadCover(String bucketId, String type) {
        Uri uri;
        if (type.equalsIgnoreCase("Image")) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (type.equalsIgnoreCase("Video")) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            return null;
        }
        long id = -1;
        String path = null;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri,
                    new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA},
                    "bucket_id = ?", new String[]{bucketId}, "datetaken DESC");
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(0);
                path = cursor.getString(1);
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path == null) {
            return null;
        }
        try {
            if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                return decodeSampled(path);
            }
            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id,
                    MediaStore.Video.Thumbnails.MICRO_KIND, null);
            if (bitmap == null) {
                bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
            }
            return bitmap;
        } catch (Exception e) {
            Utility.printDevMode(e);
        } catch (OutOfMemoryError e) {
        }
        return null;
    }

    private static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= THUMB_SIZE
                && options.outHeight / (options.inSampleSize * 2) >= THUMB_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
