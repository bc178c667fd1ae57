/*
 * Single-method listener that reports progress as a current count against a total.
 */
package garteto.callbacks;

public interface ProgressCallback {
    void onProgress(int current, int total);
}
