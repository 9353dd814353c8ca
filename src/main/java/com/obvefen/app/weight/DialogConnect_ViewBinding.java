/*
 * Binds DialogConnect's single TextView from the dialog window. unbind nulls that field, and a
 * second unbind throws IllegalStateException.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogConnect_ViewBinding implements Unbinder {
  private DialogConnect target;

  /**
   * Searches the window's decor view, so it must be called after setContentView.
   */
  @UiThread
  public DialogConnect_ViewBinding(DialogConnect target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogConnect_ViewBinding(DialogConnect target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a TextView.
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.dia_input_title, "field 'inputTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogConnect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.inputTitle = null;
  }
}
