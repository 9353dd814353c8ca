/*
 * ButterKnife view binding for UpdateModuleItemActivity: each required view is looked up under
 * source, cast and stored in the activity's field where it has one, and given a debouncing click
 * listener that forwards to target.onClick. The four clickable views are kept here so unbind can
 * detach their listeners. unbind clears the activity's fields and those listeners, and a second
 * call throws.
 */
package com.obvefen.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class UpdateModuleItemActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpdateModuleItemActivity target;

    private View selectAllView;
    private View downloadBtView;
    private View stopBtView;
    private View updateView;

    @UiThread
    public UpdateModuleItemActivity_ViewBinding(UpdateModuleItemActivity target) {
        // The window's decor view is the lookup root, so ids are searched through the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateModuleItemActivity_ViewBinding(final UpdateModuleItemActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        // The description names the field and method in the error raised when the id is missing
        // from the layout.
        View view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAllBt' and method 'onClick'");
        target.selectAllBt = Utils.castView(view, R.id.select_all, "field 'selectAllBt'", CheckBox.class);
        selectAllView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_bt, "field 'downloadBt' and method 'onClick'");
        target.downloadBt = Utils.castView(view, R.id.download_bt, "field 'downloadBt'", CheckBox.class);
        downloadBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_bt, "field 'stopBt' and method 'onClick'");
        target.stopBt = Utils.castView(view, R.id.stop_bt, "field 'stopBt'", CheckBox.class);
        stopBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'reLayout'", LinearLayout.class);
        target.remoteLayout = Utils.findRequiredViewAsType(source, R.id.remote_layout, "field 'remoteLayout'", LinearLayout.class);
        // update has no field on the activity, only the click method, so only its view is kept
        // here.
        view = Utils.findRequiredView(source, R.id.update, "method 'onClick'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateModuleItemActivity target = this.target;
        // target doubles as the bound flag: it is nulled below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectAllBt = null;
        target.downloadBt = null;
        target.stopBt = null;
        target.reLayout = null;
        target.remoteLayout = null;

        selectAllView.setOnClickListener(null);
        selectAllView = null;
        downloadBtView.setOnClickListener(null);
        downloadBtView = null;
        stopBtView.setOnClickListener(null);
        stopBtView = null;
        updateView.setOnClickListener(null);
        updateView = null;

        // The base class unbinds its views last, after this class has released its own.
        super.unbind();
    }
}
