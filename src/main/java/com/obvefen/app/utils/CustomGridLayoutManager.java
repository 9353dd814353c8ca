/*
 * A GridLayoutManager whose vertical scrolling is turned off by returning false from
 * canScrollVertically, so the grid shows only what fits.
 */
package com.obvefen.app.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不滚动的网格，翻页由界面自己处理
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
