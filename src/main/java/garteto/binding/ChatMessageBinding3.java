/*
 * Binds one chat message row. setMessage stores a ConversationViewModel and setUser stores a
 * Message, and each marks its own bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes a snapshot of those bits and clears them. From the two inputs it derives the side, the
 * channel type, the margins, the colors and the avatar visibility, then pushes them into the
 * header layout, avatar, bubble, divider and the three included bindings, which it executes last.
 * Changes reported by included bindings come back through onFieldChange as bits 1, 2 and 4, and
 * the mask is only touched inside synchronized(this).
 */
package garteto.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import garteto.model3.Message;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.messages.ConversationViewModel;
import garteto.viewadapters.ViewBindings;

public class ChatMessageBinding3 extends ChatMessageBindingBase  {

    /**
     * Include table for mapBindings: the view in slot 2 hosts three included layouts, whose
     * bindings land in slots 4, 5 and 6 in the same order as the layout names and resource ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the 8 binding slots that the public constructor passes to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"forward_header_item", "reply_header_item", "message_container_bottom"},
                new int[]{4, 5, 6}, new int[]{R.layout.forward_header_item, R.layout.reply_header_item, R.layout.message_container_bottom});
        // Reserves slot 7 for the view with id chattext, which the private constructor hands to
        // the base class as its text field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chattext, 7);
    }
    /**
     * Pending-work bitmask. It starts at -1L, so every bit is set, until the constructor's
     * invalidateAll replaces it with 32. The setters add 8 and 16, and the included-binding
     * callbacks add 1, 2 and 4; the higher bits are only ever set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views from binding slots 0 to 3; the constructor clears the tags that mapBindings used to
     * find them.
     */
    private final LinearLayout headerLayout;
    private final AvatarImageView avatar;
    private final LinearLayout bubble;
    private final View divider;

    public ChatMessageBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an 8-slot array, which the private constructor casts
        // into typed fields and base-class arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatMessageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed as localFieldCount matches the three localFieldId cases in onFieldChange.
        // Slot 4 (forward_header_item) becomes forwardHeader, slot 6 (message_container_bottom)
        // becomes replyHeader, and slot 5 (reply_header_item) becomes messageFooter, in the
        // argument order of the base constructor.
        super(bindingComponent, root, 3
                , (BatoEmojiTextView) bindings[7]
                , (UserFieldBinding) bindings[4]
                , (ChannelMessageBinding) bindings[6]
                , (ReplyHeaderBinding) bindings[5]
        );
        // Throws when no DataBindingComponent was supplied; executeBindings calls adapter methods
        // through mBindingComponent and would otherwise fail later.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.avatar = (AvatarImageView) bindings[1];
        this.avatar.setTag(null);
        this.bubble = (LinearLayout) bindings[2];
        this.bubble.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        // Requests the first full bind; without it no bind would be scheduled until a setter or a
        // child change ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 32L;
        }
        forwardHeader.invalidateAll();
        messageFooter.invalidateAll();
        replyHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (forwardHeader.hasPendingBindings()) {
            return true;
        }
        if (messageFooter.hasPendingBindings()) {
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
        if (23 == variableId) {
            setMessage((ConversationViewModel) variable);
        }
        else if (11 == variableId) {
            setUser((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(ConversationViewModel Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setUser(Message User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFooterChanged((ReplyHeaderBinding) object, fieldId);
            case 1 :
                return onForwardHeaderChanged((UserFieldBinding) object, fieldId);
            case 2 :
                return onReplyHeaderChanged((ChannelMessageBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0 of its child, setting its own bit (1, 2 or 4);
     * returning true makes ViewDataBinding request a rebind, while any other fieldId is ignored.
     */
    private boolean onFooterChanged(ReplyHeaderBinding FooterBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onForwardHeaderChanged(UserFieldBinding ForwardHeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onReplyHeaderChanged(ChannelMessageBinding ReplyHeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a setter that runs during this pass sets a
        // fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag 8: message changed, 16: user changed, 32: full rebind.
        ConversationViewModel message = this.message;
        Message user = this.user;
        ProfileModel userDownloadInfo = null;
        boolean avatarVisibleDefault = false;
        ChatType messageChannelType;
        boolean mySide;
        boolean hasUser;
        boolean isChannel;
        int divColor;
        boolean userHidden;
        ProfileModel userUploadInfo;
        Drawable messageBubbleDrawable;
        int mySideGravity;
        boolean replyToAnonymous;
        boolean forwardHeaderAnonymous;
        Message replyTo;

        // Everything derived from the two inputs is computed only when bit 8, 16 or 32 is pending.
        // Otherwise the else branch sets every derived value to null, false or 0, and the apply
        // steps gated by the same masks are skipped.
        if ((dirtyFlags & 56) != 0) {
            if (message != null) {
                messageChannelType = message.getChannelType();
            } else {
                messageChannelType = null;
            }
            // A null user counts as the other side; otherwise isAcked decides which side the row
            // is on.
            if (user != null) {
                mySide = user.isAcked();
            } else {
                mySide = false;
            }
            if ((dirtyFlags & 56) != 0) {
                // The higher bits added to the local copy record which branch each condition took.
                // Later steps read 1024, 65536, 256, 134217728 and 524288 from them.
                if(mySide) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 1024) != 0) {
                if(mySide) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
            if ((dirtyFlags & 48) != 0) {
                if(mySide) {
                    dirtyFlags |= 2097152L;
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 1048576L;
                    dirtyFlags |= 16777216L;
                }
            }
            if ((dirtyFlags & 65536) != 0) {
                if(mySide) {
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 4194304L;
                }
            }

            hasUser = user != null;

            if ((dirtyFlags & 56) != 0) {
                if(hasUser) {
                    dirtyFlags |= 134217728L;
                } else {
                    dirtyFlags |= 67108864L;
                }
            }

            isChannel = messageChannelType == ChatType.CHANNEL;
            // 5 when mySide is true and 3 otherwise; this value is passed to setGravityAndPadding
            // for the header layout.
            mySideGravity = mySide ? 5 : 3;

            if ((dirtyFlags & 56) != 0) {
                // Non-channel rows add 1024 and 65536, which enable the side-dependent default
                // margins below. Channel rows add 2048 and 131072 instead and later get
                // tiny_margin at both ends.
                if(isChannel) {
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 65536L;
                }
            }

            if ((dirtyFlags & 48) != 0) {
                // Own rows get conversation_my_background and a white divider; other rows get
                // conversation_other_background and color9.
                messageBubbleDrawable = getDrawableFromResource(this.bubble, mySide ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
                divColor = getColorFromResource(this.divider, mySide ? R.color.white : R.color.color9);
            } else {
                messageBubbleDrawable = null;
                divColor = 0;
            }

            if ((dirtyFlags & 48) != 0) {
                // A null user leaves every field null or false. The download info later feeds the
                // avatar loader, and the upload info feeds forwardHeader.setUser.
                if (user != null) {
                    userHidden = user.isSelected();
                    userDownloadInfo = user.getDownloadInfo();
                    userUploadInfo = user.getUploadInfo();
                    replyToAnonymous = user.hasReplyToAnonymous();
                    forwardHeaderAnonymous = user.hasForwardHeaderAnonymous();
                    replyTo = user.getReplyTo();
                } else {
                    userUploadInfo = null;
                    replyTo = null;
                    userHidden = false;
                    replyToAnonymous = false;
                    forwardHeaderAnonymous = false;
                }
                if ((dirtyFlags & 48) != 0) {
                    // isSelected ends up in userHidden. Bit 256 marks an unselected row, and that
                    // is the only case in which isHighlighted is read below.
                    if(userHidden) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
            } else {
                userDownloadInfo = null;
                userUploadInfo = null;
                replyTo = null;
                userHidden = false;
                replyToAnonymous = false;
                forwardHeaderAnonymous = false;
            }
        } else {
            userDownloadInfo = null;
            userUploadInfo = null;
            messageChannelType = null;
            messageBubbleDrawable = null;
            replyTo = null;
            divColor = 0;
            hasUser = false;
            isChannel = false;
            userHidden = false;
            mySide = false;
            mySideGravity = 0;
            replyToAnonymous = false;
            forwardHeaderAnonymous = false;
        }

        float defaultEndMargin;
        // Trace for a non-channel row: when mySide is true, the end margin is small_margin and the
        // start margin is conversation_message_large_padding; when mySide is false the two are
        // swapped. Both stay 0 for channel rows until tiny_margin replaces them.
        if ((dirtyFlags & 1024) != 0) {
            Resources resources = this.headerLayout.getResources();
            if (mySide) {
                defaultEndMargin = resources.getDimension(R.dimen.small_margin);
            } else {
                defaultEndMargin = resources.getDimension(R.dimen.conversation_message_large_padding);
            }
        } else {
            defaultEndMargin = 0.0F;
        }
        float startMargin = (dirtyFlags & 65536) != 0
                ? this.headerLayout.getResources().getDimension(mySide ? R.dimen.conversation_message_large_padding : R.dimen.small_margin)
                : 0.0F;

        boolean highlighted;
        // For an unselected row the highlight comes from isHighlighted. A selected row is forced
        // to highlighted in the next block, so the background is transparentGray when either holds
        // and transparent otherwise.
        if ((dirtyFlags & 256) != 0 && user != null) {
            highlighted = user.isHighlighted();
        } else {
            highlighted = false;
        }

        boolean showAvatar;
        // The avatar is a candidate only for a non-null user (bit 134217728) in a GROUP
        // conversation; DIRECT or CHANNEL rows never show it.
        if ((dirtyFlags & 134217728) != 0 && messageChannelType == ChatType.GROUP) {
            showAvatar = true;
        } else {
            showAvatar = false;
        }

        int contentBg;
        if ((dirtyFlags & 48) != 0) {
            if (userHidden) {
                highlighted = true;
            }
            if ((dirtyFlags & 48) != 0) {
                if(highlighted) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            contentBg = getColorFromResource(this.headerLayout, highlighted ? R.color.transparentGray : android.R.color.transparent);
        } else {
            contentBg = 0;
        }

        float endMargin;
        if ((dirtyFlags & 56) != 0) {
            // Channels use tiny_margin at both ends, overriding both side-dependent margins
            // computed above.
            endMargin = isChannel ? this.headerLayout.getResources().getDimension(R.dimen.tiny_margin) : defaultEndMargin;
            if (isChannel) {
                startMargin = this.headerLayout.getResources().getDimension(R.dimen.tiny_margin);
            }
            if (!hasUser) {
                showAvatar = false;
            }
            if ((dirtyFlags & 56) != 0) {
                if(showAvatar) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }
        } else {
            showAvatar = false;
            endMargin = 0.0F;
            startMargin = 0.0F;
        }

        // Trace: in a group chat with a non-null, unacked user, showAvatar is true and bit 524288
        // is set, so avatarVisible = !mySide = true. An acked user in the same chat gets false,
        // and the avatar is set to gone.
        boolean avatarVisible = (dirtyFlags & 56) != 0
                ? (showAvatar ? ((dirtyFlags & 524288) != 0 ? !mySide : false) : avatarVisibleDefault)
                : false;

        // Outputs that depend on the user are pushed only on bit 16 or 32; the avatar loading and
        // the bubble and divider styling go through the component adapters.
        if ((dirtyFlags & 48) != 0) {
            this.forwardHeader.setAnonymous(forwardHeaderAnonymous);
            this.forwardHeader.setUser(userUploadInfo);
            ViewBindingAdapter.setBackground(this.headerLayout, Converters.convertColorToDrawable(contentBg));
            this.mBindingComponent.b().loadAvatarLazy(this.avatar, userDownloadInfo);
            this.mBindingComponent.a().setLayoutBackground(this.bubble, messageBubbleDrawable);
            this.mBindingComponent.a().setBackgroundColor(this.divider, divColor);
            this.replyHeader.setChannelMessageItem(user);
            this.messageFooter.setChatMessage(replyTo);
            this.messageFooter.setAnonymous(replyToAnonymous);
        }
        // Gravity, padding and avatar visibility depend on both inputs, so they are applied under
        // mask 56.
        if ((dirtyFlags & 56) != 0) {
            this.mBindingComponent.a().setGravityAndPadding(this.headerLayout, mySideGravity, startMargin, endMargin);
            ViewBindings.setVisibleOrGone(this.avatar, avatarVisible);
        }
        // The view model reaches replyHeader only on bit 8 or 32.
        if ((dirtyFlags & 40) != 0) {
            this.replyHeader.setChannelMessage(message);
        }
        // The included bindings run after their variables were set above, so they bind this pass's
        // values immediately rather than waiting for their own scheduled pass.
        executeBindingsOn(forwardHeader);
        executeBindingsOn(messageFooter);
        executeBindingsOn(replyHeader);
    }
}
