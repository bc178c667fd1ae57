package garteto.profile;

import garteto.model.ProfileFilter;

/**
 * Room converter for the status column of profile_model, as the member and contact DAOs read it. It
 * reads the same stored names as {@link garteto.model.ProfileStatusConverter}.
 */
public class ProfileStatusConverter
{
    private ProfileStatusConverter() { }

    /**
     * SQL NULL and unknown names map to null.
     */
    public static ProfileFilter fromString(String name)
    {
        return garteto.model.ProfileStatusConverter.toProfileFilter(name);
    }

    /**
     * Same as fromString.
     */
    public static ProfileFilter fromName(String name)
    {
        return fromString(name);
    }

    /**
     * Same as fromString.
     */
    public static ProfileFilter toProfileStatus(String name)
    {
        return fromString(name);
    }
}
