package im.bato.common.model.request;

/**
 * Base of every request body. Gson writes requestId along with the subclass fields, so the server
 * can echo it in the result notification; ApiClient.completeRequest looks the waiting callback up
 * by that id. ApiClient.send fills in a random UUID only while the id is still null, so an id set
 * by the caller is kept.
 */
public abstract class RequestAbstract {
    protected String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
