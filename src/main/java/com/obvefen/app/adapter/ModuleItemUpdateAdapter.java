/*
 * Lists MotorcycleItem module updates in a RecyclerView and, as a FetchListener, copies each
 * download callback into the matching item before asking RecyclerView to rebind that row. Most
 * callbacks are sent with an "update" payload, so the payload bind rewrites the progress bar and
 * status text. Status 903 is sent without a payload, which forces the full bind; there the archive
 * is extracted with ZipUtils and success is reported to the ActionListener. Checkbox choices are
 * kept both on each item and in a position-keyed SparseBooleanArray that callers read through
 * getmCheckStates.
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

import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.listener.FetchListener;
import com.obvefen.app.AppInterface.ActionListener;
import com.obvefen.app.R;
import com.obvefen.app.entity.MotorcycleItem;
import com.obvefen.app.utils.ZipUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ModuleItemUpdateAdapter extends RecyclerView.Adapter<ModuleItemUpdateAdapter.ViewHolder> implements FetchListener {

    /**
     * The constructor replaces this with the caller's list reference rather than a copy, so
     * removals in onUpdate also change the caller's list.
     */
    private List<MotorcycleItem> downloads = new ArrayList<>();
    private final ActionListener actionListener;
    /**
     * Keys are adapter positions, and only checked positions are stored, because unchecking
     * deletes the key. A position that is absent therefore reads as false through get(pos, false).
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final TextView update_notes;
        final ProgressBar progressBar;
        final TextView progressText;
        final ImageView iconImage;
        final CheckBox checkbox_item;
        final LinearLayout root_layout;

        ViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            update_notes = (TextView) view.findViewById(R.id.update_notes);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            progressText = (TextView) view.findViewById(R.id.progress_text);
            iconImage = (ImageView) view.findViewById(R.id.icon_image);
            checkbox_item = (CheckBox) view.findViewById(R.id.checkbox_item);
            root_layout = (LinearLayout) view.findViewById(R.id.root_layout);
        }
    }

    Context context;

    /**
     * The height is written into every row's layout params on each full bind.
     */
    public ModuleItemUpdateAdapter(Context context, ActionListener actionListener, List<MotorcycleItem> downloads, int height) {
        this.actionListener = actionListener;
        this.downloads = downloads;
        this.itemHeight = height;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_item_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,
                                 List<Object> payloads) {
        final MotorcycleItem download = downloads.get(position);
        // An empty payload list means a plain rebind was requested, for example by
        // notifyItemChanged(position) for status 903, so the full bind runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Non-empty payloads come from onUpdate's "update" notification. For example, progress
            // 60 with status 902 sets the bar to 60 and then swaps "60%" for the pause string.
            // Statuses not listed in the switch keep the percentage text.
            holder.progressBar.setProgress(download.getProgress());
            holder.progressText.setText(download.getProgress() + "%");
            // Fetch download status codes
            switch (download.getStatus()) {
                case Fetch.STATUS_QUEUED:
                    holder.progressText.setText(R.string.adapter_module_update_download_start);
                    break;
                case Fetch.STATUS_PAUSED:
                    holder.progressText.setText(R.string.adapter_module_update_download_pause);
                    break;
                case Fetch.STATUS_ERROR:
                    holder.progressText.setText(R.string.adapter_module_update_download_error);
                    break;
            }
        }
    }


    int itemHeight;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Recycled holders may have been sized elsewhere, so the height is set again on every
        // bind. The cast holds only while root_layout is the inflated item root attached to the
        // RecyclerView.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.root_layout.getLayoutParams();
        lp.height = itemHeight;
        holder.root_layout.setLayoutParams(lp);

        final MotorcycleItem download = downloads.get(position);
        holder.titleTextView.setText(download.getVersions());
        holder.update_notes.setText(download.getUpnotes());
        holder.progressBar.setProgress(download.getProgress());
        holder.progressText.setText(download.getProgress() + "%");
        // The listener of the row this holder showed before must not see this change.
        holder.checkbox_item.setOnCheckedChangeListener(null);
        holder.checkbox_item.setChecked(download.isChecked());
        holder.checkbox_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                download.setChecked(isChecked);
                // The row's current position, also after rows above it were removed.
                int pos = holder.getAdapterPosition();
                if (isChecked) {
                    mCheckStates.put(pos, true);
                } else {
                    mCheckStates.delete(pos);
                }
            }
        });
        // The final checked state comes from mCheckStates by position. Because the new listener is
        // already attached, a change here also writes back to the item and the map.
        holder.checkbox_item.setChecked(mCheckStates.get(position, false));
        switch (download.getStatus()) {
            case Fetch.STATUS_QUEUED:
                holder.progressText.setText(R.string.adapter_module_update_download_start);
                break;
            case Fetch.STATUS_PAUSED:
                holder.progressText.setText(R.string.adapter_module_update_download_pause);
                break;
            case Fetch.STATUS_DONE:
                // Once extraction has succeeded the flag stays set, so later full binds of a 903
                // row only show the success text and don't extract again.
                if (download.isUpdateSuccess()) {
                    holder.progressText.setText(R.string.adapter_update_module_update_suss);
                } else {
                    holder.progressText.setText(R.string.adapter_udpate_module_updating);
                    // Download finished: extract the archive into the module folder
                    try {
                        // The archive at getDownloadUrl is extracted into getOutFolderUrl, with
                        // the result delivered as a Boolean. On true, the ActionListener is told,
                        // the item is marked successful and the row shows success. On false, only
                        // the failure text is shown and the flag stays false, so the next full
                        // bind with status 903 starts extraction again.
                        ZipUtils.exactFiles(download.getDownloadUrl(), download.getOutFolderUrl(), new Action1<Boolean>() {
                            @Override
                            public void call(Boolean success) {
                                if (success) {
                                    actionListener.updateFinished(success);
                                    download.setUpdateSuccess(success);
                                    holder.progressText.setText(R.string.adapter_update_module_update_suss);
                                } else {
                                    holder.progressText.setText(R.string.adapter_update_module_update_faild);
                                }
                            }
                        });
                    } catch (Throwable throwable) {
                        // If starting the extraction throws, the row shows the failure text.
                        throwable.printStackTrace();
                        holder.progressText.setText(R.string.adapter_update_module_update_faild);
                    }
                }
                break;
            case Fetch.STATUS_ERROR:
                holder.progressText.setText(R.string.adapter_module_update_download_error);
                break;
        }
    }

    /**
     * Does a linear scan and returns the first item with this id, or null when none matches.
     */
    public MotorcycleItem getDownload(long id) {
        for (MotorcycleItem download : downloads) {
            if (download.getId() == id) {
                return download;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first item with this id, or -1 when none matches. onUpdate calls it
     * only after getDownload has found the item, so -1 does not reach the notify calls.
     */
    public int getPosition(long id) {
        for (int i = 0; i < downloads.size(); i++) {
            MotorcycleItem download = downloads.get(i);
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
        MotorcycleItem download = getDownload(id);
        if (download != null) {
            int position = getPosition(id);
            if (status != Fetch.STATUS_REMOVED) {
                download.setStatus(status);
                download.setProgress(progress);
                download.setError(error);
                // 903 is notified without a payload so that the full bind, which holds the
                // extraction branch, runs for this row.
                if (status == Fetch.STATUS_DONE) {
                    notifyItemChanged(position);
                } else {
                    notifyItemChanged(position, "update");
                }
            } else {
                // Status 905 removes the item from the shared list and notifies the removal at the
                // index found above; the checks of the rows after it move up one with them.
                downloads.remove(position);
                for (int i = position; i <= downloads.size(); i++) {
                    mCheckStates.delete(i);
                    if (mCheckStates.get(i + 1, false)) mCheckStates.put(i, true);
                }
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Returns the live map rather than a copy, keyed by the positions whose checkbox is checked.
     */
    public SparseBooleanArray getmCheckStates() {
        return mCheckStates;
    }

}
