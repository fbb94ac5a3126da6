/*
 * Extends ShareContent with a WeiXinShareType, fixed at construction, that picks where a WeiXin
 * share goes alongside the inherited share type.
 */
package com.alvatix.xdyg.share;

public class WeiXinShareContent extends ShareContent{
    private WeiXinShareType weiXinShareType;
    public WeiXinShareContent(WeiXinShareType weiXinShareType, ShareType shareType) {
        super(shareType);
        this.weiXinShareType = weiXinShareType;
    }
    public WeiXinShareType getWeiXinShareType() {
        return weiXinShareType;
    }

}
