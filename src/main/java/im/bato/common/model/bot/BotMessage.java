/*
 * Common type for bot message payloads, with getType left out of Jackson serialization.
 */
package im.bato.common.model.bot;

import com.fasterxml.jackson.annotation.JsonIgnore;

public interface BotMessage {
    @JsonIgnore
    BotMessageType getType();
}
