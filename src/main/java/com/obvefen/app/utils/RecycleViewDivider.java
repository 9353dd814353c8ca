/*
 * Adds a light grey line after every item of a linear list. getItemOffsets reserves a gap below
 * each row for the vertical orientation, and to the right of each item for any other value. onDraw
 * paints that same gap for each child currently attached, so the offsets and the drawing must keep
 * using the same size and edges.
 */
package com.obvefen.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：纵向列表在每行下面画一条细线，横向列表在每项右边
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int size;

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        // The thickness is one density unit rounded to whole pixels and never less than 1: density
        // 1.5 gives 2 px, and density 0.75 rounds to 1.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts at the child's bottom edge and lies inside the gap that
                // getItemOffsets reserved below it, so it doesn't cover the next row.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
