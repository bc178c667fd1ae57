package garteto.model;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import im.bato.R;
import im.bato.common.model.request.user.UserUpdateRequest.Gender;

import garteto.model3.Message;
import garteto.relation.RelationType;
import garteto.typing.TypingTracker;

/**
 * One profile_model row: a user, group, channel, bot or phone contact as this device knows it.
 * The public fields are the 25 stored columns, which the DAOs read and write directly; the five
 * media counts are stored too, through their getters and setters. Everything else here is state
 * that screens attach to a loaded row (flags, the last message, the typing line) and is never
 * stored: a row read again from the database starts with all of it cleared.
 */
public class ProfileModel {

    /**
     * Value of lastSeen while the user is online.
     */
    public static final long ONLINE = -1L;

    public String id;
    public String ownerId;
    public String link;
    public String username;
    public String displayName;
    public String firstName;
    public String lastName;
    public String description;
    public String mobileNumber;
    /**
     * Time of the last visit in milliseconds, {@link #ONLINE} while online, 0 when unknown.
     */
    public long lastSeen;
    /**
     * Members of a group or followers of a channel.
     */
    public long memberCounts;
    /**
     * True while the profile is one of the user's conversations (a chat, or a group or channel
     * the user is a member of).
     */
    public boolean isConversation;
    /**
     * True while the profile is in the user's contact list.
     */
    public boolean contact;
    public long unreadMessageCount;
    /**
     * Position in the service list; values of 0 and below keep the profile out of that list.
     */
    public long serviceOrder;
    /**
     * For a bot: the user has started it.
     */
    public boolean started;
    public Long birthDate;
    public Gender gender;
    public ChatType type;
    public ProfileFilter status;
    private long videosCount;
    private long audiosCount;
    private long photosCount;
    private long docsCount;
    private long linksCount;

    // State attached by screens, never stored.
    private String userId;
    private String senderId;
    private String avatarId;
    private String thumbnailId;
    private String nickname;
    private File avatarFile;
    private boolean avatarChanged;
    private boolean selected;
    private boolean self;
    private boolean currentUser;
    private boolean own;
    private boolean owner;
    private boolean admin;
    private boolean limited;
    private boolean blocked;
    private boolean muted;
    private boolean pinned;
    private boolean hidden;
    private boolean followed;
    private RelationType relation;
    private RelationType memberState;
    private int adminCount;
    private int blockedCount;
    private long messageCount;
    private List<ProfileModel> blockedMembers;
    private Message lastMessage;
    private final TypingState typingState = new TypingState();

    public String getId() {
        return id;
    }

    /**
     * The id of the other side of a conversation: the profile itself.
     */
    public String getPeerId() {
        return id;
    }

    /**
     * A profile is the row with its id: two models of the same id are the same profile.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ProfileModel && id != null && id.equals(((ProfileModel) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Marks whether the profile is in the user's contacts.
     */
    public void setContact(boolean contact) {
        this.contact = contact;
    }

    /**
     * Same as setContact: the profile has a record in the user's contacts.
     */
    public void setRecord(boolean record) {
        this.contact = record;
    }

    /**
     * Sets the last seen time, {@link #ONLINE} while online.
     */
    public void setPresence(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setStatus(ProfileFilter status) {
        this.status = status;
    }

    // ----------- stored media counts -----------

    public long getVideosCount() {
        return videosCount;
    }

    public void setVideosCount(long videosCount) {
        this.videosCount = videosCount;
    }

    public long getAudiosCount() {
        return audiosCount;
    }

    public void setAudiosCount(long audiosCount) {
        this.audiosCount = audiosCount;
    }

    public long getPhotosCount() {
        return photosCount;
    }

    public void setPhotosCount(long photosCount) {
        this.photosCount = photosCount;
    }

    public long getDocsCount() {
        return docsCount;
    }

    public void setDocsCount(long docsCount) {
        this.docsCount = docsCount;
    }

    public long getLinksCount() {
        return linksCount;
    }

    public void setLinksCount(long linksCount) {
        this.linksCount = linksCount;
    }

    public void setVideos(long videos) {
        setVideosCount(videos);
    }

    public void setAudios(long audios) {
        setAudiosCount(audios);
    }

    public void setPhotos(long photos) {
        setPhotosCount(photos);
    }

    public void setDocs(long docs) {
        setDocsCount(docs);
    }

    public void setLinks(long links) {
        setLinksCount(links);
    }

    // ----------- kind -----------

    public boolean isUser() {
        return type == ChatType.USER;
    }

    /**
     * True for conversations with several members: groups and channels.
     */
    public boolean isGroup() {
        return type == ChatType.GROUP || type == ChatType.CHANNEL;
    }

    /**
     * A deleted account is rewritten with only its id and a display name, so it has neither a type
     * nor a status.
     */
    public boolean isDeleted() {
        return type == null && status == null;
    }

    public boolean isOnline() {
        return lastSeen == ONLINE;
    }

    /**
     * True when the profile has no name of any kind, so it is shown as anonymous.
     */
    public boolean isAnonymous() {
        return isBlank(displayName) && isBlank(firstName) && isBlank(lastName) && isBlank(username);
    }

    /**
     * The server's full data for the profile has been stored.
     */
    public boolean isVerified() {
        return status == ProfileFilter.COMPLETED;
    }

    /**
     * Only a placeholder is stored so far; the full profile is still to be fetched.
     */
    public boolean isPending() {
        return status == ProfileFilter.NOT_COMPLETED;
    }

    /**
     * The status as a number for quick comparison: its ordinal, or -1 when there is none.
     */
    public int getStatusCode() {
        return status == null ? -1 : status.ordinal();
    }

    /**
     * The first and last name joined by a space, else the display name, else the username, else
     * the anonymous string.
     */
    public String getTitle(Context context) {
        String fullName = joinNames(firstName, lastName);
        if (fullName != null) {
            return fullName;
        }
        if (!isBlank(displayName)) {
            return displayName;
        }
        if (!isBlank(username)) {
            return username;
        }
        return context.getString(R.string.anonymous);
    }

    /**
     * True when the profile carries anything the contact screen shows: a mobile number, a username
     * or a description.
     */
    public boolean hasContactProps() {
        return !isBlank(mobileNumber) || !isBlank(username) || !isBlank(description);
    }

    // ----------- conversation -----------

    /**
     * The user id behind the profile. Screens that map a profile to another user id set it; until
     * then it is the profile id.
     */
    public String getUserId() {
        return userId != null ? userId : id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The id messages from this profile are sent under, as resolved by the screen; the profile id
     * until set.
     */
    public String getSenderId() {
        return senderId != null ? senderId : id;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public long getUnreadCount() {
        return unreadMessageCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadMessageCount = unreadCount;
    }

    /**
     * Same as setUnreadCount.
     */
    public void setUnread(long unreadCount) {
        setUnreadCount(unreadCount);
    }

    /**
     * Messages of a channel the user has not reported as viewed yet: its unread count.
     */
    public long getPendingViewCount() {
        return unreadMessageCount;
    }

    /**
     * Same as getPendingViewCount(), for groups.
     */
    public long getSeq() {
        return unreadMessageCount;
    }

    /**
     * Number of messages in a channel, as counted for the screen.
     */
    public long getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(long messageCount) {
        this.messageCount = messageCount;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Same as getLastMessage().
     */
    public Message getMessage() {
        return lastMessage;
    }

    /**
     * Time of the last change shown in a conversation row: the last message's timestamp, or the
     * last seen time when there is no message.
     */
    public Long getUpdatedAt() {
        return getLastActivity();
    }

    /**
     * Time of the last activity in the conversation, for sorting: the last message's timestamp,
     * or the last seen time when there is no message.
     */
    public long getLastActivity() {
        return lastMessage != null ? lastMessage.sentTime : lastSeen;
    }

    public TypingState getTypingState() {
        return typingState;
    }

    /**
     * Same as getTypingState(): the part of a conversation row that changes while members type.
     */
    public TypingState getState() {
        return typingState;
    }

    /**
     * The tracker behind getTypingState(), which builds the typing line.
     */
    public TypingTracker getTyping() {
        return typingState.getTracker();
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Same as setFollowed: the user follows this channel.
     */
    public void setFollower(boolean follower) {
        this.followed = follower;
    }

    /**
     * For a channel: the user follows it.
     */
    public boolean isSubscribed() {
        return isConversation || followed;
    }

    /**
     * Whether the user may send into this conversation: always in a chat with a user or bot that is
     * not blocked; in a channel only as its owner or an admin.
     */
    public boolean canWrite() {
        if (blocked) {
            return false;
        }
        if (type == ChatType.CHANNEL) {
            return canManage();
        }
        return true;
    }

    /**
     * Only a stored conversation can have its history cleared.
     */
    public boolean canDeleteHistory() {
        return isConversation;
    }

    /**
     * Only a stored conversation can be deleted.
     */
    public boolean isDeletable() {
        return isConversation;
    }

    // ----------- the current user -----------

    public boolean isSelf() {
        return self || currentUser;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isCurrentUser() {
        return currentUser || self;
    }

    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Same as isSelf().
     */
    public boolean isMe() {
        return isSelf();
    }

    /**
     * Only the current user's own profile can be edited.
     */
    public boolean isEditable() {
        return isSelf();
    }

    /**
     * The conversation of the current user with themself, shown as the personal space.
     */
    public boolean isPersonal() {
        return isSelf();
    }

    /**
     * The current user owns this group or channel.
     */
    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    // ----------- membership -----------

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    /**
     * Same as isOwner(): the member created the group or channel.
     */
    public boolean isCreator() {
        return isOwner();
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    /**
     * Same as isLimited(): the member may read but not write.
     */
    public boolean isReadOnly() {
        return limited;
    }

    /**
     * Owners and admins manage a group or channel.
     */
    public boolean canManage() {
        return owner || own || admin;
    }

    public RelationType getRelation() {
        return relation;
    }

    public void setRelation(RelationType relation) {
        this.relation = relation;
    }

    /**
     * The relation of the member to the group or channel, as set by setRelation.
     */
    public RelationType role() {
        return relation;
    }

    public RelationType getRole() {
        return relation;
    }

    /**
     * Same as setRelation.
     */
    public void setRole(RelationType role) {
        this.relation = role;
    }

    /**
     * The name the member goes by in a group, when one is set there.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public RelationType getMemberState() {
        return memberState;
    }

    public void setMemberState(RelationType memberState) {
        this.memberState = memberState;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Same as isSelected().
     */
    public boolean isChecked() {
        return selected;
    }

    /**
     * An online profile is shown highlighted.
     */
    public boolean isHighlighted() {
        return isOnline();
    }

    // ----------- group info rows -----------

    /**
     * The user is a member, so the members row is shown.
     */
    public boolean isActive() {
        return isConversation;
    }

    /**
     * The management rows (admins, media, links, edit) are shown to those who manage the group.
     */
    public boolean isExpanded() {
        return canManage();
    }

    public int getAdminCount() {
        return adminCount;
    }

    public void setAdminCount(int adminCount) {
        this.adminCount = adminCount;
    }

    public int getBlockedCount() {
        return blockedCount;
    }

    public void setBlockedCount(int blockedCount) {
        this.blockedCount = blockedCount;
    }

    /**
     * Members blocked in this group.
     */
    public List<ProfileModel> getBlockedMessages() {
        return blockedMembers;
    }

    public void setBlockedMessages(List<ProfileModel> blockedMembers) {
        this.blockedMembers = blockedMembers;
    }

    /**
     * Text of the admins row: the admin count.
     */
    public String getHeader() {
        return String.valueOf(adminCount);
    }

    /**
     * Text of the audios row.
     */
    public String getLabel() {
        return String.valueOf(audiosCount);
    }

    /**
     * Text of the block row: the blocked member count.
     */
    public String getBadge() {
        return String.valueOf(blockedCount);
    }

    /**
     * Text of the files row.
     */
    public String getActionSubtext() {
        return String.valueOf(docsCount);
    }

    /**
     * Text of the images row.
     */
    public String getRowDetail() {
        return String.valueOf(photosCount);
    }

    /**
     * Text of the links row.
     */
    public String getExtraSubtext() {
        return String.valueOf(linksCount);
    }

    /**
     * Text of the members row.
     */
    public String getExtraLabel() {
        return String.valueOf(memberCounts);
    }

    /**
     * Text of the videos row.
     */
    public String getContent() {
        return String.valueOf(videosCount);
    }

    // ----------- avatar -----------

    /**
     * Id of the avatar file to show, as looked up for this profile; null shows the initials.
     */
    public String getAvatarUrl() {
        return avatarId;
    }

    public void setAvatarUrl(String avatarId) {
        this.avatarId = avatarId;
    }

    /**
     * Id of the small avatar image, as looked up for this profile.
     */
    public String getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    /**
     * Same as getAvatarUrl().
     */
    public String getAvatarPath() {
        return avatarId;
    }

    /**
     * Same as getAvatarUrl().
     */
    public String getAvatar() {
        return avatarId;
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    public boolean hasAvatarFile() {
        return avatarFile != null;
    }

    /**
     * Sets a newly picked avatar file and marks the avatar as changed.
     */
    public void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
        this.avatarChanged = true;
    }

    public boolean isAvatarChanged() {
        return avatarChanged;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String joinNames(String first, String last) {
        boolean hasFirst = !isBlank(first);
        boolean hasLast = !isBlank(last);
        if (hasFirst && hasLast) {
            return first.trim() + " " + last.trim();
        }
        if (hasFirst) {
            return first.trim();
        }
        if (hasLast) {
            return last.trim();
        }
        return null;
    }

    /**
     * Who is typing in a conversation. Each change bumps the version, so a list can tell that the
     * row must be redrawn. A profile is counted once by its id, however often it is reported.
     */
    public static class TypingState {
        private final Map<String, ProfileModel> typers = new LinkedHashMap<>();
        private final TypingTracker tracker = new TypingTracker();
        private int version;

        public void setTypingUser(ProfileModel typer) {
            if (typer == null) {
                return;
            }
            typers.put(typer.id, typer);
            tracker.clearTypers();
            for (ProfileModel profile : typers.values()) {
                tracker.addTyper(profile);
            }
            version++;
        }

        public void clear() {
            if (typers.isEmpty()) {
                return;
            }
            typers.clear();
            tracker.clearTypers();
            version++;
        }

        public int getVersion() {
            return version;
        }

        /**
         * Same as getVersion().
         */
        public int getCode() {
            return version;
        }

        TypingTracker getTracker() {
            return tracker;
        }
    }
}
