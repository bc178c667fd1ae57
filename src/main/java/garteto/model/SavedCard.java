package garteto.model;

/**
 * The saved card as PaymentClient builds it: a CardInfo2, with the setter spelled as the reply's
 * FormatedCardNo key.
 */
public final class SavedCard extends CardInfo2 {

    public void setFormatedCardNo(String formatedCardNo) {
        setFormattedCardNo(formatedCardNo);
    }
}
