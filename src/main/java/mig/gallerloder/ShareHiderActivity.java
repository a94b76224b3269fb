/*
 * Receives share intents without showing UI. If no in-app hide is running, it flags service-side
 * hiding and forwards the same intent, extras included, to ShareHiderService; otherwise it shows
 * an in-progress toast. It finishes in both cases.
 */
package mig.gallerloder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import mig.Utility.Utility;
import mig.app.gallery.R;

public class ShareHiderActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!Utility.isHidingFromApp){
			Utility.isHidingFromServices = true;
			Intent intent = getIntent();
			// Reuses the incoming intent so ShareHiderService receives EXTRA_STREAM and the other
			// shared extras unchanged.
			intent.setClass(this, ShareHiderService.class);
			startService(intent);
			
			Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
			System.out.println("Image URl "+imageUri);
		}else
			Toast.makeText(this, getResources().getString(R.string.hiding_inprogress), Toast.LENGTH_LONG).show();
		finish();
	}
}
