/*
 * Stand-in for the ad SDK's banner view (the real SDK is not served): loadAd fills it with a plain
 * placeholder, a solid bar with the word "Ad", and tells the listener that the ad has loaded.
 */
package com.inappertising.ads.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.inappertising.ads.ad.AdParametersBuilder;

public class BannerView extends TextView {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed();
    }

    private Listener mListener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener is told after the caller's current work, so one set right after this hears it. */
    public void loadAd(AdParametersBuilder.AdParameters parameters) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x30, 0x3F, 0x9F));
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onAdLoaded();
            }
        });
    }

    public void setLoadingOnBackground(boolean loadingOnBackground) {
        // The placeholder needs no loading.
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void destroy() {
        mListener = null;
    }
}
