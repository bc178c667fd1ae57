/*
 * Backs a conversation screen: it holds the observable UI state (input text, editing, reply mode,
 * selection, bot form, attach menu), LiveData for the message list, the current member and a
 * member search, and it enriches each loaded message before it is shown. Setting the conversation
 * id drives the main flow: the messages mediator queries and prepares the list, and the
 * currentMember mediator loads the profile and then calls reloadMessages; requestRefresh repeats
 * the member load for the same id. Subclasses supply storage queries, sending, deleting, paging
 * flags and permission checks through the abstract methods. Message selection is kept in an
 * id-keyed map mirrored by selectedCount, and the audio methods keep each message's playback
 * position in step with the player repositories inherited from BaseViewModel. The mediator lambdas
 * read injected fields, so ConversationViewModelMembersInjector must run before setCurrentUserId.
 */
package garteto.messages;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import im.bato.R;
import im.bato.common.BaseViewModel;
import im.bato.common.model.MessageType;
import im.bato.common.model.bot.BotMessage;
import im.bato.common.model.bot.BotMessageType;
import im.bato.common.model.bot.form.FilledFormMessage;
import im.bato.common.model.bot.form.FormMessage;
import im.bato.common.model.bot.option.OptionsMessage;
import im.bato.common.model.bot.payment.PaymentMessage;
import im.bato.common.model.request.user.UserTypingRequest;
import im.bato.conversation.loader.UploadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import garteto.bot2.BotService;
import garteto.settings.CalendarType;
import garteto.callback.LoggingCallback;
import garteto.callback.ResultCallback;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.entry.MessageEntry;
import garteto.data2.MessageFactory;
import garteto.format.AppUtils;
import garteto.format.FileUtils;
import garteto.format.MessageMapper;
import garteto.format.NotificationMessages;
import garteto.format.SessionStore;
import garteto.format.StringUtils;
import garteto.groupmember.GroupService;
import garteto.util.BotMessageParser;
import garteto.presenter.BasePresenter;
import androidx.collection.LongSparseArray;
import garteto.typing.PrivateConversationManager;

import org.apache.tika.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ConversationViewModel extends BaseViewModel
{
    /**
     * Only used to record bot message bodies that fail to parse in prepareMessage.
     */
    private static final Logger LOG;
    @Inject
    protected PrivateConversationManager chatRepository;
    @Inject
    Context context;
    private TitleListener actionListener;
    private final ObservableBoolean isAttachMenuOpen;
    private final ObservableBoolean isBotFormVisible;
    private final ObservableBoolean isReplyMode;
    private final ObservableBoolean isSelecting;
    /**
     * Recomputed only while editing; outside edit mode the input callback always leaves it false.
     */
    private final ObservableBoolean isSendVisible;
    private final ObservableInt selectedCount;
    /**
     * Starts true and is recomputed on every input change outside edit mode; while editing the
     * callback forces it false.
     */
    private final ObservableBoolean isInputEmpty;
    private final ObservableBoolean isEditing;
    @Inject
    protected GroupService requestManager;
    @Inject
    protected BotService formRepository;
    @Inject
    @Named("packageName")
    String appPackageName;
    @Inject
    protected MessageFactory fileMessageSender;
    /**
     * Every change runs the input callback registered in the constructor, which recomputes
     * isInputEmpty and isSendVisible.
     */
    protected final ObservableField<String> inputText;
    /**
     * The Boolean it carries is ignored; any new value re-runs onUserIdChanged for the current
     * conversation id.
     */
    private final MutableLiveData<Boolean> refreshTrigger;
    private final MediatorLiveData<ProfileModel> currentMember;
    /**
     * selectMember and removeSelectedMember set it again to the same value so that the search
     * re-runs and the selected flags on the results are refreshed.
     */
    private final MutableLiveData<String> membersQuery;
    private final MediatorLiveData<List<ProfileModel>> members;
    /**
     * Identifies the open conversation; message queries, deleteConversation, file and location
     * messages and typing requests all key on it.
     */
    protected final MutableLiveData<String> currentUserId;
    private final MediatorLiveData<List<Message>> messages;
    protected final ObservableBoolean isRefreshing;
    protected final ObservableField<Message> selectedMessage;
    private final ObservableField<ProfileModel> selectedMember;
    private final ObservableBoolean canLoadPrevious;
    private final ObservableBoolean canLoadNext;
    private final ObservableBoolean canLoadNewer;
    /**
     * Keyed by message id; every change is followed by writing its size into selectedCount so that
     * the paging flags are recomputed.
     */
    private LongSparseArray<Message> selectedMessages;
    /**
     * Whether the other side of the conversation is typing; the toolbar status line shows it.
     */
    private final ObservableBoolean typing = new ObservableBoolean(false);
    /**
     * Keyed by ProfileModel.id, so selecting the same member twice keeps one entry; searchMembers
     * consults it to flag results as selected.
     */
    private Map<String, ProfileModel> selectedMembers;

    /**
     * Only registers sources and callbacks; a MediatorLiveData forwards source changes only while
     * it has active observers, so nothing loads until the screen observes the LiveData and a
     * conversation id is set.
     */
    public ConversationViewModel() {
        this.isEditing = new ObservableBoolean(false);
        this.isInputEmpty = new ObservableBoolean(true);
        this.isSendVisible = new ObservableBoolean(false);
        this.isBotFormVisible = new ObservableBoolean(false);
        this.isReplyMode = new ObservableBoolean(false);
        this.isSelecting = new ObservableBoolean(false);
        this.isAttachMenuOpen = new ObservableBoolean(false);
        this.selectedMessages = new LongSparseArray<Message>();
        this.selectedMembers = new HashMap<String, ProfileModel>();
        this.canLoadPrevious = new ObservableBoolean(false);
        this.canLoadNext = new ObservableBoolean(false);
        this.canLoadNewer = new ObservableBoolean(false);
        this.isRefreshing = new ObservableBoolean();
        this.selectedCount = new ObservableInt(0);
        this.inputText = new ObservableField<String>();
        this.selectedMessage = new ObservableField<Message>();
        this.selectedMember = new ObservableField<ProfileModel>();
        this.currentUserId = new MutableLiveData<String>();
        this.messages = new MediatorLiveData<List<Message>>();
        this.refreshTrigger = new MutableLiveData<Boolean>();
        this.currentMember = new MediatorLiveData<ProfileModel>();
        this.membersQuery = new MutableLiveData<String>();
        this.members = new MediatorLiveData<List<ProfileModel>>();
        ConversationViewModel d1 = this;

        // A new conversation id replaces the whole message list with a freshly queried and
        // prepared one.
        this.messages.addSource(this.currentUserId, s -> d1.loadAndPrepare(s));
        // The same id change also loads the member profile, which ends in reloadMessages, so one
        // id change reaches the subclass's loading both through queryMessages and reloadMessages.
        this.currentMember.addSource(this.currentUserId, s -> d1.loadCurrentMember(s));
        // Refresh re-runs the member load with the id already set and is ignored while no id
        // exists.
        this.currentMember.addSource(this.refreshTrigger, b1 -> d1.onUserIdChanged(b1));
        // Both flags are reset first and then only one of them is recomputed, depending on the
        // mode. While editing a text message, blanking the input hides send; while editing any
        // other message type, for example a photo caption, send stays visible even with an empty
        // input.
        this.inputText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId) {
                ConversationViewModel.this.isInputEmpty.set(false);
                ConversationViewModel.this.isSendVisible.set(false);
                if (ConversationViewModel.this.isEditing.get()) {
                    ConversationViewModel.this.isSendVisible.set(ConversationViewModel.this.selectedMessage.get() == null || ConversationViewModel.this.selectedMessage.get().type != MessageType.TEXT || StringUtils.isNotBlank(ConversationViewModel.this.inputText.get()));
                }
                else {
                    ConversationViewModel.this.isInputEmpty.set(!StringUtils.isNotBlank(ConversationViewModel.this.inputText.get()));
                }
            }
        });
        // ObservableInt notifies only when the value actually changes, so the three paging flags
        // are recomputed only when the selection size differs from the previous size.
        this.selectedCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId) {
                ConversationViewModel.this.canLoadPrevious.set(ConversationViewModel.this.computeCanLoadPrevious());
                ConversationViewModel.this.canLoadNext.set(ConversationViewModel.this.computeCanLoadNext());
                ConversationViewModel.this.canLoadNewer.set(ConversationViewModel.this.computeCanLoadNewer());
            }
        });
        // Each query value runs a synchronous member search whose result replaces the members
        // list.
        this.members.addSource(this.membersQuery, s -> d1.searchMembers(s));
    }

    /**
     * Prepares every message in place before publishing, so observers never receive raw,
     * unenriched messages.
     */
    private void loadAndPrepare(final String currentUserId) {
        final List<Message> list = this.queryMessages(currentUserId);
        for (int i = 0; i < list.size(); ++i) {
            this.prepareMessage(list.get(i));
        }
        this.messages.setValue(list);
    }

    /**
     * The subclass's loadMember hook runs before the profile is published, and reloadMessages runs
     * last, after observers already have the new member.
     */
    private void loadCurrentMember(final String s) {
        final ProfileModel profile = this.session.getProfile(s);
        this.loadMember(profile);
        this.currentMember.setValue(profile);
        this.reloadMessages();
    }

    /**
     * Shares its body with loadCurrentMember but reads the id from currentUserId and does nothing
     * when it is null.
     */
    private void onUserIdChanged(final Boolean b) {
        if (this.currentUserId.getValue() != null) {
            final ProfileModel profile = this.session.getProfile(this.currentUserId.getValue());
            this.loadMember(profile);
            this.currentMember.setValue(profile);
            this.reloadMessages();
        }
    }

    /**
     * Queries members with the session's user id and the conversation id as the second argument,
     * then flags each result in place: whether it is the signed-in user, whether it is in
     * selectedMembers, and its latest avatar.
     */
    private void searchMembers(final String s) {
        final ProfileModel session = this.session.getCurrentProfile();
        final List<ProfileModel> queryMembers = this.chatRepository.queryMembers(session, Arrays.asList(this.session.getUserId(), this.getCurrentUserId()), s);
        for (int i = 0; i < queryMembers.size(); ++i) {
            final ProfileModel profileModel = queryMembers.get(i);
            profileModel.setSelf(profileModel.getUserId().equals(this.session.getUserId()));
            profileModel.setSelected(this.selectedMembers.containsKey(profileModel.id));
            profileModel.setAvatarUrl(this.session.getLatestAvatarId(profileModel.id));
        }
        this.members.setValue(queryMembers);
    }

    public ObservableBoolean getCanLoadPrevious() {
        return this.canLoadPrevious;
    }

    public ObservableBoolean getCanLoadNext() {
        return this.canLoadNext;
    }

    public ObservableBoolean getCanLoadNewer() {
        return this.canLoadNewer;
    }

    /**
     * Loads a batch starting from the given id through the subclass and prepares each one; the
     * result goes to the caller and is not published to the messages LiveData.
     */
    public List<Message> loadMessagesById(final long n) {
        final List<Message> messagesFrom = this.loadMessagesFrom(n);
        for (int i = 0; i < messagesFrom.size(); ++i) {
            this.prepareMessage(messagesFrom.get(i));
        }
        return messagesFrom;
    }

    /**
     * Uses setValue, so it must be called on the main thread, as LiveData requires.
     */
    public final void requestRefresh() {
        this.refreshTrigger.setValue(true);
    }

    /**
     * Fills in the message's local file, its reply source with a display text chosen by the
     * source's type and a thumbnail, and its forward source. A message that is both a reply and a
     * forward ends up with the forward source in replyTo, because that step runs last.
     */
    private void resolveQuotedMessage(final Message message) {
        if (message.hasMedia()) {
            message.setFile(this.session.findLocalFile(message));
        }
        if (message.hasReplySource()) {
            final Message messageById = this.session.loadItem(message.replySourceId);
            if (messageById != null) {
                messageById.setDownloadInfo(this.session.getProfile(messageById.senderId));
                if (messageById.type == MessageType.ACTION) {
                    // Action messages in a quote are shown as the notification text built for the
                    // signed-in user rather than their raw body.
                    messageById.setDisplayText((CharSequence) NotificationMessages.getNotificationMessage(this.context.getResources(), this.appPackageName, messageById, this.getUserId()));
                }
                else if (messageById.type == MessageType.BOT) {
                    messageById.setDisplayText((CharSequence) this.context.getString(R.string.bot_message));
                }
                else {
                    messageById.setDisplayText((CharSequence) messageById.body);
                }
                message.setReplyTo(messageById);
                if (messageById.hasMedia()) {
                    // The thumbnail id is preferred; the full file id is used only when no
                    // thumbnail id exists, and with neither no thumbnail file is set.
                    if (StringUtils.isNotBlank(messageById.thumbnailId)) {
                        message.setThumbFile(this.imageLoader.getCacheFile(messageById.thumbnailId));
                    }
                    else if (StringUtils.isNotBlank(messageById.fileId)) {
                        message.setThumbFile(this.imageLoader.getCacheFile(messageById.fileId));
                    }
                }
            }
            else {
                // A reply source that can no longer be loaded is dropped, so the message is no
                // longer linked to it.
                message.replySourceId = null;
            }
        }
        if (message.isForwarded()) {
            final Message messageById2 = this.session.loadItem(message.forwardSourceId);
            if (messageById2 != null) {
                messageById2.setDownloadInfo(this.session.getProfile(messageById2.senderId));
                message.setReplyTo(messageById2);
            }
        }
    }

    /**
     * Enriches a message in place and tolerates null, which lets getMessageById pass an unknown
     * id's null result straight through. Besides profiles and quotes, it restores playback state
     * for the audio message loaded in the player, attaches parsed bot content, and turns a leading
     * command or mention into a clickable span.
     */
    private void prepareMessage(final Message message) {
        if (message == null) {
            return;
        }
        final ProfileModel sender = this.session.getProfile(message.senderId);
        if (sender != null) {
            sender.setThumbnailId(this.session.getLatestThumbnailId(sender.id));
        }
        message.setDownloadInfo(sender);
        message.setUploadInfo(this.session.getProfile(message.ownerId));
        // Since && binds tighter than ||, this is true for the user's own messages, or for any
        // message in a channel whose current member is an admin.
        message.setAcked(message.senderId.equals(this.session.getUserId()) || ChatType.CHANNEL == this.getChannelType() && this.isAdmin());
        this.resolveQuotedMessage(message);
        // Only the audio message whose id the player repository reports gets the stored position
        // and playing state; all others keep what storage returned.
        if (message.type == MessageType.AUDIO && this.connectionStatusRepository != null && this.connectionStatusRepository.matchesId(message.id)) {
            message.playbackPosition = this.connectionStatusRepository.getPosition();
            message.setPlaying(this.connectionStatusRepository.isReady());
        }
        if (message.type == MessageType.BOT) {
            BotMessage botMessage = null;
            try {
                // A body that fails to parse is logged, and the message then gets no bot content
                // at all and keeps its existing display text.
                botMessage = BotMessageParser.parseBotMessage(message.body);
            }
            catch (Exception ex) {
                ConversationViewModel.LOG.error("error converting message body to bot message", (Throwable)ex);
            }
            if (botMessage != null) {
                switch (botMessage.getType()) {
                    case PAYMENT: {
                        message.setPayment((PaymentMessage)botMessage);
                        message.setDisplayText((CharSequence) message.getPayment().getDescription());
                        break;
                    }
                    // Form and filled-form messages keep their display text; only payment and
                    // options messages replace it.
                    case FORM: {
                        message.setForm((FormMessage)botMessage);
                        break;
                    }
                    case FILLED_FORM: {
                        message.setFilledForm((FilledFormMessage)botMessage);
                        break;
                    }
                    case OPTIONS: {
                        try {
                            // The body is parsed a second time here and cast to OptionsMessage; a
                            // failure is logged and the display text is left unchanged.
                            message.setDisplayText((CharSequence) ((OptionsMessage) BotMessageParser.parseBotMessage(message.body)).getBody());
                        }
                        catch (Exception ex2) {
                            ConversationViewModel.LOG.error("error converting message body to option message", (Throwable)ex2);
                        }
                        break;
                    }
                    default: {
                        // A parsed bot type outside these four throws out of prepareMessage, and
                        // so out of whichever load or lookup called it.
                        throw new IllegalStateException("Bot message type not supported");
                    }
                }
            }
        }
        else if (message.type != MessageType.ACTION && !StringUtils.isEmpty(message.body) && this.actionListener != null) {
            // A leading /command or @mention becomes clickable
            final SpannableStringBuilder text = new SpannableStringBuilder();
            text.append((CharSequence)message.body);
            // Without MULTILINE, ^ matches only at the start of the body even when find is given a
            // later index, so the loop adds at most one span. For "/start now" the span covers
            // "/start" at 0..6 and find(6) then fails; for "hi /help" nothing matches.
            final Matcher matcher = Pattern.compile("^[/@][\\w\\d-_]+").matcher(message.body);
            int start = 0;
            while (matcher.find(start)) {
                final String s = message.body.substring(matcher.start(), matcher.end());
                text.setSpan((Object)new ClickableSpan() {
                    @Override
                    public void onClick(final View view) {
                        view.setTag((Object)"ENTITY");
                        // The captured text, for example "/start" or "@bob", is passed on with its
                        // leading sign.
                        if (s.startsWith("/")) {
                            ConversationViewModel.this.actionListener.onTitleChanged(s);
                        }
                        else {
                            ConversationViewModel.this.actionListener.onSubtitleChanged(s);
                        }
                    }
                }, matcher.start(), matcher.end(), 18);
                start = matcher.end();
            }
            message.setDisplayText((CharSequence)text);
        }
    }

    public final void setActionListener(final TitleListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setCurrentUserId(final String userId) {
        this.currentUserId.setValue(userId);
    }

    /**
     * Compares against the open conversation id, not the signed-in user.
     */
    public final boolean isCurrentUser(final String userId) {
        return AppUtils.equalsIfNotNull(this.currentUserId.getValue(), userId);
    }

    /**
     * False until the member profile has been loaded into currentMember.
     */
    public boolean isCurrentMemberSelf() {
        return this.getCurrentMember().getValue() != null && AppUtils.equalsIfNotNull(this.getCurrentMember().getValue().id, this.session.getUserId());
    }

    public abstract void reloadMessages();

    protected abstract List<Message> queryMessages(final String p0);

    /**
     * Asynchronous counterpart of the query the messages mediator runs; results go to the
     * callback, not to the messages LiveData.
     */
    public void loadCurrentMessages(final ResultCallback resultCallback) {
        this.queryMessagesWithCallback(this.currentUserId.getValue(), resultCallback);
    }

    protected abstract void queryMessagesWithCallback(final String p0, final ResultCallback p1);

    public abstract void deleteMessages(final Set<Long> p0, final ResultCallback p1);

    public abstract void sendMessage(final BasePresenter p0);

    public LiveData<List<Message>> getMessages() {
        return this.messages;
    }

    public LiveData<List<ProfileModel>> getMembers() {
        return this.members;
    }

    public void setMembersQuery(final String s) {
        this.membersQuery.setValue(s);
    }

    protected abstract void sendMessage(final Message p0, final ResultCallback p1);

    public LiveData<ProfileModel> getCurrentMember() {
        return this.currentMember;
    }

    protected abstract void loadMember(final ProfileModel p0);

    public final ObservableField<String> getInputText() {
        return this.inputText;
    }

    public ObservableBoolean getIsInputEmpty() {
        return this.isInputEmpty;
    }

    public ObservableBoolean getIsSendVisible() {
        return this.isSendVisible;
    }

    public ObservableBoolean getIsEditing() {
        return this.isEditing;
    }

    public final ObservableField<Message> getSelectedMessageLive() {
        return this.selectedMessage;
    }

    public final ObservableField<ProfileModel> getSelectedMemberLive() {
        return this.selectedMember;
    }

    /**
     * The message must not be null, because its sender id is read to set selectedMember.
     */
    public final void setSelectedMessage(final Message message) {
        this.selectedMessage.set(message);
        this.selectedMember.set(this.session.getProfile(message.senderId));
    }

    /**
     * Also leaves edit mode; reply mode and the multi-selection are not touched.
     */
    public final void clearSelection() {
        this.isEditing.set(false);
        this.selectedMessage.set(null);
        this.selectedMember.set(null);
    }

    /**
     * Returns null for an unknown id, since prepareMessage returns early on null.
     */
    public final Message getMessageById(final long n) {
        final Message message = this.fetchMessage(n);
        this.prepareMessage(message);
        return message;
    }

    protected abstract List<Message> loadMessagesFrom(final long p0);

    /**
     * Ids with no stored message are skipped, so the list can be shorter than the input; the order
     * follows the collection's iteration.
     */
    public final List<Message> loadMessagesByIds(final Collection<Long> c) {
        final ArrayList<Message> list = new ArrayList<Message>();
        for (final long longValue : c) {
            final Message fetchMessage = this.fetchMessage(longValue);
            if (fetchMessage != null) {
                this.prepareMessage(fetchMessage);
                list.add(fetchMessage);
            }
        }
        return list;
    }

    /**
     * Each entry must refer to an existing message, because referenceId is written without a null
     * check; it is set before prepareMessage runs.
     */
    public final List<Message> buildMessages(final Collection<MessageEntry> c) {
        final ArrayList<Message> list = new ArrayList<Message>();
        for (final MessageEntry messageEntry : c) {
            final Message fetchMessage = this.fetchMessage(messageEntry.getMessageId());
            fetchMessage.referenceId = messageEntry.getReferenceId();
            this.prepareMessage(fetchMessage);
            list.add(fetchMessage);
        }
        return list;
    }

    public abstract boolean canReply(final Message p0);

    public abstract boolean canEdit(final Message p0);

    /**
     * Returns the stored message without enrichment; callers that display it run prepareMessage
     * themselves.
     */
    public Message fetchMessage(final long n) {
        return this.imageRepository.getMessage(n);
    }

    public ObservableBoolean getIsReplyMode() {
        return this.isReplyMode;
    }

    public void setReplyMode(final boolean b) {
        this.isReplyMode.set(b);
    }

    public ObservableBoolean getIsBotFormVisible() {
        return this.isBotFormVisible;
    }

    private void setBotFormVisible(final boolean b) {
        this.isBotFormVisible.set(b);
    }

    /**
     * The form panel is shown only when the newest message is a bot message whose body is
     * classified as a form; no message or any other type hides it.
     */
    public void updateBotFormVisibility() {
        final Message lastMessage = this.getLastMessage();
        this.setBotFormVisible(lastMessage != null && lastMessage.type == MessageType.BOT && BotMessageType.getBotMessageType(lastMessage.body) == BotMessageType.FORM);
    }

    /**
     * The selected message, if any, becomes the reply target. The upload is queued only when the
     * factory returned a message, so the result can be null and then nothing is sent.
     */
    public Message sendFile(final Context context, final File file, final String text, final UploadCallback uploadCallback) throws IOException {
        final Message file2 = this.fileMessageSender.create(ChatType.CHANNEL == this.getChannelType(), context, file, FileUtils.detectMimeType(file), text, this.getCurrentUserId(), (this.selectedMessage.get() != null) ? this.selectedMessage.get().messageId : null);
        if (file2 != null) {
            this.imageLoader.queueUpload(context, file2, uploadCallback);
        }
        return file2;
    }

    /**
     * The new location message is prepared for display, but it is neither queued nor uploaded
     * here.
     */
    public Message createLocation(final double n, final double n2, final String s) {
        final Message location = this.imageRepository.createLocationMessage(ChatType.CHANNEL == this.getChannelType(), n, n2, s, this.getCurrentUserId(), (this.selectedMessage.get() != null) ? this.selectedMessage.get().messageId : null);
        this.prepareMessage(location);
        return location;
    }

    /**
     * Flags the message as downloading with progress i; -1 is the no-progress value that
     * attachFile and clearProgress write.
     */
    public final Message markForwarded(final Long n, final int i) {
        final Message message = this.getMessageById(n.longValue());
        if (message != null) {
            message.setDownloading(true);
            message.progress = i;
        }
        return message;
    }

    /**
     * Ends a download: clears the downloading flag and the progress, then attaches the received
     * file.
     */
    public final Message attachFile(final Long n, final File mediaUrl) {
        final Message message = this.getMessageById(n.longValue());
        if (message != null) {
            message.setDownloading(false);
            message.progress = -1;
            message.setFile(mediaUrl);
        }
        return message;
    }

    public final Message setProgress(final Long n, final int i) {
        final Message message = this.getMessageById(n.longValue());
        if (message != null) {
            message.progress = i;
        }
        return message;
    }

    public final Message clearProgress(final Long n) {
        final Message message = this.getMessageById(n.longValue());
        if (message != null) {
            message.progress = -1;
        }
        return message;
    }

    public boolean isOwnMessage(final Message message) {
        return message.senderId.equals(this.session.getUserId()) && message.type != MessageType.ACTION;
    }

    private void startPlayback(final Activity activity, final long l) {
        this.conversationRepository.connect2(activity, this.getChannelType(), Long.valueOf(l));
    }

    /**
     * Expects an existing id, because the message is dereferenced without a check; it writes state
     * 3, the same value handleMediaPlayback tests for.
     */
    public final Message markPlaying(final long n, final int j) {
        final Message message = this.getMessageById(n);
        message.setPlaying(true);
        message.playbackPosition = j;
        this.connectionStatusRepository.setPosition(message.playbackPosition);
        this.connectionStatusRepository.setState(3);
        return message;
    }

    /**
     * Same as markPlaying but stores state 2 and marks the message as not playing.
     */
    public final Message markPaused(final long n, final int j) {
        final Message message = this.getMessageById(n);
        message.setPlaying(false);
        message.playbackPosition = j;
        this.connectionStatusRepository.setPosition(message.playbackPosition);
        this.connectionStatusRepository.setState(2);
        return message;
    }

    /**
     * Resets the stored playback position to 0 and stops, as MainActivity does for the same record.
     */
    public final Message deleteMessage(final long n) {
        final Message message = this.getMessageById(n);
        message.setPlaying(false);
        message.playbackPosition = 0;
        this.connectionStatusRepository.setPosition(message.playbackPosition);
        this.enterConnectedMode();
        return message;
    }

    /**
     * The player is seeked only when this message is the one it has loaded; otherwise only the
     * message's own position changes.
     */
    public final Message updateMessageProgress(final Message message, final int n) {
        message.playbackPosition = n;
        if (this.connectionStatusRepository.matchesId(message.id)) {
            this.conversationRepository.seekTo2((long)n);
        }
        return message;
    }

    /**
     * Unlike markPlaying, it leaves the player's state value unchanged and only records the
     * position.
     */
    public final Message updatePlayback(final long n, final int j) {
        final Message message = this.getMessageById(n);
        message.setPlaying(true);
        message.playbackPosition = j;
        this.connectionStatusRepository.setPosition(message.playbackPosition);
        return message;
    }

    /**
     * Returns null until setCurrentUserId has been called.
     */
    public final String getCurrentUserId() {
        return this.currentUserId.getValue();
    }

    public void deleteConversation(final ResultCallback resultCallback) {
        this.chatRepository.deleteConversation(this.getCurrentUserId(), resultCallback);
    }

    public String getDisplayName(final ProfileModel profileModel, final Context context) {
        return AppUtils.getDisplayName(profileModel, context.getString(R.string.anonymous));
    }

    public ObservableBoolean getIsSelecting() {
        return this.isSelecting;
    }

    /**
     * Returns null for an unknown message or one that can be neither replied to nor edited. Trace:
     * with selection off, toggleSelection(5, true) clears, turns selection on and adds 5 (count
     * 1); calling it again with 5 keeps the mode, finds 5 and removes it (count 0);
     * toggleSelection(7, false) clears, turns selection off and then adds 7 (count 1).
     */
    public Message toggleSelection(final long n, final boolean b) {
        final Message message = this.getMessageById(n);
        if (message == null) {
            return null;
        }
        if (!this.canReply(message) && !this.canEdit(message)) {
            return null;
        }
        // Switching the selection mode or leaving it drops the previous selection
        if (!b || this.isSelecting.get() != b) {
            this.selectedMessages.clear();
        }
        this.isSelecting.set(b);
        if (this.selectedMessages.containsKey(n)) {
            this.selectedMessages.remove(n);
            message.setSelected(false);
        }
        else {
            this.selectedMessages.put(n, message);
            message.setSelected(true);
        }
        this.selectedCount.set(this.selectedMessages.size());
        return message;
    }

    /**
     * Ids are removed from the selection even when their message no longer exists, so
     * selectedCount stays in step with the map.
     */
    public List<Message> deselectMessages(final Collection<Long> c) {
        final ArrayList<Message> list = new ArrayList<Message>();
        for (final long longValue : c) {
            final Message fetchMessage = this.fetchMessage(longValue);
            if (fetchMessage != null) {
                this.prepareMessage(fetchMessage);
                fetchMessage.setSelected(false);
                list.add(fetchMessage);
            }
            this.selectedMessages.remove(longValue);
        }
        this.selectedCount.set(this.selectedMessages.size());
        return list;
    }

    /**
     * Returns freshly loaded and prepared copies of the selected messages, then empties the
     * selection; isSelecting is left as it was.
     */
    public List<Message> finishSelection() {
        final List<Message> messagesByIds = this.loadMessagesByIds(this.collectSelectedIds());
        this.selectedMessages.clear();
        this.selectedCount.set(this.selectedMessages.size());
        return messagesByIds;
    }

    /**
     * Needs both a non-empty selection and selection mode on.
     */
    public boolean hasSelection() {
        return this.selectedCount.get() > 0 && this.isSelecting.get();
    }

    public ObservableInt getSelectedCount() {
        return this.selectedCount;
    }

    /**
     * Returns a new set, so callers may iterate it while the selection changes.
     */
    protected Set<Long> collectSelectedIds() {
        final HashSet<Long> set = new HashSet<Long>();
        for (int i = 0; i < this.selectedMessages.size(); ++i) {
            set.add(this.selectedMessages.keyAt(i));
        }
        return set;
    }

    /**
     * Each selected message is reloaded from storage and re-sent with the id from getUserId() as
     * its destination.
     */
    public void markSelectedAsRead() {
        final String conversationId = this.getUserId();
        final Iterator<Long> iterator = this.collectSelectedIds().iterator();
        while (iterator.hasNext()) {
            this.imageRepository.resendMessage(this.imageRepository.getMessage(iterator.next()), conversationId);
        }
    }

    public abstract boolean hasMore();

    public abstract void loadMore();

    public abstract Message getOldestMessage();

    protected abstract boolean isActive();

    public void deleteSelected(final LoggingCallback loggingCallback) {
        this.deleteMessages(this.collectSelectedIds(), (ResultCallback)loggingCallback);
    }

    /**
     * Only a message with a local file has a transfer to cancel; the stored message is deleted in
     * either case.
     */
    public void removeMessage(final Message message) {
        // Only a message with a local file has a transfer to cancel.
        if (message.localFileUrl != null) {
            this.imageLoader.cancelLoad(MessageMapper.getLocalFilePath(message));
        }
        this.imageRepository.deleteLocalMessage(message);
    }

    /**
     * Expects an existing id; it cancels the load of the message's file and resets the download
     * flag and progress.
     */
    public Message getMessageForReply(final long n) {
        final Message message = this.getMessageById(n);
        this.imageLoader.cancelLoad(message.fileId);
        message.setDownloading(false);
        message.progress = -1;
        return message;
    }

    /**
     * For each target, every selected message is reloaded and re-sent, and then that conversation
     * is refreshed once; for 2 targets and 3 selected messages that is 6 re-sends and 2 refreshes.
     * The selection is kept.
     */
    public void forwardMessages(final List<String> list) {
        for (final String s : list) {
            for (int i = 0; i < this.selectedMessages.size(); ++i) {
                final Message valueAt = this.selectedMessages.valueAt(i);
                this.imageRepository.resendMessage(this.imageRepository.getMessage(valueAt.id), s);
            }
            this.chatRepository.refreshConversation(s);
        }
    }

    public void sendTypingStatus(final String s, final BasePresenter basePresenter) {
        // The current user types in the open conversation; the typed text itself is not sent.
        this.imageRepository.sendTypingStatus(new UserTypingRequest(this.getUserId(), this.getCurrentUserId()), basePresenter);
    }

    /**
     * Turning on isEditing does not recompute isSendVisible; that happens only on the next change
     * to inputText.
     */
    public void startEditing(final Message message) {
        this.selectedMessage.set(message);
        this.selectedMember.set(this.session.getProfile(message.senderId));
        this.isEditing.set(true);
    }

    public void resendMessage(final Message message) {
        this.imageRepository.resendMessage(message, this.getUserId());
    }

    public long insertMessage(final Message message) {
        return this.imageRepository.enqueueMessage(message);
    }

    /**
     * Tapping the message already loaded in the player calls loadConversation when the player
     * reports state 3 and resetConversation otherwise; any other message starts playback for its
     * id.
     */
    public void handleMediaPlayback(final Activity activity, final Message message) {
        if (this.conversationRepository.getQueueItemId() != null && message.id == this.conversationRepository.getQueueItemId()) {
            if (this.conversationRepository.getPlaybackState2() == 3) {
                this.loadConversation();
            }
            else {
                this.resetConversation();
            }
        }
        else {
            this.startPlayback(activity, message.id);
        }
    }

    public void setTarget(final Long n, final String s, final String s2) {
        this.connectionStatusRepository.setTarget(n.longValue(), s, s2);
    }

    protected abstract Message getLastMessage();

    public ObservableBoolean getIsAttachMenuOpen() {
        return this.isAttachMenuOpen;
    }

    /**
     * Flips the flag, so two calls restore the original state.
     */
    public void toggleAttachMenu() {
        this.isAttachMenuOpen.set(!this.isAttachMenuOpen.get());
    }

    public Message createFilledFormMessage(final FilledFormMessage filledFormMessage, final String s) {
        return this.imageRepository.createBotMessage(filledFormMessage, this.getCurrentUserId(), s);
    }

    public void checkPayment(final String s, final String s2, final ResultCallback resultCallback) {
        this.formRepository.checkPayment(s, s2, resultCallback);
    }

    /**
     * Posts the payment data with the stored refresh token; both the error and the reload outcome
     * clear the stored access and refresh tokens.
     */
    public void sendPaymentData(final String s) {
        this.formRepository.postJson(SessionStore.getRefreshToken(), s, new BasePresenter() {
            @Override
            protected void showError() {
                SessionStore.setAccessToken((String) null);
                SessionStore.setRefreshToken(null);
            }

            @Override
            protected void reload() {
                SessionStore.setAccessToken((String) null);
                SessionStore.setRefreshToken(null);
            }
        });
    }

    public void submitFilledForm(final FormMessage formMessage, final FilledFormMessage filledFormMessage, final ResultCallback resultCallback) {
        this.formRepository.submitForm(formMessage, filledFormMessage, resultCallback);
    }

    /**
     * Reads the whole file into memory before caching it; try-with-resources closes the stream
     * even when reading fails.
     */
    public File cacheFile(final File file) throws IOException {
        try (FileInputStream input = new FileInputStream(file)) {
            return this.imageLoader.cacheBytes(IOUtils.toByteArray(input));
        }
    }

    public void updateMessageStatus(final long n, final MessageState messageState) {
        this.imageRepository.updateMessageStatus(n, messageState);
    }

    /**
     * Loads the message's forward source and tags it with the original message's id as
     * referenceId; the source must exist, because it is dereferenced without a check.
     */
    public Message cloneMessage(final Message message) {
        final long originalId = message.id;
        final Message build = this.fetchMessage(this.imageRepository.getForwardSourceId(message));
        build.referenceId = originalId;
        this.prepareMessage(build);
        return build;
    }

    protected abstract boolean computeCanLoadPrevious();

    protected abstract boolean computeCanLoadNext();

    protected abstract boolean computeCanLoadNewer();

    public ObservableBoolean getIsRefreshing() {
        return this.isRefreshing;
    }

    /**
     * Replying, forwarding and the more menu are offered only while the conversation is not
     * read-only.
     */
    public boolean canInteract() {
        // Returns the negation of the subclass's isActive.
        return !this.isActive();
    }

    /**
     * Photos and videos can be saved to the gallery.
     */
    public boolean canShare(final Message message) {
        return message.type == MessageType.PHOTO || message.type == MessageType.VIDEO;
    }

    /**
     * A message the server holds can be saved to the cloud from any conversation but the user's
     * own.
     */
    public boolean hasMoreActions(final Message message) {
        return message.isStored() && !this.isCurrentMemberSelf();
    }

    /**
     * Returns the typing flag, which setTyping writes.
     */
    public ObservableBoolean getOnlineStatus() {
        return this.typing;
    }

    public void setTyping(final boolean typing) {
        this.typing.set(typing);
    }

    /**
     * True when the current member of the conversation is one of its admins.
     */
    public boolean isAdmin() {
        return this.getCurrentMember().getValue() != null && this.getCurrentMember().getValue().isAdmin();
    }

    public abstract ChatType getChannelType();

    /**
     * The calendar type comes from the session's getSession.
     */
    public CalendarType getCalendarType() {
        return this.session.getSession();
    }

    public void clearSelectedMembers() {
        this.selectedMembers.clear();
    }

    public boolean isMemberSelected(final ProfileModel profileModel) {
        return this.selectedMembers.containsKey(profileModel.id);
    }

    /**
     * Re-setting the current query re-runs searchMembers so that the results show the new
     * selection; a repeated id replaces the stored profile.
     */
    public void selectMember(final ProfileModel profileModel) {
        this.selectedMembers.put(profileModel.id, profileModel);
        this.setMembersQuery(this.membersQuery.getValue());
    }

    /**
     * An id that is not selected is ignored, but the search still re-runs.
     */
    public void removeSelectedMember(final String s) {
        this.selectedMembers.remove(s);
        this.setMembersQuery(this.membersQuery.getValue());
    }

    public int getSelectedMemberCount() {
        return this.selectedMembers.size();
    }

    public List<ProfileModel> getSelectedMemberList() {
        return new ArrayList<ProfileModel>(this.selectedMembers.values());
    }

    /**
     * The selected count as text, for example "3" for three selected members.
     */
    public String getSelectedMemberCountText() {
        return String.valueOf(this.getSelectedMemberCount());
    }

    public ProfileModel findMemberById(String s) {
        return this.session.getProfile(s);
    }

    static {
        LOG = LoggerFactory.getLogger(ConversationViewModel.class);
    }
}
