/*
 * Hooks DialogReflash's confirm and cancel views to its onClick without storing them in dialog
 * fields, since the dialog declares none. unbind detaches both listeners and may run only once.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogReflash_ViewBinding implements Unbinder {
  private DialogReflash target;

  private View promptOkView;
  private View promptCalView;

  @UiThread
  public DialogReflash_ViewBinding(DialogReflash target) {
    // Uses the dialog window's decor view as the search root, so it has to run after
    // setContentView. A missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogReflash_ViewBinding(final DialogReflash target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.prompt_ok, "method 'onClick'");
    promptOkView = view;
    // The listener is debounced, so a second tap before the next frame is ignored and onClick's
    // activity launch runs once for a double tap.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogReflash target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners hold the dialog through the captured target, and removing them releases it.
    promptOkView.setOnClickListener(null);
    promptOkView = null;
    promptCalView.setOnClickListener(null);
    promptCalView = null;
  }
}
