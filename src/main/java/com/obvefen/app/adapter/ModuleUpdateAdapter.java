/*
 * Lists Motorcycle modules in a RecyclerView with the brand name, versions, logo and download
 * progress for each, and acts as a FetchListener that copies download callbacks into the matching
 * item. Every callback except removal is sent with an "update" payload, so the payload bind
 * rewrites the progress bar and percentage. Status 905 drops the item from the list. A full bind
 * decides the row's status text and whether its checkbox is enabled from the item's need-update
 * and success flags. Checked rows are tracked by position in mCheckStates, which is reachable both
 * as a public field and through getmCheckStates.
 */
package com.obvefen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravo.utils.MGLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.listener.FetchListener;
import com.obvefen.app.R;
import com.obvefen.app.entity.Motorcycle;

import java.util.ArrayList;
import java.util.List;

public class ModuleUpdateAdapter extends RecyclerView.Adapter<ModuleUpdateAdapter.ViewHolder> implements FetchListener {

    private List<Motorcycle> downloads = new ArrayList<>();
    /**
     * Holds only checked positions, because unchecking deletes the key. The public field and
     * getmCheckStates expose the same map.
     */
    public SparseBooleanArray mCheckStates = new SparseBooleanArray();

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final TextView versions_tv;
        final ProgressBar progressBar;
        final TextView progressText;
        final ImageView iconImage;
        final CheckBox checkbox_item;
        final LinearLayout root_layout;

        ViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            versions_tv = (TextView) view.findViewById(R.id.versions_tv);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            progressText = (TextView) view.findViewById(R.id.progress_text);
            iconImage = (ImageView) view.findViewById(R.id.icon_image);
            checkbox_item = (CheckBox) view.findViewById(R.id.checkbox_item);
            root_layout = (LinearLayout) view.findViewById(R.id.root_layout);
        }
    }

    Context context;

    public ModuleUpdateAdapter(Context context, List<Motorcycle> downloads, int height) {
        this.downloads = downloads;
        this.itemHeight = height;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,
                                 List<Object> payloads) {
        Motorcycle download = downloads.get(position);
        // An empty payload list means a plain rebind, so the full bind runs. Otherwise the
        // "update" payload from onUpdate leads to the bar and percentage being rewritten, with no
        // status strings here.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.progressBar.setProgress(download.getProgress());
            holder.progressText.setText(download.getProgress() + "%");
        }
    }

    int itemHeight;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The height is reapplied on each bind because holders are recycled. The cast assumes
        // root_layout is the item root inside the RecyclerView.
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.root_layout.getLayoutParams();
        lp.height = itemHeight;
        holder.root_layout.setLayoutParams(lp);

        final Motorcycle download = downloads.get(position);
        // Records on the item the position it was last bound at.
        download.setPosition(position);
        holder.titleTextView.setText(download.getBrand_name_zh());
        holder.versions_tv.setText(download.getVersions());
        holder.progressBar.setProgress(download.getProgress());
        // The text is chosen in steps, and each later step overrides the earlier ones. A row
        // needing an update shows its percentage, replaced by the path-error string on status 904.
        // Any other row shows the last-version string. A successful update then overrides both, so
        // need-update true, status 904 and success true ends with the success string.
        if (download.isneedUpdate()) {
            holder.progressText.setText(download.getProgress() + "%");
            holder.checkbox_item.setEnabled(true);
            switch (download.getStatus()) {
                case Fetch.STATUS_ERROR:
                    holder.progressText.setText(R.string.adapter_module_path_error);
                    break;
            }
        } else {
            holder.progressText.setText(R.string.adapter_module_last_version);
            holder.checkbox_item.setEnabled(false);
        }

        if (download.isUpdateSuccess()) {
            holder.progressText.setText(R.string.adapter_module_update_suss);
        }

        ImageLoader.getInstance().displayImage(download.getBrand_logo(), holder.iconImage);
        holder.checkbox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row's current position, also after rows above it were removed.
                int pos = holder.getAdapterPosition();
                download.setChecked(isChecked);
                if (isChecked) {
                    mCheckStates.put(pos, true);
                } else {
                    mCheckStates.delete(pos);
                }
            }
        });
        // The name is joined with the item's flag and the map's value without a separator, for
        // example "name:truefalse".
        MGLog.i(download.getBrand_name_zh() + ":" + download.isChecked() + mCheckStates.get(position, false));
        // With the listener already attached, restoring the state from the map also writes it back
        // to the item through setChecked.
        holder.checkbox_item.setChecked(mCheckStates.get(position, false));
    }

    /**
     * Does a linear scan for the first item with this id and returns null when none matches.
     */
    public Motorcycle getDownload(long id) {
        for (Motorcycle download : downloads) {
            if (download.getId() == id) {
                return download;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first item with this id, or -1. onUpdate calls it only after the
     * item has been found.
     */
    public int getPosition(long id) {
        for (int i = 0; i < downloads.size(); i++) {
            Motorcycle download = downloads.get(i);
            if (download.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    @Override
    public void onUpdate(long id, int status, int progress, long downloaded, long total, int error) {
        Motorcycle download = getDownload(id);
        if (download != null) {
            int position = getPosition(id);
            if (status != Fetch.STATUS_REMOVED) {
                download.setStatus(status);
                download.setProgress(progress);
                download.setError(error);
                notifyItemChanged(position, "update");
            } else {
                // The checks of the rows after the removed one move up one with them.
                downloads.remove(position);
                for (int i = position; i <= downloads.size(); i++) {
                    mCheckStates.delete(i);
                    if (mCheckStates.get(i + 1, false)) mCheckStates.put(i, true);
                }
                notifyItemRemoved(position);
            }
        }
    }

    public SparseBooleanArray getmCheckStates() {
        return mCheckStates;
    }

}
