/*
 * Confirms and carries out a clear request for a ClearDataListener, which is the Context passed to
 * the constructor. showCustomDialog opens a confirmation dialog whose OK button starts the
 * clearData task. The task shows a non-cancelable progress view, calls the listener with
 * "In_Background" on a worker thread and "In_Post" on the main thread, then hides the progress.
 * From the worker thread, the listener may post message 0 to handler so that service broadcasts go
 * out on the thread that built the prompt.
 */
package mig.cleardata;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.gc.materialdesign.views.ButtonFlat;

import mig.Utility.CustomView;
import mig.app.gallery.CustomBradcastHandler;
import mig.app.gallery.R;
import mig.myprogress.Myprogress;

/*
 * This Class is use to show the prompt to user about clear 
 * data or cache of the application.
 * 
 */

public class ClearDataPrompt {

	private Dialog dialog;
	private ButtonFlat ok;
	private ButtonFlat cancel;
	private Context contxt;
	/**
	 * Set only by the two-argument constructor. onPreExecute dismisses the dialog only when this
	 * equals "CLEAR_DATA", ignoring case.
	 */
	private String operationToPerform;
	private ClearDataListener clearDataListener;
	private Myprogress myprogress = null;

	// Constants
	protected static final String NIL = " ";
	/**
	 * The activity stores these values in its own operationToPerform to choose between wiping the
	 * whole data root and only the cache directory.
	 */
	protected static final String CLEAR_DATA = "data";
	protected static final String CLEAR_CACHE = "cache";
	/**
	 * Created with the constructing thread's looper, so messages sent from doInBackground are
	 * handled on that thread. Message 0 sends broadcasts 1 and 31 through CustomBradcastHandler,
	 * and any exception they throw is dropped.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					CustomBradcastHandler.sendBroadcastToService(
							1, contxt);

					CustomBradcastHandler.sendBroadcastToService(
							31, contxt);

				} catch (Exception e) {
				}
			}
		}
	};



	protected class clearData extends AsyncTask<Void, Void, Void> {
		CustomView ringProgressDialog = null;

		@Override
		protected void onPreExecute() {

			// The operation check keeps the cache path, which never built a dialog, away from the
			// null dialog field.
			if (operationToPerform != null
					&& operationToPerform.equalsIgnoreCase("CLEAR_DATA")) {
				dialog.dismiss();
			}
			if (myprogress != null && myprogress.isShowing())
				myprogress.dismiss();

			// The progress view cannot be cancelled, so it stays up until onPostExecute dismisses
			// it after the listener's "In_Post" call.
			ringProgressDialog = new CustomView(contxt,
					R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", false);

			ringProgressDialog.setCancelable(false);
			ringProgressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			clearDataListener.performClearData("In_Background");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			clearDataListener.performClearData("In_Post");
			ringProgressDialog.dismiss();

		}

	}

	/*
	 * Constructor
	 */
	protected ClearDataPrompt(Context context) {
		contxt = context;
		// The context must implement ClearDataListener, or this cast throws ClassCastException.
		setClearDataListener((ClearDataListener) contxt);
	}

	protected ClearDataPrompt(String clear_cacheORData, Context context) {
		operationToPerform = clear_cacheORData;
		contxt = context;
		setClearDataListener((ClearDataListener) contxt);

	}

	/*
	 * Use to show the clear data confirmation custom dialog
	 */
	protected void showCustomDialog(Context context) {
		// Replaces the context from construction; both the dialog and the task's progress view use
		// this one.
		contxt = context;

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.clear_data_prompt);
		// Only the two buttons can close it.
		dialog.setCanceledOnTouchOutside(false);
		LinearLayout linearLayout = (LinearLayout) dialog
				.findViewById(com.fenririx.Engine.R.id.remindlinear);

		ok = (ButtonFlat) dialog.findViewById(R.id.btn_ok_hidden);
		cancel = (ButtonFlat) dialog.findViewById(R.id.btn_ok_cancel);

		ok.setOnClickListener(clickListener);
		cancel.setOnClickListener(clickListener);

		dialog.show();
	}

	/*
	 * Click listener over dialog
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// OK starts the task without dismissing the dialog; onPreExecute closes it when
			// operationToPerform is "CLEAR_DATA".
			if (v == ok) {
				new clearData().execute();

			} else if (v == cancel) {

				dialog.dismiss();
			}
		}

	};

	private void setClearDataListener(ClearDataListener clearDataListener) {
		this.clearDataListener = clearDataListener;
	}

	public interface ClearDataListener {

		void performClearData(String where);
	}

}
