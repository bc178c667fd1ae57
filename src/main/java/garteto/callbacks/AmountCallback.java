/*
 * Two-method listener: one method takes an ApiResponse with an int code, the other a status with a
 * boxed Integer code that may be null.
 */
package garteto.callbacks;

import garteto.model.ApiResponse;

public interface AmountCallback {
    void onAmountChanged(ApiResponse response, int code);
    
    void onAmountSet(int status, Integer code);
}
