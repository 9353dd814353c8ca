/*
 * Shows a prompt that cannot be cancelled, with text from the constructor and an OK button whose
 * action depends on an integer mode. Mode 0 opens SettingActivity on the change-account layout, 1
 * opens the system date and time settings, and 2 finishes the app's activities and exits the
 * process. The views are bound in onCreate, so the text and mode must be given through a
 * constructor before the dialog is shown. Mode 2 also hides the cancel button, which leaves OK as
 * the only way out.
 */
package com.obvefen.app.weight;

import android.content.ComponentName;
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
import com.obvefen.app.activity.SettingActivity;
import com.obvefen.app.entity.SettingLayoutTypeEnum;

public class DialogActive extends BaseDialog {
    @BindView(R.id.input_title)
    TextView inputTitle;
    @BindView(R.id.prompt_ok)
    ImageView promptOk;
    @BindView(R.id.prompt_cal)
    ImageView promptCal;
    private String data;
    /**
     * Set only by the three-argument constructor; with the two-argument one it stays 0, so OK
     * leads to the change-account screen.
     */
    Integer type = 0;
    Context context;
    public DialogActive(Context context, String data) {
        super(context);
        this.data = data;
        this.context = context;
    }
    public DialogActive(Context context, String data,Integer type) {
        super(context);
        this.data = data;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_active, null));
        // Must follow setContentView, since the views are looked up in the dialog's window.
        ButterKnife.bind(this);
        inputTitle.setText(data);

        setCanceledOnTouchOutside(false);
        // Neither Back nor an outside tap closes it, so only a button press dismisses it.
        setCancelable(false);
        // The Integer is unboxed here, so a null mode passed to the constructor throws
        // NullPointerException.
        if (type == 2) {
            promptCal.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.prompt_ok,R.id.prompt_cal})
    public void onClick(View view) {
        // Runs first for either button, so the new screen or the exit starts while the dialog is
        // already closing.
        dismiss();
        switch (view.getId()) {
            case R.id.prompt_ok:
                if (type == 0) {
                    Intent intent = new Intent().setClass(context, SettingActivity.class);
                    intent.putExtra("layoutType", SettingLayoutTypeEnum.CHANGE_ACCOUNT);
                    context.startActivity(intent);
                } else if (type == 1) {
                    Intent dateTimeIntent = new Intent("/");
                    // The component pins the system Settings date and time screen; the action set
                    // on the next line replaces the one given to the constructor.
                    dateTimeIntent.setComponent(new ComponentName("com.android.settings","com.android.settings.DateTimeSettings"));
                    dateTimeIntent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(dateTimeIntent);

                } else if (type == 2) {
                    // Finishes the app's activities through the application singleton before
                    // ending the process with status 0.
                    LinyingApplication.instance.finishActivity();
                    System.exit(0);
                }


                break;
            case R.id.prompt_cal:
                dismiss();
                break;
        }
    }
}
