/*
 * Stand-in for the ad SDK's analytics manager (the real SDK is not served): it only counts the
 * app's runs in SharedPreferences, with no network.
 */
package com.inappertising.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class ExternalAnalyticsManager {
    private static final String PREFS = "inappertising_stub";
    private static final String KEY_RUNS = "runs";

    public static void initAllMetrics(Context context) {
        // Nothing to set up in the stand-in.
    }

    /** Counts this run. */
    public static void startAllMetrics(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(KEY_RUNS, prefs.getInt(KEY_RUNS, 0) + 1).apply();
    }

    static int countRuns(Context context) {
        return prefs(context).getInt(KEY_RUNS, 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
