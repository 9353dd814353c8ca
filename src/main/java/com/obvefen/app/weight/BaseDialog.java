package com.obvefen.app.weight;

import android.app.Dialog;
import android.content.Context;

import com.obvefen.app.R;

/**
 * Common parent of the app's dialogs: every one uses the MyDialog style.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.MyDialog);
    }
}
