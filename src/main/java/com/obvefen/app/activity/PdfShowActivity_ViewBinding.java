/*
 * Connects a PdfShowActivity to its layout. After the base binding runs, the constructor puts the
 * required PDFView into the activity's pdfView field, and unbind sets that field to null before
 * the superclass unbinds.
 */
package com.obvefen.app.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class PdfShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PdfShowActivity target;

  @UiThread
  public PdfShowActivity_ViewBinding(PdfShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfShowActivity_ViewBinding(PdfShowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PdfShowActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;

    super.unbind();
  }
}
