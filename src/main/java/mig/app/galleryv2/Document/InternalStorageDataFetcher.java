/*
 * Runs the full storage walk of DocumentManager.getFilesOfCategories on a background thread. It
 * hands the categorized result to the callback on the main thread. Any exception during the walk
 * is dropped and reported as onFetched(false, null).
 */
package mig.app.galleryv2.Document;

import android.content.Context;
import android.os.AsyncTask;

import mig.app.galleryv2.Document.documenthidermodel.AllFilesOfCategories;

public class InternalStorageDataFetcher extends AsyncTask<Void, Void, AllFilesOfCategories> {
    private Context context;
    private DocumentManager documentManager;
    private OnInternalStorageFetched onInternalStorageFetched;

    public InternalStorageDataFetcher(Context context, OnInternalStorageFetched onInternalStorageFetched) {
        this.context = context;
        // The manager, and with it the root path, is fixed when the task is built, not when it
        // runs.
        documentManager = new DocumentManager(context);
        this.onInternalStorageFetched = onInternalStorageFetched;
    }

    @Override
    protected AllFilesOfCategories doInBackground(Void... params) {
        AllFilesOfCategories allFilesOfCategories = null;
        try {
            // A failure leaves the result null, and the empty catch means null is the only sign of
            // it.
            allFilesOfCategories = documentManager.getFilesOfCategories();
        } catch (Exception e) {

        }

        return allFilesOfCategories;
    }

    @Override
    protected void onPostExecute(AllFilesOfCategories allFilesOfCategories) {
        super.onPostExecute(allFilesOfCategories);
        if (allFilesOfCategories != null) {
            onInternalStorageFetched.onFetched(true, allFilesOfCategories);
        } else {
            onInternalStorageFetched.onFetched(false, null);
        }
    }

    public interface OnInternalStorageFetched {
        void onFetched(boolean isFetched, AllFilesOfCategories allFilesOfCategories);

    }
}
