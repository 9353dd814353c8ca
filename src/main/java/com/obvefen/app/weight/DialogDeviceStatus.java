/*
 * Shows a fixed device-status prompt with confirm and cancel buttons. The layout is inflated with
 * the stored context and the views are bound. Either button closes the dialog, and confirm also
 * broadcasts a "REFLASH_CONNEC" intent so that receivers elsewhere in the app can react.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.LinyingApplication;
import com.obvefen.app.R;

public class DialogDeviceStatus extends BaseDialog {


    Context context;
    @BindView(R.id.prompt_ok)
    ImageView ok;
    @BindView(R.id.prompt_cal)
    ImageView cancle;
    @BindView(R.id.input_title)
    TextView inputTitle;

    public DialogDeviceStatus(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_status, null);
        setContentView(view);
        // ButterKnife.bind looks views up under the window's decor view, so it must run after
        // setContentView or the required lookups throw.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.prompt_ok, R.id.prompt_cal})
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.prompt_ok) {
            Intent intent = new Intent(LinyingApplication.REFLASH_CONNEC);
            context.sendBroadcast(intent);
        }
    }
}
