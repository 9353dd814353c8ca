/*
 * Connects a SelectInfo window's views to its fields and its click handler. The constructor looks
 * up nine views by id and stores each as a typed field on the target. It routes every one of their
 * clicks to the target's single onClick method through a debouncing listener. It also keeps its
 * own reference to each view so unbind can detach the listeners later. unbind clears the target's
 * fields, removes every listener and drops its own references, and a second call throws.
 */
package com.obvefen.app.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;

public class SelectInfo_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private SelectInfo target;

  /**
   * Each of these holds the same view object as the matching target field, so unbind can still
   * reach the views after it has nulled the target's fields.
   */
  private View viewOne;

  private View viewTwo;

  private View viewThree;

  private View viewFour;

  private View viewFive;

  private View viewSix;

  private View viewCapture;

  private View viewPromptSub;

  private View viewPromptCal;

  @UiThread
  public SelectInfo_ViewBinding(SelectInfo target) {
    // Searches the whole window, because the decor view is the root of the window's view tree and
    // every id set as window content lies below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInfo_ViewBinding(final SelectInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of the nine ids stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onClick'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", Button.class);
    viewOne = view;
    // The debouncing listener ignores a click that arrives before the main thread has run its
    // queued re-enable step. That flag is shared by all such listeners, so a click on one button
    // briefly blocks the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every view passes itself as v, so onClick must tell the nine views apart by the view or
        // its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onClick'");
    target.two = Utils.castView(view, R.id.two, "field 'two'", Button.class);
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'onClick'");
    target.three = Utils.castView(view, R.id.three, "field 'three'", Button.class);
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "field 'four' and method 'onClick'");
    target.four = Utils.castView(view, R.id.four, "field 'four'", Button.class);
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "field 'five' and method 'onClick'");
    target.five = Utils.castView(view, R.id.five, "field 'five'", Button.class);
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.six, "field 'six' and method 'onClick'");
    target.six = Utils.castView(view, R.id.six, "field 'six'", Button.class);
    viewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture, "field 'capture' and method 'onClick'");
    // capture is the only view cast to ImageView; castView throws if the layout holds another type
    // under this id.
    target.capture = Utils.castView(view, R.id.capture, "field 'capture'", ImageView.class);
    viewCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_sub, "field 'promptSub' and method 'onClick'");
    target.promptSub = Utils.castView(view, R.id.prompt_sub, "field 'promptSub'", Button.class);
    viewPromptSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_cal, "field 'promptCal' and method 'onClick'");
    target.promptCal = Utils.castView(view, R.id.prompt_cal, "field 'promptCal'", Button.class);
    viewPromptCal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is nulled so its fields can still be
    // cleared below, and the null check makes a repeated unbind throw rather than fail on the
    // nulled view references.
    SelectInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.six = null;
    target.capture = null;
    target.promptSub = null;
    target.promptCal = null;

    // The anonymous listeners capture the final target, so removing them breaks the link from each
    // view back to the target even if a view outlives it.
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
    viewFive.setOnClickListener(null);
    viewFive = null;
    viewSix.setOnClickListener(null);
    viewSix = null;
    viewCapture.setOnClickListener(null);
    viewCapture = null;
    viewPromptSub.setOnClickListener(null);
    viewPromptSub = null;
    viewPromptCal.setOnClickListener(null);
    viewPromptCal = null;
  }
}
