package garteto.profile;

import garteto.model.ChatType;

/**
 * Room converter for the type column of profile_model, as the member and contact DAOs read it. It
 * reads the same stored names as {@link garteto.model.ProfileTypeConverter}.
 */
public class ProfileTypeConverter
{
    private ProfileTypeConverter() { }

    /**
     * SQL NULL and unknown names map to null.
     */
    public static ChatType fromString(String name)
    {
        return garteto.model.ProfileTypeConverter.toChatType(name);
    }

    /**
     * Same as fromString.
     */
    public static ChatType fromName(String name)
    {
        return fromString(name);
    }

    /**
     * Same as fromString.
     */
    public static ChatType toProfileType(String name)
    {
        return fromString(name);
    }
}
