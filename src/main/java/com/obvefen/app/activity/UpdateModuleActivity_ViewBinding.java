/*
 * Connects UpdateModuleActivity to its layout: it fills the activity's CheckBox and LinearLayout
 * fields and routes clicks on five views to the activity's onClick. unbind undoes all of this
 * once.
 */
package com.obvefen.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class UpdateModuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateModuleActivity target;

  private View selectAllView;

  private View downloadBtView;

  private View stopBtView;

  private View prevView;

  private View nextView;

  @UiThread
  public UpdateModuleActivity_ViewBinding(UpdateModuleActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateModuleActivity_ViewBinding(final UpdateModuleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAllBt' and method 'onClick'");
    target.selectAllBt = Utils.castView(view, R.id.select_all, "field 'selectAllBt'", CheckBox.class);
    selectAllView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_bt, "field 'downloadBt' and method 'onClick'");
    target.downloadBt = Utils.castView(view, R.id.download_bt, "field 'downloadBt'", CheckBox.class);
    downloadBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_bt, "field 'stopBt' and method 'onClick'");
    target.stopBt = Utils.castView(view, R.id.stop_bt, "field 'stopBt'", CheckBox.class);
    stopBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // down_layout gets a field only; prev and next get click listeners but no fields.
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'reLayout'", LinearLayout.class);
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
    UpdateModuleActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAllBt = null;
    target.downloadBt = null;
    target.stopBt = null;
    target.reLayout = null;

    // Removing the listeners drops their references to the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    downloadBtView.setOnClickListener(null);
    downloadBtView = null;
    stopBtView.setOnClickListener(null);
    stopBtView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
