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

  private View view2131230998;

  private View view2131230827;

  private View view2131231032;

  private View view2131230949;

  private View view2131230926;

  @UiThread
  public UpdateModuleActivity_ViewBinding(UpdateModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateModuleActivity_ViewBinding(final UpdateModuleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAllBt' and method 'onClick'");
    target.selectAllBt = Utils.castView(view, R.id.select_all, "field 'selectAllBt'", CheckBox.class);
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_bt, "field 'downloadBt' and method 'onClick'");
    target.downloadBt = Utils.castView(view, R.id.download_bt, "field 'downloadBt'", CheckBox.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_bt, "field 'stopBt' and method 'onClick'");
    target.stopBt = Utils.castView(view, R.id.stop_bt, "field 'stopBt'", CheckBox.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'reLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.prev, "method 'onClick'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131230926 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAllBt = null;
    target.downloadBt = null;
    target.stopBt = null;
    target.reLayout = null;

    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;

    super.unbind();
  }
}
