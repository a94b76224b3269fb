/*
 * Lists one Dropbox folder on a background thread and hands the host activity a list of
 * DropBoxBean entries, each holding an entry name and a URL built from the current account id. The
 * constructor casts the activity to AsynchTaskCompleted and registers a broadcast receiver for the
 * "dismiss_dialog" action. onPreExecute optionally shows a cancelable progress dialog, which that
 * receiver closes. onPostExecute delivers the list, or null on failure, and skips the callback
 * when the user canceled; the receiver is unregistered on that cancellation, on the broadcast, or
 * through onCancelled.
 */
package mig.cloud;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mig.Utility.CustomView;
import mig.app.gallery.R;

public class GetList extends AsyncTask<Void, Long, Boolean> {

    private DbxClientV2 mApi;
    private String mPath;
    private CustomView mDialog = null;
    private Activity mContext;
    private String mErrorMsg;
    /**
     * Filled in doInBackground and passed as is to taskCompleted.
     */
    ArrayList<DropBoxBean> dbb = new ArrayList<DropBoxBean>();
    private boolean mCanceled = false;
    private boolean IS_SHOW_DIALOG = false;
    AsynchTaskCompleted myInterface;
    private BroadcastReceiver finishActivityReciever;

    public GetList(Activity context, DbxClientV2 api, String dropboxPath, boolean IS_SHOW_DIALOG) {
        super();
        // "NA" is what gets logged on a failure that was not a cancel, since exceptions in
        // doInBackground leave it unchanged.
        mErrorMsg = "NA";
        mContext = context;
        // Throws ClassCastException unless the activity implements AsynchTaskCompleted.
        myInterface = (AsynchTaskCompleted) context;
        mApi = api;
        mPath = dropboxPath;
        this.IS_SHOW_DIALOG = IS_SHOW_DIALOG;
        // The receiver is registered from construction on, before execute is called.
        registerReciever(mContext);
        System.out.println("ApplockCloudActivity.onClick call chack download data  4");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (IS_SHOW_DIALOG) {
            mDialog = new CustomView(mContext, R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "",
                    true);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(true);
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    mCanceled = true;
                    mErrorMsg = "Canceled";
                }
            });
            mDialog.show();
            System.out.println("ApplockCloudActivity.onClick call chack download data  5");
        }

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        System.out.println("ApplockCloudActivity.onClick call chack download data  6");
        try {
            // The cancel flag is checked only here, before the listing starts; a cancel during the
            // listing is handled in onPostExecute.
            if (mCanceled) {
                System.out.println("<<<< download canceled getlist 1");
                return false;
            }
            System.out.println("ApplockCloudActivity.onClick call chack download data  7");
            System.out.println("GetList.doInBackground check path is real "+mPath);
            ListFolderResult all_meta = mApi.files().listFolder(mPath);
            System.out.println("<<<< download canceled dataDownload 3333 : " + all_meta);
            List<Metadata> dirent = all_meta.getEntries();
            System.out.println("Public URL: dl.dropbox.com/u/ 0" + dirent.size());
            for (Metadata ent : dirent) {
                // Each entry makes its own account request for the id, e.g. account id "x" and
                // entry "a.jpg" give dl.dropbox.com/u/x/a.jpg.
                String url = "dl.dropbox.com/u/" + mApi.users().getCurrentAccount().getAccountId() + "/"
                        + ent.getName();
                dbb.add(new DropBoxBean(ent.getName(), url));
            }
            return true;

        } catch (Exception e) {
            // Any failure, including one failed account lookup, drops the whole result and returns
            // false.
            System.out.println("GetList.doInBackground check list exception " + e);
        }
        return false;
    }

    @Override
    protected void onProgressUpdate(Long... progress) {

    }

    @Override
    protected void onPostExecute(Boolean result) {

        // The dialog is not closed here; it stays until the dismiss_dialog broadcast arrives or
        // the user cancels it.
        if (result) {
            System.out.println("<<<< download canceled getlist 5 : ");
            Iterator<DropBoxBean> iter = dbb.iterator();
            while (iter.hasNext()) {
                DropBoxBean d = iter.next();
                System.out.println("<<<< download canceled File :  " + d.getFileName() + ". URL: " + d.getPublicURL());
            }
            System.out.println("<<<< download canceled getlist 6 : " + iter);
            // A canceled run that still listed successfully delivers nothing and only releases the
            // receiver.
            if (!mCanceled) {
                myInterface.taskCompleted(dbb);
            } else {
                unregisterReciever();
            }
        } else {
            System.out.println("<<<< download canceled getlist lele : " + mErrorMsg);
            // Failures, including a cancel noticed before listing, report null to the host.
            myInterface.taskCompleted(null);
        }
    }

    private void showToast(String msg) {
        Toast error = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        System.out.println(msg);
        error.show();
    }

    /**
     * Implemented by the host activity; list is null when the listing failed.
     */
    public interface AsynchTaskCompleted {
        public void taskCompleted(ArrayList<DropBoxBean> list);
    }

    private void registerReciever(Context context) {
        finishActivityReciever = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Closes the progress dialog if one is showing, then removes itself so later
                // broadcasts are ignored.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                unregisterReciever();
            }
        };
        IntentFilter intent = new IntentFilter();
        intent.addAction("dismiss_dialog");
        mContext.registerReceiver(finishActivityReciever, intent);
    }

    @Override
    protected void onCancelled() {
        unregisterReciever();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that is ignored, and the field is nulled so repeat calls do nothing.
     */
    private void unregisterReciever() {
        if (finishActivityReciever != null) {
            try {
                mContext.unregisterReceiver(finishActivityReciever);
            } catch (IllegalArgumentException e) {
            }
            finishActivityReciever = null;
        }
    }
}
