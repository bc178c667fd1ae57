package garteto.security;

/**
 * A dynamic-password (OTP) request for one card, as PaymentManager.submitPayment sends it: the
 * card, whether that card is a saved card's id rather than a typed card number, the session token
 * and the amount of the payment in progress.
 */
public final class OtpRequest {
    private final boolean savedCard;
    private final String card;
    private final String token;
    private final String amount;

    public OtpRequest(boolean savedCard, String card, String token, String amount) {
        this.savedCard = savedCard;
        this.card = card;
        this.token = token;
        this.amount = amount;
    }

    /**
     * The card the password is asked for: the saved card's id, or the typed card number without
     * dashes.
     */
    public String getRequestId() {
        return card;
    }

    /**
     * Whether getRequestId is a saved card's id (true) or a typed card number (false).
     */
    public boolean getOtp() {
        return savedCard;
    }

    public String getToken() {
        return token;
    }

    /**
     * The amount of the payment, or null when there is none; PaymentManager then leaves Amount out.
     */
    public String getAmount() {
        return amount;
    }
}
