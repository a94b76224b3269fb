/*
 * Hosts the rating prompt: picks a theme id and colour, sets a layout for that theme, loads the
 * stored review configuration and adds the matching theme fragment to rating_parent_view. The
 * isLaunched intent extra is passed into the fragment's arguments through getNewInstance, so the
 * fragment can count the launch. setview must run before rating_parent_view is looked up, because
 * that view exists only once a layout is set.
 */
package com.syrofen.megohelper.Handler;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.ratingtheme.RatingRevieTrulia;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewCust;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewLeoSecond;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptHouzz;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptIluina;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptLeo3;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptMaxim;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptMaximOne;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptMaxomTwo;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptNewTheme;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptThemeSkyBlue;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromptZomatoTheme;
import com.syrofen.megohelper.Handler.ratingtheme.RatingReviewPromtThemeFiveBlue;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.RatingReview;

public class RatingReviewPropmt extends AppCompatActivity {


    AuthorisedPreference authorisedPreference;
    int theme_id;
    String theme_color,colour_rating;
    private RatingReview review;
    Gson gson;
    private MeHelpSharedPref share;
    private boolean isLaunched;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        share = MeHelpSharedPref.getInstance(this);
        authorisedPreference=new AuthorisedPreference(this);

        // The theme source matches the one the fragments use: the authorised preferences in
        // helper-module mode, the static HelpConstant values otherwise.
        if (HelpConstant.Is_Helper_Module) {
            theme_id=authorisedPreference.getThemeId();
            theme_color=authorisedPreference.getThemeColor();
            System.out.println("RatingReviewPropmt.onCreate>>>>>>>>>"+theme_id+"====="+colour_rating);
        }else{
            theme_id= HelpConstant.theme_type;
            theme_color=HelpConstant.theme_color;

        }

        setview(theme_id);

        // isLaunched defaults to false when the intent has no such extra, so a prompt started
        // without it does not raise the counts in onResume of fragments such as
        // RatingReviewPromptPinterestTheme.
        isLaunched = getIntent().getBooleanExtra("isLaunched", false);
        gson = new Gson();
        fatchAdata();
        // Theme 16 reads its prompt from the app's assets; every other theme reads the stored one.
        if (review == null && theme_id != 16) {
            finish();
            return;
        }
        LinearLayout rating_parent_view=(LinearLayout)findViewById(R.id.rating_parent_view);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only a first creation adds the fragment; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second prompt.
        if (savedInstanceState == null) {
            Fragment mainmenu = getFragmentlauncher(String.valueOf(theme_id));
            FragmentTransaction ftr = fragmentManager.beginTransaction();
            ftr.add(rating_parent_view.getId(), mainmenu).commit();
        }
        rating_parent_view.setVisibility(View.VISIBLE);



    }

    public void fatchAdata() {

        // review stays null when the stored value is "na" or the JSON fails to parse, and onCreate
        // then finishes for every theme except 16.
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {

            String faqresponce = share.getUserObject("review");
            try {
                review = gson.fromJson(faqresponce.toString(),
                        RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



    }

    /**
     * Maps the theme id text to a fragment: "1" to "16" each have a case, and any other text, such
     * as "0" or "17", falls back to Houzz. onCreate passes String.valueOf of the int id, so 6
     * becomes "6" and selects RatingReviewPromptPinterestTheme.
     */
    public Fragment getFragmentlauncher(String ThemeId) {

        Fragment mainmenu;

        switch (ThemeId) {

            case "1":
                mainmenu = RatingReviewPromptHouzz.getNewInstance(isLaunched);
                break;

            case "2":
                mainmenu = RatingReviewPromptIluina.getNewInstance(isLaunched);
                break;

            case "3":
                mainmenu = RatingReviewPromptLeo3.getNewInstance(isLaunched);
                break;

            case "4":
                mainmenu = RatingReviewPromptMaxim.getNewInstance(isLaunched);
                break;

            case "5":
                mainmenu = RatingReviewPromptNewTheme.getNewInstance(isLaunched);
                break;

            case "6":
                mainmenu = RatingReviewPromptPinterestTheme.getNewInstance(isLaunched);
                break;

            case "7":
                mainmenu = RatingReviewPromptZomatoTheme.getNewInstance(isLaunched);
                break;

            case "8":
                mainmenu = RatingReviewPromptGoogleTheme.getNewInstance(isLaunched);
                break;

            case "9":
                mainmenu = RatingReviewPromtThemeFiveBlue.getNewInstance(isLaunched);
                break;

            case "10":
                mainmenu = RatingReviewPromptThemeSkyBlue.getNewInstance(isLaunched);
                break;

            case "11":
                mainmenu = RatingReviewLeoFirstTheme.getNewInstance(isLaunched);
                break;

            case "12":
                mainmenu = RatingReviewLeoSecond.getNewInstance(isLaunched);
                break;

            case "13":
                mainmenu = RatingReviewPromptMaxomTwo.getNewInstance(isLaunched);
                break;

            case "14":
                mainmenu = RatingReviewPromptMaximOne.getNewInstance(isLaunched);
                break;

            case "15":
                mainmenu = RatingRevieTrulia.getNewInstance(isLaunched);
                break;
            case "16":
                mainmenu = RatingReviewCust.getNewInstance(isLaunched);
                break;
            default:
                mainmenu = RatingReviewPromptHouzz.getNewInstance(isLaunched);
                break;

        }

        return mainmenu;

    }

    /**
     * Theme 9 has its own layout, themes 15 and 16 share one, and every other id uses
     * rating_review_main; each layout must contain rating_parent_view, or the lookup in onCreate
     * returns null.
     */
    private void setview(int themetype) {

        switch (themetype) {

            case 9:

                setContentView(R.layout.ratingreview_maintrulia);

                break;

            case 15:

                setContentView(R.layout.rating_review_maintruilia);


                break;

            case 16:

                setContentView(R.layout.rating_review_maintruilia);


                break;
            default:


                setContentView(R.layout.rating_review_main);

                break;

        }

    }
}
