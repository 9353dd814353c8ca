/*
 * Binds MainActivity's click targets for ButterKnife: the constructor finds eight views in the
 * given root, stores each in a field and routes every click to onClick. unbind detaches each
 * listener and clears its field before the base binding does its own cleanup. The base constructor
 * runs first, so views bound by BaseActivity_ViewBinding are set before these.
 */
package com.obvefen.app.activity.mainActivity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind and used as the marker that the bindings are still live.
   */
  private MainActivity target;

  private View dieselView;

  private View supportView;

  private View linearLayoutView;

  private View scrView;

  private View settingView;

  private View updateView;

  private View reflashView;

  private View backView;

  /**
   * Uses the window's decor view as root so any view in the activity's layout can be found.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source, so the layout must contain all eight
   * views.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.diesel, "method 'onClick'");
    dieselView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap normally
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support, "method 'onClick'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linearLayout is routed to the same onClick as the buttons even though onClick has no case
    // for it.
    view = Utils.findRequiredView(source, R.id.linearLayout, "method 'onClick'");
    linearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scr, "method 'onClick'");
    scrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reflash, "method 'onClick'");
    reflashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed and its field nulled, mirroring the constructor view by view.
    dieselView.setOnClickListener(null);
    dieselView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    linearLayoutView.setOnClickListener(null);
    linearLayoutView = null;
    scrView.setOnClickListener(null);
    scrView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    reflashView.setOnClickListener(null);
    reflashView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Base cleanup runs last, after this class's own views are released.
    super.unbind();
  }
}
