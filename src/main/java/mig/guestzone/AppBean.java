/*
 * Holds one app's label, package, selection flag and a transient, unserialised icon.
 */
package mig.guestzone;

import android.graphics.drawable.Drawable;

public class AppBean
{
    public String appName;
    public String packageName;
    public transient Drawable appIcon;
    public boolean isSelected;
}
