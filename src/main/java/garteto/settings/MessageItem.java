package garteto.settings;

/**
 * Clicks on the rows of the own-profile settings screen (setting_fragment), as ProfileBinding2
 * reports them.
 */
public interface MessageItem {

    /**
     * The avatar header.
     */
    void onHeaderClicked();

    /**
     * The floating button that picks a new avatar.
     */
    void onEditFabClicked();

    void onUsernameClicked();

    /**
     * The settings row.
     */
    void onConfigClicked();

    /**
     * The edit-profile row.
     */
    void onEditClicked();

    void onAboutClicked();

    void onExitClicked();
}
