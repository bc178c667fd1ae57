/*
 * Names by id the one session to end; nothing here checks the id, so null is passed on unchanged.
 */
package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

public class UserSessionTerminateRequest extends RequestAbstract {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
