/*
 * Binds a reply-style message row from a ConversationViewModel (setMessage, bit 8) and a Message
 * (setState, bit 16). executeBindings takes a snapshot of the bits and clears them, derives the
 * side, channel, margins, colors and avatar visibility, and then writes them to the header layout,
 * avatar, bubble, divider and three included bindings. Unlike the chat row it also fills mCaption
 * with the state's display text. The caption is aligned by the first characters of the body, and
 * gravity and text are set only when the state changes or on a full rebind. Child changes arrive
 * through onFieldChange as bits 1, 2 and 4.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.model3.Message;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.messages.ConversationViewModel;
import garteto.viewadapters.ViewBindings;

public class ReplyMessageBinding extends MessageBaseBinding  {

    /**
     * Include table: the view in slot 2 hosts three included layouts, whose bindings fill slots 5,
     * 6 and 7 in the order of the layout names.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"forward_header_item", "reply_header_item", "message_container_bottom"},
                new int[]{5, 6, 7}, new int[]{R.layout.forward_header_item, R.layout.reply_header_item, R.layout.message_container_bottom});
        // No views are mapped by id alone here, so all 8 slots come from tagged views and
        // includes.
        sViewsWithIds = null;
    }
    /**
     * Starts at -1L, so every bit is set, until the constructor's invalidateAll sets it to 32.
     * Bits 1, 2, 4, 8, 16 and 32 are the only ones set on this field itself.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout headerLayout;
    private final AvatarImageView avatar;
    private final LinearLayout bubble;
    private final View divider;

    public ReplyMessageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array from root, which the private constructor casts into
        // fields and base-class arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReplyMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the text view. Slot 5 (forward_header_item) is the UserFieldBinding, slot 7
        // (message_container_bottom) is the ChannelMessageBinding and slot 6 (reply_header_item)
        // is the ReplyHeaderBinding; they are passed in the order the base constructor expects.
        // The 3 matches the three onFieldChange cases.
        super(bindingComponent, root, 3
                , (BatoEmojiTextView) bindings[3]
                , (UserFieldBinding) bindings[5]
                , (ChannelMessageBinding) bindings[7]
                , (ReplyHeaderBinding) bindings[6]
        );
        // Throws when no DataBindingComponent was given, since executeBindings calls adapter
        // methods through mBindingComponent.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        // mCaption is a base-class field; its tag is cleared like those of the other mapped views.
        this.mCaption.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.avatar = (AvatarImageView) bindings[1];
        this.avatar.setTag(null);
        this.bubble = (LinearLayout) bindings[2];
        this.bubble.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; otherwise nothing would be bound until a setter or child
        // change ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 32L;
        }
        mForwardHeader.invalidateAll();
        mFooter.invalidateAll();
        mReplyHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mForwardHeader.hasPendingBindings()) {
            return true;
        }
        if (mFooter.hasPendingBindings()) {
            return true;
        }
        if (mReplyHeader.hasPendingBindings()) {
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
            setState((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(ConversationViewModel Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setState(Message State) {
        this.mState = State;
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
     * Each handler turns fieldId 0 of its child into its own bit (1, 2 or 4) and returns true so
     * that a rebind is requested; any other fieldId is ignored.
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
        // Takes the mask and clears it atomically, so bits set while this pass runs are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag 8: message changed, 16: state changed, 32: full rebind.
        ConversationViewModel message = this.mMessage;
        Message state = this.mState;
        // Stays null when state is null or the 48 mask is clear, and is then what startsWithRtl
        // receives.
        String stateText = null;
        boolean avatarVisibleDefault = false;
        ChatType messageChannelType;
        boolean mySide;
        boolean hasState;
        boolean isChannel;
        int divColor;
        boolean stateHidden;
        ProfileModel stateDownloadInfo;
        Drawable messageBubbleDrawable;
        int gravity;
        int mySideGravity;
        CharSequence stateDisplayText;
        ProfileModel stateUploadInfo;
        boolean replyToAnonymous;
        boolean forwardHeaderAnonymous;
        Message replyTo;

        // All values derived from the inputs are computed only under bits 8, 16 or 32; otherwise
        // the else branch sets them to null, false or 0.
        if ((dirtyFlags & 56) != 0) {
            if (message != null) {
                messageChannelType = message.getChannelType();
            } else {
                messageChannelType = null;
            }
            // A null state counts as the other side; otherwise isAcked decides.
            if (state != null) {
                mySide = state.isAcked();
            } else {
                mySide = false;
            }
            // These branch bits are set on the local copy only. The later steps read 1024, 262144,
            // 256, 536870912 and 2097152 from them.
            if ((dirtyFlags & 56) != 0) {
                if(mySide) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 48) != 0) {
                if(mySide) {
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 4194304L;
                }
            }
            if ((dirtyFlags & 1024) != 0) {
                if(mySide) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            if ((dirtyFlags & 262144) != 0) {
                if(mySide) {
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }
            }

            hasState = state != null;

            if ((dirtyFlags & 56) != 0) {
                if(hasState) {
                    dirtyFlags |= 536870912L;
                } else {
                    dirtyFlags |= 268435456L;
                }
            }

            isChannel = messageChannelType == ChatType.CHANNEL;
            // 5 for the acked side and 3 otherwise, passed with the margins to
            // setGravityAndPadding.
            mySideGravity = mySide ? 5 : 3;

            // Non-channel rows add 1024 and 262144, which enable the side-dependent end and start
            // margins; channel rows add 2048 and 524288 and later use tiny_margin.
            if ((dirtyFlags & 56) != 0) {
                if(isChannel) {
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 262144L;
                }
            }

            if ((dirtyFlags & 48) != 0) {
                // The acked side gets a white divider and conversation_my_background; the other
                // side gets color9 and conversation_other_background.
                divColor = getColorFromResource(this.divider, mySide ? R.color.white : R.color.color9);
                messageBubbleDrawable = getDrawableFromResource(this.bubble, mySide ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
            } else {
                messageBubbleDrawable = null;
                divColor = 0;
            }

            if ((dirtyFlags & 48) != 0) {
                // Reads every state-dependent input once. With a null state they stay null or
                // false, so the caption text and header users are cleared.
                if (state != null) {
                    stateHidden = state.isSelected();
                    stateText = state.body;
                    stateDownloadInfo = state.getDownloadInfo();
                    stateDisplayText = state.getDisplayText();
                    stateUploadInfo = state.getUploadInfo();
                    replyToAnonymous = state.hasReplyToAnonymous();
                    forwardHeaderAnonymous = state.hasForwardHeaderAnonymous();
                    replyTo = state.getReplyTo();
                } else {
                    stateDownloadInfo = null;
                    stateDisplayText = null;
                    stateUploadInfo = null;
                    replyTo = null;
                    stateHidden = false;
                    replyToAnonymous = false;
                    forwardHeaderAnonymous = false;
                }
                if ((dirtyFlags & 48) != 0) {
                    // Bit 256 marks an unselected state, which is the only case in which
                    // isHighlighted is consulted below.
                    if(stateHidden) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                // The caption's alignment follows the body: when startsWithRtl returns true for
                // it, the gravity is 5, otherwise it is 3.
                boolean reverse = AppUtils.startsWithRtl(stateText);
                if ((dirtyFlags & 48) != 0) {
                    if(reverse) {
                        dirtyFlags |= 134217728L;
                    } else {
                        dirtyFlags |= 67108864L;
                    }
                }
                gravity = reverse ? 5 : 3;
            } else {
                replyTo = null;
                stateDownloadInfo = null;
                stateDisplayText = null;
                stateUploadInfo = null;
                stateHidden = false;
                gravity = 0;
                replyToAnonymous = false;
                forwardHeaderAnonymous = false;
            }
        } else {
            replyTo = null;
            stateDownloadInfo = null;
            messageChannelType = null;
            stateDisplayText = null;
            stateUploadInfo = null;
            messageBubbleDrawable = null;
            divColor = 0;
            hasState = false;
            isChannel = false;
            stateHidden = false;
            mySide = false;
            gravity = 0;
            mySideGravity = 0;
            replyToAnonymous = false;
            forwardHeaderAnonymous = false;
        }

        float defaultEndMargin;
        // Trace for a non-channel row: when mySide is true, the end margin is small_margin and the
        // start margin is conversation_message_large_padding; when mySide is false the two are
        // swapped.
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
        float startMargin = (dirtyFlags & 262144) != 0
                ? this.headerLayout.getResources().getDimension(mySide ? R.dimen.conversation_message_large_padding : R.dimen.small_margin)
                : 0.0F;

        boolean highlighted;
        // An unselected state takes isHighlighted; a selected one is forced to highlighted next,
        // which gives a transparentGray background, while every other case gives transparent.
        if ((dirtyFlags & 256) != 0 && state != null) {
            highlighted = state.isHighlighted();
        } else {
            highlighted = false;
        }

        boolean showAvatar;
        // The avatar is a candidate only when a state exists (bit 536870912) and the conversation
        // type is GROUP.
        if ((dirtyFlags & 536870912) != 0 && messageChannelType == ChatType.GROUP) {
            showAvatar = true;
        } else {
            showAvatar = false;
        }

        int contentBg;
        if ((dirtyFlags & 48) != 0) {
            if (stateHidden) {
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
            // Channel rows override both margins with tiny_margin, whatever their side.
            endMargin = isChannel ? this.headerLayout.getResources().getDimension(R.dimen.tiny_margin) : defaultEndMargin;
            if (isChannel) {
                startMargin = this.headerLayout.getResources().getDimension(R.dimen.tiny_margin);
            }
            if (!hasState) {
                showAvatar = false;
            }
            if ((dirtyFlags & 56) != 0) {
                if(showAvatar) {
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 1048576L;
                }
            }
        } else {
            showAvatar = false;
            endMargin = 0.0F;
            startMargin = 0.0F;
        }

        // Trace: a group row with an unacked state has showAvatar true and bit 2097152, so
        // avatarVisible = !mySide = true; an acked state gives false, and the avatar is set to
        // gone.
        boolean avatarVisible = (dirtyFlags & 56) != 0
                ? (showAvatar ? ((dirtyFlags & 2097152) != 0 ? !mySide : false) : avatarVisibleDefault)
                : false;

        if ((dirtyFlags & 48) != 0) {
            // Caption gravity and text are written only under mask 48, so a message-only change
            // keeps the caption as it was.
            mCaption.setGravity(gravity);
            TextViewBindingAdapter.setText(mCaption, stateDisplayText);
            mForwardHeader.setAnonymous(forwardHeaderAnonymous);
            mForwardHeader.setUser(stateUploadInfo);
            ViewBindingAdapter.setBackground(this.headerLayout, Converters.convertColorToDrawable(contentBg));
            // Avatar loading and the bubble and divider styling go through the component adapters,
            // using the values resolved above.
            this.mBindingComponent.b().loadAvatarLazy(this.avatar, stateDownloadInfo);
            this.mBindingComponent.a().setLayoutBackground(this.bubble, messageBubbleDrawable);
            this.mBindingComponent.a().setBackgroundColor(this.divider, divColor);
            this.mReplyHeader.setChannelMessageItem(state);
            this.mFooter.setChatMessage(replyTo);
            this.mFooter.setAnonymous(replyToAnonymous);
        }
        if ((dirtyFlags & 56) != 0) {
            // Gravity, padding and avatar visibility depend on both inputs, hence mask 56.
            this.mBindingComponent.a().setGravityAndPadding(this.headerLayout, mySideGravity, startMargin, endMargin);
            ViewBindings.setVisibleOrGone(this.avatar, avatarVisible);
        }
        if ((dirtyFlags & 40) != 0) {
            // The view model reaches mReplyHeader only on bit 8 or 32.
            this.mReplyHeader.setChannelMessage(message);
        }
        // The children run after their variables were set in this pass, so they bind the new
        // values at once.
        executeBindingsOn(mForwardHeader);
        executeBindingsOn(mFooter);
        executeBindingsOn(mReplyHeader);
    }
}
