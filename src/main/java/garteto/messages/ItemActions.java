package garteto.messages;

/**
 * Clicks of the conversation toolbar: the back button, the avatar and title, the menu button, and
 * the buttons shown while messages are selected.
 */
public interface ItemActions {

    void openChat();

    void openProfile();

    void toggleMute();

    void blockUser();

    void editProfile();

    void followUser();

    void reportUser();
}
