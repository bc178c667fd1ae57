package garteto.model;

/**
 * What a pay call sends besides the card token: the payment token and PayInfo, the card data
 * RSA-encrypted with the key of the payment-info reply.
 */
public final class PayRequestData {
    private final String token;
    private final String payInfo;

    public PayRequestData(String token, String payInfo) {
        this.token = token;
        this.payInfo = payInfo;
    }

    public String getToken() {
        return token;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
