/*
 * Stand-in for the ad SDK's parameters builder (the real SDK is not served): the parameters name
 * only the app that asks for the ad.
 */
package com.inappertising.ads.ad;

import android.content.Context;

public class AdParametersBuilder {
    private final String mPackageName;

    private AdParametersBuilder(String packageName) {
        mPackageName = packageName;
    }

    public static AdParametersBuilder createTypicalBuilder(Context context) {
        return new AdParametersBuilder(context.getPackageName());
    }

    public AdParameters build() {
        return new AdParameters(mPackageName);
    }

    public static class AdParameters {
        public final String packageName;

        AdParameters(String packageName) {
            this.packageName = packageName;
        }
    }
}
