/*
 * Checks a string against the mainland mobile number pattern; a null argument makes
 * Pattern.matches throw NullPointerException.
 */
package com.briravo.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 大陆手机号: 1[3-9] 开头的11位数字
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
