/*
 * Stand-in for the ad SDK's manager (the real SDK is not served): the run count, and an
 * interstitial that is always ready at once and shows a plain dialog with the word "Ad".
 */
package com.inappertising.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.inappertising.ads.ad.models.Ad;

public class SDKManager {
    private static Activity sActivity;
    private static Interstitial.InterstitialListener sListener;
    private static final Ad sAd = new Ad();

    public static int getCountRunning(Context context) {
        return ExternalAnalyticsManager.countRuns(context);
    }

    public static void createInterstitialAd(Activity activity) {
        sActivity = activity;
    }

    public static void setInterstitialListener(Interstitial.InterstitialListener listener) {
        sListener = listener;
    }

    public static void preloadInterstitialAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sListener != null) sListener.onAdReady(sAd);
            }
        });
    }

    public static void showInterstitialAd() {
        if (sActivity == null || sActivity.isFinishing()) return;
        new AlertDialog.Builder(sActivity)
                .setMessage("Ad")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (sListener != null) sListener.onDismiss(sAd);
                    }
                })
                .show();
        if (sListener != null) sListener.onAdShow(sAd);
    }
}
