/*
 * Binds a layout with a RelativeLayout root and two text views. The layout has no data variables,
 * so it tracks only one invalidate bit. The id map puts app_name in slot 1 and version in slot 2,
 * which become titleText and versionText, and slot 0 holds the root. executeBindings only clears
 * the flag, because nothing is written to the views.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoTextView;

public class VersionTextBindingImpl extends VersionTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_name, 1);
        sViewsWithIds.put(R.id.version, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * -1 sets every bit. The constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public VersionTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VersionTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] n) {
        super(bindingComponent, root, 0
                , (BatoTextView) n[1]
                , (BatoTextView) n[2]);
        this.rootLayout = (RelativeLayout) n[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this binding ever sets. hasPendingBindings reports it until
            // executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
