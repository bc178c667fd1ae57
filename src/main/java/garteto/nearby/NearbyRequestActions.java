package garteto.nearby;

/**
 * Click handlers the request sheet layout binds: close and send.
 */
public interface NearbyRequestActions {
    void onClose();
    void onSendRequest();

    /**
     * The request sheet's binding reports its two buttons by position: the close icon first, the
     * send button second.
     */
    default void onFirstButtonClick() {
        onClose();
    }

    default void onSecondButtonClick() {
        onSendRequest();
    }
}
