/*
 * Binds a group-info layout to three variables: a GroupEditModel that supplies the group name and
 * description, a GroupEditPresenter that supplies an observable member count, and a
 * RefreshListener that runs when the follow button is clicked. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits, clears them and updates only the views whose bits are set. The model is watched
 * through local slot 0 and the count observable through slot 1, so changes inside either one bring
 * on a new bind without any setter being called again.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.groupmodel.GroupEditModel;
import garteto.groupmember.GroupEditPresenter;
import garteto.groupmember.RefreshListener;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class GroupInfoBinding extends ProfileBaseBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the avatar and list view ids to slots 6 and 7 of the array that mapBindings fills;
     * slots 0 to 5 come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.list, 7);
    }
    private final LinearLayout rootLayout;
    private final BatoTextView groupNameText;
    private final View descriptionDivider;
    private final BatoTextView descriptionText;
    private final BatoTextView memberCountText;
    private long mDirtyFlags;
    private final View.OnClickListener followClickListener;

    public GroupInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 5 hold the tagged views, and 6 and 7 hold the id-mapped avatar and
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GroupInfoBinding(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // Reserves two local observable slots: 0 for the GroupEditModel and 1 for the member-count
        // ObservableInt.
        super(bindingComponent, root, 2
            , (AvatarImageView) bindings[6]
            , (RecyclerView) bindings[7]
            , (BatoButton) bindings[5]
            );
        // All bits start set, so everything is dirty until invalidateAll below narrows the flags
        // to the full-refresh bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags were only needed for mapBindings to find each view, so they are cleared once
        // the view is held in a field.
        this.rootLayout.setTag(null);
        this.groupNameText = (BatoTextView) bindings[1];
        this.groupNameText.setTag(null);
        this.descriptionDivider = (View) bindings[2];
        this.descriptionDivider.setTag(null);
        this.descriptionText = (BatoTextView) bindings[3];
        this.descriptionText.setTag(null);
        this.memberCountText = (BatoTextView) bindings[4];
        this.memberCountText.setTag(null);
        this.followButton.setTag(null);
        setRootTag(root);
        // listeners
        followClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is left; it takes the same lock as the setters
        // and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes each numeric variable id to its typed setter. An unknown id changes nothing and
        // returns false, so the caller knows the variable doesn't belong to this layout. A value
        // of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setAvatarViewModel((GroupEditModel) variable);
        }
        else if (23 == variableId) {
            setProfileViewModel((GroupEditPresenter) variable);
        }
        else if (3 == variableId) {
            setActions((RefreshListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAvatarViewModel(GroupEditModel avatarViewModel) {
        // Moves slot 0 to the new model so that its property changes reach onFieldChange; the old
        // model is no longer observed.
        updateRegistration(0, avatarViewModel);
        this.avatarViewModel = avatarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setProfileViewModel(GroupEditPresenter profileViewModel) {
        // The presenter itself is not observed. Instead, executeBindings registers its count
        // observable in slot 1, so that registration follows the new presenter on the next bind.
        this.profileViewModel = profileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setActions(RefreshListener actions) {
        // No branch of executeBindings tests bit 0x8, because onItemClick reads the current
        // listener at click time.
        this.actions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot. Returning true tells the base class that the change affects
        // this layout and a rebind is needed; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onInfoChanged((GroupEditModel) object, fieldId);
            case 1 :
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, the library's id for a change to any or all properties, marks everything that
     * depends on the model (0x1). Ids 5 and 4 mark only the name (0x10) or only the description
     * (0x20), so only that view is touched. Any other property is ignored.
     */
    private boolean onInfoChanged(GroupEditModel info, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * An ObservableInt reports a value change under field id 0, which sets 0x2 so that only the
     * member-count view is refreshed.
     */
    private boolean onCountChanged(ObservableInt count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the flags under the lock means changes that arrive
            // while views are being updated set fresh bits and cause another pass, instead of
            // being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupEditModel avatarViewModel = this.avatarViewModel;
        GroupEditPresenter profileViewModel = this.profileViewModel;
        RefreshListener actions = this.actions;
        ObservableInt profileViewModelMemberCount = null;
        String memberCountLabel = null;
        boolean memberCountVisible = false;
        String avatarViewModelGroupName = null;
        String groupDescription = null;
        boolean hasGroupDescription = false;

        // 0x71 joins the full-refresh, whole-model, name and description bits. With a null model
        // both strings stay null, which clears the texts and hides the description views.
        if ((dirtyFlags & 0x71L) != 0) {
            if ((dirtyFlags & 0x51L) != 0 && avatarViewModel != null) {
                avatarViewModelGroupName = avatarViewModel.getGroupName();
            }
            if ((dirtyFlags & 0x61L) != 0) {
                groupDescription = ((avatarViewModel != null) ? avatarViewModel.getGroupDescription() : null);
                // Only null counts as absent: a description that is not null, even an empty one,
                // shows both the divider and the text.
                hasGroupDescription = groupDescription != null;
            }
        }

        // Runs on a full refresh, a new presenter (0x4) or a count change (0x2). With a null
        // presenter the registration in slot 1 is dropped and the count is treated as 0.
        if ((dirtyFlags & 0x46L) != 0) {
            if (profileViewModel != null) {
                profileViewModelMemberCount = profileViewModel.getItemCountObservable();
            }
            updateRegistration(1, profileViewModelMemberCount);

            int memberCount = ((profileViewModelMemberCount) != null) ? profileViewModelMemberCount.get() : 0;
            // Example: a count of 3 is formatted into the x_member string and the view is shown; a
            // count of 0 still formats the label but hides the view.
            memberCountLabel = memberCountText.getResources().getString(R.string.x_member, memberCount);
            memberCountVisible = memberCount > 0;
        }

        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.groupNameText, avatarViewModelGroupName);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindings.setVisibleOrGone(this.descriptionDivider, hasGroupDescription);
            TextViewBindingAdapter.setText(this.descriptionText, groupDescription);
            ViewBindings.setVisibleOrGone(this.descriptionText, hasGroupDescription);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            TextViewBindingAdapter.setText(this.memberCountText, memberCountLabel);
            ViewBindings.setVisibleOrGone(this.memberCountText, memberCountVisible);
        }
        // The listener only has to be attached once, so it depends on the full-refresh bit rather
        // than on any variable.
        if ((dirtyFlags & 0x40L) != 0) {
            this.followButton.setOnClickListener(followClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        RefreshListener actions = this.actions;
        if (actions != null) {
            actions.onRefresh();
        }
    }
}
