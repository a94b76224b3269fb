/*
 * Loads application icons by package name into ImageViews, both from a cache and in the
 * background. displayImage first shows the launcher icon as a placeholder. If the icon is already
 * in an in-memory map keyed by package name, it is shown at once; otherwise a request is pushed
 * onto a stack. A single worker thread takes requests from that stack. It fetches each icon
 * through PackageManager, caches it, and posts it to the view through the view's Activity on the
 * UI thread. The map and the stack are shared between the callers and the worker, and each is
 * locked on itself. stopThread ends the worker and drops the singleton, so the next getIconLoader
 * call builds a new loader with a new thread.
 */
package mig.applock.smart;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Stack;

import mig.app.gallery.R;

public class IconLoader 
{
	/**
	 * Lazily created singleton. It is reset to null by stopThread, so a later getIconLoader
	 * returns a fresh instance.
	 */
	private static IconLoader iconLoader = null ;
	/**
	 * Entries are removed only by clearImages, so every icon loaded stays in memory until then.
	 */
	protected HashMap<String, Bitmap> saveImageHashmap=new HashMap<String, Bitmap>();
	/**
	 * The worker is started by the first queuePhoto call.
	 */
	PhotosLoader photoLoaderThread = new PhotosLoader();
    PhotosQueue photosQueue=new PhotosQueue();
	
	private IconLoader() {}
	
	protected static IconLoader getIconLoader() {
		if (iconLoader != null) {
			return iconLoader;
		} else {
			iconLoader = new IconLoader();
			return iconLoader;
		}
	}
	
	protected void clearImages() {
		synchronized (saveImageHashmap) {
			saveImageHashmap.clear();
		}
	}
	/**
	 * Must be called on the UI thread, because it sets the placeholder and cached bitmaps on the
	 * view directly.
	 */
	protected void displayImage(String name , String path , ImageView imageView) 
	{
		// The placeholder goes in first so a recycled view never keeps showing the previous row's
		// icon while the new one loads.
		imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.ic_launcher));
		Bitmap cached;
		synchronized (saveImageHashmap) {
			cached = saveImageHashmap.get(name);
		}
		if (cached != null) {
			imageView.setImageBitmap(cached);
		}
		else
		{
			queuePhoto(name, path, imageView);
		}
	}

	private void queuePhoto(String name , String path , ImageView imageView)
	{
       // Drops older pending requests for the same view, so a recycled row loads only its latest
       // app. For example, if a view is queued for A and then for B, A's request is removed.
       photosQueue.Clean(imageView);
       PhotoToLoad p = new PhotoToLoad(name , path, imageView);
       synchronized(photosQueue.photosToLoad)
       {
           photosQueue.photosToLoad.push(p);
           // Wakes the worker if it is waiting on an empty stack.
           photosQueue.photosToLoad.notifyAll();
       }

       // A Thread can be started only once, so this starts it just while it is still NEW.
       if(photoLoaderThread.getState() == Thread.State.NEW)
       {		
           photoLoaderThread.start();
       }
    }
	
	/**
	 * One pending request. The worker reads name and imageView; path is not read.
	 */
	private class PhotoToLoad
    {
       public String path ;
		public ImageView imageView;
		String name;
    	 public PhotoToLoad(String name , String path , ImageView i)
         {
    		 this.imageView = i;
    		 this.path = path;
    		 this.name = name;
         }
    }
	 
	class PhotosQueue
    {
        private Stack<PhotoToLoad> photosToLoad=new Stack<PhotoToLoad>();
       
        /**
         * Walks the stack by index. j advances only when nothing was removed, because removing an
         * item shifts the later ones down into slot j.
         */
        public void Clean(ImageView image)
        {
        	try
            {
                for(int j=0 ;j < photosToLoad.size();)
                {
                	if(photosToLoad.get(j).imageView == image)
                        photosToLoad.remove(j);
                    else
                    	j++;
                }
            }catch (ArrayIndexOutOfBoundsException e) {
			}
        }                
    }
	 
	/**
	 * Requests are popped, so the most recently queued view is served first.
	 */
	class PhotosLoader extends Thread 
	{
        public void run() 
        {
        	try 
        	{
	            while(true)
	            {
		            synchronized(photosQueue.photosToLoad)
		            {
		                // Blocks until queuePhoto pushes and notifies.
		                if(photosQueue.photosToLoad.size()==0)
		                	photosQueue.photosToLoad.wait();
		            }
		            
		            if(photosQueue.photosToLoad.size() !=0)
		            {
		                PhotoToLoad photoToLoad ;
		                synchronized(photosQueue.photosToLoad)
		                {
			                // The size is checked again under the lock, so pop never runs on an
			                // empty stack.
			                if(photosQueue.photosToLoad.size()==0)
			                	continue;
			                photoToLoad=photosQueue.photosToLoad.pop();
		                }    
		                try{
			                Bitmap cached;
			                synchronized(saveImageHashmap)
			                {
			                	cached = saveImageHashmap.get(photoToLoad.name);
			                }
			                // A cache hit can occur here when the same package was queued again
			                // before its first load finished.
			                if(cached != null)
			                {
			                	BitmapDisplayer bd = new BitmapDisplayer(cached, photoToLoad.imageView);
			                	// The view's context must be an Activity, since the bitmap can
			                	// only be applied on the UI thread.
			                	Activity a=(Activity)photoToLoad.imageView.getContext();
		                		a.runOnUiThread(bd);	
			                }
			                else
			                {
			                	Bitmap bmp = getAppIcon(photoToLoad.imageView ,photoToLoad.name);
			                	// A null icon, such as for an unknown package, leaves the
			                	// placeholder and caches nothing, so the next request tries again.
			                	if(bmp!=null)
			                	{
			                		
					                	synchronized(saveImageHashmap)
					                	{
					                		saveImageHashmap.put(photoToLoad.name, bmp);
					                	}
			                		BitmapDisplayer bd = new BitmapDisplayer(bmp, photoToLoad.imageView);
			                		Activity a=(Activity)photoToLoad.imageView.getContext();
			                		a.runOnUiThread(bd);
			                	}
			               }
		                	
		                }catch (Exception e) {}
		            }
		            // interrupted() also clears the flag. An interrupt during wait() instead
		            // throws InterruptedException, which is caught outside the loop; both paths
		            // end the thread.
		            if(Thread.interrupted())
		            {	
					   break;
		            }
	            }
            }catch (InterruptedException e) {
			}
        }
    }
	 
	class BitmapDisplayer implements Runnable
    {
       public ImageView imageView;
       Bitmap bitmap;
       
    	public BitmapDisplayer(Bitmap b, ImageView i)
        {
    		this.bitmap = b;
    		this.imageView = i;
        }
        public void run()
        {
                if(bitmap!=null)
                {
                	imageView.setImageBitmap(bitmap);
                }
        }
     }

	/**
	 * Returns null if the package is not installed or the conversion throws.
	 */
	private Bitmap getAppIcon(ImageView i,String pkg_name)
	{
		 Bitmap temp=null;
		try
		{
		 	PackageManager manager = i.getContext().getPackageManager();	 
			Drawable d = manager.getApplicationIcon(pkg_name);		 	
		 	temp = drawableToBitmap(d);
		}catch (Exception e) {
			temp = null;
		}
		return temp;
	}
	 
    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn onto a new ARGB_8888
     * bitmap at its intrinsic size, and a non-positive size makes createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) 
    {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) 
        {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    
    /**
     * Clearing the singleton makes the next getIconLoader create a new loader with a new thread.
     */
    public void stopThread()
    {
	   if (photoLoaderThread!= null) {			
		   photoLoaderThread.interrupt();
	   }
	   iconLoader=null;
    }	
	 
}
