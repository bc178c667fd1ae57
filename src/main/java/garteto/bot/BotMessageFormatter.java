package garteto.bot;

import im.bato.common.model.bot.BotMessage;

import garteto.http.HttpClientBase;

/**
 * Turns a bot message into the JSON that follows its type code in a message body, the inverse of
 * BotMessageParser, which reads that JSON back into the type's class.
 */
public class BotMessageFormatter {

    public String format(BotMessage message) {
        return HttpClientBase.toJson(message);
    }
}
