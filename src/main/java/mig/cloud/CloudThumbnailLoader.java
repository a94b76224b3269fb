/*
 * Loads thumbnails for cloud-listed media on one background thread and caches them in memory by id
 * string. A display call either uses a cached bitmap at once, or shows a placeholder and pushes a
 * request onto a shared stack. It first drops older requests for the same ImageView. The loader
 * thread waits on that stack and pops the newest request. It looks the thumbnail up through the
 * thumbtype setting: databases first, then the local file, then a Dropbox thumbnail fetched under
 * a temporary name. The result is cached, and is posted to the UI thread only if the view's tag
 * still matches the request id. The cache, the request stack, thumbtype and the last-given
 * DBHandler2 are shared between callers and the loader thread.
 */
package mig.cloud;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.datahandler.DBHandler2;
import mig.recovery.RecoverData;
import mig.scanner.Utills;

public class CloudThumbnailLoader {

    PhotosQueue photosQueue;
    ContentResolver contentResolver;
    String view = " ";
    String thumbtype = "Image";
    PhotosLoader photoLoaderThread;
    /**
     * Maps the id string to the loaded bitmap with no size limit. A request that found nothing is
     * cached as defaultimage or null, so it is not retried until clearCache.
     */
    private HashMap<String, Bitmap> cache;
    private boolean dropBox = false;
    private DBHandler2 dbHandler2 = null;
    /**
     * Placeholder drawable shown while a request is pending and when a finished load has no
     * bitmap.
     */
    final int stub_id;
    /**
     * Substituted for a failed Image or Video load, so that case still caches and draws a bitmap
     * instead of the placeholder.
     */
    final Bitmap defaultimage;

    public CloudThumbnailLoader(Context context) {
        cache = new HashMap<String, Bitmap>();
        stub_id = R.drawable.gallery_thumb;
        photoLoaderThread = new PhotosLoader();
        photosQueue = new PhotosQueue();
        contentResolver = context.getContentResolver();
        defaultimage = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder);

    }

    public void setThumbType(String type) {
        thumbtype = type;
    }

    public void setViewType(String viewtype) {
        view = viewtype;
    }

    /**
     * The DBHandler2 given here replaces the shared field used by every later load, including
     * requests already queued. The cache check and enqueue happen under the cache lock.
     */
    public void DisplayImage1(String id, Context conyex, ImageView imageView, List<RecoverData> mData, DBHandler2 dbHandler2,String path) {

        this.dbHandler2 = dbHandler2;

        try {
            synchronized (cache) {
                if (cache.containsKey(id)) {
                    imageView.setImageBitmap(cache.get(id));
                } else {
                    System.out.println("PhotosLoader.run check call 6");

                    queuePhoto(id, imageView, mData, path);

                    imageView.setImageResource(stub_id);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same as DisplayImage1, except it also records the dropBox flag. Only the two display methods
     * set the database field that showDbThumb uses as its fallback source.
     */
    public void DisplayImage2(String id, Context conyex, ImageView imageView, List<RecoverData> mData, boolean dropBox, DBHandler2 dbHandler, String path) {
        this.dropBox = dropBox;
        this.dbHandler2 = dbHandler;
        try {
            synchronized (cache) {
                if (cache.containsKey(id)) {
                    imageView.setImageBitmap(cache.get(id));
                } else {
                    System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 2 >>>>>>" + id + "\t\t" + path);

                    queuePhoto(id, imageView, mData, path);

                    imageView.setImageResource(stub_id);

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests for the same ImageView are removed first, so a recycled view loads only its latest
     * id. The first call starts the loader thread; later calls only wake it through notifyAll.
     */
    private void queuePhoto(String id, ImageView imageView, List<RecoverData> mData, String path) {
        System.out.println("PhotosLoader.run check call 5");
        photosQueue.Clean(imageView);
        System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 2 >>>>>>" + id + "\t\t" + path);
        PhotoToLoad p = new PhotoToLoad(id, imageView, mData, path);
        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            photosQueue.photosToLoad.notifyAll();
        }
        if (photoLoaderThread.getState() == Thread.State.NEW)
            photoLoaderThread.start();
    }

    private class PhotoToLoad {
        public String id;
        public ImageView imageView;
        List<RecoverData> mData;
        public String path;

        public PhotoToLoad(String ids, ImageView i, List<RecoverData> mData, String path) {
            id = ids;
            imageView = i;
            this.mData = mData;
            this.path = path;
            System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 2 >>>>>>" + id + "\t\t" + path);
        }
    }

    /**
     * The interrupt ends the loader loop, either through the InterruptedException thrown while
     * waiting or through the flag check at the end of an iteration. A Thread cannot be started
     * twice, so no loads run after this.
     */
    public void stopThread() {
        photoLoaderThread.interrupt();
    }

    /**
     * A Stack is used, so the most recently requested thumbnail, usually the row just scrolled
     * into view, is loaded first.
     */
    class PhotosQueue {
        private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

        /**
         * The index advances only when nothing was removed, because remove shifts later elements
         * down into slot j.
         */
        public void Clean(ImageView image) {
            synchronized (photosToLoad) {
                for (int j = 0; j < photosToLoad.size(); ) {
                    if (photosToLoad.get(j).imageView == image)
                        photosToLoad.remove(j);
                    else
                        ++j;
                }
            }
        }
    }

    class PhotosLoader extends Thread {
        public void run() {
            System.out.println("PhotosLoader.run check call 2");

            try {
                while (true) {
                    System.out.println("PhotosLoader.run check call 1");
                    // Waits only while the stack is empty; the pop is rechecked under a second
                    // lock because Clean may have emptied the stack in between.
                    synchronized (photosQueue.photosToLoad) {
                        if (photosQueue.photosToLoad.size() == 0)
                            photosQueue.photosToLoad.wait();
                    }
                    PhotoToLoad photoToLoad = null;
                    synchronized (photosQueue.photosToLoad) {
                        if (photosQueue.photosToLoad.size() != 0)
                            photoToLoad = photosQueue.photosToLoad.pop();
                    }
                    if (photoToLoad != null) {
                        Bitmap bmp = null;

                        System.out.println("PhotosLoader.run check call 4");

                        // With any thumbtype other than Video or Image, bmp stays null. Null is
                        // then cached, and BitmapDisplayer falls back to the placeholder.
                        if (thumbtype.equalsIgnoreCase("Video")) {
                            System.out.println("PhotosLoader.run check call 3");
                            System.out.println("<<in video section");

                            System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 3");

                            bmp = showDbThumb(photoToLoad.id, photoToLoad.mData, photoToLoad.path, photoToLoad.imageView);
                            System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 4" + bmp);
                            if (bmp == null) {
                                bmp = defaultimage;
                            }
                        } else if (thumbtype.equalsIgnoreCase("Image")) {
                            System.out.println("<<in image section");

                            bmp = showDbThumb(photoToLoad.id, photoToLoad.mData, photoToLoad.path, photoToLoad.imageView);
                            if (bmp == null) {
                                bmp = defaultimage;
                            }
                        }

                        try {
                            synchronized (cache) {
                                cache.put(photoToLoad.id, bmp);
                            }
                        } catch (Exception e) {

                        }
                        // Skips drawing when the view has been rebound to another id. The cache
                        // entry is still kept for that id.
                        if (((String) photoToLoad.imageView.getTag()).equals(photoToLoad.id)) {
                            BitmapDisplayer bd = new BitmapDisplayer(bmp, photoToLoad.imageView);
                            // The image view's context must be an Activity, since the result is
                            // posted through runOnUiThread.
                            Activity a = (Activity) photoToLoad.imageView.getContext();
                            a.runOnUiThread(bd);
                        }
                    }
                    // Checks and clears the interrupt flag after each item, so stopThread takes
                    // effect even when the loop is not waiting.
                    if (Thread.interrupted())
                        break;
                }
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Runs on the UI thread and sets either the loaded bitmap or, for null, the placeholder
     * resource.
     */
    class BitmapDisplayer implements Runnable {

        Bitmap bitmap;
        ImageView imageView;

        public BitmapDisplayer(Bitmap b, ImageView i) {
            bitmap = b;
            imageView = i;
        }

        public void run() {
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else
                imageView.setImageResource(stub_id);
        }
    }

    /**
     * The remote file's thumbnail, fetched under the renamed path: the first move must finish
     * before getThumbnail, and the restoring move runs after the stream is decoded, also on failure.
     */
    private Bitmap renamedThumb(String dummy_path_first, String dummy_path) throws Exception {
        System.out.println("CloudThumbnailLoader.showDbThumb check value dummy path main " + dummy_path);
        Metadata move = Utills.getClient(Auth.getOAuth2Token()).files().
                move(dummy_path_first, dummy_path);
        System.out.println("CloudThumbnailLoader.showDbThumb check name from dropbox ddddd" + move.getName());

        try {
            DbxDownloader<FileMetadata> dbxDownloader = Utills.getClient(Auth.getOAuth2Token()).files().
                    getThumbnail(dummy_path);
            try {
                return BitmapFactory.decodeStream(dbxDownloader.getInputStream());
            } finally {
                dbxDownloader.close();
            }
        } finally {
            // The first move sits outside this try, so if that move throws, no restoring move is
            // attempted and the exception goes to the caller.
            Metadata moveafter = Utills.getClient(Auth.getOAuth2Token()).files().
                    move(dummy_path, dummy_path_first);
            System.out.println("CloudThumbnailLoader.showDbThumb check name from dropbox ddddd moveafter" + moveafter.getName());
        }
    }

    /**
     * Every lookup step is chained, each tried only while thumb is still null. Any exception,
     * including one from the remote moves, is printed and yields null. An OutOfMemoryError also
     * yields null, silently.
     */
    public Bitmap showDbThumb(String id, List<RecoverData> mData, String path, ImageView imageView) {

        System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 2 >>>>>>" + id + "\t\t" + path);


        Bitmap thumb = null;
        try {
            // The 100 ms pause throttles back-to-back loads. If it is interrupted, the flag is set
            // again so the loader loop still sees it and exits.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try {

            // The id is first an index into mData and is then replaced by that item's own id. For
            // example, "3" selects mData.get(3), and if its getId() is "57", row 57 is read.
            int id1 = Integer.parseInt(id);

            System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 21");

            DBHandler2 dbh = mData.get(id1).getDatabase();
            id1 = Integer.parseInt(mData.get(id1).getId());

            System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 22");

            // Image order: the item's own database, then the shared DBHandler2's Dropbox table,
            // then decoding path as a local file, then the renamed remote file.
            if (thumbtype.equalsIgnoreCase("Image")) {
                if (dbh != null) {
                    thumb = getBitmapFromByteArray(dbh.fetchImageThumb(id1));
                }

                if (thumb == null) {
                    thumb = getBitmapFromByteArray(dbHandler2.fetchImageThumbDropBox(id1));
                }

                if (thumb == null && path != null) {

                    System.out.println("CloudThumbnailLoader.showDbThumb check value from dbh i" + path);

                    thumb = getBitmapFromFilePath(path);
                    System.out.println("CloudThumbnailLoader.showDbThumb check value from dbh i" + thumb);

                }

                if (thumb == null && path != null) {
                    // Temporarily rename the remote file to .jpg, fetch its thumbnail, then restore the name
                    String dummy_path_first = path.replace("/Apps/Apps Lock & Gallery HiderIMAGE", "/Apps/Apps Lock & Gallery Hider/IMAGE");
                    // The first replace adds a path separator before the media folder name. This
                    // line then swaps the extension, for example a.mig becomes a.jpg, so the
                    // remote service treats the file as an image.
                    String dummy_path = dummy_path_first.replace(".mig", ".jpg");
                    thumb = renamedThumb(dummy_path_first, dummy_path);
                }


            }


            System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 23" + "\t\t" + thumbtype + "\t\t");


            // For video, only one database is read: the item's own if it has one, otherwise the
            // shared DBHandler2. After that come a local frame grab and the remote rename to .mp4.
            if (thumbtype.equalsIgnoreCase("Video")) {

                System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 24");

                System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 1" + dbh + "\t\t" + path);
                if (dbh != null) {
                    thumb = getBitmapFromByteArray(dbh.fetchVideoThumb(id1));
                } else {
                    thumb = getBitmapFromByteArray(dbHandler2.fetchVideoThumbDropBox(id1));
                }

                System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 1r" + thumb);
                if (thumb == null && path != null) {
                    System.out.println("CloudThumbnailLoader.showDbThumb check value from dbh i" + path);

                    thumb = getBitmapFromFilePathThumb(path);
                    System.out.println("CloudThumbnailLoader.showDbThumb check value from dbh i" + thumb);

                }

                if (thumb == null && path != null) {

                    // Temporarily rename the remote file to .mp4, fetch its thumbnail, then restore the name
                    String dummy_path_first = path.replace("/Apps/Apps Lock & Gallery HiderVideo", "/Apps/Apps Lock & Gallery Hider/Video");
                    String dummy_path = dummy_path_first.replace(".mig", ".mp4");
                    thumb = renamedThumb(dummy_path_first, dummy_path);

                }
                System.out.println("CloudThumbnailLoader.showDbThumb check thumb cvalue call 2r" + thumb);
            }
            // getRoundedCornerBitmap returns its argument unchanged, so thumb is passed through as
            // is.
            thumb = getRoundedCornerBitmap(thumb);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            Utility.printDevMode(e);
            System.out.println("Hello inside exception showDbThumb " + e);
        }
        return thumb;
    }

    /**
     * Decodes the whole file at full resolution as 32-bit ARGB. A missing or undecodable file
     * gives null.
     */
    public Bitmap getBitmapFromFilePath(String photoPath) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeFile(photoPath, options);
        return bitmap;
    }

    /**
     * Grabs a MINI_KIND frame from a local video; the result is null when the file cannot be read.
     */
    public Bitmap getBitmapFromFilePathThumb(String photoPath) {

        Bitmap thumb = ThumbnailUtils.
                createVideoThumbnail(photoPath, MediaStore.Video.Thumbnails.
                        MINI_KIND);
        return thumb;

    }

    /**
     * Decodes the bytes, then replaces a successful result with the bitmap of a BitmapDrawable
     * built from the same bytes. Null data throws at data.length and is turned into null, the same
     * as undecodable bytes or running out of memory.
     */
    public Bitmap getBitmapFromByteArray(byte[] data) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            ByteArrayInputStream bytes = new ByteArrayInputStream(data);
            BitmapDrawable bmd = new BitmapDrawable(bytes);
            if (!(bitmap == null)) {
                bitmap = bmd.getBitmap();
            }
        } catch (OutOfMemoryError e1) {
            bitmap = null;
        } catch (Exception e) {
            System.out.println("118 exception is " + e);
            bitmap = null;
        }
        return bitmap;

    }

    /**
     * Returns the bitmap it was given, including null, with no changes.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * Empties the cache under its lock, so the next display call for each id queues a fresh load.
     */
    public void clearCache() {
        synchronized (cache) {
            if (cache.size() > 0) {
                cache.clear();
            }
        }
    }
}
