/*
 * Shows a user's earned-coin history and redeemed-item history as two grids inside a ViewSwitcher,
 * styled by a numeric theme id and a page type read from AuthorisedPreference. onCreate inflates a
 * theme-specific header and looks up the views. setAllProperties then shows any JSON cached in
 * preferences, restyles the screen and requests fresh data through AuthController. Replies arrive
 * in onResponseObtained, which caches the raw JSON under the same preference keys and rebuilds the
 * matching grid through the two parse methods. The page type decides which list is fetched, which
 * tab is highlighted and whether the tabs can switch; only type 3 fetches both lists, one after
 * the other, and lets the tab buttons flip the switcher. Most styling methods repeat one switch
 * over the theme id, and their call order matters because later ones overwrite colours set by
 * earlier ones.
 */
package com.syrofen.megoauth.history;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.R;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.incoming.AppEarnedResponse;
import com.syrofen.rest.incoming.AppRedeemResponse;
import com.syrofen.rest.outgoing.GetEarnHistory;
import com.syrofen.rest.outgoing.GetRedeemHistory;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own AuthResponse listener and its own click listener, so every network
 * callback and every tap on the two tab buttons or the back button comes back into this instance.
 */
public final class AppHistoryActivity extends Activity implements
		AuthResponse, Serializable, OnClickListener {

	private static final long serialVersionUID = 4002589060193549809L;
	public static final String TYPE = "meward_type";

	/**
	 * Indicator views for the earn and redeem tabs; most themes show the one for the selected tab
	 * and hide the other, while themes 3, 7 and 13 hide both.
	 */
	private View app_first_view, app_second_view;
	/**
	 * Child indexes inside viewSwitcher: the earn grid is child 0 and the redeem grid is child 1,
	 * the order onClick relies on when it calls showNext and showPrevious.
	 */
	private final static int REDEEM_VIEW = 1, EARN_VIEW = 0;

	/**
	 * no_data_earn and inapp_no_data_redeem are placeholder labels that stay visible until a
	 * non-empty list is bound to the matching grid.
	 */
	private TextView btn_earn, btn_redeem, no_data_earn, inapp_no_data_redeem,
			 total_coins,app_header_txt, txt_coin_value;
	private ViewSwitcher viewSwitcher;
	private FrameLayout earn_title, redeem_title;

	private GridView earnListView;
	private GridView redeemListView;

	/**
	 * Source of the theme id, page type, colours and cached JSON, and also the store that
	 * onResponseObtained writes fresh replies back into.
	 */
	private AuthorisedPreference authPreference;

	private ImageView backButton;

	private RelativeLayout rl_actionbar, main_layout;


	/**
	 * A new adapter is built each time a non-empty list is parsed, so a later reply replaces the
	 * earlier grid contents entirely rather than adding to them.
	 */
	private AppAdaptorr earnedAppAdapter, redeemAppAdapter;

	/**
	 * Theme colour string from preferences; an empty string means no theme colour, and most
	 * styling code checks for that before calling getThemeColor.
	 */
	private String themeColor;
	private View tabstrip;

	private LinearLayout ll_tabs, ll_parent_header;

	/**
	 * Parsed header colour; it stays 0 when parsing in onCreate throws, and setHeaderViews treats
	 * 0 as having no header colour.
	 */
	private int headerColor;
	/**
	 * Page type from preferences: 1 fetches earn history, 2 fetches redeem history and opens on
	 * the redeem grid, and 3 fetches both and is the only value that lets the tab buttons switch
	 * grids; any other value fetches earn history like 1 but lays the tabs out like 3.
	 */
	private int type;

	/**
	 * Builds the screen in a fixed order: window feature and status bar, then colours from
	 * preferences, then the layout and its header, then view lookups, and only then
	 * setAllProperties, which needs every view field set.
	 */
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android throws if a content view
		// already exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		authPreference = new AuthorisedPreference(this);

		// setStatusBarColor exists only from Lollipop on, so older devices keep the default status
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			String color = HistoryStyle.getInstance().getStatusBarColor();
			// A style colour is used only if it is longer than three characters and contains '#',
			// as "#FF0000" does; otherwise the status bar falls back to the theme colour helper.
			if(color != null && color.length() > 3 && color.contains("#")) {
				window.setStatusBarColor(Color.parseColor(color));
			}else{
				AuthUtility.setThemeColorInStatusBar(this);
			}
		}

		// Both values are read once here and kept in fields, whereas each styling method reads the
		// theme id from preferences again.
		themeColor = authPreference.getThemeColor();
		type = authPreference.getPageType();

		// A header colour from HistoryStyle takes priority over the preference theme colour; if
		// the chosen string fails to parse, the exception is printed and headerColor keeps its
		// default of 0.
		try {
			if (HistoryStyle.getInstance().getHeaderColor() != null) {
				headerColor = Color.parseColor(HistoryStyle.getInstance()
						.getHeaderColor());
			} else {
				// The preference colour is the fallback; Color.parseColor throws
				// IllegalArgumentException on an empty or unrecognised string, and the catch below
				// absorbs it.
				headerColor = Color.parseColor(authPreference.getThemeColor());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The layout must be set before the findViewById calls below, which return null until a
		// content view exists.
		setContentView(R.layout.auth_history_layout);
		ll_tabs = (LinearLayout) findViewById(R.id.ll_tabs);
		// The theme header is added to ll_tabs before the remaining lookups, so views that live
		// inside the inflated header can be found by the findViewById calls that follow.
		selectHeaderTabs();
		rl_actionbar = (RelativeLayout) findViewById(R.id.rl_actionbar);
		app_header_txt=(TextView)findViewById(R.id.app_header_txt);

		viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
		earnListView = (GridView) findViewById(R.id.inapp_earnlist);
		redeemListView = (GridView) findViewById(R.id.inapp_redeemlist);

		earn_title = (FrameLayout) findViewById(R.id.earn_title);
		redeem_title = (FrameLayout) findViewById(R.id.redeem_title);

		backButton = (ImageView) findViewById(R.id.back_button);
		app_first_view=findViewById(R.id.app_first_view);
		app_second_view=findViewById(R.id.app_second_view);
		no_data_earn = (TextView) findViewById(R.id.inapp_no_data_earn);
		inapp_no_data_redeem = (TextView) findViewById(R.id.inapp_no_data_redeem);

		total_coins = (TextView) findViewById(R.id.total_coins);
		btn_earn = (TextView) findViewById(R.id.app_first_btn);
		btn_redeem = (TextView) findViewById(R.id.app_second_btn);

		main_layout = (RelativeLayout) findViewById(R.id.main_layout);
		txt_coin_value = (TextView) findViewById(R.id.txt_coin_value);
		tabstrip = findViewById(R.id.tabstrip);
		ll_parent_header = (LinearLayout) findViewById(R.id.ll_parent_header);

		// Runs after all lookups because it wires listeners and styles nearly every view field;
		// called earlier it would dereference null fields.
		setAllProperties();
		

		// The coin value label appears only when a usable value is stored and the current layout
		// contains the view; otherwise it keeps the visibility the layout gives it.
		String coin_value = authPreference.getString("coin_value");
		if(AuthUtility.isValid(coin_value) && txt_coin_value != null){
			txt_coin_value.setVisibility(View.VISIBLE);
			txt_coin_value.setText(coin_value);
		}
	}

	/**
	 * Cached JSON is rendered first so the grids are filled before the network replies. Styling
	 * then runs as views, tab weights, header, tab colours and finally the selected-tab state,
	 * because activateEarn and activateRedeem must overwrite colours setTabsColor sets; in theme
	 * 7, setTabsColor paints both buttons with the theme colour and activateEarn then repaints the
	 * redeem button white. The fetch comes last so its reply lands on a fully styled screen.
	 */
	private void setAllProperties() {
		btn_earn.setOnClickListener(this);
		btn_redeem.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// An empty stored string means nothing is cached for that list, so parsing is skipped.
		if (!authPreference.getString("earndata")
				.equalsIgnoreCase("")) {
			setEarnData(authPreference.getString("earndata"));
		}
		if (!authPreference.getString("redeemdata")
				.equalsIgnoreCase("")) {
			setRedeemData(authPreference.getString("redeemdata"));
		}

		setViewsProperties();
		manageHeaderTabView();
		setHeaderViews();
		setTabsColor();

		// Type 2 opens on the redeem grid; every other type leaves the switcher on child 0, the
		// earn grid.
		if (type == 2) {
			activateRedeem();
			viewSwitcher.setDisplayedChild(REDEEM_VIEW);
		} else {
			activateEarn();
		}
		fetchData();
	}

	/**
	 * Picks one header layout per theme id 1 to 15 and appends it to ll_tabs; any other id uses
	 * the generic header. Inflating with a null parent drops the root's XML layout parameters, so
	 * ll_tabs gives the header default ones when it is added. Each call appends another header, so
	 * this runs once per creation.
	 */
	@SuppressWarnings("deprecation")
	private void selectHeaderTabs() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		switch (authPreference.getThemeId()) {
		case 1:
			View v1 = layoutInflater.inflate(R.layout.auth_history_headerone, null);
			ll_tabs.addView(v1);
			break;
		case 2:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headertwo, null));
            break;
		case 3:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headerthree, null));
            break;
		case 4:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headerfour, null));
            break;
		case 5:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headerfive, null));
            break;
		case 6:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headersix, null));
            break;
		case 7:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headerseven, null));
            break;
		case 8:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_headereight, null));
            break;
		case 9:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header9ine, null));
            break;
		case 10:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_ten, null));
            break;
		case 11:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_eleven, null));
            break;
		case 12:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_12, null));
            break;
		case 13:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_thirteen, null));
            break;
		case 14:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header14, null));
            break;
		case 15:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header_15, null));
            break;
        default:
            ll_tabs.addView(layoutInflater.inflate(R.layout.auth_history_header, null));
            break;
        }
    }

    /**
     * Adjusts grid column counts, paddings and backgrounds per theme. Themes 1, 6 and 8 keep the
     * layout's settings, and any id outside 1 to 15 only gets a light gray root background. The
     * setPadding values here are raw pixels and do not scale with screen density.
     */
    private void setViewsProperties(){
        switch(authPreference.getThemeId()) {
            case 1:
                break;
            case 2:
                earnListView.setNumColumns(2);
                redeemListView.setNumColumns(1);
                break;
            case 3:
                viewSwitcher.setBackgroundResource(R.color.auth_leo_bg);
				main_layout.setBackgroundColor(getResources().getColor(R.color.auth_leo_bg));
				ll_tabs.setPadding(5,5,5,2);
                break;
            case 4:
                viewSwitcher.setBackgroundResource(R.color.auth_maxim_bg);
				earnListView.setPadding(15,15,15,15);
				redeemListView.setPadding(15,15,15,15);
                break;
            case 5:
                earnListView.setNumColumns(1);
                redeemListView.setNumColumns(1);
                break;
            case 6:
                break;
            case 7:
                viewSwitcher.setBackgroundColor(Color.parseColor("#E4E4E4"));
                main_layout.setBackgroundColor(Color.parseColor("#E4E4E4"));
                ll_tabs.setPadding(8,8,8,5);
                break;
            case 8:
                break;
            case 9:
                earnListView.setNumColumns(1);
                redeemListView.setNumColumns(1);
                break;
            case 10:
                earnListView.setNumColumns(1);
                redeemListView.setNumColumns(2);
                redeemListView.setBackgroundColor(getResources().getColor(R.color.auth_white));
                break;
             case 11:
                 earnListView.setNumColumns(1);
                 redeemListView.setNumColumns(1);
                 break;
            case 12:
                earnListView.setNumColumns(2);
                redeemListView.setNumColumns(2);
			    break;
		   case 13:
                ll_tabs.setPadding(15, 18, 15, 18);
                ll_tabs.setBackgroundColor(Color.parseColor("#000000"));
                redeemListView.setBackgroundColor(getResources().getColor(android.R.color.black));
            break;
			case 14:
			case 15:
				earnListView.setNumColumns(1);
				redeemListView.setNumColumns(1);
				break;
		   default:
                main_layout.setBackgroundColor(Color.parseColor("#E6E6E6"));
                break;
		}
	}
	/**
	 * Styles the action bar, back icon and header texts per theme. setTextSize takes scaled
	 * pixels, setPadding and setMargins take raw pixels, and the back padding comes from a
	 * dimension resource already converted to pixels by getDimensionPixelSize. Most themes colour
	 * the bar from AuthUtility.getThemeColor, while theme 10 and the default case use the
	 * themeColor field through getThemeColor.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setHeaderViews() {
		switch (authPreference.getThemeId()) {
		case 1:
			// padding is declared in this first case and reused by later ones; Java scopes the
			// variable to the whole switch but not its value, so every case assigns it before
			// using it.
			int padding = getResources().getDimensionPixelSize(
					R.dimen.auth_houzz_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
            break;
		// The casts below need earn_title and redeem_title to be children of a LinearLayout or a
		// ClassCastException is thrown; this theme zeroes both margins, while themes 3 and 6 set 7
		// pixels on the sides where the two tabs meet.
		case 2:
			padding = getResources().getDimensionPixelSize(
					R.dimen.auth_houzz_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			((LinearLayout.LayoutParams) earn_title
					.getLayoutParams()).setMargins(0, 0, 0, 0);
			((LinearLayout.LayoutParams) redeem_title
					.getLayoutParams()).setMargins(0, 0, 0, 0);
			backButton.setImageResource(R.drawable.auth_btn_back_illuana);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
            total_coins.setTextColor(getResources().getColor(R.color.auth_white));
            app_header_txt.setTextSize(20);
            total_coins.setTextSize(20);
           
            break;
		case 3:
			padding = getResources().getDimensionPixelSize(
					R.dimen.auth_houzz_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			((LinearLayout.LayoutParams) earn_title
					.getLayoutParams()).setMargins(0, 0, 7, 0);
			((LinearLayout.LayoutParams) redeem_title
					.getLayoutParams()).setMargins(7, 0, 0, 0);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
            total_coins.setTextColor(getResources().getColor(R.color.auth_white));
            app_header_txt.setTextSize(20);
            total_coins.setTextSize(20);
            break;
		case 4:
			padding = getResources().getDimensionPixelSize(
					R.dimen.auth_houzz_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			app_header_txt.setTextSize(20);
			app_header_txt.setAllCaps(true);
			total_coins.setTextSize(20);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			btn_earn.setBackgroundColor(getResources().getColor(
					R.color.auth_maxim_bg));
			btn_redeem.setBackgroundColor(getResources().getColor(
					R.color.auth_maxim_bg));
			break;
		case 5:
			padding = getResources().getDimensionPixelSize(
					R.dimen.auth_houzz_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 3, 16, 3);
            break;
		case 6:
			padding = getResources().getDimensionPixelSize(
					R.dimen.auth_zomato_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			((LinearLayout.LayoutParams) earn_title
					.getLayoutParams()).setMargins(0, 0, 7, 0);
			((LinearLayout.LayoutParams) redeem_title
					.getLayoutParams()).setMargins(7, 0, 0, 0);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
            total_coins.setTextColor(getResources().getColor(R.color.auth_white));
            // Below, the back icon gets a 2-pixel right margin and the title a 2-pixel left
            // margin; both casts require these views to be children of a RelativeLayout in this
            // header, or a ClassCastException is thrown.
            app_header_txt.setTextSize(22);
            ((RelativeLayout.LayoutParams) backButton
                    .getLayoutParams()).setMargins(0, 0, 2, 0);

            ((RelativeLayout.LayoutParams)app_header_txt.getLayoutParams()).setMargins(2, 0, 0, 0);
           
            total_coins.setTextSize(22);
            
            break;
		case 7:
			padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			backButton.setImageResource(R.drawable.auth_history_zomato_back);
			total_coins.setCompoundDrawablesWithIntrinsicBounds(R.drawable.auth_credit, 0, 0, 0);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
            total_coins.setTextColor(getResources().getColor(android.R.color.white));
            app_header_txt.setTextSize(22);
            total_coins.setTextSize(22);
            break;
		case 8:
			padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
            total_coins.setTextColor(getResources().getColor(android.R.color.white));
            app_header_txt.setTextSize(22);
            total_coins.setTextSize(22);
            break;
		case 9:
			padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
            break;
		case 10:
			padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			rl_actionbar.setBackgroundColor(getThemeColor());
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			break;
		case 11:
			padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(padding, padding, padding, padding);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
            total_coins.setTextColor(getResources().getColor(android.R.color.white));
            app_header_txt.setTextSize(22);
            total_coins.setTextSize(22);
            break;
			case 12:
				padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
				backButton.setPadding(padding, padding, padding, padding);
				backButton.setImageResource(R.drawable.auth_leo1st_back);
				rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
				app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
                total_coins.setTextColor(getResources().getColor(android.R.color.white));
                app_header_txt.setTextSize(22);
                total_coins.setTextSize(22);
                break;
				
			case 13:
				padding = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
				backButton.setPadding(padding, padding, padding, padding);
				total_coins.setCompoundDrawablesWithIntrinsicBounds(R.drawable.auth_credit, 0, 0, 0);
				backButton.setImageResource(R.drawable.auth_leo1st_back);
				rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
				app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
                total_coins.setTextColor(getResources().getColor(android.R.color.white));
                app_header_txt.setTextSize(22);
                total_coins.setTextSize(22);
                break;
			case 14:
				padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
				backButton.setPadding(padding, padding, padding, padding);
				backButton.setImageResource(R.drawable.auth_blue5back_icn);
				app_header_txt.setTextSize(15);
				total_coins.setTextSize(15);
				rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
				total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
				total_coins.setPadding(10, 0, 10, 0);
				break;
			case 15:
				padding = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
				backButton.setPadding(padding, padding, padding, padding);
				backButton.setImageResource(R.drawable.auth_blue5back_icn);
				app_header_txt.setTextSize(15);
				total_coins.setTextSize(15);
				rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
				total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
				total_coins.setPadding(10, 0, 10, 0);
				break;

		   // Themes outside 1 to 15 colour the bar and both buttons only when a header colour
		   // parsed; a colour that parses to 0, such as "#00000000", counts as no colour. The bar
		   // takes themeColor through getThemeColor, while the buttons take headerColor, which may
		   // come from HistoryStyle instead.
		   default:
			if (headerColor != 0) {
				rl_actionbar.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(headerColor);
				btn_redeem.setBackgroundColor(headerColor);
			}
            break;
        }
    }


	/**
	 * Sets tab widths and switcher animations from the page type by editing the two tab
	 * containers' existing LinearLayout.LayoutParams in place; this runs during onCreate, so the
	 * new weights are picked up when the screen is first measured.
	 */
	private void manageHeaderTabView() {

		LinearLayout.LayoutParams earnlayoutParams = (LinearLayout.LayoutParams) earn_title
				.getLayoutParams();
		LinearLayout.LayoutParams redeemlayoutParams = (LinearLayout.LayoutParams) redeem_title
				.getLayoutParams();

		switch (type) {
		// Type 1 doubles the earn tab's weight while the redeem weight stays as the layout sets
		// it; with a redeem weight of 1, the earn tab takes two thirds of the row.
		case 1:
			earnlayoutParams.weight = 2f;
			app_first_view.setVisibility(View.VISIBLE);
			break;
		case 2:
			redeemlayoutParams.weight = 2f;
			app_second_view.setVisibility(View.VISIBLE);
			break;
		// Combined layout: equal weights, only the earn indicator shown, and custom animations on
		// the switcher.
		default:
			earnlayoutParams.weight = 1f;
			redeemlayoutParams.weight = 1f;
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			try {
				int in_anim = R.anim.auth_anim_slidetoleft;
				// An in-animation id of 0 from HistoryStyle means none was set, so the
				// slide-to-left resource is used. The out-animation has no such fallback; if
				// loading either one throws, the empty catch skips both setters and the switcher
				// keeps its previous animations.
				if(HistoryStyle.getInstance().getInAnimation() != 0) {
					in_anim = HistoryStyle.getInstance().getInAnimation();
				}
				Animation in_animation	= AnimationUtils.loadAnimation(this, in_anim);
				Animation out_animation	= AnimationUtils.loadAnimation(this, HistoryStyle.getInstance().getOutAnimation());
				viewSwitcher.setInAnimation(in_animation);
				viewSwitcher.setOutAnimation(out_animation);
			} catch(Exception e) {
			}
			break;
		}

	}

	/**
	 * Paints the tab strip, tab buttons and indicator views with the theme colour. Every case that
	 * does so first checks that themeColor is non-empty, since getThemeColor would throw on an
	 * empty string. Themes 3, 4 and any id outside 1 to 15 leave these colours to the layout and
	 * to activateEarn or activateRedeem.
	 */
	private void setTabsColor() {
		switch (authPreference.getThemeId()) {
		case 1:
			if (!themeColor.equals("")) {
				tabstrip.setBackgroundColor(getThemeColor());
                app_first_view.setBackgroundColor(getThemeColor());
                app_second_view.setBackgroundColor(getThemeColor());
            }
            break;
		case 2:
			if (!themeColor.equals("")) {
				btn_earn.setTextColor(getThemeColor());
				btn_redeem.setTextColor(getThemeColor());
				app_first_view.setBackgroundColor(getThemeColor());
                app_second_view.setBackgroundColor(getThemeColor());
			}
            break;
		case 3:
			break;
		case 4:
			break;
		// Themes 5, 9 and 10 hide the tab strip and mark the tabs through the button colours
		// instead.
		case 5:
			if (!themeColor.equals("")) {
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
            break;
		case 6:
			if (!themeColor.equals("")) {
				app_first_view.setBackgroundColor(getThemeColor());
                app_second_view.setBackgroundColor(getThemeColor());
            }
            break;
		case 7:
			if(!themeColor.equals("")){
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(
					R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(
					R.color.auth_white));
			}
            break;
		case 8:
			if(!themeColor.equals("")){
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
                btn_redeem.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}
            break;
		case 9:
			if (!themeColor.equals("")) {
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;
		case 10:
			if (!themeColor.equals("")) {
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(Color.parseColor("#e1e1e1"));
				btn_redeem.setBackgroundColor(Color.parseColor("#e1e1e1"));
				app_first_view.setBackgroundColor(getThemeColor());
                app_second_view.setBackgroundColor(getThemeColor());
			}
			break;
			case 11:
				if (!themeColor.equals("")) {
					tabstrip.setBackgroundColor(getThemeColor());
					btn_earn.setBackgroundColor(getThemeColor());
					btn_redeem.setBackgroundColor(getThemeColor());
				}
				break;
			case 12:
				if (!themeColor.equals("")) {
					tabstrip.setBackgroundColor(getThemeColor());
					btn_earn.setBackgroundColor(getThemeColor());
					btn_redeem.setBackgroundColor(getThemeColor());
				}
				break;
			// Theme 13 colours the earn button from AuthUtility.getThemeColor and the redeem
			// button from the themeColor field, both through AuthUtility.getDrawableTheme rather
			// than a plain background colour.
			case 13:
				if (!themeColor.equals("")) {
					AuthUtility.getDrawableTheme(btn_earn, Color.parseColor(AuthUtility.getThemeColor(this)));
					AuthUtility.getDrawableTheme(btn_redeem, getThemeColor());
					app_first_view.setBackgroundColor(getResources().getColor(
						R.color.auth_white));
					app_second_view.setBackgroundColor(getResources().getColor(
						R.color.auth_white));
				}
				break;
			case 14:
				if (!themeColor.equals("")) {
					tabstrip.setBackgroundColor(getThemeColor());
					btn_earn.setBackgroundColor(getThemeColor());
                    btn_redeem.setBackgroundColor(getThemeColor());
				}
				break;
			case 15:
				if (!themeColor.equals("")) {
					tabstrip.setBackgroundColor(getThemeColor());
					btn_earn.setBackgroundColor(getThemeColor());
					btn_redeem.setBackgroundColor(getThemeColor());
				}
				break;

		default:
			break;
		}
	}

	/**
	 * Marks the earn tab as selected: most themes show app_first_view, hide app_second_view and
	 * set per-theme selected and unselected text colours. Themes 3, 7 and 13 hide both indicators
	 * and show the selection by swapping text and background colours. Themes 7 and 10 call
	 * getThemeColor without an empty check, so they need themeColor to hold a parseable colour.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void activateEarn() {
		switch (authPreference.getThemeId()) {
		case 1:
			if (themeColor.equals("")) {
				btn_earn.setTextColor(getResources().getColor(R.color.auth_houzz_btn_s));
			} else {
				btn_earn.setTextColor(getThemeColor());
			}
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_houzz_btn_un));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 2:
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 3:
			btn_earn.setTextColor(getResources().getColor(
					android.R.color.white));
			btn_redeem.setTextColor(getResources().getColor(
					R.color.auth_leo_tab_color));
			btn_earn.setBackgroundColor(getResources().getColor(
					R.color.auth_leo_tab_color));
			btn_redeem.setBackgroundColor(getResources().getColor(
					android.R.color.white));
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 4:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_maxim_btn_s));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_maxim_btn_un));
			btn_redeem.setAllCaps(true);
			btn_earn.setAllCaps(true);
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 5:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_newtheme_btn_un));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 6:
			if (themeColor.equals("")) {
				btn_earn.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			} else {
				btn_earn.setTextColor(getThemeColor());
			}
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		// The selected button gets white text on the theme colour and the other button gets the
		// reverse; activateRedeem swaps the two buttons' roles.
		case 7:
			btn_redeem.setTextColor(getThemeColor());
			btn_redeem.setBackgroundColor(getResources().getColor(android.R.color.white));
			btn_earn.setTextColor(getResources().getColor(android.R.color.white));
			btn_earn.setBackgroundColor(getThemeColor());
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 8:
			if(themeColor.equals("")){
				btn_earn.setTextColor(getResources().getColor(R.color.auth_google_text));
			}else{
				btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			}
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_google_text));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 9:

			btn_earn.setTextSize(15);
			btn_redeem.setTextSize(15);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 10:
			btn_earn.setTextColor(getThemeColor());
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_leo1st_btn_txt));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 11:

			btn_earn.setTextSize(15);
			btn_redeem.setTextSize(15);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_header_texttheme11));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
			case 12:

				btn_earn.setTextSize(17);
				btn_redeem.setTextSize(17);
				btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
				app_first_view.setVisibility(View.VISIBLE);
				app_second_view.setVisibility(View.GONE);
				break;
			// The unselected button is the one passed black as an extra argument; activateRedeem
			// moves that argument to the earn button.
			case 13:
				AuthUtility.getDrawableTheme(btn_redeem, Color.parseColor(AuthUtility.getThemeColor(this)),  getResources().getColor(android.R.color.black));
				AuthUtility.getDrawableTheme(btn_earn, Color.parseColor(AuthUtility.getThemeColor(this)));
				app_first_view.setVisibility(View.GONE);
				app_second_view.setVisibility(View.GONE);
				break;
		   default:
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Counterpart of activateEarn for the redeem tab; most themes show app_second_view and hide
	 * app_first_view. setAllProperties and onClick call it just before moving the switcher to the
	 * redeem grid, so the tab styling and the visible grid change together.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void activateRedeem() {
		switch (authPreference.getThemeId()) {
		case 1:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_houzz_btn_un));
			if (themeColor.equals("")) {
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_houzz_btn_s));
			} else {
				btn_redeem.setTextColor(getThemeColor());
			}
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 2:
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 3:
			btn_redeem.setTextColor(getResources().getColor(
					android.R.color.white));
			btn_earn.setTextColor(getResources().getColor(
					R.color.auth_leo_tab_color));
			btn_earn.setBackgroundColor(getResources().getColor(
					android.R.color.white));
			btn_redeem.setBackgroundColor(getResources().getColor(
					R.color.auth_leo_tab_color));
			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 4:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_maxim_btn_un));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_maxim_btn_s));
			btn_redeem.setAllCaps(true);
			btn_earn.setAllCaps(true);
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 5:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_newtheme_btn_un));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 6:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			if (themeColor.equals("")) {
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			} else {
				btn_redeem.setTextColor(getThemeColor());
			}
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 7:
			btn_redeem.setTextColor(getResources().getColor(android.R.color.white));
			btn_redeem.setBackgroundColor(getThemeColor());
			btn_earn.setTextColor(getThemeColor());
			btn_earn.setBackgroundColor(getResources().getColor(android.R.color.white));
			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 8:
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_google_text));
			if(themeColor.equals("")){
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			}else{
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			}
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 9:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 10:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_leo1st_btn_txt));
			btn_redeem.setTextColor(getThemeColor());
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 11:
			btn_earn.setTextSize(15);
			btn_redeem.setTextSize(15);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_header_texttheme11));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
			case 12:
				btn_earn.setTextSize(17);
				btn_redeem.setTextSize(17);
				btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
                btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
				app_second_view.setVisibility(View.VISIBLE);
				app_first_view.setVisibility(View.GONE);
				break;
			// Here both buttons take their colour from the themeColor field, whereas the theme 13
			// case in activateEarn reads AuthUtility.getThemeColor.
			case 13:
				AuthUtility.getDrawableTheme(btn_earn, getThemeColor(),getResources().getColor(android.R.color.black));
				AuthUtility.getDrawableTheme(btn_redeem, getThemeColor());
				app_second_view.setVisibility(View.GONE);
				app_first_view.setVisibility(View.GONE);
				break;

		   default:
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Parses themeColor on every call; Color.parseColor accepts forms such as "#RRGGBB" and
	 * "#AARRGGBB" plus a few colour names, and throws IllegalArgumentException otherwise,
	 * including on an empty string.
	 */
	private int getThemeColor(){
		return Color.parseColor(themeColor);
	}

	/**
	 * Binds the parsed earn list only when it holds at least one entry; an empty or unparseable
	 * reply leaves the previous adapter and the no-data label as they were, so cached rows stay on
	 * screen if a fresh reply is empty.
	 */
	private void setEarnData(String data) {
		AppEarnedResponse earnedResponse = getAppEarnedResponse(data);
		if (earnedResponse != null&&earnedResponse.data!=null && earnedResponse.data.size() > 0) {
			earnedAppAdapter = new AppAdaptorr(this, earnedResponse.data, authPreference.getThemeId());
			earnListView.setAdapter(earnedAppAdapter);
			no_data_earn.setVisibility(View.GONE);
		}

	}

	/**
	 * Same rule as setEarnData, applied to the parsed used entries; both lists go through
	 * AppAdaptorr, which also receives the theme id.
	 */
	private void setRedeemData(String data) {
		AppRedeemResponse redeemResponse = getAppRedeemResponse(data);
		if (redeemResponse != null&&redeemResponse.used!=null && redeemResponse.used.size() > 0) {
			redeemAppAdapter = new AppAdaptorr(this, redeemResponse.used, authPreference.getThemeId());
			redeemListView.setAdapter(redeemAppAdapter);
			inapp_no_data_redeem.setVisibility(View.GONE);
		}

	}

	/**
	 * Routes replies by the code given to AuthController: 3 for earn history, 4 for redeem
	 * history. A non-null reply is stored under the preference key that setAllProperties reads on
	 * the next creation, then rendered. isCachedData is not consulted.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType,
			boolean isCachedData) {
		if (responseType == 3) {
			if(response != null) {
				authPreference.setString("earndata", response.toString());
				setEarnData(response.toString());
			}
				// in combined mode the redeem history is fetched after the earn history
				if(type==3){
					fetchRedeemData();
				}
		} else if(responseType == 4){
				if(response != null) {

					authPreference.setString("redeemdata", response.toString());
					setRedeemData(response.toString());
				}
		}
	}

	/**
	 * Every failure, whatever its responseType, shows the same short toast; the grids keep
	 * whatever data they already show.
	 */
	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		Toast.makeText(this,
				getString(R.string.auth_unable_to_connect),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Turns earn JSON into AppEarnedResponse entries; an empty string or the literal "NA" returns
	 * an empty response without parsing. It also stores total_coins in preferences and writes it
	 * into the header, so parsing cached data updates the coin label too. Each entry field is read
	 * with a strict getter, so a missing or mistyped field throws JSONException, the loop stops,
	 * and the entries parsed before it are still returned.
	 */
	public AppEarnedResponse getAppEarnedResponse(String response) {
		AppEarnedResponse resp = new AppEarnedResponse();
		if(!response.equals("") && !response.equals("NA")) {
			try {
				AppEarnedData earndata;
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.has("data")) {
					JSONArray arrayData = jsonObject.getJSONArray("data");

					// optString returns an empty string rather than null for a missing key, so the
					// stored value and the label then become empty.
					String usercoins = jsonObject.optString("total_coins");
					if(usercoins != null){
						authPreference.setString("usercoins", usercoins);
						total_coins.setText(authPreference.getString("usercoins"));
					}
					// Rows keep the JSON array order, and the same index i drives the alternating
					// row colour.
					for (int i = 0; i < arrayData.length(); i++) {
						earndata = new AppEarnedData();
						JSONObject o = arrayData.getJSONObject(i);
						earndata.zigzagColor=getZigZagColor(i);
						earndata.icon = o.getString("icon");
						earndata.title = o.getString("title");
						earndata.datetime = o.getLong("datetime");
						earndata.type = o.getString("type");
						earndata.coins = o.getInt("coins");
						earndata.history_type = o.getString("history_type");
						resp.data.add(earndata);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

        return resp;
    }
	
	// alternates the row color every two items
	private int getZigZagColor(int pos) {
		// Computes k = (pos + 1) / 2 and picks by its parity: positions 0 to 6 give k = 0, 1, 1,
		// 2, 2, 3, 3, so rows run one auth_zigzagone, then two auth_zigzagtwo, two auth_zigzagone,
		// and so on. The returned values are colour resource ids, not colour integers.
		int white = R.color.auth_zigzagone;
		int gray = R.color.auth_zigzagtwo;
		int position = pos+1;
		int k = position/2;
		return ((k%2==0)) ? white : gray;
	}

	/**
	 * Parses the used array into RedeemDataDetail entries with lenient opt getters, so a missing
	 * field becomes an empty string or 0 instead of ending the list; only malformed JSON or a
	 * non-object element throws, which keeps the entries gathered so far. Coins stay a string
	 * here, whereas the earn parser reads them as an int.
	 */
	public AppRedeemResponse getAppRedeemResponse(String response) {
		AppRedeemResponse resp = new AppRedeemResponse();
		if(!response.equals("") && !response.equals("NA")) {
			RedeemDataDetail redeemDataDetail;
			try {
				JSONObject object = new JSONObject(response);
				if (object.has("used")) {
					JSONArray arrayData = object.getJSONArray("used");
					for (int i = 0; i < arrayData.length(); i++) {
						redeemDataDetail = new RedeemDataDetail();
						JSONObject detail = arrayData.getJSONObject(i);
						redeemDataDetail.zigzagColor=getZigZagColor(i);

						redeemDataDetail.title = detail.optString("title");
						redeemDataDetail.box_id = detail.optString("box_id");
						redeemDataDetail.coins = detail.optString("coins");
						redeemDataDetail.box_image = detail.optString("box_image");
						redeemDataDetail.timestamp = detail.optLong("timestamp");
						redeemDataDetail.history_type = detail.optString("history_type");
						resp.used.add(redeemDataDetail);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

        }
        return resp;
    }

    /**
     * Starts one request: redeem history for type 2, earn history for every other type; in
     * combined mode the redeem request is started later from onResponseObtained.
     */
    private void fetchData() {
        switch(type) {
            case 1:
                fetchEarnData();
                break;
            case 2:
                fetchRedeemData();
                break;
			default:
                fetchEarnData();
				break;
        }
    }

    private void fetchEarnData(){

		GetEarnHistory getHistoryData = new GetEarnHistory(this);
		// The third argument is the code that later arrives as responseType, and 3 is the value
		// onResponseObtained handles as earn history; an exception while starting the request is
		// swallowed without a toast.
		AuthController apiController = new AuthController(this, this, 3);
		try {
			apiController.getEarnedData(getHistoryData);
		} catch (Exception e) {
		}
	}
    private void fetchRedeemData() {
		GetRedeemHistory getRedeemHistory = new GetRedeemHistory(this);
		// Code 4 matches the redeem branch in onResponseObtained; as with the earn request, a
		// thrown exception is swallowed.
		AuthController apiController = new AuthController(this, this, 4);
		try {
			apiController.getRedeemData(getRedeemHistory);
		} catch (Exception e) {
		}
	}

	/**
	 * Tab taps switch grids only in combined mode (type 3) and only when the other grid is
	 * showing, so tapping the active tab does nothing. With two children the switcher wraps
	 * around: showNext from child 1 goes to child 0, and showPrevious from child 0 goes to child
	 * 1, which is why earn uses showNext and redeem uses showPrevious.
	 */
	@Override
	public void onClick(View v) {
		if (v == btn_earn) {
			if (type == 3 && viewSwitcher.getDisplayedChild() == REDEEM_VIEW) {
				activateEarn();
				viewSwitcher.showNext();
			}

		} else if (v == btn_redeem) {
			if (viewSwitcher.getDisplayedChild() == EARN_VIEW) {
				if (type == 3) {

					activateRedeem();
					viewSwitcher.showPrevious();
				}
			}
		} else if (v == backButton) {
			finish();
		}
	}

}
