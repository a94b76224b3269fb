/*
 * Builds the advanced main-menu list. It works like the basic list fragment but uses its own
 * layout and six tappable RippleView rows. onCreateView registers this fragment on every row, and
 * onComplete forwards each tap by view id to a handler of the host MainMenu activity. The update
 * methods write the tile label and bitmap, the first-time badge and the stealth state into views
 * held in fields. The static tile package strings, read through getTilePkg and getTilePkg2, belong
 * to this class only and are separate from the basic fragment's copies.
 */
package mig.app.galleryv2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenririx.Engine.Engine_SharedPreference;

import mig.Utility.RippleView;
import mig.app.gallery.R;

public class ListViewFragmentAdvance extends Fragment implements RippleView.OnRippleCompleteListener{

	Engine_SharedPreference sharedData;
	/**
	 * These static fields are shared by all instances of this class and start empty. updateIcon
	 * and updateIcon2 overwrite them.
	 */
	private static String  Tile_PKG = "",Tile_PKG2 = "";
	ImageView giftlayout, giftlayout1,imgadvance_settings,apps_firstime;
	TextView mm_gift_text, mm_gift_text1,ll_stealth_txt;
	
	 RelativeLayout list_superwifi_newui,list_superwifi_newui1;
  
  FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
   
  public void onBackStackChanged() {
	  }
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the view from a predefined XML layout
		View rootView = inflater.inflate(R.layout.list_fragment_newuiadvance,container, false);
		
		// Each id must exist in list_fragment_newuiadvance as a RippleView, or the cast or the
		// listener call fails.
		RippleView list_private_zone_ripple =(RippleView)rootView.findViewById(R.id.list_private_zone_ripple);
		RippleView list_gallery_hider_ripple = (RippleView)rootView.findViewById(R.id.list_gallery_hider_ripple);
		RippleView list_filedoc_hider_ripple = (RippleView)rootView.findViewById(R.id.list_filedoc_hider_ripple);
		// The local names come from the basic list and do not match the ids. This variable holds
		// the private camera row, and list_theme_call_ripple below holds the dropBox row.
		RippleView list_lock_settings_ripple = (RippleView)rootView.findViewById(R.id.list_private_camera_ripple);
		RippleView list_theme_call_ripple = (RippleView)rootView.findViewById(R.id.list_dropBox_layout_ripple);
		RippleView list_applock_layout_ripple = (RippleView)rootView.findViewById(R.id.list_applock_layout_ripple);
		// All six rows report to this fragment, so onComplete is the only place that decides what
		// a tap does.
		list_applock_layout_ripple.setOnRippleCompleteListener(this);
		list_gallery_hider_ripple.setOnRippleCompleteListener(this);
		list_filedoc_hider_ripple.setOnRippleCompleteListener(this);
		list_lock_settings_ripple.setOnRippleCompleteListener(this);
		list_theme_call_ripple.setOnRippleCompleteListener(this);
		list_private_zone_ripple.setOnRippleCompleteListener(this);
				
		return rootView;
	}
	
	
	public static String getTilePkg(){
		return Tile_PKG;
	}
	
	public static String getTilePkg2(){
		return Tile_PKG2;
	}
	
	/**
	 * Example: "Vault;com.example.vault" shows "Vault" and sets Tile_PKG to "com.example.vault".
	 * Without ";" the whole text is shown and Tile_PKG keeps its old value. The input ";" splits
	 * to an empty array and is shown as is. A null bitmap keeps the background, and showGift is
	 * ignored.
	 */
	public void updateIcon(Bitmap bmp, String txt, boolean showGift) {
		// text is "label;package"
		String[] split = txt.split(";");
		
		if(split != null && split.length > 0) {
			txt = split[0];
		}		
		if(split != null && split.length > 1) {
			Tile_PKG = split[1];
		}
		
		if (bmp != null) {
			BitmapDrawable bdrawable = new BitmapDrawable(bmp);
			giftlayout.setBackgroundDrawable(bdrawable);
		}
		mm_gift_text.setText("" + txt);
	}
	
	/**
	 * Same parsing as updateIcon, applied to the second tile and Tile_PKG2.
	 */
	public void updateIcon2(Bitmap bmp, String txt, boolean showGift) {
		String[] split = txt.split(";");
		
		if(split != null && split.length > 0) {
			txt = split[0];
		}		
		if(split != null && split.length > 1) {
			Tile_PKG2 = split[1];
		}
		
		if (bmp != null) {
			BitmapDrawable bdrawable = new BitmapDrawable(bmp);
			giftlayout1.setBackgroundDrawable(bdrawable);
		}

		mm_gift_text1.setText("" + txt);
	}

	/**
	 * Switches between VISIBLE and GONE, so the hidden badge takes no space in the layout.
	 */
	public void updateFirstime(boolean isupdate) {
		if (isupdate) {
			apps_firstime.setVisibility(View.VISIBLE);
		} else {
			apps_firstime.setVisibility(View.GONE);
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void updateStealthText(String sttxt) {
		if (ll_stealth_txt != null) {
			ll_stealth_txt.setText(sttxt);
		}
	}
	
	/**
	 * A case-insensitive match with the localized icon_hidden string selects red text and the
	 * hidden background, and any other value selects grey and the visible icon. The fragment must
	 * be attached for getResources to work.
	 */
	public void updateStealthTextAndIcon(String sttxt) {
		if (ll_stealth_txt != null) {
			if (sttxt.equalsIgnoreCase(getResources().getString(R.string.icon_hidden))) {
				ll_stealth_txt.setTextColor(Color.parseColor("#fb6161"));
			} else {
				ll_stealth_txt.setTextColor(Color.parseColor("#707070"));
			}
		}
		if (imgadvance_settings != null) {
			if (sttxt.equalsIgnoreCase(getResources().getString(R.string.icon_hidden))) {
				imgadvance_settings.setBackgroundResource(R.drawable.hide_txt_icon_backg);
			} else {
				imgadvance_settings.setBackgroundResource(R.drawable.mm_app_icon_cisible_newui);
			}
		}
	}


	/**
	 * Mapping: private zone goes to onClickPrivateZone, gallery hider to onClickHideZone, filedoc
	 * hider to onClickBreakIn and private camera to onClickPrivateCamera. Both the dropBox and the
	 * applock rows call openApplockCloudActivity, and an unknown id does nothing.
	 */
	@Override
	public void onComplete(RippleView view) {
		int id = view.getId();
		if (id == R.id.list_private_zone_ripple) {
			((MainMenu)getActivity()).onClickPrivateZone(view);
		} else if(id == R.id.list_gallery_hider_ripple) {
			((MainMenu)getActivity()).onClickHideZone(view);
		}else if(id == R.id.list_filedoc_hider_ripple)
		{
			((MainMenu)getActivity()).onClickBreakIn(view);
		}
		else if(id == R.id.list_private_camera_ripple) 
		{
			((MainMenu)getActivity()).onClickPrivateCamera(view);
		}
		else if(id == R.id.list_dropBox_layout_ripple) {
			((MainMenu)getActivity()).openApplockCloudActivity(view);
		} else if (id == R.id.list_applock_layout_ripple) {
			((MainMenu)getActivity()).openApplockCloudActivity(view);
		}
	}

}
