// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener of AndroidPdfViewer (not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
