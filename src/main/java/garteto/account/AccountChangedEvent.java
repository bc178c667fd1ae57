package garteto.account;

/**
 * Posted after another user's profile was updated and stored. It carries that profile's id;
 * the contact lists reload on it.
 */
public class AccountChangedEvent {
    private final String profileId;

    public AccountChangedEvent(String profileId) {
        this.profileId = profileId;
    }
}
