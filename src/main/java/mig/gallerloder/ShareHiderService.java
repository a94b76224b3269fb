/*
 * Takes media shared into the app through single or multiple send intents, resolves each shared
 * URI to a media-store row, and moves the files into the app's hidden folders while one
 * notification reports progress. onHandleIntent posts the notification with addNotification,
 * gathers MediaData with loadData, then passes the list to updateNotificationAndHide, which calls
 * hideNormalMode per item and ends in completeNotification or stopNotification. The
 * mNotifyManager, mBuilder and dbh fields carry state between these steps.
 * Utility.isHidingFromServices is raised at the start and cleared when a run finds no items, in
 * both finishing methods, and in onDestroy.
 */
package mig.gallerloder;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.datahandler.DBHandler2;

public class ShareHiderService extends IntentService {

	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;
	/**
	 * Used both as the notification id and as the PendingIntent request code, so every notify call
	 * replaces the same single notification.
	 */
	private static final int id = 1000;
	private DBHandler2 dbh;
	private static final String IMAGE_MIME = "image/";
	private static final String VIDEO_MIME = "video/";
	/**
	 * Stored with every database row; since it equals "normal", the check in
	 * updateNotificationAndHide always selects hideNormalMode.
	 */
	private static final String SAVETYPE="normal";
	
	public ShareHiderService() {
		super("HidingService");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		// Raised before the action is checked, so an intent with any other action leaves the flag
		// set until onDestroy.
		Utility.isHidingFromServices=true;
		if(intent!=null)
		{
			String action = intent.getAction();
			String type = intent.getType();
			List<MediaData> gallerydata;
			
			// The intent's own type only gates this branch; loadData picks image or video from the
			// resolver's type for each URI.
			if (Intent.ACTION_SEND.equals(action) && type != null) 
			{
				addNotification();
				Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
			    gallerydata = new ArrayList<MediaData>();
			    loadData(type,imageUri,gallerydata);
			    // The list is empty when the URI is missing, its type is unknown, or every row was
			    // skipped or failed; then the flag is cleared and the notification removed.
			    if(gallerydata!=null && gallerydata.size()>0){
			    	updateNotificationAndHide(gallerydata);
			    }else{
			    	Utility.isHidingFromServices=false;
			    	if(mNotifyManager!=null) mNotifyManager.cancel(id);
			    }
			    
			}else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) 
			{
				 addNotification();
				 ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
			            if (imageUris != null)
			            {
				            	gallerydata = new ArrayList<MediaData>();
					        	for (Uri datauri : imageUris) 
				                {
					        		loadData(type,datauri,gallerydata);
				                }
					        	if(gallerydata!=null && gallerydata.size()>0){
							    	updateNotificationAndHide(gallerydata);
							    }else{
							    	Utility.isHidingFromServices=false;
							    	if(mNotifyManager!=null) mNotifyManager.cancel(id);
							    }
			            }else if(mNotifyManager!=null)
			            {
			            	mNotifyManager.cancel(id);
			            }
		    }
		}
	}
	/**
	 * Appends zero or more rows to gallerydata. It adds nothing for a null URI, a null resolver
	 * type, or a type that is neither image/ nor video/, since the cursor then stays null. An
	 * exception ends reading early but keeps the rows already added, and finally closes any cursor
	 * that was opened.
	 */
	private void loadData(String type,Uri imageUri,List<MediaData> gallerydata)
	{
		if(imageUri==null)
		{
			return;
		}
		String mim= getContentResolver().getType(imageUri);
		if(mim==null)
		{
			return;
		}
		Cursor galCursor=null;
		MediaData galData=null;
		try
		{
				if(mim.startsWith(IMAGE_MIME))
				{
					// Columns are read by position, so the projection must list id, name, path,
					// date and mime in that order.
					galCursor=getContentResolver().query(imageUri,GalleryDataManager.projectionImage, null, null, null);
				}
				else if(mim.startsWith(VIDEO_MIME))
				{
					galCursor=getContentResolver().query(imageUri,GalleryDataManager.projectionVideo, null, null, null);	
				}
			
				if(galCursor!=null)
				{
					galCursor.moveToFirst();
					for (int i = 0; i < galCursor.getCount(); i++) 
					{
						galData=new MediaData();
						String id=galCursor.getString(0);
						galData.setId(id);
						String name=baseName(galCursor.getString(1));
						galData.setName(name);
						String path=galCursor.getString(2);
						// Files already inside the app's data directory are skipped; an
						// IOException from isPrivatePath lands in the outer catch and stops the
						// loop.
						if(path!=null && isPrivatePath(path))
						{
							galCursor.moveToNext();
							continue;
						}
						galData.setPath(path);
						String date=galCursor.getString(3);
						galData.setDate(date);
						String mime=galCursor.getString(4);
						galData.setMime(mime);
						gallerydata.add(galData);
						galCursor.moveToNext();
					}
		        }
		}catch(Exception e){}
		finally
		{
			
			if (galCursor!=null) 
			{
				galCursor.close();
			}
		}
	}
	/**
	 * Both paths are made canonical so ".." and links resolve before comparing, and the trailing
	 * separator keeps a sibling such as /data/data/pkg2 from matching /data/data/pkg;
	 * /data/data/pkg/../pkg/f becomes /data/data/pkg/f and returns true.
	 */
	private boolean isPrivatePath(String path) throws java.io.IOException
	{
		String dataDir=new File(getApplicationInfo().dataDir).getCanonicalPath()+File.separator;
		return new File(path).getCanonicalPath().startsWith(dataDir);
	}
	/**
	 * Returns null for null, otherwise the last path segment: "a/b/c.png" gives "c.png", and a
	 * name without separators comes back unchanged.
	 */
	private static String baseName(String name)
	{
		if(name==null)
		{
			return null;
		}
		return new File(name).getName();
	}
	/**
	 * When mBuilder is set, replaces the progress entry with the final tally, for example "Process
	 * Completed : 3/5" when three of five items were hidden, removes the bar, and swaps
	 * FLAG_NO_CLEAR for FLAG_AUTO_CANCEL; the service is stopped either way.
	 */
	private void completeNotification(int complete,int size)
	{
		Utility.isHidingFromServices=false;
		Intent i=new Intent();
		if(mBuilder!=null){
			mBuilder.setContentText("Process Completed : "+complete+"/"+size)
                    .setProgress(0, 0, false).setContentIntent(PendingIntent.getService(this, id, i, 0));
			Notification notification =  mBuilder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
			mNotifyManager.notify(id, notification);
		} 
		stopSelf();
	}
	/**
	 * Reached only when mBuilder is null, so it builds a new manager and builder before posting
	 * "Process Interrupted" with the count reached so far.
	 */
	private void stopNotification(int complete,int size)
	{
		Utility.isHidingFromServices=false;
		mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this).setContentTitle("Gallery Hider").setSmallIcon(R.drawable.icon);
		Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getService(this, id, intent, 0);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setContentText("Process Interrupted : "+complete+"/"+size);
        if(mNotifyManager!=null){
        	mNotifyManager.notify(id, mBuilder.build());
        }
		stopSelf();
	}
	
	/**
	 * Posts an indeterminate bar with FLAG_NO_CLEAR so Clear all does not remove it while hiding
	 * runs; the mBuilder it stores is reused by every later update.
	 */
	private void addNotification() {
		Utility.isHidingFromServices=true;
		mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this).setContentTitle("Gallery Hider")
								.setContentText("Processing...").setSmallIcon(R.drawable.icon);
		Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getService(this, id, intent, 0);
        mBuilder.setContentIntent(pendingIntent).setProgress(0, 0, true);
        Notification notification =  mBuilder.build();
        notification.flags = Notification.FLAG_NO_CLEAR;
        if(mNotifyManager!=null){
			mNotifyManager.notify(id,notification);
		}
    }
	/**
	 * Hides items in list order and counts successes; the notification updates only after a
	 * success, so its text counts hidden items while the bar counts attempts. With five items
	 * where the second fails, after the third the text reads "Processing : 2/5" and the bar sits
	 * at 3 of 5. An exception is logged and skips both finishing methods.
	 */
	private void updateNotificationAndHide(List<MediaData>gallerydata)
	{
		try
		{
			dbh=new DBHandler2(this);
			boolean status=false;
			int tag=gallerydata.size();
			int count=0;
			
			for (int i = 0; i < tag; i++) 
			{
				Utility.isHidingFromServices=true;
				MediaData data = gallerydata.get(i);
				status=false;
				if(SAVETYPE.equalsIgnoreCase("normal")){
					status=hideNormalMode(data);
				}
				
				
				if(status){
					count++;
					if(mBuilder!=null){
						mBuilder.setContentText("Processing : "+count+"/"+tag)
		                        .setProgress(tag, i + 1, false);
						Notification notification =  mBuilder.build();
				        notification.flags = Notification.FLAG_NO_CLEAR;
						if(mNotifyManager!=null)
						{
							mNotifyManager.notify(id, notification);
						}
					}else{
						 stopNotification(count,tag);
						 return;
					}
				}
			}
			completeNotification(count,tag);
		}catch(Exception e){Utility.printDevMode(e);}
	}
	private Bitmap getVideoThumbNail(String dmediaid)
	{
		Bitmap bmb=null;
		try
		{
			int id=Integer.parseInt(dmediaid);
			if(AppConstent.ISA111)
			{
				bmb=MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null);	
			}else{
				bmb=MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND , null);
			}
		}catch(Exception e){}catch(OutOfMemoryError er){}
		return bmb;
	}
	/**
	 * Takes the thumbnail before moving the file, picks a name through checkFileExitsRetName,
	 * moves the file with a ".mig" suffix, and only after a successful move stores the row with
	 * thumbnail bytes and removes the media-store entry. It returns the move result, and false for
	 * null data, a mime that is neither image nor video, or any exception, including one from a
	 * null mime.
	 */
	private boolean hideNormalMode(MediaData data)
	{
		try
		{
			if(data!=null)
			{
				String name=data.getName();
				String path=data.getPath();
				String did=data.getId();
				String mime=data.getMime();
				
					if(mime.startsWith(IMAGE_MIME))
					{
						// Read from the original path now, because after renameFile1 the file is
						// no longer there.
						Bitmap thumbdata=Utility.getBitmap(path);
						Utility.newname="";
						String dname2=Utility.checkFileExitsRetName(AppConstent.NORMAL_IMAGE_FILE_PATH, name);
						if(!dname2.equals(""))
						{
							name=baseName(dname2);
						}
						data.setName(name);
						boolean f=Utility.renameFile1(path, name, ".mig", AppConstent.NORMAL_IMAGE_FILE_PATH);
						if(f)
						{
							byte bb[] = Utility.bitmaptoByteArray(thumbdata);
							String savedata=getImageDataToStore(data);
							if(dbh!=null)
							{
								dbh.createImageRow(savedata,SAVETYPE,bb);//Normal
							}else
							{
								dbh=new DBHandler2(this);
								dbh.createImageRow(savedata,SAVETYPE,bb);//Normal
							}
							// Deleting from the media store comes last, so a failed move leaves
							// the gallery entry in place.
							Utility.deleteImageFromMedia(getContentResolver(), did, "", "a7");
						}
						return f;
					}else if(mime.startsWith(VIDEO_MIME))
					{
						Bitmap thumbdata=getVideoThumbNail(did);
						Utility.newname="";
						String dname2=Utility.checkFileExitsRetName(AppConstent.NORMAL_VIDEO_FILE_PATH, name);
						if(!dname2.equals(""))
						{
							name=baseName(dname2);
						}
						data.setName(name);
						boolean f=Utility.renameFile1(path, name,".mig", AppConstent.NORMAL_VIDEO_FILE_PATH);
						if(f)
						{
							byte bb[] = Utility.bitmaptoByteArray(thumbdata);
							String savedata=getVideoDataToStore(data);
							if(dbh!=null)
							{
								dbh.createVideoRow(savedata,SAVETYPE,bb);//Normal
							}else
							{
								dbh=new DBHandler2(this);
								dbh.createVideoRow(savedata,SAVETYPE,bb);//Normal
							}
							Utility.deleteVideoFromMedia(getContentResolver(), did);
						}
						return f;
					}
			}
		}catch(Exception e){}
		return false;
	}
	/**
	 * Joins key=value pairs with ";", for example
	 * "_display_name=a.jpg;_data=/sdcard/a.jpg;datetaken=123;mime_type=image/jpeg".
	 */
	private String getImageDataToStore(MediaData mediaData){
		
		String data2="_display_name"+"="+mediaData.getName()+";"+
				"_data"+"="+mediaData.getPath()+";"+
				"datetaken"+"="+mediaData.getDate()+";"+
				"mime_type"+"="+mediaData.getMime();
				return data2;
	} 
	private String getVideoDataToStore(MediaData mediaData){
		
			String data2="_display_name"+"="+mediaData.getName()+";"+
			"_data"+"="+mediaData.getPath()+";"+
			"datetaken"+"="+mediaData.getDate()+";"+
			"mime_type"+"="+mediaData.getMime();
			return data2;
	} 
	@Override
	public void onDestroy() {
		super.onDestroy();
		Utility.isHidingFromServices=false;
		mBuilder=null;
		mNotifyManager=null;
		dbh=null;
	}
}
