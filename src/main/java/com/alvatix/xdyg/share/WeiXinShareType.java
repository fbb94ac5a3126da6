/*
 * Lists the two WeiXin share destinations: a single friend or the friends circle.
 */
package com.alvatix.xdyg.share;

public enum WeiXinShareType {
    WEIXIN,         //微信好友
    WEIXIN_FRIENDS, //朋友圈
}
