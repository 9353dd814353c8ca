/*
 * Calls the native run entry over and over on the thread that runs this object, until another
 * thread clears the volatile isRunning flag; the flag is read only between calls.
 */
package com.obvefen.app.utils;

import com.obvefen.diag.DiagJni;

/**
 * 诊断程序线程
 */
public class ServiceRunnable implements Runnable {
    public volatile boolean isRunning = true;
    private DiagJni diagJni;

    public ServiceRunnable(DiagJni diagJni) {
        this.diagJni = diagJni;
    }

    @Override
    public void run() {
        while (isRunning) {
            diagJni.run();
        }
    }
}
