/*
 * Checks a set of Android runtime permissions for an Activity and reports the result through an
 * IPermission callback. requestPermission sorts the names into granted and ungranted lists. It
 * then either reports success at once or asks the system for the missing ones. The Activity must
 * pass its own result callback on to onRequestPermissionsResult, which adds the newly granted
 * names to the same list and reports success or denial.
 */
package com.syrofen.runtimepermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class RuntimePermission {

    private Activity context;
    private IPermission iPermission;

    private ArrayList<String> grantedPermisison = new ArrayList<>();
    private ArrayList<String> unGrantedPermisison = new ArrayList<>();

    public RuntimePermission(Activity context, IPermission iPermission) {
        this.context = context;
        this.iPermission = iPermission;
    }

    /**
     * Both lists are cleared first so that repeated calls don't mix results. With an empty array
     * nothing is requested, and onPermissionGranted receives the empty array.
     */
    public void requestPermission(String[] permision) {

        if(grantedPermisison != null && grantedPermisison.size() > 0){
            grantedPermisison.clear();
        }

        if(unGrantedPermisison != null && unGrantedPermisison.size() > 0){
            unGrantedPermisison.clear();
        }

        for (int k = 0; k < permision.length; k++) {

            if (ContextCompat.checkSelfPermission(context, permision[k]) == PackageManager.PERMISSION_GRANTED) {
                grantedPermisison.add(permision[k]);
            }else{
                unGrantedPermisison.add(permision[k]);
            }
        }

        if(grantedPermisison.size() ==  permision.length){
            iPermission.onPermissionGranted(permision);
        }else{
            // Only the missing names are requested, all under request code 1.
            ActivityCompat.requestPermissions(context, unGrantedPermisison.toArray(new String[0]), 1);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults){

        if(grantResults.length == 0){
            iPermission.onPermissionDenied();
            return;
        }

        // Example: if CAMERA is already granted and LOCATION is not, only LOCATION is requested.
        // If it is then granted, the callback receives both names, because grantedPermisison still
        // holds CAMERA. The first denial ends the loop and reports denied.
        for(int i = 0; i < permissions.length; i++){

            if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                grantedPermisison.add(permissions[i]);
            }else if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                iPermission.onPermissionDenied();
                return;
            }
        }
        iPermission.onPermissionGranted(grantedPermisison.toArray(new String[0]));
    }
}
