/*
 * Reads and writes String settings in one private preferences file. The file is looked up through
 * BaseApplication on every call, so the application instance must exist first.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.garnetro.library.mvvmbase.base.BaseApplication;

/**
 * The app's plain settings, kept in one SharedPreferences file. A missing key reads as "".
 */
public class SpUtils {

    private static final String NAME = "mvvmbase_config";

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes the file in the background, so a
        // getString right afterwards already sees the new value.
        sp().edit().putString(key, value).apply();
    }
}
