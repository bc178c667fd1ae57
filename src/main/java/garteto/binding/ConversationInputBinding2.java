/*
 * Binds a composer row to a LoginViewModel and a CodeEntryListener. The view model's loading
 * ObservableBoolean picks the message input's maximum length, and three buttons forward clicks to
 * the listener's back, submit and resend methods. Setters and the observable's change callback set
 * bits in dirtyFlags and request a rebind; executeBindings snapshots the bits and updates only the
 * affected views. The observable is registered as local field 0, so its changes arrive through
 * onFieldChange and onEnabledChanged. The listener is read only when a click happens, so changing
 * it touches no view.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.login.CodeEntryListener;
import garteto.login.LoginViewModel;

public class ConversationInputBinding2 extends ComposerBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The action bar has an id rather than a binding tag, so this entry makes mapBindings
        // store it at index 5, which the constructor passes on as the RelativeLayout.
        viewsWithIds.put(R.id.conversation_action_bar, 5);
    }
    // views
    private final LinearLayout containerLayout;
    private final BatoButton sendButton2;
    // listeners
    private final android.view.View.OnClickListener onTrailingClickListener;
    private final android.view.View.OnClickListener onTitleClickListener;
    private final android.view.View.OnClickListener onSendClickListener;
    // dirty flag
    private  long dirtyFlags = -1L;

    public ConversationInputBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: indices 0 to 4 hold the tagged views, and 5 holds the view found through
        // viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private ConversationInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the loading observable that executeBindings registers.
        super(bindingComponent, root, 1
            , (im.bato.common.ui.BatoEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (im.bato.common.ui.BatoButton) bindings[4]
            );
        this.etMessageInput.setTag(null);
        this.ibEmoji.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.sendButton2 = (im.bato.common.ui.BatoButton) bindings[3];
        this.sendButton2.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // Index 1 (on ibEmoji) leads to onBackRequested, 2 (on sendButton2) to onSubmitRequested,
        // and 3 (on sendButton) to onResendRequested.
        this.onTrailingClickListener = new IndexedClickListener(this, 3);
        this.onTitleClickListener = new IndexedClickListener(this, 1);
        this.onSendClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 marks a full rebind; it is part of the 0xb mask, so the maximum length is
            // recomputed as well as the listeners attached.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 23 takes the view model and id 3 takes the listener; any other id returns
        // false and the value is ignored.
        if (23 == variableId) {
            setComposerState((LoginViewModel) variable);
        }
        else if (3 == variableId) {
            setComposerItem((CodeEntryListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setComposerState(LoginViewModel ComposerState) {
        this.mComposerState = ComposerState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setComposerItem(CodeEntryListener ComposerItem) {
        this.mComposerItem = ComposerItem;
        synchronized(this) {
            // 0x4 lies outside every mask that executeBindings tests, because the item only
            // matters when onItemClick reads it.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading observable; any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        switch (fieldId) {
            // Only property id 0 marks bit 0x1 and returns true, which makes the base class
            // schedule a rebind; any other id returns false.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean enabled = null;
        int lines = 0;
        LoginViewModel composerState = this.mComposerState;
        boolean infinityStreamStringUtil = false;
        CodeEntryListener composerItem = this.mComposerItem;
        // 0xb is 0x8 | 0x2 | 0x1: a full rebind, a new view model, or a change of the loading
        // flag.
        if ((dirtyFlags & 0xbL) != 0) {
                if (composerState != null) {
                    // read composerState.loading
                    enabled = composerState.getLoading();
                }
                // Registers local field 0 on the current observable so loading changes call back
                // here; passing null, when the view model or its observable is null, drops the
                // earlier registration.
                updateRegistration(0, enabled);


                // With no view model or no observable, the flag stays false and lines becomes 6.
                if (enabled != null) {
                    // read composerState.loading.get()
                    infinityStreamStringUtil = enabled.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(infinityStreamStringUtil) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read composerState.loading.get() ? 5 : 6
                lines = infinityStreamStringUtil ? 5 : 6;
        }
        // The value is applied through setMaxLength as a character limit: loading true gives 5,
        // while false or absent gives 6.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setMaxLength(this.etMessageInput, lines);
        }
        // The three click listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ibEmoji.setOnClickListener(this.onTitleClickListener);
            this.sendButton2.setOnClickListener(this.onSendClickListener);
            this.sendButton.setOnClickListener(this.onTrailingClickListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // composerMessage
        CodeEntryListener composerMessage = this.mComposerItem;
        // composerMessage != null
        boolean composerStreamStringUtil = false;
        // composerMessage != null
        boolean composerStreamStringUtilUIBD = false;
        // mComposerItem is read once into composerMessage; when it is null, the click is dropped
        // in every case.
        switch(sourceId) {
            case 1: {
                // composerMessage != null
                composerStreamStringUtil = composerMessage != null;
                if (composerStreamStringUtil) {

                    composerMessage.onBackRequested();
                }
                break;
            }
            case 2: {
                // composerMessage != null
                composerStreamStringUtilUIBD = composerMessage != null;
                if (composerStreamStringUtilUIBD) {

                    composerMessage.onSubmitRequested();
                }
                break;
            }
            case 3: {
                // composerMessage != null
                composerStreamStringUtil = composerMessage != null;
                if (composerStreamStringUtil) {

                    composerMessage.onResendRequested();
                }
                break;
            }
        }
    }
}
