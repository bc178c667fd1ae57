/*
 * Listener that receives an ApiResponse with a card number and index, or only an int error code.
 */
package garteto.callbacks;

import garteto.model.ApiResponse;

public interface CardCallback {
    void onCardSelected(ApiResponse response, String cardNo, int index);
    
    void onErrorCode(int code);
}
