/*
 * Butter Knife binding for ServiceDocumentsActivity. It finds the list and the root layout into
 * the activity's fields and routes clicks on the prev and next views to the activity's onClick
 * through debouncing listeners. unbind nulls the fields and detaches both listeners, then releases
 * the base binding.
 */
package com.obvefen.app.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class ServiceDocumentsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ServiceDocumentsActivity target;

    /**
     * Kept so that unbind can remove the listeners set on these views.
     */
    private View viewPrev;
    private View viewNext;

    @UiThread
    public ServiceDocumentsActivity_ViewBinding(ServiceDocumentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceDocumentsActivity_ViewBinding(final ServiceDocumentsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.re_layout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 're_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.prev, "method 'onClick'");
        viewPrev = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // fast double tap turns a single page.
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
    }

    @Override
    public void unbind() {
        ServiceDocumentsActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.re_layout = null;

        // Detaching the listeners drops the views' references to the activity held through the
        // captured target.
        viewPrev.setOnClickListener(null);
        viewPrev = null;
        viewNext.setOnClickListener(null);
        viewNext = null;

        super.unbind();
    }
}
