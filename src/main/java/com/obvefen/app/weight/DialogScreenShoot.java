/*
 * Shows a dialog, which can't be cancelled by touching outside, with title text supplied at
 * construction. Its capture button saves a screenshot of the hosting activity and its exit button
 * closes the dialog.
 */
package com.obvefen.app.weight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.R;
import com.obvefen.app.utils.ScreenShot;

public class DialogScreenShoot extends BaseDialog {


    @BindView(R.id.prompt_ok)
    ImageView promptOk;
    @BindView(R.id.input_title)
    TextView inputTitle;
    private String data;
    Context context;

    public DialogScreenShoot(Context context, String data) {
        super(context);
        this.data = data;
        this.context=context;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen_shoot);
        ButterKnife.bind(this);
        // The title is set only after binding, because inputTitle is null until ButterKnife.bind
        // runs.
        inputTitle.setText(data);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.prompt_ok,R.id.capture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prompt_ok://退出
                dismiss();
                break;
            case R.id.capture://截屏
                // The cast requires the constructor's context to be an Activity. The dialog stays
                // open, so the user can capture more than once.
                ScreenShot.init().captureScreenshot((Activity) context);
                break;
        }
    }
}
