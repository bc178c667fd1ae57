package garteto.model;

/**
 * The payment-info reply of a bill payment (PaymentClient2.requestToken): PaymentDetails plus the
 * utility type, with the payment URL under the reply's URL key.
 */
public final class MerchantInfo extends PaymentDetails {
    private String utilityTypeId;

    public void setUrl(String url) {
        setPaymentUrl(url);
    }

    public void setUtilityTypeId(String utilityTypeId) {
        this.utilityTypeId = utilityTypeId;
    }
}
