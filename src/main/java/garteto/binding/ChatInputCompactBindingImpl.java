/*
 * Binds a group edit layout to a GroupEditModel, a GroupEditPresenter and a ChatActions listener.
 * emojiInput and messageInput are two-way bound to the group name and group description:
 * executeBindings copies model values in, and two InverseBindingListeners push edits back. Setters
 * and observable callbacks only set bits in mDirtyFlags; executeBindings snapshots and clears
 * them, then touches only the views whose bits are set. The presenter's edit-mode flag picks
 * attachButton's icon and its has-data flag drives sendButton's enabled state. Clicks come back
 * through IndexedClickListener into onItemClick.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEmojiEditText;
import im.bato.common.ui.BatoTextInputEditText;
import im.bato.common.ui.CircleImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.groupmodel.GroupEditModel;
import garteto.groupmember.ChatActions;
import garteto.groupmember.GroupEditPresenter;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class ChatInputCompactBindingImpl extends ChatInputBinding2 implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Copies messageInput's text into the group description on every change; edits are dropped
     * while viewModel is null.
     */
    private androidx.databinding.InverseBindingListener messageWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(messageInput);
            GroupEditModel groupEditModel = viewModel;
            if (groupEditModel != null) {
                groupEditModel.setGroupDescription(text);
            }
        }
    };
    /**
     * Same for emojiInput, storing the text as the group name.
     */
    private androidx.databinding.InverseBindingListener emojiWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emojiInput);
            GroupEditModel groupEditModel = viewModel;
            if (groupEditModel != null) {
                groupEditModel.setGroupName(text);
            }
        }
    };
    private final ScrollView scrollView;
    private final FrameLayout frameLayout;
    private final BatoButton sendButton;
    private final android.view.View.OnClickListener moreClickListener;
    private final android.view.View.OnClickListener sendClickListener;
    private final android.view.View.OnClickListener photoClickListener;
    /**
     * Created once in the constructor; each carries the index onItemClick switches on.
     */
    private final android.view.View.OnClickListener stickerClickListener;
    // bit mask of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        // Slot 7 is the RelativeLayout passed up as sendContainer.
        sViewsWithIds.put(R.id.send_message_container, 7);
    }

    /**
     * mapBindings fills eight slots here: 0 is the root ScrollView, 1 is frameLayout, 2 is avatar,
     * 3 is attachButton, 4 is emojiInput, 5 is messageInput, 6 is sendButton and 7 is
     * sendContainer. The super call declares three observable slots.
     */
    private ChatInputCompactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (CircleImageView) bindings[2]
                , (BatoTextInputEditText) bindings[5]
                , (BatoEmojiEditText) bindings[4]
                , (RelativeLayout) bindings[7]
                , (AppCompatImageButton) bindings[3]
        );
        avatar.setTag(null);
        messageInput.setTag(null);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);

        frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);

        sendButton = (BatoButton) bindings[6];
        sendButton.setTag(null);
        emojiInput.setTag(null);
        attachButton.setTag(null);
        setRootTag(root);
        // Index to action: 1 is frameLayout calling onAvatarClick, 2 is avatar calling
        // onAvatarClick, 3 is attachButton calling onEmojiClick, and 4 is sendButton calling
        // onSaveClick.
        moreClickListener = new IndexedClickListener(this, 4);
        sendClickListener = new IndexedClickListener(this, 1);
        photoClickListener = new IndexedClickListener(this, 2);
        stickerClickListener = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    public ChatInputCompactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8
                , sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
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
        if (12 == variableId) {
            setViewModel((GroupEditModel) variable);
        }
        else if (23 == variableId) {
            setStateData((GroupEditPresenter) variable);
        }
        else if (3 == variableId) {
            setActionListener((ChatActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(GroupEditModel viewModel) {
        // Slot 0 now observes the new model, so its property changes reach onViewModelChanged.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setStateData(GroupEditPresenter stateData) {
        this.stateData = stateData;
        synchronized (this) {
            // 0x8 sits in both flag masks (0x8a and 0x8c), so a new presenter makes the next pass
            // re-read and re-register both flags.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setActionListener(ChatActions profile) {
        this.actionListener = profile;
        synchronized (this) {
            // 0x10 is tested nowhere in executeBindings; onItemClick reads actionListener when a
            // click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((GroupEditModel) object, fieldId);
            case 1:
                return onKeyboardFlagChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onEmojiFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 counts as a whole new model, 5 marks only the group name (0x20) and 4 only the
     * description (0x40). For example, fieldId 4 sets 0x40, so on the next pass only the 0xc1 test
     * passes and only messageInput's text is reset.
     */
    private boolean onViewModelChanged(GroupEditModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onKeyboardFlagChanged(ObservableBoolean KeyboardFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmojiFlagChanged(ObservableBoolean EmojiFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during this pass sets a new bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Despite its name, this holds the group name in this class.
        String viewModelUsername = null;
        boolean keyboardFlagGet = false;
        boolean emojiFlagEmojiFlagGet = false;
        String viewModelDescription = null;
        boolean viewModelHasAvatarFile = false;
        Drawable actionIconDrawable = null;
        ObservableBoolean keyboardFlag = null;
        ObservableBoolean emojiFlag = null;
        GroupEditModel viewModel = this.viewModel;
        GroupEditPresenter stateData = this.stateData;
        ChatActions profile = this.actionListener;

        // 0xe1 is the union of the three model masks.
        if ((dirtyFlags & 0xe1L) != 0) {
            if (((dirtyFlags & 0xa1L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.groupName
                    viewModelUsername = viewModel.getGroupName();
                }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.groupDescription
                    viewModelDescription = viewModel.getGroupDescription();
                }
            }
            // Avatar visibility changes only on a new model or a full rebind, never on a
            // single-property change.
            if (((dirtyFlags & 0x81L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.hasAvatarFile()
                    viewModelHasAvatarFile = viewModel.hasAvatarFile();
                }
            }
        }
        // 0x8e covers a change in either flag, a new presenter, or a full rebind.
        if ((dirtyFlags & 0x8eL) != 0) {
            if ((dirtyFlags & 0x8aL) != 0) {
                if (stateData != null) {
                    // read stateData.getKeyboardFlag()
                    keyboardFlag = stateData.getEditMode();
                }
                // Keeps slot 1 observing whatever getEditMode currently returns; a null presenter
                // registers null and leaves keyboardFlagGet false.
                updateRegistration(1, keyboardFlag);


                if (keyboardFlag != null) {
                    // read KeyboardFlag.get()
                    keyboardFlagGet = keyboardFlag.get();
                }
                if ((dirtyFlags & 0x8aL) != 0) {
                    if (keyboardFlagGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // Example: edit mode true puts ic_keyboard_black on attachButton; false or no
                // presenter puts ic_tag_faces_black.
                actionIconDrawable = getDrawableFromResource(attachButton, keyboardFlagGet ? R.drawable.ic_keyboard_black : R.drawable.ic_tag_faces_black);
            }
            if ((dirtyFlags & 0x8cL) != 0) {

                if (stateData != null) {
                    // read stateData.getEmojiFlag()
                    emojiFlag = stateData.getHasData();
                }
                // Same for slot 2 with getHasData; without it, false goes to setEnabledState.
                updateRegistration(2, emojiFlag);


                if (emojiFlag != null) {
                    // read EmojiFlag.get()
                    emojiFlagEmojiFlagGet = emojiFlag.get();
                }
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ViewBindings.setVisibleOrGone(avatar, viewModelHasAvatarFile);
        }
        // Runs only on a full rebind. It attaches the click listeners, the 200-character limit on
        // messageInput, and the watchers that feed the inverse listeners; emojiInput gets no
        // length limit here.
        if ((dirtyFlags & 0x80L) != 0) {

            avatar.setOnClickListener(photoClickListener);
            TextViewBindingAdapter.setMaxLength(messageInput, 200);
            TextViewBindingAdapter.setTextWatcher(messageInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    messageWatcher);

            frameLayout.setOnClickListener(sendClickListener);
            sendButton.setOnClickListener(moreClickListener);
            TextViewBindingAdapter.setTextWatcher(emojiInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    emojiWatcher);
            attachButton.setOnClickListener(stickerClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Forward half of the description binding; messageWatcher carries edits the other way.
            TextViewBindingAdapter.setText(this.messageInput, viewModelDescription);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            ViewBindings.setEnabledState(this.sendButton, emojiFlagEmojiFlagGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.emojiInput, viewModelUsername);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            ViewBindings.setButtonImageDrawable(this.attachButton, actionIconDrawable);
        }
    }

    // dispatches the clicks of the IndexedClickListener instances by their id
    @Override
    public final void onItemClick(int i, android.view.View view) {
        // Each case reads actionListener when the click arrives and ignores the click while it is
        // null. Indexes 1 and 2 both lead to onAvatarClick.
        switch (i) {
            case 1: {
                ChatActions profile = this.actionListener;
                boolean profileJavaLangObjectNull = (profile) != (null);

                if (profileJavaLangObjectNull) {
                    profile.onAvatarClick();
                }
                break;
            }
            case 2: {
                ChatActions actionListener = this.actionListener;
                boolean profile_JavaLangObjectNull = (actionListener) != (null);

                if (profile_JavaLangObjectNull) {
                    actionListener.onAvatarClick();
                }
                break;
            }
            case 3: {
                ChatActions actionListener = this.actionListener;
                boolean profile_JavaLangObjectNull_ = (actionListener) != (null);

                if (profile_JavaLangObjectNull_) {
                    actionListener.onEmojiClick();
                }
                break;
            }
            case 4: {
                ChatActions actionListener = this.actionListener;
                boolean profile_JavaLangObjectNull__ = (actionListener) != (null);

                if (profile_JavaLangObjectNull__) {
                    actionListener.onSaveClick();
                }
                break;
            }
        }
    }
}
