/*
 * A plain View that takes a Typeface through setTypeface, stores it and calls invalidate to ask
 * for a redraw; the class draws nothing itself.
 */
package com.obvefen.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可由 Calligraphy 设置字体的自定义 View
 */
public class CustomViewWithTypefaceSupport extends View {
    private Typeface typeface;

    public CustomViewWithTypefaceSupport(Context context) {
        super(context);
    }

    public CustomViewWithTypefaceSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }
}
