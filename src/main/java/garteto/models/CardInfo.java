package garteto.models;

/**
 * A card the user asked to delete from a card list: the card (by number, or by id for a
 * card-to-card destination card), whose list it is (the session token, or the customer id) and the
 * row it sits in. The row comes back with the result, so the caller knows which entry to drop.
 */
public final class CardInfo {
    private String cardNumber;
    private String cardId;
    private String token;
    private String customerId;
    private int index;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * The list row of the card; reported back with the deletion's result.
     */
    public int getResultCode() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(int position) {
        this.index = position;
    }
}
