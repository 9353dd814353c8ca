/*
 * Shows a confirm dialog that can't be cancelled by touching outside. The confirm button closes it
 * and opens ModuleActivity with a fixed "path" extra, while the cancel button only closes it.
 */
package com.obvefen.app.weight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvefen.app.R;
import com.obvefen.app.activity.ModuleActivity;

public class DialogReflash extends BaseDialog {

    Context context;


    public DialogReflash(Context context) {
        super(context);
        this.context = context;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reflash);
        ButterKnife.bind(this);
        // Touching outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        setCanceledOnTouchOutside(false);

    }

    @OnClick({R.id.prompt_ok, R.id.prompt_cal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prompt_ok://确定
                // The dialog closes first, then the activity is started from the context passed to
                // the constructor, carrying the fixed path value.
                dismiss();
                Intent module = new Intent();
                module.putExtra("path","obvefen/Diagnosis/Reflash");
                context.startActivity(module.setClass(context, ModuleActivity.class));
                break;
            case R.id.prompt_cal:
                dismiss();
                break;
            default:
                break;
        }
    }
}
