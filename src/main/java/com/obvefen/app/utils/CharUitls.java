/*
 * Small helpers: MD5 hex digests of UTF-8 text in lower or upper case, and copying a List<Byte>
 * into a byte array.
 */
package com.obvefen.app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class CharUitls {

    /**
     * 32位小写 md5
     */
    public static String toMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF stops negative bytes from printing sign-extended, so each of
                // the 16 digest bytes gives exactly two hex characters, 32 in all.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 32位大写 md5
     */
    public static String md5Upper32(String str) {
        return toMD5(str).toUpperCase();
    }

    public static byte[] listTobyte(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            // Auto-unboxing here means a null element throws NullPointerException.
            bytes[i] = list.get(i);
        }
        return bytes;
    }
}
