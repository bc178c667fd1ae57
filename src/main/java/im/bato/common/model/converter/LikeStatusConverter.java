/*
 * Static helpers that convert MessageMetadata.LikeStatus to and from its constant name.
 */
package im.bato.common.model.converter;

import im.bato.common.model.notification.message.MessageMetadata;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LikeStatusConverter {

    private static final Logger LOGGER = LoggerFactory.getLogger(LikeStatusConverter.class);

    private LikeStatusConverter() {
    }

    /**
     * Null input gives null silently. A name matching no constant is logged as an error and also
     * gives null, so callers cannot tell the two cases apart. Matching is case-sensitive because
     * valueOf needs the exact name.
     */
    public static MessageMetadata.LikeStatus fromString(String value) {
        MessageMetadata.LikeStatus status = null;
        try {
            if (value != null) {
                status = MessageMetadata.LikeStatus.valueOf(value);
            }
        } catch (Exception e) {
            LOGGER.error("error converting {} to {}", value, MessageMetadata.LikeStatus.class.getSimpleName());
        }
        return status;
    }

    /**
     * Inverse of fromString: returns the constant's name and keeps null as null.
     */
    public static String fromMessageType(MessageMetadata.LikeStatus value) {
        return value == null ? null : value.name();
    }
}
