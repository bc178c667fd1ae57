/*
 * Links each bot message kind to a three-character code and to the class that implements it. A
 * notification string begins with such a code: getBotMessageType reads that prefix to choose the
 * kind, and clearNotificationCode strips it to leave the rest. getMessageClass gives the class
 * tied to the kind.
 */
package im.bato.common.model.bot;

import im.bato.common.model.bot.card.CardMessage;
import im.bato.common.model.bot.form.FilledFormMessage;
import im.bato.common.model.bot.form.FormMessage;
import im.bato.common.model.bot.option.OptionsMessage;
import im.bato.common.model.bot.payment.PaymentMessage;

public enum BotMessageType {
    OPTIONS("001", OptionsMessage.class),
    FORM("002", FormMessage.class),
    FILLED_FORM("003", FilledFormMessage.class),
    CARD("004", CardMessage.class),
    PAYMENT("005", PaymentMessage.class);

    /**
     * Every code has exactly this many characters, and both reading and stripping the prefix rely
     * on it.
     */
    private static final int length = 3;

    private final String code;

    private final Class<? extends BotMessage> messageClass;

    BotMessageType(String code, Class<? extends BotMessage> messageClass) {
        this.code = code;
        this.messageClass = messageClass;
    }

    public static BotMessageType getByCode(String code) {
        if (code == null) {
            return null;
        }

        for (BotMessageType status : values()) {
            if (code.equals(status.getCode())) {
                return status;
            }
        }
        return null;
    }

    /**
     * Null, a string shorter than three characters, or a prefix that matches no code gives null.
     * For example, "002abc" yields FORM.
     */
    public static BotMessageType getBotMessageType(String notification) {
        if (notification == null || notification.length() < length) {
            return null;
        }

        String code = notification.substring(0, length);
        return getByCode(code);
    }

    /**
     * Unlike getBotMessageType, this throws on null or short input and does not check that the
     * prefix is a known code. For example, "004xyz" becomes "xyz".
     */
    public static String clearNotificationCode(String notification) {
        if (notification == null || notification.length() < length) {
            throw new IllegalArgumentException("Invalid notification, too small");
        }

        return notification.substring(length);
    }

    public Class<? extends BotMessage> getMessageClass() {
        return messageClass;
    }

    public String getCode() {
        return code;
    }
}
