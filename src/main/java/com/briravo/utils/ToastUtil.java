/*
 * Shows short or long toasts, using the application context from LibApplication when no context is
 * passed. Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.briravo.utils;

import android.content.Context;
import android.widget.Toast;

import com.briravo.LibApplication;

public class ToastUtil {

    public static void show(String msg) {
        show(LibApplication.getContext(), msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(LibApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
