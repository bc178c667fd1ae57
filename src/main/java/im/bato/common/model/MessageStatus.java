/*
 * Message statuses with fixed integer codes. getByValue turns a code back into a constant and
 * returns null for null or unknown codes.
 */
package im.bato.common.model;

public enum MessageStatus {

    PERSIST(130),
    SEEN(140),
    BLOCK(999);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public static MessageStatus getByValue(Integer value) {
        if (value == null) {
            return null;
        }

        for (MessageStatus status : values()) {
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
