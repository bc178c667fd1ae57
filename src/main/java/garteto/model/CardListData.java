package garteto.model;

/**
 * The payment-info reply of a top-up (PaymentClient3.fetchCards): PaymentDetails plus the
 * operator type.
 */
public final class CardListData extends PaymentDetails {
    private int operatorTypeId;

    public void setOperatorTypeId(int operatorTypeId) {
        this.operatorTypeId = operatorTypeId;
    }
}
