/*
 * Binds a toolbar's title text and back button. setTitle sets bit 0x1, setListener sets bit 0x2
 * and invalidateAll sets bit 0x4. executeBindings attaches the back button's click listener only
 * on 0x4 and writes the title when 0x1 or 0x4 is set. A back click passes through an
 * IndexedClickListener with index 1 to onItemClick, which calls whatever listener is stored at
 * that moment.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.common.OnBackClickedListener;
import im.bato.common.ui.BatoTextView;
import garteto.listeners.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ToolbarBindingImpl extends ToolbarBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final BatoTextView titleText;
    // listeners
    @Nullable
    private final OnClickListener backClickListener;

    /**
     * -1 sets every bit. The constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public ToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots hold the root layout (0), the title text (1) and the back button (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] n) {
        super(bindingComponent, root, 0
                , (AppCompatImageButton) n[2]
                , (RelativeLayout) n[0]);
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText = (BatoTextView) n[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both masks in executeBindings, so a fresh bind attaches the
            // listener and writes the title.
            dirtyFlags = 0x4L;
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
        // 21 is the binding id for the title and 3 for the listener. Any other id returns false.
        if (21 == variableId) {
            setTitle((String) variable);
        }
        else if (3 == variableId) {
            setListener((OnBackClickedListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Marks the title dirty. executeBindings picks this bit up through mask 0x5.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable OnBackClickedListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so this rebind changes nothing
            // visible. The new listener is used on the next click.
            dirtyFlags |= 0x2L;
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
        String title = this.title;
        OnBackClickedListener listener = this.listener;
        // The click listener object never changes, so it is attached only on invalidate-all.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
        }
        // Example: setTitle("Profile") sets 0x1, and 0x1 & 0x5 is non-zero, so the text is
        // written. A fresh bind (0x4) also writes the title, even when it is still null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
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
        OnBackClickedListener listener = this.listener;
        // listener != null
        boolean ListenerJavaLangObjectNull = false;
        // listener

        ListenerJavaLangObjectNull = (listener) != (null);
        // Back clicks are dropped while no listener is set.
        if (ListenerJavaLangObjectNull) {
            listener.onBackClicked();
        }
    }
    //flag mapping
    // flag 0 (0x1L): title
    // flag 1 (0x2L): listener
    //end
}
