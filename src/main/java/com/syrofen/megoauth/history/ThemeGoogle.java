/*
 * Draws one history row for theme type 8. Earned and redeemed entries both inflate
 * auth_history_roweight and differ only in which view holder binds them. history_type chooses the
 * icon and choice drawables before the title, formatted date and coin text are set. The list
 * position is handed to each holder when a new view is built.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeGoogle {

	private LayoutInflater mlayouInflater;
	private Context mContext;
	private ImageLoader imageLoader;

	ThemeGoogle(Context context)
	{
		this.mContext = context;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
	}

	/**
	 * Any other data kind falls through, and convertView is returned as given, null included.
	 */
	public View getView(int position, View convertView, AppListData data) {
		if (data instanceof AppEarnedData) {		

			final AppEarnedData appEarnedData = (AppEarnedData) data;
			final ViewHolderEarnedData earnedHolder;
			if (convertView == null) {

				convertView = mlayouInflater.inflate(R.layout.auth_history_roweight, null);
				earnedHolder = new ViewHolderEarnedData(convertView, position);
			} else {
				// The cast relies on the recycled view carrying a holder of the kind that matches
				// data.
				earnedHolder = (ViewHolderEarnedData) convertView.getTag();
			}

			// Matching is case-insensitive; when nothing matches, the icon and choice images stay
			// as the recycled view had them.
			if(appEarnedData.history_type.equalsIgnoreCase("meward")) {

				// For meward entries, the icon comes from the item's image URL through ImageLoader
				// rather than from a bundled drawable.
				imageLoader.DisplayImage(appEarnedData.getImageurl(), mContext, earnedHolder.appicon, "THUMB", R.drawable.auth_transp);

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

			// trim drops surrounding spaces, so " Daily bonus " shows as "Daily bonus".
			earnedHolder.title.setText(appEarnedData.getTitle().trim());

			earnedHolder.desc.setText(AuthUtility.getDate(appEarnedData.getSubtitle()));

			earnedHolder.credits.setText(appEarnedData.getCreditpoint().trim());				
		}

		else if(data instanceof RedeemDataDetail) {

			final RedeemDataDetail redeemDataDetail = (RedeemDataDetail) data;
			final ViewHolderRedeemData redeemedHolder;
			if (convertView == null) {

				// Shares the earned-row layout, so a reused view could have been built for either
				// data kind.
				convertView = mlayouInflater.inflate(R.layout.auth_history_roweight, null);
				redeemedHolder = new ViewHolderRedeemData(convertView, position);
			} else {
				redeemedHolder = (ViewHolderRedeemData) convertView.getTag();
			}

			// Redeem history_type values differ from the earned ones: coins, gift, mewards_inapp
			// and cart.
			if(redeemDataDetail.history_type.equalsIgnoreCase("coins")) {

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

			// timestamp is passed to AuthUtility.getDate, just as earned rows pass datetime.
			redeemedHolder.desc.setText(AuthUtility.getDate(redeemDataDetail.timestamp));

			redeemedHolder.credits.setText(redeemDataDetail.coins.trim());	
		}

		// Returns the newly inflated or reused view.
		return convertView;
	}

}
