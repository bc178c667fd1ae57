/*
 * Asks to block one user, named by blockingUserId, with expirationSecond giving how long the block
 * lasts.
 */
package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

public class UserBlockRequest extends RequestAbstract {
    /**
     * A plain String with no check, so a null or empty id is passed on unchanged.
     */
    private String blockingUserId;
    /**
     * Boxed, so an omitted value stays null rather than 0.
     */
    private Long expirationSecond;

    public String getBlockingUserId() {
        return blockingUserId;
    }

    public void setBlockingUserId(String blockingUserId) {
        this.blockingUserId = blockingUserId;
    }

    public Long getExpirationSecond() {
        return expirationSecond;
    }

    public void setExpirationSecond(Long expirationSecond) {
        this.expirationSecond = expirationSecond;
    }
}
