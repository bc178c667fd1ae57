package garteto.model;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import im.bato.common.model.request.user.UserUpdateRequest.Gender;

/**
 * Room converter for the gender column of profile_model. Rows store the constant name, so renaming a
 * constant orphans saved rows; reordering is harmless.
 */
public class GenderConverter
{
    private static final Logger LOGGER = LoggerFactory.getLogger(GenderConverter.class);

    private GenderConverter() { }

    /**
     * Null maps to null, which the DAO binds as SQL NULL.
     */
    public static String fromGender(Gender value)
    {
        return value == null ? null : value.name();
    }

    /**
     * SQL NULL maps to null. A name that matches no constant is logged and maps to null too.
     */
    public static Gender toGender(String name)
    {
        if (name == null) {
            return null;
        }
        for (Gender value : Gender.values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        LOGGER.warn("unknown gender value [{}]", name);
        return null;
    }
}
