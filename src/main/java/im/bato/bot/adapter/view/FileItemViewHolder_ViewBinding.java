/*
 * Does the view lookups for FileItemViewHolder: the constructor assigns each public field from the
 * row view by id, and unbind sets them back to null. Unbinding works once; a second call throws.
 */
package im.bato.bot.adapter.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.bato.R;

public class FileItemViewHolder_ViewBinding implements Unbinder {
    private FileItemViewHolder target;

    public FileItemViewHolder_ViewBinding(FileItemViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view has another type. The quoted text
        // names the field in that error message.
        target.icon = Utils.findRequiredViewAsType(source, R.id.file_item_icon, "field 'icon'", ImageView.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.file_item_delete_button, "field 'deleteButton'", ImageButton.class);
        target.downloadButton = Utils.findRequiredViewAsType(source, R.id.file_item_download_button, "field 'downloadButton'", ImageButton.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.file_item_label, "field 'label'", TextView.class);
    }

    @Override
    public void unbind() {
        FileItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind reaches the
        // IllegalStateException above.
        this.target = null;

        target.icon = null;
        target.deleteButton = null;
        target.downloadButton = null;
        target.label = null;
    }
}
