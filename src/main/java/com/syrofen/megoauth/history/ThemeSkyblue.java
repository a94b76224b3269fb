/*
 * Renders one row of the history list for a third theme, turning an AppEarnedData or
 * RedeemDataDetail entry into a filled view. The constructor prepares an inflater and an image
 * loader from the supplied Context. getView either recycles convertView through its tagged holder
 * or inflates a new row, with a different layout and holder per entry kind. history_type picks the
 * two icons and fetches a remote thumbnail only for meward and coins entries. Unlike the redeem
 * rows, earned rows add a " Credits" suffix to the amount.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeSkyblue
{
	/**
	 * Feeds the inflater, the loader and each image request.
	 */
	private Context mContext;

	/**
	 * Built once in the constructor and shared by all rows this instance fills.
	 */
	private ImageLoader imageLoader;

	private LayoutInflater mlayouInflater;
	
	ThemeSkyblue(Context context) 
	{
		mContext = context;	
		mlayouInflater= LayoutInflater.from(mContext);		
		imageLoader = new ImageLoader(mContext);
	}

	/**
	 * Any other AppListData subtype falls through both branches and gets back convertView as
	 * passed, null included.
	 */
	public   View getView(int position, View convertView, AppListData applistdata) 
	{
		if (applistdata instanceof AppEarnedData) 
		{
			final AppEarnedData earneddata = (AppEarnedData) applistdata;
			ViewHolderEarnedData holder = null;

			// The else branch casts the recycled row's tag to ViewHolderEarnedData, so only rows
			// made here may be passed back in.
			if (convertView == null) {

				convertView = mlayouInflater.inflate(R.layout.auth_history_row_earn_10, null);

				holder = new ViewHolderEarnedData(convertView, position);
			} else {

				holder = (ViewHolderEarnedData) convertView.getTag();
			}

			// Case-insensitive match; a null history_type throws NullPointerException, and an
			// unmatched one leaves the recycled icons in place.
			if(earneddata.history_type.equalsIgnoreCase("meward"))
			{
				imageLoader.DisplayImage(earneddata.getImageurl(), mContext,holder.appicon,"THUMB",R.drawable.auth_transp);

				// Only install, onewayShare and twowayShare change the choice icon; any other
				// action keeps the old one.
				if(earneddata.getActiontype().equalsIgnoreCase("install"))
					holder.choice.setImageResource(R.drawable.auth_choice_download);
				else if(earneddata.getActiontype().equalsIgnoreCase("onewayShare"))
					holder.choice.setImageResource(R.drawable.auth_choice_share);
				else if(earneddata.getActiontype().equalsIgnoreCase("twowayShare"))
					holder.choice.setImageResource(R.drawable.auth_choice_share2);	
			}
			else if(earneddata.history_type.equalsIgnoreCase("gift"))
			{
				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);	
				holder.choice.setImageResource(R.drawable.auth_choice_gift);
			}
			else if(earneddata.history_type.equalsIgnoreCase("earn"))
			{
				holder.appicon.setImageResource(R.drawable.auth_earn_icon);	
				holder.choice.setImageResource(R.drawable.auth_choice_coin);
			}
			else if(earneddata.history_type.equalsIgnoreCase("inapp"))
			{
				holder.appicon.setImageResource(R.drawable.auth_event_icon);	
				holder.choice.setImageResource(R.drawable.auth_choice_action);
			}
			else if(earneddata.history_type.equalsIgnoreCase("loyalty"))
			{
				holder.appicon.setImageResource(R.drawable.auth_loyalty_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_loyalty);
			}
			holder.title.setText(earneddata.getTitle().trim());
			holder.desc.setText(AuthUtility.getDate(earneddata.getSubtitle()));
			// The trimmed amount gets a unit suffix, so " 40 " becomes "40 Credits"; redeem rows
			// below show the number alone.
			holder.credits.setText(earneddata.getCreditpoint().trim()+" Credits");

		} 
		else if (applistdata instanceof RedeemDataDetail) 
		{
			final RedeemDataDetail redeemdata = (RedeemDataDetail) applistdata;
			ViewHolderRedeemData	holder = null;

			// A recycled row here must have been built by this redeem branch, since its tag is
			// cast to ViewHolderRedeemData.
			if (convertView == null) {

				convertView = mlayouInflater.inflate(R.layout.auth_history_row_redeem_10, null);

				holder = new ViewHolderRedeemData(convertView, position);
			} else {

				holder = (ViewHolderRedeemData) convertView.getTag();
			}

			// coins is the only redeem type that loads box_image remotely; gift, mewards_inapp and
			// cart use bundled drawables, and anything else sets no icon.
			if(redeemdata.history_type.equalsIgnoreCase("coins"))
			{
				imageLoader.DisplayImage(redeemdata.box_image, mContext,holder.appicon,"THUMB",R.drawable.auth_transp);
				holder.choice.setImageResource(R.drawable.auth_choice_coin);
			}
			else if(redeemdata.history_type.equalsIgnoreCase("gift"))
			{
				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_gift);
			}
			else if(redeemdata.history_type.equalsIgnoreCase("mewards_inapp"))
			{
				holder.appicon.setImageResource(R.drawable.auth_event_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_action);
			}
			else if(redeemdata.history_type.equalsIgnoreCase("cart"))
			{
				holder.appicon.setImageResource(R.drawable.auth_cart_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_cart);
			}
			holder.title.setText(redeemdata.title.trim());
			// The timestamp is shown through AuthUtility.getDate, not as raw text.
			holder.desc.setText(AuthUtility.getDate(redeemdata.timestamp));
			holder.credits.setText(redeemdata.coins.trim());
		}
		// Either the reused row or a new one, filled for this entry.
		return convertView;
	}  
}
