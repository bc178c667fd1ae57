package garteto.listeners;

/**
 * Told when the user confirms that a dynamic password (OTP) should be requested for the card.
 */
public interface OtpSendListener {
    void requestOtp();
}
