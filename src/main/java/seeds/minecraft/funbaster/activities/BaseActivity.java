/*
 * Base for the app's screens that owns an optional ad banner. A subclass calls initBanner after
 * setContentView so that R.id.banner can be found. The banner stays hidden until its listener
 * reports a loaded ad, and onDestroy releases it. The Constants interface is implemented here so
 * every subclass can use its values without qualification.
 */
package seeds.minecraft.funbaster.activities;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.views.BannerView;

import seeds.minecraft.funbaster.R;
import seeds.minecraft.funbaster.interfaces.Constants;

public abstract class BaseActivity extends AppCompatActivity implements Constants {

    protected BannerView mBannerView;

    @Override
    protected void onDestroy() {
        if (mBannerView != null) mBannerView.destroy();

        super.onDestroy();
    }

    protected void initBanner() {
        AdParametersBuilder paramsBuilder = AdParametersBuilder.createTypicalBuilder(this);

        mBannerView = findViewById(R.id.banner);
        // Layouts without a banner view skip all ad work, and onDestroy then has nothing to
        // release.
        if (mBannerView != null) {
            mBannerView.loadAd(paramsBuilder.build());
            // The view stays GONE until onAdLoaded, so a failed or pending load takes up no space.
            mBannerView.setVisibility(View.GONE);
            mBannerView.setLoadingOnBackground(true);
            mBannerView.setListener(new BannerView.Listener() {
                @Override
                public void onAdLoaded() {
                    mBannerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoadFailed() {
                    mBannerView.setVisibility(View.GONE);
                }
            });
        }
    }
}
