// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener of AndroidPdfViewer (not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
