/*
 * Shows a promotional overlay view inside a host layout, chosen by a WatermarkUtill.WatermarkType
 * and gated by values kept in WatermarkPref. Callers get the shared instance through getInstance,
 * which refreshes the weak context, then call setWatermark with a parent ViewGroup. setWatermark
 * clears the parent and passes control to init, which asks WatermarkUtill.isEnabled, inflates the
 * matching layout through inflateWatermark, adds it with full-size centered parameters and wires
 * click handlers. Clicks go to the caller's listener when one is given; otherwise processClick
 * opens a web page in a new task. initialize does nothing but register an authorization callback
 * that prints failures.
 */
package com.syrofen.watermark;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * This class intend to show the watermark inside the apps.
 **/
public class Watermark {

    /**
     * Holds the single shared instance; it keeps the context given on the latest getInstance call.
     */
    private static Watermark 			controller;
    /**
     * Default plan type that WatermarkPref.getPlanType returns when no plan has been stored.
     */
    protected static final String 		FREE = "free";
    protected static final String 		Splash = "Splash";
    protected static final String 		Popup = "Popup";
    protected static final String 		Footer = "Footer";
    protected static final String 		Menu = "Menu";
    /**
     * Set once in the constructor, so it stays bound to the context of the first getInstance call
     * even after ctx is replaced.
     */
    private WatermarkPref 				watermarkPref;
    private WeakReference<Context> 		ctx;

    /**
     * Built once and reused for every view added by init, so each watermark fills its parent in
     * both directions and is centered.
     */
    private LinearLayout.LayoutParams layoutParams;



	/***
	 * Static method that returns the single controller of this class.
	 *
	 * @param context
	 * @return
	 */
	public static Watermark getInstance(Context context) {

        // The instance is built on the first call only; later calls reuse it and just swap the
        // context below.
        if (controller == null) {
            controller = new Watermark(context);
        }
        // Replaced on every call so that inflation and processClick use the most recent caller's
        // context rather than the first one.
        controller.ctx = new WeakReference<Context>(context);
        return controller;

    }

    /***
     * Creates the controller for this class.
     *
     * @param context
     */
    private Watermark(Context context) {
        // Held weakly; each getInstance call hands on the screen that shows the watermark.
        ctx = new WeakReference<Context>(context);
        // ctx.get() is safe to read here because the caller still holds the context it just passed
        // in.
        watermarkPref = WatermarkPref.getInstance(ctx.get());

        this.layoutParams=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);
        this.layoutParams.gravity= Gravity.CENTER;

    }

	/***
	 * This method intend to initialize the watermark by registering the auth callback.
	 *
	 * @param megoAuthorizer
	 * @param menuJsonObject
	 */
	public void initialize(MegoAuthorizer megoAuthorizer, JSONObject menuJsonObject) {

		// Registration is the only work done here; the JSON argument is handed on unchanged.
		checkAutherization(megoAuthorizer, menuJsonObject);
    }

	/***
	 * This method can be used to listen the auth state callback.
	 *
	 * @param megoAuthorizer
	 * @param menuJsonObject
	 */
	private void checkAutherization(final MegoAuthorizer megoAuthorizer
            , final JSONObject menuJsonObject) {

		// The success callback has an empty body, so a successful authorization changes no state
		// in this class.
		megoAuthorizer.register(new IAuthorized() {

			@Override
			public void onSucessAuthorization(String s, String s1, String s2) {
			}

			@Override
			public void onFailureAuthorization(String s) {
				System.out.println("====GP==WatermarkUtill.onFailureAuthorization==="+s);
			}

		});

    }

    /**
     * Needs a non-null parent, which setWatermark checks; when the type is disabled the parent is
     * set to GONE rather than left empty, so it takes up no space in its own layout.
     */
    private void init(ViewGroup parentLayout, WatermarkUtill.WatermarkType watermarkType
            , final View.OnClickListener onClickListener) {

        System.out.println("====GP==WatermarkController.init-"+"-"+watermarkType+"====="
                +WatermarkUtill.isEnabled(watermarkType, watermarkPref));
        // isEnabled is called twice, once for the log line above and once here to pick the branch.
        if (WatermarkUtill.isEnabled(watermarkType, watermarkPref)) {
            System.out.println("====GP==WatermarkController.init-"+"-");


            // A null result, for a type with no layout, adds nothing and sets no listener, and the
            // parent stays visible.
            View inflatedView = inflateWatermark(watermarkType);
            if (inflatedView != null) {
                parentLayout.addView(inflatedView
                        , layoutParams);
                // If the inflated layout lacks either id, or the view is not a TextView, the
                // exception is caught here, so the type-specific listeners below are still
                // attached.
                try{
                    TextView mevofit_click= (TextView) inflatedView.findViewById(R.id.mevofit_click);
                    TextView download_now_button= (TextView) inflatedView.findViewById(R.id.download_now_button);
                    System.out.println("====GP==WatermarkController.init-"+"-"+"download_now_button "+download_now_button);



                    // This button and the download button below ignore the caller's listener and
                    // always open their own fixed address; FLAG_ACTIVITY_NEW_TASK lets
                    // startActivity run from a context that is not an Activity.
                    mevofit_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Uri uri = Uri.parse("http://www.fitness-app.example/");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            view.getContext().startActivity(intent);
                        }
                    });
                    download_now_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.out.println("====GP==WatermarkController.init-"+"-"+"setOnClickListener ");
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            view.getContext().startActivity(intent);
                        }
                    });
                }catch (Exception exception){
                    exception.printStackTrace();
                    System.out.println("got exception is here "+exception);
                }


                // Only MENU2 wires listeners to individual children, looked up in the parent that
                // now holds the inflated view.
                if (watermarkType == WatermarkUtill.WatermarkType.MENU2) {

                    System.out.println("Watermark.init tester 1");
                    parentLayout.findViewById(R.id.watermark_mevo)
                            .setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    // Fires on ACTION_DOWN rather than waiting for a full click,
                                    // and returns false so the event is not consumed and the
                                    // view's own touch handling still runs.
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        if (onClickListener != null) {
                                            onClickListener.onClick(view);
                                        } else {
                                            processClick();
                                        }
                                    }
                                    return false;
                                }
                            });
                    parentLayout.findViewById(R.id.watermark_choco)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Acts only when WatermarkUtill finds a redirect URL for this
                                    // type in the preferences; otherwise the click does nothing.
                                    if (WatermarkUtill.isNotNull(WatermarkUtill.getRedirectUrl(
                                            watermarkPref, watermarkType))) {
                                        if (onClickListener != null) {
                                            onClickListener.onClick(view);
                                        } else {
                                            processClick();
                                        }
                                    }
                                }
                            });
                } else {

                    // For every other type the listener sits on the parent, so it receives taps
                    // that no clickable child handles.
                    parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.out.println("Watermark.onClick home ");
                            if (onClickListener != null) {
                                onClickListener.onClick(view);
                            } else {
                                processClick();
                            }

                        }
                    });

                }
            }
        } else {
            System.out.println("====GP==WatermarkController.init false-" + "-");

            parentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback target used when the caller passed no listener; it starts the activity through the
     * stored weak context, with the new-task flag for the same reason as above.
     */
    private void processClick() {

        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.fitness-app.example/"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.get().startActivity(intent);
    }

    /**
     * Overload with no caller listener, so clicks fall back to processClick.
     */
    private void init(ViewGroup parentLayout, WatermarkUtill.WatermarkType watermarkType) {

        init(parentLayout, watermarkType, null);
    }

    /**
     * POPUP and FOOTER share one layout, and MENU and MENU3 share another; any other type returns
     * null. Inflating with a null root leaves sizing to the layoutParams applied when init adds
     * the view.
     */
    private View inflateWatermark(WatermarkUtill.WatermarkType watermarkType) {

        System.out.println("value is here "+watermarkType);

        if (watermarkType == WatermarkUtill.WatermarkType.SPLASH)

            return View.inflate(ctx.get()
                    , R.layout.mego_watermark_splash
                    , null);

        else if (watermarkType == WatermarkUtill.WatermarkType.SPLASH2)

            return View.inflate(ctx.get()
                    , R.layout.mego_watermark_splash2
                    , null);

        else if (watermarkType == WatermarkUtill.WatermarkType.POPUP)
        {



            return View.inflate(ctx.get()
                    , R.layout.mego_watermark_prompt
                    , null);
        }

        else if (watermarkType == WatermarkUtill.WatermarkType.MENU)

            return View.inflate(ctx.get()
                    , R.layout.mego_watermark_menumevo2
                    , null);

        else if (watermarkType == WatermarkUtill.WatermarkType.FOOTER)
        {
            return View.inflate(ctx.get()
                    , R.layout.mego_watermark_prompt
                    , null);
        }

        else if (watermarkType == WatermarkUtill.WatermarkType.MENU2)

            return View.inflate(ctx.get()
                    , R.layout.mego_watermark_prompt2
                    , null);

        else if (watermarkType == WatermarkUtill.WatermarkType.MENU3)

            return View.inflate(ctx.get()
                    , R.layout.mego_watermark_menumevo2
                    , null);
        else
            return null;

    }

    /***
	 * This method inflates the views which is used to show the watermark.
	 *
	 * @param parentLayout
	 * @param watermarkType
	 */
	public void setWatermark(ViewGroup parentLayout, WatermarkUtill.WatermarkType watermarkType) {

        // Passing null makes clicks fall back to processClick.
        setWatermark(parentLayout, watermarkType, null);

    }

    public void setWatermark(ViewGroup parentLayout, WatermarkUtill.WatermarkType watermarkType
            , View.OnClickListener onClickListener) {
        // A null parent is logged and ignored, so nothing is inflated and nothing is hidden.
        if (parentLayout == null) {
            System.out.println("====GP==WatermarkController.setWatermark===viewGroup");
            return;
        }
        // Clearing old children first makes repeated calls replace the watermark instead of
        // stacking copies.
        if (parentLayout.getChildCount() > 0) {
            parentLayout.removeAllViews();
        }
        init(parentLayout, watermarkType, onClickListener);
    }

	/***
	 * This method is deprecated, please use the setWatermark(ViewGroup parentLayout,WatermarkType watermarkType)
	 * to replace the functionalities of this method.
	 *
	 * @param watermarkType
	 * @return
	 */
	@Deprecated
	public View setWatermark(WatermarkUtill.WatermarkType watermarkType) {

		// Ignores the type and returns a new empty LinearLayout on the application context, so
		// nothing is shown.
		return new LinearLayout(ctx.get().getApplicationContext());

	}

}
