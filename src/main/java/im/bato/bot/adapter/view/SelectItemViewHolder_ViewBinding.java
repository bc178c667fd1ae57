/*
 * Assigns SelectItemViewHolder's checkbox by id, throwing if the view is missing or not a
 * CheckBox, and clears it in unbind, which is allowed once.
 */
package im.bato.bot.adapter.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.bato.R;

public class SelectItemViewHolder_ViewBinding implements Unbinder {
    private SelectItemViewHolder target;

    public SelectItemViewHolder_ViewBinding(SelectItemViewHolder target, View source) {
        this.target = target;

        target.button = Utils.findRequiredViewAsType(source, R.id.select_item_button, "field 'button'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SelectItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.button = null;
    }
}
