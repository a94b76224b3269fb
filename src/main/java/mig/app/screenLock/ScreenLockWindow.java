/*
 * Shows a full-screen lock overlay above other apps through the WindowManager, with the current
 * day and date, a wallpaper and an animated arrow. One shared instance comes from getInstance, and
 * onCreate builds the date text, inflates the layout once, wires the views and the
 * touch-to-gesture path, starts the arrow loop and (re)adds the view to the window. A fling on the
 * swipe area that travels more than 250 px vertically dismisses the overlay, first launching the
 * password window when the stored type is pattern or PIN. finishWindow stops the arrow loop and
 * detaches the view.
 */
package mig.app.screenLock;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.guestzone.GuestWindowManager;
import mig.passwordwindow.WindowStarter_ScreenLock;

/**
 * Registers itself as the listener of the gesture detector built in initViews, so touches on the
 * swipe area come back to the callbacks below; only onFling acts on them.
 */
public class ScreenLockWindow implements GestureDetector.OnGestureListener{

    private ImageView rootLl;
    private WindowManager windowManager;
    private Context context;
    private LayoutInflater layoutInflater;
    private View rootView;
    private LinearLayout swipeRootLinearLayout;
    private GestureDetector gestureScanner;
    private ImageView arrowTop;
    private WindowManager.LayoutParams layoutParams;
    public static boolean isshoLock=true;
    private String dateString, wallPaperPath;
    private TextView dateTime;
    /**
     * The first getInstance call creates this instance with the application context, and later
     * calls ignore their context argument.
     */
    private static ScreenLockWindow screenLockWindow;

    private Runnable animRunnable;
    private Handler animHandler;
    /**
     * Starts at -1 so the first frame tick advances it to 0, the first arrow image.
     */
    private int anim_counter=-1;

    /**
     * Distances are in pixels and velocity in pixels per second; only SWIPE_MAX_OFF_PATH affects
     * dismissal, while the other two only gate log output.
     */
    private final int SWIPE_MIN_DISTANCE = 120;
    private final int SWIPE_MAX_OFF_PATH = 250;
    private final int SWIPE_THRESHOLD_VELOCITY = 200;

    public static ScreenLockWindow getInstance(Context context) {
        if (screenLockWindow == null) {
            screenLockWindow = new ScreenLockWindow(context.getApplicationContext());
        }
        return screenLockWindow;
    }

    private ScreenLockWindow(Context context) {
        this.context = context;
        new DataHandler(context.getApplicationContext());
        wallPaperPath = DataHandler.getWallpaper(context.getApplicationContext());


    }

    public void onCreate() {

        System.out.println("ScreenLockWindow.onCreate 1111");
        final Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        // The day name is always English, while the numeric date follows the pattern
        // day/month/year with zero padding.
        SimpleDateFormat sdfDayName = new SimpleDateFormat("EEEE",Locale.ENGLISH);
        String dayName = sdfDayName.format(date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(date);
        dateString=dayName+", "+currentDateandTime;


        // The inflater and root view are created only once, so repeated onCreate calls reuse the
        // same view tree and just rewire it.
        if(layoutInflater==null)
            layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(rootView==null)
            rootView=layoutInflater.inflate(R.layout.screen_lock_window,null);

        System.out.println("ScreenLockWindow.onCreate 2222");
        // initViews must run first because setWindowView uses dateTime and arrowTop; attaching the
        // window comes last.
        initViews();
        setWindowView();
        finallyCreateWindow();
    }

    private void initViews() {
        gestureScanner=new GestureDetector(this);
        dateTime=(TextView) rootView.findViewById(R.id.dateTime);
        arrowTop=(ImageView) rootView.findViewById(R.id.arrow_top);
        swipeRootLinearLayout =(LinearLayout) rootView.findViewById(R.id.swipeLl);
        rootLl=(ImageView) rootView.findViewById(R.id.rootLl);
        new DataHandler(context.getApplicationContext());
        // Re-read on each onCreate so a wallpaper chosen after construction is shown; the value
        // "NA" means no wallpaper is set.
        wallPaperPath=DataHandler.getWallpaper(context.getApplicationContext());
        System.out.println("NewLockSettings_Screen.onCheckedChanged check call main aa screenlock  " + DataHandler.getWallpaperEnable(context) + "\t\t" + !wallPaperPath.equals("NA") + "\t\t" + wallPaperPath);

        if (DataHandler.getWallpaperEnable(context)&&!wallPaperPath.equals("NA")) {
            // Posting runs the decode on a later pass of this thread's looper, after onCreate
            // returns; a null bitmap leaves the ImageView as it was, and exceptions are only
            // logged.
            Handler h = new Handler();
            h.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        Bitmap myBitmap = Utility.getBitmapFromPath(context,wallPaperPath);
                        System.out.println("Utility.getBitmapFromPath check value call main ddd " + myBitmap);
                        if (myBitmap != null) {
                            Drawable dr = new BitmapDrawable(context.getResources(), myBitmap);
                            rootLl.setImageDrawable(dr);
                        }
                    } catch (Exception ex) {
                        Utility.printDevMode(ex);
                    }
                }
            });
        } else {
            // Without an enabled wallpaper, the bundled image is stretched to fill the view.
            rootLl.setScaleType(ImageView.ScaleType.FIT_XY);
            rootLl.setImageResource(R.drawable.guest_zone_wall);
        }
        swipeRootLinearLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
               // The result is passed back so the view keeps receiving the rest of a gesture only
               // when the detector accepted its down event.
               return gestureScanner.onTouchEvent(event);
            }
        });
    }

    private void setWindowView() {
        dateTime.setText(dateString);
        startAnimation();
    }



    private void startAnimation(){
        animHandler = null;
        animRunnable = null;
        animHandler = new Handler();
        int[] anim_list1 = new int[]{R.drawable.anim_arrow_bt1, R.drawable.anim_arrow_bt2,
                R.drawable.anim_arrow_bt3, R.drawable.anim_arrow_bt4, R.drawable.anim_arrow_bt5,
                R.drawable.anim_arrow_bt6, R.drawable.anim_arrow_bt7,
                R.drawable.anim_arrow_bt8};

        // cycles through the arrow frames, rescheduling itself every 400 ms
        animRunnable = new Runnable() {
            @Override public void run() {

                // getCounter both advances the frame and schedules the next tick before this frame
                // is decoded, so the loop continues even if decoding is slow.
                anim_counter = getCounter();
                Bitmap bitmap1;

                bitmap1 = BitmapFactory.decodeResource(context.getResources(),anim_list1[anim_counter]);
                arrowTop.setImageBitmap(bitmap1);

            }
            private int getCounter(){
                try{
                    // Frames wrap 6, 7, 0, 1, so the eight images repeat every 3.2 seconds after
                    // the first 100 ms delay.
                    if(anim_counter==7){
                        anim_counter=0;
                    }else{
                        anim_counter++;
                    }

                    // Once finishWindow nulls animHandler, the next tick stops rescheduling
                    // itself.
                    if(animHandler!=null) {
                        animHandler.postDelayed(animRunnable,400);
                    }
                }catch (Exception e){
                    Utility.printDevMode(e);
                }
                return anim_counter;
            }


        };
        animHandler.postDelayed(animRunnable,100);
    }

    //*****************setting layout params**********************
    private void finallyCreateWindow() {
        if(windowManager==null)
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int LAYOUT_FLAG;
        // From Android O onward app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window's bounds reach windows behind it.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.OPAQUE);

        layoutParams.gravity = Gravity.CENTER;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        try {
            // Removing first lets onCreate run again without an already-added error; when the view
            // is not attached, the exception is only logged.
            windowManager.removeViewImmediate(rootView);
        } catch (Exception ex) {
            Utility.printDevMode(ex);
        }
        try {
            windowManager.addView(rootView, layoutParams);

        } catch (Exception ex) {
            Utility.printDevMode(ex);
        }

    }
    //*****************finish window*******************************
    public void finishWindow(){
        System.out.println("GuestWindowManager.finishWindow 1");
        // The pending frame is cancelled and the handler cleared before the view is removed;
        // windowManager is nulled so the next onCreate fetches it again, unless removeView throws
        // first.
        try{
            if(animHandler!=null)
                animHandler.removeCallbacks(animRunnable);
            animRunnable=null;
            animHandler=null;
            if (windowManager!=null)
                windowManager.removeView(rootView);
            windowManager=null;
        }catch(Exception ex){
            Utility.printDevMode(ex);
        }
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {
        System.out.println("ScreenLockWindow.onDown");
      // Returning true for the down event keeps the detector receiving the gesture, without which
      // onFling would never be called.
      return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        System.out.println("ScreenLockWindow.onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        System.out.println("ScreenLockWindow.onSingleTapUp");
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        System.out.println("ScreenLockWindow.onScroll");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        System.out.println("ScreenLockWindow.onLongPress");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        System.out.println("ScreenLockWindow.onFling");
    try {
        try {
            // Any guest-zone window is closed first, and a failure there does not stop the unlock
            // handling.
            GuestWindowManager.getInstance(context).finishWindow();

        }catch (Exception e){
            Utility.printDevMode(e);
        }

        String type = LockerShared.getWhichPswd(context);

        System.out.println("ScreenLockWindow.onFling check type main get "+type);
        // Only vertical distance in either direction counts, not speed: a fling from y=900 to
        // y=600 covers 300 px and unlocks, while one ending at y=700 covers 200 px and falls
        // through to the horizontal checks.
        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
            if (type!=null&&(type.equalsIgnoreCase("pattern") || type.equalsIgnoreCase("pin"))) {
                System.out.println("ScreenLockWindow.onFling check call  first 1");
                Intent intent2 = new Intent(context, WindowStarter_ScreenLock.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
                intent2.putExtra("from", "screenlock");
                // Sending through a PendingIntent with FLAG_ACTIVITY_NEW_TASK starts the password
                // activity from this non-activity context; the extra tells it the request came
                // from the lock screen.
                PendingIntent pi = PendingIntent.getActivity(context, 0, intent2, 0);
                try {
                    pi.send();
                } catch (PendingIntent.CanceledException e) {
                    Utility.printDevMode(e);
                }
                DataHandler.setIsfinishscreen(context, false,"4");
                // The overlay is removed only after the password window has been requested.
                finishWindow();

                return true;


            } else {
                // With no stored type, or one other than pattern or PIN, the swipe alone dismisses
                // the overlay.
                finishWindow();
                return true;
            }
        }
        // A leftward fling of more than 120 px faster than 200 px/s is only logged and consumed; a
        // matching rightward fling is only logged.
        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            System.out.println("ScreenLockWindow.onFling 2 ");

            return true;
        } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            System.out.println("ScreenLockWindow.onFling 3 ");
        }

        }catch(Exception e){
            Utility.printDevMode(e);
            System.out.println("ScreenLockWindow.onFling exception "+e);
        }


        // Every path ends here returning true, including one where an exception was caught and
        // logged.
        return true ;
    }
}
