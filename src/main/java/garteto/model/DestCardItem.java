package garteto.model;

/**
 * A destination card the user has transferred to before, as the card-to-card data lists it: its
 * id, number, masked number and owner.
 */
public final class DestCardItem {
    private final String id;
    private final String pan;
    private final String maskedPan;
    private final String ownerName;

    public DestCardItem(String id, String pan, String maskedPan, String ownerName) {
        this.id = id;
        this.pan = pan;
        this.maskedPan = maskedPan;
        this.ownerName = ownerName;
    }

    public String getId() {
        return id;
    }

    public String getPan() {
        return pan;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    /**
     * The number as the list shows it: the masked number.
     */
    public String getCardNumber() {
        return maskedPan;
    }

    public String getOwnerName() {
        return ownerName;
    }
}
