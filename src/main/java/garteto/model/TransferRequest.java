package garteto.model;

/**
 * A card-to-card inquiry as CardStore sends it: Token, EncryptedData (source and destination card
 * numbers and the amount, RSA-encrypted), and the ids of a saved source or destination card (null
 * for a typed card).
 */
public final class TransferRequest {
    private String token;
    private String encryptedData;
    private String sourceCardId;
    private String destCardId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getSourceCardId() {
        return sourceCardId;
    }

    public void setSourceCardId(String sourceCardId) {
        this.sourceCardId = sourceCardId;
    }

    public String getDestCardId() {
        return destCardId;
    }

    public void setDestCardId(String destCardId) {
        this.destCardId = destCardId;
    }
}
