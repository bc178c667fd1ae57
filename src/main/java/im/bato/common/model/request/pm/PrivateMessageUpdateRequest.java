/*
 * Holds an edit to one private message: receiverId and messageId locate the message and body
 * carries the new text, all as plain bean fields.
 */
package im.bato.common.model.request.pm;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

/**
 * Replaces the body of one private message in the conversation with receiverId.
 */
public class PrivateMessageUpdateRequest extends RequestAbstract {
    private String receiverId;
    private String messageId;
    /**
     * When Jackson reads this request, body goes through JsonHtmlScapeDeserializer, so a<b arrives
     * here as a&lt;b; text passed to setBody is kept as given.
     */
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String body;

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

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
