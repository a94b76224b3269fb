package mig.app.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class FullAdsLauncherInit extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("Calling FullAdsLauncherInit");
		
	}

}
