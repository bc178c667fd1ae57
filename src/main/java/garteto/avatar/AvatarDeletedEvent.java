package garteto.avatar;

/**
 * Posted after an avatar row and its files were removed. Both ids are fixed at construction.
 */
public class AvatarDeletedEvent {
    private final String profileId;
    private final String avatarId;

    public AvatarDeletedEvent(String profileId, String avatarId) {
        this.profileId = profileId;
        this.avatarId = avatarId;
    }

    public String getAvatarId() {
        return avatarId;
    }
}
