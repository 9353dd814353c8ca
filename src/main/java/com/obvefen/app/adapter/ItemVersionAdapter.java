/*
 * Binds a list of strings to RecyclerView rows, one name per row, and forces every row to the
 * height given in the constructor. Taps and long presses pass the row's position to the one
 * listener set through setOnItemClickLitener. Set that listener before the list is shown, because
 * both handlers call it without a null check. The list is kept by reference, so later changes to
 * it appear only after the adapter is notified.
 */
package com.obvefen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvefen.app.R;

import java.util.List;

/**
 * 本地已安装版本列表：点击运行该版本，长按删除
 */
public class ItemVersionAdapter extends RecyclerView.Adapter<ItemVersionAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.item_name);
        }
    }

    Context context;
    List<String> datas;
    int itemHeight;

    public ItemVersionAdapter(Context context, List<String> datas, int height) {
        this.context = context;
        this.datas = datas;
        this.itemHeight = height;
    }

    @Override
    public ItemVersionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_version, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.nameTextView.setText(datas.get(position));
        // The view was inflated with the parent passed in, so its layout params are
        // RecyclerView.LayoutParams and the cast holds; the constructor's height replaces whatever
        // height the layout file set.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.height = itemHeight;
        holder.itemView.setLayoutParams(lp);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClickLitener.onItemLongClick(v, position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
