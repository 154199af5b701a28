/*
 * Stand-in for the ad SDK's parameters builder (the real SDK is not served): the placeholder ad
 * needs no parameters.
 */
package com.inappertising.ads.ad;

import android.content.Context;

public class AdParametersBuilder {

    public static AdParametersBuilder createTypicalBuilder(Context context) {
        return new AdParametersBuilder();
    }

    public AdParameters build() {
        return new AdParameters();
    }

    public static class AdParameters {
    }
}
