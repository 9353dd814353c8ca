/*
 * Binds DialogXiuCeWuYouInfo. The cancel and confirm image buttons are stored and sent to its
 * onClick, and the image and tips views are stored as plain fields. unbind nulls all four fields,
 * detaches both listeners and may run once.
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

public class DialogXiuCeWuYouInfo_ViewBinding implements Unbinder {
  private DialogXiuCeWuYouInfo target;

  private View promptCalView;
  private View promptSubView;

  @UiThread
  public DialogXiuCeWuYouInfo_ViewBinding(DialogXiuCeWuYouInfo target) {
    // Searches the dialog window's decor view, which holds the views only after setContentView. A
    // missing id throws with the description text.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogXiuCeWuYouInfo_ViewBinding(final DialogXiuCeWuYouInfo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.prompt_cal, "field 'promptCal' and method 'onClick'");
    target.promptCal = Utils.castView(view, R.id.prompt_cal, "field 'promptCal'", ImageView.class);
    promptCalView = view;
    // The debounced listener ignores a second tap before the next frame, so the callback behind
    // confirm runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_sub, "field 'promptSub' and method 'onClick'");
    target.promptSub = Utils.castView(view, R.id.prompt_sub, "field 'promptSub'", ImageView.class);
    promptSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views have no click handlers, so no view reference is kept for them here.
    target.dia_image = Utils.findRequiredViewAsType(source, R.id.dia_image_url, "field 'dia_image'", ImageView.class);
    target.diaImageTips = Utils.findRequiredViewAsType(source, R.id.dia_image_tips, "field 'diaImageTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogXiuCeWuYouInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already cleared, a second call throws at the check before any field is touched.
    this.target = null;

    target.promptCal = null;
    target.promptSub = null;
    target.dia_image = null;
    target.diaImageTips = null;

    // Removing the listeners releases the dialog captured by the anonymous classes.
    promptCalView.setOnClickListener(null);
    promptCalView = null;
    promptSubView.setOnClickListener(null);
    promptSubView = null;
  }
}
