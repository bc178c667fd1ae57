/*
 * Shows a conversation's messages in a RecyclerView, with one row layout per message kind.
 * Messages are kept in a LongSparseArray keyed by id, and every method that changes that store
 * ends with refreshList. refreshList hands a reversed copy of the store to an AsyncListDiffer, and
 * positions, counts and binds all read the differ's current list. Each row kind has a create
 * method that inflates its layout and wires click listeners once; these read the bound message
 * from the binding at click time. Each kind also has a bind method that fills the layout for one
 * message. Clicks leave through ConversationListener, FormListener and MessageActionListener.
 */
package garteto.messages;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import im.bato.R;
import im.bato.bot.adapter.view.FormFieldViewModel;
import im.bato.common.model.MessageType;
import im.bato.common.model.bot.form.FormMessage;
import im.bato.common.model.bot.option.OptionsMessage;
import im.bato.common.ui.BatoTextView;
import im.bato.conversation.loader.MediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import garteto.adapter.FilledFormAdapter;
import garteto.adapter.OptionAdapter;
import garteto.adapter.PaymentEntryAdapter;
import garteto.binding.AbstractLocationMessageBinding;
import garteto.binding.ChatItemBaseBinding;
import garteto.binding.ChatMessageBaseBinding;
import garteto.binding.ChatMessageBinding;
import garteto.binding.ChatMessageBindingBase;
import garteto.binding.FormBaseBinding;
import garteto.binding.ForwardListBinding;
import garteto.binding.MessageBaseBinding;
import garteto.binding.MessageBinding;
import garteto.binding.MessageItemBaseBinding;
import garteto.binding.ReplyHeaderBinding;
import garteto.binding.TextRowBaseBinding;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import androidx.collection.LongSparseArray;
import garteto.format.AppUtils;
import garteto.format.NotificationMessages;
import garteto.model3.Message;
import garteto.util.BotMessageParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConversationAdapter extends RecyclerView.Adapter {

    /**
     * Used only by bindOptions, to report a message body that fails to parse as an options
     * message.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ConversationAdapter.class);

    /**
     * Loads images into the media rows' image views and into reply avatars; bindMedia and
     * bindAvatar call it.
     */
    private MediaLoader mediaLoader;
    /**
     * Receives each action row's text view together with the text generated for it. bindAction
     * calls it with no null check, so it has to be set.
     */
    private TextListener textListener;
    /**
     * Passed to NotificationMessages when the text of an action row is built.
     */
    private String conversationId;

    /**
     * Callback type carried by FormListener.onFormSubmit; nothing in this adapter calls it.
     */
    public interface Completion {
        void onDone();
    }

    /**
     * In this adapter the pay button calls onFormMessageSelected. The listener is also handed to
     * each FormFieldViewModel and OptionAdapter created while binding.
     */
    public interface FormListener {

        void onFormFieldClick(String fieldId);

        void onFormCancel();

        void onFormLinkClick(String link);

        void onFormSubmit(Message message, FormMessage formMessage, Map<String, String> formValues,
                          Map<String, List<File>> formFile, Completion completion);

        void onFormMessageSelected(long messageId);
    }

    /**
     * Click listeners read the field at click time, so setting it late reaches them. Form and
     * option rows that are already bound keep the listener they were given at bind time.
     */
    public void setFormListener(FormListener formListener) {
        this.formListener = formListener;
    }

    /**
     * Create methods call these from click listeners. Each call is guarded so nothing is sent
     * while the holder has no message bound.
     */
    public interface ConversationListener {

        void onMessageClick(Message message);
        void onMessageQuote(Message message);

        /**
         * Also reached from filled form rows. Their download callback passes the url as fieldId
         * and the checksum as value.
         */
        void onFormFieldChanged(String fieldId, String value);

        /**
         * Called with the id of the replied-to message when a reply header is tapped, never with
         * the tapped message's own id.
         */
        void onMessageIdSelected(long messageId);

        /**
         * The returned value becomes the long-click listener's result, which tells the view
         * whether the long click was consumed.
         */
        boolean onMessageLongClick(Message message);

        /**
         * Reached from the media progress bar, the audio send button and the file progress button.
         */
        void onMessageRetry(Message message);

        void onMessageDownload(Message message);

        /**
         * Media rows pass their image view; the audio and file play buttons pass null.
         */
        void onMessageImageClick(Message message, ImageView imageView);

        /**
         * Sent once, when the user lets go of the audio seek bar, with the bar's progress at that
         * moment.
         */
        void onAudioSeek(Message message, int progress);

        void onMessageReply(Message message);

        void onMessageDetail(Message message);

        /**
         * Called with the message's upload info and its reply target, not with the message itself.
         */
        void onChannelActionClick(ProfileModel currentProfile, Message message);

        /**
         * Sent only from a tap on the location row's map, wired in bindLocation.
         */
        void onLocationClick(Message message);
    }

    /**
     * Conversation-wide view model given to every binding. Its channel type decides, at inflate
     * time, whether like and dislike buttons get listeners. Its user id feeds the text of action
     * rows.
     */
    private final ConversationViewModel chatSettings;

    /**
     * Passed to every inflate call and to the option and payment adapters, so nested rows use the
     * same binding component.
     */
    private final DataBindingComponent bindingComponent;

    private final ConversationListener conversationListener;
    /**
     * Source of truth for the messages, keyed by message id. LongSparseArray keeps keys sorted in
     * ascending order. toMessageList reverses that order, so the highest id sits at adapter
     * position 0.
     */
    private LongSparseArray<Message> messageStore =
            new LongSparseArray<>();
    /**
     * Null until setFormListener is called. Each use either checks it or hands it on.
     */
    private FormListener formListener;
    /**
     * Longest side, in pixels, for media previews. A value below 600 also makes form fields stack
     * vertically. Zero or less turns off media resizing.
     */
    private int maxWidth;
    /**
     * Used only by the like and dislike buttons in channel rows.
     */
    private MessageActionListener messageActionListener;

    public interface MessageActionListener {
        /**
         * Called from like buttons; onSecondaryAction is called from dislike buttons.
         */
        void onPrimaryAction(Message message);
        void onSecondaryAction(Message message);
    }

    /**
     * Called from bindAction with the row's text view and the notification text built for it. The
     * adapter never sets that text itself.
     */
    public interface TextListener {
        void onReceived(BatoTextView view, String text);
    }

    /**
     * Diffs each submitted list against the current one off the main thread and dispatches the
     * changes to this adapter. Rows match on localId, compared null-safe. A message whose id key
     * moves in the store but keeps its localId therefore stays the same item rather than being
     * removed and added.
     */
    private final AsyncListDiffer<Message> messageDiffer =
            new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<Message>() {
                @Override
                public boolean areItemsTheSame(Message oldItem, Message newItem) {
                    return AppUtils.equalsNullSafe(oldItem.getLocalId(), newItem.getLocalId());
                }

                @Override
                public boolean areContentsTheSame(Message oldItem, Message newItem) {
                    // Only the fields listed here count as content. A change in any other field,
                    // such as the coordinates or the reply target, counts as no change, and the
                    // differ does not rebind the row.
                    return AppUtils.equalsNullSafe((Object) oldItem.body, (Object) newItem.body) &&
                            (oldItem.status == newItem.status) &&
                            (oldItem.isForwarded() == newItem.isForwarded()) &&
                            (oldItem.progress == newItem.progress) &&
                            (oldItem.isFileAttached() == newItem.isFileAttached()) &&
                            (oldItem.isDownloading() == newItem.isDownloading()) &&
                            (oldItem.isPlaying() == newItem.isPlaying()) &&
                            (oldItem.playbackPosition == newItem.playbackPosition) &&
                            (oldItem.isSelected() == newItem.isSelected()) &&
                            (oldItem.isHighlighted() == newItem.isHighlighted()) &&
                            (oldItem.dislikes == newItem.dislikes) &&
                            (oldItem.likes == newItem.likes) &&
                            (oldItem.forwards == newItem.forwards) &&
                            (oldItem.hits == newItem.hits) &&
                            (oldItem.likeStatus == newItem.likeStatus) &&
                            AppUtils.equalsNullSafe((Object) oldItem.thumbnailId, (Object) newItem.thumbnailId);
                }
            });

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Every recycled holder goes through unbindViewHolder, which clears the view-model
        // variable for the row kinds that have one.
        unbindViewHolder((BindingViewHolder) holder);
    }

    /**
     * Package-private. All listeners except formListener and messageActionListener are fixed here,
     * and maxWidth is kept for media sizing and form layout.
     */
    ConversationAdapter(int maxWidth,
                        MediaLoader mediaLoader,
                        String conversationId,
                        ConversationViewModel viewModel,
                        DataBindingComponent bindingComponent,
                        ConversationListener listener,
                        TextListener textListener) {

        this.mediaLoader = mediaLoader;
        this.chatSettings = viewModel;
        this.bindingComponent = bindingComponent;
        this.conversationListener = listener;
        this.textListener = textListener;
        this.maxWidth = maxWidth;
        this.conversationId = conversationId;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the differ's list, not the store, so the type matches the row the differ last
        // dispatched. The kind's code is what createHolder and bindViewHolder switch on.
        Message message = messageDiffer.getCurrentList()
                .get(position);
        MessageKind type = MessageKind.fromMessage(message);
        return type.getCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates the layout for a view type. VIDEO and PHOTO share the media layout. Every kind
     * without its own case gets the unsupported layout, which matches the default branch of
     * bindViewHolder.
     */
    public final BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        MessageKind type = MessageKind.fromCode(viewType);
        switch (type) {
            case ACTION: {
                binding = createActionHolder(parent);
                break;
            }
            case FORM: {
                binding = createFormHolder(parent);
                break;
            }
            case FILLED_FORM: {
                binding = createFilledFormHolder(parent);
                break;
            }
            case OPTIONS: {
                binding = createOptionsHolder(parent);
                break;
            }
            case FILE: {
                binding = createFileHolder(parent);
                break;
            }
            case PAYMENT: {
                binding = createPaymentHolder(parent);
                break;
            }
            case TEXT: {
                binding = createTextHolder(parent);
                break;
            }
            case VIDEO:
            case PHOTO: {
                binding = createMediaHolder(parent);
                break;
            }
            case LOCATION: {
                binding = createLocationHolder(parent);
                break;
            }
            case AUDIO: {
                binding = createAudioHolder(parent);
                break;
            }

            default: {
                // The same fallback appears in bindViewHolder, so an unsupported holder is always
                // bound with bindUnsupported.
                binding = createUnsupportedHolder(parent);
                break;
            }
        }
        // BindingViewHolder wraps the binding. The bind and unbind switches cast holder.binding
        // back to the class chosen here.
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        bindViewHolder((BindingViewHolder) holder, position);
    }

    public final void bindViewHolder(BindingViewHolder holder, int position) {
        Message message = messageDiffer.getCurrentList().get(position);
        // Uses the holder's own view type instead of recomputing the kind from the message. Each
        // cast below therefore matches the layout that createHolder inflated.
        MessageKind type = MessageKind.fromCode(holder.getItemViewType());
        switch (type) {
            case ACTION:
                bindAction((TextRowBaseBinding) holder.binding, message);
                break;
            case FORM:
                bindForm((FormBaseBinding) holder.binding, message);
                break;

            case FILLED_FORM:
                bindFilledForm((ChatMessageBaseBinding) holder.binding, message);
                break;

            case OPTIONS:
                bindOptions((ForwardListBinding) holder.binding, message);
                break;

            case TEXT:
                bindText((MessageBaseBinding) holder.binding, message);
                break;

            case VIDEO:
            case PHOTO:
                bindMedia((ChatMessageBinding) holder.binding, message);
                break;

            case LOCATION:
                bindLocation((AbstractLocationMessageBinding) holder.binding, message);
                break;

            case AUDIO:
                bindAudio((MessageBinding) holder.binding, message);
                break;

            case FILE:
                bindFile((MessageItemBaseBinding) holder.binding, message);
                break;

            case PAYMENT: {
                bindPayment((ChatItemBaseBinding) holder.binding, message);
                break;
            }
            default:
                bindUnsupported((ChatMessageBindingBase) holder.binding, message);
                break;
        }
        // Applies the new variables now rather than on the next frame, so the row is measured with
        // this message's content before RecyclerView lays it out.
        holder.binding.executePendingBindings();
    }

    /**
     * Action rows hold no view-model variable, so there is nothing to clear.
     */
    private void unbindAction(TextRowBaseBinding binding) {
    }

    /**
     * Clears the conversation-wide view model from rows that hold one, and runs
     * executePendingBindings so the cleared value takes effect at once. Form, filled form,
     * options, payment and unsupported rows fall to the default and keep their bindings. The
     * message variable stays set in every kind, so listeners still see the last bound message.
     */
    public void unbindViewHolder(BindingViewHolder holder) {
        MessageKind type = MessageKind.fromCode(holder.getItemViewType());
        switch (type) {
            case ACTION:
                unbindAction((TextRowBaseBinding) holder.binding);
                break;
            case VIDEO:
            case PHOTO:
                unbindMedia((ChatMessageBinding) holder.binding);
                break;

            case AUDIO:
                unbindAudio((MessageBinding) holder.binding);
                break;

            case FILE:
                unbindFile((MessageItemBaseBinding) holder.binding);
                break;

            case LOCATION:
                unbindLocation((AbstractLocationMessageBinding) holder.binding);
                break;

            case TEXT:
                unbindText((MessageBaseBinding) holder.binding);
                break;
            default:
                break;
        }
        // Runs the base adapter's recycle hook after the row-specific cleanup.
        super.onViewRecycled(holder);
    }

    private void bindUnsupported(ChatMessageBindingBase binding, Message message) {

        // In this binding, setUser takes the message and setMessage takes the view model; the
        // reply avatar is still loaded below.
        binding.setUser(message);
        binding.setMessage(chatSettings);
        bindAvatar(binding.messageFooter, message);
    }

    // Adapter positions run in the reverse order of the store.
    int indexOfId(long messageId) {
        // Example: with keys 10, 20 and 30, id 30 gives 3 - 2 - 1 = 0 and id 10 gives 3 - 0 - 1 =
        // 2. For an id not in the store, indexOfKey is negative, so the result is at least the
        // store size, which is past the last position.
        return messageStore.size() - messageStore.indexOfKey(messageId) - 1;
    }

    public Message getMessageById(long id) {
        // Looks up by id key and returns null when that id is not stored.
        return messageStore.get(id);
    }

    /**
     * Replaces the whole store. When two messages share an id, the later one is kept, and
     * storeMessage's referenceId removal applies during the load.
     */
    public void setMessages(List<Message> messages) {
        messageStore.clear();
        for (Message message : messages) {
            storeMessage(message);
        }
        // One refresh after the whole loop, so the differ computes a single diff for the batch.
        refreshList();
    }

    public Message getFirstMessage() {
        // Lowest id in the store, which is shown at the last adapter position.
        return messageStore.valueAt(0);
    }

    public Message getLastMessage() {
        // Highest id in the store, which is shown at position 0.
        return messageStore.valueAt(messageStore.size() - 1);
    }

    public void removeMessage(long messageId) {
        // An absent id leaves the store unchanged, but the list is still submitted again.
        messageStore.remove(messageId);
        refreshList();
    }

    public void removeMessages(Collection<Long> messageIds) {
        for (Long messageId : messageIds) {
            // Each id is removed before a single refresh, so the whole batch produces one diff.
            messageStore.remove(messageId);
        }
        refreshList();
    }

    public void addMessage(Message message) {
        // A null message is ignored without a refresh.
        if (message == null) {
            return;
        }
        storeMessage(message);
        refreshList();
    }

    public void refreshList() {
        // Builds a new list on every call. AsyncListDiffer does nothing when handed the list
        // instance it already holds, so a fresh instance is what lets the change through.
        messageDiffer.submitList(toMessageList(messageStore));
    }

    /**
     * Selection is kept as the selected flag on the message itself. The message is then stored again
     * and the list refreshed. A shown row holds this same instance, so the differ sees no change
     * and the row is rebound directly.
     */
    void selectMessage(Message message) {
        if (message == null) {
            return;
        }
        // The flag is set on the caller's instance, so any other holder of that instance sees the
        // change too.
        message.setSelected(true);
        storeMessage(message);
        refreshList();
        // indexOf searches the differ's list. A result of -1 means the message is not found there,
        // and no notification is sent.
        int position = messageDiffer.getCurrentList().indexOf(message);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Reverses selectMessage by clearing the selected flag. It follows the same store-and-refresh
     * path.
     */
    void deselectMessage(Message message) {
        if (message == null) {
            return;
        }
        // Same path as in selectMessage, with the flag cleared before the store and refresh.
        message.setSelected(false);
        storeMessage(message);
        refreshList();
        int position = messageDiffer.getCurrentList().indexOf(message);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Elements must be non-null, because storeMessage reads their fields. All elements are stored
     * before one refresh.
     */
    public void addMessages(Collection<Message> messages) {
        for (Message message : messages) {
            storeMessage(message);
        }
        refreshList();
    }

    /**
     * Walks the store from its highest index down to its lowest, so keys 10, 20, 30 become the
     * list [30, 20, 10].
     */
    private List<Message> toMessageList(LongSparseArray<Message> messageStore) {
        List<Message> result = new ArrayList<>();
        for (int index = messageStore.size() - 1; index >= 0; index--) {
            result.add(messageStore.valueAt(index));
        }
        return result;
    }

    public void clearMessages() {
        // Submits an empty list, which the differ applies by removing every row.
        messageStore.clear();
        refreshList();
    }

    /**
     * Removes the entry stored under the message's referenceId, then puts the message under its
     * id. A message that arrives with a new id therefore replaces the entry it refers to instead
     * of adding a second row. The order matters: when referenceId equals id, putting first and
     * removing second would delete the message just stored.
     */
    private void storeMessage(Message message) {
        messageStore.remove(message.referenceId);
        messageStore.put(message.id, message);
    }

    @Override
    public int getItemCount() {
        // Counts the differ's current list, so the count only changes once a submitted diff has
        // been applied.
        return messageDiffer.getCurrentList()
                .size();
    }

    /**
     * Filled form rows use the platform LinkMovementMethod for links in their text, and forward
     * only whole-row clicks and long clicks.
     */
    private ViewDataBinding createFilledFormHolder(ViewGroup parent) {
        ChatMessageBaseBinding b = DataBindingUtil.inflate(
                LayoutInflater.from(
                        parent.getContext()),
                R.layout.conversation_filled_form_item,
                parent, false,
                bindingComponent);

        b.messageText.setMovementMethod(LinkMovementMethod.getInstance());

        b.getRoot()
                .setOnClickListener(view -> {
                    // Reads the message bound at click time, so one listener serves every message
                    // this holder shows. The value is null until the first bind, which the check
                    // covers.
                    Message message = b.getMessageItem();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getMessageItem();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });

        return b;

    }

    /**
     * Form rows wire the same row clicks as filled form rows. Interaction with individual fields
     * is left to the FormFieldViewModel set in bindForm.
     */
    private ViewDataBinding createFormHolder(ViewGroup parent) {
        FormBaseBinding b = DataBindingUtil.inflate(
                LayoutInflater.from(
                        parent.getContext()),
                R.layout.conversation_form_item,
                parent,
                false,
                bindingComponent);

        b.messageText.setMovementMethod(LinkMovementMethod.getInstance());

        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });

        return b;
    }

    /**
     * Options rows only wire row clicks here. Taps on options go through the OptionAdapter built
     * in bindOptions.
     */
    private ViewDataBinding createOptionsHolder(ViewGroup parent) {
        ForwardListBinding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.conversation_options_item, parent, false, bindingComponent);
        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });

        return b;
    }

    /**
     * Payment rows forward caption and row clicks to the conversation listener, and the pay button
     * to the form listener by message id.
     */
    private ViewDataBinding createPaymentHolder(ViewGroup parent) {
        ChatItemBaseBinding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.conversation_payment_item,
                parent, false, bindingComponent);

        // ClickableLinkMovement handles the links inside the caption text.
        b.mCaption.setMovementMethod(ClickableLinkMovement.getInstance());

        b.mCaption.setOnLongClickListener(view -> {
            Message message = b.getState();
            if (message != null && conversationListener != null) {
                return conversationListener.onMessageLongClick(message);
            } else {
                return false;
            }
        });
        b.mCaption.setOnClickListener(v -> {
            // A caption click is passed on as a message click only when the caption carries no tag
            // under tag_spannable.
            if (v.getTag(R.id.tag_spannable) == null) {
                Message message = b.getState();
                if (message != null && conversationListener != null) {
                    conversationListener.onMessageClick(message);
                }
            }
        });

        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getState();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getState();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });

        // Sends only the message id. formListener is read at click time and may still be null,
        // which the check covers.
        b.mPayButton.setOnClickListener(view -> {
            Message message = b.getState();
            if (message != null && formListener != null) {
                formListener.onFormMessageSelected(message.id);
            }
        });

        return b;
    }

    /**
     * Media rows serve both photos and videos. Besides the row clicks, the reply header selects
     * the replied-to message and the forward header sends upload info. The status button opens the
     * message detail, the progress bar retries, and the cancel button reports an image click.
     */
    private ChatMessageBinding createMediaHolder(ViewGroup parent) {
        ChatMessageBinding b = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.conversation_media_item, parent, false, bindingComponent);

        b.fragChatTxt.setMovementMethod(ClickableLinkMovement.getInstance());

        b.fragChatTxt.setOnLongClickListener(view -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                return conversationListener.onMessageLongClick(message);
            } else {
                return false;
            }
        });
        b.fragChatTxt.setOnClickListener(v -> {
            if (v.getTag(R.id.tag_spannable) == null) {
                Message message = b.getMessage();
                if (message != null && conversationListener != null) {
                    conversationListener.onMessageClick(message);
                }
            }
        });
        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });
        // Does nothing for messages that are not replies.
        b.replyParent.container.setOnClickListener(view -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null &&
                    message.getReplyTo() != null) {
                conversationListener.onMessageIdSelected(message.getReplyTo().id);
            }
        });
        b.messageContainer.container.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onChannelActionClick(message.getUploadInfo(),
                        message.getReplyTo());
            }
        });
        b.statusButton.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageDetail(message);
            }
        });

        b.progressBarNew.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageRetry(message);
            }
        });

        // Passes the row's image view with the click; the audio and file play buttons pass null
        // instead.
        b.mediaCancel.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageImageClick(message, b.chatimage);
            }
        });
        // Tapping the image container reports a quote, not an image click.
        b.messageContainerImage.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageQuote(message);
            }
        });

        // Checked once, at inflate time. Like and dislike buttons get listeners only if the
        // conversation is a channel at that moment, and a holder keeps whatever it got for its
        // whole life.
        if (chatSettings.getChannelType() == ChatType.CHANNEL) {
            b.messageContainerTexts.footer.likeButton.setOnClickListener(view -> {
                Message message = b.getMessage();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onPrimaryAction(message);
                }
            });
            b.messageContainerTexts.footer.dislikeButton.setOnClickListener(view -> {
                Message message = b.getMessage();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onSecondaryAction(message);
                }
            });
        }
        return b;
    }

    /**
     * Text rows use state for the message variable and message for the view model. The footer
     * container selects the replied-to message, and the forward header sends upload info.
     */
    private MessageBaseBinding createTextHolder(ViewGroup parent) {
        MessageBaseBinding b = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()),
                R.layout.conversation_text_item, parent, false, bindingComponent);

        b.mCaption.setMovementMethod(ClickableLinkMovement.getInstance());

        b.mCaption.setOnLongClickListener(view -> {
            Message message = b.getState();
            if (message != null && conversationListener != null) {
                return conversationListener.onMessageLongClick(message);
            } else {
                return false;
            }
        });
        b.mCaption.setOnClickListener(v -> {
            if (v.getTag(R.id.tag_spannable) == null) {
                Message message = b.getState();
                if (message != null && conversationListener != null) {
                    conversationListener.onMessageClick(message);
                }
            }
        });

        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getState();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getState();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });
        b.mFooter.container.setOnClickListener(view -> {
            Message message = b.getState();
            if (message != null && conversationListener != null &&
                    message.getReplyTo() != null) {
                conversationListener.onMessageIdSelected(message.getReplyTo().id);
            }
        });
        b.mForwardHeader.container.setOnClickListener(v -> {
            Message message = b.getState();
            if (message != null && conversationListener != null) {
                conversationListener.onChannelActionClick(message.getUploadInfo(),
                        message.getReplyTo());
            }
        });

        if (chatSettings.getChannelType() == ChatType.CHANNEL) {
            b.mReplyHeader.footer.likeButton.setOnClickListener(view -> {
                Message message = b.getState();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onPrimaryAction(message);
                }
            });
            b.mReplyHeader.footer.dislikeButton.setOnClickListener(view -> {
                Message message = b.getState();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onSecondaryAction(message);
                }
            });
        }

        return b;
    }

    /**
     * Unsupported rows get the same click wiring as text rows, so long clicks, reply jumps and
     * channel likes still work for kinds that have no dedicated layout.
     */
    private ChatMessageBindingBase createUnsupportedHolder(ViewGroup parent) {
        ChatMessageBindingBase b = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()),
                R.layout.conversation_unsupported_item, parent, false, bindingComponent);

        b.text.setMovementMethod(ClickableLinkMovement.getInstance());

        b.text.setOnLongClickListener(view -> {
            Message message = b.getUser();
            if (message != null && conversationListener != null) {
                return conversationListener.onMessageLongClick(message);
            } else {
                return false;
            }
        });
        b.text.setOnClickListener(v -> {
            if (v.getTag(R.id.tag_spannable) == null) {
                Message message = b.getUser();
                if (message != null && conversationListener != null) {
                    conversationListener.onMessageClick(message);
                }
            }
        });

        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getUser();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getUser();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });
        b.messageFooter.container.setOnClickListener(view -> {
            Message message = b.getUser();
            if (message != null && conversationListener != null &&
                    message.getReplyTo() != null) {
                conversationListener.onMessageIdSelected(message.getReplyTo().id);
            }
        });
        b.forwardHeader.container.setOnClickListener(v -> {
            Message message = b.getUser();
            if (message != null && conversationListener != null) {
                conversationListener.onChannelActionClick(message.getUploadInfo(),
                        message.getReplyTo());
            }
        });

        if (chatSettings.getChannelType() == ChatType.CHANNEL) {
            b.replyHeader.footer.likeButton.setOnClickListener(view -> {
                Message message = b.getUser();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onPrimaryAction(message);
                }
            });
            b.replyHeader.footer.dislikeButton.setOnClickListener(view -> {
                Message message = b.getUser();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onSecondaryAction(message);
                }
            });
        }

        return b;
    }

    /**
     * Action rows forward only clicks and long clicks; their text comes from bindAction.
     */
    private TextRowBaseBinding createActionHolder(ViewGroup parent) {
        TextRowBaseBinding b = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.conversation_action_item, parent, false, bindingComponent);

        b.textView.setMovementMethod(ClickableLinkMovement.getInstance());

        b.textView.setOnLongClickListener(view -> {
            Message message = b.getTextItem();
            if (message != null && conversationListener != null) {
                return conversationListener.onMessageLongClick(message);
            } else {
                return false;
            }
        });
        b.textView.setOnClickListener(v -> {
            if (v.getTag(R.id.tag_spannable) == null) {
                Message message = b.getTextItem();
                if (message != null && conversationListener != null) {
                    conversationListener.onMessageClick(message);
                }
            }
        });

        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getTextItem();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getTextItem();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });

        return b;
    }

    /**
     * In audio rows, the send button retries, the more button downloads, and the play button
     * reports an image click with no view. The seek bar reports seeks.
     */
    private MessageBinding createAudioHolder(ViewGroup parent) {
        MessageBinding b = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.conversation_audio_item, parent, false, bindingComponent);

        b.messageText.setMovementMethod(ClickableLinkMovement.getInstance());

        b.messageText.setOnLongClickListener(view -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                return conversationListener.onMessageLongClick(message);
            } else {
                return false;
            }
        });
        b.messageText.setOnClickListener(v -> {
            if (v.getTag(R.id.tag_spannable) == null) {
                Message message = b.getMessage();
                if (message != null && conversationListener != null) {
                    conversationListener.onMessageClick(message);
                }
            }
        });

        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });
        b.statusLayout.container.setOnClickListener(view -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null &&
                    message.getReplyTo() != null) {
                conversationListener.onMessageIdSelected(message.getReplyTo().id);
            }
        });
        b.replyLayout.container.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onChannelActionClick(message.getUploadInfo(),
                        message.getReplyTo());
            }
        });
        b.sendButton.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageRetry(message);
            }
        });

        // Only the final position is used. Progress changes while dragging are ignored, and the
        // seek is reported once, on release.
        b.voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Message message = b.getMessage();
                if (message != null && conversationListener != null) {
                    conversationListener.onAudioSeek(message, seekBar.getProgress());
                }
            }
        });

        b.moreButton.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageDownload(message);
            }
        });

        b.playButton.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageImageClick(message, null);
            }
        });

        if(chatSettings.getChannelType() == ChatType.CHANNEL) {
            b.quoteLayout.footer.likeButton.setOnClickListener(v -> {
                Message message = b.getMessage();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onPrimaryAction(message);
                }
            });

            b.quoteLayout.footer.dislikeButton.setOnClickListener(v -> {
                Message message = b.getMessage();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onSecondaryAction(message);
                }
            });

        }
        return b;
    }

    /**
     * In file rows, the action button calls onMessageReply, the progress button retries, and the
     * play button reports an image click with no view. The reply header selects the replied-to
     * message.
     */
    private MessageItemBaseBinding createFileHolder(ViewGroup parent) {
        MessageItemBaseBinding b = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.conversation_file_item, parent, false, bindingComponent);

        b.captionText.setMovementMethod(ClickableLinkMovement.getInstance());

        b.captionText.setOnLongClickListener(view -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                return conversationListener.onMessageLongClick(message);
            } else {
                return false;
            }
        });

        b.captionText.setOnClickListener(v -> {
            if (v.getTag(R.id.tag_spannable) == null) {
                Message message = b.getMessage();
                if (message != null && conversationListener != null) {
                    conversationListener.onMessageClick(message);
                }
            }
        });

        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });
        b.replyHeader.container.setOnClickListener(view -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null &&
                    message.getReplyTo() != null) {
                conversationListener.onMessageIdSelected(message.getReplyTo().id);
            }
        });
        b.forwardHeader.container.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onChannelActionClick(message.getUploadInfo(),
                        message.getReplyTo());
            }
        });
        b.actionButton.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageReply(message);
            }
        });

        b.progressButton.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageRetry(message);
            }
        });

        b.playButton.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onMessageImageClick(message, null);
            }
        });

        if (chatSettings.getChannelType() == ChatType.CHANNEL) {
            b.messageContainerBottom.footer.likeButton.setOnClickListener(v -> {
                Message message = b.getMessage();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onPrimaryAction(message);
                }
            });

            b.messageContainerBottom.footer.dislikeButton.setOnClickListener(v -> {
                Message message = b.getMessage();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onSecondaryAction(message);
                }
            });
        }

        return b;
    }

    /**
     * Location rows wire the text, row, reply and forward clicks here. Map taps are wired in
     * bindLocation, once the map is ready.
     */
    private AbstractLocationMessageBinding createLocationHolder(ViewGroup parent) {
        AbstractLocationMessageBinding b = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()),
                R.layout.conversation_location_item, parent, false, bindingComponent);

        b.messageText.setMovementMethod(ClickableLinkMovement.getInstance());

        b.messageText.setOnLongClickListener(view -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                return conversationListener.onMessageLongClick(message);
            } else {
                return false;
            }
        });
        b.messageText.setOnClickListener(v -> {
            if (v.getTag(R.id.tag_spannable) == null) {
                Message message = b.getMessage();
                if (message != null && conversationListener != null) {
                    conversationListener.onMessageClick(message);
                }
            }
        });

        b.getRoot()
                .setOnClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        conversationListener.onMessageClick(message);
                    }
                });
        b.getRoot()
                .setOnLongClickListener(view -> {
                    Message message = b.getMessage();
                    if (message != null && conversationListener != null) {
                        return conversationListener.onMessageLongClick(message);
                    } else {
                        return false;
                    }
                });
        b.bottomContainer.container.setOnClickListener(view -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null &&
                    message.getReplyTo() != null) {
                conversationListener.onMessageIdSelected(message.getReplyTo().id);
            }
        });
        b.includeHeader.container.setOnClickListener(v -> {
            Message message = b.getMessage();
            if (message != null && conversationListener != null) {
                conversationListener.onChannelActionClick(message.getUploadInfo(), message.getReplyTo());
            }
        });

        if (chatSettings.getChannelType() == ChatType.CHANNEL) {
            b.replyHeader.footer.likeButton.setOnClickListener(view -> {
                Message message = b.getMessage();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onPrimaryAction(message);
                }
            });
            b.replyHeader.footer.dislikeButton.setOnClickListener(view -> {
                Message message = b.getMessage();
                if (message != null && messageActionListener != null) {
                    messageActionListener.onSecondaryAction(message);
                }
            });
        }

        return b;
    }

    /**
     * Clears only the view model and applies the change now. The message and the image tag stay,
     * so rebinding the same message skips reloading its image.
     */
    private void unbindMedia(ChatMessageBinding binding) {
        binding.setConversation((ConversationViewModel) null);
        binding.executePendingBindings();
    }

    private void bindMedia(ChatMessageBinding binding, Message message) {

        binding.setMessage(message);
        binding.setConversation(chatSettings);

        // The image view's tag holds the id of the message whose image it shows. Rebinding the
        // same message, as after a progress or status change, skips resizing and reloading. A
        // recycled view that showed another id is sized and loaded again.
        if (!String.valueOf(message.id).equals(binding.chatimage.getTag())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.chatimage.getLayoutParams();

            // Fits the longer side to maxWidth, keeping the aspect ratio. Unknown dimensions (0)
            // keep the view's size as it is.
            if (maxWidth > 0 && message.width > 0 && message.height > 0) {
                // Integer arithmetic. With maxWidth 600, height 400 and width 300, the first
                // branch gives width 600 * 300 / 400 = 450 and height 600. With height 300 and
                // width 400, the second branch gives width 600 and height 600 * 300 / 400 =
                // 450. Fractions are truncated.
                if(message.height >= message.width) {
                    params.width = maxWidth * message.width / message.height;
                    params.height = maxWidth;
                } else {
                    params.width = maxWidth;
                    params.height = maxWidth * message.height / message.width;
                }

                // The new size is set and a layout requested before the image load starts, so the
                // loader works with the fitted size.
                binding.chatimage.setLayoutParams(params);
                binding.chatimage.requestLayout();
            }
            // Runs whenever the id differs, even when the size was left unchanged.
            mediaLoader.showMessageImage(message, binding.chatimage);
            // Set after the load starts, so the next bind of this id is recognised as a rebind.
            binding.chatimage.setTag(String.valueOf(message.id));
        }

        // The reply avatar in the media row sits in replyParent.
        bindAvatar(binding.replyParent, message);
    }

    private void unbindText(MessageBaseBinding binding) {
        // Text rows keep the view model in their message variable, so that is the variable cleared
        // here.
        binding.setMessage((ConversationViewModel) null);
        binding.executePendingBindings();
    }

    private void bindText(MessageBaseBinding binding, Message message) {

        binding.setState(message);
        binding.setMessage(chatSettings);
        bindAvatar(binding.mFooter, message);
    }

    private void bindAction(TextRowBaseBinding binding, Message message) {

        binding.setTextItem(message);
        // Builds the text from resources, the conversation id, the message and the current user's
        // id, then hands the rendering into the view to textListener.
        String notificationMessage = NotificationMessages.getNotificationMessage(binding.getRoot()
                .getResources(), conversationId, message, chatSettings.getUserId());

        textListener.onReceived(binding.textView, notificationMessage);
    }

    private void bindFilledForm(ChatMessageBaseBinding binding, Message message) {

        binding.setMessage(chatSettings);
        binding.setMessageItem(message);

        // Copies the form's field values into a new list for the row adapter. getFilledForm must
        // not be null for a FILLED_FORM row.
        ArrayList values = new ArrayList<>(message.getFilledForm()
                .getFieldValues()
                .values());
        // A new adapter is created on every bind. Its download callback forwards the url and
        // checksum through onFormFieldChanged.
        binding.recyclerView.setAdapter(new FilledFormAdapter(values) {
            @Override
            public void onDownload(String url, String checksum) {
                conversationListener.onFormFieldChanged(url, checksum);
            }
        });
        // Requests a new layout so the row is measured again with the new list.
        binding.recyclerView.requestLayout();
    }

    private void bindForm(FormBaseBinding b, Message m) {

        // maxWidth is fixed for the adapter, so every form row gets the same choice. Widths below
        // 600 stack the fields vertically, and wider ones keep the layout's own orientation.
        if (maxWidth < 600) {
            b.fieldsContainer.setOrientation(LinearLayout.VERTICAL);
        }
        b.setChannel(chatSettings);
        b.setMessage(m);
        // The field view model gets the binding, the message and the current formListener. A
        // listener set later does not reach rows that are already bound.
        b.setField(new FormFieldViewModel(b, m, formListener));
    }

    private void bindOptions(ForwardListBinding binding, Message message) {

        binding.setMessage(message);
        binding.setConversation(chatSettings);
        try {
            // The body is parsed as a bot message and then cast. A parse failure or a body of
            // another type is caught below and logged, and no new adapter is set on the list.
            OptionsMessage messageBody = (OptionsMessage) BotMessageParser.parseBotMessage(message.body);
            OptionAdapter optionAdapter = new OptionAdapter(bindingComponent, formListener);
            binding.recyclerView.setAdapter(optionAdapter);
            optionAdapter.submitList(messageBody.getOptions());
        } catch (Exception e) {
            LOG.error("error converting message body to option message", e);
        }
    }

    private void bindPayment(ChatItemBaseBinding binding, Message message) {

        binding.setState(message);

        // Each bind builds a new entry adapter. getPayment must not be null for a PAYMENT row.
        PaymentEntryAdapter adapter = new PaymentEntryAdapter(bindingComponent);
        binding.mItems
                .setAdapter(adapter);
        adapter.submitList(message.getPayment().getEntries());
    }

    /**
     * Clears the audio row's view model; the message stays bound.
     */
    private void unbindAudio(MessageBinding binding) {
        binding.setConversation((ConversationViewModel) null);
        binding.executePendingBindings();
    }

    private void bindAudio(MessageBinding binding, Message message) {

        binding.setMessage(message);
        binding.setConversation(chatSettings);
        bindAvatar(binding.statusLayout, message);
    }

    /**
     * Clears the file row's view model; the message stays bound.
     */
    private void unbindFile(MessageItemBaseBinding binding) {
        binding.setConversation((ConversationViewModel) null);
        binding.executePendingBindings();
    }

    private void bindFile(MessageItemBaseBinding binding, Message message) {

        binding.setMessage(message);
        binding.setConversation(chatSettings);
        bindAvatar(binding.replyHeader, message);
    }

    /**
     * Clears the location view model. The map setup and its tag stay with the view.
     */
    private void unbindLocation(AbstractLocationMessageBinding binding) {
        binding.setViewModel((ConversationViewModel) null);
        binding.executePendingBindings();
    }

    private void bindLocation(AbstractLocationMessageBinding binding, Message message) {

        binding.setMessage(message);
        binding.setViewModel(chatSettings);

        // The map is set up only once per view; its marker and camera follow each bound message.
        if (binding.map.getTag(R.id.tag_map) == null) {

            // A MapView needs its lifecycle calls forwarded before it draws. An empty Bundle is
            // passed because a row has no saved map state.
            binding.map.onCreate(new Bundle());
            binding.map.onResume();
            binding.map.getMapAsync(googleMap -> {
                googleMap.setMyLocationEnabled(false);
                UiSettings uiSettings = googleMap.getUiSettings();
                uiSettings.setMapToolbarEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setIndoorLevelPickerEnabled(false);
                uiSettings.setCompassEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
                // With all gestures turned off, the map does not pan or zoom. Taps still reach the
                // click listener below.
                uiSettings.setAllGesturesEnabled(false);

                // Reads the message from the binding when the map is tapped, so the tap reports
                // whichever message the recycled view shows at that moment.
                googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) latLng1 -> {
                    Message locationMessage = binding.getMessage();
                    if (locationMessage != null && conversationListener != null) {
                        conversationListener.onLocationClick(locationMessage);
                    }
                });
            });

            // Any non-null value marks setup as done; the value itself is never read.
            binding.map.setTag(R.id.tag_map, "-");
        }
        // Built from this message's coordinates before the async call, so the callback uses them
        // rather than reading the binding later.
        LatLng latLng = new LatLng(message.latitude, message.longitude);
        binding.map.getMapAsync(googleMap -> {
            // Clears the previous message's marker before adding this one. The camera moves
            // without animation to zoom level 17.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(latLng));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0F));
        });
        // The location row's reply avatar sits in bottomContainer.
        bindAvatar(binding.bottomContainer, message);
    }

    /**
     * Fills the reply avatar only for messages that have a reply source and a non-null reply
     * target. The tag holds the id of the replying message, not the target's id, and a matching
     * tag skips the load. A location target shows a fixed icon instead of a loaded image.
     */
    private void bindAvatar(ReplyHeaderBinding binder, Message message) {
        if (message.hasReplySource() && message.getReplyTo() != null) {
            if (!String.valueOf(message.id).equals(binder.avatar.getTag())) {
                if (message.getReplyTo().type == MessageType.LOCATION) {
                    binder.avatar.setImageResource(R.drawable.ic_location);
                } else {
                    mediaLoader.showMessageImage(message.getReplyTo(), binder.avatar);
                }
                binder.avatar.setTag(String.valueOf(message.id));
            }
        }
    }

    /**
     * Read at click time by the channel like and dislike buttons, so it can be set after holders
     * exist.
     */
    public void setMessageActionListener(MessageActionListener listener) {
        this.messageActionListener = listener;
    }
}
