// Stand-in for Umeng share's UMShareConfig (a service's settings): accepted and unused.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
