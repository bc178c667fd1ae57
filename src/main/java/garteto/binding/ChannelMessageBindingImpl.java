/*
 * Binds a ConversationViewModel and a Message into a channel message row and its included footer.
 * The setters and the footer-change callback each OR a bit into mDirtyFlags: 1 for a footer
 * change, 2 for the view model, 4 for the message and 8 for a full invalidation. executeBindings
 * takes and clears those bits under the lock, then recomputes and applies only the values whose
 * inputs changed. The date needs both inputs, the footer's liked flag needs only the view model,
 * and the icon, time visibility and footer like status need only the message.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import garteto.format.DateUtils;
import garteto.format.AppUtils;
import garteto.viewadapters.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.model.ChatType;
import garteto.messages.ConversationViewModel;

public class ChannelMessageBindingImpl extends ChannelMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    static {
        // The layout has five binding slots; the footer layout is included under the view in slot
        // 0, and its binding lands in slot 4, which the constructor casts to
        // MessageLikeBaseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"channel_message_footer"}, new int[]{4}, new int[]{R.layout.channel_message_footer});
    }

    public ChannelMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChannelMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (MessageLikeBaseBinding) bindings[4], (BatoTextView) bindings[2], (BatoTextView) bindings[3], (LinearLayout) bindings[0], (AppCompatImageView) bindings[1]);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.contentContainer.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 8 alone matches every mask in executeBindings (14,
            // 10 and 12), so one pass rebuilds every view. The footer is invalidated as well,
            // because its bindings run through executeBindingsOn at the end.
            this.mDirtyFlags = 8;
        }
        this.footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has no bits of its own set, pending work can still sit in the footer,
        // so the footer's state decides the answer.
        if (!this.footer.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setChannelMessage((ConversationViewModel) variable);
        }
        else if (11 == variableId) {
            setChannelMessageItem((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChannelMessage(ConversationViewModel ChannelMessage) {
        this.mChannelMessage = ChannelMessage;
        synchronized (this) {
            // The bit is set before requestRebind so that the scheduled pass sees the new view
            // model. Bit 2 reaches the date (mask 14) and the liked flag (mask 10) but not the
            // message-only views.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setChannelMessageItem(Message ChannelMessageItem) {
        this.mChannelMessageItem = ChannelMessageItem;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFooter((MessageLikeBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFooter(MessageLikeBaseBinding footer, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the footer dirty; any other property id
        // returns false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean channelMessageListIsAdmin;
        boolean channelMessageItemIsUnread;
        MessageState channelMessageItemState;
        boolean channelMessageItemIsDraft;
        String formattedDate = null;
        int statusTextColor = 0;
        Drawable statusIconDrawable = null;
        boolean channelMessageItemIsUnread2 = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The bits are read and cleared under the lock, so a setter that runs during this pass
            // leaves fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        ConversationViewModel ChannelMessage = this.mChannelMessage;
        Message ChannelMessageItem = this.mChannelMessageItem;
        if ((14 & dirtyFlags) != 0) {
            // A null view model passes a null calendar type, and a null message passes 0 as the
            // sent time, so a date is formatted before both inputs are set. For example, with only
            // the message set the call is formatDate(null, its sentTime).
            formattedDate = DateUtils.formatDate(ChannelMessage != null ? ChannelMessage.getCalendarType() : null, Long.valueOf(ChannelMessageItem != null ? ChannelMessageItem.sentTime : 0L));
        }
        if ((10 & dirtyFlags) != 0) {
            channelMessageListIsAdmin = (ChannelMessage != null ? ChannelMessage.getChannelType() : null) == ChatType.CHANNEL;
        } else {
            channelMessageListIsAdmin = false;
        }
        if ((12 & dirtyFlags) != 0) {
            statusIconDrawable = ChannelMessageItem != null ? AppUtils.getStatusIcon(getRoot().getContext(), ChannelMessageItem) : null;
            if (ChannelMessageItem != null) {
                channelMessageItemIsUnread = ChannelMessageItem.isAcked();
            } else {
                channelMessageItemIsUnread = false;
            }
            if (ChannelMessageItem != null) {
                channelMessageItemState = ChannelMessageItem.status;
            } else {
                channelMessageItemState = null;
            }
            if (ChannelMessageItem != null) {
                channelMessageItemIsDraft = ChannelMessageItem.edited;
            } else {
                channelMessageItemIsDraft = false;
            }
            // A FAILED_TO_SEND state picks R.color.red for the icon tint; any other state, or a
            // null message, picks R.color.gray.
            boolean channelMessageItemIsUnread3 = channelMessageItemState == MessageState.FAILED_TO_SEND;
            if ((dirtyFlags & 12) != 0) {
                if (channelMessageItemIsUnread3) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            statusTextColor = getColorFromResource(this.statusIcon, channelMessageItemIsUnread3 ? R.color.red : R.color.gray);
            channelMessageItemIsUnread2 = channelMessageItemIsDraft;
        } else {
            channelMessageItemIsUnread = false;
        }
        // These views change only for bits 4 or 8, so a change to the view model alone (bit 2)
        // leaves the icon, the time visibility and the footer like status as they were.
        if ((12 & dirtyFlags) != 0) {
            this.footer.setLikeStatus(ChannelMessageItem);
            // The time view's visibility flag is the message's edited field and the status icon's
            // is isAcked(); a null message gives false for both.
            ViewBindings.setVisibleOrGone(this.timeView, channelMessageItemIsUnread2);
            ViewBindings.setImageDrawable(this.statusIcon, statusIconDrawable);
            ViewBindings.setTintColor(this.statusIcon, statusTextColor);
            ViewBindings.setVisibleOrGone(this.statusIcon, channelMessageItemIsUnread);
        }
        if ((10 & dirtyFlags) != 0) {
            this.footer.setLiked(channelMessageListIsAdmin);
        }
        if ((dirtyFlags & 14) != 0) {
            // This runs for bits 2, 4 or 8, the same mask under which formattedDate was computed.
            // A pass triggered only by the footer (bit 1) therefore never writes the null initial
            // value into nameView.
            TextViewBindingAdapter.setText(this.nameView, formattedDate);
        }
        // Runs the footer's pending bindings now, including the like values just handed to it,
        // rather than waiting for the footer's own scheduled pass.
        executeBindingsOn(this.footer);
    }
}
