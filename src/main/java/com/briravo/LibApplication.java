/*
 * Keeps one static Context for library code, set either by onCreate or by init from a host
 * Application, whichever runs last.
 */
package com.briravo;

import android.app.Application;
import android.content.Context;

/**
 * 模块Application给主项目用于获取Context
 */
public class LibApplication extends Application {

    private static Context context;
    static boolean logDebug = true;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // logDebug starts true and is switched off only when this class runs as the Application.
        logDebug = false;
    }

    /**
     * Returns null until onCreate or init has run.
     */
    public static Context getContext() {
        return context;
    }

    public static void init(Application application) {
        context = application;
    }


    public static boolean isLogDebug() {
        return logDebug;
    }
}
