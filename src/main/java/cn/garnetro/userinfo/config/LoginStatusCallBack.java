/*
 * A hook with one argument-free method, so it can be given as a lambda.
 */
package cn.garnetro.userinfo.config;

/**
 * Called when a login has been stored or a logout has finished.
 */
public interface LoginStatusCallBack {
    void onCallBack();
}
