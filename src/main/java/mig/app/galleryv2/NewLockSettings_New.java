/*
 * Fragment that edits app-lock settings across three panels (manager, control and advanced) and
 * picks the first panel from the "pos" argument. On each resume it reloads stored state through
 * DataHandler: checkEnableState works out which credentials exist, handleUI enables or covers the
 * switches and marks the current lock mode, and setMySwitchCompatStates restores the toggles. Most
 * turn-on actions first call AppAnalytics.getInAppStatus and apply only when its callback reports
 * false. Listeners are detached while values are set from code, so restoring state does not rerun
 * those flows. Values held in the views are written back in onPause, grouped by the panel
 * position.
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;

import java.util.ArrayList;

import mig.Utility.InAppListener;
import mig.Utility.Utility;
import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.HandleFaceBook;
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.screenLock.LockerShared;
import mig.browser.BrowserActivity;
import mig.privatemask.MainPresenterImpl;
import mig.privatemask.MainView;

import quickaction.ActionItem;
import quickaction.QuickAction;

/**
 * Acts as the click listener for every plain row that loadLayouts registers; onClick dispatches by
 * view id.
 */
public class NewLockSettings_New extends Fragment implements OnClickListener {

	/**
	 * Action ids for the three travel-interval popup items. The item click handler branches on
	 * item position, not on these ids.
	 */
	private static final int LIST5 = 5;
	private static final int LIST10 = 10;
	private static final int LIST15 = 15;
	private ImageView screenlock_frameLayout;
	private SwitchCompat ls_pin_state_switch, ls_pattern_state_switch,
			ls_google_state_switch, ls_dd_protection_state_switch,
			ls_break_state_switch,ls_hide_pin_state_switch,
			ls_hide_pattern_state_switch, ls_random_key_state_switch,
			ls_vibration_state_switch,screenlock_state_switch;
	/**
	 * Images drawn over a switch while its feature can't be used. Tapping one explains why or
	 * opens setup, and handleUI shows or hides them.
	 */
	private ImageView ls_pin_frameLayout, ls_pattern_frameLayout, ls_google_frameLayout,
			ls_break_frameLayout, ls_dd_frameLayout,
			ls_imgsleeptimer_state_switch;
	private RelativeLayout screenlockprotection_layout;
	private DataHandler dataHandler;
	AlertDialog prompt;
	private SeekBar seekBarMain;
	private TextView seek_bar_position, v2_gv_data;
	private String text_pin_not_found, text_pattern_not_found;
	private CheckBox ls_ignore_sleep_chk, v2_ck_running_status;
	private LinearLayout break_in_layout, ls_set_sleep_timer,hiddenLayout;
	private SeekBar seekbarbreak;
	private CheckBox v2_travel_location_lock;
	private ImageView showCheckButton;
	private  ImageView  hideCheckButton;
	private View view;
	private Animation animationVisible, animationDisappear;
	private ScrollView ls_scroll_advanced, scrollView;
	/**
	 * Launcher components that resetAppIcon passes to the presenter.
	 */
	private ComponentName defaultComponent, aliasComponent;
	View base_manage_tab;
	View base_control_tab;
	View base_advancetab;
	FrameLayout banner;
	/**
	 * Panel index from the "pos" argument: 0 manager, 1 control, 2 advanced. It is read once and
	 * decides which settings group onPause writes.
	 */
	private int poition;
	private QuickAction quickAction;
	/**
	 * seek_value holds the auto-lock time in minutes as mapped by getAutLockTime, not the seek bar
	 * position. seek_value_break holds the break-in seek bar position, 0 to 2.
	 */
	private int cameraId = 0, seek_value = 0, seek_value_break = 3;
	private MainPresenterImpl mMainPresenterImpl;
	/**
	 * dd_mpty is true unless both a PIN and a pattern are stored. checkEnableState refreshes these
	 * flags on every resume. isTutorialClick is only reported in onStop.
	 */
	private boolean dd_mpty = false, isPinSet = false, isPattertSet = false,
			isGoogleSet = false, isFrontCamera = false, isTutorialClick = false;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.lock_setting_newui_new, null);
		defaultComponent = new ComponentName(getActivity(),
				"mig.app.gallery.MainActivity");
		aliasComponent = new ComponentName(getActivity(),
				"mig.app.gallery.MainAliasActivity");
		// getArguments must not be null here. A bundle without the "pos" key gives 0, the manager
		// panel.
		poition = getArguments().getInt("pos");
		// The presenter's view callbacks are empty; in this class it is only used by resetAppIcon.
		mMainPresenterImpl = new MainPresenterImpl(new MainView() {
			@Override
			public void setDefaultView() {

			}

			@Override
			public void setChangedView() {

			}
		});
		mMainPresenterImpl.setContext(getActivity());
		AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
				"Click", "Manager");
		// Created before loadLayouts, which reads the stored auto-lock time and break-in count
		// through it.
		dataHandler = new DataHandler(getActivity());
		loadLayouts(view);

		// Shows one panel. Positions outside 0 to 2 leave the layout's default visibility.
		if (poition == 0) {
			onClickLockManagerTab();
		} else if (poition == 1) {
			onClickLockControlTab();
		} else if (poition == 2) {
			onClickLockAdvancedTab();
		}
		// Runs after loadLayouts so the switch fields are already bound.
		setMySwitchCompatClickListener();
		text_pin_not_found = getResources().getString(
				R.string.text_pin_not_found);
		text_pattern_not_found = getResources().getString(
				R.string.text_pattern_not_found);
		// Stores front-camera availability, which checkEnableState reads back into isFrontCamera
		// on resume.
		setCameraEnabled();
		ls_set_sleep_timer = (LinearLayout) view
				.findViewById(R.id.ls_set_sleep_timer);
		scrollView = (ScrollView) view.findViewById(R.id.ls_manager_scroll);
		CheckBox ck_new_install_app = (CheckBox) view
				.findViewById(R.id.ck_new_install_app);

		ck_new_install_app.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(final CompoundButton buttonView,
										 boolean isChecked) {
				// Turning on waits for the status callback: false stores the flag, while true
				// stores false and unchecks the box. Unchecking re-enters this listener with
				// false, which stores false again.
				if (isChecked) {
					AppAnalytics.getInAppStatus(getActivity(), "Lock9647",
							new InAppListener() {
								@Override
								public void finish(boolean finish) {
									if (!finish) {
										
										DataHandler.setIsGetInstallReceiver(
												getActivity(), true);

									} else {
										DataHandler.setIsGetInstallReceiver(
												getActivity(), false);
										((CheckBox) view
												.findViewById(R.id.ck_new_install_app))
												.setChecked(false);
									}
								}
							});
				} else {
					DataHandler.setIsGetInstallReceiver(getActivity(),
							false);
				}
			}
		});

		CheckBox v2_safe_navigation_lock = (CheckBox) view
				.findViewById(R.id.v2_safe_navigation_lock);

		v2_safe_navigation_lock
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(
							final CompoundButton buttonView, boolean isChecked) {
						// Same status rule as the new-install box, applied to the safe navigation
						// flag.
						if (isChecked) {
							AppAnalytics.getInAppStatus(getActivity(),
									"easytransfer7", new InAppListener() {
										@Override
										public void finish(boolean finish) {
											if (!finish) {

												DataHandler
														.setIsSafeNavigation(
																getActivity(),
																true);

											} else {
												DataHandler
														.setIsSafeNavigation(
																getActivity(),
																false);
												((CheckBox) view
														.findViewById(R.id.v2_safe_navigation_lock))
														.setChecked(false);
											}
										}
									});
						} else {
							DataHandler.setIsSafeNavigation(getActivity(),
									false);
						}
						// Runs on every change, checked or not, right after the status request is
						// issued rather than from its callback.
						Lockservice.startLockService(getActivity(), "4");

					}
				});

		AppAnalytics.sendScreenName(getActivity(), "Lock Setting – Manager");
		return view;
	}

	/**
	 * Binds views and listeners and restores both seek bars from DataHandler, so dataHandler must
	 * be set first.
	 */
	private void loadLayouts(View view) {
		ls_ignore_sleep_chk = (CheckBox) view
				.findViewById(R.id.ls_ignore_sleep_chk);
		ls_pin_state_switch = (SwitchCompat) view
				.findViewById(R.id.ls_pin_state_switch);
		ls_pattern_state_switch = (SwitchCompat) view
				.findViewById(R.id.ls_pattern_state_switch);
		ls_google_state_switch = (SwitchCompat) view
				.findViewById(R.id.ls_google_state_switch);
		ls_dd_protection_state_switch = (SwitchCompat) view
				.findViewById(R.id.ls_dd_protection_state_switch);
		ls_break_state_switch = (SwitchCompat) view
				.findViewById(R.id.ls_break_state_switch);


		ls_hide_pin_state_switch = (SwitchCompat) view
				.findViewById(R.id.ls_hide_pin_state_switch);
		ls_hide_pattern_state_switch = (SwitchCompat) view
				.findViewById(R.id.ls_hide_pattern_state_switch);
		ls_random_key_state_switch = (SwitchCompat) view
				.findViewById(R.id.ls_random_key_state_switch);
		ls_vibration_state_switch = (SwitchCompat) view
				.findViewById(R.id.ls_vibration_state_switch);
		screenlock_state_switch = (SwitchCompat) view
				.findViewById(R.id.screenlock_state_switch);

		ls_imgsleeptimer_state_switch = (ImageView) view
						.findViewById(R.id.ls_imgsleeptimer_state_switch);

		ls_pin_frameLayout = (ImageView) view
				.findViewById(R.id.ls_pin_frameLayout);
		ls_pattern_frameLayout = (ImageView) view
				.findViewById(R.id.ls_pattern_frameLayout);
		ls_google_frameLayout = (ImageView) view
				.findViewById(R.id.ls_google_frameLayout);
		ls_break_frameLayout = (ImageView) view
				.findViewById(R.id.ls_break_frameLayout);
		ls_dd_frameLayout = (ImageView) view
				.findViewById(R.id.ls_dd_frameLayout);
		screenlock_frameLayout = (ImageView) view
				.findViewById(R.id.screenlock_frameLayout);


		v2_gv_data = (TextView) view.findViewById(R.id.v2_gv_data);

		// These five switches share changeListener, which tells them apart by identity.
		screenlock_state_switch
		.setOnCheckedChangeListener(changeListener);
		ls_hide_pin_state_switch
				.setOnCheckedChangeListener(changeListener);
		ls_hide_pattern_state_switch
				.setOnCheckedChangeListener(changeListener);
		ls_random_key_state_switch
				.setOnCheckedChangeListener(changeListener);
		ls_vibration_state_switch
				.setOnCheckedChangeListener(changeListener);

		screenlockprotection_layout = (RelativeLayout) view.findViewById(R.id.screenlockprotection_layout);
		screenlockprotection_layout.setOnClickListener(this);

		RelativeLayout ls_pin_layout = (RelativeLayout) view
				.findViewById(R.id.ls_pin_layout);
		ls_pin_layout.setOnClickListener(this);

		RelativeLayout ls_pattern_layout = (RelativeLayout) view
				.findViewById(R.id.ls_pattern_layout);
		ls_pattern_layout.setOnClickListener(this);

		RelativeLayout ls_dd_protection_layout = (RelativeLayout) view
				.findViewById(R.id.ls_dd_protection_layout);
		ls_dd_protection_layout.setOnClickListener(this);

		RelativeLayout ls_sleep_timer_layout = (RelativeLayout) view
				.findViewById(R.id.ls_sleep_timer_layout);
		ls_sleep_timer_layout.setOnClickListener(this);

		RelativeLayout ls_break_layout = (RelativeLayout) view
				.findViewById(R.id.ls_break_layout);
		ls_break_layout.setOnClickListener(this);

		RelativeLayout main_easytranswer = (RelativeLayout) view.findViewById(R.id.main_easytranswer);
		main_easytranswer.setOnClickListener(this);

		RelativeLayout adv_touch_running_status = (RelativeLayout) view.findViewById(R.id.adv_touch_running_status);
		adv_touch_running_status.setOnClickListener(this);

		ImageView show_status_imageView = (ImageView) view.findViewById(R.id.show_status_imageView);
		show_status_imageView.setOnClickListener(this);

		RelativeLayout new_install_lock_layout = (RelativeLayout) view.findViewById(R.id.new_install_lock_layout);
		new_install_lock_layout.setOnClickListener(this);

		ImageView hide_status_imageView = (ImageView) view.findViewById(R.id.hide_status_imageView);
		hide_status_imageView.setOnClickListener(this);
		view.findViewById(R.id.v2_travel_ock_timer_button).setOnClickListener(this);

		ls_dd_frameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When double door can't be used, the toast names the first missing credential,
				// PIN before pattern.
				if (dd_mpty) {
					if (!isPinSet) {
						Toast.makeText(getActivity(), text_pin_not_found,
								Toast.LENGTH_SHORT).show();
					} else if (!isPattertSet) {
						Toast.makeText(getActivity(), text_pattern_not_found,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					ls_dd_frameLayout.setVisibility(View.GONE);
					ls_dd_protection_state_switch.setEnabled(true);
				}
			}
		});

		ls_pin_frameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickPinLayout(v);
			}
		});

		ls_pattern_frameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickPatternLayout(v);
			}
		});

		ls_google_frameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickGoogleLayout(v);
			}
		});

		ls_break_frameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Break-in needs the front-camera flag that setCameraEnabled stored and
				// checkEnableState loaded.
				if (!isFrontCamera) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.feature_not_compatible),
							Toast.LENGTH_SHORT).show();
				} else {
					ls_break_frameLayout.setVisibility(View.GONE);
					// Remove check lstener
					ls_break_state_switch.setOnCheckedChangeListener(null);
					// The listener is reattached after enabling so that later user toggles go
					// through break_chChangeListener.
					ls_break_state_switch.setEnabled(true);
					ls_break_state_switch
							.setOnCheckedChangeListener(break_chChangeListener);
				}
			}
		});

		seekBarMain = (SeekBar) view.findViewById(R.id.v2_seek_bar);
		seek_bar_position = (TextView) view
				.findViewById(R.id.seekbar_position);
		// Positions run from 0 to 25, and getAutLockTime maps each one to minutes. For example,
		// position 12 gives 21 minutes and position 23 gives 180.
		seekBarMain.setMax(25);
		seekBarMain.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress1));
		seek_value = dataHandler.getAutoLockTime(getActivity());
		System.out
				.println("NewLockSettings_New.getAutLockResotore ssssssssssssslock time d "
						+ seek_value);
		// Stored minutes are turned back into a position before the listener is attached, so
		// restoring them doesn't run barChangeListener. For example, 45 minutes becomes position
		// 18.
		setSeekPosition(getAutLockResotore(seek_value));
		seekBarMain.setOnSeekBarChangeListener(barChangeListener);

		break_in_layout = (LinearLayout) view
				.findViewById(R.id.break_in_layout);
		seek_value_break = dataHandler.getBreakInAlertCount(getActivity());
		seekbarbreak = (SeekBar) view.findViewById(R.id.SeekBar01);
		// Three positions, 0 to 2.
		seekbarbreak.setMax(2);
		seekbarbreak.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress));
		seekbarbreak.setProgress(dataHandler.getBreakInAlertCount(getActivity()));
		seekbarbreak
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
												  int progress, boolean fromUser) {
						// Only kept in the field; onPause stores it when the panel position is 1.
						seek_value_break = progress;
					}
				});

	}

	/**
	 * Treats "no data" and an empty string as not set. For example, a stored PIN with a pattern of
	 * "no data" gives isPinSet true, isPattertSet false and dd_mpty true.
	 */
	public void checkEnableState() {
		isFrontCamera = dataHandler.get_Camera_status(getActivity());
		String data1 = dataHandler.getPrimaryPIN(getActivity());
		String data2 = dataHandler.getPrimaryPattern(getActivity());
		String data = dataHandler.getPrimaryGV(getActivity());

		if (!"no data".equals(data1) && !"".equals(data1)) {
			isPinSet = true;
		} else {
			isPinSet = false;
		}
		if (!"no data".equals(data2) && !"".equals(data2)) {
			isPattertSet = true;
		} else {
			isPattertSet = false;
		}
		if (!"no data".equals(data) && !"".equals(data)) {
			isGoogleSet = true;

		} else {
			isGoogleSet = false;
		}
		if (isPinSet && isPattertSet) {
			dd_mpty = false;
		} else {
			dd_mpty = true;
		}
	}

	/**
	 * Shows a one-button note dialog. The dialog is kept in prompt so onDestroy can dismiss it.
	 */
	public void showPrompt(String msg, final boolean isDD) {
		prompt = new AlertDialog.Builder(getActivity()).create();
		prompt.setTitle(getResources().getString(R.string.note));
		prompt.setMessage(msg);
		prompt.setButton(getActivity().getResources().getString(R.string.ok),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dia, int arg1) {
						if (isDD) {
							Intent intent = new Intent(getActivity(),
									NewLockSettings_New.class);
							startActivity(intent);
							getActivity().overridePendingTransition(0, 0);
						}
						dia.dismiss();
					}
				});
		prompt.show();
	}

	/**
	 * Expects checkEnableState to have run. A switch whose credential exists is enabled with its
	 * cover hidden; otherwise it is disabled with the cover shown. All three mode switches are
	 * then cleared, and the one named by current_mode ("gv", "pattern" or "pin", any case) is
	 * checked without its listener and disabled, so the active mode can't be turned off from its
	 * own switch. Any other mode leaves all three unchecked.
	 */
	public void handleUI(String current_mode) {
		System.out.println("Hello pin = " + isPinSet + " pattern = "
				+ isPattertSet + " google = " + isGoogleSet + "   "
				+ current_mode);
		if (dd_mpty) {
			ls_dd_protection_state_switch.setEnabled(false);
			ls_dd_frameLayout.setVisibility(View.VISIBLE);
		} else {
			ls_dd_protection_state_switch.setEnabled(true);
			ls_dd_frameLayout.setVisibility(View.GONE);
		}
		if (isFrontCamera) {
			ls_break_state_switch.setEnabled(true);
			ls_break_frameLayout.setVisibility(View.GONE);
		} else {
			ls_break_state_switch.setEnabled(false);
			ls_break_frameLayout.setVisibility(View.VISIBLE);
		}

		if (isPinSet) {
			ls_pin_state_switch.setEnabled(true);
			ls_pin_frameLayout.setVisibility(View.GONE);
		} else {
			ls_pin_state_switch.setEnabled(false);
			ls_pin_frameLayout.setVisibility(View.VISIBLE);
		}
		if (isPattertSet) {
			ls_pattern_state_switch.setEnabled(true);
			ls_pattern_frameLayout.setVisibility(View.GONE);
		} else {
			ls_pattern_state_switch.setEnabled(false);
			ls_pattern_frameLayout.setVisibility(View.VISIBLE);
		}
		if (isGoogleSet) {
			ls_google_state_switch.setEnabled(true);
			ls_google_frameLayout.setVisibility(View.GONE);
		} else {
			ls_google_state_switch.setEnabled(false);
			ls_google_frameLayout.setVisibility(View.VISIBLE);
		}

		// Clearing fires a listener only for a switch that was checked. With double door on,
		// unchecking PIN or pattern this way also clears the double door switch, whose listener
		// calls handleUI again.
		ls_pin_state_switch.setChecked(false);
		ls_pattern_state_switch.setChecked(false);
		ls_google_state_switch.setChecked(false);

		if (current_mode.equalsIgnoreCase("gv")) {
			ls_google_frameLayout.setVisibility(View.GONE);
			updateSwitchCompatTrue(ls_google_state_switch,
					gooleCheckedChangeListener);
			ls_google_state_switch.setEnabled(false);
		} else if (current_mode.equalsIgnoreCase("pattern")) {
			ls_pattern_frameLayout.setVisibility(View.GONE);
			updateSwitchCompatTrue(ls_pattern_state_switch,
					patternCheckedChangeListener);
			ls_pattern_state_switch.setEnabled(false);
		} else if (current_mode.equalsIgnoreCase("pin")) {
			ls_pin_frameLayout.setVisibility(View.GONE);
			updateSwitchCompatTrue(ls_pin_state_switch,
					pinCheckedChangeListener);
			ls_pin_state_switch.setEnabled(false);
		}
	}

	/**
	 * Opens the reset form with type_pass false. onClickPatternLayout differs only by passing
	 * true.
	 */
	public void onClickPinLayout(View v) {
		System.out.println("Hello NewLockSettings.onClickPinLayout()");
		Intent intent = new Intent(getActivity(),
				V2UserLoginForm1_New_Reset.class);
		intent.putExtra("type_pass", false);
		intent.putExtra("from", "applock");
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	public void onClickPatternLayout(View v) {
		System.out.println("Hello NewLockSettings.onClickPatternLayout()");
		Intent intent = new Intent(getActivity(),
				V2UserLoginForm1_New_Reset.class);
		intent.putExtra("type_pass", true);
		intent.putExtra("from", "applock");
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	public void onClickGoogleLayout(View v) {
		System.out.println("Hello NewLockSettings.onClickGoogleLayout()");
		startVoiceRecognitionActivity();
	}

	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1;

	// Voice input is currently disabled
	private void startVoiceRecognitionActivity() {
	}

	// Result of the voice recognition request
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK is handled. The first recognition result becomes the
		// stored primary GV phrase and is shown in v2_gv_data.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {
			// Assumes data is non-null and the result list has at least one entry.
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			v2_gv_data.setText("" + matches.get(0));
			dataHandler.setPrimaryGV(getActivity(), "" + matches.get(0));
			v2_gv_data.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only logs; the double door behavior lives in dd_chChangeListener.
	 */
	public void onClickDDProtectionLayout(View v) {
		System.out.println("Hello NewLockSettings.onClickDDProtectionLayout()");
	}

	/**
	 * The row only toggles when the status callback reports false. A true result leaves the panel
	 * as it is.
	 */
	public void onClickSleepTimerLayout(View v) {

		System.out.println("Hello NewLockSettings.onClickSleepTimerLayout()");
		AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
				"Manager", "Sleep Timer");
		AppAnalytics.getInAppStatus(getActivity(),"sleeptimer10", new InAppListener() {
			
			@Override
			public void finish(boolean finish) {
				if (!finish) {
					if (ls_set_sleep_timer.getVisibility() != View.VISIBLE) {
						ls_set_sleep_timer.setVisibility(View.VISIBLE);
						ls_imgsleeptimer_state_switch.setImageResource(R.drawable.arrow_down_apps_lock);

						// The scroll is posted so it runs after the newly visible panel is laid
						// out. 480 is a fixed y offset in pixels.
						scrollView.computeScroll();
						scrollView.post(new Runnable() {
							public void run() {
								scrollView.scrollTo(0, 480);
							}
						});
					} else {
						ls_set_sleep_timer.setVisibility(View.GONE);
						ls_imgsleeptimer_state_switch.setImageResource(R.drawable.mm_drop_down_newui);
					}
				}
				
			}
		});
	}

	/**
	 * Turning off is immediate. Setting the checkbox from here fires its listener as well:
	 * unchecking stores false again and restarts the lock service, and checking runs a second
	 * status request.
	 */
	public void onClickEasyTransfer(View v) {
		if (DataHandler.getIsSafeNavigation(getActivity())) {
			DataHandler.setIsSafeNavigation(getActivity(), false);
			((CheckBox) view.findViewById(R.id.v2_safe_navigation_lock))
					.setChecked(false);
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Advanced",
					"Easy Transfer Unchecked");
		} else {
			AppAnalytics.getInAppStatus(getActivity(), "easytransfer7",
					new InAppListener() {
						@Override
						public void finish(boolean finish) {
							if (!finish) {
								DataHandler.setIsSafeNavigation(getActivity(),
										true);
								((CheckBox) view
										.findViewById(R.id.v2_safe_navigation_lock))
										.setChecked(true);
								AppAnalytics.sendSingleLogEvent(getActivity(),
										"Lock Settings Info", "Advanced",
										"Easy Transfer Check");
							}
						}
					});
		}
	}

	public void resetAppIcon() {
		System.out
				.println("NewLockSettings_New.resetAppIcon check reset call main ");
		mMainPresenterImpl
				.changeAppIcon(defaultComponent, aliasComponent, false);
	}

	/**
	 * Starts the browser, then broadcasts finish_window with form set to lock_service. The
	 * broadcast is skipped when the fragment has no activity.
	 */
	public void onClickIncoBrowser(View v) {
		Intent intent = new Intent(getActivity(), BrowserActivity.class);
		startActivity(intent);
		Intent intentpass = new Intent();
		intentpass.putExtra("form", "lock_service");
		intentpass.setAction("finish_window");
		if (getActivity() != null) {
			getActivity().sendBroadcast(intentpass);
		}

	}

	/**
	 * quickAction exists only after onClickLockAdvancedTab has run trayLayout. Before that, the
	 * tap does nothing.
	 */
	public void onClickTravelLockTimer(View v) {
		if (quickAction != null) {
			quickAction.showWithOutTitle(v,
					com.fenririx.Engine.R.color.spinnerbg, 0, false); // show
		}
	}

	/**
	 * A null v1 comes from changeListener_notification, which can show the panel but never hide
	 * it. Hiding plays animationDisappear, and animationListener sets the panel GONE when that
	 * animation ends.
	 */
	public void onClickAppearInNotiBar(View v1) {
		// Looks up the views and animations here if the advanced panel hasn't set them up yet.
		if(hiddenLayout == null)
			initNotification();
		
		if (DataHandler.get_Show_Notification_status(getActivity())) {
			showCheckButton.setBackgroundResource(R.drawable.radio_btn_s);
			hideCheckButton.setBackgroundResource(R.drawable.radio_btn);
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Advanced", "Visible Appearance");
		} else {
			showCheckButton.setBackgroundResource(R.drawable.radio_btn);
			hideCheckButton.setBackgroundResource(R.drawable.radio_btn_s);
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Advanced", "Hidden Appearance");
		}
		if (hiddenLayout.getVisibility() != View.VISIBLE) {
			hiddenLayout.setVisibility(View.VISIBLE);
			hiddenLayout.startAnimation(animationVisible);
		} else if (v1 != null) {
			hiddenLayout.startAnimation(animationDisappear);

		}

	}

	/**
	 * Same rule as onClickAppearInNotiBar: a null v can only show the timer layout, as when
	 * changeListener_drivesensor calls it.
	 */
	public void onClickDriveSensor(View v) {
		LinearLayout ls_drive_timerlayout = (LinearLayout) view
				.findViewById(R.id.ls_drive_timerlayout);
		if (ls_drive_timerlayout.getVisibility() != View.VISIBLE) {

			ls_drive_timerlayout.setVisibility(View.VISIBLE);
		} else if (v != null) {
			ls_drive_timerlayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Works like onClickEasyTransfer. Turning off is immediate, and turning on waits for the
	 * status callback to report false.
	 */
	public void onClickLockNewApps(View v) {

		if (DataHandler.getIsGetInstallReceiver(getActivity())) {
			DataHandler.setIsGetInstallReceiver(getActivity(), false);
			((CheckBox) view.findViewById(R.id.ck_new_install_app))
					.setChecked(false);
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Advanced",
					"Lock for New Apps Unchecked");
		} else {
			AppAnalytics.getInAppStatus(getActivity(), "Lock9647",
					new InAppListener() {
						@Override
						public void finish(boolean finish) {
							if (!finish) {
								
								DataHandler.setIsGetInstallReceiver(
										getActivity(), true);
								((CheckBox) getActivity().findViewById(
										R.id.ck_new_install_app))
										.setChecked(true);
								AppAnalytics.sendSingleLogEvent(getActivity(),
										"Lock Settings Info", "Advanced",
										"Lock for New Apps Check");
							}
						}
					});
		}
	}

	public void onClickLockManagerTab() {
		AppAnalytics.sendScreenName(getActivity(), "Lock Setting – Manager");
		view.findViewById(R.id.ls_lock_manager_layout).setVisibility(View.VISIBLE);
		view.findViewById(R.id.ls_lock_control_layout).setVisibility(View.GONE);
		view.findViewById(R.id.ls_lock_advanced_layout).setVisibility(View.GONE);

		AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
				"Click", "Manager");
	}

	public void onClickLockControlTab() {
		AppAnalytics.sendScreenName(getActivity(), "Lock Setting – Control");
		view.findViewById(R.id.ls_lock_manager_layout).setVisibility(View.GONE);
		view.findViewById(R.id.ls_lock_control_layout).setVisibility(
				View.VISIBLE);
		view.findViewById(R.id.ls_lock_advanced_layout).setVisibility(View.GONE);
		AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
				"Click", "Control");
	}

	/**
	 * Broadcasts register.notif with no extras after any change to the running-status or
	 * notification choice.
	 */
	public void sendBradcastNotification(Context ctx) {
		Intent intent = new Intent();
		intent.setAction("register.notif");
		ctx.sendBroadcast(intent);
	}

	/**
	 * Besides switching the panel, this reloads the advanced controls from storage each time it
	 * runs. For example, a stored interval of 15 labels the timer button with 15 followed by the
	 * min_s text.
	 */
	public void onClickLockAdvancedTab() {
		AppAnalytics.sendScreenName(getActivity(), "Lock Setting – Advance");
		((CheckBox) view.findViewById(R.id.ck_new_install_app))
				.setChecked(DataHandler.getIsGetInstallReceiver(getActivity()));
		((CheckBox) view.findViewById(R.id.v2_safe_navigation_lock))
				.setChecked(DataHandler.getIsSafeNavigation(getActivity()));

		String str = ""
				+ DataHandler.get_relax_travel_interval(getActivity());
		((Button) view.findViewById(R.id.v2_travel_ock_timer_button))
				.setText(str + " " + getResources().getString(R.string.min_s));

		// Item click listener
		
		LinearLayout visible_apprearance = (LinearLayout) view.findViewById(R.id.visible_apprearance);
		visible_apprearance.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickNotiInFoVisible(v);
			}
		});
		
		LinearLayout layout_hidden_apprearence = (LinearLayout) view.findViewById(R.id.hidden_appearence);
		layout_hidden_apprearence.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickNotiInFoHidden(v);
			}
		});
		trayLayout();
		initNotification();
		
		if (DataHandler.get_Show_Notification_status(getActivity())) {
			showCheckButton.setBackgroundResource(R.drawable.radio_btn_s);
			hideCheckButton.setBackgroundResource(R.drawable.radio_btn);
		} else {
			showCheckButton.setBackgroundResource(R.drawable.radio_btn);
			hideCheckButton.setBackgroundResource(R.drawable.radio_btn_s);
		}
		if (v2_ck_running_status == null)
			v2_ck_running_status = (CheckBox) view
					.findViewById(R.id.v2_ck_running_status);
		if (v2_travel_location_lock == null)
			v2_travel_location_lock = (CheckBox) view
					.findViewById(R.id.v2_travel_location_lock);
		// The listener is detached while the stored value is applied, so restoring doesn't start
		// the status request or the location service.
		v2_travel_location_lock.setOnCheckedChangeListener(null);
		v2_travel_location_lock.setChecked(DataHandler
				.getIsTravelLock(getActivity()));
		v2_travel_location_lock
				.setOnCheckedChangeListener(changeListener_drivesensor);

		// Same detach-and-restore pattern for the running-status box.
		v2_ck_running_status.setOnCheckedChangeListener(null);
		v2_ck_running_status.setChecked(DataHandler
				.get_show_APP_Running_status(getActivity()));
		v2_ck_running_status
				.setOnCheckedChangeListener(changeListener_notification);
		view.findViewById(R.id.ls_lock_control_layout).setVisibility(View.GONE);
		view.findViewById(R.id.ls_lock_manager_layout).setVisibility(View.GONE);
		view.findViewById(R.id.ls_lock_advanced_layout).setVisibility(
				View.VISIBLE);

		AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
				"Click", "Advanced");
	}

	public void statLocationService(Context context) {
		AppServiceHandler.startLocationService(context);
	}

	public void stopLocationService(Context contx) {
		AppServiceHandler.stopLocationService(contx);
	}

	// Popup with the travel lock intervals
	private void trayLayout() {
		// Rebuilt on every visit to the advanced panel, replacing the previous popup.
		quickAction = null;
		quickAction = new QuickAction(getActivity(), 1);
		ActionItem item_LIST5 = new ActionItem(LIST5, "5  "
				+ getResources().getString(R.string.min_s));
		ActionItem item_LIST10 = new ActionItem(LIST10, "10  "
				+ getResources().getString(R.string.min_s));
		ActionItem item_LIST15 = new ActionItem(LIST15, "15  "
				+ getResources().getString(R.string.min_s));
		quickAction.addActionItem(item_LIST5, R.layout.action_item_vertical);
		quickAction.addActionItem(item_LIST10, R.layout.action_item_vertical);
		quickAction.addActionItem(item_LIST15, R.layout.action_item_vertical);

		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
											int actionId) {
						// Items are matched by position: 0, 1 and 2 give 5, 10 and 15 minutes, and
						// any other position keeps the default of 10.
						int id = pos;
						System.out.print("got id " + id);
						int i = 10;
						if (id == 0) {
							((Button) view
									.findViewById(R.id.v2_travel_ock_timer_button))
									.setText(getResources().getString(
											R.string.five_min));
							i = 5;
						}
						if (id == 1) {
							((Button) view
									.findViewById(R.id.v2_travel_ock_timer_button))
									.setText(getResources().getString(
											R.string.ten_min));
							i = 10;
						}
						if (id == 2) {
							((Button) view
									.findViewById(R.id.v2_travel_ock_timer_button))
									.setText(getResources().getString(
											R.string.fifteen_mins));
							i = 15;
						}
						// The interval is stored before the location service is stopped and
						// started again, so the restarted service starts after the new value is in
						// place.
						DataHandler.set_relax_travel_interval(getActivity(), i);
						stopLocationService(getActivity());
						statLocationService(getActivity());
					}
				});
	}

	/**
	 * Each call makes its own status check. On false, the break-in count panel opens only if a
	 * front camera exists and the panel is hidden; otherwise it closes. For example, without a
	 * front camera it always closes.
	 */
	public void onClickBreakLayout(View v) {
		AppAnalytics.getInAppStatus(getActivity(), "breakinalert11",
				new InAppListener() {
					@Override
					public void finish(boolean finish) {
						if (!finish) {
							if (isFrontCamera
									&& break_in_layout.getVisibility() != View.VISIBLE) {
								break_in_layout.setVisibility(View.VISIBLE);
							} else {
								break_in_layout.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	// Hide pin, hide pattern, random keyboard, vibration and screen lock switches
	CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
		// Only turning a switch on is handled here. Turning one off just changes the view, and
		// onPause stores the value. The screen-lock switch opens its settings screen and unchecks
		// itself at once, re-entering with false. The other switches ask for their status id:
		// false rechecks the switch without its listener, and true unchecks it.
		public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
			System.out
					.println("NewLockSettings_New.onCheckedChanged check value toggle "
							+ isChecked);
			String id = "";
			if (buttonView == ls_hide_pin_state_switch) {
				id = "hidepin12";
			} else if (buttonView == ls_hide_pattern_state_switch) {
				id = "hidepattern13";
			} else if (buttonView == ls_random_key_state_switch) {
				id = "randomkeyboard14";
			} else if (buttonView == ls_vibration_state_switch) {
				id = "Vibration7891";
			}
			else if (buttonView == screenlock_state_switch) {
				id = "Vibration7891";
			}
			if (isChecked) {
				if (buttonView == screenlock_state_switch)
				{
					System.out
					.println("NewLockSettings_New.onCheckedChanged click on change 1");
					Intent intent = new Intent(getActivity(),
							NewLockSettings_Screen.class);

					getActivity().startActivity(intent);	
					screenlock_state_switch.setChecked(false);
				}
				else {
				AppAnalytics.getInAppStatus(getActivity(), id,
						new InAppListener() {
							@Override
							public void finish(boolean finish) {
								if (!finish) {
									updateSwitchCompatTrue(buttonView);
								} else {
									buttonView.setChecked(false);
								}
							}
						});
			}
			}
		}
	};
	
	// On off break in
	CompoundButton.OnCheckedChangeListener break_chChangeListener = new CompoundButton.OnCheckedChangeListener() {
		// Turning on always leaves the switch checked. Only a false result also runs
		// onClickBreakLayout, which makes its own status check before toggling the count panel.
		// Turning off toggles that panel the same way.
		public void onCheckedChanged(final CompoundButton buttonView,
									 boolean isChecked) {
			if (isChecked) {
				AppAnalytics.getInAppStatus(getActivity(), "breakinalert11",
						new InAppListener() {
							@Override
							public void finish(boolean finish) {
								if (finish) {
								System.out.println("<<<< if true");
					System.out
							.println("NewLockSettings_New.onCheckedChanged call check true");
					ls_break_state_switch.setChecked(true);
				} else {
					System.out.println("<<<< if false");
					onClickBreakLayout(buttonView);
					System.out
								.println("NewLockSettings_New.onCheckedChanged call check true");
					ls_break_state_switch.setChecked(true);
				}
			} });
			} else {
				onClickBreakLayout(buttonView);
				System.out
						.println("NewLockSettings_New.onCheckedChanged call check false 1");
			}
		}
	};

	// Double Door
	CompoundButton.OnCheckedChangeListener dd_chChangeListener = new CompoundButton.OnCheckedChangeListener() {
		// Turning on asks for the status. On false it hides the PIN and pattern covers, checks
		// both switches without their listeners, clears google and stores double door true. A true
		// result unchecks the switch, re-entering with false. Turning off reruns handleUI with the
		// stored default lock.
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			if (isChecked) {
				AppAnalytics.getInAppStatus(getActivity(), "doubledoor9",
						new InAppListener() {
							@Override
							public void finish(boolean finish) {
								if (!finish) {
									ls_pin_frameLayout.setVisibility(View.GONE);
									ls_pattern_frameLayout
											.setVisibility(View.GONE);

									ls_pin_state_switch.setEnabled(true);
									// Double door is already checked at this point, so the pattern
									// listener does nothing for this call. The listener-free
									// update below leaves the switch checked and enabled.
									ls_pattern_state_switch.setChecked(true);
									updateSwitchCompatTrue(ls_pin_state_switch,
											pinCheckedChangeListener);
									updateSwitchCompatTrue(
											ls_pattern_state_switch,
											patternCheckedChangeListener);
									ls_google_state_switch.setChecked(false);
									if (isGoogleSet) {
										ls_google_state_switch.setEnabled(true);
									}
									dataHandler.setIsDoubleDoor(getActivity(),
											true);
								} else {
									ls_dd_protection_state_switch
											.setChecked(false);
								}
							}
						});

			} else {
				handleUI(dataHandler.getDefaultLock(getActivity()));
			}
		}
	};

	// Seek Bar
	SeekBar.OnSeekBarChangeListener barChangeListener = new SeekBar.OnSeekBarChangeListener() {
		// Maps the position to minutes and shows them. At 60 or 180 minutes the bar snaps to
		// position 20 or 25, so positions 21 and 22 show one hour and 23 to 25 show three hours.
		// The snapped position maps back to the same minutes.
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {

			int ti = getAutLockTime(progress);
			seek_value = ti;

			if (seek_value < 60) {
				seek_bar_position.setText(String.valueOf(ti) + " "
						+ getResources().getString(R.string.min_s));
			} else if (seek_value == 60) {
				seekBar.setProgress(20);
				seek_bar_position.setText(""
						+ getResources().getString(R.string.one_hr));
			} else if (seek_value == 180) {
				seekBar.setProgress(25);
				seek_bar_position.setText(""
						+ getResources().getString(R.string.three_hr));
			} else if (seek_value == 360) {
				seekBar.setProgress(30);
				seek_bar_position.setText(""
						+ getResources().getString(R.string.six_hr));
			}

		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		// After a drag, the status result decides what happens. True resets the time to 0 with the
		// listener detached, so onProgressChanged doesn't run for the reset. False with 0 minutes
		// checks and locks the ignore-sleep box and stores screen-on lock. False otherwise enables
		// the box and shows a toast.
		public void onStopTrackingTouch(SeekBar seekBar) {

			AppAnalytics.getInAppStatus(getActivity(), "sleeptimer10",
					new InAppListener() {
						@Override
						public void finish(boolean finish) {
							if (finish) {
								seek_value = 0;
								seekBarMain.setOnSeekBarChangeListener(null);
								seekBarMain.setProgress(seek_value);
								seekBarMain
										.setOnSeekBarChangeListener(barChangeListener);
							} else if (seek_value == 0) {
								ls_ignore_sleep_chk.setChecked(true);
								ls_ignore_sleep_chk.setEnabled(false);
								DataHandler.setIsScreenOnLock(getActivity(), true);
							} else {
								ls_ignore_sleep_chk.setEnabled(true);
								Utility.customeToast(getActivity(), "Sleep Timer ON > Password Disabled",
										Toast.LENGTH_LONG);
							}
						}
					});

		}
	};

	// Notification Change Listener
	CompoundButton.OnCheckedChangeListener changeListener_notification = new CompoundButton.OnCheckedChangeListener() {

		// Stores the running-status flag. Turning it on also opens the appearance options through
		// onClickAppearInNotiBar(null), which never hides them. register.notif is broadcast either
		// way.
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			if (isChecked) {
				
				DataHandler.set_show_APP_Running_status(getActivity(), true);
				onClickAppearInNotiBar(null);
			} else {
				DataHandler
						.set_show_APP_Running_status(getActivity(), false);
			}
			sendBradcastNotification(getActivity());
		}

	};

	// Drive sensor Change Listener
	CompoundButton.OnCheckedChangeListener changeListener_drivesensor = new CompoundButton.OnCheckedChangeListener() {
		// Turning on asks for the status. False with Utility.isSimExists true stores travel lock
		// and starts the location service. False without it reverts the box silently and shows a
		// prompt. True only reverts the box.
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			if (isChecked) {
				AppAnalytics.getInAppStatus(getActivity(), "drivesensor8",
						new InAppListener() {
							@Override
							public void finish(boolean finish) {
								if (!finish) {
									if (Utility
											.isSimExists(getActivity())) {
										DataHandler.setIsTravelLock(
												getActivity(), true);

										statLocationService(getActivity());
									} else {
										v2_travel_location_lock
												.setOnCheckedChangeListener(null);
										v2_travel_location_lock
												.setChecked(false);
										v2_travel_location_lock
												.setOnCheckedChangeListener(changeListener_drivesensor);
										showPrompt(
												getActivity()
														.getResources()
														.getString(
																R.string.no_conn),
												false);
									}
								} else {
									v2_travel_location_lock
											.setOnCheckedChangeListener(null);
									v2_travel_location_lock.setChecked(false);
									v2_travel_location_lock
											.setOnCheckedChangeListener(changeListener_drivesensor);
								}
							}
						});
				// Runs right after the status request is issued, not from its callback, so the
				// timer layout can open even when the result unchecks the box.
				onClickDriveSensor(null);
			} else {
				// Turning off resets the stored interval to 10 minutes, clears the flag and stops
				// the location service.
				DataHandler.set_relax_travel_interval(
						getActivity(), 10);
				DataHandler.setIsTravelLock(getActivity(), false);

				stopLocationService(getActivity());
			}
		}
	};

	// pin CheckChanged Listener
	CompoundButton.OnCheckedChangeListener pinCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		// Turning on while double door is off asks for the status. On false it clears all three
		// mode switches and re-enables pattern and google only if their credentials exist. It then
		// stores pin as the default lock in both DataHandler and LockerShared and rechecks PIN
		// without its listener. Clearing PIN here re-enters with false, which does nothing while
		// double door is off. Turning PIN off while double door is on clears double door.
		public void onCheckedChanged(final CompoundButton buttonView,
									 boolean isChecked) {
			if (isChecked
					&& !ls_dd_protection_state_switch.isChecked()) {

				AppAnalytics.getInAppStatus(getActivity(), "Pin3244",
						new InAppListener() {
							@Override
							public void finish(boolean finish) {
								System.out
										.println("NewLockSettings_New.finish check pin click main ");
								if (!finish) {
									System.out
											.println("NewLockSettings_New.finish check pin click main 1 ");
									ls_pattern_state_switch.setChecked(false);
									ls_google_state_switch.setChecked(false);
									ls_pin_state_switch.setChecked(false);

									if (isPattertSet) {
										ls_pattern_state_switch
												.setEnabled(true);
									}
									if (isGoogleSet) {
										ls_google_state_switch.setEnabled(true);
									}

									dataHandler.setDefaultLock(getActivity(),
											"pin");
									LockerShared.setWhichPswd(getActivity(),
											"pin");
									updateSwitchCompatTrue(
											ls_pin_state_switch,
											pinCheckedChangeListener);
									
								} else {
									System.out
											.println("NewLockSettings_New.finish check pin click main 2");

									ls_pin_state_switch.setChecked(false);
								}
							}
						});

			} else if (!isChecked
					&& ls_dd_protection_state_switch.isChecked()) {

				ls_dd_protection_state_switch.setChecked(false);

			}
		}
	};

	// pattern CheckChanged Listener
	CompoundButton.OnCheckedChangeListener patternCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		// Mirrors the PIN listener for the pattern mode, with the same double door rule.
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			if (isChecked
					&& !ls_dd_protection_state_switch.isChecked()) {
				System.out.println("Hello pattern ");

				AppAnalytics.getInAppStatus(getActivity(), "Pattern8651",
						new InAppListener() {

							@Override
							public void finish(boolean finish) {
								System.out.println("Hello pattern  inner");
								if (!finish) {

									ls_pin_state_switch.setChecked(false);
									ls_google_state_switch.setChecked(false);
									if (isPinSet) {
										ls_pin_state_switch.setEnabled(true);

									}
									ls_pattern_state_switch.setChecked(false);
									if (isGoogleSet) {
										ls_google_state_switch.setEnabled(true);
									}
									System.out
											.println("Hello pattern  inner ggggg");
									dataHandler.setDefaultLock(getActivity(),
											"pattern");
									LockerShared.setWhichPswd(getActivity(),
											"pattern");
									updateSwitchCompatTrue(
											ls_pattern_state_switch,
											patternCheckedChangeListener);
									
								} else {
									ls_pattern_state_switch.setChecked(false);
								}
							}
						});

			} else if (!isChecked
					&& ls_dd_protection_state_switch.isChecked()) {

				ls_dd_protection_state_switch.setChecked(false);

			}

		}
	};

	// Google CheckChanged Listener
	CompoundButton.OnCheckedChangeListener gooleCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		// Only turning on is handled. Unlike PIN and pattern, it ignores double door and stores gv
		// only in DataHandler, not in LockerShared.
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			if (isChecked) {

				AppAnalytics.getInAppStatus(getActivity(), "Voice4378",
						new InAppListener() {

							@Override
							public void finish(boolean finish) {

								if (!finish) {

									ls_pin_state_switch.setChecked(false);
									ls_pattern_state_switch.setChecked(false);
									if (isPinSet) {
										ls_pin_state_switch.setEnabled(true);

									}
									if (isPattertSet) {
										ls_pattern_state_switch.setEnabled(true);
									}

									ls_google_state_switch.setEnabled(false);

									dataHandler.setDefaultLock(getActivity(),
											"gv");
									updateSwitchCompatTrue(
											ls_google_state_switch,
											gooleCheckedChangeListener);
									
								} else {
									ls_google_state_switch.setChecked(false);
								}
							}
						});
			}
		}
	};

	/**
	 * Checks and enables the button with its listener detached, so the check doesn't rerun the
	 * status flow, then attaches changeListener. Use it only for switches that changeListener
	 * owns.
	 */
	private void updateSwitchCompatTrue(final CompoundButton button) {
		button.setOnCheckedChangeListener(null);
		button.setChecked(true);
		button.setEnabled(true);
		button.setOnCheckedChangeListener(changeListener);
	}

	/**
	 * Same as above, but reattaches the given listener, for switches that have their own listener.
	 */
	private void updateSwitchCompatTrue(final CompoundButton button,
										CompoundButton.OnCheckedChangeListener changeListner) {
		button.setOnCheckedChangeListener(null);
		button.setChecked(true);
		button.setEnabled(true);
		button.setOnCheckedChangeListener(changeListner);
	}

	/**
	 * Resets the toggles to off, then turns on each one whose stored flag is set. The resets run
	 * with listeners attached, so a switch that was on fires its listener with false. For double
	 * door that reruns handleUI, and for break-in it runs onClickBreakLayout.
	 */
	private void setMySwitchCompatStates() {

		ls_ignore_sleep_chk.setChecked(false);

		ls_dd_protection_state_switch.setChecked(false);
		ls_hide_pin_state_switch.setChecked(false);
		ls_hide_pattern_state_switch.setChecked(false);
		ls_random_key_state_switch.setChecked(false);
		ls_vibration_state_switch.setChecked(false);
		screenlock_state_switch.setChecked(false);
		// Break-in is checked with its listener detached. When it is off, the count panel is
		// closed.
		if (dataHandler.getBreakInAlert(getActivity())) {
			ls_break_state_switch.setOnCheckedChangeListener(null);
			ls_break_state_switch.setEnabled(true);
			System.out.println("NewLockSettings_New.onCheckedChanged call check true");
			ls_break_state_switch.setChecked(true);
			ls_break_state_switch.setOnCheckedChangeListener(break_chChangeListener);
		} else {
			break_in_layout.setVisibility(View.GONE);
			System.out.println("NewLockSettings_New.onCheckedChanged call check false 2");
			ls_break_state_switch.setChecked(false);
		}
		if (dataHandler.get_pin_visible(getActivity())) {
			updateSwitchCompatTrue(ls_hide_pin_state_switch);
		}												
		System.out
		.println("NewLockSettings_New.setMySwitchCompatStates check main "
				+ dataHandler.get_ScreenLock_visible(getActivity()));
		if (LockerShared.getCheck(getActivity(), "sl_show_screen_lock",
				false)) {
			updateSwitchCompatTrue(screenlock_state_switch);
		}
		if (dataHandler.get_pattern_visible(getActivity())) {
			updateSwitchCompatTrue(ls_hide_pattern_state_switch);
		}
		if (dataHandler.get_random_keybord(getActivity())) {
			updateSwitchCompatTrue(ls_random_key_state_switch);
		}
		if (dataHandler.getVibrator(getActivity())) {
			updateSwitchCompatTrue(ls_vibration_state_switch);
		}
		int time = dataHandler.getAutoLockTime(getActivity());
		// Ignore-sleep is forced on when screen-on lock is stored or the time is 0. A time of 0
		// also locks it, the same state onStopTrackingTouch produces.
		if (DataHandler.getIsScreenOnLock(getActivity())
				|| time == 0) {
			ls_ignore_sleep_chk.setChecked(true);
			if (time == 0) {
				ls_ignore_sleep_chk.setEnabled(false);
			}
		}

		// Runs after handleUI has cleared PIN and pattern, so double door checks both again.
		if (dataHandler.getIsDoubleDoor(getActivity())) {
			ls_dd_protection_state_switch.setOnCheckedChangeListener(null);
			ls_dd_protection_state_switch.setChecked(true);
			ls_dd_protection_state_switch
					.setOnCheckedChangeListener(dd_chChangeListener);

			updateSwitchCompatTrue(ls_pin_state_switch,
					pinCheckedChangeListener);
			updateSwitchCompatTrue(ls_pattern_state_switch,
					patternCheckedChangeListener);
		}

	}

	/**
	 * Binds the mode, double door and break-in switches to their listeners. The five
	 * changeListener switches are bound in loadLayouts.
	 */
	private void setMySwitchCompatClickListener() {
		ls_pin_state_switch.setOnCheckedChangeListener(pinCheckedChangeListener);

		ls_pattern_state_switch
				.setOnCheckedChangeListener(patternCheckedChangeListener);

		ls_google_state_switch
				.setOnCheckedChangeListener(gooleCheckedChangeListener);

		ls_dd_protection_state_switch
				.setOnCheckedChangeListener(dd_chChangeListener);

		ls_break_state_switch.setOnCheckedChangeListener(break_chChangeListener);

	}

	/**
	 * Maps a seek position to minutes. Positions 0 to 5 return themselves; 6 to 10 step by 2 (7 to
	 * 15); 11 to 15 step by 3 (18 to 30); 16 to 19 step by 5 (35 to 50); 20 to 22 give 60; 23 to
	 * 28 give 180; 29 and 30 give 360. Anything from 31 up gives 0, and negative positions return
	 * themselves.
	 */
	private int getAutLockTime(int time_previous) {
		int ORIGNAL_TIME = time_previous;

		if (ORIGNAL_TIME >= 6) {

			if (ORIGNAL_TIME > 5 && ORIGNAL_TIME < 11) {
				if (ORIGNAL_TIME == 6) {
					time_previous = 7;
					return time_previous;
				} else if (ORIGNAL_TIME == 7) {
					time_previous = 9;
					return time_previous;
				} else if (ORIGNAL_TIME == 8) {
					time_previous = 11;
					return time_previous;
				} else if (ORIGNAL_TIME == 9) {
					time_previous = 13;
					return time_previous;
				} else if (ORIGNAL_TIME == 10) {
					time_previous = 15;
					return time_previous;
				}

			} else if (ORIGNAL_TIME > 10 && ORIGNAL_TIME < 16) {
				if (ORIGNAL_TIME == 11) {
					time_previous = 18;
					return time_previous;
				} else if (ORIGNAL_TIME == 12) {
					time_previous = 21;
					return time_previous;
				} else if (ORIGNAL_TIME == 13) {
					time_previous = 24;
					return time_previous;
				} else if (ORIGNAL_TIME == 14) {
					time_previous = 27;
					return time_previous;
				} else if (ORIGNAL_TIME == 15) {
					time_previous = 30;
					return time_previous;
				}

			} else if (ORIGNAL_TIME > 15 && ORIGNAL_TIME < 21) {
				if (ORIGNAL_TIME == 16) {
					time_previous = 35;
					return time_previous;
				} else if (ORIGNAL_TIME == 17) {
					time_previous = 40;
					return time_previous;
				} else if (ORIGNAL_TIME == 18) {
					time_previous = 45;
					return time_previous;
				} else if (ORIGNAL_TIME == 19) {
					time_previous = 50;
					return time_previous;
				} else if (ORIGNAL_TIME == 20) {
					time_previous = 60;
					return time_previous;
				}

			} else if (ORIGNAL_TIME > 20 && ORIGNAL_TIME < 26) {
				if (ORIGNAL_TIME == 21) {
					time_previous = 60;
					return time_previous;
				} else if (ORIGNAL_TIME == 22) {
					time_previous = 60;
					return time_previous;
				} else if (ORIGNAL_TIME == 23) {
					time_previous = 180;
					return time_previous;
				} else if (ORIGNAL_TIME == 24) {
					time_previous = 180;
					return time_previous;
				} else if (ORIGNAL_TIME == 25) {
					time_previous = 180;
					return time_previous;
				}

			} else if (ORIGNAL_TIME > 25 && ORIGNAL_TIME < 31) {
				if (ORIGNAL_TIME == 26) {
					time_previous = 180;
					return time_previous;
				} else if (ORIGNAL_TIME == 27) {
					time_previous = 180;
					return time_previous;
				} else if (ORIGNAL_TIME == 28) {
					time_previous = 180;
					return time_previous;
				} else if (ORIGNAL_TIME == 29) {
					time_previous = 360;
					return time_previous;
				} else if (ORIGNAL_TIME == 30) {
					time_previous = 360;
					return time_previous;
				}

			}
			time_previous = 0;
		}
		return time_previous;
	}

	/**
	 * Inverse of getAutLockTime for stored minutes. 0 to 5 stay as they are; 7, 9, 11, 13 and 15
	 * give 6 to 10; 18 to 30 in steps of 3 give 11 to 15; 35, 40, 45, 50 and 60 give 16 to 20; 180
	 * gives 25 and 360 gives 30. Any other value of 6 or more, such as 6, 16 or 20, gives 0.
	 */
	private int getAutLockResotore(int time_previous) {
		int ORIGNAL_TIME = time_previous;
		System.out
				.println("NewLockSettings_New.getAutLockResotore ssssssssssssslock time "
						+ seek_value);
		if (ORIGNAL_TIME >= 6) {

			if (ORIGNAL_TIME > 5 && ORIGNAL_TIME < 16) {
				if (ORIGNAL_TIME == 7) {
					time_previous = 6;
					return time_previous;
				} else if (ORIGNAL_TIME == 9) {
					time_previous = 7;
					return time_previous;
				} else if (ORIGNAL_TIME == 11) {
					time_previous = 8;
					return time_previous;
				} else if (ORIGNAL_TIME == 13) {
					time_previous = 9;
					return time_previous;
				} else if (ORIGNAL_TIME == 15) {
					time_previous = 10;
					return time_previous;
				}

			} else if (ORIGNAL_TIME > 16 && ORIGNAL_TIME < 31) {
				if (ORIGNAL_TIME == 18) {
					time_previous = 11;
					return time_previous;
				} else if (ORIGNAL_TIME == 21) {
					time_previous = 12;
					return time_previous;
				} else if (ORIGNAL_TIME == 24) {
					time_previous = 13;
					return time_previous;
				} else if (ORIGNAL_TIME == 27) {
					time_previous = 14;
					return time_previous;
				} else if (ORIGNAL_TIME == 30) {
					time_previous = 15;
					return time_previous;
				}

			} else if (ORIGNAL_TIME > 30 && ORIGNAL_TIME < 61) {
				if (ORIGNAL_TIME == 35) {
					time_previous = 16;
					return time_previous;
				} else if (ORIGNAL_TIME == 40) {
					time_previous = 17;
					return time_previous;
				} else if (ORIGNAL_TIME == 45) {
					time_previous = 18;
					return time_previous;
				} else if (ORIGNAL_TIME == 50) {
					time_previous = 19;
					return time_previous;
				} else if (ORIGNAL_TIME == 60) {
					time_previous = 20;
					return time_previous;
				}

			} else if (ORIGNAL_TIME > 60) {
				if (ORIGNAL_TIME == 60) {
					time_previous = 20;
					return time_previous;
				} else if (ORIGNAL_TIME == 180) {
					time_previous = 25;
					return time_previous;
				} else if (ORIGNAL_TIME == 360) {
					time_previous = 30;
					return time_previous;
				}

			}
			time_previous = 0;
		}
		return time_previous;
	}

	/**
	 * The label first shows the minutes for the position, then hour texts replace it at 20, 25 and
	 * 30. For example, position 9 shows 13 followed by the min_s text.
	 */
	private void setSeekPosition(int time) {
		seekBarMain.setProgress(time);
		seek_bar_position.setText(getAutLockTime(time) + " "
				+ getResources().getString(R.string.min_s));
		if (time == 20) {
			seek_bar_position.setText(""
					+ getResources().getString(R.string.one_hr));
		} else if (time == 25) {
			seek_bar_position.setText(""
					+ getResources().getString(R.string.three_hr));
		} else if (time == 30) {
			seek_bar_position.setText(""
					+ getResources().getString(R.string.six_hr));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
		if (prompt != null) {
			prompt.dismiss();
		}
		}catch(Exception e){}
	}

	/**
	 * Set only in onPause.
	 */
	public boolean isWindowFocused = false;

	@Override
	public void onPause() {
		super.onPause();
		System.out
				.println("NewLockSettings_New.onPause check pause call main dddd");
		isWindowFocused = true;
		saveMySwitchCompatStates();
	}

	/**
	 * What gets stored depends on poition, which is read once from the arguments. Position 0
	 * stores the manager settings, position 1 the control settings, and position 2 only the
	 * new-install flag. Showing another tab through the public tab
	 * methods does not change which group is written. Nothing is written until onPause has set
	 * isWindowFocused.
	 */
	public void saveMySwitchCompatStates() {
		System.out
				.println("NewLockSettings_New.onPause check pause call main dddd jjj"
						+ isWindowFocused
						+ "\t\t"
						+ ls_break_state_switch.isChecked());
		if (isWindowFocused) {
			if (poition == 0) {
				DataHandler.setIsScreenOnLock(getActivity(),
						ls_ignore_sleep_chk.isChecked());
				dataHandler.setIsDoubleDoor(getActivity(),
						ls_dd_protection_state_switch.isChecked());
				// seek_value holds minutes, so getAutLockResotore can turn the stored time back
				// into a position on the next load.
				dataHandler.setAutoLockTime(getActivity(), seek_value);
			}
			if (poition == 1) {
				dataHandler.setBreakInAlertCount(getActivity(),
						seek_value_break);
				dataHandler.setBreakInAlert(getActivity(),
						ls_break_state_switch.isChecked());
				dataHandler.set_pin_visible(getActivity(),
						ls_hide_pin_state_switch.isChecked());
				dataHandler.set_pattern_visible(getActivity(),
						ls_hide_pattern_state_switch.isChecked());
				dataHandler.set_random_keybord(getActivity(),
						ls_random_key_state_switch.isChecked());
				
				dataHandler.setVibrator(getActivity(),
						ls_vibration_state_switch.isChecked());
			}

			if (poition != 2)
				return;
			// Writes the box's current state directly, replacing whatever its listener stored
			// earlier.
			boolean flag = ((CheckBox) view.findViewById(R.id.ck_new_install_app))
					.isChecked();
			if (flag)

				DataHandler.setIsGetInstallReceiver(getActivity(),
						true);
			else
				DataHandler.setIsGetInstallReceiver(getActivity(),
						false);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("NewLockSettings.onResume()");
		// The order matters. Flags come first, then handleUI, which uses them and clears the mode
		// switches, then the stored toggles, which may check PIN and pattern again for double
		// door.
		checkEnableState();
		handleUI(dataHandler.getDefaultLock(getActivity()));
		setMySwitchCompatStates();
		HandleFaceBook.handleFaceBook(getActivity());
		System.out
				.println("NewLockSettings_New.onResume check value main "
						+ ls_pattern_state_switch.isEnabled() + "\t\t"
						+ ls_pattern_state_switch.isChecked());
	}

	/**
	 * Stores true only when the system reports a camera and a front-facing one is found. API level
	 * 8 and below always store false.
	 */
	public void setCameraEnabled() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			if (!getActivity().getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA)) {
				dataHandler.set_Camera_status(getActivity(), false);
			} else {

				cameraId = findFrontFacingCamera();
				if (cameraId < 0) {
					dataHandler.set_Camera_status(getActivity(), false);
				} else {
					dataHandler.set_Camera_status(getActivity(), true);
				}
			}
		} else {
			dataHandler.set_Camera_status(getActivity(), false);
		}

	}

	/**
	 * Returns the index of the first front-facing camera, or -1 when none is found, including when
	 * the count is 0.
	 */
	private int findFrontFacingCamera() {
		int cID = -1;
		// Search for the front facing camera
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				cID = i;
				break;
			}
		}
		return cID;
	}

	public void setCameraStatus(boolean status) {
	}

	@Override
	public void onStart() {
		// The session opened here is closed in onStop after the switch states are logged.
		AppAnalytics.startSession(getActivity());
		super.onStart();
	}

	/**
	 * Logs one event per switch; PIN and pattern are logged only when on. The running-status box
	 * is skipped if the advanced panel never ran, because the field is still null then.
	 */
	private void sendEvent() {
		if (ls_pin_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Manager", "Pin Enable");
		if (ls_pattern_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Manager", "Pattern Enable");
		if (ls_dd_protection_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Manager", "Double Door True");
		else if (!ls_dd_protection_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Manager", "Double Door False");
		if (ls_break_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Control", "Break In Alert True");
		else if (!ls_break_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Control", "Break In Alert False");
		if (ls_hide_pin_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Control", "Hide Pin True");
		else if (!ls_hide_pin_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(),
					"Lock Settings Info", "Control", "Hide Pin False");
		if (ls_hide_pattern_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
					"Control", "Hide Pattern True");
		else if (!ls_hide_pattern_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
					"Control", "Hide Pattern False");
		if (ls_random_key_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
					"Control", "Random Keypad True");
		else if (!ls_random_key_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
					"Control", "Random Keypad False");
		if (ls_vibration_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
					"Control", "Vibration True");
		else if (!ls_vibration_state_switch.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
					"Control", "Vibration False");
		if (v2_ck_running_status != null
				&& v2_ck_running_status.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
					"Advanced", "Appear in Notification Bar Check");
		else if (v2_ck_running_status != null
				&& !v2_ck_running_status.isChecked())
			AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
					"Control", "Appear in Notification Bar Unchecked");
	}

	@Override
	public void onStop() {
		sendEvent();
		AppAnalytics.sendSingleLogEvent(getActivity(), "Lock Settings Info",
				"Tutorial Click", isTutorialClick ? "TRUE" : "FALSE");
		AppAnalytics.stopSession(getActivity());
		super.onStop();
	}

	/**
	 * Opens NotiInfo with fromVisible true. onClickNotiInFoHidden passes false.
	 */
	public void onClickNotiInFoVisible(View v) {
		Intent intent = new Intent(getActivity(), NotiInfo.class);

		intent.putExtra("fromVisible", true);
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	public void onClickNotiInFoHidden(View v) {
		Intent intent = new Intent(getActivity(), NotiInfo.class);
		intent.putExtra("fromVisible", false);
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	/**
	 * Acts only while the running status is enabled. It stores the choice, updates both radio
	 * images and broadcasts register.notif.
	 */
	public void onClickShowStatus(View v) {
		if (DataHandler.get_show_APP_Running_status(getActivity())) {
			DataHandler.set_Show_Notification_status(getActivity(), true);
			showCheckButton.setBackgroundResource(R.drawable.radio_btn_s);
			hideCheckButton.setBackgroundResource(R.drawable.radio_btn);
			sendBradcastNotification(getActivity());

		}
	}

	/**
	 * Same as onClickShowStatus for the hidden choice, and it looks up the radio images if
	 * initNotification hasn't run.
	 */
	public void onClickHideStatus(View v) {
		if (DataHandler.get_show_APP_Running_status(getActivity())) {
			DataHandler.set_Show_Notification_status(getActivity(), false);
			if (hideCheckButton == null)
				hideCheckButton = (ImageView) view
						.findViewById(R.id.hide_status_imageView);
			if (showCheckButton == null)
				showCheckButton = (ImageView) view
						.findViewById(R.id.show_status_imageView);
			showCheckButton.setBackgroundResource(R.drawable.radio_btn);
			hideCheckButton.setBackgroundResource(R.drawable.radio_btn_s);
			sendBradcastNotification(getActivity());
		}
	}
	
	/**
	 * Binds the appearance views and loads the two animations. Both share animationListener, which
	 * compares them with equals to tell them apart.
	 */
	private void initNotification(){
		showCheckButton = (ImageView) view
				.findViewById(R.id.show_status_imageView);
		hideCheckButton = (ImageView) view
				.findViewById(R.id.hide_status_imageView);
		ls_scroll_advanced = (ScrollView) view
				.findViewById(R.id.ls_scroll_advanced);
		hiddenLayout = (LinearLayout) view.findViewById(R.id.running_invisible);

		animationDisappear = AnimationUtils.loadAnimation(getActivity(),
				com.fenririx.Engine.R.anim.push_up_in);
		animationVisible = AnimationUtils.loadAnimation(getActivity(),
				com.fenririx.Engine.R.anim.push_down_in);
		animationVisible.setAnimationListener(animationListener);
		animationDisappear.setAnimationListener(animationListener);
	}
	
	/**
	 * The new-install and hide-status rows are passed the root view instead of v. Neither method
	 * reads its argument.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ls_pin_layout) {
			onClickPinLayout(v);
		} else if (id == R.id.ls_pattern_layout) {
			onClickPatternLayout(v);
		} else if (id == R.id.ls_dd_protection_layout) {
			onClickDDProtectionLayout(v);
		} else if (id == R.id.ls_sleep_timer_layout) {
			onClickSleepTimerLayout(v);
		} else if (id == R.id.ls_break_layout) {
			onClickBreakLayout(v);
		} else if (id == R.id.main_easytranswer) {
			onClickEasyTransfer(v);
		} else if (id == R.id.adv_touch_running_status) {
			onClickAppearInNotiBar(v);
		} else if (id == R.id.show_status_imageView) {
			onClickShowStatus(v);
		} else if (id == R.id.new_install_lock_layout) {
			onClickLockNewApps(view);
		} else if (id == R.id.hide_status_imageView) {
			onClickHideStatus(view);
		} else if (id == R.id.v2_travel_ock_timer_button) {
			onClickTravelLockTimer(v);
		} else if (id == R.id.screenlockprotection_layout) {
			System.out
			.println("NewLockSettings_New.onCheckedChanged click on change 2");
			Intent intent = new Intent(getActivity(),
					NewLockSettings_Screen.class);
			getActivity().startActivity(intent);	
		}
	}

	/**
	 * The visible animation starts a posted scroll to the bottom of the advanced scroll view so
	 * the opened options come into view. The disappear animation sets the layout GONE only when it
	 * ends, so the layout stays visible while the animation plays.
	 */
	Animation.AnimationListener animationListener = new AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			if (animation.equals(animationVisible)) {
				ls_scroll_advanced.computeScroll();
				ls_scroll_advanced.post(new Runnable() {
					public void run() {
						ls_scroll_advanced.scrollTo(0, ls_scroll_advanced
								.getBottom());
					}
				});
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (animation.equals(animationDisappear))
				hiddenLayout.setVisibility(View.GONE);

		}
	};



}
