package im.bato.common.model.notification;

/**
 * Base of every push notification body. On the wire a five-character code picks the subclass the
 * JSON after it is read into; getNotificationType then says how the parsed body is routed, which
 * is not always the code it arrived under. requestId is set only on the result of a queued request
 * and names that request, so ApiClient can complete it; pushed events leave it null.
 */
public abstract class NotificationAbstract {

    private String requestId;

    /**
     * Each subclass returns one fixed type, whatever its fields hold.
     */
    public abstract NotificationType getNotificationType();

    public String getRequestId() {
        return requestId;
    }

    /**
     * Also used locally to mark a notification as the answer to a request, for example a
     * conversation's last message replayed through the message handler.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Names the class, the routing type and the request id, which is what the handlers log.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + getNotificationType() + ", requestId=" + requestId + "}";
    }
}
