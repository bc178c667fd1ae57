package garteto.model;

/**
 * Process-wide state of the card payment in progress: the amount the payment-info reply last set
 * and the source card number (PAN) the card-to-card dialog last sent. Held in memory only, so a
 * new process starts with neither; each new value overwrites the old one.
 */
public class CardSessionStore {
    private static CardSessionStore instance;

    private String amount;
    private String lastPan;

    private CardSessionStore() {
    }

    /**
     * Created on first use; every caller then shares the same instance.
     */
    public static synchronized CardSessionStore getInstance() {
        if (instance == null) {
            instance = new CardSessionStore();
        }
        return instance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The card number without separators.
     */
    public void setLastPan(String lastPan) {
        this.lastPan = lastPan;
    }
}
