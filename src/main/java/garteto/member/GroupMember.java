package garteto.member;

/**
 * A row of group_member: memberId belongs to the group groupId, as an admin and/or read-only
 * member. Each (groupId, memberId) pair is one row.
 */
public class GroupMember {

    public String groupId;

    public String memberId;

    public boolean admin;

    public boolean readOnly;

    public GroupMember(String groupId, String memberId, boolean admin, boolean readOnly) {
        this.groupId = groupId;
        this.memberId = memberId;
        this.admin = admin;
        this.readOnly = readOnly;
    }
}
