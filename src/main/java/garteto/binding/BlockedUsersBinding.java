/*
 * Binds the blocked-users screen layout, whose only dynamic behaviour is the back button. The
 * constructor maps the views, creates one click listener and invalidates. The first
 * executeBindings then attaches that listener, and later rebinds change nothing. A back click is
 * forwarded to backHandler, which is read at click time so the value current at that moment is
 * used.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.OnBackClickedListener;

public class BlockedUsersBinding extends AppBarBaseBinding implements garteto.listeners.IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The app bar, toolbar and list are found by resource id at indexes 2, 3 and 4; the back
        // button at index 1 and the root at 0 come from binding tags.
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.blocked_users_list, 4);
    }

    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback2;
    // 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public BlockedUsersBinding(final DataBindingComponent bindingComponent, View root) {
        // Five slots cover indexes 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BlockedUsersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.backButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onItemClick; with only one listener, that method does not
        // check the id.
        this.mCallback2 = new garteto.listeners.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set, and executeBindings uses it to attach the back
            // listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnBackClickedListener backHandler = this.backHandler;
        // The listener is attached once per invalidation; the listener itself looks up the handler
        // at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        OnBackClickedListener backHandler = this.backHandler;
        // backHandler != null
        boolean backHandlerJavaLangObjectNull = false;


        // Without a handler the back click is ignored.
        backHandlerJavaLangObjectNull = (backHandler) != (null);
        if (backHandlerJavaLangObjectNull) {
            backHandler.onBackClicked();
        }
    }
}
