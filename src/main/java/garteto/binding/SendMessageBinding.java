/*
 * Binds a group edit screen to a GroupEditModel, a GroupEditPresenter and a ChatActions handler.
 * The model's group name and description fill two inputs that write their edits back, and its
 * avatar flag shows or hides the avatar. The presenter's edit-mode flag picks the image button's
 * icon, and its has-data flag drives the send button's enabled state. Setters and observable
 * callbacks only raise bits in dirtyFlags. executeBindings consumes those bits and updates the
 * matching views, and clicks reach onItemClick by listener id and go on to ChatActions.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEmojiEditText;
import im.bato.common.ui.BatoTextInputEditText;
import im.bato.common.ui.CircleImageView;
import garteto.groupmodel.GroupEditModel;
import garteto.groupmember.ChatActions;
import garteto.groupmember.GroupEditPresenter;
import garteto.listeners.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class SendMessageBinding extends ProfileEditBaseBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * This map is filled, so mapBindings also places a view found by its id, not only views found
     * by binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ScrollView scrollView;
    private final FrameLayout frameContainer;
    private final BatoButton sendButton;
    private final View.OnClickListener onEmojiClick;
    private final View.OnClickListener onAttachClick;
    private final View.OnClickListener onSendClick;
    private final View.OnClickListener onAvatarClick;
    /**
     * Edits in nameInput write the group description, the same value executeBindings shows in
     * nameInput under mask 193.
     */
    private InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nameInput);
            GroupEditModel model = profileState;
            boolean modelJavaLangObjectNull = (model != null);
            if (modelJavaLangObjectNull) {
                model.setGroupDescription(textString);
            }
        }
    };
    /**
     * Edits in bioInput write the group name, which is shown back in bioInput under mask 161.
     */
    private InverseBindingListener statusTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(bioInput);
            GroupEditModel model = profileState;
            boolean modelJavaLangObjectNull = (model != null);
            if (modelJavaLangObjectNull) {
                model.setGroupName(textString);
            }
        }
    };
    // Bit set of bindings still to be re-evaluated; -1 marks everything dirty.
    private long dirtyFlags = -1L;

    static {
        // Index 7 receives the RelativeLayout that is passed to the base constructor.
        viewIdMap.put(R.id.send_message_container, 7);
    }

    public SendMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the scroll view, 1 the frame, 2 the avatar, 3 the image button, 4 the
        // emoji edit text, 5 the text input, 6 the send button and 7 the relative layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private SendMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 is the GroupEditModel, slot 1 the presenter's edit-mode flag
        // and slot 2 its has-data flag.
        super(bindingComponent, root, 3,
                (CircleImageView) bindings[2],
                (BatoTextInputEditText) bindings[5],
                (BatoEmojiEditText) bindings[4],
                (RelativeLayout) bindings[7],
                (AppCompatImageButton) bindings[3]);

        this.avatarImage.setTag(null);
        this.nameInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.sendButton = (BatoButton) bindings[6];
        this.sendButton.setTag(null);
        this.bioInput.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);

        // Ids used by onItemClick: 1 is the frame, 2 the avatar, 3 saveButton and 4 sendButton.
        this.onEmojiClick = new IndexedClickListener(this, 3);
        this.onAttachClick = new IndexedClickListener(this, 1);
        this.onSendClick = new IndexedClickListener(this, 4);
        this.onAvatarClick = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 is part of every mask executeBindings tests. The other bits are 0x1 model,
            // 0x2 edit-mode flag, 0x4 has-data flag, 0x8 GroupEditPresenter, 0x10 ChatActions, and
            // 0x20 and 0x40 for model fields 5 and 4.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The variable ids match the profile bindings, but here they carry group types.
        if (12 == variableId) {
            setProfileState((GroupEditModel) variable);
        }
        else if (23 == variableId) {
            setEditHandler((GroupEditPresenter) variable);
        }
        else if (3 == variableId) {
            setEditPresenter((ChatActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileState(GroupEditModel profileState) {
        // Slot 0 follows the current model. The presenter is never registered itself; only its two
        // flags are, during executeBindings.
        updateRegistration(0, profileState);
        this.profileState = profileState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setEditHandler(GroupEditPresenter editPresenter) {
        this.editHandler = editPresenter;
        synchronized (this) {
            // 0x8 appears in masks 142, 138 and 140, so a new presenter re-reads both of its flags
            // and re-registers them.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setEditPresenter(ChatActions editHandler) {
        this.editPresenter = editHandler;
        synchronized (this) {
            // ChatActions is read only at click time, and bit 0x10 is in no mask.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model, slot 1 the edit-mode flag and slot 2 the has-data flag. Any other
        // slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeModel((GroupEditModel) object, fieldId);
            }
            case 1: {
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeVisible((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(GroupEditModel model, int fieldId) {
        // Id 0 acts like replacing the model. Id 5 sets 0x20, which refreshes only the group name
        // under mask 161. Id 4 sets 0x40, which refreshes only the description under mask 193.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        // A flip of the edit-mode flag sets 0x2, so the button icon is chosen again under mask
        // 138.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
        // A flip of the has-data flag sets 0x4, so the send button is updated under mask 140.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are taken and cleared under the lock, so changes made during this pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupEditModel model = this.profileState;
        GroupEditPresenter presenter = this.editHandler;
        ChatActions actions = this.editPresenter;
        Drawable textViews = null;
        String modelGroupName = null;
        String modelGroupDescription = null;
        boolean isSendEnabled = false;
        boolean modelHasAvatarFile = false;
        // 225 is 0x80, 0x40, 0x20 and 0x1 together. Example: a description edit raises 0x40. 0x40
        // & 193 passes, while 0x40 & 161 and 0x40 & 129 are zero, so only getGroupDescription runs
        // and only nameInput changes.
        if ((dirtyFlags & 225l) != 0) {
            if ((dirtyFlags & 161l) != 0) {
                boolean modelJavaLangObjectNull = (model != null);
                if (modelJavaLangObjectNull) {
                    modelGroupName = model.getGroupName();
                }
            }
            if ((dirtyFlags & 193l) != 0) {
                boolean modelJavaLangObjectNull2 = (model != null);
                if (modelJavaLangObjectNull2) {
                    modelGroupDescription = model.getGroupDescription();
                }
            }
            if ((dirtyFlags & 129l) != 0) {
                boolean modelJavaLangObjectNull3 = (model != null);
                if (modelJavaLangObjectNull3) {
                    modelHasAvatarFile = model.hasAvatarFile();
                }
            }
        }
        // 142 is 0x80, 0x8, 0x4 and 0x2 together. The inner mask 138 drops the has-data bit and
        // 140 drops the edit-mode bit, so a flip of one flag touches only its own view.
        if ((dirtyFlags & 142) != 0) {
            if ((dirtyFlags & 138) != 0) {
                ObservableBoolean emojiVisible = null;
                if (presenter != null) {
                    emojiVisible = presenter.getEditMode();
                }
                // With no presenter, null is registered and the flag reads false, which selects
                // the emoji icon.
                updateRegistration(1, emojiVisible);

                boolean visibleGet9 = false;
                if (emojiVisible != null) {
                    visibleGet9 = emojiVisible.get();
                }
                if ((dirtyFlags & 138) != 0) {
                    if (visibleGet9) {
                        dirtyFlags |= 0x200l;
                    } else {
                        dirtyFlags |= 0x100l;
                    }
                }
                // Show the keyboard icon while the emoji panel is open, the emoji icon otherwise.
                if (visibleGet9) {
                    textViews = getDrawableFromResource(this.saveButton, R.drawable.ic_keyboard_black);
                } else {
                    textViews = getDrawableFromResource(this.saveButton, R.drawable.ic_tag_faces_black);
                }
            }
            if ((dirtyFlags & 140) != 0) {
                ObservableBoolean sendEnabled = null;
                if (presenter != null) {
                    sendEnabled = presenter.getHasData();
                }
                // With no presenter, null is registered and the send button gets false.
                updateRegistration(2, sendEnabled);
                if (sendEnabled != null) {
                    isSendEnabled = sendEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 129) != 0) {
            ViewBindings.setVisibleOrGone(this.avatarImage, modelHasAvatarFile);
        }
        // This one-time wiring runs only on a full refresh. Only nameInput gets the 200-character
        // limit.
        if ((dirtyFlags & 128) != 0) {
            this.avatarImage.setOnClickListener(this.onAvatarClick);
            TextViewBindingAdapter.setMaxLength(this.nameInput, 200);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, inputTextListener);

            this.frameContainer.setOnClickListener(this.onAttachClick);
            this.sendButton.setOnClickListener(this.onSendClick);
            TextViewBindingAdapter.setTextWatcher(this.bioInput, null, null, null, statusTextListener);
            this.saveButton.setOnClickListener(this.onEmojiClick);
        }
        if ((dirtyFlags & 193) != 0) {
            // TextViewBindingAdapter.setText skips the view when the text already matches, so the
            // value that inputTextListener just wrote does not loop back.
            TextViewBindingAdapter.setText(this.nameInput, modelGroupDescription);
        }
        if ((dirtyFlags & 140) != 0) {
            ViewBindings.setEnabledState(this.sendButton, isSendEnabled);
        }
        if ((dirtyFlags & 161) != 0) {
            TextViewBindingAdapter.setText(this.bioInput, modelGroupName);
        }
        if ((dirtyFlags & 138) != 0) {
            // This runs under the same mask 138 that chose the drawable, so textViews is always
            // assigned by this point.
            ViewBindings.setButtonImageDrawable(this.saveButton, textViews);
        }
    }

    // Dispatches clicks by the id each IndexedClickListener was created with.
    @Override
    public final void onItemClick(int position, View view) {
        // Ids 1 and 2 both call onAvatarClick, id 3 calls onEmojiClick, and id 4 (the send button)
        // calls onSaveClick. Each case does nothing when no ChatActions is set.
        switch (position) {
            case 1: {
                ChatActions textViews = this.editPresenter;
                boolean textViewsJavaLangObjectNull = (textViews != null);
                if (textViewsJavaLangObjectNull) {
                    textViews.onAvatarClick();
                }
                return;
            }
            case 2: {
                ChatActions textViews = this.editPresenter;
                boolean textViewsJavaLangObjectNull = (textViews != null);
                if (textViewsJavaLangObjectNull) {
                    textViews.onAvatarClick();
                }
                return;
            }
            case 3: {
                ChatActions textViews = this.editPresenter;
                boolean textViewsJavaLangObjectNull = (textViews != null);
                if (textViewsJavaLangObjectNull) {
                    textViews.onEmojiClick();
                }
                return;
            }
            case 4: {
                ChatActions textViews = this.editPresenter;
                boolean textViewsJavaLangObjectNull = (textViews != null);
                if (textViewsJavaLangObjectNull) {
                    textViews.onSaveClick();
                }
                return;
            }
            default:
        }
    }
}
