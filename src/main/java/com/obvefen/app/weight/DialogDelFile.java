/*
 * Shows the given text with ok and cancel images. Each tap dismisses the dialog first, then calls
 * onsure or oncancle on the listener if one was supplied. The constructor that takes a type sets
 * no listener, so with it a tap only closes the dialog.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.R;

public class DialogDelFile extends BaseDialog {
    @BindView(R.id.input_title)
    TextView inputTitle;
    private String data; //传入装载数据的String对象
    Context context;
    OnclickLisenter onclickLisenter;

    /**
     * Defaults to 0 and is replaced only by the second constructor's argument.
     */
    Integer type = 0x00;

    public DialogDelFile(Context context, String data, OnclickLisenter onclickLisenter) {
        super(context);
        this.data = data;
        this.onclickLisenter = onclickLisenter;
        this.context = context;
    }

    /**
     * No listener is set here, so the null checks in onClick skip both callbacks.
     */
    public DialogDelFile(Context context, String data, Integer type) {
        super(context);
        this.data = data;
        this.context = context;
        this.type = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active);
        ButterKnife.bind(this); //绑定view
        inputTitle.setText(data);
        setCanceledOnTouchOutside(false);

        setCanceledOnTouchOutside(false);
    }

    /**
     * dismiss runs before the switch, so the listener is called after the dialog has been told to
     * close.
     */
    @OnClick({R.id.prompt_ok, R.id.prompt_cal})
    public void onClick(View view) {
        this.dismiss();
        switch (view.getId()) {
            case R.id.prompt_ok:
                if (onclickLisenter != null) onclickLisenter.onsure();
                break;
            case R.id.prompt_cal:
                if (onclickLisenter != null) onclickLisenter.oncancle();
                this.dismiss();
                break;

        }
    }

    /**
     * onsure is called for the ok image and oncancle for the cancel image.
     */
    public interface OnclickLisenter {
        void onsure();

        void oncancle();
    }
}
