/*
 * Connects DialogDownload to its layout. The title and both buttons are looked up under a source
 * view and stored in the dialog's fields, and both buttons forward clicks to the dialog's onClick,
 * whose switch tells them apart by id. Both button views are kept so that unbind can remove their
 * listeners and null every reference once.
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

public class DialogDownload_ViewBinding implements Unbinder {
  private DialogDownload target;

  private View promptOkView;

  private View promptCalView;

  @UiThread
  public DialogDownload_ViewBinding(DialogDownload target) {
    // Uses the window's decor view as the lookup root, so this must run after the dialog's content
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogDownload_ViewBinding(final DialogDownload target, View source) {
    this.target = target;

    View view;
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", TextView.class);
    // Throws with the quoted description if the layout lacks this view, so the dialog and its
    // layout must stay in step.
    view = Utils.findRequiredView(source, R.id.prompt_ok, "field 'promptOk' and method 'onClick'");
    target.promptOk = Utils.castView(view, R.id.prompt_ok, "field 'promptOk'", ImageView.class);
    promptOkView = view;
    // Repeated taps in quick succession reach onClick only once because the listener debounces
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_cal, "field 'promptCal' and method 'onClick'");
    target.promptCal = Utils.castView(view, R.id.prompt_cal, "field 'promptCal'", ImageView.class);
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
    DialogDownload target = this.target;
    // Guards against a second unbind; target is cleared first so later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTitle = null;
    target.promptOk = null;
    target.promptCal = null;

    promptOkView.setOnClickListener(null);
    promptOkView = null;
    promptCalView.setOnClickListener(null);
    promptCalView = null;
  }
}
