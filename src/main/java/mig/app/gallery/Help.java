package mig.app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import mig.Utility.Utility;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.FrontCam;
import mig.app.galleryv2.MainMenu;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Help extends Activity {

	DataHandler dataHandler;
	private static List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();

	private IntentFilter mIntentFilter;

	TextView idheader, idfirsttext;
	Animation am;
	LinearLayout testlay;
	Button banner;
	WebView webview;
	
	Drawable dd;
	String app_name;
	
	Button  go_tutorial;

	Button enable_app, disable_app;;
	static String package_name = "mig.app.sms";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; calling it after the content is set
		// throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (MainMenu.SHOW_fULL_SCREEN_aPP) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.help);
		
		Utility.setstatusBarColor(getResources().getColor(R.color.theme_color),Help.this);
		
		idheader = (TextView) findViewById(R.id.idheader);
		idfirsttext = (TextView) findViewById(R.id.idtextone);
		am = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_in);

		idheader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Help.this,FrontCam.class);
				startActivity(intent);
				
			}
		});
		
		
		
		banner= (Button) findViewById(R.id.airbanner);
		Button  button= (Button) findViewById(R.id.airloadd);
		Button show=(Button) findViewById(R.id.airshow);
		testlay=(LinearLayout) findViewById(R.id.testlay);
		banner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		
		System.out.println("Help oncreate");
 
		go_tutorial=(Button) findViewById(R.id.go_tutorial);

	
		
		dataHandler = new DataHandler(getApplicationContext());

        MainMenu.setFalse("Help : oncreate");
        

		LinearLayout title = (LinearLayout) findViewById(R.id.title_bar);
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		// Only taller displays get the taller title bar. The layout height value is in pixels, so
		// 150 is not scaled by density.
		if (display.getHeight() > 900) {
			title.getLayoutParams().height = 150;
		}

		MainMenu.ads_clicked = true;

		enable_app = (Button) findViewById(R.id.e_app);
		disable_app = (Button) findViewById(R.id.d_app);


	
	
		enable_app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Enable and disable act on the same component: the launcher activity.
				ComponentName componentToDisable = new ComponentName(
						"mig.app.gallery", "mig.app.gallery.MainActivity");

				// DEFAULT returns the component to the state its manifest declares, rather than
				// forcing it on. DONT_KILL_APP keeps this process alive while the change is
				// applied.
				getPackageManager().setComponentEnabledSetting(
						componentToDisable,

						PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,

						PackageManager.DONT_KILL_APP);

			}
		});

		disable_app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ComponentName componentToDisable = new ComponentName(
						"mig.app.gallery", "mig.app.gallery.MainActivity");

				getPackageManager().setComponentEnabledSetting(
						componentToDisable,

						PackageManager.COMPONENT_ENABLED_STATE_DISABLED,

						PackageManager.DONT_KILL_APP);

			}
		});

        AppAnalytics.sendScreenName(this, "Menu – Help");		

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The password page is launched before setTrue runs. Its own activity comes on top of this
		// one.
		checkPasswordPage();
        MainMenu.setTrue("Help : onresume");

		// If an update dialog has asked to exit or install, this screen closes as soon as it is
		// resumed.
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate){
            finish();
		}
		
		HandleFaceBook.handleFaceBook(this);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void checkPasswordPage() {
		if (MainMenu.ask_password2) {
			Intent tent = new Intent(getApplicationContext(),V2_Password_Page_New.class);
			startActivity(tent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	

		boolean rBool = true;
		// Back is consumed and true is returned, so super never sees it. setFalse runs before
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainMenu.setFalse("Help : onkeydown");
            finish();
		} else {
			rBool = super.onKeyDown(keyCode, event);

		}

		return rBool;
	}

	public void triggerNotification(Context con) {
	}

	public void getIcon() {
		
		//icon and appname for the corresponding packagename are stored here
		
		try {
			ApplicationInfo app = getPackageManager().getApplicationInfo("mig.app.gallery", 0);	
			PackageManager pm = getPackageManager();
			Drawable icon = pm.getApplicationIcon(app);
			dd = icon;
			CharSequence  name = pm.getApplicationLabel(app);
			app_name=(String)name;
		} catch (final PackageManager.NameNotFoundException e) {
			Toast toast=Toast.makeText(this, "error in getting icon", Toast.LENGTH_SHORT);
			toast.show();
			Utility.printDevMode(e);
			
		}
	}

	/**
	 * MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, which are the ones
	 * startActivity can resolve an implicit intent to.
	 */
	public boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> resolveInfo;
		resolveInfo = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfo.size() > 0;
	}

	public boolean isReceiverRegistered(BroadcastReceiver receiver) {
		// This checks membership by equals in the static list, which is shared by every Help
		// instance.
		boolean registered = receivers.contains(receiver);
		return registered;
	}

	public static boolean isNumeric(String str) {
		// For example, "-12.5" and "7" match, but ".5", "1." and "+3" do not. A null str throws
		// NullPointerException.
		return str.matches("-?\\d+(\\.\\d+)?"); // match a number with optional
												// '-' and decimal.
	}

	public void clearMem() {
		ActivityManager amgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = amgr.getRunningAppProcesses();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ActivityManager.RunningAppProcessInfo apinfo = list.get(i);

				String[] pkgList = apinfo.pkgList;
				for (int p = 0; p < pkgList.length; p++) {
					if (pkgList[p].equalsIgnoreCase("mig.app.gallery")) {
						// Process can be killed by its package name
					}
					amgr.killBackgroundProcesses(pkgList[p]);
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The request body is the js.json asset, posted to url with JSON Accept and Content-type
	 * headers.
	 */
	public String GET(String url) {
		String jsonRequest = loadJSONFromAsset(this, "js");

		InputStream inputStream = null;
		System.out.println("5521 executing try block " + url + " jsonRequest " + jsonRequest);
		try {

			// create HttpClient
			DefaultHttpClient httpclient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(url);

			StringEntity se = new StringEntity(jsonRequest);

			httpPost.setEntity(se);

			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");

			HttpResponse httpResponse = httpclient.execute(httpPost);

			HttpEntity httpEntity = httpResponse.getEntity();
			inputStream = httpEntity.getContent();

			System.out.println("5521 executing try block " + inputStream);
		}

		catch (UnsupportedEncodingException e) {
			System.out.println("5521 UnsupportedEncodingException: " + e);
		} catch (ClientProtocolException e) {
			System.out.println("5521 ClientProtocolException: " + e);
		} catch (IOException e) {
			System.out.println("5521 IOException: " + e);
		}

		// read the response into a string
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		try {
			// If the request failed, inputStream is still null. Building the reader then throws
			// inside the catch-all, and an empty string is returned.
			reader = new BufferedReader(new InputStreamReader(inputStream,
					"iso-8859-1"), 8);
			sb = new StringBuilder();
			String line = null;
			// The response is decoded as ISO-8859-1 and every line gets "\n" appended, so a
			// one-line body "ok" comes back as "ok\n".
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");

			}
		} catch (Exception e) {

		} finally {
			try {
				if (reader != null) {
					reader.close();
				} else if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}

		System.out.println("5521 Got final  " + sb.toString());

		return sb.toString();

	}

	private String getString(HttpResponse inputStream) {
		String responseBody = null;

		try {
			// Returns null if the entity cannot be read or parsed.
			responseBody = EntityUtils.toString(inputStream.getEntity());

		} catch (ParseException e) {
			Utility.printDevMode(e);
		} catch (IOException e) {
			Utility.printDevMode(e);
		}

		return responseBody;
	}

	String not_header = "";
	String not_text = "";
	String not_notificationtype = "";
	String not_imageurl = "";
	String not_pushtype = "";

	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {

			// Only the first URL passed to execute is fetched.
			return GET(urls[0]);
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			Toast.makeText(getBaseContext(), "Received!", Toast.LENGTH_LONG)
					.show();

			try {
				// If any of the five keys is missing, getString throws and shownot is skipped. The
				// banner still shows the raw result.
				JSONObject mainObject = new JSONObject(result);

				not_header = mainObject.getString("header").trim();
				not_text = mainObject.getString("text").trim();
				not_notificationtype = mainObject.getString("notificationtype")
						.trim();
				not_pushtype = mainObject.getString("pushType").trim();
				not_imageurl = mainObject.getString("imageurl").trim();

				System.out.println(" not_header " + not_header);
				System.out.println(" not_text " + not_text);
				System.out.println(" not_notificationtype "
						+ not_notificationtype);
				System.out.println(" not_pushtype " + not_pushtype);
				System.out.println(" not_imageurl " + not_imageurl);

				// For example, header "A" and text "B" give "A#B". The second argument starts with
				// '#', as in "#push#type#url".
				shownot(not_header + "#" + not_text, "#" + not_pushtype + "#" + not_notificationtype
						+ "#" + not_imageurl, not_imageurl);

			} catch (Exception e) {

			}

			banner.setText(result);
		}
	}

	public boolean isConnected2() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active default network.
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	private String loadJSONFromAsset(Context context, String pathName) {

		System.out
				.println("<<<checking MainActivity.loadJSONFromAsset() "
						+ pathName);
		String json = null;
		try {

			// ".json" is appended to the name, so "js" opens js.json.
			InputStream is = context.getAssets().open(pathName + ".json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			Utility.printDevMode(ex);
			System.out
					.println("<<<checking MainActivity.loadJSONFromAsset() "
							+ ex);

			// On a read failure this returns null, not an empty string.
			return null;
		}

		return json;

	}

	private void shownot(String textnew, String textnew2, String url) {
	}

}
