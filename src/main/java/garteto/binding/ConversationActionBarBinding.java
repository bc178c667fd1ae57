/*
 * Binds the conversation action bar to a LifecycleListener. setConversation only stores the
 * listener and requests a rebind. executeBindings does view work only on a full rebind, when it
 * attaches the back and action button listeners. A back-button click reaches onItemClick with flag
 * 1 and calls onStart; an action-button click arrives with flag 2 and calls onStop. Each call goes
 * to the listener stored at click time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoButton;
import garteto.presenter.LifecycleListener;
import garteto.listeners.IndexedClickListener;

/**
 * The Action bar for the Conversation screen.
 */
public class ConversationActionBarBinding extends ActionBarBaseBinding implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The bar's RelativeLayout is found by the conversation_action_bar id and put in slot 3 of the
     * four-slot array. Slots 0 to 2 are the container, the back button and the action button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout actionContainer;
    private final BatoButton actionButton;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener actionClickListener;
    /**
     * Dirty bits: 0x1 means conversation changed and 0x2 means a full rebind. The initial -1 is
     * replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.conversation_action_bar, 3);
    }

    public ConversationActionBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConversationActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (RelativeLayout) bindings[3]
            );
        this.backButton.setTag(null);
        this.actionContainer = (LinearLayout) bindings[0];
        this.actionContainer.setTag(null);
        this.actionButton = (BatoButton) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        this.backClickListener = new IndexedClickListener(this, 1);
        this.actionClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so assigning it alone covers the
                // whole first pass.
                mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setConversation((LifecycleListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConversation(LifecycleListener conversation) {
        this.conversation = conversation;
        synchronized(this) {
            // Bit 0x1 is tested nowhere in executeBindings. Setting a conversation therefore
            // changes no view and only affects which object later clicks reach.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleListener conversation = this.conversation;


        // The listeners are fixed at construction, so they are attached only when the full-rebind
        // bit 0x2 is set. The constructor guarantees that bit for the first pass.
        if ((dirtyFlags & 0x2l) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            this.actionButton.setOnClickListener(actionClickListener);
        }
    }

    @Override
    public final void onItemClick(int flag, android.view.View viewArg0) {
        // Reads the field directly at click time. If no conversation was set the click does
        // nothing, and an unknown flag matches no case.
        switch(flag) {
            case 1 :
                {
                    // conversation!= null
                    boolean javaLangObjectNullConversation = (conversation) != (null);

                    if (javaLangObjectNullConversation) {
                        conversation.onStart();
                    }
                    break;
                }
            case 2 :
                {
                    // conversation!= null
                    boolean javaLangObjectNullConversation_1 = (conversation) != (null);

                    if (javaLangObjectNullConversation_1) {
                        conversation.onStop();
                    }
                    break;
                }
        }
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId) {
        return false;
    }
}
