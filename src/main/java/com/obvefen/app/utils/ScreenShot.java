/*
 * Draws the activity's whole window into an ARGB bitmap and writes it as a PNG under the photo
 * folder. The file is named from the current time to the millisecond. Only when the write succeeds
 * and the activity is a BaseActivity does it then ask that activity to show its capture dialog.
 */
package com.obvefen.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.activity.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 截屏：界面存为 PHOTOPATH 下的 png，然后显示截屏对话框
 */
public class ScreenShot {

    public static ScreenShot init() {
        return new ScreenShot();
    }

    public void captureScreenshot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        File folder = new File(LinyingConfig.PHOTOPATH);
        // The result of mkdirs is ignored; a folder that can't be made shows up as an IOException
        // when the file is opened.
        folder.mkdirs();
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".png";
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // 对话框已显示时（它自己的截图按钮）再次 show 不会重复弹出
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCaptureDia();
        }
    }
}
