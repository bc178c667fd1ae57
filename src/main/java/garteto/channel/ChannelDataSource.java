/*
 * Declares channel storage operations keyed by channel id. They list, search and count followers,
 * admins and banned members, fetch one follower or a user's admin status, look up profiles by id,
 * and insert channel list items one at a time or as a batch. No implementation appears here, so
 * where the data lives is up to the implementing class.
 */
package garteto.channel;

import java.util.List;

import garteto.model.ProfileModel;
import garteto.model.ChannelListItem;
import garteto.model.MemberWithRole;

public interface ChannelDataSource {

    List<MemberWithRole> getFollowers(String id);

    List<MemberWithRole> searchFollowers(String id, String query);

    void insertChannel(ChannelListItem item);

    void insertChannels(List<ChannelListItem> channels);

    MemberWithRole getFollower(String channelId, String userId);

    List<MemberWithRole> getBannedFollowers(String id);

    int countFollowers(String id, String s);

    Boolean isAdmin(String channelId, String id);

    List<MemberWithRole> getAdmins(String id);

    List<MemberWithRole> searchAdmins(String channelId, String fliter);

    int getAdminCount(String id);

    List<MemberWithRole> searchBanned(String channelId, String s);

    int getFollowerCount(String id);

    /**
     * Profiles with no follower row for the channel and not among ids, matched by name.
     */
    List<ProfileModel> searchMembers(String channelId, List<String> ids, String s);

    List<ProfileModel> getMembersByIds(String channelId, List<String> ids);

}
