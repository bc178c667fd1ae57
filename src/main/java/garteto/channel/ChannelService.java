/*
 * Channel operations for the client side of the app, in two kinds. Local reads (followers, admins,
 * banned users, members, counts and roles) go to channelRepository, followerRepository and the
 * inherited settings store. Server operations build a request object, send it through the
 * inherited client and report through the caller's ResultCallback. Avatar operations first upload
 * the image and then its thumbnail through conversationLoader, one after the other, writing each
 * returned uid into the avatar request before the channel request is sent. Every field, own and
 * inherited, is set by ChannelServiceFactory or ChannelServiceMembersInjector, not by the
 * constructor.
 */
package garteto.channel;

import im.bato.common.model.MessageType;
import im.bato.common.model.request.channel.ChannelAddRequest;
import im.bato.common.model.request.channel.ChannelAdminAddRequest;
import im.bato.common.model.request.channel.ChannelAdminDeleteRequest;
import im.bato.common.model.request.channel.ChannelAvatarAddRequest;
import im.bato.common.model.request.channel.ChannelAvatarDeleteRequest;
import im.bato.common.model.request.channel.ChannelDeleteRequest;
import im.bato.common.model.request.channel.ChannelFollowerAddRequest;
import im.bato.common.model.request.channel.ChannelFollowerDeleteRequest;
import im.bato.common.model.request.channel.ChannelMessageDeleteRequest;
import im.bato.common.model.request.channel.ChannelMessageDislikeDeleteRequest;
import im.bato.common.model.request.channel.ChannelMessageDislikeRequest;
import im.bato.common.model.request.channel.ChannelMessageGetRequest;
import im.bato.common.model.request.channel.ChannelMessageLikeDeleteRequest;
import im.bato.common.model.request.channel.ChannelMessageLikeRequest;
import im.bato.common.model.request.channel.ChannelMessageUpdateRequest;
import im.bato.common.model.request.channel.ChannelMessageViewRequest;
import im.bato.common.model.request.channel.ChannelUpdateRequest;
import im.bato.common.model.request.channel.ChannelUsernameUpdateRequest;
import im.bato.conversation.loader.MediaLoader;
import im.bato.conversation.loader.NoOpConversationListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import garteto.callback.DelegatingCallback;
import garteto.callback.ResultCallback;
import garteto.format.CollectionUtils;
import garteto.format.MediaStoreUtils;
import garteto.format.StringUtils;
import garteto.login2.BaseLoginPresenter;
import garteto.model3.Message;
import garteto.model.ChatType;
import garteto.model.ProfileModel;
import garteto.model.MemberWithRole;
import garteto.relation.RelationType;

public class ChannelService extends BaseLoginPresenter {
    /**
     * Local store of channel members, roles and follower counts.
     */
    @Inject
    ChannelDataSource channelRepository;
    /**
     * Despite its name, it serves message data here: active and persisted message ids, and local
     * message pages around or before a time.
     */
    @Inject
    MessageQuery followerRepository;
    /**
     * Uploads local files; each success hands back a uid that is written into the avatar request.
     */
    @Inject
    MediaLoader conversationLoader;

    @Inject
    public ChannelService() {
    }

    /**
     * When StringUtils.isEmpty2 holds for the query, the full follower list is returned; otherwise
     * the repository search runs with the query. The next two methods follow the same rule for
     * admins and banned followers.
     */
    List<MemberWithRole> getFollowers(final String chatId, final String query) {
        if (StringUtils.isEmpty2(query)) {
            return this.channelRepository.getFollowers(chatId);
        }
        return this.channelRepository.searchFollowers(chatId, query);
    }

    List<MemberWithRole> getAdminsFiltered(final String chatId, final String query) {
        if (StringUtils.isEmpty2(query)) {
            return this.channelRepository.getAdmins(chatId);
        }
        return this.channelRepository.searchAdmins(chatId, query);
    }

    List<MemberWithRole> getBannedFiltered(final String chatId, final String query) {
        if (StringUtils.isEmpty2(query)) {
            return this.channelRepository.getBannedFollowers(chatId);
        }
        return this.channelRepository.searchBanned(chatId, query);
    }

    /**
     * True for the owner of the stored CHANNEL profile, or when the repository reports
     * Boolean.TRUE for the user; a null result from isAdmin counts as not admin. Precondition: a
     * CHANNEL profile for chatId must be stored, because the profile is read without a null check.
     */
    public boolean isChannelAdmin(final String chatId, final String userId) {
        final ProfileModel profileModel = this.settings.findByIdAndMode(chatId, ChatType.CHANNEL);
        return (profileModel.ownerId != null && profileModel.ownerId.equals(userId)) || (this.channelRepository.isAdmin(chatId, userId) != null && this.channelRepository.isAdmin(chatId, userId).equals(Boolean.TRUE));
    }

    /**
     * A user counts as a follower exactly when the repository returns a follower record.
     */
    public boolean isFollower(final String chatId, final String userId) {
        return this.channelRepository.getFollower(chatId, userId) != null;
    }

    /**
     * The user's role in the channel: ADMIN for the owner or an admin, FOLLOWER for any other
     * follower, null for a user who does not follow it. Same precondition as isChannelAdmin.
     */
    RelationType getMemberRole(final String chatId, final String userId) {
        if (isChannelAdmin(chatId, userId)) {
            return RelationType.ADMIN;
        }
        return isFollower(chatId, userId) ? RelationType.FOLLOWER : null;
    }

    /**
     * False when no CHANNEL profile for chatId is stored.
     */
    boolean isChannelOwner(final String chatId, final String userId) {
        final ProfileModel profileModel = this.settings.findByIdAndMode(chatId, ChatType.CHANNEL);
        return profileModel != null && profileModel.ownerId != null && profileModel.ownerId.equals(userId);
    }

    /**
     * Whether the stored profile is one of the user's contacts; false for a profile not stored.
     */
    boolean getContact(final String profileId) {
        final ProfileModel profileModel = this.settings.findByToken(profileId);
        return profileModel != null && profileModel.contact;
    }

    /**
     * The stored last-seen time of the profile (ProfileModel.ONLINE while online), 0 for a profile
     * not stored.
     */
    long getPresence(final String profileId) {
        final ProfileModel profileModel = this.settings.findByToken(profileId);
        return profileModel == null ? 0L : profileModel.lastSeen;
    }

    int getFollowerCount(final String chatId) {
        return this.channelRepository.getFollowerCount(chatId);
    }

    /**
     * The number of the channel's posts stored on this device.
     */
    public long getMessageCount(final String chatId) {
        return this.followerRepository.getActiveMessageIds(chatId).size();
    }

    /**
     * Passes profileId and a two-element list of getUserId() and the database's current user id to
     * the repository. A non-blank query, by the isEmpty2 test, switches to searchMembers with the
     * same list.
     */
    List<ProfileModel> getMembers(final String profileId, final String query) {
        if (StringUtils.isEmpty2(query)) {
            return this.channelRepository.getMembersByIds(profileId, (List<String>) Arrays.asList(getUserId(), database.getCurrentUserId()));
        }
        return this.channelRepository.searchMembers(profileId, (List<String>) Arrays.asList(getUserId(), database.getCurrentUserId()), query);
    }

    /**
     * Returns -1 for a profile that is not stored, so callers can tell it apart from a real count
     * of 0.
     */
    public long getUnreadCount(final String chatId) {
        final ProfileModel profileModel = this.settings.findByToken(chatId);
        return (profileModel == null) ? -1L : profileModel.unreadMessageCount;
    }

    /**
     * Without an avatar the channel is created at once. With one, the thumbnail file and the
     * avatar request are made first, then the image uploads, then the thumbnail, and only after
     * both succeed is createChannel sent. A failed upload calls onFailure and no channel is
     * created. The catch covers the steps done before the first upload and reports through
     * onError.
     */
    public void createChannelWithAvatar(final String channelName, final String bio, final String url, final List<String> members, final File localAvatar, final ResultCallback callback) {
        try {
            if (localAvatar != null) {
                final File thumbnail = createThumbnail(localAvatar);
                // The channel id is null because this method receives none.
                final ChannelAvatarAddRequest request2 = createAvatarRequest(null, localAvatar);
                this.conversationLoader.uploadLocalFile(localAvatar, (new NoOpConversationListener() {
                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(final long serial, final String uid) {
                        request2.setAvatarId(uid);
                        ChannelService.this.conversationLoader.uploadLocalFile(thumbnail, (new NoOpConversationListener() {
                            @Override
                            public void onFailure() {
                                callback.onFailure();
                            }

                            @Override
                            public void onSuccess(final long serial, final String uid) {
                                request2.setThumbnailId(uid);
                                createChannel(channelName, bio, url, members, request2, callback);
                            }
                        }));
                    }
                }));
            } else {
                this.createChannel(channelName, bio, url, members, null, callback);
            }
        } catch (Exception e) {
            this.logger.error("can't write thumbnail bytes to file in channelService");
            callback.onError(e);
        }
    }

    /**
     * The avatar request may be null when no avatar was given. Only success is overridden and
     * forwarded to the caller's callback.
     */
    private void createChannel(final String channelName, final String bio, final String url, final List<String> members, final ChannelAvatarAddRequest channelAvatarAddRequest, final ResultCallback callback) {
        final ChannelAddRequest request = new ChannelAddRequest();
        request.setDisplayName(channelName);
        request.setDescription(bio);
        request.setUsername(url);
        request.setFollowerIds(members);
        request.setAvatar(channelAvatarAddRequest);
        this.client.addChannel(request, new DelegatingCallback(callback) {
            @Override
            public void onSuccess() {
                this.delegate.onSuccess();
            }
        });
    }

    /**
     * Sends a follow request for the channel through client.followChannel; the caller's callback
     * receives the result.
     */
    public void getChannel(final String chatId, final ResultCallback callback) {
        this.client.followChannel(chatId, callback);
    }

    /**
     * Same upload order as createChannelWithAvatar: image, then thumbnail, then the update
     * request. A failure of either upload reports onFailure before any update is sent.
     */
    public void updateChannelWithAvatar(final String channelId, final String channelName, final String bio, final File localAvatar, final ResultCallback callback) {
        try {
            if (localAvatar != null) {
                final File thumbnail = this.createThumbnail(localAvatar);
                final ChannelAvatarAddRequest request2 = this.createAvatarRequest(null, localAvatar);
                this.conversationLoader.uploadLocalFile(localAvatar, (new NoOpConversationListener() {
                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(final long serial, final String uid) {
                        request2.setAvatarId(uid);
                        ChannelService.this.conversationLoader.uploadLocalFile(thumbnail, (new NoOpConversationListener() {
                            @Override
                            public void onFailure() {
                                callback.onFailure();
                            }

                            @Override
                            public void onSuccess(final long serial, final String uid) {
                                request2.setThumbnailId(uid);
                                updateChannel(channelId, channelName, bio, callback);
                            }
                        }));
                    }
                }));
            } else {
                this.updateChannel(channelId, channelName, bio, callback);
            }
        } catch (Exception e) {
            this.logger.error("can't write thumbnail bytes to file in channelService");
            callback.onError(e);
        }
    }

    /**
     * The request carries only the channel id, display name and description.
     */
    private void updateChannel(final String channelId, final String channelName, final String bio, final ResultCallback callback) {
        final ChannelUpdateRequest request = new ChannelUpdateRequest();
        request.setChannelId(channelId);
        request.setDisplayName(channelName);
        request.setDescription(bio);
        this.client.updateChannel(request, new DelegatingCallback(callback) {
            @Override
            public void onSuccess() {
                this.delegate.onSuccess();
            }
        });
    }

    void updateUsername(final String channelId, final String username, final ResultCallback callback) {
        final ChannelUsernameUpdateRequest request = new ChannelUsernameUpdateRequest();
        request.setChannelId(channelId);
        request.setUsername(username);
        // Success is forwarded to the caller through the delegate.
        this.client.updateChannelUsername(request, new DelegatingCallback(callback) {
            @Override
            public void onSuccess() {
                this.delegate.onSuccess();
            }
        });
    }

    /**
     * Builds thumbnail bytes from the image and writes them to a randomly named file from storage.
     * Any exception reaches the caller's catch block.
     */
    private File createThumbnail(final File localAvatar) throws Exception {
        final byte[] thumbnailBytes = MediaStoreUtils.createThumbnailBytes(localAvatar);
        return this.storage.saveRandomFile(thumbnailBytes);
    }

    /**
     * Fills the width and height read from the image file, the size in bytes from File.length(),
     * and the channel id. The avatar and thumbnail ids are set later from the upload uids.
     */
    private ChannelAvatarAddRequest createAvatarRequest(final String channelId, final File localAvatar) {
        final MediaStoreUtils.ImageSize imageSize = MediaStoreUtils.readImageSize(localAvatar.getAbsolutePath());
        final ChannelAvatarAddRequest request2 = new ChannelAvatarAddRequest();
        request2.setWidth(imageSize.getWidth());
        request2.setHeight(imageSize.getHeight());
        request2.setSize(localAvatar.length());
        request2.setChannelId(channelId);
        return request2;
    }

    /**
     * Sends addChannelAvatar only after both the image and thumbnail uploads succeed. localAvatar
     * must not be null: it is used directly for the thumbnail and the size reading.
     */
    public void uploadChannelAvatar(final String channelId, final File localAvatar, final ResultCallback callback) {
        try {
            final File thumbnail = this.createThumbnail(localAvatar);
            final ChannelAvatarAddRequest request2 = this.createAvatarRequest(channelId, localAvatar);
            this.conversationLoader.uploadLocalFile(localAvatar, (new NoOpConversationListener() {
                @Override
                public void onFailure() {
                    callback.onFailure();
                }

                @Override
                public void onSuccess(final long serial, final String uid) {
                    request2.setAvatarId(uid);
                    ChannelService.this.conversationLoader.uploadLocalFile(thumbnail, (new NoOpConversationListener() {
                        @Override
                        public void onFailure() {
                            callback.onFailure();
                        }

                        @Override
                        public void onSuccess(final long serial, final String uid) {
                            request2.setThumbnailId(uid);
                            ChannelService.this.client.addChannelAvatar(request2, new DelegatingCallback(callback) {
                                @Override
                                public void onSuccess() {
                                    this.delegate.onSuccess();
                                }
                            });
                        }
                    }));
                }
            }));
        } catch (Exception e) {
            this.logger.error("can't write thumbnail bytes to file in channelService");
            callback.onError(e);
        }
    }

    public void deleteChannel(final String channelId, final ResultCallback callback) {
        final ChannelDeleteRequest request = new ChannelDeleteRequest();
        request.setChannelId(channelId);
        this.client.deleteChannel(request, callback);
    }

    /**
     * The user id goes into the request's adminId field here, and into followerId in addAdmin.
     */
    void removeAdmin(final String channelId, final String userId, final ResultCallback callback) {
        final ChannelAdminDeleteRequest request = new ChannelAdminDeleteRequest();
        request.setChannelId(channelId);
        request.setAdminId(userId);
        this.client.deleteChannelAdmin(request, callback);
    }

    void addAdmin(final String channelId, final String userId, final ResultCallback callback) {
        final ChannelAdminAddRequest request = new ChannelAdminAddRequest();
        request.setChannelId(channelId);
        request.setFollowerId(userId);
        this.client.addChannelAdmin(request, callback);
    }

    /**
     * Sends all given user ids in a single request.
     */
    void addFollowers(final String channelId, final List<String> chats, final ResultCallback callback) {
        final ChannelFollowerAddRequest request = new ChannelFollowerAddRequest();
        request.setChannelId(channelId);
        request.setUserIds(chats);
        this.client.addChannelFollower(request, callback);
    }

    /**
     * Sends an unfollow request for the channel through client.unfollowChannel.
     */
    public void leaveChannel(final String channelId, final ResultCallback callback) {
        this.client.unfollowChannel(channelId, callback);
    }

    void removeFollower(final String channelId, final String userId, final ResultCallback callback) {
        final ChannelFollowerDeleteRequest request = new ChannelFollowerDeleteRequest();
        request.setChannelId(channelId);
        request.setFollowerId(userId);
        this.client.deleteChannelFollower(request, callback);
    }

    public void deleteAvatar(final String channelId, final String avatarId, final ResultCallback callback) {
        final ChannelAvatarDeleteRequest request = new ChannelAvatarDeleteRequest(channelId, avatarId);
        this.client.deleteChannelAvatar(request, callback);
    }

    /**
     * Takes channelId before messageId, while the like and dislike methods below take messageId
     * first.
     */
    public void updateMessage(final String channelId, final String messageId, final String messageBody, final ResultCallback callback) {
        final ChannelMessageUpdateRequest request = new ChannelMessageUpdateRequest();
        request.setBody(messageBody);
        request.setChannelId(channelId);
        request.setMessageId(messageId);
        this.client.updateChannelMessage(request, callback);
    }

    /**
     * Like, unlike, dislike and undislike each send their own request type with the same two
     * fields.
     */
    public void likeMessage(final String messageId, final String channelId, final ResultCallback callback) {
        final ChannelMessageLikeRequest request = new ChannelMessageLikeRequest();
        request.setMessageId(messageId);
        request.setChannelId(channelId);
        this.client.likeChannelMessage(request, callback);
    }

    public void unlikeMessage(final String messageId, final String channelId, final ResultCallback callback) {
        final ChannelMessageLikeDeleteRequest request = new ChannelMessageLikeDeleteRequest();
        request.setMessageId(messageId);
        request.setChannelId(channelId);
        this.client.unlikeChannelMessage(request, callback);
    }

    public void dislikeMessage(final String messageId, final String channelId, final ResultCallback callback) {
        final ChannelMessageDislikeRequest request = new ChannelMessageDislikeRequest();
        request.setMessageId(messageId);
        request.setChannelId(channelId);
        this.client.dislikeChannelMessage(request, callback);
    }

    public void undislikeMessage(final String messageId, final String channelId, final ResultCallback callback) {
        final ChannelMessageDislikeDeleteRequest request = new ChannelMessageDislikeDeleteRequest();
        request.setMessageId(messageId);
        request.setChannelId(channelId);
        this.client.undislikeChannelMessage(request, callback);
    }

    /**
     * The local message ids are mapped through repository.getNamesByIds, and that result is what
     * the request carries.
     */
    public void deleteMessages(final String channelId, final Set<Long> ids, final ResultCallback callback) {
        final ChannelMessageDeleteRequest request = new ChannelMessageDeleteRequest(channelId, this.repository.getNamesByIds(ids));
        this.client.deleteChannelMessage(request, callback);
    }

    /**
     * Sends nothing and calls onNotDone only when the stored profile's pending view count is 0 and
     * there are no persisted ids. Otherwise the request goes out even with an empty id list, for
     * example when the pending count is 3 and no ids are found. A profile for channelId must be
     * stored, since it is read without a null check.
     */
    public void markMessagesViewed(final String channelId, final ResultCallback callback) {
        final List<String> messageIds = this.followerRepository.getPersistedMessageIds(channelId);
        if (this.settings.findByToken(channelId).getPendingViewCount() == 0L && CollectionUtils.isEmpty(messageIds)) {
            this.logger.debug("messageView request is not sent, there is no not messageView message in conversation {}", channelId);
            callback.onNotDone();
        } else {
            final ChannelMessageViewRequest request = new ChannelMessageViewRequest();
            request.setChannelId(channelId);
            request.setMessageIds(messageIds);
            this.client.viewChannelMessage(request, callback);
        }
    }

    /**
     * Fetches channel messages from the server relative to sentTime; loadPreviousMessages passes
     * next=false to get older ones.
     */
    public void loadMessages(final String chatId, final long sentTime, final boolean next, final ResultCallback callback) {
        final ChannelMessageGetRequest request = new ChannelMessageGetRequest();
        request.setNext(next);
        request.setChannelId(chatId);
        request.setSentTime(sentTime);
        this.client.getChannelMessage(request, callback);
    }

    public void loadPreviousMessages(final String chatId, final Message message, final int limit, final ResultCallback callback) {
        // local messages are served first, older ones are then requested from the server if connected
        this.followerRepository.getMessagesBefore(chatId, message.sentTime, limit);
        // The caller hears onSuccess after the local read, before any server request is made.
        callback.onSuccess();
        if (!this.client.isConnected()) {
            return;
        }
        // The server request's onSuccess only logs, so the caller's onSuccess is not called a
        // second time.
        this.loadMessages(chatId, message.sentTime, false, (new DelegatingCallback(callback) {
            @Override
            public void onSuccess() {
                ChannelService.this.logger.info("getPreviousMessages request done successfully");
            }
        }));
    }

    /**
     * Looks up the message by its local id to get its sentTime, then returns up to limit local
     * messages around it. An unknown id gives a new empty list. lastLocalId must not be null,
     * since it is unboxed.
     */
    public List<Message> getMessages(final String channelId, final Long lastLocalId, final int limit) {
        final Message lastMessage = this.repository.getById((long)lastLocalId);
        if (lastMessage != null) {
            return this.followerRepository.getMessagesAround(channelId, lastLocalId, lastMessage.sentTime, limit);
        }
        return new ArrayList<Message>();
    }

    /**
     * Same as getMessages, limited to messages of the given type.
     */
    public List<Message> getMessagesByType(final String channelId, final Long lastLocalId, final int limit, final MessageType messageType) {
        final Message lastMessage = this.repository.getById((long)lastLocalId);
        if (lastMessage != null) {
            return this.followerRepository.getMessagesAroundByType(channelId, lastLocalId, lastMessage.sentTime, messageType, limit);
        }
        return new ArrayList<Message>();
    }

}
