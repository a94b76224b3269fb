// Stand-in for a Google Mobile Ads class that the served play-services-ads 8.4.0 lacks; the app
// only declares a field of this type.
package com.google.android.gms.ads;

public class VideoController {
}
