package garteto.format;

import android.content.res.Resources;

import im.bato.R;

import garteto.model3.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One-line text for an ACTION message of the conversation screen (member added, group renamed and
 * the like), as the reply and edit bars show it. The wording comes from NotificationMessages, the
 * same text the message list and the notifications use.
 */
public class ActionFormatter {
    private static final Logger logger = LoggerFactory.getLogger(ActionFormatter.class);

    private ActionFormatter() {
    }

    /**
     * NotificationMessages reads the action's comma-separated fields from the body and the user
     * ids from senderId (the acting user) and receiverId. An action it cannot word, or one missing
     * a field it needs, gives the generic "Message" label instead of the raw field list.
     */
    public static String format(Resources resources, Message message, String currentUserId) {
        try {
            return NotificationMessages.getNotificationMessage(resources, message, currentUserId);
        } catch (RuntimeException e) {
            logger.warn("cant word action message [{}]", message.id, e);
            return resources.getString(R.string.message);
        }
    }
}
