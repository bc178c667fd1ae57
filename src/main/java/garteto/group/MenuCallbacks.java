package garteto.group;

/**
 * The moderation actions of the sheet that opens on a long press on a group member: promote or
 * demote, make read-only or writable again, remove, and block.
 */
public interface MenuCallbacks {

    void onMakeAdmin();

    void onDemote();

    void onDelete();

    void onBlock();

    void onMakeReadOnly();

    void onMakeNotReadOnly();
}
