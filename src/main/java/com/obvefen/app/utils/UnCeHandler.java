/*
 * Acts as an uncaught-exception handler. It first writes the throwable's stack trace as UTF-8 to a
 * crash_ file in the log folder, named by the second. It then hands the same thread and throwable
 * to whatever default handler existed when it was constructed.
 */
package com.obvefen.app.utils;

import android.content.Context;

import com.obvefen.app.LinyingConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 全局异常处理: 把异常写到 Record/log 下,再交给原来的处理器
 */
public class UnCeHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;

    public UnCeHandler(Context context) {
        // The default is captured here, so the handler that the crash is passed on to is the one
        // in place at construction time.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            File folder = new File(LinyingConfig.LOGPATH);
            folder.mkdirs();
            String name = "crash_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log";
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(
                    new FileOutputStream(new File(folder, name)), StandardCharsets.UTF_8));
            e.printStackTrace(writer);
            writer.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This is null when no default handler existed at construction; the crash then goes no
        // further than the log file.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
