package mig.app.galleryv2;

import mig.gallerloder.PrivateCameraOption;

/**
 * The main menu's private camera: the same photo-or-video chooser as the widget's
 * PrivateCameraOption, whose PrivateCamera saves each shot straight into the vault.
 */
public class AppLockCameractivity extends PrivateCameraOption {
}
