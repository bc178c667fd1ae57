/*
 * Listener that receives report data, an error message and a status code, or only an int code.
 */
package garteto.callbacks;

public interface ErrorCallback {
    void onErrorReported(String reportData, String errorMessage, int statusCode);
    
    void onErrorReportCode(int code);
}
