/*
 * Returns the MD5 digest of the text's UTF-8 bytes as 32 lowercase hex characters; checked
 * exceptions are rethrown as RuntimeException.
 */
package com.alvatix.xdyg.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
