/*
 * Debounces clicks with static state shared by every caller: a click counts as repeated when it
 * carries the same button id as the last accepted click and arrives within the interval, 1000 ms
 * by default.
 */
package com.alvatix.xdyg.utils;

import android.content.Context;

public class ButtonUtils {
	private static long lastClickTime = 0;
	private static long DIFF = 1000;
	private static int lastButtonId = -1;
	
	/**
	 * 判断两次点击的间隔，如果小于1000，则认为是多次无效点击
	 */
	public static boolean isFastDoubleClick(Context context) {
		return isFastDoubleClick(-1, DIFF, context);
	}
	public static boolean isFastDoubleClick(int buttonId, Context context) {
		return isFastDoubleClick(buttonId, DIFF, context);
	}

	/**
	 * 判断两次点击的间隔，如果小于diff，则认为是多次无效点击
	 */
	public static boolean isFastDoubleClick(int buttonId, long diff, Context context) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click does not update lastClickTime, so the window runs from the last
		// accepted click; a different id is accepted at once, and the first call passes because
		// lastClickTime is still 0.
		if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
			return true;
		}
		lastClickTime = time;
		lastButtonId = buttonId;
		return false;
	}
	
}
