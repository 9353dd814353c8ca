/*
 * Connects DialogFileOutput to its layout. The capture button, the name field and the folder text
 * are stored in fields, and the select, cancel and submit buttons get only click listeners. All
 * listeners forward to the dialog's onClick, which switches on the view id. The clickable views
 * are held so that unbind can remove each listener once.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogFileOutput_ViewBinding implements Unbinder {
  private DialogFileOutput target;

  private View captureView;

  private View selectOutputPathView;

  private View promptCalView;

  private View promptSubView;

  @UiThread
  public DialogFileOutput_ViewBinding(DialogFileOutput target) {
    // The lookup root is the dialog window's decor view, so the content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogFileOutput_ViewBinding(final DialogFileOutput target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the capture view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.capture, "field 'home' and method 'onClick'");
    target.home = Utils.castView(view, R.id.capture, "field 'home'", ImageView.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field is only read by the dialog when submitting and when hiding the keyboard, so
    // it needs no listener.
    target.output_path = Utils.findRequiredViewAsType(source, R.id.output_path, "field 'output_path'", EditText.class);
    target.outputPath = Utils.findRequiredViewAsType(source, R.id.output_path_folder, "field 'outputPath'", TextView.class);
    // Method-only binding; the reference exists only so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.select_output_path, "method 'onClick'");
    selectOutputPathView = view;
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
    // The debouncing listener lets one of several fast taps through, so submit cannot send twice
    // from a double tap.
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
    DialogFileOutput target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.output_path = null;
    target.outputPath = null;

    // Each listener is removed before its reference is dropped, so no view keeps the dialog
    // reachable.
    captureView.setOnClickListener(null);
    captureView = null;
    selectOutputPathView.setOnClickListener(null);
    selectOutputPathView = null;
    promptCalView.setOnClickListener(null);
    promptCalView = null;
    promptSubView.setOnClickListener(null);
    promptSubView = null;
  }
}
