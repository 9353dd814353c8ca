/*
 * Shows the PDF whose file path arrives in the "name" extra. onCreate binds the views, initView
 * reads the path, and initData loads the file into the PDFView if it exists, showing a toast if
 * loading fails. When loading ends, loadComplete zooms so the page width fills the view and jumps
 * to the stored page. onPageChanged keeps that stored page up to date as the user scrolls.
 */
package com.obvefen.app.activity;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.briravo.utils.ToastUtil;
import com.shockwave.pdfium.PdfDocument;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity;

import java.io.File;
import java.util.List;

public class PdfShowActivity extends BaseActivity implements OnPageChangeListener,OnLoadCompleteListener {

    private static final String TAG = "PdfShowActivity";

    @BindView(R.id.pdfView)
    PDFView pdfView;
    private String name;
    /**
     * The 0-based page that the document opens at, kept up to date by onPageChanged.
     */
    private Integer pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_info);
        ButterKnife.bind(this);
        initView();
        LinyingApplication.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        hidePrevNextBt();
    }

    @Override
    public void initData() {
        File file = new File(name);
        // If the path is missing or is a directory, nothing is loaded and no toast is shown.
        if (file.exists() && file.isFile()) {
            pdfView.fromFile(file)
                    .defaultPage(pageNumber)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            ToastUtil.show(getString(R.string.act_pdf_open_document_faild));
                        }
                    })
                    .load();
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        int index = pdfView.getPageAtPositionOffset(0);
        float pdfWidth = pdfView.getOptimalPageWidth();
        float width = pdfView.getWidth();
        // Zooms so the page width fills the view. For example, a 1080 px view and a 540 px optimal
        // page width give a zoom of 2.
        pdfView.zoomTo(width / pdfWidth);
        pdfView.setPositionOffset(index);
        // Jumps again after zooming, so the view stays on pageNumber rather than wherever the zoom
        // left it.
        pdfView.jumpTo(pageNumber);
        pdfView.loadPages();
    }

    /**
     * Logs each bookmark's title and page index, then recurses into its children with one more "-"
     * added, so a child of a top-level bookmark called with "-" is logged with "--".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Stores the current page so that a later load or loadComplete returns to it.
        pageNumber = page;
    }
}
