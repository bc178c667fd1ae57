package garteto.groupmember;

/**
 * Actions of the group profile sheet: back, mute and pin (local to this device), adding members,
 * exporting the invite link, leaving the group and deleting its conversation.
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
