/*
 * Formats a Date as yyyy-MM-dd text in the default locale and time zone, with a new formatter per
 * call so no SimpleDateFormat state is shared.
 */
package com.briravo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
