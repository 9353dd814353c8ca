/*
 * A LinearLayoutManager with vertical scrolling turned off, so the list stays in place and shows
 * only what fits.
 */
package com.obvefen.app.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不滚动的列表，翻页由界面自己处理
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
