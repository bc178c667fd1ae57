/*
 * Profile kinds with integer codes in steps of 100. ConversationType borrows the USER, GROUP and
 * CHANNEL codes, so changing them also changes conversation codes.
 */
package im.bato.common.model;

public enum ProfileType {
    USER(100),
    GROUP(200),
    CHANNEL(300),
    BOT(400);

    private final int value;

    ProfileType(int value) {
        this.value = value;
    }

    /**
     * Returns null for null or unmatched codes, e.g. 150.
     */
    public static ProfileType getByValue(Integer value) {
        if (value == null) {
            return null;
        }

        for (ProfileType status : values()) {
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
