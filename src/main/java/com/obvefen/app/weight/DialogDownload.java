/*
 * Shows a confirm/cancel prompt whose message comes from the caller and is put into the title view
 * in onCreate. Either button dismisses the dialog and then tells the optional OnclickLisenter
 * which one was pressed. The constructor that takes a type sets no listener, so with that
 * constructor the buttons only close the dialog.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.R;

public class DialogDownload extends BaseDialog {


    @BindView(R.id.prompt_ok)
    ImageView promptOk;
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    @BindView(R.id.input_title)
    TextView inputTitle;
    Integer type = 0;
    private String data;
    Context context;
    /**
     * Null when the dialog is built with the type constructor, which is why both onClick branches
     * check it.
     */
    OnclickLisenter onclickLisenter;

    public DialogDownload(Context context, String data, OnclickLisenter onclickLisenter) {
        super(context);
        this.data = data;
        this.onclickLisenter = onclickLisenter;
        this.context = context;
    }

    public DialogDownload(Context context, String data, Integer type) {
        super(context);
        this.data = data;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_active, null);
        setContentView(view);
        ButterKnife.bind(this);
        // The text is applied only after binding; before that inputTitle is still null.
        inputTitle.setText(data);
        this.setCanceledOnTouchOutside(false);
        this.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.prompt_ok, R.id.prompt_cal})
    public void onClick(View view) {
        // The dialog is dismissed before either callback runs, on both branches.
        dismiss();
        switch (view.getId()) {
            case R.id.prompt_ok:
                if (onclickLisenter != null) {
                    onclickLisenter.onsure();
                }
                break;
            case R.id.prompt_cal:
                if (onclickLisenter != null) {
                    onclickLisenter.oncancle();
                }
                this.dismiss();
                break;
        }
    }


    /**
     * Button callback: onsure is called for prompt_ok and oncancle for prompt_cal.
     */
    public interface OnclickLisenter {

        public void onsure();

        public void oncancle();
    }
}
