package garteto.model;

/**
 * A saved card as the payment replies list it (CardList entries: CardNumber, FormatedCardNo,
 * CardToken, ExpireDate). The purchase form and the card-to-card dialog read it under their own
 * names: the number as getPan, the formatted number as getMaskedPan / getMaskedNumber, the token
 * as getId, the expiry as getExpMonth / getExpYear.
 */
public class CardInfo2 {
    private String cardNumber;
    private String formattedCardNo;
    private String cardToken;
    private String expireMonth;
    private String expireYear;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getPan() {
        return cardNumber;
    }

    /**
     * The number as the server formats it for display, with the hidden digits masked.
     */
    public String getMaskedNumber() {
        return formattedCardNo;
    }

    public String getMaskedPan() {
        return formattedCardNo;
    }

    public void setFormattedCardNo(String formattedCardNo) {
        this.formattedCardNo = formattedCardNo;
    }

    /**
     * The server's token for this card, sent instead of the card number when paying with it.
     */
    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getId() {
        return cardToken;
    }

    /**
     * Null when the reply gave no ExpireDate.
     */
    public String getExpMonth() {
        return expireMonth;
    }

    public void setExpireMonth(String expireMonth) {
        this.expireMonth = expireMonth;
    }

    public String getExpYear() {
        return expireYear;
    }

    public void setExpireYear(String expireYear) {
        this.expireYear = expireYear;
    }
}
