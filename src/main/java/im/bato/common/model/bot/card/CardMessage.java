/*
 * Card bot message with no payload fields. It only reports its type as CARD.
 */
package im.bato.common.model.bot.card;

import im.bato.common.model.bot.BotMessage;
import im.bato.common.model.bot.BotMessageType;

public final class CardMessage implements BotMessage {
    @Override
    public BotMessageType getType() {
        return BotMessageType.CARD;
    }
}
