/*
 * Binds DialogScreenShoot. The title and exit button go into dialog fields, while the capture
 * button is only hooked to onClick. Both clicks reach the same onClick, which dispatches by view
 * id, and unbind clears the fields and listeners once.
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

public class DialogScreenShoot_ViewBinding implements Unbinder {
  private DialogScreenShoot target;

  private View promptOkView;
  private View captureView;

  @UiThread
  public DialogScreenShoot_ViewBinding(DialogScreenShoot target) {
    // Searches the dialog's decor view, so it has to be called after the content view is set. A
    // missing required id throws instead of yielding null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogScreenShoot_ViewBinding(final DialogScreenShoot target, View source) {
    this.target = target;

    View view;
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", TextView.class);
    // The description string names both the field and the method, so an error for a missing view
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.prompt_ok, "field 'promptOk' and method 'onClick'");
    target.promptOk = Utils.castView(view, R.id.prompt_ok, "field 'promptOk'", ImageView.class);
    promptOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Capture has no field in the dialog, so only a listener is attached. Its view is kept here
    // solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.capture, "method 'onClick'");
    captureView = view;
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
    DialogScreenShoot target = this.target;
    // Fails on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTitle = null;
    target.promptOk = null;

    promptOkView.setOnClickListener(null);
    promptOkView = null;
    captureView.setOnClickListener(null);
    captureView = null;
  }
}
