/*
 * Thin wrappers over android.util.Log that drop every message unless LibApplication.isLogDebug()
 * returns true; all except d(tag, msg) log under the fixed tag MGLog.
 */
package com.briravo.utils;

import android.util.Log;

import com.briravo.LibApplication;

/**
 * 日志输出,仅在调试开关打开时输出
 */
public class MGLog {
    private static final String TAG = "MGLog";

    public static void i(String msg) {
        if (LibApplication.isLogDebug()) Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (LibApplication.isLogDebug()) Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LibApplication.isLogDebug()) Log.d(tag, msg);
    }

    public static void e(String msg) {
        if (LibApplication.isLogDebug()) Log.e(TAG, msg);
    }
}
