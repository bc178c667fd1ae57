/*
 * Listener that receives card-number and balance strings with an int success value, or only an
 * error code.
 */
package garteto.callbacks;

public interface StatusCallback {
    void onStatusUpdated(String allCardNo, String allBalance, int success);
    
    void onStatusErrorCode(int code);
}
