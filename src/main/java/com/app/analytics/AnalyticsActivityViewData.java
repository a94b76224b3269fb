/*
 * Serializable holder for one screen name, which AnalyticsList stores in its analytics_file_screen
 * file.
 */
package com.app.analytics;

import java.io.Serializable;

public class AnalyticsActivityViewData implements Serializable{
    private String activityVievName;

    public String getActivityVievName() {
        return activityVievName;
    }

    public void setActivityVievName(String activityVievName) {
        this.activityVievName = activityVievName;
    }
}
