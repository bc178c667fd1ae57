/*
 * Binding implementation for the contact chooser layout. setState and setListener each store their
 * value, set a dirty bit and request a rebind; executeBindings then clears the flags and updates
 * only what the set bits cover. The title shows the selected-member count text and is visible only
 * when at least one member is selected. The send button gets a single IndexedClickListener whose
 * clicks go to the current ContactSendListener.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactSendListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.messages.ConversationViewModel;
import garteto.viewadapters.ViewBindings;

public class ProfileChooserBindingImpl extends ProfileChooserBinding implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the state, bit 2 the listener, and bit 4 a full rebind from invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback2;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_chooser_header, 3);
        sViewsWithIds.put(R.id.search_box, 4);
        sViewsWithIds.put(R.id.send_button_container, 5);
        sViewsWithIds.put(R.id.profile_chooser_recycler_view, 6);
    }

    public ProfileChooserBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ProfileChooserBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 0, so nothing is observed. Slots 1 and 2 are the title and send
        // button, found by tag; slots 3 to 6 are the views listed in sViewsWithIds.
        super(bindingComponent, view, 0, (LinearLayout) bindings[3], (RecyclerView) bindings[6], (BatoEditText) bindings[4], (BatoTextView) bindings[1], (BatoTextView) bindings[2], (LinearLayout) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(view);
        this.mCallback2 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 23 is the variable id for the state and 3 the id for the listener. Other ids return
        // false.
        if (23 == i) {
            setState((ConversationViewModel) obj);
        } else if (3 != i) {
            return false;
        } else {
            setListener((ContactSendListener) obj);
        }
        return true;
    }

    @Override
    public void setState(ConversationViewModel conversationViewModel) {
        this.state = conversationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setListener(ContactSendListener contactSendListener) {
        this.listener = contactSendListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean hasSelection;
        String countText;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ConversationViewModel conversationViewModel = this.state;
        ContactSendListener contactSendListener = this.listener;
        // Mask 5 covers bits 1 and 4, so the title is refreshed after a state change or a full
        // rebind, but not after a listener change alone.
        long stateDirty = dirtyFlags & 5;
        String selectedText = null;
        boolean titleVisible = false;
        if (stateDirty != 0) {
            // A null state leaves the text null and hasSelection false, which hides the title. For
            // a state with a count of 3, the title is shown with whatever text
            // getSelectedMemberCountText returns.
            if (conversationViewModel != null) {
                selectedText = conversationViewModel.getSelectedMemberCountText();
                hasSelection = conversationViewModel.getSelectedMemberCount() > 0;
            } else {
                hasSelection = false;
            }
            if (stateDirty != 0) {
                countText = selectedText;
                titleVisible = hasSelection;
            } else {
                countText = selectedText;
            }
        } else {
            countText = null;
        }
        if (stateDirty != 0) {
            ViewBindings.setVisibleOrGone(this.titleText, titleVisible);
            TextViewBindingAdapter.setText(this.titleText, countText);
        }
        // The click listener is attached once per full rebind. setListener does not reattach it,
        // because onItemClick reads the listener at click time.
        if ((dirtyFlags & 4) != 0) {
            this.sendButton.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        ContactSendListener contactSendListener = this.listener;
        if (contactSendListener != null ? true : false) {
            contactSendListener.onSendClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
}
