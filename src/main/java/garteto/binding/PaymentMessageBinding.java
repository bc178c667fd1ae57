/*
 * Binds a payment message and its conversation to a bubble layout showing a logo, title, price
 * text, caption, forward header and reply include. Alignment, margins and avatar visibility follow
 * the acked state, whether the chat is a channel, and whether it is a group. setState, the
 * conversation branch of setVariable, invalidateAll and the included bindings' callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits, derives
 * the values, updates only the view groups whose bits are set, and rebinds both includes last.
 */
package garteto.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joooonho.SelectableRoundedImageView;

import im.bato.R;
import im.bato.common.model.bot.payment.PaymentMessage;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.model3.Message;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.messages.ConversationViewModel;
import garteto.viewadapters.ViewBindings;

public class PaymentMessageBinding extends ChatItemBaseBinding  {

    /**
     * There are thirteen slots. The includes land in 8 and 9, the payment container, list and pay
     * button by id in 10 to 12, and tagged views in the rest.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both includes sit inside the view at index 2, which the constructor keeps as mFooter.
        sIncludes.setIncludes(2, new String[]{"forward_header_item", "message_container_bottom"}, new int[]{8, 9},
                new int[]{R.layout.forward_header_item, R.layout.message_container_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_info_container, 10);
        sViewsWithIds.put(R.id.payment_info_list, 11);
        sViewsWithIds.put(R.id.payment_pay, 12);
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x10. Bits are 0x1
     * for the UserFieldBinding include, 0x2 for the ChannelMessageBinding include, 0x4 for the
     * conversation, 0x8 for the state and 0x10 for full invalidation. Higher bits are scratch
     * flags set in executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mHeaderContainer;
    private final LinearLayout mFooter;
    private final View mBubble;

    public PaymentMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PaymentMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding, matching the two cases handled by
        // onFieldChange.
        super(bindingComponent, root, 2
            , (BatoEmojiTextView) bindings[6]
            , (UserFieldBinding) bindings[8]
            , (ChannelMessageBinding) bindings[9]
            , (RelativeLayout) bindings[10]
            , (RecyclerView) bindings[11]
            , (SelectableRoundedImageView) bindings[3]
            , (BatoButton) bindings[12]
            , (BatoTextView) bindings[5]
            , (BatoTextView) bindings[4]
            , (AvatarImageView) bindings[1]
            );
        // Throws during construction if no DataBindingComponent was supplied, since
        // executeBindings calls adapters through mBindingComponent.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        // The layout tags served only mapBindings to find these views, so each one is cleared.
        this.mCaption.setTag(null);
        this.mHeaderContainer = (LinearLayout) bindings[0];
        this.mHeaderContainer.setTag(null);
        this.mFooter = (LinearLayout) bindings[2];
        this.mFooter.setTag(null);
        this.mBubble = (View) bindings[7];
        this.mBubble.setTag(null);
        this.mLogo.setTag(null);
        this.mPriceText.setTag(null);
        this.mTitleText.setTag(null);
        this.mAvatarView.setTag(null);
        // Stores this binding as the root view's tag, and the next call schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending bits are replaced by 0x10. Every input mask tested
        // in executeBindings (0x1c, 0x18, 0x14) includes 0x10, so the next pass recomputes
        // everything.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mForwardHeader.invalidateAll();
        mReplyHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this layout has dirty bits or either included binding does. The
        // lock covers only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mForwardHeader.hasPendingBindings()) {
            return true;
        }
        if (mReplyHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 11 delivers the message state through setState. Id 23 stores the conversation in
        // mMessage inline. Any other id returns false.
        boolean variableSet = true;
        if (11 == variableId) {
            setState((Message) variable);
        }
        else if (23 == variableId) {
            this.mMessage = (ConversationViewModel) variable;
            synchronized(this) {
                // Bit 0x4 feeds masks 0x1c and 0x14. A conversation change reapplies gravity,
                // margins and avatar visibility and hands the conversation to mReplyHeader, but
                // leaves the payment views alone.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(23);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(Message State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x8 feeds masks 0x1c and 0x18, so a new state refreshes the payment fields,
            // caption, backgrounds and layout together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case routes one included binding's change to its handler. Only fieldId 0 marks this
        // layout dirty; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((UserFieldBinding) object, fieldId);
            case 1 :
                return onReplyChanged((ChannelMessageBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1 and 0x2 are in none of executeBindings' masks. Such a change reaches only the
     * executeBindingsOn calls at the end, not this layout's own views.
     */
    private boolean onHeaderChanged(UserFieldBinding Header, int fieldId) {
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
    private boolean onReplyChanged(ChannelMessageBinding Reply, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take the pending dirty bits and clear them
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ConversationViewModel conversation = this.mMessage;
        final Message state = this.mState;
        // 0x1c covers a conversation change, a state change or full invalidation. Without any of
        // them, every local keeps its default and only the includes are rebound.
        long conversationOrStateDirty = dirtyFlags & 0x1cL;
        ChatType chatType;
        boolean stateIsAcked;
        boolean stateNotNull;
        boolean isChannel;
        int bubbleColor;
        boolean stateHidden;
        ProfileModel senderProfile;
        String priceText;
        Drawable footerBackground;
        String logoId;
        int layoutGravity;
        boolean captionVisible;
        String title;
        CharSequence displayText;
        ProfileModel forwardProfile;
        boolean stateHasForwardSource;
        if (conversationOrStateDirty != 0L) {
            if (conversation != null) {
                // A null conversation gives a null chat type, so both the channel check and the
                // group check come out false.
                chatType = conversation.getChannelType();
            } else {
                chatType = null;
            }
            if (state != null) {
                // A null state counts as not acked and is laid out like an incoming message.
                stateIsAcked = state.isAcked();
            } else {
                stateIsAcked = false;
            }
            if (conversationOrStateDirty != 0L) {
                dirtyFlags |= stateIsAcked ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                dirtyFlags |= stateIsAcked ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                if (stateIsAcked) {
                    dirtyFlags |= 0x10000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x200000L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                dirtyFlags |= stateIsAcked ? 0x1000000L : 0x800000L;
            }
            stateNotNull = state != null;
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (stateNotNull) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            isChannel = chatType == ChatType.CHANNEL;
            // Acked states use gravity 5 (Gravity.RIGHT) and others 3 (Gravity.LEFT). For example,
            // an acked state in a non-channel chat gets end margin small_margin and start margin
            // conversation_message_large_padding.
            if (stateIsAcked) {
                layoutGravity = 5;
            } else {
                layoutGravity = 3;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                // 0x200 and 0x20000 mark a non-channel chat and gate the acked-dependent end and
                // start margins computed below. A channel gets tiny_margin on both sides instead.
                if (isChannel) {
                    dirtyFlags |= 0x400L | 0x40000L;
                } else {
                    dirtyFlags |= 0x200L | 0x20000L;
                }
            }
            // 0x18 means a state change or full invalidation. Only then are the state's fields and
            // its payment read.
            long stateDirty = dirtyFlags & 0x18L;
            if (stateDirty != 0L) {
                // Acked states get a white bubble and the conversation_my_background footer.
                // Others get color9 and conversation_other_background.
                bubbleColor = getColorFromResource(mBubble, stateIsAcked ? R.color.white : R.color.color9);
                footerBackground = getDrawableFromResource(mFooter, stateIsAcked ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
            } else {
                bubbleColor = 0;
                footerBackground = null;
            }
            if (stateDirty != 0L) {
                PaymentMessage payment;
                if (state != null) {
                    // isSelected feeds stateHidden, which later forces the gray header background.
                    stateHidden = state.isSelected();
                    senderProfile = state.getDownloadInfo();
                    displayText = state.getDisplayText();
                    forwardProfile = state.getUploadInfo();
                    stateHasForwardSource = state.hasForwardSource();
                    payment = state.getPayment();
                } else {
                    stateHidden = false;
                    senderProfile = null;
                    displayText = null;
                    forwardProfile = null;
                    stateHasForwardSource = false;
                    payment = null;
                }
                if (stateDirty != 0L) {
                    if (stateHidden) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // The caption's visibility follows whether getDisplayText returned a non-null
                // value.
                captionVisible = displayText != null;
                long amount;
                // Without a payment, the logo id and title stay null and the amount is 0, so the
                // price string is still built.
                if (payment != null) {
                    logoId = payment.getLogoId();
                    title = payment.getTitle();
                    amount = payment.getAmount();
                } else {
                    amount = 0L;
                    logoId = null;
                    title = null;
                }
                // payment_price is formatted with the amount as its only argument. For example, an
                // amount of 2500 is passed as Long 2500, and a missing payment passes 0.
                priceText = this.mPriceText.getResources().getString(R.string.payment_price, Long.valueOf(amount));
            } else {
                // Only the conversation changed here. These defaults are never applied, because
                // the views that use them also require bit 0x18.
                logoId = null;
                title = null;
                displayText = null;
                stateHidden = false;
                senderProfile = null;
                forwardProfile = null;
                priceText = null;
                captionVisible = false;
                stateHasForwardSource = false;
            }
        } else {
            // Nothing this layout binds changed, so none of the view-setting blocks below runs in
            // this pass.
            logoId = null;
            title = null;
            bubbleColor = 0;
            displayText = null;
            stateNotNull = false;
            isChannel = false;
            stateHidden = false;
            senderProfile = null;
            chatType = null;
            forwardProfile = null;
            stateIsAcked = false;
            priceText = null;
            footerBackground = null;
            layoutGravity = 0;
            captionVisible = false;
            stateHasForwardSource = false;
        }
        float endMargin;
        // This is the non-channel end margin: small_margin when acked,
        // conversation_message_large_padding otherwise. A channel overrides it further down.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (stateIsAcked) {
                endMargin = mHeaderContainer.getResources().getDimension(R.dimen.small_margin);
            } else {
                Resources resources = mHeaderContainer.getResources();
                endMargin = resources.getDimension(R.dimen.conversation_message_large_padding);
            }
        } else {
            endMargin = 0.0F;
        }
        float startMargin;
        if ((dirtyFlags & 0x20000L) != 0L) {
            // The start margin mirrors the end margin, so the two margins swap sides with the
            // acked state.
            startMargin = mHeaderContainer.getResources().getDimension(!stateIsAcked ? R.dimen.small_margin : R.dimen.conversation_message_large_padding);
        } else {
            startMargin = 0.0F;
        }
        boolean stateIsPinned;
        // isHighlighted is read only for non-hidden states (bit 0x80).
        if ((dirtyFlags & 0x80L) != 0L && state != null) {
            stateIsPinned = state.isHighlighted();
        } else {
            stateIsPinned = false;
        }
        boolean isGroupMessage;
        // 0x4000000 is set only for a non-null state, so a group chat counts only when there is a
        // state to show.
        if ((dirtyFlags & 0x4000000L) != 0L && chatType == ChatType.GROUP) {
            isGroupMessage = true;
        } else {
            isGroupMessage = false;
        }
        long stateDirtyFlags = dirtyFlags & 0x18L;
        int headerBackgroundColor;
        if (stateDirtyFlags != 0L) {
            // A selected state is treated like a highlighted one. The header background is
            // transparentGray when the state is selected or highlighted, and transparent
            // otherwise.
            if (stateHidden) {
                stateIsPinned = true;
            }
            if (stateDirtyFlags != 0L) {
                dirtyFlags |= stateIsPinned ? 0x40L : 0x20L;
            }
            headerBackgroundColor = getColorFromResource(mHeaderContainer, stateIsPinned ? R.color.transparentGray : android.R.color.transparent);
        } else {
            headerBackgroundColor = 0;
        }
        long layoutDirtyFlags = dirtyFlags & 0x1cL;
        float layoutEndMargin;
        if (layoutDirtyFlags != 0L) {
            // In a channel, both start and end margin become tiny_margin whatever the acked state,
            // replacing the values computed above.
            layoutEndMargin = isChannel ? mHeaderContainer.getResources().getDimension(R.dimen.tiny_margin) : endMargin;
            if (isChannel) {
                startMargin = mHeaderContainer.getResources().getDimension(R.dimen.tiny_margin);
            }
            if (!stateNotNull) {
                isGroupMessage = false;
            }
            if (layoutDirtyFlags != 0L) {
                if (isGroupMessage) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            // Without a conversation, state or full change, the gravity-and-padding block is
            // skipped, so these zeros are never applied.
            isGroupMessage = false;
            layoutEndMargin = 0.0F;
            startMargin = 0.0F;
        }
        long bindDirtyFlags = dirtyFlags & 0x1cL;
        // The avatar shows only for incoming messages in groups
        boolean avatarVisible = bindDirtyFlags != 0L ? isGroupMessage ? (0x100000L & dirtyFlags) != 0L ? !stateIsAcked : false : false : false;
        // Runs only on a state change or full invalidation. A conversation-only change leaves the
        // caption, payment fields, backgrounds and avatar image as they were.
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewBindings.setVisibleOrGone(mCaption, captionVisible);
            TextViewBindingAdapter.setText(mCaption, displayText);
            mForwardHeader.setAnonymous(stateHasForwardSource);
            mForwardHeader.setUser(forwardProfile);
            ViewBindingAdapter.setBackground(mHeaderContainer, Converters.convertColorToDrawable(headerBackgroundColor));
            this.mBindingComponent.a().setLayoutBackground(mFooter, footerBackground);
            this.mBindingComponent.a().setBackgroundColor(mBubble, bubbleColor);
            // The state goes to mReplyHeader as its item, while the conversation goes to it
            // separately below under a different mask.
            mReplyHeader.setChannelMessageItem(state);
            this.mBindingComponent.b().loadRoundedImageAsync(mLogo, logoId);
            TextViewBindingAdapter.setText(this.mPriceText, priceText);
            TextViewBindingAdapter.setText(mTitleText, title);
            this.mBindingComponent.b().loadAvatarLazy(this.mAvatarView, senderProfile);
        }
        if (bindDirtyFlags != 0L) {
            // Gravity and margins depend on both the chat type and the acked state, so a
            // conversation change or a state change reapplies them.
            this.mBindingComponent.a().setGravityAndPadding(mHeaderContainer, layoutGravity, startMargin, layoutEndMargin);
            ViewBindings.setVisibleOrGone(this.mAvatarView, avatarVisible);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // The conversation reaches mReplyHeader on a conversation change or full invalidation,
            // independently of the state.
            mReplyHeader.setChannelMessage(conversation);
        }
        // Both includes rebind after this layout's own views, flushing their pending changes,
        // including those flagged only by bits 0x1 and 0x2.
        executeBindingsOn(mForwardHeader);
        executeBindingsOn(mReplyHeader);
    }
}
