package garteto.nearby;

/**
 * Click handlers the request sheet layout binds: close and send.
 */
public interface NearbyRequestActions {
    void onClose();
    void onSendRequest();
}
