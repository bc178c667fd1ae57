/*
 * Listener that receives a card number, a message and an int success value, or only a result code.
 */
package garteto.callbacks;

public interface TransferCallback {
    void onTransferResult(String cardNo, String message, int success);
    
    void onResultCode(int code);
}
