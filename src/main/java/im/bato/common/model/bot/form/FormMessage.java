/*
 * Bot form message holding an id, an array of fields, a cancel command and an HTTP URL, reported
 * as FORM. The full constructor requires an id and at least one field. The no-argument constructor
 * and the setters skip those checks, so an instance can exist without them.
 */
package im.bato.common.model.bot.form;

import im.bato.common.model.bot.BotMessage;
import im.bato.common.model.bot.BotMessageType;

import java.util.UUID;

public final class FormMessage implements BotMessage {
    private UUID id;
    private Field[] fields;
    private String cancelCommand;
    private String httpUrl;

    public FormMessage() {
    }

    /**
     * Each exception message names the argument that failed. cancelCommand and httpUrl may be
     * null. The caller's array is stored as given, so later changes to it show through.
     */
    public FormMessage(UUID id, Field[] fields, String cancelCommand, String httpUrl) {
        if (id == null) {
            throw new IllegalArgumentException("id");
        }
        if (fields == null || fields.length == 0) {
            throw new IllegalArgumentException("fields");
        }
        this.id = id;
        this.fields = fields;
        this.cancelCommand = cancelCommand;
        this.httpUrl = httpUrl;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public Field[] getFields() {
        return fields;
    }

    /**
     * Nothing is checked here, so null or an empty array can be set after construction.
     */
    public void setFields(Field[] fields) {
        this.fields = fields;
    }

    public String getCancelCommand() {
        return cancelCommand;
    }

    public void setCancelCommand(String cancelCommand) {
        this.cancelCommand = cancelCommand;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    @Override
    public BotMessageType getType() {
        return BotMessageType.FORM;
    }
}
