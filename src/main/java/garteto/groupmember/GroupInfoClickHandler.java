package garteto.groupmember;

/**
 * Actions of the group profile sheet: back, the admins, blocked users, members and edit screens
 * (onMute, onUnmute, onPin and onUnpin, each a navigator call with the group id in
 * GroupProfileFragment), adding members, exporting the invite link, leaving the group and
 * deleting it.
 */
public interface GroupInfoClickHandler {

    void onBack();

    void onMute();

    void onUnmute();

    void onPin();

    void onUnpin();

    void onAddMembers();

    void onExportLink();

    void onLeaveGroup();

    void onDeleteConversation();
}
