/*
 * Subclasses the JPush library's JCommonService without overriding anything, so all of its
 * inherited behaviour runs unchanged.
 */
package com.alvatix.xdyg.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
