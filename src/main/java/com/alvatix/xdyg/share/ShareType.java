package com.alvatix.xdyg.share;

/** 
 * 定义微信分享类型，包括：<br />
 * 文字分享：SHARE_TEXT;<br />
 * 图片分享：SHARE_IMAGE;<br />
 * 音频分享：SHARE_MUSIC;<br />
 * 视频分享：SHARE_VIDEO;<br />
 * 网页分享：SHARE_WEB_PAGE;<br />
 * 文字，图片分享：SHARE_TEXT_AND_IMAGE
 */
public enum ShareType {
    /**
     * These constants carry no data; WeiXinShareContent passes one to its superclass constructor.
     */
    SHARE_TEXT, SHARE_IMAGE, SHARE_TEXT_AND_IMAGE, SHARE_WEB_PAGE, SHARE_MUSIC, SHARE_VIDEO;
}
