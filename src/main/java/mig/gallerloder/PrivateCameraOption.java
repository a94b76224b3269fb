/*
 * Presents a SnackBar offering private photo or private video capture and starts PrivateCamera
 * with the matching "option" extra. Each choice first asks AppAnalytics.getInAppStatus under a
 * product key; only when its listener reports false does the activity launch the camera, dismiss
 * the snack and finish itself. A null view from the SnackBar finishes the activity. onResume
 * finishes when an update or exit is pending and opens the password page when MainMenu requires
 * it. MainMenu.setFalse and setTrue are called around these transitions.
 */
package mig.gallerloder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.analytics.AppAnalytics;
import com.gc.materialdesign.widgets.SnackBar;
import com.fenririx.Engine.UpdateDialog;

import java.util.HashMap;
import java.util.Map;

import mig.Utility.InAppListener;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.MainMenu;

public class PrivateCameraOption extends Activity {
    SnackBar n;
    /**
     * Holds one "Click" entry, overwritten on each tap with the label of the chosen option.
     */
    Map<String, String> logMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (MainMenu.SHOW_fULL_SCREEN_aPP)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MainMenu.setFalse(" PrivateCameraOption : oncreate");
        // Empty title and text; all behaviour is in the click listener, which receives null when
        // the snack is dismissed without choosing.
        n = new SnackBar(PrivateCameraOption.this, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == null) {
                    finish();
                } else {
                    switch (v.getId()) {
                        case R.id.lay_camera:
                            logMap.put("Click", "Private Camera");
                            // Launch happens only when the listener reports false. A true result
                            // does nothing, so the snack and the activity stay open.
                            AppAnalytics.getInAppStatus(PrivateCameraOption.this, "privatecamera15", new InAppListener() {

                                @Override
                                public void finish(boolean finish) {
                                    if (!finish) {

                                        Intent intent = new Intent(
                                                PrivateCameraOption.this,
                                                PrivateCamera.class);
                                        intent.putExtra("option", "image");
                                        startActivity(intent);
                                        // Called before this activity finishes, so the finish path
                                        // here sets MainMenu's flag with its own tag ahead of
                                        // PrivateCamera's onCreate.
                                        MainMenu.setFalse(" PrivateCameraOption : oncreate 1");
                                        n.dismiss();
                                        PrivateCameraOption.this.finish();
                                    }

                                }
                            });

                            break;
                        case R.id.lay_vedio:
                            logMap.put("Click", "Private Video");
                            AppAnalytics.getInAppStatus(PrivateCameraOption.this, "privatevideo16", new InAppListener() {

                                @Override
                                public void finish(boolean finish) {
                                    if (!finish) {

                                        Intent intent = new Intent(
                                                PrivateCameraOption.this,
                                                PrivateCamera.class);
                                        intent.putExtra("option", "video");
                                        startActivity(intent);
                                        MainMenu.setFalse(" PrivateCameraOption : lay_video");
                                        n.dismiss();
                                        PrivateCameraOption.this.finish();
                                    }

                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        n.show();

    }

    /**
     * Repeats the lay_vedio branch as a public View handler: the same product key, the same
     * "video" extra and the same dismiss-and-finish sequence.
     */
    public void onClickVideo(View v) {
        logMap.put("Click", "Private Video");
        System.out.println("<<< click private vedio");
        AppAnalytics.getInAppStatus(PrivateCameraOption.this, "privatevideo16", new InAppListener() {

            @Override
            public void finish(boolean finish) {
                if (!finish) {
                    Intent intent = new Intent(PrivateCameraOption.this,
                            PrivateCamera.class);
                    intent.putExtra("option", "video");
                    startActivity(intent);
                    MainMenu.setFalse(" PrivateCameraOption : onclickvdio");
                    n.dismiss();
                    PrivateCameraOption.this.finish();
                }

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        AppAnalytics.startSession(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        AppAnalytics.stopSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // finish does not return early, so checkPasswordPage and setTrue still run in the same
        // call even when an exit or update is pending.
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            finish();
        }
        checkPasswordPage();
        MainMenu.setTrue(" PrivateCameraOption : onresume");
    }

    public void checkPasswordPage() {
        // Opens the password page on top of this activity; this activity is left in the stack
        // underneath.
        if (MainMenu.ask_password2) {
            System.out
                    .println("V2LoginPattern.checkPasswordPage check password page call where 8");
            Intent tent = new Intent(getApplicationContext(),
                    V2_Password_Page_New.class);
            startActivity(tent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes explicitly after calling MainMenu.setFalse, then still passes the key to super,
        // which also handles Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainMenu.setFalse(" PrivateCameraOption : onkeydown");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
