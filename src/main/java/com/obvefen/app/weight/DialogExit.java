/*
 * Shows a confirm/cancel prompt with text supplied by the caller. When a ClickCallback is given,
 * both buttons only report their view id to it. Without a callback, confirm clears the
 * application's service flag, calls LinyingApplication's finishActivity and ends the process with
 * System.exit, while cancel just closes. Every click ends in dismiss unless the process has
 * already exited.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;

public class DialogExit extends BaseDialog {

    private String data;

    @BindView(R.id.prompt_ok)
    ImageView ok;

    @BindView(R.id.prompt_cal)
    ImageView cancle;

    @BindView(R.id.input_title)
    TextView inputTitle;

    Context context;
    /**
     * Optional. The two-argument constructor leaves it null, which selects the built-in exit path
     * on confirm.
     */
    DialogExit.ClickCallback clickCallback;

    public DialogExit(Context context, String data, ClickCallback clickCallback) {
        super(context);
        this.data = data;
        this.clickCallback = clickCallback;
    }

    public DialogExit(Context context, String data) {
        super(context);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        ButterKnife.bind(this);
        inputTitle.setText(data);
        this.setCanceledOnTouchOutside(false);
    }


    @OnClick({R.id.prompt_ok, R.id.prompt_cal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prompt_ok:
                if(clickCallback !=null){
                    clickCallback.viewClick(view.getId());
                }else{
                    LinyingApplication.getInstance().setServiceFlag(false);
                    LinyingApplication.getInstance().finishActivity();
                    // System.exit ends the process, so on this path the dismiss call below is
                    // never reached.
                    System.exit(0);
                }
                break;
            case R.id.prompt_cal:
                if(clickCallback !=null){
                    clickCallback.viewClick(view.getId());
                }
                break;
        }
        dismiss();
    }

    public interface ClickCallback {
        /**
         * Receives the clicked button's view id, so one callback can tell confirm from cancel.
         */
        void viewClick(int viewId);
    }
}
