package garteto.event;

/**
 * Immutable carrier of the key of a member whose entry should be refreshed.
 */
public class MemberEvent {
    private final String key;

    public MemberEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
