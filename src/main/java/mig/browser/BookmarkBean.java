/*
 * Serializable bookmark record; its transient icon is dropped when serialized.
 */
package mig.browser;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BookmarkBean implements Serializable {
    public String title;
    public String url;
    public transient Bitmap icon;
}
