/*
 * Binds a Message, a ConversationViewModel and a MessageListener to a panel of nine option rows,
 * showing or hiding eight of them and routing their clicks. Each setter stores its value, sets a
 * dirty bit under the object lock and requests a rebind. executeBindings then snapshots and clears
 * the bits, derives each row's visibility from the message state and the view model's checks, and
 * applies only the groups whose inputs changed. Click listeners are attached on a full rebind, and
 * each forwards its index to onItemClick, which calls a listener method with the current message.
 * The listener is read only at click time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.common.model.MessageType;
import garteto.listeners.IndexedClickListener;
import garteto.listeners.IndexedClickListener.IndexedClickCallback;
import garteto.messages.ConversationViewModel;
import garteto.messages.MessageListener;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.viewadapters.ViewBindings;

public class MessageItemBinding extends ListItemBaseBinding implements IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * There are eight callbacks for nine rows; optionCopy gets no listener and no visibility
     * update in this class.
     */
    private final View.OnClickListener clickCallback1;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback6;
    private final View.OnClickListener clickCallback7;
    private final View.OnClickListener clickCallback8;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 8 before
     * any binding pass runs.
     */
    private long dirtyFlags = -1;

    private final LinearLayout optionCopy;
    private final LinearLayout optionDelete;
    private final LinearLayout optionEdit;
    private final LinearLayout optionForward;
    private final LinearLayout optionMore;
    private final LinearLayout optionPin;
    private final LinearLayout optionReply;
    private final LinearLayout optionReport;
    private final LinearLayout optionShare;

    public MessageItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the nine views into an array whose order the private constructor
        // relies on: indices 0 to 8 are copy, reply, forward, pin, delete, edit, report, share and
        // more.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewIds));
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.optionCopy = (LinearLayout) bindings[0];
        this.optionCopy.setTag(null);
        this.optionReply = (LinearLayout) bindings[1];
        this.optionReply.setTag(null);
        this.optionForward = (LinearLayout) bindings[2];
        this.optionForward.setTag(null);
        this.optionPin = (LinearLayout) bindings[3];
        this.optionPin.setTag(null);
        this.optionDelete = (LinearLayout) bindings[4];
        this.optionDelete.setTag(null);
        this.optionEdit = (LinearLayout) bindings[5];
        this.optionEdit.setTag(null);
        this.optionReport = (LinearLayout) bindings[6];
        this.optionReport.setTag(null);
        this.optionShare = (LinearLayout) bindings[7];
        this.optionShare.setTag(null);
        this.optionMore = (LinearLayout) bindings[8];
        this.optionMore.setTag(null);
        setRootTag(view);
        // onItemClick switches on the index given to each IndexedClickListener; the order of
        // creation does not matter.
        this.clickCallback7 = new IndexedClickListener(this, 7);
        this.clickCallback5 = new IndexedClickListener(this, 5);
        this.clickCallback4 = new IndexedClickListener(this, 4);
        this.clickCallback2 = new IndexedClickListener(this, 2);
        this.clickCallback8 = new IndexedClickListener(this, 8);
        this.clickCallback6 = new IndexedClickListener(this, 6);
        this.clickCallback3 = new IndexedClickListener(this, 3);
        this.clickCallback1 = new IndexedClickListener(this, 1);
        // The first pass therefore attaches every click listener and computes all visibilities.
        invalidateAll();
    }

    // Bits 1, 2 and 4 mark the message, conversation and listener as changed; bit 8 rebinds everything.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 8 alone makes executeBindings
            // recompute both visibility groups and reattach the listeners.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bit 4 counts here, so a new listener alone reports pending work even though
            // executeBindings applies nothing for it.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged. An unknown id returns
        // false, so the caller can tell the variable does not belong to this layout.
        if (12 == variableId) {
            setTextItem((Message) variable);
        }
        else if (23 == variableId) {
            setListItem((ConversationViewModel) variable);
        }
        else if (3 == variableId) {
            setSettingItem((MessageListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTextItem(Message textItem) {
        this.textItem = textItem;
        synchronized (this) {
            // Only the dirty bit is guarded by the lock; the field itself is written before the
            // lock is taken.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setListItem(ConversationViewModel listItem) {
        this.listItem = listItem;
        synchronized (this) {
            // Bit 2 reaches only the reply, forward, edit, share and more rows. Pin, delete and
            // report depend on the message alone.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setSettingItem(MessageListener settingItem) {
        this.settingItem = settingItem;
        synchronized (this) {
            // Bit 4 lies outside both masks used in executeBindings (0xb and 9), so it only
            // records the change.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero local fields, so there is no observable field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together. A setter that runs during this pass sets its
        // bit on the cleared field and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Message message = this.textItem;
        ConversationViewModel conversationVM = this.listItem;
        MessageListener messageListener = this.settingItem;
        // 0xb means bits 1, 2 and 8: message, view model or full rebind. Mask 9 below means bits 1
        // and 8: message or full rebind.
        long allDirty = dirtyFlags & 0xbL;
        String noText = null;
        boolean hasText = true;
        boolean sent;
        boolean interactive;
        boolean failedToSend;
        boolean notOutgoing;
        MessageType type;
        boolean notAction;
        if (allDirty != 0) {
            MessageState messageState;
            boolean outgoing;
            // A null message counts as not stored, not acked and with no state. Reply, forward,
            // edit, delete, report, pin and share then end up hidden, while more depends only on
            // the view model.
            if (message != null) {
                sent = message.isStored();
                messageState = message.status;
                outgoing = message.isAcked();
            } else {
                messageState = null;
                outgoing = false;
                sent = false;
            }
            // Bits from 0x10 upward are set only during this pass, because the field only ever
            // holds 1, 2, 4 or 8. They record which branch a condition took, so later steps know
            // whether to call a check: 0x20 (stored) gates canEdit, and 0x200 gates canDelete.
            if (sent) {
                dirtyFlags |= 0x20L | 0x8000L;
            } else {
                dirtyFlags |= 0x10L | 0x4000L;
            }
            if ((dirtyFlags & 9L) != 0) {
                if (sent) {
                    dirtyFlags |= 0x200L | 0x20000L;
                } else {
                    dirtyFlags |= 0x100L | 0x10000L;
                }
            }
            // A null view model counts as not interactive, which hides reply, forward, share and
            // more.
            if (conversationVM != null) {
                interactive = conversationVM.canInteract();
            } else {
                interactive = false;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (interactive) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            failedToSend = messageState == MessageState.FAILED_TO_SEND;
            notOutgoing = !outgoing;
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= failedToSend ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= notOutgoing ? 0x2000000L : 0x1000000L;
            }
            // The type is read only on a message or full rebind. On a view-model-only change
            // notAction stays false, but pin and report are then not reapplied.
            if ((dirtyFlags & 9L) != 0) {
                if (message != null) {
                    type = message.type;
                } else {
                    type = null;
                }
                notAction = type != MessageType.ACTION;
                if (notAction) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            } else {
                type = null;
                notAction = false;
            }
        } else {
            type = null;
            interactive = false;
            failedToSend = false;
            notAction = false;
            notOutgoing = false;
            sent = false;
        }
        // Parsed as (bit set && view model non-null) ? check : false. canEdit runs only for a
        // stored message, and hasMoreActions only when canInteract was true.
        boolean editVisible = (dirtyFlags & 0x20L) != 0 && conversationVM != null ? conversationVM.canEdit(message) : false;
        boolean moreVisible = (dirtyFlags & 0x80L) != 0 && conversationVM != null ? conversationVM.hasMoreActions(message) : false;
        // Bit 0x200000 means the type is not ACTION, so notBot requires a type that is neither
        // ACTION nor BOT.
        boolean notBot = (dirtyFlags & 0x200000L) != 0 && type != MessageType.BOT;
        boolean forwardVisible;
        boolean replyVisible;
        boolean shareCandidate;
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: a stored, unacked message whose state is not FAILED_TO_SEND, with
            // canInteract true, gives replyVisible true, forwardVisible false and shareCandidate
            // true.
            forwardVisible = failedToSend ? interactive : false;
            replyVisible = sent ? interactive : false;
            shareCandidate = notOutgoing ? sent : false;
            if (shareCandidate) {
                // Bit 0x80000 lets canShare run only for a message that is stored and not acked.
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        } else {
            forwardVisible = false;
            replyVisible = false;
            shareCandidate = false;
        }
        // canDelete is called only for a non-null, stored message.
        boolean deleteVisible = (dirtyFlags & 0x200L) != 0 && message != null ? message.canDelete() : false;
        long messageDirty = dirtyFlags & 9L;
        boolean reportVisible;
        if (messageDirty != 0) {
            reportVisible = sent ? notAction : false;
        } else {
            reportVisible = false;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if (!sent) {
                editVisible = false;
            }
            if (!interactive) {
                moreVisible = false;
            }
        } else {
            editVisible = false;
            moreVisible = false;
        }
        if (messageDirty != 0) {
            if (!sent) {
                deleteVisible = false;
            }
            if (!notAction) {
                notBot = false;
            }
            if (notBot) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        } else {
            deleteVisible = false;
            notBot = false;
        }
        // hasText needs notBot and a non-null body. A BOT message with a body, or a null message
        // (noText stands in for its body), leaves hasText false and hides pin.
        if ((dirtyFlags & 0x800000L) == 0 || (message != null ? message.body : noText) == null) {
            hasText = false;
        }
        boolean shareAllowed;
        if ((dirtyFlags & 0x80000L) != 0 && conversationVM != null) {
            shareAllowed = conversationVM.canShare(message);
        } else {
            shareAllowed = false;
        }
        // The canShare result survives only while shareCandidate holds; shareVisible further
        // requires canInteract.
        if ((dirtyFlags & 0xbL) != 0) {
            if (!shareCandidate) {
                shareAllowed = false;
            }
            dirtyFlags |= shareAllowed ? 0x800L : 0x400L;
        } else {
            shareAllowed = false;
        }
        long pinDirty = dirtyFlags & 9L;
        boolean pinVisible = pinDirty != 0 ? (notBot ? hasText : false) : false;
        long optionsDirty = dirtyFlags & 0xbL;
        boolean shareVisible = optionsDirty != 0 ? (shareAllowed ? interactive : false) : false;
        // Listeners are attached only on a full rebind, not on each data change.
        if ((dirtyFlags & 8L) != 0) {
            this.optionReply.setOnClickListener(this.clickCallback1);
            this.optionForward.setOnClickListener(this.clickCallback2);
            this.optionPin.setOnClickListener(this.clickCallback3);
            this.optionDelete.setOnClickListener(this.clickCallback4);
            this.optionEdit.setOnClickListener(this.clickCallback5);
            this.optionReport.setOnClickListener(this.clickCallback6);
            this.optionShare.setOnClickListener(this.clickCallback7);
            this.optionMore.setOnClickListener(this.clickCallback8);
        }
        // This group depends on the view model as well as the message, so bits 1, 2 or 8 reapply
        // it.
        if (optionsDirty != 0) {
            ViewBindings.setVisibleOrGone(this.optionReply, replyVisible);
            ViewBindings.setVisibleOrGone(this.optionForward, forwardVisible);
            ViewBindings.setVisibleOrGone(this.optionEdit, editVisible);
            ViewBindings.setVisibleOrGone(this.optionShare, shareVisible);
            ViewBindings.setVisibleOrGone(this.optionMore, moreVisible);
        }
        // Pin, delete and report depend only on the message, so bits 1 or 8 reapply them.
        if (pinDirty != 0) {
            ViewBindings.setVisibleOrGone(this.optionPin, pinVisible);
            ViewBindings.setVisibleOrGone(this.optionDelete, deleteVisible);
            ViewBindings.setVisibleOrGone(this.optionReport, reportVisible);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean processed = true;
        Message echo = this.textItem;
        MessageListener listener = this.settingItem;
        // Case n matches the row given callback n in executeBindings: 1 reply to onSent, 2 forward
        // to onEdited, 3 pin to onPinned, 4 delete to onRead, 5 edit to onForwarded, 6 report to
        // onDelivered, 7 share to onFailed, 8 more to onDeleted.
        switch (position) {
            case 1:
                // With no listener set the click is dropped; otherwise the current textItem is
                // passed on, and it may be null.
                if (listener == null) {
                    processed = false;
                }
                if (processed) {
                    listener.onSent(echo);
                    return;
                }
                return;
            case 2:
                if (listener == null) {
                    processed = false;
                }
                if (processed) {
                    listener.onEdited(echo);
                    return;
                }
                return;
            case 3:
                if (listener == null) {
                    processed = false;
                }
                if (processed) {
                    listener.onPinned(echo);
                    return;
                }
                return;
            case 4:
                if (listener == null) {
                    processed = false;
                }
                if (processed) {
                    listener.onRead(echo);
                    return;
                }
                return;
            case 5:
                if (listener == null) {
                    processed = false;
                }
                if (processed) {
                    listener.onForwarded(echo);
                    return;
                }
                return;
            case 6:
                if (listener == null) {
                    processed = false;
                }
                if (processed) {
                    listener.onDelivered(echo);
                    return;
                }
                return;
            case 7:
                if (listener == null) {
                    processed = false;
                }
                if (processed) {
                    listener.onFailed(echo);
                    return;
                }
                return;
            case 8:
                if (listener == null) {
                    processed = false;
                }
                if (processed) {
                    listener.onDeleted(echo);
                    return;
                }
                return;
            // Any other index is ignored.
            default:
                return;
        }
    }
}
