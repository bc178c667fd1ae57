/*
 * Applies server push notifications and request replies to the local stores (profiles, messages,
 * group members, channel followers, block relations, avatars and files), then posts EventBus
 * events so screens can refresh. Handlers that touch a conversation's messages first pass through
 * fetchProfile, which finishes at once for a stored completed profile and otherwise asks the
 * server; the follow-up work sits in the callback's reload and failures in its showError. Local
 * message ids come from the sent time, so an update can move a row to a new id, and events then
 * carry both the old and the new id. Most handlers are synchronized on this singleton, so they run
 * one at a time and also exclude connect. The nullable connected flag, set around each connect
 * attempt, is what handleDisconnect turns into a ConnectionState.
 */
package im.bato;

import im.bato.common.database.AppDatabase2;
import im.bato.common.model.AvatarModel;
import im.bato.common.model.MessageStatus;
import im.bato.common.model.MessageType;
import im.bato.common.model.notification.ConversationNotification;
import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.auth.LoginTokenNotification;
import im.bato.common.model.notification.auth.TokenNotification;
import im.bato.common.model.notification.bot.BotNotification;
import im.bato.common.model.notification.bot.BotStartNotification;
import im.bato.common.model.notification.bot.BotStopNotification;
import im.bato.common.model.notification.channel.ChannelAddNotification;
import im.bato.common.model.notification.channel.ChannelAdminAddNotification;
import im.bato.common.model.notification.channel.ChannelAdminDeleteNotification;
import im.bato.common.model.notification.channel.ChannelDeleteNotification;
import im.bato.common.model.notification.channel.ChannelFollowerAddNotification;
import im.bato.common.model.notification.channel.ChannelFollowerDeleteNotification;
import im.bato.common.model.notification.channel.ChannelFollowerGetNotification;
import im.bato.common.model.notification.channel.ChannelMetadataNotification;
import im.bato.common.model.notification.channel.ChannelNotification;
import im.bato.common.model.notification.channel.ChannelUpdateNotification;
import im.bato.common.model.notification.config.AppConfigNotification;
import im.bato.common.model.notification.contact.ContactAddNotification;
import im.bato.common.model.notification.contact.ContactDeleteNotification;
import im.bato.common.model.notification.contact.ContactNotification;
import im.bato.common.model.notification.contact.ContactSyncNotification;
import im.bato.common.model.notification.contact.ContactUpdateNotification;
import im.bato.common.model.notification.file.FileDownloadNotification;
import im.bato.common.model.notification.file.FileUploadNotification;
import im.bato.common.model.notification.group.GroupAddNotification;
import im.bato.common.model.notification.group.GroupAdminAddNotification;
import im.bato.common.model.notification.group.GroupAdminDeleteNotification;
import im.bato.common.model.notification.group.GroupDeleteNotification;
import im.bato.common.model.notification.group.GroupInviteLinkNotification;
import im.bato.common.model.notification.group.GroupMemberAddNotification;
import im.bato.common.model.notification.group.GroupMemberBlockedNotification;
import im.bato.common.model.notification.group.GroupMemberDeleteNotification;
import im.bato.common.model.notification.group.GroupMemberGetNotification;
import im.bato.common.model.notification.group.GroupMetadataNotification;
import im.bato.common.model.notification.group.GroupNotification;
import im.bato.common.model.notification.group.GroupReadOnlyMemberAddNotification;
import im.bato.common.model.notification.group.GroupReadOnlyMemberDeleteNotification;
import im.bato.common.model.notification.group.GroupUnblockUserNotification;
import im.bato.common.model.notification.group.GroupUpdateNotification;
import im.bato.common.model.notification.message.ConversationMessageKinds;
import im.bato.common.model.notification.message.MessageDeleteNotification;
import im.bato.common.model.notification.message.MessageListNotification;
import im.bato.common.model.notification.message.MessageMetadata;
import im.bato.common.model.notification.message.MessageMetadataUpdateNotification;
import im.bato.common.model.notification.message.MessageNotification;
import im.bato.common.model.notification.message.MessageUpdateNotification;
import im.bato.common.model.notification.message.MessageViewNotification;
import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.model.notification.nearby.UserConversationRequestRejectNotification;
import im.bato.common.model.notification.nearby.UserNearbyBlockedNotification;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.model.notification.pm.PrivateMessageConversationClearNotification;
import im.bato.common.model.notification.pm.PrivateMessageConversationDeleteNotification;
import im.bato.common.model.notification.profile.ProfileAvatarAddNotification;
import im.bato.common.model.notification.profile.ProfileAvatarDeleteNotification;
import im.bato.common.model.notification.profile.ProfileNotificationAbstract;
import im.bato.common.model.notification.update.AppUpdateNotification;
import im.bato.common.model.notification.user.UserBlockedNotification;
import im.bato.common.model.notification.user.UserDeleteNotification;
import im.bato.common.model.notification.user.UserDeleteRequestNotification;
import im.bato.common.model.notification.user.UserMetadataNotification;
import im.bato.common.model.notification.user.UserNotification;
import im.bato.common.model.notification.user.UserPresenceUpdateNotification;
import im.bato.common.model.notification.user.UserSessionGetNotification;
import im.bato.common.model.notification.user.UserSessionTerminateNotification;
import im.bato.common.model.notification.user.UserTypingNotification;
import im.bato.common.model.notification.user.UserUnblockedNotification;
import im.bato.common.model.notification.user.UserUpdateNotification;
import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.request.profile.ProfileGetByUsernameRequest;
import im.bato.common.model.request.profile.ProfileGetRequest;
import im.bato.contact.ContactRepository;
import im.bato.contact.sync.ContactSyncer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import garteto.callback.ResultCallback;
import garteto.holder2.StringHolder;
import garteto.avatar.AvatarAddedEvent;
import garteto.avatar.AvatarDeletedEvent;
import garteto.events.ProfileLoadedEvent;
import garteto.holder.LabelHolder;
import garteto.holder.NameHolder;
import garteto.holder.ValueHolder;
import garteto.presenter.BasePresenter;
import garteto.presenter.ConnectedPresenter;
import garteto.presenter.SuccessCallback;
import garteto.channel.ChannelDataSource;
import garteto.channel.MessageQuery;
import garteto.channelevent.ChannelFollowerAddEvent;
import garteto.channelevent.ChannelFollowerDeleteEvent;
import garteto.event.ChannelNameEvent;
import garteto.event.KeyValueEvent;
import garteto.event.KeyValueUpdateEvent;
import garteto.model.ChannelListItem;
import garteto.client.ApiClient;
import garteto.event.ContactAddedEvent;
import garteto.event.ContactRemovedEvent;
import garteto.event.ContactUpdatedEvent;
import garteto.account.AccountChangedEvent;
import garteto.contacts.UserBlockedEvent;
import garteto.contacts.UserDeletedEvent;
import garteto.contacts.UserUnblockedEvent;
import garteto.models.Badge;
import garteto.models.Chip;
import garteto.models.Label;
import garteto.models.Marker;
import garteto.models.Tag;
import garteto.filestorage.FileMapping;
import garteto.filestorage.FileMappingDao;
import garteto.filestorage.FileStorage;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.format.DateUtils;
import garteto.format.FileUtils;
import garteto.format.MessageMapper;
import garteto.format.SessionStore;
import garteto.format.StringUtils;
import garteto.value.ApiKeyHolder;
import garteto.value.GroupAvatarChangedEvent;
import garteto.value.GroupMemberChangedEvent;
import garteto.group.GroupMemberRemovedEvent;
import garteto.value.GroupMessageDeletedEvent;
import garteto.event.GroupReadOnlyMemberAddedEvent;
import garteto.event.GroupReadOnlyMemberRemovedEvent;
import garteto.value.KeyValue;
import garteto.value.TokenHolder;
import garteto.value.ValuePair;
import garteto.groupmember.FileDao;
import garteto.groupmember.MemberDataSource;
import garteto.locale.LocaleManager;
import garteto.member.GroupMember;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.data2.MessageStore;
import garteto.keyed.KeyedCollection;
import garteto.keyed.KeyedIdList;
import garteto.keyed.KeyedIds;
import garteto.keyed.KeyedRangeList;
import garteto.keyed.KeyedTimestamp;
import garteto.messageevent.MessageQueuedEvent;
import garteto.messageevent.MessageReceivedEvent;
import garteto.messageevent.MessagesClearedEvent;
import garteto.keyed.Sentinel;
import garteto.metadata.MetadataUpdatedEvent;
import garteto.model.ChatType;
import garteto.model.ProfileFilter;
import garteto.model.ProfileModel;
import garteto.nearby.NearbyNotificationCache;
import garteto.nearbyevent.ConversationRequestReceivedEvent;
import garteto.nearbyevent.ConversationRequestsLoadedEvent;
import garteto.nearbyevent.NearbyUserList;
import garteto.profile.AvatarDao;
import garteto.profile.ProfileDao;
import garteto.relation.RelationDao;
import garteto.relation.RelationModel;
import garteto.relation.RelationType;
import garteto.session.SessionListEvent;
import garteto.session.SessionTerminatedEvent;
import garteto.model2.EmptyModel;
import garteto.update.UpdateInfo;
import garteto.data.KeyValueMarker;
import garteto.user.PresenceUpdateEvent;
import garteto.signal.TypingEvent;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public final class BatoConnector extends ApiClient {
    private static final Logger logger2 = LoggerFactory.getLogger(BatoConnector.class);

    @Inject
    AvatarDao avatarDao;
    @Inject
    ProfileDao profileDao;
    /**
     * Holds message rows for every chat type: private chat queries run here, and group and channel
     * ids found through the other two message sources are also deleted through this store.
     */
    @Inject
    MessageStore messageDao;
    @Inject
    MemberDataSource memberDao;
    @Inject
    RelationDao blockDao;
    @Inject
    ChannelDataSource channelFollowerDao;
    @Inject
    MessageQuery channelMessageDao;
    /**
     * Group message queries (latest message, ids in a span, persisted ids) go through this source,
     * although its type is named for files.
     */
    @Inject
    FileDao groupMessageDao;
    @Inject
    ContactRepository contactRepository;
    /**
     * Supplies the stored current user id, device id, official account id and nearby setting that
     * this class reads outside the live session.
     */
    @Inject
    AppDatabase2 sessionStore;
    /**
     * Keeps the nearby user list and the incoming conversation requests that the nearby handlers
     * replace or extend.
     */
    @Inject
    NearbyNotificationCache nearbyManager;
    @Inject
    FileStorage fileStorage;
    /**
     * Receives a file id to MD5 mapping for each downloaded file whose checksum could be computed.
     */
    @Inject
    FileMappingDao fileDownloadStore;
    /**
     * Mirrors contact additions, renames and removals beside the profile store, in the same
     * handler that changes the profile.
     */
    @Inject
    ContactSyncer contactSyncManager;
    /**
     * Null before any connect attempt, true while a connect with a new token is running, false
     * once that attempt has ended; handleDisconnect reads null and true alike as CONNECTING.
     */
    Boolean connected = null;
    /**
     * Each host can be pointed elsewhere, for example at a server on this machine for runs and
     * tests, with the system property named here; without it the host below is used.
     */
    private final String authUrl = System.getProperty("bato.auth.url", "https://auth.messenger.example");
    /**
     * apiUrl is returned by getBaseUrl, socketUrl by getAppVersion2 and cloudUrl by
     * getFileBaseUrl. Each property is read once while the singleton is built, so setting it later
     * has no effect on this instance.
     */
    private final String apiUrl = System.getProperty("bato.api.url", "https://api.messenger.example");
    private final String socketUrl = System.getProperty("bato.socket.url", "ssl://cdp.messenger.example:443");
    private final String cloudUrl = System.getProperty("bato.cloud.url", "https://cloud.messenger.example/APP_ID/messenger");
    /**
     * The injected value named "version", returned unchanged by getAppVersion.
     */
    private final String appVersion;

    @Inject
    public BatoConnector(@Named("version") String version) {
        this.appVersion = version;
        httpClient = new HttpClientFactory();
    }

    /**
     * A live connection opened with the same token is kept, since connect would build a second push
     * client beside it. The application at start, the background service and the connect job may
     * all connect; the lock orders them, so the later ones find the connection up.
     */
    @Override
    public synchronized void connect(String token, ResultCallback callback) {
        // A null token never takes the shortcut and always reaches the base connect. Example:
        // connected with token "a", connect("a") reports success at once, while connect("b") opens
        // a new connection.
        if (isConnected() && token != null && token.equals(getAuthToken())) {
            callback.onSuccess();
            return;
        }
        super.connect(token, callback);
    }

    /**
     * Returns the current user id: the session's when connected, otherwise the one the preference
     * store recorded at the last login, so a logged-in user is known before the push connects.
     */
    public String onConnected() {
        if (isConnected()) {
            return getCurrentUserId();
        } else {
            return sessionStore.getCurrentUserId();
        }
    }

    /**
     * Returns the stored message that callers treat as the chat's latest: a pair lookup by both
     * user ids for USER and BOT, the latest row by chat id for GROUP and CHANNEL. Any other type,
     * including PHONE_CONTACT or a null type, matches no branch and yields null.
     */
    public Message findProfileMessage(String profileId, ChatType chatType, String currentUserId) {
        Message message = null;
        if (chatType == ChatType.USER || chatType == ChatType.BOT) {
            message = messageDao.getPair(profileId, currentUserId);
        } else if (chatType == ChatType.GROUP) {
            message = groupMessageDao.getLatestMessage(profileId);
        } else if (chatType == ChatType.CHANNEL) {
            message = channelMessageDao.getLatestMessage(profileId);
        }
        return message;
    }

    /**
     * Reconciles stored avatars with a notification's list; the list from getAvatarIds is changed
     * in place. Ids present on both sides are struck off and skipped, new ones go through
     * handleProfileAvatarAdd with the profile id filled in, and the stored ids left over were
     * missing from the notification and are deleted. Example: stored [a, b] and notified [b, c]
     * adds c and deletes a.
     */
    private void syncAvatars(String profileId, List<ProfileAvatarAddNotification> avatars) {
        //sync avatars
        List<String> avatarIds = avatarDao.getAvatarIds(profileId);
        for (ProfileAvatarAddNotification avatar : avatars) {
            if (avatarIds.contains(avatar.getAvatarId())) {
                avatarIds.remove(avatar.getAvatarId());
                continue;
            }
            avatar.setProfileId(profileId);
            handleProfileAvatarAdd(avatar);
        }
        for (String avatar : avatarIds) {
            handleProfileAvatarDelete(new ProfileAvatarDeleteNotification(profileId, avatar));
        }
    }

    /**
     * Drops from the caller's list, which is modified, the ids that profileDao.filterExistingIds
     * returns, then asks for the remaining ones in a single request. Example: ids [u1, u2, u3]
     * with [u1] returned requests u2 and u3. When nothing remains, no request is sent and the
     * callback is never called; both callers only log from it.
     */
    private void fetchMissingProfiles(List<String> ids, ResultCallback callback) {
        List<String> missingIds = profileDao.filterExistingIds(ids);
        ids.removeAll(missingIds);
        if (!ids.isEmpty()) {
            ProfileGetRequest request = new ProfileGetRequest();
            request.setProfileIds(ids);
            super.getProfile(request, callback);
        }
    }

    /**
     * Only a profile stored with COMPLETED status counts as present. A placeholder that
     * applyConversation created with NOT_COMPLETED is therefore still requested, so its full data
     * reaches the store before the message callbacks use it.
     */
    public void fetchProfile(String profileId, ResultCallback callback) {
        ProfileModel profile = profileDao.findByIdAndKind(profileId, ProfileFilter.COMPLETED);
        if (profile != null) {
            callback.onSuccess();
            return;
        }
        super.getProfile(new ProfileGetRequest(profileId), callback);
    }

    /**
     * Unlike fetchProfile, any profile found by this username key counts as present, whatever its
     * completion status.
     */
    public void fetchProfileByUsername(String username, ResultCallback callback) {
        ProfileModel profile = profileDao.getByKey(username);
        if (profile != null) {
            callback.onSuccess();
            return;
        }
        super.getProfileByUsername(new ProfileGetByUsernameRequest(username), callback);
    }

    @Override
    synchronized protected void handleUserUpdate(UserUpdateNotification notification) {
        logger2.debug("onProfileUpdate; {}", notification.getUserId());

        // Only a profile already stored is updated; an update for an unknown user is logged and
        // dropped instead of creating a partial row.
        ProfileModel profile = profileDao.findByToken(notification.getUserId());
        if (profile == null) {
            logger2.warn("profile update notification received that related profile is not exist");
            return;
        }
        // Display name and description arrive HTML-escaped and are unescaped before storing.
        // Username, birth date and gender are copied as sent, so a null in the notification clears
        // the stored value.
        profile.displayName = StringUtils.unescapeHtml(notification.getDisplayName());
        profile.description = StringUtils.unescapeHtml(notification.getDescription());
        profile.username = notification.getUsername();
        profile.birthDate = notification.getBirthDate();
        profile.gender = notification.getGender();
        profileDao.insert(profile);
        // An update to the current user's own profile posts KeyValueMarker. Any other profile
        // posts AccountChangedEvent, plus Chip when it is a member conversation.
        if (getCurrentUserId().equals(notification.getUserId())) {
            EventBus.getDefault().post(new KeyValueMarker());
        } else {
            EventBus.getDefault().post(new AccountChangedEvent(profile.id));
            if (profile.isConversation) {
                EventBus.getDefault().post(new Chip(notification.getUserId()));
            }
        }
    }

    @Override
    synchronized protected void handleMessage(MessageNotification notification) {
        // Single pushed message with no completion callback; processConversations also routes each
        // conversation's last message through here.
        handleMessageNotification(notification, null);
    }

    /**
     * Chains two fetches: the conversation's profile first, then the owner's, and the caller's
     * callback runs only from inside the second. If the first fetch fails, only an error is logged
     * and the caller's callback never runs, so the message is not stored at all.
     */
    private void fetchProfileThen(String conversionId, final String ownerId, final BasePresenter callback) {
        fetchProfile(conversionId, new BasePresenter() {
            @Override
            protected void reload() {
                fetchProfile(ownerId, callback);
            }

            @Override
            protected void showError() {
                logger.error("profile get or fetch failed for MessageNotification");
            }
        });
    }

    synchronized private void handleMessageNotification(MessageNotification notification, SuccessCallback callback) {
        // AppUtils.selectIfDifferent chooses between sender and receiver, checked against the
        // current user id, to give the conversation key; every event posted for this message is
        // keyed by it.
        final String profileId = AppUtils.selectIfDifferent(notification.getSenderId(), notification.getReceiverId(), getCurrentUserId());
        fetchProfileThen(profileId, notification.getOwnerId(), new BasePresenter() {
            @Override
            protected void reload() {
                ProfileModel profile = profileDao.findByToken(profileId);

                // Group and channel messages for a chat not marked as a conversation are dropped
                // here, after both profiles were already fetched; private chats always pass.
                if (!isMemberOrFollower(profile, notification.getMessageId())) {
                    return;
                }

                // Matching by server message id first and then by request id lets a row stored
                // under its request, such as one this device queued through saveMessage, be
                // updated instead of stored a second time.
                Message message = messageDao.getByUid(notification.getMessageId());
                if (message == null) {
                    message = messageDao.getByKey(notification.getRequestId());
                }
                if (message != null) {
                    // updateMessage can move the row, because ids derive from the sent time.
                    // Example: a queued row 1000000000000000500 whose reply carries sent time 5000
                    // becomes 500000, and the range event carries (1000000000000000500, 500000).
                    long fromId = message.id;
                    updateMessage(message, notification);
                    EventBus.getDefault().post(new KeyedRangeList(profileId, fromId, message.id));
                } else {
                    message = createMessageFromNotification(notification);
                    // A new row counts as unread only when it is a push (no request id) from
                    // someone else with PERSIST status. Replies to requests, own messages and
                    // other statuses are stored without raising the count or posting
                    // MessageReceivedEvent.
                    if (notification.getRequestId() == null && !getCurrentUserId().equals(message.senderId)) {
                        if (notification.getStatus() == MessageStatus.PERSIST) {
                            profile.unreadMessageCount = profile.unreadMessageCount + 1;
                            profileDao.update(profile);
                            EventBus.getDefault().post(new MessageReceivedEvent(profileId, message));
                        }
                    }
                    EventBus.getDefault().post(new KeyedIdList(profileId, message.id));
                }
                // A profile that is not yet a conversation becomes one once its message is
                // processed, and Tag is posted for it.
                if (!profile.isConversation) {
                    profileDao.markAsConversation(profileId);
                    EventBus.getDefault().post(new Tag(profileId));
                }

                // Runs for every processed message, even when the count is unchanged, so Marker
                // and Sentinel are posted each time. notifyIfLatestMessage then posts Badge only
                // when this message is now the chat's latest.
                setUnreadCount(profileId, profile.unreadMessageCount);
                notifyIfLatestMessage(profile, message);
                // The optional callback lets applyConversation post its Tag only after the last
                // message has been stored.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            protected void showError() {
                logger.error("profile get or fetch failed for MessageNotification");
            }
        });
    }

    @Override
    synchronized protected void handleMessageList(MessageListNotification notification) {
        // A null or empty batch is ignored. The first message alone picks the conversation key
        // used for every event in the batch, and its sender and receiver are also the pair used
        // later in the stale-row sweep.
        if (notification.getMessages() == null || notification.getMessages().isEmpty()) {
            return;
        }
        final String profileId = AppUtils.selectIfDifferent(notification.getMessages().get(0).getSenderId(), notification.getMessages().get(0).getReceiverId(), getCurrentUserId());
        final KeyedIdList idsEvent = new KeyedIdList(profileId);
        final KeyedRangeList rangesEvent = new KeyedRangeList(profileId);
        // Single-element arrays let the anonymous callbacks read values the loop keeps changing,
        // since captured locals must be effectively final. Min starts at the largest long and max
        // at the smallest, so the first message sets both. Example: sent times 300, 100, 200 give
        // min 100 and max 300.
        final long[] min = {Long.MAX_VALUE};
        final long[] max = {Long.MIN_VALUE};

        final List<Long> idsEachMessage = new ArrayList<>();
        // Starts at count minus one and drops by one on each per-message fetch completion, success
        // or failure. The completion that reads 0 is the last one and runs broadcastMessageBatch
        // exactly once. Example: three messages see 2, 1 and then 0.
        int[] size = {notification.getMessages().size() - 1};
        for (final MessageNotification notif : notification.getMessages()) {
            try {
                Message message = messageDao.getByUid(notif.getMessageId());
                // New messages go into the id event, and changed ones into the range event as (old
                // id, new id).
                if (message == null) {
                    message = createMessageFromNotification(notif);
                    idsEvent.addId(message.id);
                } else {
                    long fromId = message.id;
                    updateMessage(message, notif);
                    rangesEvent.addRange(fromId, message.id);
                }
                if (notif.getSentTime() > max[0]) {
                    max[0] = notif.getSentTime();
                }
                if (notif.getSentTime() < min[0]) {
                    min[0] = notif.getSentTime();
                }
                // Collects the final local id of each batch message, so that the stale-row sweep
                // later leaves these rows alone.
                idsEachMessage.add(message.id);
                // For member add or delete action rows, requestSalt loads the affected user's
                // profile.
                requestSalt(message);
                String key = message.ownerId;
                // Each message waits on a fetch of its owner's profile before the countdown
                // advances, so the batch events post only after all of the owners have been
                // fetched or have failed.
                fetchProfile(key, new BasePresenter() {
                    @Override
                    protected void reload() {
                        completeOne(size[0]--);
                    }

                    @Override
                    protected void showError() {
                        completeOne(size[0]--);
                    }

                    private void completeOne(int index) {
                        if (index == 0) {
                            broadcastMessageBatch(profileId, notification.getMessages().get(0).getSenderId(), notification.getMessages().get(0).getReceiverId(), idsEachMessage, idsEvent, rangesEvent, min[0], max[0]);
                        }
                    }
                });
            } catch (Exception ex) {
                logger2.error("There was an error on saving or updating a received message", ex);
            }
        }
    }

    /**
     * ACTION bodies are parsed into a notification type. For group member add or delete, the
     * second comma-separated field is taken as a profile id and fetched, and the outcome is
     * ignored. Example: a body whose second field is u42 fetches profile u42.
     */
    private void requestSalt(Message message) {
        if (message.type == MessageType.ACTION) {
            NotificationType notificationType = NotificationType.getNotificationType(message.body);
            if (notificationType == NotificationType.GROUP_MEMBER_ADD
                    || notificationType == NotificationType.GROUP_MEMBER_DELETE) {
                fetchProfile(message.body.split(",")[1], new BasePresenter() {
                    @Override
                    protected void reload() {

                    }

                    @Override
                    protected void showError() {

                    }
                });
            }
        }
    }

    /**
     * Posts the batch's new ids and changed ranges, skipping either event when it is empty. It
     * then removes stored rows of the same chat whose sent time falls inside the batch's min to
     * max span but that are not among the batch ids. Example: a batch sent at 100 and 300 deletes
     * a stored row sent at 200, and posts KeyedIds for it.
     */
    private void broadcastMessageBatch(String profileId, String senderId, String receiverId, List<Long> idsEachMessage, KeyedIdList idsEvent, KeyedRangeList rangesEvent, long min, long max) {
        if (!idsEvent.getIds().isEmpty()) {
            EventBus.getDefault().post(idsEvent);
        }
        if (!rangesEvent.getRanges().isEmpty()) {
            EventBus.getDefault().post(rangesEvent);
        }
        fetchProfile(profileId, new BasePresenter() {
            @Override
            protected void reload() {
                ProfileModel profile = profileDao.findByToken(profileId);

                List<Long> list = null;

                // The private chat sweep uses the first message's sender and receiver, while group
                // and channel sweeps use the chat id; deletion goes through messageDao in every
                // case.
                if (profile.type == ChatType.USER || profile.type == ChatType.BOT) {
                    list = messageDao.getIdsInRange(senderId, receiverId, min, max, idsEachMessage);
                } else if (profile.type == ChatType.GROUP) {
                    list = groupMessageDao.getMessageIdsInRangeExcluding(profileId, min, max, idsEachMessage);
                } else if (profile.type == ChatType.CHANNEL) {
                    list = channelMessageDao.getMessageIdsExcluding(profileId, min, max, idsEachMessage);
                }

                if (list != null && !list.isEmpty()) {
                    messageDao.deleteAll(list);
                    EventBus.getDefault().post(new KeyedIds(profileId, list));
                }
            }

            @Override
            protected void showError() {
                logger.error("profile get or fetch failed for MessageListNotification");
            }
        });
    }

    @Override
    synchronized protected void handleMessageUpdate(MessageUpdateNotification notification) {
        // Only a message already stored locally is edited. The body is replaced with its unescaped
        // text and flagged as edited, and the local id stays the same, so the range event names
        // one id at both ends.
        Message message = messageDao.getByUid(notification.getMessageId());
        if (message == null) {
            logger2.debug("we have got a message update notification without a counterpart message in local database; {}", notification.getMessageId());
            return;
        }

        message.edited = true;
        message.body = StringUtils.unescapeHtml(notification.getBody());
        messageDao.save(message);

        String key = AppUtils.chatId(message, getCurrentUserId());
        EventBus.getDefault().post(new KeyedRangeList(key, message.id, message.id));

        // Badge is posted only if the edited message is still the chat's latest, which the profile
        // lookup makes possible.
        fetchProfile(key, new BasePresenter() {
            @Override
            protected void reload() {
                ProfileModel profile = profileDao.findByToken(key);
                notifyIfLatestMessage(profile, message);
            }

            @Override
            protected void showError() {
                logger.error("profile get or fetch failed for MessageUpdateNotification");
            }
        });

    }

    @Override
    synchronized protected void handleMessageDelete(final MessageDeleteNotification notification) {
        logger2.debug("onMessageDelete; {}", notification.getMessageIds());

        // Server ids are turned into local ids before the fetch, so they are resolved while the
        // rows still exist.
        final List<Long> messageIds = messageDao.getIdsByNames(notification.getMessageIds());
        fetchProfile(notification.getProfileId(), new BasePresenter() {
            @Override
            protected void reload() {
                ProfileModel profile = profileDao.findByToken(notification.getProfileId());
                // The count that deleteByIds returns is taken off the unread count, clamped at
                // zero. Example: unread 2 with 3 deleted gives 0, and unread 5 with 2 deleted
                // gives 3.
                int deleted = messageDao.deleteByIds(getCurrentUserId(), messageIds);
                // KeyedIds is posted only when deleteByChat reports at least one deleted row, and
                // it lists every resolved id.
                if (messageDao.deleteByChat(notification.getProfileId(), messageIds) > 0) {
                    EventBus.getDefault().post(new KeyedIds(notification.getProfileId(), messageIds));
                }
                if (deleted > 0) {
                    setUnreadCount(notification.getProfileId(), (profile.unreadMessageCount - deleted) >= 0 ? profile.unreadMessageCount - deleted : 0);
                }
                // The latest message is looked up after the deletions. Badge is posted when its
                // server id is among the ids named in the notification.
                Message message = findProfileMessage(notification.getProfileId(), profile.type, getCurrentUserId());
                if (message != null && notification.getMessageIds().contains(message.messageId)) {
                    EventBus.getDefault().post(new Badge(notification.getProfileId()));
                }
            }

            @Override
            protected void showError() {
                logger.error("profile get or fetch failed for MessageDeleteNotification");
            }
        });
    }

    @Override
    synchronized protected void handleMessageView(MessageViewNotification notification) {
        logger2.debug("MessageViewNotification; {}", notification.getProfileId());

        // An unknown conversation is logged and ignored. Otherwise the unread count is zeroed
        // first, whether or not any message names are found afterwards.
        ProfileModel profile = profileDao.findByToken(notification.getProfileId());
        if (profile == null) {
            logger2.error("messageView message received that it's conversation not exist, sender id {}", notification.getProfileId());
            return;
        }
        setUnreadCount(profile.getId(), 0);

        List<String> messages = null;
        if (profile.type == ChatType.GROUP) {
            messages = groupMessageDao.getPersistedMessageIds(profile.id);
        } else if (profile.type == ChatType.CHANNEL) {
            messages = channelMessageDao.getPersistedMessageIds(profile.id);
        } else if (profile.type == ChatType.USER || profile.type == ChatType.BOT) {
            // For a private chat the argument order of getNames flips with the request id. A reply
            // to this device's request passes (peer, current user), and a push passes (current
            // user, peer).
            if (notification.getRequestId() != null) {
                messages = messageDao.getNames(profile.id, getCurrentUserId());
            } else {
                messages = messageDao.getNames(getCurrentUserId(), profile.id);
            }
        }
        if (CollectionUtils.isNotEmpty(messages)) {
            messageDao.deleteNames(messages);
        }
        // KeyedCollection is posted in every case, with the ids that getIdsByNames resolves from
        // the collected names after deleteNames has run.
        EventBus.getDefault().post(new KeyedCollection(notification.getProfileId(), messageDao.getIdsByNames(messages)));
    }

    @Override
    protected void handleBot(BotNotification notification) {
        ProfileModel profile = profileDao.findByToken(notification.getBotId());
        if (profile == null) {
            profile = new ProfileModel();
            profile.id = notification.getBotId();
        }
        profile.type = ChatType.BOT;
        profile.username = notification.getUsername();
        profile.displayName = StringUtils.unescapeHtml(notification.getDisplayName());
        profile.description = StringUtils.unescapeHtml(notification.getDescription());
        profile.started = notification.isStarted();
        applyProfileNotification(profile, notification);
        if (profile.isConversation) {
            EventBus.getDefault().post(new Chip(profile.id));
        }
    }

    @Override
    protected void handleBotStart(BotStartNotification notification) {
        // Start and stop only flip the stored started flag on a known bot. Start posts NameHolder
        // and stop posts LabelHolder, and an unknown bot id is logged and ignored.
        ProfileModel profile = profileDao.findByToken(notification.getBotId());
        if (profile == null) {
            logger2.warn("bot start notification received that related bot does not exist");
            return;
        }
        profile.started = true;
        profileDao.update(profile);
        EventBus.getDefault().post(new NameHolder(notification.getBotId()));
    }

    @Override
    protected void handleBotStop(BotStopNotification notification) {
        ProfileModel profile = profileDao.findByToken(notification.getBotId());
        if (profile == null) {
            logger2.warn("bot stop notification received that related bot does not exist");
            return;
        }
        profile.started = false;
        profileDao.update(profile);
        EventBus.getDefault().post(new LabelHolder(notification.getBotId()));
    }

    @Override
    protected void handleConversation(final ConversationNotification notification) {
        applyConversation(notification);
        fetchProfile(notification.getProfileId(), new BasePresenter() {
            @Override
            protected void reload() {
                profileDao.markAsConversation(notification.getProfileId());
            }

            @Override
            protected void showError() {
                logger.error("failed to get profile in conversation notification");
            }
        });
        logger2.debug("ConversationNotification received {}", notification);
    }

    @Override
    synchronized protected void handleMessageMetadataUpdate(MessageMetadataUpdateNotification notification) {
        logger2.debug("onMessageMetadataUpdate; {}", notification.getMessages());
        // A null list is ignored. Unknown messages are skipped one at a time, so the rest of the
        // list is still applied.
        if (notification.getMessages() == null) {
            return;
        }
        for (MessageMetadata messageMetadata : notification.getMessages()) {
            Message message = messageDao.getByUid(messageMetadata.getMessageId());
            if (message == null) {
                logger2.error("onMessageMetadataUpdate received that it's group does not exist, sender id {}", messageMetadata.getMessageId());
                continue;
            }
            // The four counters are overwritten as sent. likeStatus changes only when present, so
            // a missing status keeps the stored one. Each saved message posts its own
            // KeyedTimestamp, keyed by the chat AppUtils.chatId derives.
            message.likes = messageMetadata.getLikes();
            message.dislikes = messageMetadata.getDislikes();
            message.forwards = messageMetadata.getForwards();
            message.hits = messageMetadata.getHits();
            if (messageMetadata.getLikeStatus() != null) {
                message.likeStatus = messageMetadata.getLikeStatus();
            }
            messageDao.save(message);
            EventBus.getDefault().post(new KeyedTimestamp(AppUtils.chatId(message, getCurrentUserId()), message.id));
        }
    }

    @Override
    synchronized protected void handleGroupMetadata(GroupMetadataNotification notification) {
        logger2.debug("onGroupMetadataUpdate; {}", notification.getGroupId());
        // Metadata for a group not stored locally is logged and dropped; handleGroup calls
        // applyGroupMetadata directly, after the profile has been stored.
        ProfileModel profile = profileDao.findByToken(notification.getGroupId());
        if (profile == null) {
            logger2.error("onGroupMetadataUpdate received that it's group does not exist, sender id {}", notification.getGroupId());
            return;
        }
        applyGroupMetadata(notification, profile);
    }

    /**
     * Rewrites the group's member rows and block relations from one metadata snapshot, then stores
     * the member count and message kind counts on the profile and posts MetadataUpdatedEvent.
     */
    synchronized private void applyGroupMetadata(GroupMetadataNotification notification, ProfileModel profile) {
        profile.memberCounts = notification.getMemberCount();

        applyMessageKinds(profile, notification.getMessageKinds());

        List<String> profileIds = new ArrayList<>();
        List<GroupMember> members = new ArrayList<>();
        // Null blocked and read-only lists are replaced with empty ones, so the indexOf and loop
        // calls below always have a list to work on.
        if (notification.getBlocked() == null) {
            notification.setBlocked(new ArrayList<String>());
        }

        if (notification.getReadOnlies() == null) {
            notification.setReadOnlies(new ArrayList<String>());
        }
        // The set merges members, administrators and read-only users, so someone in several lists
        // yields one row with both flags worked out. Example: members [a, b], admins [b],
        // read-only [c] gives a (false, false), b (true, false), c (false, true).
        Set<String> profileSet = new HashSet<>();
        if (notification.getMembers() != null) {
            profileSet.addAll(notification.getMembers());
        }
        if (notification.getAdministrators() != null) {
            profileSet.addAll(notification.getAdministrators());
        }
        if (notification.getReadOnlies() != null) {
            profileSet.addAll(notification.getReadOnlies());
        }

        for (String memberId : profileSet) {
            GroupMember member = new GroupMember(notification.getGroupId(), memberId,
                    notification.getAdministrators() != null && notification.getAdministrators().indexOf(memberId) >= 0,
                    notification.getReadOnlies().indexOf(memberId) >= 0);
            profileIds.add(member.memberId);
            members.add(member);
        }
        // Unknown member profiles are requested without waiting, so member rows are replaced
        // before those profiles arrive.
        fetchMissingProfiles(profileIds, new BasePresenter() {
            @Override
            protected void reload() {
                logger.info("users saved successfully");
            }

            @Override
            protected void showError() {
                logger.error("bulk save users failed");
            }
        });

        memberDao.replaceMembers(notification.getGroupId(), members);

        // Block relations are replaced wholesale: every GROUP_BLOCK row for this group is deleted,
        // then the notified list is inserted. Example: stored blocks [x, y] with notified [y]
        // leaves only y.
        blockDao.deleteBySource(notification.getGroupId(), RelationType.GROUP_BLOCK);
        if (notification.getBlocked() != null) {
            List<RelationModel> blocks = new ArrayList<>();
            for (String blocked : notification.getBlocked()) {
                RelationModel relation = new RelationModel();
                relation.sourceId = notification.getGroupId();
                relation.targetId = blocked;
                relation.type = RelationType.GROUP_BLOCK;
                blocks.add(relation);
            }
            blockDao.insertAll(blocks);
        }
        profileDao.update(profile);
        EventBus.getDefault().post(new MetadataUpdatedEvent(profile.id));
    }

    @Override
    protected void handleGroupInviteLink(GroupInviteLinkNotification notification) {
        logger2.info("GroupInviteLinkNotification in messengerConnector");
    }

    @Override
    synchronized protected void handleGroupDelete(GroupDeleteNotification notification) {
        // A group not stored locally is logged and ignored. Otherwise its messages, avatars, block
        // relations and profile are removed, and after that TokenHolder and Label are posted and
        // the unread count is zeroed.
        ProfileModel profile = profileDao.findByToken(notification.getGroupId());
        if (profile == null) {
            logger2.debug("group deleteChannel notification received without counterpart group in local database; {}", notification.getGroupId());
            return;
        }

        profile = profileDao.findByToken(notification.getGroupId());
        if (profile == null) {
            return;
        }

        groupMessageDao.deleteByReceiverId(notification.getGroupId());
        avatarDao.deleteByProfile(notification.getGroupId());
        memberDao.countAdmins(notification.getGroupId());
        blockDao.deleteBySource(notification.getGroupId(), RelationType.GROUP_BLOCK);
        profileDao.delete(profile);
        EventBus.getDefault().post(new TokenHolder(notification.getGroupId()));
        EventBus.getDefault().post(new Label(profile.getId()));
        setUnreadCount(notification.getGroupId(), 0);
    }

    @Override
    synchronized protected void handleGroupMemberAdd(GroupMemberAddNotification notification) {
        memberDao.countMembersOf(notification.getGroupId(), notification.getMemberId());
        // The member row is written with both flags false.
        memberDao.saveMember(new GroupMember(notification.getGroupId(), notification.getMemberId(), false, false));

        // When the current user is the member added, the group becomes a conversation once its
        // profile is available, and Tag is posted. GroupMemberChangedEvent is posted in every
        // case.
        if (notification.getMemberId().equals(getCurrentUserId())) {
            fetchProfile(notification.getGroupId(), new BasePresenter() {
                @Override
                protected void reload() {
                    profileDao.markAsConversation(notification.getGroupId());
                    EventBus.getDefault().post(new Tag(notification.getGroupId()));
                }

                @Override
                protected void showError() {
                    logger.error("profile get or fetch failed for GroupMemberAddNotification");
                }
            });
        }
        EventBus.getDefault().post(new GroupMemberChangedEvent(notification.getGroupId(), notification.getMemberId()));
    }

    @Override
    synchronized protected void handleGroupMemberGet(GroupMemberGetNotification notification) {
        logger2.debug("GroupMemberGetNotification received {}", notification);
    }

    @Override
    synchronized protected void handleGroupMemberDelete(GroupMemberDeleteNotification notification) {
        // A group not stored locally is logged and ignored.
        ProfileModel profile = profileDao.findByToken(notification.getGroupId());
        if (profile == null) {
            logger2.debug("group member deleteChannel notification received without counterpart group in local database; {}", notification.getGroupId());
            return;
        }
        memberDao.countMembersOf(notification.getGroupId(), notification.getMemberId());
        // Another user's removal only posts GroupMemberRemovedEvent. The current user's own
        // removal drops the conversation, posts TokenHolder and Label, and zeroes the unread
        // count.
        if (!getCurrentUserId().equals(notification.getMemberId())) {
            EventBus.getDefault().post(new GroupMemberRemovedEvent(notification.getGroupId(), notification.getMemberId()));
        } else {
            profileDao.deleteByProfile(notification.getGroupId());
            EventBus.getDefault().post(new TokenHolder(notification.getGroupId()));
            EventBus.getDefault().post(new Label(profile.getId()));
            setUnreadCount(notification.getGroupId(), 0);
        }
    }

    @Override
    synchronized protected void handleGroupMemberBlocked(GroupMemberBlockedNotification notification) {
        // Synchronized like the delete handler it reuses. The old relation is
        // deleted before the insert, so repeated notifications leave one block row.
        handleGroupMemberDelete(new GroupMemberDeleteNotification(notification.getGroupId(), notification.getMemberId()));
        blockDao.deleteRelation(notification.getGroupId(), notification.getMemberId(), RelationType.GROUP_BLOCK);

        RelationModel relation = new RelationModel();
        relation.sourceId = notification.getGroupId();
        relation.targetId = notification.getMemberId();
        relation.type = RelationType.GROUP_BLOCK;
        blockDao.insert(relation);

        // Posted after the block row is written, so subscribers already find the relation in
        // place.
        EventBus.getDefault().post(new GroupMessageDeletedEvent(notification.getGroupId(), notification.getMemberId()));
    }

    @Override
    synchronized protected void handleGroupAdminAdd(GroupAdminAddNotification notification) {
        memberDao.countMembersOf(notification.getGroupId(), notification.getAdminId());
        memberDao.saveMember(new GroupMember(notification.getGroupId(), notification.getAdminId(), true, false));
        EventBus.getDefault().post(new ValuePair(notification.getGroupId(), notification.getAdminId()));
    }

    @Override
    synchronized protected void handleGroupAdminDelete(GroupAdminDeleteNotification notification) {
        memberDao.countMembersOf(notification.getGroupId(), notification.getAdminId());
        memberDao.saveMember(new GroupMember(notification.getGroupId(), notification.getAdminId(), false, false));
        EventBus.getDefault().post(new KeyValue(notification.getGroupId(), notification.getAdminId()));
    }

    @Override
    synchronized protected void handleGroupReadOnlyMemberAdd(GroupReadOnlyMemberAddNotification notification) {
        memberDao.countMembersOf(notification.getGroupId(), notification.getMemberId());
        memberDao.saveMember(new GroupMember(notification.getGroupId(), notification.getMemberId(), false, true));
        EventBus.getDefault().post(new GroupReadOnlyMemberAddedEvent(notification.getGroupId(), notification.getMemberId()));
    }

    @Override
    synchronized protected void handleGroupReadOnlyMemberDelete(GroupReadOnlyMemberDeleteNotification notification) {
        memberDao.countMembersOf(notification.getGroupId(), notification.getMemberId());
        memberDao.saveMember(new GroupMember(notification.getGroupId(), notification.getMemberId(), false, false));
        EventBus.getDefault().post(new GroupReadOnlyMemberRemovedEvent(notification.getGroupId(), notification.getMemberId()));
    }

    @Override
    synchronized protected void handleGroupUnblockUser(GroupUnblockUserNotification notification) {
        blockDao.deleteRelation(notification.getGroupId(), notification.getUserId(), RelationType.GROUP_BLOCK);
        EventBus.getDefault().post(new GroupAvatarChangedEvent(notification.getGroupId(), notification.getUserId()));
    }

    @Override
    synchronized protected void handleChannelAdd(ChannelAddNotification notification) {
        logger2.info("channelId add notification with id {}", notification.getRequestId());
    }

    @Override
    synchronized protected void handleChannel(ChannelNotification notification) {
        ProfileModel profile = profileDao.findByToken(notification.getChannelId());
        if (profile == null) {
            profile = new ProfileModel();
            profile.id = notification.getChannelId();

        }
        profile.type = ChatType.CHANNEL;
        profile.ownerId = notification.getOwnerId();
        profile.username = notification.getUsername();
        applyProfileNotification(profile, notification);
        notification.getMetadata().setChannelId(notification.getChannelId());
        applyChannelMetadata(notification.getMetadata(), profile);
        if (profile.isConversation) {
            EventBus.getDefault().post(new Chip(notification.getChannelId()));
        }
    }

    @Override
    synchronized protected void handleChannelUpdate(ChannelUpdateNotification notification) {
        ProfileModel profile = profileDao.findByToken(notification.getChannelId());
        if (profile == null) {
            logger2.warn("channel{} update notification of not existence channel received", notification.getChannelId());
            return;
        }
        profile.username = notification.getUsername();
        profile.displayName = StringUtils.unescapeHtml(notification.getDisplayName());
        profile.description = StringUtils.unescapeHtml(notification.getDescription());
        profileDao.update(profile);
        EventBus.getDefault().post(new ChannelNameEvent(notification.getChannelId()));
        EventBus.getDefault().post(new Chip(notification.getChannelId()));
    }

    @Override
    synchronized protected void handleChannelMetadata(ChannelMetadataNotification notification) {
        logger2.debug("onChannelMetadataUpdate; {}", notification.getChannelId());
        // Metadata for a channel not stored locally is logged and dropped.
        ProfileModel profile = profileDao.findByToken(notification.getChannelId());
        if (profile == null) {
            logger2.error("onChannelMetadataUpdate received that it's channel does not exist, sender id {}", notification.getChannelId());
            return;
        }
        applyChannelMetadata(notification, profile);
    }

    /**
     * A null value leaves all five stored counts unchanged; otherwise each count is overwritten,
     * including with zero.
     */
    private void applyMessageKinds(ProfileModel profile, ConversationMessageKinds messageKinds) {
        if (messageKinds != null) {
            profile.setVideos(messageKinds.getVideos());
            profile.setAudios(messageKinds.getAudios());
            profile.setPhotos(messageKinds.getPhotos());
            profile.setDocs(messageKinds.getDocs());
            profile.setLinks(messageKinds.getLinks());
        }
    }


    /**
     * Stores the follower count and message kind counts, writes one follower row per non-empty id,
     * requests unknown follower profiles without waiting, then updates the profile and posts
     * MetadataUpdatedEvent.
     */
    synchronized private void applyChannelMetadata(ChannelMetadataNotification notification, ProfileModel profile) {
        profile.memberCounts = notification.getFollowerCount();
        applyMessageKinds(profile, notification.getMessageKinds());

        List<ChannelListItem> channelListItems = new ArrayList<>();
        List<String> ids = new ArrayList<>();

        if (notification.getFollowers() != null) {
            for (String id : notification.getFollowers()) {
                // Empty follower ids are skipped. The administrators list is consulted for every
                // remaining follower, so it must be non-null whenever followers are present.
                if (StringUtils.isEmpty(id)) {
                    continue;
                }
                ChannelListItem item = new ChannelListItem(profile.id, id);
                item.setSelected(notification.getAdministrators().indexOf(id) >= 0);
                ids.add(item.getSubtitle());
                channelListItems.add(item);
            }
        }
        fetchMissingProfiles(ids, new BasePresenter() {
            @Override
            protected void reload() {
                logger.info("users saved successfully");
            }

            @Override
            protected void showError() {
                logger.error("bulk save users failed");
            }
        });
        channelFollowerDao.getAdminCount(profile.id);
        channelFollowerDao.insertChannels(channelListItems);
        profileDao.update(profile);
        EventBus.getDefault().post(new MetadataUpdatedEvent(profile.id));
    }

    @Override
    synchronized protected void handleChannelDelete(ChannelDeleteNotification notification) {
        // A channel not stored locally is logged and ignored. Otherwise its messages, avatars and
        // profile are removed, KeyValueEvent and Label are posted, and the unread count is zeroed.
        ProfileModel profile = profileDao.findByToken(notification.getChannelId());
        if (profile == null) {
            logger2.debug("channel deleteChannel notification received without counterpart channel in local database; {}", notification.getChannelId());
            return;
        }
        profile = profileDao.findByToken(notification.getChannelId());
        if (profile == null) {
            return;
        }

        channelMessageDao.deleteByReceiverId(notification.getChannelId());
        avatarDao.deleteByProfile(notification.getChannelId());
        channelFollowerDao.getAdminCount(notification.getChannelId());
        profileDao.delete(profile);
        EventBus.getDefault().post(new KeyValueEvent(notification.getChannelId()));
        EventBus.getDefault().post(new Label(profile.getId()));
        setUnreadCount(notification.getChannelId(), 0);
    }

    @Override
    synchronized protected void handleChannelFollowerAdd(ChannelFollowerAddNotification notification) {
        // Empty channel or follower ids are logged with the request id and the notification is
        // ignored. The follower row is then inserted without the admin flag.
        if (StringUtils.isEmpty(notification.getChannelId())) {
            logger2.info("channelId is null for a request with id {} in ChannelFollowerAddNotification", notification.getRequestId());
            return;
        }
        if (StringUtils.isEmpty(notification.getFollowerId())) {
            logger2.info("userId is null for a request with id {} in ChannelFollowerAddNotification", notification.getRequestId());
            return;
        }

        channelFollowerDao.countFollowers(notification.getChannelId(), notification.getFollowerId());
        channelFollowerDao.insertChannel(new ChannelListItem(notification.getChannelId(), notification.getFollowerId()));
        EventBus.getDefault().post(new ChannelFollowerAddEvent(notification.getChannelId(), notification.getFollowerId()));
    }

    @Override
    synchronized protected void handleChannelFollowerGet(ChannelFollowerGetNotification notification) {
        logger2.debug("ChannelFollowerGetNotification received {}", notification);
    }

    @Override
    synchronized protected void handleChannelFollowerDelete(ChannelFollowerDeleteNotification notification) {
        // A channel not stored locally is logged and ignored. Another follower's removal only
        // posts an event, while the current user's own removal drops the conversation and zeroes
        // its unread count.
        ProfileModel profile = profileDao.findByToken(notification.getChannelId());
        if (profile == null) {
            logger2.debug("channel deleteChannel notification received without counterpart channel in local database; {}", notification.getChannelId());
            return;
        }
        channelFollowerDao.countFollowers(notification.getChannelId(), notification.getFollowerId());
        if (!notification.getFollowerId().equals(getCurrentUserId())) {
            EventBus.getDefault().post(new ChannelFollowerDeleteEvent(notification.getChannelId(), notification.getFollowerId()));
        } else {
            profileDao.deleteByProfile(notification.getChannelId());
            EventBus.getDefault().post(new KeyValueEvent(notification.getChannelId()));
            EventBus.getDefault().post(new Label(profile.getId()));
            setUnreadCount(notification.getChannelId(), 0);
        }
    }

    @Override
    synchronized protected void handleChannelAdminAdd(ChannelAdminAddNotification notification) {
        // Empty ids are logged and ignored, as in follower add, and the row is inserted with the
        // admin flag set.
        if (StringUtils.isEmpty(notification.getChannelId())) {
            logger2.info("channelId is null for a request with id {} in in ChannelAdminAddNotification", notification.getRequestId());
            return;
        }
        if (StringUtils.isEmpty(notification.getAdminId())) {
            logger2.info("adminId is null for a request with id {} in ChannelAdminAddNotification", notification.getRequestId());
            return;
        }

        channelFollowerDao.countFollowers(notification.getChannelId(), notification.getAdminId());
        channelFollowerDao.insertChannel(new ChannelListItem(notification.getChannelId(), notification.getAdminId(), true));
        EventBus.getDefault().post(new KeyValueUpdateEvent(notification.getChannelId(), notification.getAdminId()));
    }

    @Override
    synchronized protected void handleChannelAdminDelete(ChannelAdminDeleteNotification notification) {
        // The row is inserted again without the admin flag. Unlike admin add, empty ids are not
        // checked first.
        channelFollowerDao.countFollowers(notification.getChannelId(), notification.getAdminId());
        channelFollowerDao.insertChannel(new ChannelListItem(notification.getChannelId(), notification.getAdminId()));
        EventBus.getDefault().post(new KeyValueEvent(notification.getChannelId(), notification.getAdminId()));
    }

    @Override
    synchronized protected void handleContact(ContactNotification notification) {
        logger2.debug("onContactAdd; {}", notification.getContactId());
        // The current user's own id never becomes a contact; handleContactAdd still posts its
        // event after this early return.
        if (getCurrentUserId().equals(notification.getContactId())) {
            return;
        }
        ProfileModel profile = profileDao.findByToken(notification.getContactId());
        if (profile == null) {
            profile = new ProfileModel();
            profile.id = notification.getContactId();
        }
        // Names and description are unescaped, while username, last seen and mobile number are
        // stored as sent. The profile is also forced to USER, contact and COMPLETED, so
        // fetchProfile will not request it again.
        profile.username = notification.getUsername();
        profile.description = StringUtils.unescapeHtml(notification.getDescription());
        profile.displayName = StringUtils.unescapeHtml(notification.getDisplayName());
        profile.lastSeen = notification.getLastSeen();
        profile.mobileNumber = notification.getMobileNumber();
        profile.firstName = StringUtils.unescapeHtml(notification.getFirstName());
        profile.lastName = StringUtils.unescapeHtml(notification.getLastName());
        profile.type = ChatType.USER;
        profile.contact = true;
        profile.status = ProfileFilter.COMPLETED;
        profileDao.insert(profile);
        // The contact syncer and the avatars are handled after the profile row is stored.
        contactSyncManager.addContactIfMissing(notification);
        syncAvatars(notification.getContactId(), notification.getAvatars());
    }

    @Override
    protected void handleContactAdd(ContactAddNotification notification) {
        // Not synchronized itself; handleContact takes the lock, and ContactAddedEvent is posted
        // after it returns.
        handleContact(notification);
        EventBus.getDefault().post(new ContactAddedEvent(notification.getContactId()));
    }

    @Override
    synchronized protected void handleContactUpdate(ContactUpdateNotification notification) {
        logger2.debug("onContactUpdate; {}", notification.getContactId());
        // The contact syncer is updated first, even when no stored profile matches. The names are
        // passed to the profile store as sent.
        contactSyncManager.updateContactName(notification.getContactId(), notification.getFirstName(), notification.getLastName());
        // The affected row count decides the outcome: zero only logs a warning, and a positive
        // count posts ContactUpdatedEvent, plus Chip when getById finds the profile.
        int affectedRows = profileDao.updateValue(notification.getContactId(), notification.getFirstName(), notification.getLastName());
        if (affectedRows > 0) {
            EventBus.getDefault().post(new ContactUpdatedEvent(notification.getContactId()));
            if (profileDao.getById(notification.getContactId()) != null) {
                EventBus.getDefault().post(new Chip(notification.getContactId()));
            }
        } else {
            logger2.warn("contact update notification received that it's profile not exist, contact id {}", notification.getContactId());
        }
    }

    @Override
    synchronized protected void handleContactDelete(ContactDeleteNotification notification) {
        ProfileModel profile = profileDao.findByToken(notification.getContactId());
        if (profile == null) {
            logger2.warn("contact deleteChannel notification received that it's profile not exist, contact id {}", notification.getContactId());
            return;
        }
        // The profile and its messages stay; only the contact fields are cleared and the contact
        // flag is reset. The syncer then drops the contact, and Chip is posted if the profile is a
        // conversation.
        profile.firstName = null;
        profile.lastName = null;
        profile.mobileNumber = null;
        profile.contact = false;
        profileDao.insert(profile);
        contactSyncManager.removeContact(profile.id);
        EventBus.getDefault().post(new ContactRemovedEvent(notification.getContactId()));
        if (profile.isConversation) {
            EventBus.getDefault().post(new Chip(profile.id));
        }
    }

    @Override
    protected void handleContactSync(ContactSyncNotification notification) {
        // Each contact goes through handleContact, and the whole list is saved in SessionStore. A
        // single ContactAddedEvent with a null id stands for the batch.
        for (ContactNotification contact : notification.getContacts()) {
            handleContact(contact);
        }
        SessionStore.setContactAddNotifications(notification.getContacts());
        EventBus.getDefault().post(new ContactAddedEvent(null));
    }

    @Override
    synchronized protected void handleUserDelete(UserDeleteNotification notification) {
        logger2.debug("onProfileDestroy; {}", notification.getUserId());
        // An unknown user is logged and ignored. For a known user, a new ProfileModel holding only
        // the id and a fixed display name is inserted in place of the stored profile.
        if (profileDao.findByToken(notification.getUserId()) == null) {
            logger2.error("profile destroy notification received that it's profile not exist, profile id {}", notification.getUserId());
            return;
        }
        ProfileModel profile = new ProfileModel();
        profile.id = notification.getUserId();
        profile.displayName = "کاربر حذف شده";
        profileDao.insert(profile);
        EventBus.getDefault().post(new UserDeletedEvent(notification.getUserId()));
    }

    @Override
    synchronized protected void handleUserMetadata(final UserMetadataNotification notification) {
        // Each section below has its own try block, so a failure in one is logged and the later
        // sections still run; the block list section at the end has no such guard.
        try {
            // The official account id is stored only when none is stored yet and the notification
            // carries one.
            if (sessionStore.getOfficialAccountId() == null
                    && notification.getOfficialAccountId() != null) {
                sessionStore.setOfficialAccountId(notification.getOfficialAccountId());
            }
        } catch (Exception ex) {
            logger2.warn("An error occurred while processing UserMetadataNotification notification, save official account id");
        }

        try {
            profileDao.count();
            if (CollectionUtils.isNotEmpty(notification.getConversations())) {
                // processConversations runs first: it sweeps stale rows and handles each last
                // message. The loop then lets applyConversation set unread counts and conversation
                // flags, and gathers every profile id into one ProfileGetRequest.
                processConversations(notification.getConversations());
                ProfileGetRequest request = new ProfileGetRequest();
                for (ConversationNotification conversation : notification.getConversations()) {
                    applyConversation(conversation);
                    request.addProfileId(conversation.getProfileId());
                }
                getProfile(request, new BasePresenter() {
                    @Override
                    protected void reload() {
                        logger.info("profile get successfully");
                    }

                    @Override
                    protected void showError() {
                        logger.error("profile get failed");
                    }
                });
            }
        } catch (Exception ex) {
            logger2.warn("An error occurred while processing UserMetadataNotification notification, handle conversations");
        }
        try {
            // The incoming conversation requests replace the cached ones, and subscribers are then
            // told they are loaded.
            nearbyManager.setConversationRequests(notification.getIncomingConversationRequests());
            EventBus.getDefault().post(new ConversationRequestsLoadedEvent());
        } catch (Exception ex) {
            logger2.warn("An error occurred while processing services");
        }
        try {
            profileDao.countAll();
            if (CollectionUtils.isNotEmpty(notification.getServiceIds())) {
                for (final String service : notification.getServiceIds()) {
                    fetchProfile(service, new BasePresenter() {
                        @Override
                        protected void reload() {
                            ProfileModel profile = profileDao.findByToken(service);
                            if (profile == null) {
                                return;
                            }
                            // The stored order is the service's 1-based position in the notified
                            // list. Example: services [s1, s2] give s1 order 1 and s2 order 2,
                            // each saved once its profile is available.
                            profile.serviceOrder = notification.getServiceIds().indexOf(service) + 1;
                            profileDao.update(profile);
                            EventBus.getDefault().post(new ValueHolder(service));
                        }

                        @Override
                        protected void showError() {
                            logger.error("profile get or fetch failed for UserMetadataNotification");
                        }
                    });
                }
            }
        } catch (Exception ex) {
            logger2.warn("An error occurred while processing services");
        }
        try {
            List<String> currentContacts = contactRepository.getContactIds();
            // Pruning runs only when the notification lists contacts, so a null or empty list
            // deletes none. Stored contacts missing from the list go through handleContactDelete.
            // Example: stored [a, b, c] with listed [a, c] removes b.
            if (CollectionUtils.isNotEmpty(notification.getContactIds())) {
                List<String> toDelete = new ArrayList<>();
                for (String token : currentContacts) {
                    if (!notification.getContactIds().contains(token)) {
                        toDelete.add(token);
                    }
                }
                if (!toDelete.isEmpty()) {
                    for (String contact : toDelete) {
                        handleContactDelete(new ContactDeleteNotification(contact));
                    }
                }
            }
        } catch (Exception ex) {
            logger2.warn("An error occurred while processing UserMetadataNotification notification, sync contacts");
        }

        // The user's block list is replaced wholesale. Relations use the current user id as their
        // source, from onConnected, and a null list leaves no USER_BLOCK rows at all.
        blockDao.deleteBySource(onConnected(), RelationType.USER_BLOCK);
        if (notification.getBlockedUserIds() != null) {
            List<RelationModel> blocks = new ArrayList<>();
            for (String blocked : notification.getBlockedUserIds()) {
                RelationModel relation = new RelationModel();
                relation.sourceId = onConnected();
                relation.targetId = blocked;
                relation.type = RelationType.USER_BLOCK;
                blocks.add(relation);
            }
            blockDao.insertAll(blocks);
        }
    }

    @Override
    synchronized protected void handlePrivateMessageConversationClear(PrivateMessageConversationClearNotification notification) {
        logger2.debug("onProfileMessagesDelete; {}", notification.getProfileId());

        // Without a stored profile, the conversation is counted as a private chat.
        ProfileModel profile = profileDao.findByToken(notification.getProfileId());
        int messageCount;
        if (profile != null && profile.type == ChatType.GROUP) {
            messageCount = messageDao.countByChat(notification.getProfileId());
        } else {
            messageCount = messageDao.countPair(notification.getProfileId(), getCurrentUserId());
        }
        // With at least one stored message, MessagesClearedEvent and Badge are posted and the
        // unread count is zeroed; with none, the notification is only logged.
        if (messageCount > 0) {
            EventBus.getDefault().post(new MessagesClearedEvent(notification.getProfileId()));
            EventBus.getDefault().post(new Badge(notification.getProfileId()));
            setUnreadCount(notification.getProfileId(), 0);
        } else {
            logger2.warn("profile message deleteChannel notification received that it's profile not exist, profile id {}", notification.getProfileId());
        }
    }

    @Override
    synchronized protected void handleUser(UserNotification notification) {
        // Creates the user profile if it is missing. A null mobile number keeps the stored one,
        // while the other fields are overwritten as sent before applyProfileNotification stores
        // the profile.
        ProfileModel profile = profileDao.findByToken(notification.getUserId());
        if (profile == null) {
            profile = new ProfileModel();
            profile.id = notification.getUserId();
        }
        profile.type = ChatType.USER;
        profile.username = notification.getUsername();
        profile.lastSeen = notification.getLastSeen();
        profile.mobileNumber = notification.getMobileNumber() == null ? profile.mobileNumber : notification.getMobileNumber();
        profile.birthDate = notification.getBirthDate();
        profile.gender = notification.getGender();

        applyProfileNotification(profile, notification);

        if (profile.isConversation) {
            EventBus.getDefault().post(new Chip(notification.getUserId()));
        }
    }

    @Override
    synchronized protected void handlePrivateMessageConversationDelete(PrivateMessageConversationDeleteNotification notification) {
        logger2.debug("onProfileConversationDelete; {}", notification.getProfileId());

        // An unknown profile is ignored. Otherwise the conversation is dropped and Label is posted
        // in every case, and the unread count is zeroed only when stored messages with this user
        // remain.
        ProfileModel profile = profileDao.findByToken(notification.getProfileId());
        if (profile == null) {
            logger2.debug("private message deleteChannel notification received without counterpart message in local database; {}", notification.getProfileId());
            return;
        }
        profileDao.deleteByProfile(notification.getProfileId());

        int messageCount = messageDao.countPair(notification.getProfileId(), getCurrentUserId());
        EventBus.getDefault().post(new Label(profile.getId()));
        if (messageCount > 0) {
            setUnreadCount(notification.getProfileId(), 0);
        } else {
            logger2.warn("profile conversation deleteChannel notification received that it's profile not exist, profile id {}", notification.getProfileId());
        }
    }

    @Override
    synchronized protected void handleUserTyping(UserTypingNotification notification) {
        logger2.debug("onTypingNotification; {}", notification.getWhereId());
        // Typing is passed on as an event only; nothing is stored.
        EventBus.getDefault().post(new TypingEvent(notification.getUserId(), notification.getWhereId()));
    }

    @Override
    synchronized protected void handleUserPresenceUpdate(UserPresenceUpdateNotification notification) {
        logger2.debug("onUserPresenceUpdate; {}: {}", notification.getUserId(), notification.getLastSeen());
        // The last seen value is stored before the event is posted, so subscribers reading the
        // profile see the new value.
        profileDao.updateTimestampOrNull(notification.getUserId(), notification.getLastSeen());
        EventBus.getDefault().post(new PresenceUpdateEvent(notification.getUserId(), notification.getLastSeen()));
    }

    @Override
    protected void handleUserNearby(UserNearbyNotification notification) {
        logger2.debug("UserNearbyNotification received {}", notification);
        // The nearby user cache is replaced by the notified list, and the same list travels in the
        // event.
        nearbyManager.setNearbyUsers(notification.getNearby());
        EventBus.getDefault().post(new NearbyUserList(notification.getNearby()));
    }

    @Override
    protected void handleUserNearbyBlocked(UserNearbyBlockedNotification notification) {
    }

    @Override
    protected void handleUserConversationRequest(UserConversationRequestNotification notification) {
        // Only pushed requests (no request id) that carry a nearby user are kept, and only while
        // nearby is enabled in the session store; replies to this device's own requests are
        // ignored.
        if (notification.getRequestId() == null && notification.getNearbyUser() != null && sessionStore.isNearbyEnabled()) {
            nearbyManager.addConversationRequest(notification, true);
            EventBus.getDefault().post(new ConversationRequestReceivedEvent());
        }
    }

    @Override
    protected void handleUserConversationRequestReject(UserConversationRequestRejectNotification notification) {
        logger2.debug("UserConversationRequestRejectNotification received {}", notification);
    }

    @Override
    protected void handleUserSessionGet(UserSessionGetNotification notification) {
        EventBus.getDefault().post(new SessionListEvent(notification.getSessions()));
    }

    @Override
    protected void handleUserSessionTerminate(UserSessionTerminateNotification notification) {
        EventBus.getDefault().post(new SessionTerminatedEvent(notification.getSessionId()));
    }

    @Override
    protected void handleUserUnblocked(UserUnblockedNotification notification) {
        // Block and unblock use onConnected as the relation source, so they work from the stored
        // user id even before the session is up.
        blockDao.deleteRelation(onConnected(), notification.getUnblockedUserId(), RelationType.USER_BLOCK);
        EventBus.getDefault().post(new UserUnblockedEvent(notification.getUnblockedUserId()));
    }

    @Override
    protected void handleUserBlocked(UserBlockedNotification notification) {
        RelationModel relation = new RelationModel();
        relation.sourceId = onConnected();
        relation.targetId = notification.getBlockedUserId();
        relation.type = RelationType.USER_BLOCK;
        blockDao.insert(relation);
        EventBus.getDefault().post(new UserBlockedEvent(notification.getBlockedUserId()));
    }

    @Override
    protected void handleUserDeleteRequest(UserDeleteRequestNotification notification) {

    }

    @Override
    synchronized protected void handleGroupAdd(GroupAddNotification notification) {
        logger2.info("group add notification with id {}", notification.getRequestId());
    }

    @Override
    synchronized protected void handleGroup(GroupNotification notification) {
        ProfileModel profile = profileDao.findByToken(notification.getGroupId());
        if (profile == null) {
            profile = new ProfileModel();
            profile.id = notification.getGroupId();
        }
        profile.type = ChatType.GROUP;
        profile.ownerId = notification.getOwnerId();
        profile.link = StringUtils.unescapeHtml(notification.getLink());
        applyProfileNotification(profile, notification);
        applyGroupMetadata(notification.getMetadata(), profile);
        if (profile.isConversation) {
            EventBus.getDefault().post(new Chip(notification.getGroupId()));
        }
    }

    @Override
    synchronized protected void handleGroupUpdate(GroupUpdateNotification notification) {
        // Only a stored group is updated, and only its name and description. ApiKeyHolder and Chip
        // are posted whether or not the group is a conversation.
        ProfileModel profile = profileDao.findByToken(notification.getGroupId());
        if (profile == null) {
            logger2.warn("group{} update notification of not existence group received", notification.getGroupId());
            return;
        }
        profile.displayName = StringUtils.unescapeHtml(notification.getDisplayName());
        profile.description = StringUtils.unescapeHtml(notification.getDescription());
        profileDao.update(profile);
        EventBus.getDefault().post(new ApiKeyHolder(notification.getGroupId()));
        EventBus.getDefault().post(new Chip(notification.getGroupId()));
    }

    @Override
    protected void handleAppConfig(AppConfigNotification notification) {

    }

    @Override
    synchronized protected void handleProfileAvatarAdd(ProfileAvatarAddNotification notification) {
        // Profile id and avatar id are both required; a notification missing either is logged and
        // ignored.
        if (StringUtils.isEmpty(notification.getProfileId())) {
            logger2.warn("we have received profile avatar add notification without profile id");
            return;
        }
        if (StringUtils.isEmpty(notification.getAvatarId())) {
            logger2.warn("we have received profile avatar add notification without avatar id");
            return;
        }

        AvatarModel avatar = new AvatarModel();
        avatar.avatarId = notification.getAvatarId();
        avatar.profileId = notification.getProfileId();
        avatar.width = notification.getWidth();
        avatar.height = notification.getHeight();
        avatar.date = notification.getCreation();
        avatar.thumbnailId = notification.getThumbnailId();
        // The latest avatar id is read before and after the insert. ProfileLoadedEvent is posted
        // only when it changed. Example: latest null, then "a2" after the first avatar, posts the
        // event, while a latest that stays "a1" posts only AvatarAddedEvent.
        String oldAvatar = avatarDao.getLatestAvatarId(notification.getProfileId());
        avatarDao.insert(avatar);
        EventBus.getDefault().post(new AvatarAddedEvent(notification.getProfileId(), notification.getAvatarId()));
        if (!AppUtils.equalsNullSafe(oldAvatar, avatarDao.getLatestAvatarId(notification.getProfileId()))) {
            EventBus.getDefault().post(new ProfileLoadedEvent(notification.getProfileId()));
        }
    }

    @Override
    synchronized protected void handleProfileAvatarDelete(ProfileAvatarDeleteNotification notification) {
        if (StringUtils.isEmpty(notification.getProfileId())) {
            logger2.warn("we have received profile avatar deleteChannel notification without profile id");
            return;
        }
        if (StringUtils.isEmpty(notification.getAvatarId())) {
            logger2.warn("we have received profile avatar deleteChannel notification without avatar id");
            return;
        }

        // Only a stored avatar is deleted. Its image and thumbnail files are removed from storage
        // too, and ProfileLoadedEvent follows only when the latest avatar id changed.
        AvatarModel avatar = avatarDao.getAvatar(notification.getAvatarId());
        if (avatar == null) {
            logger2.warn("we have received profile avatar deleteChannel notification without a counterpart user in our database");
            return;
        }

        String oldAvatar = avatarDao.getLatestAvatarId(notification.getProfileId());
        avatarDao.delete(avatar);
        fileStorage.deleteFile(avatar.avatarId);
        fileStorage.deleteFile(avatar.thumbnailId);
        EventBus.getDefault().post(new AvatarDeletedEvent(notification.getProfileId(), notification.getAvatarId()));
        if (!AppUtils.equalsNullSafe(oldAvatar, avatarDao.getLatestAvatarId(notification.getProfileId()))) {
            EventBus.getDefault().post(new ProfileLoadedEvent(notification.getProfileId()));
        }
    }

    @Override
    protected long getMaxRetryInterval() {
        return 10000L;
    }

    @Override
    synchronized protected long getRetryInterval() {
        return 120L;
    }

    @Override
    public void onFileUploaded(FileUploadNotification notification) {

    }

    @Override
    public void send(RequestAbstract request, String requestId, ResultCallback resultCallback) {
        // When disconnected, a ConnectedPresenter callback is told so and the request is not sent.
        // Any other callback still goes to the base send.
        if (!isConnected() && resultCallback instanceof ConnectedPresenter) {
            ((ConnectedPresenter) resultCallback).showNotConnected();
        } else {
            super.send(request, requestId, resultCallback);
        }
    }

    @Override
    synchronized protected void onDisconnected() {
        logger2.debug("onConnect");
        // The push connection is up (also after a reconnect through fetchSalt, which changes no
        // flag), so the screens read the state again: CONNECT.
        EventBus.getDefault().post(new EmptyModel());
    }

    @Override
    synchronized protected void onNotDone() {
        logger2.debug("onDisconnect");
        // The push connection was lost or closed: the screens read DISCONNECT.
        EventBus.getDefault().post(new EmptyModel());
    }

    /**
     * A connect with a new token begins: handleDisconnect reports CONNECTING until it ends.
     */
    @Override
    protected void onBeforeConnect() {
        // setConnected posts EmptyModel when the value is set for the first time or changes, so
        // repeated calls with the same value post nothing.
        setConnected(true);
    }

    /**
     * The connect attempt is over, whether it succeeded or not: handleDisconnect now reports
     * CONNECT or DISCONNECT from isConnected().
     */
    @Override
    protected void onAfterConnect() {
        setConnected(false);
    }

    @Override
    public String getServerUrl() {
        return authUrl;
    }

    @Override
    public String getDeviceId() {
        // The device id comes from the session store, so it is available before the push
        // connection exists.
        return sessionStore.getDeviceId();
    }

    @Override
    public String getFileBaseUrl() {
        return cloudUrl;
    }

    @Override
    public String getBaseUrl() {
        return apiUrl;
    }

    /**
     * The push server URI, passed first to the push client.
     */
    @Override
    public String getAppVersion2() {
        return socketUrl;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Produced by handleDisconnect from the connected flag and isConnected.
     */
    public enum ConnectionState {
        DISCONNECT,
        CONNECT,
        CONNECTING
    }

    private boolean isMemberOrFollower(ProfileModel profile, String messageId) {
        if ((profile.type == ChatType.CHANNEL || profile.type == ChatType.GROUP) && !profile.isConversation) {
            logger2.warn("we have got a messageNotification of channel or group that user not member of group or follower of channel; {}", messageId);
            return false;
        }
        return true;
    }

    /**
     * The latest message is compared by local id, so an update that moved a row to a new id still
     * matches the row now stored.
     */
    private void notifyIfLatestMessage(ProfileModel profile, Message current) {
        Message message = findProfileMessage(profile.id, profile.type, getCurrentUserId());
        if (message != null && message.id == current.id) {
            EventBus.getDefault().post(new Badge(profile.id));
        }
    }

    /**
     * For each conversation with a type, brings the stored messages in line with the server's last
     * message, then handles that message like a push with a fresh request id. Calling the
     * synchronized handleMessage from the synchronized handleUserMetadata does not block, because
     * Java monitors are reentrant.
     */
    private void processConversations(Collection<ConversationNotification> conversations) {
        for (ConversationNotification notification : conversations) {
            if (notification.getType() == null) {
                continue;
            }
            ChatType chatType = ChatType.fromType(notification.getType());
            Message message = findProfileMessage(notification.getProfileId(), chatType, getCurrentUserId());

            List<Long> messages = null;
            // With no last message on the server, the chat's stored messages are deleted; active
            // ones for channels and groups, the pair's for other types, and none for
            // PHONE_CONTACT.
            if (notification.getLastMessage() == null) {
                switch (chatType) {
                    case PHONE_CONTACT:
                        break;
                    case CHANNEL:
                        messages = channelMessageDao.getActiveMessageIds(notification.getProfileId());
                        break;
                    case GROUP:
                        messages = groupMessageDao.getActiveMessageIds(notification.getProfileId());
                        break;
                    default:
                        messages = messageDao.getIdsForPair(getCurrentUserId(), notification.getProfileId());
                        break;
                }
                if (messages != null && !messages.isEmpty()) {
                    messageDao.deleteAll(messages);
                    EventBus.getDefault().post(new KeyedIds(notification.getProfileId(), messages));
                }
            } else {
                // The sweep runs only when a stored latest exists and its sent time differs from
                // the server's. Messages the queries return for that time are deleted. With no
                // stored message, the last message is still handled.
                if (message != null && notification.getLastMessage().getSentTime() != message.sentTime) {
                    switch (chatType) {
                        case PHONE_CONTACT:
                            break;
                        case CHANNEL:
                            messages = channelMessageDao.getMessageIdsAfter(notification.getProfileId(), notification.getLastMessage().getSentTime());
                            break;
                        case GROUP:
                            messages = groupMessageDao.getMessageIdsSince(notification.getProfileId(), notification.getLastMessage().getSentTime());
                            break;
                        default:
                            messages = messageDao.getIds(getCurrentUserId(), notification.getProfileId(), notification.getLastMessage().getSentTime());
                            break;
                    }
                    if (messages != null && !messages.isEmpty()) {
                        messageDao.deleteAll(messages);
                        EventBus.getDefault().post(new KeyedIds(notification.getProfileId(), messages));
                    }
                }
                notification.getLastMessage().setRequestId(UUID.randomUUID().toString());
                handleMessage(notification.getLastMessage());
            }
        }
    }

    /**
     * Shared by the user, bot, channel and group handlers. Setting COMPLETED here is what later
     * lets fetchProfile skip the server for this profile.
     */
    private void applyProfileNotification(ProfileModel profile, ProfileNotificationAbstract notificationAbstract) {
        profile.displayName = StringUtils.unescapeHtml(notificationAbstract.getDisplayName());
        profile.description = StringUtils.unescapeHtml(notificationAbstract.getDescription());
        profile.status = ProfileFilter.COMPLETED;
        profileDao.insert(profile);

        syncAvatars(profile.id, notificationAbstract.getAvatars());
    }

    /**
     * Example: null or true gives CONNECTING; false with isConnected() true gives CONNECT; false
     * with isConnected() false gives DISCONNECT.
     */
    public ConnectionState handleDisconnect() {
        if (connected == null || connected) {
            return ConnectionState.CONNECTING;
        } else {
            return isConnected() ? ConnectionState.CONNECT : ConnectionState.DISCONNECT;
        }
    }

    void setConnected(boolean value) {
        if (connected == null || connected != value) {
            EventBus.getDefault().post(new EmptyModel());
        }
        connected = value;
    }

    /**
     * A conversation without a type is logged and ignored.
     */
    private void applyConversation(ConversationNotification notification) {
        if (notification.getType() == null) {
            logger2.warn("type of conversation[{}] notification is null, ignoring it", notification.getProfileId());
            return;
        }
        ProfileModel profile = profileDao.findByToken(notification.getProfileId());
        // A missing profile becomes a placeholder with its type and NOT_COMPLETED status, so the
        // following fetchProfile still loads its full data.
        if (profile == null) {
            profile = new ProfileModel();
            profile.id = notification.getProfileId();
            profile.type = ChatType.fromType(notification.getType());
            profile.status = ProfileFilter.NOT_COMPLETED;
        }
        profile.isConversation = true;
        // The server's unread count overwrites the stored one; messages handled here with a
        // request id do not add to it.
        profile.unreadMessageCount = notification.getUnreadMessageCount();
        profileDao.insert(profile);
        if (notification.getLastMessage() != null) {
            // A pushed conversation's last message is in its count already: like processConversations,
            // a fresh request id keeps it from being counted again as a new arrival.
            notification.getLastMessage().setRequestId(notification.getRequestId() != null ? notification.getRequestId() : UUID.randomUUID().toString());
            handleMessageNotification(notification.getLastMessage(), () -> postConversationEvent(notification));
        }
    }

    private static void postConversationEvent(ConversationNotification notification) {
        EventBus.getDefault().post(new Tag(notification.getProfileId()));
    }

    /**
     * The count is written through updateTimestamp. Marker is then posted for the chat, followed
     * by Sentinel.
     */
    private void setUnreadCount(String profileId, long count) {
        profileDao.updateTimestamp(profileId, count);
        EventBus.getDefault().post(new Marker(profileId));
        EventBus.getDefault().post(new Sentinel());
    }

    /**
     * Maps the notification into a new row whose local id is the sent time times 100, then inserts
     * it. Example: sent time 1234 gives id 123400.
     */
    private Message createMessageFromNotification(MessageNotification notification) {
        Message message = new Message();
        MessageMapper.applyNotification(message, notification);
        message.id = message.sentTime * 100;
        messageDao.insert(message);
        return message;
    }

    public Message saveMessage(Message message) {
        // Queued rows get the current GMT millis plus 10^18. That places them above every id made
        // from sentTime times 100 for sent times below 10^16, and updateMessage moves them once
        // the server's sent time arrives.
        message.id = DateUtils.getNowMillisGmt() + 1000000000000000000L;
        messageDao.insert(message);
        // MessageQueuedEvent is skipped for rows still uploading.
        if (message.status != MessageState.UPLOADING) {
            EventBus.getDefault().post(new MessageQueuedEvent());
        }
        return message;
    }

    /**
     * Applies the notification, updates the row under its old id, and recomputes the id from the
     * sent time. When the id changed, the old row is deleted, and the insert writes the row under
     * the new id. Example: row 1000000000000000700 with sent time 900 moves to 90000.
     */
    private void updateMessage(Message message, MessageNotification notification) {
        long oldId = message.id;
        MessageMapper.applyNotification(message, notification);
        messageDao.update(message);
        message.id = message.sentTime * 100;
        if (oldId != message.id) {
            messageDao.deleteAll(Collections.singletonList(oldId));
        }
        messageDao.insert(message);
    }

    @Override
    public String getLanguage2() {
        // The language is read from LocaleManager at each call, so a locale change is picked up by
        // the next request.
        return LocaleManager.getInstance().getLanguage();
    }

    @Override
    protected void onAppUpdate(AppUpdateNotification notification) {
        // A null notification still posts an UpdateInfo built with no arguments.
        if (notification != null) {
            EventBus.getDefault().post(new UpdateInfo(notification.isMandatory(),
                    notification.getVersion(),
                    notification.getUpdatePoints()));
        } else {
            EventBus.getDefault().post(new UpdateInfo());
        }
    }

    @Override
    protected void onLoginToken(LoginTokenNotification notification) {
        // The login token and the token are each passed on as an event without being stored here.
        EventBus.getDefault().post(new StringHolder(notification.getLoginToken()));
    }

    @Override
    protected void onToken(TokenNotification notification) {
        EventBus.getDefault().post(new garteto.holder2.NameHolder(notification.getToken()));
    }

    @Override
    public void onFileDownloaded(FileDownloadNotification notification) {
        try {
            // The file is saved first and its MD5 is computed from the saved result. The mapping
            // is stored only for a non-null checksum, and an IOException surfaces as
            // IllegalStateException.
            String md5 = FileUtils.getFileMd5(fileStorage.saveFile(notification.getFileId(), notification.getData()));
            if (md5 != null) {
                fileDownloadStore.insert(new FileMapping(notification.getFileId(), md5));
            }
        } catch (IOException ex) {
            throw new IllegalStateException("Save file error");
        }
    }

}
