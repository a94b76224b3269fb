/*
 * Turns a list of group titles into ListView rows whose layout depends on the theme type string.
 * Each row's title is taken from the list at its position, and for themes 1, 4 and 11 the row
 * background is tinted. getItem and getItemId both return the position, so callers map a position
 * back to their own data.
 */
package com.syrofen.megohelper.userSurvey;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;

import java.util.ArrayList;

public class SurveyMenuAdapter  extends BaseAdapter {

	Context context;
	ArrayList<String> strtitle;
	LayoutInflater inflter;
	String themetype;


	public SurveyMenuAdapter(Context applicationContext, ArrayList<String> val, String themetype) {
		this.context = applicationContext;
		this.strtitle = val;
		this.themetype=themetype;
		inflter = (LayoutInflater.from(applicationContext));
	}

	@Override
	public int getCount() {
		return strtitle.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Inflates a new row through setView on each call. Themes 1, 4 and 11 require the linearback
	 * container to have a GradientDrawable background.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {


		View view1  = setView();
		TextView txt1 = (TextView) view1.findViewById(R.id.title);
		LinearLayout lnback = (LinearLayout) view1.findViewById(R.id.linearback);

		txt1.setTextColor(context.getResources().getColor(R.color.megohelp_maxim_color14));
		txt1.setText(strtitle.get(i));

		if(themetype.equalsIgnoreCase("1") || themetype.equalsIgnoreCase("4") || themetype.equalsIgnoreCase("11") ){
			GradientDrawable gdlinear = (GradientDrawable) lnback.getBackground().getCurrent();
			gdlinear.setColor(context.getResources().getColor(R.color.megohelp_maxim_color1));
		}
		return view1;
	}


	/**
	 * Themes 1, 4 and 11 share one row layout, 12 to 15 share another, 2 has its own, and any
	 * other value gets the default. Rows are inflated without a parent.
	 */
	private View setView() {

		View view = null;

		switch (themetype) {

			case "1":
				// Houzz nd Maxim View
				view = inflter.inflate(R.layout.rowssurveyadmenuhouzmaxim, null);
				break;

			case "4":
				// Houzz nd Maxim View
				view = inflter.inflate(R.layout.rowssurveyadmenuhouzmaxim, null);
				break;

			case "11":
				// LEO First View
				view = inflter.inflate(R.layout.rowssurveyadmenuhouzmaxim, null);
				break;

			case "12":
				view = inflter.inflate(R.layout.rowsurveyleofirstmenu, null);
				break;

			case "13":
				view = inflter.inflate(R.layout.rowsurveyleofirstmenu, null);
				break;
			case "14":
				view = inflter.inflate(R.layout.rowsurveyleofirstmenu, null);
				break;

			case "15":
				view = inflter.inflate(R.layout.rowsurveyleofirstmenu, null);
				break;
			case "2":
				view = inflter.inflate(R.layout.rowssurveyadmenuiluiana, null);
				break;
			default:
				view = inflter.inflate(R.layout.rowsurveyadmenu, null);
		}
		return view;
	}

}
