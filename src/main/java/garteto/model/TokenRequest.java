package garteto.model;

/**
 * The payment token a payment-info request sends (PaymentClient.sendTokenRequest); the host app
 * got it from the merchant and hands it to PaymentInitiator.
 */
public class TokenRequest {
    private final String token;

    public TokenRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
