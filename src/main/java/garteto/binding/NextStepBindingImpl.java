/*
 * Concrete binding for the next-step layout that sends next-button clicks to a NextClickListener
 * through one IndexedClickListener with index 1. That click listener is created once in the
 * constructor and attached in executeBindings only when bit 0x2, set by invalidateAll, is dirty.
 * setListener only stores the listener and sets bit 0x1. onItemClick reads the listener field at
 * click time, so a replaced listener takes effect without rebinding the button.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.activity.NextClickListener;
import im.bato.common.ui.BatoTextView;
import garteto.listeners.IndexedClickListener;

public class NextStepBindingImpl extends NextStepBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The constructor uses slots 2 and 3 for appNameText and versionText, slot 0 for the root
        // and slot 1 for the next button.
        sViewsWithIds.put(R.id.app_name, 2);
        sViewsWithIds.put(R.id.version, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final OnClickListener nextClickListener;

    /**
     * -1 sets every bit. The constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public NextStepBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the view array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NextStepBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] n) {
        super(bindingComponent, root, 0
                , (BatoTextView) n[2]
                , (AppCompatImageView) n[1]
                , (BatoTextView) n[3]);
        this.rootLayout = (RelativeLayout) n[0];
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // listeners
        nextClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, and it is what makes executeBindings attach the click
            // listener. It is separate from the listener bit 0x1.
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
        boolean variableSet = true;
        // 3 is this layout's binding id for the listener. Any other id returns false, so the
        // caller can tell the variable was not accepted.
        if (3 == variableId) {
            setListener((NextClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable NextClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // This sets only bit 0x1, and executeBindings does nothing for that bit alone, so the
            // rebind this requests leaves the button untouched.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NextClickListener listener = this.listener;
        // This runs only after invalidateAll. A listener change alone (bit 0x1) skips it, and
        // clicks still reach the new listener because onItemClick reads this.listener when the
        // click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.nextButton.setOnClickListener(nextClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, View view) {

        // listener
        NextClickListener listener = this.listener;
        // listener != null
        boolean ListenerJavaLangObjectNull = false;
        // listener

        ListenerJavaLangObjectNull = (listener) != (null);
        // A click before any listener is set, or after setListener(null), is dropped.
        if (ListenerJavaLangObjectNull) {
            listener.onNextClicked();
        }
    }
    //flag mapping
    // flag 0 (0x1L): listener
    //end
}
