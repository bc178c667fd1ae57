/*
 * Keeps a profile edit form in sync with a ProfileFormModel, a ProfileViewModel and an
 * EditProfileListener. The model's display name, bio, birthdate and gender labels and its avatar
 * flag flow into an avatar, four text inputs and a button, and three of those inputs write their
 * edits back to the model. Setters and observable callbacks only raise bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose masks match. The state's loading flag drives the button through setEnabledState, and
 * clicks return through IndexedClickListener ids to onItemClick, which forwards them to the
 * listener.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoTextInputEditText;
import im.bato.common.ui.CircleImageView;
import garteto.listeners.IndexedClickListener;
import garteto.settings.EditProfileListener;
import garteto.settings.ProfileFormModel;
import garteto.settings.ProfileViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class ReplyInputBinding extends SendMessageBindingBase implements IndexedClickListener.IndexedClickCallback {

    /**
     * Both are null: there are no included layouts and no id lookups, so mapBindings fills the
     * eight slots from the layout's binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    private final ScrollView scrollView;
    private final FrameLayout frameContainer;
    private final BatoButton sendButton;
    private final View.OnClickListener onSendClick;
    private final View.OnClickListener onAvatarClick;
    private final View.OnClickListener onInputClick;
    private final View.OnClickListener onContainerClick;
    /**
     * Two-way binding for messageInput: each edit is copied into the model's bio, and it is
     * dropped when no model is set.
     */
    private InverseBindingListener messageTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(messageInput);
            ProfileFormModel model = ReplyInputBinding.this.model;
            boolean modelJavaLangObjectNull = (model != null);
            if (modelJavaLangObjectNull) {
                model.setBio(textString);
            }
        }
    };
    /**
     * Edits in statusInput go to onBirthdateChanged rather than to a plain setter. The text shown
     * back in this field comes from getBirthdateLabel.
     */
    private InverseBindingListener statusTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(statusInput);
            ProfileFormModel model = ReplyInputBinding.this.model;
            boolean modelJavaLangObjectNull = (model != null);
            if (modelJavaLangObjectNull) {
                model.onBirthdateChanged(textString);
            }
        }
    };
    /**
     * Edits in emojiInput write the display name, the same value executeBindings reads back into
     * this field under mask 81.
     */
    private InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(emojiInput);
            ProfileFormModel model = ReplyInputBinding.this.model;
            boolean modelJavaLangObjectNull = (model != null);
            if (modelJavaLangObjectNull) {
                model.setDisplayName(textString);
            }
        }
    };
    // Bit set of bindings still to be re-evaluated; -1 marks everything dirty.
    private long dirtyFlags = -1L;

    public ReplyInputBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, matching the casts below: 0 is the scroll view, 1 the frame, 2 the avatar,
        // 3 to 6 the text inputs and 7 the send button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ReplyInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the model and slot 1 the state's loading flag. These
        // are the ids used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 2,
                (CircleImageView) bindings[2],
                (BatoTextInputEditText) bindings[6],
                (BatoTextInputEditText) bindings[5],
                (BatoTextInputEditText) bindings[3],
                (BatoTextInputEditText) bindings[4]);

        // Once the views are mapped, their binding tags have served their purpose, so each one is
        // cleared.
        this.avatar.setTag(null);
        this.messageInput.setTag(null);
        this.statusInput.setTag(null);
        this.emojiInput.setTag(null);
        this.textInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.frameContainer = ((FrameLayout) bindings[1]);
        this.frameContainer.setTag(null);
        this.sendButton = (BatoButton) bindings[7];
        this.sendButton.setTag(null);
        setRootTag(root);

        // Each listener carries a fixed id that onItemClick switches on: 1 is the frame, 2 the
        // avatar, 3 textInput and 4 the send button.
        this.onSendClick = new IndexedClickListener(this, 4);
        this.onAvatarClick = new IndexedClickListener(this, 2);
        this.onInputClick = new IndexedClickListener(this, 3);
        this.onContainerClick = new IndexedClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings wires the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is part of every mask executeBindings tests, so this single value makes
            // every block run, including the one-time wiring under mask 64. The other bits are 0x1
            // model, 0x2 loading flag, 0x4 state, 0x8 listener, and 0x10 and 0x20 for model fields
            // 5 and 4.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true while any bit is set, including 0x8 from setListener, which no mask
            // in executeBindings reads.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout does not own the
        // variable.
        if (12 == variableId) {
            setModel((ProfileFormModel) variable);
        }
        else if (23 == variableId) {
            setState((ProfileViewModel) variable);
        }
        else if (3 == variableId) {
            setListener((EditProfileListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ProfileFormModel model) {
        // Registering slot 0 moves observation from the previous model to this one, so its
        // property changes reach onChangeModel. Passing null stops observing.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // The bit is set before the rebind is requested, so the scheduled pass sees it.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setState(ProfileViewModel state) {
        // The state itself is not registered here. Its loading flag is registered during
        // executeBindings instead.
        this.state = state;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setListener(EditProfileListener listener) {
        // The listener is read only when a click arrives, so bit 0x8 refreshes no view.
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 is the model and 1 the loading
        // ObservableBoolean. Any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeModel((ProfileFormModel) object, fieldId);
            }
            case 1: {
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(ProfileFormModel model, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so every model-driven view
        // refreshes. Id 5 reaches only the display name (mask 81) and id 4 only the bio (mask 97).
        // Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        // When the loading flag flips it reports field id 0. This sets 0x2, so only the send
        // button's enabled state is recomputed under mask 70.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Bits are read and cleared under the lock, so a change that arrives during this pass sets
        // a fresh bit for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileFormModel model = this.model;
        ProfileViewModel state = this.state;
        EditProfileListener listener = this.listener;
        ObservableBoolean stateLoading = null;
        boolean modelHasAvatarFile = false;
        String modelBio = null;
        String modelBirthdateLabel = null;
        String modelGenderLabel = null;
        String modelDisplayName = null;
        boolean loadingGet1 = false;
        // 113 is 0x40, 0x20, 0x10 and 0x1 together, meaning any model-related bit. Example: a bio
        // change sets 0x20. 0x20 & 97 passes, but 0x20 & 81 and 0x20 & 65 are zero, so only getBio
        // runs and only messageInput is updated.
        if ((dirtyFlags & 113l) != 0) {

            if ((dirtyFlags & 81l) != 0) {
                boolean modelJavaLangObjectNull = (model != null);
                if (modelJavaLangObjectNull) {
                    modelDisplayName = model.getDisplayName();
                }
            }
            if ((dirtyFlags & 97l) != 0) {
                boolean modelJavaLangObjectNull1 = (model != null);
                if (modelJavaLangObjectNull1) {
                    modelBio = model.getBio();
                }
            }
            if ((dirtyFlags & 65l) != 0) {
                boolean modelJavaLangObjectNull2 = (model != null);
                if (modelJavaLangObjectNull2) {
                    modelBirthdateLabel = model.getBirthdateLabel();
                }
                boolean modelJavaLangObjectNull3 = (model != null);
                if (modelJavaLangObjectNull3) {
                    modelGenderLabel = model.getGenderLabel();
                }
                boolean modelJavaLangObjectNull4 = (model != null);
                if (modelJavaLangObjectNull4) {
                    modelHasAvatarFile = model.hasAvatarFile();
                }
            }
        }
        // 70 is 0x40, 0x4 and 0x2 together: a full refresh, a new state, or a flipped loading
        // flag.
        if ((dirtyFlags & 70) != 0) {
            boolean stateJavaLangObjectNull = (state != null);
            if (stateJavaLangObjectNull) {
                stateLoading = state.getLoading();
            }
            // Re-registering on each pass follows whichever ObservableBoolean the current state
            // returns. A null state registers null and leaves the value false.
            updateRegistration(1, stateLoading);
            if (stateLoading != null) {
                loadingGet1 = stateLoading.get();
            }
        }
        // When the model is null, the avatar gets false and both labels get null.
        if ((dirtyFlags & 65) != 0) {
            ViewBindings.setVisibleOrGone(this.avatar, modelHasAvatarFile);
            TextViewBindingAdapter.setText(this.statusInput, modelBirthdateLabel);
            TextViewBindingAdapter.setText(this.textInput, modelGenderLabel);
        }
        // This wiring runs only on a full refresh, because the listeners and the 200-character
        // limit never change with the data.
        if ((dirtyFlags & 64) != 0) {
            this.avatar.setOnClickListener(this.onAvatarClick);
            TextViewBindingAdapter.setMaxLength(this.messageInput, 200);
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, messageTextListener);
            TextViewBindingAdapter.setTextWatcher(this.statusInput, null, null, null, statusTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emojiInput, null, null, null, inputTextListener);

            this.textInput.setOnClickListener(this.onInputClick);
            this.frameContainer.setOnClickListener(this.onContainerClick);
            this.sendButton.setOnClickListener(this.onSendClick);
        }
        // TextViewBindingAdapter.setText leaves the view alone when its text already matches.
        // Pushing the bio back after messageTextListener has written it therefore does not restart
        // the edit cycle.
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.messageInput, modelBio);
        }
        if ((dirtyFlags & 81) != 0) {
            TextViewBindingAdapter.setText(this.emojiInput, modelDisplayName);
        }
        if ((dirtyFlags & 70) != 0) {
            // The raw loading value is handed to setEnabledState, which decides how the button
            // reacts.
            ViewBindings.setEnabledState(this.sendButton, loadingGet1);
        }
    }

    // Dispatches clicks by the id each IndexedClickListener was created with.
    @Override
    public final void onItemClick(int position, View view) {
        // Ids 1 and 2 both lead to onAvatarClicked, so tapping the frame or the avatar acts the
        // same. Each case does nothing when no listener is set.
        switch (position) {
            case 1: {
                EditProfileListener pickerListener = this.listener;
                boolean listenerJavaLangObjectNull = (pickerListener != null);
                if (listenerJavaLangObjectNull) {
                    pickerListener.onAvatarClicked();
                }
                return;
            }
            case 2: {
                EditProfileListener pickerListener = this.listener;
                boolean listenerJavaLangObjectNull = (pickerListener != null);
                if (listenerJavaLangObjectNull) {
                    pickerListener.onAvatarClicked();
                }
                return;
            }
            case 3: {
                EditProfileListener pickerListener = this.listener;
                boolean listenerJavaLangObjectNull = (pickerListener != null);
                if (listenerJavaLangObjectNull) {
                    pickerListener.onGenderClicked();
                }
                return;
            }
            case 4: {
                EditProfileListener pickerListener = this.listener;
                boolean listenerJavaLangObjectNull = (pickerListener != null);
                if (listenerJavaLangObjectNull) {
                    pickerListener.onAgeClicked();
                }
                return;
            }
            default:
        }
    }
}
