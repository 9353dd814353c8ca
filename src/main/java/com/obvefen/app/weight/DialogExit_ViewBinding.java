/*
 * Connects DialogExit to its layout. The title view and both buttons are looked up under a source
 * view and assigned to the dialog's fields, and both buttons call the dialog's onClick, which
 * decides by view id. The button views stay referenced here until unbind removes their listeners
 * and clears all fields, and that can happen only once.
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

public class DialogExit_ViewBinding implements Unbinder {
  private DialogExit target;

  private View promptOkView;

  private View promptCalView;

  @UiThread
  public DialogExit_ViewBinding(DialogExit target) {
    // Uses the dialog window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogExit_ViewBinding(final DialogExit target, View source) {
    this.target = target;

    View view;
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", TextView.class);
    // The lookup throws, naming the field and method in its message, if the layout has no such
    // view.
    view = Utils.findRequiredView(source, R.id.prompt_ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.prompt_ok, "field 'ok'", ImageView.class);
    promptOkView = view;
    // The debouncing wrapper lets only one of several rapid taps through, so the exit path cannot
    // be started twice by a double tap.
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
    DialogExit target = this.target;
    // Clearing target first makes any later unbind call fail here.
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
