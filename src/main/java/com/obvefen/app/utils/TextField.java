/*
 * An EditText that only passes on the two standard constructors, so it can be built in code or
 * inflated from layout XML.
 */
package com.obvefen.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框，字体样式由 R.attr.textFieldStyle 指定
 */
public class TextField extends EditText {

    public TextField(Context context) {
        super(context);
    }

    public TextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
