/*
 * A screen that shows the miactivity layout and closes when its button calls onClickMibtn.
 */
package mig.applock.smart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import mig.app.gallery.R;

public class MiActivity extends Activity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.miactivity);
	}
	
	/**
	 * Wired by name from the layout's onClick attribute, so the signature must keep its single
	 * View parameter.
	 */
	public void onClickMibtn(View v)
	{
		this.finish();
	}

}
