/*
 * Presence states with codes 100 and 101. getByValue maps a code back to its constant by linear
 * scan and returns null for null or any other code.
 */
package im.bato.common.model;

public enum UserPresence {
    ONLINE(100),
    OFFLINE(101);

    private final int value;

    UserPresence(int value) {
        this.value = value;
    }

    public static UserPresence getByValue(Integer value) {
        if (value == null) {
            return null;
        }

        for (UserPresence status : values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
