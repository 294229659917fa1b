// Stand-in for Umeng analytics' MobclickAgent (a service): accepts the calls and reports nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {MANUAL}

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }
}
