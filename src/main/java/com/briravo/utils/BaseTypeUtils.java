/*
 * Static helpers that turn a possibly missing string into a usable String or int, falling back to
 * a default the caller supplies.
 */
package com.briravo.utils;

/**
 * 基本类型转换,空值时返回默认值
 */
public class BaseTypeUtils {

    public static String convertToStr(String value, String def) {
        if (value == null || value.isEmpty()) return def;
        return value;
    }

    public static int convertToInt(String value, int def) {
        try {
            // A null value throws NullPointerException here; it is caught like a non-numeric or
            // out-of-range string and yields def, while " 12 " becomes 12 after trim.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
