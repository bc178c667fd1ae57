package garteto.avatar;

/**
 * Posted after an avatar was stored for a profile. Both ids are fixed at construction.
 */
public class AvatarAddedEvent {
    private final String profileId;
    private final String avatarId;

    public AvatarAddedEvent(String profileId, String avatarId) {
        this.profileId = profileId;
        this.avatarId = avatarId;
    }

    public String getAvatarId() {
        return avatarId;
    }
}
