/*
 * Data access contract for group members (admins, blocked, read-only and pending) and for contact
 * search filtered by RelationType. Read methods return garteto.groupmodel.GroupMember or
 * ProfileModel lists. Write methods take the separate garteto.member.GroupMember type.
 */
package garteto.groupmember;

import java.util.List;

import garteto.relation.RelationType;
import garteto.model.ProfileModel;
import garteto.groupmodel.GroupMember;

public interface MemberDataSource {

    List<GroupMember> loadMembers(String profileId);

    /**
     * Page and limit are passed as strings, not numbers.
     */
    List<GroupMember> loadMembersByPage(String profileId, String page, String limit);

    List<ProfileModel> searchContacts(String query, String contactId, RelationType relationType);

    /**
     * searchContactsIn restricts results to profileIds, while searchContactsExcept leaves those
     * ids out.
     */
    List<ProfileModel> searchContactsIn(String query, List<String> profileIds, String contactId, RelationType relationType);

    List<ProfileModel> searchContactsExcept(String query, List<String> profileIds, RelationType relationType);

    List<ProfileModel> listContacts(String contactId, RelationType relationType);

    void saveMembers(List<garteto.member.GroupMember> items);

    void saveMember(garteto.member.GroupMember groupMemberBase);

    /**
     * The group's members replaced by these in one transaction: a reader sees the old members or
     * the new ones, never the group without members in between.
     */
    void replaceMembers(String groupId, List<garteto.member.GroupMember> items);

    List<GroupMember> loadAdmins(String groupId);

    List<GroupMember> loadAdminsByPage(String groupId, String limit);

    List<GroupMember> loadBlockedMembers(String groupId);

    List<GroupMember> loadBlockedMembersByPage(String groupId, String limit);

    int countMembers(String groupId);

    List<GroupMember> loadReadOnlyMembers(String groupId, String limit);

    int countAdmins(String groupId);

    List<GroupMember> loadPendingMembers(String groupId, String limit);

    GroupMember findMember(String groupId, String memberId);

    int countMembersOf(String creatorId, String ownerId);

    /**
     * The boxed Boolean result can be null by type, so unboxing it without a check can throw.
     */
    Boolean checkPermission(String memberId, String permission);

}
