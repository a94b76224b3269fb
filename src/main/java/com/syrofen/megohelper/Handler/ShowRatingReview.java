/*
 * Decides when to open the rating prompt activity. intialize parses the stored review
 * configuration and builds a PromptsRateUtility from it. ratingPromptView records today's entry
 * and opens RatingReviewPropmt when that utility allows it and the user has not already been sent
 * to rate. showRatingReviewPrompt opens the activity without any check.
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syrofen.megohelper.rest.incoming.RatingReview;

public class ShowRatingReview {


    private Context context;
    private RatingReview review;
    private Gson gson;
    private MeHelpSharedPref share;
    PromptsRateUtility ratecheck;
    String colour_rating,theme_id;


    /**
     * i initialise class view its responce
     *
     * @param context     activity context
     */
    public ShowRatingReview(Context context) {
        this.context = context;
        this.share = MeHelpSharedPref.getInstance(context);


    }


    public void intialize() {

        gson = new Gson();
        // review is cleared first, so a missing or unparsable configuration gives null rather than
        // a leftover result; ratecheck is built even when review is null.
        review = null;
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {

            String faqresponce = share.getUserObject("review");
            try {
                review = gson.fromJson(faqresponce.toString(),
                        RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ratecheck = new PromptsRateUtility(context, review);

    }

    /**
     * i check launching of feedback prompt after enetr
     */
    public void ratingPromptView() {
        intialize();
        theme_id = String.valueOf(HelpConstant.theme_type);
        colour_rating = "#42d2cd";
        if (review != null) {

            // The entry is recorded first, so the stored entry count already includes it when
            // showHelpDesk is called.
            initEnterCount();
            if (ratecheck.showHelpDesk() && !share.getRateCountFromgoogled()) {

                Intent in = new Intent(context.getApplicationContext(),
                        RatingReviewPropmt.class);
                in.putExtra("isLaunched", true);
                context.startActivity(in);
            }
        }
    }


    /**
     * settted view as ratingprompt
     */
    public void showRatingReviewPrompt() {
        Intent in = new Intent(context.getApplicationContext(),
                RatingReviewPropmt.class);
        in.putExtra("isLaunched", true);
        context.startActivity(in);

    }

    /**
     * i update enter count
     */
    private void initEnterCount() {
        // The entry record is "day#count", and the count carries on only within the same day
        // index: stored "12#3" becomes "12#4" on day 12 and "13#1" on day 13.
        String enter_info[] = share.getEnter_count().split("#");
        long day_count = Utility.getDaysDiff(context);
        long last_enter = Long.parseLong(enter_info[0]);
        int enter_count = 0;
        if (last_enter == day_count)
            enter_count = Integer.parseInt(enter_info[1]);

        share.setEnter_count(day_count + "#" + (enter_count + 1));

    }

}
