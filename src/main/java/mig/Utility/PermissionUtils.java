/*
 * Groups runtime permission requests and a dialog shown after a denial. The single-permission
 * overload asks only when no rationale is due. The array overload always asks. onCreateDialog
 * builds a full-width dialog, fills its title and description, and sends its two buttons to
 * Permissioncallback's onFailure and onRetry, dismissing the dialog after each. It calls
 * MainMenu.setFalse("3") when the dialog is built and again after either button.
 */
package mig.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import mig.app.gallery.R;
import mig.app.galleryv2.MainMenu;

/**
 * This Class will handle all types of Permission at One Place Common  to all
 *
 */
public class PermissionUtils {

    /**
     * Request code that the caller's onRequestPermissionsResult receives back with the results.
     */
    public static final int Io_Permission = 111;

    /**
     * Permission Request for s Specific Type of permission in single
     * @param context
     * @param permissionName
     * @param permissionRequestCode
     */
    public static void requestPermission(Activity context,String permissionName, int permissionRequestCode){
        /*Request only when no rationale needs to be shown*/
        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permissionName)) {
            // On a first request the rationale check is false, so the system prompt appears. When
            // a rationale is due, nothing is requested and the caller gets no result for this
            // code.
            ActivityCompat.requestPermissions(context, new String[]{permissionName}, permissionRequestCode);
        }
    }

    /**
     * Permission Granting for Multiple Permission
     * @param context
     * @param permissions
     * @param requestCode
     */
    public static void requestPermission(Activity context,String[] permissions, int requestCode){
            // No rationale check here. The whole array is requested as given under one request
            // code.
            ActivityCompat.requestPermissions(context, permissions, requestCode);
    }



    /**
     * onFailure is bound to the "sure" view and onRetry to the "retry" view of the dialog.
     */
    public static interface Permissioncallback{
         void onFailure();
        void onRetry();
    }

    public static Dialog onCreateDialog(Context context,String addstr,String subtitle, PermissionUtils.Permissioncallback permissioncallback){
         //interface for retry and sure
        MainMenu.setFalse("3");
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects feature requests after content
        // is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.permsson_deny_warning_band);
        dialog.setTitle("");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current attributes first so only the size changes: full screen width, height
        // wrapping the content.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView txtOk = (TextView) dialog.findViewById(R.id.sure);
        TextView retry  = (TextView) dialog.findViewById(R.id.retry);
        TextView desc  = (TextView) dialog.findViewById(R.id.desc);

        desc.setText(subtitle);
        title.setText(addstr);



        System.out.println("<<<< onCreateDialog 3333");
        // Touching outside closes the dialog without calling either callback.
        dialog.setCanceledOnTouchOutside(true);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissioncallback.onFailure();
                dialog.dismiss();
                MainMenu.setFalse("3");

            }
        });


        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // persmission to be asked again

                permissioncallback.onRetry();
                dialog.dismiss();
                MainMenu.setFalse("3");

            }
        });


        dialog.show();
        // Returned already showing, so the caller can dismiss it or keep a reference.
        return  dialog;


    }
}
