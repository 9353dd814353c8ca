/*
 * Shows rows of up to three text columns in a RecyclerView, using the layout id passed to the
 * constructor, and splits the screen width among the visible columns in proportion to lengths from
 * a MainDataLength. Before binding, the caller sets the screen width, the DataLength mode and the
 * length object; if screenWidth is left at 0, every column gets width 0 and is hidden. Each bind
 * sets the row height, a gray or white background from the row's bgFlag, the three texts and then
 * the column widths. A tap reports the row position to the listener, which must be set first.
 */
package com.obvefen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvefen.app.R;
import com.obvefen.app.entity.DataLength;
import com.obvefen.app.entity.MainData;
import com.obvefen.app.entity.MainDataLength;

import java.util.List;

/**
 * 诊断数据列表：按 DataLength 显示一到三列，列宽按各列最长文字的比例分配屏幕宽度
 */
public class MainDataAdapter extends RecyclerView.Adapter<MainDataAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name1;
        final TextView name2;
        final TextView name3;

        public ViewHolder(View itemView) {
            super(itemView);
            name1 = (TextView) itemView.findViewById(R.id.name1);
            name2 = (TextView) itemView.findViewById(R.id.name2);
            name3 = (TextView) itemView.findViewById(R.id.name3);
        }
    }

    Context context;
    int layoutResId;
    List<MainData> datas;
    int itemHeight;
    int screenWidth;
    /**
     * Starts as one column, so only name1 shows until setDataLength is called.
     */
    DataLength dataLength = DataLength.ONELINE;
    MainDataLength mainDataLength = new MainDataLength();

    public MainDataAdapter(Context context, int layoutResId, List<MainData> datas, int itemHeight) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas;
        this.itemHeight = itemHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setDataLength(DataLength dataLength) {
        this.dataLength = dataLength;
    }

    public void setMainDataLength(MainDataLength mainDataLength) {
        this.mainDataLength = mainDataLength;
    }

    // 行数直接取自列表
    public void setMainDataSize(int size) {
    }

    @Override
    public MainDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MainData mainData = datas.get(position);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.height = itemHeight;
        holder.itemView.setLayoutParams(lp);
        holder.itemView.setBackgroundColor(context.getResources().getColor(mainData.isBgFlag() ? R.color.bg_gray : R.color.white));

        holder.name1.setText(mainData.getName1());
        holder.name2.setText(mainData.getName2());
        holder.name3.setText(mainData.getName3());
        // 各列长度：0 表示不显示该列
        int len1 = Math.max(mainDataLength.getName1Length(), 1);
        int len2 = 0;
        int len3 = 0;
        // Example: in FAULTCODE with name lengths 6 and 4, len1=6, len2=4, len3=0 and total=10, so
        // on a 1000 px screen the columns get 600, 400 and 0 px, and the third is hidden.
        switch (dataLength) {
            case ONELINE:
                break;
            case FAULTCODE:
            case VERSIONINFO:
                len2 = Math.max(mainDataLength.getName2Length(), 1);
                break;
            case DATAFLOW2:
                len3 = Math.max(mainDataLength.getName3Length(), 1);
                break;
            default:
                len2 = Math.max(mainDataLength.getName2Length(), 1);
                len3 = Math.max(mainDataLength.getName3Length(), 1);
                break;
        }
        int total = len1 + len2 + len3;
        // Multiplying before dividing keeps integer precision; each width is rounded down, so
        // together they can fall a few pixels short of screenWidth.
        setColumn(holder.name1, screenWidth * len1 / total);
        setColumn(holder.name2, screenWidth * len2 / total);
        setColumn(holder.name3, screenWidth * len3 / total);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
    }

    private void setColumn(TextView textView, int width) {
        // Width 0 sets the column to GONE so it takes no space; a column left at length 0 stays
        // hidden even though its text was set.
        textView.setVisibility(width > 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = width;
        textView.setLayoutParams(params);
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
