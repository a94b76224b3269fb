/*
 * Static helpers for a media hide-and-recover feature. They build and parse semicolon-separated
 * key=value records for recovered media, sort those records, and load hidden image and video rows
 * from DBHandler2 into name-to-id maps. They also store and page through string lists with
 * StoreListForHiderData, classify files as image or video by checking their content, make
 * thumbnails, build a Dropbox client and measure the status bar. Several helpers read or write
 * shared static cursors in AppConstent (ROW_ID, OLD_ROW_ID, START_INDEX_DROPBOX_LIST and others),
 * and INIT_START_INDEX resets them, so paging restarts from zero only after it runs.
 */
package mig.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.ImageView;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import mig.AppConstantsNew;
import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.cloud.FileThumbnailRequestHandler;
import mig.datahandler.DBHandler2;
import mig.gallerloder.AppConstent;
import mig.gallerloder.HideGalleryData;
import mig.gallerloder.MediaData;
import mig.myprogress.Row;
import mig.recovery.RecoverData;

public class Utills
{

	/**
	 * Returns the bitmap Utility.getBitmap loads for the path, or null when that call returns null
	 * or throws; nothing is written to disk here.
	 */
	public static Bitmap saveImageThumNail(String systemFilePath5)
	{
		Bitmap bitmap=null;
		try
		{
			
			bitmap=Utility.getBitmap(systemFilePath5);
			if(bitmap==null)
			{
				bitmap=null;
			}
		}catch(Exception e)
		{
			
		}
		return bitmap;
		
	}



	/**
	 * Only the type "VIDEO", in any letter case, produces a thumbnail; any other type, or a
	 * failure in the MediaStore lookup for that row id, returns null. AppConstent.ISA111 picks the
	 * larger MINI_KIND size over MICRO_KIND.
	 */
	public static  Bitmap saveThumNail(int id, String mediadata,Context context) {
		Bitmap curThumb  = null;
		try{
			if(mediadata.equalsIgnoreCase("VIDEO"))
			{
				curThumb =  AppConstent.ISA111 ? MediaStore.Video.Thumbnails.getThumbnail(
						context.getContentResolver(), id,
						MediaStore.Images.Thumbnails.MINI_KIND, null) :
							MediaStore.Video.Thumbnails.getThumbnail(
									context.getContentResolver(), id,
									MediaStore.Images.Thumbnails.MICRO_KIND, null);
			}
		} catch (Exception e) {
		}
		return curThumb;
	}
	
	
	/**
	 * Builds the record that setNameAndDateAndPathImage parses back. For example, name a.jpg, path
	 * /x/a.jpg and mime type image/jpeg give
	 * "_display_name=a.jpg;_data=/x/a.jpg;datetaken=<now>;mime_type=image/jpeg". datetaken is the
	 * current time, not the item's time, and a bad index throws.
	 */
	public static  String getImageDataToStore(int i, List<RecoverData> list) {
		return "_display_name="+list.get(i).getDataName()+";_data="+list.get(i).getDataPath()+";datetaken="+""+System.currentTimeMillis()+";mime_type="+list.get(i).getMimeType();
	}
	
	/**
	 * Same record format as the image variant, but an out-of-range index or a null list is logged
	 * and an empty string is returned.
	 */
	public static  String getVideoDataToStore(int i, List<RecoverData> list) {
		String dataname="";
		try{
			dataname="_display_name="+list.get(i).getDataName()+";_data="+list.get(i).getDataPath()+";datetaken="+""+System.currentTimeMillis()+";mime_type="+list.get(i).getMimeType();
		}catch(Exception ex){
			Utility.printDevMode(ex);
		}
		
		return dataname;
	}
	
	
	/**
	 * Reverses getImageDataToStore by splitting on ';' and then on '='. Only the text between the
	 * first and second '=' is kept, so "_data=/a=b" sets the path to "/a". datetaken and unknown
	 * keys are ignored, and a key with an empty value leaves the field unchanged.
	 */
	public static void setNameAndDateAndPathImage(String temp1,RecoverData gdata){
		String [] temp=temp1.split(";");
		for(int i=0;i<temp.length;i++){
			String []pair=temp[i].split("=");
			if(pair[0].equals("_display_name")){
				if(pair.length>1){
					gdata.setDataName(pair[1]);
				}
			}else if(pair[0].equals("_data")){
				if(pair.length>1){
					gdata.setDataPath(pair[1]);
				}
			}else if(pair[0].equals("mime_type")){
				if(pair.length>1){
					gdata.setMimeType(pair[1]);
				}
			}
			
		}
	}
	
	
	/**
	 * Same parsing as the image variant, with the same rules for truncated values, ignored keys
	 * and empty values.
	 */
	public static void setNameAndDateAndPathVideo(String temp1,RecoverData gdata){
		String [] temp=temp1.split(";");
		for(int i=0;i<temp.length;i++){
			String []pair=temp[i].split("=");
			if(pair[0].equals("_display_name")){
				if(pair.length>1){
					gdata.setDataName(pair[1]);
				}
			}else if(pair[0].equals("_data")){
				if(pair.length>1){
					gdata.setDataPath(pair[1]);
				}
			}else if(pair[0].equals("mime_type")){
				if(pair.length>1){
					gdata.setMimeType(pair[1]);
				}
			}
			
		}
	}
	
	/**
	 * Sorts the list in place by comparing and swapping pairs, in descending order of getSaveTpe
	 * read as a long, and returns the same list. Pairs where either value is the text "null" are
	 * not compared. For example, [5,9,null,7] becomes [9,5,null,7], then [9,7,null,5]. A
	 * non-numeric value throws inside the loop, which is caught, so the list is returned partly
	 * sorted.
	 */
	public static List<RecoverData> sortHandlingByDate(List<RecoverData> list){
		try{
			for(int i=0;i<list.size()-1;i++){
				for(int j=i+1;j<list.size();j++){
					if(!list.get(i).getSaveTpe().equalsIgnoreCase("null") && !list.get(j).getSaveTpe().equalsIgnoreCase("null")){
						if(Long.parseLong(list.get(i).getSaveTpe())<Long.parseLong(list.get(j).getSaveTpe())){
							RecoverData temp=list.get(i);
							list.set(i,list.get(j));
							list.set(j,temp);
						}
					}
					
				}
			}
		}catch(Exception e){
		}
		return list;
	}


	/**
	 * Maps each image row's display name, without its extension, to the row id; when two names
	 * repeat, the later row's id wins. With a non-empty result, ROW_ID and OLD_ROW_ID both end as
	 * the last row's id in either swipe mode; with an empty result, neither changes. Exceptions
	 * are swallowed, and the map is returned with whatever was added before the failure.
	 */
	public static HashMap<String,Long> getHiddenDataImage(DBHandler2 dbHandler,HashMap<String,Long> hiddenmap,boolean SWIPE_DOWN){
		List<Row> list= dbHandler.fetchAllImageRowsD();
		try{
			List<Row> hiddenData=list;
			if(hiddenData.size()>0){
				for(int i=0;i<hiddenData.size();i++){
					Row r= hiddenData.get(i);
					if(!SWIPE_DOWN){
						// When not swiping down, every pass sets the cursor to the id of the last
						// fetched row.
						AppConstent.OLD_ROW_ID=hiddenData.get(hiddenData.size()-1)._Id;
					}else{
						AppConstent.OLD_ROW_ID=r._Id;
					}
					AppConstent.ROW_ID= r._Id;
					long id= r._Id;
					String str=Utility.getData(r.Data, "_display_name");
					String firstname=Utility.stripExtension(str,".");
					hiddenmap.put(firstname, id);
				}
			}
			// Empties the fetched list once its ids have been copied into the map.
			if(hiddenData!=null && hiddenData.size()>0){
				hiddenData.clear();
			}
		}catch(Exception e){

		}
		return hiddenmap;
		
	}
	
	/**
	 * Video counterpart of getHiddenDataImage with the same cursor updates, but without a
	 * try/catch, so a database or parsing failure reaches the caller, and the fetched list is not
	 * cleared.
	 */
	public static HashMap<String,Long> getHiddenDataVideo(DBHandler2 dbHandler,HashMap<String,Long> hiddenmap,boolean SWIPE_DOWN){
		List<Row> hiddenData = dbHandler.fetchAllVideoRowsD();
		if(hiddenData.size()>0){
			for(int i=0;i<hiddenData.size();i++){
				Row r= hiddenData.get(i);
				if(!SWIPE_DOWN){
					AppConstent.OLD_ROW_ID=hiddenData.get(hiddenData.size()-1)._Id;
				}else{
					AppConstent.OLD_ROW_ID=r._Id;
				}
				AppConstent.ROW_ID= r._Id;
				long id= r._Id;
				String str=Utility.getData(r.Data, "_display_name");
				String firstname=Utility.stripExtension(str,".");
				hiddenmap.put(firstname, id);
			}
		}
		return hiddenmap;
		
	}


	public static boolean isHiddenFileExists(String catName, String imageName){

		boolean isExists=false;

		// The two parts are joined directly, so catName must end with a path separator, as in
		// "/a/b/" plus "x.jpg".
		File file=new File(catName+""+imageName);
		isExists=file.exists();

		return isExists;

    }


    /**
     * Cuts at the last match only, so stripExtension("photo.1.jpg", ".") gives "photo.1".
     */
    public static  String stripExtension(String str,String value) {
        // Handle null case specially.
        if (str == null)
            return null;

        // Get position of last occurrence of value.
        int pos = str.lastIndexOf(value);
        // If there wasn't any, just return the string as is.
        if (pos == -1)
            return str;
        // Otherwise return the string, up to that position.
        return str.substring(0, pos);
    }
	
	
	
	/**
	 * Decides the image and video folders independently, and it must run before ENCRYPT_IMAGE_PATH
	 * or ENCRYPT_VIDEO_PATH is read. For example, if the old image folder exists but the old video
	 * folder does not, images use IMAGE_PATH and videos use VIDEO_PATH_NEW.
	 */
	public static  void initializeEncryptFolderPath(){
			File file =new File(AppConstent.IMAGE_PATH);
			if(file.exists()){//use the old folder if it exists, otherwise the new one
				AppConstent.ENCRYPT_IMAGE_PATH=AppConstent.IMAGE_PATH;
			}else{
				AppConstent.ENCRYPT_IMAGE_PATH=AppConstent.IMAGE_PATH_NEW;
			}

			File file1 =new File(AppConstent.VIDEO_PATH);
			if(file1.exists()){
				AppConstent.ENCRYPT_VIDEO_PATH=AppConstent.VIDEO_PATH;
			}else{
				AppConstent.ENCRYPT_VIDEO_PATH=AppConstent.VIDEO_PATH_NEW;
			}
	}
	
	/**
	 * The intent carries only an action, with no extras and no target, so any receiver registered
	 * for that action gets it.
	 */
	public static  void sendBroadCastToGalleryHider(Context context, String action){
		Intent intent12 = new Intent();
		intent12.setAction(action);
		context.sendBroadcast(intent12);
	}
	
	
	/**
	 * Sets START_INDEX to the given value and resets every other row and paging cursor to 0; the
	 * FILE_NAME_LIST2 block only reads its size and changes no state.
	 */
	public static void INIT_START_INDEX(int value){
		AppConstent.START_INDEX=value;
		AppConstent.ROW_ID=0;
		AppConstent.OLD_ROW_ID=0;
		AppConstent.START_INDEX_RECOVERY_BEAN1=0;
		AppConstent.START_INDEX_RECOVERY_BEAN2=0;
		AppConstent.START_INDEX_DROPBOX_LIST=0;
		AppConstent.ROW_ID_DROPBOX_ROWS=0;
		try{
			if (HideGalleryData.FILE_NAME_LIST2 != null && HideGalleryData.FILE_NAME_LIST2.size()>0) {
				HideGalleryData.FILE_NAME_LIST2.size();
			}
		}catch(Exception e){

		}
	}


	/**
	 * A non-empty set is copied into a list and stored under the matching action, and an unmatched
	 * action stores nothing. The caller's set is cleared afterwards. A null or empty set writes
	 * null to the hidden-folder store, whatever the action.
	 */
	public static void saveDataList(Context context, HashSet<String> data_list, String action){
		if (data_list != null && data_list.size()>0) {
			List<String> list=new ArrayList<>();
			list.addAll(data_list);

			if (action.equalsIgnoreCase(AppConstantsNew.HIDDEN_FOLDER_DATA)) {
				StoreListForHiderData.SerailizedArrayListhiddenFolder(list,context);

			}else if (action.equalsIgnoreCase(AppConstantsNew.DROPBOX_IMAGES)) {
				StoreListForHiderData.SerailizedArrayListDropBoxIMAGES(list,context);

			}else if (action.equalsIgnoreCase(AppConstantsNew.DROPBOX_VIDEOS)) {
				StoreListForHiderData.SerailizedArrayListDropBoxVIDEOS(list,context);

			}
			data_list.clear();
			list.clear();
		}else{
			StoreListForHiderData.SerailizedArrayListhiddenFolder(null,context);
		}
	}


	/**
	 * Returns the next page of the stored Dropbox image or video list, starting at
	 * START_INDEX_DROPBOX_LIST; any other action, a null action or a missing list gives an empty
	 * list. For example, with the cursor at 0, TOTAL_COUNT at 2 and five stored items, indexes 0
	 * to 2 are returned and the cursor is left at 3.
	 */
	public static ArrayList<String>  deserailizationOfList(Context context, String action){
		ArrayList<String> list=null;
		if (action!=null && action.equalsIgnoreCase(AppConstantsNew.DROPBOX_IMAGES)) {
			list=StoreListForHiderData.dSerailizedArrayListDropBoxIMAGES(context);

		}else if (action!=null && action.equalsIgnoreCase(AppConstantsNew.DROPBOX_VIDEOS)) {
			list=StoreListForHiderData.dSerailizedArrayListDropBoxVIDEOS(context);

		}

		ArrayList<String> arrayList=new ArrayList<>();

		if (list!=null && list.size()>0){

		
		for (int i=AppConstent.START_INDEX_DROPBOX_LIST;i<list.size();i++){
            // The cursor is saved before the limit check, so the index that stops the loop is
            // where the next call begins; when the list runs out, the cursor rests on the last
            // index.
            AppConstent.START_INDEX_DROPBOX_LIST=i;
            if (i> AppConstent.TOTAL_COUNT){// once past the total count, stop and return the collected page
                return arrayList;
            }

				arrayList.add(list.get(i));
			
		}
			return  arrayList;
		}else{
			return arrayList;
		}

	}


	/**
	 * Locked on the class so that concurrent scans do not interleave their appends. Appends
	 * matching items to mediaFolder3 and returns that same list: Normal save types when
	 * NORMAL_HIDE_DATA is true, Encryption save types otherwise. An item with a null save type
	 * throws, the error is printed, and the items added so far are kept.
	 */
	public static synchronized  ArrayList<MediaData> getScannedData(List<MediaData> dataSet,ArrayList<MediaData> mediaFolder3,ArrayList<String > FILE_NAME_LIST,boolean NORMAL_HIDE_DATA){
        try{
            int size=0;
            for (int i=0;i<dataSet.size();i++) {
                if (NORMAL_HIDE_DATA) {// for NORMAL AND ENCRYPT DATA
                    if (dataSet.get(i).getSaveType().equalsIgnoreCase(ScanDirectory2.Normal)) {//for getting normal files
                        size=mediaFolder3.size();
                        mediaFolder3.add(dataSet.get(i));
                        if (FILE_NAME_LIST!=null) {
                            // The name is recorded only after the add is seen to grow the list by
                            // exactly one, so both lists grow together.
                            if (mediaFolder3.size() == size + 1) {
                                FILE_NAME_LIST.add(Utility.stripExtension(dataSet.get(i).getName(),"."));
                            }
                        }

                    }
                }else if(!NORMAL_HIDE_DATA && dataSet.get(i).getSaveType().equalsIgnoreCase(ScanDirectory2.Encryption)){//for getting Encryption file
                    size=mediaFolder3.size();
                    mediaFolder3.add(dataSet.get(i));
                    if (FILE_NAME_LIST!=null) {
                        if (mediaFolder3.size() == size + 1) {
                            FILE_NAME_LIST.add(Utility.stripExtension(dataSet.get(i).getName(),"."));
                        }
                    }

                }


            }
        }catch(Exception e){
			System.out.println("Hello inside getScannedData Exception ===="+e);
        }


		return mediaFolder3;


    }


	/**
	 * Edits the stored scanned-file list. "unhide" removes paths whose last segment is in
	 * FILE_NAME_LIST, "gallery" appends every FILE_NAME_LIST entry, and any other value changes
	 * nothing. The result is written back, and the caller's FILE_NAME_LIST is emptied in every
	 * case.
	 */
	public static void updateScannedList(Context context,List<String> FILE_NAME_LIST,String fromWhere){
        ArrayList<String> list=StoreListForHiderData.dSerailizedArrayListScannedFile(context);
		try {
			Thread.sleep(30);
		}catch(Exception e){
			Utility.printDevMode(e);
		}
        if (fromWhere!=null && fromWhere.equalsIgnoreCase("unhide")){
            if (list!=null){
                for (int i = 0; i < list.size(); i++) {
                    String filePath=list.get(i);
                    // Takes the text after the last '/', so "/sdcard/a/b.jpg" gives "b.jpg"; a
                    // path with no '/' is kept whole, because -1 + 1 is 0.
                    String filename = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                    if (FILE_NAME_LIST!=null &&FILE_NAME_LIST.contains(filename)){
                        list.remove(i);
                        // Steps back so the element that shifted into slot i is checked on the
                        // next pass.
                        i--;
                    }
                }
            }
        }else if (fromWhere!=null && fromWhere.equalsIgnoreCase("gallery")) {
            if (FILE_NAME_LIST!=null){
                if (list == null) {
                    list = new ArrayList<>();
                }
				if (list!=null) {
					for (int i = 0; i < FILE_NAME_LIST.size(); i++) {
						if(list!=null) {
							list.add(FILE_NAME_LIST.get(i));
						}
					}
				}
            }
        }
		try {
			Thread.sleep(100);
		}catch(Exception e){
			Utility.printDevMode(e);
		}
		if (FILE_NAME_LIST!=null && FILE_NAME_LIST.size()>0){
			FILE_NAME_LIST.clear();
		}
		// If no list was stored and the mode was not "gallery", this writes null.
		StoreListForHiderData.SerailizedArrayListScannedFile(list,context);
    }

	public static ArrayList<String> getScannedList(Context context){
		ArrayList<String> list=StoreListForHiderData.dSerailizedArrayListScannedFile(context);
		return list;
	}

	/**
	 * Builds a map from file name to full path out of the stored scanned list, keeping only
	 * entries of the requested data type. A later path with the same file name replaces the
	 * earlier one. A null or unmatched data_type, or no stored list, gives an empty map, and the
	 * list read here is cleared afterwards.
	 */
	public synchronized static Map<String,String> getFileNamesFromScannedList(Context context,String data_type){// for recovery process only
		ArrayList<String> list = null;
		Map<String, String> list2= null;
		try {

            list=StoreListForHiderData.dSerailizedArrayListScannedFile(context);
			list2=new HashMap<>();
                if (list!=null){
                    for (int i = 0; i < list.size(); i++) {
                        String filePath=list.get(i);
                        String filename = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
						if (data_type!=null && data_type.equalsIgnoreCase(AppConstantsNew.NORMAL_IMAGE)){
							if (isNormalImage(filePath,filename)){
								list2.put(filename,filePath);
							}


						}else if (data_type!=null && data_type.equalsIgnoreCase(AppConstantsNew.ENCRYPT_IMAGE)){//Encrypt Image
							// && binds tighter than ||, so each folder marker is paired with its
							// own not-a-normal-image check.
							if (filePath.contains(".EncryptImage") && !isNormalImage(filePath,filename) || filePath.contains(".Data1") && !isNormalImage(filePath,filename)){
								list2.put(filename,filePath);
							}


						}else if (data_type!=null && data_type.equalsIgnoreCase(AppConstantsNew.NORMAL_VIDEO)){//Normal Video
							if (isNormalVideo(filePath,filename)){
								list2.put(filename,filePath);
							}


						}else if (data_type!=null && data_type.equalsIgnoreCase(AppConstantsNew.ENCRYPT_VIDEO)){//Encrypt Video
							// Grouped the same way as the encrypted-image test, with the video
							// markers and isNormalVideo.
							if (filePath.contains(".EncryptVideo") && !isNormalVideo(filePath,filename) || filePath.contains(".Data3") && !isNormalVideo(filePath,filename)){
								list2.put(filename,filePath);
							}


						}
                    }
                }
		}catch(Exception e){
			Utility.printDevMode(e);
		}
		try {
			if (list != null && list.size() > 0) {
				list.clear();
			}
		}catch(Exception e){

		}
		return list2;
	}

	/**
	 * Returns true only for a non-null, non-empty map that holds exactly this key.
	 */
	public static boolean isDbFileExistInScannedData( Map<String, String> scanned_list, String name){
		if (scanned_list!=null && scanned_list.size()>0 && scanned_list.containsKey(name)){
			return true;
		}else{
			return false;
		}
	}



	/**
	 * The name must first pass haveMigFile; only then is the file checked for existence and for a
	 * known image signature. A missing file, a failed check or any exception gives false.
	 */
	public static boolean isNormalImage(String filepath, String fileName){
		boolean isNormalImage=false;
		if (AnotherLocationFilesActivity.haveMigFile(fileName)) {//for mig
			File currentFile = new File(filepath);
			if (currentFile != null && currentFile.exists()) {
				try {
					if (AnotherLocationFilesActivity.isJPEG(currentFile) || AnotherLocationFilesActivity.isPng(currentFile) || AnotherLocationFilesActivity.isbmp(currentFile)
							|| AnotherLocationFilesActivity.isGif(currentFile) || AnotherLocationFilesActivity.isGifOther(currentFile)) {
						isNormalImage = true;

                    } else if (AnotherLocationFilesActivity.checkIsOtherImage(currentFile)) {//to handle the all the images
						isNormalImage = true;

                    }
				}catch (Exception e){

				}
			}
		}
		return isNormalImage;

	}


	/**
	 * Checks run in order and the first match wins, giving "jpg", "png", "bmp" or "gif", or
	 * otherwise whatever isOtherImage returns. A missing file, or a check that throws, leaves
	 * "NA".
	 */
	public static String isImage(String filepath, String fileName){
		String isNormalImage="NA";
        System.out.println("====GP======isImage"+filepath);
			File currentFile = new File(filepath);
			if (currentFile != null && currentFile.exists()) {
                System.out.println("====GP======isImage 222"+filepath);
				try {
					if (AnotherLocationFilesActivity.isJPEG(currentFile)) {
						isNormalImage = "jpg";

					}else if (AnotherLocationFilesActivity.isPng(currentFile)) {
						isNormalImage = "png";

					}else if (AnotherLocationFilesActivity.isbmp(currentFile)) {
						isNormalImage = "bmp";

					}else if (AnotherLocationFilesActivity.isGif(currentFile)) {
						isNormalImage = "gif";

					}else if ( AnotherLocationFilesActivity.isGifOther(currentFile)) {
						isNormalImage = "gif";

					}else {
							isNormalImage = AnotherLocationFilesActivity.isOtherImage(currentFile);
					}
				}catch (Exception e){

				}
			}
		return isNormalImage;

	}
	
	
	/**
	 * Only the file at filepath is examined, with no name check; a missing file or an exception
	 * gives false.
	 */
	public static boolean isNormalVideo(String filepath, String fileName){
		boolean isNormalVideo=false;
		File currentFile = new File(filepath);
		if (currentFile != null && currentFile.exists()) {
			try {
				if (AnotherLocationFilesActivity.isMp4(currentFile)  || AnotherLocationFilesActivity.is3gp(currentFile) || AnotherLocationFilesActivity.isflv(currentFile)
				|| AnotherLocationFilesActivity.isdefaultVideo(currentFile)) {
					isNormalVideo = true;

				} else if (AnotherLocationFilesActivity.checkIsOtherVideo(currentFile)) {//to handle the all the videos
					isNormalVideo = true;

				}
			}catch (Exception e){

			}
		}
		return isNormalVideo;

	}


	/**
	 * Returns the format without its dot. The fallback turns "NA" into ".mp4" and then keeps the
	 * text after the first dot, so ".mkv" gives "mkv" and "NA" gives "mp4". A null from
	 * isOtherVideo throws at substring, is caught, and leaves "NA".
	 */
	public static String isVideo(String filepath, String fileName){
		String isVideo="NA";
		File currentFile = new File(filepath);
		if (currentFile != null && currentFile.exists()) {
			try {
				if (AnotherLocationFilesActivity.isMp4(currentFile)) {
					isVideo = "mp4";
				}else if (AnotherLocationFilesActivity.is3gp(currentFile))  {
					isVideo= "3gp";
				}else if (AnotherLocationFilesActivity.isflv(currentFile)) {
					isVideo = "flv";
				}	else if (AnotherLocationFilesActivity.isdefaultVideo(currentFile)) {
					isVideo = "mp4";

				}else {
					String videoFormat = AnotherLocationFilesActivity.isOtherVideo(currentFile);
					if (videoFormat != null && videoFormat.equalsIgnoreCase("NA")){
						videoFormat=".mp4";
					}
					videoFormat=videoFormat.substring(videoFormat.indexOf(".")+1,videoFormat.length());
					isVideo = videoFormat;
				}
			}catch (Exception e){

			}
		}
		return isVideo;

	}
	
	
	/**
	 * Deletes three files in the app's private files directory, each in its own try so that one
	 * failure does not skip the others.
	 */
	public static void deleteDropBoxFiles(Context context){
		try {
			File file = new File(context.getFilesDir(), "HIDDEN_FOLDER__DATA");
			if (file != null && file.exists()) {
				file.delete();
			}
		}catch(Exception e){

		}

		try {
			File file = new File(context.getFilesDir(), "DROPBOX_IMAGES_LIST");
			if (file != null && file.exists()) {
				file.delete();
			}
		}catch(Exception e){

		}

		try {
			File file = new File(context.getFilesDir(), "DROPBOX_VIDEOS_LIST");
			if (file != null && file.exists()) {
				file.delete();
			}
		}catch(Exception e){

		}
	}


	/**
	 * Removes the stored scanned list and then the hidden-folder and Dropbox lists, so every list
	 * kept by this class starts empty.
	 */
	public static void deleteAllFiles(Context context){
		try {
			File file = new File(context.getFilesDir(), "SCANNED_FILE_LIST");
			if (file != null && file.exists()) {
				file.delete();
			}
		} catch (Exception e) {

		}

		deleteDropBoxFiles(context);

	}




	/**
	 * Picasso loads asynchronously through the URI from FileThumbnailRequestHandler, and
	 * gallery_thumb is shown both while loading and on failure.
	 */
	public static void createVideoThumbnail_new(String url1,Picasso mPicasso,ImageView imageView){
		mPicasso
				.load(FileThumbnailRequestHandler.buildPicassoUri(url1))
				.placeholder(R.drawable.gallery_thumb)
				.error(R.drawable.gallery_thumb)
				.into(imageView);
	}
	/**
	 * ThumbnailUtils gives a small frame, or null when no frame can be read from the video.
	 */
	public static Bitmap createVideoThumbnail(String videoPath ) {

		Bitmap bitmap;

		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
				MediaStore.Images.Thumbnails.MICRO_KIND);

		return bitmap;

	}


	/**
	 * A null token gives a null client, so callers must check for it; the printed line shows only
	 * whether a token was given, never the token itself.
	 */
	public static DbxClientV2 getClient(String ACCESS_TOKEN) {
		DbxClientV2 client=null;
		System.out.println("Utills.getClient check access token main "+(ACCESS_TOKEN != null));
		if(ACCESS_TOKEN != null) {
			// Create Dropbox client
			DbxRequestConfig config = new DbxRequestConfig("/Apps/Apps Lock & Gallery Hider", "en_US", requestor());
			client = new DbxClientV2(config, ACCESS_TOKEN);
			System.out.println("Utills.getClient check access token main  client "+client);
		}
        return client;
	}


	/**
	 * Dropbox's own transport; the setting dropbox.host (a base URL, e.g. a local stand-in of
	 * Dropbox) sends the same requests there in place of https://.
	 */
	private static HttpRequestor requestor() {
		final String host = System.getProperty("dropbox.host");
		if (host == null) {
			return StandardHttpRequestor.INSTANCE;
		}
		final HttpRequestor standard = StandardHttpRequestor.INSTANCE;
		// Each method passes its call to the standard requestor, and only the URL changes; the
		// headers pass through as they are.
		return new HttpRequestor() {
			@Override
			public Response doGet(String url, Iterable<Header> headers) throws IOException {
				return standard.doGet(url.replace("https://", host), headers);
			}

			@Override
			public Uploader startPost(String url, Iterable<Header> headers) throws IOException {
				return standard.startPost(url.replace("https://", host), headers);
			}

			@Override
			public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
				return standard.startPut(url.replace("https://", host), headers);
			}
		};
	}

	/**
	 * Returns 0 before Lollipop unless status is true. The system dimension is tried first; the
	 * fallback reads the top of the window's visible frame, which needs context to be an Activity,
	 * and any failure leaves 0.
	 */
	public static int getStatusBarHeight(Context context,boolean status) {
		int result = 0;
		if (status || hasLollipop()) {
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = context.getResources().getDimensionPixelSize(resourceId);
			}else{
				try {
					Rect rectgle = new Rect();
					Window window = ((Activity) context).getWindow();
					window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
					result = rectgle.top;

				}catch (Exception e){

				}
			}
		}
		return result;
	}

	/**
	 * True on API level 21 and later.
	 */
	public static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

}
