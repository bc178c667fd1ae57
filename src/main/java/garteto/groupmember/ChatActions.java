package garteto.groupmember;

/**
 * Clicks of the group name and avatar form: the avatar, the emoji toggle and the save button.
 */
public interface ChatActions {

    void onAvatarClick();

    void onEmojiClick();

    void onSaveClick();
}
