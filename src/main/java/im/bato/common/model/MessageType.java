/*
 * Message kinds, each with an integer code and a flag saying whether a file goes with it.
 * getByValue reverses the code lookup and gives null for null or unmatched input.
 */
package im.bato.common.model;

public enum MessageType {
    TEXT(100, false),
    STICKER(105, false),
    FILE(110, true),
    AUDIO(115, true),
    GIF(120, true),
    VIDEO(125, true),
    PHOTO(130, true),
    LINK(135, false),
    LOCATION(140, false),
    BOT(200, false),
    ACTION(300, false);

    private final int value;
    /**
     * True only for FILE, AUDIO, GIF, VIDEO and PHOTO. STICKER, LINK, LOCATION and the other kinds
     * carry false.
     */
    private final boolean hasFile;

    MessageType(int value, boolean hasFile) {
        this.value = value;
        this.hasFile = hasFile;
    }

    public static MessageType getByValue(Integer value) {
        if (value == null) {
            return null;
        }

        for (MessageType status : values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public boolean hasFile() {
        return hasFile;
    }
}
