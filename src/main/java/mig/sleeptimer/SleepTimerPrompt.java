/*
 * Shows a titleless modal dialog stating the sleep timer length in minutes, with two buttons. One
 * shows a long toast and closes the dialog. The other closes it and asks the host to cancel the
 * timer through SleepTimerListener.
 */
package mig.sleeptimer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonFlat;

import mig.Utility.Utility;
import mig.app.gallery.R;

public class SleepTimerPrompt {
	private Context ctx;
	private int progress;
	private SleepTimerListener sleepTimerListener;
	
	
	public SleepTimerPrompt(Context ctx, int progress){
		this.ctx = ctx;
		this.progress = progress;
		// The context must implement SleepTimerListener, or this cast throws ClassCastException
		// while the prompt is being constructed.
		setSleepTimerListener((SleepTimerListener)ctx);
	}
	
	public interface SleepTimerListener{
		public void cancelsleepTimer();
	}
	
	public void showDialog(){
		@SuppressWarnings("deprecation")
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sleep_timer_prompt);
		// Touching outside the dialog does not close it, so the user has to choose one of the two
		// buttons.
		dialog.setCanceledOnTouchOutside(false);

		
		ButtonFlat btn_ok_cancel = (ButtonFlat)dialog.findViewById(R.id.btn_ok_cancel);
		ButtonFlat btn_ok_hidden = (ButtonFlat)dialog.findViewById(R.id.btn_ok_hidden);
		
		TextView textView = (TextView)dialog.findViewById(R.id.txt1);
		try{
			// With progress 15, the text reads " - 15 mins!".
			textView.setText(" - "+String.valueOf(progress)+" mins!");
		}catch(Exception e){
			
		}
		btn_ok_hidden.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Utility.customeToast(ctx, "Sleep Timer ON > Password Disabled", Toast.LENGTH_LONG);
				dialog.dismiss();
			}
		});
		
		btn_ok_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before the listener runs, so the host's cancel logic
				// never runs with this prompt still on screen.
				dialog.dismiss();
				sleepTimerListener.cancelsleepTimer();
			}
		});
		dialog.show();
		
	}
	
	private void setSleepTimerListener(SleepTimerListener sleepTimerListener){
		this.sleepTimerListener=sleepTimerListener;
	}
}
