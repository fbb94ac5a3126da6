/*
 * Base for share payloads, each fixed to one ShareType at construction.
 */
package com.alvatix.xdyg.share;

public abstract class ShareContent {
    private final ShareType shareType;

    public ShareContent(ShareType shareType) {
        this.shareType = shareType;
    }

    public ShareType getShareType() {
        return shareType;
    }
}
