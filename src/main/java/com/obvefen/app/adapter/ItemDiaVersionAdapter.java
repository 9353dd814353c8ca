/*
 * Shows name/value pairs in a RecyclerView: row n puts names[n] and values[n] into the two text
 * views of item_dia_version. The row count comes from names alone, so values must have at least as
 * many entries. Both lists are held by reference, so a change to them shows only after a notify
 * call.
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
 * 版本信息对话框：每行一个名称和对应的值
 */
public class ItemDiaVersionAdapter extends RecyclerView.Adapter<ItemDiaVersionAdapter.ViewHolder> {

    /**
     * Looks up both text views once for each created row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView nameTextView;
        final TextView valueTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.item_name);
            valueTextView = (TextView) itemView.findViewById(R.id.item_value);
        }
    }

    Context context;
    List<String> names;
    List<String> values;

    public ItemDiaVersionAdapter(Context context, List<String> names, List<String> values) {
        this.context = context;
        this.names = names;
        this.values = values;
    }

    @Override
    public ItemDiaVersionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with its parent but not attached, so the parent's LayoutParams apply
        // and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dia_version, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameTextView.setText(names.get(position));
        holder.valueTextView.setText(values.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
