/*
 * Receives transfer progress as a percentage, where 100 means complete.
 */
package garteto.http;

public interface ProgressListener {

    void onProgress(double percent);
}
