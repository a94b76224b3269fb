package com.syrofen.runtimepermission;

/**
 * The outcome of RuntimePermission.requestPermission.
 */
public interface IPermission {
    void onPermissionGranted(String[] permissions);

    void onPermissionDenied();
}
