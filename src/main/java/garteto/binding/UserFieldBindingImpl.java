/*
 * Shows a formatted from-line for a ProfileModel and drives the container's visibility from an
 * anonymous flag. setUser sets bit 0x1, setAnonymous sets 0x2 and invalidateAll sets 0x4, each
 * followed by a rebind request. executeBindings recomputes the text on 0x5 and the visibility on
 * 0x6, so each setter touches only its own view. Nothing is observed, so edits inside the user
 * show only after setUser or invalidateAll.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;
import garteto.viewadapters.ViewBindings;

public class UserFieldBindingImpl extends UserFieldBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // dirty flag
    private  long dirtyFlags = -1L;

    public UserFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the container at index 0 and fromText at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private UserFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (im.bato.common.ui.BatoTextView) bindings[1]
            );
        this.container.setTag(null);
        this.fromText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 belongs to both masks, so a full rebind sets the text and the visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 17 takes the user and id 7 takes the flag; any other id returns false.
        if (17 == variableId) {
            setUser((ProfileModel) variable);
        }
        else if (7 == variableId) {
            // The Object is unboxed to boolean, so passing null for id 7 throws
            // NullPointerException.
            setAnonymous((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setUser(ProfileModel User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setAnonymous(boolean Anonymous) {
        this.anonymous = Anonymous;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setter running during this pass schedule the next
            // one.
            this.dirtyFlags = 0;
        }
        ProfileModel user = this.user;
        java.lang.String getReloadImageFromMessage2EAPORTSEARCHPROFILE = null;
        boolean anonymous = this.anonymous;
        java.lang.String stegResourceAcceptStringAccept = null;
        // The display name, with the anonymous string as its fallback, becomes the format argument
        // of R.string.from_x; getDisplayName is called even when user is null.
        if ((dirtyFlags & 0x5L) != 0) {

            // read AppUtils.getDisplayName(user, fromText.getResources().getString(R.string.anonymous))
            getReloadImageFromMessage2EAPORTSEARCHPROFILE = AppUtils.getDisplayName(user, this.fromText.getResources().getString(R.string.anonymous));
            // read fromText.getResources().getString(R.string.from_x, AppUtils.getDisplayName(user, fromText.getResources().getString(R.string.anonymous)))
            stegResourceAcceptStringAccept = this.fromText.getResources().getString(R.string.from_x, getReloadImageFromMessage2EAPORTSEARCHPROFILE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the anonymous flag is passed to ViewBindings.setVisibleOrGone for the
            // container; the user plays no part.
            ViewBindings.setVisibleOrGone(this.container, anonymous);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.fromText, stegResourceAcceptStringAccept);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never an observable change to handle.
        switch (localFieldId) {
        }
        return false;
    }
}
