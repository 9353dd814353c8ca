// Stand-in for com.github.barteksc.pdfviewer.PDFView of AndroidPdfViewer (not served here; its Pdfium
// renderer is native). The page work is done by pdfbox-android: the file is opened on a background
// thread and the current page is rendered when drawn. It shows one page at a time: drag moves the page
// up and down, a tap on the left or right half goes to the previous or next page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private static final String TAG = "PDFView";

    private PDDocument document;
    private PDFRenderer renderer;
    private int pageCount;
    private int currentPage;
    private float zoom = 1;
    private float offsetY;
    private Bitmap pageBitmap;
    private int bitmapPage = -1;
    private float bitmapScale;
    private OnPageChangeListener onPageChange;
    private DefaultScrollHandle scrollHandle;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only drag and tap are handled. The library's pinch and double-tap zoom are absent, so
        // zoom changes only through zoomTo.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag moves within the current page and is clamped in onDraw, so it never
                // reaches another page, whereas the library scrolls through all pages as one
                // strip.
                offsetY += distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // In the library a tap does not turn pages; here it does, clamped to the first and
                // last page by jumpTo.
                jumpTo(e.getX() < getWidth() / 2f ? currentPage - 1 : currentPage + 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** offset 为整份文档中的位置（0 到 1），返回所在页 */
    public int getPageAtPositionOffset(float offset) {
        if (pageCount == 0) {
            return 0;
        }
        return Math.max(0, Math.min((int) (offset * pageCount), pageCount - 1));
    }

    /** 当前页整页放进视图时的页宽（像素），视图未布局时为 0 */
    public float getOptimalPageWidth() {
        if (document == null) {
            return 0;
        }
        float[] size = pageSize();
        return Math.min(getWidth(), getHeight() * size[0] / size[1]);
    }

    public void zoomTo(float zoom) {
        // 视图未布局时调用方算出的是 NaN 或无穷大，保持原缩放
        if (zoom > 0 && !Float.isInfinite(zoom)) {
            this.zoom = zoom;
            invalidate();
        }
    }

    public void setPositionOffset(float offset) {
        currentPage = getPageAtPositionOffset(offset);
        offsetY = 0;
        invalidate();
    }

    public void jumpTo(int page) {
        if (document == null) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        offsetY = 0;
        invalidate();
        if (onPageChange != null) {
            onPageChange.onPageChanged(currentPage, pageCount);
        }
    }

    public void loadPages() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (document == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = getOptimalPageWidth() / pageSize()[0] * zoom;
        if (pageBitmap == null || bitmapPage != currentPage || bitmapScale != scale) {
            try {
                pageBitmap = renderer.renderImage(currentPage, scale);
            } catch (IOException e) {
                Log.e(TAG, "render page " + currentPage, e);
                return;
            }
            bitmapPage = currentPage;
            bitmapScale = scale;
        }
        offsetY = Math.max(0, Math.min(offsetY, pageBitmap.getHeight() - getHeight()));
        float left = Math.max(0, (getWidth() - pageBitmap.getWidth()) / 2f);
        canvas.drawBitmap(pageBitmap, left, -offsetY, paint);
        if (scrollHandle != null) {
            scrollHandle.draw(canvas, currentPage, pageCount, getWidth(), getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
            document = null;
            renderer = null;
            pageBitmap = null;
        }
    }

    /** 当前页显示时的宽、高（点），已计入页面旋转 */
    private float[] pageSize() {
        PDPage page = document.getPage(currentPage);
        float width = page.getCropBox().getWidth();
        float height = page.getCropBox().getHeight();
        return page.getRotation() % 180 == 0 ? new float[]{width, height} : new float[]{height, width};
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;
        private DefaultScrollHandle scrollHandle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        /** pdfbox 总会画出批注 */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        public void load() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!PDFBoxResourceLoader.isReady()) {
                            PDFBoxResourceLoader.init(getContext());
                        }
                        final PDDocument loaded = PDDocument.load(file);
                        if (loaded.getNumberOfPages() == 0) {
                            loaded.close();
                            throw new IOException("no pages: " + file);
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                loaded(loaded);
                            }
                        });
                    } catch (final Throwable t) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onError != null) {
                                    onError.onError(t);
                                }
                            }
                        });
                    }
                }
            }, "pdf-load").start();
        }

        private void loaded(PDDocument loaded) {
            document = loaded;
            renderer = new PDFRenderer(loaded);
            pageCount = loaded.getNumberOfPages();
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            PDFView.this.onPageChange = onPageChange;
            PDFView.this.scrollHandle = scrollHandle;
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
            jumpTo(defaultPage);
        }
    }
}
