/*
 * Fills a photo grid. Each cell is set to a fixed pixel height, and the shared Universal Image
 * Loader loads the photo's URI into item_image.
 */
package com.obvefen.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvefen.app.R;
import com.obvefen.app.entity.Photos;

import java.util.List;

/**
 * 截图宫格：每格一张缩略图
 */
public class GridPhotoAdapter extends BaseQuickAdapter<Photos> {

    private int itemHeight;

    public GridPhotoAdapter(int layoutResId, List<Photos> data, int itemHeight) {
        super(layoutResId, data);
        this.itemHeight = itemHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, Photos item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        lp.height = itemHeight;
        helper.itemView.setLayoutParams(lp);
        // The image loads asynchronously. The shared ImageLoader has to be initialised before the
        // first bind, or displayImage throws.
        ImageLoader.getInstance().displayImage(item.getPhotoUri(), (ImageView) helper.getView(R.id.item_image));
    }
}
