/*
 * Binds a ProfileModel to an avatar card. setUserProfile stores the profile, sets dirty bit 1 and
 * requests a rebind; invalidateAll sets bit 2 to force a full redraw. executeBindings later reads
 * those bits and, under mask 3 (either bit), loads the avatar and sets the name text.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;
import garteto.viewadapters.MessageBinder;

public class AvatarBindingImpl extends AvatarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * rebind runs.
     */
    private long dirtyFlags = -1;

    public AvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array, and the casts below fix the order: slot 0 is the
        // card, 1 the avatar and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AvatarImageView) bindings[1], (CardView) bindings[0], (BatoTextView) bindings[2]);
        // Requires a non-null binding component when the object is built, since executeBindings
        // calls through mBindingComponent.
        ensureBindingComponentIsNotNull(MessageBinder.class);
        this.avatarView.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.nameText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setUserProfile((ProfileModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserProfile(ProfileModel UserProfile) {
        this.userProfile = UserProfile;
        synchronized (this) {
            this.dirtyFlags |= 1;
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
        long dirtyFlags3;
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // re-marks its bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags3 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileModel userProfile2 = this.userProfile;
        boolean userProfileIsNotNull = false;
        if ((dirtyFlags3 & 3) != 0) {
            if (userProfile2 != null) {
                userProfileIsNotNull = true;
            }
            if ((dirtyFlags3 & 3) != 0) {
                if (userProfileIsNotNull) {
                    // Bits 8 and 4 are set only on the local copy and record whether a profile is
                    // present; bit 8 gates the display-name lookup on the next line.
                    dirtyFlags3 |= 8;
                } else {
                    dirtyFlags3 |= 4;
                }
            }
        }
        String displayname = null;
        String stringAnonymousText2 = (dirtyFlags3 & 8) != 0 ? AppUtils.getDisplayName(userProfile2, this.nameText.getResources().getString(R.string.anonymous)) : null;
        if ((dirtyFlags3 & 3) != 0) {
            if (userProfileIsNotNull) {
                displayname = stringAnonymousText2;
            } else {
                // With no profile the name becomes an empty string rather than the anonymous text,
                // and getDisplayName is not called at all, because bit 8 stays clear.
                displayname = "";
            }
        }
        if ((dirtyFlags3 & 3) != 0) {
            // Runs on every profile change, including a change to null, so the avatar loader also
            // receives a null profile.
            this.mBindingComponent.b().loadAvatarLazy(this.avatarView, userProfile2);
            TextViewBindingAdapter.setText(this.nameText, displayname);
        }
    }
}
