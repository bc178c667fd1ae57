/*
 * Lifts the block on the user named by blockedUserId, the counterpart of UserBlockRequest, which
 * names that user as blockingUserId.
 */
package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

public class UserUnblockRequest extends RequestAbstract {
    private String blockedUserId;

    public String getBlockedUserId() {
        return blockedUserId;
    }

    public void setBlockedUserId(String blockedUserId) {
        this.blockedUserId = blockedUserId;
    }
}
