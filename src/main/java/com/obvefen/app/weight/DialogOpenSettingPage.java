/*
 * Shows a modal prompt with a text and two buttons: the OK button closes it and opens the system
 * Bluetooth settings, and the other button only closes it. It extends Dialog directly with its own
 * style and sends nothing back to the caller.
 */
package com.obvefen.app.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.R;

public class DialogOpenSettingPage extends Dialog {
    Context context;
    @BindView(R.id.input_title)
    TextView inputTitle;
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    @BindView(R.id.prompt_ok)
    ImageView promptOk;
    private String lpText;

    public DialogOpenSettingPage(Context context, String text) {
        super(context, R.style.MyDialog);
        lpText = text;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_active, null);
        setContentView(view);
        ButterKnife.bind(this);
        inputTitle.setText(lpText);
        // With both set to false, neither touching outside nor the back key closes the dialog, so
        // the buttons are the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.prompt_cal, R.id.prompt_ok})
    public void onClick(View v) {
        // Dismissing before any branch means the settings screen opens with the prompt already
        // gone.
        dismiss();
        switch (v.getId()) {
            case R.id.prompt_ok:
                startBluetoothSettings();
                break;
            case R.id.prompt_cal:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the Bluetooth screen of the system settings app by its public action (its class is no
     * launchable activity on current releases). NEW_TASK is needed in case the context is not an
     * Activity.
     */
    private void startBluetoothSettings() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException if no app handles the action.
        context.startActivity(intent);
    }
}
