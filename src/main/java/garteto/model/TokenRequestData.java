package garteto.model;

/**
 * The payment-info request as PaymentClient2.requestToken takes it: the same token as TokenRequest.
 */
public final class TokenRequestData extends TokenRequest {

    public TokenRequestData(String token) {
        super(token);
    }
}
