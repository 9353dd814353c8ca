/*
 * Connects a ModuleItemsActivity to its layout. After the base binding runs, the constructor puts
 * the required list view and container view into the activity. It then gives the prev, next and
 * back views debounced click listeners, all of which call the activity's single onClick, which
 * tells them apart by view id. The three button views are kept so that unbind can detach their
 * listeners. unbind clears the activity's fields before the superclass unbinds, and it can run
 * only once.
 */
package com.obvefen.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class ModuleItemsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModuleItemsActivity target;

  private View nextView;

  private View prevView;

  private View backView;

  @UiThread
  public ModuleItemsActivity_ViewBinding(ModuleItemsActivity target) {
    // The decor view is the lookup root, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModuleItemsActivity_ViewBinding(final ModuleItemsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.re_layout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 're_layout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.prev, "method 'onClick'");
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is bound here, so onClick can call handleBack in the same way as the system
    // back key.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModuleItemsActivity target = this.target;
    // target is set to null on the first unbind, so a repeated call throws instead of detaching
    // the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.re_layout = null;

    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
