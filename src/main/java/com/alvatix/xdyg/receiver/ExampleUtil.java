/*
 * Treats null, empty and whitespace-only strings as empty.
 */
package com.alvatix.xdyg.receiver;

public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
