package garteto.model;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Room converter for the type column of profile_model. Rows store the constant name, so renaming a
 * constant orphans saved rows; reordering is harmless.
 */
public class ProfileTypeConverter
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProfileTypeConverter.class);

    private ProfileTypeConverter() { }

    /**
     * Null maps to null, which the DAO binds as SQL NULL.
     */
    public static String fromChatType(ChatType value)
    {
        return value == null ? null : value.name();
    }

    /**
     * SQL NULL maps to null. A name that matches no constant is logged and maps to null too.
     */
    public static ChatType toChatType(String name)
    {
        if (name == null) {
            return null;
        }
        for (ChatType value : ChatType.values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        LOGGER.warn("unknown type value [{}]", name);
        return null;
    }
}
