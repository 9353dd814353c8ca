/*
 * Adds no behaviour: it is a second name for RecycleViewDivider and passes the context and
 * orientation straight to its constructor.
 */
package com.obvefen.app.adapter;

import android.content.Context;

import com.obvefen.app.utils.RecycleViewDivider;

/**
 * 列表分割线，与 utils.RecycleViewDivider 相同
 */
public class DividerItemDecoration extends RecycleViewDivider {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
