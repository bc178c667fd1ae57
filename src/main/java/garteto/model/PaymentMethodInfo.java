package garteto.model;

/**
 * The payment-info reply as PaymentManager2.loadPaymentInfo reads it: PaymentDetails with the
 * encryption key under PublicTransKey, the amount as a number and the shop logo.
 */
public final class PaymentMethodInfo extends PaymentDetails {
    private int amount;
    private String logoUrl;

    public void setPublicTransKey(String publicTransKey) {
        setRsaPublicKey(publicTransKey);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
