/*
 * Connects a ModuleActivity to its layout. The constructor lets the base binding handle the shared
 * views first, puts the required list view into the activity's rvList, and gives the prev and next
 * views debounced click listeners. Both listeners call the activity's single onClick, which tells
 * the buttons apart by view id. The two button views are kept in fields so that unbind can detach
 * their listeners. unbind clears the activity's references before handing back to the superclass,
 * and it works only once.
 */
package com.obvefen.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class ModuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModuleActivity target;

  private View nextView;

  private View prevView;

  @UiThread
  public ModuleActivity_ViewBinding(ModuleActivity target) {
    // Using the window's decor view as the root lets every lookup search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModuleActivity_ViewBinding(final ModuleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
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
  }

  @Override
  public void unbind() {
    ModuleActivity target = this.target;
    // The first unbind sets target to null, so any later call fails here instead of clearing the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
