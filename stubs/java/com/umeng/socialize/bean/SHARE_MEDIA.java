// Stand-in for Umeng share's SHARE_MEDIA: the platforms this app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
