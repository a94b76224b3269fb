/*
 * Shows a full-screen overlay window that lists guest apps four to a row, under a line with the
 * current weekday and date. It is a single shared instance built on the application context.
 * Either onCreate overload fills appBeen and the preview flag, inflates the root view once, binds
 * views and a new adapter in setWindowView, then adds the view in createWindow; finishWindow takes
 * it off the screen. Tapping an app launches it and removes the overlay. A long press on an app,
 * or three quick taps on the background, either just removes the overlay (preview) or clears guest
 * mode, opens the home screen and ends the process.
 */
package mig.guestzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mig.Utility.RippleView;
import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.screenLock.LockerShared;

public class GuestWindowManager {
    /**
     * Created lazily by getInstance and kept for the life of the process, so the inflated views
     * and tap counters below carry over from one shown window to the next.
     */
    private static GuestWindowManager guestWindowManager;
    private Context context;
    private WindowManager windowManager;
    private LayoutInflater layoutInflater;
    private View rootView;
    private WindowManager.LayoutParams layoutParams;
    private TouchyRecyclerView windowRecyclerView;
    private FrameLayout rootLl;
    private WindowAdaptor adaptor;
    private ArrayList<AppBean> appBeen;
    private TextView dateTime, preview;
    private String dateString;
    private boolean isPreview;
    private BrowserGuestPrefrence guestPrefrence;
    /**
     * Tap counter and the time of the first tap in the current window, kept by the background
     * click listener for the three-tap gesture.
     */
    private int count = 0;
    private long startMillis = 0;

    private GuestWindowManager(Context context) {
        this.context = context;
        guestPrefrence = BrowserGuestPrefrence.getInstance(context);
    }

    /**
     * Only the first call uses its context, stored as the application context; later calls return
     * that instance and ignore their argument.
     */
    public static GuestWindowManager getInstance(Context context) {
        if (guestWindowManager == null) {
            guestWindowManager = new GuestWindowManager(context.getApplicationContext());
        }
        return guestWindowManager;
    }

    /**
     * Loads the guest app list from the stored guest preferences and always runs in non-preview
     * mode, so the exit gestures end guest mode for real.
     */
    public void onCreate() {
        System.out.println("GuestWindowManager.onCreate 1");
        isPreview = false;
        appBeen = guestPrefrence.getGuestApps(context);
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        DateFormat date = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        // Builds text such as the English weekday name, a comma with no space, then the day and
        // month as two digits and the year as four, in dd/MM/yyyy order.
        dateString = date.format(currentLocalTime.getTime()) + "," + new SimpleDateFormat("dd/MM/yyyy").format(currentLocalTime);
        System.out.println("GuestWindowManager.onCreate 2 " + appBeen);
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // The root view is inflated only once and reused, so createWindow must not add it again
        // while it is still on screen, or the window manager rejects the second add.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.window_guest, null);
        }
        setWindowView();
        if (isPreview && preview != null) {
            preview.setVisibility(View.VISIBLE);
        } else {
            preview.setVisibility(View.GONE);
        }
        createWindow();
        System.out.println("GuestWindowManager.onCreate 3");
    }

    /**
     * Shows a caller-supplied list, typically to preview it; the list is kept by reference and its
     * beans receive their icons here.
     */
    public void onCreate(ArrayList<AppBean> appBeen, boolean isPreview) {
        System.out.println("GuestUserLoginForm1_New.openwindowGuestPreview check 31");
        this.appBeen = appBeen;
        this.isPreview = isPreview;
        System.out.println("GuestWindowManager.onCreate appBeen " + appBeen.size());
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        DateFormat date = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        dateString = date.format(currentLocalTime.getTime()) + "," + new SimpleDateFormat("dd/MM/yyyy").format(currentLocalTime);
        // Looks each package up in the package manager; a package that is not installed keeps its
        // old icon and the error is only logged, so the row still shows its name.
        for (int i = 0; i < appBeen.size(); i++) {
            try {
                appBeen.get(i).appIcon = context.getPackageManager().getApplicationIcon(appBeen.get(i).packageName);
            } catch (PackageManager.NameNotFoundException e) {
                Utility.printDevMode(e);
            }
        }
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.window_guest, null);
        }
        setWindowView();
        if (isPreview && preview != null) {
            preview.setVisibility(View.VISIBLE);
        } else {
            preview.setVisibility(View.GONE);
        }
        createWindow();
    }

    /**
     * A new adapter is built on every call, and it reads appBeen when it is constructed, so
     * appBeen must already hold the list to show.
     */
    private void setWindowView() {
        System.out.println("GuestWindowManager.setWindowView 1");
        windowRecyclerView = (TouchyRecyclerView) rootView.findViewById(R.id.windowRecyclerView);
        rootLl = (FrameLayout) rootView.findViewById(R.id.rootLl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        windowRecyclerView.setLayoutManager(layoutManager);
        preview = (TextView) rootView.findViewById(R.id.preview);
        adaptor = new WindowAdaptor();
        windowRecyclerView.setAdapter(adaptor);
        dateTime = (TextView) rootView.findViewById(R.id.dateTime);
        dateTime.setText(dateString);
        if (isPreview && preview != null) {
            preview.setVisibility(View.VISIBLE);
        } else {
            preview.setVisibility(View.GONE);
        }
        rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("GuestWindowManager.onClick rootll");
                // Three taps within three seconds leave the guest window
                long time = System.currentTimeMillis();
                // The window starts at the first tap and is not sliding: taps at 0, 1000 and 2500
                // ms give counts 1, 2, 3 and trigger the exit, while a tap at 3500 ms after the
                // first resets the count to 1.
                if (startMillis == 0 || (time - startMillis) > 3000) {
                    startMillis = time;
                    count = 1;
                } else {
                    count++;
                }
                // Only a count of exactly 3 triggers the exit; the counter is not reset here, so a
                // fourth tap in the same window counts to 4 and does nothing.
                if (count == 3) {
                    System.out.println("GuestWindowManager.onClick count 3 hai bhaiya");
                    // Outside preview, the password is flagged to be shown, the guest user flag is
                    // cleared, and the home screen is started in a new, cleared task before the
                    // process is ended with System.exit.
                    if (!isPreview) {
                        DataHandler.setShowPass(context, true);
                        LockerShared.setUserGuest(context, false);
                        System.out.println("WindowAdaptor.onLongClick ckeck call 1" + DataHandler.getShowPass(context));
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.getApplicationContext().startActivity(intent);
                        System.exit(0);
                        ((Activity) context).finish();
                        finishWindow();
                    } else {
                        finishWindow();
                    }
                }
            }
        });
        System.out.println("GuestWindowManager.setWindowView 2");
    }

    /**
     * Android O and later only let apps add this kind of window as TYPE_APPLICATION_OVERLAY; older
     * versions use TYPE_PHONE. Both need the draw-over-other-apps permission.
     */
    private void createWindow() {
        System.out.println("GuestWindowManager.createWindow 1");
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Covers the whole screen, opaque, and is locked to portrait. FLAG_NOT_TOUCH_MODAL lets
        // touches outside the window pass to windows behind it.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.OPAQUE);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        System.out.println("GuestWindowManager.createWindow 2");
        windowManager.addView(rootView, layoutParams);
    }

    /**
     * windowManager is set only by createWindow, so before any window is shown this does nothing.
     * Calling it on a view that is not attached makes the window manager throw.
     */
    public void finishWindow() {
        System.out.println("GuestWindowManager.finishWindow 1");
        if (windowManager != null) windowManager.removeView(rootView);
    }

    /**
     * Each RecyclerView item is one row of up to four app cells, so positions count rows, not
     * apps.
     */
    class WindowAdaptor extends RecyclerView.Adapter<WindowHolder> {
        /**
         * These initializers run once per adapter, so the row count and list size are fixed when
         * setWindowView creates it; a later change to appBeen is not seen until a new adapter is
         * made.
         */
        int noOfRows = getCounts();
        int appBeenSize = appBeen.size();
        /**
         * Runs after the 100 ms ripple on a tapped cell. It reads the AppBean stored in the cell's
         * tag and starts that package's launch intent. A failure, such as a package with no launch
         * intent, is only logged and the overlay stays.
         */
        RippleView.OnRippleCompleteListener rippleListener = new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                try {
                    System.out.println("WindowAdaptor.onComplete check value call ripple");
                    AppBean appBean = (AppBean) rippleView.getTag();
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(appBean.packageName));
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                finishWindow();
                            } catch (Exception e) {
                                Utility.printDevMode(e);
                            }
                        }
                    };
                    // The Handler uses the looper of the thread running this callback, so the
                    // overlay is removed about 100 ms after the launch request.
                    new Handler().postDelayed(runnable, 100);
                } catch (Exception e) {
                    Utility.printDevMode(e);
                }
            }
        };
        /**
         * A long press on any app cell uses the same exit path as the three-tap gesture on the
         * background.
         */
        View.OnLongClickListener listener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                System.out.println("WindowAdaptor.onLongClick check value " + isPreview);

                if (!isPreview) {
                    DataHandler.setShowPass(context, true);
                    LockerShared.setUserGuest(context, false);
                    System.out.println("WindowAdaptor.onLongClick ckeck call 1" + DataHandler.getShowPass(context));
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.getApplicationContext().startActivity(intent);
                    System.exit(0);
                    ((Activity) context).finish();
                    finishWindow();
                } else {
                    finishWindow();
                }
                return true;
            }
        };


        @Override
        public WindowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.window_guest_apps_row, parent, false);
            return new WindowHolder(view);
        }

        @Override
        public void onBindViewHolder(WindowHolder holder, int position) {
            System.out.println("WindowAdaptor.onBindViewHolder 1" + appBeenSize);
            // Row position covers apps position*4 to position*4+3. For example, with 6 apps, row 1
            // shows apps 4 and 5 in cells 0 and 1. Cells 2 and 3 become INVISIBLE rather than
            // GONE, so they keep their space and the columns stay aligned; their tags are cleared.
            for (int i = 0; i < 4; i++) {
                int currentItem = position * 4 + i;
                try {
                    if (currentItem < appBeenSize) {
                        System.out.println("WindowAdaptor.onBindViewHolder 2");
                        AppBean appBean = appBeen.get(currentItem);
                        holder.appLl[i].setVisibility(View.VISIBLE);
                        holder.appIcons[i].setImageDrawable(appBean.appIcon);
                        holder.appNames[i].setText(appBean.appName);
                        holder.appLl[i].setTag(appBean);
                        holder.appLl[i].setOnRippleCompleteListener(rippleListener);
                        holder.appLl[i].setRippleDuration(100);
                        holder.appLl[i].setOnLongClickListener(listener);
                    } else {
                        holder.appLl[i].setVisibility(View.INVISIBLE);
                        holder.appLl[i].setTag(null);
                    }
                } catch (Exception e) {
                    Utility.printDevMode(e);
                    // An exception stops binding the rest of this row, so its remaining cells keep
                    // whatever a recycled holder showed before.
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return noOfRows;
        }

        /**
         * Rounds up the division by four: 0 apps give 0 rows, 8 give 2 and 9 give 3.
         */
        private int getCounts() {
            int noOfRows;
            if (appBeen.size() % 4 == 0) {
                noOfRows = appBeen.size() / 4;
            } else {
                noOfRows = (appBeen.size() / 4) + 1;
            }
            System.out.println("WindowAdaptor.getCounts " + appBeen.size() + "rows  " + noOfRows);
            return noOfRows;
        }
    }

    /**
     * Holds the four cells of one row; index 0 to 3 is the column, as used by onBindViewHolder.
     */
    class WindowHolder extends RecyclerView.ViewHolder {
        RippleView appLl[];
        ImageView appIcons[];
        TextView appNames[];

        public WindowHolder(View itemView) {
            super(itemView);
            appLl = new RippleView[4];
            appIcons = new ImageView[4];
            appNames = new TextView[4];
            appLl[0] = (RippleView) itemView.findViewById(R.id.appLlOne);
            appLl[1] = (RippleView) itemView.findViewById(R.id.appLlTwo);
            appLl[2] = (RippleView) itemView.findViewById(R.id.appLlThree);
            appLl[3] = (RippleView) itemView.findViewById(R.id.appLlFour);
            appIcons[0] = (ImageView) itemView.findViewById(R.id.appIconOne);
            appIcons[1] = (ImageView) itemView.findViewById(R.id.appIconTwo);
            appIcons[2] = (ImageView) itemView.findViewById(R.id.appIconThree);
            appIcons[3] = (ImageView) itemView.findViewById(R.id.appIconFour);
            appNames[0] = (TextView) itemView.findViewById(R.id.appNameOne);
            appNames[1] = (TextView) itemView.findViewById(R.id.appNameTwo);
            appNames[2] = (TextView) itemView.findViewById(R.id.appNameThree);
            appNames[3] = (TextView) itemView.findViewById(R.id.appNameFour);
        }
    }
}
