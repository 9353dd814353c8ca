/*
 * Butter Knife binding for SettingActivity. It finds the content layout and seven clickable views,
 * and stores the layout and the change-account button in the activity's fields. Every click on the
 * seven goes to the one onClick method, which receives the clicked view. Each clickable view is
 * also kept in a private field. unbind nulls the activity's fields and detaches all seven
 * listeners, then releases the base binding.
 */
package com.obvefen.app.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvefen.app.R;
import com.obvefen.app.activity.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingActivity target;

    /**
     * One field per clickable view, held for unbind; of these, only the change-account view is
     * also set on the activity, as a Button.
     */
    private View viewChangeAccount;
    private View viewInfoCompany;
    private View viewInfoProduct;
    private View viewInfoUser;
    private View viewChangePhone;
    private View viewChangeVci;
    private View viewExitAccount;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view holds the whole window, so every id below is searched there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout, so
        // a layout change fails at bind time, not later.
        target.setting_content_lay_lin = Utils.findRequiredViewAsType(source, R.id.setting_content_lay_lin, "field 'setting_content_lay_lin'", LinearLayout.class);
        // Found as a plain View for the listener and cast to Button for the field; both refer to
        // the same view.
        view = Utils.findRequiredView(source, R.id.act_setting_bt_change_account, "field 'actSettingBtChangeAccount' and method 'onClick'");
        target.actSettingBtChangeAccount = Utils.castView(view, R.id.act_setting_bt_change_account, "field 'actSettingBtChangeAccount'", Button.class);
        viewChangeAccount = view;
        // Debounced: a click that comes too soon after the previous one is ignored, so a double
        // tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view and the four below have no field in the activity; they reach it only as the
        // view argument of onClick.
        view = Utils.findRequiredView(source, R.id.info_bt_company, "method 'onClick'");
        viewInfoCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_bt_product, "method 'onClick'");
        viewInfoProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_bt_user, "method 'onClick'");
        viewInfoUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_setting_bt_change_phone, "method 'onClick'");
        viewChangePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_setting_bt_change_vci, "method 'onClick'");
        viewChangeVci = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_setting_bt_exit_account, "method 'onClick'");
        viewExitAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Throws if unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setting_content_lay_lin = null;
        target.actSettingBtChangeAccount = null;

        // Detaching the listeners drops the views' references to the activity held through the
        // captured target.
        viewChangeAccount.setOnClickListener(null);
        viewChangeAccount = null;
        viewInfoCompany.setOnClickListener(null);
        viewInfoCompany = null;
        viewInfoProduct.setOnClickListener(null);
        viewInfoProduct = null;
        viewInfoUser.setOnClickListener(null);
        viewInfoUser = null;
        viewChangePhone.setOnClickListener(null);
        viewChangePhone = null;
        viewChangeVci.setOnClickListener(null);
        viewChangeVci = null;
        viewExitAccount.setOnClickListener(null);
        viewExitAccount = null;

        super.unbind();
    }
}
