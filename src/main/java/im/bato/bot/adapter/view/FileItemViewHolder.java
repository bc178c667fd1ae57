/*
 * Holds the icon, label, delete button and download button of one file row, so an adapter can fill
 * and wire them without looking the views up again.
 */
package im.bato.bot.adapter.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.bato.R;

public class FileItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.file_item_icon)
    public ImageView icon;

    @BindView(R.id.file_item_delete_button)
    public ImageButton deleteButton;

    @BindView(R.id.file_item_download_button)
    public ImageButton downloadButton;

    @BindView(R.id.file_item_label)
    public TextView label;

    public FileItemViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields from itemView. They are null until this runs.
        ButterKnife.bind(this, itemView);
    }
}
