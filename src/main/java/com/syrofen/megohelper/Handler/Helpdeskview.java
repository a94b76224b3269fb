/*
 * Drives the helper screens of an Android app. It fetches module settings and content through
 * RestApiController, caches each JSON reply in MeHelpSharedPref under a fixed key, and opens the
 * matching activity or dialog from that cache. At startup, initializeHelpSdk registers with the
 * authorizer, and a successful authorization sends the module-status request. That reply stores
 * per-module visibility flags and builds a queue that hitdata works through, one request per reply
 * or error. The public _get methods read the cache, fetching first when a key holds "na", and the
 * show methods then pick a screen from static HelpConstant flags and theme_type.
 */
package com.syrofen.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.connectHelpIN.ConnectSdk;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megohelper.rest.incoming.Help;
import com.syrofen.megohelper.rest.incoming.ModuleHelperDataStatusResponse;
import com.syrofen.megohelper.rest.incoming.NoDataFound;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.incoming.Tuotorial;
import com.syrofen.megohelper.rest.outgoing.FaqRequest;
import com.syrofen.megohelper.rest.outgoing.FeedbackRequest;
import com.syrofen.megohelper.rest.outgoing.HelpRequest;
import com.syrofen.megohelper.rest.outgoing.ModuleHelperDataStatusRequest;
import com.syrofen.megohelper.rest.outgoing.RatingReviewRequest;
import com.syrofen.megohelper.rest.outgoing.SurveySubmitHistoryRequest;
import com.syrofen.megohelper.rest.outgoing.TutorialRequest;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.staticsurvey.FixSurveyOpen;
import com.syrofen.megohelper.staticsurvey.SurveySubmitMenuHistoryAct;
import com.syrofen.megohelper.userFAQ.UserFAQActivity;
import com.syrofen.megohelper.userFAQ.UserParentQuery;
import com.syrofen.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megohelper.userFAQ.UserFAQResponse;
import com.syrofen.megohelper.userFetchComment.UserQueryAllCommentNew;
import com.syrofen.megohelper.userSurvey.SurveyAddMenuAct;
import com.syrofen.megohelper.userSurvey.SurveyAddMenuIluianaDia;
import com.syrofen.megohelper.userSurvey.SurveyMenuRequest;
import com.syrofen.megohelper.userSurvey.SurveyMenuResponce;
import com.syrofen.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megohelper.userSurvey.SurveyResponceNew;
import com.syrofen.megohelper.userSurvey.UserSurveyActivity;
import com.syrofen.megohelper.userSurvey.UserSurveyDialogActivity;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * Implements Response, so RestApiController hands every reply to onResponseObtained or
 * onErrorObtained with the integer code it was built with. That code, not the request object,
 * decides how the reply is handled.
 */
public class Helpdeskview implements Response {
    /**
     * Kept exactly as passed in, not as its application context; it is used for connectivity
     * checks, toasts, string resources, startActivity and the menu survey dialog.
     */
    Context context;
    /**
     * Each initializer replaces this with a new controller, so it refers only to the latest one;
     * replies are routed by their code, not through this field.
     */
    private RestApiController controll;
    private ConnectSdk connectSdk;
    NoDataFound noDataFound;
    /**
     * Read again from authorisedPreference at the start of each show method that tests it, before
     * any decision uses it.
     */
    private boolean isUserRegister;

    /**
     * Each of these holds the latest Gson parse of the matching body; the show methods parse the
     * cached text again rather than relying on an earlier value here.
     */
    private Tuotorial tuotorial;
    private RatingReview review;
    private FeedBack_Config feedback;
    private FAQ faq;
    private Help help;
    private SurveyResponceNew usersurvey;
    private SurveyMenuResponce usermenusurvey;
    private UserFAQResponse userfaq;
    private SurveySubmitHistoryRequest surveySubmitHistoryBean;
    private Dialog dialog;
    private AuthorisedPreference authorisedPreference;
    /**
     * Singleton store for the application context holding the raw reply bodies (keys such as
     * "Help", "Faq", "review"), the visibility flags and the helper version key; the code treats
     * "na" from getUserObject as nothing cached.
     */
    private MeHelpSharedPref share;
    Gson gson;
    /**
     * Created only in faqInitialize and dismissed by the code-6 branch of both callbacks.
     */
    SpotsDialog spotsDialog;
    /**
     * Set only by showFaqView_get when it must fetch, and read and cleared by the code-6 reply.
     */
    private boolean faqAsked;
    /**
     * Tags that zone_Hit_controller compares ignoring case: Launch_hit sends the module-status
     * request, Help_hit the help request.
     */
    String Help_hit = "help";
    String Launch_hit = "launch";
    /**
     * Module-status reply from code 22; setValue_From writes "true" into its helper_tutorial and
     * survey fields after it is parsed.
     */
    private ModuleHelperDataStatusResponse modulhelperDataSet;

    /******************
     * constructor initialization
     ********************************/
    public Helpdeskview(Context context) {
        // Only reads preferences here; no request goes out until initializeHelpSdk or a _get
        // method runs. Both preference helpers are built on the application context.
        this.context = context;

        this.authorisedPreference = new AuthorisedPreference(context.getApplicationContext());
        this.share = MeHelpSharedPref.getInstance(context.getApplicationContext());


        this.gson = new Gson();
    }

    /*****************
     * These methods responsible for the showing help data
     **********/

    /*****************
     * this method is to show feedback view
     **************/
    public void feedbackPromptView_get() {
        // Offline, this returns without doing anything and without an exception. If "FeedBack"
        // holds "na" it fetches, and the code-3 reply then sets IS_FEEDBACK and calls
        // feedbackPromptView; otherwise it sets IS_FEEDBACK from the cached body and shows at
        // once, so the cached copy is not refreshed on this path.
        if (Utility.isOnline(context)) {

            if (share.getUserObject("FeedBack").equalsIgnoreCase("na")) {
                zone_Hit_controller("FeedBack");

            } else {
                try {
                    feedback = gson.fromJson(share.getUserObject("FeedBack"), FeedBack_Config.class);
                    // Only an isuserconnect of "true", in any letter case, enables IS_FEEDBACK; a
                    // parse error or a missing field throws into the catch, which disables it.
                    if (feedback.isuserconnect.equalsIgnoreCase("true")) {
                        HelpConstant.IS_FEEDBACK = true;
                    } else {

                        HelpConstant.IS_FEEDBACK = false;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HelpConstant.IS_FEEDBACK = false;
                }


                // A MegoHelperException from the view is only printed, so callers of this method
                // never see it.
                try {
                    feedbackPromptView();
                } catch (MegoHelperException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * errorbuddy holds at most one message and is thrown only at the end, after any toast or
     * screen. It is set only when offline, or when IS_FEEDBACK is on and nothing is cached; with
     * IS_FEEDBACK off and nothing cached the method returns silently.
     */
    public void feedbackPromptView() throws MegoHelperException {
        String errorbuddy = null;
        isUserRegister = authorisedPreference.isUserRegistered();
        if (Utility.isOnline(context))
        {
            if (HelpConstant.IS_FEEDBACK) {

                if (!share.getUserObject("FeedBack").equalsIgnoreCase("na")) {
                    feedback = gson.fromJson(share.getUserObject("FeedBack").toString(), FeedBack_Config.class);
                    // A non-null Prompt marks a usable feedback body; otherwise the same text is
                    // read again as NoDataFound, and a toast appears only when its Status is 0.
                    if (feedback.Prompt != null) {
                        // IS_HELP_INAPP_CHECK is a static that showintentdesk reads; this branch
                        // clears it before opening.
                        HelpConstant.IS_HELP_INAPP_CHECK = false;

                        // theme_type comes from the authorised theme id in init_controller; theme
                        // 2 gets FeedbackIluianaActivity, and every other value, for example 3,
                        // gets FeedbackActivity.
                        if (HelpConstant.theme_type == 2) {
                            showintentdesk("feedbackiluiana");
                        } else {
                            showintentdesk("feedback");
                        }


                    } else {
                        noDataFound = gson.fromJson(share.getUserObject("FeedBack").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                            showMessage(context.getResources().getString(R.string.data_not_found_feedback));
                        }
                    }
                } else {
                    errorbuddy = "Oops! megohelper not get any data";
                }


            } else {

                // With IS_FEEDBACK off the screen still opens from a cached body, but
                // IS_HELP_INAPP_CHECK keeps whatever value an earlier call left in it.
                if (!share.getUserObject("FeedBack").equalsIgnoreCase("na")) {
                    feedback = gson.fromJson(share.getUserObject("FeedBack").toString(), FeedBack_Config.class);
                    if (feedback.Prompt != null) {
                        if (HelpConstant.theme_type == 2) {
                            showintentdesk("feedbackiluiana");
                        } else {
                            showintentdesk("feedback");
                        }

                    } else {
                        noDataFound = gson.fromJson(share.getUserObject("FeedBack").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                            showMessage(context.getResources().getString(R.string.data_not_found_feedback));
                        }
                    }
                }


            }


        } else {
            errorbuddy = "Oops! Internet Connection Problem";
        }
        if (errorbuddy != null) {
            throw new MegoHelperException(errorbuddy);
        }


    }

   /*******************
    * method to show help view
    **************************/

    public void showHelpview_get() {
        // Same flow as feedbackPromptView_get for the "Help" key: on "na" it fetches, and the
        // code-5 reply calls helpview; otherwise it sets IS_HELP from the cached isuserconnect and
        // calls helpview directly.
        if (Utility.isOnline(context)) {

            if (share.getUserObject("Help").equalsIgnoreCase("na")) {
                zone_Hit_controller("help");

            } else {
                try {
                    help = gson.fromJson(share.getUserObject("Help"), Help.class);
                    if (help.isuserconnect.equalsIgnoreCase("true")) {
                        HelpConstant.IS_HELP = true;
                    } else {

                        HelpConstant.IS_HELP = false;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HelpConstant.IS_HELP = false;
                }


                try {
                    helpview();
                } catch (MegoHelperException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    public void helpview() throws MegoHelperException {
        String errorbuddy = null;
        // Offline, the outer check skips everything and errorbuddy stays null, so unlike the
        // feedback and FAQ methods this one returns without throwing.
        if (Utility.isOnline(context)) {
            isUserRegister = authorisedPreference.isUserRegistered();

            if (Utility.isOnline(context))
            {
                if (HelpConstant.IS_HELP) {

                    if (!share.getUserObject("Help").equalsIgnoreCase("na")) {
                        help = gson.fromJson(share.getUserObject("Help").toString(), Help.class);
                        if (help.title != null) {


                            // With IS_HELP on, the help screen opens only for a registered user;
                            // for an unregistered user nothing opens and nothing is thrown.
                            if (isUserRegister) {
                                // If the screen class cannot be linked, NoClassDefFoundError is
                                // caught and the same screen name is tried again with
                                // IS_HELP_INAPP_CHECK cleared, so showintentdesk takes its other
                                // branch.
                                try {
                                    HelpConstant.IS_HELP_INAPP_CHECK = true;
                                    // Themes 4 and 2 use HelpMaximActivity; any other theme uses
                                    // HelpActivity.
                                    if (HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2) {
                                        showintentdesk("helpmaximactivity");

                                    } else {
                                        showintentdesk("help");
                                    }

                                } catch (NoClassDefFoundError e) {
                                    HelpConstant.IS_HELP_INAPP_CHECK = false;


                                    if (HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2) {
                                        showintentdesk("helpmaximactivity");

                                    } else {
                                        showintentdesk("help");
                                    }

                                }

                            }

                        } else {
                            noDataFound = gson.fromJson(share.getUserObject("Help").toString(), NoDataFound.class);
                            if (noDataFound.Status == 0) {
                                showMessage(context.getResources().getString(R.string.data_not_found_help));
                            }
                        }
                    } else {
                        errorbuddy = "Oops! megohelper not get any data";
                    }


                } else {

                    if (!share.getUserObject("Help").equalsIgnoreCase("na")) {
                        help = gson.fromJson(share.getUserObject("Help").toString(), Help.class);
                        if (help.title != null) {

                            if (HelpConstant.theme_type == 4 || HelpConstant.theme_type == 2) {
                                showintentdesk("helpmaximactivity");

                            } else {
                                showintentdesk("help");
                            }


                        } else {
                            noDataFound = gson.fromJson(share.getUserObject("Help").toString(), NoDataFound.class);
                            if (noDataFound.Status == 0) {
                                showMessage(context.getResources().getString(R.string.data_not_found_help));
                            }
                        }
                    }


                }


            } else {
                errorbuddy = "Oops! Internet Connection Problem";
            }
        }
        if (errorbuddy != null) {
            throw new MegoHelperException(errorbuddy);
        }

    }


    /**
     * The header is written to the static IS_HEADER_FAQ before any check, so it changes even when
     * offline. On "na" the FAQ is fetched with a loading spinner, and the reply opens it through
     * showFaqView.
     */
    public void showFaqView_get(String header) {
        HelpConstant.IS_HEADER_FAQ = header;
        if (Utility.isOnline(context)) {

            if (share.getUserObject("Faq").equalsIgnoreCase("na")) {
                // Set before the request is sent, so the flag is already true when the code-6
                // reply is handled.
                faqAsked = true;
                zone_Hit_controller("faq");

            } else {
                try {
                    faq = gson.fromJson(share.getUserObject("Faq"), FAQ.class);
                    if (faq.isuserconnect.equalsIgnoreCase("true")) {
                        HelpConstant.IS_FAQ = true;
                    } else {

                        HelpConstant.IS_FAQ = false;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HelpConstant.IS_FAQ = false;
                }


                try {
                    showFaqView();
                } catch (MegoHelperException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Opens FAQActivity when the cached body has faqData; otherwise a NoDataFound Status of 0
     * shows a toast. Throws when offline, or when IS_FAQ is on and nothing is cached.
     */
    public void showFaqView() throws MegoHelperException {

        String errorbuddy = null;
        isUserRegister = authorisedPreference.isUserRegistered();
        if (Utility.isOnline(context)) {
            if (HelpConstant.IS_FAQ) {
                if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
                    faq = gson.fromJson(share.getUserObject("Faq").toString(), FAQ.class);
                    if (faq.faqData != null) {
                        HelpConstant.IS_HELP_INAPP_CHECK = false;

                        showintentdesk("faq");
                    } else {
                        noDataFound = gson.fromJson(share.getUserObject("Faq").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                            showMessage("Oops! megohelper not get any data");
                            showMessage(context.getResources().getString(R.string.data_not_found_FAQ));
                        }
                    }
                } else {
                    errorbuddy = "Oops! megohelper not get any data";
                }

            } else {
                if (!share.getUserObject("Faq").equalsIgnoreCase("na")) {
                    faq = gson.fromJson(share.getUserObject("Faq").toString(), FAQ.class);
                    if (faq.faqData != null) {
                        showintentdesk("faq");
                    } else {
                        noDataFound = gson.fromJson(share.getUserObject("Faq").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                            showMessage(context.getResources().getString(R.string.data_not_found_FAQ));
                        }
                    }
                }

            }


        } else {
            errorbuddy = "Oops! Internet Connection Problem";
        }
        if (errorbuddy != null) {
            throw new MegoHelperException(errorbuddy);
        }


    }


    /**
     * Unlike the other _get methods this one never fetches. It works only from the "Tutorial" body
     * stored by the queued code-8 request, and it throws when IS_TUTORIAL is on but nothing has
     * been cached yet.
     */
    public void showTutorailAccessView_get() throws MegoHelperException {
        String errorbuddy = null;
        isUserRegister = authorisedPreference.isUserRegistered();
        if (Utility.isOnline(context)) {
            if (HelpConstant.IS_TUTORIAL) {

                if (!share.getUserObject("Tutorial").equalsIgnoreCase("na")) {
                    tuotorial = gson.fromJson(share.getUserObject("Tutorial").toString(), Tuotorial.class);
                    // Whether TutorialActivity actually starts is decided again in showintentdesk
                    // from the stored tutorial check value.
                    if (tuotorial.tutorial_obj_data != null) {
                        HelpConstant.IS_HELP_INAPP_CHECK = false;

                        showintentdesk("tutorial");
                    } else {
                        // A body without tutorial_obj_data ends here with no toast and no screen,
                        // whatever its Status.
                        noDataFound = gson.fromJson(share.getUserObject("Tutorial").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                        }
                    }

                } else {
                    errorbuddy = "Oops! megohelper not get any data";
                }


            } else {

                if (!share.getUserObject("Tutorial").equalsIgnoreCase("na")) {
                    tuotorial = gson.fromJson(share.getUserObject("Tutorial").toString(), Tuotorial.class);
                    if (tuotorial.tutorial_obj_data != null) {
                        showintentdesk("tutorial");
                    } else {
                        noDataFound = gson.fromJson(share.getUserObject("Tutorial").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                        }
                    }
                }


            }


        } else {
            errorbuddy = "Oops! Internet Connection Problem";
        }
        if (errorbuddy != null) {
            throw new MegoHelperException(errorbuddy);
        }


    }

    /**
     * Opens the rating-review prompt with no online check and no cache test; any exception from
     * building or showing the prompt is swallowed.
     */
    public void showRtView() {
        System.out.println("check<==Helpdeskview.showRtView" + share.getUserObject("review"));
        try {
            showintentdesk("ratingreview");
        } catch (Exception e) {

        }


    }

    /**
     * Starts a code-23 request, then reads only what "UserSurveyStatic" already holds. The code-23
     * reply stores the body but opens nothing, so a screen from a fresh fetch appears on a later
     * call.
     */
    public void showFixSurveyView() {
        fixSurvryInitialize();
        System.out.println("check<==Helpdeskview.showRtView" + share.getUserObject("UserSurveyStatic"));
        if (!share.getUserObject("UserSurveyStatic").equalsIgnoreCase("na")) {
            try {
                showintentdesk("staticsurvey");
            } catch (Exception e) {
            }

        }
    }


    /**
     * Fetches only while "SurveySubmithistory" holds "na", so once a body is stored this path
     * keeps showing that copy; the code-24 reply stores the body and opens nothing.
     */
    public void showSurveySubmitHistory() {
        initializeSurveyHistory();
        System.out.println("check<==Helpdeskview.showRtView" + share.getUserObject("SurveySubmithistory"));
        if (!share.getUserObject("SurveySubmithistory").equalsIgnoreCase("na")) {
            try {
                showintentdesk("surveysubmithistory");
            } catch (Exception e) {
            }

        }
    }


    /**
     * Opens the rating prompt from the cached "review" body when it has a ratingprompt. Like the
     * tutorial path it does not fetch, and relies on the queued code-4 request instead; a body
     * without a prompt ends silently.
     */
    public void showRatingView_get() throws MegoHelperException {
        String errorbuddy = null;
        isUserRegister = authorisedPreference.isUserRegistered();
        if (Utility.isOnline(context)) {
            if (HelpConstant.IS_RATINGREVIEW) {

                if (!share.getUserObject("review").equalsIgnoreCase("na")) {
                    review = gson.fromJson(share.getUserObject("review").toString(), RatingReview.class);
                    if (review.ratingprompt != null) {
                        HelpConstant.IS_HELP_INAPP_CHECK = false;
                        showintentdesk("rating");
                    } else {
                        noDataFound = gson.fromJson(share.getUserObject("review").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                        }
                    }
                } else {

                    errorbuddy = "Oops! megohelper not get any data";
                }


            } else {
                if (!share.getUserObject("review").equalsIgnoreCase("na")) {
                    review = gson.fromJson(share.getUserObject("review").toString(), RatingReview.class);
                    if (review.ratingprompt != null) {
                        showintentdesk("rating");
                    } else {
                        noDataFound = gson.fromJson(share.getUserObject("review").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                        }
                    }
                }

            }


        } else {
            errorbuddy = "Oops! Internet Connection Problem";
        }
        if (errorbuddy != null) {
            throw new MegoHelperException(errorbuddy);
        }


    }


    /**
     * The header stored first is what showintentdesk tests to choose the query screen. A fetch on
     * "na" leads to code 15, whose reply sets IS_USER_FAQ and calls showUserQuiery.
     */
    public void showUserQuiery_get(String header) {
        HelpConstant.IS_HEADER_NEWUIUSERQUERY = header;
        if (Utility.isOnline(context)) {

            if (share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
                zone_Hit_controller("Userquiery");

            } else {

                try {
                    userfaq = gson.fromJson(share.getUserObject("Userquiery"), UserFAQResponse.class);
                    if (userfaq.isuserconnect.equalsIgnoreCase("true")) {
                        HelpConstant.IS_USER_FAQ = true;
                    } else {

                        HelpConstant.IS_USER_FAQ = false;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HelpConstant.IS_USER_FAQ = false;
                }


                try {
                    showUserQuiery();
                } catch (MegoHelperException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    public void showUserQuiery() throws MegoHelperException {
        String errorbuddy = null;
        isUserRegister = authorisedPreference.isUserRegistered();
        if (Utility.isOnline(context)) {
            if (HelpConstant.IS_USER_FAQ) {

                if (!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
                    userfaq = gson.fromJson(share.getUserObject("Userquiery").toString(), UserFAQResponse.class);
                    // A non-null addquery field marks a usable query body; without it the text is
                    // read as NoDataFound for the toast.
                    if (userfaq.addquery != null) {
                        HelpConstant.IS_HELP_INAPP_CHECK = false;
                        showintentdesk("userquiery");
                    } else {
                        noDataFound = gson.fromJson(share.getUserObject("Userquiery").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                            showMessage(context.getResources().getString(R.string.data_not_found_UserQueries));
                        }
                    }
                } else {
                    errorbuddy = "Oops! megohelper not get any data";
                }


            } else {

                if (!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
                    userfaq = gson.fromJson(share.getUserObject("Userquiery").toString(), UserFAQResponse.class);
                    if (userfaq.addquery != null) {
                        showintentdesk("userquiery");
                    } else {
                        noDataFound = gson.fromJson(share.getUserObject("Userquiery").toString(), NoDataFound.class);
                        if (noDataFound.Status == 0) {
                            showMessage(context.getResources().getString(R.string.data_not_found_UserQueries));
                        }
                    }
                }


            }


        } else {
            errorbuddy = "Oops! Internet Connection Problem";
        }
        if (errorbuddy != null) {
            throw new MegoHelperException(errorbuddy);
        }

    }


    /**
     * With IS_USER_SURVEY on, a registered user needs a cached "UserSurvey" body or the method
     * throws, while an unregistered user gets the screen with no cache check. With IS_USER_SURVEY
     * off the screen opens directly. Theme 2 uses UserSurveyDialogActivity; all other themes use
     * UserSurveyActivity.
     */
    public void showUserSurveyView_get() throws MegoHelperException {
        String errorbuddy = null;
        isUserRegister = authorisedPreference.isUserRegistered();
        if (Utility.isOnline(context)) {
            if (HelpConstant.IS_USER_SURVEY) {
                if (isUserRegister) {
                    if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
                        try
                        {
                            // Only this registered-user attempt sets IS_HELP_INAPP_CHECK;
                            // unregistered users and the NoClassDefFoundError fallback open with
                            // it cleared.
                            HelpConstant.IS_HELP_INAPP_CHECK=true;
                            if (HelpConstant.theme_type == 2) {
                                showintentdesk("usersurveydialog");
                            } else {
                                showintentdesk("usersurvey");
                            }



                        }
                        catch (NoClassDefFoundError e)
                        {
                            HelpConstant.IS_HELP_INAPP_CHECK=false;
                            if (HelpConstant.theme_type == 2) {
                                showintentdesk("usersurveydialog");
                            } else {
                                showintentdesk("usersurvey");
                            }
                        }

                    } else {
                        errorbuddy = "Oops! megohelper not get any data";
                    }

                } else {
                    try
                    {
                        HelpConstant.IS_HELP_INAPP_CHECK=false;
                        if (HelpConstant.theme_type == 2) {
                            showintentdesk("usersurveydialog");
                        } else {
                            showintentdesk("usersurvey");
                        }



                    }
                    catch (NoClassDefFoundError e)
                    {
                        HelpConstant.IS_HELP_INAPP_CHECK=false;
                        if (HelpConstant.theme_type == 2) {
                            showintentdesk("usersurveydialog");
                        } else {
                            showintentdesk("usersurvey");
                        }
                    }


                }


            } else {


                if (HelpConstant.theme_type == 2) {
                    showintentdesk("usersurveydialog");
                } else {
                    showintentdesk("usersurvey");
                }
            }


        } else {
            errorbuddy = "Oops! Internet Connection Problem";

        }
        if (errorbuddy != null) {
            throw new MegoHelperException(errorbuddy);
        }


    }

    /**
     * Same rules as showUserSurveyView_get, keyed on IS_USER_MENUSURVEY and "UserSurveyMenu".
     * Themes 2 and 5 show SurveyAddMenuIluianaDia as a dialog, and other themes start
     * SurveyAddMenuAct.
     */
    public void showSurveyMenuView_get() throws MegoHelperException {
        String errorbuddy = null;
        isUserRegister = authorisedPreference.isUserRegistered();
        if (Utility.isOnline(context)) {
            if (HelpConstant.IS_USER_MENUSURVEY) {
                if (isUserRegister) {
                    if (!share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na")) {
                        try {


                            HelpConstant.IS_HELP_INAPP_CHECK = true;
                            if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5) {
                                showintentdesk("SurveMenuDialog");
                            } else {
                                showintentdesk("SurveMenu");
                            }


                        } catch (NoClassDefFoundError e) {

                            HelpConstant.IS_HELP_INAPP_CHECK = false;
                            if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5) {
                                showintentdesk("SurveMenuDialog");
                            } else {
                                showintentdesk("SurveMenu");
                            }

                        }


                    } else {
                        errorbuddy = "Oops! megohelper not get any data";
                    }

                } else {
                    try {
                        HelpConstant.IS_HELP_INAPP_CHECK = false;
                        if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5) {
                            showintentdesk("SurveMenuDialog");
                        } else {
                            showintentdesk("SurveMenu");
                        }


                    } catch (NoClassDefFoundError e) {

                        HelpConstant.IS_HELP_INAPP_CHECK = false;
                        if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5) {
                            showintentdesk("SurveMenuDialog");
                        } else {
                            showintentdesk("SurveMenu");
                        }

                    }


                }


            } else {
                if (HelpConstant.theme_type == 2 || HelpConstant.theme_type == 5) {
                    showintentdesk("SurveMenuDialog");
                } else {
                    showintentdesk("SurveMenu");
                }


            }


        } else {
            errorbuddy = "Oops! Internet Connection Problem";
        }
        if (errorbuddy != null) {
            throw new MegoHelperException(errorbuddy);
        }

    }


    /**
     * Opens the user survey only when the cached "UserSurvey" body has visibility "appentry" in
     * any case. Any exception from parsing or opening is swallowed, so a bad body shows nothing.
     * For example, visibility "AppExit" is ignored here and matches only in showSurveyAppExit.
     */
    public void showSurveyAppEntry() {

        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
            // IS_SURVEY_MENU is cleared so the survey screen reads this survey, not a menu survey.
            HelpConstant.IS_SURVEY_MENU = false;
            System.out.println("Helpdeskview.showSurveyAppEntry======" + share.getUserObject("UserSurvey").toString());
            try {


                usersurvey = gson.fromJson(share.getUserObject("UserSurvey").toString(), SurveyResponceNew.class);
                // A body without visibility is read again as NoDataFound, but nothing follows from
                // its Status.
                if (usersurvey.visibility != null) {

                    if (usersurvey.visibility.equalsIgnoreCase("appentry")) {
                        try {
                            showUserSurveyView_get();
                        } catch (MegoHelperException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    noDataFound = gson.fromJson(share.getUserObject("UserSurvey").toString(), NoDataFound.class);
                    if (noDataFound.Status == 0) {
                    }
                }


            } catch (Exception e) {

            }


        }
    }


    /**
     * Counterpart of showSurveyAppEntry for visibility "appexit", with the same swallowed errors
     * and the same IS_SURVEY_MENU reset.
     */
    public void showSurveyAppExit() {

        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
            HelpConstant.IS_SURVEY_MENU = false;
            share.getUserObject("UserSurvey");
            try {

                usersurvey = gson.fromJson(share.getUserObject("UserSurvey").toString(), SurveyResponceNew.class);

                if (usersurvey.visibility != null) {
                    if (usersurvey.visibility.equalsIgnoreCase("appexit")) {
                        try {
                            showUserSurveyView_get();
                        } catch (MegoHelperException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    noDataFound = gson.fromJson(share.getUserObject("UserSurvey").toString(), NoDataFound.class);
                    if (noDataFound.Status == 0) {
                    }
                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * Opens the menu survey only when the cached body lists at least one menu_survey entry; an
     * empty or missing list shows nothing. The Gson parse here is outside any try, so a malformed
     * cached body throws JsonSyntaxException to the caller, while MegoHelperException is dropped.
     */
    public void showSurveyAdMenu() {

        if (!share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na")) {

            usermenusurvey = gson.fromJson(share.getUserObject("UserSurveyMenu").toString(), SurveyMenuResponce.class);
            if (usermenusurvey.menu_survey != null && usermenusurvey.menu_survey.size() != 0) {

                try {
                    showSurveyMenuView_get();
                } catch (MegoHelperException e) {
                }
            } else {
                noDataFound = gson.fromJson(share.getUserObject("UserSurveyMenu").toString(), NoDataFound.class);
                if (noDataFound.Status == 0) {
                }
            }
        }
    }


    /**
     * Offline, this returns without opening anything and without throwing.
     */
    private void showallticketsbyNewser_get() throws MegoHelperException {
        if (Utility.isOnline(context)) {


            showintentdesk("allticketsbyNewser");


        }
    }


    /**
     * Sets the static comment header and the new-UI flag that the comments screen reads, then
     * opens UserQueryAllCommentNew; this method does not reset those statics afterwards.
     */
    public void showAllTicketsForNewUI(String Commentheader) {
        HelpConstant.IS_HEADER_ALLCOMMENT = Commentheader;
        HelpConstant.IS_NEWUSERQUESRY_ALLCOMMENT = true;
        try {
            showallticketsbyNewser_get();
        } catch (MegoHelperException e) {
            e.printStackTrace();
        }

    }

    /***************
     * initialize each method
     **************/
    private void helpinitialize() {
        // Each initializer builds a new controller bound to this object with the code its reply
        // will carry: 5 here, 8 tutorial, 22 module status, 3 feedback, 4 rating, 23 static
        // survey, 24 survey history, 6 FAQ, 15 user query, 18 survey and 20 menu survey. The help,
        // feedback, FAQ, user query and menu survey initializers do no online check of their own.
        controll = new RestApiController(context, this, 5);
        controll.makeHelpRequest(new HelpRequest(context));
    }

    private void tutorialInitialize() {
        // Offline, no request is sent, so no callback calls hitdata and the rest of the module
        // queue stays pending.
        if (Utility.isOnline(context)) {
            controll = new RestApiController(context, this, 8);
            controll.makeTutorialRequest(new TutorialRequest(context));
        }
    }

    private void moduleInitialize() {
        if (Utility.isOnline(context)) {
            // The code-22 reply, or its error, is what starts draining the module queue.
            controll = new RestApiController(context, this, 22);
            controll.makeModuleDataStatusRequest(new ModuleHelperDataStatusRequest(context));
        }
    }

    private void feedbackInitialize() {
        controll = new RestApiController(context, this, 3);
        controll.makeFeedBackRequest(new FeedbackRequest(context));
    }

    private void rateInitialize() {
        if (Utility.isOnline(context)) {
            // Only rateInitialize and fixSurvryInitialize pass a fourth argument, false, to the
            // controller.
            controll = new RestApiController(context, this, 4, false);
            controll.makeRatingReviewRequest(new RatingReviewRequest(context));
        }
    }

    private void fixSurvryInitialize() {
        if (Utility.isOnline(context)) {
            controll = new RestApiController(context, this, 23, false);
            // The static survey request reuses ModuleHelperDataStatusRequest as its request body.
            controll.makeStaicSurveyRequest(new ModuleHelperDataStatusRequest(context));
        }
    }


    private void initializeSurveyHistory() {
        System.out.println("Helpdeskview.initializeSurveyHistory" + share.getUserObject("SurveySubmithistory").equalsIgnoreCase("na"));
        if (share.getUserObject("SurveySubmithistory").equalsIgnoreCase("na")) {
            controll = new RestApiController(context, this, 24);
            controll.setSurveySubmitHistory(new SurveySubmitHistoryRequest(context));

        }
    }

    private void faqInitialize() {
        // Dismissing any earlier spinner first keeps a single one referenced. The new spinner is
        // shown after the request is handed over, and the code-6 reply or error dismisses it.
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        spotsDialog = startProgressDialog(context, "Loading...");
        controll = new RestApiController(context, this, 6);
        controll.makeFaqRequest(new FaqRequest(context));
        spotsDialog.show();
    }

    private void userQuiryInitialize() {
        controll = new RestApiController(context, this, 15);
        controll.requestUserFAQ(new UserFAQRequest(context));
    }

    private void userSurveyInitialize() {
        // hitServiceEvent also calls this; offline it sends nothing, so neither the survey event
        // nor the queue moves on.
        if (Utility.isOnline(context)) {
            controll = new RestApiController(context, this, 18);
            controll.requestUserSurvey(new SurveyRequest(context));
        }
    }

    private void userMenuSurveyInitialize() {
        // Called only from hitdata's menu_survey step.
        controll = new RestApiController(context, this, 20);
        controll.requestUserMenuSurvey(new SurveyMenuRequest(context));
    }


    /***********
     * Showdata
     *******************/


    private void showintentdesk(String name) {
        // Maps a screen name to an activity, a dialog or a rating prompt, and an unknown name does
        // nothing. Both branches of the IS_HELP_INAPP_CHECK test open the same class for every
        // name, so the flag does not change which screen opens here. Some Intents are built from
        // the application context and some from context, but startActivity is always called on
        // context.
        if (HelpConstant.IS_HELP_INAPP_CHECK) {

            switch (name) {
                case "allticketsbyNewser":
                    context.startActivity(new Intent(context.getApplicationContext(), UserQueryAllCommentNew.class));

                    break;
                case "feedback":
                    context.startActivity(new Intent(context.getApplicationContext(), FeedbackActivity.class));
                    break;
                case "feedbackiluiana":
                    context.startActivity(new Intent(context.getApplicationContext(), FeedbackIluianaActivity.class));
                    break;

                case "help":

                    context.startActivity(new Intent(context.getApplicationContext(), HelpActivity.class));
                    break;
                case "tutorial":
                    // TutorialActivity starts only when the stored tutorial check is "na" or
                    // "false" in any case; any other value, such as "true", skips it.
                    if (share.get_Tutorial_chech().equalsIgnoreCase("na")) {
                        context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
                    } else {
                        if (share.get_Tutorial_chech().equalsIgnoreCase("false")) {

                            context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
                        }
                    }

                    break;

                case "faq":
                    context.startActivity(new Intent(context.getApplicationContext(), FAQActivity.class));
                    break;
                case "rating":

                    // rating shows ShowRatingReview's prompt view and ratingreview its review
                    // prompt; neither starts an activity from here.
                    new ShowRatingReview(context).ratingPromptView();

                    break;
                case "ratingreview":
                    new ShowRatingReview(context).showRatingReviewPrompt();

                    break;

                case "userquiery":
                    // With a header (showUserFaq's tag) the queries open in the new UI.
                    context.startActivity(new Intent(context, HelpConstant.IS_HEADER_NEWUIUSERQUERY != null
                            && HelpConstant.IS_HEADER_NEWUIUSERQUERY.length() > 0 ? UserParentQuery.class : UserFAQActivity.class));
                    break;
                case "usersurvey":
                    context.startActivity(new Intent(context, UserSurveyActivity.class));

                    break;
                case "usersurveydialog":
                    context.startActivity(new Intent(context, UserSurveyDialogActivity.class));

                    break;

                case "SurveMenu":
                    context.startActivity(new Intent(context, SurveyAddMenuAct.class));
                    break;
                case "SurveMenuDialog":

                    // Unlike the other cases this one shows a dialog on context, with the
                    // CustomDialog style, rather than starting an activity.
                    SurveyAddMenuIluianaDia surveydialog = new SurveyAddMenuIluianaDia(context, R.style.CustomDialog);
                    surveydialog.show();
                    break;

                case "helpmaximactivity":

                    context.startActivity(new Intent(context, HelpMaximActivity.class));
                    break;
                case "staticsurvey":
                    context.startActivity(new Intent(context, FixSurveyOpen.class));

                    break;

                case "surveysubmithistory":
                    context.startActivity(new Intent(context, SurveySubmitMenuHistoryAct.class));

                    break;

                default:
                    break;
            }


        }
        else {
            // Same name-to-screen mapping as the branch above.
            switch (name) {
                case "allticketsbyNewser":
                    context.startActivity(new Intent(context.getApplicationContext(), UserQueryAllCommentNew.class));

                    break;
                case "feedback":
                    context.startActivity(new Intent(context.getApplicationContext(), FeedbackActivity.class));
                    break;
                case "feedbackiluiana":
                    context.startActivity(new Intent(context.getApplicationContext(), FeedbackIluianaActivity.class));
                    break;

                case "help":

                    context.startActivity(new Intent(context.getApplicationContext(), HelpActivity.class));
                    break;
                case "tutorial":
                    if (share.get_Tutorial_chech().equalsIgnoreCase("na")) {
                        context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
                    } else {
                        if (share.get_Tutorial_chech().equalsIgnoreCase("false")) {

                            context.startActivity(new Intent(context.getApplicationContext(), TutorialActivity.class));
                        }
                    }

                    break;

                case "faq":
                    context.startActivity(new Intent(context.getApplicationContext(), FAQActivity.class));
                    break;
                case "rating":

                    new ShowRatingReview(context).ratingPromptView();

                    break;
                case "ratingreview":
                    new ShowRatingReview(context).showRatingReviewPrompt();

                    break;

                case "userquiery":
                    // With a header (showUserFaq's tag) the queries open in the new UI.
                    context.startActivity(new Intent(context, HelpConstant.IS_HEADER_NEWUIUSERQUERY != null
                            && HelpConstant.IS_HEADER_NEWUIUSERQUERY.length() > 0 ? UserParentQuery.class : UserFAQActivity.class));
                    break;
                case "usersurvey":
                    context.startActivity(new Intent(context, UserSurveyActivity.class));

                    break;
                case "usersurveydialog":
                    context.startActivity(new Intent(context, UserSurveyDialogActivity.class));

                    break;

                case "SurveMenu":
                    context.startActivity(new Intent(context, SurveyAddMenuAct.class));
                    break;
                case "SurveMenuDialog":

                    SurveyAddMenuIluianaDia surveydialog = new SurveyAddMenuIluianaDia(context, R.style.CustomDialog);
                    surveydialog.show();
                    break;

                case "helpmaximactivity":

                    context.startActivity(new Intent(context, HelpMaximActivity.class));
                    break;
                case "staticsurvey":
                    context.startActivity(new Intent(context, FixSurveyOpen.class));

                    break;

                case "surveysubmithistory":
                    context.startActivity(new Intent(context,SurveySubmitMenuHistoryAct.class));

                    break;

                default:
                    break;
            }


        }


    }

/************* method to get the response from the server responce*/

    @Override

    public void onResponseObtained(Object data, int apicode, boolean isCache) {

        // Each handled code first stores the raw reply under its key and then parses it, so the
        // cache keeps the body even when parsing fails. Codes 22, 8, 4, 20, 18 and 6 then call
        // hitdata to send the next queued request; 3, 5 and 15 answer a user action and open their
        // view; 23 and 24 only store.
        System.out.println("checkHelp<<<<<<<<<<<<<responseType" + apicode + "====" + data);
        if (apicode == 22) {

            // Module flags are saved before parsing. A parse error or a null field stops
            // setModuleView part way, skipping setValue_From, and hitdata then drains whatever
            // queue already exists.
            share.setUserObject("module_setData_helper", data.toString());
            try {
                modulhelperDataSet = gson.fromJson(data.toString(), ModuleHelperDataStatusResponse.class);

                setModuleView(modulhelperDataSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            hitdata();
        }
        if (apicode == 8) {
            share.setUserObject("Tutorial", data.toString());
            try {
                tuotorial = gson.fromJson(data.toString(), Tuotorial.class);
                // As with every IS_ flag set here, only an isuserconnect of "true" in any case
                // enables it; a missing field or a parse error disables it.
                if (tuotorial.isuserconnect.equalsIgnoreCase("true")) {
                    HelpConstant.IS_TUTORIAL = true;
                } else {
                    HelpConstant.IS_TUTORIAL = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HelpConstant.IS_TUTORIAL = false;
            }
            hitdata();
        }
        if (apicode == 4) {
            share.setUserObject("review", data.toString());
            try {
                review = gson.fromJson(data.toString(), RatingReview.class);
                if (review.isuserconnect.equalsIgnoreCase("true")) {
                    HelpConstant.IS_RATINGREVIEW = true;
                } else {
                    HelpConstant.IS_RATINGREVIEW = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HelpConstant.IS_RATINGREVIEW = false;
            }
            hitdata();
        }
        if (apicode == 20) {
            share.setUserObject("UserSurveyMenu", data.toString());
            try {
                usermenusurvey = gson.fromJson(data.toString(), SurveyMenuResponce.class);
                // Any body that parses, including one with an empty menu_survey list, sets
                // IS_USER_MENUSURVEY; showSurveyAdMenu is what checks the list.
                HelpConstant.IS_USER_MENUSURVEY = true;
            } catch (Exception e) {
                e.printStackTrace();
                HelpConstant.IS_USER_MENUSURVEY = false;
            }
            hitdata();
        }
        if (apicode == 18) {
            share.setUserObject("UserSurvey", data.toString());
            try {
                usersurvey = gson.fromJson(data.toString(), SurveyResponceNew.class);

                // A parsed survey turns the survey view on and resets the submitted status to
                // false.
                HelpConstant.IS_USER_SURVEY = true;
                share.setSurveyView(true);
                share.setSubmitSurveyStatus(false);
            } catch (Exception e) {
                e.printStackTrace();
                HelpConstant.IS_USER_SURVEY = false;
            }
            // The event flag is set by hitServiceEvent; while it is on, the fresh survey opens
            // here before the queue moves on.
            if (share.getEventSurveyOpenSatus()) {
                showOpenSurveyEvent();
            }
            hitdata();
        }
        if (apicode == 3) {

            share.setUserObject("FeedBack", data.toString());
            try {
                feedback = gson.fromJson(data.toString(), FeedBack_Config.class);
                if (feedback.isuserconnect.equalsIgnoreCase("true")) {
                    HelpConstant.IS_FEEDBACK = true;
                } else {
                    HelpConstant.IS_FEEDBACK = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HelpConstant.IS_FEEDBACK = false;
            }


            // Opens the prompt straight away from the reply just cached; a MegoHelperException is
            // only printed.
            try {
                feedbackPromptView();
            } catch (MegoHelperException e) {
                e.printStackTrace();
            }
        }
        if (apicode == 5) {
            share.setUserObject("Help", data.toString());
            try {
                help = gson.fromJson(data.toString(), Help.class);
                if (help.isuserconnect.equalsIgnoreCase("true")) {
                    HelpConstant.IS_HELP = true;
                } else {
                    HelpConstant.IS_HELP = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HelpConstant.IS_HELP = false;
            }


            try {
                helpview();
            } catch (MegoHelperException e) {
                e.printStackTrace();
            }
        }
        if (apicode == 6) {
            // Code 6 may answer either the user's FAQ request or the queued one; both created the
            // spinner in faqInitialize, so it is dismissed in either case.
            spotsDialog.dismiss();
            share.setUserObject("Faq", data.toString());
            try {
                faq = gson.fromJson(data.toString(), FAQ.class);
                if (faq.isuserconnect.equalsIgnoreCase("true")) {
                    HelpConstant.IS_FAQ = true;
                } else {
                    HelpConstant.IS_FAQ = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HelpConstant.IS_FAQ = false;
            }


            // The FAQ opens only for the user's request; the module queue's request only caches it.
            if (faqAsked) {
                faqAsked = false;
                try {
                    showFaqView();
                } catch (MegoHelperException e) {
                }
            }
            hitdata();
        }

        if (apicode == 15) {
            share.setUserObject("Userquiery", data.toString());
            try {
                userfaq = gson.fromJson(data.toString(), UserFAQResponse.class);
                if (userfaq.isuserconnect.equalsIgnoreCase("true")) {
                    HelpConstant.IS_USER_FAQ = true;
                } else {
                    HelpConstant.IS_USER_FAQ = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HelpConstant.IS_USER_FAQ = false;
            }


            try {
                // Exceptions from showUserQuiery are dropped silently here.
                showUserQuiery();
            } catch (MegoHelperException e) {
            }


        }


        if (apicode == 23) {

            try {
                // The static survey reply is only cached, and showFixSurveyView reads it on its
                // next call.
                share.setUserObject("UserSurveyStatic", data.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        if (apicode == 24) {
            try {

                // The submit-history reply is only cached, and showSurveySubmitHistory reads it on
                // its next call.
                share.setUserObject("SurveySubmithistory", data.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    @Override
    public void onErrorObtained(String Error, int apicode) {
        System.out.println("checkHelp<<<<<<<<<<<<<onErrorObtained" + apicode + "===" + Error);
        // Error text is not cached: the keys keep "na" (or an earlier body), so a later _get call
        // fetches again.
        if (apicode == 22) {

            // Errors on queue codes still call hitdata, so one failed module does not stop the
            // queue; for example, a failed rating request (code 4) moves on to the survey request.
            hitdata();
        }
        if (apicode == 8) {
            hitdata();
        }
        if (apicode == 4) {
            hitdata();
        }
        if (apicode == 20) {


            try {
                // The error text is tried as NoDataFound JSON. A msg containing "Survey Submitted"
                // hides the menu survey, and any other error, including text that does not parse,
                // shows it. For example, {"msg":"Survey Submitted"} sets the menu survey view to
                // false.
                noDataFound = gson.fromJson(Error, NoDataFound.class);
            } catch (Exception e) {
                noDataFound = null;
            }
            if (noDataFound != null && noDataFound.msg != null && noDataFound.msg.contains("Survey Submitted")) {
                System.out.println("<<<<<<Helpdeskview.onErrorObtained==if===>" + Error);
                share.setMenuSurveyView(false);
            } else {
                share.setMenuSurveyView(true);
                System.out.println("<<<<<<Helpdeskview.onErrorObtained==else===>" + Error);

            }


            System.out.println("<<<<<<Helpdeskview.onErrorObtained=====>" + Error);
            hitdata();
        }
        if (apicode == 18) {
            // A failed survey request hides the survey, so showSurveyStatus returns false until a
            // survey reply turns it on again.
            share.setSurveyView(false);
            hitdata();
        }
        // Codes 3, 5 and 15 open no view and do not call hitdata, because they are not part of
        // the module queue.
        if (apicode == 6) {
            // Dismissed here as on the reply path, so a failed FAQ load does not leave the spinner
            // showing.
            spotsDialog.dismiss();
            hitdata();
        }


    }


/*********** these method defined for the initialize the parameter*****/

    public void initializeHelpSdk() {
        // Runs at startup. When the cached helper version key equals the one in
        // authorisedPreference, only the authorization path runs, and the module request goes out
        // after it succeeds. When they differ, cached helper data is cleared, the new key is
        // stored, and the module request is sent at once as well as after authorization.
        System.out.println("Helpdeskview.initializeHelpSdk getObject_helper_versionkey  shared pre -- " + share.getObject_helper_versionkey());
        System.out.println("Helpdeskview.initializeHelpSdk getObject_helper_versionkey ---" + authorisedPreference.getString("megohelperversionkey"));


        if (share.getObject_helper_versionkey().equals(authorisedPreference.getString("megohelperversionkey"))) {

            String launch_put = Launch_hit;
            init_controller(launch_put);
        } else {
            // version key changed: drop cached helper data before relaunching
            share.clearNew_helpdata();
            String launch_put = Launch_hit;
            init_controller(launch_put);


            share.setObject_helper_versionkey(authorisedPreference.getString("megohelperversionkey"));


            zone_Hit_controller(launch_put);


        }


        // If the stored key still reads "na", it is replaced by the preference value.
        if (share.getObject_helper_versionkey().equals("na")) {

            share.setObject_helper_versionkey(authorisedPreference.getString("megohelperversionkey"));
        }
    }

    private void init_controller(final String launch_put) {
        // Only onSucessAuthorization does any work, so after a failed authorization no launch
        // request is sent and the theme statics keep their earlier values.
        MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);


        megoAuthorizer.register(new IAuthorized() {
            @Override
            public void onSucessAuthorization(String meward, String tokenkey, String installationdate) {

                zone_Hit_controller(launch_put);
                // theme_type drives the screen choice in every show method; the colour falls back
                // to "#d895b7" when the stored colour is null or reading it throws.
                HelpConstant.theme_type = authorisedPreference.getThemeId();
                try
                {
                    if(authorisedPreference.getThemeColor()!=null)
                    {
                        HelpConstant.theme_color = authorisedPreference.getThemeColor();

                    }
                    else {
                        HelpConstant.theme_color = "#d895b7";

                    }
                }
                catch (Exception ee)
                {

                    HelpConstant.theme_color = "#d895b7";
                }

                // Is_Helper_Module is set only after a successful authorization.
                HelpConstant.Is_Helper_Module = true;


                System.out.println("Helpdeskview.onSucessAuthorization>>>>>>>>themetype=1=" + HelpConstant.theme_type);
                System.out.println("Helpdeskview.onSucessAuthorization>>>>>>>>themetype=2=" + HelpConstant.theme_color);


            }

            @Override
            public void onFailureAuthorization(String s) {

            }

        });

    }

    /**
     * Routes a tag to a request, ignoring letter case. Launch_hit is tested on its own, and the
     * second chain handles help, faq, Userquiery and FeedBack; any other tag sends nothing. For
     * example, "feedback" matches FeedBack and sends the code-3 request.
     */
    private void zone_Hit_controller(String val) {

        if (val.equalsIgnoreCase(Launch_hit)) {
            moduleInitialize();

        }

        if (val.equalsIgnoreCase(Help_hit)) {
            helpinitialize();

        } else if (val.equalsIgnoreCase("faq")) {
            faqInitialize();
        }
        else if (val.equalsIgnoreCase("Userquiery")) {
            userQuiryInitialize();
        }
        else if (val.equalsIgnoreCase("FeedBack")) {
            feedbackInitialize();
        }
    }

    private void showMessage(String err) {
        Toast.makeText(context, err, Toast.LENGTH_LONG).show();
    }

    private void hitServices() {
        share.getUserObject("module_setData_helper");

        if (modulhelperDataSet.survey.equalsIgnoreCase("true")) {

        }
    }


    /**
     * Copies each module field to a boolean in share: only "true" in any case turns a view on, and
     * any other text turns it off. Fields are read in order, so a null field throws
     * NullPointerException at that point, leaving the later flags unchanged and setValue_From
     * uncalled. The survey view flag is not set here; the survey reply and error set it.
     */
    private void setModuleView(ModuleHelperDataStatusResponse modulevalue) {
        if (modulevalue.help.equalsIgnoreCase("true")) {
            share.setHelpView(true);
        } else {
            share.setHelpView(false);
        }
        if (modulevalue.feedBack.equalsIgnoreCase("true")) {
            share.setFeedbackView(true);
        } else {
            share.setFeedbackView(false);
        }
        if (modulevalue.faq.equalsIgnoreCase("true")) {
            share.setFaqView(true);
        } else {
            share.setFaqView(false);
        }
        if (modulevalue.helper_rateus.equalsIgnoreCase("true")) {
            share.setRatingView(true);
        } else {
            share.setRatingView(false);
        }
        if (modulevalue.helper_tutorial.equalsIgnoreCase("true")) {
            share.setTutorialView(true);
        } else {
            share.setTutorialView(false);
        }
        if (modulevalue.userQuery.equalsIgnoreCase("true")) {
            share.setUserQuieryView(true);
        } else {
            share.setUserQuieryView(false);
        }
        if (modulevalue.redeemHistory.equalsIgnoreCase("true")) {
            share.setRedeemHistoryView(true);
        } else {
            share.setRedeemHistoryView(false);
        }
        if (modulevalue.coupon.equalsIgnoreCase("true")) {
            share.setCuponView(true);
        } else {
            share.setCuponView(false);
        }
        if (modulevalue.booking.equalsIgnoreCase("true")) {
            share.setbookingView(true);
        } else {
            share.setbookingView(false);
        }
        if (modulevalue.helper_survey_menu.equalsIgnoreCase("true")) {
            share.setMenuSurveyView(true);
        } else {
            share.setMenuSurveyView(false);
        }
        if (modulevalue.inventory.equalsIgnoreCase("true")) {
            share.setInventoryView(true);
        } else {
            share.setInventoryView(false);
        }
        if (modulevalue.nearby.equalsIgnoreCase("true")) {
            share.setNearView(true);
        } else {
            share.setNearView(false);
        }
        if (modulevalue.blog.equalsIgnoreCase("true")) {
            share.setBlogStatus(true);
        } else {
            share.setBlogStatus(false);
        }
        if (modulevalue.meuser.equalsIgnoreCase("true")) {
            share.setMeUserStatus(true);
        } else {
            share.setMeUserStatus(false);
        }
        if (modulevalue.agent.equalsIgnoreCase("true")) {
            share.setAgentStatus(true);
        } else {
            share.setAgentStatus(false);
        }

        setValue_From(modulevalue);
    }

    /**
     * Each status getter only reads share, so it returns whatever the latest module reply, or the
     * survey callbacks, stored there.
     */
    public boolean showHelpStatus() {
        return share.getHelpView();
    }

    public boolean showFeedBackStatus() {
        return share.getFeedbackView();
    }

    public boolean showTutorialStatus() {
        return share.getTutorialView();
    }

    public boolean showFaqStatus() {
        return share.getFaqView();
    }

    public boolean showRatingStatus() {
        return share.getRatingView();
    }

    public boolean showUserQuieryStatus() {
        return share.getUserQuieryView();
    }

    /**
     * Survey status comes from the code-18 reply and error, not from the module reply.
     */
    public boolean showSurveyStatus() {
        return share.getSurveyView();
    }

    public boolean showRedeemStatus() {
        return share.getRedeemHistoryView();
    }

    public boolean showCuponStatus() {
        return share.getCuponView();
    }

    public boolean showBookingStatus() {
        return share.getbookingView();
    }

    /**
     * Set by setModuleView and overwritten by a code-20 error.
     */
    public boolean showMenuSurveyStatus() {
        return share.getMenuSurveyView();
    }

    public boolean showInventoryViewStatus() {
        return share.getInventoryView();
    }

    public boolean showNearViewStatus() {
        return share.getNearView();
    }

    public boolean showBlogsStatus() {
        return share.getBlogStatus();
    }

    public boolean showMeUserStatus() {
        return share.getMeUserStatuss();
    }

    public boolean showAgentStatus() {
        return share.getAgentStatuss();
    }

    /**
     * Queue of module names; it is null until the first module reply is processed, and hitdata
     * consumes it from the front.
     */
    ArrayList<String> listItem;

    // builds the queue of module requests that hitdata() works through one by one
    public void setValue_From(ModuleHelperDataStatusResponse modulevalue) {

        // A new list replaces any queue still pending, so entries left over from an earlier module
        // reply are dropped.
        listItem = new ArrayList<String>();

        // helper_tutorial is overwritten with "true" on the passed object, which is the same
        // object held in modulhelperDataSet, so the tutorial is always queued first.
        modulevalue.helper_tutorial = "true";
        if (modulevalue.helper_tutorial.equalsIgnoreCase("true")) {
            listItem.add("tutorial");
        }
        if (modulevalue.helper_rateus.equalsIgnoreCase("true")) {
            listItem.add("rate_us");
        }

        // survey is forced in the same way, so the survey request is always queued.
        modulevalue.survey = "true";
        if (modulevalue.survey.equalsIgnoreCase("true")) {
            listItem.add("survey");
        }
        if (modulevalue.helper_survey_menu.equalsIgnoreCase("true")) {
            listItem.add("menu_survey");
        }
        // faq is queued only when the faq field is "true". With every flag true the queue holds
        // five requests, otherwise two to four.
        if (modulevalue.faq.equalsIgnoreCase("true")) {
            listItem.add("faq");
        }


    }


    // takes the next queued module and requests it; its response calls this again
    private void hitdata() {
        // Example: with rateus "true", survey menu "false" and faq "true", the queue is tutorial,
        // rate_us, survey, faq. This call removes tutorial and sends code 8; that reply calls back
        // here for rate_us (4), then survey (18), then faq (6), and the faq reply finds the list
        // empty. Each head is removed before its request is sent. Any exception is swallowed.
        try {
            if (listItem != null && listItem.size() > 0) {

                if (listItem.get(0).equalsIgnoreCase("tutorial")) {
                    listItem.remove(0);
                    tutorialInitialize();
                } else if (listItem.get(0).equalsIgnoreCase("rate_us")) {
                    listItem.remove(0);
                    rateInitialize();
                } else if (listItem.get(0).equalsIgnoreCase("survey")) {
                    listItem.remove(0);
                    userSurveyInitialize();
                } else if (listItem.get(0).equalsIgnoreCase("menu_survey")) {
                    listItem.remove(0);
                    userMenuSurveyInitialize();
                } else if (listItem.get(0).equalsIgnoreCase("faq")) {
                    listItem.remove(0);
                    faqInitialize();
                }

            }

        } catch (Exception e) {

        }


    }

    /**
     * Requests the survey outside the queue and marks the event, so the code-18 reply opens it.
     * That reply also calls hitdata, which sends the next queued request if any remain.
     */
    public void hitServiceEvent() {
        userSurveyInitialize();
        share.setEventSurveyOpenSatus(true);
    }


    /**
     * A MegoHelperException from showUserSurveyView_get is only printed here.
     */
    private void showOpenSurveyEvent()
    {
        try {
            showUserSurveyView_get();
        } catch (MegoHelperException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an unshown SpotsDialog with the given message that the user can cancel with back or
     * with a touch outside it; the caller shows it.
     */
    public static SpotsDialog startProgressDialog(Context ctx, String msg) {
        SpotsDialog dialograte = new SpotsDialog(ctx, msg);
        dialograte.setCancelable(true);
        dialograte.setCanceledOnTouchOutside(true);
        return dialograte;
    }

}
