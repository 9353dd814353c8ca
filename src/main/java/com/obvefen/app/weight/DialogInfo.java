/*
 * Shows a modal message dialog whose buttons and top icon depend on a mode byte, and reports
 * confirm or cancel to the ITaskBinder. onCreate inflates the layout, binds the views and passes
 * the stored text and mode to setValueData, which also sets topImgMode. onClick reads topImgMode
 * to decide what the top icon does: in mode 3 it closes the activity, and otherwise it captures a
 * screenshot. The second constructor takes the mode as a long and narrows it to a byte.
 */
package com.obvefen.app.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.ITaskBinder;
import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;
import com.obvefen.app.utils.ScreenShot;

public class DialogInfo extends BaseDialog {
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    @BindView(R.id.prompt_sub)
    ImageView promptSub;
    @BindView(R.id.input_title)
    TextView inputTitle;
    @BindView(R.id.top_img)
    ImageView top_img;
    Context context;
    private View view;
    private Bitmap bitmap;
    private String data;
    ITaskBinder iTaskBinder;
    /**
     * setValueData sets this to 1 in mode 3 and to 0 in modes 1, 2, 126 and 127; any other mode
     * leaves it unchanged.
     */
    private Integer topImgMode = 0;
    byte bMode;
    byte uType;

    public DialogInfo(Context context, String data, byte bMode, ITaskBinder iTaskBinder) {
        super(context);
        this.data = data;
        this.context = context;
        this.iTaskBinder = iTaskBinder;
        this.bMode = bMode;
    }

    /**
     * The tip argument is ignored.
     */
    public DialogInfo(Context context, String data, String tip, long bMode, ITaskBinder iTaskBinder) {
        super(context);
        this.data = data;
        this.context = context;
        this.uType = (byte) bMode;
        // Narrowing keeps the low eight bits, so 126 and 127 pass through unchanged, but 128 would
        // become -128 and match no branch in setValueData.
        this.bMode = (byte) bMode;
        this.iTaskBinder = iTaskBinder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_info, null);
        setContentView(view);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setValueData(data, bMode);
    }

    @OnClick({R.id.prompt_cal, R.id.prompt_sub, R.id.top_img, R.id.input_title})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.prompt_cal:////取消
                    iTaskBinder.setMsgBox((byte) 127);
                    this.dismiss();
                    break;
                case R.id.prompt_sub:
                    iTaskBinder.setMsgBox((byte) 126);
                    this.dismiss();
                    break;
                case R.id.top_img:
                    // Both paths cast context to Activity, so the dialog must be built with an
                    // Activity context or a ClassCastException is thrown here.
                    if (topImgMode == 1) {
                        LinyingApplication.instance.playButtonVoice(1);
                        LinyingApplication.getInstance().finishActivityOutOfMain((Activity) context);
                        this.dismiss();
                    } else {
                        LinyingApplication.instance.playButtonVoice(2);
                        // The screenshot path leaves the dialog open.
                        ScreenShot.init().captureScreenshot((Activity) context);
                    }
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons are hidden first, so each mode shows only the buttons it names. A mode outside
     * 1, 2, 3, 126 and 127 shows neither button, and the top image keeps what the layout gives it.
     */
    public void setValueData(String data, byte mode) {
        promptCal.setVisibility(View.GONE);
        promptSub.setVisibility(View.GONE);
        // Turns each literal backslash followed by n into a line break, so the characters a,
        // backslash, n, b show as a and b on two lines.
        inputTitle.setText(data.replace("\\n", "\n"));
        if (mode == 1 || mode == 126) {
            promptSub.setVisibility(View.VISIBLE);
            topImgMode = 0;
            top_img.setImageResource(R.drawable.capture);
            inputTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (mode == 2) {
            promptCal.setVisibility(View.VISIBLE);
            promptSub.setVisibility(View.VISIBLE);
            topImgMode = 0;
            top_img.setImageResource(R.drawable.capture);
            inputTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (mode == 3) {
            topImgMode = 1;
            top_img.setImageResource(R.drawable.home);
            inputTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
        } else if (mode == 127) {
            promptCal.setVisibility(View.VISIBLE);
            topImgMode = 0;
            top_img.setImageResource(R.drawable.capture);
            inputTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        // Short text is centered in every mode, overriding the left alignment above. The length is
        // measured before the replacement, so each backslash-n counts as two characters. A
        // 19-character text is centered, while a 20-character one keeps its mode's gravity.
        if (data.length() < 20) {
            inputTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
        }
    }
}
