/*
 * Connects a DialogActive to its layout. It finds the title text and both image buttons by id in
 * the source view and stores them in the dialog's fields. Clicks on both buttons go to the
 * dialog's onClick through debouncing listeners. unbind clears those fields and listeners and may
 * run only once; a second call throws IllegalStateException.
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

public class DialogActive_ViewBinding implements Unbinder {
  private DialogActive target;

  private View promptOkView;

  private View promptCalView;

  @UiThread
  public DialogActive_ViewBinding(DialogActive target) {
    // Searches the whole window's decor view, so the dialog's content must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActive_ViewBinding(final DialogActive target, View source) {
    this.target = target;

    View view;
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", TextView.class);
    // A missing id throws, and the quoted text names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.prompt_ok, "field 'promptOk' and method 'onClick'");
    target.promptOk = Utils.castView(view, R.id.prompt_ok, "field 'promptOk'", ImageView.class);
    // The raw view is kept so unbind can still remove its listener after the field is nulled.
    promptOkView = view;
    // Repeat clicks that arrive before the listener resets are ignored, so one tap runs onClick
    // once.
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
    DialogActive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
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
