/*
 * Binds DialogDelFile's title text from the dialog window and routes clicks on the ok and cancel
 * images to onClick. Those images get no fields, because DialogDelFile declares none for them.
 * unbind may run only once.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogDelFile_ViewBinding implements Unbinder {
  private DialogDelFile target;

  private View promptOkView;

  private View promptCalView;

  @UiThread
  public DialogDelFile_ViewBinding(DialogDelFile target) {
    // Searches the window's decor view, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogDelFile_ViewBinding(final DialogDelFile target, View source) {
    this.target = target;

    View view;
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", TextView.class);
    // The view is looked up only to attach a click listener; the quoted text names onClick in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.prompt_ok, "method 'onClick'");
    promptOkView = view;
    // The debouncing listener drops rapid repeat clicks, so onClick does not run twice for one
    // quick double tap.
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
    DialogDelFile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.inputTitle = null;

    // The stored views exist only so their listeners can be removed here.
    promptOkView.setOnClickListener(null);
    promptOkView = null;
    promptCalView.setOnClickListener(null);
    promptCalView = null;
  }
}
