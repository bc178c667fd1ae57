package im.bato.common.model.request.nearby;

import im.bato.common.model.request.RequestAbstract;

/**
 * Accepts the incoming conversation request with this id.
 */
public class UserConversationRequestAcceptRequest extends RequestAbstract {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
