/*
 * Carries the single push token to register; nothing here checks it, so null or empty is passed on
 * unchanged.
 */
package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

public class UserPushTokenSetRequest extends RequestAbstract {
    private String pushToken;

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
