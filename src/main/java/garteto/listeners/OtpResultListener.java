package garteto.listeners;

/**
 * Gets the server's answer to a dynamic-password request: its message and Status (0 means the
 * password was sent; negative values are local failures).
 */
public interface OtpResultListener {
    void onOtpResult(String message, int code);
}
