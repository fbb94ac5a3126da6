/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns 64 lowercase hex characters. Checked
 * exceptions are rethrown unchecked.
 */
package com.alvatix.xdyg.utils;

import java.security.MessageDigest;

public class Sha256 {

    public static String getSHA256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff turns each signed byte into 0..255, so it always prints as two
            // digits.
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
