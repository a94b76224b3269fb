/*
 * Shows a full-screen rating prompt with a store-link button, two dismiss buttons and a rating
 * bar. A rating of 3 or less opens the helper's feedback screen and sets MainMenu.ask_password2 to
 * true. A higher rating opens the Play Store listing. Every handler ends by finishing the
 * activity, so each path closes the prompt.
 */
package mig.enginesupport;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.MegoHelperException;
import com.syrofen.megohelper.Handler.MegoHelperManager;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.galleryv2.MainMenu;

public class RateUsOld extends Activity {

	public static boolean adsShowncurntEntry = false;
	private TextView five_star;
	private TextView cancet;
	private TextView nothanks;
	private TextView desc;
	private RatingBar ratingBar;
	private final String REVIEW_URL = "https://play.google.com/store/apps/details?id=mig.app.gallery";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.rate_us_old_applock);
		five_star = (TextView) findViewById(R.id.textView4);
		// Some ids come from com.fenririx.Engine.R rather than this app's R, so the rate_us_old_applock
		// layout must contain both sets.
		desc = (TextView) findViewById(com.fenririx.Engine.R.id.textView2);

		five_star.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent fav_media = new Intent(Intent.ACTION_VIEW,
						Uri.parse(REVIEW_URL));
				startActivity(fav_media);
				

				// Finishing after startActivity drops this prompt from the back stack, so leaving
				// the store returns to the screen beneath it.
				finish();
			}
		});
		cancet = (TextView) findViewById(com.fenririx.Engine.R.id.textView5);
		cancet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nothanks = (TextView) findViewById(R.id.textView6);
		// Replaces whatever text the layout gives this view.
		desc.setText("If you enjoy using this App, please rate the app 5 star. Thanks!");
		nothanks.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);

		ratingBar
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						try {
							// The cast truncates: a rating of 3.5 becomes 3 and takes the feedback
							// branch, while 4.0 and up go to the store.
							int ratingtab = (int) ratingBar.getRating();

							// Low ratings open the feedback form, high ratings go to the store page
							if (ratingtab <= 3) {
								try {
									MegoHelperManager mhManager = new MegoHelperManager(
										RateUsOld.this);
								mhManager.showFeedback();
								// Set only when showFeedback returns normally; a
								// MegoHelperException skips it.
								MainMenu.ask_password2 = true;
								} catch (MegoHelperException e) {
								Utility.printDevMode(e);
								}

							} else {
								Intent fav_media = new Intent(
														Intent.ACTION_VIEW,
														Uri.parse(REVIEW_URL));
												startActivity(fav_media);
								
							}
						} catch (Exception e) {
						}
						// Runs after either branch, even when an exception was swallowed above, so
						// any rating change closes the prompt.
						finish();

					}
				});

	}

}
