/*
 * Connects a DataesShowActivity to its layout. After the base binding runs, the constructor puts the
 * list, status, prompt and button views into the activity and gives button1..6, nemu_back,
 * cdsSelect_bt, prev, next and back debounced click listeners that call the activity's onClick.
 * unbind clears the activity's fields and the listeners, and it can run only once.
 */
package com.obvefen.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class DataesShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null on the first unbind, and that is how a second
   * unbind is detected and rejected.
   */
  private DataesShowActivity target;

  /**
   * This is kept apart from target.button1 because unbind nulls the activity's fields first and
   * still needs this reference to remove the click listener.
   */
  private View viewButton1;

  private View viewButton2;

  private View viewButton3;

  private View viewButton4;

  private View viewButton5;

  private View viewButton6;

  private View viewCdsSelectBt;

  private View viewMenuBack;

  /**
   * prev, next and back have no field in the activity, so these references are the only way unbind
   * can reach their listeners.
   */
  private View viewPrev;

  private View viewNext;

  private View viewBack;

  @UiThread
  public DataesShowActivity_ViewBinding(DataesShowActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole
    // window; this needs setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataesShowActivity_ViewBinding(final DataesShowActivity target, View source) {
    // The base class binds its own views first, before this class fills the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife throws if the id is absent or the view is not a RecyclerView; the quoted text
    // only names the field in that error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_one, "field 'rvList'", RecyclerView.class);
    target.imStatus = Utils.findRequiredViewAsType(source, R.id.im_status, "field 'imStatus'", ImageView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", TextView.class);
    // Finding the view and casting it are two steps because the same view also gets the click
    // listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClick'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    viewButton1 = view;
    // ButterKnife's debouncer accepts one click and then ignores clicks on any debounced view
    // until the main thread re-enables them, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound button calls the same onClick, so the activity has to tell the buttons apart
        // by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    viewButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onClick'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
    viewButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onClick'");
    target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
    viewButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onClick'");
    target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", Button.class);
    viewButton5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "field 'button6' and method 'onClick'");
    target.button6 = Utils.castView(view, R.id.button6, "field 'button6'", Button.class);
    viewButton6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewLine is bound as a plain View with no cast, so any view type in the layout is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.cdsSelect_bt, "field 'cdsSelectBt' and method 'onClick'");
    target.cdsSelectBt = Utils.castView(view, R.id.cdsSelect_bt, "field 'cdsSelectBt'", Button.class);
    viewCdsSelectBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id nemu_back is bound to the field menuBack; renaming either one breaks the
    // lookup or the assignment.
    view = Utils.findRequiredView(source, R.id.nemu_back, "field 'menuBack' and method 'onClick'");
    target.menuBack = Utils.castView(view, R.id.nemu_back, "field 'menuBack'", Button.class);
    viewMenuBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBottomRight = Utils.findRequiredViewAsType(source, R.id.layout_bottom_right, "field 'layoutBottomRight'", LinearLayout.class);
    target.re_layout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 're_layout'", RelativeLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    // This binding is for the click only: the view is found but nothing in the activity stores it.
    view = Utils.findRequiredView(source, R.id.prev, "method 'onClick'");
    viewPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataesShowActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a re-entrant call hits the check above.
    this.target = null;

    // After this, every bound field in the activity reads null; any code that touches them after
    // unbind must handle that.
    target.rvList = null;
    target.imStatus = null;
    target.textValue = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.viewLine = null;
    target.cdsSelectBt = null;
    target.menuBack = null;
    target.layoutBottomRight = null;
    target.re_layout = null;
    target.bottom_layout = null;
    target.layoutButton = null;

    // The anonymous listeners capture target. Removing them breaks the reference from the views
    // back to the activity.
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
    viewButton3.setOnClickListener(null);
    viewButton3 = null;
    viewButton4.setOnClickListener(null);
    viewButton4 = null;
    viewButton5.setOnClickListener(null);
    viewButton5 = null;
    viewButton6.setOnClickListener(null);
    viewButton6 = null;
    viewCdsSelectBt.setOnClickListener(null);
    viewCdsSelectBt = null;
    viewMenuBack.setOnClickListener(null);
    viewMenuBack = null;
    viewPrev.setOnClickListener(null);
    viewPrev = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
