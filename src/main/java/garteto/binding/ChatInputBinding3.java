/*
 * Binds a chat input layout to a ChannelEditModel presenter, a ChannelPresenter view model and a
 * MemberActionListener click handler. Setters and observable callbacks OR bits into mDirtyFlags
 * and request a rebind. executeBindings then takes and clears the flags under the lock and updates
 * only the views whose mask bits are set. The three text inputs are two-way: presenter values are
 * written into them, and the watchers copy edits back to the presenter. Clicks on four views
 * travel through IndexedClickListener ids into onItemClick, which forwards them to the handler
 * read at click time.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.channel.ChannelPresenter;
import garteto.channel.MemberActionListener;
import garteto.listeners.IndexedClickListener;
import garteto.model.ChannelEditModel;
import garteto.viewadapters.ViewBindings;

public class ChatInputBinding3 extends ChatInputBaseBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block so that mapBindings can find the view with the send container id
     * and put it in slot 8, which becomes sendContainer.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Inverse half of the description binding: edits in textInput go to presenter.setDescription,
     * while executeBindings writes getDescription back into textInput. Edits are dropped while no
     * presenter is set.
     */
    private InverseBindingListener messageWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String number = TextViewBindingAdapter.getTextString(textInput);
            boolean PresenterJavaLangObjectNull = (ChatInputBinding3.this.presenter) != null;
            if (PresenterJavaLangObjectNull) {
                ChatInputBinding3.this.presenter.setDescription(number);
            }
        }
    };
    /**
     * Same pattern for subjectInput, paired with getUsername and setUsername.
     */
    private InverseBindingListener subjectWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String number = TextViewBindingAdapter.getTextString(subjectInput);
            boolean PresenterJavaLangObjectNull = (ChatInputBinding3.this.presenter) != null;
            if (PresenterJavaLangObjectNull) {
                ChatInputBinding3.this.presenter.setUsername(number);
            }
        }
    };
    /**
     * Same pattern for emojiInput, paired with getTitle and setTitle.
     */
    private InverseBindingListener emojiWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String number = TextViewBindingAdapter.getTextString(emojiInput);
            boolean PresenterJavaLangObjectNull = (ChatInputBinding3.this.presenter) != null;
            if (PresenterJavaLangObjectNull) {
                ChatInputBinding3.this.presenter.setTitle(number);
            }
        }
    };
    /**
     * Bits: 0x1 new presenter, 0x2 edit-mode flag changed, 0x4 has-data flag changed, 0x8 new view
     * model, 0x10 new click handler, 0x20/0x40/0x80 presenter fields 22/5/4, 0x100 full rebind.
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll sets
     * 0x100.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView scrollView;
    private final FrameLayout sendMessageContainer;
    private final BatoButton sendButton;
    private final View.OnClickListener emojiClickListener;
    private final View.OnClickListener containerClickListener;
    private final View.OnClickListener sendClickListener;
    private final View.OnClickListener avatarClickListener;

    public ChatInputBinding3(DataBindingComponent bindingComponent, View root) {
        // Nine slots: indexes 0 to 7 are found through view tags and index 8 through the id table
        // built in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChatInputBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (CircleImageView) bindings[2]
            , (BatoTextInputEditText) bindings[6]
            , (BatoTextInputEditText) bindings[3]
            , (BatoEmojiEditText) bindings[5]
            , (RelativeLayout) bindings[8]
            , (AppCompatImageButton) bindings[4]
        );
        // The tags mapBindings used to locate these views are cleared once the views are captured,
        // and setRootTag then associates the root with this binding.
        this.avatarImage.setTag(null);
        this.textInput.setTag(null);
        this.subjectInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.sendMessageContainer = (FrameLayout) bindings[1];
        this.sendMessageContainer.setTag(null);
        this.sendButton = (BatoButton) bindings[7];
        this.sendButton.setTag(null);
        this.emojiInput.setTag(null);
        this.emojiButton.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 are the sourceId values in onItemClick. executeBindings attaches 1 to
        // sendMessageContainer, 2 to avatarImage, 3 to emojiButton and 4 to sendButton.
        this.emojiClickListener = new IndexedClickListener(this, 3);
        this.containerClickListener = new IndexedClickListener(this, 1);
        this.sendClickListener = new IndexedClickListener(this, 4);
        this.avatarClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone triggers a complete pass, because every mask tested in executeBindings
            // includes that bit.
            mDirtyFlags = 0x100L;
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
        // Variable ids: 12 is the presenter, 23 the view model and 3 the click handler. Other ids
        // change nothing and return false.
        if (12 == variableId) {
            setPresenter((ChannelEditModel) variable);
        }
        else if (23 == variableId) {
            setViewModel((ChannelPresenter) variable);
        }
        else if (3 == variableId) {
            setClickHandler((MemberActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ChannelEditModel Presenter) {
        // Registering the presenter as local field 0 routes its property changes to onFieldChange.
        // Passing a different object drops the old registration, so only the current presenter is
        // observed.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ChannelPresenter ViewModel) {
        // The view model itself is not registered; its two ObservableBooleans are registered
        // inside executeBindings once bit 0x8 triggers a pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(MemberActionListener ClickHandler) {
        // Bit 0x10 appears in no executeBindings mask; the handler only matters when onItemClick
        // runs.
        this.clickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls: 0 is the presenter, 1 the edit-mode
        // flag and 2 the has-data flag. Returning true makes ViewDataBinding request a rebind;
        // false leaves the views alone.
        switch (localFieldId) {
            case 0:
                return onPresenterChanged((ChannelEditModel) object, fieldId);
            case 1:
                return onKeyboardFlagChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onSendFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onPresenterChanged(ChannelEditModel Presenter, int fieldId) {
        // fieldId 0 means the whole presenter changed, so it sets the same bit as a new presenter,
        // while 22, 5 and 4 each dirty only the view bound to that property. Example: fieldId 5
        // sets 0x40, which passes only the 0x141 mask, so just emojiInput receives a new title.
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

    private boolean onKeyboardFlagChanged(ObservableBoolean keyboardFlag, int fieldId) {
        // A change of the observed boolean arrives as fieldId 0; bit 0x2 makes the next pass pick
        // the emoji button icon again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSendFlagChanged(ObservableBoolean sendFlag, int fieldId) {
        // Bit 0x4 makes the next pass recompute whether sendButton is enabled.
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
        // Flags are copied and cleared under the lock. A change arriving during the pass then sets
        // fresh bits and schedules another pass rather than being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelEditModel Presenter = this.presenter;
        ChannelPresenter ViewModel = this.viewModel;
        MemberActionListener ClickHandler = this.clickHandler;
        Drawable androidDatabindingRuntimeColumnViewButtonImageDrawableRuntimeOPViewModelAndRuntimeOPKeyboardFlagIsTrueRuntimeTernaryRuntimeEmojiButtonLayoutRuntimeColumnViewButtonImageDrawableKeyboardBlackRuntimeEmojiButtonLayout = null;
        String PresenterUsername = null;
        String PresenterDescription = null;
        boolean PresenterHasAvatarFile = false;
        String PresenterTitle = null;
        ObservableBoolean ViewModelEmojiOPIsNotNullRuntimeOPViewModelEmojiOPGetANDViewModelEmojiOPIsNull = null;
        boolean androidDatabindingRuntimeColumnViewEnabledRuntimeOPViewModelSendOPIsNotNullRuntimeOPViewModelSendOPGetANDViewModelSendOPIsNullRuntimeOPViewModelSendOPGetRuntimeOPViewModelSendOPIsNull = false;
        ObservableBoolean ViewModelSendOPIsNotNullRuntimeOPViewModelSendOPGetRuntimeOPViewModelSendOPIsNull = null;
        // Presenter values are read only when their bits are set. A null presenter yields null
        // texts and false for the avatar check, and these are then pushed to the views.
        if ((dirtyFlags & 0x1e1L) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                PresenterUsername = (Presenter) == (null) ? null : Presenter.getUsername();
            }
            if ((dirtyFlags & 0x141L) != 0) {
                PresenterTitle = (Presenter) == (null) ? null : Presenter.getTitle();
            }
            if ((dirtyFlags & 0x181L) != 0) {
                PresenterDescription = (Presenter) == (null) ? null : Presenter.getDescription();
            }
            if ((dirtyFlags & 0x101L) != 0) {
                // hasAvatarFile has no field bit of its own. Only a new presenter, a
                // whole-presenter change or a full rebind (mask 0x101) refreshes it.
                PresenterHasAvatarFile = (Presenter) != (null) ? Presenter.hasAvatarFile() : false;
            }
        }
        if ((dirtyFlags & 0x10eL) != 0) {
            // The edit-mode flag is fetched again and registered as local field 1 when the view
            // model or the flag changes. With a null view model, null is registered, which stops
            // observing the previous flag.
            if ((dirtyFlags & 0x10aL) != 0) {
                ViewModelEmojiOPIsNotNullRuntimeOPViewModelEmojiOPGetANDViewModelEmojiOPIsNull = (ViewModel) != (null) ? ViewModel.getEditMode() : null;
                updateRegistration(1, ViewModelEmojiOPIsNotNullRuntimeOPViewModelEmojiOPGetANDViewModelEmojiOPIsNull);
                boolean androidDatabindingRuntimeColumnViewVisibilityColumnMoveUpRuntimeOPViewModelEmojiKeyboardFlagGetANDrawableOrDrawableRuntimeOPViewModelEmojiOPIsNotNullRuntimeOPViewModelEmojiOPGetANDViewModelEmojiOPIsNullRuntimeOPViewModelEmojiKeyboardFlagGetRuntimeOPViewModelEmojiKeyboardFlagIsTrue = false;
                // A missing view model or flag counts as false.
                androidDatabindingRuntimeColumnViewVisibilityColumnMoveUpRuntimeOPViewModelEmojiKeyboardFlagGetANDrawableOrDrawableRuntimeOPViewModelEmojiOPIsNotNullRuntimeOPViewModelEmojiOPGetANDViewModelEmojiOPIsNullRuntimeOPViewModelEmojiKeyboardFlagGetRuntimeOPViewModelEmojiKeyboardFlagIsTrue = (ViewModelEmojiOPIsNotNullRuntimeOPViewModelEmojiOPGetANDViewModelEmojiOPIsNull) != (null) ? ViewModelEmojiOPIsNotNullRuntimeOPViewModelEmojiOPGetANDViewModelEmojiOPIsNull.get() : false;
                if ((dirtyFlags & 0x10aL) != 0) {
                    dirtyFlags |= androidDatabindingRuntimeColumnViewVisibilityColumnMoveUpRuntimeOPViewModelEmojiKeyboardFlagGetANDrawableOrDrawableRuntimeOPViewModelEmojiOPIsNotNullRuntimeOPViewModelEmojiOPGetANDViewModelEmojiOPIsNullRuntimeOPViewModelEmojiKeyboardFlagGetRuntimeOPViewModelEmojiKeyboardFlagIsTrue ? 0x400L : 0x200L;
                }
                // true puts the keyboard icon on emojiButton and false the face icon.
                androidDatabindingRuntimeColumnViewButtonImageDrawableRuntimeOPViewModelAndRuntimeOPKeyboardFlagIsTrueRuntimeTernaryRuntimeEmojiButtonLayoutRuntimeColumnViewButtonImageDrawableKeyboardBlackRuntimeEmojiButtonLayout = androidDatabindingRuntimeColumnViewVisibilityColumnMoveUpRuntimeOPViewModelEmojiKeyboardFlagGetANDrawableOrDrawableRuntimeOPViewModelEmojiOPIsNotNullRuntimeOPViewModelEmojiOPGetANDViewModelEmojiOPIsNullRuntimeOPViewModelEmojiKeyboardFlagGetRuntimeOPViewModelEmojiKeyboardFlagIsTrue ? getDrawableFromResource(emojiButton, R.drawable.ic_keyboard_black) : getDrawableFromResource(emojiButton, R.drawable.ic_tag_faces_black);
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                // The has-data flag follows the same steps, registered as local field 2. Its
                // value, false when absent, becomes sendButton's enabled state.
                ViewModelSendOPIsNotNullRuntimeOPViewModelSendOPGetRuntimeOPViewModelSendOPIsNull = (ViewModel) != (null) ? ViewModel.getHasData() : null;
                updateRegistration(2, ViewModelSendOPIsNotNullRuntimeOPViewModelSendOPGetRuntimeOPViewModelSendOPIsNull);
                androidDatabindingRuntimeColumnViewEnabledRuntimeOPViewModelSendOPIsNotNullRuntimeOPViewModelSendOPGetANDViewModelSendOPIsNullRuntimeOPViewModelSendOPGetRuntimeOPViewModelSendOPIsNull = (ViewModelSendOPIsNotNullRuntimeOPViewModelSendOPGetRuntimeOPViewModelSendOPIsNull) != (null) ? ViewModelSendOPIsNotNullRuntimeOPViewModelSendOPGetRuntimeOPViewModelSendOPIsNull.get() : false;
            }
        }
        if ((dirtyFlags & 0x101L) != 0) {
            ViewBindings.setVisibleOrGone(this.avatarImage, PresenterHasAvatarFile);
        }
        // The click listeners, the 200-character limit on textInput and the three text watchers
        // are attached only on a full rebind, since they do not change afterwards.
        if ((dirtyFlags & 0x100L) != 0) {
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            TextViewBindingAdapter.setMaxLength(this.textInput, 200);
            TextViewBindingAdapter.setTextWatcher(this.textInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, messageWatcher);
            TextViewBindingAdapter.setTextWatcher(this.subjectInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, subjectWatcher);
            this.sendMessageContainer.setOnClickListener(this.containerClickListener);
            this.sendButton.setOnClickListener(this.sendClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emojiInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emojiWatcher);
            this.emojiButton.setOnClickListener(this.emojiClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows.
            // Writing back a value that a watcher just pushed to the presenter therefore does not
            // set the text again.
            TextViewBindingAdapter.setText(this.textInput, PresenterDescription);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.subjectInput, PresenterUsername);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            ViewBindings.setEnabledState(this.sendButton, androidDatabindingRuntimeColumnViewEnabledRuntimeOPViewModelSendOPIsNotNullRuntimeOPViewModelSendOPGetANDViewModelSendOPIsNullRuntimeOPViewModelSendOPGetRuntimeOPViewModelSendOPIsNull);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.emojiInput, PresenterTitle);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            ViewBindings.setButtonImageDrawable(this.emojiButton, androidDatabindingRuntimeColumnViewButtonImageDrawableRuntimeOPViewModelAndRuntimeOPKeyboardFlagIsTrueRuntimeTernaryRuntimeEmojiButtonLayoutRuntimeColumnViewButtonImageDrawableKeyboardBlackRuntimeEmojiButtonLayout);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads clickHandler at click time and does nothing while it is null. Cases 1
        // and 2 call onRemove, 3 calls onCancel and 4 calls onAdd.
        switch (sourceId) {
            case 1: {
                MemberActionListener ClickHandler = this.clickHandler;
                boolean ClickHandlerJavaLangObjectNull = (ClickHandler) != (null);
                if (ClickHandlerJavaLangObjectNull) {
                    ClickHandler.onRemove();
                }
                break;
            }
            case 2: {
                MemberActionListener ClickHandler = this.clickHandler;
                boolean ClickHandlerJavaLangObjectNull = (ClickHandler) != (null);
                if (ClickHandlerJavaLangObjectNull) {
                    ClickHandler.onRemove();
                }
                break;
            }
            case 3: {
                MemberActionListener ClickHandler = this.clickHandler;
                boolean ByteContactHandlerJavaLangObjectNull = (ClickHandler) != (null);
                if (ByteContactHandlerJavaLangObjectNull) {
                    ClickHandler.onCancel();
                }
                break;
            }
            case 4: {
                MemberActionListener ClickHandler = this.clickHandler;
                boolean ByteContactHandlerJavaLangObjectNull = (ClickHandler) != (null);
                if (ByteContactHandlerJavaLangObjectNull) {
                    ClickHandler.onAdd();
                }
                break;
            }
        }
    }

    static {
        // A static initializer runs before any instance exists, so the table is ready for the
        // first mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_message_container, 8);
    }
}
