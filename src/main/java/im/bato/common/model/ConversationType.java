/*
 * Maps the numeric codes of conversation kinds to constants and back. User, group and channel
 * reuse ProfileType's codes, so for those three the conversation code equals the profile code.
 */
package im.bato.common.model;

public enum ConversationType {
    USER(ProfileType.USER.getValue()),
    GROUP(ProfileType.GROUP.getValue()),
    CHANNEL(ProfileType.CHANNEL.getValue()),
    /**
     * Bot conversations get their own codes, and toProfileType maps both bot states to
     * ProfileType.BOT.
     */
    BOT_STARTED(410),
    BOT_STOPPED(420);

    private final int value;

    ConversationType(int value) {
        this.value = value;
    }

    /**
     * Linear scan over the constants. A null or unmatched code gives null rather than throwing,
     * e.g. 300 gives CHANNEL and 301 gives null.
     */
    public static ConversationType getByValue(Integer value) {
        if (value == null) {
            return null;
        }

        for (ConversationType status : values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    /**
     * GROUP and CHANNEL map to their namesakes, while both bot states collapse to BOT, so this
     * mapping cannot be reversed for those two.
     */
    public ProfileType toProfileType() {
        switch (this) {
            case GROUP:
                return ProfileType.GROUP;
            case CHANNEL:
                return ProfileType.CHANNEL;
            case BOT_STARTED:
            case BOT_STOPPED:
                return ProfileType.BOT;
            case USER:
            default:
                return ProfileType.USER;
        }
    }
}
