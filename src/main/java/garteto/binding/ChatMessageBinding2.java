/*
 * Binds one chat message and its conversation to a bubble layout. Alignment and side margins
 * follow whether the message is acked and whether the chat is a channel, and the avatar shows only
 * for unacked messages in groups. Three included layouts receive the forward source, the reply
 * target and the conversation. The setters, invalidateAll and the included bindings' callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits, derives each value, updates only the view groups whose bits are set, and rebinds the
 * includes last.
 */
package garteto.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.model3.Message;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.messages.ConversationViewModel;
import garteto.format.AppUtils;
import garteto.viewadapters.ViewBindings;

public class ChatMessageBinding2 extends ForwardListBinding  {

    /**
     * There are nine binding slots. The included layouts land in slots 5 to 7, the view with id
     * items in slot 8, and tagged views in the rest.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;

    static {
        // All three includes sit inside the view at index 2, which the constructor keeps as
        // mFooter.
        sIncludes.setIncludes(2, new String[]{"forward_header_item", "reply_header_item", "message_container_bottom"}, new int[]{5, 6, 7},
                new int[]{R.layout.forward_header_item, R.layout.reply_header_item, R.layout.message_container_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items, 8);
    }

    /**
     * The constructor's invalidateAll call replaces this all-ones start value with 0x20. Bits 0x1,
     * 0x2 and 0x4 belong to the included bindings, 0x8 to the conversation, 0x10 to the message
     * and 0x20 to full invalidation. Larger bits are scratch flags set inside executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mContentLayout;
    private final AvatarImageView mAvatar;
    private final LinearLayout mFooter;
    private final View mBubble;

    public ChatMessageBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and fills the slot array that the private
        // constructor unpacks.
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChatMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included binding, matching the three cases handled by
        // onFieldChange.
        super(bindingComponent, root, 3
            , (BatoEmojiTextView) bindings[3]
            , (UserFieldBinding) bindings[5]
            , (RecyclerView) bindings[8]
            , (ChannelMessageBinding) bindings[7]
            , (ReplyHeaderBinding) bindings[6]
            );
        // Throws during construction if no DataBindingComponent was supplied, since
        // executeBindings calls adapters through mBindingComponent.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        // The layout tags served only mapBindings to find these views, so each one is cleared.
        this.titleText.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[0];
        this.mContentLayout.setTag(null);
        this.mAvatar = (AvatarImageView) bindings[1];
        this.mAvatar.setTag(null);
        this.mFooter = (LinearLayout) bindings[2];
        this.mFooter.setTag(null);
        this.mBubble = (View) bindings[4];
        this.mBubble.setTag(null);
        // Stores this binding as the root view's tag and then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are replaced by 0x20. Every input mask
        // tested in executeBindings (0x38, 0x30, 0x28) includes 0x20, so the next pass recomputes
        // everything.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        forwardContainer.invalidateAll();
        replyHeader.invalidateAll();
        messageContainerTexts.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this layout has dirty bits or any of the three included bindings
        // does. The lock covers only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (forwardContainer.hasPendingBindings()) {
            return true;
        }
        if (replyHeader.hasPendingBindings()) {
            return true;
        }
        if (messageContainerTexts.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 23 maps to the conversation and 11 to the message. Any other id returns false,
        // telling the caller the variable is not part of this layout.
        boolean variableSet = true;
        if (23 == variableId) {
            setConversation((ConversationViewModel) variable);
        }
        else if (11 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConversation(ConversationViewModel Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            // Bit 0x8 feeds masks 0x38 and 0x28. A conversation change therefore reapplies
            // gravity, margins and avatar visibility and passes the conversation to
            // messageContainerTexts, but leaves the message-driven views alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x10 feeds masks 0x38 and 0x30, so a new message refreshes both the layout block
            // and every message-derived view and child variable.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case routes one included binding's change to its own handler. Only fieldId 0 marks
        // this layout dirty; other property ids return false.
        switch (localFieldId) {
            case 0 :
                return onFooterChanged((ReplyHeaderBinding) object, fieldId);
            case 1 :
                return onHeaderChanged((UserFieldBinding) object, fieldId);
            case 2 :
                return onReplyChanged((ChannelMessageBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1, 0x2 and 0x4 appear in no mask that executeBindings tests. A change inside an
     * included layout therefore leaves this layout's own views untouched and is flushed only by
     * the executeBindingsOn calls at the end.
     */
    private boolean onFooterChanged(ReplyHeaderBinding Footer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHeaderChanged(UserFieldBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onReplyChanged(ChannelMessageBinding Reply, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take the pending dirty bits and clear them
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ConversationViewModel conversation = this.mConversation;
        final Message message = this.mMessage;
        // 0x38 covers a conversation change, a message change or full invalidation. When none is
        // set, every local falls to its default in the final else and only the includes are
        // rebound.
        long conversationOrMessageDirty = dirtyFlags & 0x38L;
        String messageText = null;
        ChatType chatType;
        boolean messageIsAcked;
        boolean messageNotNull;
        boolean isChannel;
        int bubbleColor;
        boolean messageHidden;
        ProfileModel senderProfile;
        Drawable footerBackground;
        int textGravity;
        int layoutGravity;
        CharSequence messageDisplayText;
        ProfileModel forwardProfile;
        boolean messageHasReplySource;
        boolean messageHasForwardSource;
        Message replyTo;
        if (conversationOrMessageDirty != 0L) {
            if (conversation != null) {
                // A null conversation gives a null chat type, which later makes both the channel
                // check and the group check false.
                chatType = conversation.getChannelType();
            } else {
                chatType = null;
            }
            if (message != null) {
                // A null message counts as not acked, so it is laid out like an incoming message
                // with gravity 3 and the incoming margins.
                messageIsAcked = message.isAcked();
            } else {
                messageIsAcked = false;
            }
            if (conversationOrMessageDirty != 0L) {
                dirtyFlags |= messageIsAcked ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (messageIsAcked) {
                    dirtyFlags |= 0x20000L | 0x2000000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= messageIsAcked ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x100000L) != 0L) {
                dirtyFlags |= messageIsAcked ? 0x8000000L : 0x4000000L;
            }
            messageNotNull = message != null;
            if ((dirtyFlags & 0x38L) != 0L) {
                if (messageNotNull) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            isChannel = chatType == ChatType.CHANNEL;
            // Acked messages use gravity 5 (Gravity.RIGHT) and others 3 (Gravity.LEFT). For
            // example, an acked message in a non-channel chat gets gravity 5, end margin
            // small_margin and start margin conversation_message_large_padding.
            if (messageIsAcked) {
                layoutGravity = 5;
            } else {
                layoutGravity = 3;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                // Bits 0x400 and 0x100000 mark a non-channel chat and gate the acked-dependent end
                // and start margins computed after this block. A channel instead ends up with
                // tiny_margin on both sides.
                if (isChannel) {
                    dirtyFlags |= 0x800L | 0x200000L;
                } else {
                    dirtyFlags |= 0x400L | 0x100000L;
                }
            }
            // 0x30 means a message change or full invalidation. Only then are the bubble color,
            // the footer drawable and the message's fields read.
            long messageDirty = dirtyFlags & 0x30L;
            if (messageDirty != 0L) {
                // Acked messages get a white bubble and the conversation_my_background footer.
                // Other messages get color9 and conversation_other_background.
                bubbleColor = getColorFromResource(this.mBubble, messageIsAcked ? R.color.white : R.color.color9);
                footerBackground = getDrawableFromResource(mFooter, messageIsAcked ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
            } else {
                footerBackground = null;
                bubbleColor = 0;
            }
            if (messageDirty != 0L) {
                if (message != null) {
                    // isSelected feeds messageHidden, which later forces the gray content
                    // background.
                    messageHidden = message.isSelected();
                    messageText = message.body;
                    senderProfile = message.getDownloadInfo();
                    messageDisplayText = message.getDisplayText();
                    forwardProfile = message.getUploadInfo();
                    messageHasReplySource = message.hasReplySource();
                    messageHasForwardSource = message.hasForwardSource();
                    replyTo = message.getReplyTo();
                } else {
                    senderProfile = null;
                    messageDisplayText = null;
                    forwardProfile = null;
                    replyTo = null;
                    messageHidden = false;
                    messageHasReplySource = false;
                    messageHasForwardSource = false;
                }
                if (messageDirty != 0L) {
                    if (messageHidden) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Text gravity follows the direction of the raw body, not the bubble side. Text
                // that starts left-to-right gets gravity 3, otherwise 5, so an acked message can
                // still have text gravity 3.
                boolean textIsLtr = AppUtils.startsWithLtr(messageText);
                if ((dirtyFlags & 0x30L) != 0L) {
                    dirtyFlags |= textIsLtr ? 0x8000L : 0x4000L;
                }
                textGravity = textIsLtr ? 3 : 5;
            } else {
                // Only the conversation changed here. These defaults are never shown, because the
                // view updates that use them also require bit 0x30.
                replyTo = null;
                senderProfile = null;
                messageDisplayText = null;
                forwardProfile = null;
                messageHidden = false;
                textGravity = 0;
                messageHasReplySource = false;
                messageHasForwardSource = false;
            }
        } else {
            // Nothing this layout binds changed. Every value stays at its default, and none of the
            // view-setting blocks below runs in this pass.
            replyTo = null;
            senderProfile = null;
            chatType = null;
            messageDisplayText = null;
            forwardProfile = null;
            footerBackground = null;
            bubbleColor = 0;
            messageNotNull = false;
            isChannel = false;
            messageHidden = false;
            messageIsAcked = false;
            textGravity = 0;
            layoutGravity = 0;
            messageHasReplySource = false;
            messageHasForwardSource = false;
        }
        float endMargin;
        // This is the non-channel end margin: small_margin when acked,
        // conversation_message_large_padding otherwise. A channel overrides it further down with
        // tiny_margin.
        if ((dirtyFlags & 0x400L) != 0L) {
            Resources resources = this.mContentLayout.getResources();
            if (messageIsAcked) {
                endMargin = resources.getDimension(R.dimen.small_margin);
            } else {
                endMargin = resources.getDimension(R.dimen.conversation_message_large_padding);
            }
        } else {
            endMargin = 0.0F;
        }
        // The start margin mirrors the end margin: conversation_message_large_padding when acked,
        // small_margin otherwise. The two margins swap sides with the acked state.
        float startMargin = (dirtyFlags & 0x100000L) != 0L ? this.mContentLayout.getResources().getDimension(!messageIsAcked ? R.dimen.small_margin : R.dimen.conversation_message_large_padding) : 0.0F;
        boolean messageIsPinned;
        // Bit 0x100 is set only for non-hidden messages, so isHighlighted is read only for them.
        if ((dirtyFlags & 0x100L) != 0L && message != null) {
            messageIsPinned = message.isHighlighted();
        } else {
            messageIsPinned = false;
        }
        boolean isGroupMessage;
        // Bit 0x20000000 is set only for a non-null message, so a group chat counts only when
        // there is a message to show.
        if ((dirtyFlags & 0x20000000L) != 0L && chatType == ChatType.GROUP) {
            isGroupMessage = true;
        } else {
            isGroupMessage = false;
        }
        long messageDirtyFlags = dirtyFlags & 0x30L;
        int contentBackgroundColor;
        if (messageDirtyFlags != 0L) {
            // A hidden (selected) message is treated like a highlighted one. The content
            // background is transparentGray when the message is selected or highlighted, and
            // transparent otherwise.
            if (messageHidden) {
                messageIsPinned = true;
            }
            if (messageDirtyFlags != 0L) {
                dirtyFlags |= messageIsPinned ? 0x80L : 0x40L;
            }
            contentBackgroundColor = getColorFromResource(this.mContentLayout, messageIsPinned ? R.color.transparentGray : android.R.color.transparent);
        } else {
            contentBackgroundColor = 0;
        }
        long layoutDirtyFlags = dirtyFlags & 0x38L;
        float layoutEndMargin;
        if (layoutDirtyFlags != 0L) {
            // In a channel, both start and end margin become tiny_margin whatever the acked state,
            // replacing the values computed above.
            layoutEndMargin = isChannel ? this.mContentLayout.getResources().getDimension(R.dimen.tiny_margin) : endMargin;
            if (isChannel) {
                startMargin = this.mContentLayout.getResources().getDimension(R.dimen.tiny_margin);
            }
            if (!messageNotNull) {
                isGroupMessage = false;
            }
            if (layoutDirtyFlags != 0L) {
                if (isGroupMessage) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            // Without a conversation, message or full change, the gravity-and-padding block is
            // skipped, so these zeros are never applied.
            isGroupMessage = false;
            layoutEndMargin = 0.0F;
            startMargin = 0.0F;
        }
        long bindDirtyFlags = 0x38L & dirtyFlags;
        // The avatar shows only for incoming messages in groups
        boolean avatarVisible = bindDirtyFlags != 0L ? isGroupMessage ? (dirtyFlags & 0x800000L) != 0L ? !messageIsAcked : false : false : false;
        // Runs only on a message change or full invalidation. A conversation-only change leaves
        // the title, forward header, backgrounds, avatar image and reply target as they were.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.titleText.setGravity(textGravity);
            TextViewBindingAdapter.setText(this.titleText, messageDisplayText);
            this.forwardContainer.setAnonymous(messageHasForwardSource);
            this.forwardContainer.setUser(forwardProfile);
            ViewBindingAdapter.setBackground(this.mContentLayout, Converters.convertColorToDrawable(contentBackgroundColor));
            this.mBindingComponent.b().loadAvatarLazy(this.mAvatar, senderProfile);
            this.mBindingComponent.a().setLayoutBackground(mFooter, footerBackground);
            this.mBindingComponent.a().setBackgroundColor(this.mBubble, bubbleColor);
            this.messageContainerTexts.setChannelMessageItem(message);
            // replyTo is the message's reply target and messageHasReplySource goes to
            // setAnonymous. Both are null or false when the message is null.
            this.replyHeader.setChatMessage(replyTo);
            this.replyHeader.setAnonymous(messageHasReplySource);
        }
        if (bindDirtyFlags != 0L) {
            // Gravity and margins depend on both the conversation's chat type and the message's
            // acked state, so either change reapplies them.
            this.mBindingComponent.a().setGravityAndPadding(this.mContentLayout, layoutGravity, startMargin, layoutEndMargin);
            ViewBindings.setVisibleOrGone(this.mAvatar, avatarVisible);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            // The conversation reaches messageContainerTexts on a conversation change or full
            // invalidation, independently of the message passed via setChannelMessageItem.
            this.messageContainerTexts.setChannelMessage(conversation);
        }
        // Included layouts rebind after this layout's own views, flushing their pending changes,
        // including those flagged only by bits 0x1 to 0x4.
        executeBindingsOn(forwardContainer);
        executeBindingsOn(replyHeader);
        executeBindingsOn(messageContainerTexts);
    }
}
