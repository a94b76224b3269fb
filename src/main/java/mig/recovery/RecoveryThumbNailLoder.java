/*
 * Loads list thumbnails from recovery databases off the UI thread, with an in-memory cache in
 * front. On a cache miss DisplayImage1 drops any pending request for the same ImageView, pushes a
 * new one onto a stack shared with one PhotosLoader thread, and shows a stub drawable. The loader
 * waits on that stack, pops the newest request, reads the thumbnail bytes through showDbThumb,
 * caches the result and posts it to the UI thread only if the view's tag still equals the request
 * id. setThumbType picks image or video fetches, and DisplayImage2 also sets the handler used when
 * an item has no database of its own.
 */
package mig.recovery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.datahandler.DBHandler2;

public class RecoveryThumbNailLoder {
	/**
	 * Keyed by the id string given to DisplayImage1; every access locks on the map itself, and
	 * entries stay until clearCache runs.
	 */
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	String view = " ";
	String thumbtype = "Image";
	final int stub_id= R.drawable.gallery_thumb;
	private boolean dropBox=false;
	/**
	 * Fallback handler for items whose getDatabase() returns null; DisplayImage2 overwrites it on
	 * every call, so all later loads use the last one passed.
	 */
	private DBHandler2 dbHandler2=null;
	public void setThumbType(String type){
		thumbtype = type;
	}
	public void setViewType(String type){
		view = type;
	}
	/**
	 * Stands in when showDbThumb returns null, so a failed thumbnail is cached as this image and
	 * is not fetched again until clearCache runs.
	 */
	final Bitmap defaultimage;

	public RecoveryThumbNailLoder(Context context) {

		this.contentResolver = context.getContentResolver();
	
		defaultimage = BitmapFactory.decodeResource(context.getResources(),
				  R.drawable.image_dummy);
	}
	/**
	 * The id must be a decimal position in mData, and the caller should set the view's tag to the
	 * same string, since the loader posts the bitmap only when the tag matches. Any exception here
	 * is swallowed.
	 */
	public  void DisplayImage1(String id, Context context,
			ImageView imageView, List<RecoverData> mData) {
		try{
			synchronized (cache) {
				if (cache.containsKey(id)){
					imageView.setImageBitmap(cache.get(id));
				}
				else {
					queuePhoto(id, context, imageView, mData);
					imageView.setImageResource(stub_id);
				}
			}
		}
		catch (Exception e) {
		}
	}
	public  void DisplayImage2(String id, Context context,
			ImageView imageView, List<RecoverData> mData,boolean dropBox,DBHandler2 dbHandler2) {
		this.dropBox=dropBox;
		this.dbHandler2=dbHandler2;
		DisplayImage1(id, context, imageView, mData);
	}
	
	private void queuePhoto(String id, Context context, ImageView imageView, List<RecoverData> mData) {
		// This ImageView might have been used for other images, so we clear
		// the queue of old tasks before starting.
		photosQueue.Clean(imageView);
		PhotoToLoad p = new PhotoToLoad(id, imageView, mData);
		synchronized (photosQueue.photosToLoad) {
			photosQueue.photosToLoad.push(p);

			photosQueue.photosToLoad.notifyAll();
		}
		// start thread if it's not started yet
		if (photoLoaderThread.getState() == Thread.State.NEW)
			photoLoaderThread.start();
	}
	public void stopThread() {
		photoLoaderThread.interrupt();
	}
	/**
	 * Created with the loader and started at most once, by the first queued request while the
	 * thread is still in the NEW state.
	 */
	PhotosLoader photoLoaderThread = new PhotosLoader();
	class PhotosLoader extends Thread {
		public void run() {
			try {			
				while (true) {
					// thread waits until there are images in the queue to be
					// loaded
					synchronized (photosQueue.photosToLoad) {
						if (photosQueue.photosToLoad.size() == 0)
							photosQueue.photosToLoad.wait();
					}
					// The size is read without the lock, so it is checked again under the lock
					// before popping.
					if (photosQueue.photosToLoad.size() != 0) {
						Bitmap bmp = null;
						PhotoToLoad photoToLoad;
					
						synchronized (photosQueue.photosToLoad) {
							if (photosQueue.photosToLoad.size() == 0)
								continue;
							// pop takes the most recent push, so the views bound last are filled
							// first.
							photoToLoad = photosQueue.photosToLoad.pop();
						}
					
						// thumbtype is read on each pass; for any other value bmp stays null, null
						// is cached, and BitmapDisplayer falls back to the stub.
						if (thumbtype.equalsIgnoreCase("Video")) {
							System.out.println("<<in video section");
							bmp = showDbThumb(photoToLoad.id, photoToLoad.mData);
							if(bmp==null) bmp = defaultimage;
						} else if (thumbtype.equalsIgnoreCase("Image")) {
							System.out.println("<<in image section");
							bmp = showDbThumb(photoToLoad.id, photoToLoad.mData);
							if(bmp==null) bmp = defaultimage;
						}
						try {
							synchronized (cache) {
								cache.put(photoToLoad.id, bmp);
							}
						} catch (Exception e) {
						
						}
						// Skips the UI update when the view has since been rebound to another id;
						// the bitmap is still cached.
						if (((String) photoToLoad.imageView.getTag())
								.equals(photoToLoad.id))
							try {
								BitmapDisplayer bd = new BitmapDisplayer(bmp,
										photoToLoad.imageView);
								Activity a = (Activity) photoToLoad.imageView.getContext();
								a.runOnUiThread(bd);
							} catch (Exception e) {
								Utility.printDevMode(e);
							}
					}
					// interrupted() also clears the flag. An interrupt during wait() throws and
					// ends the thread through the outer catch; one during showDbThumb's sleep is
					// re-raised there and ends the loop after the current item.
					if (Thread.interrupted()) {
						break;
					}
				}
			} catch (InterruptedException e) {
			}
		}
	}
	
	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		ImageView imageView;

		public BitmapDisplayer(Bitmap b, ImageView i) {
			bitmap = b;
			imageView = i;
		}

		public void run() {
			if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(stub_id);
			}
		}
	}
	/**
	 * uri_video is a list position: "3" selects mData.get(3), and if that item's getId() is "57",
	 * row 57 is fetched from its handler. The 100 ms sleep paces the loader. Any exception or
	 * OutOfMemoryError yields null.
	 */
	public Bitmap showDbThumb(String uri_video, List<RecoverData> mData) {
		Bitmap thumb = null;
		try {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			int id= Integer.parseInt(uri_video);
			DBHandler2 dbh= mData.get(id).getDatabase();
			id = Integer.parseInt(mData.get(id).getId());
			if (thumbtype.equalsIgnoreCase("Image")) {				
				if(dbh!=null){
					thumb = getBitmapFromByteArray(dbh.fetchImageThumb(id));
				}else{
					thumb = getBitmapFromByteArray(dbHandler2.fetchImageThumbDropBox(id));
				}
			}			
			if (thumbtype.equalsIgnoreCase("Video")) {
				if(dbh!=null){
					thumb = getBitmapFromByteArray(dbh.fetchVideoThumb(id));
				}else{
					thumb = getBitmapFromByteArray(dbHandler2.fetchVideoThumbDropBox(id));
				}
			}
			thumb = getRoundedCornerBitmap(thumb);
		} catch (Exception e) {
			Utility.printDevMode(e);
			System.out.println("Hello inside exception showDbThumb "+e);
		}catch(OutOfMemoryError e){
		}
		return thumb;
	}

	/**
	 * When the first decode succeeds, the bitmap returned is the one a BitmapDrawable decodes from
	 * the same bytes; a null array throws inside the try and yields null.
	 */
	public Bitmap getBitmapFromByteArray(byte[] dbThumb) {
		Bitmap bitmap=null;
		try {
			bitmap = BitmapFactory.decodeByteArray(dbThumb, 0, dbThumb.length);
			ByteArrayInputStream bytes = new ByteArrayInputStream(dbThumb);
			BitmapDrawable bmd = new BitmapDrawable(bytes);
			if (bitmap != null) {
				bitmap = bmd.getBitmap();
			}
		} catch (Exception e) {
			System.out.println("118 exception is "+e);
			bitmap=null;
		}catch(OutOfMemoryError e){bitmap=null;}
		return bitmap;
	}
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		return bitmap;
	}
	public void clearCache() {
		synchronized (cache) {
			if(cache.size()>0){
				cache.clear();
			}
		}
	}
	class PhotosQueue {
		private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

		public void Clean(ImageView image) {
			// j advances only when nothing was removed, because remove shifts the next element
			// into slot j.
			for (int j = 0; j < photosToLoad.size();) {
				if (photosToLoad.get(j).imageView == image)
					photosToLoad.remove(j);
				else
					++j;
			}
		}
	}
	private class PhotoToLoad {
		public String id;
		public ImageView imageView;
		List<RecoverData> mData;

		public PhotoToLoad(String ids, ImageView i,List<RecoverData> mData) {
			this.id = ids;
			this.imageView = i;
			this.mData=mData;
		}
	}
	PhotosQueue photosQueue = new PhotosQueue();
	ContentResolver contentResolver;
}
