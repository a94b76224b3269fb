/*
 * Requests a media ad with code "101" through EngineHandler before showing any screen. Once the ad
 * callback reports done, it passes the "from" extra to a PassWordPage_call_screenlock instance and
 * finishes. GetInstance2 is tried first, and GetInstance is used only when GetInstance2 returns
 * null.
 */
package mig.passwordwindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dranemex.admobad.EngineHandler;

import mig.Utility.Utility;

public class WindowStarter_ScreenLock extends Activity {

	PassWordPage_call_screenlock passWordPageCall;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		EngineHandler.getInstance(this).callMediaAd("101", new EngineHandler.AdsCallBAck() {
			@Override
			public void onDone() {
				// A new Handler queues the work on the looper of the thread running the callback,
				// so it runs after onDone returns.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						try{
							System.out.println("WindowStarter.onCreate check window from where inner call screel lock");
							passWordPageCall = PassWordPage_call_screenlock.GetInstance2(getApplicationContext());

							if (passWordPageCall == null) {
								passWordPageCall = PassWordPage_call_screenlock
										.GetInstance(getApplicationContext());
							}
							Intent intent = getIntent();
							passWordPageCall.onCreate(getApplicationContext(), intent.getStringExtra("from"));
							// Clearing the reference means finishWindow in the catch runs only
							// when an instance was obtained but its onCreate threw.
							passWordPageCall=null;
						}catch (Exception e){
							Utility.printDevMode(e);
							if (passWordPageCall != null) {
								passWordPageCall.finishWindow(1000,"");
							}
						}
						finish();
					}
				});

			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
