/*
 * DisplayImage and DisplayImageAAA answer from the cache or push a request that the single
 * PhotosLoader thread pops, loads from the configured source, caches, and hands to the UI thread
 * through BitmapDisplayer. The setters for view, thumbtype, section and dbh should be called
 * before loading, and sections other than Unhide need setDataBase. A result is shown only if the
 * ImageView's tag still equals the requested id, and the Context given for loading must be an
 * Activity, since the loader casts it to post results.
 */
package mig.gallerloder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.app.Activity;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Stack;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.datahandler.DBHandler2;
import mig.scanner.Utills;

/**
 * This loads thumbnails on one background thread from a LIFO stack, so the latest requests run first.
 * Bitmaps are cached by id until clearCache. thumbtype ("Image" or "Video") and section ("Unhide"
 * reads from media, anything else from DB thumbnails) choose the source, compared without case.
 */
public class ThumbNailLoder {
	ContentResolver contentResolver;
	/**
	 * Shared by the UI and loader threads, so every access synchronizes on it. Null results are
	 * stored too, so a failed load is not retried until clearCache.
	 */
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private DBHandler2 dbh;
	/**
	 * Only "Folder View" changes behavior: showVideoThumNail then treats the id as a file path to
	 * look up.
	 */
	String view=" ";
	String thumbtype="Image";
	String section="Unhide";
	PhotosQueue photosQueue = new PhotosQueue();
	PhotosLoader photoLoaderThread;
	
	public ThumbNailLoder(Context context)
	{
		contentResolver=context.getContentResolver();
	}
	
	public void setThumbType(String thumbtype)
	{
		this.thumbtype=thumbtype;
	}
	public void setViewType(String view)
	{
		this.view=view;
	}
	public void setDataBase(DBHandler2 dbh)
	{
		this.dbh=dbh;
	}
	public void setSection(String section)
	{
		this.section=section;
	}
	/**
	 * A cache hit sets the bitmap at once, even a cached null; a miss queues a load. The caller
	 * must tag the view with dmediaid as a String: another String drops the result, and a null or
	 * non-String tag makes the loader's check throw and ends its thread.
	 */
	public void DisplayImage(String dmediaid,String path,Context context, ImageView imageView)
	{
		try
		{
			if(cacheContains(dmediaid)){
			  imageView.setImageBitmap(cacheGet(dmediaid));
			}else{
			  queuePhoto(dmediaid,path,context,imageView);
			}
		}catch(Exception e){}
	}
	/**
	 * Works like DisplayImage but shows image_dummy when data equals "IMAGE" ignoring case, and
	 * video_dummy otherwise, until the loaded bitmap arrives. A null data throws after queueing,
	 * so no placeholder is set.
	 */
	public void DisplayImageAAA(String dmediaid,String path,Context context, ImageView imageView,String data )
	{
		try
		{
			if(cacheContains(dmediaid))
			{
			  imageView.setImageBitmap(cacheGet(dmediaid));
			}else
			{
			  queuePhoto(dmediaid,path,context,imageView);
			  
			  if(data.equalsIgnoreCase("IMAGE"))
				  imageView.setImageResource(R.drawable.image_dummy);
			  else
				  imageView.setImageResource(R.drawable.video_dummy);
				
			}
		}catch(Exception e){}
	}
	
	private void queuePhoto(String dmediaid,String path, Context context,ImageView imageView){
		//This ImageView might have been used for other image, so we clear
	    //the queue of old tasks before starting.
			try
			{
				System.out.println("ThumbNailLoder.queuePhoto check value for path"+path);
				photosQueue.Clean(imageView);
			 	PhotoToLoad p = new PhotoToLoad(dmediaid,path,imageView);
			    // Pushing and notifyAll happen under the stack's lock, which wakes the loader if
			    // it is waiting.
			    synchronized(photosQueue.photosToLoad){
			    	photosQueue.photosToLoad.push(p);
			    	photosQueue.photosToLoad.notifyAll();
			    }
			    // A new loader is created only when none exists or the last one has ended, so a
			    // single loader serves the shared stack and stopThread reaches it.
			    if(photoLoaderThread==null || photoLoaderThread.getState()==Thread.State.TERMINATED)
			    	photoLoaderThread = new PhotosLoader(context);
			    System.out.println("PhotosLoader.run check call main loader error 5");
				try
			    {
					// start runs only on a NEW thread, since starting a thread twice throws
					// IllegalThreadStateException.
					if(photoLoaderThread.getState()==Thread.State.NEW)
			    	{
			    		System.out.println("PhotosLoader.run check call main loader error 5 1");
						if(photoLoaderThread!=null){
				            photoLoaderThread.start();
						}
			    	}
			    }catch(Exception e){Utility.printDevMode(e);}
			}catch(Exception e){Utility.printDevMode(e);}
	}
	/**
	 * Interrupting a waiting loader makes wait throw, which the outer catch turns into the end of
	 * run; a busy loader stops at its Thread.interrupted check after the current item.
	 */
	public void stopThread(){
		try
		{
		    if(photoLoaderThread!=null)
		    {
		    	photoLoaderThread.interrupt();
		    }
		}catch(Exception e){Utility.printDevMode(e);}
	}
	class PhotosQueue
    {
        private Stack<PhotoToLoad> photosToLoad=new Stack<PhotoToLoad>();
        
        /**
         * Removes every queued request for this view, compared by reference; j advances only when
         * nothing is removed, because removal shifts the next item into slot j.
         */
        public void Clean(ImageView image)
        {
        	try
        	{
	            for(int j=0 ;j<photosToLoad.size();){
	                if(photosToLoad.get(j).imageView==image)
	                    photosToLoad.remove(j);
	                else
	                    ++j;
	            }
        	}catch(ArrayIndexOutOfBoundsException e){}
        }
    }
	/**
	 * id is both the cache key and the value matched against the view's tag; path feeds the image
	 * and database loaders.
	 */
	private class PhotoToLoad
    {
        public String id;
        public ImageView imageView;
        public String path;
        public PhotoToLoad(String ids, String path,ImageView i){
            id=ids;
            imageView=i;
            this.path=path;
        }
    }
	class PhotosLoader extends Thread {
        
      private Context context;
      public PhotosLoader(Context context)
      {
    	  this.context=context;
      }
        
      @Override
      public void run() 
      {
    	try
    	{
    		System.out.println("PhotosLoader.run check call main loader error 4");
                while(true)
                    {
                    	// The size is checked under the lock before waiting, so a push made in
                    	// between is not missed, and again before pop, since Clean may empty it.
                    	synchronized(photosQueue.photosToLoad){
                    		if(photosQueue.photosToLoad.size()==0)
                    			photosQueue.photosToLoad.wait();
                    	}
                        if(photosQueue.photosToLoad.size()!=0)
                        {
                        	Bitmap bmp=null;
                            PhotoToLoad photoToLoad=null;
                            synchronized(photosQueue.photosToLoad)
                            {
                            	try
                            	{
                            		if(photosQueue.photosToLoad.size()>0)
            						{
            							photoToLoad=photosQueue.photosToLoad.pop();
            						}
                            	}catch(Exception e){Utility.printDevMode(e);}
                            }
                            // Null when the stack emptied between the checks, for example after
                            // Clean.
                            if(photoToLoad==null) continue;
                            
                            try
            				{
                                // Checked again because an earlier request for the same id may
                                // have filled the cache while this one waited.
                                if(cacheContains(photoToLoad.id)){
                                	bmp=cacheGet(photoToLoad.id);
                                }
                                else
                                {
                                	// A thumbtype other than Video or Image leaves bmp null, and
                                	// that null is cached.
                                	if(thumbtype.equalsIgnoreCase("Video"))
                                	{
                                		if(section.equalsIgnoreCase("Unhide"))
                                		{
                                			bmp=showVideoThumNail(photoToLoad.id);
                                		}else
                                		{
                                			bmp=showDbThumb(photoToLoad.id,photoToLoad.path);
                                		}
                                		
                                	}else if(thumbtype.equalsIgnoreCase("Image"))
                                	{
                                		if(section.equalsIgnoreCase("Unhide"))
                                		{
                                			bmp=showImageThumNail(photoToLoad.path);
                                		}else
                                		{
                                			bmp=showDbThumb(photoToLoad.id,photoToLoad.path);
                                		}
                                	}
                                    synchronized(cache){ cache.put(photoToLoad.id, bmp); }
                                }
            				}catch(Exception e){}
                            System.out.println("PhotosLoader.run check call main loader error 1");
                            // Results for a view since bound to another id are dropped, though
                            // still cached; a missing or non-String tag throws here and ends the
                            // loop.
                            if(((String)photoToLoad.imageView.getTag()).equals(photoToLoad.id)){
                                BitmapDisplayer bd=new BitmapDisplayer(bmp, photoToLoad.imageView);
                                  ((Activity)context).runOnUiThread(bd);
                              System.out.println("PhotosLoader.run check call main loader error 01  >>>  ");
                            }
                        }
                        // interrupted clears the flag as it reads it; the sleeps in the load
                        // methods restore the flag, so an interrupt during them is still seen
                        // here.
                        if(Thread.interrupted())
                            break;
                    }
		} catch (Exception e) {
			Utility.printDevMode(e);
			System.out.println("PhotosLoader.run check call main loader error 45 "+e);
		}
      }
    }
	class BitmapDisplayer implements Runnable
    {
        Bitmap bitmap;
        ImageView imageView;
        public BitmapDisplayer(Bitmap b, ImageView i){
        	bitmap=b;
        	imageView=i;
        	System.out.println("PhotosLoader.run check call main loader error 2");
        }
        @Override
        public void run()
        {
        	System.out.println("PhotosLoader.run check call main loader error 3 "+bitmap);
            // A null bitmap leaves whatever the view already shows, such as the placeholder.
            if(bitmap!=null)
                {
                	imageView.setImageBitmap(bitmap);
                }
        }
    }
	/**
	 * In Folder View the argument is a file path: the media store is queried for the matching _ID,
	 * id stays 0 if the cursor is null, and an empty cursor throws on getInt, giving null.
	 * Otherwise the argument is parsed as the numeric id. AppConstent.ISA111 selects MINI_KIND
	 * over MICRO_KIND.
	 */
	public Bitmap showVideoThumNail(String dmediaid) {
		Bitmap bmb=null;
		try {
			if(view.equals("Folder View"))
			{
				
				int id=0;
					try
					{
						Thread.sleep(10);
					}catch(InterruptedException e){Thread.currentThread().interrupt();}
					Cursor cur=contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
				 			new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{dmediaid}, null);
					if(cur!=null)
					{
						try
						{
							cur.moveToFirst();
						 	id=cur.getInt(0);
						}finally
						{
							cur.close();
						}
					}
				if(AppConstent.ISA111)
				{
					bmb=MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);	
				}else{
					bmb=MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MICRO_KIND , null);
				}
				bmb = getRoundedCornerBitmap(bmb);
			}
			else
			{
					try
						{
							Thread.sleep(10);
						}catch(InterruptedException e){Thread.currentThread().interrupt();}
					
						int id = Integer.parseInt(dmediaid);
						if(AppConstent.ISA111)
						{
							bmb=MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);	
						}else{
							bmb=MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MICRO_KIND , null);
						}
						bmb = getRoundedCornerBitmap(bmb);
			}
		} catch (Exception e) {
			}catch (OutOfMemoryError e) {
		}
		return bmb;
	}
	/**
	 * Receives the file path from the loader and decodes it with Utility.getBitmap; any exception
	 * or OutOfMemoryError gives null.
	 */
	public Bitmap showImageThumNail(String dmediaid) {
		Bitmap bmb=null;
		try {
			
			try
			{
				Thread.sleep(5);
			}catch(InterruptedException e){Thread.currentThread().interrupt();}
			bmb=Utility.getBitmap(dmediaid);
		} catch (Exception e) 
		{
			
		}
		catch (OutOfMemoryError err) 
		{
			
		}
		return bmb;
	}
	/**
	 * Reads the stored thumbnail by numeric id and, if it does not decode and a path is given,
	 * builds one from the file instead. A non-numeric id, or a null dbh when setDataBase was never
	 * called, ends in the catch and returns null.
	 */
	public Bitmap showDbThumb(String dmediaid,String path) {
		Bitmap bmb=null;
		try
		{
		  try
		  {
			  Thread.sleep(5);
		  }catch(InterruptedException e){Thread.currentThread().interrupt();}
		  try
		  {
		  int id = Integer.parseInt(dmediaid);
		  DBHandler2 dbh = this.dbh;
		  if(thumbtype.equalsIgnoreCase("Image"))
		  {
			  byte[] image = dbh.fetchImageThumb(id);
			  bmb = getBitmapFromByteArray(image); 
			  if(bmb==null && path!=null)
			  {
				 bmb=Utility.getBitmap(path);
			  }
		  }
		  if(thumbtype.equalsIgnoreCase("Video"))
		  {
			  byte[] video = dbh.fetchVideoThumb(id);
			  bmb = getBitmapFromByteArray(video); 
			  if(bmb==null && path!=null)
			  {
				  bmb=Utills.createVideoThumbnail(path);
			  }
		  }
		  }
		
		catch (Exception e) {}
		}catch(OutOfMemoryError e){}
		return bmb;
	}
	/**
	 * Decodes the bytes once to test them; on success the bitmap returned is the one from a
	 * BitmapDrawable built over the same bytes. Null bytes fail on bytes.length and return null.
	 */
	public Bitmap getBitmapFromByteArray(byte[] bytes)
	{ 
		Bitmap bitmapcmask=null;
		try
		{
			bitmapcmask= BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			// Prepare Drawable
			ByteArrayInputStream is = new ByteArrayInputStream(bytes);
			BitmapDrawable bmd = new BitmapDrawable(is);
			if(bitmapcmask != null)
			{
				bitmapcmask = bmd.getBitmap();
			}
		} catch (Exception e){
			System.out.println("118 exception is "+e);
			bitmapcmask=null;
		}catch (OutOfMemoryError e) 
		{
			bitmapcmask=null;
		}
		return bitmapcmask;
	}
	
	/**
	 * Returns its argument unchanged, null included.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		return bitmap;
	}
	/**
	 * Needed to free cached bitmaps and to let ids with a cached null be loaded again.
	 */
	public void clearCache()
	{
		synchronized(cache){
		if(cache.size()>0)
		{
			cache.clear();
		}
		}
	}
	private boolean cacheContains(String id)
	{
		synchronized(cache){ return cache.containsKey(id); }
	}
	private Bitmap cacheGet(String id)
	{
		synchronized(cache){ return cache.get(id); }
	}
}
