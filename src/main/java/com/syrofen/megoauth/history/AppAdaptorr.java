/*
 * Adapts a list of history rows to an AdapterView, drawing every row with one renderer chosen by
 * the integer theme type given at construction. getView first calls getItemViewType, which builds
 * a fresh renderer for that type and stores it in the matching field. getView then switches on the
 * same type to call that renderer's getView. The renderer fields start null, so this call order is
 * what makes the dispatch work.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

class AppAdaptorr extends BaseAdapter {
	private Context context;
	/**
	 * May be null; getCount then reports zero rows.
	 */
	private List<? extends AppListData> list;

	/**
	 * Values 1 to 15 select a specific renderer; any other value, including 0 or a negative
	 * number, falls through to ThemeDefault.
	 */
	private int mThemeType;
	private ThemeHouzz themeHouzz;
	private ThemeIluiana themeIluiana;
	private ThemeLeo themeLeo;
	private ThemeMaxim themeMaxim;
	private ThemeNewTheme themeNewTheme;
	private ThemePinterest themePinterest;
	private ThemeZomato themeZomato;
	private ThemeGoogle themeGoogle;

	private ThemeDefault themeDefault;
	private ThemeBlue5 themeBlue5;
	private ThemeSkyblue themeSkyblue;
	private ThemeLeo1st themeLeo1st;
	private ThemeLeo2nd themeLeo2nd;
	private ThemeMaxim2 themeMaxim2;

	private ThemeMaxim1nd themeMaxim1;
	private ThemeTruia themeTrulia;
	
	AppAdaptorr(Context mcontext, List<? extends AppListData> appListData, int themeType) {
		this.context = mcontext;
		this.list = appListData;

		//for theme
		mThemeType = themeType;


	}

	@Override
	public int getCount() {
		return (list != null) ?list.size() : 0;
	}

	@Override
	public AppListData getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}	

	@Override
	public int getItemViewType(int position) {
		// Runs on every call, so each row draw constructs a new renderer, with its own
		// ImageLoader, and replaces the previous one in its field.
		switch (mThemeType) {

		case 1:

			themeHouzz = new ThemeHouzz(context);
			break;

		case 2:

			themeIluiana = new ThemeIluiana(context);
			break;

		case 3:

			themeLeo = new ThemeLeo(context);
			break;

		case 4:

			themeMaxim = new ThemeMaxim(context);
			break;

		case 5:

			themeNewTheme = new ThemeNewTheme(context);
			break;

		case 6:

			themePinterest = new ThemePinterest(context);
			break;

		case 7:

			themeZomato = new ThemeZomato(context);
			break;
		
		case 8:
		
			themeGoogle = new ThemeGoogle(context);
			break;
		
		case 9:

			themeBlue5 = new ThemeBlue5(context);
			break;

		case 10:

			themeSkyblue = new ThemeSkyblue(context);
			break;

		case 11:

			themeLeo1st = new ThemeLeo1st(context);
			break;

		case 12:

			themeLeo2nd = new ThemeLeo2nd(context);
			break;

		case 13:

			themeMaxim2 = new ThemeMaxim2(context);
			break;

		case 14:

			themeMaxim1 = new ThemeMaxim1nd(context);
			break;

		case 15:

			themeTrulia = new ThemeTruia(context);
			break;

		default:

			themeDefault = new ThemeDefault(context);
			break;
		}
		// Every row uses the same theme, so there is a single view type, 0, whatever the position.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Kept at 1 because getItemViewType returns only 0, so any recycled view is offered back
		// for any row.
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		final AppListData data =  getItem(position);
		View retView = null;

		// Called only for its side effect. Without it, the field read by the switch below would
		// still be null on first use and the call would throw a NullPointerException.
		getItemViewType(position);
		int themetype = mThemeType;

		// Cases 1 and 4 and the default use renderers whose getView takes no position.
		switch (themetype) {

		case 1:
			retView = themeHouzz.getView(convertView, data);
			break;

		case 2:
			retView = themeIluiana.getView(position, convertView, data);
			break;

		case 3:
			retView = themeLeo.getView(position, convertView, data);
			break;

		case 4:
			retView = themeMaxim.getView(convertView, data);
			break;

		case 5:
			retView = themeNewTheme.getView(position, convertView, data);
			break;

		case 6:
			retView = themePinterest.getView(position, convertView, data);
			break;

		case 7:
			retView = themeZomato.getView(position, convertView, data);
			break;

		case 8:
			retView = themeGoogle.getView(position, convertView, data);
			break;
	

		case 9:
			retView = themeBlue5.getView(position, convertView, data);
			break;

		case 10:
			retView = themeSkyblue.getView(position, convertView, data);
			break;

		case 11:
			retView = themeLeo1st.getView(position, convertView, data);
			break;

		case 12:
			retView = themeLeo2nd.getView(position, convertView, data);
			break;

		case 13:
			retView = themeMaxim2.getView(position, convertView, data);
			break;

		case 14:
			retView = themeMaxim1.getView(position, convertView, data);
			break;

		case 15:
			retView = themeTrulia.getView(position, convertView, data);
			break;

		default:
			retView = themeDefault.getView(convertView, data);
			break;
		}


		return retView;


	}

}
