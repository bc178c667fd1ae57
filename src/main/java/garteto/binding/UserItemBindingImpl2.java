/*
 * Binds a ProfileModel to a user row. setProfile stores the profile, marks bit 1 dirty and
 * requests a rebind; executeBindings then sets the name text, starts the avatar load and shows or
 * hides the verified icon. The name is the profile's display name with an anonymous fallback, or
 * the personal-space string when the profile is the user's own.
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
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;
import garteto.viewadapters.MessageBinder;
import garteto.viewadapters.ViewBindings;

public class UserItemBindingImpl2 extends UserItemBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public UserItemBindingImpl2(DataBindingComponent bindingComponent, View view) {
        // All four views are located by tag, since sViewsWithIds is null. Slot 0 is the row, 1 the
        // avatar, 2 the verified icon and 3 the name.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private UserItemBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RelativeLayout) bindings[0], (BatoTextView) bindings[3], (AvatarImageView) bindings[1], (AppCompatImageView) bindings[2]);
        // Construction fails if no DataBindingComponent was supplied, because executeBindings
        // loads the avatar through it.
        ensureBindingComponentIsNotNull(MessageBinder.class);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.verifiedIcon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is a full rebind and bit 1 a profile change. Bits 4 and 8 are set only inside
            // executeBindings.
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
    public boolean setVariable(int i, Object obj) {
        // 12 is the variable id for the profile.
        if (12 != i) {
            return false;
        }
        setProfile((ProfileModel) obj);
        return true;
    }

    @Override
    public void setProfile(ProfileModel profileModel) {
        this.profile = profileModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean verified;
        String displayName;
        String boundName;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileModel profileModel = this.profile;
        // Mask 3 covers a profile change and a full rebind. A null profile gives isSelf and
        // verified as false, so the display-name path runs and the verified icon is hidden.
        long profileDirty = dirtyFlags & 3;
        boolean isSelf = false;
        String resolvedName = null;
        if (profileDirty == 0) {
            verified = false;
        } else if (profileModel != null) {
            isSelf = profileModel.isSelf();
            verified = profileModel.isVerified();
        } else {
            verified = false;
        }
        // Bit 8: own profile shows the personal-space title, bit 4: the display name is needed.
        if (profileDirty != 0) {
            dirtyFlags = isSelf ? dirtyFlags | 8 : dirtyFlags | 4;
        }
        // Example: a verified profile that is not the user's own reaches getDisplayName and shows
        // its icon. The own profile skips that call and gets the personal-space text, whether or
        // not it is verified.
        if ((dirtyFlags & 4) != 0) {
            displayName = AppUtils.getDisplayName(profileModel, this.nameText.getResources().getString(R.string.anonymous));
        } else {
            displayName = null;
        }
        if ((profileDirty & 3) != 0) {
            if (isSelf) {
                displayName = this.nameText.getResources().getString(R.string.personal_space);
            }
            resolvedName = displayName;
            boundName = resolvedName;
        } else {
            boundName = null;
        }
        if ((profileDirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, boundName);
            // The profile is passed to loadAvatarLazy even when it is null, so that method handles
            // the null case.
            this.mBindingComponent.b().loadAvatarLazy(this.avatarImage, profileModel);
            ViewBindings.setVisibleOrGone(this.verifiedIcon, verified);
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable fields exist, so field changes never cause a rebind.
        return false;
    }
}
