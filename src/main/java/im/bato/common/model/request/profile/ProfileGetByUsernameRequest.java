/*
 * Holds one username to look a profile up by; the one-argument constructor sets it at once, while
 * the empty one leaves it null until setUsername.
 */
package im.bato.common.model.request.profile;

import im.bato.common.model.request.RequestAbstract;

public class ProfileGetByUsernameRequest extends RequestAbstract {
    private String username;

    public ProfileGetByUsernameRequest() {
    }

    public ProfileGetByUsernameRequest(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
