/*
 * Draws one history row for any theme type outside 1 to 15. Earned and redeemed entries share the
 * same auth_history_row layout but are bound through different view holders. history_type chooses
 * the icon and choice drawables, and then the title, date and coins are set. Unlike the numbered
 * themes, getView takes no position, and the holders are always built with 0.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeDefault {

	private LayoutInflater mlayouInflater;
	private Context mContext;
	private ImageLoader imageLoader;

	ThemeDefault(Context context)
	{
		this.mContext = context;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
	}


	/**
	 * Returns convertView untouched, possibly null, when data is neither AppEarnedData nor
	 * RedeemDataDetail.
	 */
	public View getView(View convertView, AppListData data) {

		if (data instanceof AppEarnedData) {		

			final AppEarnedData appEarnedData = (AppEarnedData) data;
			final ViewHolderEarnedData earnedHolder;
			if (convertView == null) {

				convertView = mlayouInflater.inflate(R.layout.auth_history_row, null);
				// Position is fixed at 0 because this renderer is not given one.
				earnedHolder = new ViewHolderEarnedData(convertView, 0);
			} else {
				// Reads back the holder stored on the recycled view; the cast expects it to match
				// the data kind being drawn.
				earnedHolder = (ViewHolderEarnedData) convertView.getTag();
			}

			// Case-insensitive match on history_type; with no match, the icons from the view's
			// previous use stay in place.
			if(appEarnedData.history_type.equalsIgnoreCase("meward")) {

				imageLoader.DisplayImage(appEarnedData.getImageurl(), mContext, earnedHolder.appicon, "THUMB", R.drawable.auth_transp);

				// Action types other than install, onewayShare and twowayShare leave the choice
				// image unchanged.
				if(appEarnedData.getActiontype().equalsIgnoreCase("install")) {
					earnedHolder.choice.setImageResource(R.drawable.auth_choice_download);
				}
				else if(appEarnedData.getActiontype().equalsIgnoreCase("onewayShare")) {
					earnedHolder.choice.setImageResource(R.drawable.auth_choice_share);
				}
				else if(appEarnedData.getActiontype().equalsIgnoreCase("twowayShare")) {
					earnedHolder.choice.setImageResource(R.drawable.auth_choice_share2);
				}

			} 
			else if(appEarnedData.history_type.equalsIgnoreCase("gift")) {

				earnedHolder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				earnedHolder.choice.setImageResource(R.drawable.auth_choice_gift);

			}
			else if(appEarnedData.history_type.equalsIgnoreCase("earn")) {

				earnedHolder.appicon.setImageResource(R.drawable.auth_earn_icon);
				earnedHolder.choice.setImageResource(R.drawable.auth_choice_coin);

			}
			else if(appEarnedData.history_type.equalsIgnoreCase("inapp")) {

				earnedHolder.appicon.setImageResource(R.drawable.auth_event_icon);
				earnedHolder.choice.setImageResource(R.drawable.auth_choice_action);

			}
			else if(appEarnedData.history_type.equalsIgnoreCase("loyalty")) {

				earnedHolder.appicon.setImageResource(R.drawable.auth_loyalty_icon);
				earnedHolder.choice.setImageResource(R.drawable.auth_choice_loyalty);

			}

			earnedHolder.title.setText(appEarnedData.getTitle().trim());

			earnedHolder.desc.setText(AuthUtility.getDate(appEarnedData.getSubtitle()));

			// getCreditpoint turns the int coin count into text, so 25 coins shows as "25".
			earnedHolder.credits.setText(appEarnedData.getCreditpoint().trim());				
		}

		else if(data instanceof RedeemDataDetail) {

			final RedeemDataDetail redeemDataDetail = (RedeemDataDetail) data;
			final ViewHolderRedeemData redeemedHolder;
			if (convertView == null) {

				// Uses the same layout as earned rows, so a recycled view may have been created
				// for either data kind.
				convertView = mlayouInflater.inflate(R.layout.auth_history_row, null);
				redeemedHolder = new ViewHolderRedeemData(convertView, 0);
			} else {
				redeemedHolder = (ViewHolderRedeemData) convertView.getTag();
			}

			if(redeemDataDetail.history_type.equalsIgnoreCase("coins")) {

				// The coins case is the only redeem case that loads an image from a URL
				// (box_image).
				imageLoader.DisplayImage(redeemDataDetail.box_image, mContext, redeemedHolder.appicon, "THUMB", R.drawable.auth_transp);

				redeemedHolder.choice.setImageResource(R.drawable.auth_choice_coin);

			} 
			else if(redeemDataDetail.history_type.equalsIgnoreCase("gift")) {

				redeemedHolder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				redeemedHolder.choice.setImageResource(R.drawable.auth_choice_gift);

			}
			else if(redeemDataDetail.history_type.equalsIgnoreCase("mewards_inapp")) {

				redeemedHolder.appicon.setImageResource(R.drawable.auth_event_icon);
				redeemedHolder.choice.setImageResource(R.drawable.auth_choice_action);

			}

			else if(redeemDataDetail.history_type.equalsIgnoreCase("cart")) {

				redeemedHolder.appicon.setImageResource(R.drawable.auth_cart_icon);
				redeemedHolder.choice.setImageResource(R.drawable.auth_choice_cart);


			}

			redeemedHolder.title.setText(redeemDataDetail.title.trim());

			redeemedHolder.desc.setText(AuthUtility.getDate(redeemDataDetail.timestamp));

			// The redeem coins value is a String and is shown trimmed, as received.
			redeemedHolder.credits.setText(redeemDataDetail.coins.trim());	
		}

		return convertView;
	}

}
