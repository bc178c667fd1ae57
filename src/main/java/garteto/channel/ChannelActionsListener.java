package garteto.channel;

/**
 * Clicks on the channel profile screen (channel_profile_fragment), one per clickable row or button
 * that ChannelInfoBinding routes here.
 */
public interface ChannelActionsListener {

    /**
     * The header row with the channel's title, username and description.
     */
    void onHeaderClicked();

    void onBackClicked();

    void onFollowersClicked();

    /**
     * The admins row, shown to admins only.
     */
    void onAdminsClicked();

    /**
     * The edit row, shown to admins only.
     */
    void onEditClicked();

    /**
     * The leave row, shown to a follower who is not an admin.
     */
    void onLeaveClicked();

    /**
     * The follow row, shown while the user does not follow the channel.
     */
    void onFollowClicked();

    /**
     * The delete row, shown to admins only.
     */
    void onDeleteClicked();

    /**
     * The floating action button.
     */
    void onFabClicked();
}
