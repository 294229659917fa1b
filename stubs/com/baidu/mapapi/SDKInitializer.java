// Stand-in for Baidu map SDK's SDKInitializer (a map service): initialising is accepted.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Empty here, while the real call sets up the map SDK.
     */
    public static void initialize(Context context) {
    }
}
