/*
 * Shows a two-line confirmation dialog and reports the choice to a HideConfirmationListener, which
 * is the Context given to the constructor. ratee fills both lines from HTML string resources, with
 * surrounding whitespace cut by trim. OK passes the constructor's string to hideConfirmation and
 * then closes the dialog; cancel only closes it.
 */
package mig.cleardata;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;

import mig.app.gallery.R;

public class ShowConfirmationDialog {

	private Context ctx;
	private String string;
	private HideConfirmationListener confirmationListener;

	public ShowConfirmationDialog(Context context, String str) {
		ctx = context;
		string = str;
		// The context must implement HideConfirmationListener, or this cast throws
		// ClassCastException.
		setHideConfirmationListener((HideConfirmationListener) ctx);

	}

	public void ratee() {
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.hide_icon_confirmation_dialog);
		ButtonFlat buttoncancel = (ButtonFlat) dialog
				.findViewById(R.id.btn_ok_cancel);
		ButtonFlat buttonok = (ButtonFlat) dialog
				.findViewById(R.id.btn_ok_hidden);
		final TextView t1 = (TextView) dialog.findViewById(R.id.txt1);
		final TextView t2 = (TextView) dialog.findViewById(R.id.txt2);

		// end is the full length, so only leading and trailing whitespace is trimmed.
		t1.setText(trim(Html.fromHtml(ctx.getResources().getString(
				R.string.hide_icon_confirmation_txt1)), 0, Html.fromHtml(
				ctx.getResources()
						.getString(R.string.hide_icon_confirmation_txt1))
				.length()));

		t2.setText(trim(Html.fromHtml(ctx.getResources().getString(
				R.string.hide_icon_confirmation_txt2)), 0, Html.fromHtml(
				ctx.getResources().getString(R.string.hide_icon_confirmation_txt2))
				.length()));

		buttonok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The listener runs before dismissal and receives the string held since
				// construction.
				confirmationListener.hideConfirmation(string);
				dialog.dismiss();
			}
		});
		buttoncancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		dialog.show();

	}

	private void setHideConfirmationListener(
			HideConfirmationListener confirmationListener) {
		this.confirmationListener = confirmationListener;
	}

	/**
	 * Narrows [start, end) past whitespace on both sides. For example, "  ab " with 0 and 5 moves
	 * start to 2 and end to 4, returning "ab". An all-whitespace span returns an empty sequence,
	 * because the second loop stops at start.
	 */
	public static CharSequence trim(CharSequence s, int start, int end) {
		while (start < end && Character.isWhitespace(s.charAt(start))) {
			start++;
		}

		while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
			end--;
		}

		return s.subSequence(start, end);
	}

	public interface HideConfirmationListener {

		void hideConfirmation(String str);
	}

}
