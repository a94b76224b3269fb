/*
 * Full-screen rating prompt that sends the user on according to their choice. The five-star text
 * opens the review URL, the cancel text closes the screen, and moving the rating bar routes by
 * score. Scores of 3 or less open FeedBackForm and higher scores open the review URL in a viewer;
 * the prompt finishes either way.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateUsPromptActivity extends Activity{
	
	
	private TextView five_star;
	private TextView cancet;
	public static boolean adsShowncurntEntry = false;
	
	private RatingBar ratingBar;
	private TextView textView6;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.rat_us_layout);



		five_star = (TextView) findViewById(R.id.textView4);

		five_star.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The review URL is opened only if it is not null and not "", " " or "NA" in any
				// letter case; otherwise the prompt just closes.
				if(AppConstants.REVIEW_URL != null && !AppConstants.REVIEW_URL.equalsIgnoreCase("")
					&& !AppConstants.REVIEW_URL.equalsIgnoreCase(" ") && !AppConstants.REVIEW_URL.equalsIgnoreCase("NA"))
					RateUsPromptActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(""+AppConstants.REVIEW_URL)));
				finish();
			}
		});
		cancet = (TextView) findViewById(R.id.textView6);
		cancet.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		// This looks up the same textView6 view as cancet, so this listener replaces the earlier
		// one; both only finish.
		textView6 = (TextView) findViewById(R.id.textView6);
		textView6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{	
			@Override
		    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) 
			{
				try
				{
			         // The cast truncates, so 3.5 stars counts as 3 and opens the feedback form;
			         // only 4 stars and up go to the review page.
			         if((int)ratingBar.getRating() <= 3)
						 {
							 RateUsPromptActivity.this.startActivity(new Intent(RateUsPromptActivity.this, FeedBackForm.class));
						 }
						 else
						 {
								if(AppConstants.REVIEW_URL != null && !AppConstants.REVIEW_URL.equalsIgnoreCase("")
								 && !AppConstants.REVIEW_URL.equalsIgnoreCase(" ") && !AppConstants.REVIEW_URL.equalsIgnoreCase("NA"))
								 RateUsPromptActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(""+AppConstants.REVIEW_URL)));
						 }
			      }
			      catch(Exception ex)
			      {		
			      }
			      // Any exception from starting an activity is swallowed above, and the prompt
			      // finishes regardless.
			      finish();
		  }
	  }); 
	}
}
