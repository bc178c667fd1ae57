/*
 * Binds a user row to a ProfileModel. It shows the avatar, the last-seen time as relative text,
 * and a display name that falls back to a localized anonymous string. Blocked users get a light
 * gray background and a visible badge; others get white and no badge. setUserItem marks a dirty
 * bit and requests a rebind. executeBindings computes every value in one pass and writes them all,
 * delegating avatar, time and background to methods reached through the binding component.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;
import garteto.viewadapters.ViewBindings;

public class UserItemBinding extends UserItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image in slot 5 is found by id and passed to the base class as avatarImage. Nothing
        // below binds it, so its tag is not cleared.
        sViewsWithIds.put(R.id.block, 5);
    }

    /**
     * 0x1 marks a new profile and 0x2 a full invalidation. Bits 0x4 and 0x8 are set only during a
     * bind.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public UserItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] varObjs) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) varObjs[5]
                , (AvatarImageView) varObjs[1]
                , (BatoRelativeTimeTextView) varObjs[4]
                , (BatoTextView) varObjs[3]
                , (AppCompatImageView) varObjs[2]
                );
        // executeBindings calls through mBindingComponent. This check makes construction fail when
        // no component was supplied, instead of failing at the first bind.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.avatar.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (RelativeLayout) varObjs[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.badgeImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any id other than 12 returns false, so the caller can tell this layout has no such
        // variable.
        if (12 == variableId) {
            setUserItem((ProfileModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setUserItem(ProfileModel UserItem) {
        this.userItem = UserItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProfileModel userItem = this.userItem;
        String displayName = null;
        int rootBackgroundColor = 0;
        long timestamp = 0;
        boolean userItemBlocked = false;

        // A null profile leaves the timestamp at 0 and blocked at false, so the row renders white
        // with the badge hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (userItem != null) { timestamp = userItem.lastSeen;

                    userItemBlocked = userItem.isBlocked();
        }

        if ((dirtyFlags & 0x3L) != 0) { if (userItemBlocked) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
        }
        // Runs for a null profile too; AppUtils receives the anonymous string as the fallback
        // name.
        displayName = AppUtils.getDisplayName(userItem, this.nameText.getResources().getString(R.string.anonymous));

        // blocked users get a gray row
        rootBackgroundColor = getColorFromResource(this.rootLayout, userItemBlocked ? R.color.lightgray : R.color.white);
        }

        // All five writes happen together whenever either stored bit is set, since each depends on
        // the same profile.
        if ((dirtyFlags & 0x3L) != 0) { mBindingComponent.b().loadAvatarLazy(this.avatar, userItem);

            mBindingComponent.a().bindRelativeTime(this.timeText, timestamp);

            mBindingComponent.a().setBackgroundColor(this.rootLayout, rootBackgroundColor);

            TextViewBindingAdapter.setText(this.nameText, displayName);

            // The badge is shown only for blocked users and is gone, taking no space, otherwise.
            ViewBindings.setVisibleOrGone(this.badgeImage, userItemBlocked);
        }
    }
}
