package garteto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of a payment-info reply (PaymentClient.sendTokenRequest; MerchantInfo, CardListData and
 * PaymentMethodInfo are the same reply as the other clients read it): where and how to pay
 * (PaymentURL, MethodName), the key PayInfo is encrypted with, the shop, the nonce, the
 * four-factor rules and the user's saved cards.
 */
public class PaymentDetails {
    private String nonce;
    private String methodName;
    private String rsaPublicKey;
    private String paymentUrl;
    private String shopName;
    private String amount;
    private Boolean force4Factor;
    private List<String> fourFactorBins = new ArrayList<>();
    private final List<CardInfo2> cards = new ArrayList<>();

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * The path the pay call is posted to, under getPaymentUrl.
     */
    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * The RSA key, as RSAKeyValue XML (Modulus, Exponent), that PayInfo is encrypted with.
     */
    public String getRsaPublicKey() {
        return rsaPublicKey;
    }

    public void setRsaPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * True when every card must be paid with all four factors (PIN2, CVV2 and expiry); null when
     * the reply did not say.
     */
    public boolean isForce4Factor() {
        return force4Factor != null && force4Factor;
    }

    public void setForce4Factor(Boolean force4Factor) {
        this.force4Factor = force4Factor;
    }

    /**
     * Card-number prefixes (six digits) that need all four factors.
     */
    public List<String> getFourFactorBins() {
        return fourFactorBins;
    }

    public void setFourFactorBins(List<String> fourFactorBins) {
        this.fourFactorBins = fourFactorBins;
    }

    public List<CardInfo2> getCards() {
        return cards;
    }

    public void addCard(CardInfo2 card) {
        cards.add(card);
    }
}
