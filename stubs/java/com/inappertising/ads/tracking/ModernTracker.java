/*
 * Stand-in for the ad SDK's event tracker (the real SDK is not served): it writes each event and
 * its values to the log.
 */
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {
    private static final String TAG = "ModernTracker";
    private static ModernTracker sInstance;

    public enum TrackEvent {
        CONVERSION
    }

    public static ModernTracker getInstance(Context context) {
        if (sInstance == null) sInstance = new ModernTracker();
        return sInstance;
    }

    public void sendEvent(TrackEvent event, Map<String, String> values) {
        Log.i(TAG, event + " " + values);
    }
}
