/*
 * Shows a fixed array of FieldValue choices as checkable buttons, with the one whose value equals
 * selectedValue checked. A click only reports the choice through onSelect; the checked state
 * changes only when setSelectedValue is called, which rebinds every row.
 */
package garteto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.bot.adapter.view.SelectItemViewHolder;
import im.bato.common.model.bot.form.FieldValue;
import im.bato.common.ui.FontManager;

public abstract class SelectAdapter extends RecyclerView.Adapter<SelectItemViewHolder> {

    private final FieldValue[] values;
    /**
     * Null until setSelectedValue is called; while it is null, no row is checked.
     */
    private String selectedValue;

    @Override
    public SelectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SelectItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public SelectAdapter(FieldValue[] items) {
        this.values = items;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        // Rebinds all rows, because the previously checked row and the newly checked one both have
        // to redraw.
        notifyDataSetChanged();
    }

    public SelectItemViewHolder inflateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bot_select_item, parent, false);
        return new SelectItemViewHolder(view);
    }

    public void bindItem(SelectItemViewHolder holder, int position) {
        final FieldValue item = values[position];
        holder.button.setText(item.getLabel());
        holder.button.setTypeface(FontManager.getCurrentTypeface());
        // Set on every bind so a reused holder reports the item it now shows.
        holder.button.setOnClickListener((v)->{
            onItemClicked(item, v);
        });
        // Compares the item's value, not its label, so two choices with the same label but
        // different values stay apart.
        holder.button.setChecked(item.getValue().equals(selectedValue));
    }

    /**
     * A subclass that wants the click to show as checked calls setSelectedValue with the item's
     * value.
     */
    public abstract void onSelect(FieldValue item);

    private void onItemClicked(FieldValue item, View view) {
        onSelect(item);
    }

    @Override
    public int getItemCount() {
        return values.length;
    }
}
