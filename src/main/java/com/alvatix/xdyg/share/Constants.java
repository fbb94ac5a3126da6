/*
 * Shared constants for sharing: a redirect address and a comma-separated permission scope for
 * authorization, the request parameter names for qzone share content, and the app id and key.
 */
package com.alvatix.xdyg.share;

public interface Constants {
	public static final String REDIRECT_URL = "http://www.sina.com";
	/**
	 * The concatenated parts join with no spaces, giving one comma-separated list.
	 */
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";
	
	// qzone分享内容的参数名
	public static final String PARAM_SHARETYPE = "req_type";
    
    public static final String PARAM_TITLE = "title";
    
    public static final String PARAM_SUMMARY = "summary";

    public static final String PARAM_TARGET_URL = "targetUrl";

    public static final String PARAM_IMAGE_URL = "imageUrl";
    
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
}
