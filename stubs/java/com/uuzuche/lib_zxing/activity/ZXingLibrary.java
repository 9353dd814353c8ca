// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (the lib_zxing QR-code library; not served here).
// The app only calls initDisplayOpinion, which records the screen's metrics for the scanner views.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    public static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
