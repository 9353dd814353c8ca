// Stand-in for com.shockwave.pdfium.PdfDocument of PdfiumAndroid (native, not served here). The app
// only names its Bookmark type (a bookmark tree entry: title, 0-based page, children).
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    public static class Bookmark {
        private final String title;
        private final long pageIdx;
        private final List<Bookmark> children = new ArrayList<>();

        public Bookmark(String title, long pageIdx) {
            this.title = title;
            this.pageIdx = pageIdx;
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }
    }
}
