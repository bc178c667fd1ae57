/*
 * Binds one avatar row to a GroupMember, deriving the avatar image, last-seen time, resolved name,
 * background colour and badge visibility from that model. setAvatarModel sets a dirty bit and
 * requests a rebind, and executeBindings reads the model once and pushes the values to the views.
 * The model is not observed, so a changed member shows only after the model is set again or the
 * binding is invalidated.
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
import garteto.format.AppUtils;
import garteto.groupmodel.GroupMember;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class AvatarItemBinding extends AvatarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 5, the icon view, is located by resource id; the other views come from binding
        // tags.
        sViewsWithIds.put(R.id.block, 5);
    }

    private final android.widget.RelativeLayout mboundView0;
    // 0x1: avatarModel, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public AvatarItemBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots means nothing here is registered for change callbacks, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (AvatarImageView) bindings[1]
                , (BatoRelativeTimeTextView) bindings[4]
                , (BatoTextView) bindings[3]
                , (AppCompatImageView) bindings[2]
        );
        // executeBindings calls through mBindingComponent, so construction fails early when no
        // binding component was supplied instead of failing on the first rebind.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.avatar.setTag(null);
        this.timeLabel.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameLabel.setTag(null);
        this.badgeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit and lies inside the 0x3 mask, so the first pass binds
            // every view.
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
        // Id 12 is the only variable this layout accepts.
        if (12 == variableId) {
            setAvatarModel((GroupMember) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAvatarModel(GroupMember AvatarModel) {
        this.avatarModel = AvatarModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupMember avatarModel = this.avatarModel;
        java.lang.String avatarModelGetANickName = null;
        long avatarModelGetATimestamp = 0L;
        boolean avatarModelIsHighlighted = false;
        int mboundView0BackgroundColor = 0;

        // Mask 0x3 means either the model changed or everything was invalidated; both cases
        // rewrite all five views.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the timestamp at 0 and highlighting off, and it is still passed
            // on to the avatar call and to name resolution.
            if (avatarModel != null) {
                avatarModelGetATimestamp = avatarModel.lastSeen;
                avatarModelIsHighlighted = avatarModel.isHighlighted();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (avatarModelIsHighlighted)
                    dirtyFlags |= 0x8L;
                else
                    dirtyFlags |= 0x4L;
            }


            // The anonymous string is passed along with the model to AppUtils.resolveText, whose
            // result becomes the name label text.
            avatarModelGetANickName = AppUtils.resolveText(avatarModel, nameLabel.getResources().getString(R.string.anonymous));
            // Example: a highlighted member gets the lightgray background and a visible badge; any
            // other member, or null, gets white and a hidden badge.
            mboundView0BackgroundColor = getColorFromResource(mboundView0, avatarModelIsHighlighted ? R.color.lightgray : R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mBindingComponent.b().loadAvatarSecondary(this.avatar, avatarModel);
            this.mBindingComponent.a().bindRelativeTime(this.timeLabel, avatarModelGetATimestamp);
            this.mBindingComponent.a().setBackgroundColor(this.mboundView0, mboundView0BackgroundColor);
            TextViewBindingAdapter.setText(this.nameLabel, avatarModelGetANickName);
            ViewBindings.setVisibleOrGone(this.badgeIcon, avatarModelIsHighlighted);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there are never field changes to handle.
        return false;
    }
}
