/*
 * Fills DialogBluetooth's view fields from the dialog window and sends clicks on the sure and
 * cancel images to onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogBluetooth_ViewBinding implements Unbinder {
  private DialogBluetooth target;

  private View promptCalView;

  private View promptSureView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView, as
   * DialogBluetooth.onCreate does.
   */
  @UiThread
  public DialogBluetooth_ViewBinding(DialogBluetooth target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogBluetooth_ViewBinding(final DialogBluetooth target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted description names
    // the field in that error.
    target.rvPaired = Utils.findRequiredViewAsType(source, R.id.dia_bluetooth_rv_paired, "field 'rvPaired'", RecyclerView.class);
    target.rvSearched = Utils.findRequiredViewAsType(source, R.id.dia_bluetooth_rv_searched, "field 'rvSearched'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.dia_bluetooth_tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prompt_sure, "field 'promptSure' and method 'onViewClicked'");
    target.promptSure = Utils.castView(view, R.id.prompt_sure, "field 'promptSure'", ImageView.class);
    // The clicked views are kept so unbind can detach their listeners later.
    promptSureView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_cal, "field 'promptCal' and method 'onViewClicked'");
    target.promptCal = Utils.castView(view, R.id.prompt_cal, "field 'promptCal'", ImageView.class);
    promptCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBluetooth target = this.target;
    // A second unbind throws IllegalStateException instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPaired = null;
    target.rvSearched = null;
    target.tvStatus = null;
    target.promptSure = null;
    target.promptCal = null;

    // Removing the listeners stops them from calling into the released dialog.
    promptSureView.setOnClickListener(null);
    promptSureView = null;
    promptCalView.setOnClickListener(null);
    promptCalView = null;
  }
}
