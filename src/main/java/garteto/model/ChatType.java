package garteto.model;

import im.bato.common.model.ProfileType;

/**
 * Kind of a conversation peer. Notifications carry the ordinal as PROFILE_TYPE, so reordering the
 * constants changes what arrives there; rows store the constant name.
 */
public enum ChatType {
    USER,
    GROUP,
    CHANNEL,
    BOT,
    PHONE_CONTACT;

    /**
     * Maps the server's profile type onto the chat type of the same name. Null maps to null.
     */
    public static ChatType fromType(ProfileType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case GROUP:
                return GROUP;
            case CHANNEL:
                return CHANNEL;
            case BOT:
                return BOT;
            case USER:
            default:
                return USER;
        }
    }

    /**
     * Reverse of ordinal(). A code outside the constants, such as the -1 a missing extra gives,
     * returns null.
     */
    public static ChatType fromCode(int code) {
        ChatType[] types = values();
        if (code < 0 || code >= types.length) {
            return null;
        }
        return types[code];
    }
}
