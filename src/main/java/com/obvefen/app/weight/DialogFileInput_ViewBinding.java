/*
 * Connects DialogFileInput to its layout. The capture button and the path text are stored in
 * fields, while the select, cancel and submit buttons get only click listeners. All four clickable
 * views forward to the dialog's onClick, which switches on the view id. Each clickable view is
 * held here so that unbind can remove its listener and release it.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogFileInput_ViewBinding implements Unbinder {
  private DialogFileInput target;

  private View captureView;

  private View selectInputPathView;

  private View promptCalView;

  private View promptSubView;

  @UiThread
  public DialogFileInput_ViewBinding(DialogFileInput target) {
    // The decor view of the dialog's window is the lookup root, so content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogFileInput_ViewBinding(final DialogFileInput target, View source) {
    this.target = target;

    View view;
    // The capture view is both a field and a click source, which is why its description names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.capture, "field 'home' and method 'onClick'");
    target.home = Utils.castView(view, R.id.capture, "field 'home'", ImageView.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The path view has no listener; the dialog only writes to it and reads it on submit.
    target.inputPath = Utils.findRequiredViewAsType(source, R.id.input_path, "field 'inputPath'", TextView.class);
    // Method-only binding: the view is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.select_input_path, "method 'onClick'");
    selectInputPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_cal, "method 'onClick'");
    promptCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_sub, "method 'onClick'");
    promptSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFileInput target = this.target;
    // Target is cleared before the fields, so a repeat call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.inputPath = null;

    // Every listener set in the constructor is removed so the views no longer refer to the dialog.
    captureView.setOnClickListener(null);
    captureView = null;
    selectInputPathView.setOnClickListener(null);
    selectInputPathView = null;
    promptCalView.setOnClickListener(null);
    promptCalView = null;
    promptSubView.setOnClickListener(null);
    promptSubView = null;
  }
}
