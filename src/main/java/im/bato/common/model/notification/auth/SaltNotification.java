/*
 * Carries a user id and three separate salt strings, labelled api, push and cloud, under the SALT
 * notification type. Each value is set either all at once through the four-argument constructor or
 * one at a time through its own setter. No code here checks that the salts belong to the user id.
 */
package im.bato.common.model.notification.auth;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class SaltNotification extends NotificationAbstract {

    private String userId;
    private String apiSalt;
    private String pushSalt;
    private String cloudSalt;

    /**
     * All four fields stay null until they are set, and each may be set without the others.
     */
    public SaltNotification() {
    }

    /**
     * The argument order is userId, apiSalt, pushSalt, cloudSalt. All four are Strings, so swapped
     * arguments still compile.
     */
    public SaltNotification(String userId, String apiSalt, String pushSalt, String cloudSalt) {
        this.userId = userId;
        this.apiSalt = apiSalt;
        this.pushSalt = pushSalt;
        this.cloudSalt = cloudSalt;
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.SALT;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCloudSalt() {
        return cloudSalt;
    }

    public void setCloudSalt(String cloudSalt) {
        this.cloudSalt = cloudSalt;
    }

    public String getPushSalt() {
        return pushSalt;
    }

    public void setPushSalt(String pushSalt) {
        this.pushSalt = pushSalt;
    }

    public String getApiSalt() {
        return apiSalt;
    }

    public void setApiSalt(String apiSalt) {
        this.apiSalt = apiSalt;
    }
}
