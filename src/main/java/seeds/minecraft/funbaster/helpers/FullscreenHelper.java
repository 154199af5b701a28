package seeds.minecraft.funbaster.helpers;

import android.app.Activity;
import android.content.Context;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.ad.models.Ad;

/**
 * Sets up a fullscreen ad once per process and shows it as soon as it has loaded.
 */
public class FullscreenHelper {
    private static Interstitial.InterstitialListener interstitialListener = null;

    public static void initFullScreen(final Context c) {

        // The listener doubles as the init flag, so later calls do nothing, even with another
        // context.
        if (interstitialListener == null) {
            interstitialListener = new Interstitial.InterstitialListener() {

                @Override
                public void onAdShow(Ad arg0) {}

                @Override
                public void onAdReady(Ad arg0) {
                    SDKManager.showInterstitialAd();
                }

                @Override
                public void onAdClick(Ad arg0) {}

                @Override
                public void onDismiss(Ad arg0) {}

                @Override
                public void onAdReadyFailed(Interstitial.ErrorCode arg0) {}

                @Override
                public void onOptLoadFailed(Interstitial.ErrorCode arg0) {}

            };

            // c must be an Activity, or this cast throws ClassCastException.
            SDKManager.createInterstitialAd((Activity) c);
            SDKManager.setInterstitialListener(interstitialListener);
            SDKManager.preloadInterstitialAd();
        }
    }
}
