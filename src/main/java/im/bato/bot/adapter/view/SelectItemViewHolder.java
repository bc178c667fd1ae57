/*
 * Holds the checkbox of one option row in a select list.
 */
package im.bato.bot.adapter.view;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.bato.R;

public class SelectItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.select_item_button)
    public CheckBox button;

    public SelectItemViewHolder(View itemView) {
        super(itemView);

        // Assigns the button field from itemView; it is null until this runs.
        ButterKnife.bind(this, itemView);
    }
}
