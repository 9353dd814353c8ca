/*
 * Butter Knife binding for SupportActivity. It finds five clickable views, stores four of them in
 * the activity's ImageView fields, and routes clicks on all five to the activity's onClick, which
 * receives the clicked view. Each view is also kept privately, so that unbind can null the
 * activity's fields and remove all five listeners before releasing the base binding.
 */
package com.obvefen.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class SupportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SupportActivity target;

    /**
     * Held only for unbind; the last of these has no matching field in the activity.
     */
    private View viewRepairData;
    private View viewCaptureView;
    private View viewCircuitDiagram;
    private View viewTestReport;
    private View viewXiucewuyou;

    @UiThread
    public SupportActivity_ViewBinding(SupportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupportActivity_ViewBinding(final SupportActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description names both uses, the field and the method, so a missing id raises an
        // error that says what needed it.
        view = Utils.findRequiredView(source, R.id.repairdata, "field 'repairdata' and method 'onClick'");
        // castView throws if the view is not an ImageView, so a type change in the layout fails at
        // bind time.
        target.repairdata = Utils.castView(view, R.id.repairdata, "field 'repairdata'", ImageView.class);
        viewRepairData = view;
        // Debounced listener: a click that comes too soon after the previous one is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.captureview, "field 'captureview' and method 'onClick'");
        target.captureview = Utils.castView(view, R.id.captureview, "field 'captureview'", ImageView.class);
        viewCaptureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.circuitdiagram, "field 'circuitdiagram' and method 'onClick'");
        target.circuitdiagram = Utils.castView(view, R.id.circuitdiagram, "field 'circuitdiagram'", ImageView.class);
        viewCircuitDiagram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.testreport, "field 'testreport' and method 'onClick'");
        target.testreport = Utils.castView(view, R.id.testreport, "field 'testreport'", ImageView.class);
        viewTestReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Found as a plain View, only to attach its click listener.
        view = Utils.findRequiredView(source, R.id.act_support_xiucewuyou, "method 'onClick'");
        viewXiucewuyou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupportActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.repairdata = null;
        target.captureview = null;
        target.circuitdiagram = null;
        target.testreport = null;

        // Removing the listeners drops the views' references to the activity held through the
        // captured target.
        viewRepairData.setOnClickListener(null);
        viewRepairData = null;
        viewCaptureView.setOnClickListener(null);
        viewCaptureView = null;
        viewCircuitDiagram.setOnClickListener(null);
        viewCircuitDiagram = null;
        viewTestReport.setOnClickListener(null);
        viewTestReport = null;
        viewXiucewuyou.setOnClickListener(null);
        viewXiucewuyou = null;

        super.unbind();
    }
}
