/*
 * Group operations for the chat client. Request objects are built and sent through the inherited
 * client, and local questions are answered from the member store, the message store and the
 * relation store. Avatar flows first write a thumbnail file, then upload the image and the
 * thumbnail one after the other through MediaLoader, collecting both returned ids in one
 * GroupAvatarAddRequest before the final request goes out. Many list helpers choose between two
 * store queries by whether the search text is empty. The other fields used here, client, settings,
 * repository, storage, database and logger, are inherited.
 */
package garteto.groupmember;

import im.bato.common.model.MessageType;
import im.bato.common.model.request.group.GroupAddRequest;
import im.bato.common.model.request.group.GroupAdminAddRequest;
import im.bato.common.model.request.group.GroupAdminDeleteRequest;
import im.bato.common.model.request.group.GroupAvatarAddRequest;
import im.bato.common.model.request.group.GroupAvatarDeleteRequest;
import im.bato.common.model.request.group.GroupDeleteRequest;
import im.bato.common.model.request.group.GroupMemberAddRequest;
import im.bato.common.model.request.group.GroupMemberDeleteRequest;
import im.bato.common.model.request.group.GroupMessageDeleteRequest;
import im.bato.common.model.request.group.GroupMessageGetRequest;
import im.bato.common.model.request.group.GroupMessageUpdateRequest;
import im.bato.common.model.request.group.GroupMessageViewRequest;
import im.bato.common.model.request.group.GroupReadOnlyMemberAddRequest;
import im.bato.common.model.request.group.GroupReadOnlyMemberDeleteRequest;
import im.bato.common.model.request.group.GroupUnblockUserRequest;
import im.bato.common.model.request.group.GroupUpdateRequest;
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
import garteto.groupmodel.GroupMember;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.model.ProfileModel;
import garteto.presenter.BasePresenter;
import garteto.relation.RelationDao;
import garteto.relation.RelationType;

public class GroupService extends BaseLoginPresenter {

    /**
     * Member store behind the member lists, the permission check, the member count and the contact
     * searches below.
     */
    @Inject
    MemberDataSource  conversationStore;

    /**
     * Local message store, used for paging and for finding pending view ids.
     */
    @Inject
    FileDao        messageStore;

    /**
     * Relation store, queried here only for GROUP_BLOCK relations.
     */
    @Inject
    RelationDao       blockRepository;

    /**
     * Uploads local files and reports each server file id through listener callbacks.
     */
    @Inject
    MediaLoader conversationLoader;

    @Inject
    public GroupService() {
    }

    /**
     * Both branches pass getUserId() and database.getCurrentUserId() as an id list along with
     * GROUP_BLOCK. When StringUtils.isEmpty2 accepts the search, searchContactsExcept is used;
     * otherwise searchContactsIn also receives the search text.
     */
    List<ProfileModel> getBlockedMessages(String groupId, String search) {
        if (StringUtils.isEmpty2(search)) {
            return conversationStore.searchContactsExcept(groupId, Arrays.asList(getUserId(), database.getCurrentUserId()), RelationType.GROUP_BLOCK);
        }
        return conversationStore.searchContactsIn(groupId, Arrays.asList(getUserId(), database.getCurrentUserId()), search, RelationType.GROUP_BLOCK);
    }

    /**
     * Returns the stored profile's memberCounts, or -1 when findByToken finds nothing, so callers
     * must treat -1 as not found.
     */
    long getMessageTimestamp(String value) {
        ProfileModel item = settings.findByToken(value);
        return item == null ? -1 : item.memberCounts;
    }

    /**
     * With a file, the steps run in this order: write the thumbnail locally, upload the full
     * image, upload the thumbnail, send the create request. Each upload id is set on the same
     * avatar request before it goes out. A failed upload reaches callback.onFailure; progress is
     * ignored.
     */
    public void createGroup(String displayName, String description, List<String> memberIds, File file, ResultCallback callback) {
        // The catch covers what throws before the uploads start, mainly createThumbnailFile and
        // reading the image size, and reports it through onError. Upload failures arrive through
        // onFailure instead.
        try {
            if (file != null) {
                // The thumbnail is made before any upload, so an unreadable image ends the flow
                // through onError before anything is sent.
                File thumbnailFile = createThumbnailFile(file);
                // No group id exists yet, so the avatar request carries null and travels nested
                // inside the create request.
                GroupAvatarAddRequest request = buildAvatarRequest(null, file);
                conversationLoader.uploadLocalFile(file, new NoOpConversationListener() {
                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(long requestId, String value) {
                        request.setAvatarId(value);
                        // The thumbnail upload starts only after the full image's id is stored, so
                        // the two uploads never overlap.
                        conversationLoader.uploadLocalFile(thumbnailFile, new NoOpConversationListener() {
                            @Override
                            public void onFailure() {
                                callback.onFailure();
                            }

                            @Override
                            public void onSuccess(long requestId, String fileId) {
                                request.setThumbnailId(fileId);
                                sendCreateGroup(displayName, description, memberIds, request, callback);
                            }
                        });
                    }
                });
            } else {
                // The cast only gives the null a type.
                sendCreateGroup(displayName, description, memberIds, (GroupAvatarAddRequest) null, callback);
            }
        } catch (Exception e) {
            logger.error("can't write thumbnail bytes to file in channelService");
            callback.onError(e);
        }
    }

    private void sendCreateGroup(String displayName, String description, List<String> memberIds, GroupAvatarAddRequest request, ResultCallback callback) {
        GroupAddRequest addRequest = new GroupAddRequest();
        addRequest.setDisplayName(displayName);
        addRequest.setDescription(description);
        addRequest.setMemberIds(memberIds);
        addRequest.setAvatar(request);
        // The DelegatingCallback override forwards success to delegate, the callback handed to its
        // constructor.
        client.addGroup(addRequest, new DelegatingCallback(callback) {
            @Override
            public void onSuccess() {
                delegate.onSuccess();
            }
        });
    }

    /**
     * With a file, both uploads must succeed before sendUpdateGroup runs; a failed upload stops
     * the update and reports onFailure. The update request itself carries only the group id, name
     * and description.
     */
    public void updateGroupWithAvatar(String groupId, String displayName, String description, File file, ResultCallback callback) {
        try {
            if (file != null) {
                File thumbnailFile = createThumbnailFile(file);
                GroupAvatarAddRequest request = buildAvatarRequest(null, file);
                conversationLoader.uploadLocalFile(file, new NoOpConversationListener() {
                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(long requestId, String value) {
                        request.setAvatarId(value);
                        conversationLoader.uploadLocalFile(thumbnailFile, new NoOpConversationListener() {
                            @Override
                            public void onFailure() {
                                callback.onFailure();
                            }

                            @Override
                            public void onSuccess(long requestId, String fileId) {
                                request.setThumbnailId(fileId);
                                sendUpdateGroup(groupId, displayName, description, callback);
                            }
                        });
                    }
                });
            } else {
                sendUpdateGroup(groupId, displayName, description, callback);
            }
        } catch (Exception e) {
            logger.error("can't write thumbnail bytes to file in channelService");
            callback.onError(e);
        }
    }

    /**
     * Builds a GroupUpdateRequest from the three values and sends it with client.updateGroup,
     * forwarding success to the caller's callback.
     */
    private void sendUpdateGroup(String groupId, String displayName, String description, ResultCallback callback) {
        GroupUpdateRequest addRequest = new GroupUpdateRequest();
        addRequest.setGroupId(groupId);
        addRequest.setDisplayName(displayName);
        addRequest.setDescription(description);
        client.updateGroup(addRequest, new DelegatingCallback(callback) {
            @Override
            public void onSuccess() {
                delegate.onSuccess();
            }
        });
    }

    /**
     * The thumbnail bytes come from the image and are written through storage.saveRandomFile.
     * Either step may throw, and the callers turn that into callback.onError.
     */
    private File createThumbnailFile(File file) throws Exception {
        byte[] thumbnail = MediaStoreUtils.createThumbnailBytes(file);
        return storage.saveRandomFile(thumbnail);
    }

    /**
     * Width and height are read from the image at the file's absolute path, and size from
     * file.length(). The avatar and thumbnail ids stay unset until the upload callbacks fill them
     * in. groupId is null in createGroup and updateGroupWithAvatar.
     */
    private GroupAvatarAddRequest buildAvatarRequest(String groupId, File file) {
        MediaStoreUtils.ImageSize size = MediaStoreUtils.readImageSize(file.getAbsolutePath());
        GroupAvatarAddRequest request = new GroupAvatarAddRequest();
        request.setWidth(size.getWidth());
        request.setHeight(size.getHeight());
        request.setSize(file.length());
        request.setGroupId(groupId);
        return request;
    }

    /**
     * Adds an avatar to an existing group with the same thumbnail-then-two-uploads chain as
     * createGroup, ending in client.addGroupAvatar with the group id already on the request.
     * Unlike createGroup, file is not optional here.
     */
    public void uploadGroupAvatar(String groupId, File file, ResultCallback callback) {
        try {
            File thumbnailFile = createThumbnailFile(file);
            GroupAvatarAddRequest request = buildAvatarRequest(groupId, file);
            conversationLoader.uploadLocalFile(file, new NoOpConversationListener() {
                @Override
                public void onFailure() {
                    callback.onFailure();
                }

                @Override
                public void onSuccess(long requestId, String value) {
                    request.setAvatarId(value);
                    conversationLoader.uploadLocalFile(thumbnailFile, new NoOpConversationListener() {
                        @Override
                        public void onFailure() {
                            callback.onFailure();
                        }

                        @Override
                        public void onSuccess(long requestId, String fileId) {
                            request.setThumbnailId(fileId);
                            client.addGroupAvatar(request, new DelegatingCallback(callback) {
                                @Override
                                public void onSuccess() {
                                    delegate.onSuccess();
                                }
                            });
                        }
                    });
                }
            });
        } catch (Exception e) {
            logger.error("can't write thumbnail bytes to file in channelService");
            callback.onError(e);
        }
    }

    /**
     * groupId, sentTime and next are copied unchanged onto the request, and the server reply goes
     * straight to callback.
     */
    public void getGroupMessages(String groupId, long sentTime, boolean next, ResultCallback callback) {
        GroupMessageGetRequest request = new GroupMessageGetRequest();
        request.setNext(next);
        request.setGroupId(groupId);
        request.setSentTime(sentTime);
        client.getGroupMessage(request, callback);
    }

    /**
     * Local first: the message store is asked for up to unreadCount messages before
     * lastDataItem.sentTime, and callback.onSuccess runs at once. Only while the client is
     * connected is the server also asked, with next set to false. The outcome of that server call
     * is only logged and never reaches callback. lastDataItem must not be null.
     */
    public void getPreviousGroupMessages(String value, Message lastDataItem, int unreadCount, ResultCallback callback) {
        messageStore.getMessagesBeforeTime(value, lastDataItem.sentTime, unreadCount);
        callback.onSuccess();
        if (client.isConnected()) {
            // The anonymous BasePresenter's reload and showError overrides only write log lines.
            getGroupMessages(value, lastDataItem.sentTime, false, new BasePresenter() {

                @Override
                protected void reload() {
                    logger.info("request done successfully on getPreviousGroupMessages");
                }

                @Override
                protected void showError() {
                    logger.error("request execution failed getPreviousGroupMessages");
                }
            });
        }
    }

    /**
     * The anchor message is looked up by its local id in repository, and its sentTime bounds a
     * store query for up to max messages. An unknown id gives a new empty list.
     */
    public List<Message> getMessagesBefore(String id, Long value, int max) {
        Message parent = repository.getById(value);
        if (parent != null) {
            return messageStore.getMessagesAroundId(id, value, parent.sentTime, max);
        }
        return new ArrayList<>();
    }

    /**
     * Same as getMessagesBefore with a MessageType filter. Note that the store method takes type
     * before max.
     */
    public List<Message> getMessagesBeforeByType(String id, Long value, int max, MessageType type) {
        Message parent = repository.getById(value);
        if (parent != null) {
            return messageStore.getMessagesAroundIdByType(id, value, parent.sentTime, type, max);
        }
        return new ArrayList<>();
    }

    /**
     * Each builder fills a request with the group id and the target id, then passes the caller's
     * callback straight to client.
     */
    void deleteReadOnlyGroupMember(String groupId, String memberId, ResultCallback callback) {
        GroupReadOnlyMemberDeleteRequest request = new GroupReadOnlyMemberDeleteRequest();
        request.setGroupId(groupId);
        request.setMemberId(memberId);
        client.deleteReadOnlyGroupMember(request, callback);
    }

    void addReadOnlyGroupMember(String groupId, String memberId, ResultCallback callback) {
        GroupReadOnlyMemberAddRequest request = new GroupReadOnlyMemberAddRequest();
        request.setGroupId(groupId);
        request.setMemberId(memberId);
        client.addReadOnlyGroupMember(request, callback);
    }

    /**
     * deleteGroupMember and blockGroupMember send the same GroupMemberDeleteRequest through
     * client.deleteGroupMember. Only the block flag differs: false here, true in blockGroupMember.
     */
    void deleteGroupMember(String groupId, String memberId, ResultCallback callback) {
        GroupMemberDeleteRequest request = new GroupMemberDeleteRequest();
        request.setGroupId(groupId);
        request.setMemberId(memberId);
        request.setBlock(false);
        client.deleteGroupMember(request, callback);
    }

    /**
     * The admin-add request takes the id through setMemberId, while the admin-delete request uses
     * setAdminId.
     */
    void addGroupAdmin(String groupId, String adminId, ResultCallback callback) {
        GroupAdminAddRequest addRequest = new GroupAdminAddRequest();
        addRequest.setGroupId(groupId);
        addRequest.setMemberId(adminId);
        client.addGroupAdmin(addRequest, callback);
    }

    /**
     * Targets a user id rather than a member id, matching GroupUnblockUserRequest's setter.
     */
    void unblockGroupUser(String groupId, String userId, ResultCallback callback) {
        GroupUnblockUserRequest request = new GroupUnblockUserRequest();
        request.setGroupId(groupId);
        request.setUserId(userId);
        client.unblockGroupUser(request, callback);
    }

    void blockGroupMember(String groupId, String memberId, ResultCallback callback) {
        GroupMemberDeleteRequest request = new GroupMemberDeleteRequest();
        request.setGroupId(groupId);
        request.setMemberId(memberId);
        request.setBlock(true);
        client.deleteGroupMember(request, callback);
    }

    void deleteGroupAdmin(String groupId, String adminId, ResultCallback callback) {
        GroupAdminDeleteRequest request = new GroupAdminDeleteRequest();
        request.setGroupId(groupId);
        request.setAdminId(adminId);
        client.deleteGroupAdmin(request, callback);
    }

    /**
     * GroupProfilePresenter.deleteConversation calls this with the id from getTitle().
     */
    void deleteGroup(String groupId, ResultCallback callback) {
        GroupDeleteRequest request = new GroupDeleteRequest();
        request.setGroupId(groupId);
        client.deleteGroup(request, callback);
    }

    /**
     * True when there is no member row or isLimited() holds, so a user with no member record
     * counts as hidden.
     */
    public boolean isHiddenInGroup(String item, String groupId) {
        GroupMember member = conversationStore.findMember(item, groupId);
        return member == null || member.isLimited();
    }

    /**
     * checkPermission may return null. Null and false both give false, and only a true value gives
     * true. GroupProfilePresenter stores this result as the profile's admin flag.
     */
    public boolean isGroupMuted(String groupId, String userId) {
        Boolean result = conversationStore.checkPermission(groupId, userId);
        return result != null && result.booleanValue() == true;
    }

    /**
     * Whether the group has the user in its block list (a GROUP_BLOCK relation from the group to
     * the user, as the group metadata stores it).
     */
    public boolean isBlockedInGroup(String groupId, String userId) {
        return blockRepository.countRelations(groupId, userId, RelationType.GROUP_BLOCK) > 0;
    }

    /**
     * Unlike getBlockedMessages, no user ids are passed. An empty search lists all GROUP_BLOCK
     * contacts of the group; otherwise the list is filtered by search.
     */
    public List<ProfileModel> getBlockedMessagesInGroup(String groupId, String search) {
        if (StringUtils.isEmpty2(search)) {
            return conversationStore.listContacts(groupId, RelationType.GROUP_BLOCK);
        }
        return conversationStore.searchContacts(groupId, search, RelationType.GROUP_BLOCK);
    }

    /**
     * Both ids go into the request constructor, and callback is passed on without wrapping.
     */
    public void deleteGroupAvatar(String groupId, String avatarId, final ResultCallback callback) {
        GroupAvatarDeleteRequest request = new GroupAvatarDeleteRequest(groupId, avatarId);
        client.deleteGroupAvatar(request, callback);
    }

    /**
     * The store loader chosen here decides which members come back: loadBlockedMembers when the
     * search is empty, loadPendingMembers with the search text otherwise.
     */
    List<GroupMember> getMemberConversations(String groupId, String search) {
        if (StringUtils.isEmpty2(search)) {
            return conversationStore.loadBlockedMembers(groupId);
        }
        return conversationStore.loadPendingMembers(groupId, search);
    }

    /**
     * Branches on memberId, not on search. An empty memberId uses loadReadOnlyMembers(groupId,
     * search); otherwise loadMembersByPage also receives memberId.
     */
    List<GroupMember> getConversationsByGroup(String groupId, String search, String memberId) {
        if (StringUtils.isEmpty2(memberId)) {
            return conversationStore.loadReadOnlyMembers(groupId, search);
        }
        return conversationStore.loadMembersByPage(groupId, search, memberId);
    }

    /**
     * An empty search uses loadAdmins; otherwise loadBlockedMembersByPage filters by search.
     */
    List<GroupMember> getRecentConversations(String groupId, String search) {
        if (StringUtils.isEmpty2(search)) {
            return conversationStore.loadAdmins(groupId);
        }
        return conversationStore.loadBlockedMembersByPage(groupId, search);
    }

    /**
     * An empty search uses loadMembers; otherwise loadAdminsByPage filters by search.
     */
    public List<GroupMember> getGroupConversations(String groupId, String search) {
        if (StringUtils.isEmpty2(search)) {
            return conversationStore.loadMembers(groupId);
        }
        return conversationStore.loadAdminsByPage(groupId, search);
    }

    /**
     * Sends the new body for one message. No local message is changed here.
     */
    public void updateGroupMessage(String groupId, String messageId, String body, ResultCallback callback) {
        GroupMessageUpdateRequest request = new GroupMessageUpdateRequest();
        request.setBody(body);
        request.setGroupId(groupId);
        request.setMessageId(messageId);
        client.updateGroupMessage(request, callback);
    }

    public void deleteGroupMessages(String groupId, Set<Long> messageIds, ResultCallback callback) {
        // The local message ids are mapped through repository.getNamesByIds before they go into
        // the request.
        GroupMessageDeleteRequest request = new GroupMessageDeleteRequest(groupId, repository.getNamesByIds(messageIds));
        client.deleteGroupMessage(request, callback);
    }

    /**
     * Reads up to max messages of the group whose state is PERSIST from the local store.
     */
    public List<Message> getPersistedMessages(String groupId, int max) {
        return messageStore.getMessagesByStatus(groupId, MessageState.PERSIST, max);
    }

    /**
     * Returns the member store's member count for the group. GroupProfilePresenter stores this
     * value as the profile's admin count.
     */
    int getUnreadCount(String groupId) {
        return conversationStore.countMembers(groupId);
    }

    /**
     * Counts GROUP_BLOCK relations that have the group as their source. GroupProfilePresenter
     * stores the result as the blocked count.
     */
    public int getBlockedCount(String groupId) {
        return blockRepository.countBySource(groupId, RelationType.GROUP_BLOCK);
    }

    /**
     * Only the group id is sent; nothing local is cleared here.
     */
    public void leaveGroup(String groupId, ResultCallback callback) {
        client.leaveGroup(groupId, callback);
    }

    /**
     * title is used as the group id, and all memberIds go out in a single request.
     */
    void addMembers(String title, List<String> memberIds, ResultCallback callback) {
        GroupMemberAddRequest request = new GroupMemberAddRequest();
        request.setGroupId(title);
        request.setUserIds(memberIds);
        client.addGroupMember(request, callback);
    }

    /**
     * Sends no request only when the profile's seq is 0 and no unread ids were found. In that case
     * callback.onNotDone() is called. With a non-zero seq, an empty id list is still sent.
     * settings.findByToken(value) must not return null here.
     */
    public void markMessagesViewed(String value, String userId, ResultCallback callback) {
        // The pending ids are read first, so the skip check and the request use the same list.
        List<String> result = messageStore.getPendingMessageIds(value, userId);
        if (settings.findByToken(value).getSeq() == 0 && CollectionUtils.isEmpty(result)) {
            logger.debug("messageView request is not sent, there is no not messageView message in conversation {}", value);
            callback.onNotDone();
        } else {
            logger.debug("set all sent message of {} as messageView", value);
            GroupMessageViewRequest request = new GroupMessageViewRequest();
            request.setGroupId(value);
            request.setMessageIds(result);
            client.viewGroupMessage(request, callback);
        }
    }

}
