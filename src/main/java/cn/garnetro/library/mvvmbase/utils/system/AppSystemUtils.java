/*
 * Reads the device model name and the Android release string straight from Build.
 */
package cn.garnetro.library.mvvmbase.utils.system;

import android.os.Build;

public class AppSystemUtils {

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
