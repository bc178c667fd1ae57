package garteto.model;

/**
 * The card-to-card inquiry's answer, shown on the confirm page: the destination card number, its
 * bank and owner, and the amount.
 */
public final class InquiryResult {
    private final String destPan;
    private final String bankName;
    private final String ownerName;
    private final String amount;

    public InquiryResult(String destPan, String bankName, String ownerName, String amount) {
        this.destPan = destPan;
        this.bankName = bankName;
        this.ownerName = ownerName;
        this.amount = amount;
    }

    public String getDestPan() {
        return destPan;
    }

    public String getBankName() {
        return bankName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * The amount as text, possibly with "," separators.
     */
    public String getAmount() {
        return amount;
    }
}
