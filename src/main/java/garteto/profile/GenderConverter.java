package garteto.profile;

import im.bato.common.model.request.user.UserUpdateRequest.Gender;

/**
 * Room converter for the gender column of profile_model, as the member and contact DAOs read it. It
 * reads the same stored names as {@link garteto.model.GenderConverter}.
 */
public class GenderConverter
{
    private GenderConverter() { }

    /**
     * SQL NULL and unknown names map to null.
     */
    public static Gender fromString(String name)
    {
        return garteto.model.GenderConverter.toGender(name);
    }

    /**
     * Same as fromString.
     */
    public static Gender fromName(String name)
    {
        return fromString(name);
    }

    /**
     * Same as fromString.
     */
    public static Gender toGender(String name)
    {
        return fromString(name);
    }
}
