/*
 * Assigns FilledFormItemViewHolder's four views by id in the constructor and sets them to null in
 * unbind, which may run only once.
 */
package im.bato.bot.adapter.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.bato.R;

public class FilledFormItemViewHolder_ViewBinding implements Unbinder {
    private FilledFormItemViewHolder target;

    public FilledFormItemViewHolder_ViewBinding(FilledFormItemViewHolder target, View source) {
        this.target = target;

        target.label = Utils.findRequiredViewAsType(source, R.id.filled_form_item_label, "field 'label'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.filled_form_item_value, "field 'value'", TextView.class);
        target.files = Utils.findRequiredViewAsType(source, R.id.filled_form_item_files, "field 'files'", RecyclerView.class);
        // The separator field is a plain View, so this uses the untyped lookup, which still throws
        // when the id is missing.
        target.seperator = Utils.findRequiredView(source, R.id.filled_form_item_seperator, "field 'seperator'");
    }

    @Override
    public void unbind() {
        FilledFormItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first makes a second unbind throw instead of clearing the fields again.
        this.target = null;

        target.label = null;
        target.value = null;
        target.files = null;
        target.seperator = null;
    }
}
