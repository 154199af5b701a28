/*
 * Builds a new map of five analytics parameters, each read from the given context's string
 * resources and keyed by short names such as aff, pub and app.
 */
package seeds.minecraft.funbaster.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import seeds.minecraft.funbaster.R;

public class AnalyticsUtils {
    public static Map<String, String> getAnalyticParam(Context context) {
        // Each call creates its own HashMap, so callers may change entries freely.
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("aff", context.getResources().getString(R.string.aff_id));
        analyticsParams.put("pub", context.getResources().getString(R.string.pub_id));
        analyticsParams.put("app", context.getResources().getString(R.string.app_id));
        analyticsParams.put("market", context.getResources().getString(R.string.market));
        analyticsParams.put("created_date", context.getResources().getString(R.string.created_date));
        return analyticsParams;
    }
}
