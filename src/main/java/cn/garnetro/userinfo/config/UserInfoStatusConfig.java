/*
 * Reads each field straight from the private "userinfo" preferences file through the application
 * instance. saveLoginInfo writes six fields in one commit, then notifies the registered callback
 * and the bus. logout clears the file, then notifies the callback passed to it and the bus.
 */
package cn.garnetro.userinfo.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

/**
 * The stored login, read from SharedPreferences on every call, so it survives restarts. A login
 * posts bus code 0 with 1, a logout code 0 with 2. Getters return "" when logged out.
 */
public class UserInfoStatusConfig {

    private static final String NAME = "userinfo";
    private static final String TOKEN = "token";
    private static final String USER_ID = "userid";
    private static final String PHONE = "phone";
    private static final String USER_NAME = "username";
    private static final String NICKNAME = "nickname";
    private static final String ACCOUNT = "account";

    /**
     * A single static slot: a new callback replaces the old one, which otherwise stays referenced
     * until replaced.
     */
    private static LoginStatusCallBack loginStatusCallBack;

    /**
     * Needs BaseApplication.getInstance() to be ready; the file is looked up again on each call.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    public static boolean isLogin() {
        // Login is judged by the token alone: a stored user id with no token still counts as
        // logged out.
        return !getToken().isEmpty();
    }

    public static String getToken() {
        return get(TOKEN);
    }

    public static String getUserId() {
        return get(USER_ID);
    }

    public static String getPhone() {
        return get(PHONE);
    }

    public static String getUserName() {
        return get(USER_NAME);
    }

    public static String getDisplayName() {
        return get(NICKNAME);
    }

    public static String getUserAccount() {
        return get(ACCOUNT);
    }

    /**
     * The callback told of every stored login.
     */
    public static void setLoginStatusCallBack(LoginStatusCallBack callBack) {
        loginStatusCallBack = callBack;
    }

    public static void saveLoginInfo(UserLoginEntity.LoginBean bean) {
        // commit writes synchronously, so the getters already return the new values when the
        // callbacks below run; a null field from the bean removes its key, so it reads back as "".
        sp().edit()
                .putString(TOKEN, bean.getToken())
                .putString(USER_ID, bean.getUserid())
                .putString(PHONE, bean.getPhone())
                .putString(USER_NAME, bean.getUsername())
                .putString(NICKNAME, bean.getNickname())
                .putString(ACCOUNT, bean.getAccount())
                .commit();
        // Only the callback set through setLoginStatusCallBack is told here; if it is null, no one
        // is.
        if (loginStatusCallBack != null) {
            loginStatusCallBack.onCallBack();
        }
        RxBus.getDefault().post(0, 1);
    }

    public static void logout(LoginStatusCallBack callBack) {
        // clear removes every key in the file, not only the six written at login.
        sp().edit().clear().commit();
        // This is the argument, not the stored callback, which remains set after logout.
        if (callBack != null) {
            callBack.onCallBack();
        }
        RxBus.getDefault().post(0, 2);
    }
}
