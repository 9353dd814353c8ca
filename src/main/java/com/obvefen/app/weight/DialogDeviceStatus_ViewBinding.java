/*
 * Connects DialogDeviceStatus to its layout. The constructor finds the title and both buttons
 * under a source view, stores them in the dialog's fields, and routes both buttons' clicks to the
 * dialog's single onClick. The button views are also kept here so that unbind can remove their
 * listeners and clear every reference, after which this binder cannot be used again.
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

public class DialogDeviceStatus_ViewBinding implements Unbinder {
  private DialogDeviceStatus target;

  private View promptOkView;

  private View promptCalView;

  @UiThread
  public DialogDeviceStatus_ViewBinding(DialogDeviceStatus target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogDeviceStatus_ViewBinding(final DialogDeviceStatus target, View source) {
    this.target = target;

    View view;
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", TextView.class);
    // A required lookup throws if the view is absent, and the quoted description goes into the
    // error message.
    view = Utils.findRequiredView(source, R.id.prompt_ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.prompt_ok, "field 'ok'", ImageView.class);
    promptOkView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_cal, "field 'cancle' and method 'onClick'");
    target.cancle = Utils.castView(view, R.id.prompt_cal, "field 'cancle'", ImageView.class);
    promptCalView = view;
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
    DialogDeviceStatus target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTitle = null;
    target.ok = null;
    target.cancle = null;

    promptOkView.setOnClickListener(null);
    promptOkView = null;
    promptCalView.setOnClickListener(null);
    promptCalView = null;
  }
}
