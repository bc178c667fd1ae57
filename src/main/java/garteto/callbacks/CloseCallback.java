/*
 * Single-method listener that receives only an int error code.
 */
package garteto.callbacks;

public interface CloseCallback {
    void onCloseCode(int errorCode);
}
