package im.bato.common.model.request.nearby;

import im.bato.common.model.request.RequestAbstract;

/**
 * Rejects the incoming conversation request with this id.
 */
public class UserConversationRequestRejectRequest extends RequestAbstract {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
