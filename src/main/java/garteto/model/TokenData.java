package garteto.model;

/**
 * The payment-info request as PaymentClient3.fetchCards takes it: the same token as TokenRequest.
 */
public final class TokenData extends TokenRequest {

    public TokenData(String token) {
        super(token);
    }
}
