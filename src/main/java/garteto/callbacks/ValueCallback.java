/*
 * Single-method listener that passes an amount string and the position it belongs to.
 */
package garteto.callbacks;

public interface ValueCallback {
    void onValueChanged(String amount, int position);
}
