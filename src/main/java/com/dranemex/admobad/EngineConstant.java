package com.dranemex.admobad;

/**
 * How many interstitials each network has opened or failed in this run.
 */
public class EngineConstant {
    public static int ADMOB_COUNT = 0;
    public static int MOPUB_COUNT = 0;
    public static int VUNGLE_COUNT = 0;
    public static int APPBRAIN_COUNT = 0;
}
