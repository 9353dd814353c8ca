/*
 * Shows a dialog, which can't be cancelled by touching outside, with an image, tips text and two
 * buttons. Cancel only closes it, while confirm first reports its id to the ClickCallback given at
 * construction and then closes it. The image and tips views are bound but not filled here.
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

public class DialogXiuCeWuYouInfo extends BaseDialog {
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    @BindView(R.id.prompt_sub)
    ImageView promptSub;
    @BindView(R.id.dia_image_url)
    ImageView dia_image;
    @BindView(R.id.dia_image_tips)
    TextView diaImageTips;
    private View view;

    Context context;
    ClickCallback clickCallback;

    /**
     * Receives the id of the pressed button. Within this class only R.id.prompt_sub is passed.
     */
    public interface ClickCallback {
        void viewClick(int resId);
    }

    public DialogXiuCeWuYouInfo(Context context, ClickCallback clickCallback) {
        super(context);
        this.context = context;
        this.clickCallback = clickCallback;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_xiucewuyou_image_info, null);
        setContentView(view);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.prompt_cal, R.id.prompt_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prompt_cal://取消
                dismiss();
                break;
            case R.id.prompt_sub://确定
                // The callback runs before dismiss and must not be null, since it is called
                // without a check.
                clickCallback.viewClick(R.id.prompt_sub);
                dismiss();
                break;
        }
    }
}
