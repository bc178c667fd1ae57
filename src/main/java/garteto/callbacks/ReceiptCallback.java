/*
 * Single-method listener that delivers a PaymentResult together with an int success value.
 */
package garteto.callbacks;

import garteto.model.PaymentResult;

public interface ReceiptCallback {
    void onReceiptReady(PaymentResult paymentResult, int success);
}
