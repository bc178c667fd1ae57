/*
 * Listener that carries a response, a card number and a code, or a status code on its own.
 */
package garteto.callbacks;

import garteto.model.ApiResponse;

public interface CardStatusCallback {
    void onStatusChanged(ApiResponse response, String cardNo, int code);
    
    void onStatusCode(int code);
}
