// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle of AndroidPdfViewer (not served here).
// It shows the current page number ("3 / 12") in the lower right corner of the PDFView.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DefaultScrollHandle {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultScrollHandle(Context context) {
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
    }

    public void draw(Canvas canvas, int page, int pageCount, int width, int height) {
        canvas.drawText((page + 1) + " / " + pageCount, width - paint.getTextSize(), height - paint.getTextSize(), paint);
    }
}
