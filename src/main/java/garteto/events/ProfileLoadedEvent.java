package garteto.events;

/**
 * Posted when a profile's current avatar changed, after an avatar was added or deleted. Carries
 * the profile id, fixed at construction; getTitle and getUserId return that same id under the
 * names some subscribers use.
 */
public class ProfileLoadedEvent {
    private final String profileId;

    public ProfileLoadedEvent(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getTitle() {
        return profileId;
    }

    public String getUserId() {
        return profileId;
    }
}
