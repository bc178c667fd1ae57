package garteto.eventbus;

/**
 * Immutable carrier of the id of a profile whose sheet should be brought up to date.
 */
public class ProfileIdEvent {
    private final String profileId;

    public ProfileIdEvent(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }
}
