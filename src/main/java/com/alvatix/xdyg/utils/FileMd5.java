/*
 * Hashes a file's contents with MD5 and formats the digest as lowercase hex. getFileMD5 streams
 * the file through MessageDigest in 1024-byte chunks and passes the 16-byte digest to
 * bytesToHexString, giving 32 characters. lookMtl compares this string with the server's MD5.
 */
package com.alvatix.xdyg.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileMd5 {

    /**
     * 传入文件对象，获取文件的md5的16进制字符串
     */
    public static String getFileMD5(File file) {

        // Directories and missing paths give null instead of a hash.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;

        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            //文件分段
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);//逐段更新摘要
            }
            in.close();
        } catch (Exception e) {
            // Any failure, including an unavailable algorithm or a read error, closes the stream
            // and returns null, so callers must expect null.
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    /**
     * byte数组转16进制的字符串
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input gives null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            //与 0xFF 按位与
            int v = src[i] & 0xFF;
            // The & 0xFF above maps a negative byte into 0–255 before formatting: byte -1 becomes
            // 255, formatted "ff".
            String hv = Integer.toHexString(v);
            // toHexString drops leading zeros, so 10 gives "a" and is padded to "0a", keeping
            // exactly two characters per byte.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
