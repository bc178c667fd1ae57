/*
 * Binds a form attached to a conversation message: the message bubble, its forward and reply
 * headers, a form field whose type decides which input view is visible, and four action buttons.
 * Setters store a variable, set its bit in mDirtyFlags, notify the id that setVariable uses and
 * request a rebind. executeBindings later takes and clears the bits and updates only the view
 * groups whose inputs changed. Changes from the observed field or the included bindings set bits
 * through onFieldChange. Button clicks pass through IndexedClickListener back to onItemClick,
 * which forwards them to the current action listener.
 */
package garteto.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.maskedittext.MaskEditText;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import im.bato.R;
import im.bato.bot.adapter.view.FormFieldViewModel;
import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.model3.Message;
import garteto.listeners.IndexedClickListener;
import garteto.messages.ConversationViewModel;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.viewadapters.ViewBindings;

public class MessageFormBinding extends FormBaseBinding implements IndexedClickListener.IndexedClickCallback {
    /**
     * INCLUDES and VIEWS_WITH_IDS tell mapBindings where the 30 views sit: three layouts included
     * under view index 2 at indices 16 to 18, and views found by id at indices 19 to 29. The
     * constructor reads objArr by these same indices.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final LinearLayout headerContainer;
    /**
     * Bit set of pending work: 1, 2 and 8 for the included reply header, forward header and
     * message container bindings; 4 form field; 16 channel; 32 action listener; 64 message; 128
     * everything. While executeBindings runs it also ORs in higher bits to steer derived values.
     */
    private long mDirtyFlags;
    /**
     * These listeners are created once in the constructor, and each carries the index that
     * onItemClick switches on: 4 for mQuaternaryCallback, 1 for mView1, 2 for mView2 and 3 for
     * mView3.
     */
    private final View.OnClickListener mQuaternaryCallback;
    private final View.OnClickListener mView1;
    private final View.OnClickListener mView2;
    private final View.OnClickListener mView3;
    private final View mboundView15;
    private final AvatarImageView mboundView1;
    private final LinearLayout mboundView16;
    private final LinearLayout mboundView2;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"forward_header_item", "reply_header_item", "message_container_bottom"}, new int[]{16, 17, 18}, new int[]{R.layout.forward_header_item, R.layout.reply_header_item, R.layout.message_container_bottom});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.form_inactive, 19);
        sparseIntArray.put(R.id.form_field_required, 20);
        sparseIntArray.put(R.id.form_fields_list, 21);
        sparseIntArray.put(R.id.form_field_files, 22);
        sparseIntArray.put(R.id.form_field_file, 23);
        sparseIntArray.put(R.id.form_field_file2, 24);
        sparseIntArray.put(R.id.form_field_error, 25);
        sparseIntArray.put(R.id.form_buttons, 26);
        sparseIntArray.put(R.id.form_field_prog1, 27);
        sparseIntArray.put(R.id.form_field_prog2, 28);
        sparseIntArray.put(R.id.form_field_prog3, 29);
    }

    public MessageFormBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns an array of 30 slots indexed as set
        // up in the static block; the private constructor then casts each slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, INCLUDES, VIEWS_WITH_IDS));
    }

    private MessageFormBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 4 is the local field count, matching ids 0 to 3 in onFieldChange. objArr[13] becomes
        // secondaryButton and objArr[12] tertiaryButton, so slot positions do not follow button
        // order.
        super(bindingComponent, view, 4, (BatoEmojiTextView) objArr[3], (BatoButton) objArr[11], (BatoButton) objArr[13], (BatoButton) objArr[12], (BatoButton) objArr[14], (LinearLayout) objArr[26], (DatePicker) objArr[8], (BatoTextView) objArr[5], (MaskEditText) objArr[7], (BatoTextView) objArr[25], (ImageButton) objArr[23], (BatoTextView) objArr[24], (RecyclerView) objArr[22], (BatoTextView) objArr[4], (DilatingDotsProgressBar) objArr[27], (DilatingDotsProgressBar) objArr[28], (DilatingDotsProgressBar) objArr[29], (BatoTextView) objArr[20], (RecyclerView) objArr[10], (TimePicker) objArr[9], (LinearLayout) objArr[21], (BatoTextView) objArr[19], (UserFieldBinding) objArr[16], (ChannelMessageBinding) objArr[18], (ReplyHeaderBinding) objArr[17]);
        // Setting every bit makes hasPendingBindings report work even before invalidateAll below
        // narrows the flags to 128.
        this.mDirtyFlags = -1;
        // executeBindings calls through mBindingComponent, so construction fails immediately when
        // no component of the required type was supplied, instead of on the first bind.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        // Clearing these tags removes the markers mapBindings used to locate the views.
        this.messageText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.quaternaryButton.setTag(null);
        this.datePicker.setTag(null);
        this.labelText.setTag(null);
        this.maskedInput.setTag(null);
        this.hintText.setTag(null);
        this.listView.setTag(null);
        this.timePicker.setTag(null);
        this.headerContainer = (LinearLayout) objArr[0];
        this.headerContainer.setTag(null);
        this.mboundView1 = (AvatarImageView) objArr[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (View) objArr[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) objArr[2];
        this.mboundView16.setTag(null);
        this.mboundView2 = (LinearLayout) objArr[6];
        this.mboundView2.setTag(null);
        setRootTag(view);
        this.mQuaternaryCallback = new IndexedClickListener(this, 4);
        this.mView1 = new IndexedClickListener(this, 1);
        this.mView3 = new IndexedClickListener(this, 3);
        this.mView2 = new IndexedClickListener(this, 2);
        // Schedules the first full bind, which is also what attaches the button listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is part of every mask tested in executeBindings (208, 192, 132, 144 and 128
            // itself). A full invalidation therefore refreshes all view groups, and it is the only
            // case that attaches the button listeners.
            this.mDirtyFlags = 128;
        }
        // The included bindings are invalidated too, so their views are refreshed in the same
        // pass.
        this.forwardHeaderBinding.invalidateAll();
        this.replyHeaderBinding.invalidateAll();
        this.messageContainerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding or any of its three included bindings has dirty
            // bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.forwardHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (this.replyHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (this.messageContainerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setChannel((ConversationViewModel) variable);
        }
        else if (3 == variableId) {
            setActionListener((FormFieldViewModel.FormActionListener) variable);
        }
        else if (11 == variableId) {
            setMessage((Message) variable);
        }
        else if (1 == variableId) {
            setField((FormFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChannel(ConversationViewModel conversationViewModel) {
        // Each setter stores the value, sets its bit under the lock, notifies the same id
        // setVariable accepts and requests a rebind. Bits accumulate until executeBindings clears
        // them, so several setters can be handled in one pass.
        this.mChannel = conversationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setActionListener(FormFieldViewModel.FormActionListener formActionListener) {
        this.mActionListener = formActionListener;
        synchronized (this) {
            // Bit 32 is in no mask used by executeBindings; the new listener still takes effect
            // because onItemClick reads mActionListener at click time.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setMessage(Message message) {
        this.mMessage = message;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setField(FormFieldViewModel formFieldViewModel) {
        // Registers the new field as observed local field 2, replacing the previous one, so its
        // later notifications reach onChangeField and set bit 4 again.
        updateRegistration(2, formFieldViewModel);
        this.mField = formFieldViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        // i2 is the local field id (0 reply header, 1 forward header, 2 form field, 3 message
        // container) and i3 the property id; returning true asks for a rebind.
        if (i2 == 0) {
            return onChangeReplyHeader((ReplyHeaderBinding) obj, i3);
        }
        if (i2 == 1) {
            return onChangeForwardHeader((UserFieldBinding) obj, i3);
        }
        if (i2 == 2) {
            return onChangeField((FormFieldViewModel) obj, i3);
        }
        if (i2 != 3) {
            return false;
        }
        return onChangeMessageContainer((ChannelMessageBinding) obj, i3);
    }

    private boolean onChangeReplyHeader(ReplyHeaderBinding messageContainerBottomBinding, int i2) {
        // Only property id 0 counts as a change; any other id returns false. The next three
        // handlers follow the same rule with bits 2, 4 and 8.
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeForwardHeader(UserFieldBinding headerItemBinding, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField(FormFieldViewModel formFieldViewModel, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageContainer(ChannelMessageBinding replyHeaderBinding, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setter running during the bind
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ConversationViewModel conversationViewModel = this.mChannel;
        FormFieldViewModel.FormActionListener formActionListener = this.mActionListener;
        Message message = this.mMessage;
        FormFieldViewModel formFieldViewModel = this.mField;
        String description = null;
        boolean fallbackAvatarVisible = false;
        ChatType chatType;
        boolean acked;
        boolean hasMessage;
        boolean isChannel;
        int gravity;
        int dividerColor;
        Drawable background;
        boolean hidden;
        ProfileModel downloadInfo;
        CharSequence displayText;
        ProfileModel uploadInfo;
        boolean hasReplySource;
        boolean hasForwardSource;
        Message replyTo;
        // 208 is 128|64|16, so message and chat-type values are computed only when everything, the
        // message or the channel changed. A null channel or message leaves chatType null and acked
        // false.
        if ((dirtyFlags & 208) != 0) {
            if (conversationViewModel != null) {
                chatType = conversationViewModel.getChannelType();
            } else {
                chatType = null;
            }
            if (message != null) {
                acked = message.isAcked();
            } else {
                acked = false;
            }
            if ((dirtyFlags & 192) != 0) {
                if (acked) {
                    dirtyFlags = dirtyFlags | 32768 | 134217728;
                } else {
                    dirtyFlags = dirtyFlags | 16384 | 67108864;
                }
            }
            if ((dirtyFlags & 208) != 0) {
                dirtyFlags |= acked ? 524288 : 262144;
            }
            if ((dirtyFlags & 65536) != 0) {
                dirtyFlags |= acked ? 2097152 : 1048576;
            }
            if ((dirtyFlags & 4194304) != 0) {
                dirtyFlags |= acked ? 536870912 : 268435456;
            }
            hasMessage = message != null;
            // Bit 2147483648 is set only when a message exists, and it later gates the group
            // check, so without a message the avatar stays hidden.
            if ((dirtyFlags & 208) != 0) {
                if (hasMessage) {
                    dirtyFlags |= 2147483648L;
                } else {
                    dirtyFlags |= 1073741824;
                }
            }
            // acked picks 5 or 3, the values of Android's Gravity.RIGHT and Gravity.LEFT; the
            // chosen value is passed on with the bubble paddings at the end.
            isChannel = chatType == ChatType.CHANNEL;
            gravity = acked ? 5 : 3;
            // Outside a channel, bits 65536 and 4194304 request the end and start paddings
            // computed below; in a channel both are replaced by tiny_margin.
            if ((dirtyFlags & 208) != 0) {
                if (isChannel) {
                    dirtyFlags = dirtyFlags | 131072 | 8388608;
                } else {
                    dirtyFlags = dirtyFlags | 65536 | 4194304;
                }
            }
            // 192 is 128|64, the message-only mask. acked picks a white divider and
            // conversation_my_background; otherwise color9 and conversation_other_background are
            // used.
            if ((dirtyFlags & 192) != 0) {
                dividerColor = getColorFromResource(this.mboundView15, acked ? R.color.white : R.color.color9);
                background = getDrawableFromResource(this.mboundView16, acked ? R.drawable.conversation_my_background : R.drawable.conversation_other_background);
            } else {
                background = null;
                dividerColor = 0;
            }
            // With no message, every message-derived value falls back to null or false, so the
            // views below are cleared instead of keeping old content.
            if ((dirtyFlags & 192) != 0) {
                if (message != null) {
                    hidden = message.isSelected();
                    downloadInfo = message.getDownloadInfo();
                    displayText = message.getDisplayText();
                    uploadInfo = message.getUploadInfo();
                    hasReplySource = message.hasReplySource();
                    hasForwardSource = message.hasForwardSource();
                    replyTo = message.getReplyTo();
                } else {
                    downloadInfo = null;
                    displayText = null;
                    uploadInfo = null;
                    replyTo = null;
                    hidden = false;
                    hasReplySource = false;
                    hasForwardSource = false;
                }
                // Bit 4096 marks a message that is not selected, which is the only case where
                // isHighlighted is read below.
                if ((dirtyFlags & 192) != 0) {
                    dirtyFlags |= hidden ? 8192 : 4096;
                }
            } else {
                downloadInfo = null;
                displayText = null;
                uploadInfo = null;
                replyTo = null;
                hidden = false;
                hasReplySource = false;
                hasForwardSource = false;
            }
        } else {
            background = null;
            chatType = null;
            downloadInfo = null;
            displayText = null;
            uploadInfo = null;
            replyTo = null;
            dividerColor = 0;
            acked = false;
            isChannel = false;
            gravity = 0;
            hidden = false;
            hasMessage = false;
            hasReplySource = false;
            hasForwardSource = false;
        }
        boolean timeField;
        boolean hasDescription;
        boolean pending;
        String label2;
        boolean fileField;
        boolean busy;
        boolean dateField;
        boolean selectField;
        boolean textField;
        boolean notBusy;
        // 132 is 128|4, the form-field mask. A null field yields false for every type check and
        // for busy and pending. That hides every input view and the secondary and tertiary
        // buttons, while notBusy keeps the quaternary button visible.
        if ((dirtyFlags & 132) != 0) {
            if (formFieldViewModel != null) {
                pending = formFieldViewModel.getPending();
                label2 = formFieldViewModel.getLabel2();
                fileField = formFieldViewModel.isFileField();
                busy = formFieldViewModel.getBusy();
                description = formFieldViewModel.getDescription2();
                dateField = formFieldViewModel.isDateField();
                selectField = formFieldViewModel.isSelectField();
                textField = formFieldViewModel.isTextField();
                timeField = formFieldViewModel.isTimeField();
            } else {
                label2 = null;
                timeField = false;
                pending = false;
                fileField = false;
                busy = false;
                dateField = false;
                selectField = false;
                textField = false;
            }
            notBusy = !busy;
            // Bit 2048 is set only for a non-null description, which guards the isEmpty call
            // below.
            hasDescription = description != null;
            if ((dirtyFlags & 132) != 0) {
                if (hasDescription) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
        } else {
            description = null;
            label2 = null;
            timeField = false;
            hasDescription = false;
            pending = false;
            fileField = false;
            busy = false;
            dateField = false;
            selectField = false;
            textField = false;
            notBusy = false;
        }
        int smallMargin = R.dimen.small_margin;
        float endPadding;
        if ((dirtyFlags & 65536) != 0) {
            // When not acked the end padding is conversation_message_large_padding, and when acked
            // it is small_margin. startPadding below makes the opposite choice, so only one side
            // gets the large padding.
            endPadding = this.headerContainer.getResources().getDimension(!acked ? R.dimen.conversation_message_large_padding : smallMargin);
        } else {
            endPadding = 0.0f;
        }
        boolean descriptionNotEmpty;
        if ((dirtyFlags & 2048) != 0) {
            // Example: a description of "" gives false and hides labelText, while "Due date" gives
            // true. A null description never reaches this line and also hides the label.
            descriptionNotEmpty = !(description != null ? description.isEmpty() : false);
        } else {
            descriptionNotEmpty = false;
        }
        float startPadding;
        if ((dirtyFlags & 4194304) != 0) {
            if (acked) {
                startPadding = this.headerContainer.getResources().getDimension(R.dimen.conversation_message_large_padding);
            } else {
                startPadding = this.headerContainer.getResources().getDimension(R.dimen.small_margin);
            }
        } else {
            startPadding = 0.0f;
        }
        boolean highlighted;
        // Selected messages skip isHighlighted because they are forced to highlighted below.
        if ((dirtyFlags & 4096) != 0 && message != null) {
            highlighted = message.isHighlighted();
        } else {
            highlighted = false;
        }
        // Bit 2147483648 was set only when a message exists, so a group chat without a message is
        // never treated as a group here.
        boolean isGroup = (dirtyFlags & 2147483648L) != 0 && chatType == ChatType.GROUP;
        boolean showDescription = (dirtyFlags & 132) != 0 ? (hasDescription ? descriptionNotEmpty : false) : false;
        int backgroundColor;
        if ((dirtyFlags & 192) != 0) {
            // Selected or highlighted messages get transparentGray behind headerContainer; all
            // others get a transparent background.
            if (hidden) {
                highlighted = true;
            }
            if ((dirtyFlags & 192) != 0) {
                dirtyFlags |= highlighted ? 512 : 256;
            }
            LinearLayout layout;
            int colorRes;
            if (highlighted) {
                layout = this.headerContainer;
                colorRes = R.color.transparentGray;
            } else {
                layout = this.headerContainer;
                colorRes = android.R.color.transparent;
            }
            backgroundColor = getColorFromResource(layout, colorRes);
        } else {
            backgroundColor = 0;
        }
        float bubbleStart;
        float bubbleEnd;
        if ((dirtyFlags & 208) != 0) {
            // Channel conversations use tiny_margin on both sides regardless of acked; other chats
            // use the paddings chosen above.
            bubbleEnd = isChannel ? this.headerContainer.getResources().getDimension(R.dimen.tiny_margin) : endPadding;
            bubbleStart = isChannel ? this.headerContainer.getResources().getDimension(R.dimen.tiny_margin) : startPadding;
            if (!hasMessage) {
                isGroup = false;
            }
            if ((dirtyFlags & 208) != 0) {
                if (isGroup) {
                    dirtyFlags |= 33554432;
                } else {
                    dirtyFlags |= 16777216;
                }
            }
        } else {
            bubbleStart = 0.0f;
            bubbleEnd = 0.0f;
            isGroup = false;
        }
        // Bit 33554432 is set only for a group with a message, and fallbackAvatarVisible is always
        // false. The avatar is therefore visible only for a message that is not acked in a group
        // chat; for example, group, message present and acked false gives visible, and any other
        // chat type gives gone.
        boolean notAcked = (dirtyFlags & 33554432) != 0 ? !acked : false;
        long layoutFlags = dirtyFlags & 208;
        boolean avatarVisible;
        if (layoutFlags != 0) {
            avatarVisible = isGroup ? notAcked : fallbackAvatarVisible;
        } else {
            avatarVisible = false;
        }
        // Message-driven views and included bindings are updated only when the message or
        // everything changed; a channel change alone leaves them untouched.
        if ((dirtyFlags & 192) != 0) {
            TextViewBindingAdapter.setText(this.messageText, displayText);
            this.forwardHeaderBinding.setAnonymous(hasForwardSource);
            this.forwardHeaderBinding.setUser(uploadInfo);
            ViewBindingAdapter.setBackground(this.headerContainer, Converters.convertColorToDrawable(backgroundColor));
            mBindingComponent.b().loadAvatarLazy(this.mboundView1, downloadInfo);
            mBindingComponent.a().setBackgroundColor(this.mboundView15, dividerColor);
            mBindingComponent.a().setLayoutBackground(this.mboundView16, background);
            this.messageContainerBinding.setChannelMessageItem(message);
            this.replyHeaderBinding.setChatMessage(replyTo);
            this.replyHeaderBinding.setAnonymous(hasReplySource);
        }
        // Listeners are attached only on a full invalidation and never need replacing, because
        // they delegate to onItemClick.
        if ((dirtyFlags & 128) != 0) {
            this.primaryButton.setOnClickListener(this.mView1);
            this.secondaryButton.setOnClickListener(this.mView3);
            this.tertiaryButton.setOnClickListener(this.mView2);
            this.quaternaryButton.setOnClickListener(this.mQuaternaryCallback);
        }
        if ((dirtyFlags & 132) != 0) {
            // secondaryButton shows while busy and quaternaryButton while not busy, so exactly one
            // of the two is visible. tertiaryButton follows pending, and primaryButton's
            // visibility is not bound here.
            ViewBindings.setVisibleOrGone(this.secondaryButton, busy);
            ViewBindings.setVisibleOrGone(this.tertiaryButton, pending);
            ViewBindings.setVisibleOrGone(this.quaternaryButton, notBusy);
            ViewBindings.setVisibleOrGone(this.datePicker, dateField);
            // labelText shows getDescription2 and hintText shows getLabel2.
            TextViewBindingAdapter.setText(this.labelText, description);
            ViewBindings.setVisibleOrGone(this.labelText, showDescription);
            ViewBindings.setVisibleOrGone(this.maskedInput, textField);
            TextViewBindingAdapter.setText(this.hintText, label2);
            ViewBindings.setVisibleOrGone(this.listView, selectField);
            ViewBindings.setVisibleOrGone(this.timePicker, timeField);
            ViewBindings.setVisibleOrGone(this.mboundView2, fileField);
        }
        if (layoutFlags != 0) {
            // Runs when the channel, the message or everything changed, because gravity, paddings
            // and avatar visibility depend on both chat type and acked.
            mBindingComponent.a().setGravityAndPadding(this.headerContainer, gravity, bubbleStart, bubbleEnd);
            ViewBindings.setVisibleOrGone(this.mboundView1, avatarVisible);
        }
        // 144 is 128|16, so the message container receives the conversation only when the channel
        // or everything changed.
        if ((dirtyFlags & 144) != 0) {
            this.messageContainerBinding.setChannelMessage(conversationViewModel);
        }
        // The included bindings run last, so their own bind steps see the values pushed into them
        // in this pass.
        executeBindingsOn(this.forwardHeaderBinding);
        executeBindingsOn(this.replyHeaderBinding);
        executeBindingsOn(this.messageContainerBinding);
    }

    @Override
    public final void onItemClick(int i2, View view) {
        boolean z = false;
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 == 4) {
                        FormFieldViewModel.FormActionListener formActionListener = this.mActionListener;
                        if (formActionListener != null) {
                            z = true;
                        }
                        if (z) {
                            formActionListener.onQuaternaryClick();
                        }
                    }
                } else {
                    FormFieldViewModel.FormActionListener formActionListener2 = this.mActionListener;
                    if (formActionListener2 != null) {
                        z = true;
                    }
                    if (z) {
                        formActionListener2.onSecondaryClick();
                    }
                }
            } else {
                FormFieldViewModel.FormActionListener formActionListener3 = this.mActionListener;
                if (formActionListener3 != null) {
                    z = true;
                }
                if (z) {
                    formActionListener3.onTertiaryClick();
                }
            }
        } else {
            FormFieldViewModel.FormActionListener formActionListener4 = this.mActionListener;
            if (formActionListener4 != null) {
                z = true;
            }
            if (z) {
                formActionListener4.onPrimaryClick();
            }
        }
    }
}
