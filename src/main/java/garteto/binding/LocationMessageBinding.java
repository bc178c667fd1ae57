/*
 * Binds a location message row from a Message and a ConversationViewModel, forwarding parts of the
 * message to three included layouts. message.isAcked() picks the side: gravity, bubble drawable,
 * tint colour and margins switch on it. The view model's room type can override margins for
 * channels and decides whether the avatar may show. Bits 0x1 to 0x4 mark included-binding changes,
 * 0x8 to 0x20 the variables and invalidateAll, and higher bits record branches taken. Each pass
 * ends by running the included bindings.
 */
package garteto.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;
import garteto.messages.ConversationViewModel;
import garteto.model3.Message;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.StringUtils;

public class LocationMessageBinding extends AbstractLocationMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots. The included layouts occupy slots 5 to 7 inside the view
        // at index 2, and the map view with the listed id takes slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2
            , new String[] {"forward_header_item", "reply_header_item", "message_container_bottom"}
            , new int[] {5, 6, 7}
            , new int[] {R.layout.forward_header_item, R.layout.reply_header_item,
                R.layout.message_container_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 8);
    }
    private final LinearLayout messageContainer;
    private final LinearLayout messageBubble;
    private final AppCompatImageView tintView;
    private long mDirtyFlags = -1L;
    public LocationMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LocationMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves one observable slot per included binding, matching the three
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (BatoEmojiTextView) bindings[3]
            , (UserFieldBinding) bindings[5]
            , (MapView) bindings[8]
            , (ChannelMessageBinding) bindings[7]
            , (AvatarImageView) bindings[1]
            , (ReplyHeaderBinding) bindings[6]
            );
        // Fails fast if the binding component is missing, because executeBindings calls through it
        // for the bubble background, tint, avatar and container gravity.
        this.ensureBindingComponentIsNotNull(ViewBindings.class);
        this.messageText.setTag(null);
        this.messageContainer = (LinearLayout) bindings[0];
        this.messageContainer.setTag(null);
        this.messageBubble = (LinearLayout) bindings[2];
        this.messageBubble.setTag(null);
        this.tintView = (AppCompatImageView) bindings[4];
        this.tintView.setTag(null);
        this.avatar.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Invalidating also invalidates each included binding, so a full rebind redraws them too
        // when executeBindingsOn runs at the end of executeBindings.
        this.includeHeader.invalidateAll();
        this.bottomContainer.invalidateAll();
        this.replyHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for the row, so the row is not
        // reported settled while a header or footer still has unbound changes.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        if (bottomContainer.hasPendingBindings()) {
            return true;
        }
        if (replyHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 23 and 11 select the view model and the message; any other id returns false.
        if (23 == variableId) {
            setViewModel((ConversationViewModel) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot order: 0 is bottomContainer, 1 is includeHeader and 2 is
        // replyHeader, each setting its own bit 0x1, 0x2 or 0x4. Only fieldId 0 sets a bit; any
        // other returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomContainer((ReplyHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHeader((UserFieldBinding) object, fieldId);
            case 2 :
                return onChangeReplyHeader((ChannelMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomContainer(ReplyHeaderBinding bottomContainer, int fieldId) {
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
    private boolean onChangeIncludeHeader(UserFieldBinding includeHeader, int fieldId) {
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
    private boolean onChangeReplyHeader(ChannelMessageBinding replyHeader, int fieldId) {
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
    public void setViewModel(ConversationViewModel vm) {
        this.viewModel = vm;
        synchronized(this) {
            // Bit 0x8 is in mask 0x38, so a view-model change recomputes side, margins and avatar
            // visibility. Through mask 0x28 it also rebinds replyHeader's view model. It does not
            // rewrite the text or colours, which need 0x30.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setMessage(Message msg) {
        this.message = msg;
        synchronized(this) {
            // Bit 0x10 lies in both 0x30 and 0x38, so a new message rebinds content, colours and
            // layout. It does not touch replyHeader's view model, which only mask 0x28 reaches.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationViewModel viewModel = this.viewModel;
        Message message = this.message;
        String text = null;
        boolean fallbackAvatarVisible = false;
        ChatType viewModelRoomType;
        boolean isOwn;
        boolean messageIsNotNull;
        boolean isChannel;
        int gravity;
        int tintColor;
        boolean isSelected;
        CharSequence displayText;
        ProfileModel sender;
        Drawable bubbleBackground;
        ProfileModel forwardedFrom;
        boolean textVisible;
        boolean replyVisible;
        boolean isForwarded;
        Message replyTo;

        // 0x8: view model, 0x10: message, 0x20: invalidateAll
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelRoomType = viewModel.getChannelType();
            } else {
                viewModelRoomType = null;
            }
            // A null message counts as not acked, so it gets the left gravity, the other-side
            // bubble and the other-side margins.
            if (message != null) {
                isOwn = message.isAcked();
            } else {
                isOwn = false;
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                dirtyFlags |= isOwn ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // The branch bits set from here on record which side of each condition was taken,
                // and several later blocks test those bits instead of the conditions.
                dirtyFlags |= isOwn ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (isOwn) {
                        dirtyFlags |= 0x8000L | 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x4000L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                dirtyFlags |= isOwn ? 0x200000L : 0x100000L;
            }
            messageIsNotNull = message != null;
            if ((dirtyFlags & 0x38L) != 0) {
                if (messageIsNotNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            // Only ChatType.CHANNEL counts as a channel; a null view model gives a null type and
            // therefore a non-channel layout.
            isChannel = viewModelRoomType == ChatType.CHANNEL;
            // Gravity.RIGHT for own messages, Gravity.LEFT otherwise
            gravity = isOwn ? 5 : 3;
            if ((dirtyFlags & 0x38L) != 0) {
                if (isChannel) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000L;
                }
                else {
                        // For non-channel rooms, bits 0x40000 and 0x400000 enable the
                        // side-dependent start and end margin lookups below. Channel rooms set
                        // 0x80000 and 0x800000 instead, which skip those lookups.
                        dirtyFlags = dirtyFlags | 0x40000L | 0x400000L;
                }
            }
            long messageChangedFlags = dirtyFlags & 0x30L;
            if (messageChangedFlags != 0) {
                tintColor = getColorFromResource(tintView, isOwn ? R.color.white : R.color.color9);
                bubbleBackground = getDrawableFromResource(messageBubble, isOwn ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
            } else {
                bubbleBackground = null;
                tintColor = 0;
            }
            if (messageChangedFlags != 0) {
                if (message != null) {
                    isSelected = message.isSelected();
                    text = message.body;
                    sender = message.getDownloadInfo();
                    displayText = message.getDisplayText();
                    forwardedFrom = message.getUploadInfo();
                    replyVisible = message.isReplyVisible();
                    isForwarded = message.isForwarded();
                    replyTo = message.getReplyTo();
                } else {
                    sender = null;
                    displayText = null;
                    forwardedFrom = null;
                    replyTo = null;
                    isSelected = false;
                    replyVisible = false;
                    isForwarded = false;
                }
                if (messageChangedFlags != 0) {
                    dirtyFlags |= isSelected ? 0x800L : 0x400L;
                }
                // Visibility follows the raw body as judged by StringUtils.isEmpty2, while the
                // shown text is getDisplayText(). So the text view's visibility and its content
                // come from different fields.
                textVisible = !StringUtils.isEmpty2(text);
            } else {
                replyTo = null;
                sender = null;
                displayText = null;
                forwardedFrom = null;
                isSelected = false;
                textVisible = false;
                replyVisible = false;
                isForwarded = false;
            }
        } else {
            replyTo = null;
            viewModelRoomType = null;
            sender = null;
            displayText = null;
            forwardedFrom = null;
            bubbleBackground = null;
            tintColor = 0;
            isOwn = false;
            isChannel = false;
            gravity = 0;
            isSelected = false;
            messageIsNotNull = false;
            textVisible = false;
            replyVisible = false;
            isForwarded = false;
        }
        float endMargin;
        // For non-channel rows the margins mirror by side. An acked message ends with small_margin
        // and starts with message_container_padding; any other message gets the reverse.
        if ((dirtyFlags & 0x400000L) != 0) {
            Resources resources = this.messageContainer.getResources();
            if (isOwn) {
                endMargin = resources.getDimension(R.dimen.small_margin);
            } else {
                endMargin = resources.getDimension(R.dimen.message_container_padding);
            }
        } else {
            endMargin = 0.0F;
        }
        float defaultStartMargin;
        if ((dirtyFlags & 0x40000L) != 0) {
            if (isOwn) {
                defaultStartMargin = this.messageContainer.getResources().getDimension(R.dimen.message_container_padding);
            } else {
                defaultStartMargin = this.messageContainer.getResources().getDimension(R.dimen.small_margin);
            }
        } else {
            defaultStartMargin = 0.0F;
        }
        boolean isHighlighted;
        // The container is highlighted when the message is selected, or, if not selected, when
        // isHighlighted() returns true. Bit 0x400 marks the not-selected case, so the getter is
        // only called then.
        if ((dirtyFlags & 0x400L) != 0 && message != null) {
            isHighlighted = message.isHighlighted();
        } else {
            isHighlighted = false;
        }
        boolean isGroupMessage;
        // isGroupMessage needs a non-null message (bit 0x8000000) and a GROUP room type; it feeds
        // only the avatar decision below.
        if ((dirtyFlags & 0x8000000L) != 0 && viewModelRoomType == ChatType.GROUP) {
            isGroupMessage = true;
        } else {
            isGroupMessage = false;
        }
        long messageFlags = dirtyFlags & 0x30L;
        int containerColor;
        if (messageFlags != 0) {
            if (isSelected) {
                isHighlighted = true;
            }
            if (messageFlags != 0) {
                dirtyFlags |= isHighlighted ? 0x200L : 0x100L;
            }
            containerColor = getColorFromResource(this.messageContainer, isHighlighted ? R.color.transparentGray : android.R.color.transparent);
        } else {
            containerColor = 0;
        }
        long layoutFlags = dirtyFlags & 0x38L;
        float startMargin;
        if (layoutFlags != 0) {
            // Channel rows use tiny_margin on both sides regardless of isOwn, replacing the
            // side-dependent margins. For example, an acked message in a channel gets tiny_margin
            // at both ends while its gravity stays right.
            startMargin = isChannel ? this.messageContainer.getResources().getDimension(R.dimen.tiny_margin) : defaultStartMargin;
            if (isChannel) {
                endMargin = this.messageContainer.getResources().getDimension(R.dimen.tiny_margin);
            }
            if (!messageIsNotNull) {
                isGroupMessage = false;
            }
            if (layoutFlags != 0) {
                if (isGroupMessage) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        } else {
            isGroupMessage = false;
            startMargin = 0.0F;
            endMargin = 0.0F;
        }
        // fallbackAvatarVisible stays false, so the avatar shows only for a non-null, not-acked
        // message in a GROUP room. An acked message in a group hides it, and so does any message
        // in a channel.
        long avatarFlags = 0x38L & dirtyFlags;
        // the sender's avatar is only shown for other people's messages in groups
        boolean avatarVisible = avatarFlags != 0 ? (isGroupMessage ? ((dirtyFlags & 0x20000L) != 0 ? !isOwn : false) : fallbackAvatarVisible) : false;
        // Content, colours and the included layouts' data are rewritten only for a message change
        // or invalidateAll (mask 0x30); a view-model change alone leaves them as they are.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, displayText);
            ViewBindings.setVisibleOrGone(this.messageText, textVisible);
            includeHeader.setAnonymous(isForwarded);
            includeHeader.setUser(forwardedFrom);
            ViewBindingAdapter.setBackground(this.messageContainer, Converters.convertColorToDrawable(containerColor));
            mBindingComponent.a().setLayoutBackground(this.messageBubble, bubbleBackground);
            mBindingComponent.a().setTintColor(this.tintView, tintColor);
            replyHeader.setChannelMessageItem(message);
            mBindingComponent.b().loadAvatarLazy(this.avatar, sender);
            bottomContainer.setChatMessage(replyTo);
            bottomContainer.setAnonymous(replyVisible);
        }
        // Gravity, margins and avatar visibility depend on both variables, so mask 0x38 lets a
        // view-model change reapply them as well.
        if (avatarFlags != 0) {
            mBindingComponent.a().setGravityAndPadding(this.messageContainer, gravity, startMargin, endMargin);
            ViewBindings.setVisibleOrGone(this.avatar, avatarVisible);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            replyHeader.setChannelMessage(viewModel);
        }
        // The included bindings run last, after their setters above, so they bind the values just
        // passed in during this same pass.
        executeBindingsOn(includeHeader);
        executeBindingsOn(bottomContainer);
        executeBindingsOn(replyHeader);
    }
}
