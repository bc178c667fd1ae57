/*
 * Request naming a nearby user to block, with an optional expiration in seconds.
 */
package im.bato.common.model.request.nearby;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

public class UserNearbyBlockRequest extends RequestAbstract {
    /**
     * Only this id passes through the custom JsonHtmlScapeDeserializer on JSON input;
     * expirationSecond is boxed, so null marks an unset value.
     */
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String blockingNearbyUserId;
    private Long expirationSecond;

    public String getBlockingNearbyUserId() {
        return blockingNearbyUserId;
    }

    public void setBlockingNearbyUserId(String blockingNearbyUserId) {
        this.blockingNearbyUserId = blockingNearbyUserId;
    }

    public Long getExpirationSecond() {
        return expirationSecond;
    }

    public void setExpirationSecond(Long expirationSecond) {
        this.expirationSecond = expirationSecond;
    }
}
