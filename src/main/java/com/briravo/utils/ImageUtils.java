/*
 * Writes a Bitmap to a file as PNG; a null bitmap returns early, so no file is created or
 * overwritten.
 */
package com.briravo.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 把图片以png保存到文件 path (如 .../car.png)
     */
    public static void saveMyBitmap(Bitmap bmp, String path) throws IOException {
        // 品牌图标没有下载到时没有可保存的内容
        if (bmp == null) return;
        // Opened before the try, so a failed open throws straight to the caller with nothing to
        // close; the finally closes the stream even if compress or flush throws.
        FileOutputStream out = new FileOutputStream(path);
        try {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
