/*
 * Feeds a spinner from a list of strings, inflating one themed layout for the closed view and
 * another for the dropdown rows. The theme number is copied from HelpConstant.theme_type once, in
 * the constructor, so changing it later does not restyle an adapter that already exists. Both view
 * methods inflate a new row on every call and read the label from the same list by position.
 */
package com.syrofen.megohelper.userFAQ;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.R;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter implements SpinnerAdapter {
 
    private final Context activity;
    private ArrayList<String> asr;
    int theme_type;
    public CustomAdapter(Context context,ArrayList<String> asr ) {
        this.asr =asr;
        activity = context;
        theme_type=HelpConstant.theme_type;
    }
 
    public int getCount()
    {
       return asr.size();
    }
 
    /**
     * Returns the label string at position i, while getItemId returns the position itself as the
     * id.
     */
    public Object getItem(int i)
    {
        return asr.get(i);
    }
 
    public long getItemId(int i)
    {
        return (long)i;
    }
 
 
 
 
    @Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		   LayoutInflater inflater =(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   View row=null;
		   if(theme_type==6||theme_type==7){
			   row = inflater.inflate(R.layout.spinner_dropdownleoitem, parent, false);
		   }else if(theme_type==1){
			   row = inflater.inflate(R.layout.sppiner_dropdown_itemh, parent, false);
		   }else if(theme_type==9){
			   row = inflater.inflate(R.layout.sppiner_dropdown_themefive, parent, false);  
		   }else {
			   row = inflater.inflate(R.layout.sppiner_dropdown_itemh, parent, false);
		   }
		   TextView txt=(TextView)row.findViewById(R.id.titledrop);
		   // Text color is changed only for themes 8 (white) and 15 (a resource color), and the
		   // size is set to 14 only for theme 3; any other theme keeps what the layout defines.
		   if(theme_type==8)
			   txt.setTextColor(Color.parseColor("#FFFFFF"));
		   else if(theme_type==15)
			   txt.setTextColor(activity.getResources().getColor(R.color.pinterest_color_faq1));
			txt.setText(asr.get(position));
			if(theme_type==3)
			txt.setTextSize(14);
			return row;
		}
 
  	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root means LayoutInflater does not apply the layout_ attributes of
		// the item's root view.
		View row = inflater.inflate(R.layout.spinner_item, null, false);
		TextView txt = (TextView) row.findViewById(R.id.titletextspinner);
		txt.setText(asr.get(position));
		if(theme_type==8)
			txt.setTextColor(Color.parseColor("#FFFFFF"));
		else if(theme_type==4)
			txt.setTextColor(activity.getResources().getColor(R.color.userquiery_maximtext));
		else if(theme_type==3){
			txt.setTextColor(activity.getResources().getColor(R.color.leo_faq_que_color));
			txt.setTextSize(14);
		}else if(theme_type==9)
			txt.setTextColor(activity.getResources().getColor(R.color.pinterest_color_faq1));
		else if(theme_type==15)
			txt.setTextColor(activity.getResources().getColor(R.color.pinterest_color_faq1));
		
		return txt;
	}
 
}
