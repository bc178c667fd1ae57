/*
 * Single-method listener that receives order data, an error message and an int success value.
 */
package garteto.callbacks;

public interface ConfirmCallback {
    void onConfirmed(String orderData, String errorMessage, int success);
}
