package garteto.model;

/**
 * A card-to-card payment as CardStore sends it: Token, the saved source card's id (null for a
 * typed card), UseTsp (save the card) and EncryptedData (the RSA-encrypted card data).
 */
public final class PaymentRequest {
    private String token;
    private String cardId;
    private boolean useTsp;
    private String encryptedData;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public boolean isUseTsp() {
        return useTsp;
    }

    public void setUseTsp(boolean useTsp) {
        this.useTsp = useTsp;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }
}
