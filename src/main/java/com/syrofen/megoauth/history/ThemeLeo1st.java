/*
 * Renders one earned or redeemed history row using its own pair of layouts, one per data kind. The
 * constructor builds an inflater and an image loader from the context. getView branches on the
 * runtime class of the data and either inflates the matching layout or reuses the recycled row,
 * whose tag must hold the holder for that same class. Icons are chosen by history type, and by
 * action type for meward entries. Redeemed rows also recolour their date text.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeLeo1st {

	private LayoutInflater mlayouInflater;
	private ImageLoader imageLoader;
	private Context mContext;
	ThemeLeo1st(Context mContext) {


		this.mContext = mContext;
		mlayouInflater = LayoutInflater.from(this.mContext);
		imageLoader = new ImageLoader(this.mContext);

	}


	/**
	 * The position reaches the holder only when a row is inflated. A reused row's holder is not
	 * rebuilt and never sees the new position.
	 */
	public View getView(int position, View convertView, AppListData data) {

		if(data instanceof AppEarnedData){

			AppEarnedData appearneddata = (AppEarnedData)data;

			ViewHolderEarnedData holder;
			if(convertView == null)
			{
				convertView = mlayouInflater.inflate(R.layout.auth_history_row_earn_11, null);
				holder = new ViewHolderEarnedData(convertView, position);
			}else
			{
				holder = (ViewHolderEarnedData)convertView.getTag();
			}

			// The match ignores case and needs a non-null history_type. Unmatched types leave both
			// icons from the row's earlier use.
			if(appearneddata.history_type.equalsIgnoreCase("meward")){

				imageLoader.DisplayImage(appearneddata.getImageurl(), mContext, holder.appicon, "THUMB", R.drawable.auth_transp);

				// Only install, onewayShare and twowayShare change the choice icon. Any other
				// action keeps the old one.
				if(appearneddata.getActiontype().equalsIgnoreCase("install")){

					holder.choice.setImageResource(R.drawable.auth_choice_download);
				}

				else if(appearneddata.getActiontype().equalsIgnoreCase("onewayShare")){
					holder.choice.setImageResource(R.drawable.auth_choice_share);

				}else if(appearneddata.getActiontype().equalsIgnoreCase("twowayShare")){

					holder.choice.setImageResource(R.drawable.auth_choice_share2);

				}


			}
			else if(appearneddata.history_type.equalsIgnoreCase("gift")){

				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_gift);

			}

			else if(appearneddata.history_type.equalsIgnoreCase("earn")){

				holder.appicon.setImageResource(R.drawable.auth_earn_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_coin);

			}
			else if(appearneddata.history_type.equalsIgnoreCase("inapp")){

				holder.appicon.setImageResource(R.drawable.auth_event_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_action);

			}
			else if(appearneddata.history_type.equalsIgnoreCase("loyalty")){

				holder.appicon.setImageResource(R.drawable.auth_loyalty_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_loyalty);


			}

			holder.title.setText(appearneddata.getTitle().trim());
			// The subtitle goes through AuthUtility.getDate instead of being shown as is.
			holder.desc.setText(AuthUtility.getDate(appearneddata.getSubtitle()));
			holder.credits.setText(appearneddata.getCreditpoint().trim());

		}

		else  if(data instanceof RedeemDataDetail){

			RedeemDataDetail appredeemdata = (RedeemDataDetail)data;

			ViewHolderRedeemData holder;
			if(convertView == null)
			{
				convertView = mlayouInflater.inflate(R.layout.auth_history_row_redeem_11, null);
				holder = new ViewHolderRedeemData(convertView, position);
			}else
			{
				holder = (ViewHolderRedeemData)convertView.getTag();
			}

			// Every known redeem type sets both icons, and only coins fetches a remote image
			// through the loader.
			if(appredeemdata.history_type.equalsIgnoreCase("coins")){

				imageLoader.DisplayImage(appredeemdata.box_image, mContext, holder.appicon, "THUMB", R.drawable.auth_transp);
				holder.choice.setImageResource(R.drawable.auth_choice_coin);

			}
			else if(appredeemdata.history_type.equalsIgnoreCase("gift")){

				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_gift);

			}
			else if(appredeemdata.history_type.equalsIgnoreCase("mewards_inapp")){

				holder.appicon.setImageResource(R.drawable.auth_event_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_action);

			}
			else if(appredeemdata.history_type.equalsIgnoreCase("cart")){

				holder.appicon.setImageResource(R.drawable.auth_cart_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_cart);

			}
			holder.title.setText(appredeemdata.title.trim());
			holder.desc.setText(AuthUtility.getDate(appredeemdata.timestamp));
			// Only redeemed rows set this date colour. It is reapplied on each call, so a reused
			// redeem row always shows it, while earned rows keep the colour from their layout.
			holder.desc.setTextColor(mContext.getResources().getColor(R.color.auth_leo1st_sub_txt_color));
			holder.credits.setText(appredeemdata.coins.trim());

		}

		// If data matched neither class, convertView comes back as given, which may be null.
		return convertView;
	}

}
