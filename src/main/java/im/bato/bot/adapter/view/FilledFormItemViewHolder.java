/*
 * Holds one row's views: a label, a value text, a nested RecyclerView for files and a separator
 * view.
 */
package im.bato.bot.adapter.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.bato.R;

public class FilledFormItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.filled_form_item_label)
    public TextView label;

    @BindView(R.id.filled_form_item_value)
    public TextView value;

    @BindView(R.id.filled_form_item_files)
    public RecyclerView files;

    @BindView(R.id.filled_form_item_seperator)
    public View seperator;

    public FilledFormItemViewHolder(View itemView) {
        super(itemView);

        // Assigns the four @BindView fields from itemView. They stay null before this call.
        ButterKnife.bind(this, itemView);
    }
}
