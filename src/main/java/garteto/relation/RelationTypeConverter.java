/*
 * Turns a RelationType into its constant name for storage and passes null through as null; for
 * example, LIKE becomes "LIKE".
 */
package garteto.relation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RelationTypeConverter
{
    private static final Logger LOGGER = LoggerFactory.getLogger(RelationTypeConverter.class);

    private RelationTypeConverter() { }

    public static String toName(RelationType value)
    {
        return value == null ? null : value.name();
    }
}
