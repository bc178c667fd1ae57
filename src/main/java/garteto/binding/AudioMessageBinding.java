/*
 * Binds a Message and a ConversationViewModel onto an audio message row. The constructor maps the
 * inflated views and three included layouts. The setters record dirty bits and request a rebind,
 * and executeBindings turns the pending bits into view updates before running the included
 * bindings. All dirty state lives in one long guarded by synchronized(this): the setters and
 * child-change callbacks only OR bits into it, and executeBindings takes and clears it in one
 * step. On each pass the row's side, padding and colors, and the visibility of its play, more,
 * progress and avatar views, are derived from message flags and the conversation's channel type.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProgressButton;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.messages.ConversationViewModel;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.viewadapters.ViewBindings;

public class AudioMessageBinding extends MessageBinding {
    /**
     * For a root with 15 bound slots, the view at slot 2 includes forward_header_item,
     * reply_header_item and message_container_bottom, and their bindings land at slots 11, 12 and
     * 13.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Places the view with id player_container at slot 14 so that mapBindings finds it even though
     * it has no binding expression of its own.
     */
    private static final SparseIntArray VIEW_IDS;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x20.
     * It is read and written only under synchronized(this).
     */
    private long dirtyFlags = -1L;
    private final View accentView;
    private final LinearLayout audioContainer;
    private final LinearLayout bubbleLayout;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(2, new String[]{"forward_header_item", "reply_header_item", "message_container_bottom"}, new int[]{11, 12, 13}, new int[]{R.layout.forward_header_item, R.layout.reply_header_item, R.layout.message_container_bottom});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.player_container, 14);
    }

    public AudioMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns a 15-element array indexed by the slots
        // that INCLUDES and VIEW_IDS define. The private constructor then casts each slot to its
        // view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, INCLUDES, VIEW_IDS));
    }

    private AudioMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 declares three observed local fields, which are the three ids that onFieldChange
        // handles.
        super(bindingComponent, view, 3
                , (BatoTextView) bindings[8]
                , (BatoTextView) bindings[7]
                , (AppCompatSeekBar) bindings[6]
                , (BatoEmojiTextView) bindings[9]
                , (ImageButton) bindings[3]
                , (UserFieldBinding) bindings[11]
                , (ChannelMessageBinding) bindings[13]
                , (ImageButton) bindings[5]
                , (LinearLayout) bindings[14]
                , (AvatarImageView) bindings[1]
                , (ProgressButton) bindings[4]
                , (ReplyHeaderBinding) bindings[12]);
        // Fails at construction rather than at the first executeBindings, which calls
        // mBindingComponent.a() and mBindingComponent.b().
        ensureBindingComponentIsNotNull(ViewBindings.class);
        // Clears the tags that mapBindings used to locate each bound view; the same is done for
        // every view below.
        timeText.setTag(null);
        nameText.setTag(null);
        voiceSeekBar.setTag(null);
        messageText.setTag(null);
        playButton.setTag(null);
        audioContainer = (LinearLayout) bindings[0];
        audioContainer.setTag(null);
        accentView = (View) bindings[10];
        accentView.setTag(null);
        bubbleLayout = (LinearLayout) bindings[2];
        bubbleLayout.setTag(null);
        moreButton.setTag(null);
        avatar.setTag(null);
        sendButton.setTag(null);
        // Stores this binding on the root view so that it can later be retrieved from that view.
        setRootTag(view);
        // Schedules the first full bind, and the views keep their inflated state until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, and 0x20 alone is enough because each mask that
            // executeBindings tests (0x38, 0x30, 0x28) contains it.
            dirtyFlags = 32;
        }
        // The included bindings are invalidated too, so they rebind fully when executeBindingsOn
        // runs them at the end of this binding's pass.
        replyLayout.invalidateAll();
        statusLayout.invalidateAll();
        quoteLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any own bit, including the child-change bits 0x1 to 0x4, counts as pending before
            // the included bindings are asked.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (replyLayout.hasPendingBindings() || statusLayout.hasPendingBindings() || quoteLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 23 and 11 are the ids that the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller that the variable does not belong to this layout.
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
        this.conversation = Conversation;
        synchronized (this) {
            // Bit 0x8 on its own drives the side, margin and avatar updates (mask 0x38) and
            // quoteLayout.setChannelMessage (mask 0x28), but not the message-content block guarded
            // by 0x30.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setMessage(Message Message) {
        this.message = Message;
        synchronized (this) {
            // Bit 0x10 selects every block except the 0x28 one that pushes the conversation into
            // quoteLayout.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 maps to a ReplyHeaderBinding, 1 to a UserFieldBinding and 2
        // to a ChannelMessageBinding. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeReplyHeader((ReplyHeaderBinding) object, fieldId);
            case 1:
                return onChangeForwardHeader((UserFieldBinding) object, fieldId);
            case 2:
                return onChangeContainerBottom((ChannelMessageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReplyHeader(ReplyHeaderBinding ReplyHeader, int fieldId) {
        // Only field id 0 of the included binding marks this binding dirty. The bit makes
        // hasPendingBindings report true until the next pass clears it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeForwardHeader(UserFieldBinding ForwardHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContainerBottom(ChannelMessageBinding ContainerBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Dirty bits: 0x08 conversation, 0x10 message, 0x20 full rebind; higher bits are derived per pass.
    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setter that runs during this pass sets fresh
        // bits, and those bits survive for the next pass.
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ConversationViewModel conversation = this.conversation;
        Message message = this.message;
        boolean hidden;
        boolean fileAttached;
        Drawable playIcon;
        ProfileModel uploadInfo;
        int accentColor;
        Drawable bubbleBackground;
        boolean hasReplySource;
        boolean hasForwardSource;
        String chatId;
        Message replyTo;
        ChatType chatType;
        String fileSizeText;
        boolean notUploading;
        int progress;
        boolean notFileAttached;
        ProfileModel avatarProfile;
        CharSequence displayText;
        boolean hasMessage;
        int gravity;
        boolean isChannel;
        boolean incoming;
        boolean uploading;
        int seekBarProgress;
        int seekBarMax;
        // Runs when the conversation, message or full-rebind bit is set; otherwise every derived
        // value takes its default in the final else branch.
        if ((dirty & 0x38L) != 0L) {
            if (conversation != null) {
                chatType = conversation.getChannelType();
            } else {
                chatType = null;
            }
            if (message != null) {
                // Every later use of incoming is this isAcked value, which picks the row's side,
                // colors, padding and avatar visibility.
                incoming = message.isAcked();
            } else {
                incoming = false;
            }
            if ((dirty & 0x100000L) != 0L) {
                dirty |= incoming ? 0x800L : 0x400L;
            }
            if ((dirty & 0x38L) != 0L) {
                dirty |= incoming ? 0x20000L : 0x10000L;
            }
            if ((dirty & 0x30L) != 0L) {
                if (incoming) {
                    dirty |= 0x80000L | 0x800000000L;
                } else {
                    dirty |= 0x40000L | 0x400000000L;
                }
            }
            if ((dirty & 0x40L) != 0L) {
                dirty |= incoming ? 0x2000000L : 0x1000000L;
            }
            // hasMessage gates groupChat further down, so without a message the avatar stays
            // hidden even in a GROUP conversation.
            hasMessage = message != null;
            if ((dirty & 0x38L) != 0L) {
                dirty |= hasMessage ? 0x2000000000L : 0x1000000000L;
            }
            isChannel = chatType == ChatType.CHANNEL;
            // 5 and 3 are the values of android.view.Gravity.RIGHT and LEFT. An acked message is
            // therefore aligned right, and any other message left.
            gravity = incoming ? 5 : 3;
            // Channel conversations get bits 0x80 and 0x200000. Other conversations get 0x40 and
            // 0x100000, which later enable the endPadding and startPadding lookups.
            if ((dirty & 0x38L) != 0L) {
                if (isChannel) {
                    dirty |= 0x80L | 0x200000L;
                } else {
                    dirty |= 0x40L | 0x100000L;
                }
            }
            // Colors and the bubble drawable depend only on the message, so a conversation-only
            // change (0x8) leaves them unset, and the 0x30 block that applies them is skipped as
            // well.
            if ((dirty & 0x30L) != 0L) {
                accentColor = getColorFromResource(accentView, incoming ? R.color.white : R.color.color9);
                bubbleBackground = getDrawableFromResource(bubbleLayout, incoming ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
            } else {
                bubbleBackground = null;
                accentColor = 0;
            }
            if ((dirty & 0x30L) != 0L) {
                boolean deleted;
                MessageState state;
                long fileSize;
                // A null message yields zero, false or null for every field, so the row binds as
                // an empty, unacked, non-uploading item.
                if (message != null) {
                    hidden = message.isSelected();
                    seekBarMax = message.duration;
                    deleted = message.isPlaying();
                    fileSize = message.size;
                    avatarProfile = message.getDownloadInfo();
                    fileAttached = message.isFileAttached();
                    progress = message.progress;
                    displayText = message.getDisplayText();
                    uploadInfo = message.getUploadInfo();
                    hasReplySource = message.hasReplySource();
                    state = message.status;
                    hasForwardSource = message.hasForwardSource();
                    chatId = message.fileName;
                    seekBarProgress = message.playbackPosition;
                    replyTo = message.getReplyTo();
                } else {
                    state = null;
                    avatarProfile = null;
                    displayText = null;
                    uploadInfo = null;
                    chatId = null;
                    replyTo = null;
                    seekBarProgress = 0;
                    fileSize = 0L;
                    seekBarMax = 0;
                    deleted = false;
                    hidden = false;
                    fileAttached = false;
                    progress = 0;
                    hasReplySource = false;
                    hasForwardSource = false;
                }
                if ((dirty & 0x30L) != 0L) {
                    dirty |= hidden ? 0x2000L : 0x1000L;
                }
                if ((dirty & 0x30L) != 0L) {
                    dirty |= deleted ? 0x200000000L : 0x100000000L;
                }
                // A playing message shows the pause icon on moreButton; any other message shows
                // the play icon.
                if (deleted) {
                    playIcon = getDrawableFromResource(moreButton, R.drawable.exo_icon_pause);
                } else {
                    playIcon = getDrawableFromResource(moreButton, R.drawable.exo_icon_play);
                }
                // The size text is formatted even without a message, in that case from 0, using
                // the unit strings from R.array.file_size_unit, and it ends up on timeText.
                fileSizeText = AppUtils.formatFileSizeWithUnits(fileSize, timeText.getResources().getStringArray(R.array.file_size_unit));
                notFileAttached = !fileAttached;
                // uploading and notUploading are complements, and both are kept because each sets
                // its own pair of derived bits below.
                uploading = state == MessageState.UPLOADING;
                notUploading = state != MessageState.UPLOADING;
                if ((dirty & 0x30L) != 0L) {
                    dirty |= notFileAttached ? 0x8000000L : 0x4000000L;
                }
                if ((dirty & 0x30L) != 0L) {
                    dirty |= uploading ? 0x800000L : 0x400000L;
                }
                if ((dirty & 0x30L) != 0L) {
                    dirty |= notUploading ? 0x8000L : 0x4000L;
                }
            } else {
                chatId = null;
                avatarProfile = null;
                displayText = null;
                uploadInfo = null;
                playIcon = null;
                replyTo = null;
                progress = 0;
                notUploading = false;
                seekBarProgress = 0;
                notFileAttached = false;
                seekBarMax = 0;
                hidden = false;
                fileAttached = false;
                hasReplySource = false;
                hasForwardSource = false;
                fileSizeText = null;
                uploading = false;
            }
        } else {
            fileSizeText = null;
            chatId = null;
            avatarProfile = null;
            displayText = null;
            uploadInfo = null;
            playIcon = null;
            bubbleBackground = null;
            replyTo = null;
            progress = 0;
            notUploading = false;
            seekBarProgress = 0;
            notFileAttached = false;
            uploading = false;
            incoming = false;
            isChannel = false;
            seekBarMax = 0;
            hidden = false;
            fileAttached = false;
            gravity = 0;
            accentColor = 0;
            hasMessage = false;
            hasReplySource = false;
            hasForwardSource = false;
            chatType = null;
        }
        float startPadding;
        if ((dirty & 0x100000L) != 0L) {
            // Read only for non-channel rows (bit 0x100000). For example, an acked row gets
            // conversation_message_audio_padding at its start and small_margin at its end, which
            // pushes the bubble away from the left edge.
            startPadding = audioContainer.getResources().getDimension(incoming ? R.dimen.conversation_message_audio_padding : R.dimen.small_margin);
        } else {
            startPadding = 0.0F;
        }
        boolean notForwarded;
        boolean showProgress;
        // Bits 0x400000 and 0x8000 are both set exactly when the state is not UPLOADING, so
        // isForwarded is read only then. For an uploading message, showProgress is forced to true
        // later.
        if ((dirty & 0x408000L) != 0L) {
            if (message != null) {
                showProgress = message.isForwarded();
            } else {
                showProgress = false;
            }
            if ((dirty & 0x8000L) != 0L) {
                notForwarded = !showProgress;
            } else {
                notForwarded = false;
            }
        } else {
            showProgress = false;
            notForwarded = false;
        }
        float endPadding;
        if ((dirty & 0x40L) != 0L) {
            endPadding = audioContainer.getResources().getDimension(incoming ? R.dimen.small_margin : R.dimen.conversation_message_audio_padding);
        } else {
            endPadding = 0.0F;
        }
        // True only when no file is attached (bit 0x8000000) and progress is exactly -1. For
        // example, a progress of 50 or an attached file both leave playButton gone.
        boolean showPlayButton = (dirty & 0x8000000L) != 0L && progress == -1;
        boolean highlighted;
        // isHighlighted is consulted only for messages that are not hidden. A hidden message is
        // highlighted regardless.
        if ((dirty & 0x1000L) != 0L && message != null) {
            highlighted = message.isHighlighted();
        } else {
            highlighted = false;
        }
        // Bit 0x2000000000 is set only when hasMessage is true, so groupChat needs both a bound
        // message and a GROUP channel type.
        boolean groupChat = (dirty & 0x2000000000L) != 0L && chatType == ChatType.GROUP;
        float startMargin;
        float endMargin;
        if ((dirty & 0x38L) != 0L) {
            // Channel rows use tiny_margin on both sides whatever isAcked returns, while other
            // rows use the side-dependent paddings computed above.
            endMargin = isChannel ? audioContainer.getResources().getDimension(R.dimen.tiny_margin) : endPadding;
            startMargin = isChannel ? audioContainer.getResources().getDimension(R.dimen.tiny_margin) : startPadding;
            if (!hasMessage) {
                groupChat = false;
            }
            dirty |= groupChat ? 0x80000000L : 0x40000000L;
        } else {
            endMargin = 0.0F;
            startMargin = 0.0F;
            groupChat = false;
        }
        int containerColor;
        if ((dirty & 0x30L) != 0L) {
            // Folds in the overrides: uploading forces the progress button on and clears
            // notForwarded, and an attached file hides playButton.
            if (hidden) {
                highlighted = true;
            }
            if (!notUploading) {
                notForwarded = false;
            }
            if (uploading) {
                showProgress = true;
            }
            if (!notFileAttached) {
                showPlayButton = false;
            }
            dirty |= highlighted ? 0x200L : 0x100L;
            if ((dirty & 0x30L) != 0L) {
                dirty |= notForwarded ? 0x20000000L : 0x10000000L;
            }
            // Converters wraps the color in a drawable for setBackground. Plain transparent is
            // used when the message is neither highlighted nor hidden.
            containerColor = getColorFromResource(audioContainer, highlighted ? R.color.transparentGray : android.R.color.transparent);
        } else {
            containerColor = 0;
            showProgress = false;
            showPlayButton = false;
            notForwarded = false;
        }
        // moreButton shows only for a message that has a file attached, is not uploading and is
        // not forwarded. The same message while UPLOADING shows sendButton instead.
        boolean showMoreButton = (dirty & 0x30L) != 0L && notForwarded && fileAttached;
        // The avatar shows only in a GROUP conversation, with a message bound and isAcked false,
        // that is, only on left-aligned rows.
        boolean showAvatar = (dirty & 0x38L) != 0L && groupChat && (dirty & 0x80000000L) != 0L && !incoming;
        // A conversation-only change skips all of these writes and leaves the views as they were.
        if ((dirty & 0x30L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timeText, fileSizeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, chatId);
            voiceSeekBar.setMax(seekBarMax);
            voiceSeekBar.setProgress(seekBarProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(messageText, displayText);
            ViewBindings.setVisibleOrGone(playButton, showPlayButton);
            // The values handed to replyLayout here, and to statusLayout below, reach the screen
            // when executeBindingsOn runs those bindings at the end of this pass.
            replyLayout.setAnonymous(hasForwardSource);
            replyLayout.setUser(uploadInfo);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(audioContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(containerColor));
            mBindingComponent.a().setBackgroundColor(accentView, accentColor);
            mBindingComponent.a().setLayoutBackground(bubbleLayout, bubbleBackground);
            quoteLayout.setChannelMessageItem(message);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(moreButton, playIcon);
            ViewBindings.setVisibleOrGone(moreButton, showMoreButton);
            // Receives avatarProfile, the message's getDownloadInfo value, even when the avatar
            // view is hidden.
            mBindingComponent.b().loadAvatarSecondary(avatar, avatarProfile);
            sendButton.setProgress(progress);
            ViewBindings.setVisibleOrGone(sendButton, showProgress);
            statusLayout.setChatMessage(replyTo);
            statusLayout.setAnonymous(hasReplySource);
        }
        if ((dirty & 0x38L) != 0L) {
            // Gravity and both margins are reapplied together, because a conversation change alone
            // can switch the row between channel and non-channel margins.
            mBindingComponent.a().setGravityAndPadding(audioContainer, gravity, startMargin, endMargin);
            ViewBindings.setVisibleOrGone(avatar, showAvatar);
        }
        if ((dirty & 0x28L) != 0L) {
            // Runs only on a conversation or full change (mask 0x28), so a message-only change
            // keeps quoteLayout's earlier conversation.
            quoteLayout.setChannelMessage(conversation);
        }
        // The included bindings run last so they see every value set on them during this pass.
        executeBindingsOn(replyLayout);
        executeBindingsOn(statusLayout);
        executeBindingsOn(quoteLayout);
    }

}
