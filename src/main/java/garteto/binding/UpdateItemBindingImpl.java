/*
 * Binds an app update item layout to an AppUpdateNotification.UpdatePoint. setUpdatePoint stores
 * the point and sets bit 0x1, invalidateAll sets bit 0x2, and on either bit executeBindings puts
 * the point's title into titleText and passes its logo URL with logoView through
 * mBindingComponent.a(). A null point passes null for both, which empties the title.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import im.bato.common.model.notification.update.AppUpdateNotification;
import im.bato.common.ui.BatoTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

/**
 * Data-binding implementation for the {@link UpdateItemBinding}
 */
public class UpdateItemBindingImpl extends UpdateItemBinding {
    // Includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // View references
    private final LinearLayout mRoot;

    // Configuration
    private long mDirtyFlags = -1;

    /**
     * There are 3 slots: the root LinearLayout at 0, logoView at 1 and titleText at 2.
     */
    public UpdateItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        );
    }

    private UpdateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 means no observables are registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (BatoTextView) bindings[2],
                (CircleImageView) bindings[1]);

        // Bindings
        ensureBindingComponentIsNotNull(ViewBindings.class);

        // Components
        this.titleText.setTag(null);
        this.logoView.setTag(null);

        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);

        setRootTag(root);
        // Guarantees a first binding pass even if setUpdatePoint is never called; that pass shows
        // an empty title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, but mask 3 in executeBindings makes 0x2 alone bind
            // the current point anyway.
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
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false.
        if (12 == variableId) {
            setUpdatePoint((AppUpdateNotification.UpdatePoint) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUpdatePoint(AppUpdateNotification.UpdatePoint updatePoint) {
        this.updatePoint = updatePoint;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Copying and clearing under the lock keeps a setter call made during this pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String text = null;
        String imageUrl = null;
        AppUpdateNotification.UpdatePoint updatePoint = this.updatePoint;

        // Both values stay null for a null point, so clearing the point empties the title and
        // passes a null URL.
        if ((dirtyFlags & 3) != 0 && updatePoint != null) {
            imageUrl = updatePoint.getLogoUrl();
            text = updatePoint.getTitle();
        }

        // Mask 3 covers both the setter bit and the full-invalidation bit.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, text);
            mBindingComponent.a().loadCircleImage(this.logoView, imageUrl);
        }
    }
}
