/*
 * Runs one folder listing off the main thread. doInBackground asks DocumentManager for the direct
 * children of filePath and converts them to MediaData, and onPostExecute passes the list to the
 * callback on the main thread. Any exception is printed through Utility.printDevMode and reported
 * as onFetched(false, null). An empty folder still reports true with an empty list.
 */
package mig.app.galleryv2.Document;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import mig.Utility.Utility;
import mig.app.galleryv2.Document.documenthidermodel.ExternalStorageModel;
import mig.gallerloder.MediaData;

public class ExternalStorageDataFetcher extends AsyncTask<Void, Void, ArrayList<MediaData>> {
    private Context context;
    private OnExternalStorageFetched onExternalStorageFetched;
    private String filePath;

    public ExternalStorageDataFetcher(Context context, String filePath, OnExternalStorageFetched onExternalStorageFetched) {
        this.context = context;
        this.onExternalStorageFetched = onExternalStorageFetched;
        this.filePath = filePath;
    }

    @Override
    protected ArrayList<MediaData> doInBackground(Void... params) {
        ArrayList<MediaData> allFilesOfCategories = null;
        try {
            DocumentManager documentManager = new DocumentManager(context);
            ArrayList<ExternalStorageModel> externalStorageModels = documentManager.getFilesList(filePath);
            // The conversion uses its own fresh result container, so nothing carries over from the
            // listing call or from earlier fetches.
            allFilesOfCategories = new DocumentManager(context).finallyAddToCategories(externalStorageModels);
        } catch (Exception e) {
            Utility.printDevMode(e);

        }

        return allFilesOfCategories;
    }

    @Override
    protected void onPostExecute(ArrayList<MediaData> allFilesOfCategories) {
        super.onPostExecute(allFilesOfCategories);
        System.out.println("DocumentManager.finallyAddToCategories check data external ddd yyy" + allFilesOfCategories);

        System.out.println("DocumentManager.finallyAddToCategories check data external ddd yyy" + (allFilesOfCategories == null ? null : allFilesOfCategories.size()));
        if (allFilesOfCategories != null) {
            onExternalStorageFetched.onFetched(true, allFilesOfCategories);
        } else {
            onExternalStorageFetched.onFetched(false, null);
        }
    }

    public interface OnExternalStorageFetched {
        void onFetched(boolean isFetched, ArrayList<MediaData> arrayList);
    }
}
