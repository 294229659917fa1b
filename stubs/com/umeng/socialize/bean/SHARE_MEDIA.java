// Stand-in for Umeng share's SHARE_MEDIA: the third-party platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * The library lists many more platforms.
     */
    WEIXIN, QQ, SINA
}
