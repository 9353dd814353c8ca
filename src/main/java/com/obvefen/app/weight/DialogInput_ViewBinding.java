/*
 * Links the DialogInput fields to views in its layout by id and routes clicks on both buttons, the
 * screenshot image and the text field to its onClick. The three labels are looked up without
 * listeners, so only the four clickable views are kept for unbind. The field named home is bound
 * to the capture view.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class DialogInput_ViewBinding implements Unbinder {
  private DialogInput target;

  private View promptCalView;

  private View promptSubView;

  private View captureView;

  private View inputTitleView;

  @UiThread
  public DialogInput_ViewBinding(DialogInput target) {
    // Searches the decor view, so DialogInput must call bind after setContentView, as its onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogInput_ViewBinding(final DialogInput target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view has another type; either failure aborts onCreate.
    view = Utils.findRequiredView(source, R.id.prompt_cal, "field 'promptCal' and method 'onClick'");
    target.promptCal = Utils.castView(view, R.id.prompt_cal, "field 'promptCal'", ImageView.class);
    promptCalView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap on a
    // button sends only one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_sub, "field 'promptSub' and method 'onClick'");
    target.promptSub = Utils.castView(view, R.id.prompt_sub, "field 'promptSub'", ImageView.class);
    promptSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture, "field 'home' and method 'onClick'");
    target.home = Utils.castView(view, R.id.capture, "field 'home'", ImageView.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_title, "field 'inputTitle' and method 'onClick'");
    // The text field is cast to EditText, so the layout must define input_title as an EditText or
    // a subclass of it.
    target.inputTitle = Utils.castView(view, R.id.input_title, "field 'inputTitle'", EditText.class);
    inputTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topData = Utils.findRequiredViewAsType(source, R.id.top_data, "field 'topData'", TextView.class);
    target.bottomData = Utils.findRequiredViewAsType(source, R.id.bottom_data, "field 'bottomData'", TextView.class);
    target.number_count = Utils.findRequiredViewAsType(source, R.id.number_count, "field 'number_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogInput target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promptCal = null;
    target.promptSub = null;
    target.home = null;
    target.inputTitle = null;
    target.topData = null;
    target.bottomData = null;
    target.number_count = null;

    // Removing the listeners stops clicks from reaching a dialog whose fields are now null.
    promptCalView.setOnClickListener(null);
    promptCalView = null;
    promptSubView.setOnClickListener(null);
    promptSubView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    inputTitleView.setOnClickListener(null);
    inputTitleView = null;
  }
}
