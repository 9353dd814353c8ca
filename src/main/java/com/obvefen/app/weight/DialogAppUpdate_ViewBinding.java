/*
 * Binds a DialogAppUpdate to its layout. It finds the two image buttons, the version and notes
 * texts, the progress text and the progress bar by id in the source view, and stores them in the
 * dialog's fields. Clicks on both buttons go to the dialog's onClick through debouncing listeners.
 * unbind releases the fields and the two listeners and may run only once; calling it again throws
 * IllegalStateException.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogAppUpdate_ViewBinding implements Unbinder {
  private DialogAppUpdate target;

  private View promptOkView;

  private View promptCalView;

  @UiThread
  public DialogAppUpdate_ViewBinding(DialogAppUpdate target) {
    // Looks views up in the whole window, so the content view must be set first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogAppUpdate_ViewBinding(final DialogAppUpdate target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted text names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.prompt_ok, "field 'promptOk' and method 'onClick'");
    target.promptOk = Utils.castView(view, R.id.prompt_ok, "field 'promptOk'", ImageView.class);
    // The raw view is kept so unbind can remove the listener even after the field is cleared.
    promptOkView = view;
    // Repeat clicks that arrive before the listener resets are ignored, so one tap starts only one
    // download.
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
    target.versions = Utils.findRequiredViewAsType(source, R.id.versions, "field 'versions'", TextView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", TextView.class);
    // The progress_text id maps to the field spelled progresText.
    target.progresText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progresText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAppUpdate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later call fails at the check above.
    this.target = null;

    target.promptOk = null;
    target.promptCal = null;
    target.versions = null;
    target.notes = null;
    target.progresText = null;
    target.progressBar = null;

    // Detaching the listeners stops clicks from reaching the released dialog.
    promptOkView.setOnClickListener(null);
    promptOkView = null;
    promptCalView.setOnClickListener(null);
    promptCalView = null;
  }
}
