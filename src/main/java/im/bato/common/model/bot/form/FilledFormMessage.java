/*
 * Bot message carrying a form id and a string-keyed map of FieldInfo values, tagged as
 * FILLED_FORM.
 */
package im.bato.common.model.bot.form;

import im.bato.common.model.bot.BotMessage;
import im.bato.common.model.bot.BotMessageType;

import java.util.Map;
import java.util.UUID;

public final class FilledFormMessage implements BotMessage {
    private UUID id;
    private Map<String, FieldInfo> fieldValues;

    /**
     * Leaves id and fieldValues null, and the class has no setters to fill them.
     */
    public FilledFormMessage() {
    }

    public FilledFormMessage(UUID id, Map<String, FieldInfo> fieldValues) {
        this.id = id;
        this.fieldValues = fieldValues;
    }

    public UUID getId() {
        return id;
    }

    public Map<String, FieldInfo> getFieldValues() {
        return fieldValues;
    }

    @Override
    public BotMessageType getType() {
        return BotMessageType.FILLED_FORM;
    }
}
