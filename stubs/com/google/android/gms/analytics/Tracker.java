// Stand-in for Google Analytics' Tracker: it keeps the settings it is given and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    String screenName;
    boolean autoActivityTracking;
    boolean exceptionReporting;

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        // Only stores the flag; the real tracker installs an uncaught-exception handler.
        exceptionReporting = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
    }
}
