/*
 * Shows a sleep-timer prompt inside a given container as soon as it is built: childView's two
 * buttons and text field are bound, and then childView becomes the container's only child. Either
 * button empties and hides the container and reports the choice through
 * PassWordPage_call.cancelsleepTimer, passing true for the hidden button after a toast and false
 * for cancel.
 */
package mig.passwordwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;

import mig.Utility.Utility;
import mig.app.gallery.R;

public class SleepTimerPromptForWindow_call {
	
	private LinearLayout parenView;
	private View childView;
	private Context ctx;
	private int progress;
	private PassWordPage_call windoActivity;
	
	public SleepTimerPromptForWindow_call(Context context,int progress,LinearLayout  parenView,View childView,PassWordPage_call windoActivity) {
		this.ctx=context;
		this.progress=progress;
		this.parenView=parenView;
		this.childView=childView;
		this.windoActivity=windoActivity;
		showDialog();
		
	}

	private void showDialog() {
		
		ButtonFlat btn_ok_cancel = (ButtonFlat) childView.findViewById(R.id.btn_ok_cancel);
		ButtonFlat btn_ok_hidden = (ButtonFlat) childView.findViewById(R.id.btn_ok_hidden);
		TextView textView= (TextView) childView.findViewById(R.id.txt1);
		try{
		// With progress 15 the text reads ' - 15'; if txt1 is missing, the throw here is swallowed
		// and the prompt still shows.
		textView.setText(" - "+String.valueOf(progress));
		}catch(Exception e)
		{
			
		}
		btn_ok_hidden.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utility.customeToast(ctx, "Sleep Timer ON > Password Disabled",1);
				
				windoActivity.cancelsleepTimer(true);
				parenView.removeAllViews();
				parenView.setVisibility(View.GONE);

				childView=null;
			}
		});
		
		
		btn_ok_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				parenView.removeAllViews();
				parenView.setVisibility(View.GONE);

				childView=null;
				windoActivity.cancelsleepTimer(false);
			}
		});
		
		
		
		// Clearing first keeps a single prompt in the container and detaches childView if it was
		// already there, since addView throws for a view that still has a parent.
		if(parenView.getChildCount()>0){
			
			parenView.removeAllViews();
		}
		
		parenView.addView(childView);
		parenView.setVisibility(View.VISIBLE);
	}

}
