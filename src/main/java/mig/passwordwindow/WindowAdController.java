/*
 * Offers one static helper that, on a new background thread, builds EngineConfigSharedData and
 * Engine_SharedPreference for the given context and logs DataHandler.getAdType. Any exception is
 * logged on that thread, so the caller neither waits nor sees failures.
 */
package mig.passwordwindow;

import android.content.Context;

import com.fenririx.Engine.EngineConfigSharedData;
import com.fenririx.Engine.Engine_SharedPreference;

import mig.app.galleryv2.DataHandler;

public class WindowAdController {

	private Context context;
     
	protected WindowAdController(Context context) {
		
		// Keeps only the application context.
		this.context = context.getApplicationContext();

		
	}

	

	public static void getAdType(final Context context) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							EngineConfigSharedData engineConfigSharedData=new EngineConfigSharedData(context);
							Engine_SharedPreference engine_SharedPreference=new Engine_SharedPreference(context);
							
							System.out.println("settings_count change for 44==3333 ==count"+DataHandler.getAdType(context)+"====="+System.currentTimeMillis());
						
						} catch (Exception e) {
							System.out.println("Got current master getAdType exc ="+e);
						}
					}
				}).start();
	}
	
}
