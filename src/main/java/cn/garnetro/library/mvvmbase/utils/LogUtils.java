/*
 * Writes debug and error lines under the one tag; String.valueOf turns a null message into the
 * text "null".
 */
package cn.garnetro.library.mvvmbase.utils;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public class LogUtils {

    private static final String TAG = "mvvmbase";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
