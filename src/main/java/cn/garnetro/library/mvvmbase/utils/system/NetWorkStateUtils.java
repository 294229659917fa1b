/*
 * Reports the type name of the active network through ConnectivityManager's NetworkInfo, guarding
 * against a missing service.
 */
package cn.garnetro.library.mvvmbase.utils.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkStateUtils {

    /**
     * "WIFI", "MOBILE", ... for the connected network, "NONE" without one.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as NONE.
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }
}
