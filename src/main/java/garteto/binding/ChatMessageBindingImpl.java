/*
 * Binds a Message and a ConversationViewModel onto a chat message row: bubble side, padding,
 * background, text, file size, progress, cancel and play buttons, and avatar, plus the reply,
 * forward and bottom sub-bindings. Setters and nested-binding changes store their value, set a bit
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, derives
 * the display values from the two variables, and writes the views whose inputs changed. Message
 * views are written under mask 0x30 and conversation-dependent layout under 0x38. The nested
 * bindings are executed last, so they see the values just pushed into them.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.model.MessageType;
import im.bato.common.ui.ProgressButton;

import garteto.messages.ConversationViewModel;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.format.StringUtils;

public class ChatMessageBindingImpl extends ChatMessageBinding {

    /**
     * Describes the 14 bound views. View index 2 includes three layouts, and their bindings land
     * at indexes 9, 10 and 11 of the array that mapBindings returns.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, new String[]{"forward_header_item", "reply_header_item", "message_container_bottom"},
                new int[]{9, 10, 11},
                new int[] {im.bato.R.layout.forward_header_item, im.bato.R.layout.reply_header_item,
                        im.bato.R.layout.message_container_bottom});
        // These views are found by id rather than by tag; image_container goes to index 12 and
        // chatimage to index 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(im.bato.R.id.image_container, 12);
        sViewsWithIds.put(im.bato.R.id.chatimage, 13);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * A plain View at index 8. executeBindings colors it white for acked messages and color9 for
     * the others.
     */
    private final View mboundView8;
    // 0x1-0x4: included bindings, 0x8: conversation, 0x10: message, 0x20: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and collects the 14 views and included bindings into an
     * array, indexed as sIncludes and sViewsWithIds describe.
     */
    public ChatMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChatMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed as the local field count covers the three nested bindings, which
        // onFieldChange reports as ids 0 to 2. Each cast must match the index layout of the static
        // tables; for example, bindings[9] is the first included layout.
        super(bindingComponent, root, 3
            , (im.bato.common.ui.BatoImageView) bindings[13]
            , (im.bato.common.ui.BatoTextView) bindings[3]
            , (im.bato.common.ui.BatoEmojiTextView) bindings[7]
            , (LinearLayout) bindings[2]
            , (ImageButton) bindings[4]
            , (UserFieldBinding) bindings[9]
            , (RelativeLayout) bindings[12]
            , (ChannelMessageBinding) bindings[11]
            , (im.bato.common.ui.AvatarImageView) bindings[1]
            , (ProgressButton) bindings[5]
            , (ReplyHeaderBinding) bindings[10]
            , (ImageButton) bindings[6]
            );
        // Checks that a binding component was supplied, because executeBindings calls layout
        // adapters through mBindingComponent.
        ensureBindingComponentIsNotNull(garteto.viewadapters.ViewBindings.class);
        // Clears the tags that mapBindings used to locate these views, now that the views are held
        // in fields.
        this.fileSize.setTag(null);
        this.fragChatTxt.setTag(null);
        this.layout.setTag(null);
        this.mediaCancel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.profileImage.setTag(null);
        this.progressBarNew.setTag(null);
        this.statusButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind fills every view. This replaces the -1
        // initial value of mDirtyFlags with the invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside the 0x30, 0x38 and 0x28 masks, so the next pass recomputes and
                // writes every view this binding owns.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings are invalidated too, so their execution at the end of
        // executeBindings redraws them completely as well.
        messageContainer.invalidateAll();
        replyParent.invalidateAll();
        messageContainerTexts.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own dirty bits are checked first, under the lock. If none are set, a
        // pending change in any of the three nested bindings also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (messageContainer.hasPendingBindings()) {
            return true;
        }
        if (replyParent.hasPendingBindings()) {
            return true;
        }
        if (messageContainerTexts.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than the two handled here, so a caller can tell that the
        // variable does not belong to this layout.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field ids 0 to 2 map to the reply header, the user container and the bottom texts
        // binding. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeReplyParent((ReplyHeaderBinding) variable, fieldId);
            case 1 :
                return onChangeMessageContainer((UserFieldBinding) variable, fieldId);
            case 2 :
                return onChangeMessageContainerTexts((ChannelMessageBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeReplyParent(ReplyHeaderBinding ReplyParent, int fieldId) {
        // Only field id 0 marks this binding dirty, through bit 0x1. A change under any other
        // field id returns false and triggers no rebind.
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
    private boolean onChangeMessageContainer(UserFieldBinding MessageContainer, int fieldId) {
        // Same pattern as onChangeReplyParent, but the change is recorded in bit 0x2.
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
    private boolean onChangeMessageContainerTexts(ChannelMessageBinding MessageContainerTexts, int fieldId) {
        // Same pattern again, recorded in bit 0x4.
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
    public void setConversation(ConversationViewModel Conversation) {
        // Bit 0x8 makes executeBindings redo only the 0x38 and 0x28 blocks. Those cover gravity,
        // padding, avatar visibility and the conversation handed to the texts binding.
        this.mConversation = Conversation;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setMessage(Message Message) {
        // Bit 0x10 falls inside both the 0x30 and 0x38 masks. A new message therefore rewrites
        // every message view, as well as gravity, padding and avatar visibility.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock. A setter called while this pass runs
        // sets fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationViewModel conversation = mConversation;
        Message message = mMessage;

        MessageState messageState = null;
        boolean fragChatTxtVisible = false;
        boolean messageAnonymous = false;
        Message messageReplyTo = null;
        boolean messageNotNull = false;
        ProfileModel messageForwardProfile = null;
        int gravity = 0;
        int mboundView8Color = 0;
        ProfileModel messageSenderProfile = null;
        boolean messageDownloaded = false;
        boolean messageAcked = false;
        boolean messageUploading = false;
        boolean messageNotDownloaded = false;
        String messageFileSizeText = null;
        CharSequence messageDisplayText = null;
        boolean messageSelected = false;
        boolean conversationChannel = false;
        int messageProgress = 0;
        ChatType conversationChannelType = null;
        boolean messageForwarded = false;
        Drawable layoutBackground = null;

        // Values derived from the acked state, message presence and channel type are computed
        // whenever the conversation or the message changed. The extra high bits set in this block
        // act as per-branch markers that are read further down.
        if ((dirtyFlags & 0x38L) != 0) {
            // read conversation.channelType
            conversationChannelType = (conversation != null) ? conversation.getChannelType() : null;
            // read message.acked
            messageAcked = (message != null) ? message.isAcked() : false;
            if((dirtyFlags & 0x100000000L) != 0) {
                if(messageAcked) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(messageAcked) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x38L) != 0) {
                if(messageAcked) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x10000000L) != 0) {
                if(messageAcked) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            // read message != null
            messageNotNull = message != null;
            if((dirtyFlags & 0x38L) != 0) {
                if(messageNotNull) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            // read conversationChannelType == CHANNEL
            conversationChannel = conversationChannelType == ChatType.CHANNEL;
            // read messageAcked ? Gravity.RIGHT : Gravity.LEFT
            gravity = messageAcked ? Gravity.RIGHT : Gravity.LEFT;

            // For a channel, both side paddings are fixed to tiny_margin. The acked-dependent
            // padding bits 0x10000000 and 0x100000000 are therefore set only for other chat types.
            if((dirtyFlags & 0x38L) != 0) {
                if(conversationChannel) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }
            // Acked messages get conversation_my_background and a white view 8. Other messages get
            // conversation_other_background and color9.
            if ((dirtyFlags & 0x30L) != 0) {
                // read drawable
                layoutBackground = getDrawableFromResource(layout, messageAcked ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
                mboundView8Color = getColorFromResource(mboundView8, messageAcked ? R.color.white : R.color.color9);
            }
            if ((dirtyFlags & 0x30L) != 0) {
                String messageText = null;
                long messageFileSize = 0L;
                // With a null message, every field keeps its default: empty text, size 0, not
                // downloaded, progress 0 and no reply.
                if (message != null) {
                    messageSelected = message.isSelected();
                    messageText = message.body;
                    messageFileSize = message.size;
                    messageSenderProfile = message.getDownloadInfo();
                    messageDownloaded = message.isFileAttached();
                    messageProgress = message.progress;
                    messageDisplayText = message.getDisplayText();
                    messageForwardProfile = message.getUploadInfo();
                    messageAnonymous = message.isAnonymous();
                    messageState = message.status;
                    messageForwarded = message.isForwarded();
                    messageReplyTo = message.getReplyTo();
                }
                if((dirtyFlags & 0x30L) != 0) {
                    // Bit 0x2000 marks a selected message. Bit 0x1000 marks an unselected one, and
                    // it is what later allows isHighlighted to be read.
                    dirtyFlags |= messageSelected ? 0x2000L : 0x1000L;
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(messageDownloaded) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // Whether the text view is shown depends on the raw body, while the text it
                // displays comes from getDisplayText.
                boolean messageTextEmpty = StringUtils.isEmpty(messageText);
                // Formats the byte size using the unit names from the file_size_unit string array.
                messageFileSizeText = AppUtils.formatFileSizeWithUnits(messageFileSize, fileSize.getResources().getStringArray(R.array.file_size_unit));
                messageNotDownloaded = !messageDownloaded;
                // read state == UPLOADING
                messageUploading = messageState == MessageState.UPLOADING;
                if((dirtyFlags & 0x30L) != 0) {
                    if(messageNotDownloaded) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(messageUploading) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                fragChatTxtVisible = !messageTextEmpty;
            }
        }

        float rightPadding = 0.000000f;
        // Sets the right padding for non-channel rows: small_margin for acked messages and
        // message_container_padding for the others. The left padding below mirrors this, which
        // pushes acked bubbles toward the right edge.
        if ((dirtyFlags & 0x100000000L) != 0) {
            rightPadding = mboundView0.getResources().getDimension(messageAcked ? R.dimen.small_margin : R.dimen.message_container_padding);
        }
        boolean messageDownloading = false;
        // The download state is read only when the message is not uploading (bit 0x100000), so an
        // uploading message never consults isDownloading here.
        if ((dirtyFlags & 0x100000L) != 0 && message != null) {
            messageDownloading = message.isDownloading();
        }
        boolean messageVideo = false;
        // The video type is checked only for downloaded messages (bit 0x800000); otherwise
        // messageVideo stays false.
        if ((dirtyFlags & 0x800000L) != 0) {
            MessageType messageType = (message != null) ? message.type : null;
            messageVideo = messageType == MessageType.VIDEO;
        }
        float leftPadding = 0.000000f;
        if ((dirtyFlags & 0x10000000L) != 0) {
            leftPadding = mboundView0.getResources().getDimension(messageAcked ? R.dimen.message_container_padding : R.dimen.small_margin);
        }
        // Cancel is offered only for a message that is not downloaded and whose progress is -1.
        // For example, a progress of 40 or a downloaded file leaves the button hidden.
        boolean mediaCancelVisible = (dirtyFlags & 0x2000000L) != 0 && messageProgress == -1;
        boolean messageHighlighted = false;
        // isHighlighted is consulted only for unselected messages; a selected message is forced to
        // highlighted just below.
        if ((dirtyFlags & 0x1000L) != 0 && message != null) {
            messageHighlighted = message.isHighlighted();
        }
        // read conversationChannelType == GROUP
        boolean conversationGroup = (dirtyFlags & 0x2000000000L) != 0 && conversationChannelType == ChatType.GROUP;

        boolean progressBarNewVisible = false;
        int mboundView0Color = 0;
        if ((dirtyFlags & 0x30L) != 0) {
            if (messageSelected) {
                messageHighlighted = true;
            }
            // The progress button shows while the message is uploading, or while it is downloading
            // when it is not uploading.
            progressBarNewVisible = messageUploading ? true : messageDownloading;
            if (!messageDownloaded) {
                messageVideo = false;
            }
            if (!messageNotDownloaded) {
                mediaCancelVisible = false;
            }
            if((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= messageHighlighted ? 0x800L : 0x400L;
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(messageVideo) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            // Highlighted rows get a transparentGray background, and the others get a fully
            // transparent one.
            mboundView0Color = getColorFromResource(mboundView0, messageHighlighted ? R.color.transparentGray : android.R.color.transparent);
        }
        else {
            mediaCancelVisible = false;
            messageVideo = false;
        }

        float paddingLeft = 0.000000f;
        float paddingRight = 0.000000f;
        if ((dirtyFlags & 0x38L) != 0) {
            // Channel rows use tiny_margin on both sides, whoever sent the message.
            paddingLeft = conversationChannel ? mboundView0.getResources().getDimension(R.dimen.tiny_margin) : leftPadding;
            paddingRight = conversationChannel ? mboundView0.getResources().getDimension(R.dimen.tiny_margin) : rightPadding;
            if (!messageNotNull) {
                conversationGroup = false;
            }
            if((dirtyFlags & 0x38L) != 0) {
                if(conversationGroup) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        else {
            conversationGroup = false;
        }
        // A video is playable only when its state is not UPLOADING. If messageVideo is false, the
        // value is cleared just below.
        boolean playableVideo = (dirtyFlags & 0x800000000L) != 0 && messageState != MessageState.UPLOADING;
        // avatar only for other people's messages in groups
        boolean profileImageVisible = (dirtyFlags & 0x8000000L) != 0 ? !messageAcked : false;
        // The avatar is hidden when neither the conversation nor the message changed, or when the
        // chat is not a group.
        if ((dirtyFlags & 0x38L) == 0 || !conversationGroup) {
            profileImageVisible = false;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (!messageVideo) {
                playableVideo = false;
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(playableVideo) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        else {
            playableVideo = false;
        }
        // The downloading state is read fresh from the message only when the video is playable
        // (bit 0x200).
        boolean notDownloading = (dirtyFlags & 0x200L) != 0 ? !((message != null) ? message.isDownloading() : messageDownloading) : false;
        // Example: a downloaded VIDEO whose state is not UPLOADING and which is not downloading
        // shows the status button. The same video in the middle of a download hides it.
        boolean statusButtonVisible = (dirtyFlags & 0x30L) != 0 ? (playableVideo ? notDownloading : false) : false;

        if ((dirtyFlags & 0x30L) != 0) {
            // These message-driven writes run only when the message changed or everything was
            // invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(fileSize, messageFileSizeText);
            garteto.viewadapters.ViewBindings.setVisibleOrGone(fragChatTxt, fragChatTxtVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(fragChatTxt, messageDisplayText);
            mBindingComponent.a().setLayoutBackground(layout, layoutBackground);
            garteto.viewadapters.ViewBindings.setVisibleOrGone(mediaCancel, mediaCancelVisible);
            messageContainer.setAnonymous(messageForwarded);
            messageContainer.setUser(messageForwardProfile);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0Color));
            mBindingComponent.a().setBackgroundColor(mboundView8, mboundView8Color);
            messageContainerTexts.setChannelMessageItem(message);
            mBindingComponent.b().loadAvatarLazy(profileImage, messageSenderProfile);
            garteto.viewadapters.ViewBindings.setVisibleOrGone(progressBarNew, progressBarNewVisible);
            // The progress value is written whether or not the button is visible.
            progressBarNew.setProgress(messageProgress);
            replyParent.setChatMessage(messageReplyTo);
            replyParent.setAnonymous(messageAnonymous);
            garteto.viewadapters.ViewBindings.setVisibleOrGone(statusButton, statusButtonVisible);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Gravity and both paddings are applied together whenever the conversation or the
            // message changed.
            mBindingComponent.a().setGravityAndPadding(mboundView0, gravity, paddingLeft, paddingRight);
            garteto.viewadapters.ViewBindings.setVisibleOrGone(profileImage, profileImageVisible);
        }
        // The texts binding receives the conversation only when the conversation changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x28L) != 0) {
            messageContainerTexts.setChannelMessage(conversation);
        }
        // The nested bindings run after receiving their new variables. They therefore bind with
        // the values set in this pass instead of waiting for their own scheduled rebind.
        executeBindingsOn(messageContainer);
        executeBindingsOn(replyParent);
        executeBindingsOn(messageContainerTexts);
    }
}
