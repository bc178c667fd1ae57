/*
 * Binds one form-message row, whose filled items sit in a RecyclerView, to a conversation view
 * model and a message. Setters and invalidateAll record dirty bits and request a rebind.
 * executeBindings takes the bits under a lock and derives the text, its alignment, colours, bubble
 * gravity, margins and avatar visibility. It passes reply and forward data to the three included
 * bindings, then runs their pending bindings. onFieldChange records child changes, and
 * hasPendingBindings checks this binding and every child.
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
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;
import garteto.messages.ConversationViewModel;
import garteto.model3.Message;
import garteto.viewadapters.ViewBindings;

public class ChatFormMessageBinding
  extends ChatMessageBaseBinding
{
  /**
   * Slot 2 includes three sub-layouts whose bindings fill indices 5, 6 and 7 of the nine-slot
   * array.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  /**
   * The form items list is found by id and stored in slot 8.
   */
  private static final SparseIntArray VIEW_IDS;
  private final AvatarImageView avatar;
  private final LinearLayout contentContainer;
  /**
   * Bits 0x1 to 0x4 mark child changes, 0x8 a new conversation, 0x10 a new message and 0x20 a full
   * invalidation. Higher bits live only on the local copy in executeBindings.
   */
  private long dirtyFlags = -1L;
  private final View replyBackground;
  private final LinearLayout replyContainer;
  
  static
  {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    INCLUDES = includes;
    includes.setIncludes(2, new String[] { "forward_header_item", "reply_header_item", "message_container_bottom" }, new int[] { 5, 6, 7 }, new int[] { R.layout.forward_header_item, R.layout.reply_header_item, R.layout.message_container_bottom });
    SparseIntArray viewIds = new SparseIntArray();
    VIEW_IDS = viewIds;
    viewIds.put(R.id.filled_form_items, 8);
  }
  
  public ChatFormMessageBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
  }
  
  private ChatFormMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The slot indices passed to the base class must match INCLUDES and VIEW_IDS; slot 6 becomes
    // footer and slot 7 replyHeader.
    super(bindingComponent, root, 3, (BatoEmojiTextView)bindings[3], (RecyclerView)bindings[8], (UserFieldBinding)bindings[5], (ChannelMessageBinding)bindings[7], (ReplyHeaderBinding)bindings[6]);
    ensureBindingComponentIsNotNull(ViewBindings.class);
    this.messageText.setTag(null);
    this.contentContainer = (LinearLayout)bindings[0];
    this.contentContainer.setTag(null);
    this.avatar = (AvatarImageView)bindings[1];
    this.avatar.setTag(null);
    this.replyContainer = (LinearLayout)bindings[2];
    this.replyContainer.setTag(null);
    this.replyBackground = (View)bindings[4];
    this.replyBackground.setTag(null);
    setRootTag(root);
    // Sets bit 0x20 so that the first pass binds every view.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this) {
        // 0x20 lies within the 0x38, 0x30 and 0x28 masks, so a full invalidation reaches every
        // branch of executeBindings.
        this.dirtyFlags = 32L;
    }
    this.forwardHeader.invalidateAll();
    this.footer.invalidateAll();
    this.replyHeader.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this) {
        if (this.dirtyFlags != 0L) {
            return true;
        }
    }
    if (this.forwardHeader.hasPendingBindings()) {
        return true;
    }
    if (this.footer.hasPendingBindings()) {
        return true;
    }
    if (this.replyHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 23 carries the conversation view model and 11 the message. Any other id returns false.
    if (23 == variableId) {
      setMessage((ConversationViewModel) variable);
    }
    else if (11 == variableId) {
      setMessageItem((Message) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setMessage(ConversationViewModel conversation)
  {
    // The field named message holds the conversation view model. Bit 0x8 refreshes layout and the
    // reply header's conversation, but not the text.
    this.message = conversation;
    synchronized (this) {
        this.dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  
  @Override
  public void setMessageItem(Message message)
  {
    // The message itself is kept in model. Bit 0x10 refreshes content and layout.
    this.model = message;
    synchronized (this) {
        this.dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local field ids 0, 1 and 2 set bits 0x1, 0x2 and 0x4 through the handlers below. No
    // executeBindings mask includes those bits, so child changes are applied by executeBindingsOn.
    if (localFieldId != 0)
    {
      if (localFieldId != 1)
      {
        if (localFieldId != 2) {
          return false;
        }
        return onChangeReplyHeader((ChannelMessageBinding)object, fieldId);
      }
      return onChangeForwardHeader((UserFieldBinding)object, fieldId);
    }
    return onChangeFooter((ReplyHeaderBinding)object, fieldId);
  }
  
  private boolean onChangeFooter(ReplyHeaderBinding binding, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
    }
  }
  
  private boolean onChangeForwardHeader(UserFieldBinding binding, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
    }
  }
  
  private boolean onChangeReplyHeader(ChannelMessageBinding binding, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this) {
        // Snapshot and clear under the lock, so a setter called during binding schedules a new
        // pass.
        flags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    ConversationViewModel conversation = this.message;
    Message item = this.model;
    // Non-zero when either variable or everything changed; otherwise every derived value falls
    // back to its default.
    long itemFlags = flags & 0x38L;
    String text = null;
    ChatType channelType;
    boolean acked;
    boolean hasMessage;
    boolean isChannel;
    int backgroundColor;
    boolean hidden;
    ProfileModel profile;
    Drawable replyDrawable;
    int textGravity;
    int gravity;
    CharSequence displayText;
    ProfileModel uploadInfo;
    boolean replySource;
    boolean forwardSource;
    Message replyTo;
    if (itemFlags != 0L)
    {
      if (conversation != null) {
        channelType = conversation.getChannelType();
      } else {
        channelType = null;
      }
      if (item != null) {
        acked = item.isAcked();
      } else {
        acked = false;
      }
      if (itemFlags != 0L) {
        flags |= acked ? 0x2000L : 0x1000L;
      }
      if ((flags & 0x30L) != 0L)
      {
        if (acked) {
          flags = flags | 0x20000L | 0x2000000L;
        } else {
          flags = flags | 0x10000L | 0x1000000L;
        }
      }
      if ((flags & 0x400L) != 0L) {
        flags |= acked ? 0x80000L : 0x40000L;
      }
      if ((flags & 0x100000L) != 0L) {
        flags |= acked ? 0x8000000L : 0x4000000L;
      }
      // A null message leaves the group check false later, so the avatar stays hidden.
      hasMessage = item != null;
      if ((flags & 0x38L) != 0L)
      {
        if (hasMessage) {
          flags |= 0x20000000L;
        } else {
          flags |= 0x10000000L;
        }
      }
      isChannel = channelType == ChatType.CHANNEL;
      int rightGravity = 5;
      // Gravity.RIGHT for own messages, Gravity.LEFT otherwise
      if (acked) {
        gravity = 5;
      } else {
        gravity = 3;
      }
      if ((flags & 0x38L) != 0L)
      {
        if (isChannel) {
          flags = flags | 0x800L | 0x200000L;
        } else {
          flags = flags | 0x400L | 0x100000L;
        }
      }
      long messageFlags = flags & 0x30L;
      if (messageFlags != 0L)
      {
        // Own messages use white and the "my" drawable; others use color9 and the "other"
        // drawable.
        backgroundColor = getColorFromResource(this.replyBackground, acked ? R.color.white : R.color.color9);
        replyDrawable = getDrawableFromResource(this.replyContainer, acked ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
      }
      else
      {
        replyDrawable = null;
        backgroundColor = 0;
      }
      if (messageFlags != 0L)
      {
        if (item != null)
        {
          hidden = item.isSelected();
          // text is only assigned here; with no message it stays null when passed to
          // startsWithLtr.
          text = item.body;
          profile = item.getDownloadInfo();
          displayText = item.getDisplayText();
          uploadInfo = item.getUploadInfo();
          replySource = item.hasReplySource();
          forwardSource = item.hasForwardSource();
          replyTo = item.getReplyTo();
        }
        else
        {
          profile = null;
          displayText = null;
          uploadInfo = null;
          replyTo = null;
          hidden = false;
          replySource = false;
          forwardSource = false;
        }
        if (messageFlags != 0L)
        {
          if (hidden) {
            flags |= 0x200L;
          } else {
            flags |= 0x100L;
          }
        }
        // Alignment follows the first strong direction of the raw body text rather than the
        // display text.
        boolean ltr = AppUtils.startsWithLtr(text);
        if ((flags & 0x30L) != 0L) {
          flags |= ltr ? 0x8000L : 0x4000L;
        }
        // Example: a body starting in a left-to-right script gives gravity 3, a right-to-left one
        // gives rightGravity (5), so the text aligns to its reading start.
        textGravity = ltr ? 3 : rightGravity;
      }
      else
      {
        replyTo = null;
        profile = null;
        displayText = null;
        uploadInfo = null;
        hidden = false;
        textGravity = 0;
        replySource = false;
        forwardSource = false;
      }
    }
    else
    {
      replyTo = null;
      profile = null;
      channelType = null;
      displayText = null;
      uploadInfo = null;
      replyDrawable = null;
      backgroundColor = 0;
      hasMessage = false;
      isChannel = false;
      hidden = false;
      acked = false;
      textGravity = 0;
      gravity = 0;
      replySource = false;
      forwardSource = false;
    }
    int largePadding = R.dimen.conversation_message_large_padding;
    float defaultRightMargin;
    // Bit 0x400 marks a non-channel chat: small_margin on the right for own messages, large
    // padding for others.
    if ((flags & 0x400L) != 0L)
    {
      Resources resources = this.contentContainer.getResources();
      if (acked) {
        defaultRightMargin = resources.getDimension(R.dimen.small_margin);
      } else {
        defaultRightMargin = resources.getDimension(R.dimen.conversation_message_large_padding);
      }
    }
    else
    {
      defaultRightMargin = 0.0F;
    }
    // Mirrors the right margin, so the wider gap sits on the side opposite the sender's edge.
    float leftMargin = (flags & 0x100000L) != 0L ? this.contentContainer.getResources().getDimension(!acked ? R.dimen.small_margin : largePadding) : 0.0F;
    boolean highlighted;
    if ((0x100L & flags) != 0L && item != null) {
      highlighted = item.isHighlighted();
    } else {
      highlighted = false;
    }
    // Requires a bound message (bit 0x20000000) and the GROUP conversation type.
    boolean isGroup = (flags & 0x20000000L) != 0L && channelType == ChatType.GROUP;
    long bindFlags = flags & 0x30L;
    int containerColor;
    if (bindFlags != 0L)
    {
      if (hidden) {
        // A selected message is always drawn highlighted.
        highlighted = true;
      }
      if (bindFlags != 0L) {
        flags |= highlighted ? 0x80L : 0x40L;
      }
      // Highlighted rows get transparentGray behind the content; otherwise the background is
      // transparent.
      containerColor = getColorFromResource(this.contentContainer, highlighted ? R.color.transparentGray : android.R.color.transparent);
    }
    else
    {
      containerColor = 0;
    }
    long layoutFlags = flags & 0x38L;
    float rightMargin;
    if (layoutFlags != 0L)
    {
      // Channels replace both margins with tiny_margin.
      rightMargin = isChannel ? this.contentContainer.getResources().getDimension(R.dimen.tiny_margin) : defaultRightMargin;
      if (isChannel) {
        leftMargin = this.contentContainer.getResources().getDimension(R.dimen.tiny_margin);
      }
      if (!hasMessage) {
        // Without a bound message the group layout never applies.
        isGroup = false;
      }
      if (layoutFlags != 0L)
      {
        if (isGroup) {
          flags |= 0x800000L;
        } else {
          flags |= 0x400000L;
        }
      }
    }
    else
    {
      isGroup = false;
      rightMargin = 0.0F;
      leftMargin = 0.0F;
    }
    long avatarFlags = 0x38L & flags;
    // the avatar is only shown for other members' messages in groups
    boolean showAvatar = avatarFlags != 0L ? (isGroup ? ((flags & 0x800000L) != 0L ? !acked : false) : false) : false;
    // Content views, the avatar image, the reply backgrounds and the child data are rewritten only
    // for a new message or a full invalidation.
    if ((flags & 0x30L) != 0L)
    {
      this.messageText.setGravity(textGravity);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, displayText);
      this.forwardHeader.setAnonymous(forwardSource);
      this.forwardHeader.setUser(uploadInfo);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(containerColor));
      this.mBindingComponent.b().loadAvatarLazy(this.avatar, profile);
      this.mBindingComponent.a().setLayoutBackground(this.replyContainer, replyDrawable);
      this.mBindingComponent.a().setBackgroundColor(this.replyBackground, backgroundColor);
      // The reply header receives the message itself, while footer receives the replied-to message
      // and whether its source is anonymous.
      this.replyHeader.setChannelMessageItem(item);
      this.footer.setChatMessage(replyTo);
      this.footer.setAnonymous(replySource);
    }
    if (avatarFlags != 0L)
    {
      // Gravity, margins and avatar visibility also depend on the conversation type, so they
      // refresh for bits 0x8, 0x10 or 0x20.
      this.mBindingComponent.a().setGravityAndPadding(this.contentContainer, gravity, leftMargin, rightMargin);
      ViewBindings.setVisibleOrGone(this.avatar, showAvatar);
    }
    if ((flags & 0x28L) != 0L) {
      // Conversation or full invalidation only.
      this.replyHeader.setChannelMessage(conversation);
    }
    // Children run after their variables are set, so they bind this pass's values.
    executeBindingsOn(this.forwardHeader);
    executeBindingsOn(this.footer);
    executeBindingsOn(this.replyHeader);
  }
}
