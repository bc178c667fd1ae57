/*
 * Binds a profile-style edit layout to a ChannelEditModel, a ChannelPresenter and a
 * MemberActionListener. Three text inputs are two-way bound: executeBindings copies description,
 * username and title into nameInput, emailInput and bioInput, and three InverseBindingListeners
 * write edits back through the matching setters. Setters and observable callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears the mask and
 * refreshes just the views whose bits are set. Two ObservableBooleans from the presenter choose
 * the save button icon and the send button's enabled state, and clicks come back through
 * IndexedClickListener into onItemClick.
 */
package garteto.binding;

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
import garteto.listeners.IndexedClickListener;
import garteto.model.ChannelEditModel;

public class ChatInputBindingImpl2 extends ProfileEditBindingBase implements IndexedClickListener.IndexedClickCallback {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array; the
     * static block puts send_message_container at slot 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Inverse half of the nameInput binding: on each text change it stores the text as the model's
     * description, and drops the edit while viewModel is null.
     */
    private androidx.databinding.InverseBindingListener messageWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameInput);
            ChannelEditModel m = viewModel;
            if (m != null) {
                m.setDescription(text);
            }
        }
    };
    /**
     * Same for emailInput, storing the text as the username.
     */
    private androidx.databinding.InverseBindingListener emojiWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            ChannelEditModel m = viewModel;
            if (m != null) {
                m.setUsername(text);
            }
        }
    };
    /**
     * Same for bioInput, storing the text as the title.
     */
    private androidx.databinding.InverseBindingListener sendWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(bioInput);
            ChannelEditModel m = viewModel;
            if (m != null) {
                m.setTitle(text);
            }
        }
    };
    private final ScrollView rootScroll;
    private final FrameLayout frameLayout;
    private final BatoButton sendButton;
    /**
     * Created once in the constructor; each carries the index that onItemClick switches on.
     */
    private final android.view.View.OnClickListener attachClickListener;
    private final android.view.View.OnClickListener emojiClickListener;
    private final android.view.View.OnClickListener sendClickListener;
    private final android.view.View.OnClickListener photoClickListener;
    // bit mask of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    static {
        // Slot 8 is the view cast to RelativeLayout and passed up as sendContainer.
        sViewsWithIds.put(R.id.send_message_container, 8);
    }

    /**
     * bindings holds the nine views mapBindings found, indexed by slot. The super call declares 3
     * observable slots (model, edit-mode flag, has-data flag), so the slot numbers used here must
     * match the layout and sViewsWithIds.
     */
    private ChatInputBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (CircleImageView) bindings[2]
                , (BatoTextInputEditText) bindings[6]
                , (BatoTextInputEditText) bindings[3]
                , (BatoEmojiEditText) bindings[5]
                , (RelativeLayout) bindings[8]
                , (AppCompatImageButton) bindings[4]
        );
        // Clears the binding tags mapBindings used to locate these views.
        avatar.setTag(null);
        nameInput.setTag(null);
        emailInput.setTag(null);
        rootScroll = (ScrollView) bindings[0];
        rootScroll.setTag(null);
        frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);
        sendButton = (BatoButton) bindings[7];
        sendButton.setTag(null);

        bioInput.setTag(null);
        saveButton.setTag(null);
        setRootTag(root);
        // Index to action: 1 is frameLayout calling onRemove, 2 is avatar calling onRemove, 3 is
        // saveButton calling onCancel, and 4 is sendButton calling onAdd.
        attachClickListener = new IndexedClickListener(this, 3);
        emojiClickListener = new IndexedClickListener(this, 1);
        sendClickListener = new IndexedClickListener(this, 4);
        photoClickListener = new IndexedClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings attaches listeners and watchers and
        // sets every value.
        invalidateAll();
    }

    public ChatInputBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9
                , sIncludes, sViewsWithIds));
    }

    /**
     * Bit layout: 0x1 model replaced or wholly changed, 0x2 edit-mode flag, 0x4 has-data flag, 0x8
     * presenter replaced, 0x10 listener replaced, 0x20 username, 0x40 title, 0x80 description,
     * 0x100 everything. Every mask tested in executeBindings includes 0x100, so setting only that
     * bit forces a full pass. This call also replaces the initial -1 value.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment any change sets a bit until the executeBindings pass that takes the
        // mask.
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
            setViewModel((ChannelEditModel) variable);
        }
        else if (23 == variableId) {
            setSettings((garteto.channel.ChannelPresenter) variable);
        }
        else if (3 == variableId) {
            setProfile((garteto.channel.MemberActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ChannelEditModel viewModel) {
        // Moves observation of slot 0 to the new model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is in every model mask, so every model-derived view refreshes on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSettings(garteto.channel.ChannelPresenter settings) {
        // The presenter isn't observed itself; bit 0x8 makes executeBindings re-read both of its
        // ObservableBooleans and re-register them.
        this.settings = settings;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setProfile(garteto.channel.MemberActionListener profile) {
        // Bit 0x10 appears in no mask in executeBindings; the listener matters only when a click
        // arrives and onItemClick reads this.profile.
        this.profile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the model, 1 for the
        // edit-mode flag, 2 for the has-data flag. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ChannelEditModel) object, fieldId);
            case 1:
                return onKeyboardFlagChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onEmojiFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is handled like a new model, while ids 22, 5 and 4 mark only the username, title
     * and description views; any other id returns false. For example, fieldId 5 sets 0x40, so on
     * the next pass only the 0x141 test passes and only bioInput is reset.
     */
    private boolean onViewModelChanged(ChannelEditModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 makes the next pass re-read the edit-mode flag and swap the save button icon.
     */
    private boolean onKeyboardFlagChanged(ObservableBoolean KeyboardFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 makes the next pass re-read the has-data flag and update sendButton.
     */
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
        // Taking and clearing the mask under the lock means a change arriving while views are
        // updated sets a fresh bit and gets its own pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelUsername = null;
        android.graphics.drawable.Drawable actionIconDrawable = null;
        String viewModelDescription = null;
        boolean viewModelHasAvatarFile = false;
        boolean emojiFlagEmojiFlagGet = false;
        String viewModelTitle = null;
        ObservableBoolean keyboardFlag = null;
        boolean keyboardFlagGet = false;
        ObservableBoolean emojiFlag = null;
        // Local copies keep the values fixed for the whole pass even if a setter runs meanwhile.
        ChannelEditModel viewModel = this.viewModel;
        garteto.channel.ChannelPresenter settings = this.settings;
        garteto.channel.MemberActionListener profile = this.profile;

        // 0x1e1 is the union of the four model masks, so the model is read only when something
        // model-related changed.
        if ((dirtyFlags & 0x1e1L) != 0) {


            // Example: a username change sets 0x20. Then 0x20 & 0x121 is non-zero while the title
            // (0x141) and description (0x181) tests give zero, so only getUsername is called.
            if (((dirtyFlags & 0x121L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                }
            }
            if (((dirtyFlags & 0x141L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if (((dirtyFlags & 0x181L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
            }
            // hasAvatarFile depends only on 0x1 and 0x100, so single-property changes never show
            // or hide the avatar.
            if (((dirtyFlags & 0x101L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.hasAvatarFile()
                    viewModelHasAvatarFile = viewModel.hasAvatarFile();
                }
            }
        }
        // 0x10e covers a change in either flag, a new presenter, or a full rebind.
        if ((dirtyFlags & 0x10eL) != 0) {

            if ((dirtyFlags & 0x10aL) != 0) {

                    if (settings != null) {
                        // read settings.getEditMode()
                        keyboardFlag = settings.getEditMode();
                    }
                    // Re-registering slot 1 on every such pass keeps the listener on whatever
                    // ObservableBoolean getEditMode now returns. With a null presenter, null is
                    // registered and the flag stays false.
                    updateRegistration(1, keyboardFlag);


                if (keyboardFlag != null) {
                    // read KeyboardFlag.get()
                    keyboardFlagGet = keyboardFlag.get();
                }
                if((dirtyFlags & 0x10aL) != 0) {
                    if(keyboardFlagGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // A true flag picks ic_keyboard_black; false, including a null presenter or
                    // flag, picks ic_tag_faces_black.
                    actionIconDrawable = getDrawableFromResource(saveButton, keyboardFlagGet ? R.drawable.ic_keyboard_black : R.drawable.ic_tag_faces_black);
            }
            if ((dirtyFlags & 0x10cL) != 0) {

                    if (settings != null) {
                        // read settings.getHasData()
                        emojiFlag = settings.getHasData();
                    }
                    // Same re-registration for slot 2 with getHasData; a null flag means false
                    // goes to setEnabledState.
                    updateRegistration(2, emojiFlag);


                if (emojiFlag != null) {
                    // read EmojiFlag.get()
                    emojiFlagEmojiFlagGet = emojiFlag.get();
                }
            }
        }
        if ((dirtyFlags & 0x101L) != 0) {

            garteto.viewadapters.ViewBindings.setVisibleOrGone(this.avatar, viewModelHasAvatarFile);
        }
        // Runs only on a full rebind. It attaches the click listeners, a 200-character limit on
        // nameInput, and the text watchers that carry the inverse listeners.
        if ((dirtyFlags & 0x100L) != 0) {

            this.avatar.setOnClickListener(photoClickListener);
            TextViewBindingAdapter.setMaxLength(this.nameInput, 200);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null,
                    messageWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null,
                    emojiWatcher);
            this.frameLayout.setOnClickListener(emojiClickListener);
            this.sendButton.setOnClickListener(sendClickListener);
            TextViewBindingAdapter.setTextWatcher(this.bioInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null,
                    sendWatcher);
            this.saveButton.setOnClickListener(attachClickListener);
        }
        // Forward half of the two-way bindings: model values flow into the inputs, and the
        // watchers above carry edits back.
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelDescription);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelUsername);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            garteto.viewadapters.ViewBindings.setEnabledState(this.sendButton, emojiFlagEmojiFlagGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.bioInput, viewModelTitle);
        }
        // Uses the drawable chosen earlier under the same 0x10a test.
        if ((dirtyFlags & 0x10aL) != 0) {

            garteto.viewadapters.ViewBindings.setButtonImageDrawable(this.saveButton, actionIconDrawable);
        }
    }

    // dispatches the clicks of the IndexedClickListener instances by their id
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Each case reads this.profile when the click arrives and does nothing while it is null,
        // so clicks before setProfile are ignored. Cases 1 and 2 both call onRemove.
        switch (callbackArg_0) {
            case 1: {
                // localize variables for thread safety
                // profile != null
                boolean profileJavaLangObjectNull = false;
                garteto.channel.MemberActionListener profile = this.profile;


                profileJavaLangObjectNull = (profile) != (null);




                if (profileJavaLangObjectNull) {


                    profile.onRemove();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // profile_ != null
                boolean profile_JavaLangObjectNull = false;
                garteto.channel.MemberActionListener profile_ = this.profile;


                profile_JavaLangObjectNull = (profile_) != (null);




                if (profile_JavaLangObjectNull) {


                    profile_.onRemove();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // profile_ != null
                boolean profile_JavaLangObjectNull_ = false;
                garteto.channel.MemberActionListener profile_ = this.profile;


                profile_JavaLangObjectNull_ = (profile_) != (null);




                if (profile_JavaLangObjectNull_) {


                    profile_.onCancel();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // profile_ != null
                boolean profile_JavaLangObjectNull__ = false;
                garteto.channel.MemberActionListener profile_ = this.profile;


                profile_JavaLangObjectNull__ = (profile_) != (null);




                if (profile_JavaLangObjectNull__) {


                    profile_.onAdd();
                }
                break;
            }

        }
    }
}
