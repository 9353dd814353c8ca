/*
 * Binds BaseActivity's toolbar with Butter Knife. The constructor finds each view by id in the
 * source view and stores it in the activity's field. For the six clickable ids it also installs a
 * debouncing listener that forwards the tapped view to BaseActivity.OnClick, which switches on its
 * id. The binder keeps its own reference to each clickable view so unbind can detach those
 * listeners. It then clears both those references and the activity fields. unbind may run only
 * once.
 */
package com.obvefen.app.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  private BaseActivity target;

  /**
   * These six references exist only so unbind can remove each listener.
   */
  private View backView;
  private View helpView;
  private View imStatusView;
  private View screenShotView;
  private View batteryStatusView;
  private View screenHomeView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing,
    // and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further taps until its reset has run on the main thread,
    // then calls doClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'OnClick'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", ImageView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no extra reference is kept
    // for them.
    target.prev = Utils.findRequiredViewAsType(source, R.id.prev, "field 'prev'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    target.uddate = Utils.findRequiredViewAsType(source, R.id.update, "field 'uddate'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.im_status, "field 'im_status' and method 'OnClick'");
    target.im_status = Utils.castView(view, R.id.im_status, "field 'im_status'", ImageView.class);
    imStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot, "field 'screen_shot' and method 'OnClick'");
    target.screen_shot = Utils.castView(view, R.id.screen_shot, "field 'screen_shot'", ImageView.class);
    screenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.battery_status, "field 'battery_status' and method 'OnClick'");
    target.battery_status = Utils.castView(view, R.id.battery_status, "field 'battery_status'", ImageView.class);
    batteryStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.layoutUpdate = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'layoutUpdate'", LinearLayout.class);
    // screen_home has no field in BaseActivity; it is bound only for its click, so unbind clears
    // no target field for it.
    view = Utils.findRequiredView(source, R.id.screen_home, "method 'OnClick'");
    screenHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.help = null;
    target.prev = null;
    target.next = null;
    target.uddate = null;
    target.im_status = null;
    target.screen_shot = null;
    target.titleName = null;
    target.battery_status = null;
    target.layoutUpdate = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    imStatusView.setOnClickListener(null);
    imStatusView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;
    batteryStatusView.setOnClickListener(null);
    batteryStatusView = null;
    screenHomeView.setOnClickListener(null);
    screenHomeView = null;
  }
}
