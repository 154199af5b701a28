/*
 * Application subclass that, on process start, initializes and then starts all of the ad SDK's
 * external metrics.
 */
package seeds.minecraft.funbaster;

import android.support.multidex.MultiDexApplication;

import com.inappertising.ads.ExternalAnalyticsManager;

public class MinecraftApplication extends MultiDexApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    ExternalAnalyticsManager.initAllMetrics(this);
    ExternalAnalyticsManager.startAllMetrics(this);
  }
}
