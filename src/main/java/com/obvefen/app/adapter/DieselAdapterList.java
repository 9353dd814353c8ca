/*
 * Fills list rows from DieseData. Each row is set to a fixed pixel height and shows the entry's
 * name, with a gray background when bgFlag is set and white otherwise.
 */
package com.obvefen.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvefen.app.R;
import com.obvefen.app.entity.DieseData;

import java.util.List;

/**
 * 菜单/文件列表：每行一个名称，选中行灰色背景
 */
public class DieselAdapterList extends BaseQuickAdapter<DieseData> {

    private int itemHeight;

    public DieselAdapterList(int layoutResId, List<DieseData> data, int itemHeight) {
        super(layoutResId, data);
        this.itemHeight = itemHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, DieseData item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        lp.height = itemHeight;
        helper.itemView.setLayoutParams(lp);
        helper.setText(R.id.item_name, item.getName());
        // Both colours are set explicitly on every bind, so a recycled row that was gray turns
        // white again. mContext is the context inherited from BaseQuickAdapter.
        helper.itemView.setBackgroundColor(mContext.getResources().getColor(item.isBgFlag() ? R.color.bg_gray : R.color.white));
    }
}
