package android.engine.sdk;

import android.location.Location;

import java.util.Date;

/**
 * Constants
 * Contains all the constants which are being used globally across the SDK
 *
 */
public class SDK_Constants {

    public final static String ADTYPE_MIGITAL = "77";
    /**
     * Mutable and shared globally; starts as ADTYPE_MIGITAL. ADS_AGE stays null until assigned.
     */
    public static String bottomAdType = ADTYPE_MIGITAL;
    public static String ADS_GENDER = "NA";
    public static Date ADS_AGE = null;
    public static Location ADS_LOCATION = null;
}
