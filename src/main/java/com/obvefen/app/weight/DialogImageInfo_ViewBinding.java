/*
 * Links the DialogImageInfo fields to views in its layout by id and routes clicks on the two
 * buttons to its onClick. The one-argument constructor searches the dialog's decor view, so it
 * finds the views only after the content view is set. unbind reverses this work by clearing the
 * fields and the click listeners, and it may run only once.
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

public class DialogImageInfo_ViewBinding implements Unbinder {
  private DialogImageInfo target;

  private View promptCalView;

  private View promptSubView;

  @UiThread
  public DialogImageInfo_ViewBinding(DialogImageInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogImageInfo_ViewBinding(final DialogImageInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.prompt_cal, "field 'promptCal' and method 'onClick'");
    target.promptCal = Utils.castView(view, R.id.prompt_cal, "field 'promptCal'", ImageView.class);
    promptCalView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not send two codes.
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
    target.dia_image = Utils.findRequiredViewAsType(source, R.id.dia_image_url, "field 'dia_image'", ImageView.class);
    target.diaImageTips = Utils.findRequiredViewAsType(source, R.id.dia_image_tips, "field 'diaImageTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogImageInfo target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promptCal = null;
    target.promptSub = null;
    target.dia_image = null;
    target.diaImageTips = null;

    promptCalView.setOnClickListener(null);
    promptCalView = null;
    promptSubView.setOnClickListener(null);
    promptSubView = null;
  }
}
