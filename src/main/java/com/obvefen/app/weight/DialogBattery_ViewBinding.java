/*
 * Assigns a DialogBattery's four text views and its sure button from the source view by id. No
 * click listeners are attached, because the dialog sets its own in onCreate. unbind nulls those
 * five fields and works only once; a second call throws IllegalStateException.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogBattery_ViewBinding implements Unbinder {
  private DialogBattery target;

  @UiThread
  public DialogBattery_ViewBinding(DialogBattery target) {
    // Searches the window's decor view, so the dialog's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogBattery_ViewBinding(DialogBattery target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class.
    target.power_status_tv = Utils.findRequiredViewAsType(source, R.id.power_status, "field 'power_status_tv'", TextView.class);
    target.surplus_tv = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'surplus_tv'", TextView.class);
    target.surplus_time_tv = Utils.findRequiredViewAsType(source, R.id.surplus_time, "field 'surplus_time_tv'", TextView.class);
    target.battery_status_tv = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'battery_status_tv'", TextView.class);
    target.prompt_sure = Utils.findRequiredViewAsType(source, R.id.prompt_sure, "field 'prompt_sure'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBattery target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.power_status_tv = null;
    target.surplus_tv = null;
    target.surplus_time_tv = null;
    target.battery_status_tv = null;
    target.prompt_sure = null;
  }
}
