/*
 * Runs one DocumentManager lookup off the main thread through AsyncTask and passes the resulting
 * AllFilesOfCategories to a callback on the main thread. The constructor builds the
 * DocumentManager from the given Context. doInBackground calls getFilesOfCategoriesEncripted, and
 * onPostExecute turns the result into a success flag.
 */
package mig.app.galleryv2.Document;

import android.content.Context;
import android.os.AsyncTask;

import mig.app.galleryv2.Document.documenthidermodel.AllFilesOfCategories;

public class InternalStorageDataFetcherEncripted extends AsyncTask<Void, Void, AllFilesOfCategories> {

    private Context context;
    private DocumentManager documentManager;
    private OnInternalStorageFetched onInternalStorageFetched;

    public InternalStorageDataFetcherEncripted(Context context, OnInternalStorageFetched onInternalStorageFetched) {
        this.context = context;
        this.documentManager = new DocumentManager(context);
        this.onInternalStorageFetched = onInternalStorageFetched;
    }

    @Override
    protected AllFilesOfCategories doInBackground(Void... params) {
        // Stays null if the manager throws, so any exception reaches the callback as a failure
        // instead of propagating.
        AllFilesOfCategories files = null;
        try {
            files = documentManager.getFilesOfCategoriesEncripted();
        } catch (Exception e) {
        }
        return files;
    }

    @Override
    protected void onPostExecute(AllFilesOfCategories allFilesOfCategories) {
        super.onPostExecute(allFilesOfCategories);

        // Null, from an exception or from the manager itself, gives (false, null).
        if (allFilesOfCategories != null) {
            onInternalStorageFetched.onFetched(true, allFilesOfCategories);
        } else {
            onInternalStorageFetched.onFetched(false, null);
        }
    }


    public interface OnInternalStorageFetched {
        void onFetched(boolean isSuccess, AllFilesOfCategories allFilesOfCategories);
    }
}
