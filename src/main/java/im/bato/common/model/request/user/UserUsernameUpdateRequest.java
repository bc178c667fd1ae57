package im.bato.common.model.request.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

/**
 * The username is taken as given; the app checks it against its pattern before building this.
 */
public class UserUsernameUpdateRequest extends RequestAbstract {
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String username;

    public UserUsernameUpdateRequest() {
    }

    public UserUsernameUpdateRequest(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
