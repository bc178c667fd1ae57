/*
 * Pairs one message id with new body text under the channel id inherited from
 * ChannelRequestAbstract; requestId comes from RequestAbstract and is filled by ApiClient.send
 * while still null.
 */
package im.bato.common.model.request.channel;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

/**
 * Replaces the body of one channel message.
 */
public class ChannelMessageUpdateRequest extends ChannelRequestAbstract {
    private String messageId;
    /**
     * Jackson runs body through JsonHtmlScapeDeserializer only when it reads this request; Gson
     * ignores the annotation when writing it, so the client sends the text as set.
     */
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String body;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
