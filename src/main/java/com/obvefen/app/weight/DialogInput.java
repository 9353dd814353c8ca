/*
 * Shows a modal text-entry dialog with a heading, a hint, a live character count and a screenshot
 * button, and returns the entered text with a result code to the ITaskBinder. onCreate fills the
 * labels, limits which characters can be typed according to the mode and attaches the counter.
 * onClick hides the soft keyboard, then either sends the text and closes the dialog or takes a
 * screenshot.
 */
package com.obvefen.app.weight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravo.utils.ToastUtil;
import com.obvefen.ITaskBinder;
import com.obvefen.app.R;
import com.obvefen.app.utils.ScreenShot;

public class DialogInput extends BaseDialog {
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    @BindView(R.id.prompt_sub)
    ImageView promptSub;
    @BindView(R.id.capture)
    ImageView home;
    @BindView(R.id.input_title)
    EditText inputTitle;
    @BindView(R.id.top_data)
    TextView topData;
    @BindView(R.id.bottom_data)
    TextView bottomData;
    @BindView(R.id.number_count)
    TextView number_count;
    Context context;
    ITaskBinder iTaskBinder;
    byte bMode;
    String pszMsg, pszTip, pszMin, pszMax;

    public DialogInput(Context context, byte bMode, String pszMsg, String pszTip, String pszMin, String pszMax, ITaskBinder iTaskBinder) {
        super(context);
        this.context = context;
        this.pszMsg = pszMsg;
        this.pszTip = pszTip;
        this.bMode = bMode;
        this.iTaskBinder = iTaskBinder;
        this.pszMin = pszMin;
        this.pszMax = pszMax;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        // The back key cancels the dialog without calling setInputBox, so the binder hears nothing
        // in that case; touching outside does nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Empty or null strings leave whatever text the layout gives these labels.
        if (!TextUtils.isEmpty(pszMsg)) {
            topData.setText(pszMsg);
        }
        if (!TextUtils.isEmpty(pszTip)) {
            bottomData.setText(pszTip);
        }
        setCanceledOnTouchOutside(false);
        if (bMode == 1) {///数字输入
            promptSub.setVisibility(View.VISIBLE);
        } else if (bMode == 2) {
            promptCal.setVisibility(View.VISIBLE);
            promptSub.setVisibility(View.VISIBLE);
        } else if (bMode == 3) {/////数字+字母输入
        } else if (bMode == 126) {
        } else {
        }
        // These lines run after the mode checks above, so both buttons are visible in every mode.
        promptCal.setVisibility(View.VISIBLE);
        promptSub.setVisibility(View.VISIBLE);
        // Mode 1 accepts digits only, mode 2 hex digits, and mode 3 digits and capital letters
        // without I, O and Q; all other modes accept any text.
        if (bMode == 1) {
            // The listener filters out any character not in its set rather than converting it, so
            // typing a lowercase a in mode 2 or 3 adds nothing.
            inputTitle.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else if (bMode == 2) {
            inputTitle.setKeyListener(DigitsKeyListener.getInstance("0123456789ABCDEF"));
        } else if (bMode == 3) {
            inputTitle.setKeyListener(DigitsKeyListener.getInstance("0123456789ABCDEFGHJKLMNPRSTUVWXYZ"));
        }
        inputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the length followed by a unit suffix after each edit; six typed characters
                // give the count 6 followed by the suffix.
                number_count.setText(charSequence.length() + "位");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        inputTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the keyboard's own action run, so the editor action neither
                // submits nor closes the dialog.
                return false;
            }
        });
    }

    @OnClick({R.id.prompt_cal, R.id.prompt_sub, R.id.input_title, R.id.capture})
    public void onClick(View v) {
        try {
            // Both buttons hide the keyboard before doing anything else, so it does not stay on
            // screen after the dialog closes.
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            switch (v.getId()) {
                case R.id.prompt_cal:////取消
                    inputManager.hideSoftInputFromWindow(inputTitle.getWindowToken(), 0);
                    // Cancel sends code 127 with the current text, which may be empty; with a null
                    // binder the dialog still closes.
                    if (null != iTaskBinder) {
                        iTaskBinder.setInputBox((byte) 127, inputTitle.getText().toString());
                    }
                    this.dismiss();
                    break;
                case R.id.prompt_sub:
                    inputManager.hideSoftInputFromWindow(inputTitle.getWindowToken(), 0);
                    // Empty text shows a toast and returns, leaving the dialog open with the
                    // keyboard already hidden.
                    if (TextUtils.isEmpty(inputTitle.getText().toString())) {
                        ToastUtil.show("请输入内容");
                        return;
                    }
                    if (null != iTaskBinder) {
                        iTaskBinder.setInputBox((byte) 126, (inputTitle.getText().toString()));
                    }
                    this.dismiss();
                    break;
                case R.id.capture:
                    // Needs an Activity context, otherwise the cast throws; the dialog stays open.
                    ScreenShot.init().captureScreenshot((Activity) context);
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
