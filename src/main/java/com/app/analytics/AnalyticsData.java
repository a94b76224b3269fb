package com.app.analytics;

import java.io.Serializable;
import java.util.Map;

/**
 * One queued analytics event: its name, whether it goes the Flury way, and its values.
 * Serializable because lists of it are written with ObjectOutputStream to analytics_file.
 */
public class AnalyticsData implements Serializable {
    private String eventName;
    private boolean flury;
    private Map<String, String> logMap;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFlury(boolean flury) {
        this.flury = flury;
    }

    public void setLogMap(Map<String, String> logMap) {
        this.logMap = logMap;
    }
}
