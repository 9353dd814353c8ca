/*
 * Renders a list of TabName entries as tabs of a fixed height. A checked tab gets white text on a
 * gray background and any other tab black text on white. Clicks are forwarded with the row's bound
 * position to a listener that the caller registers.
 */
package com.obvefen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvefen.app.R;
import com.obvefen.app.entity.TabName;

import java.util.List;

/**
 * description：tab选择器
 */

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTextView;
        final LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.tab_text);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.tab_layout);
        }
    }

    Context context;
    List<TabName> datas;

    /**
     * The height becomes each tab's layout height on every bind, and datas is kept by reference,
     * so changes to the caller's list show after a notify.
     */
    public TabAdapter(Context context, List<TabName> datas, int height) {
        this.context = context;
        this.itemHeight = height;
        this.datas = datas;
    }

    @Override
    public TabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_tab, parent, false);
        return new ViewHolder(view);
    }

    int itemHeight;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TabName tabName = datas.get(position);
        holder.titleTextView.setText(tabName.getName());
        // Both colors are set in each branch so that a recycled holder never keeps the previous
        // tab's colors.
        if (tabName.isChecked()) {
            holder.titleTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
        } else {
            holder.titleTextView.setTextColor(context.getResources().getColor(R.color.black));
            holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The cast assumes the tab_layout view is the item root attached to the RecyclerView.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.linearLayout.getLayoutParams();
        lp.height = itemHeight;
        holder.linearLayout.setLayoutParams(lp);

        // The position is captured at bind time. The listener must be set with
        // setOnItemClickLitener before any tab is clicked, because onClick calls it without a null
        // check.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
