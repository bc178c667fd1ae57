package garteto.model;

/**
 * Reply of the payment server: the Message and Status every reply carries, plus the payload of
 * the call that produced it. Status 0 means success. Only the payload the call sets is non-null.
 */
public class ApiResponse {
    private String message;
    private short status;
    /**
     * The Data field when it is kept as text, or the error text that replaces a missing one.
     */
    private String data;
    private MerchantInfo merchantInfo;
    private PaymentMethodInfo paymentMethod;
    private CardListData cardListData;
    private ConfirmationData confirmationData;
    private PaymentDetails details;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    /**
     * The same Status as getStatus, under the name some clients use.
     */
    public short getStatusCode() {
        return status;
    }

    public void setStatusCode(short statusCode) {
        this.status = statusCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Data that arrived as a confirmation is held as the confirmation payload, not as text.
     */
    public void setData(ConfirmationData data) {
        this.confirmationData = data;
    }

    public void setConfirmation(ConfirmationData confirmation) {
        this.confirmationData = confirmation;
    }

    public void setConfirmationData(ConfirmationData confirmationData) {
        this.confirmationData = confirmationData;
    }

    public void setMerchantInfo(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public void setPaymentMethod(PaymentMethodInfo paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setCardListData(CardListData cardListData) {
        this.cardListData = cardListData;
    }

    public void setDetails(PaymentDetails details) {
        this.details = details;
    }

    /**
     * The payment-info payload, whichever client's form it came in (PaymentDetails,
     * MerchantInfo, CardListData or PaymentMethodInfo); null when the reply carried none.
     */
    public PaymentDetails getPaymentInfo() {
        if (details != null) {
            return details;
        }
        if (merchantInfo != null) {
            return merchantInfo;
        }
        if (cardListData != null) {
            return cardListData;
        }
        return paymentMethod;
    }
}
