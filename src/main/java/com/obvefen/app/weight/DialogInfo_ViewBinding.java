/*
 * Links the DialogInfo fields to views in its layout by id and sends clicks on the title, both
 * buttons and the top image to its onClick. Each clickable view is kept in a field so that unbind
 * can remove its listener; unbind also clears the dialog's fields and throws if called a second
 * time.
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

public class DialogInfo_ViewBinding implements Unbinder {
  private DialogInfo target;

  private View inputTitleView;

  private View promptCalView;

  private View promptSubView;

  private View topImgView;

  @UiThread
  public DialogInfo_ViewBinding(DialogInfo target) {
    // Searches the decor view, so it finds the views only after the dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogInfo_ViewBinding(final DialogInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView fails
    // if the view has another type; in either case onCreate stops before setValueData runs.
    view = Utils.findRequiredView(source, R.id.input_title, "field 'inputTitle' and method 'onClick'");
    target.inputTitle = Utils.castView(view, R.id.input_title, "field 'inputTitle'", TextView.class);
    inputTitleView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.prompt_sub, "field 'promptSub' and method 'onClick'");
    target.promptSub = Utils.castView(view, R.id.prompt_sub, "field 'promptSub'", ImageView.class);
    promptSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img, "field 'top_img' and method 'onClick'");
    target.top_img = Utils.castView(view, R.id.top_img, "field 'top_img'", ImageView.class);
    topImgView = view;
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
    DialogInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTitle = null;
    target.promptCal = null;
    target.promptSub = null;
    target.top_img = null;

    // Removing the listeners stops later clicks from reaching a dialog whose fields are now null.
    inputTitleView.setOnClickListener(null);
    inputTitleView = null;
    promptCalView.setOnClickListener(null);
    promptCalView = null;
    promptSubView.setOnClickListener(null);
    promptSubView = null;
    topImgView.setOnClickListener(null);
    topImgView = null;
  }
}
