/*
 * Kinds of chat message, each with a fixed integer code, along with lookups from a message or from
 * a code.
 */
package garteto.messages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import garteto.util.BotMessageParser;
import garteto.model3.Message;

public enum MessageKind {
    /**
     * Codes do not follow declaration order: ACTION is 300, content kinds run from 100 to 140 in
     * steps of five, and bot kinds run from 200 to 205.
     */
    ACTION(300),
    TEXT(100),
    STICKER(105),
    FILE(110),
    AUDIO(115),
    GIF(120),
    VIDEO(125),
    PHOTO(130),
    LINK(135),
    LOCATION(140),
    BOT(200),
    OPTIONS(201),
    FORM(202),
    FILLED_FORM(203),
    CARD(204),
    PAYMENT(205);

    private static final Logger logger = LoggerFactory.getLogger(MessageKind.class);

    private int code;

    MessageKind(int code) {
        this.code = code;
    }

    public static MessageKind fromMessage(Message message) {
        if (message == null) {
            return null;
        }
        // Non-bot messages map by enum name, so each MessageType name other than BOT must also
        // exist here, or valueOf throws IllegalArgumentException.
        if (!message.type.name().equals(BOT.name())) {
            return valueOf(message.type.name());
        } else {
            // Bot messages take the kind of the parsed bot payload
            try {
                return valueOf(BotMessageParser.parseBotMessage(message.body).getType().name());
            } catch (Exception e) {
                // Parse and name-mapping failures are logged, and the method falls through to
                // return null.
                logger.error("error converting message body to bot message", e);
            }
        }
        return null;
    }

    public static MessageKind fromCode(Integer code) {
        if (code == null) {
            return null;
        }
        // Linear scan over all constants; an unknown code such as 150 returns null.
        for (MessageKind mk : MessageKind.values()) {
            if (mk.getCode() == code) {
                return mk;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }
}
