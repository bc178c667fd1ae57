/*
 * Pairs one message id with new body text under the group id inherited from GroupRequestAbstract,
 * with the same shape as ChannelMessageUpdateRequest.
 */
package im.bato.common.model.request.group;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

/**
 * Replaces the body of one group message.
 */
public class GroupMessageUpdateRequest extends GroupRequestAbstract {
    private String messageId;
    /**
     * Jackson runs body through JsonHtmlScapeDeserializer only when it reads this request; Gson
     * ignores the annotation on write.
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
