/*
 * Fills a grid of brand cells from DieseGridData. Each cell is set to a fixed height, shows the
 * entry's bitmap and name, and shows the update marker according to the entry's update flag.
 */
package com.obvefen.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvefen.app.R;
import com.obvefen.app.entity.DieseGridData;

import java.util.List;

/**
 * 品牌宫格：品牌图片、名称，有新版本时显示标记
 */
public class DieselAdapter extends BaseQuickAdapter<DieseGridData> {

    private int itemHeight;

    public DieselAdapter(int layoutResId, int itemHeight, List<DieseGridData> data) {
        super(layoutResId, data);
        this.itemHeight = itemHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, DieseGridData item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The height is set on every bind because recycled cells keep whatever params they had.
        // itemHeight is in pixels, as LayoutParams expects.
        lp.height = itemHeight;
        helper.itemView.setLayoutParams(lp);
        helper.setImageBitmap(R.id.item_image, item.getBitmap());
        helper.setText(R.id.item_name, item.getBranchName());
        helper.setVisible(R.id.item_update, item.isUpdate());
    }
}
