package mig.app.gallery;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.gc.materialdesign.utils.Utils;

import mig.app.galleryv2.DataHandler;

/**
 * Watchdog of the lock service while the screen is on (started by MainMenu and on screen-on,
 * stopped with Lockservice on screen-off): every few seconds it restarts Lockservice if it has
 * stopped, as long as the user is set up and has not turned protection off.
 */
public class CheckLockService extends Service {

    private static final long CHECK_EVERY_MS = 5000;
    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            DataHandler dataHandler = new DataHandler(CheckLockService.this);
            if (dataHandler.getIsLogined(CheckLockService.this)
                    && !dataHandler.get_App_Running_State(CheckLockService.this)
                    && !Utils.getIsServiceRunning(CheckLockService.this, Lockservice.class)) {
                AppServiceHandler.startLockService(CheckLockService.this, "CheckLockService");
            }
            handler.postDelayed(this, CHECK_EVERY_MS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        handler.post(check);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
