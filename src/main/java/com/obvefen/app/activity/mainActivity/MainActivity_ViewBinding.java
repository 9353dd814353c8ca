package com.obvefen.app.activity.mainActivity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

/**
 * Wires each button in MainActivity's OnClick list to onClick through a debouncing listener.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View view7f0803dc;

  private View view7f0803da;

  private View view7f080382;

  private View view7f080390;

  private View view7f080392;

  private View view7f0803ce;

  private View view7f08039a;

  private View view7f080376;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.diesel, "method 'onClick'");
    view7f0803dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support, "method 'onClick'");
    view7f0803da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout, "method 'onClick'");
    view7f080382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scr, "method 'onClick'");
    view7f080390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    view7f080392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'onClick'");
    view7f0803ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reflash, "method 'onClick'");
    view7f08039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f080376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once. A second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0803dc.setOnClickListener(null);
    view7f0803dc = null;
    view7f0803da.setOnClickListener(null);
    view7f0803da = null;
    view7f080382.setOnClickListener(null);
    view7f080382 = null;
    view7f080390.setOnClickListener(null);
    view7f080390 = null;
    view7f080392.setOnClickListener(null);
    view7f080392 = null;
    view7f0803ce.setOnClickListener(null);
    view7f0803ce = null;
    view7f08039a.setOnClickListener(null);
    view7f08039a = null;
    view7f080376.setOnClickListener(null);
    view7f080376 = null;

    // The parent unbinds last, after this class clears its own listeners.
    super.unbind();
  }
}
