package im.bato.common.model.bot.option;

import im.bato.common.model.bot.BotMessage;
import im.bato.common.model.bot.BotMessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * A bot message with a text body and a row of option buttons. options starts empty rather than
 * null.
 */
public final class OptionsMessage implements BotMessage {
    private String body;
    private List<Option> options = new ArrayList<>();

    public OptionsMessage() {
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    @Override
    public BotMessageType getType() {
        return BotMessageType.OPTIONS;
    }
}
