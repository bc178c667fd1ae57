/*
 * Click handlers that the response sheet's binding calls to close, accept or reject.
 */
package garteto.nearby;

public interface NearbyResponseActions {
    void onClose();
    void onAccept();
    void onReject();
}
