/*
 * Checks phone text against the shared pattern from Constants; the isEmpty guard means matches is
 * never called on null.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.text.TextUtils;

import cn.garnetro.library.mvvmbase.config.Constants;

public class RegexUtils {

    /**
     * An eleven-digit number starting with 1; null or empty is not one.
     */
    public static boolean isMobile(String phone) {
        // matches needs the whole string to fit the pattern, not just a part of it.
        return !TextUtils.isEmpty(phone) && phone.matches(Constants.regexCheckPhone);
    }
}
