/*
 * Binds the conversation input layout. Setters and observable callbacks set bits in dirtyFlags;
 * executeBindings takes and clears those bits under the lock, then updates only the views whose
 * inputs changed. The ChannelEditModel is registered when it is set. The view model's edit-mode
 * and item-count observables are registered again on each pass that reads them. Clicks on
 * attachButton and sendButton go through IndexedClickListener to onItemClick, which forwards them
 * to the current contact listener.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.BaseConversationViewModel;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactSearchListener;

import garteto.listeners.IndexedClickListener;
import garteto.model.ChannelEditModel;
import garteto.viewadapters.ViewBindings;

public class ItemMessageBinding extends ConversationInputBinding implements IndexedClickListener.IndexedClickCallback {

    /**
     * Both are null: there are no included layouts and no views found only by id, so mapBindings
     * collects just the views tagged for binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 conversation, 0x2 edit-mode flag, 0x4 item count, 0x8 view model, 0x10 contact,
     * 0x20 draft text, 0x40 conversation property 5, 0x80 full rebind.
     */
    private long dirtyFlags;

    /**
     * Created once in the constructor and attached only during a full rebind (bit 0x80).
     */
    private final View.OnClickListener mCallback16;

    private final View.OnClickListener mCallback17;

    private final BatoRelativeTimeTextView timeText;

    private final BatoTextView subtitleText;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemMessageBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills an array of 8 views from the layout, in the slot order the private
        // constructor reads.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, ItemMessageBinding.sIncludes, ItemMessageBinding.sViewsWithIds));
    }

    private ItemMessageBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots are 0 composerContainer (root), 1 sendButton, 2 bottomContainer, 5 titleView, 6
        // messageInput, 7 attachButton; slots 3 and 4 are read below. The 3 is the observable slot
        // count and matches the three cases in onFieldChange.
        super(bindingComponent, view, 3, (AppCompatImageButton) array[7], (RelativeLayout) array[0], (AppCompatImageButton) array[1], (BatoEditText) array[6], (BatoTextView) array[5], (LinearLayout) array[2]);
        this.dirtyFlags = -1L;
        this.attachButton.setTag(null);
        this.composerContainer.setTag(null);
        this.subtitleText = (BatoTextView) array[3];
        this.subtitleText.setTag(null);
        this.timeText = (BatoRelativeTimeTextView) array[4];
        this.timeText.setTag(null);
        this.sendButton.setTag(null);
        this.messageInput.setTag(null);
        this.titleView.setTag(null);
        this.bottomContainer.setTag(null);
        this.setRootTag(view);
        // Id 1 routes sendButton clicks to onInviteClick, and id 2 routes attachButton clicks to
        // onBackClicked (it is the back/close button).
        this.mCallback17 = new IndexedClickListener(this, 1);
        this.mCallback16 = new IndexedClickListener(this, 2);
        // Starts with every input dirty, so the first executeBindings pass sets all views and both
        // click listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 alone is enough: every mask in executeBindings
            // includes it, so every step runs.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known variable id is routed to its setter. Any other id returns false so the caller
        // knows this layout has no such variable.
        if (12 == variableId) {
            setConversation((ChannelEditModel) variable);
        }
        else if (23 == variableId) {
            setUser((BaseConversationViewModel) variable);
        }
        else if (3 == variableId) {
            setContact((ContactSearchListener) variable);
        }
        else if (21 == variableId) {
            setDraftText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot given to updateRegistration (0 conversation, 1 edit mode, 2 item count),
        // and n2 is the property id that changed.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeConversation((ChannelEditModel) o, n2);
            }
            case 1: {
                return this.onChangeEditMode((ObservableBoolean) o, n2);
            }
            case 2: {
                return this.onChangeCount((ObservableInt) o, n2);
            }
        }
    }

    @Override
    public void setConversation(final ChannelEditModel conversation) {
        // Registering slot 0 makes later property changes on the model arrive in onFieldChange.
        // Passing null drops the previous registration.
        this.updateRegistration(0, conversation);
        this.conversation = conversation;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setUser(final BaseConversationViewModel viewModel) {
        // Unlike setConversation, nothing is registered here; the view model's observables are
        // registered in executeBindings once 0x8 is set.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setContact(final ContactSearchListener contact) {
        // Bit 0x10 is in no mask in executeBindings, so this only schedules a pass. onItemClick
        // reads the field at click time, so the newest contact receives clicks.
        this.contact = contact;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setDraftText(final String draftText) {
        // Any non-null draft, even an empty string, counts as present; only null brings back the
        // subtitle and time.
        this.draftText = draftText;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    private boolean onChangeConversation(final ChannelEditModel channelEditModel, final int n) {
        // Property id 0 is a whole-object change and reruns every step that depends on the
        // conversation.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        // Property id 5 sets only 0x40, which reruns just the title step (mask 0xC1).
        if (n == 5) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEditMode(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCount(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means that changes arriving during this
            // pass set fresh bits and schedule another pass, so they are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ChannelEditModel conversation = this.conversation;
        final BaseConversationViewModel viewModel = this.viewModel;
        final ContactSearchListener contact = this.contact;
        final String draftText = this.draftText;
        String titleText;
        // Mask 0xC1 covers three cases: the conversation was set, its property 5 changed, or a
        // full rebind. A null conversation yields a null title.
        if ((dirtyFlags & 0xC1L) != 0x0L && conversation != null) {
            titleText = conversation.getTitle();
        } else {
            titleText = null;
        }
        // subtitle and time are shown only while there is no draft text
        boolean noDraft = true;
        boolean editMode;
        Drawable imageDrawable;
        boolean notEditMode;
        String followerText;
        // Mask 0x8E groups everything read from the view model: edit mode (0x8A) and item count
        // (0x8C), each also rerun on a full rebind.
        if ((dirtyFlags & 0x8EL) != 0x0L) {
            long editModeFlags = dirtyFlags & 0x8AL;
            if (editModeFlags != 0x0L) {
                ObservableBoolean observableBoolean;
                if (viewModel != null) {
                    observableBoolean = viewModel.getEditMode();
                } else {
                    observableBoolean = null;
                }
                // Re-registering slot 1 on each pass follows the view model to its current
                // observable. A null view model clears the registration, and edit mode then reads
                // as false.
                this.updateRegistration(1, observableBoolean);
                if (observableBoolean != null) {
                    editMode = observableBoolean.get();
                } else {
                    editMode = false;
                }
                if (editModeFlags != 0x0L) {
                    dirtyFlags |= editMode ? 512L : 256L;
                }
                // With edit mode true, attachButton gets ic_close, messageInput is shown, and
                // sendButton and bottomContainer are hidden. With false, it gets ic_arrow_left and
                // the reverse.
                imageDrawable = getDrawableFromResource(this.attachButton, editMode ? R.drawable.ic_close : R.drawable.ic_arrow_left);
                notEditMode = !editMode;
            } else {
                editMode = false;
                imageDrawable = null;
                notEditMode = false;
            }
            if ((dirtyFlags & 0x8CL) != 0x0L) {
                ObservableInt observableInt;
                if (viewModel != null) {
                    observableInt = viewModel.getItemCountObservable();
                } else {
                    observableInt = null;
                }
                this.updateRegistration(2, observableInt);
                // A missing view model or observable counts as 0.
                int count = observableInt != null ? observableInt.get() : 0;
                // The string is formatted with two arguments, the count and the constant 1000000;
                // a count of 42 fills x_follower_of with 42 and 1000000.
                followerText = this.timeText.getResources().getString(R.string.x_follower_of, Integer.valueOf(count), Integer.valueOf(1000000));
            } else {
                followerText = null;
            }
        } else {
            followerText = null;
            editMode = false;
            imageDrawable = null;
            notEditMode = false;
        }
        // Mask 0xA0 covers a set draft text or a full rebind. When it is clear, the draft step
        // below is skipped, so noDraft and hasDraft go unused.
        long draftFlags = dirtyFlags & 0xA0L;
        boolean hasDraft;
        if (draftFlags != 0x0L) {
            hasDraft = draftText != null;
            if (draftText != null) {
                noDraft = false;
            }
        } else {
            hasDraft = false;
            noDraft = false;
        }
        if ((dirtyFlags & 0x8AL) != 0x0L) {
            ViewBindings.setButtonImageDrawable(this.attachButton, imageDrawable);
            ViewBindings.setVisibleOrGone(this.sendButton, notEditMode);
            ViewBindings.setVisibleOrGone(this.messageInput, editMode);
            ViewBindings.setVisibleOrGone(this.bottomContainer, notEditMode);
        }
        if ((dirtyFlags & 0x80L) != 0x0L) {
            // Listeners are attached only on a full rebind, since the callbacks never change after
            // construction.
            this.attachButton.setOnClickListener(this.mCallback16);
            this.sendButton.setOnClickListener(this.mCallback17);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            // The conversation title goes to subtitleText, not titleView; titleView shows the
            // draft text instead.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, titleText);
        }
        if (draftFlags != 0x0L) {
            ViewBindings.setVisibleOrGone(this.subtitleText, noDraft);
            ViewBindings.setVisibleOrGone(this.timeText, noDraft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, draftText);
            ViewBindings.setVisibleOrGone(this.titleView, hasDraft);
        }
        if ((dirtyFlags & 0x8CL) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, followerText);
        }
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        boolean b = false;
        switch (n) {
            case 2: {
                final ContactSearchListener contact = this.contact;
                if (contact != null) {
                    b = true;
                }
                if (b) {
                    contact.onBackClicked();
                    break;
                }
                break;
            }
            case 1: {
                final ContactSearchListener contact2 = this.contact;
                if (contact2 != null) {
                    b = true;
                }
                if (b) {
                    contact2.onInviteClick();
                    break;
                }
                break;
            }
        }
    }
}
