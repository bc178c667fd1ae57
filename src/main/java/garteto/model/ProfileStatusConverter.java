package garteto.model;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Room converter for the status column of profile_model. Rows store the constant name, so renaming a
 * constant orphans saved rows; reordering is harmless.
 */
public class ProfileStatusConverter
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProfileStatusConverter.class);

    private ProfileStatusConverter() { }

    /**
     * Null maps to null, which the DAO binds as SQL NULL.
     */
    public static String fromProfileFilter(ProfileFilter value)
    {
        return value == null ? null : value.name();
    }

    /**
     * SQL NULL maps to null. A name that matches no constant is logged and maps to null too.
     */
    public static ProfileFilter toProfileFilter(String name)
    {
        if (name == null) {
            return null;
        }
        for (ProfileFilter value : ProfileFilter.values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        LOGGER.warn("unknown status value [{}]", name);
        return null;
    }
}
