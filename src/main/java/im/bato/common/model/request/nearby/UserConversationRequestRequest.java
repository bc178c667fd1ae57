/*
 * Request carrying a nearby id and a message text.
 */
package im.bato.common.model.request.nearby;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

public class UserConversationRequestRequest extends RequestAbstract {
    /**
     * Jackson reads both string fields through the custom JsonHtmlScapeDeserializer rather than
     * plain string binding; values assigned through the setters bypass it.
     */
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String nearbyId;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String message;

    public String getNearbyId() {
        return nearbyId;
    }

    public void setNearbyId(String nearbyId) {
        this.nearbyId = nearbyId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
