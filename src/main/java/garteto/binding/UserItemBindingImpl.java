/*
 * Binds a GroupMember into a member row: the role label as the title, a display name with an
 * anonymous fallback, an avatar, a last-seen time and an online indicator. Setting the item ORs
 * bit 1 into mDirtyFlags, and a full invalidation sets bit 2. Either bit (mask 3) makes
 * executeBindings recompute and apply every view, since all of them come from the one item.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import garteto.viewadapters.MessageBinder;
import garteto.viewadapters.ViewBindings;
import garteto.format.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.groupmodel.GroupMember;

public class UserItemBindingImpl extends UserItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;

    public UserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AvatarImageView) bindings[1], (BatoRelativeTimeTextView) bindings[4], (BatoTextView) bindings[3], (BatoTextView) bindings[5], (AppCompatImageView) bindings[2]);
        // Fails at construction if no binding component was supplied, because executeBindings
        // reaches the avatar and time calls through mBindingComponent.
        ensureBindingComponentIsNotNull(MessageBinder.class);
        this.avatarView.setTag(null);
        this.timeView.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameView.setTag(null);
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setItem((GroupMember) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(GroupMember Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local count is 0), so changes inside a GroupMember reach the
        // views only when setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        String itemTitle;
        long itemLastSeen;
        String itemName;
        boolean itemOnline;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GroupMember Item = this.mItem;
        if ((3 & dirtyFlags) != 0) {
            // A null item gives a null title, a last-seen value of 0 and offline status, so the
            // indicator's visibility flag is false.
            if (Item != null) {
                itemTitle = Item.getRoleLabel(getRoot().getContext());
            } else {
                itemTitle = null;
            }
            if (Item != null) {
                itemLastSeen = Item.lastSeen;
            } else {
                itemLastSeen = 0;
            }
            if (Item != null) {
                itemOnline = Item.isOnline();
            } else {
                itemOnline = false;
            }
            // This call is made even with a null item, with the anonymous string from resources
            // passed as the fallback name.
            itemName = AppUtils.getDisplayName(Item, this.nameView.getResources().getString(R.string.anonymous));
        } else {
            itemName = null;
            itemLastSeen = 0;
            itemTitle = null;
            itemOnline = false;
        }
        if ((dirtyFlags & 3) != 0) {
            // The avatar and relative-time calls go through the binding component and receive the
            // item and its last-seen value unchanged, including a null item or 0.
            this.mBindingComponent.b().loadAvatarLazy(this.avatarView, Item);
            this.mBindingComponent.a().bindRelativeTime(this.timeView, itemLastSeen);
            TextViewBindingAdapter.setText(this.nameView, itemName);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            // The image view's visibility flag is isOnline(); for example, an online member gives
            // true and a null item gives false.
            ViewBindings.setVisibleOrGone(this.imageView, itemOnline);
        }
    }
}
