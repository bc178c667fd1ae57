/*
 * Binds a profile item layout to a ProfileModel, a name string, an ItemActions handler and
 * observable state from a ConversationViewModel. Each setter and each observable change sets one
 * bit in mDirtyFlags (0x1 to 0x40 for the seven observables, 0x80 item, 0x100 viewModel, 0x200
 * actions, 0x400 name, 0x800 full invalidation) and requests a rebind. executeBindings snapshots
 * the bits, reads only the values whose masks are hit, re-registers the observables by local field
 * id and updates each view whose mask is hit. Bits above 0x800 are set only inside
 * executeBindings, to record which branch a condition took. Clicks reach onItemClick through eight
 * indexed listeners, and onItemClick reads actions at click time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.messages.ConversationViewModel;
import garteto.messages.ItemActions;
import garteto.model.ProfileModel;
import garteto.viewadapters.MessageBinder;
import garteto.viewadapters.ViewBindings;

public class ProfileBindingImpl extends ProfileBinding3 implements IndexedClickListener.IndexedClickCallback {
    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // View click listeners
    private final View.OnClickListener mFollowListener;
    private final View.OnClickListener mStatsListener;
    private final View.OnClickListener mChatListener;
    private final View.OnClickListener mAvatarListener;
    private final View.OnClickListener mMuteListener;
    private final View.OnClickListener mBlockListener;
    private final View.OnClickListener mReportListener;
    private final View.OnClickListener mEditListener;

    // View references
    private final FrameLayout mRoot;
    /**
     * The time and subtitle views exist only in this class, taken from slots 6 and 5 of the
     * bindings array.
     */
    private final BatoRelativeTimeTextView timeText;
    private final BatoTextView subtitleText;

    // Configuration
    private long mDirtyFlags = -1;

    /**
     * There are 15 slots, from the root FrameLayout at 0 up to the report button at 14.
     */
    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds)
        );
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 7 equals the number of observable local field ids, 0 to 6, that onFieldChange
        // handles. The component check that follows matters because executeBindings calls through
        // mBindingComponent.
        super(
                bindingComponent,
                root,
                7,
                (AvatarImageView) bindings[3],
                (AppCompatImageButton) bindings[2],
                (AppCompatImageButton) bindings[10],
                (AppCompatImageButton) bindings[14],
                (BatoTextView) bindings[7],
                (AppCompatImageButton) bindings[12],
                (AppCompatImageButton) bindings[13],
                (RelativeLayout) bindings[1],
                (AppCompatImageButton) bindings[8],
                (BatoTextView) bindings[11],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[4]);

        // Bindings
        ensureBindingComponentIsNotNull(MessageBinder.class);

        // Components
        this.avatarView.setTag(null);
        this.messageButton.setTag(null);
        this.moreButton.setTag(null);
        this.reportButton.setTag(null);
        this.nameText.setTag(null);
        this.sendButton.setTag(null);
        this.followButton.setTag(null);
        this.menuButton.setTag(null);

        mRoot = (FrameLayout) bindings[0];
        mRoot.setTag(null);

        this.subtitleText = (BatoTextView) bindings[5];
        this.subtitleText.setTag(null);

        this.timeText = (BatoRelativeTimeTextView) bindings[6];
        this.timeText.setTag(null);

        this.muteButton.setTag(null);
        this.countText.setTag(null);
        this.actionsLayout.setTag(null);
        this.statsLayout.setTag(null);

        setRootTag(root);
        // Each listener's index is the case onItemClick runs: 1 message button, 2 avatar, 3 stats
        // layout, 4 mute, 5 more, 6 send, 7 follow, 8 report.
        mFollowListener = new IndexedClickListener(this, 7);
        mStatsListener = new IndexedClickListener(this, 3);
        mReportListener = new IndexedClickListener(this, 8);
        mMuteListener = new IndexedClickListener(this, 4);
        mChatListener = new IndexedClickListener(this, 1);
        mBlockListener = new IndexedClickListener(this, 5);
        mAvatarListener = new IndexedClickListener(this, 2);
        mEditListener = new IndexedClickListener(this, 6);

        // Called after the listeners are built, because the 0x800 pass is what attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x800 is part of every mask that updates a view, so this one bit makes the next
            // pass recompute and set every view; assigning instead of ORing loses no pending work.
            mDirtyFlags = 0x800L;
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
        // Ids 18, 23, 3 and 21 route to setItem, setViewModel, setActions and setName; any other
        // id returns false.
        if (18 == variableId) {
            setItem((ProfileModel) variable);
        }
        else if (23 == variableId) {
            setViewModel((ConversationViewModel) variable);
        }
        else if (3 == variableId) {
            setActions((ItemActions) variable);
        }
        else if (21 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 isRefreshing, 1
        // isSelecting, 2 onlineStatus, 3 selected count, 4 canLoadPrevious, 5 canLoadNext, 6
        // canLoadNewer. Each handler sets bit 1 << localFieldId, so id 3 sets 0x8, for example.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsBlocked((ObservableBoolean) object, fieldId);

            case 1:
                return onChangeViewModelIsMuted((ObservableBoolean) object, fieldId);

            case 2:
                return onChangeViewModelIsFollowing((ObservableBoolean) object, fieldId);

            case 3:
                return onChangeViewModelCount((ObservableInt) object, fieldId);

            case 4:
                return onChangeViewModelIsOwn((ObservableBoolean) object, fieldId);

            case 5:
                return onChangeViewModelIsVerified((ObservableBoolean) object, fieldId);

            case 6:
                return onChangeViewModelIsFriend((ObservableBoolean) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelIsBlocked(ObservableBoolean object, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelIsMuted(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelIsFollowing(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }

            return true;
        }

        return false;
    }

    /**
     * Bit 0x8 feeds the count-text mask 0x908 and the menu and actions mask 0x90a.
     */
    private boolean onChangeViewModelCount(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelIsOwn(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelIsVerified(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelIsFriend(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void setItem(ProfileModel item) {
        this.item = item;

        synchronized (this) {
            // Bit 0x80 is in the avatar, subtitle, name and time, and user status masks.
            mDirtyFlags |= 0x80L;
        }

        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ConversationViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }

        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setActions(ItemActions actions) {
        this.actions = actions;

        synchronized (this) {
            // No view mask in executeBindings includes 0x200, because actions is read only in
            // onItemClick; this rebind therefore updates no view.
            mDirtyFlags |= 0x200L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setName(String name) {
        this.name = name;

        synchronized (this) {
            // Bit 0x400 reaches only the name mask 0xc00 and the time mask 0xc80.
            mDirtyFlags |= 0x400L;
        }

        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Copying and clearing under the lock means a change made during this pass re-dirties
            // the binding for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final ProfileModel item = this.item;
        final ConversationViewModel viewModel = this.viewModel;
        final ItemActions actions = this.actions;
        final String mName = this.name;

        // 0x984 means a full invalidation, a viewModel, item or onlineStatus (0x4) change; the
        // same value gates the bindUserStatus call near the end.
        final long onlineStatusFlags = dirtyFlags & 0x984L;

        String subtext;
        String selectedCountText;
        boolean hasContact;
        boolean countIsZero;
        boolean countIsPositive;
        boolean isFriend;
        boolean isOnline;
        boolean isMuted;
        boolean canSendMessage;

        // 0x9ff covers every value derived from the view model; a pass caused only by a name or
        // actions change skips this block and leaves every one of those values false or null.
        if ((dirtyFlags & 0x9ffL) != 0) {
            if ((dirtyFlags & 0x901L) != 0) {
                // A null viewModel yields a null observable, which makes updateRegistration drop
                // any earlier listener for id 0, and the value falls back to false.
                ObservableBoolean isRefreshing = viewModel != null ? viewModel.getIsRefreshing() : null;
                updateRegistration(0, isRefreshing);
                canSendMessage = isRefreshing != null ? isRefreshing.get() : false;
            } else {
                canSendMessage = false;
            }

            if (onlineStatusFlags != 0) {
                ObservableBoolean onlineStatus = viewModel != null ? viewModel.getOnlineStatus() : null;
                updateRegistration(2, onlineStatus);
                hasContact = onlineStatus != null ? onlineStatus.get() : false;
            } else {
                hasContact = false;
            }

            if ((dirtyFlags & 0x90aL) != 0) {
                ObservableInt count = viewModel != null ? viewModel.getSelectedCount() : null;
                updateRegistration(3, count);

                // A null count reads as 0.
                int selectedCount = count != null ? count.get() : 0;
                countIsZero = selectedCount == 0;
                countIsPositive = selectedCount > 0;

                // These derived bits record the branch for later steps: count 3 sets 0x40000 and
                // 0x2000, and count 0 sets 0x80000 and 0x1000.
                dirtyFlags |= countIsZero ? 0x80000L : 0x40000L;
                dirtyFlags |= countIsPositive ? 0x2000L : 0x1000L;

                // 0x908 leaves out isSelecting's bit 0x2, so the count text is rebuilt only when
                // the count, the viewModel or everything changed.
                if ((dirtyFlags & 0x908L) != 0) {
                    selectedCountText = String.valueOf(selectedCount);
                } else {
                    selectedCountText = null;
                }
            } else {
                selectedCountText = null;
                countIsZero = false;
                countIsPositive = false;
            }

            if ((dirtyFlags & 0x910L) != 0) {
                ObservableBoolean canLoadPrevious = viewModel != null ? viewModel.getCanLoadPrevious() : null;
                updateRegistration(4, canLoadPrevious);
                isFriend = canLoadPrevious != null ? canLoadPrevious.get() : false;
            } else {
                isFriend = false;
            }

            if ((dirtyFlags & 0x920L) != 0) {
                ObservableBoolean canLoadNext = viewModel != null ? viewModel.getCanLoadNext() : null;
                updateRegistration(5, canLoadNext);
                isOnline = canLoadNext != null ? canLoadNext.get() : false;
            } else {
                isOnline = false;
            }

            if ((dirtyFlags & 0x940L) != 0) {
                ObservableBoolean canLoadNewer = viewModel != null ? viewModel.getCanLoadNewer() : null;
                updateRegistration(6, canLoadNewer);
                isMuted = canLoadNewer != null ? canLoadNewer.get() : false;
            } else {
                isMuted = false;
            }

            // The subtitle comes from the view model, given the item and the root's Context;
            // without a view model it is null, which clears the text.
            subtext = (dirtyFlags & 0x980L) != 0 && viewModel != null
                    ? viewModel.getDisplayName(item, getRoot().getContext())
                    : null;
        } else {
            isMuted = false;
            isFriend = false;
            hasContact = false;
            selectedCountText = null;
            canSendMessage = false;
            countIsZero = false;
            isOnline = false;
            subtext = null;
            countIsPositive = false;
        }

        boolean hasName;
        boolean mNameNullValue;

        if ((dirtyFlags & 0xc80L) != 0) {
            // hasName needs the name or full bit and a non-null name; the null case is recorded as
            // bit 0x20000, a non-null name as 0x10000.
            hasName = (dirtyFlags & 0xc00L) != 0 && mName != null;
            mNameNullValue = mName == null;

            dirtyFlags |= mNameNullValue ? 0x20000L : 0x10000L;
        } else {
            hasName = false;
            mNameNullValue = false;
        }

        // lastSeen is tested only when the name is null (bit 0x20000); a null item counts as
        // lastSeen 0, which passes the >= -1 test.
        boolean hasLastUpdate = (dirtyFlags & 0x20000L) != 0
                && (item != null ? item.lastSeen : 0L) >= -1L;

        boolean isSelecting;
        boolean showMenu;

        // isSelecting is read only for a non-zero count (0x40000) or a positive count (0x2000),
        // and showMenu becomes its inverse only for a non-zero count.
        if ((dirtyFlags & 0x42000L) != 0) {
            ObservableBoolean selecting = viewModel != null ? viewModel.getIsSelecting() : null;
            updateRegistration(1, selecting);
            isSelecting = selecting != null ? selecting.get() : false;

            showMenu = (dirtyFlags & 0x40000L) != 0 ? !isSelecting : false;
        } else {
            isSelecting = false;
            showMenu = false;
        }

        // The actions are shown only while something is selected, the menu while nothing is
        if ((dirtyFlags & 0x90aL) != 0) {
            // Worked cases: count 3 while selecting shows the actions and hides the menu; count 3
            // while not selecting shows the menu and hides the actions; count 0 shows the menu and
            // hides the actions; a negative count hides the actions and shows the menu only when
            // not selecting.
            if (!countIsPositive) {
                isSelecting = false;
            }

            if (countIsZero) {
                showMenu = true;
            }
        } else {
            isSelecting = false;
            showMenu = false;
        }

        if ((dirtyFlags & 0xc80L) != 0) {
            // A non-null name always hides the time text: hasLastUpdate is forced false, bit
            // 0x4000 is set and isNotHidden stays false.
            if (!mNameNullValue) {
                hasLastUpdate = false;
            }

            dirtyFlags |= hasLastUpdate ? 0x8000L : 0x4000L;
        } else {
            hasLastUpdate = false;
        }

        // The hidden check runs only when bit 0x8000 was set just above; a null item counts as not
        // hidden.
        boolean isNotHidden = (dirtyFlags & 0x8000L) != 0 ? !(item != null ? item.isHidden() : false) : false;

        final long timeFlags = dirtyFlags & 0xc80L;
        // Example: with a null name and an item that is not hidden and has lastSeen 120, isValid
        // is true and the time text shows; with any non-null name it is false and the time text is
        // gone.
        boolean isValid = timeFlags != 0 && hasLastUpdate && isNotHidden;

        // The avatar is reloaded only on an item change or a full invalidation.
        if ((dirtyFlags & 0x880L) != 0) {
            // Avatar binding
            mBindingComponent.b().loadAvatarWhenVisible(this.avatarView, item);
        }

        // The listeners are fixed objects that read actions at click time, so attaching them once
        // per full invalidation is enough.
        if ((0x800L & dirtyFlags) != 0) {
            // Click binding of buttons
            this.avatarView.setOnClickListener(mAvatarListener);
            this.messageButton.setOnClickListener(mChatListener);
            this.moreButton.setOnClickListener(mBlockListener);
            this.reportButton.setOnClickListener(mReportListener);
            this.sendButton.setOnClickListener(mEditListener);
            this.followButton.setOnClickListener(mFollowListener);
            this.muteButton.setOnClickListener(mMuteListener);
            this.statsLayout.setOnClickListener(mStatsListener);
        }

        // isMuted holds canLoadNewer (bit 0x40); without a view model it is false, which hides the
        // button.
        if ((dirtyFlags & 0x940L) != 0) {
            // Visibility binding Report button
            ViewBindings.setVisibleOrGone(this.reportButton, isMuted);
        }

        if ((dirtyFlags & 0xc00L) != 0) {
            // Name binding
            TextViewBindingAdapter.setText(this.nameText, mName);
            ViewBindings.setVisibleOrGone(this.nameText, hasName);
        }

        // isFriend holds canLoadPrevious (bit 0x10).
        if ((dirtyFlags & 0x910L) != 0) {
            // Visibility binding Edit button
            ViewBindings.setVisibleOrGone(this.sendButton, isFriend);
        }

        // isOnline holds canLoadNext (bit 0x20).
        if ((dirtyFlags & 0x920L) != 0) {
            // Visibility binding Follow button
            ViewBindings.setVisibleOrGone(this.followButton, isOnline);
        }

        if ((dirtyFlags & 0x90aL) != 0) {
            // Visibility binding of menu and actions
            ViewBindings.setVisibleOrGone(this.menuButton, showMenu);
            ViewBindings.setVisibleOrGone(this.actionsLayout, isSelecting);
        }

        if ((dirtyFlags & 0x980L) != 0) {
            // Subtitle text binding
            TextViewBindingAdapter.setText(this.subtitleText, subtext);
        }

        // Applied on a name, item or full change, the same changes that recompute isValid.
        if (timeFlags != 0) {
            // Visibility binding time text
            ViewBindings.setVisibleOrGone(this.timeText, isValid);
        }

        // hasContact is the onlineStatus value, which is false without a view model.
        if ((0x984L & dirtyFlags) != 0) {
            // Online status binding
            mBindingComponent.b().bindUserStatus(this.timeText, item, hasContact);
        }

        // canSendMessage holds isRefreshing (bit 0x1).
        if ((dirtyFlags & 0x901L) != 0) {
            // Visibility binding Mute button
            ViewBindings.setVisibleOrGone(this.muteButton, canSendMessage);
        }

        // This mask always falls inside 0x90a, so the text is never null here; without a view
        // model it reads "0".
        if ((dirtyFlags & 0x908L) != 0) {
            // Selected count binding
            this.countText.setText(selectedCountText);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Read at click time, so the latest setActions value is used without waiting for a rebind.
        final ItemActions itemActions = this.actions;

        // Indexes 2 and 3 both open the profile; an index with no case, or a null handler, does
        // nothing.
        switch (position) {
            case 1:
                if (itemActions != null) {
                    itemActions.openChat();
                }

                break;

            case 2:
                if (itemActions != null) {
                    itemActions.openProfile();
                }

                break;

            case 3:
                if (itemActions != null) {
                    itemActions.openProfile();
                }

                break;

            case 4:
                if (itemActions != null) {
                    itemActions.toggleMute();
                }

                break;

            case 5:
                if (itemActions != null) {
                    itemActions.blockUser();
                }

                break;

            case 7:
                if (itemActions != null) {
                    itemActions.followUser();
                }

                break;

            case 8:
                if (itemActions != null) {
                    itemActions.reportUser();
                }

                break;

            case 6:
                if (itemActions != null) {
                    itemActions.editProfile();
                }

                break;

        }
    }
}
