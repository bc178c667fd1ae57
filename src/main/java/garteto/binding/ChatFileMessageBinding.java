/*
 * Binds one file-message row in a conversation list to a conversation view model and a message.
 * The two setters and invalidateAll only record dirty bits and request a rebind. executeBindings
 * takes those bits under a lock and derives every displayed value from the message and
 * conversation: file size text, caption, file name, button visibility, colours, gravity, margins
 * and avatar. It then hands data to the three included bindings (forward header, reply header,
 * bottom container) and runs their own pending bindings last. onFieldChange marks a child change,
 * and hasPendingBindings reports work pending here or in any child.
 */
package garteto.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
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

public class ChatFileMessageBinding
  extends MessageItemBaseBinding
{
  /**
   * Slot 2 of the root layout includes three sub-layouts whose bindings land at indices 10, 11 and
   * 12 of the 14-slot array that mapBindings fills.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  /**
   * Maps the file container id to slot 13, so mapBindings can find that view by id rather than by
   * binding tag.
   */
  private static final SparseIntArray VIEW_IDS;
  private final View background;
  /**
   * Bits 0x1, 0x2 and 0x4 mark included-binding changes, 0x8 a new conversation, 0x10 a new
   * message and 0x20 a full invalidation. Higher bits are only ever set on the local copy inside
   * executeBindings. The constructor's invalidateAll replaces the initial value.
   */
  private long dirtyFlags = -1L;
  private final LinearLayout fileContainer;
  private final LinearLayout headerContainer;
  private final BatoTextView textView;
  
  static
  {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
    INCLUDES = includes;
    includes.setIncludes(2, new String[] { "forward_header_item", "reply_header_item", "message_container_bottom" }, new int[] { 10, 11, 12 }, new int[] { R.layout.forward_header_item, R.layout.reply_header_item, R.layout.message_container_bottom });
    SparseIntArray viewIds = new SparseIntArray();
    VIEW_IDS = viewIds;
    viewIds.put(R.id.file_container, 13);
  }
  
  public ChatFileMessageBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
  }
  
  private ChatFileMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Three local fields are observed, one per included binding. The casts fix which slot holds
    // each view the base class keeps, so the slot numbers here must match INCLUDES, VIEW_IDS and
    // the layout.
    super(bindingComponent, root, 3, (BatoTextView)bindings[7], (BatoEmojiTextView)bindings[8], (ImageButton)bindings[4], (LinearLayout)bindings[13], (UserFieldBinding)bindings[10], (ChannelMessageBinding)bindings[12], (AppCompatImageButton)bindings[5], (AvatarImageView)bindings[1], (ProgressButton)bindings[3], (ReplyHeaderBinding)bindings[11]);
    // Fails early if no binding component was supplied, since executeBindings calls adapters
    // through mBindingComponent.
    ensureBindingComponentIsNotNull(ViewBindings.class);
    // Clearing the tags that mapBindings used to locate views keeps them from being mistaken for
    // binding tags later.
    this.nameText.setTag(null);
    this.captionText.setTag(null);
    this.playButton.setTag(null);
    this.fileContainer = (LinearLayout)bindings[0];
    this.fileContainer.setTag(null);
    this.headerContainer = (LinearLayout)bindings[2];
    this.headerContainer.setTag(null);
    this.textView = (BatoTextView)bindings[6];
    this.textView.setTag(null);
    this.background = (View)bindings[9];
    this.background.setTag(null);
    this.actionButton.setTag(null);
    this.avatar.setTag(null);
    this.progressButton.setTag(null);
    setRootTag(root);
    // Sets the full-invalidation bit so that the first executeBindings pass writes every view.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this) {
        // Assigns rather than ORs. 0x20 falls inside every mask executeBindings tests (0x38, 0x30
        // and 0x28), so every branch runs on the next pass.
        this.dirtyFlags = 32L;
    }
    // Children are invalidated too, because executeBindingsOn only does work for a child that has
    // pending bindings.
    this.forwardHeader.invalidateAll();
    this.replyHeader.invalidateAll();
    this.messageContainerBottom.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Reports true as soon as this binding or any of the three included bindings still has
    // unapplied changes.
    synchronized (this) {
        if (this.dirtyFlags != 0L) {
            return true;
        }
    }
    if (this.forwardHeader.hasPendingBindings()) {
        return true;
    }
    if (this.replyHeader.hasPendingBindings()) {
        return true;
    }
    if (this.messageContainerBottom.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 23 routes to setConversation and 11 to setMessage. Any other id returns false,
    // so the caller knows this binding does not take it.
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
  public void setConversation(ConversationViewModel conversation)
  {
    this.conversation = conversation;
    synchronized (this) {
        // Bit 0x8 lies inside the 0x38 and 0x28 masks but not 0x30. A conversation change alone
        // therefore refreshes gravity, margins, avatar visibility and the bottom container's
        // conversation, but not the text or content views.
        this.dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  
  @Override
  public void setMessage(Message message)
  {
    this.message = message;
    synchronized (this) {
        // Bit 0x10 lies inside the 0x38 and 0x30 masks but not 0x28. A new message refreshes
        // content and layout but does not pass the conversation to the bottom container again.
        this.dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local field ids 0, 1 and 2 route to the handlers that set bits 0x1, 0x4 and 0x2. No
    // executeBindings mask includes those bits, so a child change makes hasPendingBindings true
    // and is applied when executeBindingsOn runs the child.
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
    // Only field id 0, a change of the whole observed object, is recorded; any other field id is
    // ignored and returns false.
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
        // Copying and clearing under the lock means a setter called while binding runs sets a
        // fresh bit and triggers another pass instead of being lost.
        flags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    ConversationViewModel conversation = this.conversation;
    Message message = this.message;
    // Non-zero when the conversation, the message or everything changed; all derived values below
    // are computed only then.
    long itemFlags = flags & 0x38L;
    ProfileModel downloadInfo = null;
    ChatType channelType;
    boolean acked;
    boolean hasMessage;
    boolean isChannel;
    boolean hidden;
    int backgroundColor;
    boolean noFileAttached;
    boolean uploading;
    boolean notUploading;
    String fileSizeText;
    int gravity;
    int progress;
    boolean replySource;
    Message replyTo;
    CharSequence displayText;
    String chatId;
    boolean fileAttached;
    Drawable headerBackground;
    ProfileModel uploadInfo;
    boolean forwardSource;
    if (itemFlags != 0L)
    {
      if (conversation != null) {
        // A null conversation leaves channelType null, so isChannel is false and the group check
        // later fails.
        channelType = conversation.getChannelType();
      } else {
        channelType = null;
      }
      if (message != null) {
        acked = message.isAcked();
      } else {
        acked = false;
      }
      if (itemFlags != 0L) {
        flags |= acked ? 0x8000L : 0x4000L;
      }
      if ((flags & 0x30L) != 0L)
      {
        if (acked) {
          flags = flags | 0x20000L | 0x80000000L;
        } else {
          flags = flags | 0x10000L | 0x40000000L;
        }
      }
      if ((flags & 0x1000L) != 0L) {
        flags |= acked ? 0x80000L : 0x40000L;
      }
      if ((flags & 0x400000L) != 0L) {
        flags |= acked ? 0x200000000L : 0x100000000L;
      }
      // Records whether a message is bound; later steps use it to rule out group layout and the
      // avatar when no message is set.
      hasMessage = message != null;
      if ((flags & 0x38L) != 0L)
      {
        if (hasMessage) {
          flags |= 0x800000000L;
        } else {
          flags |= 0x400000000L;
        }
      }
      isChannel = channelType == ChatType.CHANNEL;
      // Gravity.RIGHT for own messages, Gravity.LEFT otherwise
      if (acked) {
        gravity = 5;
      } else {
        gravity = 3;
      }
      if ((flags & 0x38L) != 0L)
      {
        if (isChannel) {
          flags = flags | 0x2000L | 0x800000L;
        } else {
          flags = flags | 0x1000L | 0x400000L;
        }
      }
      long messageFlags = flags & 0x30L;
      if (messageFlags != 0L)
      {
        // Own (acked) messages get the white background and the "my" header drawable; others get
        // color9 and the "other" drawable.
        backgroundColor = getColorFromResource(this.background, acked ? R.color.white : R.color.color9);
        headerBackground = getDrawableFromResource(this.headerContainer, acked ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
      }
      else
      {
        headerBackground = null;
        backgroundColor = 0;
      }
      if (messageFlags != 0L)
      {
        long fileSize;
        MessageState state;
        if (message != null)
        {
          // A null message falls through to the else branch, which yields empty text, progress 0
          // and no file, reply or forward source.
          hidden = message.isSelected();
          fileSize = message.size;
          downloadInfo = message.getDownloadInfo();
          fileAttached = message.isFileAttached();
          progress = message.progress;
          displayText = message.getDisplayText();
          uploadInfo = message.getUploadInfo();
          replySource = message.hasReplySource();
          state = message.status;
          forwardSource = message.hasForwardSource();
          chatId = message.fileName;
          replyTo = message.getReplyTo();
        }
        else
        {
          state = null;
          displayText = null;
          uploadInfo = null;
          chatId = null;
          replyTo = null;
          progress = 0;
          hidden = false;
          fileAttached = false;
          fileSize = 0L;
          replySource = false;
          forwardSource = false;
        }
        if (messageFlags != 0L) {
          flags |= hidden ? 0x200L : 0x100L;
        }
        // The raw byte count is formatted using the unit labels from the file_size_unit string
        // array, so changing that array changes the displayed units.
        fileSizeText = AppUtils.formatFileSizeWithUnits(fileSize, this.nameText.getResources().getStringArray(R.array.file_size_unit));
        noFileAttached = !fileAttached;
        // Both flags come from the same state. A null state counts as not uploading.
        uploading = state == MessageState.UPLOADING;
        notUploading = state != MessageState.UPLOADING;
        if ((flags & 0x30L) != 0L)
        {
          if (noFileAttached) {
            flags |= 0x2000000L;
          } else {
            flags |= 0x1000000L;
          }
        }
        if ((flags & 0x30L) != 0L) {
          // Bit 0x100000 (not uploading) joins 0x800 below as the gate for reading isForwarded.
          flags |= uploading ? 0x200000L : 0x100000L;
        }
        if ((flags & 0x30L) != 0L)
        {
          if (notUploading) {
            flags |= 0x800L;
          } else {
            flags |= 0x400L;
          }
        }
      }
      else
      {
        uploadInfo = null;
        fileSizeText = null;
        downloadInfo = null;
        chatId = null;
        replyTo = null;
        progress = 0;
        notUploading = false;
        noFileAttached = false;
        forwardSource = false;
        hidden = false;
        uploading = false;
        replySource = false;
        displayText = null;
        fileAttached = false;
      }
    }
    else
    {
      displayText = null;
      uploadInfo = null;
      fileSizeText = null;
      channelType = null;
      downloadInfo = null;
      chatId = null;
      headerBackground = null;
      replyTo = null;
      progress = 0;
      notUploading = false;
      noFileAttached = false;
      forwardSource = false;
      hasMessage = false;
      isChannel = false;
      hidden = false;
      uploading = false;
      acked = false;
      fileAttached = false;
      backgroundColor = 0;
      gravity = 0;
      replySource = false;
    }
    boolean notForwarded;
    boolean forwarded;
    // isForwarded is read only for a message that is not uploading. notForwarded is derived only
    // under bit 0x800, and otherwise stays false.
    if ((flags & 0x100800L) != 0L)
    {
      if (message != null) {
        forwarded = message.isForwarded();
      } else {
        forwarded = false;
      }
      if ((flags & 0x800L) != 0L) {
        notForwarded = !forwarded;
      } else {
        notForwarded = false;
      }
    }
    else
    {
      notForwarded = false;
      forwarded = false;
    }
    int largePadding = R.dimen.conversation_message_large_padding;
    float defaultRightMargin;
    // Bit 0x1000 marks a non-channel chat. The right margin is small_margin for own messages and
    // the large padding for others.
    if ((flags & 0x1000L) != 0L)
    {
      if (acked) {
        defaultRightMargin = this.fileContainer.getResources().getDimension(R.dimen.small_margin);
      } else {
        Resources resources = this.fileContainer.getResources();
        defaultRightMargin = resources.getDimension(R.dimen.conversation_message_large_padding);
      }
    }
    else
    {
      defaultRightMargin = 0.0F;
    }
    float leftMargin;
    // Mirrors the right margin. For example, an own message in a group gets the large padding on
    // the left and small_margin on the right, which, with right gravity, pushes the bubble to the
    // right edge.
    if ((flags & 0x400000L) != 0L) {
      leftMargin = this.fileContainer.getResources().getDimension(!acked ? R.dimen.small_margin : largePadding);
    } else {
      leftMargin = 0.0F;
    }
    // The play button needs no file attached (bit 0x2000000) and progress exactly -1; any other
    // progress hides it.
    boolean showPlayButton = (flags & 0x2000000L) != 0L && progress == -1;
    boolean highlighted;
    if ((flags & 0x100L) != 0L && message != null) {
      highlighted = message.isHighlighted();
    } else {
      highlighted = false;
    }
    // True only when a message is bound (bit 0x800000000) and the conversation type is GROUP.
    boolean isGroup = (flags & 0x800000000L) != 0L && channelType == ChatType.GROUP;
    long bindFlags = flags & 0x30L;
    int containerColor;
    if (bindFlags != 0L)
    {
      if (hidden) {
        // A selected message is always drawn highlighted, whatever isHighlighted returned.
        highlighted = true;
      }
      // While uploading, notForwarded is forced false, which hides the action button computed
      // below.
      if (!notUploading) {
        notForwarded = false;
      }
      // the progress button is also shown while uploading
      if (uploading) {
        forwarded = true;
      }
      if (!noFileAttached) {
        // Once a file is attached, the play button stays hidden even if the progress is -1.
        showPlayButton = false;
      }
      if (bindFlags != 0L) {
        flags |= highlighted ? 0x80L : 0x40L;
      }
      if ((flags & 0x30L) != 0L) {
        flags |= notForwarded ? 0x8000000L : 0x4000000L;
      }
      // A highlighted row gets the transparentGray container colour; otherwise the colour is fully
      // transparent.
      containerColor = getColorFromResource(this.fileContainer, highlighted ? R.color.transparentGray : android.R.color.transparent);
    }
    else
    {
      containerColor = 0;
      forwarded = false;
      showPlayButton = false;
      notForwarded = false;
    }
    long layoutFlags = flags & 0x38L;
    float rightMargin;
    if (layoutFlags != 0L)
    {
      // In a channel, both margins are replaced by tiny_margin, whichever side the message belongs
      // to.
      rightMargin = isChannel ? this.fileContainer.getResources().getDimension(R.dimen.tiny_margin) : defaultRightMargin;
      if (isChannel) {
        leftMargin = this.fileContainer.getResources().getDimension(R.dimen.tiny_margin);
      }
      if (!hasMessage) {
        // Without a bound message, the group layout and avatar are never used.
        isGroup = false;
      }
      if (layoutFlags != 0L)
      {
        if (isGroup) {
          flags |= 0x20000000L;
        } else {
          flags |= 0x10000000L;
        }
      }
    }
    else
    {
      isGroup = false;
      rightMargin = 0.0F;
      leftMargin = 0.0F;
    }
    boolean notAcked;
    // Computed only after the group bit has been set, so it matters only for group chats.
    if ((flags & 0x20000000L) != 0L) {
      notAcked = !acked;
    } else {
      notAcked = false;
    }
    long contentFlags = flags & 0x30L;
    boolean showActionButton;
    if (contentFlags != 0L) {
      // The action button shows only when a file is attached, the message is not forwarded and it
      // is not uploading.
      showActionButton = notForwarded ? fileAttached : false;
    } else {
      showActionButton = false;
    }
    long avatarFlags = flags & 0x38L;
    // Example: another member's message in a group (acked false, isGroup true) shows the avatar.
    // An own message, or any message in a channel or one-to-one chat, hides it.
    boolean showAvatar = avatarFlags != 0L ? (isGroup ? notAcked : false) : false;
    // Bits 0x10 or 0x20: content views are rewritten only for a new message or a full
    // invalidation.
    if (contentFlags != 0L)
    {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fileSizeText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, displayText);
      ViewBindings.setVisibleOrGone(this.playButton, showPlayButton);
      this.forwardHeader.setAnonymous(forwardSource);
      this.forwardHeader.setUser(uploadInfo);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fileContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(containerColor));
      this.mBindingComponent.a().setLayoutBackground(this.headerContainer, headerBackground);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, chatId);
      this.mBindingComponent.a().setBackgroundColor(this.background, backgroundColor);
      this.messageContainerBottom.setChannelMessageItem(message);
      ViewBindings.setVisibleOrGone(this.actionButton, showActionButton);
      this.mBindingComponent.b().loadAvatarLazy(this.avatar, downloadInfo);
      // The progress button reuses forwarded, which the earlier step forced true while uploading.
      ViewBindings.setVisibleOrGone(this.progressButton, forwarded);
      this.progressButton.setProgress(progress);
      this.replyHeader.setChatMessage(replyTo);
      this.replyHeader.setAnonymous(replySource);
    }
    // Gravity, margins and avatar visibility also depend on the conversation, so they refresh
    // under any of 0x8, 0x10 or 0x20.
    if (avatarFlags != 0L)
    {
      this.mBindingComponent.a().setGravityAndPadding(this.fileContainer, gravity, leftMargin, rightMargin);
      ViewBindings.setVisibleOrGone(this.avatar, showAvatar);
    }
    if ((flags & 0x28L) != 0L)
    {
      // Runs for a new conversation or a full invalidation, but not for a message-only change.
      this.messageContainerBottom.setChannelMessage(conversation);
    }
    // Children run last, after their variables were set above, so they bind the values from this
    // pass.
    executeBindingsOn(this.forwardHeader);
    executeBindingsOn(this.replyHeader);
    executeBindingsOn(this.messageContainerBottom);
  }
}
