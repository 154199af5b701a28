/*
 * Loads one interstitial ad and shows it as soon as the ads SDK reports it ready. The static
 * listener doubles as a done-flag, so only the first call sets anything up and later calls return
 * at once.
 */
package seeds.minecraft.funbaster.helpers;

import android.app.Activity;
import android.content.Context;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.ad.models.Ad;

public class FullscreenHelper {
    private static Interstitial.InterstitialListener interstitialListener = null;

    public static void initFullScreen(final Context c) {

        if (interstitialListener == null) {
            interstitialListener = new Interstitial.InterstitialListener() {

                @Override
                public void onAdShow(Ad ad) {}

                @Override
                public void onAdReady(Ad ad) {
                    // Showing on ready means the ad appears whenever loading finishes, not at a
                    // moment the caller picks.
                    SDKManager.showInterstitialAd();
                }

                @Override
                public void onAdClick(Ad ad) {}

                @Override
                public void onDismiss(Ad ad) {}

                @Override
                public void onAdReadyFailed(Interstitial.ErrorCode errorCode) {}

                @Override
                public void onOptLoadFailed(Interstitial.ErrorCode errorCode) {}

            };

            // c must be an Activity, or this cast throws.
            SDKManager.createInterstitialAd((Activity) c);
            SDKManager.setInterstitialListener(interstitialListener);
            SDKManager.preloadInterstitialAd();
        }
    }
}
