package garteto.viewmodel;

import garteto.format.StringUtils;
import garteto.model.ProfileModel;

/**
 * What the channel profile header (ChannelInfoBinding) shows of one channel: its title, username
 * and description, the counts as text, and which rows the current user gets. Read from the
 * channel's ProfileModel once the presenter has filled in the user's flags.
 */
public class HeaderViewModel {
    /**
     * The username, or null when the channel has none, so the header shows its placeholder.
     */
    public final String identifier;
    public final String title;
    /**
     * The description, or null when the channel has none.
     */
    public final String about;
    private final ProfileModel channel;

    public HeaderViewModel(ProfileModel channel) {
        this.channel = channel;
        this.title = channel.displayName;
        this.identifier = StringUtils.isNotBlank(channel.username) ? channel.username : null;
        this.about = StringUtils.isNotBlank(channel.description) ? channel.description : null;
    }

    /**
     * The owner and the admins get the admin rows (admins, edit, delete).
     */
    public boolean isAdmin() {
        return channel.canManage();
    }

    public boolean isFollowing() {
        return channel.isSubscribed();
    }

    /**
     * The followers row shows once the channel has any follower.
     */
    public boolean isFollowersVisible() {
        return channel.memberCounts > 0;
    }

    public String getFollowersCount() {
        return String.valueOf(channel.memberCounts);
    }

    public String getAdminsCount() {
        return String.valueOf(channel.getAdminCount());
    }

    public String getImagesCount() {
        return String.valueOf(channel.getPhotosCount());
    }

    public String getVideosCount() {
        return String.valueOf(channel.getVideosCount());
    }

    public String getAudiosCount() {
        return String.valueOf(channel.getAudiosCount());
    }

    public String getFilesCount() {
        return String.valueOf(channel.getDocsCount());
    }

    public String getLinksCount() {
        return String.valueOf(channel.getLinksCount());
    }
}
