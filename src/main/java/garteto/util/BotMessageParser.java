/*
 * Turns a raw bot notification string into a typed BotMessage. It detects the type from the text,
 * strips the notification code and reads the rest as JSON into that type's class.
 */
package garteto.util;

import im.bato.common.model.bot.BotMessage;
import im.bato.common.model.bot.BotMessageType;

import garteto.http.HttpClientBase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BotMessageParser {
    private static final Logger log = LoggerFactory.getLogger(BotMessageParser.class);

    public static BotMessage parseBotMessage(String message) {
        BotMessageType messageType = BotMessageType.getBotMessageType(message);
        // An unknown type is logged with the raw text and yields null, so callers must check for
        // null.
        if (messageType == null) {
            log.error("can't determine bot message type, notification not process '{}'", message);
            return null;
        }
        String notification = BotMessageType.clearNotificationCode(message);
        return HttpClientBase.fromJson(notification, messageType.getMessageClass());
    }
}
