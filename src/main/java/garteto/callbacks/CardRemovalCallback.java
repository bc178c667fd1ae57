/*
 * Listener that reports a removal with its response, token and position, or reports only an int
 * error code.
 */
package garteto.callbacks;

import garteto.model.ApiResponse;

public interface CardRemovalCallback {
    
    void onCardRemoved(ApiResponse response, String token, int position);
    
    void onRemovalCode(int errorCode);
}
