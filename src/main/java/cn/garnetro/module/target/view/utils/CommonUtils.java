/*
 * Static UI helpers. One turns a repeat-type code into a display label, and the other hides the
 * soft keyboard for a view's window.
 */
package cn.garnetro.module.target.view.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonUtils {

    /**
     * "1" maps to the daily label, "2" and "4" to the weekly label, and "3" and "5" to the monthly
     * label. Null or any other code gives an empty string.
     */
    public static String getRepeatLabel(String repeatType) {
        if (repeatType == null) {
            return "";
        }
        switch (repeatType) {
            case "1":
                return "每天";
            case "3":
            case "5":
                return "每月";
            case "2":
            case "4":
                return "每周";
            default:
                return "";
        }
    }

    public static void hideKeyboard(View v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while an input method is active, using the view's window token.
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
