/*
 * Renders one earned or redeemed history row and colours a strip in it by list position. The strip
 * cycles through three colours, so neighbouring rows differ. The constructor sets up an inflater
 * and an image loader from the context. getView branches on the runtime class of the data,
 * inflating the matching layout or reusing the recycled row, whose tag must hold the holder for
 * that same class. After the strip colour it picks icons by history type and action type. It then
 * writes the title, the date from AuthUtility.getDate and the trimmed credit text.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeLeo {

	private LayoutInflater mlayouInflater;
	private ImageLoader imageLoader;
	private Context mContext;
	ThemeLeo(Context mContext) {


		this.mContext = mContext;
		mlayouInflater = LayoutInflater.from(this.mContext);
		imageLoader = new ImageLoader(this.mContext);

	}


	/**
	 * Position only drives the colour cycle here. Holders are always created with 0, whatever the
	 * position.
	 */
	public View getView(int position, View convertView, AppListData data) {

		if(data instanceof AppEarnedData){

			AppEarnedData appearneddata = (AppEarnedData)data;

			ViewHolderEarnedData holder;
			if(convertView == null)
			{
				convertView = mlayouInflater.inflate(R.layout.auth_history_rowthree, null);
				holder = new ViewHolderEarnedData(convertView, 0);
			}else
			{
				holder = (ViewHolderEarnedData)convertView.getTag();
			}


			// position % 3 picks the strip colour. Position 0 gives auth_randomone. Position 4
			// gives 4 % 3 = 1 and auth_randomtwo. Position 5 gives 2 and auth_randomthree. A
			// negative position gives a negative remainder in Java, so no branch applies and the
			// strip keeps its earlier colour.
			if((position%3) == 2){
				holder.randomcolor.setBackgroundResource(R.color.auth_randomthree);
			}else if((position%3) == 1){
				holder.randomcolor.setBackgroundResource(R.color.auth_randomtwo);
			}else if((position%3) == 0){
				holder.randomcolor.setBackgroundResource(R.color.auth_randomone);
			}



			// history_type is matched ignoring case and must be non-null. A type matching no
			// branch keeps whatever icons the reused row had.
			if(appearneddata.history_type.equalsIgnoreCase("meward")){

				imageLoader.DisplayImage(appearneddata.getImageurl(), mContext, holder.appicon, "THUMB", R.drawable.auth_transp);

				// The action type matters only for meward entries. An action besides the three
				// listed leaves the choice icon as it was.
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
			holder.desc.setText(AuthUtility.getDate(appearneddata.getSubtitle()));
			holder.credits.setText(appearneddata.getCreditpoint().trim());

		}

		else  if(data instanceof RedeemDataDetail){

			RedeemDataDetail appredeemdata = (RedeemDataDetail)data;

			ViewHolderRedeemData holder;
			if(convertView == null)
			{
				convertView = mlayouInflater.inflate(R.layout.auth_history_redeem_rowthree, null);
				holder = new ViewHolderRedeemData(convertView, 0);
			}else
			{
				holder = (ViewHolderRedeemData)convertView.getTag();
			}

			// Redeem rows use the same position cycle as earned rows, so a list mixing both kinds
			// still rotates colours by position.
			if((position%3) == 2){
				holder.randomcolor.setBackgroundResource(R.color.auth_randomthree);
			}else if((position%3) == 1){
				holder.randomcolor.setBackgroundResource(R.color.auth_randomtwo);
			}else if((position%3) == 0){
				holder.randomcolor.setBackgroundResource(R.color.auth_randomone);
			}


			// Each known redeem type sets both the app icon and a matching choice icon. Only coins
			// loads a remote image.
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
			// Credits are shown as the trimmed raw text, with no format string around them.
			holder.credits.setText(appredeemdata.coins.trim());

		}

		return convertView;
	}

}
