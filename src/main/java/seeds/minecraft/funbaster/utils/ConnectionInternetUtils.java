/*
 * Reports whether the device has an active network that is both connected and available.
 */
package seeds.minecraft.funbaster.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionInternetUtils {
    public static boolean internetEnabled(Context con) {
        ConnectivityManager conMgr = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // With no active network there is nothing to check, so false is returned at once.
        if (netInfo == null) {
            return false;
        } else if (!netInfo.isConnected()) {
            return false;
        } else {
            return netInfo.isAvailable();
        }
    }
}
