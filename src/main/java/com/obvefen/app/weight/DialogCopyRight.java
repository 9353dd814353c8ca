/*
 * Shows an HTML notice with a tappable link and cannot be closed by the back key or by touching
 * outside. Taps on the ok and cancel images pass that image's id to ClickCallback. onClick never
 * dismisses, so closing the dialog is left to the callback or the caller.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.R;

//版权申明对话框
public class DialogCopyRight extends BaseDialog {
    @BindView(R.id.prompt_cal)
    ImageView cancle;
    @BindView(R.id.prompt_ok)
    ImageView ok;
    @BindView(R.id.input_title)
    TextView inputTitle;
    ClickCallback clickCallback;

    /**
     * viewClick receives the id of the image that was tapped.
     */
    public interface ClickCallback {
        void viewClick(int viewid);
    }

    private String data; //传入装载数据的String对象
    Context context;

    public DialogCopyRight(Context context, ClickCallback clickCallback) {
        super(context);
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_copyright);
        ButterKnife.bind(this); //绑定view
        // The text contains an anchor tag, which Html.fromHtml turns into a clickable link span.
        data = new String("示例科技有限公司非常重视用户的服务与产品功能.您在使用我们的产品或服务时.我们可能会有相关使用政策.我们希望通过 <i><a href='http://help.example/bz/shouming.html'>" +
                "《示例EPS918安卓手机版软件使用说明》" +
                " </a></i>向您说明在您使用我们的产品或服务时如何正确使用各个相关联的增值服务.");
        // Without LinkMovementMethod, the link would be drawn but would not respond to taps.
        inputTitle.setMovementMethod(LinkMovementMethod.getInstance());
        inputTitle.setText(Html.fromHtml(data));
        setCanceledOnTouchOutside(false);
        // Blocks the back key as well as outside touches, so the dialog stays open until something
        // calls dismiss.
        setCancelable(false);

    }

    @OnClick({R.id.prompt_ok, R.id.prompt_cal})
    public void onClick(View view) {
        // With a null callback, both cases do nothing.
        switch (view.getId()) {
            case R.id.prompt_ok:
                if (clickCallback != null) clickCallback.viewClick(R.id.prompt_ok);
                break;
            case R.id.prompt_cal:
                if (clickCallback != null) clickCallback.viewClick(R.id.prompt_cal);
                break;
        }
    }
}
