/*
 * Lists the fields of a filled form, sorted by label, as "label:" rows. Each FILE field shows a
 * nested FileListAdapter in download mode, and every other field shows its text value. Download
 * clicks from any nested list reach this adapter's abstract onDownload.
 */
package garteto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.bot.adapter.view.FilledFormItemViewHolder;
import im.bato.common.model.bot.form.FieldInfo;
import im.bato.common.model.bot.form.FieldType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FilledFormAdapter extends RecyclerView.Adapter<FilledFormItemViewHolder> {

    private final List<FieldInfo> items;

    @Override
    public FilledFormItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FilledFormItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Sorts the caller's list in place before any bind, so positions and item counts match the
     * sorted order.
     */
    public FilledFormAdapter(List<FieldInfo> items) {
        this.items = items;
        Collections.sort(items, FilledFormAdapter::compareByLabel);
    }

    /**
     * Uses String.compareTo, so the order is case-sensitive and uppercase labels come before
     * lowercase ones.
     */
    private static int compareByLabel(FieldInfo left, FieldInfo right) {
        return left.getLabel().compareTo(right.getLabel());
    }

    public FilledFormItemViewHolder inflateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bot_filled_form_item, parent, false);
        return new FilledFormItemViewHolder(view);
    }

    public void bindItem(FilledFormItemViewHolder holder, int position) {
        FieldInfo item = items.get(position);
        holder.label.setText(item.getLabel() + ":");

        boolean fileField = item.getType() == FieldType.FILE;
        holder.value.setVisibility(fileField ? View.GONE : View.VISIBLE);
        holder.files.setVisibility(fileField ? View.VISIBLE : View.GONE);

        // A FILE value is a comma-separated list of paths; for example "a.pdf,b.png" gives two
        // rows. Each path may carry the "downloadPath;localPath" form that FileListAdapter splits.
        if (fileField) {
            List<File> files = new ArrayList<>();
            String[] filePaths = item.getValue().split(",");
            for (String filePath : filePaths) {
                files.add(new File(filePath));
            }
            // A new nested adapter is built on every bind, so a recycled holder never keeps
            // another field's files.
            holder.files.setAdapter(new FileListAdapter(files, true) {
                @Override
                public void onDownload(String path, String mimeType) {
                    FilledFormAdapter.this.onDownload(path, mimeType);
                }

                @Override
                public void onDelete(File uri) {

                }
            });
        } else {
            holder.value.setText(item.getValue());
        }
        // Hides the separator only above the first row.
        holder.seperator.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    public abstract void onDownload(String filePath, String mimeType);

    @Override
    public int getItemCount() {
        return items.size();
    }
}
