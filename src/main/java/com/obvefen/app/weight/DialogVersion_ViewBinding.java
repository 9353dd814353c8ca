/*
 * Binds DialogVersion's three image buttons and its list. Each button is stored in its dialog
 * field and sent to the one onClick, while the RecyclerView is stored without a listener. unbind
 * clears the four fields and the three listeners, and throws if called again.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogVersion_ViewBinding implements Unbinder {
  private DialogVersion target;

  private View promptCalView;
  private View promptOkView;
  private View topImgView;

  @UiThread
  public DialogVersion_ViewBinding(DialogVersion target) {
    // Searches the window's decor view, so it has to run after the content view is set, as
    // DialogVersion.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogVersion_ViewBinding(final DialogVersion target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, so a layout lacking any of these four ids fails at
    // bind time rather than later in setBottomLay.
    view = Utils.findRequiredView(source, R.id.prompt_cal, "field 'promptCal' and method 'onClick'");
    target.promptCal = Utils.castView(view, R.id.prompt_cal, "field 'promptCal'", ImageView.class);
    promptCalView = view;
    // Debouncing keeps a double tap from dismissing twice and sending a message-box code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_ok, "field 'prompt_ok' and method 'onClick'");
    target.prompt_ok = Utils.castView(view, R.id.prompt_ok, "field 'prompt_ok'", ImageView.class);
    promptOkView = view;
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
    // The list has no click handler, so only the field is set and no view is kept for unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rec_dia_versions_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogVersion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.promptCal = null;
    target.prompt_ok = null;
    target.top_img = null;
    target.recyclerView = null;

    promptCalView.setOnClickListener(null);
    promptCalView = null;
    promptOkView.setOnClickListener(null);
    promptOkView = null;
    topImgView.setOnClickListener(null);
    topImgView = null;
  }
}
